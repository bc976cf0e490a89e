/*
 * Holds the data of one referenced rural-producer invoice and turns it into a TX2 block. Each of
 * the seven fields starts null and is filled only through its validating setter. A setter rejects
 * null, normalizes the input with Utils.apenasNumerosSemPontuacao and checks the length. When it
 * fails, it shows an error dialog, returns false and leaves the old value in place. getTX2 emits
 * the NREF block only once all seven fields are set; otherwise it shows a dialog and returns null.
 */
package o.famoso.nfe.documentosReferenciados;

import javax.swing.JOptionPane;

import o.famoso.nfe.utils.Utils;

public class DocRefNFeProdutorRural implements DocumentoReferenciado {

    /**
     * Fixed for every instance; getTipoDocumento returns it so callers can tell reference kinds
     * apart through the DocumentoReferenciado interface.
     */
    private TipoDocumentoReferenciado tipoDocumento = TipoDocumentoReferenciado.PRODUTOR_RURAL;
    private String codigoUFEmitente;
    private String anoMesEmissao;
    private String documentoEmitente;
    private String ieEmitente;
    private String modeloDocumento;
    private String serieDocumento;
    private String numeroDocumento;

    @Override
    public String getTX2() {
        // All seven tem* checks must pass; a single unset field, such as a missing series, sends
        // the whole reference to the error branch.
        if (temCodigoUF() && temAnoMes() && temDocumento() && temModelo() && temSerie() && temNumero() && temIEEmitente()) {
            // Each field becomes a key=value line joined by \n, placed between the
            // IncluirParte=NREF and SalvarParte=NREF lines.
            String tx2 = "IncluirParte=NREF";
            tx2 += "\ncUF_BA11=" + getCodigoUFEmitente();
            tx2 += "\nAAMM_BA12=" + getAnoMesEmissao();
            // The tag is chosen by length, which setDocumentoEmitente limits to 11 or 14
            // characters: 11 digits such as 12345678901 give CPF_BA14=12345678901, and 14 digits
            // give a CNPJ_BA13 line.
            tx2 += "\n" + (getDocumentoEmitente().length() == 11 ? "CPF_BA14" : "CNPJ_BA13") + "=" + getDocumentoEmitente();
            tx2 += "\nIE_BA15=" + getIEEmitente();
            tx2 += "\nmod_BA16=" + getModeloDocumento();
            tx2 += "\nserie_BA17=" + getSerieDocumento();
            tx2 += "\nnNF_BA18=" + getNumeroDocumento();
            tx2 += "\nSalvarParte=NREF";
            return tx2;
        } else {
            JOptionPane.showMessageDialog(null, "As informações da NF-e de Produtor Rural referenciada estão incompletas!",
                "Erro", JOptionPane.ERROR_MESSAGE);
            // Null marks the incomplete state for the caller; no partial text is ever returned.
            return null;
        }
    }

    /**
     * Each tem* method only tests for null; a field is assigned only after its setter's checks
     * pass, so a non-null field is already validated.
     */
    public boolean temCodigoUF() {
        return codigoUFEmitente != null;
    }

    public boolean temAnoMes() {
        return anoMesEmissao != null;
    }

    public boolean temDocumento() {
        return documentoEmitente != null;
    }

    public boolean temModelo() {
        return modeloDocumento != null;
    }

    public boolean temSerie() {
        return serieDocumento != null;
    }

    public boolean temNumero() {
        return numeroDocumento != null;
    }

    public boolean temIEEmitente() {
        return ieEmitente != null;
    }

    @Override
    public TipoDocumentoReferenciado getTipoDocumento() {
        return tipoDocumento;
    }

    /**
     * @return the codigoUFEmitente
     */
    public String getCodigoUFEmitente() {
        return codigoUFEmitente;
    }

