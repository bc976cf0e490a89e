/*
 * Checks the limits on Imposto_ICMS values and its TX2. Each set field is written with its N-group
 * tag; money values get two decimals and rates get four.
 */
package o.famoso.nfe.tributos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import o.famoso.nfe.Dialogos;
import o.famoso.nfe.enums.UF;
import o.famoso.nfe.tributos.extras.OrigemMercadoriaICMS;
import o.famoso.nfe.tributos.icms.CSOSN;
import o.famoso.nfe.tributos.icms.CreditoSimplesNacionalICMS;

class Imposto_ICMSTest {

    @Test
    void valorAcimaDeDezMilhoesEAceito() {
        Imposto_ICMS icms = new Imposto_ICMS(TipoImposto.ICMS);
        // An eight-digit integer part is accepted silently and printed with two fixed decimals,
        // with no exponent.
        List<String> dialogos = Dialogos.durante(() -> assertTrue(icms.setValor(12345678.90)));
        assertEquals(List.of(), dialogos);
        assertEquals("vICMS_N17=12345678.90", icms.getTX2());
    }

    @Test
    void tx2ComCSOSNGruposECamposSoltos() {
        Imposto_ICMS icms = new Imposto_ICMS(TipoImposto.ICMS);
        icms.setOrigemMercadoria(OrigemMercadoriaICMS.ESTRANGEIRA_IMPORTACAO_DIRETA);
        icms.setCSOSN(CSOSN.CSOSN101);
        CreditoSimplesNacionalICMS credito = new CreditoSimplesNacionalICMS();
        credito.setValor(12.5);
        icms.setCreditoSimplesNacional(credito);
        icms.setAliquota(18);
        icms.setUfDevidoST(UF.RJ);
        // A rate of 1000 breaks the 100,0000 pattern, so the setter returns false and the earlier
        // 18 remains in the output.
        List<String> dialogos = Dialogos.durante(() -> assertFalse(icms.setAliquota(1000)));
        assertEquals(List.of("A alíquota do ICMS precisa conter o padrão 100,0000!"), dialogos);
        // Output order is origin, CSOSN, credit, rate, then UF-ST; the credit group adds only its
        // value line, since its percentual was never set.
        assertEquals("orig_N11=1\nCSOSN_N12a=101\nvCredICMSSN_N30=12.50\npICMS_N16=18.0000\nUFST_N24=RJ", icms.getTX2());
    }
}
