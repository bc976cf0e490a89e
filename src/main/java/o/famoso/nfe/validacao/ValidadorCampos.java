/*
 * Checks an object against the Obrigatorio, Tamanho, Formato, ValidarCNPJ, ValidarCPF and
 * ValidarCEP annotations by reflection, and gathers every failure as an exception in one list
 * instead of throwing. validar reads each field declared on the object's own class and passes its
 * value to validarCampo. It then calls annotated getters and passes their results to
 * validarMetodo. Each private helper only appends to the shared list. The document checks hand the
 * text to CNPJValidator, CPFValidator and CEPValidator, and the format check takes a regex from
 * obterRegexPorTipo when the annotation gives none.
 */
package o.famoso.nfe.validacao;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import o.famoso.nfe.validacao.excecoes.CampoObrigatorioException;
import o.famoso.nfe.validacao.excecoes.DocumentoInvalidoException;
import o.famoso.nfe.validacao.excecoes.FormatoInvalidoException;
import o.famoso.nfe.validacao.excecoes.TamanhoInvalidoException;
import o.famoso.nfe.validacao.excecoes.ValidacaoException;

/**
 * Validador de campos baseado em anotações
 */
public class ValidadorCampos {
    
    /**
     * Valida um objeto e retorna lista de erros encontrados
     * @param objeto Objeto a ser validado
     * @return Lista de exceções de validação
     */
    public static List<ValidacaoException> validar(Object objeto) {
        // One list is created per call and filled by every helper, so the caller gets all failures
        // at once, in field order and then method order.
        List<ValidacaoException> erros = new ArrayList<>();
        
        // A null object gives exactly one error and skips reflection entirely.
        if (objeto == null) {
            erros.add(new ValidacaoException("Objeto é nulo"));
            return erros;
        }
        
        // getClass gives the runtime class, but getDeclaredFields and getDeclaredMethods list only
        // members declared on that class, so annotated fields of a superclass are not checked.
        Class<?> clazz = objeto.getClass();
        
        // Validar campos anotados
        for (Field field : clazz.getDeclaredFields()) {
            try {
                // Needed to read private fields; without it field.get would throw
                // IllegalAccessException for them.
                field.setAccessible(true);
                Object valor = field.get(objeto);
                validarCampo(field, valor, erros);
            } catch (IllegalAccessException e) {
                // A field that cannot be read becomes an error entry and the loop carries on with
                // the next field.
                erros.add(new ValidacaoException("Erro ao acessar campo: " + field.getName(), e));
            }
        }
        
        // Validar métodos anotados
        for (Method method : clazz.getDeclaredMethods()) {
            // Only zero-argument "get" methods declared here and marked Obrigatorio are invoked.
            // Any exception one throws is recorded as an error.
            if (method.getName().startsWith("get") && method.getParameterCount() == 0
                    && method.isAnnotationPresent(Obrigatorio.class)) {
                try {
                    method.setAccessible(true);
                    Object valor = method.invoke(objeto);
                    validarMetodo(method, valor, erros);
                } catch (Exception e) {
                    erros.add(new ValidacaoException("Erro ao executar método: " + method.getName(), e));
                }
            }
        }
        
        return erros;
    }
    
