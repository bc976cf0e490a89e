/*
 * Pairs each tax-regime constant with a display name and an integer code, both fixed at
 * construction and only read back through getters.
 */
package o.famoso.nfe.enums;

public enum RegimeTributario {
	/**
	 * The codigo is written as CRT_C21.
	 */
	simplesNacional("Simples Nacional",1),
	simplesNacionalExcessoSublimite("Simples Nacional, excesso de sublimite de receita bruta",2),
	regimeNormal("Regime Normal",3);
	
	private final String nome;
	/**
	 * Distinct per constant: 1, 2 and 3 in declaration order.
	 */
	private final int codigo;
	
	private RegimeTributario(String nome, int codigo) {
		this.nome = nome;
		this.codigo = codigo;
	}
	
	public String getNome() {
		return nome;
	}
	
	public int getCodigo() {
		return codigo;
	}
}
