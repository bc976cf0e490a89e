/*
 * Holds an optional ICMS exemption amount and reason and turns them into key=value lines for
 * getTX2, separated by "\n" with no trailing newline; with no amount set the result is empty.
 */
package o.famoso.nfe.tributos.cst.icms;

import o.famoso.nfe.utils.Utils;

public class CST_ICMS_41 implements CST_ICMS_Interface {

	/**
	 * Starting at -1 keeps the amount unset until setValorDesoneracaoICMS receives a value >= 0; 0
	 * itself counts as set.
	 */
	private double valorDesoneracaoICMS = -1;
	private String motivoDesoneracaoICMS;

	@Override
	public String getTX2() {
		StringBuilder sb = new StringBuilder();
		if (temValorDesoneracaoICMS()) {
			// The value is appended unformatted in plain decimal form, so 12.5 prints "12.5" and
			// ten million prints "10000000".
			sb.append("vICMSDeson_N17a=").append(Utils.formatarSemExpoente(getValorDesoneracaoICMS()));
			// The reason line follows the amount line only when both are present; an amount alone
			// gives one line.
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
