/*
 * Holds the totals block of a note as doubles, each starting at -1 to mean "not informed". Setters
 * store any value without checks, and the matching tem* method treats a field as present only when
 * it is zero or more. calcularValorTotalNF and calcularTotalImpostos sum only the present fields.
 * atualizarValorTotalNF writes the first sum back into vNF, and isConsistente compares the stored
 * vNF with that sum. getTX2 reads the current fields, so its output reflects whatever was set or
 * recalculated before it was called.
 */
package o.famoso.nfe.totais;

import java.util.Locale;

/**
 * Grupo W - Totais da NF-e
 * 
 * Campos mapeados:
 * - W03: vBC (ICMS totais)
 * - W04: vICMS (Valor total do ICMS)
 * - W04a: vICMSDeson
 * - W04c: vFCPUFDest
 * - W04e: vICMSUFDest
 * - W04g: vICMSUFRemet
 * - W04h: vFCP
 * - W05: vBCST (BC do ICMS ST)
 * - W06: vST (Valor total do ICMS ST)
 * - W06a: vFCPST
 * - W06b: vFCPSTRet
 * - W07: vProd (Valor total dos produtos)
 * - W08: vFrete
 * - W09: vSeg
 * - W10: vDesc
 * - W11: vII
 * - W12: vIPI
 * - W12a: vIPIDevol
 * - W13: vPIS
 * - W14: vCOFINS
 * - W15: vOutro
 * - W16: vNF (Valor total da NF-e)
 * - W16a: vTotTrib (Total aproximado de tributos)
 */
public class TotaisNFe {
    
    // Grupo W03-W04h - ICMS
    private double baseCalculoICMS;
    private double valorTotalICMS;
    private double valorICMSDesonerado;
    private double valorFCPUFDestino;
    private double valorICMSUFDestino;
    private double valorICMSUFRemetente;
    private double valorTotalFCP;
    
    // Grupo W05-W06b - ICMS ST
    private double baseCalculoICMSST;
    private double valorTotalICMSST;
    private double valorFCPST;
    private double valorFCPSTRetido;
    
    // Grupo W07-W10 - Produtos e frete
    private double valorTotalProdutos;      // W07
    private double valorTotalFrete;
    private double valorTotalSeguro;
    private double valorTotalDesconto;
    
    // Grupo W11-W12a - II e IPI
    private double valorTotalII;
    private double valorTotalIPI;
    private double valorIPIDevolvido;
    
    // Grupo W13-W14 - PIS/COFINS
    private double valorTotalPIS;
    private double valorTotalCOFINS;
    
    // Grupo W15-W16a - Outros e totais
    private double valorOutrasDespesas;
    /**
     * Apart from the constructors and setters, only atualizarValorTotalNF writes a field, and it
     * writes only this one.
     */
    private double valorTotalNF;            // W16
    /**
     * Set only through setValorTotalTributos. calcularTotalImpostos returns a sum but never stores
     * it here.
     */
    private double valorTotalTributos;      // W16a
    
    /**
     * With every field at -1, getTX2 returns an empty string and isConsistente returns false until
     * values are set.
     */
    public TotaisNFe() {
        // Inicializa todos os campos com -1 (valor não informado)
        this.baseCalculoICMS = -1.0;
        this.valorTotalICMS = -1.0;
        this.valorICMSDesonerado = -1.0;
        this.valorFCPUFDestino = -1.0;
        this.valorICMSUFDestino = -1.0;
        this.valorICMSUFRemetente = -1.0;
        this.valorTotalFCP = -1.0;
        this.baseCalculoICMSST = -1.0;
        this.valorTotalICMSST = -1.0;
        this.valorFCPST = -1.0;
        this.valorFCPSTRetido = -1.0;
        this.valorTotalProdutos = -1.0;
        this.valorTotalFrete = -1.0;
        this.valorTotalSeguro = -1.0;
        this.valorTotalDesconto = -1.0;
        this.valorTotalII = -1.0;
        this.valorTotalIPI = -1.0;
        this.valorIPIDevolvido = -1.0;
        this.valorTotalPIS = -1.0;
        this.valorTotalCOFINS = -1.0;
        this.valorOutrasDespesas = -1.0;
        this.valorTotalNF = -1.0;
        this.valorTotalTributos = -1.0;
    }
    
    /**
     * Construtor com o valor total dos produtos e o valor total da NF
     */
    public TotaisNFe(double valorTotalProdutos, double valorTotalNF) {
        // this() runs first, so the other twenty-one fields keep -1. A negative argument also
        // leaves its own field absent.
        this();
        this.valorTotalProdutos = valorTotalProdutos;
        this.valorTotalNF = valorTotalNF;
    }
    
