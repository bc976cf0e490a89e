package o.famoso.nfe.tributos.cst.icms;

import o.famoso.nfe.tributos.extras.FundoCombatePobreza;
import o.famoso.nfe.tributos.extras.ModalidadeDeterminacaoICMS;
import o.famoso.nfe.tributos.extras.ModalidadeDeterminacaoICMSST;
import o.famoso.nfe.utils.Utils;

/**
 * CST 70: Tributada com redução por Base de Cálculo com cobrança de ICMS por Substituição Tributária
 * Representa tributos com redução da base de cálculo E substituição tributária
 */
public class CST_ICMS_70 implements CST_ICMS_Interface {
	
	// === TRIBUTAÇÃO NORMAL ===
	
	/**
	 * N13 - Modalidade de determinação da BC ICMS
	 */
	private ModalidadeDeterminacaoICMS modalidade;
	
	/**
	 * pRedBC_N14 - Percentual de redução de BC
	 * Tag: pRedBC
	 */
	private double percentualReducaoBaseCalculo = -1;
	
	/**
	 * vBC_N15 - Valor da BC do ICMS
	 * Tag: vBC
	 */
	private double valorBaseCalculo = -1;
	
	/**
	 * pICMS_N16 - Alíquota do imposto
	 * Tag: pICMS
	 */
	private double aliquota = -1;
	
	/**
	 * vICMS_N17 - Valor do ICMS
	 * Tag: vICMS
	 */
	private double valor = -1;
	
	// === SUBSTITUIÇÃO TRIBUTÁRIA ===
	
	/**
	 * modBCST_N18 - Modalidade de determinação da BC do ICMS ST
	 */
	private ModalidadeDeterminacaoICMSST modalidadeST;
	
	/**
	 * pMVAST_N19 - Percentual da Margem de Valor Adicionado do ICMS ST
	 * Tag: pMVAST
	 */
	private double percentualMVAST = -1;
	
	/**
	 * pRedBCST_N20 - Percentual de redução da BC do ICMS ST
	 * Tag: pRedBCST
	 */
	private double percentualReducaoBaseST = -1;
	
	/**
	 * vBCST_N21 - Valor da BC do ICMS ST
	 * Tag: vBCST
	 */
	private double valorBaseCalculoST = -1;
	
	/**
	 * pICMSST_N22 - Alíquota do imposto ST
	 * Tag: pICMSST
	 */
	private double aliquotaST = -1;
	
	/**
	 * vICMSST_N23 - Valor do ICMS ST
	 * Tag: vICMSST
	 */
	private double valorST = -1;
	
	// === DESONERAÇÃO ===
	
	/**
	 * vICMSDeson_N17a - Valor ICMS da desoneração
	 * Tag: vICMSDeson
	 */
	private double valorDesoneracaoICMS = -1;
	
	/**
	 * motDesICMS_N17b - Motivo da desoneração do ICMS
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
		// Validação de campos obrigatórios
		if(!validarCamposObrigatorios()) {
			// When a required field is missing, the error message is returned in place of TX2
			// text. No exception is thrown, so callers can only tell the two apart by content.
			return gerarErroValidacao();
		}
		
		// Validação do Fundo Combate Pobreza se presente
		if(temFundoCombatePobreza() && !validarFundoCombatePobreza()) {
			// FCP itself is optional, but once it is set, its percentage and value must both be
			// present.
			return gerarErroFCP();
		}
		
		StringBuilder sbSaida = new StringBuilder();
		
		// Campos de tributação normal - SEMPRE obrigatórios
		sbSaida.append("modBC_N13=").append(getModalidade().getCodigo());
		// Doubles print in plain decimal form, so 10 prints as "10.0" and 0.0001 as "0.00010".
		sbSaida.append("\npRedBC_N14=").append(Utils.formatarSemExpoente(getPercentualReducaoBaseCalculo()));
		sbSaida.append("\nvBC_N15=").append(Utils.formatarSemExpoente(getValorBaseCalculo()));
		sbSaida.append("\npICMS_N16=").append(Utils.formatarSemExpoente(getAliquota()));
		sbSaida.append("\nvICMS_N17=").append(Utils.formatarSemExpoente(getValor()));
		
		// Campos de substituição tributária - SEMPRE obrigatórios
		sbSaida.append("\nmodBCST_N18=").append(getModalidadeST().getCodigo());
		// Unlike N20, N19 is required here, so an MVA of zero must be set explicitly as 0.
		sbSaida.append("\npMVAST_N19=").append(Utils.formatarSemExpoente(getPercentualMVAST()));
		
		// pRedBCST_N20 é OPCIONAL
		if(temPercentualReducaoBaseST()) {
			// Written only when set; 0 counts as set and prints as "0.0".
			sbSaida.append("\npRedBCST_N20=").append(Utils.formatarSemExpoente(getPercentualReducaoBaseST()));
		}
		
		sbSaida.append("\nvBCST_N21=").append(Utils.formatarSemExpoente(getValorBaseCalculoST()));
		sbSaida.append("\npICMSST_N22=").append(Utils.formatarSemExpoente(getAliquotaST()));
		sbSaida.append("\nvICMSST_N23=").append(Utils.formatarSemExpoente(getValorST()));
		
		// vICMSDeson_N17a e motDesICMS_N17b quando houver
		if(temValorDesoneracaoICMS()) {
			sbSaida.append("\nvICMSDeson_N17a=").append(Utils.formatarSemExpoente(getValorDesoneracaoICMS()));
			
			// The motive is written only inside this block, so a motive without a desoneração
			// value is dropped.
			if(temMotivoDesoneracaoICMS()) {
				sbSaida.append("\nmotDesICMS_N17b=").append(getMotivoDesoneracaoICMS());
			}
		}
		
		// Fundo Combate Pobreza se presente
		if(temFundoCombatePobreza()) {
			// The FCP block always comes last, after the ST and desoneração fields; its lines come
			// from FundoCombatePobreza.getTX2.
			sbSaida.append("\n").append(getFundoCombatePobreza().getTX2());
		}
		
		return sbSaida.toString();
	}
	
	/**
	 * Valida se os campos obrigatórios principais estão preenchidos
	 */
	private boolean validarCamposObrigatorios() {
		// Todos campos principais são obrigatórios, exceto N20
		return temModalidade() &&                    // N13
			   temPercentualReducaoBaseCalculo() &&  // N14
			   temValorBaseCalculo() &&              // N15
			   temAliquota() &&                      // N16
			   temValor() &&                         // N17
			   temModalidadeST() &&                  // N18
			   temPercentualMVAST() &&               // N19
			   temValorBaseCalculoST() &&            // N21
			   temAliquotaST() &&                    // N22
			   temValorST();                         // N23
	}
	
