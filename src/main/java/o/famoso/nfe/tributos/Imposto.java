package o.famoso.nfe.tributos;

/**
 * Classe abstrata que serve como base para os imposto da nota fiscal.
 */
public abstract class Imposto {
    /**
     * Tipo do imposto.
     */
    protected TipoImposto tipoImposto;

    /**
     * Cria um imposto.
     * @param tipoImposto Tipo do imposto
     */
    public Imposto(TipoImposto tipoImposto) {
        // The type is stored as given. Null is allowed and is only reported through
        // temTipoImposto.
        this.tipoImposto = tipoImposto;
    }

    /**
     * Retorna o TX2 do imposto.
     * @return TX2 do imposto
     */
    public abstract String getTX2();

    /**
     * Retorna o erro do imposto.
     * @return Erro do imposto
     */
    public abstract String getErro();

    /**
     *
     * @return Se tem o tipo do imposto
     */
    public boolean temTipoImposto()
    {
        return this.tipoImposto != null;
    }

    /**
     * Retorna o tipo do imposto
     * @return Tipo do imposto
     */
    public TipoImposto getTipoImposto()
    {
        return this.tipoImposto;
    }
}
