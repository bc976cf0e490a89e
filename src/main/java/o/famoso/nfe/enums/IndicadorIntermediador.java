/*
 * Two intermediary indicators with integer codes 0 and 1 and their descriptions. getLista returns
 * "code - description" strings in declaration order, so here the index equals the code: index 1 is
 * "1 - Operação em site ou plataforma de terceiros (intermediadores/marketplace)".
 */
package o.famoso.nfe.enums;

public enum IndicadorIntermediador {
    SEM_INTERMEDIADOR(0, "Operação sem intermediador (em site ou plataforma própria)"),
    COM_INTERMEDIADOR(1, "Operação em site ou plataforma de terceiros (intermediadores/marketplace)");

    private final int codigo;
    private final String descricao;

    IndicadorIntermediador(int codigo, String descricao) {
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
     * A new array is built on every call.
     */
    public static String[] getLista() {
        String[] lista = new String[IndicadorIntermediador.values().length];
        for (int i = 0; i < IndicadorIntermediador.values().length; i++) {
            lista[i] = IndicadorIntermediador.values()[i].getCodigo() + " - "
                + IndicadorIntermediador.values()[i].getDescricao();
        }
        return lista;
    }
}
