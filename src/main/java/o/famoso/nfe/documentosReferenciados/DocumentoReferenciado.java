/*
 * Contract for a referenced document: it supplies its TX2 block and its reference kind.
 */
package o.famoso.nfe.documentosReferenciados;

public interface DocumentoReferenciado {

    public String getTX2();

    public TipoDocumentoReferenciado getTipoDocumento();

}
