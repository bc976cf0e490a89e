package o.famoso.nfe.validacao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Anotação que define o formato esperado de um campo
 */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Formato {
    
    /**
     * Expressão regular para validação do formato
     * @return Regex de validação
     */
    String regex() default "";
    
    /**
     * Tipo de formato predefinido
     * @return Tipo de formato
     */
    TipoFormato tipo() default TipoFormato.PERSONALIZADO;
    
    /**
     * Mensagem de erro personalizada
     * @return Mensagem de erro
     */
    String mensagem() default "Formato inválido";
    
    /**
     * Código único do erro
     * @return Código do erro
     */
    String codigo() default "";
    
    /**
     * Enum com tipos de formato predefinidos
     */
    enum TipoFormato {
        /**
         * PERSONALIZADO, INSCRICAO_ESTADUAL and CODIGO_BARRAS have no built-in pattern in
         * ValidadorCampos. Fields of these types are checked only when regex is given; otherwise
         * no format error is raised.
         */
        PERSONALIZADO,
        NUMERICO,
        DECIMAL,
        DATA,
        HORA,
        EMAIL,
        TELEFONE,
        CEP,
        CNPJ,
        CPF,
        INSCRICAO_ESTADUAL,
        NCM,
        CFOP,
        CODIGO_BARRAS
    }
}