	/**
	 * Gera mensagem de erro de validação
	 */
	private String gerarErroValidacao() {
		// Names every missing field in N13 to N23 order, not just the first one.
		StringBuilder sbErro = new StringBuilder("Erro, falta preencher:\n");
		
		if(!temModalidade()) sbErro.append("Modalidade, ");
		if(!temPercentualReducaoBaseCalculo()) sbErro.append("Percentual Redução Base Cálculo, ");
		if(!temValorBaseCalculo()) sbErro.append("Valor Base Cálculo, ");
		if(!temAliquota()) sbErro.append("Alíquota, ");
		if(!temValor()) sbErro.append("Valor, ");
		if(!temModalidadeST()) sbErro.append("Modalidade ST, ");
		if(!temPercentualMVAST()) sbErro.append("Percentual MVA ST, ");
		if(!temValorBaseCalculoST()) sbErro.append("Valor Base Cálculo ST, ");
		if(!temAliquotaST()) sbErro.append("Alíquota ST, ");
		if(!temValorST()) sbErro.append("Valor ST, ");
		
		// Remove última vírgula e espaço
		String erro = sbErro.toString();
		// Reached only after validation failed, so at least one name was appended, e.g. "Erro,
		// falta preencher:\nAlíquota, Valor".
		if(erro.endsWith(", ")) {
			erro = erro.substring(0, erro.length() - 2);
		}
		
		return erro;
	}
	
	/**
	 * Valida os campos do Fundo Combate Pobreza
	 */
	private boolean validarFundoCombatePobreza() {
		// Both FCP fields are required; if either is missing, no TX2 is produced at all.
		return getFundoCombatePobreza().temPercentual() && getFundoCombatePobreza().temValor();
	}
	
	/**
	 * Gera mensagem de erro do FCP
	 */
	private String gerarErroFCP() {
		// Lists only the missing FCP fields, using the same layout as the main error message.
		StringBuilder sbErro = new StringBuilder("Erro FCP, falta preencher:\n");
		
		if(!getFundoCombatePobreza().temPercentual()) sbErro.append("Percentual FCP, ");
		if(!getFundoCombatePobreza().temValor()) sbErro.append("Valor FCP, ");
		
		// Remove última vírgula e espaço
		String erro = sbErro.toString();
		if(erro.endsWith(", ")) {
			erro = erro.substring(0, erro.length() - 2);
		}
		
		return erro;
	}
	
	// === MÉTODOS TEM* ===
	
	public boolean temModalidade() {
		return modalidade != null;
	}
	
	public boolean temPercentualReducaoBaseCalculo() {
		// -1 marks "not set": any negative value or NaN reads as absent, while 0 is a valid value.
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
		// FCP presence is checked by reference only, so an FCP with no fields filled still counts
		// as present and then fails validation.
		return fundoCombatePobreza != null;
	}
	
	// === MÉTODOS SET* ===
	public void setModalidade(ModalidadeDeterminacaoICMS modalidade) {
		this.modalidade = modalidade;
	}
	
	public void setPercentualReducaoBaseCalculo(double percentualReducaoBaseCalculo) {
		// Any double is stored as given; passing a negative value clears the field back to unset.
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
