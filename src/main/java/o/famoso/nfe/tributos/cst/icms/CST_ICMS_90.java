package o.famoso.nfe.tributos.cst.icms;

import o.famoso.nfe.tributos.extras.FundoCombatePobreza;
import o.famoso.nfe.tributos.extras.ModalidadeDeterminacaoICMS;
import o.famoso.nfe.tributos.extras.ModalidadeDeterminacaoICMSST;
import o.famoso.nfe.utils.Utils;

/**
 * CST 90: Outros
 * Representa outras situações ICMS, com todos os campos opcionais
 */
public class CST_ICMS_90 implements CST_ICMS_Interface {
	
	// === TRIBUTAÇÃO OPCIONAL ===
	
	/**
	 * N13 - Modalidade de determinação da BC ICMS (OPCIONAL para CST 90)
	 */
	private ModalidadeDeterminacaoICMS modalidade;
	
	/**
	 * pRedBC_N14 - Percentual de redução de BC (OPCIONAL)
	 * Tag: pRedBC
	 */
	private double percentualReducaoBaseCalculo = -1;
	
	/**
	 * vBC_N15 - Valor da BC do ICMS (OPCIONAL)
	 * Tag: vBC
	 */
	private double valorBaseCalculo = -1;
	
	/**
	 * pICMS_N16 - Alíquota do imposto (OPCIONAL)
	 * Tag: pICMS
	 */
	private double aliquota = -1;
	
	/**
	 * vICMS_N17 - Valor do ICMS (OPCIONAL)
	 * Tag: vICMS
	 */
	private double valor = -1;
	
	// === SUBSTITUIÇÃO TRIBUTÁRIA OPCIONAL ===
	
	/**
	 * modBCST_N18 - Modalidade de determinação da BC do ICMS ST (OPCIONAL)
	 */
	private ModalidadeDeterminacaoICMSST modalidadeST;
	
	/**
	 * pMVAST_N19 - Percentual da Margem de Valor Adicionado do ICMS ST (OPCIONAL)
	 * Tag: pMVAST
	 */
	private double percentualMVAST = -1;
	
	/**
	 * pRedBCST_N20 - Percentual de redução da BC do ICMS ST (OPCIONAL)
	 * Tag: pRedBCST
	 */
	private double percentualReducaoBaseST = -1;
	
	/**
	 * vBCST_N21 - Valor da BC do ICMS ST (OPCIONAL)
	 * Tag: vBCST
	 */
	private double valorBaseCalculoST = -1;
	
	/**
	 * pICMSST_N22 - Alíquota do imposto ST (OPCIONAL)
	 * Tag: pICMSST
	 */
	private double aliquotaST = -1;
	
	/**
	 * vICMSST_N23 - Valor do ICMS ST (OPCIONAL)
	 * Tag: vICMSST
	 */
	private double valorST = -1;
	
	// === DESONERAÇÃO ===
	
	/**
	 * vICMSDeson_N17a - Valor ICMS da desoneração (OPCIONAL)
	 * Tag: vICMSDeson
	 */
	private double valorDesoneracaoICMS = -1;
	
	/**
	 * motDesICMS_N17b - Motivo da desoneração do ICMS (OPCIONAL)
	 * Tag: motDesICMS
	 */
	private String motivoDesoneracaoICMS;
	
	// === FUNDO COMBATE POBREZA ===
	
	/**
	 * Informações sobre Fundo de Combate à Pobreza (FCP)
	 */
	private FundoCombatePobreza fundoCombatePobreza;
	
