/*
 * Holds the ICMS data of one tax item and writes it as TX2 text: one key=value line per field that
 * is present. Object parts count as present when non-null. Every numeric field starts at -1 and
 * counts as present only when it is zero or more. Numeric setters check the value's digit shape
 * through Utils.doublePadrao; on failure they show an error dialog, return false and keep the
 * previous value. Setters can be called in any order, because getTX2 alone fixes the output order
 * by the sequence of its checks.
 */
package o.famoso.nfe.tributos;

import javax.swing.JOptionPane;

import o.famoso.nfe.enums.UF;
import o.famoso.nfe.tributos.cst.CST;
import o.famoso.nfe.tributos.extras.BaseCalculoICMS;
import o.famoso.nfe.tributos.extras.FundoCombatePobreza;
import o.famoso.nfe.tributos.extras.OrigemMercadoriaICMS;
import o.famoso.nfe.tributos.icms.CSOSN;
import o.famoso.nfe.tributos.icms.CreditoSimplesNacionalICMS;
import o.famoso.nfe.tributos.icms.Desoneracao_ICMS;
import o.famoso.nfe.utils.Utils;

/**
 * A tax subclass whose only constructor passes the TipoImposto to Imposto. All ICMS state lives in
 * the fields below, and getTX2 reads them only through the tem* and get* methods.
 */
public class Imposto_ICMS extends Imposto{

	private OrigemMercadoriaICMS origemMercadoria;
	//Pode ser CST ou CSOSN, então dependendo do regime tributário
	//deve ser setado o campo correto, ou até mesmo, nenhum dos dois
	private CST cst;
	/**
	 * Nothing here keeps cst and csosn exclusive. If both are set, getTX2 writes the CST_N12 line
	 * and then the CSOSN_N12a line.
	 */
	private CSOSN csosn;
	
	/**
	 * The nested groups (base, credit, fund, relief) are written by their own getTX2 and inserted
	 * unchanged, so their keys and formatting are decided by those classes.
	 */
	private BaseCalculoICMS baseCalculo;
	
	private CreditoSimplesNacionalICMS creditoSimplesNacional;
	
	//Poder ser opcional
	private FundoCombatePobreza fundoCombatePobreza;
	
	private Desoneracao_ICMS desoneracao;
	
	/**
	 * -1 is the "unset" marker shared by every numeric field below. The tem* methods test >= 0, so
	 * 0.0 is a real value and is written out, for example as pICMS_N16=0 with four decimals. Any
	 * negative value counts as absent and is skipped by getTX2.
	 */
	private double aliquota = -1;
	private double valor = -1;
	private double aliquotaAdRem = -1;
	private double aliquotaAdRemRetencao = -1;
	private double valorOperacao = -1;
	private double valorSubstituto = -1;
	private double aliquotaInternaUFDestino = -1;
	private double aliquotaInterestadualUFs = -1;
	private double percentualProvisorioPartilhaInterestadual = -1;
	private double valorIcmsInterestadualUfDestino = -1;
	private double valorIcmsInterestadualUfRemetente = -1;
	private double percentualMargemValorAdicionadoST = -1;
	private double aliquotaST = -1;
	private double valorST = -1;
	private double aliquotaSuportadaConsumidorFinalST = -1;
	private double valorRetidoST = -1;
	private double valorSTUfDestino = -1;
	/**
	 * The only non-numeric field among the plain values. It is absent when null and is written
	 * with UF.toString, not with a number format.
	 */
	private UF ufDevidoST;
	private double valorMono = -1;
	private double valorOperacaoMono = -1;
	private double aliquotaEfetiva = -1;
	private double valorEfetivo = -1;
	private double valorRetencao = -1;
	private double aliquotaAdRemRetido = -1;
	private double valorRetido = -1;
	/**
	 * The _51 and _53 pairs are independent fields. They are written under different keys:
	 * N16c/N16b for _51 and N43/n42 for _53.
	 */
	private double valorDiferimento_51 = -1;
	private double percentualDiferimento_51 = -1;
	private double valorDiferimento_53 = -1;
	private double percentualDiferimento_53 = -1;
	
