/*
 * Carries an optional exemption amount and reason for this ICMS case; getTX2 writes the amount
 * line, then the reason line when both are present, and an empty string otherwise.
 */
package o.famoso.nfe.tributos.cst.icms;

import o.famoso.nfe.utils.Utils;

public class CST_ICMS_50 implements CST_ICMS_Interface {

	/**
	 * -1 is the unset marker: temValorDesoneracaoICMS accepts any value >= 0, so a negative input
	 * is left out of the output.
	 */
	private double valorDesoneracaoICMS = -1;
	private String motivoDesoneracaoICMS;

	@Override
	public String getTX2() {
		StringBuilder sb = new StringBuilder();
		if(temValorDesoneracaoICMS()) {
			sb.append("vICMSDeson_N17a=").append(Utils.formatarSemExpoente(getValorDesoneracaoICMS()));
			if(temMotivoDesoneracaoICMS()) {
				if(sb.length()>0) {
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

	/**
	 * Null, empty and all-whitespace reasons count as missing.
	 */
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
