package o.famoso.nfe.tributos.cst;

import o.famoso.nfe.tributos.TipoImposto;

/**
 * CST (Código de Situação Tributária) do PIS
 */
public enum CST_PIS implements CSTCodigoDescricao {

	/**
	 * Operação Tributável (base de cálculo = valor da operação alíquota normal -
	 * cumulativo/não cumulativo)
	 */
	CST01("01", "Operação Tributável (base de cálculo = valor da operação alíquota normal - cumulativo/não cumulativo)"),

	/**
	 * Operação Tributável (base de cálculo = valor da operação - alíquota
	 * diferenciada)
	 */
	CST02("02", "Operação Tributável (base de cálculo = valor da operação - alíquota diferenciada)"),

	/**
	 * Operação Tributável (base de cálculo = quantidade vendida x alíquota por
	 * unidade de produto)
	 */
	CST03("03", "Operação Tributável (base de cálculo = quantidade vendida x alíquota por unidade de produto)"),

	/**
	 * Operação Tributável (tributação monofásica - alíquota zero)
	 */
	CST04("04", "Operação Tributável (tributação monofásica - alíquota zero)"),

	/**
	 * Operação Tributável (Substituição Tributária)
	 */
	CST05("05", "Operação Tributável (Substituição Tributária)"),

	/**
	 * Operação Tributável (alíquota zero)
	 */
	CST06("06", "Operação Tributável (alíquota zero)"),

	/**
	 * Operação Isenta da Contribuição
	 */
	CST07("07", "Operação Isenta da Contribuição"),

	/**
	 * Operação Sem Incidência da Contribuição
	 */
	CST08("08", "Operação Sem Incidência da Contribuição"),

	/**
	 * Operação com Suspensão da Contribuição
	 */
	CST09("09", "Operação com Suspensão da Contribuição"),

	/**
	 * Outras Operações de Saída
	 */
	CST49("49", "Outras Operações de Saída"),

	/**
	 * Operação com Direito a Crédito - Vinculada Exclusivamente a Receita Tributada
	 * no Mercado Interno
	 */
	CST50("50", "Operação com Direito a Crédito - Vinculada Exclusivamente a Receita Tributada no Mercado Interno"),

	/**
	 * Operação com Direito a Crédito - Vinculada Exclusivamente a Receita Não
	 * Tributada no Mercado Interno
	 */
	CST51("51", "Operação com Direito a Crédito - Vinculada Exclusivamente a Receita Não Tributada no Mercado Interno"),

	/**
	 * Operação com Direito a Crédito – Vinculada Exclusivamente a Receita de
	 * Exportação
	 */
	CST52("52", "Operação com Direito a Crédito – Vinculada Exclusivamente a Receita de Exportação"),

	/**
	 * Operação com Direito a Crédito - Vinculada a Receitas Tributadas e Não-
	 * Tributadas no Mercado Interno
	 */
	CST53("53", "Operação com Direito a Crédito - Vinculada a Receitas Tributadas e Não-Tributadas no Mercado Interno"),

	/**
	 * Operação com Direito a Crédito - Vinculada a Receitas Tributadas no Mercado
	 * Interno e de Exportação
	 */
	CST54("54", "Operação com Direito a Crédito - Vinculada a Receitas Tributadas no Mercado Interno e de Exportação"),

	/**
	 * Operação com Direito a Crédito - Vinculada a Receitas Não-Tributadas no
	 * Mercado Interno e de Exportação
	 */
	CST55("55", "Operação com Direito a Crédito - Vinculada a Receitas Não-Tributadas no Mercado Interno e de Exportação"),

	/**
	 * Operação com Direito a Crédito - Vinculada a Receitas Tributadas e Não-
	 * Tributadas no Mercado Interno, e de Exportação
	 */
	CST56("56", "Operação com Direito a Crédito - Vinculada a Receitas Tributadas e Não-Tributadas no Mercado Interno, e de Exportação"),

	/**
	 * Crédito Presumido - Operação de Aquisição Vinculada Exclusivamente a Receita
	 * Tributada no Mercado Interno
	 */
	CST60("60", "Crédito Presumido - Operação de Aquisição Vinculada Exclusivamente a Receita Tributada no Mercado Interno"),

	/**
	 * Crédito Presumido - Operação de Aquisição Vinculada Exclusivamente a Receita
	 * Não-Tributada no Mercado Interno
	 */
	CST61("61", "Crédito Presumido - Operação de Aquisição Vinculada Exclusivamente a Receita Não-Tributada no Mercado Interno"),