	/**
	 * On a new instance every optional field is absent, so getTX2 returns an empty string until a
	 * setter stores something. Trace: s starts as "", no branch appends, and replaceFirst on ""
	 * still gives "".
	 */
	public Imposto_ICMS(TipoImposto imposto){
		super(imposto);
	}
	
	@Override
	public String getTX2(){
		// Only this first entry has no leading newline, and every later entry is prefixed with
		// "\n". Without an origin, s starts empty and the first appended entry begins with "\n",
		// which the final replaceFirst removes.
		String s = temOrigemMercadoria() ? "orig_N11="+getOrigemMercadoria().getCodigo() : "";
		if(temCST()) s+="\nCST_N12="+cst.getCodigo();
		if(temCSOSN()) s+="\nCSOSN_N12a="+getCsosn().getCodigo();
		
		// The credit, base, fund and relief groups are written before all the single-value keys,
		// whatever order their setters were called in.
		if(temCreditoSimplesNacional())
			s+="\n"+getCreditoSimplesNacional().getTX2();
		if(temBaseCalculo())
			s+="\n"+getBaseCalculo().getTX2();
		if(temFundoCombatePobreza())
			s+="\n"+getFundoCombatePobreza().getTX2();
		if(temDesoneracao())
			s+="\n"+getDesoneracao().getTX2();
		
		// Rates and percentages are formatted with 4 decimals and money values with 2, matching
		// the decimal limits their setters check.
		if(temAliquota())
			s+="\npICMS_N16="+Utils.formatDecimais(getAliquota(), 4);
		if(temValor())
			s+="\nvICMS_N17="+Utils.formatDecimais(getValor(), 2);
		if(temAliquotaAdRem())
			s+="\nadRemICMS_N38="+Utils.formatDecimais(getAliquotaAdRem(), 4);
		if(temAliquotaAdRemRetencao())
			s+="\nadRemICMSRet_N40="+Utils.formatDecimais(getAliquotaAdRemRetencao(), 4);
		if(temValorOperacao())
			s+="\nvICMSOp_N16a="+Utils.formatDecimais(getValorOperacao(), 2);
		if(temValorSubstituto())
			s+="\nvICMSSubstituto_N26b="+Utils.formatDecimais(getValorSubstituto(), 2);
		if(temAliquotaInternaUFDestino())
			s+="\npICMSUFDest_NA07="+Utils.formatDecimais(getAliquotaInternaUFDestino(), 4);
		// This rate is formatted with 2 decimals, not 4, which matches its setter's (2, 2) check.
		if(temAliquotaInterestadualUFs())
			s+="\npICMSInter_NA09="+Utils.formatDecimais(getAliquotaInterestadualUFs(), 2);
		if(temPercentualProvisorioPartilhaInterestadual())
			s+="\npICMSInterPart_NA11="+Utils.formatDecimais(getPercentualProvisorioPartilhaInterestadual(), 4);
		if(temValorIcmsInterestadualUfDestino())
			s+="\nvICMSUFDest_NA15="+Utils.formatDecimais(getValorIcmsInterestadualUfDestino(), 2);
		if(temValorIcmsInterestadualUfRemetente())
			s+="\nvICMSUFRemet_NA17="+Utils.formatDecimais(getValorIcmsInterestadualUfRemetente(), 2);
		if(temPercentualMargemValorAdicionadoST())
			s+="\npMVAST_N19="+Utils.formatDecimais(getPercentualMargemValorAdicionadoST(), 4);
		if(temAliquotaST())
			s+="\npICMSST_N22="+Utils.formatDecimais(getAliquotaST(), 4);
		if(temValorST())
			s+="\nvICMSST_N23="+Utils.formatDecimais(getValorST(), 2);
		if(temAliquotaSuportadaConsumidorFinalST())
			s+="\npST_N26a="+Utils.formatDecimais(getAliquotaSuportadaConsumidorFinalST(), 4);
		if(temValorRetidoST())
			s+="\nvICMSSTRet_N27="+Utils.formatDecimais(getValorRetidoST(), 2);
		if(temValorSTUfDestino())
			s+="\nvICMSSTDest_N32="+Utils.formatDecimais(getValorSTUfDestino(), 2);
		// The UF line is placed between the ST values and the Mono values. Moving it changes the
		// TX2 line order.
		if(temUfDevidoST())
			s+="\nUFST_N24="+getUfDevidoST().toString();
		if(temValorMono())
			s+="\nvICMSMono_N39="+Utils.formatDecimais(getValorMono(), 2);
		if(temValorOperacaoMono())
			s+="\nvICMSMonoOP_N41a="+Utils.formatDecimais(getValorOperacaoMono(), 2);
		if(temAliquotaEfetiva())
			s+="\npICMSEfet_N36="+Utils.formatDecimais(getAliquotaEfetiva(), 4);
		if(temValorEfetivo())
			s+="\nvICMSEfet_N37="+Utils.formatDecimais(getValorEfetivo(), 2);
		if(temValorRetencao())
			s+="\nvICMSMonoReten_N41="+Utils.formatDecimais(getValorRetencao(), 2);
		if(temAliquotaAdRemRetido())
			s+="\nadRemICMSRet_N44="+Utils.formatDecimais(getAliquotaAdRemRetido(), 4);
		if(temValorRetido())
			s+="\nvICMSMonoRet_N45="+Utils.formatDecimais(getValorRetido(), 2);
		if(temValorDiferimento_51())
			s+="\nvICMSDif_N16c="+Utils.formatDecimais(getValorDiferimento_51(), 2);
		if(temPercentualDiferimento_51())
			s+="\npDif_N16b="+Utils.formatDecimais(getPercentualDiferimento_51(), 4);
		if(temValorDiferimento_53())
			s+="\nvICMSMonoDif_N43="+Utils.formatDecimais(getValorDiferimento_53(), 2);
		if(temPercentualDiferimento_53())
			s+="\npDif_n42="+Utils.formatDecimais(getPercentualDiferimento_53(), 4);
		// The regex ^\n removes at most one leading newline, the one left when the origin line was
		// skipped. Newlines inside the text, including those from nested groups, stay as they are.
		return s.replaceFirst("^\n", "");
	}

