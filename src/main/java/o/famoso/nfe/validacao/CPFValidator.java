package o.famoso.nfe.validacao;

/**
 * Validador de CPF
 */
public class CPFValidator {
    
    /**
     * Valida um CPF
     * @param cpf CPF a ser validado (pode conter formatação)
     * @return true se válido, false caso contrário
     */
    public static boolean validar(String cpf) {
        if (cpf == null || cpf.trim().isEmpty()) {
            return false;
        }
        
        // Remove caracteres não numéricos
        String numeros = cpf.replaceAll("[^\\d]", "");
        
        // CPF deve ter 11 dígitos
        if (numeros.length() != 11) {
            return false;
        }
        
        // Não pode ser todos os dígitos iguais
        if (numeros.matches("(\\d)\\1{10}")) {
            return false;
        }
        
        // Validação dos dígitos verificadores
        try {
            int soma = 0;
            
            // Primeiro dígito verificador
            for (int i = 0; i < 9; i++) {
                soma += Character.getNumericValue(numeros.charAt(i)) * (10 - i);
            }
            
            int digito1 = 11 - (soma % 11);
            // Remainders 0 and 1 would yield 11 and 10, so both map to 0; remainder 3 gives 8.
            digito1 = (digito1 >= 10) ? 0 : digito1;
            
            if (digito1 != Character.getNumericValue(numeros.charAt(9))) {
                return false;
            }
            
            // Segundo dígito verificador
            soma = 0;
            
            for (int i = 0; i < 10; i++) {
                soma += Character.getNumericValue(numeros.charAt(i)) * (11 - i);
            }
            
            int digito2 = 11 - (soma % 11);
            digito2 = (digito2 >= 10) ? 0 : digito2;
            
            return digito2 == Character.getNumericValue(numeros.charAt(10));
            
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * Formata um CPF
     * @param cpf CPF sem formatação
     * @return CPF formatado (XXX.XXX.XXX-XX)
     */
    public static String formatar(String cpf) {
        // Null or blank input is returned as is. Any count other than 11 digits returns the bare
        // digits.
        if (cpf == null || cpf.trim().isEmpty()) {
            return cpf;
        }
        
        String numeros = cpf.replaceAll("[^\\d]", "");
        
        if (numeros.length() != 11) {
            return numeros;
        }
        
        return numeros.substring(0, 3) + "." +
               numeros.substring(3, 6) + "." +
               numeros.substring(6, 9) + "-" +
               numeros.substring(9, 11);
    }
}
