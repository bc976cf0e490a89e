/*
 * Renders the retained ST base and retained ST ICMS, plus an optional FundoCombatePobreza block,
 * as key=value lines, but first checks that both values are set. getTX2 reports problems through
 * its return value: a missing value yields an "Erro, falta preencher:" message listing the gaps,
 * and a FundoCombatePobreza lacking its retained percentage or value yields an "Erro FCP ST"
 * message, so callers get either TX2 text or error text from the same method.
 */
package o.famoso.nfe.tributos.cst.icms;

import o.famoso.nfe.tributos.extras.FundoCombatePobreza;
import o.famoso.nfe.utils.Utils;

public class CST_ICMS_60 implements CST_ICMS_Interface {
	
	/**
	 * Both start at -1 and must be set to >= 0 before getTX2 produces data.
	 */
	private double valorBaseCalculoSTRetido = -1;
	private double valorICMSSTRetido = -1;

	private FundoCombatePobreza fundoCombatePobreza;

	@Override
	public String getTX2() {
		if (!validarCamposObrigatorios()) {
			return gerarErroValidacao();
		}

		// The FCP object is optional; only when present must it pass validarFundoCombatePobreza,
		// and its own getTX2 output is then appended after a newline.
		if (temFundoCombatePobreza()) {
			if (!validarFundoCombatePobreza()) {
				return gerarErroFCP();
			}
		}

		StringBuilder sb = new StringBuilder();
		// Both values are appended unformatted in plain decimal form, whereas CST_ICMS_61 rounds
		// the same fields.
		sb.append("vBCSTRet_N26=").append(Utils.formatarSemExpoente(getValorBaseCalculoSTRetido()));
		sb.append("\nvICMSSTRet_N27=").append(Utils.formatarSemExpoente(getValorICMSSTRetido()));

		if (temFundoCombatePobreza()) {
			sb.append("\n").append(getFundoCombatePobreza().getTX2());
		}

		return sb.toString();
	}

	// validações

	private boolean validarCamposObrigatorios() {
		return temValorBaseCalculoSTRetido() && temValorICMSSTRetido();
	}

	private String gerarErroValidacao() {
		StringBuilder sb = new StringBuilder();
		sb.append("Erro, falta preencher:\n");

		if (!temValorBaseCalculoSTRetido()) {
			sb.append("Valor Base Cálculo ST Retido, ");
		}
		if (!temValorICMSSTRetido()) {
			sb.append("Valor ICMS ST Retido, ");
		}

		String mensagem = sb.toString();
		// Each missing item ends with ", ", so the last separator is cut: with both missing the
		// result is "Erro, falta preencher:\nValor Base Cálculo ST Retido, Valor ICMS ST Retido".
		if (mensagem.endsWith(", ")) {
			mensagem = mensagem.substring(0, mensagem.length() - 2);
		}

		return mensagem;
	}

	private boolean validarFundoCombatePobreza() {
		return getFundoCombatePobreza().temPercentualRetidoAnteriormenteST()
				&& getFundoCombatePobreza().temValorRetidoST();
	}

	private String gerarErroFCP() {
		StringBuilder sb = new StringBuilder();
		sb.append("Erro FCP ST, falta preencher:\n");

		if (!getFundoCombatePobreza().temPercentualRetidoAnteriormenteST()) {
			sb.append("Percentual FCP ST Retido, ");
		}
		if (!getFundoCombatePobreza().temValorRetidoST()) {
			sb.append("Valor FCP ST Retido, ");
		}

		String mensagem = sb.toString();
		if (mensagem.endsWith(", ")) {
			mensagem = mensagem.substring(0, mensagem.length() - 2);
		}
		return mensagem;
	}

	// validações

	public boolean temValorBaseCalculoSTRetido() {
		return valorBaseCalculoSTRetido >= 0;
	}

	public boolean temValorICMSSTRetido() {
		return valorICMSSTRetido >= 0;
	}

	public boolean temFundoCombatePobreza() {
		return fundoCombatePobreza != null;
	}
	
	public void setValorBaseCalculoSTRetido(double valorBaseCalculoSTRetido) {
		this.valorBaseCalculoSTRetido = valorBaseCalculoSTRetido;
	}

	public void setValorICMSSTRetido(double valorICMSSTRetido) {
		this.valorICMSSTRetido = valorICMSSTRetido;
	}

	public void setFundoCombatePobreza(FundoCombatePobreza fundoCombatePobreza) {
		this.fundoCombatePobreza = fundoCombatePobreza;
	}

	public double getValorBaseCalculoSTRetido() {
		return valorBaseCalculoSTRetido;
	}

	public double getValorICMSSTRetido() {
		return valorICMSSTRetido;
	}

	public FundoCombatePobreza getFundoCombatePobreza() {
		return fundoCombatePobreza;
	}
}
