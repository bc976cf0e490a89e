/*
 * Stand-in for the CEP web service (viacep) that Endereco.buscarCEP reads. Not the real service:
 * it answers from the rows of ceps.tsv beside it.
 *
 * Start: java stubs/ServicoCEP.java <porta> [arquivo de dados]
 * Then point the library at it with -Dviacep.url=http://localhost:<porta>
 *
 * GET /ws/<8 dígitos>/json answers the address of that CEP, one "chave": "valor" pair a line,
 * in the order cep, logradouro, complemento, bairro, localidade, uf, ibge; [] for a CEP it does
 * not hold; status 400 for a malformed CEP.
 */

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ServicoCEP {

    private static final String[] CHAVES = {"cep", "logradouro", "complemento", "bairro", "localidade", "uf", "ibge"};
    private static final Pattern CAMINHO = Pattern.compile("/ws/([^/]*)/json");

    public static void main(String[] args) throws IOException {
        int porta = Integer.parseInt(args[0]);
        Path arquivo = Path.of(args.length > 1 ? args[1] : "stubs/ceps.tsv");
        Map<String, String[]> enderecos = new HashMap<>();
        List<String> linhas = Files.readAllLines(arquivo, StandardCharsets.UTF_8);
        for (String linha : linhas.subList(1, linhas.size())) {
            String[] campos = linha.split("\t", -1);
            enderecos.put(campos[0], campos);
        }

        HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
        servidor.createContext("/ws/", troca -> {
            Matcher caminho = CAMINHO.matcher(troca.getRequestURI().getPath());
            if (!caminho.matches() || !caminho.group(1).matches("\\d{8}")) {
                responder(troca, 400, "{\n  \"erro\": \"true\"\n}");
                return;
            }
            String[] endereco = enderecos.get(caminho.group(1));
            if (endereco == null) {
                responder(troca, 200, "[]");
                return;
            }
            StringBuilder json = new StringBuilder("{\n");
            for (int i = 0; i < CHAVES.length; i++) {
                String valor = i == 0 ? endereco[0].substring(0, 5) + "-" + endereco[0].substring(5) : endereco[i];
                json.append("  \"").append(CHAVES[i]).append("\": \"").append(valor).append('"')
                        .append(i < CHAVES.length - 1 ? ",\n" : "\n");
            }
            responder(troca, 200, json.append("}").toString());
        });
        servidor.start();
        System.out.println("ServicoCEP ouvindo na porta " + servidor.getAddress().getPort());
    }

    private static void responder(HttpExchange troca, int status, String corpo) throws IOException {
        byte[] bytes = corpo.getBytes(StandardCharsets.UTF_8);
        troca.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        troca.sendResponseHeaders(status, bytes.length);
        try (OutputStream saida = troca.getResponseBody()) {
            saida.write(bytes);
        }
    }
}