    /**
     * Calcula o valor total da NF-e
     * vNF = vProd + vFrete + vSeg + vOutro - vDesc
     */
    public double calcularValorTotalNF() {
        // Absent fields count as zero. With vProd 100, vFrete 10 and vDesc 5, and vSeg and vOutro
        // unset, the result is 100 + 10 - 5 = 105. Tax totals such as vST, vIPI or vII are not
        // part of this sum.
        double total = 0.0;
        
        if (temValorTotalProdutos())
            total += valorTotalProdutos;
        
        if (temValorTotalFrete())
            total += valorTotalFrete;
        
        if (temValorTotalSeguro())
            total += valorTotalSeguro;
        
        if (temValorOutrasDespesas())
            total += valorOutrasDespesas;
        
        // The discount is subtracted after the additions. With vProd 10 and vDesc 15 the result is
        // -5, and a vNF holding that value would read as absent.
        if (temValorTotalDesconto())
            total -= valorTotalDesconto;
        
        return total;
    }
    
    /**
     * Atualiza o valor total da NF baseado nos outros valores
     */
    public void atualizarValorTotalNF() {
        // Overwrites any vNF set earlier. With nothing set the sum is 0.0, and since zero counts
        // as present, getTX2 would then emit "vNF_W16=0.00". A negative sum makes temValorTotalNF
        // false, so that line is dropped.
        this.valorTotalNF = calcularValorTotalNF();
    }
    
    /**
     * Calcula o total de impostos
     */
    public double calcularTotalImpostos() {
        // Adds ICMS, ICMS ST, IPI, PIS, COFINS and II when present and treats absent ones as zero.
        // FCP, desonerated ICMS and the UF destination and sender fields are left out. The result
        // is only returned and is not stored in vTotTrib.
        double total = 0.0;
        
        if (temValorTotalICMS())
            total += valorTotalICMS;
        
        if (temValorTotalICMSST())
            total += valorTotalICMSST;
        
        if (temValorTotalIPI())
            total += valorTotalIPI;
        
        if (temValorTotalPIS())
            total += valorTotalPIS;
        
        if (temValorTotalCOFINS())
            total += valorTotalCOFINS;
        
        if (temValorTotalII())
            total += valorTotalII;
        
        return total;
    }
    
    /**
     * Verifica se os totais estão consistentes
     */
    public boolean isConsistente() {
        // Both vNF and vProd must be present; otherwise the totals are reported as inconsistent
        // even if the other fields agree.
        if (!temValorTotalNF() || !temValorTotalProdutos())
            return false;
        
        // Recomputes from the current fields instead of trusting vNF. vProd 100 and vFrete 5 give
        // 105.00, so a stored vNF of 105.01 passes and 105.05 fails.
        double calculado = calcularValorTotalNF();
        // The tolerance is a fixed amount, not a fraction of the total, so it allows the same gap
        // on a note of 1.00 as on one of 1000000.00.
        double tolerancia = 0.02; // 2 centavos de tolerância
        
        return Math.abs(valorTotalNF - calculado) <= tolerancia;
    }
    
