/*
 * Identifies a referenced document through six separate fields instead of an access key: emitter
 * state code, year-month, emitter CNPJ, model, series and number. Every setter rejects null,
 * passes the input through Utils.apenasNumerosSemPontuacao, checks the length of the result and
 * only then stores it. On failure it shows a modal error dialog and returns false. getTX2 writes
 * all six, in that order, between IncluirParte=NREF and SalvarParte=NREF. If any field is unset,
 * it shows one generic dialog and returns null.
 */
package o.famoso.nfe.documentosReferenciados;

import javax.swing.JOptionPane;

import o.famoso.nfe.utils.Utils;

public class DocRefNFe11A2 implements DocumentoReferenciado {
    
    /**
     * The type is fixed for this class and returned by getTipoDocumento, so callers can tell
     * referenced documents apart through the interface.
     */
    private TipoDocumentoReferenciado tipoDocumento = TipoDocumentoReferenciado.NFe_1_1A_2;
    private String codigoUFEmitente;
    private String anoMesEmissao;
    private String cnpjEmitente;
    private String modeloDocumento;
    private String serieDocumento;
    private String numeroDocumento;
    
    @Override
    public String getTX2(){
        // The dialog does not say which field is missing. The tem* methods below can find it,
        // since each one tests only its own field for null.
        if (temCodigoUF() && temAnoMes() && temCNPJ() && temModelo() && temSerie() && temNumero()) {
            String texto = "IncluirParte=NREF";
                    texto += "\ncUF_BA04="+getCodigoUFEmitente();
                    texto += "\nAAMM_BA05="+getAnoMesEmissao();
                    texto += "\nCNPJ_BA06="+getCnpjEmitente();
                    texto += "\nmod_BA07="+getModeloDocumento();
                    texto += "\nserie_BA08="+getSerieDocumento();
                    texto += "\nnNF_BA09="+getNumeroDocumento();
                    texto += "\nSalvarParte=NREF";
            return texto;
        } else JOptionPane.showMessageDialog(null, "As informações da NF-e 1/1A/2 referenciada estão incompletas!", "Erro", JOptionPane.ERROR_MESSAGE);
        return null;
    }
    public boolean temCodigoUF(){
        return codigoUFEmitente != null;
    }
    public boolean temAnoMes(){
        return anoMesEmissao    != null;
    }
    public boolean temCNPJ(){
        return cnpjEmitente     != null;
    }
    public boolean temModelo(){
        return modeloDocumento  != null;
    }
    public boolean temSerie(){
        return serieDocumento   != null;
    }
    public boolean temNumero(){
        return numeroDocumento  != null;
    }

    @Override
    public TipoDocumentoReferenciado getTipoDocumento() {
        return tipoDocumento;
    }

    public String getCodigoUFEmitente() {
        return codigoUFEmitente;
    }
    public String getAnoMesEmissao() {
        return anoMesEmissao;
    }
    public String getCnpjEmitente() {
        return cnpjEmitente;
    }
    public String getModeloDocumento() {
        return modeloDocumento;
    }
    public String getSerieDocumento() {
        return serieDocumento;
    }
    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    public boolean setCodigoUFEmitente(String codigoUFEmitente) {
        if (codigoUFEmitente == null){
            JOptionPane.showMessageDialog(null, "Código da UF do Emitente da NF-e (1/1A/2) referenciada nullo!", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Length rules, all counted on the processed string: state code 2, year-month 4, CNPJ 14,
        // model 2, series 1 to 3, and number 1 to 9 characters.
        codigoUFEmitente = Utils.apenasNumerosSemPontuacao(codigoUFEmitente);
        // Exactly two characters are required, so a result of "5" is rejected rather than padded.
        if (codigoUFEmitente.length() != 2) {
            JOptionPane.showMessageDialog(null, "Código da UF do Emitente da NF-e (1/1A/2) referenciada precisa possuir 2 números!", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // The value is stored only after both checks pass, so a failed call leaves any earlier
        // value in place.
        this.codigoUFEmitente = codigoUFEmitente;
        return true;
    }
    public boolean setAnoMesEmissao(String anoMesEmissao) {
        if (anoMesEmissao == null) {
            JOptionPane.showMessageDialog(null, "Ano e mês da NF-e (1/1A/2) referenciada nullo!", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        anoMesEmissao = Utils.apenasNumerosSemPontuacao(anoMesEmissao);
        // Only the length is tested; any 4-character result is stored as given.
        if (anoMesEmissao.length() != 4) {
            JOptionPane.showMessageDialog(null, "Ano e mês da NF-e (1/1A/2) referenciada precisa possuir 4 números!", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        this.anoMesEmissao = anoMesEmissao;
        return true;
    }
    public boolean setCnpjEmitente(String cnpjEmitente) {
        if (cnpjEmitente == null) {
            JOptionPane.showMessageDialog(null, "CNPJ do emitente da NF-e (1/1A/2) referenciada nullo!", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        cnpjEmitente = Utils.apenasNumerosSemPontuacao(cnpjEmitente);
        if(cnpjEmitente.length() != 14){
            JOptionPane.showMessageDialog(null, "CNPJ do emitente da NF-e (1/1A/2) referenciada precisa possuir 14 números!", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        this.cnpjEmitente = cnpjEmitente;
        return true;
    }
    public boolean setModeloDocumento(String modeloDocumento) {
        if (modeloDocumento == null) {
            JOptionPane.showMessageDialog(null, "O modelo da NF-e (1/1A/2) referenciada é nullo!", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        modeloDocumento = Utils.apenasNumerosSemPontuacao(modeloDocumento);
        if(modeloDocumento.length() != 2){
            JOptionPane.showMessageDialog(null, "O modelo da NF-e (1/1A/2) referenciada precisa possuir 2 números!", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        this.modeloDocumento = modeloDocumento;
        return true;
    }
    public boolean setSerieDocumento(String serie) {
        if (serie == null) {
            JOptionPane.showMessageDialog(null, "O número de série da NF-e (1/1A/2) referenciada é nullo!", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        serie = Utils.apenasNumerosSemPontuacao(serie);
        // Series accepts 1 to 3 characters. A processed value of "" or "1234" is rejected, while
        // "1" or "001" is kept as it stands.
        if(!(serie.length() >= 1 && serie.length() <= 3)){
            JOptionPane.showMessageDialog(null, "O número de série da NF-e (1/1A/2) referenciada precisa possuir entre 1 e 3 números!", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        this.serieDocumento = serie;
        return true;
    }
    public boolean setNumeroDocumento(String numero) {
        if (numero == null) {
            JOptionPane.showMessageDialog(null, "O número da NF-e (1/1A/2) referenciada é nullo!", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        numero = Utils.apenasNumerosSemPontuacao(numero);
        // The number range is 1 to 9 characters, so an empty processed value fails the lower
        // bound.
        if(!(numero.length() >= 1 && numero.length() <= 9)){
            JOptionPane.showMessageDialog(null, "O número da NF-e (1/1A/2) referenciada precisa possuir entre 1 e 9 números!", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }        
        this.numeroDocumento = numero;
        return true;
    }
}
