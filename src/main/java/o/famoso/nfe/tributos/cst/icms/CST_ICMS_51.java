/*
 * Holds four optional ICMS values plus an optional exemption amount and reason, and getTX2 emits
 * whichever are set as key=value lines in a fixed order. No field is mandatory: each is unset at
 * -1 and tested by its own tem* method, so an object with nothing set renders as an empty string.
 */
package o.famoso.nfe.tributos.cst.icms;

import o.famoso.nfe.utils.Utils;

public class CST_ICMS_51 implements CST_ICMS_Interface {

	/**
	 * All values use -1 as unset; setting a negative number has the same effect as never setting
	 * it, while 0 is written.
	 */
	private double valorICMSOperacao = -1;
	private double percentualDiferimento = -1;
	private double valorICMSDiferido = -1;
	private double valorICMS = -1;

	private double valorDesoneracaoICMS = -1;
	private String motivoDesoneracaoICMS;

	@Override
	public String getTX2() {
		StringBuilder sb = new StringBuilder();
		if (temValorICMSOperacao()) {
			sb.append("vICMSOp_N13a=").append(Utils.formatDecimais(getValorICMSOperacao(), 2));
		}
		// Each later field prepends "\n" only when something was already written, so the output
		// never starts with a newline: with only pDif and vICMS set it is
		// "pDif_N13b=...\nvICMS_N17=...".
		if (temPercentualDiferimento()) {
			if (sb.length() > 0) {
				sb.append("\n");
			}
			// The percentage is passed to formatDecimais with precision 4, while the amounts use
			// 2.
			sb.append("pDif_N13b=").append(Utils.formatDecimais(getPercentualDiferimento(), 4));
		}
		if (temValorICMSDiferido()) {
			if (sb.length() > 0) {
				sb.append("\n");
			}
			sb.append("vICMSDif_N13c=").append(Utils.formatDecimais(getValorICMSDiferido(), 2));
		}
		if (temValorICMS()) {
			if (sb.length() > 0) {
				sb.append("\n");
			}
			sb.append("vICMS_N17=").append(Utils.formatDecimais(getValorICMS(), 2));
		}
		if (temValorDesoneracaoICMS()) {
			if (sb.length() > 0) {
				sb.append("\n");
			}
			sb.append("vICMSDeson_N17a=").append(Utils.formatDecimais(getValorDesoneracaoICMS(), 2));
			// No length check is needed here because the exemption amount was just appended; the
			// reason is skipped whenever the amount is unset, even if a reason was given.
			if (temMotivoDesoneracaoICMS()) {
				sb.append("\n").append("motDesICMS_N17b=").append(getMotivoDesoneracaoICMS());
			}
		}
		return sb.toString();
	}

	public boolean temValorICMSOperacao() {
		return valorICMSOperacao >= 0;
	}

	public boolean temPercentualDiferimento() {
		return percentualDiferimento >= 0;
	}

	public boolean temValorICMSDiferido() {
		return valorICMSDiferido >= 0;
	}
	
	public boolean temValorICMS() {
		return valorICMS >= 0;
	}

	public boolean temValorDesoneracaoICMS() {
		return valorDesoneracaoICMS >= 0;
	}

	public boolean temMotivoDesoneracaoICMS() {
		return motivoDesoneracaoICMS != null && !motivoDesoneracaoICMS.trim().isEmpty();
	}

	public void setValorICMSOperacao(double valorICMSOperacao) {
		this.valorICMSOperacao = valorICMSOperacao;
	}

	public void setPercentualDiferimento(double percentualDiferimento) {
		this.percentualDiferimento = percentualDiferimento;
	}

	public void setValorICMSDiferido(double valorICMSDiferido) {
		this.valorICMSDiferido = valorICMSDiferido;
	}

	public void setValorICMS(double valorICMS) {
		this.valorICMS = valorICMS;
	}

	public void setValorDesoneracaoICMS(double valorDesoneracaoICMS) {
		this.valorDesoneracaoICMS = valorDesoneracaoICMS;
	}

	public void setMotivoDesoneracaoICMS(String motivoDesoneracaoICMS) {
		this.motivoDesoneracaoICMS = motivoDesoneracaoICMS;
	}

	public double getValorICMSOperacao() {
		return valorICMSOperacao;
	}

	public double getPercentualDiferimento() {
		return percentualDiferimento;
	}

	public double getValorICMSDiferido() {
		return valorICMSDiferido;
	}

	public double getValorICMS() {
		return valorICMS;
	}

	public double getValorDesoneracaoICMS() {
		return valorDesoneracaoICMS;
	}

	public String getMotivoDesoneracaoICMS() {
		return motivoDesoneracaoICMS;
	}
}