    /**
     * Gera código TX2 para a seção W (Totais)
     */
    public String getTX2() {
        // Each present field becomes one "key=value\n" line, in the fixed W03 to W16a order below,
        // whatever order the setters were called in.
        StringBuilder tx2 = new StringBuilder();
        
        // ICMS
        if (temBaseCalculoICMS())
            tx2.append("vBC_W03=").append(String.format(Locale.US, "%.2f", baseCalculoICMS)).append("\n");
        
        // Like every line here, Locale.US forces a dot as the decimal separator under any default
        // locale, and "%.2f" always prints two decimals with no grouping, so 1234.5 becomes
        // "1234.50". This differs from the vPag line in Pagamento.
        if (temValorTotalICMS())
            tx2.append("vICMS_W04=").append(String.format(Locale.US, "%.2f", valorTotalICMS)).append("\n");
        
        if (temValorICMSDesonerado())
            tx2.append("vICMSDeson_W04a=").append(String.format(Locale.US, "%.2f", valorICMSDesonerado)).append("\n");
        
        if (temValorFCPUFDestino())
            tx2.append("vFCPUFDest_W04c=").append(String.format(Locale.US, "%.2f", valorFCPUFDestino)).append("\n");
        
        if (temValorICMSUFDestino())
            tx2.append("vICMSUFDest_W04e=").append(String.format(Locale.US, "%.2f", valorICMSUFDestino)).append("\n");
        
        if (temValorICMSUFRemetente())
            tx2.append("vICMSUFRemet_W04g=").append(String.format(Locale.US, "%.2f", valorICMSUFRemetente)).append("\n");
        
        if (temValorTotalFCP())
            tx2.append("vFCP_W04h=").append(String.format(Locale.US, "%.2f", valorTotalFCP)).append("\n");
        
        // ICMS ST
        if (temBaseCalculoICMSST())
            tx2.append("vBCST_W05=").append(String.format(Locale.US, "%.2f", baseCalculoICMSST)).append("\n");
        
        if (temValorTotalICMSST())
            tx2.append("vST_W06=").append(String.format(Locale.US, "%.2f", valorTotalICMSST)).append("\n");
        
        if (temValorFCPST())
            tx2.append("vFCPST_W06a=").append(String.format(Locale.US, "%.2f", valorFCPST)).append("\n");
        
        if (temValorFCPSTRetido())
            tx2.append("vFCPSTRet_W06b=").append(String.format(Locale.US, "%.2f", valorFCPSTRetido)).append("\n");
        
        // Produtos
        if (temValorTotalProdutos())
            tx2.append("vProd_W07=").append(String.format(Locale.US, "%.2f", valorTotalProdutos)).append("\n");
        
        if (temValorTotalFrete())
            tx2.append("vFrete_W08=").append(String.format(Locale.US, "%.2f", valorTotalFrete)).append("\n");
        
        if (temValorTotalSeguro())
            tx2.append("vSeg_W09=").append(String.format(Locale.US, "%.2f", valorTotalSeguro)).append("\n");
        
        if (temValorTotalDesconto())
            tx2.append("vDesc_W10=").append(String.format(Locale.US, "%.2f", valorTotalDesconto)).append("\n");
        
        // II e IPI
        if (temValorTotalII())
            tx2.append("vII_W11=").append(String.format(Locale.US, "%.2f", valorTotalII)).append("\n");
        
        if (temValorTotalIPI())
            tx2.append("vIPI_W12=").append(String.format(Locale.US, "%.2f", valorTotalIPI)).append("\n");
        
        if (temValorIPIDevolvido())
            tx2.append("vIPIDevol_W12a=").append(String.format(Locale.US, "%.2f", valorIPIDevolvido)).append("\n");
        
        // PIS/COFINS
        if (temValorTotalPIS())
            tx2.append("vPIS_W13=").append(String.format(Locale.US, "%.2f", valorTotalPIS)).append("\n");
        
        if (temValorTotalCOFINS())
            tx2.append("vCOFINS_W14=").append(String.format(Locale.US, "%.2f", valorTotalCOFINS)).append("\n");
        
        // Outros
        if (temValorOutrasDespesas())
            tx2.append("vOutro_W15=").append(String.format(Locale.US, "%.2f", valorOutrasDespesas)).append("\n");
        
        // Totais
        if (temValorTotalNF())
            tx2.append("vNF_W16=").append(String.format(Locale.US, "%.2f", valorTotalNF)).append("\n");
        
        if (temValorTotalTributos())
            tx2.append("vTotTrib_W16a=").append(String.format(Locale.US, "%.2f", valorTotalTributos)).append("\n");
        
        // trim removes only the final newline, because every line starts with a key letter. With
        // no present fields the result is the empty string, and no INCLUIRPARTE or SALVARPARTE
        // lines are added here.
        return tx2.toString().trim();
    }
    
    // Getters
    public double getBaseCalculoICMS() { return baseCalculoICMS; }
    public double getValorTotalICMS() { return valorTotalICMS; }
    public double getValorICMSDesonerado() { return valorICMSDesonerado; }
    public double getValorFCPUFDestino() { return valorFCPUFDestino; }
    public double getValorICMSUFDestino() { return valorICMSUFDestino; }
    public double getValorICMSUFRemetente() { return valorICMSUFRemetente; }
    public double getValorTotalFCP() { return valorTotalFCP; }
    public double getBaseCalculoICMSST() { return baseCalculoICMSST; }
    public double getValorTotalICMSST() { return valorTotalICMSST; }
    public double getValorFCPST() { return valorFCPST; }
    public double getValorFCPSTRetido() { return valorFCPSTRetido; }
    public double getValorTotalProdutos() { return valorTotalProdutos; }
    public double getValorTotalFrete() { return valorTotalFrete; }
    public double getValorTotalSeguro() { return valorTotalSeguro; }
    public double getValorTotalDesconto() { return valorTotalDesconto; }
    public double getValorTotalII() { return valorTotalII; }
    public double getValorTotalIPI() { return valorTotalIPI; }
    public double getValorIPIDevolvido() { return valorIPIDevolvido; }
    public double getValorTotalPIS() { return valorTotalPIS; }
    public double getValorTotalCOFINS() { return valorTotalCOFINS; }
    public double getValorOutrasDespesas() { return valorOutrasDespesas; }
    public double getValorTotalNF() { return valorTotalNF; }
    public double getValorTotalTributos() { return valorTotalTributos; }
    
