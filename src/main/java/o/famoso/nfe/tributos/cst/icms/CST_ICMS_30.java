/*
 * Holds the substitution (ST) ICMS values for tax situation 30, which has no own-operation
 * modalidade, base or rate, and writes them as newline-separated key=value lines. getTX2 first
 * validates the five required ST fields. Then, for an attached FCP object, it checks the values
 * reported by temPercentualRetidoST and temValorRetidoST_ICMS_60_41_500. Any failure returns only
 * an error text. Output runs through the ST lines, then the optional exemption amount and reason,
 * then the FCP object's own getTX2 text. Numeric fields start at -1 and count as set at zero or
 * above.
 */
package o.famoso.nfe.tributos.cst.icms;

import o.famoso.nfe.tributos.extras.FundoCombatePobreza;
import o.famoso.nfe.tributos.extras.ModalidadeDeterminacaoICMSST;
import o.famoso.nfe.utils.Utils;

/**
 *
 # ICMS CST=30
 */
public class CST_ICMS_30 implements CST_ICMS_Interface {

    private ModalidadeDeterminacaoICMSST modalidadeST;   // (modBCST_N18)
    private double percentualMVAST = -1;                // (pMVAST_N19)
    /**
     * Optional: it is left out of validarCamposObrigatorios and written only when >= 0.
     */
    private double percentualReducaoBaseST = -1;        // (pRedBCST_N20) ***
    private double valorBaseCalculoST = -1;             // (vBCST_N21)
    private double aliquotaST = -1;                     // (pICMSST_N22)
    private double valorST = -1;                        // (vICMSST_N23)

    // *** Opc. CST 30
    private double valorDesoneracaoICMS = -1;           // (vICMSDeson_N17a)
    /**
     * Written only under a set valorDesoneracaoICMS. Null or whitespace-only text is skipped.
     */
    private String motivoDesoneracaoICMS;               // (motDesICMS_N17b) ***
    private FundoCombatePobreza fundoCombatePobreza;

    @Override
    public String getTX2() {
        // Runs first so getModalidadeST().getCodigo() is never called on null.
        if (!validarCamposObrigatorios()) {
            return gerarErroValidacao();
        }
        // Skipped entirely when no FCP object is attached, so FCP stays optional.
        if (temFundoCombatePobreza() && !validarFundoCombatePobreza()) {
            return gerarErroFCP();
        }

        StringBuilder sb = new StringBuilder();
        // ********* Obrigat. CST ICMS 30
        sb.append("modBCST_N18=").append(getModalidadeST().getCodigo());
        sb.append("\npMVAST_N19=").append(Utils.formatarSemExpoente(getPercentualMVAST()));
        // Zero still prints. Only a negative value, including the -1 default, leaves out
        // pRedBCST_N20.
        if (temPercentualReducaoBaseST()) {
            sb.append("\npRedBCST_N20=").append(Utils.formatarSemExpoente(getPercentualReducaoBaseST()));
        }
        sb.append("\nvBCST_N21=").append(Utils.formatarSemExpoente(getValorBaseCalculoST()));
        sb.append("\npICMSST_N22=").append(Utils.formatarSemExpoente(getAliquotaST()));
        sb.append("\nvICMSST_N23=").append(Utils.formatarSemExpoente(getValorST()));

        // ********* Opc. CST ICMS 30
        if (temValorDesoneracaoICMS()) {
            sb.append("\nvICMSDeson_N17a=").append(Utils.formatarSemExpoente(getValorDesoneracaoICMS()));
            // A reason without an amount is dropped, while an amount without a reason is written
            // alone.
            if (temMotivoDesoneracaoICMS()) {
                sb.append("\nmotDesICMS_N17b=").append(getMotivoDesoneracaoICMS());
            }
        }
        if (temFundoCombatePobreza()) {
            // The FCP object's own getTX2 decides which of its lines appear here; the ST-retained
            // check above does not shape this text.
            sb.append("\n").append(getFundoCombatePobreza().getTX2());
        }
        return sb.toString();
    }

    private boolean validarCamposObrigatorios() {
        return temModalidadeST()
                && temPercentualMVAST()
                && temValorBaseCalculoST()
                && temAliquotaST()
                && temValorST();
    }

    /**
     * Appends each missing field with ", " and trims the last separator. For example, with only
     * modalidadeST and valorST missing, the result is "Erro, falta preencher:\nModalidade ST,
     * Valor ST".
     */
    private String gerarErroValidacao() {
        StringBuilder sbErro = new StringBuilder("Erro, falta preencher:\n");
        if (!temModalidadeST()) {
            sbErro.append("Modalidade ST, ");
        }
        if (!temPercentualMVAST()) {
            sbErro.append("Percentual MVA ST, ");
        }
        if (!temValorBaseCalculoST()) {
            sbErro.append("Valor Base Cálculo ST, ");
        }
        if (!temAliquotaST()) {
            sbErro.append("Alíquota ST, ");
        }
        if (!temValorST()) {
            sbErro.append("Valor ST, ");
        }
        String erro = sbErro.toString();
        if (erro.endsWith(", ")) {
            erro = erro.substring(0, erro.length() - 2);
        }
        return erro;
    }

