package o.famoso.nfe.modelo;

public class CamposMapeamentoNFe {
    
    /**
     * Throws even when called by reflection, so the class can never be instantiated.
     */
    private CamposMapeamentoNFe() {
        // Classe de documentação - não deve ser instanciada
        throw new UnsupportedOperationException("Classe de documentação não deve ser instanciada");
    }
}
