/*
 * Writes three mandatory retained-ST values and an optional exemption amount and reason as
 * key=value lines. getTX2 first runs validarCamposObrigatorios; if any of the three is unset it
 * returns the gerarErroValidacao message instead of TX2 text, otherwise it appends the three fixed
 * lines and then the exemption lines when present.
 */
package o.famoso.nfe.tributos.cst.icms;

import o.famoso.nfe.utils.Utils;

public class CST_ICMS_61 implements CST_ICMS_Interface {

	/**
	 * -1 marks unset for all four numbers; getTX2 refuses to render until the first three are >=
	 * 0.
	 */
	private double valorBaseCalculoSTRetido = -1;
	private double aliquotaConsumidorFinal = -1;
	private double valorICMSSTRetido = -1;

	private double valorDesoneracaoICMS = -1;
	private String motivoDesoneracaoICMS;

	@Override
	public String getTX2() {
		if (!validarCamposObrigatorios()) {
			return gerarErroValidacao();
		}


		StringBuilder sb = new StringBuilder();
		// The mandatory lines are written in fixed order with no length checks, since validation
		// guaranteed all three; pST uses precision 4, the amounts 2.
		sb.append("vBCSTRet_N26=")
				.append(Utils.formatDecimais(getValorBaseCalculoSTRetido(), 2));
		sb.append("\npST_N26a=")
				.append(Utils.formatDecimais(getAliquotaConsumidorFinal(), 4));
		sb.append("\nvICMSSTRet_N27=")
				.append(Utils.formatDecimais(getValorICMSSTRetido(), 2));

		// Exemption lines always start with "\n" because the mandatory lines precede them; a
		// reason is written only together with an amount, and a blank reason is dropped.
		if (temValorDesoneracaoICMS()) {
			sb.append("\nvICMSDeson_N17a=").append(
					Utils.formatDecimais(getValorDesoneracaoICMS(), 2));
			if (temMotivoDesoneracaoICMS()) {
				sb.append("\nmotDesICMS_N17b=").append(
						getMotivoDesoneracaoICMS());
			}
		}

		return sb.toString();
	}

	// validações
	private boolean validarCamposObrigatorios() {
		return temValorBaseCalculoSTRetido() && temAliquotaConsumidorFinal()
				&& temValorICMSSTRetido();
	}

	private String gerarErroValidacao() {
		StringBuilder sb = new StringBuilder();
		sb.append("Erro, falta preencher:\n");

		if (!temValorBaseCalculoSTRetido()) {
			sb.append("Valor Base Cálculo ST Retido, ");
		}
		if (!temAliquotaConsumidorFinal()) {
			sb.append("Alíquota Consumidor Final, ");
		}
		if (!temValorICMSSTRetido()) {
			sb.append("Valor ICMS ST Retido, ");
		}
		String mensagem = sb.toString();
		// The trailing ", " is removed: with only the rate missing the result is "Erro, falta
		// preencher:\nAlíquota Consumidor Final".
		if (mensagem.endsWith(", ")) {
			mensagem = mensagem.substring(0, mensagem.length() - 2);
		}
		return mensagem;
	}

	public boolean temValorBaseCalculoSTRetido() {
		return valorBaseCalculoSTRetido >= 0;
	}

	public boolean temAliquotaConsumidorFinal() {
		return aliquotaConsumidorFinal >= 0;
	}

	public boolean temValorICMSSTRetido() {
		return valorICMSSTRetido >= 0;
	}

	public boolean temValorDesoneracaoICMS() {
		return valorDesoneracaoICMS >= 0;
	}

	public boolean temMotivoDesoneracaoICMS() {
		return motivoDesoneracaoICMS != null
				&& !motivoDesoneracaoICMS.trim().isEmpty();
	}

	public void setValorBaseCalculoSTRetido(double valorBaseCalculoSTRetido) {
		this.valorBaseCalculoSTRetido = valorBaseCalculoSTRetido;
	}

	public void setAliquotaConsumidorFinal(double aliquotaConsumidorFinal) {
		this.aliquotaConsumidorFinal = aliquotaConsumidorFinal;
	}

	public void setValorICMSSTRetido(double valorICMSSTRetido) {
		this.valorICMSSTRetido = valorICMSSTRetido;
	}

	public void setValorDesoneracaoICMS(double valorDesoneracaoICMS) {
		this.valorDesoneracaoICMS = valorDesoneracaoICMS;
	}

	public void setMotivoDesoneracaoICMS(String motivoDesoneracaoICMS) {
		this.motivoDesoneracaoICMS = motivoDesoneracaoICMS;
	}

	public double getValorBaseCalculoSTRetido() {
		return valorBaseCalculoSTRetido;
	}

	public double getAliquotaConsumidorFinal() {
		return aliquotaConsumidorFinal;
	}

	public double getValorICMSSTRetido() {
		return valorICMSSTRetido;
	}

	public double getValorDesoneracaoICMS() {
		return valorDesoneracaoICMS;
	}

	public String getMotivoDesoneracaoICMS() {
		return motivoDesoneracaoICMS;
	}
}