    /**
     * This uses the FCP object's retained-ST checks, not the temPercentual and temValor pair used
     * in CST_ICMS_10 and CST_ICMS_20. Both must pass, so a percentage without a value, or the
     * reverse, fails.
     */
    private boolean validarFundoCombatePobreza() {
        // Para CST 30, validar FCP ST obrigatório (pFCPST, vFCPST)
        return getFundoCombatePobreza().temPercentualRetidoST() && getFundoCombatePobreza().temValorRetidoST_ICMS_60_41_500();
    }

    /**
     * Only reached when an attached FCP object fails, so at least one entry follows the "Erro FCP
     * ST" header.
     */
    private String gerarErroFCP() {
        StringBuilder sbErro = new StringBuilder("Erro FCP ST, falta preencher:\n");
        if (!getFundoCombatePobreza().temPercentualRetidoST()) {
            sbErro.append("Percentual FCP ST, ");
        }
        if (!getFundoCombatePobreza().temValorRetidoST_ICMS_60_41_500()) {
            sbErro.append("Valor FCP ST, ");
        }
        String erro = sbErro.toString();
        if (erro.endsWith(", ")) {
            erro = erro.substring(0, erro.length() - 2);
        }
        return erro;
    }

    // Métodos de verificação
    public boolean temModalidadeST() {
        return modalidadeST != null;
    }

    public boolean temPercentualMVAST() {
        return percentualMVAST >= 0;
    }

    public boolean temPercentualReducaoBaseST() {
        return percentualReducaoBaseST >= 0;
    }

    public boolean temValorBaseCalculoST() {
        return valorBaseCalculoST >= 0;
    }

    public boolean temAliquotaST() {
        return aliquotaST >= 0;
    }

    public boolean temValorST() {
        return valorST >= 0;
    }

    public boolean temValorDesoneracaoICMS() {
        return valorDesoneracaoICMS >= 0;
    }

    public boolean temMotivoDesoneracaoICMS() {
        return motivoDesoneracaoICMS != null && !motivoDesoneracaoICMS.trim().isEmpty();
    }

    public boolean temFundoCombatePobreza() {
        return fundoCombatePobreza != null;
    }

    // Setters
    public void setModalidadeST(ModalidadeDeterminacaoICMSST modalidadeST) {
        this.modalidadeST = modalidadeST;
    }

    public void setPercentualMVAST(double percentualMVAST) {
        this.percentualMVAST = percentualMVAST;
    }

    public void setPercentualReducaoBaseST(double percentualReducaoBaseST) {
        this.percentualReducaoBaseST = percentualReducaoBaseST;
    }

    public void setValorBaseCalculoST(double valorBaseCalculoST) {
        this.valorBaseCalculoST = valorBaseCalculoST;
    }

    public void setAliquotaST(double aliquotaST) {
        this.aliquotaST = aliquotaST;
    }

    public void setValorST(double valorST) {
        this.valorST = valorST;
    }

    public void setValorDesoneracaoICMS(double valorDesoneracaoICMS) {
        this.valorDesoneracaoICMS = valorDesoneracaoICMS;
    }

    public void setMotivoDesoneracaoICMS(String motivoDesoneracaoICMS) {
        this.motivoDesoneracaoICMS = motivoDesoneracaoICMS;
    }

    /**
     * Passing null removes both the FCP check and the FCP lines from getTX2.
     */
    public void setFundoCombatePobreza(FundoCombatePobreza fundoCombatePobreza) {
        this.fundoCombatePobreza = fundoCombatePobreza;
    }

    // Getters
    public ModalidadeDeterminacaoICMSST getModalidadeST() {
        return modalidadeST;
    }

    public double getPercentualMVAST() {
        return percentualMVAST;
    }

    public double getPercentualReducaoBaseST() {
        return percentualReducaoBaseST;
    }

    public double getValorBaseCalculoST() {
        return valorBaseCalculoST;
    }

    public double getAliquotaST() {
        return aliquotaST;
    }

    public double getValorST() {
        return valorST;
    }

    public double getValorDesoneracaoICMS() {
        return valorDesoneracaoICMS;
    }

    public String getMotivoDesoneracaoICMS() {
        return motivoDesoneracaoICMS;
    }

    public FundoCombatePobreza getFundoCombatePobreza() {
        return fundoCombatePobreza;
    }

}
