/*
 * Models the ICMS group shared by CSOSN 202 and 203, where the code itself is a field, and renders
 * it as TX2 key=value lines. Numeric fields start at -1, read as not informed: getTX2 writes only
 * values of zero or more, and getErrosValidacao reports required ones still negative.
 * setCodigoCSOS throws on anything other than 202, 203 or null, while validation reports a null
 * code as an error. The FCP ST trio is written only when complete and flagged when partial.
 */
package o.famoso.nfe.tributos.cst.csosn;

import java.util.ArrayList;
import java.util.List;

import o.famoso.nfe.tributos.extras.ModalidadeDeterminacaoICMSST;
import o.famoso.nfe.tributos.extras.OrigemMercadoriaICMS;
import o.famoso.nfe.utils.Utils;

public class CSOSN_202 implements CSOSN_Interface {
    private OrigemMercadoriaICMS origemMercadoria;
    /**
     * Only null, 202 or 203 can reach this field, because the constructor and setCodigoCSOS both
     * pass through the same check.
     */
    private String codigoCSOS; // 202 ou 203
    private ModalidadeDeterminacaoICMSST modalidadeBCST;
    private double valorBaseCalculoST = -1;
    private double aliquotaICMSST = -1;
    private double valorICMSST = -1;

    // Campos opcionais
    private double percentualMVAST = -1;
    private double percentualReducaoBCST = -1;
    // Campos FCP ST (opcionais - agrupados)
    private double valorBCFCPST = -1;
    private double percentualFCPST = -1;
    private double valorFCPST = -1;

    /**
     * Leaves the code null, so getCodigoCSOS returns null and getTX2 writes no CSOSN line until
     * setCodigoCSOS is called.
     */
    public CSOSN_202() {}

    /**
     * Goes through the setter, so an unsupported code such as 201 throws IllegalArgumentException
     * here instead of producing an object.
     */
    public CSOSN_202(String codigoCSOS) {
        this.setCodigoCSOS(codigoCSOS);
    }

    /**
     * Same line order as CSOSN_201 but without the Simples Nacional credit lines. The CSOSN line
     * here comes from codigoCSOS and is omitted while that field is null.
     */
    @Override
    public String getTX2() {
        StringBuilder tx2 = new StringBuilder();

        if (origemMercadoria != null) {
            tx2.append("orig_N11=").append(origemMercadoria.getCodigo()).append("\n");
        }

        if (codigoCSOS != null) {
            tx2.append("CSOSN_N12a=").append(codigoCSOS).append("\n");
        }

        if (modalidadeBCST != null) {
            tx2.append("modBCST_N18=").append(modalidadeBCST.getCodigo()).append("\n");
        }

        if (percentualMVAST >= 0) {
            tx2.append("pMVAST_N19=").append(Utils.formatDecimais(percentualMVAST, 2)).append("\n");
        }

        if (percentualReducaoBCST >= 0) {
            tx2.append("pRedBCST_N20=").append(Utils.formatDecimais(percentualReducaoBCST, 2)).append("\n");
        }

        // Zero is written; only the -1 default and other negative values are skipped.
        if (valorBaseCalculoST >= 0) {
            tx2.append("vBCST_N21=").append(Utils.formatDecimais(valorBaseCalculoST, 2)).append("\n");
        }

        if (aliquotaICMSST >= 0) {
            tx2.append("pICMSST_N22=").append(Utils.formatDecimais(aliquotaICMSST, 2)).append("\n");
        }

        if (valorICMSST >= 0) {
            tx2.append("vICMSST_N23=").append(Utils.formatDecimais(valorICMSST, 2)).append("\n");
        }

        // Campos FCP ST (se todos estiverem preenchidos)
        if (temFCPST()) {
            // Writes all three FCP ST lines or none of them.
            tx2.append("vBCFCPST_N23a=").append(Utils.formatDecimais(valorBCFCPST, 2)).append("\n");
            tx2.append("pFCPST_N23b=").append(Utils.formatDecimais(percentualFCPST, 2)).append("\n");
            tx2.append("vFCPST_N23d=").append(Utils.formatDecimais(valorFCPST, 2)).append("\n");
        }

        return tx2.toString();
    }

    @Override
    public boolean validar() {
        return getErrosValidacao().length == 0;
    }

