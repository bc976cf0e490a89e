/*
 * Checks that the parcel number is zero-padded to three digits (3 becomes 003) and that dVenc_Y09
 * is omitted when no due date is set.
 */
package o.famoso.nfe.cobranca;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ParcelaTest {

    @Test
    void tx2DaParcelaSemVencimento() {
        Parcela parcela = new Parcela();
        parcela.setNumeroParcela(3);
        parcela.setValorParcela(50.0);
        assertEquals("INCLUIRCOBRANCA\nnDup_Y08=003\nvDup_Y10=50.0\nSALVARCOBRANCA", parcela.getTX2());
    }
}
