/*
 * Describes a referenced fiscal coupon by its document model, ECF sequence number and operation
 * counter, and renders them as an NREF block. Each setter either validates and stores its field or
 * shows a modal error dialog and returns false. getTX2 needs all three fields. When any are
 * missing, it lists every missing one in a single dialog and returns null.
 */
package o.famoso.nfe.documentosReferenciados;

import javax.swing.JOptionPane;

import o.famoso.nfe.utils.Utils;

/**
 * Referenciar um cupom fiscal
 */
public class DocRefCupomFiscal implements DocumentoReferenciado{
    
    private TipoDocumentoReferenciado tipoDocumento = TipoDocumentoReferenciado.CUPOM_FISCAL;
    private ModeloDocumentoFiscal modeloDocumento;
    private String               ordemSequencial;
    private String            contadorOrdemOperacao;

    @Override
    public String getTX2(){
        if (temModeloDocumento() && temOrdemSequencial() && temContadorOrdemOperacao()) {
            String texto = "IncluirParte=NREF";
                    // The model is written as the value of its getCodigo().
                    texto += "\nmod_BA21="+getModeloDocumento().getCodigo();
                    texto += "\nnECF_BA22="+getOrdemSequencial();
                    texto += "\nnCOO_BA23="+getContadorOrdemOperacao();
                    texto += "\nSalvarParte=NREF";
            return texto;
        } else {
            // Builds the error text as a comma-separated list of only the missing fields, in
            // model, sequence, counter order. With only the counter missing, the dialog reads
            // "Falta: Contador de Ordem de Operação (COO)."
            String erro = "";
            String valModelo = "";
            // Joins the options from ModeloDocumentoFiscal.getLista() with ", ". The first item
            // starts the string and each later one is prefixed by a comma, so ["a","b"] gives "a,
            // b".
            for (String val : ModeloDocumentoFiscal.getLista()) {
                if (valModelo.isEmpty()) valModelo = val;
                else                     valModelo += ", "+val;
            }
            if (!temModeloDocumento())               erro += "Modelo do CF-e ("+valModelo+")";
            if (!temOrdemSequencial())               erro += (erro.isEmpty()?"":", ")+"Número da ordem Sequencial do ECF (PDV)";
            if (!temContadorOrdemOperacao())         erro += (erro.isEmpty()?"":", ")+"Contador de Ordem de Operação (COO)";
            JOptionPane.showMessageDialog(null, "O CF-e referenciado está incompleto!\nFalta: "+erro+".", "Erro", JOptionPane.ERROR_MESSAGE);
            return null;
        }
    }

    @Override
    public TipoDocumentoReferenciado getTipoDocumento() {
        return tipoDocumento;
    }
    public boolean setModeloDocumento(ModeloDocumentoFiscal modeloDocumento) {
        if (modeloDocumento == null) {
            String valModelo = "";
            // Same option list as in getTX2, shown so the user sees which models are accepted.
            for (String val : ModeloDocumentoFiscal.getLista()) {
                if (valModelo.isEmpty()) valModelo = val;
                else                     valModelo += ", "+val;
            }
            JOptionPane.showMessageDialog(null, "Modelo de documento fiscal do cupom referenciado não informado!\nOpções: "+valModelo, "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        this.modeloDocumento = modeloDocumento;
        return true;
    }
    public ModeloDocumentoFiscal getModeloDocumento() {
        return modeloDocumento;
    }
    public boolean temModeloDocumento(){
        return modeloDocumento != null;
    }

    public boolean setOrdemSequencial(String ordemSequencial) {
        if (ordemSequencial == null) {
            JOptionPane.showMessageDialog(null, "A ordem sequencial do ECF do CF-e referenciado é nullo!", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // The 3-character rule is checked on the result of Utils.apenasNumerosSemPontuacao, and
        // that result is what gets stored.
        ordemSequencial = Utils.apenasNumerosSemPontuacao(ordemSequencial);
        if (ordemSequencial.length() != 3) {
            JOptionPane.showMessageDialog(null, "A ordem sequencial do ECF do CF-e referenciado precisa possuir 3 números!", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        this.ordemSequencial = ordemSequencial;
        return true;
    }
    public boolean temOrdemSequencial(){
        return this.ordemSequencial != null;
    }
    public String getOrdemSequencial(){
        return this.ordemSequencial;
    }

    public boolean setContadorOrdemOperacao(String contadorOrdemOperacao) {
        if (contadorOrdemOperacao == null) {
            JOptionPane.showMessageDialog(null, "A ordem sequencial do ECF do CF-e referenciado é nullo!", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Same handling as setOrdemSequencial, but the stored counter must be exactly 6 characters
        // long.
        contadorOrdemOperacao = Utils.apenasNumerosSemPontuacao(contadorOrdemOperacao);
        if (contadorOrdemOperacao.length() != 6) {
            JOptionPane.showMessageDialog(null, "O contador de ordem de operação (COO) do CF-e referenciado precisa possuir 6 números!", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        this.contadorOrdemOperacao = contadorOrdemOperacao;
        return true;
    }
    public boolean temContadorOrdemOperacao(){
        return this.contadorOrdemOperacao != null;
    }
    public String getContadorOrdemOperacao(){
        return this.contadorOrdemOperacao;
    }
    
    
}
