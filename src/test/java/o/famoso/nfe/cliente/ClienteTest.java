/*
 * Exercises Cliente through validation, setters that refuse bad input with a dialog, TX2 output in
 * emitter form (C group, getTX2(true)) and recipient form (E group, getTX2(false)), and the hash
 * map. Each test starts from the complete CPF recipient built by destinatario() and changes only
 * what it checks. Dialog text is captured through Dialogos, so each refusal is asserted by its
 * exact message.
 */
package o.famoso.nfe.cliente;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import o.famoso.nfe.Dialogos;
import o.famoso.nfe.enums.IndicadorIE;
import o.famoso.nfe.enums.OptanteSimplesNacional;
import o.famoso.nfe.enums.RegimeTributario;
import o.famoso.nfe.enums.UF;
import o.famoso.nfe.validacao.excecoes.ValidacaoException;

class ClienteTest {

    /**
     * Builds a recipient that validar() accepts with no errors.
     */
    static Cliente destinatario() {
        Cliente cliente = new Cliente();
        cliente.setNome("JOÃO DA SILVA");
        // Given formatted, but the TX2 output and the hash show only its digits, 52998224725.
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
        // DDD and number are joined in fone_E16 as 19988776655, and are kept apart in the hash.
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
        // With no errors, the text form is an empty string, not null.
        assertEquals("", cliente.getErrosValidacao());

        // Removing only the name must produce exactly one error.
        cliente.setNome(null);
        List<String> erros = mensagens(cliente);
        assertEquals(1, erros.size());
        assertEquals(true, erros.get(0).contains("Nome/Razão Social é obrigatório"), erros.get(0));
    }

    @Test
    void emitenteSemRegimeNaoGeraTX2() {
        Cliente emitente = destinatario();
        // Emitter form without a tax regime yields null, with exactly one dialog.
        List<String> dialogos = Dialogos.durante(() -> assertNull(emitente.getTX2(true)));
        assertEquals(List.of("Não há o código do regime tributário do emitente. Favor cadastrar.\n"
                + "(Simples Nacional, Regime Normal...)"), dialogos);
    }

    @Test
    void settersRecusamComDialogo() {
        Cliente cliente = new Cliente();
        List<String> dialogos = Dialogos.durante(() -> {
            // Each refused value returns false and shows one dialog, in call order; "123" has
            // neither 11 nor 14 digits.
            assertEquals(false, cliente.setDocumento("123"));
            assertEquals(false, cliente.setDDD("011"));
            assertEquals(false, cliente.setTelefone("123"));
            assertEquals(false, cliente.setCNAEFiscal("12345"));
            assertEquals(false, cliente.setEmail("sem-arroba"));
            // One bad address in the array rejects the whole array, and the message names that
            // address: "c@d" has no dot after the "@".
            assertEquals(false, cliente.setEMails(new String[] {"a@bb.com", "c@d"}));
        });
        assertEquals(List.of("Número do documento inválido!\nCPF deverá conter apenas 11 números e o CNPJ 14.",
                "O DDD deve conter apenas 2 números!", "O telefone deve conter entre 4 e 12 números!",
                "O CNAE Fiscal deve conter 7 números!", "Formato de e-mail inválido! Verifique se digitou corretamente.",
                "Formato de e-mail 'c@d' inválido! Verifique se digitou corretamente."), dialogos);
        // Punctuation is stripped, and 14 remaining digits make the document a CNPJ.
        assertEquals(true, cliente.setDocumento("11.222.333/0001-81"));
        assertEquals(TipoDocumento.CNPJ, cliente.getTipoDocumento());
        assertEquals(true, cliente.setCNAEFiscal("4751-2/01"));
        // Stored as digits only: "4751-2/01" becomes "4751201".
        assertEquals("4751201", cliente.getCNAEFiscal());
    }

