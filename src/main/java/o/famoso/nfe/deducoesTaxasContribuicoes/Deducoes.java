/*
 * Holds one deduction record and renders it as a text block between the INCLUIRPARTE=DEDUC and
 * SALVARPARTE=DEDUC markers. The four amounts start at -1, which the tem* checks read as unset.
 * Each setter stores a value only if it is non-negative and has at most two decimals. A caller
 * sets all five fields and then calls getTX2. A failed check opens a modal Swing error dialog,
 * after which the setter returns false and getTX2 returns null.
 */
package o.famoso.nfe.deducoesTaxasContribuicoes;

import javax.swing.JOptionPane;

import o.famoso.nfe.utils.Utils;

public class Deducoes {
    /**
     * -1 marks an amount as not yet set. All four setters refuse negatives, so a stored amount is
     * always at least 0, and that is what the tem* methods test.
     */
    private double valorDeducao             = -1;
    private double valorFornecimentos       = -1;
    private double valorTotalDeducao        = -1;
    private double valorLiquidoFornecimentos= -1;
    private String descricaoDeducao;
    public String getTX2(){
        // Text is produced only when all five fields are set. One unset field shows the dialog and
        // returns null, so callers must check for null before using the result.
        if (temDescricaoDeducao() && temValorDeducao() && temValorFornecimentos() && temValorLiquidoFornecimentos() && temValorTotalDeducao()) {
            String texto = "INCLUIRPARTE=DEDUC";
                    texto += "\nxDed_ZC11=" + getDescricaoDeducao();
                    // Amounts are written in plain decimal form. So 10 becomes "10.0", and 1.0E7
                    // becomes "10000000".
                    texto += "\nvDed_ZC12=" + Utils.formatarSemExpoente(getValorDeducao());
                    texto += "\nvFor_ZC13=" + Utils.formatarSemExpoente(getValorFornecimentos());
                    texto += "\nvTotDed_ZC14=" + Utils.formatarSemExpoente(getValorTotalDeducao());
                    texto += "\nvLiqFor_ZC15=" + Utils.formatarSemExpoente(getValorLiquidoFornecimentos());
                    texto += "\nSALVARPARTE=DEDUC";
            return texto;
        }else JOptionPane.showMessageDialog(null, "Todos os campos da dedução devem ser preenchidos!", "Erro", JOptionPane.ERROR_MESSAGE);
        return null;
    }
    public boolean temDescricaoDeducao(){
        if (descricaoDeducao != null) return true;
        else return false;
    }
    public boolean temValorDeducao(){
        // Zero counts as set; only the initial -1 reads as missing.
        if (valorDeducao >= 0) return true;
        else return false;
    }
    public boolean temValorFornecimentos(){
        if (valorFornecimentos >= 0) return true;
        else return false;
    }  
    public boolean temValorTotalDeducao(){
        if (valorTotalDeducao >= 0) return true;
        else return false;
    }
    public boolean temValorLiquidoFornecimentos(){
        if (valorLiquidoFornecimentos >= 0) return true;
        else return false;
    }

    public double getValorDeducao() {
        return valorDeducao;
    }

    public double getValorFornecimentos() {
        return valorFornecimentos;
    }

    public double getValorTotalDeducao() {
        return valorTotalDeducao;
    }

    public double getValorLiquidoFornecimentos() {
        return valorLiquidoFornecimentos;
    }

    public String getDescricaoDeducao() {
        return descricaoDeducao;
    }
    public boolean setDescricaoDeducao(String descricaoDeducao) {
        if (descricaoDeducao == null) {
            JOptionPane.showMessageDialog(null, "A descrição da dedução é obrigatória!", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;            
        }else if(descricaoDeducao.replaceAll(" ", "").length()<1){
            JOptionPane.showMessageDialog(null, "A descrição da dedução é obrigatória!", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        this.descricaoDeducao = descricaoDeducao;
        return true;
    }
    public boolean setValorDeducao(double valorDeducao) {
        // The two-decimal test scales by 100, rounds and scales back, and accepts the value only
        // if nothing changed. 12.34 gives 1234 and returns to 12.34, so it is accepted. 12.3456
        // gives 1234.56, rounds to 1235 and returns as 12.35, so it is rejected. A negative value
        // fails the first test and gets the same message. On rejection the earlier value, or -1,
        // is kept.
        if (valorDeducao >= 0 && valorDeducao == Math.round(valorDeducao*100.00d)/100.00d) {
            this.valorDeducao = valorDeducao;
            return true;
        }else JOptionPane.showMessageDialog(null, "O valor da dedução deve conter no máximo 2 casas decimais!", "Erro", JOptionPane.ERROR_MESSAGE);
        return false;
    }
    public boolean setValorFornecimentos(double valorFornecimentos) {
        // Same non-negative, two-decimal rule as setValorDeducao; a rejected value leaves the
        // field unchanged.
        if (valorFornecimentos >= 0 && valorFornecimentos == Math.round(valorFornecimentos*100.00d)/100.00d) {
            this.valorFornecimentos = valorFornecimentos;
            return true;
        }else JOptionPane.showMessageDialog(null, "O valor dos fornecimentos da dedução deve conter no máximo 2 casas decimais!", "Erro", JOptionPane.ERROR_MESSAGE);
        return false;
    }
    public boolean setValorTotalDeducao(double valorTotalDeducao) {
        if (valorTotalDeducao >= 0 && valorTotalDeducao == Math.round(valorTotalDeducao*100.00d)/100.00d) {
            this.valorTotalDeducao = valorTotalDeducao;
            return true;
        }else JOptionPane.showMessageDialog(null, "O valor total da dedução deve conter no máximo 2 casas decimais!", "Erro", JOptionPane.ERROR_MESSAGE);
        return false;
    }
    public boolean setValorLiquidoFornecimentos(double valorLiquidoFornecimentos) {
        if (valorLiquidoFornecimentos >= 0 && valorLiquidoFornecimentos == Math.round(valorLiquidoFornecimentos*100.00d)/100.00d) {
            this.valorLiquidoFornecimentos = valorLiquidoFornecimentos;
            return true;
        }else JOptionPane.showMessageDialog(null, "O valor líquido dos fornecimentos da dedução deve conter no máximo 2 casas decimais!", "Erro", JOptionPane.ERROR_MESSAGE);
        return false;
    }
}
