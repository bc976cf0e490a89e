package o.famoso.nfe.tributos.cst;

import o.famoso.nfe.tributos.TipoImposto;

/**
 * CST (Código de Situação Tributária) do IPI
 */
public enum CST_IPI implements CSTCodigoDescricao {

	/**
	 * Entrada com recuperação de crédito
	 */
	CST00("00", "Entrada com recuperação de crédito"),

	/**
	 * Entrada tributada com alíquota zero
	 */
	CST01("01", "Entrada tributada com alíquota zero"),

	/**
	 * Entrada isenta
	 */
	CST02("02", "Entrada isenta"),

	/**
	 * Entrada não-tributada
	 */
	CST03("03", "Entrada não-tributada"),

	/**
	 * Entrada imune
	 */
	CST04("04", "Entrada imune"),

	/**
	 * Entrada com suspensão
	 */
	CST05("05", "Entrada com suspensão"),

	/**
	 * Outras entradas
	 */
	CST49("49", "Outras entradas"),

	/**
	 * Saída tributada
	 */
	CST50("50", "Saída tributada"),

	/**
	 * Saída tributada com alíquota zero
	 */
	CST51("51", "Saída tributada com alíquota zero"),

	/**
	 * Saída isenta
	 */
	CST52("52", "Saída isenta"),

	/**
	 * Saída não-tributada
	 */
	CST53("53", "Saída não-tributada"),

	/**
	 * Saída imune
	 */
	CST54("54", "Saída imune"),

	/**
	 * Saída com suspensão
	 */
	CST55("55", "Saída com suspensão"),

	/**
	 * Outras saídas
	 */
	CST99("99", "Outras saídas");

	private final String codigo;
	private final String descricao;
	/**
	 * Set in the constructor rather than passed per constant, so every constant carries
	 * TipoImposto.IPI and getTipoImposto can never return another tax.
	 */
	private final TipoImposto tipo;

	/**
	 * Construtor do enum
	 * 
	 * @param codigo    Código do CST IPI
	 * @param descricao Descrição do CST
	 */
	private CST_IPI(String codigo, String descricao) {
		// Codes are two-digit strings, so "00" through "05" keep their leading zero. A lookup must
		// compare against the string form; "0" or the number 0 will not match CST00.
		this.codigo = codigo;
		this.descricao = descricao;
		this.tipo = TipoImposto.IPI;
	}

	/**
	 * Retorna o código do CST
	 * 
	 * @return Código (00 a 05, 49, 50 a 55, 99)
	 */
	@Override
	public String getCodigo() {
		return codigo;
	}

	/**
	 * Retorna a descrição do CST
	 * 
	 * @return Descrição do CST
	 */
	@Override
	public String getDescricao() {
		return descricao;
	}

	/**
	 * Retorna o tipo de imposto
	 * 
	 * @return TipoImposto.IPI
	 */
	@Override
	public TipoImposto getTipoImposto() {
		return tipo;
	}
}
