/*
 * Lists the PIS tax situation codes, each pairing a two-digit code with its description and fixed
 * to TipoImposto.PIS, exposed through the CSTCodigoDescricao getters. The four classification
 * methods read only the code string and split the constants into disjoint groups: 01 and 02, then
 * 03, then 04 to 09, then every code from 49 up; each constant falls in exactly one group. PIS_NT
 * relies on isNaoTributado to accept only codes 04 to 09.
 */
package o.famoso.nfe.tributos.pis;

import o.famoso.nfe.tributos.TipoImposto;
import o.famoso.nfe.tributos.cst.CSTCodigoDescricao;

public enum CST_PIS implements CSTCodigoDescricao {
	
	// Operação Tributável
	CST01("01", "Operação Tributável com Alíquota Básica"),
	CST02("02", "Operação Tributável com Alíquota Diferenciada"),
	CST03("03", "Operação Tributável com Alíquota por Unidade de Medida"),

	// Operação Não Tributável
	CST04("04", "Operação Tributável Monofásica - Revenda a Alíquota Zero"),
	CST05("05", "Operação Tributável por Substituição Tributária"),
	CST06("06", "Operação Tributável a Alíquota Zero"),
	CST07("07", "Operação Isenta da Contribuição"),
	CST08("08", "Operação Sem Incidência da Contribuição"),
	CST09("09", "Operação com Suspensão da Contribuição"),

	// Outras Operações de Saída
	CST49("49", "Outras Operações de Saída"),

	// Operação com Direito a Crédito
	CST50("50", "Operação com Direito a Crédito - Vinculada Exclusivamente a Receita Tributada no Mercado Interno"),
	CST51("51", "Operação com Direito a Crédito - Vinculada Exclusivamente a Receita Não Tributada no Mercado Interno"),
	CST52("52", "Operação com Direito a Crédito - Vinculada Exclusivamente a Receita de Exportação"),
	CST53("53", "Operação com Direito a Crédito - Vinculada a Receitas Tributadas e Não-Tributadas no Mercado Interno"),
	CST54("54", "Operação com Direito a Crédito - Vinculada a Receitas Tributadas no Mercado Interno e de Exportação"),
	CST55("55", "Operação com Direito a Crédito - Vinculada a Receitas Não-Tributadas no Mercado Interno e de Exportação"),
	CST56("56", "Operação com Direito a Crédito - Vinculada a Receitas Tributadas e Não-Tributadas no Mercado Interno e de Exportação"),

	// Crédito Presumido
	CST60("60", "Crédito Presumido - Operação de Aquisição Vinculada Exclusivamente a Receita Tributada no Mercado Interno"),
	CST61("61", "Crédito Presumido - Operação de Aquisição Vinculada Exclusivamente a Receita Não-Tributada no Mercado Interno"),
	CST62("62", "Crédito Presumido - Operação de Aquisição Vinculada Exclusivamente a Receita de Exportação"),
	CST63("63", "Crédito Presumido - Operação de Aquisição Vinculada a Receitas Tributadas e Não-Tributadas no Mercado Interno"),
	CST64("64", "Crédito Presumido - Operação de Aquisição Vinculada a Receitas Tributadas no Mercado Interno e de Exportação"),
	CST65("65", "Crédito Presumido - Operação de Aquisição Vinculada a Receitas Não-Tributadas no Mercado Interno e de Exportação"),
	CST66("66", "Crédito Presumido - Operação de Aquisição Vinculada a Receitas Tributadas e Não-Tributadas no Mercado Interno e de Exportação"),
	CST67("67", "Crédito Presumido - Outras Operações"),

	// Operações de Aquisição
	CST70("70", "Operação de Aquisição sem Direito a Crédito"),
	CST71("71", "Operação de Aquisição com Isenção"),
	CST72("72", "Operação de Aquisição com Suspensão"),
	CST73("73", "Operação de Aquisição a Alíquota Zero"),
	CST74("74", "Operação de Aquisição sem Incidência da Contribuição"),
	CST75("75", "Operação de Aquisição por Substituição Tributária"),

	// Outras Operações
	CST98("98", "Outras Operações de Entrada"),
	CST99("99", "Outras Operações");

	private final String codigo;
	private final String descricao;
	/**
	 * Not a constructor argument: the constructor sets it to PIS for every constant, so
	 * getTipoImposto never varies within this enum.
	 */
	private final TipoImposto tipo;

	CST_PIS(String codigo, String descricao) {
		this.codigo = codigo;
		this.descricao = descricao;
		this.tipo = TipoImposto.PIS;
	}

	@Override
	public String getCodigo() {
		return codigo;
	}

	@Override
	public String getDescricao() {
		return descricao;
	}

	@Override
	public TipoImposto getTipoImposto() {
		return tipo;
	}

	// ========== Classificação ========== //

	public boolean isTributado() {
		// Compares exact strings, so only CST01 and CST02 count here; CST03 is reported by
		// isTributadoPorQuantidade instead.
		return "01".equals(codigo) || "02".equals(codigo);
	}

	public boolean isTributadoPorQuantidade() {
		return "03".equals(codigo);
	}

	public boolean isNaoTributado() {
		// String.matches needs the whole code to fit, so the pattern accepts 04 to 09 and nothing
		// longer; PIS_NT refuses any CST outside this range when building its TX2 group.
		return codigo.matches("0[4-9]");
	}

	public boolean isOutrasOperacoes() {
		// A first digit of 4 to 9 covers CST49 through CST99, including the credit and acquisition
		// codes; no code starting with 0 matches, so it never overlaps the other three checks.
		return codigo.matches("[4-9][0-9]");
	}

}
