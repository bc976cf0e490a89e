/*
 * Checks COFINS by rate, whose value is base × rate / 100, and the not-taxed group, which accepts
 * only the CSTs 04 to 09.
 */
package o.famoso.nfe.tributos.cofins;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class COFINSTest {

    @Test
    void aliquotaCalculaEGeraTX2() {
        COFINS_Aliquota cofins = new COFINS_Aliquota(CST_COFINS.CST01, 1000, 7.6, -1);
        // 1000 × 7.6 / 100 = 76; the value passed as −1 shows as the derived 76.00 only after
        // atualizarValor.
        assertEquals(76.0, cofins.calcularValor(), 1e-9);
        cofins.atualizarValor();
        assertEquals("CST_S02=01\nvBC_S02=1000.00\npCOFINS_S03=7.6000\nvCOFINS_S04=76.00", cofins.getTX2());
        // With only a CST set, the base and rate are empty and the derived value is 0.
        assertEquals(0.0, new COFINS_Aliquota(CST_COFINS.CST01).calcularValor());
    }

    @Test
    void naoTributado() {
        assertEquals("CST_S02=04", new COFINS_NT(CST_COFINS.CST04).getTX2());
        assertEquals("Erro, falta preencher:\nCST deve ser não tributado (04-09)", new COFINS_NT(CST_COFINS.CST01).getTX2());
    }
}
