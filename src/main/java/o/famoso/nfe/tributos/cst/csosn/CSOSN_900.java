/*
 * Holds the ICMS fields of a Simples Nacional item under code 900, checks them and writes them out
 * as TX2 "key=value" lines. Numeric fields use -1 to mean not informed and the enum fields use
 * null. The fields fall into four groups: normal ICMS, ICMS ST, FCP ST and Simples Nacional
 * credit. The tem* methods decide whether each group is complete or only partly filled. getTX2
 * writes only complete groups, while getErrosValidacao reports partly filled ones, so a caller
 * that skips validation gets text where incomplete groups simply vanish.
 */
package o.famoso.nfe.tributos.cst.csosn;

import java.util.ArrayList;
import java.util.List;

import o.famoso.nfe.tributos.extras.ModalidadeDeterminacaoICMS;
import o.famoso.nfe.tributos.extras.ModalidadeDeterminacaoICMSST;
import o.famoso.nfe.tributos.extras.OrigemMercadoriaICMS;
import o.famoso.nfe.utils.Utils;

/**
 * Tributação do ICMS CSOSN 900 - Outros
 *
 * Campos:
 * - orig (N11) - Origem da mercadoria - Obrigatório
 * - CSOSN (N12a) - Código de Situação da Operação no Simples Nacional (=900) - Obrigatório
 * - modBC (N13) - Modalidade de determinação da BC do ICMS - Opcional
 * - pRedBC (N14) - Percentual da redução de BC - Opcional
 * - vBC (N15) - Base de cálculo - Opcional
 * - pICMS (N16) - Alíquota ICMS - Opcional
 * - vICMS (N17) - Valor do ICMS (Próprio) - Opcional
 * - modBCST (N18) - Modalidade de determinação da BC do ICMS ST - Opcional
 * - pMVAST (N19) - Percentual de margem de valor adicionado (IVA/MVA/MVA-ST) - Opcional
 * - pRedBCST (N20) - Percentual da redução de BC do ICMS ST - Opcional
 * - vBCST (N21) - Base de cálculo do ICMS ST - Opcional
 * - pICMSST (N22) - Alíquota do ICMS ST - Opcional
 * - vICMSST (N23) - Valor do ICMS ST - Opcional
 * - vBCFCPST (N23a) - Valor da BC do FCP retido por ST - Opcional
 * - pFCPST (N23b) - Percentual do FCP retido por ST - Opcional
 * - vFCPST (N23d) - Valor do FCP retido por ST - Opcional
 * - pCredSN (N29) - Alíquota aplicável de cálculo do crédito (Simples Nacional) - Opcional
 * - vCredICMSSN (N30) - Valor crédito do ICMS que pode ser aproveitado (Simples Nacional) - Opcional
 */
public class CSOSN_900 implements CSOSN_Interface {

    /**
     * Required. When null, getTX2 just leaves out the orig_N11 line, and getErrosValidacao reports
     * the missing origin.
     */
    private OrigemMercadoriaICMS origemMercadoria;
    private ModalidadeDeterminacaoICMS modalidadeBC;
    /**
     * Each double here starts at -1, meaning not informed. Every check uses >= 0, so 0.0 counts as
     * a real value, while any negative number or NaN reads as absent. pRedBC is optional inside
     * its group: it marks the group as started but is not needed to complete it.
     */
    private double percentualReducaoBC = -1;
    private double valorBaseCalculo = -1;
    private double aliquotaICMS = -1;
    private double valorICMS = -1;
    private ModalidadeDeterminacaoICMSST modalidadeBCST;
    /**
     * Like pRedBC, the MVA and ST reduction percentages mark the ST group as started but are not
     * needed to complete it.
     */
    private double percentualMVAST = -1;
    private double percentualReducaoBCST = -1;
    private double valorBaseCalculoST = -1;
    private double aliquotaICMSST = -1;
    private double valorICMSST = -1;
    /**
     * The three FCP ST values form an all-or-nothing group with no optional member.
     */
    private double valorBCFCPST = -1;
    private double percentualFCPST = -1;
    private double valorFCPST = -1;
    /**
     * The credit rate and credit amount must be informed together or not at all.
     */
    private double aliquotaCreditoSN = -1;
    private double valorCreditoICMSSN = -1;