    /**
     * Valida um campo específico
     */
    private static void validarCampo(Field field, Object valor, List<ValidacaoException> erros) {
        String nomeCampo = field.getName();
        
        // Validar Obrigatorio
        if (field.isAnnotationPresent(Obrigatorio.class)) {
            Obrigatorio anotacao = field.getAnnotation(Obrigatorio.class);
            // A blank string counts as missing, but an empty collection or a zero number does not.
            // A conditional field is left to its class's own rule.
            if (!anotacao.condicional()
                    && (valor == null || (valor instanceof String && ((String) valor).trim().isEmpty()))) {
                erros.add(new CampoObrigatorioException(
                    anotacao.mensagem(), anotacao.codigo(), nomeCampo));
            }
        }
        
        // A null value has already been judged by Obrigatorio, so a null field with only Tamanho
        // or Formato yields no error. An empty string still reaches the size check: with
        // Tamanho(min = 1), "" has length 0 and fails.
        if (valor == null) {
            return; // Não aplicar as demais validações a valores nulos
        }
        
        // Validar Tamanho
        if (field.isAnnotationPresent(Tamanho.class)) {
            Tamanho anotacao = field.getAnnotation(Tamanho.class);
            validarTamanho(valor, anotacao, nomeCampo, erros);
        }
        
        // Validar Formato
        if (field.isAnnotationPresent(Formato.class)) {
            Formato anotacao = field.getAnnotation(Formato.class);
            validarFormato(valor, anotacao, nomeCampo, erros);
        }
        
        // Validar CNPJ
        if (field.isAnnotationPresent(ValidarCNPJ.class)) {
            ValidarCNPJ anotacao = field.getAnnotation(ValidarCNPJ.class);
            validarCNPJ(valor, anotacao, nomeCampo, erros);
        }
        
        // Validar CPF
        if (field.isAnnotationPresent(ValidarCPF.class)) {
            ValidarCPF anotacao = field.getAnnotation(ValidarCPF.class);
            validarCPF(valor, anotacao, nomeCampo, erros);
        }
        
        // Validar CEP
        if (field.isAnnotationPresent(ValidarCEP.class)) {
            ValidarCEP anotacao = field.getAnnotation(ValidarCEP.class);
            validarCEP(valor, anotacao, nomeCampo, erros);
        }
    }
    
    /**
     * Valida um método get
     */
    private static void validarMetodo(Method method, Object valor, List<ValidacaoException> erros) {
        // The reported name is the getter's name, for example "getCnpj", not a field name.
        String nomeCampo = method.getName();
        
        // Validar Obrigatorio
        if (method.isAnnotationPresent(Obrigatorio.class)) {
            Obrigatorio anotacao = method.getAnnotation(Obrigatorio.class);
            // Getters get only the required check; Tamanho, Formato and the document annotations
            // on methods are not read here.
            if (!anotacao.condicional()
                    && (valor == null || (valor instanceof String && ((String) valor).trim().isEmpty()))) {
                erros.add(new CampoObrigatorioException(
                    anotacao.mensagem(), anotacao.codigo(), nomeCampo));
            }
        }
    }
    
    /**
     * Valida tamanho de um campo
     */
    private static void validarTamanho(Object valor, Tamanho anotacao, String nomeCampo, List<ValidacaoException> erros) {
        // Size is measured on toString, so non-string values count their printed form. For
        // example, the number 123.45 has length 6.
        int tamanho = valor.toString().length();
        
        int min = anotacao.min();
        int max = anotacao.max();
        
        // Any valor other than -1 overrides min and max, and the error then reports valor as both
        // bounds. With valor = 8, "12345-678" has length 9 and fails.
        if (anotacao.valor() != -1) {
            // Tamanho exato
            if (tamanho != anotacao.valor()) {
                erros.add(new TamanhoInvalidoException(
                    anotacao.codigo(), nomeCampo, valor, anotacao.valor(), anotacao.valor(), tamanho));
            }
        } else if (tamanho < min || tamanho > max) {
            erros.add(new TamanhoInvalidoException(
                anotacao.codigo(), nomeCampo, valor, min, max, tamanho));
        }
    }
    
    /**
     * Valida formato de um campo
     */
    private static void validarFormato(Object valor, Formato anotacao, String nomeCampo, List<ValidacaoException> erros) {
        String str = valor.toString();
        String regex = anotacao.regex();
        
        // An explicit regex always wins over tipo.
        if (regex.isEmpty()) {
            // Usar regex predefinido baseado no tipo
            regex = obterRegexPorTipo(anotacao.tipo());
        }
        
        // Pattern.matches compiles the regex on each call and must match the whole string. An
        // empty regex, which PERSONALIZADO without regex, INSCRICAO_ESTADUAL and CODIGO_BARRAS
        // produce, skips the check.
        if (!regex.isEmpty() && !Pattern.matches(regex, str)) {
            erros.add(new FormatoInvalidoException(
                anotacao.codigo(), nomeCampo, valor, anotacao.tipo().name(), regex));
        }
    }
    
