/*
 * Checks RegrasValidacaoICMS.validarTX2, which compares the tags an ICMS object or a CST handler
 * would write with the tags allowed for a given CST. It returns false and shows a dialog when a
 * tag does not belong to the CST, or when the CST has no rule.
 */
package o.famoso.nfe.tributos.icms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import o.famoso.nfe.Dialogos;
import o.famoso.nfe.tributos.Imposto_ICMS;
import o.famoso.nfe.tributos.TipoImposto;
import o.famoso.nfe.tributos.cst.CST;
import o.famoso.nfe.tributos.cst.icms.CST_ICMS_41;
import o.famoso.nfe.tributos.extras.OrigemMercadoriaICMS;

class RegrasValidacaoICMSTest {

    @Test
    void tagsDoTX2SeguemARegraDoCST() {
        Imposto_ICMS icms = new Imposto_ICMS(TipoImposto.ICMS);
        icms.setOrigemMercadoria(OrigemMercadoriaICMS.NACIONAL);
        icms.setCST(CST.ICMS);
        icms.setAliquota(18);
        icms.setAliquotaInterestadualUFs(12);
        // Origin, CST, rate and interstate rate all fit CST 00, so validation passes with no
        // dialog.
        List<String> dialogos = Dialogos.durante(() -> assertTrue(RegrasValidacaoICMS.validarTX2(icms, "00")));
        assertEquals(List.of(), dialogos);

        icms.setValorST(5);
        // The ST value tag is not allowed for 00, but CST 10 accepts the same object.
        dialogos = Dialogos.durante(() -> assertFalse(RegrasValidacaoICMS.validarTX2(icms, "00")));
        assertEquals(List.of("A tag vICMSST_N23 não pertence ao CST 00."), dialogos);
        assertTrue(RegrasValidacaoICMS.validarTX2(icms, "10"));
    }

    @Test
    void cstSemRegraOuTratadorForaDaRegraFalham() {
        CST_ICMS_41 cst41 = new CST_ICMS_41();
        cst41.setValorDesoneracaoICMS(1);
        List<String> dialogos = Dialogos.durante(() -> {
            // For 41 the only message is that no rule exists; checked against 00, the exemption
            // tag is rejected.
            assertFalse(RegrasValidacaoICMS.validarTX2(cst41, "41"));
            assertFalse(RegrasValidacaoICMS.validarTX2(cst41, "00"));
        });
        assertEquals(List.of("Não há regra de validação para o CST 41.",
                "A tag vICMSDeson_N17a não pertence ao CST 00."), dialogos);
    }
}
