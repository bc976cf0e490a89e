package o.famoso.nfe.validacao;

/**
 * Validador de CEP
 */
public class CEPValidator {
    
    /**
     * Valida um CEP
     * @param cep CEP a ser validado
     * @return true se válido, false caso contrário
     */
    public static boolean validar(String cep) {
        // Null or blank input is rejected before stripping. Any other non-digit characters are
        // dropped, so "12345-678" and "12345 678" reduce to the same eight digits.
        if (cep == null || cep.trim().isEmpty()) {
            return false;
        }
        
        // Remove caracteres não numéricos
        String numeros = cep.replaceAll("[^\\d]", "");
        
        // CEP deve ter 8 dígitos
        if (numeros.length() != 8) {
            return false;
        }
        
        // Não pode ser todos os dígitos iguais
        if (numeros.matches("(\\d)\\1{7}")) {
            return false;
        }
        
        // CEP 00000000 é inválido
        if (numeros.equals("00000000")) {
            return false;
        }
        
        // Validação simples: deve ser numérico
        try {
            Integer.parseInt(numeros);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    
    /**
     * Formata um CEP
     * @param cep CEP sem formatação
     * @return CEP formatado (99999-999)
     */
    public static String formatar(String cep) {
        // Null or blank input comes back unchanged. Input without exactly eight digits comes back
        // as the bare digits, with no hyphen.
        if (cep == null || cep.trim().isEmpty()) {
            return cep;
        }
        
        String numeros = cep.replaceAll("[^\\d]", "");
        
        if (numeros.length() != 8) {
            return numeros;
        }
        
        return numeros.substring(0, 5) + "-" + numeros.substring(5, 8);
    }
}
