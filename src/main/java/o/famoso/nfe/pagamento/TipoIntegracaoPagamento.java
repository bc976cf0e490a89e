/*
 * Lists the two integration types with integer codes 1 and 2. Pagamento writes the code as
 * tpIntegra_YA04a, and getLista builds text for a picker.
 */
package o.famoso.nfe.pagamento;

public enum TipoIntegracaoPagamento {
	integrado("Pagamento integrado com o sistema de automação da empresa (Ex.: equipamento TEF, Comércio Eletrônico)",1),
	naoIntegrado("Pagamento não integrado com o sistema de automação da empresa (Ex.: equipamento POS)",2);
	
	private final String nome;
	private final int codigo;
	
	private TipoIntegracaoPagamento(String nome, int codigo) {
		this.nome = nome;
		this.codigo = codigo;
	}
	
	public String getDescricao() {
		return nome;
	}
	
	public int getCodigo() {
		return codigo;
	}
	
	/**
	 * Produces the "1 - ..." entry and then the "2 - ..." entry, each with the full description
	 * text after the dash, in declaration order.
	 */
	public static String[] getLista() {
		TipoIntegracaoPagamento[] v = TipoIntegracaoPagamento.values();
		String[] res = new String[v.length];
		for(int i=0;i<v.length;i++) {
			res[i] = v[i].getCodigo() + " - " + v[i].getDescricao();
		}
		return res;
	}
}
