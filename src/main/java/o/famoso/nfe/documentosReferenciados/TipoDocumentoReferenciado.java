/*
 * Kinds of referenced document; DocumentoReferenciado.getTipoDocumento returns one of these.
 */
package o.famoso.nfe.documentosReferenciados;

public enum TipoDocumentoReferenciado {
    NFe, NFe_1_1A_2, PRODUTOR_RURAL, CUPOM_FISCAL, CTe
}
