/*
 * Drives ValidadorCampos.validar over an annotated record and compares the exact list of
 * exceptions it returns. Each error is rendered as "SimpleName: message" and sorted, so the result
 * does not depend on the order in which fields and getters are visited. One record satisfies every
 * annotation, a second breaks each one, and a null object yields an error instead of an exception.
 */
package o.famoso.nfe.validacao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import o.famoso.nfe.validacao.excecoes.CampoObrigatorioException;
import o.famoso.nfe.validacao.excecoes.DocumentoInvalidoException;
import o.famoso.nfe.validacao.excecoes.FormatoInvalidoException;
import o.famoso.nfe.validacao.excecoes.TamanhoInvalidoException;
import o.famoso.nfe.validacao.excecoes.ValidacaoException;

class ValidadorCamposTest {

    /**
     * Mixes annotated fields with one annotated getter, so the tests cover both places the
     * validator reads annotations from.
     */
    static class Registro {
        @Obrigatorio(codigo = "A01", mensagem = "Nome é obrigatório")
        @Tamanho(min = 2, max = 5, codigo = "A01")
        String nome;

        @Formato(tipo = Formato.TipoFormato.NUMERICO, codigo = "A02")
        String numero;

        @Tamanho(valor = 3, codigo = "A03")
        @Formato(regex = "[A-Z]+", codigo = "A03")
        String sigla;

        @ValidarCNPJ(codigo = "A04")
        String cnpj;

        @ValidarCPF(codigo = "A05")
        String cpf;

        @ValidarCEP(codigo = "A06")
        String cep;

        /**
         * condicional stays null in both tests and is never reported, so a conditional Obrigatorio
         * does not fire by itself.
         */
        @Obrigatorio(codigo = "A07", condicional = true)
        String condicional;

        String complemento;

        /**
         * The validator reads this getter's value, and the error names the method, getComplemento,
         * as the field.
         */
        @Obrigatorio(codigo = "A08", mensagem = "Complemento é obrigatório")
        public String getComplemento() {
            return complemento;
        }

        /**
         * Throws if invoked; since it carries no annotation, the tests expect the validator to
         * leave it uncalled.
         */
        public String getOutro() {
            throw new IllegalStateException("não deveria ser chamado");
        }
    }

    private static List<String> erros(Registro registro) {
        // Sorting puts the expected list in alphabetical order of class name and then message, not
        // in field order.
        return ValidadorCampos.validar(registro).stream()
                .map(e -> e.getClass().getSimpleName() + ": " + e.getMessage()).sorted().collect(Collectors.toList());
    }

    @Test
    void registroValidoNaoTemErros() {
        Registro registro = new Registro();
        registro.nome = "Ana";
        registro.numero = "123";
        registro.sigla = "ABC";
        registro.cnpj = "11.222.333/0001-81";
        registro.cpf = "529.982.247-25";
        registro.cep = "01310-100";
        registro.complemento = "Sala";
        assertEquals(List.of(), erros(registro));
    }

    @Test
    void cadaAnotacaoGeraSeuErro() {
        Registro registro = new Registro();
        // A single space counts as missing for Obrigatorio yet has length 1 for Tamanho, so nome
        // gets both errors, and that message ends in "Valor: " followed by the space.
        registro.nome = " ";
        registro.numero = "12a";
        registro.sigla = "ab";
        // The CNPJ and CPF differ from the valid ones above only in their last digit, and the CEP
        // is all zeros, so these errors come from the checks rather than from the length.
        registro.cnpj = "11222333000180";
        registro.cpf = "52998224724";
        registro.cep = "00000000";
        // complemento is left null, so the getter's Obrigatorio reports A08, and "ab" breaks both
        // the exact length 3 (shown as 3-3) and the [A-Z]+ regex of sigla, giving two A03 errors.
        assertEquals(List.of(
                CampoObrigatorioException.class.getSimpleName() + ": Complemento é obrigatório (Código: A08) - Campo: getComplemento",
                CampoObrigatorioException.class.getSimpleName() + ": Nome é obrigatório (Código: A01) - Campo: nome",
                DocumentoInvalidoException.class.getSimpleName() + ": CNPJ inválido (Código: A04) - Campo: cnpj - Valor: 11222333000180",
                DocumentoInvalidoException.class.getSimpleName() + ": CPF inválido (Código: A05) - Campo: cpf - Valor: 52998224724",
                FormatoInvalidoException.class.getSimpleName() + ": Formato inválido. Esperado: CEP válido (Código: A06) - Campo: cep - Valor: 00000000",
                FormatoInvalidoException.class.getSimpleName() + ": Formato inválido. Esperado: NUMERICO (Padrão: ^\\d+$) (Código: A02) - Campo: numero - Valor: 12a",
                FormatoInvalidoException.class.getSimpleName() + ": Formato inválido. Esperado: PERSONALIZADO (Padrão: [A-Z]+) (Código: A03) - Campo: sigla - Valor: ab",
                TamanhoInvalidoException.class.getSimpleName() + ": Tamanho inválido. Esperado: 2-5 caracteres, encontrado: 1 (Código: A01) - Campo: nome - Valor:  ",
                TamanhoInvalidoException.class.getSimpleName() + ": Tamanho inválido. Esperado: 3-3 caracteres, encontrado: 2 (Código: A03) - Campo: sigla - Valor: ab"),
                erros(registro));
    }

    @Test
    void objetoNulo() {
        // A null argument returns a list instead of throwing, and its first entry reports the null
        // object.
        List<ValidacaoException> erros = ValidadorCampos.validar(null);
        assertEquals("Objeto é nulo", erros.get(0).getMessage());
    }
}
