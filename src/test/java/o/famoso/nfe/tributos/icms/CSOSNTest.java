/*
 * Checks that CSOSN constants build their handlers. A shared handler takes its code from the
 * constant, while code 101 builds its own class.
 */
package o.famoso.nfe.tributos.icms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import o.famoso.nfe.tributos.cst.csosn.CSOSN_101;
import o.famoso.nfe.tributos.cst.csosn.CSOSN_Interface;
import o.famoso.nfe.tributos.extras.OrigemMercadoriaICMS;

class CSOSNTest {

    @Test
    void tratadorCompartilhadoRecebeOCodigoDaConstante() {
        CSOSN_Interface csosn103 = CSOSN.buscarPorCodigo("103").criarInstancia();
        csosn103.setOrigemMercadoria(OrigemMercadoriaICMS.NACIONAL);
        // Code 103 needs only the origin to pass validar, and its TX2 ends with a newline.
        assertEquals("orig_N11=0\nCSOSN_N12a=103\n", csosn103.getTX2());
        assertTrue(csosn103.validar());

        assertEquals("203", CSOSN.CSOSN203.criarInstancia().getCodigoCSOS());
        assertTrue(CSOSN.CSOSN101.criarInstancia() instanceof CSOSN_101);
    }
}
