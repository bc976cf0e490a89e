package o.famoso.nfe.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import o.famoso.nfe.enums.UF;

public class Utils {

    /**
     * Remove todos os caracteres não numéricos de uma String, exceto o ponto.
     *
     * @param strNumero A String que contém números e outros caracteres.
     * @return Uma String com apenas os números e pontos.
     */
    public static String apenasNumeros(String strNumero) {
        // Dots are kept and commas dropped, so "1.234,56" becomes "1.23456".
        return strNumero.replaceAll("[^0-9.]", "");
    }

    public static String apenasNumerosSemPontuacao(String strNumero) {
        // Strips every separator, e.g. "123.456-78" becomes "12345678".
        return strNumero.replaceAll("[^0-9]", "");
    }

    /**
     * Maps each municipality name of the state to its IBGE id. When two names repeat, the later
     * entry replaces the earlier one. Any network or parse failure prints the stack trace and
     * returns null, so callers must check for null. The service's address comes from the system
     * property ibge.url.
     */
    public static HashMap<String, Integer> getCidades(UF uf) {
        try {
            String urlString = System.getProperty("ibge.url", "https://servicodados.ibge.gov.br")
                    + "/api/v1/localidades/estados/" + uf.getCodigo() + "/municipios";
            HttpURLConnection conn = (HttpURLConnection) new URL(urlString).openConnection();
            conn.setRequestMethod("GET");
            String linha;
            StringBuilder resposta = new StringBuilder();
            try (BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                while ((linha = rd.readLine()) != null) {
                    resposta.append(linha);
                }
            }

            JSONArray dados = new JSONArray(resposta.toString());
            HashMap<String, Integer> cidades = new HashMap<>();
            for (int i = 0; i < dados.length(); i++) {
                JSONObject dado = dados.getJSONObject(i);
                cidades.put(
                        dado.getString("nome"),
                        dado.getInt("id")
                );
            }
            return cidades;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Verifica se o email informado é valido ou não.
     *
     * @param email Email a ser verificado.
     * @return True se o email é valido.
     */
    public static boolean emailValido(String email) {
        // The lookahead limits the part before @ to 1 to 64 characters. The last domain label must
        // have at least two letters.
        return patternMatches(email, "^(?=.{1,64}@)[A-Za-z0-9\\+_-]+(\\.[A-Za-z0-9\\+_-]+)*@[^-][A-Za-z0-9\\+-]+(\\.[A-Za-z0-9\\+-]+)*(\\.[A-Za-z]{2,})$");
    }

    /**
     * Verifica se a String é compativel com a expressão regular.
     *
     * @param s     String
     * @param regex "^[a-bA-B]{3}$" para apenas letras.
     * @return true se a String inteira corresponder à expressão.
     */
    public static boolean patternMatches(String s, String regex) {
        // The whole string must match, not just a part of it.
        return Pattern.compile(regex).matcher(s).matches();
    }

    /**
     * Função responsável por verificar se um double possui o tamanho do campo dentro do padrão aceitável.
     *
     * @param d         Double.
     * @param quantInts Quantidade de digitos antes do ponto.
     * @param quantDec  Quantidade de digitos depois do ponto.
     * @return boolean É verdadeiro se estiver correto.
     */
    public static boolean doublePadrao(double d, int quantInts, int quantDec) {
        // Counts on the plain decimal form without trailing zeros, so 1.0E7 is seen as "10000000",
        // 1.0E-4 as "0.0001" and 3.0 as "3". 12.5 splits into "12" and "5".
        String[] split = BigDecimal.valueOf(d).stripTrailingZeros().toPlainString().split("\\.");
        return split[0].length() <= quantInts && (split.length == 1 || split[1].length() <= quantDec);
    }

    /**
     * Formata um valor decimal usando ponto como separador decimal.
     *
     * @param valor     Objeto com valor decimal.
     * @param decimais Quantidade de digitos após o ponto.
     * @return String formatada.
     * @throws IllegalArgumentException se o valor não puder ser convertido em número.
     */
    public static String formatDecimais(Object valor, int decimais) {
        if (valor == null) {
            return null;
        }

        // With zero decimals the value is truncated, not rounded: 2.9 gives "2". A Double is read in
        // its plain decimal form, so 1.5E7 gives "15000000" and 1.0E-4 gives "0".
        if (decimais == 0) {
            if (valor instanceof Double && Double.isFinite((Double) valor)) {
                valor = formatarSemExpoente((Double) valor);
            }
            if (valor.toString().contains(".")) {
                return valor.toString().split("\\.")[0];
            } else if (valor.toString().contains(",")) {
                return valor.toString().split(",")[0];
            } else {
                return valor.toString();
            }
        }

        // Configura o DecimalFormat para usar ponto como separador decimal
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        // Only the decimal separator is fixed; the output no longer depends on the default locale
        // for it.
        symbols.setDecimalSeparator('.');
        // Builds "0." followed by n zeros, e.g. n=2 gives "0.00". This gives at least one integer
        // digit and exactly n decimals. DecimalFormat breaks ties by rounding half to even.
        StringBuilder format = new StringBuilder("0.");
        for (int i = 0; i < decimais; i++) format.append("0");
        DecimalFormat decimalFormat = new DecimalFormat(format.toString(), symbols);

        // The comma is turned into a dot so "1,5" parses. "1.234,5" becomes "1.234.5" and ends as
        // IllegalArgumentException.
        try {
            // Converte o valor para um número
            double numero = Double.parseDouble(valor.toString().replace(',', '.'));

            // Formata o número com ponto como separador decimal
            return decimalFormat.format(numero);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Erro ao formatar o número.", e);
        }
    }

    /**
     * Escreve um double na forma decimal simples, sem expoente: 18 dá "18.0", 1.0E7 dá
     * "10000000" e 1.0E-4 dá "0.00010". É a forma que o TX2 usa para valores não arredondados.
     */
    public static String formatarSemExpoente(double valor) {
        return BigDecimal.valueOf(valor).toPlainString();
    }

    /**
     * Completa o espaço de uma String para ficar uma String com o tamanho correto.
     *
     * @param s    O valor que será preenchido.
     * @param t    O tamanho total da String.
     * @param left É para preencher pela esquerda ou pela direita?
     * @param c    Caracter que será usado no preenchimento.
     * @return String formatada.
     */
    public static String completeSpace(String s, int t, boolean left, String c) {
        if (left) {
            // Padding is added one c at a time until length t, e.g. ("42", 5, true, "0") gives
            // "00042". The result is then cut to t characters from the start, so longer input
            // loses its tail.
            for (int length = s.length(); length < t; length++) s = c + s;
        } else {
            for (int length = s.length(); length < t; length++) s = s + c;
        }
        return s.substring(0, t);
    }

    /**
     * Valida um número de CNPJ.
     *
     * @param cnpj String contendo o CNPJ apenas com números.
     * @return true se o CNPJ for válido
     */
    public static boolean validarCNPJ(String cnpj) {
        // Expects exactly 14 digits with no punctuation.
        if (cnpj == null || cnpj.length() != 14) {
            return false;
        }

        // Checar se todos os dígitos são iguais (ex: 11.111.111/1111-11)
        if (cnpj.matches("(\\d)\\1{13}")) {
            return false;
        }

        try {
            // Pesos da primeira etapa de validação
            int soma = 0;
            // The check digit is 0 when the remainder mod 11 is below 2, and otherwise 11 minus
            // the remainder, e.g. a remainder of 7 gives 4.
            int[] peso1 = {5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2};
            for (int i = 0; i < 12; i++) {
                soma += Character.getNumericValue(cnpj.charAt(i)) * peso1[i];
            }
            int digito1 = (soma % 11) < 2 ? 0 : 11 - (soma % 11);

            // Pesos da segunda etapa de validação
            soma = 0;
            // The second pass also weighs the first check digit, at position 12.
            int[] peso2 = {6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2};
            for (int i = 0; i < 13; i++) {
                soma += Character.getNumericValue(cnpj.charAt(i)) * peso2[i];
            }
            int digito2 = (soma % 11) < 2 ? 0 : 11 - (soma % 11);

            // Comparar com os dígitos verificadores informados
            return digito1 == Character.getNumericValue(cnpj.charAt(12)) &&
                    digito2 == Character.getNumericValue(cnpj.charAt(13));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Formata um número de CNPJ.
     *
     * @param cnpj String contendo o CNPJ apenas com números.
     * @return String contendo o CNPJ formatado
     */
    public static String formatarCNPJ(String cnpj) {
        if (cnpj == null || cnpj.length() != 14) {
            return cnpj;
        }
        // Gives the shape XX.XXX.XXX/XXXX-XX. Input of any other length is returned unchanged.
        return cnpj.substring(0, 2) + "." + cnpj.substring(2, 5) + "." + cnpj.substring(5, 8) + "/" + cnpj.substring(8, 12) + "-" + cnpj.substring(12, 14);
    }

    /**
     * Formata um número de Telefone com 10 ou 11 dígitos, colocando a sua formatação adequada.
     *
     * @param telefone String contendo o número do Telefone apenas com números.
     * @return String contendo o o numero do Telefone formatado
     */
    public static String formatarTelefone(String telefone) {
        // Only lengths 10 and 11 are formatted, as (XX) XXXX-XXXX and (XX) XXXXX-XXXX. Every other
        // input comes back unchanged.
        if (telefone == null || telefone.length() < 6) {
            return telefone;
        }

        if (telefone.length() == 10) {
            return "(" + telefone.substring(0, 2) + ") " + telefone.substring(2, 6) + "-" + telefone.substring(6, 10);
        } else if (telefone.length() == 11) {
            return "(" + telefone.substring(0, 2) + ") " + telefone.substring(2, 7) + "-" + telefone.substring(7, 11);
        }

        return telefone; // Caso não se encaixe em nenhum padrão conhecido, retorna o original
    }

    /**
     * Valida um número de CPF.
     *
     * @param cpf String contendo o CPF apenas com números.
     * @return true se o CPF for válido
     */
    public static boolean validarCPF(String cpf) {
        // Expects exactly 11 digits with no punctuation. Repeated digits are rejected because they
        // pass the checksum.
        if (cpf == null || cpf.length() != 11) {
            return false;
        }
        // Checar se todos os dígitos são iguais (ex: 111.111.111-11)
        if (cpf.matches("(\\d)\\1{10}")) {
            return false;
        }

        try {
            // Validação do primeiro dígito verificador
            int soma = 0;
            // Weights run 10 down to 2 over the first nine digits, then 11 down to 2 over ten
            // digits, including the first check digit.
            for (int i = 0; i < 9; i++) {
                soma += Character.getNumericValue(cpf.charAt(i)) * (10 - i);
            }
            int digito1 = (soma % 11) < 2 ? 0 : 11 - (soma % 11);

            // Validação do segundo dígito verificador
            soma = 0;
            for (int i = 0; i < 10; i++) {
                soma += Character.getNumericValue(cpf.charAt(i)) * (11 - i);
            }
            int digito2 = (soma % 11) < 2 ? 0 : 11 - (soma % 11);

            // Comparar com os dígitos verificadores informados
            return digito1 == Character.getNumericValue(cpf.charAt(9)) &&
                    digito2 == Character.getNumericValue(cpf.charAt(10));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Formata um número de CPF.
     *
     * @param cpf String contendo o CPF apenas com números.
     * @return String contendo o CPF formatado
     */
    public static String formatarCPF(String cpf) {
        if (cpf == null || cpf.length() != 11) {
            return cpf;
        }
        // Gives the shape XXX.XXX.XXX-XX. Input of any other length is returned unchanged.
        return cpf.substring(0, 3) + "." + cpf.substring(3, 6) + "." + cpf.substring(6, 9) + "-" + cpf.substring(9, 11);
    }

}
