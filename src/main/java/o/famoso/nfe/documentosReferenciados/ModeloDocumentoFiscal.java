/*
 * Lists fiscal receipt models, each pairing a short alphanumeric code with a description. getLista
 * joins each pair as "code - description" in declaration order, so index 1 holds "2C - Cupom
 * Fiscal PDV".
 */
package o.famoso.nfe.documentosReferenciados;

public enum ModeloDocumentoFiscal {
	CUPOM_FISCAL_MÁQUINA_REGISTRADORA("2B", "Cupom Fiscal emitido por máquina registradora (não ECF)"),
	CUPOM_FISCAL_PDV("2C", "Cupom Fiscal PDV"),
	CUPOM_FISCAL_ECF("2D", "Cupom Fiscal (emitido por ECF)");

	private final String codigo;
    private final String descricao;

    ModeloDocumentoFiscal(String codigo, String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public static String[] getLista() {
        // The array length follows the number of constants, so adding a constant adds an entry
        // with no other change.
        String[] lista = new String[ModeloDocumentoFiscal.values().length];
        for (int i = 0; i < ModeloDocumentoFiscal.values().length; i++) {
            lista[i] = ModeloDocumentoFiscal.values()[i].getCodigo() + " - "
                + ModeloDocumentoFiscal.values()[i].getDescricao();
        }
        return lista;
    }

}
