package o.famoso.nfe.enums;

public enum IndicadorIE {
	/**
	 * The codigo is written as indIEDest_E16a.
	 */
	contribuinteICMS(1), contribuinteIsento(2), naoContribuinte(9);
	
	private final int codigo;
	
	private IndicadorIE(int codigo) {
		this.codigo = codigo;
	}
	
	public int getCodigo() {
		return codigo;
	}
}
