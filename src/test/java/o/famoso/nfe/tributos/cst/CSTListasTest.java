/*
 * Checks the CST code lists. Entries read as code - description, lookup by description ignores
 * case, and an unknown code gives null.
 */
package o.famoso.nfe.tributos.cst;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CSTListasTest {

    @Test
    void codigosEDescricoes() {
        assertEquals("00 - Tributada integralmente", CST.ICMS.getCodigos()[0]);
        assertEquals(12, CST.ICMS.getCodigos().length);
        assertEquals("60", CST.ICMS.getCodigoPelaDescricao("icms cobrado anteriormente por substituição tributária"));
        assertEquals("Com suspensão", CST.ICMS.getDescricaoPeloCodigo("50"));
        assertEquals(null, CST.ICMS.getDescricaoPeloCodigo("99"));
        // CST.PIS reports code 01, the CST that Imposto_PIS writes once it is given CST.PIS.
        assertEquals("01", CST.PIS.getCodigo());
    }
}
