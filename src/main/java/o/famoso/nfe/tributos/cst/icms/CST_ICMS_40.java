/*
 * Stores an optional ICMS exemption amount and reason and renders them in getTX2 as
 * newline-separated key=value lines, returning an empty string when no amount is set.
 */
package o.famoso.nfe.tributos.cst.icms;

import o.famoso.nfe.utils.Utils;

public class CST_ICMS_40 implements CST_ICMS_Interface {

	/**
	 * -1 means unset; any value >= 0, including 0, is written, while negative values are skipped.
	 */
	private double valorDesoneracaoICMS = -1;
	private String motivoDesoneracaoICMS;

	@Override
	public String getTX2() {
		StringBuilder sb = new StringBuilder();
		if (temValorDesoneracaoICMS()) {
			sb.append("vICMSDeson_N17a=").append(Utils.formatarSemExpoente(getValorDesoneracaoICMS()));
			// A reason without an amount is never written, and a blank reason counts as absent.
			if (temMotivoDesoneracaoICMS()) {
				if (sb.length() > 0) {
					sb.append("\n");
				}
				sb.append("motDesICMS_N17b=").append(getMotivoDesoneracaoICMS());
			}
		}
		return sb.toString();
	}

	public boolean temValorDesoneracaoICMS() {
		return valorDesoneracaoICMS >= 0;
	}

	public boolean temMotivoDesoneracaoICMS() {
		return motivoDesoneracaoICMS != null && !motivoDesoneracaoICMS.trim().isEmpty();
	}
	
	public void setValorDesoneracaoICMS(double valorDesoneracaoICMS) {
		this.valorDesoneracaoICMS = valorDesoneracaoICMS;
	}

	public void setMotivoDesoneracaoICMS(String motivoDesoneracaoICMS) {
		this.motivoDesoneracaoICMS = motivoDesoneracaoICMS;
	}
	
	public double getValorDesoneracaoICMS() {
		return valorDesoneracaoICMS;
	}

	public String getMotivoDesoneracaoICMS() {
		return motivoDesoneracaoICMS;
	}
}
