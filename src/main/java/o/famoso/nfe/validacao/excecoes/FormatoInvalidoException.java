package o.famoso.nfe.validacao.excecoes;

/**
 * Exceção lançada quando um campo não atende ao formato/padrão esperado
 */
public class FormatoInvalidoException extends ValidacaoException {

	private String formatoEsperado;
	/**
	 * Set only by the constructor that takes a regex, and null otherwise.
	 */
	private String padrao;

	/**
	 * Cria exceção com mensagem simples
	 * 
	 * @param mensagem Mensagem de erro
	 */
	public FormatoInvalidoException(String mensagem) {
		super(mensagem);
	}

	/**
	 * Cria exceção para formato inválido
	 * 
	 * @param mensagem Mensagem de erro
	 * @param codigoCampo Código do campo da NFe
	 * @param nomeCampo Nome do campo (ex: "Data de Emissão")
	 * @param valorInvalido Valor que está em formato inválido
	 * @param formatoEsperado Formato esperado (ex: "yyyy-MM-dd")
	 */
	public FormatoInvalidoException(String mensagem, String codigoCampo, String nomeCampo,
			Object valorInvalido, String formatoEsperado) {
		// formatoEsperado is kept only in the field and does not appear in the message text.
		super(mensagem, codigoCampo, nomeCampo, valorInvalido);
		this.formatoEsperado = formatoEsperado;
	}

	/**
	 * Cria exceção com formato esperado
	 * 
	 * @param codigoCampo Código do campo
	 * @param nomeCampo Nome do campo
	 * @param valorInvalido Valor inválido
	 * @param formatoEsperado Formato esperado
	 */
	public FormatoInvalidoException(String codigoCampo, String nomeCampo,
			Object valorInvalido, String formatoEsperado) {
		// Example: "yyyy-MM-dd" gives "Formato inválido. Esperado: yyyy-MM-dd". getMessage then
		// appends code, name and value.
		super(String.format("Formato inválido. Esperado: %s", formatoEsperado),
				codigoCampo, nomeCampo, valorInvalido);
		this.formatoEsperado = formatoEsperado;
	}

	/**
	 * Cria exceção com padrão (regex)
	 * 
	 * @param codigoCampo Código do campo
	 * @param nomeCampo Nome do campo
	 * @param valorInvalido Valor inválido
	 * @param formatoEsperado Descrição do formato
	 * @param padrao Padrão (regex) esperado
	 */
	public FormatoInvalidoException(String codigoCampo, String nomeCampo,
			Object valorInvalido, String formatoEsperado, String padrao) {
		// Both five-argument constructors accept five String arguments, so such a call is
		// ambiguous and does not compile. Cast the third argument to Object to reach this one, or
		// the fourth to reach the other.
		super(String.format("Formato inválido. Esperado: %s (Padrão: %s)", formatoEsperado, padrao),
				codigoCampo, nomeCampo, valorInvalido);
		this.formatoEsperado = formatoEsperado;
		this.padrao = padrao;
	}

	/**
	 * Obtém o formato esperado
	 * 
	 * @return Descrição do formato esperado
	 */
	public String getFormatoEsperado() {
		return formatoEsperado;
	}

	/**
	 * Obtém o padrão (regex) esperado
	 * 
	 * @return Padrão regex ou null
	 */
	public String getPadrao() {
		return padrao;
	}
}
