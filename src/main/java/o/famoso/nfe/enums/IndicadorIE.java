package o.famoso.nfe.enums;

public enum IndicadorIE {
	/**
	 * The codigo is written as indIEDest_E16a.
	 */
	contribuinteICMS("Contribuinte ICMS",1),
	contribuinteIsento("Contribuinte isento de Inscrição no cadastro de Contribuintes",2),
	naoContribuinte("Não Contribuinte",9);
	
	private final String nome;
	private final int codigo;
	
	private IndicadorIE(String nome, int codigo) {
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
