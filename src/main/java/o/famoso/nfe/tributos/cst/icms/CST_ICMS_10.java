/*
 * Holds the own-operation ICMS values and the substitution (ST) ICMS values for tax situation 10,
 * and writes them as newline-separated key=value lines. getTX2 runs two checks in order: first the
 * nine required fields, then, only if an FCP object is attached, its percentage and value. If
 * either check fails, it returns an error text and nothing else. Numeric fields use -1 as the
 * unset mark and pass their tem* check at zero or above. The optional ST base reduction is written
 * only when set, and the FCP lines come from the attached object's own getTX2, after the ST
 * values.
 */
package o.famoso.nfe.tributos.cst.icms;

import o.famoso.nfe.tributos.extras.FundoCombatePobreza;
import o.famoso.nfe.tributos.extras.ModalidadeDeterminacaoICMS;
import o.famoso.nfe.tributos.extras.ModalidadeDeterminacaoICMSST;
import o.famoso.nfe.utils.Utils;

/**
 *
 # CST 10
 */
public class CST_ICMS_10 implements CST_ICMS_Interface {

    private ModalidadeDeterminacaoICMS modalidade;
    private double valorBaseCalculo = -1;
    private double aliquota = -1;
    private double valor = -1;
    private ModalidadeDeterminacaoICMSST modalidadeST;
    /**
     * percentualMVAST is required, while the ST base reduction on the next line is optional; both
     * start at -1 and count as unset until given a value >= 0.
     */
    private double percentualMVAST = -1;
    private double percentualReducaoBaseST = -1;  // opc.
    private double valorBaseCalculoST = -1;
    private double aliquotaST = -1;
    private double valorST = -1;
    private FundoCombatePobreza fundoCombatePobreza;

    @Override
    public String getTX2() {
        // Required fields are checked before anything is built, so the getCodigo calls below never
        // run on a null modalidade or modalidadeST.
        if (!validarCamposObrigatorios()) {
            return gerarErroValidacao();
        }
        // The FCP check is reached only once the required fields pass. A caller missing both kinds
        // of data sees only the required-field error first.
        if (temFundoCombatePobreza() && !validarFundoCombatePobreza()) {
            return gerarErroFCP();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("modBC_N13=").append(getModalidade().getCodigo());
        sb.append("\nvBC_N15=").append(Utils.formatarSemExpoente(getValorBaseCalculo()));
        sb.append("\npICMS_N16=").append(Utils.formatarSemExpoente(getAliquota()));
        sb.append("\nvICMS_N17=").append(Utils.formatarSemExpoente(getValor()));
        sb.append("\nmodBCST_N18=").append(getModalidadeST().getCodigo());
        sb.append("\npMVAST_N19=").append(Utils.formatarSemExpoente(getPercentualMVAST()));
        // When unset, the reduction is left out rather than written as -1; the other keys always
        // appear in the same fixed order.
        if (temPercentualReducaoBaseST()) {
            sb.append("\npRedBCST_N20=").append(Utils.formatarSemExpoente(getPercentualReducaoBaseST()));
        }
        sb.append("\nvBCST_N21=").append(Utils.formatarSemExpoente(getValorBaseCalculoST()));
        sb.append("\npICMSST_N22=").append(Utils.formatarSemExpoente(getAliquotaST()));
        sb.append("\nvICMSST_N23=").append(Utils.formatarSemExpoente(getValorST()));
        if (temFundoCombatePobreza()) {
            // The FCP object's getTX2 supplies its own text, and the leading \n puts it on a new
            // line after vICMSST_N23.
            sb.append("\n").append(getFundoCombatePobreza().getTX2());
        }
        return sb.toString();
    }

    /**
     * Stops at the first missing field. Neither the optional ST base reduction nor the FCP object
     * is part of this check.
     */
    private boolean validarCamposObrigatorios() {
        return temModalidade()
                && temValorBaseCalculo()
                && temAliquota()
                && temValor()
                && temModalidadeST()
                && temPercentualMVAST()
                && temValorBaseCalculoST()
                && temAliquotaST()
                && temValorST();
    }

    /**
     * Appends each missing field followed by ", ", then trims the final separator. For example,
     * missing Alíquota and Valor ST gives "Erro, falta preencher:\nAlíquota, Valor ST".
     */
    private String gerarErroValidacao() {
        StringBuilder sbErro = new StringBuilder("Erro, falta preencher:\n");
        if (!temModalidade()) {
            sbErro.append("Modalidade, ");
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
        // Guards the trim: if nothing had been appended, the text ends in \n and is left
        // unchanged.
        if (erro.endsWith(", ")) {
            erro = erro.substring(0, erro.length() - 2);
        }
        return erro;
    }

    private boolean validarFundoCombatePobreza() {
        // Para CST 10, validar FCP (N17b e N17c)
        return getFundoCombatePobreza().temPercentual() && getFundoCombatePobreza().temValor();
    }

    /**
     * Only called when an FCP object is attached and fails validarFundoCombatePobreza, so at least
     * one entry follows the "Erro FCP" header.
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

    public boolean temValorBaseCalculo() {
        return valorBaseCalculo >= 0;
    }

    public boolean temAliquota() {
        return aliquota >= 0;
    }

    public boolean temValor() {
        return valor >= 0;
    }

    public boolean temModalidadeST() {
        return modalidadeST != null;
    }

    public boolean temPercentualMVAST() {
        return percentualMVAST >= 0;
    }

    /**
     * Zero passes, so a reduction of 0 is still written; only a negative value leaves the line
     * out.
     */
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

    public boolean temFundoCombatePobreza() {
        return fundoCombatePobreza != null;
    }

    // Setters
    public void setModalidade(ModalidadeDeterminacaoICMS modalidade) {
        this.modalidade = modalidade;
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

    public void setModalidadeST(ModalidadeDeterminacaoICMSST modalidadeST) {
        this.modalidadeST = modalidadeST;
    }

    public void setPercentualMVAST(double percentualMVAST) {
        this.percentualMVAST = percentualMVAST;
    }

    /**
     * Passing a negative value switches the optional reduction off again.
     */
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

    public void setFundoCombatePobreza(FundoCombatePobreza fundoCombatePobreza) {
        this.fundoCombatePobreza = fundoCombatePobreza;
    }

    // Getters
    public ModalidadeDeterminacaoICMS getModalidade() {
        return modalidade;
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

    public FundoCombatePobreza getFundoCombatePobreza() {
        return fundoCombatePobreza;
    }

}
