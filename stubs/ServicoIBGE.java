/*
 * Stand-in for the IBGE localities web service that Utils.getCidades reads. Not the real
 * service: it answers from the rows of municipios.tsv beside it.
 *
 * Start: java stubs/ServicoIBGE.java <porta> [arquivo de dados]
 * Then point the library at it with -Dibge.url=http://localhost:<porta>
 *
 * GET /api/v1/localidades/estados/<código da UF>/municipios answers a JSON array of
 * {"id": <código de 7 dígitos>, "nome": "<nome>"} for the municipalities whose code starts with
 * that state code; [] when none.
 */

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpServer;

public class ServicoIBGE {

    private static final Pattern CAMINHO = Pattern.compile("/api/v1/localidades/estados/(\\d+)/municipios");

    public static void main(String[] args) throws IOException {
        int porta = Integer.parseInt(args[0]);
        Path arquivo = Path.of(args.length > 1 ? args[1] : "stubs/municipios.tsv");
        List<String> linhas = Files.readAllLines(arquivo, StandardCharsets.UTF_8);
        List<String> municipios = linhas.subList(1, linhas.size());

        HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
        servidor.createContext("/api/v1/localidades/estados/", troca -> {
            Matcher caminho = CAMINHO.matcher(troca.getRequestURI().getPath());
            int status = 404;
            StringJoiner json = new StringJoiner(",", "[", "]");
            if (caminho.matches()) {
                status = 200;
                for (String linha : municipios) {
                    String[] campos = linha.split("\t");
                    if (campos[0].startsWith(caminho.group(1))) {
                        json.add("{\"id\": " + campos[0] + ", \"nome\": \"" + campos[1] + "\"}");
                    }
                }
            }
            byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
            troca.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            troca.sendResponseHeaders(status, bytes.length);
            try (OutputStream saida = troca.getResponseBody()) {
                saida.write(bytes);
            }
        });
        servidor.start();
        System.out.println("ServicoIBGE ouvindo na porta " + servidor.getAddress().getPort());
    }
}
