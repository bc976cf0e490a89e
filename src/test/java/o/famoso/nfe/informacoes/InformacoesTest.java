/*
 * Exercises the additional-information parts: text that accumulates with separators, export data,
 * free fields grouped by type, referenced processes, and the technical contact with CSRT. Each
 * part returns its validation messages as a list and writes its TX2 text with a trailing newline.
 * Values that cannot be valid, such as overlong text or an unknown code, are refused with
 * IllegalArgumentException at the setter or factory.
 */
package o.famoso.nfe.informacoes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class InformacoesTest {

    @Test
    void informacoesAdicionaisConcatenam() {
        InformacoesAdicionais info = new InformacoesAdicionais();
        // Nothing set yields empty text, not null.
        assertEquals("", info.gerarTX2());
        info.adicionarInformacoesFisco("Pedido 1", null);
        // The separator goes before the new text; a null separator still yields "; ", so all three
        // items are joined by "; ".
        info.adicionarInformacoesFisco("Pedido 2", "; ");
        info.adicionarInformacoesFisco("Pedido 3", null);
        // Surrounding spaces are trimmed before "Fragil" is appended.
        info.setInformacoesComplementares("  Entregar de manha  ");
        info.adicionarInformacoesComplementares("Fragil", null);
        assertEquals(List.of(), info.validar());
        assertEquals("infAdFisco_Z02=Pedido 1; Pedido 2; Pedido 3\ninfCpl_Z03=Entregar de manha; Fragil\n", info.gerarTX2());
        // Overlong text throws and leaves the stored text unchanged, as the next line shows.
        assertThrows(IllegalArgumentException.class, () -> info.adicionarInformacoesFisco("x".repeat(2000), null));
        assertEquals("Pedido 1; Pedido 2; Pedido 3", info.getInformacoesFisco());
    }

    @Test
    void exportacao() {
        Exportacao exportacao = new Exportacao();
        // A new export has both required fields missing, so validar() reports two messages in this
        // order.
        assertEquals(List.of("UF de saida e obrigatoria", "Local de exportacao e obrigatorio"), exportacao.validar());
        // gerarTX2 refuses an invalid export by throwing instead of returning text.
        assertThrows(IllegalStateException.class, exportacao::gerarTX2);
        assertThrows(IllegalArgumentException.class, () -> exportacao.setUfSaida("ex"));
        // viaPorto trims and uppercases the state and prefixes the place with "PORTO ".
        assertEquals("UFSaidaPais_ZA02=SP\nxLocExporta_ZA03=PORTO Santos\n", Exportacao.viaPorto(" sp", "Santos").gerarTX2());
        // The customs-area variant adds xLocDespacho_ZA04.
        assertEquals("UFSaidaPais_ZA02=PR\nxLocExporta_ZA03=Paranagua\nxLocDespacho_ZA04=Recinto 1\n",
                Exportacao.comRecintoAlfandegado("PR", "Paranagua", "Recinto 1").gerarTX2());
    }

    @Test
    void camposLivresAgrupadosPorTipo() {
        List<CampoLivre> campos = Arrays.asList(CampoLivre.fisco("PROC", "123"), CampoLivre.contribuinte(" PEDIDO ", "A-1"));
        // The contribuinte block comes before the fisco block whatever the list order, and "
        // PEDIDO " is trimmed.
        assertEquals("INCLUIRPARTE=OBSCONT\nxCampo_Z05=PEDIDO\nxTexto_Z06=A-1\nSALVARPARTE=OBSCONT\n"
                + "INCLUIRPARTE=OBSFISCO\nxCampo_Z08=PROC\nxTexto_Z09=123\nSALVARPARTE=OBSFISCO\n",
                CampoLivre.gerarTX2Lista(campos));
        // Positions count from 1: a null entry gives a single message, and an empty field gives
        // three.
        assertEquals(List.of("Campo 2 e nulo", "Campo 3: Identificacao do campo e obrigatoria",
                "Campo 3: Conteudo do campo e obrigatorio", "Campo 3: Tipo do campo e obrigatorio"),
                CampoLivre.validarLista(Arrays.asList(campos.get(0), null, new CampoLivre())));
        // A 21-character identifier is refused.
        assertThrows(IllegalArgumentException.class, () -> CampoLivre.fisco("x".repeat(21), "1"));
    }

    @Test
    void processosReferenciados() {
        // Both processes share one PROCREF block; sefaz trims the number and sets origin 0.
        assertEquals("INCLUIRPARTE=PROCREF\nnProc_Z11=123\nindProc_Z12=0\nnProc_Z11=ABC\nindProc_Z12=9\nSALVARPARTE=PROCREF\n",
                ProcessoReferenciado.gerarTX2Lista(List.of(ProcessoReferenciado.sefaz(" 123 "),
                        new ProcessoReferenciado("ABC", "9"))));
        assertEquals(List.of("Processo 1: Numero do processo e obrigatorio", "Processo 1: Origem do processo e obrigatoria"),
                ProcessoReferenciado.validarLista(List.of(new ProcessoReferenciado())));
        // Origin "5" is refused.
        assertThrows(IllegalArgumentException.class, () -> new ProcessoReferenciado("1", "5"));
    }

    @Test
    void responsavelTecnicoComHashCSRT() {
        // The constructor strips punctuation from the CNPJ and from the phone number.
        ResponsavelTecnico responsavel = new ResponsavelTecnico("11.222.333/0001-81", "Maria", "maria@softhouse.example",
                "(11) 3333-4444");
        responsavel.setIdentificadorCSRT("01");
        // An identifier without a hash fails validation, yet gerarTX2 still writes the other
        // fields and leaves out idCSRT.
        assertEquals(List.of("Se informar identificador CSRT, deve informar tambem o hash CSRT"), responsavel.validar());
        assertEquals("CNPJ_ZD02=11222333000181\nxContato_ZD04=Maria\nemail_ZD05=maria@softhouse.example\n"
                + "fone_ZD06=1133334444\n", responsavel.gerarTX2());

        // A hash that is too short is refused.
        assertThrows(IllegalArgumentException.class, () -> responsavel.setHashCSRT("curto"));
        responsavel.setHashCSRT("aWv6LeEM4X6u4+qBI2OYZ8grigw=");
        assertEquals(List.of(), responsavel.validar());
        assertEquals("CNPJ_ZD02=11222333000181\nxContato_ZD04=Maria\nemail_ZD05=maria@softhouse.example\n"
                + "fone_ZD06=1133334444\nidCSRT_ZD08=01\nhashCSRT_ZD09=aWv6LeEM4X6u4+qBI2OYZ8grigw=\n", responsavel.gerarTX2());
        // Changing only the last CNPJ digit from 1 to 2 makes it invalid.
        assertThrows(IllegalArgumentException.class, () -> responsavel.setCnpjResponsavel("11.222.333/0001-82"));
    }
}
