package o.famoso.nfe.validacao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Anotação que valida um CPF
 */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ValidarCPF {
    
    /**
     * Mensagem de erro personalizada
     * @return Mensagem de erro
     */
    String mensagem() default "CPF inválido";
    
    /**
     * Código único do erro
     * @return Código do erro
     */
    String codigo() default "";
    
    /**
     * Aceita formatação (XXX.XXX.XXX-XX)
     * @return true se aceita formatação
     */
    boolean aceitarFormatacao() default true;
}