	@Override
	public String getErro(){
		// Always null. Each setter checks its own input, so this class keeps no error text for
		// later.
		return null;
	}
	
	private void erro(String s){
		// Opens a modal Swing dialog with no parent window. It blocks the calling thread until the
		// user closes it, and in a headless JVM JOptionPane throws HeadlessException.
		JOptionPane.showMessageDialog(null, s, "Erro ICMS", JOptionPane.ERROR_MESSAGE);
	}
	
	//Setadores
	
	public boolean setOrigemMercadoria(OrigemMercadoriaICMS origemMercadoria){
		// The object setters always return true and accept null. Null clears the field, so its
		// tem* method reports false and getTX2 leaves the group out.
		this.origemMercadoria = origemMercadoria;
		return true;
	}
	
	/**
	 * No check is made here. A null CST removes the CST_N12 line, and setting a CSOSN does not
	 * clear the CST.
	 */
	public boolean setCST(CST cst){
		this.cst = cst;
		return true;
	}
	
	public boolean setCSOSN(CSOSN csosn){
		this.csosn = csosn;
		return true;
	}
	
	public boolean setCreditoSimplesNacional(CreditoSimplesNacionalICMS creditoSimplesNacional){
		this.creditoSimplesNacional = creditoSimplesNacional;
		return true;
	}
	
	public boolean setBaseCalculo(BaseCalculoICMS baseCalculo){
		this.baseCalculo = baseCalculo;
		return true;
	}
	
