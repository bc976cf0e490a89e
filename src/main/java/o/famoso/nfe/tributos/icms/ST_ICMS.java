/*
 * Holds the substitution-tax ICMS amounts of an item, each starting at -1 so that an unset value
 * can be told apart from zero. Each numeric setter checks its argument with Utils.doublePadrao
 * before storing it. On rejection it shows a modal error dialog, returns false and keeps the
 * earlier value, so callers must check the result. The getters return the stored values unchecked,
 * so anything never accepted reads as -1.
 */
package o.famoso.nfe.tributos.icms;

import javax.swing.JOptionPane;

import o.famoso.nfe.enums.UF;
import o.famoso.nfe.utils.Utils;

public class ST_ICMS {

    /**
     * The value -1 means no value has been accepted yet, while zero is a real amount.
     */
    private double margemValorAdicionado = -1, // N19
                   aliquota = -1, // N22
                   valor = -1, // N23
                   aliquotaSuportadaConsFinal = -1,
                   valorIcmsRetido = -1,
                   valorIcmsUfDestino = -1;

    private UF ufDevido;

    /**
     * Percentage fields (this one, setAliquota and setAliquotaSuportadaConsFinal) use the check
     * with 3 and 4, in line with the 100,0000 form shown in the message. Money fields use 13 and 2
     * instead.
     */
    public boolean setMargemValorAdicionado(final double margemValorAdicionado) {
        if (!Utils.doublePadrao(margemValorAdicionado, 3, 4)) {
            JOptionPane.showMessageDialog(null,
                    "A margem de valor adicionado do ICMS ST deve conter o padrão 100,0000", "Erro",
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }

        this.margemValorAdicionado = margemValorAdicionado;
        return true;
    }

    public boolean setAliquota(final double aliquota) {
        if (!Utils.doublePadrao(aliquota, 3, 4)) {
            JOptionPane.showMessageDialog(null, "A alíquota do ICMS ST deve conter o padrão 100,0000", "Erro",
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }

        this.aliquota = aliquota;
        return true;
    }

    /**
     * Uses the 13, 2 check shared by every money field here. The dialog needs a display: in a
     * headless run JOptionPane throws HeadlessException instead of this method returning false.
     */
    public boolean setValor(final double valor) {
        if (!Utils.doublePadrao(valor, 13, 2)) {
            JOptionPane.showMessageDialog(null, "O valor do ICMS ST deve conter no máximo 2 casas decimais", "Erro",
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }

        this.valor = valor;
        return true;
    }

    public boolean setAliquotaSuportadaConsFinal(final double aliquotaSuportadaConsFinal) {
        if (!Utils.doublePadrao(aliquotaSuportadaConsFinal, 3, 4)) {
            JOptionPane.showMessageDialog(null,
                    "A alíquota suportada pelo consumidor final do ICMS ST deve conter o padrão 100,0000", "Erro",
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }

        this.aliquotaSuportadaConsFinal = aliquotaSuportadaConsFinal;
        return true;
    }

    public boolean setValorIcmsRetido(final double valorIcmsRetido) {
        if (!Utils.doublePadrao(valorIcmsRetido, 13, 2)) {
            JOptionPane.showMessageDialog(null, "O valor do ICMS ST Retido deve conter no máximo 2 casas decimais!",
                    "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        this.valorIcmsRetido = valorIcmsRetido;
        return true;
    }

    public boolean setValorIcmsUfDestino(final double valorIcmsUfDestino) {
        if (!Utils.doublePadrao(valorIcmsUfDestino, 13, 2)) {
            JOptionPane.showMessageDialog(null,
                    "O valor do ICMS ST da UF Destino deve conter no máximo 2 casas decimais", "Erro",
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }

        this.valorIcmsUfDestino = valorIcmsUfDestino;
        return true;
    }

    /**
     * This is the only setter without a check, so null is accepted and getUfDevido then returns
     * null.
     */
    public void setUfDevido(final UF ufDevido) {
        this.ufDevido = ufDevido;
    }

    public double getMargemValorAdicionado() {
        return margemValorAdicionado;
    }

    public double getAliquota() {
        return aliquota;
    }

    public double getValor() {
        return valor;
    }

    public double getAliquotaSuportadaConsFinal() {
        return aliquotaSuportadaConsFinal;
    }

    public double getValorIcmsRetido() {
        return valorIcmsRetido;
    }

    public double getValorIcmsUfDestino() {
        return valorIcmsUfDestino;
    }

    public UF getUfDevido() {
        return ufDevido;
    }
}
