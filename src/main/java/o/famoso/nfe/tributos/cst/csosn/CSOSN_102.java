package o.famoso.nfe.tributos.cst.csosn;

import java.util.ArrayList;
import java.util.List;

import o.famoso.nfe.tributos.extras.OrigemMercadoriaICMS;

/**
 * CSOSN 102, 103, 300, 400
 */
public class CSOSN_102 implements CSOSN_Interface {

	private OrigemMercadoriaICMS origemMercadoria;
	/**
	 * null means not set. Every constructor and the setter route through the same validation, so a
	 * non-null value is always one of the four codes.
	 */
	private String codigoCSOS; // Deve ser 102, 103, 300 ou 400
	
	/**
	 * Construtor padrão
	 */
	public CSOSN_102() {
		// Construtor parameterless
	}
	
	/**
	 * Construtor com código CSOSN
	 * 
	 * @param codigoCSOS Código CSOSN (102, 103, 300 ou 400)
	 */
	public CSOSN_102(String codigoCSOS) {
		// An invalid code throws IllegalArgumentException during construction, while null is
		// accepted and left for getErrosValidacao to report.
		setCodigoCSOS(codigoCSOS);
	}
	
	/**
	 * Construtor com todos os dados
	 * 
	 * @param origemMercadoria Origem da mercadoria
	 * @param codigoCSOS Código CSOSN (102, 103, 300 ou 400)
	 */
	public CSOSN_102(OrigemMercadoriaICMS origemMercadoria, String codigoCSOS) {
		// The origin is stored as given. A null origin is reported only by validation.
		this.origemMercadoria = origemMercadoria;
		setCodigoCSOS(codigoCSOS);
	}

	/**
	 * Retorna a linha TX2 para este CSOSN 102/103/300/400
	 */
	@Override
	public String getTX2() {
		StringBuilder tx2 = new StringBuilder();
		
		// orig_N11 - Origem da mercadoria
		if (origemMercadoria != null) {
			tx2.append("orig_N11=").append(origemMercadoria.getCodigo()).append("\n");
		}
		
		// CSOSN 102/103/300/400
		if (codigoCSOS != null) {
			tx2.append("CSOSN_N12a=").append(codigoCSOS).append("\n");
		}
		
		return tx2.toString();
	}

	/**
	 * Valida se todos os campos obrigatórios estão preenchidos corretamente
	 */
	@Override
	public boolean validar() {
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
			// When the code is also null, the message ends with the text "null".
			erros.add("Origem da mercadoria é obrigatória para CSOSN " + codigoCSOS);
		}

		// Código CSOSN é obrigatório e deve ser válido
		if (codigoCSOS == null) {
			erros.add("Código CSOSN é obrigatório");
		} else if (!isCodigoValido(codigoCSOS)) {
			erros.add("Código CSOSN deve ser 102, 103, 300 ou 400");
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
	 * Retorna o código CSOSN (102, 103, 300 ou 400)
	 */
	@Override
	public String getCodigoCSOS() {
		return codigoCSOS;
	}

	/**
	 * Define o código CSOSN
	 * 
	 * @param codigoCSOS Código CSOSN (102, 103, 300 ou 400)
	 */
	public void setCodigoCSOS(String codigoCSOS) {
		if (codigoCSOS != null && !isCodigoValido(codigoCSOS)) {
			throw new IllegalArgumentException("Código CSOSN deve ser 102, 103, 300 ou 400");
		}
		this.codigoCSOS = codigoCSOS;
	}

	/**
	 * Valida se o código CSOSN é válido para este tipo
	 * 
	 * @param codigo Código a ser validado
	 * @return true se o código é válido
	 */
	private boolean isCodigoValido(String codigo) {
		// Literal-first equals returns false for null instead of throwing. Matching is exact, so "
		// 102" or "0102" is rejected.
		return "102".equals(codigo) || "103".equals(codigo) || 
		       "300".equals(codigo) || "400".equals(codigo);
	}

	/**
	 * Retorna a descrição do CSOSN
	 * 
	 * @return Descrição do CSOSN
	 */
	public String getDescricaoCSOS() {
		// Required before the switch, because a switch on a null String throws
		// NullPointerException.
		if (codigoCSOS == null) {
			return "Código não definido";
		}
		
		switch (codigoCSOS) {
			case "102":
				return "Tributada pelo Simples Nacional sem permissão de crédito";
			case "103":
				return "Isenção do ICMS no Simples Nacional para faixa de receita bruta";
			case "300":
				return "Imune";
			case "400":
				return "Não tributada pelo Simples Nacional";
			default:
				return "Código inválido";
		}
	}

	/**
	 * Verifica se é CSOSN 102
	 * 
	 * @return true se CSOSN é 102
	 */
	public boolean isCSOSN102() {
		return "102".equals(codigoCSOS);
	}

	/**
	 * Verifica se é CSOSN 103
	 * 
	 * @return true se CSOSN é 103
	 */
	public boolean isCSOSN103() {
		return "103".equals(codigoCSOS);
	}

	/**
	 * Verifica se é CSOSN 300
	 * 
	 * @return true se CSOSN é 300
	 */
	public boolean isCSOSN300() {
		return "300".equals(codigoCSOS);
	}

	/**
	 * Verifica se é CSOSN 400
	 * 
	 * @return true se CSOSN é 400
	 */
	public boolean isCSOSN400() {
		return "400".equals(codigoCSOS);
	}
}