    @Test
    void emitenteCompletoComInscricaoMunicipalECNAE() {
        Cliente emitente = destinatario();
        emitente.setDocumento("11222333000181");
        emitente.setIndicadorIE(IndicadorIE.contribuinteIsento);
        emitente.setInscricaoEstadual("ISENTO");
        emitente.setRegimeTributario(RegimeTributario.regimeNormal);
        emitente.setInscricaoMunicipal("98765");
        emitente.setCNAEFiscal("4751201");
        emitente.setEMails(new String[] {"a@loja.com", "b@loja.com"});
        // Emitter form writes the CNPJ tag, IE, IM_C19 and CNAE_C20, and CRT_C21=3 from
        // regimeNormal; it writes neither indIEDest nor the e-mails.
        assertEquals("CNPJ_C02=11222333000181\nxNome_C03=JOÃO DA SILVA\nxLgr_C06=Rua das Flores\nnro_C07=123"
                + "\nxBairro_C09=Centro\ncMun_C10=3552205\nxMun_C11=Sumaré\nUF_C12=SP\nCEP_C13=13170000"
                + "\nfone_C16=19988776655\nIE_C17=ISENTO\nIM_C19=98765\nCNAE_C20=4751201\nCRT_C21=3", emitente.getTX2(true));
        assertEquals(List.of(), mensagens(emitente));
    }

    @Test
    void destinatarioContribuinteEscreveIEEEmailsLimitados() {
        Cliente destinatario = destinatario();
        destinatario.setIndicadorIE(IndicadorIE.contribuinteICMS);
        // A contribuinteICMS recipient with no state registration yields null and one dialog.
        List<String> dialogos = Dialogos.durante(() -> assertNull(destinatario.getTX2(false)));
        assertEquals(List.of("Não há o número da Iscrição Estadual do destinatário. Favor cadastrar."), dialogos);
        destinatario.setInscricaoEstadual("123456789");
        destinatario.setEMails(new String[] {"primeiro@cliente-teste.example", "segundo@cliente-teste.example"});
        // Recipient form writes indIEDest_E16a=1, then IE_E17, then the e-mails joined by ';'.
        assertEquals("CPF_E03=52998224725\nxNome_E04=JOÃO DA SILVA\nxLgr_E06=Rua das Flores\nnro_E07=123"
                + "\nxBairro_E09=Centro\ncMun_E10=3552205\nxMun_E11=Sumaré\nUF_E12=SP\nCEP_E13=13170000"
                + "\nfone_E16=19988776655\nindIEDest_E16a=1\nIE_E17=123456789"
                + "\nemail_E19=primeiro@cliente-teste.example;segundo@cliente-teste.example", destinatario.getTX2(false));
    }

    @Test
    void hashDoDestinatario() {
        Cliente destinatario = destinatario();
        destinatario.setOptanteSimplesNacional(OptanteSimplesNacional.naoOptante);
        destinatario.setEmail("joao@cliente.example");
        Map<String, Object> esperado = new HashMap<>();
        esperado.put("cpfCnpj", "52998224725");
        esperado.put("razaoSocial", "JOÃO DA SILVA");
        esperado.put("email", "joao@cliente.example");
        esperado.put("simplesNacional", false);
        esperado.put("telefone", Map.of("DDD", "19", "numero", "988776655"));
        // 9 is the naoContribuinte code, and "estado" carries the full state name, not "SP".
        esperado.put("indicadorInscricaoEstadual", 9);
        esperado.put("endereco", Map.of("bairro", "Centro", "cep", "13170000", "codigoCidade", "3552205", "estado", "São Paulo",
                "logradouro", "Rua das Flores", "numero", "123", "tipoLogradouro", "Rua"));
        assertEquals(esperado, destinatario.getHash(false));

        // Without a DDD the phone hash is null, and the emitter-form hash is refused with one
        // dialog.
        destinatario.setDDD(null);
        assertNull(destinatario.getHashTelefone());
        List<String> dialogos = Dialogos.durante(() -> assertNull(destinatario.getHash(true)));
        assertEquals(1, dialogos.size());
    }
}
