/*
 * Emission types with integer codes 1 to 7 and descriptions, covering one normal mode and six
 * contingency modes. getLista returns "code - description" strings in declaration order.
 */
package o.famoso.nfe.enums;

public enum TipoEmissao {
	EMISSAO_NORMAL(1, "Emissão normal (não em contingência)"),
	CONTINGENCIA_FS_IA(2, "Contingência FS-IA, com impressão do DANFE em formulário de segurança"),
	CONTINGENCIA_SCAN(3, "Contingência SCAN (Sistema de Contingência do Ambiente Nacional)"),
	CONTINGENCIA_DPEC(4, "Contingência DPEC (Declaração Prévia da Emissão em Contingência)"),
	CONTINGENCIA_FS_DA(5, "Contingência FS-DA, com impressão do DANFE em formulário de segurança"),
	CONTINGENCIA_SVC_AN(6, "Contingência SVC-AN (SEFAZ Virtual de Contingência do AN)"),
	CONTINGENCIA_SVC_RS(7, "Contingência SVC-RS (SEFAZ Virtual de Contingência do RS)");
    private final int codigo;
    private final String descricao;

    TipoEmissao(int codigo, String descricao) {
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
     * Codes start at 1 with no gaps, so index i holds code i + 1. Index 0 is "1 - Emissão normal
     * (não em contingência)", and index 6 is the SVC-RS entry with code 7.
     */
    public static String[] getLista() {
        String[] lista = new String[TipoEmissao.values().length];
        for (int i = 0; i < TipoEmissao.values().length; i++) {
            lista[i] = TipoEmissao.values()[i].getCodigo() + " - "
                + TipoEmissao.values()[i].getDescricao();
        }
        return lista;
    }

}
