/*
 * Deprecated two-value enum pairing a boolean flag with a description: optante yields true and
 * naoOptante false.
 */
package o.famoso.nfe.enums;

@Deprecated
public enum OptanteSimplesNacional {
    optante(true, "É optante"),
    naoOptante(false, "Não é optante");

    private final boolean ehOptante;
    private final String descricao;

    OptanteSimplesNacional(boolean ehOptante, String descricao) {
        this.ehOptante = ehOptante;
        this.descricao = descricao;
    }

    public boolean ehOptante() {
        return ehOptante;
    }

    public String getDescricao() {
        return descricao;
    }

}
