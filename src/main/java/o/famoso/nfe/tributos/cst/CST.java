/*
 * Maps each tax to the enum class holding its CST codes and answers code and description queries
 * by scanning that class's constants reflectively through CSTCodigoDescricao. Only ICMS can build
 * an ICMS detail object through get.
 */
package o.famoso.nfe.tributos.cst;

import o.famoso.nfe.tributos.TipoImposto;
import o.famoso.nfe.tributos.cst.icms.CST_ICMS_Interface;

public enum CST {
	ICMS(CST_ICMS.class),
	PIS(CST_PIS.class)
	;
	
	private final Class<? extends Enum<?>> tipoCST;

	private CST(Class<? extends Enum<?>> tipoCST) {
		this.tipoCST = tipoCST;
	}

	public CST_ICMS_Interface get(String cst) {
		switch (this) {
		case ICMS:
			return CST_ICMS.get(cst);
		default:
			// Any constant other than ICMS, including PIS, gets null.
			return null;
		}
	}
	
	// Obtém a primeira constante como padrão
    public String getCodigo() {
        // Reads the first declared constant, e.g. ICMS gives "00"; the mapped enum must implement
        // CSTCodigoDescricao or the cast throws ClassCastException.
        return ((CSTCodigoDescricao) tipoCST.getEnumConstants()[0]).getCodigo();
    }
    
    public String getDescricao() {
        return ((CSTCodigoDescricao) tipoCST.getEnumConstants()[0]).getDescricao();
    }
    
    public TipoImposto getTipoImposto() {
        return ((CSTCodigoDescricao) tipoCST.getEnumConstants()[0]).getTipoImposto();
    }
    
    public Class getClasse() {
        return tipoCST;
    }

	public String getCodigoPelaDescricao(String descricao) {
		for (Enum<?> e : tipoCST.getEnumConstants()) {
			if (e instanceof CSTCodigoDescricao) {
				CSTCodigoDescricao c = (CSTCodigoDescricao) e;
				// The first match in declaration order wins, ignoring case; a null or unknown
				// description returns null.
				if (c.getDescricao().equalsIgnoreCase(descricao)) {
					return c.getCodigo();
				}
			}
		}
		return null;
	}

	public String getDescricaoPeloCodigo(String codigo) {
		for (Enum<?> e : tipoCST.getEnumConstants()) {
			if (e instanceof CSTCodigoDescricao) {
				CSTCodigoDescricao c = (CSTCodigoDescricao) e;
				if (c.getCodigo().equalsIgnoreCase(codigo)) {
					return c.getDescricao();
				}
			}
		}
		return null;
	}

	public String[] getCodigos() {
		Enum<?>[] tipos = tipoCST.getEnumConstants();
		String[] c = new String[tipos.length];
		for (int i = 0; i < tipos.length; i++) {
			if (tipos[i] instanceof CSTCodigoDescricao) {
				// Each entry reads like "00 - Tributada integralmente", in declaration order; a
				// constant not implementing the interface leaves its slot null.
				c[i] = ((CSTCodigoDescricao) tipos[i]).getCodigo() + " - "
						+ ((CSTCodigoDescricao) tipos[i]).getDescricao();
			}
		}
		return c;
	}
}
