package o.famoso.nfe.validacao.excecoes;

/**
 * Exceção base para validações de NFe
 * 
 * Representa erros de validação encontrados durante o processamento
 * dos dados da Nota Fiscal Eletrônica.
 * 
 * RESPONSABILIDADES:
 * - Classe base para todas as exceções de validação
 * - Propaga mensagem e causa original
 * - Identifica o campo que falhou na validação
 */
public class ValidacaoException extends Exception {

	private String codigoCampo;
	private String nomeCampo;
	private Object valorInvalido;

	/**
	 * Cria exceção com mensagem simples
	 * 
	 * @param mensagem Mensagem descrevendo o erro
	 */
	public ValidacaoException(String mensagem) {
		super(mensagem);
	}

	/**
	 * Cria exceção com mensagem e causa
	 * 
	 * @param mensagem Mensagem descrevendo o erro
	 * @param causa Exceção original (causa do erro)
	 */
	public ValidacaoException(String mensagem, Throwable causa) {
		// Leaves code, name and value null, so getMessage returns only the message. The cause is
		// kept for getCause.
		super(mensagem, causa);
	}

	/**
	 * Cria exceção completa com todas as informações
	 * 
	 * @param mensagem Mensagem descrevendo o erro
	 * @param codigoCampo Código do campo da NFe (ex: "C04", "B02")
	 * @param nomeCampo Nome do campo (ex: "CPF do Remetente")
	 * @param valorInvalido Valor que causou o erro
	 */
	public ValidacaoException(String mensagem, String codigoCampo, String nomeCampo, Object valorInvalido) {
		// The message is stored as given; code, name and value reach the text only through
		// getMessage.
		super(mensagem);
		this.codigoCampo = codigoCampo;
		this.nomeCampo = nomeCampo;
		this.valorInvalido = valorInvalido;
	}

	/**
	 * Obtém o código do campo que causou o erro
	 * 
	 * @return Código do campo da NFe (ex: "C04") ou null
	 */
	public String getCodigoCampo() {
		return codigoCampo;
	}

	/**
	 * Obtém o nome do campo que causou o erro
	 * 
	 * @return Nome do campo ou null
	 */
	public String getNomeCampo() {
		return nomeCampo;
	}

	/**
	 * Obtém o valor que causou a falha
	 * 
	 * @return Valor inválido ou null
	 */
	public Object getValorInvalido() {
		return valorInvalido;
	}

	/**
	 * {@inheritDoc}
	 * Inclui informações adicionais sobre o campo
	 */
	@Override
	public String getMessage() {
		// The suffix is built on every call and never stored. Example: "Erro (Código: C04) -
		// Campo: CPF do Remetente - Valor: 123". The message must be non-null, since the
		// StringBuilder starts from it.
		StringBuilder msg = new StringBuilder(super.getMessage());
		if (codigoCampo != null && !codigoCampo.isEmpty()) {
			msg.append(" (Código: ").append(codigoCampo).append(")");
		}
		if (nomeCampo != null && !nomeCampo.isEmpty()) {
			msg.append(" - Campo: ").append(nomeCampo);
		}
		// Only null is skipped here, so an empty value still adds " - Valor: " with nothing after
		// it. The value's toString is taken when getMessage runs.
		if (valorInvalido != null) {
			msg.append(" - Valor: ").append(valorInvalido);
		}
		return msg.toString();
	}
}
