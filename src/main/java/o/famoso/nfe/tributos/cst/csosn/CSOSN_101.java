package o.famoso.nfe.tributos.cst.csosn;

import java.util.ArrayList;
import java.util.List;

import o.famoso.nfe.tributos.extras.OrigemMercadoriaICMS;
import o.famoso.nfe.utils.Utils;

/**
 * CSOSN 101 - Tributada pelo Simples Nacional com permissão de crédito
 */
public class CSOSN_101 implements CSOSN_Interface {

	private OrigemMercadoriaICMS origemMercadoria;
	/**
	 * -1 marks "not filled" for both numeric fields. Any negative value means absent: getTX2 omits
	 * the line, getErrosValidacao reports it as missing, and the tem* methods return false.
	 */
	private double aliquotaCreditoSN = -1; // pCredSN_N29
	private double valorCreditoICMSSN = -1; // vCredICMSSN_N30
	
	/**
	 * Construtor padrão
	 */
	public CSOSN_101() {
		// Construtor parameterless
	}
	
	/**
	 * Construtor com dados completos
	 * 
	 * @param origemMercadoria Origem da mercadoria
	 * @param aliquotaCreditoSN Alíquota aplicável de cálculo do crédito (pCredSN)
	 * @param valorCreditoICMSSN Valor crédito do ICMS (vCredICMSSN)
	 */
	public CSOSN_101(OrigemMercadoriaICMS origemMercadoria, double aliquotaCreditoSN, double valorCreditoICMSSN) {
		// This constructor stores the values without the checks the setters apply. A negative or
		// above-100 rate reaches the fields, and only getErrosValidacao reports it.
		this.origemMercadoria = origemMercadoria;
		this.aliquotaCreditoSN = aliquotaCreditoSN;
		this.valorCreditoICMSSN = valorCreditoICMSSN;
	}

	/**
	 * Retorna a linha TX2 para este CSOSN 101
	 */
	@Override
	public String getTX2() {
		StringBuilder tx2 = new StringBuilder();
		
		// orig_N11 - Origem da mercadoria
		if (origemMercadoria != null) {
			tx2.append("orig_N11=").append(origemMercadoria.getCodigo()).append("\n");
		}
		
		// CSOSN 101
		tx2.append("CSOSN_N12a=101\n");
		
		// pCredSN_N29 - Alíquota aplicável de cálculo do crédito - PODE SER VAZIO
		if (aliquotaCreditoSN >= 0) {
			tx2.append("pCredSN_N29=").append(Utils.formatDecimais(aliquotaCreditoSN, 2)).append("\n");
		}
		
		// vCredICMSSN_N30 - Valor crédito do ICMS - PODE SER VAZIO
		if (valorCreditoICMSSN >= 0) {
			tx2.append("vCredICMSSN_N30=").append(Utils.formatDecimais(valorCreditoICMSSN, 2)).append("\n");
		}
		
		return tx2.toString();
	}

	/**
	 * Valida se todos os campos obrigatórios estão preenchidos corretamente
	 */
	@Override
	public boolean validar() {
		// Delegates so that validar and the error list can never disagree.
		return getErrosValidacao().length == 0;
	}

	/**
	 * Retorna lista de erros de validação
	 */
	@Override
	public String[] getErrosValidacao() {
		List<String> erros = new ArrayList<>();

		// Origem da mercadoria é obrigatória
		if (origemMercadoria == null) {
			erros.add("Origem da mercadoria é obrigatória para CSOSN 101");
		}

		// Alíquota de crédito é obrigatória
		if (aliquotaCreditoSN < 0) {
			erros.add("Alíquota de crédito Simples Nacional é obrigatória para CSOSN 101");
		}

		// Valor do crédito ICMS é obrigatório
		if (valorCreditoICMSSN < 0) {
			erros.add("Valor do crédito ICMS Simples Nacional é obrigatório para CSOSN 101");
		}

		// Validação de ranges
		if (aliquotaCreditoSN > 100.00) {
			erros.add("Alíquota de crédito não pode ser superior a 100%");
		}

		if (valorCreditoICMSSN > 9999999999.99) {
			erros.add("Valor do crédito ICMS não pode ser superior a 9999999999.99");
		}

		return erros.toArray(new String[0]);
	}

	/**
	 * Retorna a origem da mercadoria
	 */
	@Override
	public OrigemMercadoriaICMS getOrigemMercadoria() {
		return origemMercadoria;
	}

	/**
	 * Define a origem da mercadoria
	 */
	@Override
	public void setOrigemMercadoria(OrigemMercadoriaICMS origemMercadoria) {
		this.origemMercadoria = origemMercadoria;
	}

	/**
	 * Retorna o código CSOSN (sempre "101" para esta classe)
	 */
	@Override
	public String getCodigoCSOS() {
		return "101";
	}

	/**
	 * Retorna a alíquota aplicável de cálculo do crédito (pCredSN_N29)
	 * 
	 * @return Alíquota de crédito Simples Nacional
	 */
	public double getAliquotaCreditoSN() {
		return aliquotaCreditoSN;
	}

	/**
	 * Define a alíquota aplicável de cálculo do crédito (pCredSN_N29)
	 * 
	 * @param aliquotaCreditoSN Alíquota de crédito
	 */
	public void setAliquotaCreditoSN(double aliquotaCreditoSN) {
		// Since negatives are rejected, a value set through the setter can never go back to the -1
		// "absent" state.
		if (aliquotaCreditoSN < 0 || aliquotaCreditoSN > 100.0) {
			throw new IllegalArgumentException("Alíquota de crédito deve estar entre 0 e 100");
		}
		this.aliquotaCreditoSN = aliquotaCreditoSN;
	}

	/**
	 * Retorna o valor crédito do ICMS (vCredICMSSN_N30)
	 * 
	 * @return Valor do crédito ICMS Simples Nacional
	 */
	public double getValorCreditoICMSSN() {
		return valorCreditoICMSSN;
	}

	/**
	 * Define o valor crédito do ICMS (vCredICMSSN_N30)
	 * 
	 * @param valorCreditoICMSSN Valor do crédito ICMS
	 */
	public void setValorCreditoICMSSN(double valorCreditoICMSSN) {
		// Only the lower bound is enforced here. The 9999999999.99 ceiling is checked only in
		// getErrosValidacao.
		if (valorCreditoICMSSN < 0) {
			throw new IllegalArgumentException("Valor do crédito ICMS não pode ser negativo");
		}
		this.valorCreditoICMSSN = valorCreditoICMSSN;
	}

	/**
	 * Verifica se a alíquota de crédito foi preenchida
	 * 
	 * @return true se a alíquota foi preenchida
	 */
	public boolean temAliquotaCreditoSN() {
		return aliquotaCreditoSN >= 0;
	}

	/**
	 * Verifica se o valor do crédito ICMS foi preenchido
	 * 
	 * @return true se o valor foi preenchido
	 */
	public boolean temValorCreditoICMSSN() {
		return valorCreditoICMSSN >= 0;
	}
}
