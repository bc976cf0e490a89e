/*
 * Checks that CST_ICMS.get and CST.ICMS.get return a handler for a code, and null for an unknown
 * code or when called on CST.PIS. The handlers write their own TX2 with plain double text rather
 * than fixed decimals.
 */
package o.famoso.nfe.tributos.cst;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import o.famoso.nfe.tributos.cst.icms.CST_ICMS_00;
import o.famoso.nfe.tributos.cst.icms.CST_ICMS_10;
import o.famoso.nfe.tributos.cst.icms.CST_ICMS_41;
import o.famoso.nfe.tributos.cst.icms.CST_ICMS_Interface;
import o.famoso.nfe.tributos.extras.ModalidadeDeterminacaoICMS;

class CSTTest {

    @Test
    void getDevolveOTratadorDoCodigo() {
        CST_ICMS_Interface cst20 = CST_ICMS.get("20");
        // An empty CST 20 handler lists its five missing fields instead of writing tags.
        assertEquals("Erro, falta preencher:\nModalidade, Percentual Redução Base Cálculo, Valor Base Cálculo, "
                + "Alíquota, Valor", cst20.getTX2());
        assertTrue(CST.ICMS.get("10") instanceof CST_ICMS_10);
        assertNull(CST_ICMS.get("99"));
        assertNull(CST.PIS.get("01"));
    }

    @Test
    void tratadorObtidoPeloCodigoGeraTX2() {
        // The cast holds because get returns a CST_ICMS_41 for code 41.
        CST_ICMS_41 cst41 = (CST_ICMS_41) CST.ICMS.get("41");
        cst41.setValorDesoneracaoICMS(12.5);
        cst41.setMotivoDesoneracaoICMS("9");
        // Values print as plain double text, 12.5 rather than 12.50, unlike Imposto_ICMS.
        assertEquals("vICMSDeson_N17a=12.5\nmotDesICMS_N17b=9", cst41.getTX2());
    }

    @Test
    void valoresDeDezMilhoesSaemSemExpoente() {
        CST_ICMS_00 cst00 = (CST_ICMS_00) CST.ICMS.get("00");
        cst00.setModalidade(ModalidadeDeterminacaoICMS.valorOperacao);
        cst00.setValorBaseCalculo(12345678.9);
        cst00.setAliquota(18);
        cst00.setValor(2222222.2);
        // Large values stay in plain form without E notation, and the modality is written as its
        // digit, 3.
        assertEquals("modBC_N13=3\nvBC_N15=12345678.9\npICMS_N16=18.0\nvICMS_N17=2222222.2", cst00.getTX2());
    }
}