	public boolean setFundoCombatePobreza(FundoCombatePobreza fundoCombatePobreza){
		this.fundoCombatePobreza = fundoCombatePobreza;
		return true;
	}
	
	public boolean setDesoneracao(Desoneracao_ICMS desoneracao){
		this.desoneracao = desoneracao;
		return true;
	}
	
	/**
	 * The 3 and 4 arguments match the 100,0000 pattern in the message: at most three integer
	 * digits and four decimals. When the check fails, the old value stays, which is -1 if none was
	 * ever set. So a caller that ignores the false result still produces a TX2 without pICMS_N16.
	 */
	public boolean setAliquota(double aliquota){
		if(!Utils.doublePadrao(aliquota, 3, 4)){
			erro("A alíquota do ICMS precisa conter o padrão 100,0000!");
			return false;
		}
		this.aliquota = aliquota;
		return true;
	}
	
	/**
	 * Money values use the pair 13 and 2, that is up to 13 integer digits and two decimals. The
	 * same pair is used by every value setter below.
	 */
	public boolean setValor(double valor){
		if(!Utils.doublePadrao(valor, 13, 2)){
			erro("O valor do ICMS precisa conter no máximo 2 casas decimais!");
			return false;
		}
		this.valor = valor;
		return true;
	}
	
	/**
	 * Same check and failure path as setAliquota, with a different message text.
	 */
	public boolean setAliquotaAdRem(double aliquotaAdRem){
		if(!Utils.doublePadrao(aliquotaAdRem, 3, 4)){
			erro("A alíquota AdRem precisa conter o padrão 100,0000!");
			return false;
		}
		this.aliquotaAdRem = aliquotaAdRem;
		return true;
	}
	
	/**
	 * This setter and setAliquotaAdRemRetido show the same message, but they store different
	 * fields, written as adRemICMSRet_N40 and adRemICMSRet_N44.
	 */
	public boolean setAliquotaAdRemRetencao(double aliquotaAdRemRetencao){
		if(!Utils.doublePadrao(aliquotaAdRemRetencao, 3, 4)){
			erro("A alíquota AdRem Retida precisa conter o padrão 100,0000!");
			return false;
		}
		this.aliquotaAdRemRetencao = aliquotaAdRemRetencao;
		return true;
	}
	
	public boolean setValorOperacao(double valorOperacao){
		if(!Utils.doublePadrao(valorOperacao, 13, 2)){
			erro("O valor de operação do ICMS precisa conter no máximo 2 casas decimais!");
			return false;
		}
		this.valorOperacao = valorOperacao;
		return true;
	}
	
	public boolean setValorSubstituto(double valorSubstituto){
		if(!Utils.doublePadrao(valorSubstituto, 13, 2)){
			erro("O valor do substituto tributário do ICMS precisa conter no máximo 2 casas decimais!");
			return false;
		}
		this.valorSubstituto = valorSubstituto;
		return true;
	}
	
	/**
	 * Uses the 3/4 rate check. The stored value goes out as pICMSUFDest_NA07.
	 */
	public boolean setAliquotaInternaUFDestino(double aliquotaInternaUFDestino){
		if(!Utils.doublePadrao(aliquotaInternaUFDestino, 3, 4)){
			erro("A alíquota interna UF Destino precisa conter o padrão 100,0000!");
			return false;
		}
		this.aliquotaInternaUFDestino = aliquotaInternaUFDestino;
		return true;
	}
	
	/**
	 * The only setter that checks with (2, 2), matching the 10,00 pattern in its message. So a
	 * value such as 12.5 fits but 100.0 does not.
	 */
	public boolean setAliquotaInterestadualUFs(double aliquotaInterestadualUFs){
		if(!Utils.doublePadrao(aliquotaInterestadualUFs, 2, 2)){
			erro("A alíquota interestadual das UF's precisa conter o padrão 10,00!");
			return false;
		}
		this.aliquotaInterestadualUFs = aliquotaInterestadualUFs;
		return true;
	}
	
