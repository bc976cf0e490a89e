/*
 * Checks that CST 10 writes both modality enums as their digit codes, and its own and ST values as
 * plain double text.
 */
package o.famoso.nfe.tributos.cst.icms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import o.famoso.nfe.tributos.extras.ModalidadeDeterminacaoICMS;
import o.famoso.nfe.tributos.extras.ModalidadeDeterminacaoICMSST;

class CST_ICMS_10Test {

    @Test
    void tx2EscreveOsDigitosDasModalidades() {
        CST_ICMS_10 cst = new CST_ICMS_10();
        cst.setModalidade(ModalidadeDeterminacaoICMS.valorOperacao);
        cst.setValorBaseCalculo(100);
        cst.setAliquota(18);
        cst.setValor(18);
        cst.setModalidadeST(ModalidadeDeterminacaoICMSST.margemValorAgregado);
        cst.setPercentualMVAST(40);
        cst.setValorBaseCalculoST(140);
        cst.setAliquotaST(18);
        cst.setValorST(7.2);
        // valorOperacao is written as 3 and margemValorAgregado as 4; the ST value 7.2 equals 140
        // × 18% − 18 and is set by hand here.
        assertEquals("modBC_N13=3\nvBC_N15=100.0\npICMS_N16=18.0\nvICMS_N17=18.0\nmodBCST_N18=4\npMVAST_N19=40.0"
                + "\nvBCST_N21=140.0\npICMSST_N22=18.0\nvICMSST_N23=7.2", cst.getTX2());
    }
}
