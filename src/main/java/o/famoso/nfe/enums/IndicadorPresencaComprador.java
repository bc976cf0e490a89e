/*
 * Buyer-presence indicators, each with an integer code and a description; getLista renders them as
 * "code - description" strings in declaration order.
 */
package o.famoso.nfe.enums;

public enum IndicadorPresencaComprador {
    NAO_SE_APLICA(0, "Não se aplica (por exemplo, Nota Fiscal complementar ou de ajuste)"),
    OPERACAO_PRESENCIAL(1, "Operação presencial"),
    OPERACAO_NAO_PRESENCIAL_INTERNET(2, "Operação não presencial, pela Internet"),
    OPERACAO_NAO_PRESENCIAL_TELEATENDIMENTO(3, "Operação não presencial, Teleatendimento"),
    NFC_E_ENTREGA_DOMICILIO(4, "NFC-e em operação com entrega a domicílio"),
    OPERACAO_PRESENCIAL_FORA_ESTABELECIMENTO(5, "Operação presencial, fora do estabelecimento"),
    /**
     * Codes skip 6 to 8, so here the position differs from the code. This constant has ordinal 6
     * but code 9, and getLista puts "9 - Operação não presencial, outros" at index 6. Mapping a
     * list index back to a code therefore needs getCodigo, not the index.
     */
    OPERACAO_NAO_PRESENCIAL_OUTROS(9, "Operação não presencial, outros");

    private final int codigo;
    private final String descricao;

    IndicadorPresencaComprador(int codigo, String descricao) {
		this.codigo = codigo;
		this.descricao = descricao;
	}

    public int getCodigo() {
		return codigo;
	}

	public String getDescricao() {
		return descricao;
	}

    public static String[] getLista() {
        String[] lista = new String[IndicadorPresencaComprador.values().length];
        for (int i = 0; i < IndicadorPresencaComprador.values().length; i++) {
            lista[i] = IndicadorPresencaComprador.values()[i].getCodigo() + " - "
                + IndicadorPresencaComprador.values()[i].getDescricao();
        }
        return lista;
    }
}