	/**
	 * Uses the 3/4 check like the other percentages, for example 40.0000 fits.
	 */
	public boolean setPercentualProvisorioPartilhaInterestadual(double percentualProvisorioPartilhaInterestadual){
		if(!Utils.doublePadrao(percentualProvisorioPartilhaInterestadual, 3, 4)){
			erro("O percentual provisório de partilha interestadual precisa conter o padrão 100,0000!");
			return false;
		}
		this.percentualProvisorioPartilhaInterestadual = percentualProvisorioPartilhaInterestadual;
		return true;
	}
	
	public boolean setValorIcmsInterestadualUfDestino(double valorIcmsInterestadualUfDestino){
		if(!Utils.doublePadrao(valorIcmsInterestadualUfDestino, 13, 2)){
			erro("O valor do ICMS interestadual UF Destino precisa conter no máximo 2 casas decimais!");
			return false;
		}
		this.valorIcmsInterestadualUfDestino = valorIcmsInterestadualUfDestino;
		return true;
	}
	
	public boolean setValorIcmsInterestadualUfRemetente(double valorIcmsInterestadualUfRemetente){
		if(!Utils.doublePadrao(valorIcmsInterestadualUfRemetente, 13, 2)){
			erro("O valor do ICMS interestadual UF Remetente precisa conter no máximo 2 casas decimais!");
			return false;
		}
		this.valorIcmsInterestadualUfRemetente = valorIcmsInterestadualUfRemetente;
		return true;
	}
	
	/**
	 * The margin percentage uses the 3/4 check, so a margin of 100 or more needs a value with at
	 * most three integer digits.
	 */
	public boolean setPercentualMargemValorAdicionadoST(double percentualMargemValorAdicionadoST){
		if(!Utils.doublePadrao(percentualMargemValorAdicionadoST, 3, 4)){
			erro("O percentual de margem de valor adicionado ST precisa conter o padrão 100,0000!");
			return false;
		}
		this.percentualMargemValorAdicionadoST = percentualMargemValorAdicionadoST;
		return true;
	}
	
	public boolean setAliquotaST(double aliquotaST){
		if(!Utils.doublePadrao(aliquotaST, 3, 4)){
			erro("A alíquota ST do ICMS precisa conter o padrão 100,0000!");
			return false;
		}
		this.aliquotaST = aliquotaST;
		return true;
	}
	
	/**
	 * A stored ST value is written as vICMSST_N23 with two decimals, next to the ST rate from
	 * setAliquotaST.
	 */
	public boolean setValorST(double valorST){
		if(!Utils.doublePadrao(valorST, 13, 2)){
			erro("O valor ST do ICMS precisa conter no máximo 2 casas decimais!");
			return false;
		}
		this.valorST = valorST;
		return true;
	}
	
	public boolean setAliquotaSuportadaConsumidorFinalST(double aliquotaSuportadaConsumidorFinalST){
		if(!Utils.doublePadrao(aliquotaSuportadaConsumidorFinalST, 3, 4)){
			erro("A alíquota suportada pelo consumidor final ST precisa conter o padrão 100,0000!");
			return false;
		}
		this.aliquotaSuportadaConsumidorFinalST = aliquotaSuportadaConsumidorFinalST;
		return true;
	}
	
	/**
	 * This field is separate from valorRetido (vICMSMonoRet_N45). Each has its own setter and TX2
	 * key.
	 */
	public boolean setValorRetidoST(double valorRetidoST){
		if(!Utils.doublePadrao(valorRetidoST, 13, 2)){
			erro("O valor retido ST do ICMS precisa conter no máximo 2 casas decimais!");
			return false;
		}
		this.valorRetidoST = valorRetidoST;
		return true;
	}
	
