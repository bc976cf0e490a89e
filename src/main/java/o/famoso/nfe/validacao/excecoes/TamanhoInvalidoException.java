package o.famoso.nfe.validacao.excecoes;

/**
 * Exceção lançada quando o tamanho de um campo é inválido
 */
public class TamanhoInvalidoException extends ValidacaoException {

	/**
	 * These ints default to 0 when only a message is given, so 0 cannot tell an unset limit from a
	 * real one.
	 */
	private int tamanhoMinimo;
	private int tamanhoMaximo;
	private int tamanhoAtual;

	/**
	 * Cria exceção com mensagem simples
	 * 
	 * @param mensagem Mensagem de erro
	 */
	public TamanhoInvalidoException(String mensagem) {
		super(mensagem);
	}

	/**
	 * Cria exceção para tamanho inválido
	 * 
	 * @param mensagem Mensagem de erro
	 * @param codigoCampo Código do campo da NFe
	 * @param nomeCampo Nome do campo (ex: "CPF")
	 * @param valorInvalido Valor com tamanho inválido
	 * @param tamanhoMinimo Tamanho mínimo esperado
	 * @param tamanhoMaximo Tamanho máximo esperado
	 * @param tamanhoAtual Tamanho atual do valor
	 */
	public TamanhoInvalidoException(String mensagem, String codigoCampo, String nomeCampo,
			Object valorInvalido, int tamanhoMinimo, int tamanhoMaximo, int tamanhoAtual) {
		// With an explicit message the sizes are stored but not added to the text. getMessage
		// appends only code, name and value.
		super(mensagem, codigoCampo, nomeCampo, valorInvalido);
		this.tamanhoMinimo = tamanhoMinimo;
		this.tamanhoMaximo = tamanhoMaximo;
		this.tamanhoAtual = tamanhoAtual;
	}

	/**
	 * Cria exceção com limites de tamanho
	 * 
	 * @param codigoCampo Código do campo
	 * @param nomeCampo Nome do campo
	 * @param valorInvalido Valor inválido
	 * @param tamanhoMinimo Tamanho mínimo
	 * @param tamanhoMaximo Tamanho máximo
	 * @param tamanhoAtual Tamanho atual
	 */
	public TamanhoInvalidoException(String codigoCampo, String nomeCampo,
			Object valorInvalido, int tamanhoMinimo, int tamanhoMaximo, int tamanhoAtual) {
		// Example: limits 11 and 14 with 12 found give "Tamanho inválido. Esperado: 11-14
		// caracteres, encontrado: 12". The limits are not checked against each other or against
		// the current size.
		super(String.format("Tamanho inválido. Esperado: %d-%d caracteres, encontrado: %d",
				tamanhoMinimo, tamanhoMaximo, tamanhoAtual), codigoCampo, nomeCampo, valorInvalido);
		this.tamanhoMinimo = tamanhoMinimo;
		this.tamanhoMaximo = tamanhoMaximo;
		this.tamanhoAtual = tamanhoAtual;
	}

	/**
	 * Obtém o tamanho mínimo esperado
	 * 
	 * @return Tamanho mínimo
	 */
	public int getTamanhoMinimo() {
		return tamanhoMinimo;
	}

	/**
	 * Obtém o tamanho máximo esperado
	 * 
	 * @return Tamanho máximo
	 */
	public int getTamanhoMaximo() {
		return tamanhoMaximo;
	}

	/**
	 * Obtém o tamanho atual do valor
	 * 
	 * @return Tamanho atual
	 */
	public int getTamanhoAtual() {
		return tamanhoAtual;
	}
}