	/**
	 * Gera a saída no formato TX2.
	 */
	@Override
	public String getTX2() {
		// CST 90 permite TODOS os campos opcionais
		StringBuilder sbSaida = new StringBuilder();
		
		// Campos de tributação normal - OPCIONAIS
		if(temModalidade()) {
			// N14 to N17 are written only under N13, so values set without a modalidade are
			// silently left out.
			sbSaida.append("modBC_N13=").append(getModalidade().getCodigo());
			
			if(temPercentualReducaoBaseCalculo()) {
				// Doubles print in plain decimal form, e.g. 18 as "18.0".
				sbSaida.append("\npRedBC_N14=").append(Utils.formatarSemExpoente(getPercentualReducaoBaseCalculo()));
			}
			
			if(temValorBaseCalculo()) {
				sbSaida.append("\nvBC_N15=").append(Utils.formatarSemExpoente(getValorBaseCalculo()));
			}
			
			if(temAliquota()) {
				sbSaida.append("\npICMS_N16=").append(Utils.formatarSemExpoente(getAliquota()));
			}
			
			if(temValor()) {
				sbSaida.append("\nvICMS_N17=").append(Utils.formatarSemExpoente(getValor()));
			}
		}
		
		// Campos de substituição tributária - OPCIONAIS
		if(temModalidadeST()) {
			// A newline goes before a block only if something precedes it, so the output never
			// starts with a line break.
			if(sbSaida.length() > 0) sbSaida.append("\n");
			
			// Likewise, N19 to N23 appear only when modalidadeST is set.
			sbSaida.append("modBCST_N18=").append(getModalidadeST().getCodigo());
			
			if(temPercentualMVAST()) {
				sbSaida.append("\npMVAST_N19=").append(Utils.formatarSemExpoente(getPercentualMVAST()));
			}
			
			if(temPercentualReducaoBaseST()) {
				sbSaida.append("\npRedBCST_N20=").append(Utils.formatarSemExpoente(getPercentualReducaoBaseST()));
			}
			
			if(temValorBaseCalculoST()) {
				sbSaida.append("\nvBCST_N21=").append(Utils.formatarSemExpoente(getValorBaseCalculoST()));
			}
			
			if(temAliquotaST()) {
				sbSaida.append("\npICMSST_N22=").append(Utils.formatarSemExpoente(getAliquotaST()));
			}
			
			if(temValorST()) {
				sbSaida.append("\nvICMSST_N23=").append(Utils.formatarSemExpoente(getValorST()));
			}
		}
		
		// vICMSDeson_N17a e motDesICMS_N17b quando houver
		if(temValorDesoneracaoICMS()) {
			// Desoneração can be the first block when neither modalidade is set.
			if(sbSaida.length() > 0) sbSaida.append("\n");
			
			sbSaida.append("vICMSDeson_N17a=").append(Utils.formatarSemExpoente(getValorDesoneracaoICMS()));
			
			if(temMotivoDesoneracaoICMS()) {
				// The motive is written only together with a desoneração value; on its own it is
				// dropped.
				sbSaida.append("\nmotDesICMS_N17b=").append(getMotivoDesoneracaoICMS());
			}
		}
		
		// Fundo Combate Pobreza se presente
		if(temFundoCombatePobreza()) {
			// Unlike CST 70, the FCP fields are not checked here; whatever its getTX2 returns is
			// appended.
			if(sbSaida.length() > 0) sbSaida.append("\n");
			sbSaida.append(getFundoCombatePobreza().getTX2());
		}
		
		// With nothing set this returns an empty string, not an error message.
		return sbSaida.toString();
	}
	
	// === MÉTODOS TEM* ===
	
	public boolean temModalidade() {
		return modalidade != null;
	}
	
	public boolean temPercentualReducaoBaseCalculo() {
		// -1 marks "not set": negatives and NaN read as absent, while 0 is written as "0.0".
		return percentualReducaoBaseCalculo >= 0;
	}
	
	public boolean temValorBaseCalculo() {
		return valorBaseCalculo >= 0;
	}
	
	public boolean temAliquota() {
		return aliquota >= 0;
	}
	
	public boolean temValor() {
		return valor >= 0;
	}
	
	public boolean temModalidadeST() {
		// Decides whether any ST field is written at all.
		return modalidadeST != null;
	}
	
	public boolean temPercentualMVAST() {
		return percentualMVAST >= 0;
	}
	
	public boolean temPercentualReducaoBaseST() {
		return percentualReducaoBaseST >= 0;
	}
	