	public boolean setValorSTUfDestino(double valorSTUfDestino){
		if(!Utils.doublePadrao(valorSTUfDestino, 13, 2)){
			erro("O valor ST UF Destino do ICMS precisa conter no máximo 2 casas decimais!");
			return false;
		}
		this.valorSTUfDestino = valorSTUfDestino;
		return true;
	}
	
	/**
	 * Unlike the numeric setters, this one does no check. Passing null removes the UFST_N24 line.
	 */
	public boolean setUfDevidoST(UF ufDevidoST){
		this.ufDevidoST = ufDevidoST;
		return true;
	}
	
	/**
	 * The Mono values (valorMono, valorOperacaoMono, valorRetencao, valorRetido) are separate
	 * fields with separate keys. Setting one does not affect the others.
	 */
	public boolean setValorMono(double valorMono){
		if(!Utils.doublePadrao(valorMono, 13, 2)){
			erro("O valor Mono do ICMS precisa conter no máximo 2 casas decimais!");
			return false;
		}
		this.valorMono = valorMono;
		return true;
	}
	
	public boolean setValorOperacaoMono(double valorOperacaoMono){
		if(!Utils.doublePadrao(valorOperacaoMono, 13, 2)){
			erro("O valor de operação Mono do ICMS precisa conter no máximo 2 casas decimais!");
			return false;
		}
		this.valorOperacaoMono = valorOperacaoMono;
		return true;
	}
	
	/**
	 * The effective rate and effective value are not calculated from each other. Each must be set
	 * on its own to appear in the output.
	 */
	public boolean setAliquotaEfetiva(double aliquotaEfetiva){
		if(!Utils.doublePadrao(aliquotaEfetiva, 3, 4)){
			erro("A alíquota efetiva do ICMS precisa conter o padrão 100,0000!");
			return false;
		}
		this.aliquotaEfetiva = aliquotaEfetiva;
		return true;
	}
	
	public boolean setValorEfetivo(double valorEfetivo){
		if(!Utils.doublePadrao(valorEfetivo, 13, 2)){
			erro("O valor efetivo do ICMS precisa conter no máximo 2 casas decimais!");
			return false;
		}
		this.valorEfetivo = valorEfetivo;
		return true;
	}
	
	public boolean setValorRetencao(double valorRetencao){
		if(!Utils.doublePadrao(valorRetencao, 13, 2)){
			erro("O valor de retenção do ICMS precisa conter no máximo 2 casas decimais!");
			return false;
		}
		this.valorRetencao = valorRetencao;
		return true;
	}
	
	/**
	 * Its error text is the same as setAliquotaAdRemRetencao's, so the dialog alone does not tell
	 * which of the two calls failed.
	 */
	public boolean setAliquotaAdRemRetido(double aliquotaAdRemRetido){
		if(!Utils.doublePadrao(aliquotaAdRemRetido, 3, 4)){
			erro("A alíquota AdRem Retida precisa conter o padrão 100,0000!");
			return false;
		}
		this.aliquotaAdRemRetido = aliquotaAdRemRetido;
		return true;
	}
	
	public boolean setValorRetido(double valorRetido){
		if(!Utils.doublePadrao(valorRetido, 13, 2)){
			erro("O valor retido do ICMS precisa conter no máximo 2 casas decimais!");
			return false;
		}
		this.valorRetido = valorRetido;
		return true;
	}
	
	/**
	 * Deferral value and percentage are not linked. Setting only one writes only its own key,
	 * vICMSDif_N16c or pDif_N16b.
	 */
	public boolean setValorDiferimento_51(double valorDiferimento_51){
		if(!Utils.doublePadrao(valorDiferimento_51, 13, 2)){
			erro("O valor de diferimento do ICMS 51 precisa conter no máximo 2 casas decimais!");
			return false;
		}
		this.valorDiferimento_51 = valorDiferimento_51;
		return true;
	}
	