    // Setters
    public void setBaseCalculoICMS(double baseCalculoICMS) { this.baseCalculoICMS = baseCalculoICMS; }
    public void setValorTotalICMS(double valorTotalICMS) { this.valorTotalICMS = valorTotalICMS; }
    public void setValorICMSDesonerado(double valorICMSDesonerado) { this.valorICMSDesonerado = valorICMSDesonerado; }
    public void setValorFCPUFDestino(double valorFCPUFDestino) { this.valorFCPUFDestino = valorFCPUFDestino; }
    public void setValorICMSUFDestino(double valorICMSUFDestino) { this.valorICMSUFDestino = valorICMSUFDestino; }
    public void setValorICMSUFRemetente(double valorICMSUFRemetente) { this.valorICMSUFRemetente = valorICMSUFRemetente; }
    public void setValorTotalFCP(double valorTotalFCP) { this.valorTotalFCP = valorTotalFCP; }
    public void setBaseCalculoICMSST(double baseCalculoICMSST) { this.baseCalculoICMSST = baseCalculoICMSST; }
    public void setValorTotalICMSST(double valorTotalICMSST) { this.valorTotalICMSST = valorTotalICMSST; }
    public void setValorFCPST(double valorFCPST) { this.valorFCPST = valorFCPST; }
    public void setValorFCPSTRetido(double valorFCPSTRetido) { this.valorFCPSTRetido = valorFCPSTRetido; }
    public void setValorTotalProdutos(double valorTotalProdutos) { this.valorTotalProdutos = valorTotalProdutos; }
    public void setValorTotalFrete(double valorTotalFrete) { this.valorTotalFrete = valorTotalFrete; }
    public void setValorTotalSeguro(double valorTotalSeguro) { this.valorTotalSeguro = valorTotalSeguro; }
    public void setValorTotalDesconto(double valorTotalDesconto) { this.valorTotalDesconto = valorTotalDesconto; }
    public void setValorTotalII(double valorTotalII) { this.valorTotalII = valorTotalII; }
    public void setValorTotalIPI(double valorTotalIPI) { this.valorTotalIPI = valorTotalIPI; }
    public void setValorIPIDevolvido(double valorIPIDevolvido) { this.valorIPIDevolvido = valorIPIDevolvido; }
    public void setValorTotalPIS(double valorTotalPIS) { this.valorTotalPIS = valorTotalPIS; }
    public void setValorTotalCOFINS(double valorTotalCOFINS) { this.valorTotalCOFINS = valorTotalCOFINS; }
    public void setValorOutrasDespesas(double valorOutrasDespesas) { this.valorOutrasDespesas = valorOutrasDespesas; }
    public void setValorTotalNF(double valorTotalNF) { this.valorTotalNF = valorTotalNF; }
    public void setValorTotalTributos(double valorTotalTributos) { this.valorTotalTributos = valorTotalTributos; }
    
    // Verificadores
    public boolean temBaseCalculoICMS() { return baseCalculoICMS >= 0; }
    public boolean temValorTotalICMS() { return valorTotalICMS >= 0; }
    public boolean temValorICMSDesonerado() { return valorICMSDesonerado >= 0; }
    public boolean temValorFCPUFDestino() { return valorFCPUFDestino >= 0; }
    public boolean temValorICMSUFDestino() { return valorICMSUFDestino >= 0; }
    public boolean temValorICMSUFRemetente() { return valorICMSUFRemetente >= 0; }
    public boolean temValorTotalFCP() { return valorTotalFCP >= 0; }
    public boolean temBaseCalculoICMSST() { return baseCalculoICMSST >= 0; }
    public boolean temValorTotalICMSST() { return valorTotalICMSST >= 0; }
    public boolean temValorFCPST() { return valorFCPST >= 0; }
    public boolean temValorFCPSTRetido() { return valorFCPSTRetido >= 0; }
    public boolean temValorTotalProdutos() { return valorTotalProdutos >= 0; }
    public boolean temValorTotalFrete() { return valorTotalFrete >= 0; }
    public boolean temValorTotalSeguro() { return valorTotalSeguro >= 0; }
    public boolean temValorTotalDesconto() { return valorTotalDesconto >= 0; }
    public boolean temValorTotalII() { return valorTotalII >= 0; }
    public boolean temValorTotalIPI() { return valorTotalIPI >= 0; }
    public boolean temValorIPIDevolvido() { return valorIPIDevolvido >= 0; }
    public boolean temValorTotalPIS() { return valorTotalPIS >= 0; }
    public boolean temValorTotalCOFINS() { return valorTotalCOFINS >= 0; }
    public boolean temValorOutrasDespesas() { return valorOutrasDespesas >= 0; }
    public boolean temValorTotalNF() { return valorTotalNF >= 0; }
    public boolean temValorTotalTributos() { return valorTotalTributos >= 0; }
}
