package o.famoso.nfe.cliente;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import o.famoso.nfe.Dialogos;
import o.famoso.nfe.enums.IndicadorIE;
import o.famoso.nfe.enums.UF;
import o.famoso.nfe.validacao.excecoes.ValidacaoException;

class ClienteTest {

    static Cliente destinatario() {
        Cliente cliente = new Cliente();
        cliente.setNome("JOÃO DA SILVA");
        cliente.setDocumento("529.982.247-25");
        Endereco endereco = new Endereco();
        endereco.setCep("13170000");
        endereco.setRua("Rua das Flores");
        endereco.setNumero("123");
        endereco.setBairro("Centro");
        endereco.setMunicipio("Sumaré");
        endereco.setCodigoCidade("3552205");
        endereco.setUf(UF.SP);
        cliente.setEndereco(endereco);
        cliente.setIndicadorIE(IndicadorIE.naoContribuinte);
        cliente.setDDD("19");
        cliente.setTelefone("988776655");
        return cliente;
    }

    private static List<String> mensagens(Cliente cliente) {
        return cliente.validar().stream().map(ValidacaoException::getMessage).collect(Collectors.toList());
    }

    @Test
    void validarSoApontaOQueFalta() {
        Cliente cliente = destinatario();
        assertEquals(List.of(), mensagens(cliente));
        assertEquals("", cliente.getErrosValidacao());

        cliente.setNome(null);
        List<String> erros = mensagens(cliente);
        assertEquals(1, erros.size());
        assertEquals(true, erros.get(0).contains("Nome/Razão Social é obrigatório"), erros.get(0));
    }

    @Test
    void emitenteSemRegimeNaoGeraTX2() {
        Cliente emitente = destinatario();
        List<String> dialogos = Dialogos.durante(() -> assertNull(emitente.getTX2(true)));
        assertEquals(List.of("Não há o código do regime tributário do emitente. Favor cadastrar.\n"
                + "(Simples Nacional, Regime Normal...)"), dialogos);
    }
}