    /**
     * @param codigoUFEmitente the codigoUFEmitente to set
     * @return Se o valor informado é válido ou não
     */
    public boolean setCodigoUFEmitente(String codigoUFEmitente) {
        // Null is rejected before normalization, so Utils.apenasNumerosSemPontuacao is never
        // called with null here.
        if (codigoUFEmitente == null) {
            JOptionPane.showMessageDialog(null, "Código da UF do Emitente da NF-e de Produtor Rural referenciada nullo!",
                "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // The parameter is reassigned, so the length check and the stored value both use the
        // normalized text rather than the raw input.
        codigoUFEmitente = Utils.apenasNumerosSemPontuacao(codigoUFEmitente);
        // Exactly two characters after normalization; on failure the field keeps its previous
        // value, which may still be null.
        if (codigoUFEmitente.length() != 2) {
            JOptionPane.showMessageDialog(null, "Código da UF do Emitente da NF-e de Produtor Rural referenciada precisa possuir 2 números!",
                "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        this.codigoUFEmitente = codigoUFEmitente;
        return true;
    }

    /**
     * @return the anoMesEmissao
     */
    public String getAnoMesEmissao() {
        return anoMesEmissao;
    }

    /**
     * @param anoMesEmissao the anoMesEmissao to set
     * @return Se o valor informado é válido ou não
     */
    public boolean setAnoMesEmissao(String anoMesEmissao) {
        if (anoMesEmissao == null) {
            JOptionPane.showMessageDialog(null, "Ano e mês da NF-e de Produtor Rural referenciada nullo!",
                "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        anoMesEmissao = Utils.apenasNumerosSemPontuacao(anoMesEmissao);
        // Four characters, matching the AAMM_BA12 key that getTX2 writes; a six-digit input is
        // rejected, not trimmed.
        if (anoMesEmissao.length() != 4) {
            JOptionPane.showMessageDialog(null, "Ano e mês da NF-e de Produtor Rural referenciada precisa possuir 4 números!",
                "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        this.anoMesEmissao = anoMesEmissao;
        return true;
    }

    /**
     * @return the documentoEmitente
     */
    public String getDocumentoEmitente() {
        return documentoEmitente;
    }

    /**
     * @param documentoEmitente the documentoEmitente to set
     * @return Se o valor informado é válido ou não
     */
    public boolean setDocumentoEmitente(String documentoEmitente) {
        if (documentoEmitente == null) {
            JOptionPane.showMessageDialog(null, "CNPJ/CPF do emitente da NF-e de Produtor Rural referenciada nullo!",
                "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        documentoEmitente = Utils.apenasNumerosSemPontuacao(documentoEmitente);
        // Only 11 or 14 characters are accepted; this is what lets getTX2 pick the CPF or CNPJ tag
        // from the length alone.
        if (documentoEmitente.length() != 14 && documentoEmitente.length() != 11) {
            JOptionPane.showMessageDialog(null, "CNPJ/CPF do emitente da NF-e de Produtor Rural referenciada precisa possuir 14 ou 11 números!",
                "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        this.documentoEmitente = documentoEmitente;
        return true;
    }

    /**
     * @return the ieEmitente
     */
    public String getIEEmitente() {
        return ieEmitente;
    }

    /**
     * @param ieEmitente the ieEmitente to set
     * @return Se o valor informado é válido ou não
     */
    public boolean setIEEmitente(String ieEmitente) {
        if (ieEmitente == null) {
            JOptionPane.showMessageDialog(null, "Inscrição Estadual do emitente da NF-e de Produtor Rural referenciada nullo!",
                    "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // The exemption word is matched case-insensitively before any normalization and stored
        // upper-cased, so "Isento" is kept as ISENTO. It skips the digit length check.
        if (ieEmitente.toLowerCase().equals("isento")) {
            this.ieEmitente = ieEmitente.toUpperCase();
            return true;
        }
        ieEmitente = Utils.apenasNumerosSemPontuacao(ieEmitente);
        // Numeric inscriptions need 2 to 14 characters after normalization, both bounds inclusive.
        if (ieEmitente.length() < 2 || ieEmitente.length() > 14) {
            JOptionPane.showMessageDialog(null, "Inscrição Estadual do emitente da NF-e de Produtor Rural referenciada precisa possuir entre 2 e 14 números!",
                    "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        this.ieEmitente = ieEmitente;
        return true;
    }

    /**
     * @return the modeloDocumento
     */
    public String getModeloDocumento() {
        return modeloDocumento;
    }

    /**
     * @param modeloDocumento the modeloDocumento to set
     * @return Se o valor informado é válido ou não
     */
    public boolean setModeloDocumento(String modeloDocumento) {
        if (modeloDocumento == null) {
            JOptionPane.showMessageDialog(null, "O modelo da NF-e de Produtor Rural referenciada é nullo!",
                "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        modeloDocumento = Utils.apenasNumerosSemPontuacao(modeloDocumento);
        // Only the length is checked here, not which model code the two characters form.
        if (modeloDocumento.length() != 2) {
            JOptionPane.showMessageDialog(null, "O modelo da NF-e de Produtor Rural referenciada precisa possuir 2 números (04=NF de Produtor; 01=NF)!",
                "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        this.modeloDocumento = modeloDocumento;
        return true;
    }

    /**
     * @return the serieDocumento
     */
    public String getSerieDocumento() {
        return serieDocumento;
    }

    /**
     * @param serieDocumento the serieDocumento to set
     * @return Se o valor informado é válido ou não
     */
    public boolean setSerieDocumento(String serieDocumento) {
        if (serieDocumento == null) {
            JOptionPane.showMessageDialog(null, "O número de série da NF-e de Produtor Rural referenciada é nullo!",
                "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        serieDocumento = Utils.apenasNumerosSemPontuacao(serieDocumento);
        // Between 1 and 3 characters inclusive; input that normalizes to an empty string fails the
        // lower bound.
        if (serieDocumento.length() < 1 || serieDocumento.length() > 3) {
            JOptionPane.showMessageDialog(null, "O número de série da NF-e de Produtor Rural referenciada precisa possuir entre 1 e 3 números!",
                "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        this.serieDocumento = serieDocumento;
        return true;
    }

    /**
     * @return the numeroDocumento
     */
    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    /**
     * @param numeroDocumento the numeroDocumento to set
     * @return Se o valor informado é válido ou não
     */
    public boolean setNumeroDocumento(String numeroDocumento) {
        if (numeroDocumento == null) {
            JOptionPane.showMessageDialog(null, "O número da NF-e de Produtor Rural referenciada é nullo!",
                "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        numeroDocumento = Utils.apenasNumerosSemPontuacao(numeroDocumento);
        // Between 1 and 9 characters inclusive; the text is stored as is and never parsed into a
        // number.
        if (numeroDocumento.length() < 1 || numeroDocumento.length() > 9) {
            JOptionPane.showMessageDialog(null, "O número da NF-e de Produtor Rural referenciada precisa possuir entre 1 e 9 números!",
                "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        this.numeroDocumento = numeroDocumento;
        return true;
    }

}
