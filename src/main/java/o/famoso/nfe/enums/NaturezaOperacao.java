/*
 * Operation natures that carry only a description and no separate code; getDescricao returns the
 * label, e.g. "Venda de Mercadoria" for VENDA.
 */
package o.famoso.nfe.enums;

public enum NaturezaOperacao {
	VENDA("Venda de Mercadoria"),
	DEVOLUCAO("Devolução de Mercadoria"),
	TRANSFERENCIA("Transferência de Estoque"),
	INTERNA("Operação Interna"),
	REMESSA("Remessa de bens e mercadorias"),
	RETORNO("Retorno de bens e mercadorias"),
	EXPORTACAO("Exportação"),
    ENTREGAFUTURA("Entrega Futura");

    private final String descricao;

    NaturezaOperacao(String descricao) {
        this.descricao = descricao;
    }

    public String getDescricao() {
        return descricao;
    }
    
}