	public boolean setPercentualDiferimento_51(double percentualDiferimento_51){
		if(!Utils.doublePadrao(percentualDiferimento_51, 3, 4)){
			erro("O percentual de diferimento do ICMS 51 precisa conter o padrão 100,0000!");
			return false;
		}
		this.percentualDiferimento_51 = percentualDiferimento_51;
		return true;
	}
	
	/**
	 * Stored under the _53 fields, which getTX2 writes as vICMSMonoDif_N43.
	 */
	public boolean setValorDiferimento_53(double valorDiferimento_53){
		if(!Utils.doublePadrao(valorDiferimento_53, 13, 2)){
			erro("O valor de diferimento do ICMS 53 precisa conter no máximo 2 casas decimais!");
			return false;
		}
		this.valorDiferimento_53 = valorDiferimento_53;
		return true;
	}
	
	/**
	 * The last setter. Like every numeric setter, it returns false without changing the field when
	 * the 3/4 check fails.
	 */
	public boolean setPercentualDiferimento_53(double percentualDiferimento_53){
		if(!Utils.doublePadrao(percentualDiferimento_53, 3, 4)){
			erro("O percentual de diferimento do ICMS 53 precisa conter o padrão 100,0000!");
			return false;
		}
		this.percentualDiferimento_53 = percentualDiferimento_53;
		return true;
	}
	
	//Fim setadores
	
	//Getadores
	
	public OrigemMercadoriaICMS getOrigemMercadoria(){return origemMercadoria;}
	/**
	 * The getters return raw field values. Numeric getters give -1 when the field was never set,
	 * so callers should check the matching tem* method first, as getTX2 does.
	 */
	public CST getCst(){return cst;}
	public CSOSN getCsosn(){return csosn;}
	public CreditoSimplesNacionalICMS getCreditoSimplesNacional() {return creditoSimplesNacional;}
	public BaseCalculoICMS getBaseCalculo(){return baseCalculo;}
	public FundoCombatePobreza getFundoCombatePobreza(){return fundoCombatePobreza;}
	public Desoneracao_ICMS getDesoneracao(){return desoneracao;}
	/**
	 * getAliquota returns exactly what setAliquota stored. No rounding happens until getTX2
	 * formats the value.
	 */
	public double getAliquota(){return aliquota;}
	public double getValor(){return valor;}
	public double getAliquotaAdRem(){return aliquotaAdRem;}
	public double getAliquotaAdRemRetencao(){return aliquotaAdRemRetencao;}
	public double getValorOperacao(){return valorOperacao;}
	public double getValorSubstituto(){return valorSubstituto;}
	public double getAliquotaInternaUFDestino(){return aliquotaInternaUFDestino;}
	public double getAliquotaInterestadualUFs(){return aliquotaInterestadualUFs;}
	public double getPercentualProvisorioPartilhaInterestadual(){return percentualProvisorioPartilhaInterestadual;}
	public double getValorIcmsInterestadualUfDestino(){return valorIcmsInterestadualUfDestino;}
	public double getValorIcmsInterestadualUfRemetente(){return valorIcmsInterestadualUfRemetente;}
	public double getPercentualMargemValorAdicionadoST(){return percentualMargemValorAdicionadoST;}
	public double getAliquotaST(){return aliquotaST;}
	public double getValorST(){return valorST;}
	public double getAliquotaSuportadaConsumidorFinalST(){return aliquotaSuportadaConsumidorFinalST;}
	public double getValorRetidoST(){return valorRetidoST;}
	public double getValorSTUfDestino(){return valorSTUfDestino;}
	public UF getUfDevidoST(){return ufDevidoST;}
	public double getValorMono(){return valorMono;}
	public double getValorOperacaoMono(){return valorOperacaoMono;}
	public double getAliquotaEfetiva(){return aliquotaEfetiva;}
	public double getValorEfetivo(){return valorEfetivo;}
	public double getValorRetencao(){return valorRetencao;}
	public double getAliquotaAdRemRetido(){return aliquotaAdRemRetido;}
	public double getValorRetido(){return valorRetido;}
	public double getValorDiferimento_51(){return valorDiferimento_51;}
	public double getPercentualDiferimento_51(){return percentualDiferimento_51;}
	public double getValorDiferimento_53(){return valorDiferimento_53;}
	public double getPercentualDiferimento_53(){return percentualDiferimento_53;}
	
