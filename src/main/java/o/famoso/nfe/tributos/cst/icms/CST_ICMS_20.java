/*
 * Holds the ICMS values for tax situation 20, where the base reduction percentage is required, and
 * writes them as newline-separated key=value lines. getTX2 first checks the five required fields.
 * Then, if an FCP object is attached, it checks that object's percentage and value. If either
 * check fails, it returns only an error text. The optional exemption amount and reason follow the
 * required lines, then the FCP object's own lines. Numeric fields use -1 for unset, and the reason
 * counts as absent when null or blank.
 */
package o.famoso.nfe.tributos.cst.icms;

import o.famoso.nfe.tributos.extras.FundoCombatePobreza;
import o.famoso.nfe.tributos.extras.ModalidadeDeterminacaoICMS;
import o.famoso.nfe.utils.Utils;

/**
 *
 # CST 20
 */
public class CST_ICMS_20 implements CST_ICMS_Interface {

    private ModalidadeDeterminacaoICMS modalidade; // (modBC_N13)
    private double percentualReducaoBaseCalculo = -1; // (pRedBC_N14)
    private double valorBaseCalculo = -1; // (vBC_N15)
    private double aliquota = -1; // (pICMS_N16)
    private double valor = -1; // (vICMS_N17)

    //*** Opc. CST 20
    private double valorDesoneracaoICMS = -1; // (vICMSDeson_N17a)
    /**
     * Null or whitespace-only text counts as absent. The stored text is written exactly as given,
     * without trimming.
     */
    private String motivoDesoneracaoICMS; // (motDesICMS_N17b) ***
    private FundoCombatePobreza fundoCombatePobreza;

    @Override
    public String getTX2() {
        // Checking first keeps getModalidade().getCodigo() from running on a null modalidade.
        if (!validarCamposObrigatorios()) {
            return gerarErroValidacao();
        }
        if (temFundoCombatePobreza() && !validarFundoCombatePobreza()) {
            return gerarErroFCP();
        }

        StringBuilder sb = new StringBuilder();
        // ********* Obrigat. CST 20
        sb.append("modBC_N13=").append(getModalidade().getCodigo());
        sb.append("\npRedBC_N14=").append(Utils.formatarSemExpoente(getPercentualReducaoBaseCalculo()));
        sb.append("\nvBC_N15=").append(Utils.formatarSemExpoente(getValorBaseCalculo()));
        sb.append("\npICMS_N16=").append(Utils.formatarSemExpoente(getAliquota()));
        sb.append("\nvICMS_N17=").append(Utils.formatarSemExpoente(getValor()));

        // ********* Opc. CST 20
        if (temValorDesoneracaoICMS()) {
            sb.append("\nvICMSDeson_N17a=").append(Utils.formatarSemExpoente(getValorDesoneracaoICMS()));
            // The reason is nested under the amount. A reason without an amount is dropped, while
            // an amount without a reason is written alone.
            if (temMotivoDesoneracaoICMS()) {
                sb.append("\nmotDesICMS_N17b=").append(getMotivoDesoneracaoICMS());
            }
        }
        if (temFundoCombatePobreza()) {
            sb.append("\n").append(getFundoCombatePobreza().getTX2());
        }
        return sb.toString();
    }

    /**
     * Unlike the optional ST reduction in CST_ICMS_10, the base reduction percentage is required
     * here, so leaving it at -1 blocks all output.
     */
    private boolean validarCamposObrigatorios() {
        return temModalidade()
                && temPercentualReducaoBaseCalculo()
                && temValorBaseCalculo()
                && temAliquota()
                && temValor();
    }

