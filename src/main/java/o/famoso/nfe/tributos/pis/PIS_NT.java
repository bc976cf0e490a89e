package o.famoso.nfe.tributos.pis;

/**
 * Non-taxed PIS group: only the CST is written, and it must be one of 04 to 09.
 */
public class PIS_NT {

	private CST_PIS cst;  // Deve ser CST04 a CST09

	public PIS_NT() {

	}

	public PIS_NT(CST_PIS cst) {
		this.cst = cst;
	}

	// ============== Geração do grupo TX2 ============== //

	/**
	 * Gera o grupo TX2 como String no formato key=value\n
	 * Campos: CST_Q02
	 */
	public String getTX2() {
		if (!validarCamposObrigatorios()) {
			return gerarErroValidacao();
		}

		StringBuilder sb = new StringBuilder();
		sb.append("CST_Q02=").append(getCst().getCodigo());

		return sb.toString();
	}

	// ============== Validações ============== //

	private boolean validarCamposObrigatorios() {
		// A CST that is set but outside 04 to 09 also fails, and getTX2 then returns the error
		// text.
		return temCst() && getCst().isNaoTributado();
	}

	private String gerarErroValidacao() {
		StringBuilder erro = new StringBuilder("Erro, falta preencher:\n");
		if (!temCst()) {
			erro.append("CST, ");
		} else if (!getCst().isNaoTributado()) {
			erro.append("CST deve ser não tributado (04-09), ");
		}

		String msg = erro.toString();
		if (msg.endsWith(", ")) {
			msg = msg.substring(0, msg.length() - 2);
		}
		return msg;
	}

	public boolean temCst() {
		return cst != null;
	}

	// ============== Getters e Setters ============== //

	public CST_PIS getCst() {
		return cst;
	}

	public void setCst(CST_PIS cst) {
		this.cst = cst;
	}

}
