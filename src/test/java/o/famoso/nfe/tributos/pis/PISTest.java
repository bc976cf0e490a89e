/*
 * Checks PIS by rate, valued as base × rate / 100, and the not-taxed group, which is limited to
 * the CSTs 04 to 09.
 */
package o.famoso.nfe.tributos.pis;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PISTest {

    @Test
    void aliquotaCalculaEGeraTX2() {
        PIS_Aliquota pis = new PIS_Aliquota(CST_PIS.CST01);
        pis.setBaseCalculo(1000);
        // With only the base set, the rate and value are still reported missing.
        assertEquals("Erro, falta preencher:\nAlíquota, Valor", pis.getTX2());
        pis.setAliquota(1.65);
        // 1000 × 1.65 / 100 = 16.5; atualizarValor then stores it, so vPIS_Q04 prints 16.50.
        assertEquals(16.5, pis.calcularValor(), 1e-9);
        pis.atualizarValor();
        assertEquals("CST_Q02=01\nvBC_Q02=1000.00\npPIS_Q03=1.6500\nvPIS_Q04=16.50", pis.getTX2());
    }

    @Test
    void naoTributadoSoAceitaCST04a09() {
        assertEquals("CST_Q02=07", new PIS_NT(CST_PIS.CST07).getTX2());
        assertEquals("Erro, falta preencher:\nCST deve ser não tributado (04-09)", new PIS_NT(CST_PIS.CST49).getTX2());
        // Without any CST, the error names the CST itself.
        assertEquals("Erro, falta preencher:\nCST", new PIS_NT().getTX2());
    }
}
