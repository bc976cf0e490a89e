/*
 * Lists the nine ICMS merchandise origin codes, 0 to 8, each with its code and descriptive text,
 * and can render them all as "code - description" strings for display.
 */
package o.famoso.nfe.tributos.extras;

public enum OrigemMercadoriaICMS {
    /**
     * Constants are declared in code order 0 through 8, so values() and getLista return them
     * sorted by code.
     */
    NACIONAL(0, "Nacional, exceto as indicadas nos códigos 3, 4, 5 e 8"),
    ESTRANGEIRA_IMPORTACAO_DIRETA(1, "Estrangeira - Importação direta, exceto a indicada no código 6"),
    ESTRANGEIRA_ADQUIRIDA_NO_MERCADO_INTERNO(2, "Estrangeira - Adquirida no mercado interno, exceto a indicada no código 7"),
    NACIONAL_CONTEUDO_IMPORTACAO_40_A_70(3, "Nacional, mercadoria ou bem com Conteúdo de Importação superior a 40% e inferior ou igual a 70%"),
    NACIONAL_PROD_PRODUTIVOS_BASICOS(4, "Nacional, cuja produção tenha sido feita em conformidade com os processos produtivos básicos de que tratam as legislações citadas nos Ajustes"),
    NACIONAL_CONTEUDO_IMPORTACAO_ATE_40(5, "Nacional, mercadoria ou bem com Conteúdo de Importação inferior ou igual a 40%"),
    ESTRANGEIRA_IMPORTACAO_DIRETA_GAS_NATURAL(6, "Estrangeira - Importação direta, sem similar nacional, constante em lista da CAMEX e gás natural"),
    ESTRANGEIRA_ADQUIRIDA_NO_MERCADO_INTERNO_GAS_NATURAL(7, "Estrangeira - Adquirida no mercado interno, sem similar nacional, constante lista CAMEX e gás natural"),
    NACIONAL_CONTEUDO_IMPORTACAO_SUPERIOR_70(8, "Nacional, mercadoria ou bem com Conteúdo de Importação superior a 70%");
	
	private final int codigo;
	private final String descricao;
	
	private OrigemMercadoriaICMS(final int codigo, final String descricao) {
		this.codigo = codigo;
		this.descricao = descricao;
	}
	
	public int getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }
	
	/**
	 * This is an instance method that ignores its receiver, so any constant returns the same full
	 * list with one entry per constant. For example, index 1 is "1 - Estrangeira - Importação
	 * direta, exceto a indicada no código 6". A new array is built on each call.
	 */
	public String[] getLista() {
        OrigemMercadoriaICMS[] origens = OrigemMercadoriaICMS.values();
        String[] lista = new String[origens.length];

        for (int i = 0; i < origens.length; i++) {
            lista[i] = origens[i].getCodigo() + " - " + origens[i].getDescricao();
        }

        return lista;
    }
}
