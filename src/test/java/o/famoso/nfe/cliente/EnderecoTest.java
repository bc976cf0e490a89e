package o.famoso.nfe.cliente;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import o.famoso.nfe.Dialogos;
import o.famoso.nfe.Servicos;
import o.famoso.nfe.enums.TipoLogradouro;
import o.famoso.nfe.enums.UF;

class EnderecoTest {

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
        endereco.setRua("Travessa Sem Tipo Conhecido");
        endereco.setRua("Xyz Sem Tipo");
        assertEquals(TipoLogradouro.TRAVESSA, endereco.getTipoLogradouro());
    }

    @Test
    void buscarCEPPreencheOEndereco() {
        System.setProperty("viacep.url", servicoCEP);
        Endereco endereco = new Endereco();
        endereco.setCep("01310-100");
        endereco.setNumero("1000");
        List<String> dialogos = Dialogos.durante(() -> assertTrue(endereco.buscarCEP(true)));
        assertEquals(List.of(), dialogos);
        assertEquals("[Avenida Paulista,Bela Vista,1000,São Paulo,01310100,de 612 a 1510 - lado par,AVENIDA,3550308,SP]",
                endereco.toString());
        assertEquals(UF.SP, endereco.getUf());

        Endereco desconhecido = new Endereco();
        desconhecido.setCep("99999999");
        assertFalse(desconhecido.buscarCEP(true));
        assertEquals(null, desconhecido.getCodigoCidade());
    }

    @Test
    void buscarCEPComServicoForaDoArMostraErro() throws IOException {
        int portaLivre;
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
}
