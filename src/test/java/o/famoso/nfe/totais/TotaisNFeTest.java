/*
 * Checks the invoice totals: the total derived from products, freight and discount, the sum of the
 * taxes, whether the stored total matches the derived one, and the TX2 made of the set fields
 * only, each with two decimals and no trailing newline.
 */
package o.famoso.nfe.totais;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import o.famoso.nfe.LocaleBrasileiro;

class TotaisNFeTest {

    @Test
    void somasConsistenciaETX2() {
        TotaisNFe totais = new TotaisNFe(100, 105.01);
        totais.setValorTotalFrete(10);
        totais.setValorTotalDesconto(5);
        totais.setValorTotalICMS(18);
        totais.setValorTotalPIS(1.65);
        totais.setValorTotalCOFINS(7.6);
        totais.setValorTotalII(0);
        // The derived total is 100 + 10 − 5 = 105, and the taxes sum to 18 + 1.65 + 7.6 + 0 =
        // 27.25.
        assertEquals(105.0, totais.calcularValorTotalNF(), 1e-9);
        assertEquals(27.25, totais.calcularTotalImpostos(), 1e-9);
        // A stored 105.01 counts as consistent with the derived 105, while 105.03 does not, so a
        // gap of 0.01 is tolerated.
        assertTrue(totais.isConsistente());
        totais.setValorTotalNF(105.03);
        assertFalse(totais.isConsistente());
        // atualizarValorTotalNF replaces the stored total with the derived 105, which the TX2 then
        // shows as vNF_W16=105.00.
        totais.atualizarValorTotalNF();
        assertTrue(totais.isConsistente());
        // vII_W11 is written because it was set, even though its value is zero.
        assertEquals("vICMS_W04=18.00\nvProd_W07=100.00\nvFrete_W08=10.00\nvDesc_W10=5.00\nvII_W11=0.00\nvPIS_W13=1.65"
                + "\nvCOFINS_W14=7.60\nvNF_W16=105.00", totais.getTX2());
        // A totals object with nothing set is not consistent and writes an empty string.
        assertFalse(new TotaisNFe().isConsistente());
        assertEquals("", new TotaisNFe().getTX2());
    }

    @Test
    void tx2UsaPontoDecimalNoLocaleBrasileiro() {
        TotaisNFe totais = new TotaisNFe(100.5, 100.5);
        assertEquals("vProd_W07=100.50\nvNF_W16=100.50", LocaleBrasileiro.durante(totais::getTX2));
    }
}
