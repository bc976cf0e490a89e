package o.famoso.nfe.validacao;

/**
 * Validadores para códigos fiscais (NCM, CFOP, etc)
 */
public class CodigosFiscaisValidator {
    
    /**
     * Valida um código NCM
     * @param ncm Código NCM a ser validado
     * @return true se válido, false caso contrário
     */
    public static boolean validarNCM(String ncm) {
        // Only the number of digits is checked after stripping, so "1234.56.78" passes as eight
        // digits. The value is not compared against any list of codes.
        if (ncm == null || ncm.trim().isEmpty()) {
            return false;
        }
        
        // Remove caracteres não numéricos
        String numeros = ncm.replaceAll("[^\\d]", "");
        
        // NCM deve ter 8 dígitos
        if (numeros.length() != 8) {
            return false;
        }
        
        // Validação básica: deve ser numérico
        try {
            Long.parseLong(numeros);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    
    /**
     * Valida um código CFOP
     * @param cfop Código CFOP a ser validado
     * @return true se válido, false caso contrário
     */
    public static boolean validarCFOP(String cfop) {
        if (cfop == null || cfop.trim().isEmpty()) {
            return false;
        }
        
        // Remove caracteres não numéricos
        String numeros = cfop.replaceAll("[^\\d]", "");
        
        // CFOP deve ter 4 dígitos
        if (numeros.length() != 4) {
            return false;
        }
        
        // Primeiro dígito deve estar entre 1 e 7
        char primeiroDigito = numeros.charAt(0);
        // The first digit must be 1 to 7, so codes starting with 0, 8 or 9 fail before parsing.
        if (primeiroDigito < '1' || primeiroDigito > '7') {
            return false;
        }
        
        // Validação básica: deve ser numérico
        try {
            Integer.parseInt(numeros);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    
    /**
     * Valida um código IBGE
     * @param ibge Código IBGE a ser validado
     * @return true se válido, false caso contrário
     */
    public static boolean validarCodigoIBGE(String ibge) {
        // The IBGE code must have seven digits after stripping; the value itself is not checked.
        if (ibge == null || ibge.trim().isEmpty()) {
            return false;
        }
        
        // Remove caracteres não numéricos
        String numeros = ibge.replaceAll("[^\\d]", "");
        
        // Código IBGE deve ter 7 dígitos
        if (numeros.length() != 7) {
            return false;
        }
        
        // Validação básica: deve ser numérico
        try {
            Integer.parseInt(numeros);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    
    /**
     * Valida um código de barras (GTIN/EAN)
     * @param codigo Código de barras a ser validado
     * @return true se válido, false caso contrário
     */
    public static boolean validarCodigoBarras(String codigo) {
        if (codigo == null || codigo.trim().isEmpty()) {
            return false;
        }
        
        // Remove caracteres não numéricos
        String numeros = codigo.replaceAll("[^\\d]", "");
        
        // Deve ter tamanho válido para GTIN
        int tamanho = numeros.length();
        // The accepted lengths are those of GTIN-8, GTIN-12, GTIN-13 and GTIN-14. A 10- or
        // 11-digit string is rejected before the check digit is computed.
        if (tamanho != 8 && tamanho != 12 && tamanho != 13 && tamanho != 14) {
            return false;
        }
        
        // Validação básica: deve ser numérico
        try {
            // Fourteen digits exceed the int range, so parsing uses long.
            Long.parseLong(numeros);
            
            // Validação do dígito verificador
            return validarDigitoVerificadorEAN(numeros);
        } catch (NumberFormatException e) {
            return false;
        }
    }
    
    /**
     * Valida dígito verificador do padrão EAN/GTIN
     * @param codigo Código a validar
     * @return true se válido, false caso contrário
     */
    private static boolean validarDigitoVerificadorEAN(String codigo) {
        if (codigo.length() < 2) {
            return false;
        }
        
        try {
            // Weights alternate 3 and 1, starting from the digit left of the check digit, so one
            // loop serves every accepted length. For 12345670 the sum is 7·3+6+5·3+4+3·3+2+1·3 =
            // 60, the remainder is 0, and the check digit is 0.
            int soma = 0;
            // O dígito imediatamente à esquerda do verificador tem peso 3
            boolean posicaoPar = true;
            
            // Percorre o código da direita para esquerda, exceto o último dígito
            for (int i = codigo.length() - 2; i >= 0; i--) {
                int digito = Character.getNumericValue(codigo.charAt(i));
                soma += posicaoPar ? digito * 3 : digito;
                posicaoPar = !posicaoPar;
            }
            
            // A remainder of 0 would give 10, so it maps to 0.
            int digitoCalculado = 10 - (soma % 10);
            if (digitoCalculado == 10) {
                digitoCalculado = 0;
            }
            
            int digitoInformado = Character.getNumericValue(codigo.charAt(codigo.length() - 1));
            return digitoCalculado == digitoInformado;
            
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * Valida um código CST (Código de Situação Tributária)
     * @param cst Código CST a ser validado
     * @return true se válido, false caso contrário
     */
    public static boolean validarCST(String cst) {
        // CST accepts two or three digits and CSOSN exactly three. Neither value is compared
        // against a list of codes.
        if (cst == null || cst.trim().isEmpty()) {
            return false;
        }
        
        // Remove caracteres não numéricos
        String numeros = cst.replaceAll("[^\\d]", "");
        
        // CST deve ter 2 ou 3 dígitos
        if (numeros.length() != 2 && numeros.length() != 3) {
            return false;
        }
        
        // Validação básica: deve ser numérico
        try {
            Integer.parseInt(numeros);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    
    /**
     * Valida um código CSOSN (Código de Situação da Operação - Simples Nacional)
     * @param csosn Código CSOSN a ser validado
     * @return true se válido, false caso contrário
     */
    public static boolean validarCSOSN(String csosn) {
        if (csosn == null || csosn.trim().isEmpty()) {
            return false;
        }
        
        // Remove caracteres não numéricos
        String numeros = csosn.replaceAll("[^\\d]", "");
        
        // CSOSN deve ter 3 dígitos
        if (numeros.length() != 3) {
            return false;
        }
        
        // Validação básica: deve ser numérico
        try {
            Integer.parseInt(numeros);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
