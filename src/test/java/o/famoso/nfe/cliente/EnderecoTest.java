/*
 * Tests Endereco: the street-type guess, CEP lookup against a stub service started once for the
 * class, the error path when nothing listens, CEP and completeness checks, and the hash and JSON
 * forms. The lookup target comes from the viacep.url system property, which each lookup test sets
 * before calling buscarCEP.
 */
package o.famoso.nfe.cliente;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import o.famoso.nfe.Dialogos;
import o.famoso.nfe.Servicos;
import o.famoso.nfe.enums.TipoLogradouro;
import o.famoso.nfe.enums.UF;

class EnderecoTest {

    /**
     * Base address of the stub, shared by every test in the class.
     */
    private static String servicoCEP;

    @BeforeAll
    static void iniciarServico() throws IOException {
        servicoCEP = Servicos.iniciar("ServicoCEP");
    }

    @Test
    void ruaDefineOTipoDoLogradouro() {
        Endereco endereco = new Endereco();
        endereco.setRua("Av. Brasil");
        assertEquals(TipoLogradouro.AVENIDA, endereco.getTipoLogradouro());
        // "Travessa" sets TRAVESSA; a street with no known type then leaves the previous type in
        // place.
        endereco.setRua("Travessa Sem Tipo Conhecido");
        endereco.setRua("Xyz Sem Tipo");
        assertEquals(TipoLogradouro.TRAVESSA, endereco.getTipoLogradouro());
    }

    @Test
    void buscarCEPPreencheOEndereco() {
        // A global property, so it remains set for any later test in the same JVM.
        System.setProperty("viacep.url", servicoCEP);
        Endereco endereco = new Endereco();
        // The hyphen is accepted; toString shows the stored "01310100".
        endereco.setCep("01310-100");
        endereco.setNumero("1000");
        List<String> dialogos = Dialogos.durante(() -> assertTrue(endereco.buscarCEP(true)));
        assertEquals(List.of(), dialogos);
        // Every field, the type and the state here were filled by the lookup; only the number came
        // from the test.
        assertEquals("[Avenida Paulista,Bela Vista,1000,São Paulo,01310100,de 612 a 1510 - lado par,AVENIDA,3550308,SP]",
                endereco.toString());
        assertEquals(UF.SP, endereco.getUf());

        Endereco desconhecido = new Endereco();
        desconhecido.setCep("99999999");
        // An unknown CEP returns false and leaves the city code unset.
        assertFalse(desconhecido.buscarCEP(true));
        assertEquals(null, desconhecido.getCodigoCidade());
    }

    @Test
    void buscarCEPComServicoForaDoArMostraErro() throws IOException {
        int portaLivre;
        // Asks the OS for a free port, then closes it so nothing listens there and the connection
        // fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            portaLivre = socket.getLocalPort();
        }
        System.setProperty("viacep.url", "http://127.0.0.1:" + portaLivre);
        Endereco endereco = new Endereco();
        endereco.setCep("01310100");
        List<String> dialogos = Dialogos.durante(() -> assertFalse(endereco.buscarCEP(true)));
        assertEquals(1, dialogos.size());
        assertTrue(dialogos.get(0).startsWith("Erro ao buscar o CEP"), dialogos.get(0));
    }

    @Test
    void cepCompletudeHashEJSON() {
        Endereco endereco = new Endereco();
        List<String> dialogos = Dialogos.durante(() -> {
            // "1234-567" has only 7 digits once the hyphen is dropped, so the CEP is refused.
            assertFalse(endereco.setCep("1234-567"));
            assertFalse(endereco.estaCompleto());
        });
        // The completeness message lists every missing field in a fixed order, including the CEP
        // that was refused.
        assertEquals(List.of("CEP inválido! Não contém 8 caracteres.", "Endereço incompleto! Preencha corretamente.\n"
                + "Faltou: Bairro, CEP, UF, Rua, Código da Cidade, Número, Tipo do Logradouro."), dialogos);

        endereco.setCep("30130-010");
        endereco.setRua("Avenida Afonso Pena");
        endereco.setNumero("1500");
        endereco.setBairro("Centro");
        endereco.setMunicipio("Belo Horizonte");
        endereco.setCodigoCidade("3106200");
        endereco.setUf(UF.MG);
        endereco.setComplemento("Sala 3");
        assertTrue(endereco.estaCompleto());
        // The hash uses the digit-only CEP, the full state name and the derived "Avenida", and
        // includes complemento because it was set.
        assertEquals(Map.of("bairro", "Centro", "cep", "30130010", "codigoCidade", "3106200", "estado", "Minas Gerais",
                "logradouro", "Avenida Afonso Pena", "numero", "1500", "tipoLogradouro", "Avenida", "complemento", "Sala 3"),
                endereco.getHash());
        // The JSON uses the state abbreviation and descricaoCidade, and leaves out complemento and
        // the street type.
        assertEquals("\"endereco\": {\"logradouro\": \"Avenida Afonso Pena\",\"numero\": \"1500\",\"bairro\": \"Centro\","
                + "\"codigoCidade\": \"3106200\",\"descricaoCidade\": \"Belo Horizonte\",\"estado\": \"MG\","
                + "\"cep\": \"30130010\"}", endereco.toStringJSON("endereco"));
    }
}
