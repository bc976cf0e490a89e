/*
 * Models a referenced CT-e by its access key and renders it as a block between IncluirParte=NREF
 * and SalvarParte=NREF. setChaveAcesso must succeed before getTX2, which otherwise shows an error
 * dialog and returns null.
 */
package o.famoso.nfe.documentosReferenciados;

import javax.swing.JOptionPane;

import o.famoso.nfe.utils.Utils;

public class DocRefCTe implements DocumentoReferenciado {
    
    private TipoDocumentoReferenciado tipoDocumento = TipoDocumentoReferenciado.CTe;
    private String chaveAcesso;
    
    @Override
    public String getTX2(){
        if (temChaveAcesso()) {
            String texto = "IncluirParte=NREF";
            texto += "\nrefCTe_BA19="+chaveAcesso;
            texto += "\nSalvarParte=NREF";
            return texto;
        }else JOptionPane.showMessageDialog(null, "A chave de acesso do CT-e referenciado não foi informado!", "Erro", JOptionPane.ERROR_MESSAGE);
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
        if (chave == null) {
            JOptionPane.showMessageDialog(null, "A chave de acesso do CT-e referenciado não foi informado!", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // The length check applies to the string returned by Utils.apenasNumerosSemPontuacao, and
        // that result, not the raw input, is what gets stored.
        chave = Utils.apenasNumerosSemPontuacao(chave);
        // Anything other than exactly 44 characters is rejected, and any key stored earlier is
        // kept.
        if(chave.length() != 44){
            JOptionPane.showMessageDialog(null, "A chave de acesso do CT-e referenciado não contém 44 caracteres!", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }else this.chaveAcesso = chave;
        return true;
    }

    public boolean temChaveAcesso(){
        if (chaveAcesso != null) return true;
        else return false;
    }
}
