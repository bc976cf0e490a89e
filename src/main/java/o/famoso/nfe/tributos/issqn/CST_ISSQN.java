/*
 * Lists the ISSQN tax situations, each pairing a one-letter code with a description, and
 * implements the shared code-description interface for them.
 */
package o.famoso.nfe.tributos.issqn;

import o.famoso.nfe.tributos.TipoImposto;
import o.famoso.nfe.tributos.cst.CSTCodigoDescricao;

/**
 * Tipos de tributação do ISSQN.
 *
 */
public enum CST_ISSQN implements CSTCodigoDescricao {

    NORMAL("N", "Normal"),

    RETENCAO("R", "Retido na fonte"),

    SUBSTITUTO("S", "Substituto tributário"),

    ISENTO("I", "Isento"),

    EXPORTACAO("E", "Exportação de serviços"),

    IMUNIDADE("M", "Imunidade"),

    EXIGIBILIDADE_SUSPENSA("X", "Exigibilidade suspensa por decisão judicial"),

    EXIGIBILIDADE_SUSPENSA_ADMIN("Y", "Exigibilidade suspensa por processo administrativo");


    private final String codigo, descricao;

    /**
     * The constructor sets this to TipoImposto.ISSQN for every constant, so it never varies across
     * the enum.
     */
    private final TipoImposto tipo;


    private CST_ISSQN(final String codigo, final String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;

        this.tipo = TipoImposto.ISSQN;
    }


    @Override
    public String getCodigo() {
        return codigo;
    }

    @Override
    public String getDescricao() {
        return descricao;
    }

    @Override
    public TipoImposto getTipoImposto() {
        return tipo;
    }


    /**
     * These predicates compare the letter code rather than the constant, so they stay correct only
     * while the constructor arguments keep these letters. Codes M, X and Y have no predicate.
     */
    public boolean isTributadoNormal() {
        return "N".equals(codigo);
    }

    public boolean isRetidoNaFonte() {
        return "R".equals(codigo);
    }

    public boolean isSubstitutoTributario() {
        return "S".equals(codigo);
    }

    public boolean isIsento() {
        return "I".equals(codigo);
    }

    public boolean isExportacao() {
        return "E".equals(codigo);
    }
}
