package o.famoso.nfe.tributos;

/**
 * Tipos de impostos que podem ser usados no item da nota.
 */
public enum TipoImposto {
    /**
     * Imposto stores this type as given and does not check it against the subclass.
     */
    PIS,
    COFINS,
    ICMS,
    IPI,
    ISSQN
}
