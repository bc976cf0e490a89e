/*
 * Holds one payment entry and renders it as a YA block of key=value lines bounded by
 * INCLUIRPARTE=YA and SALVARPARTE=YA. The setters for value, description and authorization number
 * validate their input; on rejection they show a Swing error dialog and return false. The
 * enum-typed setters accept anything, including null. The tem* checks decide which optional lines
 * getTX2 writes. Form and value are required, and getTX2 shows a dialog and returns null if either
 * is missing. Because of the dialogs, these paths need a display environment.
 */
package o.famoso.nfe.pagamento;

import javax.swing.JOptionPane;

import o.famoso.nfe.utils.Utils;

public class Pagamento {
	private FormaPagamento formaPagamento;
	private double valorPagamento;
	private IndicadorFormaPagamento indicadorFormaPagamento;
	private String descricaoFormaPagamento;
	private TipoIntegracaoPagamento tipoIntegracao;
	private String numeroAutorizacao;
	private CodigoBandeiraOperadora codigoBandeira;
	
	public Pagamento() {
		// -1 marks the value as unset. temValorPagamento treats any value at or above 0.0 as
		// present, so a zero payment counts as set.
		valorPagamento = -1;
	}
	
	public String getTX2() {
		
		// Lines are joined with "\n" and the result has no trailing newline. Optional lines appear
		// only when present, and always in this fixed order.
		if(temFormaPagamento() && temValorPagamento()) {
			String res = "INCLUIRPARTE=YA";
			
			// Enum int codes are written without padding, so aPrazo gives "indPag_YA01b=1".
			if(temIndicadorFormaPagamento())
				res += "\nindPag_YA01b=" + getIndicadorFormaPagamento().getCodigo();
			
			res += "\ntPag_YA02=" + getFormaPagamento().getCodigo();
			
			// xPag_YA02a is written only for OUTROS (code "99"). A description set with any other
			// form is silently left out.
			if(getFormaPagamento().equals(FormaPagamento.OUTROS) && temDescricaoFormaPagamento())
				res += "\nxPag_YA02a="+getDescricaoFormaPagamento();
			
			// Written in plain decimal form, not "%.2f", so 10.5 appears as 10.5 and 1.0E7 as
			// 10000000.
			res += "\nvPag_YA03="+Utils.formatarSemExpoente(getValorPagamento());
			
			if(temTipoIntegracao())
				res += "\ntpIntegra_YA04a=" + getTipoIntegracao().getCodigo();
			
			if(temCodigoBandeira())
				res += "\ntBand_YA06=" + getCodigoBandeira().getCodigo();
			
			if(temNumeroAutorizacao())
				res += "\ncAut_YA07="+getNumeroAutorizacao();
			
			res += "\nSALVARPARTE=YA";
			
			return res;
		}
		else {
			// The modal dialog blocks the calling thread until it is dismissed, and callers must
			// then handle the null return.
			JOptionPane.showMessageDialog(null, "O pagamento deve conter no mínimo a forma e o valor!", "Erro", JOptionPane.ERROR_MESSAGE);
			return null;
		}
	}
	
	public boolean temFormaPagamento() {
		if(this.formaPagamento != null)
			return true;
		else
			return false;
	}
	
	public boolean temValorPagamento() {
		if(this.valorPagamento >= 0.0)
			return true;
		else
			return false;
	}
	
	public boolean temIndicadorFormaPagamento() {
		if(this.indicadorFormaPagamento != null)
			return true;
		else
			return false;
	}
	
	public boolean temDescricaoFormaPagamento() {		
		if(this.descricaoFormaPagamento != null)
			return true;
		else
			return false;
	}
	
	public boolean temTipoIntegracao() {
		if(this.tipoIntegracao != null)
			return true;
		else
			return false;
	}
	
	public boolean temNumeroAutorizacao() {
		if(this.numeroAutorizacao != null)
			return true;
		else
			return false;
	}
	
	public boolean temCodigoBandeira() {
		if(this.codigoBandeira != null)
			return true;
		else
			return false;
	}
	
	public FormaPagamento getFormaPagamento() {
		return formaPagamento;
	}
	
	public void setFormaPagamento(FormaPagamento formaPagamento) {
		this.formaPagamento = formaPagamento;
	}
	
	public double getValorPagamento() {
		return valorPagamento;
	}
	
	/**
	 * The checks run through Utils.doublePadrao. For example, 12.345 fails the two-decimal rule,
	 * and the integer-part limit is checked only after the decimals pass. On rejection it shows a
	 * dialog, returns false and keeps the previous value.
	 */
	public boolean setValorPagamento(double valorPagamento) {
		if(!Utils.doublePadrao(valorPagamento, Integer.MAX_VALUE, 2)) {
			JOptionPane.showMessageDialog(null, "O valor do pagamento deve conter no máximo 2 casas decimais!", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		else if(!Utils.doublePadrao(valorPagamento, 13, 2)) {
			JOptionPane.showMessageDialog(null, "O valor do pagamento deve conter no máximo 13 números antes dos decimais!", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		this.valorPagamento = valorPagamento;
		return true;
	}
	
	public IndicadorFormaPagamento getIndicadorFormaPagamento() {
		return indicadorFormaPagamento;
	}
	
	public void setIndicadorFormaPagamento(IndicadorFormaPagamento indicadorFormaPagamento) {
		this.indicadorFormaPagamento = indicadorFormaPagamento;
	}
	
	public String getDescricaoFormaPagamento() {
		return descricaoFormaPagamento;
	}
	
	/**
	 * Null is accepted and clears the description. Non-null text must be 2 to 60 characters long,
	 * so "A" is rejected and the old description stays.
	 */
	public boolean setDescricaoFormaPagamento(String descricaoFormaPagamento) {
		if(descricaoFormaPagamento != null)
			if(descricaoFormaPagamento.length() < 2 || descricaoFormaPagamento.length() > 60) {
				JOptionPane.showMessageDialog(null, "A descrição do pagamento deve conter entre 2 e 60 caracteres!", "Erro", JOptionPane.ERROR_MESSAGE);
				return false;
			}
		this.descricaoFormaPagamento = descricaoFormaPagamento;
		return true;
	}
	
	public TipoIntegracaoPagamento getTipoIntegracao() {
		return tipoIntegracao;
	}
	
	public void setTipoIntegracao(TipoIntegracaoPagamento tipoIntegracao) {
		this.tipoIntegracao = tipoIntegracao;
	}
	
	public String getNumeroAutorizacao() {
		return numeroAutorizacao;
	}
	
	public boolean setNumeroAutorizacao(String numeroAutorizacao) {
		if(numeroAutorizacao != null) {
			// The length rule is applied to the result of Utils.apenasNumerosSemPontuacao, and
			// that result, not the raw argument, is what gets stored.
			numeroAutorizacao = Utils.apenasNumerosSemPontuacao(numeroAutorizacao);
			// An empty result is rejected just like one longer than 20 characters. Null skips the
			// check and clears the field.
			if(numeroAutorizacao.length() < 1 || numeroAutorizacao.length() > 20) {
				JOptionPane.showMessageDialog(null, "O número de autorização da transação deve conter entre 1 e 20 dígitos!", "Erro", JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		this.numeroAutorizacao = numeroAutorizacao;
		return true;
	}
	
	public CodigoBandeiraOperadora getCodigoBandeira() {
		return codigoBandeira;
	}
	
	public void setCodigoBandeira(CodigoBandeiraOperadora codigoBandeira) {
		this.codigoBandeira = codigoBandeira;
	}
}
