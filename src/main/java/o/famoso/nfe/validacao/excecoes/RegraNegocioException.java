package o.famoso.nfe.validacao.excecoes;

/**
 * Exceção lançada quando uma regra de negócio é violada
 */
public class RegraNegocioException extends ValidacaoException {

	private String regra;
	private String contexto;

	/**
	 * Cria exceção com mensagem simples
	 * 
	 * @param mensagem Mensagem de erro
	 */
	public RegraNegocioException(String mensagem) {
		super(mensagem);
	}

	/**
	 * Cria exceção para violação de regra de negócio
	 * 
	 * @param mensagem Mensagem de erro
	 * @param regra Descrição da regra violada
	 * @param contexto Contexto onde a regra foi violada
	 */
	public RegraNegocioException(String mensagem, String regra, String contexto) {
		// Uses the message-only base constructor, so code, name and value stay null and only rule
		// and context are appended.
		super(mensagem);
		this.regra = regra;
		this.contexto = contexto;
	}

	/**
	 * Cria exceção completa com código e campo
	 * 
	 * @param mensagem Mensagem de erro
	 * @param codigoCampo Código do campo envolvido
	 * @param nomeCampo Nome do campo
	 * @param valorInvalido Valor que violou a regra
	 * @param regra Regra violada
	 * @param contexto Contexto da validação
	 */
	public RegraNegocioException(String mensagem, String codigoCampo, String nomeCampo,
			Object valorInvalido, String regra, String contexto) {
		super(mensagem, codigoCampo, nomeCampo, valorInvalido);
		this.regra = regra;
		this.contexto = contexto;
	}

	/**
	 * Obtém a regra de negócio que foi violada
	 * 
	 * @return Descrição da regra violada
	 */
	public String getRegra() {
		return regra;
	}

	/**
	 * Obtém o contexto onde a violação ocorreu
	 * 
	 * @return Contexto da validação
	 */
	public String getContexto() {
		return contexto;
	}

	/**
	 * {@inheritDoc}
	 * Inclui informações sobre a regra violada
	 */
	@Override
	public String getMessage() {
		// Starts from the base message, which already carries code, name and value, so rule and
		// context always come last. Example: message "M", code "C1", rule "R" and context "T" give
		// "M (Código: C1) - Regra: R - Contexto: T".
		StringBuilder msg = new StringBuilder(super.getMessage());
		// Null and empty are both skipped, so an empty rule adds nothing.
		if (regra != null && !regra.isEmpty()) {
			msg.append(" - Regra: ").append(regra);
		}
		if (contexto != null && !contexto.isEmpty()) {
			msg.append(" - Contexto: ").append(contexto);
		}
		return msg.toString();
	}
}
