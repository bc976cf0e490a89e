/*
 * Checks SubstituicaoTributaria's map, where the rate and value are text with four and two
 * decimals and the base is a nested map.
 */
package o.famoso.nfe.tributos.extras;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

import o.famoso.nfe.tributos.TipoImposto;

class SubstituicaoTributariaTest {

    @Test
    void mapaDoICMSTrazAMargemFormatada() {
        BaseCalculoICMS base = new BaseCalculoICMS();
        base.setValor(100);
        SubstituicaoTributaria st = new SubstituicaoTributaria(TipoImposto.ICMS, 18, 7.2, base);
        // The margin entry appears only once it is set, as a nested map holding its percentual;
        // the second object, without a margin, has no such key.
        st.setMargemValorAdicionado(40);
        assertEquals(Map.of("aliquota", "18.0000", "valor", "7.20", "baseCalculo", Map.of("vBC_N15", "100.00"),
                "margemValorAdicionado", Map.of("percentual", "40.0000")), st.getMap());
        assertEquals(Map.of("aliquota", "18.0000", "valor", "7.20", "baseCalculo", Map.of("vBC_N15", "100.00")),
                new SubstituicaoTributaria(TipoImposto.ICMS, 18, 7.2, base).getMap());
    }
}
