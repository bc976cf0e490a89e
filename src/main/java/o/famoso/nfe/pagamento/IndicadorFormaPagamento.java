/*
 * Lists the two payment-timing options with integer codes. Pagamento writes the code as
 * indPag_YA01b, and getLista builds text for a picker.
 */
package o.famoso.nfe.pagamento;

public enum IndicadorFormaPagamento {
	aVista("Pagamento à Vista",0),aPrazo("Pagamento à Prazo",1);
	
	private final String nome;
	private final int codigo;
	
	private IndicadorFormaPagamento(String nome, int codigo) {
		this.nome = nome;
		this.codigo = codigo;
	}
	
	public String getNome() {
		return nome;
	}
	
	public int getCodigo() {
		return codigo;
	}
	
	/**
	 * Entries come out as "0 - Pagamento à Vista" and then "1 - Pagamento à Prazo", following
	 * declaration order.
	 */
	public static String[] getLista() {
		IndicadorFormaPagamento[] v = IndicadorFormaPagamento.values();
		String[] res = new String[v.length];
		for(int i=0;i<v.length;i++) {
			res[i] = v[i].getCodigo() + " - " + v[i].getNome();
		}
		return res;
	}
}
