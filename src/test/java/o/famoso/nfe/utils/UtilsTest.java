package o.famoso.nfe.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.Map;

import org.junit.jupiter.api.Test;

import o.famoso.nfe.Servicos;
import o.famoso.nfe.enums.UF;

class UtilsTest {

    @Test
    void getCidadesTrazOsMunicipiosDaUF() throws IOException {
        System.setProperty("ibge.url", Servicos.iniciar("ServicoIBGE"));
        assertEquals(Map.of("São Paulo", 3550308, "Sumaré", 3552205, "Campinas", 3509502), Utils.getCidades(UF.SP));
        assertEquals(Map.of(), Utils.getCidades(UF.AC));
    }

    @Test
    void doublePadraoContaDigitosNaFormaDecimal() {
        assertTrue(Utils.doublePadrao(12345678.0, 13, 2));
        assertTrue(Utils.doublePadrao(1234567890123.45, 13, 2));
        assertFalse(Utils.doublePadrao(12345678901234.0, 13, 2));
        assertFalse(Utils.doublePadrao(1.234, 13, 2));
        assertTrue(Utils.doublePadrao(0.0001, 1, 4));
        assertFalse(Utils.doublePadrao(0.00001, 1, 4));
    }
}