    /**
     * Each missing field is appended with ", " and the last separator is trimmed. For example,
     * missing the reduction and the valor gives "Erro, falta preencher:\nPercentual Redução Base
     * Cálculo, Valor".
     */
    private String gerarErroValidacao() {
        StringBuilder sbErro = new StringBuilder("Erro, falta preencher:\n");
        if (!temModalidade()) {
            sbErro.append("Modalidade, ");
        }
        if (!temPercentualReducaoBaseCalculo()) {
            sbErro.append("Percentual Redução Base Cálculo, ");
        }
        if (!temValorBaseCalculo()) {
            sbErro.append("Valor Base Cálculo, ");
        }
        if (!temAliquota()) {
            sbErro.append("Alíquota, ");
        }
        if (!temValor()) {
            sbErro.append("Valor, ");
        }
        String erro = sbErro.toString();
        if (erro.endsWith(", ")) {
            erro = erro.substring(0, erro.length() - 2);
        }
        return erro;
    }

    private boolean validarFundoCombatePobreza() {
        // Para CST 20, validar FCP (N17b e N17c)
        return getFundoCombatePobreza().temPercentual() && getFundoCombatePobreza().temValor();
    }

    /**
     * Only reached when an attached FCP object fails validation. The "Erro FCP" header sets this
     * message apart from the required-field error.
     */
    private String gerarErroFCP() {
        StringBuilder sbErro = new StringBuilder("Erro FCP, falta preencher:\n");
        if (!getFundoCombatePobreza().temPercentual()) {
            sbErro.append("Percentual FCP, ");
        }
        if (!getFundoCombatePobreza().temValor()) {
            sbErro.append("Valor FCP, ");
        }
        String erro = sbErro.toString();
        if (erro.endsWith(", ")) {
            erro = erro.substring(0, erro.length() - 2);
        }
        return erro;
    }

    // Métodos de verificação
    public boolean temModalidade() {
        return modalidade != null;
    }

    public boolean temPercentualReducaoBaseCalculo() {
        return percentualReducaoBaseCalculo >= 0;
    }

    public boolean temValorBaseCalculo() {
        return valorBaseCalculo >= 0;
    }

    public boolean temAliquota() {
        return aliquota >= 0;
    }

    public boolean temValor() {
        return valor >= 0;
    }

    public boolean temValorDesoneracaoICMS() {
        return valorDesoneracaoICMS >= 0;
    }

    public boolean temMotivoDesoneracaoICMS() {
        // trim() makes a whitespace-only reason count as absent, so "  " gives false.
        return motivoDesoneracaoICMS != null && !motivoDesoneracaoICMS.trim().isEmpty();
    }

    public boolean temFundoCombatePobreza() {
        return fundoCombatePobreza != null;
    }

    // Setters
    public void setModalidade(ModalidadeDeterminacaoICMS modalidade) {
        this.modalidade = modalidade;
    }

    public void setPercentualReducaoBaseCalculo(double percentualReducaoBaseCalculo) {
        this.percentualReducaoBaseCalculo = percentualReducaoBaseCalculo;
    }

    public void setValorBaseCalculo(double valorBaseCalculo) {
        this.valorBaseCalculo = valorBaseCalculo;
    }

    public void setAliquota(double aliquota) {
        this.aliquota = aliquota;
    }

    public void setValor(double valor) {
        this.valor = valor;
    }

    /**
     * A negative amount also hides the reason, because the reason is written only under a set
     * amount.
     */
    public void setValorDesoneracaoICMS(double valorDesoneracaoICMS) {
        this.valorDesoneracaoICMS = valorDesoneracaoICMS;
    }

    public void setMotivoDesoneracaoICMS(String motivoDesoneracaoICMS) {
        this.motivoDesoneracaoICMS = motivoDesoneracaoICMS;
    }

    public void setFundoCombatePobreza(FundoCombatePobreza fundoCombatePobreza) {
        this.fundoCombatePobreza = fundoCombatePobreza;
    }

    // Getters
    public ModalidadeDeterminacaoICMS getModalidade() {
        return modalidade;
    }

    public double getPercentualReducaoBaseCalculo() {
        return percentualReducaoBaseCalculo;
    }

    public double getValorBaseCalculo() {
        return valorBaseCalculo;
    }

    public double getAliquota() {
        return aliquota;
    }

    public double getValor() {
        return valor;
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