	//Fim getadores
	
	//Se true, ele existe
	
	public boolean temOrigemMercadoria(){return origemMercadoria != null;}
	public boolean temCST(){return cst != null;}
	public boolean temCSOSN(){return csosn != null;}
	public boolean temCreditoSimplesNacional(){return creditoSimplesNacional != null;}
	public boolean temBaseCalculo(){return baseCalculo != null;}
	public boolean temFundoCombatePobreza(){return fundoCombatePobreza != null;}
	public boolean temDesoneracao(){return desoneracao != null;}
	/**
	 * A numeric field is present when it is >= 0. Since the setters never store -1 unless it
	 * passes the check, a field set once stays present for the life of the object.
	 */
	public boolean temAliquota(){return aliquota >= 0;}
	public boolean temValor(){return valor >= 0;}
	public boolean temAliquotaAdRem(){return aliquotaAdRem >= 0;}
	public boolean temAliquotaAdRemRetencao(){return aliquotaAdRemRetencao >= 0;}
	public boolean temValorOperacao(){return valorOperacao >= 0;}
	public boolean temValorSubstituto(){return valorSubstituto >= 0;}
	public boolean temAliquotaInternaUFDestino(){return aliquotaInternaUFDestino >= 0;}
	public boolean temAliquotaInterestadualUFs(){return aliquotaInterestadualUFs >= 0;}
	public boolean temPercentualProvisorioPartilhaInterestadual(){return percentualProvisorioPartilhaInterestadual >= 0;}
	public boolean temValorIcmsInterestadualUfDestino(){return valorIcmsInterestadualUfDestino >= 0;}
	public boolean temValorIcmsInterestadualUfRemetente(){return valorIcmsInterestadualUfRemetente >= 0;}
	public boolean temPercentualMargemValorAdicionadoST(){return percentualMargemValorAdicionadoST >= 0;}
	public boolean temAliquotaST(){return aliquotaST >= 0;}
	public boolean temValorST(){return valorST >= 0;}
	public boolean temAliquotaSuportadaConsumidorFinalST(){return aliquotaSuportadaConsumidorFinalST >= 0;}
	public boolean temValorRetidoST(){return valorRetidoST >= 0;}
	public boolean temValorSTUfDestino(){return valorSTUfDestino >= 0;}
	/**
	 * The object tem* methods only test for null, so a present value is written even if its own
	 * fields are empty.
	 */
	public boolean temUfDevidoST(){return ufDevidoST != null;}
	public boolean temValorMono(){return valorMono >= 0;}
	public boolean temValorOperacaoMono(){return valorOperacaoMono >= 0;}
	public boolean temAliquotaEfetiva(){return aliquotaEfetiva >= 0;}
	public boolean temValorEfetivo(){return valorEfetivo >= 0;}
	public boolean temValorRetencao(){return valorRetencao >= 0;}
	public boolean temAliquotaAdRemRetido(){return aliquotaAdRemRetido >= 0;}
	public boolean temValorRetido(){return valorRetido >= 0;}
	public boolean temValorDiferimento_51(){return valorDiferimento_51 >= 0;}
	public boolean temPercentualDiferimento_51(){return percentualDiferimento_51 >= 0;}
	public boolean temValorDiferimento_53(){return valorDiferimento_53 >= 0;}
	/**
	 * Like all the numeric checks above, this one returns true for 0.0, so a zero percentage still
	 * yields a pDif_n42 line.
	 */
	public boolean temPercentualDiferimento_53(){return percentualDiferimento_53 >= 0;}
	
	//Fim se true
}
