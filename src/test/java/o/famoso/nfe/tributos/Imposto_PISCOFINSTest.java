/*
 * Covers the PIS and COFINS tax objects. getErro joins one semicolon-ended message per missing
 * required field, and getTX2 writes each set field on a line ending in a newline. getMap returns
 * the same data keyed by name.
 */
package o.famoso.nfe.tributos;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

import o.famoso.nfe.LocaleBrasileiro;
import o.famoso.nfe.tributos.cst.CST;
import o.famoso.nfe.tributos.extras.BaseCalculoICMS;

class Imposto_PISCOFINSTest {

    @Test
    void pisTX2MapaEErros() {
        Imposto_PIS pis = new Imposto_PIS(TipoImposto.PIS);
        // A new PIS lacks its CST, a rate or quantity, and its value, so three messages appear in
        // that order.
        assertEquals("CST do PIS é obrigatório;Alíquota ou quantidade vendida é obrigatória para PIS;Valor do PIS é obrigatório;",
                pis.getErro());
        pis.setCST(CST.PIS);
        BaseCalculoICMS base = new BaseCalculoICMS();
        base.setValor(100);
        pis.setBaseCalculo(base);
        // The quantity sold satisfies the rate-or-quantity rule, so getErro becomes empty once CST
        // and value are also set.
        pis.setQuantidadeVendida(3);
        pis.setValor(1.65);
        assertEquals("", pis.getErro());
        assertEquals("CST_PIS=01\nvBC_PIS=100.00\nvPIS=1.65\nqBCProd_PIS=3.0000\n", pis.getTX2());
        // In the map the base is a nested map holding the ICMS base tag with formatted text, while
        // the value and the quantity stay numbers.
        assertEquals(Map.of("cst", "01", "baseCalculo", Map.of("vBC_N15", "100.00"), "valor", 1.65, "quantidadeVendida", 3.0),
                pis.getMap());
    }

    @Test
    void cofinsTX2MapaEErros() {
        Imposto_COFINS cofins = new Imposto_COFINS(TipoImposto.COFINS, 7.6, 7.6);
        // The rate and value given to the constructor leave only the CST missing.
        assertEquals("CST do COFINS é obrigatório;", cofins.getErro());
        cofins.setAliquotaReais(0.5);
        // No CST line is written because none was set; the per-unit rate comes last, as
        // vAliqProd_COFINS with four decimals.
        assertEquals("pCOFINS=7.6000\nvCOFINS=7.60\nvAliqProd_COFINS=0.5000\n", cofins.getTX2());
        assertEquals(Map.of("aliquota", 7.6, "valor", 7.6, "aliquotaReais", 0.5), cofins.getMap());
    }

    @Test
    void tx2UsaPontoDecimalNoLocaleBrasileiro() {
        Imposto_PIS pis = new Imposto_PIS(TipoImposto.PIS, 1.65, 1.65);
        assertEquals("pPIS=1.6500\nvPIS=1.65\n", LocaleBrasileiro.durante(pis::getTX2));
        Imposto_COFINS cofins = new Imposto_COFINS(TipoImposto.COFINS, 7.6, 7.6);
        assertEquals("pCOFINS=7.6000\nvCOFINS=7.60\n", LocaleBrasileiro.durante(cofins::getTX2));
    }
}
