package o.famoso.nfe.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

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
}
