/*
 * Defines COFINS situation codes as constants of a two-digit string code and a description,
 * exposed through CSTCodigoDescricao so code-and-description lookups can treat them like other CST
 * enums. It holds the same codes as the CST_COFINS enum in the cofins package, with longer
 * descriptions for codes 01 to 06, but has no category methods. Each constant's values are fixed
 * when the enum is created, and it keeps no other state.
 */
package o.famoso.nfe.tributos.cst;

import o.famoso.nfe.tributos.TipoImposto;

public enum CST_COFINS implements CSTCodigoDescricao {

	/**
	 * By their descriptions, 01-09 are taxable, exempt, non-incidence or suspended operations, 49
	 * other outgoing operations, 50-56 operations with credit rights, 60-67 presumed credits,
	 * 70-75 acquisitions, 98 other incoming and 99 other operations.
	 */
	CST01("01",
			"Operação Tributável (base de cálculo = valor da operação alíquota normal - cumulativo/não cumulativo)"),
	CST02("02", "Operação Tributável (base de cálculo = valor da operação - alíquota diferenciada)"),
	CST03("03",
			"Operação Tributável (base de cálculo = quantidade vendida x alíquota por unidade de produto)"),
	CST04("04", "Operação Tributável (tributação monofásica - alíquota zero)"),
	CST05("05", "Operação Tributável (Substituição Tributária)"),
	CST06("06", "Operação Tributável (alíquota zero)"),
	CST07("07", "Operação Isenta da Contribuição"),
	CST08("08", "Operação Sem Incidência da Contribuição"),
	CST09("09", "Operação com Suspensão da Contribuição"),
	CST49("49", "Outras Operações de Saída"),
	CST50("50",
			"Operação com Direito a Crédito - Vinculada Exclusivamente a Receita Tributada no Mercado Interno"),
	CST51("51",
			"Operação com Direito a Crédito - Vinculada Exclusivamente a Receita Não Tributada no Mercado Interno"),
	CST52("52",
			"Operação com Direito a Crédito – Vinculada Exclusivamente a Receita de Exportação"),
	CST53("53",
			"Operação com Direito a Crédito - Vinculada a Receitas Tributadas e Não-Tributadas no Mercado Interno"),
	CST54("54",
			"Operação com Direito a Crédito - Vinculada a Receitas Tributadas no Mercado Interno e de Exportação"),
	CST55("55",
			"Operação com Direito a Crédito - Vinculada a Receitas Não-Tributadas no Mercado Interno e de Exportação"),
	CST56("56",
			"Operação com Direito a Crédito - Vinculada a Receitas Tributadas e Não-Tributadas no Mercado Interno, e de Exportação"),
	CST60("60",
			"Crédito Presumido - Operação de Aquisição Vinculada Exclusivamente a Receita Tributada no Mercado Interno"),
	CST61("61",
			"Crédito Presumido - Operação de Aquisição Vinculada Exclusivamente a Receita Não-Tributada no Mercado Interno"),
	CST62("62",
			"Crédito Presumido - Operação de Aquisição Vinculada Exclusivamente a Receita de Exportação"),
	CST63("63",
			"Crédito Presumido - Operação de Aquisição Vinculada a Receitas Tributadas e Não-Tributadas no Mercado Interno"),
	CST64("64",
			"Crédito Presumido - Operação de Aquisição Vinculada a Receitas Tributadas no Mercado Interno e de Exportação"),
	CST65("65",
			"Crédito Presumido - Operação de Aquisição Vinculada a Receitas Não-Tributadas no Mercado Interno e de Exportação"),
	CST66("66",
			"Crédito Presumido - Operação de Aquisição Vinculada a Receitas Tributadas e Não-Tributadas no Mercado Interno, e de Exportação"),
	CST67("67", "Crédito Presumido - Outras Operações"),
	CST70("70", "Operação de Aquisição sem Direito a Crédito"),
	CST71("71", "Operação de Aquisição com Isenção"),
	CST72("72", "Operação de Aquisição com Suspensão"),
	CST73("73", "Operação de Aquisição a Alíquota Zero"),
	CST74("74", "Operação de Aquisição; sem Incidência da Contribuição"),
	CST75("75", "Operação de Aquisição por Substituição Tributária"),
	CST98("98", "Outras Operações de Entrada"), 
	CST99("99", "Outras Operações");

	/**
	 * Codes keep their leading zero, so compare them as strings, e.g. "01" rather than 1.
	 */
	private final String codigo;
	private final String descricao;
	private final TipoImposto tipo;

	private CST_COFINS(String codigo, String descricao) {
		this.codigo = codigo;
		this.descricao = descricao;
		// Every constant reports COFINS, set here instead of per constant.
		this.tipo = TipoImposto.COFINS;
	}

	@Override
	public String getCodigo() {
		return this.codigo;
	}

	@Override
	public String getDescricao() {
		return this.descricao;
	}

	@Override
	public TipoImposto getTipoImposto() {
		return this.tipo;
	}
}
