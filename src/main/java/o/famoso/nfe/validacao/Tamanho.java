package o.famoso.nfe.validacao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Anotação que define o tamanho mínimo e máximo de um campo
 */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Tamanho {
    
    /**
     * Tamanho mínimo
     * @return Tamanho mínimo
     */
    int min() default 0;
    
    /**
     * Tamanho máximo
     * @return Tamanho máximo
     */
    int max() default Integer.MAX_VALUE;
    
    /**
     * Tamanho exato (-1 para usar min e max)
     * @return Tamanho exato
     */
    int valor() default -1;
    
    /**
     * Mensagem de erro personalizada
     * @return Mensagem de erro
     */
    String mensagem() default "Tamanho inválido";
    
    /**
     * Código único do erro
     * @return Código do erro
     */
    String codigo() default "";
}
