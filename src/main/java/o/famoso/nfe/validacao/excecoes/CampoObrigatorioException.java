package o.famoso.nfe.validacao.excecoes;

/**
 * Exceção lançada quando um campo obrigatório não é preenchido
 */
public class CampoObrigatorioException extends ValidacaoException {

	/**
	 * Cria exceção com mensagem simples
	 * 
	 * @param mensagem Mensagem de erro
	 */
	public CampoObrigatorioException(String mensagem) {
		super(mensagem);
	}

	/**
	 * Cria exceção para campo obrigatório não preenchido
	 * 
	 * @param mensagem Mensagem de erro
	 * @param codigoCampo Código do campo da NFe (ex: "B02")
	 * @param nomeCampo Nome do campo (ex: "Número da NFe")
	 */
	public CampoObrigatorioException(String mensagem, String codigoCampo, String nomeCampo) {
		// Passes null as the value, so getMessage adds no value part.
		super(mensagem, codigoCampo, nomeCampo, null);
	}

	/**
	 * Cria exceção específica para campo obrigatório ausente
	 * 
	 * @param codigoCampo Código do campo da NFe
	 * @param nomeCampo Nome do campo
	 */
	public CampoObrigatorioException(String codigoCampo, String nomeCampo) {
		// Two strings select this overload, so the first is the field code, not a message, and the
		// text is fixed. Example: "Campo obrigatório não preenchido (Código: B02) - Campo: Número
		// da NFe".
		super("Campo obrigatório não preenchido", codigoCampo, nomeCampo, null);
	}
}
