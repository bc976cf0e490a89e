package o.famoso.nfe.validacao;

/**
 * Validador de CNPJ
 */
public class CNPJValidator {
    
    /**
     * Valida um CNPJ
     * @param cnpj CNPJ a ser validado (pode conter formatação)
     * @return true se válido, false caso contrário
     */
    public static boolean validar(String cnpj) {
        // Dots, slash and hyphen may be present. Only the 14 digits left after stripping are
        // checked, and a run of one repeated digit is rejected before the check digits are
        // computed.
        if (cnpj == null || cnpj.trim().isEmpty()) {
            return false;
        }
        
        // Remove caracteres não numéricos
        String numeros = cnpj.replaceAll("[^\\d]", "");
        
        // CNPJ deve ter 14 dígitos
        if (numeros.length() != 14) {
            return false;
        }
        
        // Não pode ser todos os dígitos iguais
        if (numeros.matches("(\\d)\\1{13}")) {
            return false;
        }
        
        // Validação dos dígitos verificadores
        try {
            int soma = 0;
            int peso = 2;
            
            // Primeiro dígito verificador
            for (int i = 11; i >= 0; i--) {
                soma += Character.getNumericValue(numeros.charAt(i)) * peso;
                peso = (peso == 9) ? 2 : peso + 1;
            }
            
            int digito1 = 11 - (soma % 11);
            // A remainder of 0 or 1 gives check digit 0. Otherwise the digit is 11 minus the
            // remainder; for example, remainder 4 gives 7.
            digito1 = ((soma % 11) < 2) ? 0 : digito1;
            
            if (digito1 != Character.getNumericValue(numeros.charAt(12))) {
                return false;
            }
            
            // Segundo dígito verificador
            soma = 0;
            peso = 2;
            
            for (int i = 12; i >= 0; i--) {
                soma += Character.getNumericValue(numeros.charAt(i)) * peso;
                peso = (peso == 9) ? 2 : peso + 1;
            }
            
            int digito2 = 11 - (soma % 11);
            digito2 = ((soma % 11) < 2) ? 0 : digito2;
            
            return digito2 == Character.getNumericValue(numeros.charAt(13));
            
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * Formata um CNPJ
     * @param cnpj CNPJ sem formatação
     * @return CNPJ formatado (XX.XXX.XXX/XXXX-XX)
     */
    public static String formatar(String cnpj) {
        // Null or blank input is returned as is. Any length other than 14 digits returns the bare
        // digits unformatted.
        if (cnpj == null || cnpj.trim().isEmpty()) {
            return cnpj;
        }
        
        String numeros = cnpj.replaceAll("[^\\d]", "");
        
        if (numeros.length() != 14) {
            return numeros;
        }
        
        return numeros.substring(0, 2) + "." +
               numeros.substring(2, 5) + "." +
               numeros.substring(5, 8) + "/" +
               numeros.substring(8, 12) + "-" +
               numeros.substring(12, 14);
    }
}