    /**
     * Leaves the origin null, so validation fails until setOrigemMercadoria is called.
     */
    public CSOSN_900() {
    }

    public CSOSN_900(OrigemMercadoriaICMS origemMercadoria) {
        this.origemMercadoria = origemMercadoria;
    }

    @Override
    public String getTX2() {
        // Lines are appended in the fixed order orig, CSOSN, normal group, ST group, FCP ST,
        // credit, and each line ends with "\n".
        StringBuilder sb = new StringBuilder();

        if (origemMercadoria != null) {
            sb.append("orig_N11=").append(origemMercadoria.getCodigo()).append("\n");
        }

        // Always written, even when validation would fail. The value repeats the constant returned
        // by getCodigoCSOS.
        sb.append("CSOSN_N12a=900\n");

        // ICMS Normal (todos ou nenhum)
        if (temICMSNormal()) {
            if (modalidadeBC != null) {
                sb.append("modBC_N13=").append(modalidadeBC.getCodigo()).append("\n");
            }
            // Written only when the whole group is complete. For example, with pRedBC = 10 and no
            // other normal ICMS field set, temICMSNormal is false and nothing from this group
            // appears.
            if (percentualReducaoBC >= 0) {
                sb.append("pRedBC_N14=").append(Utils.formatDecimais(percentualReducaoBC, 2)).append("\n");
            }
            if (valorBaseCalculo >= 0) {
                sb.append("vBC_N15=").append(Utils.formatDecimais(valorBaseCalculo, 2)).append("\n");
            }
            if (aliquotaICMS >= 0) {
                sb.append("pICMS_N16=").append(Utils.formatDecimais(aliquotaICMS, 2)).append("\n");
            }
            if (valorICMS >= 0) {
                sb.append("vICMS_N17=").append(Utils.formatDecimais(valorICMS, 2)).append("\n");
            }
        }

        // ICMS ST (todos ou nenhum)
        if (temICMSST()) {
            if (modalidadeBCST != null) {
                sb.append("modBCST_N18=").append(modalidadeBCST.getCodigo()).append("\n");
            }
            if (percentualMVAST >= 0) {
                sb.append("pMVAST_N19=").append(Utils.formatDecimais(percentualMVAST, 2)).append("\n");
            }
            if (percentualReducaoBCST >= 0) {
                sb.append("pRedBCST_N20=").append(Utils.formatDecimais(percentualReducaoBCST, 2)).append("\n");
            }
            if (valorBaseCalculoST >= 0) {
                sb.append("vBCST_N21=").append(Utils.formatDecimais(valorBaseCalculoST, 2)).append("\n");
            }
            if (aliquotaICMSST >= 0) {
                sb.append("pICMSST_N22=").append(Utils.formatDecimais(aliquotaICMSST, 2)).append("\n");
            }
            if (valorICMSST >= 0) {
                sb.append("vICMSST_N23=").append(Utils.formatDecimais(valorICMSST, 2)).append("\n");
            }
        }

        // FCP ST (todos ou nenhum)
        if (temFCPST()) {
            // No per-field checks are needed here, because temFCPST already guarantees that all
            // three values are >= 0.
            sb.append("vBCFCPST_N23a=").append(Utils.formatDecimais(valorBCFCPST, 2)).append("\n");
            sb.append("pFCPST_N23b=").append(Utils.formatDecimais(percentualFCPST, 2)).append("\n");
            sb.append("vFCPST_N23d=").append(Utils.formatDecimais(valorFCPST, 2)).append("\n");
        }

        // Crédito Simples Nacional (todos ou nenhum)
        if (temCreditoSN()) {
            // Both values are guaranteed to be >= 0 by temCreditoSN, so they are written
            // unconditionally, with the same precision argument of 2 as the other decimals.
            sb.append("pCredSN_N29=").append(Utils.formatDecimais(aliquotaCreditoSN, 2)).append("\n");
            sb.append("vCredICMSSN_N30=").append(Utils.formatDecimais(valorCreditoICMSSN, 2)).append("\n");
        }

        return sb.toString();
    }

    @Override
    public boolean validar() {
        // Builds the full list of messages and discards them; only an empty list counts as valid.
        return getErrosValidacao().length == 0;
    }

