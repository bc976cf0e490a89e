/*
 * Holds the ICMS values for tax situation 00 and writes them as TX2-style key=value lines, joined
 * by \n with no trailing newline. Numeric fields start at -1 and count as filled only when >= 0,
 * so callers must fill them through the setters before calling getTX2. If a required field is
 * missing, or an attached FundoCombatePobreza lacks its percentage or value, getTX2 returns a
 * Portuguese error text instead of the lines.
 */
package o.famoso.nfe.tributos.cst.icms;

import o.famoso.nfe.tributos.extras.FundoCombatePobreza;
import o.famoso.nfe.tributos.extras.ModalidadeDeterminacaoICMS;
import o.famoso.nfe.utils.Utils;

/**
 *
 # CST 00
 */
public class CST_ICMS_00 implements CST_ICMS_Interface {

    private ModalidadeDeterminacaoICMS modalidade;
    /**
     * -1 marks a field as unset. Any negative value, including one passed to a setter later, reads
     * as missing, while 0 counts as filled.
     */
    private double valorBaseCalculo = -1;
    private double aliquota = -1;
    private double valor = -1;
    private FundoCombatePobreza fundoCombatePobreza;

    @Override
    public String getTX2() {
        String s = "";
        // Every missing required field is collected before returning. For example, with only the
        // aliquota unset the result is "Erro, falta preencher:\nAlíquota". The list order
        // (Modalidade, Valor, Base, Alíquota) differs from the output order.
        if (!temModalidade() || !temValor() || !temValorBaseCalculo() || !temAliquota()) {
            String erro = "";
            erro += temModalidade() ? "" : "Modalidade";
            // The separator is added only when something is already listed, so no leading or
            // trailing comma appears.
            erro += temValor() ? "" : ((erro.isEmpty() ? "" : ", ") + "Valor");
            erro += temValorBaseCalculo() ? "" : ((erro.isEmpty() ? "" : ", ") + "Valor da Base de Cálculo");
            erro += temAliquota() ? "" : ((erro.isEmpty() ? "" : ", ") + "Alíquota");
            return "Erro, falta preencher:\n" + erro;
        } else {
            // ********* Obrigat. CST 00
            s += "modBC_N13=" + getModalidade().getCodigo();
            // Doubles are printed in plain decimal form, so 18 becomes "18.0" and 1.0E7 "10000000".
            s += "\nvBC_N15=" + Utils.formatarSemExpoente(getValorBaseCalculo());
            s += "\npICMS_N16=" + Utils.formatarSemExpoente(getAliquota());
            s += "\nvICMS_N17=" + Utils.formatarSemExpoente(getValor());

            // ********* Opc. CST 00
            if (temFundoCombatePobreza()) {
                // An attached FCP object must carry both percentage and value. On failure the
                // lines already built in s are thrown away and only the error text is returned.
                if (!getFundoCombatePobreza().temPercentual() || !getFundoCombatePobreza().temValor()) {
                    String erro = "";
                    erro += getFundoCombatePobreza().temPercentual() ? "" : "Alíquota (percentual) do Fundo Combate a Pobreza";
                    erro += getFundoCombatePobreza().temValor() ? "" : ((erro.isEmpty() ? "" : ", ") + "Valor do Fundo Combate a Pobreza");
                    return "Erro, falta preencher:\n" + erro;
                }
                s += "\npFCP_N17b=" + Utils.formatarSemExpoente(getFundoCombatePobreza().getPercentual());
                s += "\nvFCP_N17c=" + Utils.formatarSemExpoente(getFundoCombatePobreza().getValor());
            }
        }
        return s;
    }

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

    public boolean temFundoCombatePobreza() {
        return this.fundoCombatePobreza != null;
    }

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

    /**
     * Passing null removes the optional pFCP_N17b and vFCP_N17c lines from the output.
     */
    public void setFundoCombatePobreza(FundoCombatePobreza fundoCombatePobreza) {
        this.fundoCombatePobreza = fundoCombatePobreza;
    }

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

    public FundoCombatePobreza getFundoCombatePobreza() {
        return fundoCombatePobreza;
    }

}
