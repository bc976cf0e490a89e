package o.famoso.nfe.validacao.excecoes;

/**
 * Exceção lançada quando um documento (CPF/CNPJ) é inválido
 */
public class DocumentoInvalidoException extends ValidacaoException {

	/**
	 * Not included by getMessage; it is read only through getTipoDocumento. It stays null when
	 * only a message is given.
	 */
	private String tipoDocumento;

	/**
	 * Cria exceção com mensagem simples
	 * 
	 * @param mensagem Mensagem de erro
	 */
	public DocumentoInvalidoException(String mensagem) {
		super(mensagem);
	}

	/**
	 * Cria exceção para documento inválido
	 * 
	 * @param mensagem Mensagem de erro
	 * @param codigoCampo Código do campo da NFe
	 * @param nomeCampo Nome do campo (ex: "CPF do Remetente")
	 * @param valorInvalido Documento inválido
	 * @param tipoDocumento Tipo (CPF, CNPJ)
	 */
	public DocumentoInvalidoException(String mensagem, String codigoCampo, String nomeCampo,
			Object valorInvalido, String tipoDocumento) {
		// The caller's message is used as is; tipoDocumento is kept only in the field.
		super(mensagem, codigoCampo, nomeCampo, valorInvalido);
		this.tipoDocumento = tipoDocumento;
	}

	/**
	 * Cria exceção para tipo de documento específico
	 * 
	 * @param codigoCampo Código do campo
	 * @param nomeCampo Nome do campo
	 * @param valorInvalido Documento inválido
	 * @param tipoDocumento Tipo (CPF, CNPJ)
	 */
	public DocumentoInvalidoException(String codigoCampo, String nomeCampo,
			Object valorInvalido, String tipoDocumento) {
		// The message comes from tipoDocumento: "CPF" gives "CPF inválido", and null gives "null
		// inválido".
		super(String.format("%s inválido", tipoDocumento), codigoCampo, nomeCampo, valorInvalido);
		this.tipoDocumento = tipoDocumento;
	}

	/**
	 * Obtém o tipo de documento inválido
	 * 
	 * @return Tipo de documento (CPF, CNPJ, etc.)
	 */
	public String getTipoDocumento() {
		return tipoDocumento;
	}
}
