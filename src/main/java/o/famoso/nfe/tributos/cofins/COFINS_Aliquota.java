/*
 * Holds the inputs of a rate-based COFINS item (CST, base, rate, amount) and renders them as four
 * key=value lines joined by newlines. Numeric fields start at -1 and any negative value counts as
 * unset, so getTX2 emits the lines only once a CST is set and all three numbers are zero or more;
 * otherwise it returns a message naming what is missing. The amount is not derived inside getTX2:
 * call atualizarValor (or setValor) before it.
 */
package o.famoso.nfe.tributos.cofins;

import o.famoso.nfe.utils.Utils;

public class COFINS_Aliquota {

    private CST_COFINS cst;
    private double baseCalculo = -1d;
    private double aliquota = -1d;
    private double valor = -1d;

    public COFINS_Aliquota() {
    }

    public COFINS_Aliquota(CST_COFINS cst) {
        this.cst = cst;
    }

    public COFINS_Aliquota(CST_COFINS cst, double baseCalculo, double aliquota, double valor) {
        this.cst = cst;
        this.baseCalculo = baseCalculo;
        this.aliquota = aliquota;
        this.valor = valor;
    }

    // Método principal para obter o TX atualizado
    public String getTX2() {
        if (!validarCamposObrigatorios()) {
            return gerarErroValidacao();
        }
        
        StringBuilder tx = new StringBuilder();
        tx.append("CST_S02=").append(getCst().getCodigo());
        tx.append("\nvBC_S02=").append(Utils.formatDecimais(getBaseCalculo(), 2));
        tx.append("\npCOFINS_S03=").append(Utils.formatDecimais(getAliquota(), 4));
        tx.append("\nvCOFINS_S04=").append(Utils.formatDecimais(getValor(), 2));
        
        return tx.toString();
    }

    // Método para calcular o valor automaticamente
    public double calcularValor() {
        if (temBaseCalculo() && temAliquota()) {
            // Rate is a percentage: base 1000 at 7.6 gives 1000 * 7.6 / 100 = 76.0.
            return (baseCalculo * aliquota) / 100;
        }
        // A missing base or rate yields 0.0, which temValor then treats as set.
        return 0.0;
    }

    // Método para atualizar o valor e refletir no TX
    public void atualizarValor() {
        // After this call temValor is always true, so a later getTX2 can report only CST, base or
        // rate as missing.
        this.valor = calcularValor();
    }

    private boolean validarCamposObrigatorios() {
        return temCst() && temBaseCalculo() && temAliquota() && temValor();
    }

    private String gerarErroValidacao() {
        StringBuilder erro = new StringBuilder("Erro, falta preencher:\n");
        
        if (!temCst()) {
            erro.append("CST, ");
        }
        if (!temBaseCalculo()) {
            erro.append("Base de Cálculo, ");
        }
        if (!temAliquota()) {
            erro.append("Alíquota, ");
        }
        if (!temValor()) {
            erro.append("Valor, ");
        }
        
        String msg = erro.toString();
        // Drops the separator after the last missing field, e.g. a missing CST and amount end the
        // message as "CST, Valor".
        if (msg.endsWith(", ")) {
            msg = msg.substring(0, msg.length() - 2);
        }
        
        return msg;
    }

    // Métodos de verificação
    public boolean temCst() {
        return cst != null;
    }

    public boolean temBaseCalculo() {
        // Zero is accepted; a negative or NaN value counts as missing, since both fail >= 0.
        return baseCalculo >= 0;
    }

    public boolean temAliquota() {
        return aliquota >= 0;
    }

    public boolean temValor() {
        return valor >= 0;
    }

    // Getters e Setters
    public CST_COFINS getCst() {
        return cst;
    }

    public void setCst(CST_COFINS cst) {
        this.cst = cst;
    }

    public double getBaseCalculo() {
        return baseCalculo;
    }

    public void setBaseCalculo(double baseCalculo) {
        this.baseCalculo = baseCalculo;
    }

    public double getAliquota() {
        return aliquota;
    }

    public void setAliquota(double aliquota) {
        this.aliquota = aliquota;
    }

    public double getValor() {
        return valor;
    }

    public void setValor(double valor) {
        this.valor = valor;
    }
}
