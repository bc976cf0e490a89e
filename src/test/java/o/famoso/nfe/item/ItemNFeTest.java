/*
 * Checks how ItemNFe builds its TX2 text and derives its total. Fields are filled through setters,
 * then getTX2 writes one key=value line per filled field in a fixed order, each line ending in a
 * newline. The tests pin the decimal width of each field and which tax group is written when more
 * than one is set. They also check that a missing gross value still lets the discount reach the
 * total, and that output run under a Brazilian locale keeps a dot as the decimal separator.
 */
package o.famoso.nfe.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import o.famoso.nfe.LocaleBrasileiro;
import o.famoso.nfe.tributos.Imposto_ICMS;
import o.famoso.nfe.tributos.TipoImposto;
import o.famoso.nfe.tributos.cofins.COFINS_Aliquota;
import o.famoso.nfe.tributos.cofins.COFINS_NT;
import o.famoso.nfe.tributos.cofins.CST_COFINS;
import o.famoso.nfe.tributos.extras.OrigemMercadoriaICMS;
import o.famoso.nfe.tributos.pis.CST_PIS;
import o.famoso.nfe.tributos.pis.PIS_Aliquota;
import o.famoso.nfe.tributos.pis.PIS_NT;

class ItemNFeTest {

    @Test
    void tx2ComTributosETotal() {
        ItemNFe item = new ItemNFe(1, "P001", "Caneta", "96081000", 5102);
        item.setCodigoBarras("SEM GTIN");
        // With both barcodes set, the expected TX2 has only the non-GTIN one, as cBarra_I03a; no
        // line carries the "SEM GTIN" text.
        item.setCodigoBarrasNaoGTIN("ABC123");
        item.setUnidadeComercial("UN");
        item.setQuantidadeComercial(10);
        item.setValorUnitarioComercial(2.5);
        item.setValorTotalBruto(25);
        item.setValorFrete(5);
        item.setValorDesconto(2);
        item.setIndicadorTotal("1");
        Imposto_ICMS icms = new Imposto_ICMS(TipoImposto.ICMS);
        icms.setOrigemMercadoria(OrigemMercadoriaICMS.NACIONAL);
        item.setIcms(icms);
        item.setPisAliquota(new PIS_Aliquota(CST_PIS.CST01, 25, 1.65, 0.41));
        // A PIS by rate and a PIS not-taxed are both set, but the expected output shows only the
        // rate group (CST_Q02=01 with base, rate and value), while COFINS writes only its NT line
        // CST_S02=07.
        item.setPisNT(new PIS_NT(CST_PIS.CST07));
        item.setCofinsNT(new COFINS_NT(CST_COFINS.CST07));
        // The total is gross plus freight minus discount: 25 + 5 − 2 = 28.
        assertEquals(28.0, item.getValorTotal());
        assertEquals("nItem_H02=1\ncProd_I02=P001\ncBarra_I03a=ABC123\nxProd_I04=Caneta\nNCM_I05=96081000\nCFOP_I08=5102"
                + "\nuCom_I09=UN\nqCom_I10=10.0000\nvUnCom_I10a=2.5000000000\nvProd_I11=25.00\nvFrete_I15=5.00"
                + "\nvDesc_I17=2.00\nindTot_I17b=1\norig_N11=0\nCST_Q02=01\nvBC_Q02=25.00\npPIS_Q03=1.6500\nvPIS_Q04=0.41"
                + "\nCST_S02=07\n", item.getTX2());

        // Once an incomplete COFINS by rate is also set, the COFINS NT line no longer follows the
        // PIS value; an error block naming the missing base, rate and value takes its place.
        item.setCofinsAliquota(new COFINS_Aliquota(CST_COFINS.CST01));
        assertEquals(true, item.getTX2().endsWith("vPIS_Q04=0.41\nErro, falta preencher:\nBase de Cálculo, Alíquota, Valor\n"));
    }

    @Test
    void totalSemBrutoENegativoComDesconto() {
        ItemNFe item = new ItemNFe();
        item.setValorDesconto(5);
        // With no gross value the discount is still subtracted, 0 − 5 = −5, yet temValorTotal
        // reports false and the TX2 holds only the discount line.
        assertEquals(-5.0, item.calcularValorTotal());
        assertEquals(false, item.temValorTotal());
        assertEquals("vDesc_I17=5.00\n", item.getTX2());
    }

    @Test
    void tx2UsaPontoDecimalNoLocaleBrasileiro() {
        ItemNFe item = new ItemNFe();
        item.setQuantidadeComercial(1.5);
        // getTX2 is run through LocaleBrasileiro.durante, and the quantity must still come out as
        // 1.5000 with a dot.
        assertEquals("qCom_I10=1.5000\n", LocaleBrasileiro.durante(item::getTX2));
    }
}
