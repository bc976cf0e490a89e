package o.famoso.nfe.tributos.cst;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import o.famoso.nfe.tributos.cst.icms.CST_ICMS_10;
import o.famoso.nfe.tributos.cst.icms.CST_ICMS_41;
import o.famoso.nfe.tributos.cst.icms.CST_ICMS_Interface;

class CSTTest {

    @Test
    void getDevolveOTratadorDoCodigo() {
        CST_ICMS_Interface cst20 = CST_ICMS.get("20");
        assertEquals("Erro, falta preencher:\nModalidade, Percentual Redução Base Cálculo, Valor Base Cálculo, "
                + "Alíquota, Valor", cst20.getTX2());
        assertTrue(CST.ICMS.get("10") instanceof CST_ICMS_10);
        assertNull(CST_ICMS.get("99"));
        assertNull(CST.PIS.get("01"));
    }

    @Test
    void tratadorObtidoPeloCodigoGeraTX2() {
        CST_ICMS_41 cst41 = (CST_ICMS_41) CST.ICMS.get("41");
        cst41.setValorDesoneracaoICMS(12.5);
        cst41.setMotivoDesoneracaoICMS("9");
        assertEquals("vICMSDeson_N17a=12.5\nmotDesICMS_N17b=9", cst41.getTX2());
    }
}
