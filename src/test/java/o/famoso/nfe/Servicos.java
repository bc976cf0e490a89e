package o.famoso.nfe;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;

/**
 * Test helper: starts a replacement web service from stubs/ on a free local port.
 */
public final class Servicos {

    private Servicos() {
    }

    /**
     * Runs "java stubs/&lt;nome&gt;.java 0", waits for the line that names its port and returns
     * its base address. The process ends with the test JVM.
     */
    public static String iniciar(String nome) throws IOException {
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        Process processo = new ProcessBuilder(java, "stubs/" + nome + ".java", "0").redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(processo::destroy));
        String linha = new BufferedReader(new InputStreamReader(processo.getInputStream())).readLine();
        if (linha == null || !linha.contains("ouvindo na porta ")) {
            throw new IOException(nome + " não iniciou: " + linha);
        }
        return "http://127.0.0.1:" + linha.substring(linha.lastIndexOf(' ') + 1);
    }
}
