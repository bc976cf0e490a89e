package o.famoso.nfe.tributos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import o.famoso.nfe.Dialogos;

class Imposto_ICMSTest {

    @Test
    void valorAcimaDeDezMilhoesEAceito() {
        Imposto_ICMS icms = new Imposto_ICMS(TipoImposto.ICMS);
        List<String> dialogos = Dialogos.durante(() -> assertTrue(icms.setValor(12345678.90)));
        assertEquals(List.of(), dialogos);
        assertEquals("vICMS_N17=12345678.90", icms.getTX2());
    }
}
