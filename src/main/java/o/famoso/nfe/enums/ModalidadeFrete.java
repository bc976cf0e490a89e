/*
 * Freight modes, each with a one-character string code and a description. Codes run from 0 to 4
 * and then jump to 9, and only the two getters expose them; there is no getLista.
 */
package o.famoso.nfe.enums;

public enum ModalidadeFrete {
    POR_CONTA_EMITENTE("0", "Contratação do Frete por conta do Remetente (CIF)"),
    POR_CONTA_DESTINATARIO("1", "Contratação do Frete por conta do Destinatário (FOB)"),
    POR_CONTA_TERCEIROS("2", "Contratação do Frete por conta de Terceiros"),
    TRANSPORTE_PROPRIO_REMETENTE("3", "Transporte Próprio por conta do Remetente"),
    TRANSPORTE_PROPRIO_DESTINATARIO("4", "Transporte Próprio por conta do Destinatário"),
    SEM_FRETE("9", "Sem Ocorrência de Transporte");

    private final String codigo;
    private final String descricao;

    ModalidadeFrete(String codigo, String descricao) {
		this.codigo = codigo;
		this.descricao = descricao;
	}

    public String getCodigo() {
		return codigo;
	}

	public String getDescricao() {
		return descricao;
	}
}