    @Override
    public String[] getErrosValidacao() {
        // One message is added per missing field, so a single partly filled group can contribute
        // up to four entries.
        List<String> erros = new ArrayList<>();

        // Campos principais obrigatórios
        if (origemMercadoria == null) {
            erros.add("Origem da mercadoria é obrigatória para CSOSN 900");
        }

        // Validar grupos exclusivos (todos ou nenhum)
        if (temICMSNormalParcial()) {
            // Example: with only pRedBC = 5 set, the group is partial, and all four messages below
            // are added, because the reduction percentage alone never completes it.
            if (modalidadeBC == null) erros.add("Se informar ICMS Normal, modalidade BC é obrigatória");
            if (valorBaseCalculo < 0) erros.add("Se informar ICMS Normal, valor da base de cálculo é obrigatório");
            if (aliquotaICMS < 0) erros.add("Se informar ICMS Normal, alíquota é obrigatória");
            if (valorICMS < 0) erros.add("Se informar ICMS Normal, valor do ICMS é obrigatório");
        }

        // The optional pMVAST and pRedBCST can trigger this block but are never themselves
        // reported as missing.
        if (temICMSSTLParcial()) {
            if (modalidadeBCST == null) erros.add("Se informar ICMS ST, modalidade BC ST é obrigatória");
            if (valorBaseCalculoST < 0) erros.add("Se informar ICMS ST, valor da base de cálculo ST é obrigatório");
            if (aliquotaICMSST < 0) erros.add("Se informar ICMS ST, alíquota ST é obrigatória");
            if (valorICMSST < 0) erros.add("Se informar ICMS ST, valor do ICMS ST é obrigatório");
        }

        // One generic message is added whichever of the three values is missing.
        if (temFCPSTParcial()) erros.add("Se informar FCP ST, todos os campos são obrigatórios (vBCFCPST, pFCPST, vFCPST)");
        if (temCreditoSNParcial()) erros.add("Se informar Crédito SN, todos os campos são obrigatórios (pCredSN, vCredICMSSN)");

        return erros.toArray(new String[0]);
    }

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
        // A fixed code that matches the CSOSN_N12a line getTX2 writes.
        return "900";
    }

    // Métodos de verificação de grupos exclusivos
    public boolean temICMSNormal() {
        // Complete means the mode plus base, rate and amount are all informed; the reduction
        // percentage is ignored here.
        return modalidadeBC != null && valorBaseCalculo >= 0 && aliquotaICMS >= 0 && valorICMS >= 0;
    }

    public boolean temICMSNormalParcial() {
        // Returns false both when the group is fully empty and when it is complete, so it is true
        // only for a started but incomplete group.
        boolean algumPreenchido = modalidadeBC != null || percentualReducaoBC >= 0 || valorBaseCalculo >= 0 || aliquotaICMS >= 0 || valorICMS >= 0;
        return algumPreenchido && !temICMSNormal();
    }

    public boolean temICMSST() {
        return modalidadeBCST != null && valorBaseCalculoST >= 0 && aliquotaICMSST >= 0 && valorICMSST >= 0;
    }

    public boolean temICMSSTLParcial() {
        // The started-but-incomplete test for ST. Any of the six ST fields starts the group, but
        // only the four checked in temICMSST complete it.
        boolean algumPreenchido = modalidadeBCST != null || percentualMVAST >= 0 || percentualReducaoBCST >= 0 ||
                                 valorBaseCalculoST >= 0 || aliquotaICMSST >= 0 || valorICMSST >= 0;
        return algumPreenchido && !temICMSST();
    }

    public boolean temFCPST() {
        return valorBCFCPST >= 0 && percentualFCPST >= 0 && valorFCPST >= 0;
    }

    public boolean temFCPSTParcial() {
        // Counts the informed values. For example, only pFCPST = 2 gives count 1, which is
        // partial, while 0 or 3 informed values are not.
        int count = 0;
        if (valorBCFCPST >= 0) count++;
        if (percentualFCPST >= 0) count++;
        if (valorFCPST >= 0) count++;
        return count > 0 && count < 3;
    }

    public boolean temCreditoSN() {
        // A rate of 0 with an amount of 0 still counts as an informed credit group.
        return aliquotaCreditoSN >= 0 && valorCreditoICMSSN >= 0;
    }

    public boolean temCreditoSNParcial() {
        // True when exactly one of the two credit values is informed.
        boolean algumPreenchido = aliquotaCreditoSN >= 0 || valorCreditoICMSSN >= 0;
        return algumPreenchido && !temCreditoSN();
    }

    // Getters e Setters
    public ModalidadeDeterminacaoICMS getModalidadeBC() { return modalidadeBC; }
    public void setModalidadeBC(ModalidadeDeterminacaoICMS modalidadeBC) {
        this.modalidadeBC = modalidadeBC;
    }

    /**
     * Returns -1 when unset, so callers must treat any negative result as absent.
     */
    public double getPercentualReducaoBC() { return percentualReducaoBC; }
    /**
     * Passing a negative value clears the field as far as every check and getTX2 are concerned.
     */
    public void setPercentualReducaoBC(double percentualReducaoBC) {
        this.percentualReducaoBC = percentualReducaoBC;
    }

    public double getValorBaseCalculo() { return valorBaseCalculo; }
    public void setValorBaseCalculo(double valorBaseCalculo) {
        this.valorBaseCalculo = valorBaseCalculo;
    }

    public double getAliquotaICMS() { return aliquotaICMS; }
    public void setAliquotaICMS(double aliquotaICMS) {
        this.aliquotaICMS = aliquotaICMS;
    }

    public double getValorICMS() { return valorICMS; }
    public void setValorICMS(double valorICMS) {
        this.valorICMS = valorICMS;
    }

    public ModalidadeDeterminacaoICMSST getModalidadeBCST() { return modalidadeBCST; }
    /**
     * Setting null removes the ST mode and, with it, the completeness of the ST group.
     */
    public void setModalidadeBCST(ModalidadeDeterminacaoICMSST modalidadeBCST) {
        this.modalidadeBCST = modalidadeBCST;
    }

    public double getPercentualMVAST() { return percentualMVAST; }
    public void setPercentualMVAST(double percentualMVAST) {
        this.percentualMVAST = percentualMVAST;
    }

    public double getPercentualReducaoBCST() { return percentualReducaoBCST; }
    public void setPercentualReducaoBCST(double percentualReducaoBCST) {
        this.percentualReducaoBCST = percentualReducaoBCST;
    }

    public double getValorBaseCalculoST() { return valorBaseCalculoST; }
    /**
     * The ST base is one of the four values that complete the ST group.
     */
    public void setValorBaseCalculoST(double valorBaseCalculoST) {
        this.valorBaseCalculoST = valorBaseCalculoST;
    }

    public double getAliquotaICMSST() { return aliquotaICMSST; }
    public void setAliquotaICMSST(double aliquotaICMSST) {
        this.aliquotaICMSST = aliquotaICMSST;
    }

    public double getValorICMSST() { return valorICMSST; }
    public void setValorICMSST(double valorICMSST) {
        this.valorICMSST = valorICMSST;
    }

    public double getValorBCFCPST() { return valorBCFCPST; }
    /**
     * Each FCP ST setter affects both temFCPST and the count in temFCPSTParcial.
     */
    public void setValorBCFCPST(double valorBCFCPST) {
        this.valorBCFCPST = valorBCFCPST;
    }

    public double getPercentualFCPST() { return percentualFCPST; }
    public void setPercentualFCPST(double percentualFCPST) {
        this.percentualFCPST = percentualFCPST;
    }

    public double getValorFCPST() { return valorFCPST; }
    public void setValorFCPST(double valorFCPST) {
        this.valorFCPST = valorFCPST;
    }

    /**
     * Returns -1 when unset. A lone credit rate makes validation report a partial credit group.
     */
    public double getAliquotaCreditoSN() { return aliquotaCreditoSN; }
    public void setAliquotaCreditoSN(double aliquotaCreditoSN) {
        this.aliquotaCreditoSN = aliquotaCreditoSN;
    }

    public double getValorCreditoICMSSN() { return valorCreditoICMSSN; }
    /**
     * Setting this without a credit rate leaves the group partial, so getTX2 omits both credit
     * lines.
     */
    public void setValorCreditoICMSSN(double valorCreditoICMSSN) {
        this.valorCreditoICMSSN = valorCreditoICMSSN;
    }
}
