package o.famoso.nfe.validacao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Anotação que marca um campo como obrigatório
 */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Obrigatorio {
    
    /**
     * Mensagem de erro personalizada
     * @return Mensagem de erro
     */
    String mensagem() default "Campo obrigatório não preenchido";
    
    /**
     * Código único do erro
     * @return Código do erro
     */
    String codigo() default "";
    
    /**
     * Indica se o campo é obrigatório apenas em determinadas condições
     * @return true se obrigatório apenas em condições específicas
     */
    boolean condicional() default false;
}
