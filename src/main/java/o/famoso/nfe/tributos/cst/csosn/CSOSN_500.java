/*
 * Models the CSOSN 500 group, which carries ST values already retained, and renders it as TX2
 * key=value lines. Numeric fields start at -1, read as not informed. getTX2 writes only values of
 * zero or more, and getErrosValidacao lists the required ones still negative; validar is true only
 * when that list is empty. The three retained FCP ST values form a group: temFCPSTRetido and
 * temFCPSTRetidoParcial decide how that group is treated in output and in validation.
 */
package o.famoso.nfe.tributos.cst.csosn;

import java.util.ArrayList;
import java.util.List;

import o.famoso.nfe.tributos.extras.OrigemMercadoriaICMS;
import o.famoso.nfe.utils.Utils;

public class CSOSN_500 implements CSOSN_Interface {
    private OrigemMercadoriaICMS origemMercadoria;
    /**
     * -1 marks the value as unset, and any other negative number is treated the same way.
     */
    private double valorBCSTRetido = -1;
    private double aliquotaConsumidorFinal = -1;
    private double valorICMSSTRetido = -1;

    // Campos FCP ST Retido (opcionais - agrupados)
    private double valorBCFCPSTRetido = -1;
    private double percentualFCPSTRetido = -1;
    private double valorFCPSTRetido = -1;

    /**
     * With every field unset, getErrosValidacao reports four missing values.
     */
    public CSOSN_500() {}

    /**
     * Sets only the required values; the retained FCP ST group stays at -1 and is therefore
     * omitted from the output.
     */
    public CSOSN_500(OrigemMercadoriaICMS origemMercadoria, double valorBCSTRetido,
                     double aliquotaConsumidorFinal, double valorICMSSTRetido) {
        this.origemMercadoria = origemMercadoria;
        this.valorBCSTRetido = valorBCSTRetido;
        this.aliquotaConsumidorFinal = aliquotaConsumidorFinal;
        this.valorICMSSTRetido = valorICMSSTRetido;
    }

    /**
     * Writes the origin, the fixed CSOSN 500 line, the three retained values and then the FCP
     * group, skipping whatever is unset. The resulting text is not checked here.
     */
    @Override
    public String getTX2() {
        StringBuilder tx2 = new StringBuilder();

        if (origemMercadoria != null) {
            tx2.append("orig_N11=").append(origemMercadoria.getCodigo()).append("\n");
        }

        tx2.append("CSOSN_N12a=500\n");

        if (valorBCSTRetido >= 0) {
            tx2.append("vBCSTRet_N26=").append(Utils.formatDecimais(valorBCSTRetido, 2)).append("\n");
        }

        // Zero is written, so a 0% rate still appears as pST_N26a.
        if (aliquotaConsumidorFinal >= 0) {
            tx2.append("pST_N26a=").append(Utils.formatDecimais(aliquotaConsumidorFinal, 2)).append("\n");
        }

        if (valorICMSSTRetido >= 0) {
            tx2.append("vICMSSTRet_N27=").append(Utils.formatDecimais(valorICMSSTRetido, 2)).append("\n");
        }

        // Campos FCP ST Retido (se todos estiverem preenchidos)
        if (temFCPSTRetido()) {
            // Written only when all three values are zero or more.
            tx2.append("vBCFCPSTRet_N27a=").append(Utils.formatDecimais(valorBCFCPSTRetido, 2)).append("\n");
            tx2.append("pFCPSTRet_N27b=").append(Utils.formatDecimais(percentualFCPSTRetido, 2)).append("\n");
            tx2.append("vFCPSTRet_N27d=").append(Utils.formatDecimais(valorFCPSTRetido, 2)).append("\n");
        }

        return tx2.toString();
    }

    @Override
    public boolean validar() {
        return getErrosValidacao().length == 0;
    }

    @Override
    public String[] getErrosValidacao() {
        List<String> erros = new ArrayList<>();

        // Each check is independent, so several errors can be returned together.
        if (origemMercadoria == null) {
            erros.add("Origem da mercadoria é obrigatória para CSOSN 500");
        }

        if (valorBCSTRetido < 0) {
            erros.add("Valor da BC do ICMS ST retido é obrigatório para CSOSN 500");
        }

        if (aliquotaConsumidorFinal < 0) {
            erros.add("Alíquota suportada pelo Consumidor Final é obrigatória para CSOSN 500");
        }

        if (valorICMSSTRetido < 0) {
            erros.add("Valor do ICMS ST retido é obrigatório para CSOSN 500");
        }

        // Only this rate has an upper bound. For example, 101 gives this single error, while the
        // retained base and tax values have no ceiling.
        if (aliquotaConsumidorFinal > 100) {
            erros.add("Alíquota suportada pelo Consumidor Final não pode ser superior a 100%");
        }

        // Validação FCP ST Retido (se algum preenchido, todos obrigatórios)
        if (temFCPSTRetidoParcial()) {
            erros.add("Se informar FCP ST Retido, todos os campos são obrigatórios (vBCFCPSTRet, pFCPSTRet, vFCPSTRet)");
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
        // Returns a constant, because this class models only CSOSN 500.
        return "500";
    }

    public double getValorBCSTRetido() {
        return valorBCSTRetido;
    }

    public void setValorBCSTRetido(double valorBCSTRetido) {
        this.valorBCSTRetido = valorBCSTRetido;
    }

    public double getAliquotaConsumidorFinal() {
        return aliquotaConsumidorFinal;
    }

    public void setAliquotaConsumidorFinal(double aliquotaConsumidorFinal) {
        this.aliquotaConsumidorFinal = aliquotaConsumidorFinal;
    }

    public double getValorICMSSTRetido() {
        return valorICMSSTRetido;
    }

    public void setValorICMSSTRetido(double valorICMSSTRetido) {
        this.valorICMSSTRetido = valorICMSSTRetido;
    }

    // Getters e Setters FCP ST Retido
    public double getValorBCFCPSTRetido() {
        return valorBCFCPSTRetido;
    }

    public void setValorBCFCPSTRetido(double valorBCFCPSTRetido) {
        this.valorBCFCPSTRetido = valorBCFCPSTRetido;
    }

    public double getPercentualFCPSTRetido() {
        return percentualFCPSTRetido;
    }

    public void setPercentualFCPSTRetido(double percentualFCPSTRetido) {
        this.percentualFCPSTRetido = percentualFCPSTRetido;
    }

    public double getValorFCPSTRetido() {
        return valorFCPSTRetido;
    }

    public void setValorFCPSTRetido(double valorFCPSTRetido) {
        this.valorFCPSTRetido = valorFCPSTRetido;
    }

    /**
     * Verifica se todos os campos FCP ST Retido estão preenchidos
     */
    public boolean temFCPSTRetido() {
        // Zero counts as filled.
        return valorBCFCPSTRetido >= 0 && percentualFCPSTRetido >= 0 && valorFCPSTRetido >= 0;
    }

    /**
     * Verifica se alguns campos FCP ST Retido mas não todos estão preenchidos
     */
    public boolean temFCPSTRetidoParcial() {
        // Example: with only percentualFCPSTRetido = 2 set, the count is 1, which is partial, so
        // validation fails and getTX2 writes none of the three lines.
        int preenchidos = 0;
        if (valorBCFCPSTRetido >= 0) preenchidos++;
        if (percentualFCPSTRetido >= 0) preenchidos++;
        if (valorFCPSTRetido >= 0) preenchidos++;
        return preenchidos > 0 && preenchidos < 3;
    }
}
