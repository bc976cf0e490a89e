/*
 * Models a referenced NF-e by its 44-character access key plus a second key field, chaveNFe, which
 * has no setter and so is emitted as initialised. getTX2 writes both into an NREF block once the
 * access key is set. Otherwise it returns null without showing a dialog.
 */
package o.famoso.nfe.documentosReferenciados;

import javax.swing.JOptionPane;

import o.famoso.nfe.utils.Utils;

public class DocRefNFe implements DocumentoReferenciado{
    
    private TipoDocumentoReferenciado tipoDocumento = TipoDocumentoReferenciado.NFe;
    private String    chaveAcesso;
    private String           chaveNFe = "00000000000000000000000000000000000000000000";

    @Override
    public String getTX2(){
        // temChaveNFe is true for the field's initial value, so in practice only the access key
        // decides whether text is produced.
        if (temChaveAcesso() && temChaveNFe()) {
           String texto = "IncluirParte=NREF";
                  texto += "\nrefNFe_BA02="+chaveAcesso;
                  texto += "\nNFeSig_BA02a="+chaveNFe;
                  texto += "\nSalvarParte=NREF";
            return texto;
        }
        return null;
    }

    @Override
    public TipoDocumentoReferenciado getTipoDocumento() {
        return tipoDocumento;
    }
    public String getChaveAcesso() {
        return chaveAcesso;
    }
    public boolean setChaveAcesso(String chave) {
        // A null key is refused silently, while a wrong length shows a dialog. In both cases any
        // key set earlier stays in place.
        if (chave == null) return false;
        chave = Utils.apenasNumerosSemPontuacao(chave);
        if(chave.length() != 44){
            JOptionPane.showMessageDialog(null, "A chave de acesso da NF-e referenciada não contém 44 caracteres!", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }else this.chaveAcesso = chave;
        return true;
    }
    /**
     * Chave da NF-e referenciada, sempre no formato nulo (44 zeros).
     * @return Chave da NF-e
     */
    public String getChaveNFe() {
        return chaveNFe;
    }
    public boolean temChaveAcesso(){
        if (chaveAcesso != null) return true;
        else return false;
    }
    public boolean temChaveNFe(){
        if (chaveNFe != null) return true;
        else return false;
    }
}
