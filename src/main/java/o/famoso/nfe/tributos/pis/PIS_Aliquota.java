package o.famoso.nfe.tributos.pis;

import o.famoso.nfe.utils.Utils;

/**
 * A value of -1 marks a field as not yet set, and the tem* checks treat any negative value as
 * missing. Zero counts as filled.
 */
public class PIS_Aliquota {

	private CST_PIS cst;         // Ex.: CST01, CST02...
	private double baseCalculo = -1;
	private double aliquota = -1;      // Em % (ex.: 1.65)
	private double valor = -1;         // Valor do PIS

	public PIS_Aliquota() {

	}

	public PIS_Aliquota(CST_PIS cst) {
		this.cst = cst;
	}

	public PIS_Aliquota(CST_PIS cst, double baseCalculo, double aliquota, double valor) {
		this.cst = cst;
		this.baseCalculo = baseCalculo;
		this.aliquota = aliquota;
		this.valor = valor;
	}

	// ============== Geração do grupo TX2 ============== //

	/**
	 * Gera o grupo TX2 como String no formato key=value, separados por \n.
	 * Ordem dos campos: CST_Q02, vBC_Q02, pPIS_Q03, vPIS_Q04
	 */
	public String getTX2() {
		// If any field is missing, the error text is returned in place of the group, so callers
		// get a String either way.
		if (!validarCamposObrigatorios()) {
			return gerarErroValidacao();
		}

		StringBuilder sb = new StringBuilder();
		sb.append("CST_Q02=").append(getCst().getCodigo());
		sb.append("\nvBC_Q02=").append(Utils.formatDecimais(getBaseCalculo(), 2));
		// The rate is written with 4 decimals and the amounts with 2, e.g. 1.65 becomes "1.6500".
		sb.append("\npPIS_Q03=").append(Utils.formatDecimais(getAliquota(), 4));
		sb.append("\nvPIS_Q04=").append(Utils.formatDecimais(getValor(), 2));

		return sb.toString();
	}

	// ============== Métodos de cálculo ============== //

	/**
	 * Calcula o valor do PIS com base na base de cálculo e alíquota
	 */
	public double calcularValor() {
		if (temBaseCalculo() && temAliquota()) {
			// The rate is a percentage: a base of 1000.00 at 1.65 gives 16.5. When a field is
			// missing the result is 0.0, which is not negative, so storing it makes temValor true.
			return (baseCalculo * aliquota) / 100;
		}
		return 0.0;
	}

	/**
	 * Atualiza o valor com base no cálculo interno
	 */
	public void atualizarValor() {
		// valor is not kept in step by the setters, so call this after changing the base or the
		// rate.
		this.valor = calcularValor();
	}

	// ============== Validações ============== //

	private boolean validarCamposObrigatorios() {
		return temCst()
				&& temBaseCalculo()
				&& temAliquota()
				&& temValor();
	}

	private String gerarErroValidacao() {
		StringBuilder erro = new StringBuilder("Erro, falta preencher:\n");
		if (!temCst()) {
			erro.append("CST, ");
		}
		if (!temBaseCalculo()) {
			erro.append("Base de Cálculo, ");
		}
		if (!temAliquota()) {
			erro.append("Alíquota, ");
		}
		if (!temValor()) {
			erro.append("Valor, ");
		}

		String msg = erro.toString();
		// Drops the separator after the last missing field name.
		if (msg.endsWith(", ")) {
			msg = msg.substring(0, msg.length() - 2);
		}
		return msg;
	}

	public boolean temCst() {
		return cst != null;
	}

	public boolean temBaseCalculo() {
		return baseCalculo >= 0;
	}

	public boolean temAliquota() {
		return aliquota >= 0;
	}

	public boolean temValor() {
		return valor >= 0;
	}

	// ============== Getters e Setters ============== //

	public CST_PIS getCst() {
		return cst;
	}

	public void setCst(CST_PIS cst) {
		this.cst = cst;
	}

	public double getBaseCalculo() {
		return baseCalculo;
	}

	public void setBaseCalculo(double baseCalculo) {
		this.baseCalculo = baseCalculo;
	}

	public double getAliquota() {
		return aliquota;
	}

	public void setAliquota(double aliquota) {
		this.aliquota = aliquota;
	}

	public double getValor() {
		return valor;
	}

	public void setValor(double valor) {
		this.valor = valor;
	}

}
