package o.famoso.nfe.tributos.cst.icms;

public class CST_ICMS_41 implements CST_ICMS_Interface {

	/**
	 * This uses the same sentinel as the other fields: a negative value means absent, and zero is
	 * written.
	 */
	private double valorDesoneracaoICMS = -1;
	private String motivoDesoneracaoICMS;

	@Override
	public String getTX2() {
		StringBuilder sb = new StringBuilder();
		if (temValorDesoneracaoICMS()) {
			// The value is appended unformatted through Double.toString, so 12.5 prints "12.5" and
			// ten million prints "1.0E7".
			sb.append("vICMSDeson_N17a=").append(getValorDesoneracaoICMS());
			// The motive is emitted only after a value.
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
