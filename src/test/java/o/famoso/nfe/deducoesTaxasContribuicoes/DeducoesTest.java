/*
 * Checks that a deduction's TX2 appears only once all five fields are set, and that setters
 * refusing input show one dialog each.
 */
package o.famoso.nfe.deducoesTaxasContribuicoes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

import o.famoso.nfe.Dialogos;

class DeducoesTest {

    @Test
    void tx2SoComTodosOsCampos() {
        Deducoes deducoes = new Deducoes();
        deducoes.setDescricaoDeducao("Cana");
        deducoes.setValorDeducao(10.5);
        deducoes.setValorFornecimentos(200);
        deducoes.setValorTotalDeducao(10.5);
        List<String> dialogos = Dialogos.durante(() -> {
            // Three decimals are refused; this first dialog leaves the net supply value unset.
            assertFalse(deducoes.setValorLiquidoFornecimentos(189.555));
            // The missing net value makes getTX2 return null, and its dialog is the second one.
            assertNull(deducoes.getTX2());
            // A blank description is refused, and the earlier "Cana" is kept, as the later TX2
            // shows.
            assertFalse(deducoes.setDescricaoDeducao("   "));
        });
        assertEquals(3, dialogos.size());
        assertEquals("Todos os campos da dedução devem ser preenchidos!", dialogos.get(1));

        // Supplying the last field, 200 - 10.5 = 189.5, completes the record.
        deducoes.setValorLiquidoFornecimentos(189.5);
        assertEquals("INCLUIRPARTE=DEDUC\nxDed_ZC11=Cana\nvDed_ZC12=10.5\nvFor_ZC13=200.0\nvTotDed_ZC14=10.5"
                + "\nvLiqFor_ZC15=189.5\nSALVARPARTE=DEDUC", deducoes.getTX2());
    }
}