    /**
     * Messages append codigoCSOS, so they name whichever of 202 or 203 is set.
     */
    @Override
    public String[] getErrosValidacao() {
        List<String> erros = new ArrayList<>();

        if (origemMercadoria == null) {
            erros.add("Origem da mercadoria é obrigatória para CSOSN " + codigoCSOS);
        }

        // A null code is reported here rather than in the setter, which accepts null.
        if (codigoCSOS == null) {
            erros.add("Código CSOSN é obrigatório");
        } else if (!isCodigoValido(codigoCSOS)) {
            erros.add("Código CSOSN deve ser 202 ou 203");
        }

        if (modalidadeBCST == null) {
            erros.add("Modalidade de determinação da BC do ICMS ST é obrigatória para CSOSN " + codigoCSOS);
        }

        if (valorBaseCalculoST < 0) {
            erros.add("Valor da BC do ICMS ST é obrigatório para CSOSN " + codigoCSOS);
        }

        if (aliquotaICMSST < 0) {
            erros.add("Alíquota do ICMS ST é obrigatória para CSOSN " + codigoCSOS);
        }

        if (valorICMSST < 0) {
            erros.add("Valor do ICMS ST é obrigatório para CSOSN " + codigoCSOS);
        }

        // Example: a rate of 120 passes the missing check above and fails only this one.
        if (aliquotaICMSST > 100) {
            erros.add("Alíquota do ICMS ST não pode ser superior a 100%");
        }

        // Validação FCP ST (se algum preenchido, todos obrigatórios)
        if (temFCPSTParcial()) {
            // Added when one or two of the three FCP ST fields are filled; none or all three add
            // nothing.
            erros.add("Se informar FCP ST, todos os campos são obrigatórios (vBCFCPST, pFCPST, vFCPST)");
        }

        return erros.toArray(new String[0]);
    }

    // Getters e Setters
    @Override
    public OrigemMercadoriaICMS getOrigemMercadoria() {
        return origemMercadoria;
    }

    @Override
    public void setOrigemMercadoria(OrigemMercadoriaICMS origemMercadoria) {
        this.origemMercadoria = origemMercadoria;
    }

    @Override
    public String getCodigoCSOS() {
        return codigoCSOS;
    }

    public void setCodigoCSOS(String codigoCSOS) {
        // Rejects a bad code before the field changes, so an invalid value never replaces the
        // current one.
        if (codigoCSOS != null && !isCodigoValido(codigoCSOS)) {
            throw new IllegalArgumentException("Código CSOSN deve ser 202 ou 203");
        }
        this.codigoCSOS = codigoCSOS;
    }

    private boolean isCodigoValido(String codigo) {
        // With the literal on the left, a null argument returns false instead of throwing.
        return "202".equals(codigo) || "203".equals(codigo);
    }

    public ModalidadeDeterminacaoICMSST getModalidadeBCST() {
        return modalidadeBCST;
    }

    public void setModalidadeBCST(ModalidadeDeterminacaoICMSST modalidadeBCST) {
        this.modalidadeBCST = modalidadeBCST;
    }

    public double getValorBaseCalculoST() {
        return valorBaseCalculoST;
    }

    public void setValorBaseCalculoST(double valorBaseCalculoST) {
        this.valorBaseCalculoST = valorBaseCalculoST;
    }

    public double getAliquotaICMSST() {
        return aliquotaICMSST;
    }

    public void setAliquotaICMSST(double aliquotaICMSST) {
        this.aliquotaICMSST = aliquotaICMSST;
    }

    public double getValorICMSST() {
        return valorICMSST;
    }

    public void setValorICMSST(double valorICMSST) {
        this.valorICMSST = valorICMSST;
    }

    public double getPercentualMVAST() {
        return percentualMVAST;
    }

    public void setPercentualMVAST(double percentualMVAST) {
        this.percentualMVAST = percentualMVAST;
    }

    public double getPercentualReducaoBCST() {
        return percentualReducaoBCST;
    }

    public void setPercentualReducaoBCST(double percentualReducaoBCST) {
        this.percentualReducaoBCST = percentualReducaoBCST;
    }

    // Getters e Setters FCP ST
    public double getValorBCFCPST() {
        return valorBCFCPST;
    }

    public void setValorBCFCPST(double valorBCFCPST) {
        this.valorBCFCPST = valorBCFCPST;
    }

    public double getPercentualFCPST() {
        return percentualFCPST;
    }

    public void setPercentualFCPST(double percentualFCPST) {
        this.percentualFCPST = percentualFCPST;
    }

    public double getValorFCPST() {
        return valorFCPST;
    }

    public void setValorFCPST(double valorFCPST) {
        this.valorFCPST = valorFCPST;
    }

    /**
     * Verifica se todos os campos FCP ST estão preenchidos
     */
    public boolean temFCPST() {
        // Zero counts as filled.
        return valorBCFCPST >= 0 && percentualFCPST >= 0 && valorFCPST >= 0;
    }

    /**
     * Verifica se alguns campos FCP ST mas não todos estão preenchidos
     */
    public boolean temFCPSTParcial() {
        // Example: with valorBCFCPST and valorFCPST set and percentualFCPST still at -1, the count
        // is 2, so the group is partial.
        int preenchidos = 0;
        if (valorBCFCPST >= 0) preenchidos++;
        if (percentualFCPST >= 0) preenchidos++;
        if (valorFCPST >= 0) preenchidos++;
        return preenchidos > 0 && preenchidos < 3;
    }
}
