/*
 * Enumerates card brands, each pairing a two-character code with a display name. Pagamento writes
 * the code into its tBand_YA06 line, and getLista turns the constants into text for a picker.
 */
package o.famoso.nfe.pagamento;

public enum CodigoBandeiraOperadora {
	/**
	 * Codes are kept as strings so the leading zero survives output: VISA yields "01", not 1.
	 */
	VISA("01","Visa"),MASTERCARD("02","Mastercard"),AMERICAN_EXPRESS("03","American Express"),
	SOROCRED("04","Sorocred"),DINERS_CLUB("05","Diners Club"),ELO("06","Elo"),HIPERCARD("07","Hipercard"),
	AURA("08","Aura"),CABAL("09","Cabal"),ALELO("10","Alelo"),BANES_CARD("11","Banes Card"),
	CAL_CARD("12","CalCard"),CREDZ("13","Credz"),DISCOVER("14","Discover"),GOOD_CARD("15","GoodCard"),
	GREEN_CARD("16","GreenCard"),HIPER("17","Hiper"),JCB("18","JcB"),MAIS("19","Mais"),MAX_VAN("20","MaxVan"),
	POLICARD("21","Policard"),REDE_COMPRAS("22","RedeCompras"),SODEXO("23","Sodexo"),VALE_CARD("24","ValeCard"),
	VERO_CHEQUE("25","Verocheque"),VR("26","VR"),TICKET("27","Ticket"),OUTROS("99","Outros");
	
	private final String codigo;
	private final String descricao;
	
	private CodigoBandeiraOperadora(String codigo, String descricao) {
		this.codigo = codigo;
		this.descricao = descricao;
	}
	
	public String getCodigo() {
		return codigo;
	}
	
	public String getDescricao() {
		return descricao;
	}
	
	/**
	 * Builds one "code - description" entry per constant in declaration order, so the first is "01
	 * - Visa" and the last is "99 - Outros".
	 */
	public static String[] getLista() {
		CodigoBandeiraOperadora[] v = CodigoBandeiraOperadora.values();
		String[] res = new String[v.length];
		for(int i=0;i<v.length;i++) {
			res[i] = v[i].getCodigo() + " - " + v[i].getDescricao();
		}
		return res;
	}
}