	/**
	 * Crédito Presumido - Operação de Aquisição Vinculada Exclusivamente a Receita
	 * de Exportação
	 */
	CST62("62", "Crédito Presumido - Operação de Aquisição Vinculada Exclusivamente a Receita de Exportação"),

	/**
	 * Crédito Presumido - Operação de Aquisição Vinculada a Receitas Tributadas e
	 * Não-Tributadas no Mercado Interno
	 */
	CST63("63", "Crédito Presumido - Operação de Aquisição Vinculada a Receitas Tributadas e Não-Tributadas no Mercado Interno"),

	/**
	 * Crédito Presumido - Operação de Aquisição Vinculada a Receitas Tributadas no
	 * Mercado Interno e de Exportação
	 */
	CST64("64", "Crédito Presumido - Operação de Aquisição Vinculada a Receitas Tributadas no Mercado Interno e de Exportação"),

	/**
	 * Crédito Presumido - Operação de Aquisição Vinculada a Receitas Não-
	 * Tributadas no Mercado Interno e de Exportação
	 */
	CST65("65", "Crédito Presumido - Operação de Aquisição Vinculada a Receitas Não-Tributadas no Mercado Interno e de Exportação"),

	/**
	 * Crédito Presumido - Operação de Aquisição Vinculada a Receitas Tributadas e
	 * Não-Tributadas no Mercado Interno, e de Exportação
	 */
	CST66("66", "Crédito Presumido - Operação de Aquisição Vinculada a Receitas Tributadas e Não-Tributadas no Mercado Interno, e de Exportação"),

	/**
	 * Crédito Presumido - Outras Operações
	 */
	CST67("67", "Crédito Presumido - Outras Operações"),

	/**
	 * Operação de Aquisição sem Direito a Crédito
	 */
	CST70("70", "Operação de Aquisição sem Direito a Crédito"),

	/**
	 * Operação de Aquisição com Isenção
	 */
	CST71("71", "Operação de Aquisição com Isenção"),

	/**
	 * Operação de Aquisição com Suspensão
	 */
	CST72("72", "Operação de Aquisição com Suspensão"),

	/**
	 * Operação de Aquisição a Alíquota Zero
	 */
	CST73("73", "Operação de Aquisição a Alíquota Zero"),

	/**
	 * Operação de Aquisição; sem Incidência da Contribuição
	 */
	CST74("74", "Operação de Aquisição; sem Incidência da Contribuição"),

	/**
	 * Operação de Aquisição por Substituição Tributária
	 */
	CST75("75", "Operação de Aquisição por Substituição Tributária"),

	/**
	 * Outras Operações de Entrada
	 */
	CST98("98", "Outras Operações de Entrada"),

	/**
	 * Outras Operações
	 */
	CST99("99", "Outras Operações");

	/**
	 * The code is stored as text such as "01". The leading zero is part of the value, and lookups
	 * must compare strings, not numbers.
	 */
	private final String codigo;
	private final String descricao;
	/**
	 * This is PIS for every constant because the constructor takes no tax type.
	 */
	private final TipoImposto tipo;

	/**
	 * Construtor do enum
	 * 
	 * @param codigo    Código do CST PIS
	 * @param descricao Descrição do CST
	 */
	private CST_PIS(String codigo, String descricao) {
		// The description text repeats the constant's Javadoc. Editing one does not update the
		// other. The CST52 text uses an en dash where the other constants use a hyphen, so
		// matching on descriptions must expect both characters.
		this.codigo = codigo;
		this.descricao = descricao;
		// Every constant, including the credit (50–67) and acquisition (70–75) codes, reports PIS
		// as its tax type.
		this.tipo = TipoImposto.PIS;
	}

	/**
	 * Retorna o código do CST
	 * 
	 * @return Código (01 a 09, 49, 50 a 56, 60 a 67, 70 a 75, 98, 99)
	 */
	@Override
	public String getCodigo() {
		// The valid set has gaps (10–48, 57–59, 68–69, 76–97). Declaration order is ascending by
		// code, so values() lists them in numeric order. A code outside the set has no constant,
		// and any search by code must handle finding nothing.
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
	 * @return TipoImposto.PIS
	 */
	@Override
	public TipoImposto getTipoImposto() {
		return tipo;
	}
}
