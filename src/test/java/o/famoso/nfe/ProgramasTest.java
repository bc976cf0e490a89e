/*
 * Runs each sample program's main with System.out captured, requires that it shows no dialog and
 * prints no "ERRO", and then checks for expected TX2 blocks in the text. The shared fragments hold
 * %s placeholders, so one expectation serves both the accented output and the ASCII-only output.
 */
package o.famoso.nfe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

class ProgramasTest {

    private static final String PAGAMENTO = "INCLUIRPARTE=YA\nindPag_YA01b=0\ntPag_YA02=01\nvPag_YA03=150.75\nSALVARPARTE=YA\n";
    /**
     * The single %s is the carrier's municipality, filled with the accented or ASCII spelling.
     */
    private static final String TRANSPORTADOR = "CNPJ_X04=98765432000188\nxNome_X06=TRANSPORTADORA TESTE LTDA\nIE_X07=987654321\n"
            + "xEnder_X08=Rua do Transporte, 500 - Industrial\nxMun_X09=%s\nUF_X10=SP\n";
    private static final String FATURA = "nFat_Y03=1\nvOrig_Y04=150.75\nvDesc_Y05=5.0\nvLiq_Y06=145.75\n";
    private static final String PARCELA = "INCLUIRCOBRANCA\nnDup_Y08=001\ndVenc_Y09=2024-12-31\nvDup_Y10=145.75\nSALVARCOBRANCA\n";

    /**
     * Swaps stdout for a UTF-8 buffer, runs main with no arguments on the event thread, and
     * restores stdout in finally even when the program throws.
     */
    private static String executar(Consumer<String[]> programa) {
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        PrintStream original = System.out;
        System.setOut(new PrintStream(saida, true, StandardCharsets.UTF_8));
        List<String> dialogos;
        try {
            dialogos = Dialogos.durante(() -> programa.accept(new String[0]));
        } finally {
            System.setOut(original);
        }
        // Any dialog at all fails the test, because a program that ends cleanly must not prompt.
        assertEquals(List.of(), dialogos);
        // Converts CRLF to LF so the expected "\n" blocks match on any platform.
        String texto = saida.toString(StandardCharsets.UTF_8).replace("\r\n", "\n");
        assertFalse(texto.contains("ERRO"), texto);
        return texto;
    }

    private static void contemBlocos(String saida, String... blocos) {
        for (String bloco : blocos) {
            assertTrue(saida.contains(bloco), "falta o bloco:\n" + bloco + "\nem:\n" + saida);
        }
    }

    @Test
    void mainTerminaSemErro() {
        // Main must print nothing.
        assertEquals("", executar(Main::main));
    }

    @Test
    void testeBasicoImprimePagamentoEICMS() {
        String saida = executar(TesteBasico::main);
        // The ICMS block is empty text followed by a newline, which yields two consecutive
        // newlines after the label.
        contemBlocos(saida, "[OK] TX2 Pagamento gerado:\nINCLUIRPARTE=YA\ntPag_YA02=01\nvPag_YA03=100.5\nSALVARPARTE=YA\n",
                "[OK] TX2 ICMS gerado:\n\n", "TESTE BASICO CONCLUIDO!");
    }

    /**
     * One %s: the emitter's municipality.
     */
    private static final String EMITENTE = "EMITENTE:\nCNPJ_C02=12345678000199\nxNome_C03=EMPRESA TESTE LTDA\n"
            + "xFant_C04=Loja Teste\nxLgr_C06=Avenida Paulista\nnro_C07=1000\nxBairro_C09=Bela Vista\ncMun_C10=3550308\n"
            + "xMun_C11=%s\nUF_C12=SP\nCEP_C13=01310100\nxCpl_C08=Sala 101\nfone_C16=11999998888\nIE_C17=123456789\nCRT_C21=1\n";
    /**
     * Three %s in order: block label, recipient name, municipality.
     */
    private static final String DESTINATARIO = "%s:\nCPF_E03=12345678901\nxNome_E04=%s\nxLgr_E06=Rua das Flores\nnro_E07=123\n"
            + "xBairro_E09=Centro\ncMun_E10=3552205\nxMun_E11=%s\nUF_E12=SP\nCEP_E13=13170000\n"
            + "fone_E16=19988776655\nindIEDest_E16a=9\nemail_E19=destinatario@cliente-teste.example\n";

    /**
     * Each argument fills the matching placeholder, e.g. "São Paulo" for both the emitter and the
     * carrier.
     */
    private static void contemSeisBlocos(String saida, String saoPaulo, String destinatario, String joao, String sumare) {
        contemBlocos(saida, String.format(EMITENTE, saoPaulo), String.format(DESTINATARIO, destinatario, joao, sumare),
                "PAGAMENTO:\n" + PAGAMENTO, "TRANSPORTADOR:\n" + String.format(TRANSPORTADOR, saoPaulo),
                "FATURA:\n" + FATURA, "PARCELA:\n" + PARCELA);
    }

    @Test
    void testeTX2ImprimeOsSeisBlocos() {
        contemSeisBlocos(executar(TesteTX2::main), "São Paulo", "DESTINATÁRIO", "JOÃO DA SILVA", "Sumaré");
    }

    @Test
    void testeTX2SimplesImprimeOsSeisBlocosEmASCII() {
        String saida = executar(TesteTX2Simples::main);
        // Every character must be below 128, proving that the simple variant strips all accents.
        assertTrue(saida.chars().allMatch(c -> c < 128), saida);
        contemSeisBlocos(saida, "Sao Paulo", "DESTINATARIO", "JOAO DA SILVA", "Sumare");
    }
}
