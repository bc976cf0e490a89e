/*
 * Checks that setPlaca accepts both the old plate with three letters, a dash and four digits and
 * the Mercosul pattern, and that it refuses other text.
 */
package o.famoso.nfe.transporte;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import o.famoso.nfe.Dialogos;

class VeiculoTransporteTest {

    @Test
    void placaAntigaEMercosulAceitasOutrasRecusadas() {
        VeiculoTransporte veiculo = new VeiculoTransporte();
        // The three calls share one durante, so a single collected message shows that the two
        // valid plates raised no dialog.
        List<String> dialogos = Dialogos.durante(() -> {
            assertTrue(veiculo.setPlaca("ABC-1234"));
            assertTrue(veiculo.setPlaca("BRA2E19"));
            assertFalse(veiculo.setPlaca("A-12"));
        });
        assertEquals(1, dialogos.size());
        assertTrue(dialogos.get(0).startsWith("O número da placa"), dialogos.get(0));
    }
}