    /**
     * Obtém regex predefinido por tipo
     */
    private static String obterRegexPorTipo(Formato.TipoFormato tipo) {
        switch (tipo) {
            case NUMERICO:
                return "^\\d+$";
            case DECIMAL:
                return "^\\d+([.,]\\d+)?$";
            case DATA:
                // Only the shape of the date is tested; the month and day values are not
                // range-checked.
                return "^\\d{4}-\\d{2}-\\d{2}$";
            case HORA:
                return "^\\d{2}:\\d{2}:\\d{2}$";
            case EMAIL:
                return "^[\\w\\.-]+@[\\w\\.-]+\\.[a-zA-Z]{2,}$";
            case TELEFONE:
                // This accepts an optional two-digit area code in parentheses, then four or five
                // digits and four digits, with an optional space or hyphen between the groups.
                return "^\\(?\\d{2}\\)?[\\s\\-]?\\d{4,5}[\\s\\-]?\\d{4}$";
            case CEP:
                return "^\\d{5}-?\\d{3}$";
            case CNPJ:
                return "^\\d{2}\\.?\\d{3}\\.?\\d{3}/?\\d{4}-?\\d{2}$";
            case CPF:
                return "^\\d{3}\\.?\\d{3}\\.?\\d{3}-?\\d{2}$";
            case NCM:
                return "^\\d{8}$";
            case CFOP:
                return "^[1-7]\\d{3}$";
            // Types with no case here fall back to an empty pattern, which the caller treats as
            // nothing to check.
            default:
                return "";
        }
    }
    
    /**
     * Valida CNPJ
     */
    private static void validarCNPJ(Object valor, ValidarCNPJ anotacao, String nomeCampo, List<ValidacaoException> erros) {
        String cnpj = valor.toString();
        // With the default aceitarFormatacao true, the text goes to the validator unchanged;
        // CNPJValidator.validar strips non-digits itself before its length and check-digit tests.
        if (!anotacao.aceitarFormatacao()) {
            cnpj = cnpj.replaceAll("[^\\d]", "");
        }
        
        if (!CNPJValidator.validar(cnpj)) {
            // The error carries the original value, not the digit-only string.
            erros.add(new DocumentoInvalidoException(
                anotacao.codigo(), nomeCampo, valor, "CNPJ"));
        }
    }
    
    /**
     * Valida CPF
     */
    private static void validarCPF(Object valor, ValidarCPF anotacao, String nomeCampo, List<ValidacaoException> erros) {
        String cpf = valor.toString();
        if (!anotacao.aceitarFormatacao()) {
            cpf = cpf.replaceAll("[^\\d]", "");
        }
        
        // CPFValidator.validar checks 11 digits, rejects repeated digits, and recomputes both
        // check digits with weights 10 to 2 and 11 to 2.
        if (!CPFValidator.validar(cpf)) {
            erros.add(new DocumentoInvalidoException(
                anotacao.codigo(), nomeCampo, valor, "CPF"));
        }
    }
    
    /**
     * Valida CEP
     */
    private static void validarCEP(Object valor, ValidarCEP anotacao, String nomeCampo, List<ValidacaoException> erros) {
        String cep = valor.toString();
        if (!anotacao.aceitarFormatacao()) {
            cep = cep.replaceAll("[^\\d]", "");
        }
        
        // CEPValidator accepts 8 digits that are not all the same digit.
        if (!CEPValidator.validar(cep)) {
            // A bad CEP is reported as a format error, with "CEP válido" as the expected form, and
            // not as a document error.
            erros.add(new FormatoInvalidoException(
                anotacao.codigo(), nomeCampo, valor, "CEP válido"));
        }
    }
}