	public boolean temValorBaseCalculoST() {
		return valorBaseCalculoST >= 0;
	}
	
	public boolean temAliquotaST() {
		return aliquotaST >= 0;
	}
	
	public boolean temValorST() {
		return valorST >= 0;
	}
	
	public boolean temValorDesoneracaoICMS() {
		return valorDesoneracaoICMS >= 0;
	}
	
	public boolean temMotivoDesoneracaoICMS() {
		// A null, empty or whitespace-only motive counts as absent.
		return motivoDesoneracaoICMS != null && !motivoDesoneracaoICMS.trim().isEmpty();
	}
	
	public boolean temFundoCombatePobreza() {
		return fundoCombatePobreza != null;
	}
	
	// === MÉTODOS SET* ===
	public void setModalidade(ModalidadeDeterminacaoICMS modalidade) {
		this.modalidade = modalidade;
	}
	
	public void setPercentualReducaoBaseCalculo(double percentualReducaoBaseCalculo) {
		// Any double is stored as given; a negative value clears the field back to unset.
		this.percentualReducaoBaseCalculo = percentualReducaoBaseCalculo;
	}
	
	public void setValorBaseCalculo(double valorBaseCalculo) {
		this.valorBaseCalculo = valorBaseCalculo;
	}
	
	public void setAliquota(double aliquota) {
		this.aliquota = aliquota;
	}
	
	public void setValor(double valor) {
		this.valor = valor;
	}
	
	public void setModalidadeST(ModalidadeDeterminacaoICMSST modalidadeST) {
		this.modalidadeST = modalidadeST;
	}
	
	public void setPercentualMVAST(double percentualMVAST) {
		this.percentualMVAST = percentualMVAST;
	}
	
	public void setPercentualReducaoBaseST(double percentualReducaoBaseST) {
		this.percentualReducaoBaseST = percentualReducaoBaseST;
	}
	
	public void setValorBaseCalculoST(double valorBaseCalculoST) {
		this.valorBaseCalculoST = valorBaseCalculoST;
	}
	
	public void setAliquotaST(double aliquotaST) {
		this.aliquotaST = aliquotaST;
	}
	
	public void setValorST(double valorST) {
		this.valorST = valorST;
	}
	
	public void setValorDesoneracaoICMS(double valorDesoneracaoICMS) {
		this.valorDesoneracaoICMS = valorDesoneracaoICMS;
	}
	
	public void setMotivoDesoneracaoICMS(String motivoDesoneracaoICMS) {
		this.motivoDesoneracaoICMS = motivoDesoneracaoICMS;
	}
	
	public void setFundoCombatePobreza(FundoCombatePobreza fundoCombatePobreza) {
		this.fundoCombatePobreza = fundoCombatePobreza;
	}
	
	// === MÉTODOS GET* ===
	public ModalidadeDeterminacaoICMS getModalidade() {
		return modalidade;
	}
	
	public double getPercentualReducaoBaseCalculo() {
		return percentualReducaoBaseCalculo;
	}
	
	public double getValorBaseCalculo() {
		return valorBaseCalculo;
	}
	
	public double getAliquota() {
		return aliquota;
	}
	
	public double getValor() {
		return valor;
	}
	
	public ModalidadeDeterminacaoICMSST getModalidadeST() {
		return modalidadeST;
	}
	
	public double getPercentualMVAST() {
		return percentualMVAST;
	}
	
	public double getPercentualReducaoBaseST() {
		return percentualReducaoBaseST;
	}
	
	public double getValorBaseCalculoST() {
		return valorBaseCalculoST;
	}
	
	public double getAliquotaST() {
		return aliquotaST;
	}
	
	public double getValorST() {
		return valorST;
	}
	
	public double getValorDesoneracaoICMS() {
		return valorDesoneracaoICMS;
	}
	
	public String getMotivoDesoneracaoICMS() {
		return motivoDesoneracaoICMS;
	}
	
	public FundoCombatePobreza getFundoCombatePobreza() {
		return fundoCombatePobreza;
	}
}
