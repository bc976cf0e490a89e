/*
 * Holds one product or service line of an NF-e invoice as mutable fields, with nested value
 * classes for presumed credits, batch traceability, import declarations with their additions, and
 * fuel data, and turns it into TX2 text of key=value lines. Numeric fields start at -1, which the
 * code treats as "not set": calcularValorTotal, getTX2 and the tem... checks skip a value by
 * testing it against > 0 or >= 0. Callers fill an item through setters or the adicionar...
 * methods, which create their lists on first use and stop at a fixed size. They then call getTX2,
 * which walks the fields in a fixed order and ends with the TX2 text produced by the attached
 * ICMS, PIS, COFINS and ISSQN objects. None of the methods copies or validates what it receives
 * beyond these presence checks.
 */
package o.famoso.nfe.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import o.famoso.nfe.tributos.Imposto_ICMS;
import o.famoso.nfe.tributos.cofins.COFINS_Aliquota;
import o.famoso.nfe.tributos.cofins.COFINS_NT;
import o.famoso.nfe.tributos.issqn.ISSQN;
import o.famoso.nfe.tributos.pis.PIS_Aliquota;
import o.famoso.nfe.tributos.pis.PIS_NT;

/**
 * Representa um item/produto de uma Nota Fiscal NFe
 * Estrutura hierárquica: Item/Produto
 *
 */
public class ItemNFe {
    
    // GRUPO I - PRODUTOS E SERVIÇOS
    private int nItem = -1;                    // H02 - Número do Item
    /**
     * temCodigoProdutoServico treats a null or whitespace-only value as absent, so getTX2 writes
     * cProd_I02 only for a code with at least one non-blank character.
     */
    private String codigoProdutoServico;       // I02 - Código do Produto/Serviço
    /**
     * The exact text "SEM GTIN" counts as no barcode in temCodigoBarras, so getTX2 then falls back
     * to codigoBarrasNaoGTIN. The match is case- and space-sensitive.
     */
    private String codigoBarras;               // I03 - cEAN - GTIN do produto
    private String codigoBarrasNaoGTIN;        // I03a - cBarra - Código não GTIN
    private String descricaoItem;              // I04 - Descrição do Produto/Serviço
    private String NCM;                        // I05 - Código NCM
    /**
     * Stays null until setCodigosNVE or the first adicionarCodigoNVE call. adicionarCodigoNVE
     * stops adding once the list holds 8 entries, and getTX2 writes one NVE_I05a line per entry in
     * list order.
     */
    private List<String> codigosNVE;          // I05a - Código NVE (0-8)
    private String cest;                       // I05c - CEST
    private String indicadorEscala;            // I05d - indEscala
    private String cnpjFabricante;             // I05e - CNPJFab
    private String codigoBeneficioFiscal;      // I05f - cBenef
    /**
     * Null until first set or added. adicionarCreditoPresumido keeps at most 4 entries, and getTX2
     * writes each credit's lines as one group.
     */
    private List<CreditoPresumido> creditosPresumidos; // I05h, I05i, I05j - vários ocorrências
    private String exTIPI;                     // I06 - EX TIPI
    /**
     * -1 means not set. temCFOP and getTX2 need a value above zero, so 0 or any negative CFOP is
     * left out of the TX2 text.
     */
    private int CFOP = -1;                     // I08 - Código Fiscal de Operações
    private String unidadeComercial;           // I09 - Unidade Comercial
    /**
     * -1 marks "not set". The comercial quantity and unit value, the gross total, freight,
     * insurance, discount and other expenses are written only when > 0, so an explicit 0 is left
     * out as well. The tributável quantity and unit value below are written when >= 0 instead.
     */
    private double quantidadeComercial = -1;   // I10 - Qtd. Comercial
    private double valorUnitarioComercial = -1; // I10a - Valor Unit. Comercial
    private double valorTotalBruto = -1;       // I11 - Valor Total Bruto
    private String gtinUnidadeTributavel;      // I12 - cEANTrib
    private String codigoBarrasTributavel;     // I12a - cBarraTrib
    private String unidadeTributavel;          // I13 - Unidade Tributável
    /**
     * Written by getTX2 whenever >= 0, so a quantity of 0 comes out as qTrib_I14=0.0000. Only the
     * -1 default or another negative number suppresses the line.
     */
    private double quantidadeTributavel = -1;  // I14 - Quantidade Tributável
    private double valorUnitarioTributavel = -1; // I14a - Valor Unit. Tributável
    private double valorFrete = -1;            // I15 - Valor do Frete
    private double valorSeguro = -1;           // I16 - Valor do Seguro
    private double valorDesconto = -1;         // I17 - Valor do Desconto
    private double valorOutrasDespesas = -1;   // I17a - Outras Despesas
    /**
     * compoeValorTotalNFe returns true only for exactly "1". getTX2 writes any non-null value here
     * as it stands, with no check of its content.
     */
    private String indicadorTotal;             // I17b - indTot
    private String numeroPedidoCompra;         // I60 - xPed
    private String itemPedidoCompra;           // I61 - nItemPed
    private String numeroControleFCI;          // I70 - nFCI
    
    // Tributos (Grupos M)
    private double valorTotalTributos = -1;    // M02 - vTotTrib
    
    // Rastreabilidade
    private List<Rastreabilidade> rastreabilidades;
    
    // Declaração de Importação
    private List<DeclaracaoImportacao> declaracoesImportacao;
    
    // Drawback e Exportação
    private String numeroAtoConcessorioDrawback; // I50a
    private String numeroRegistroExportacao;    // I51
    private String chaveAcessoNFe;              // I52
    
    // Produtos Regulamentados (ANVISA, Combustíveis, etc.)
    private String codigoProdutoANVISA;         // K01a
    private String motivoIsencaoANVISA;        // K01b
    /**
     * -1 means not set. getTX2 writes vPMC_K06 for any value >= 0 with two decimals, so 0 is
     * emitted as 0.00.
     */
    private double precoMaximoConsumidor = -1; // K06
    /**
     * Its presence alone makes isCombustivel true, even when every field inside is still null or
     * -1.
     */
    private InformacoesCombustivel informacoesCombustivel;
    
    // Tributos do Item
    private Imposto_ICMS icms;
    /**
     * Both PIS forms can be set at the same time, and temPis is true for either one. When both are
     * set, getTX2 writes only the aliquota form's text and ignores pisNT.
     */
    private PIS_Aliquota pisAliquota;
    private PIS_NT pisNT;
    /**
     * Same pairing as PIS: if cofinsAliquota and cofinsNT are both set, getTX2 emits only
     * cofinsAliquota's TX2.
     */
    private COFINS_Aliquota cofinsAliquota;
    private COFINS_NT cofinsNT;
    private ISSQN issqn;
    
    // Getters para tributos
    public Imposto_ICMS getIcms() {
        return icms;
    }
    
    public void setIcms(Imposto_ICMS icms) {
        this.icms = icms;
    }
    
    public boolean temIcms() {
        return icms != null;
    }
    
    public PIS_Aliquota getPisAliquota() {
        return pisAliquota;
    }
    
    public void setPisAliquota(PIS_Aliquota pisAliquota) {
        this.pisAliquota = pisAliquota;
    }
    
    public PIS_NT getPisNT() {
        return pisNT;
    }
    
    public void setPisNT(PIS_NT pisNT) {
        this.pisNT = pisNT;
    }
    
    public boolean temPis() {
        // True when either PIS form is present. It does not tell which of the two getTX2 will use;
        // the aliquota form takes precedence.
        return pisAliquota != null || pisNT != null;
    }
    
    public COFINS_Aliquota getCofinsAliquota() {
        return cofinsAliquota;
    }
    
    public void setCofinsAliquota(COFINS_Aliquota cofinsAliquota) {
        this.cofinsAliquota = cofinsAliquota;
    }
    
    public COFINS_NT getCofinsNT() {
        return cofinsNT;
    }
    
    public void setCofinsNT(COFINS_NT cofinsNT) {
        this.cofinsNT = cofinsNT;
    }
    
    public boolean temCofins() {
        // True when either COFINS form is present. As with PIS, getTX2 prefers cofinsAliquota when
        // both are set.
        return cofinsAliquota != null || cofinsNT != null;
    }
    
    public ISSQN getIssqn() {
        return issqn;
    }
    
    public void setIssqn(ISSQN issqn) {
        this.issqn = issqn;
    }
    
    public boolean temIssqn() {
        return issqn != null;
    }
    
    // Getter para valor total (alias)
    public double getValorTotal() {
        // Computed again on every call through calcularValorTotal, not read from a stored field,
        // so it always reflects the current freight, insurance, discount and gross values. There
        // is no matching setter.
        return calcularValorTotal();
    }
    
    // Método para verificar se tem valor total
    public boolean temValorTotal() {
        // A result of exactly zero counts as no total. For example, gross 50.00 with discount
        // 50.00 gives 0.0 and returns false, and an item with every value unset also gives 0.0.
        return getValorTotal() > 0;
    }
    
    /**
     * Classe aninhada para crédito presumido
     */
    public static class CreditoPresumido {
        /**
         * getTX2 writes cCredPresumido_I05h only when this is non-null. It does not check for
         * blank text.
         */
        private String codigoBeneficio;        // I05h - cCredPresumido
        /**
         * -1 means absent. getTX2 writes the percentage whenever it is >= 0 with four decimals, so
         * 0 is emitted as 0.0000.
         */
        private double percentual = -1;        // I05i - pCredPresumido
        /**
         * -1 means absent. It is written when >= 0 with two decimals, for example 3.5 becomes
         * 3.50.
         */
        private double valor = -1;             // I05j - vCredPresumido
        
        /**
         * Leaves percentual and valor at -1, so getTX2 skips both lines until they are set.
         */
        public CreditoPresumido() {}
        
        /**
         * Stores the three values as given. A negative percentual or valor here suppresses that
         * line in getTX2, just like the -1 default.
         */
        public CreditoPresumido(String codigoBeneficio, double percentual, double valor) {
            this.codigoBeneficio = codigoBeneficio;
            this.percentual = percentual;
            this.valor = valor;
        }
        
        // Getters e Setters
        public String getCodigoBeneficio() { return codigoBeneficio; }
        public void setCodigoBeneficio(String codigoBeneficio) { this.codigoBeneficio = codigoBeneficio; }
        
        public double getPercentual() { return percentual; }
        public void setPercentual(double percentual) { this.percentual = percentual; }
        
        public double getValor() { return valor; }
        public void setValor(double valor) { this.valor = valor; }
    }
    
    /**
     * Classe aninhada para rastreabilidade
     */
    public static class Rastreabilidade {
        private String numeroLote;             // I81 - nLote
        /**
         * -1 means absent. getTX2 writes the lot quantity when it is >= 0 with three decimals, so
         * 12 becomes qLote_I82=12.000.
         */
        private double quantidadeLote = -1;    // I82 - qLote
        /**
         * Kept as text and written into TX2 verbatim. No date parsing or format check happens in
         * this class, and the same holds for dataValidade.
         */
        private String dataFabricacao;         // I83 - dFab
        private String dataValidade;           // I84 - dVal
        private String codigoAgregacao;        // I85 - cAgreg
        
        // Getters e Setters
        public String getNumeroLote() { return numeroLote; }
        public void setNumeroLote(String numeroLote) { this.numeroLote = numeroLote; }
        
        public double getQuantidadeLote() { return quantidadeLote; }
        public void setQuantidadeLote(double quantidadeLote) { this.quantidadeLote = quantidadeLote; }
        
        public String getDataFabricacao() { return dataFabricacao; }
        public void setDataFabricacao(String dataFabricacao) { this.dataFabricacao = dataFabricacao; }
        
        public String getDataValidade() { return dataValidade; }
        public void setDataValidade(String dataValidade) { this.dataValidade = dataValidade; }
        
        public String getCodigoAgregacao() { return codigoAgregacao; }
        public void setCodigoAgregacao(String codigoAgregacao) { this.codigoAgregacao = codigoAgregacao; }
    }
    
    /**
     * Classe aninhada para declaração de importação
     */
    public static class DeclaracaoImportacao {
        /**
         * getTX2 writes nDI_I19 first for every declaration in the list. It then writes the next
         * four fields only when they are non-null.
         */
        private String numeroDeclaracao;       // I19 - nDI
        private String dataRegistro;           // I20 - dDI
        private String localDesembaraco;       // I21 - xLocDesemb
        private String ufDesembaraco;          // I22 - UFDesemb
        private String dataDesembaraco;        // I23 - dDesemb
        /**
         * This field and the ones after it, including adicoes, are held on the object, but
         * ItemNFe.getTX2 writes none of them.
         */
        private String tipoTransporteInternacional;
        /**
         * -1 marks an unset value, following the convention of the outer class.
         */
        private double valorAFRMM = -1;
        private String tipoIntermedio;
        private String cnpjAdquirente;
        private String ufTerceiro;
        /**
         * No add helper exists for additions. The list is only read or replaced whole through
         * getAdicoes and setAdicoes, and stays null until set.
         */
        private List<Adicao> adicoes;
        
        // Classe para adição
        public static class Adicao {
            /**
             * The fields of an addition are plain stored values. Nothing in this class reads them
             * besides their getters.
             */
            private String numeroAdicao;
            private String numeroSequencial;
            private String codigoFabricante;
            /**
             * -1 marks an unset discount for this addition, as elsewhere in the item.
             */
            private double valorDesconto = -1;
            private String numeroDrawback;
            
            // Getters e Setters
            public String getNumeroAdicao() { return numeroAdicao; }
            public void setNumeroAdicao(String numeroAdicao) { this.numeroAdicao = numeroAdicao; }
            
            public String getNumeroSequencial() { return numeroSequencial; }
            public void setNumeroSequencial(String numeroSequencial) { this.numeroSequencial = numeroSequencial; }
            
            public String getCodigoFabricante() { return codigoFabricante; }
            public void setCodigoFabricante(String codigoFabricante) { this.codigoFabricante = codigoFabricante; }
            
            public double getValorDesconto() { return valorDesconto; }
            public void setValorDesconto(double valorDesconto) { this.valorDesconto = valorDesconto; }
            
            public String getNumeroDrawback() { return numeroDrawback; }
            public void setNumeroDrawback(String numeroDrawback) { this.numeroDrawback = numeroDrawback; }
        }
        
        // Getters e Setters principais
        public String getNumeroDeclaracao() { return numeroDeclaracao; }
        public void setNumeroDeclaracao(String numeroDeclaracao) { this.numeroDeclaracao = numeroDeclaracao; }
        
        public String getDataRegistro() { return dataRegistro; }
        public void setDataRegistro(String dataRegistro) { this.dataRegistro = dataRegistro; }
        
        public String getLocalDesembaraco() { return localDesembaraco; }
        public void setLocalDesembaraco(String localDesembaraco) { this.localDesembaraco = localDesembaraco; }
        
        public String getUfDesembaraco() { return ufDesembaraco; }
        public void setUfDesembaraco(String ufDesembaraco) { this.ufDesembaraco = ufDesembaraco; }
        
        public String getDataDesembaraco() { return dataDesembaraco; }
        public void setDataDesembaraco(String dataDesembaraco) { this.dataDesembaraco = dataDesembaraco; }
        
        public String getTipoTransporteInternacional() { return tipoTransporteInternacional; }
        public void setTipoTransporteInternacional(String tipoTransporteInternacional) { this.tipoTransporteInternacional = tipoTransporteInternacional; }
        
        public double getValorAFRMM() { return valorAFRMM; }
        public void setValorAFRMM(double valorAFRMM) { this.valorAFRMM = valorAFRMM; }
        
        public String getTipoIntermedio() { return tipoIntermedio; }
        public void setTipoIntermedio(String tipoIntermedio) { this.tipoIntermedio = tipoIntermedio; }
        
        public String getCnpjAdquirente() { return cnpjAdquirente; }
        public void setCnpjAdquirente(String cnpjAdquirente) { this.cnpjAdquirente = cnpjAdquirente; }
        
        public String getUfTerceiro() { return ufTerceiro; }
        public void setUfTerceiro(String ufTerceiro) { this.ufTerceiro = ufTerceiro; }
        
        public List<Adicao> getAdicoes() { return adicoes; }
        /**
         * Stores the given list reference itself, so later changes made by the caller to that list
         * show through getAdicoes.
         */
        public void setAdicoes(List<Adicao> adicoes) { this.adicoes = adicoes; }
    }
    
    /**
     * Classe aninhada para informações de combustíveis
     */
    public static class InformacoesCombustivel {
        /**
         * One of only two fuel fields that getTX2 writes; the other is descricaoProdutoANP, and
         * each is emitted only when non-null.
         */
        private String codigoProdutoANP;       // LA02 - cProdANP
        private String descricaoProdutoANP;    // LA03 - descANP
        /**
         * These percentages and the other numeric fuel values start at -1. They are stored and
         * returned, but getTX2 does not write them.
         */
        private double percentualGLP = -1;
        private double percentualGasNaturalNacional = -1;
        private double percentualGasNaturalImportado = -1;
        private double valorPartida = -1;
        private String codigoAutorizacaoCODIF;
        private double quantidadeTemperaturaAmbiente = -1;
        /**
         * Stored and returned only. No line for it appears in the TX2 text.
         */
        private String ufConsumo;
        
        // Getters e Setters
        public String getCodigoProdutoANP() { return codigoProdutoANP; }
        public void setCodigoProdutoANP(String codigoProdutoANP) { this.codigoProdutoANP = codigoProdutoANP; }
        
        public String getDescricaoProdutoANP() { return descricaoProdutoANP; }
        public void setDescricaoProdutoANP(String descricaoProdutoANP) { this.descricaoProdutoANP = descricaoProdutoANP; }
        
        public double getPercentualGLP() { return percentualGLP; }
        public void setPercentualGLP(double percentualGLP) { this.percentualGLP = percentualGLP; }
        
        public double getPercentualGasNaturalNacional() { return percentualGasNaturalNacional; }
        public void setPercentualGasNaturalNacional(double percentualGasNaturalNacional) { this.percentualGasNaturalNacional = percentualGasNaturalNacional; }
        
        public double getPercentualGasNaturalImportado() { return percentualGasNaturalImportado; }
        public void setPercentualGasNaturalImportado(double percentualGasNaturalImportado) { this.percentualGasNaturalImportado = percentualGasNaturalImportado; }
        
        public double getValorPartida() { return valorPartida; }
        public void setValorPartida(double valorPartida) { this.valorPartida = valorPartida; }
        
        public String getCodigoAutorizacaoCODIF() { return codigoAutorizacaoCODIF; }
        public void setCodigoAutorizacaoCODIF(String codigoAutorizacaoCODIF) { this.codigoAutorizacaoCODIF = codigoAutorizacaoCODIF; }
        
        public double getQuantidadeTemperaturaAmbiente() { return quantidadeTemperaturaAmbiente; }
        public void setQuantidadeTemperaturaAmbiente(double quantidadeTemperaturaAmbiente) { this.quantidadeTemperaturaAmbiente = quantidadeTemperaturaAmbiente; }
        
        public String getUfConsumo() { return ufConsumo; }
        public void setUfConsumo(String ufConsumo) { this.ufConsumo = ufConsumo; }
    }
    
    // Construtor
    public ItemNFe() {
    }
    
    /**
     * Sets only the five given fields. The rest keep their -1 or null defaults, so such an item
     * has no quantities, values or taxes until those are set. An nItem or CFOP of 0 or less passed
     * here is left out of getTX2.
     */
    public ItemNFe(int nItem, String codigoProdutoServico, String descricaoItem, 
                   String NCM, int CFOP) {
        this.nItem = nItem;
        this.codigoProdutoServico = codigoProdutoServico;
        this.descricaoItem = descricaoItem;
        this.NCM = NCM;
        this.CFOP = CFOP;
    }
    
    // Getters e Setters principais
    public int getNItem() { return nItem; }
    /**
     * Only values above 0 are written by getTX2. The -1 default and 0 both leave out the nItem_H02
     * line.
     */
    public void setNItem(int nItem) { this.nItem = nItem; }
    
    public String getCodigoProdutoServico() { return codigoProdutoServico; }
    public void setCodigoProdutoServico(String codigoProdutoServico) { this.codigoProdutoServico = codigoProdutoServico; }
    
    public String getCodigoBarras() { return codigoBarras; }
    public void setCodigoBarras(String codigoBarras) { this.codigoBarras = codigoBarras; }
    
    public String getCodigoBarrasNaoGTIN() { return codigoBarrasNaoGTIN; }
    public void setCodigoBarrasNaoGTIN(String codigoBarrasNaoGTIN) { this.codigoBarrasNaoGTIN = codigoBarrasNaoGTIN; }
    
    public String getDescricaoItem() { return descricaoItem; }
    public void setDescricaoItem(String descricaoItem) { this.descricaoItem = descricaoItem; }
    
    public String getNCM() { return NCM; }
    public void setNCM(String NCM) { this.NCM = NCM; }
    
    public List<String> getCodigosNVE() { return codigosNVE; }
    /**
     * Stores the given list itself instead of a copy. Later adicionarCodigoNVE calls add into that
     * same list, and a list longer than 8 passed here is kept and written in full.
     */
    public void setCodigosNVE(List<String> codigosNVE) { this.codigosNVE = codigosNVE; }
    
    public String getCest() { return cest; }
    public void setCest(String cest) { this.cest = cest; }
    
    public String getIndicadorEscala() { return indicadorEscala; }
    public void setIndicadorEscala(String indicadorEscala) { this.indicadorEscala = indicadorEscala; }
    
    public String getCnpjFabricante() { return cnpjFabricante; }
    public void setCnpjFabricante(String cnpjFabricante) { this.cnpjFabricante = cnpjFabricante; }
    
    public String getCodigoBeneficioFiscal() { return codigoBeneficioFiscal; }
    public void setCodigoBeneficioFiscal(String codigoBeneficioFiscal) { this.codigoBeneficioFiscal = codigoBeneficioFiscal; }
    
    public List<CreditoPresumido> getCreditosPresumidos() { return creditosPresumidos; }
    /**
     * Stores the caller's list as is. The four-entry cap in adicionarCreditoPresumido applies only
     * to additions made through that method.
     */
    public void setCreditosPresumidos(List<CreditoPresumido> creditosPresumidos) { this.creditosPresumidos = creditosPresumidos; }
    
    public String getExTIPI() { return exTIPI; }
    public void setExTIPI(String exTIPI) { this.exTIPI = exTIPI; }
    
    public int getCFOP() { return CFOP; }
    public void setCFOP(int CFOP) { this.CFOP = CFOP; }
    
    public String getUnidadeComercial() { return unidadeComercial; }
    public void setUnidadeComercial(String unidadeComercial) { this.unidadeComercial = unidadeComercial; }
    
    public double getQuantidadeComercial() { return quantidadeComercial; }
    public void setQuantidadeComercial(double quantidadeComercial) { this.quantidadeComercial = quantidadeComercial; }
    
    public double getValorUnitarioComercial() { return valorUnitarioComercial; }
    public void setValorUnitarioComercial(double valorUnitarioComercial) { this.valorUnitarioComercial = valorUnitarioComercial; }
    
    public double getValorTotalBruto() { return valorTotalBruto; }
    public void setValorTotalBruto(double valorTotalBruto) { this.valorTotalBruto = valorTotalBruto; }
    
    public String getGtinUnidadeTributavel() { return gtinUnidadeTributavel; }
    public void setGtinUnidadeTributavel(String gtinUnidadeTributavel) { this.gtinUnidadeTributavel = gtinUnidadeTributavel; }
    
    public String getCodigoBarrasTributavel() { return codigoBarrasTributavel; }
    public void setCodigoBarrasTributavel(String codigoBarrasTributavel) { this.codigoBarrasTributavel = codigoBarrasTributavel; }
    
    public String getUnidadeTributavel() { return unidadeTributavel; }
    public void setUnidadeTributavel(String unidadeTributavel) { this.unidadeTributavel = unidadeTributavel; }
    
    public double getQuantidadeTributavel() { return quantidadeTributavel; }
    public void setQuantidadeTributavel(double quantidadeTributavel) { this.quantidadeTributavel = quantidadeTributavel; }
    
    public double getValorUnitarioTributavel() { return valorUnitarioTributavel; }
    public void setValorUnitarioTributavel(double valorUnitarioTributavel) { this.valorUnitarioTributavel = valorUnitarioTributavel; }
    
    public double getValorFrete() { return valorFrete; }
    public void setValorFrete(double valorFrete) { this.valorFrete = valorFrete; }
    
    public double getValorSeguro() { return valorSeguro; }
    public void setValorSeguro(double valorSeguro) { this.valorSeguro = valorSeguro; }
    
    public double getValorDesconto() { return valorDesconto; }
    public void setValorDesconto(double valorDesconto) { this.valorDesconto = valorDesconto; }
    
    public double getValorOutrasDespesas() { return valorOutrasDespesas; }
    public void setValorOutrasDespesas(double valorOutrasDespesas) { this.valorOutrasDespesas = valorOutrasDespesas; }
    
    public String getIndicadorTotal() { return indicadorTotal; }
    public void setIndicadorTotal(String indicadorTotal) { this.indicadorTotal = indicadorTotal; }
    
    public String getNumeroPedidoCompra() { return numeroPedidoCompra; }
    public void setNumeroPedidoCompra(String numeroPedidoCompra) { this.numeroPedidoCompra = numeroPedidoCompra; }
    
    public String getItemPedidoCompra() { return itemPedidoCompra; }
    public void setItemPedidoCompra(String itemPedidoCompra) { this.itemPedidoCompra = itemPedidoCompra; }
    
    public String getNumeroControleFCI() { return numeroControleFCI; }
    public void setNumeroControleFCI(String numeroControleFCI) { this.numeroControleFCI = numeroControleFCI; }
    
    public double getValorTotalTributos() { return valorTotalTributos; }
    public void setValorTotalTributos(double valorTotalTributos) { this.valorTotalTributos = valorTotalTributos; }
    
    public List<Rastreabilidade> getRastreabilidades() { return rastreabilidades; }
    /**
     * Stores the given list reference. temRastreabilidade and getTX2 read it directly, so an empty
     * list counts as no traceability.
     */
    public void setRastreabilidades(List<Rastreabilidade> rastreabilidades) { this.rastreabilidades = rastreabilidades; }
    
    public List<DeclaracaoImportacao> getDeclaracoesImportacao() { return declaracoesImportacao; }
    /**
     * Stores the given list reference. adicionarDeclaracaoImportacao then appends into that same
     * list.
     */
    public void setDeclaracoesImportacao(List<DeclaracaoImportacao> declaracoesImportacao) { this.declaracoesImportacao = declaracoesImportacao; }
    
    public String getNumeroAtoConcessorioDrawback() { return numeroAtoConcessorioDrawback; }
    public void setNumeroAtoConcessorioDrawback(String numeroAtoConcessorioDrawback) { this.numeroAtoConcessorioDrawback = numeroAtoConcessorioDrawback; }
    
    public String getNumeroRegistroExportacao() { return numeroRegistroExportacao; }
    public void setNumeroRegistroExportacao(String numeroRegistroExportacao) { this.numeroRegistroExportacao = numeroRegistroExportacao; }
    
    public String getChaveAcessoNFe() { return chaveAcessoNFe; }
    public void setChaveAcessoNFe(String chaveAcessoNFe) { this.chaveAcessoNFe = chaveAcessoNFe; }
    
    public String getCodigoProdutoANVISA() { return codigoProdutoANVISA; }
    public void setCodigoProdutoANVISA(String codigoProdutoANVISA) { this.codigoProdutoANVISA = codigoProdutoANVISA; }
    
    public String getMotivoIsencaoANVISA() { return motivoIsencaoANVISA; }
    public void setMotivoIsencaoANVISA(String motivoIsencaoANVISA) { this.motivoIsencaoANVISA = motivoIsencaoANVISA; }
    
    public double getPrecoMaximoConsumidor() { return precoMaximoConsumidor; }
    public void setPrecoMaximoConsumidor(double precoMaximoConsumidor) { this.precoMaximoConsumidor = precoMaximoConsumidor; }
    
    public InformacoesCombustivel getInformacoesCombustivel() { return informacoesCombustivel; }
    public void setInformacoesCombustivel(InformacoesCombustivel informacoesCombustivel) { this.informacoesCombustivel = informacoesCombustivel; }
    
    // Métodos utilitários
    public boolean isProduto() {
        // A null NCM gives false. Only the exact strings "00" and "00000000" mark a service, and
        // equals does no trimming, so a value with spaces around it counts as a product.
        return NCM != null && !NCM.equals("00") && !NCM.equals("00000000");
    }
    
    public boolean isServico() {
        // The plain negation of isProduto, so an item with a null NCM is reported as a service.
        return !isProduto();
    }
    
    public boolean temRastreabilidade() {
        // False for both a null list and an empty one, so either one suppresses the traceability
        // block in getTX2.
        return rastreabilidades != null && !rastreabilidades.isEmpty();
    }
    
    public boolean temDeclaracaoImportacao() {
        return declaracoesImportacao != null && !declaracoesImportacao.isEmpty();
    }
    
    public boolean isMedicamento() {
        // A whitespace-only code gives false here. getTX2 still writes cProdANVISA_K01a for any
        // non-null value, so the two can disagree on a blank code.
        return codigoProdutoANVISA != null && !codigoProdutoANVISA.trim().isEmpty();
    }
    
    public boolean isCombustivel() {
        // Only checks that the fuel object is attached; it does not look at any field inside it.
        return informacoesCombustivel != null;
    }
    
    /**
     * Starts from the gross total, adds freight, insurance and other expenses, then subtracts the
     * discount, skipping each part that is not above zero. For example, gross 100.00, freight
     * 10.00, insurance 5.00, other 2.00 and discount 7.00 give 110.00. Unset -1 fields contribute
     * nothing.
     */
    public double calcularValorTotal() {
        double total = valorTotalBruto > 0 ? valorTotalBruto : 0.0;
        if (valorFrete > 0) total += valorFrete;
        if (valorSeguro > 0) total += valorSeguro;
        if (valorOutrasDespesas > 0) total += valorOutrasDespesas;
        // The discount is subtracted with no floor at zero. An item with no gross value and a
        // discount of 5.00 yields -5.00.
        if (valorDesconto > 0) total -= valorDesconto;
        return total;
    }
    
    public boolean compoeValorTotalNFe() {
        // Uses the literal on the left, so a null indicadorTotal returns false instead of
        // throwing.
        return "1".equals(indicadorTotal);
    }
    
    // Métodos para verificar se os campos estão preenchidos
    public boolean temCodigoProdutoServico() {
        return codigoProdutoServico != null && !codigoProdutoServico.trim().isEmpty();
    }
    
    public boolean temCodigoBarras() {
        // Null, blank or the exact text "SEM GTIN" all count as absent. Other spellings such as
        // "sem gtin" count as a real barcode.
        return codigoBarras != null && !codigoBarras.trim().isEmpty() && !"SEM GTIN".equals(codigoBarras);
    }
    
    public boolean temDescricaoItem() {
        return descricaoItem != null && !descricaoItem.trim().isEmpty();
    }
    
    public boolean temNCM() {
        return NCM != null && !NCM.trim().isEmpty();
    }
    
    public boolean temCEST() {
        return cest != null && !cest.trim().isEmpty();
    }
    
    public boolean temIndicadorEscala() {
        return indicadorEscala != null && !indicadorEscala.trim().isEmpty();
    }
    
    public boolean temValorUnitarioComercial() {
        // This and the other numeric tem... checks require a value above zero, so both the -1
        // default and an explicit 0 count as missing.
        return valorUnitarioComercial > 0;
    }
    
    public boolean temValorTotalBruto() {
        return valorTotalBruto > 0;
    }
    
    public boolean temQuantidadeComercial() {
        return quantidadeComercial > 0;
    }
    
    public boolean temCFOP() {
        return CFOP > 0;
    }
    
    public boolean temUnidadeComercial() {
        return unidadeComercial != null && !unidadeComercial.trim().isEmpty();
    }
    
    public boolean temValorFrete() {
        return valorFrete > 0;
    }
    
    public boolean temValorSeguro() {
        return valorSeguro > 0;
    }
    
    public boolean temValorDesconto() {
        return valorDesconto > 0;
    }
    
    public boolean temValorOutrasDespesas() {
        return valorOutrasDespesas > 0;
    }
    
    /**
     * Creates the list on first use. Once 8 codes are held, further calls are ignored without any
     * error, so a ninth code is silently dropped. A null argument is added like any other value.
     */
    public void adicionarCodigoNVE(String codigoNVE) {
        if (codigosNVE == null) {
            codigosNVE = new ArrayList<>();
        }
        if (codigosNVE.size() < 8) { // Máximo 8 NVEs
            codigosNVE.add(codigoNVE);
        }
    }
    
    /**
     * Creates the list on first use. A fifth credit is ignored silently, and the list keeps only
     * the first four added through this method.
     */
    public void adicionarCreditoPresumido(CreditoPresumido credito) {
        if (creditosPresumidos == null) {
            creditosPresumidos = new ArrayList<>();
        }
        if (creditosPresumidos.size() < 4) { // Máximo 4 créditos presumidos
            creditosPresumidos.add(credito);
        }
    }
    
    /**
     * Creates the list on first use. The 501st and later records are dropped without notice.
     */
    public void adicionarRastreabilidade(Rastreabilidade rastreabilidade) {
        if (rastreabilidades == null) {
            rastreabilidades = new ArrayList<>();
        }
        if (rastreabilidades.size() < 500) { // Máximo 500 registros de rastreabilidade
            rastreabilidades.add(rastreabilidade);
        }
    }
    
    /**
     * Creates the list on first use. Unlike the other adicionar methods it has no size limit.
     */
    public void adicionarDeclaracaoImportacao(DeclaracaoImportacao declaracao) {
        if (declaracoesImportacao == null) {
            declaracoesImportacao = new ArrayList<>();
        }
        declaracoesImportacao.add(declaracao);
    }
    
    /**
     * Gera o arquivo TX2 correspondente ao ItemNFe
     * 
     * @return String contendo os dados no formato TX2
     */
    public String getTX2() {
        // Each emitted line has the form key=value and ends with "\n". An item with nothing set
        // returns an empty string.
        StringBuilder tx2 = new StringBuilder();
        
        // nItem_H02
        if (nItem > 0) {
            tx2.append("nItem_H02=").append(nItem).append("\n");
        }
        
        // cProd_I02
        if (temCodigoProdutoServico()) {
            tx2.append("cProd_I02=").append(codigoProdutoServico).append("\n");
        }
        
        // cEAN_I03 ou cBarra_I03a
        if (temCodigoBarras()) {
            // Exactly one of cEAN_I03 and cBarra_I03a is written, with the GTIN taking priority
            // when temCodigoBarras accepts it.
            tx2.append("cEAN_I03=").append(codigoBarras).append("\n");
        } else if (codigoBarrasNaoGTIN != null) {
            // Reached when the GTIN is null, blank or "SEM GTIN". Only null is checked here, so a
            // blank non-GTIN code is still written.
            tx2.append("cBarra_I03a=").append(codigoBarrasNaoGTIN).append("\n");
        }
        
        // xProd_I04
        if (temDescricaoItem()) {
            tx2.append("xProd_I04=").append(descricaoItem).append("\n");
        }
        
        // NCM_I05
        if (temNCM()) {
            tx2.append("NCM_I05=").append(NCM).append("\n");
        }
        
        // NVE_I05a (múltiplas ocorrências)
        if (codigosNVE != null && !codigosNVE.isEmpty()) {
            // Writes one line per code in list order, repeating the same key for each entry.
            for (String nve : codigosNVE) {
                tx2.append("NVE_I05a=").append(nve).append("\n");
            }
        }
        
        // CEST_I05c
        if (temCEST()) {
            tx2.append("CEST_I05c=").append(cest).append("\n");
        }
        
        // indEscala_I05d
        if (temIndicadorEscala()) {
            tx2.append("indEscala_I05d=").append(indicadorEscala).append("\n");
        }
        
        // CNPJFab_I05e
        if (cnpjFabricante != null) {
            // From here the text fields are checked only for null, unlike the trimmed tem...
            // checks above, so a blank string still produces a line.
            tx2.append("CNPJFab_I05e=").append(cnpjFabricante).append("\n");
        }
        
        // cBenef_I05f
        if (codigoBeneficioFiscal != null) {
            tx2.append("cBenef_I05f=").append(codigoBeneficioFiscal).append("\n");
        }
        
        // Créditos Presumidos (múltiplas ocorrências)
        if (creditosPresumidos != null && !creditosPresumidos.isEmpty()) {
            // Each credit's up to three lines are written together before the next credit, which
            // keeps the code, percentage and value of one credit adjacent.
            for (CreditoPresumido credito : creditosPresumidos) {
                // cCredPresumido_I05h
                if (credito.getCodigoBeneficio() != null) {
                    tx2.append("cCredPresumido_I05h=").append(credito.getCodigoBeneficio()).append("\n");
                }
                // pCredPresumido_I05i
                if (credito.getPercentual() >= 0) {
                    // String.format uses Locale.US, so the decimal separator is always a point:
                    // 1.5 becomes 1.5000 under any default locale. The same applies to every
                    // formatted number in this method.
                    tx2.append("pCredPresumido_I05i=").append(String.format(Locale.US, "%.4f", credito.getPercentual())).append("\n");
                }
                // vCredPresumido_I05j
                if (credito.getValor() >= 0) {
                    tx2.append("vCredPresumido_I05j=").append(String.format(Locale.US, "%.2f", credito.getValor())).append("\n");
                }
            }
        }
        
        // EXTIPI_I06
        if (exTIPI != null) {
            tx2.append("EXTIPI_I06=").append(exTIPI).append("\n");
        }
        
        // CFOP_I08
        if (temCFOP()) {
            tx2.append("CFOP_I08=").append(CFOP).append("\n");
        }
        
        // uCom_I09
        if (temUnidadeComercial()) {
            tx2.append("uCom_I09=").append(unidadeComercial).append("\n");
        }
        
        // qCom_I10
        if (temQuantidadeComercial()) {
            // Four decimals for quantities, for example 2 becomes qCom_I10=2.0000.
            tx2.append("qCom_I10=").append(String.format(Locale.US, "%.4f", quantidadeComercial)).append("\n");
        }
        
        // vUnCom_I10a
        if (temValorUnitarioComercial()) {
            // Ten decimals for unit values, for example 12.5 becomes vUnCom_I10a=12.5000000000.
            tx2.append("vUnCom_I10a=").append(String.format(Locale.US, "%.10f", valorUnitarioComercial)).append("\n");
        }
        
        // vProd_I11
        if (temValorTotalBruto()) {
            // Two decimals for money amounts, for example 99.9 becomes vProd_I11=99.90.
            tx2.append("vProd_I11=").append(String.format(Locale.US, "%.2f", valorTotalBruto)).append("\n");
        }
        
        // cEANTrib_I12 ou cBarraTrib_I12a
        if (gtinUnidadeTributavel != null) {
            // Prefers the taxable GTIN whenever it is non-null. It is not checked against "SEM
            // GTIN" as codigoBarras is, so that text is written as it stands.
            tx2.append("cEANTrib_I12=").append(gtinUnidadeTributavel).append("\n");
        } else if (codigoBarrasTributavel != null) {
            tx2.append("cBarraTrib_I12a=").append(codigoBarrasTributavel).append("\n");
        }
        
        // uTrib_I13
        if (unidadeTributavel != null) {
            tx2.append("uTrib_I13=").append(unidadeTributavel).append("\n");
        }
        
        // qTrib_I14
        if (quantidadeTributavel >= 0) {
            // Uses >= 0 instead of > 0, so a taxable quantity of zero is still emitted.
            tx2.append("qTrib_I14=").append(String.format(Locale.US, "%.4f", quantidadeTributavel)).append("\n");
        }
        
        // vUnTrib_I14a
        if (valorUnitarioTributavel >= 0) {
            tx2.append("vUnTrib_I14a=").append(String.format(Locale.US, "%.10f", valorUnitarioTributavel)).append("\n");
        }
        
        // vFrete_I15
        if (temValorFrete()) {
            tx2.append("vFrete_I15=").append(String.format(Locale.US, "%.2f", valorFrete)).append("\n");
        }
        
        // vSeg_I16
        if (temValorSeguro()) {
            tx2.append("vSeg_I16=").append(String.format(Locale.US, "%.2f", valorSeguro)).append("\n");
        }
        
        // vDesc_I17
        if (temValorDesconto()) {
            // The discount is written as a positive amount. It is subtracted only inside
            // calcularValorTotal.
            tx2.append("vDesc_I17=").append(String.format(Locale.US, "%.2f", valorDesconto)).append("\n");
        }
        
        // vOutro_I17a
        if (temValorOutrasDespesas()) {
            tx2.append("vOutro_I17a=").append(String.format(Locale.US, "%.2f", valorOutrasDespesas)).append("\n");
        }
        
        // indTot_I17b
        if (indicadorTotal != null) {
            // Any non-null indicator is written, including values for which compoeValorTotalNFe
            // returns false.
            tx2.append("indTot_I17b=").append(indicadorTotal).append("\n");
        }
        
        // Declaração de Importação (múltiplas ocorrências)
        if (declaracoesImportacao != null && !declaracoesImportacao.isEmpty()) {
            // Each declaration writes its own block in list order. Its additions and the remaining
            // declaration fields are not written.
            for (DeclaracaoImportacao di : declaracoesImportacao) {
                // nDI_I19
                tx2.append("nDI_I19=").append(di.getNumeroDeclaracao()).append("\n");
                // dDI_I20
                if (di.getDataRegistro() != null) {
                    tx2.append("dDI_I20=").append(di.getDataRegistro()).append("\n");
                }
                // xLocDesemb_I21
                if (di.getLocalDesembaraco() != null) {
                    tx2.append("xLocDesemb_I21=").append(di.getLocalDesembaraco()).append("\n");
                }
                // UFDesemb_I22
                if (di.getUfDesembaraco() != null) {
                    tx2.append("UFDesemb_I22=").append(di.getUfDesembaraco()).append("\n");
                }
                // dDesemb_I23
                if (di.getDataDesembaraco() != null) {
                    tx2.append("dDesemb_I23=").append(di.getDataDesembaraco()).append("\n");
                }
            }
        }
        
        // nDraw_I50a
        if (numeroAtoConcessorioDrawback != null) {
            tx2.append("nDraw_I50a=").append(numeroAtoConcessorioDrawback).append("\n");
        }
        
        // nRE_I51
        if (numeroRegistroExportacao != null) {
            tx2.append("nRE_I51=").append(numeroRegistroExportacao).append("\n");
        }
        
        // chNFe_I52
        if (chaveAcessoNFe != null) {
            tx2.append("chNFe_I52=").append(chaveAcessoNFe).append("\n");
        }
        
        // xPed_I60
        if (numeroPedidoCompra != null) {
            tx2.append("xPed_I60=").append(numeroPedidoCompra).append("\n");
        }
        
        // nItemPed_I61
        if (itemPedidoCompra != null) {
            tx2.append("nItemPed_I61=").append(itemPedidoCompra).append("\n");
        }
        
        // nFCI_I70
        if (numeroControleFCI != null) {
            tx2.append("nFCI_I70=").append(numeroControleFCI).append("\n");
        }
        
        // Rastreabilidade (múltiplas ocorrências)
        if (rastreabilidades != null && !rastreabilidades.isEmpty()) {
            // Writes each record's lines in list order, grouped so that one lot's fields stay
            // together.
            for (Rastreabilidade rast : rastreabilidades) {
                // nLote_I81
                if (rast.getNumeroLote() != null) {
                    tx2.append("nLote_I81=").append(rast.getNumeroLote()).append("\n");
                }
                // qLote_I82
                if (rast.getQuantidadeLote() >= 0) {
                    // Three decimals for lot quantity, for example 7.25 becomes qLote_I82=7.250.
                    tx2.append("qLote_I82=").append(String.format(Locale.US, "%.3f", rast.getQuantidadeLote())).append("\n");
                }
                // dFab_I83
                if (rast.getDataFabricacao() != null) {
                    tx2.append("dFab_I83=").append(rast.getDataFabricacao()).append("\n");
                }
                // dVal_I84
                if (rast.getDataValidade() != null) {
                    tx2.append("dVal_I84=").append(rast.getDataValidade()).append("\n");
                }
                // cAgreg_I85
                if (rast.getCodigoAgregacao() != null) {
                    tx2.append("cAgreg_I85=").append(rast.getCodigoAgregacao()).append("\n");
                }
            }
        }
        
        // cProdANVISA_K01a
        if (codigoProdutoANVISA != null) {
            tx2.append("cProdANVISA_K01a=").append(codigoProdutoANVISA).append("\n");
        }
        
        // xMotivoIsencao_K01b
        if (motivoIsencaoANVISA != null) {
            tx2.append("xMotivoIsencao_K01b=").append(motivoIsencaoANVISA).append("\n");
        }
        
        // vPMC_K06
        if (precoMaximoConsumidor >= 0) {
            // Written for 0 as well, since the check is >= 0.
            tx2.append("vPMC_K06=").append(String.format(Locale.US, "%.2f", precoMaximoConsumidor)).append("\n");
        }
        
        // Informações de Combustível
        if (informacoesCombustivel != null) {
            // Only the ANP code and description are written from the fuel data; the percentages,
            // CODIF code, temperature quantity and UF are not.
            InformacoesCombustivel comb = informacoesCombustivel;
            // cProdANP_LA02
            if (comb.getCodigoProdutoANP() != null) {
                tx2.append("cProdANP_LA02=").append(comb.getCodigoProdutoANP()).append("\n");
            }
            // descANP_LA03
            if (comb.getDescricaoProdutoANP() != null) {
                tx2.append("descANP_LA03=").append(comb.getDescricaoProdutoANP()).append("\n");
            }
        }
        
        // vTotTrib_M02
        if (valorTotalTributos >= 0) {
            // Written from the value set by setValorTotalTributos. It is not computed from the tax
            // objects attached below.
            tx2.append("vTotTrib_M02=").append(String.format(Locale.US, "%.2f", valorTotalTributos)).append("\n");
        }
        
        // Tributos do Item
        if (temIcms()) {
            // Each tax group's TX2 is appended whole, followed by "\n". A null or whitespace-only
            // result is left out, so an empty group adds no blank line.
            String tx2Icms = icms.getTX2();
            if (tx2Icms != null && !tx2Icms.trim().isEmpty()) {
                tx2.append(tx2Icms).append("\n");
            }
        }
        
        // The if/else makes the aliquota form win: pisNT is written only when pisAliquota is null.
        if (pisAliquota != null) {
            String tx2Pis = pisAliquota.getTX2();
            if (tx2Pis != null && !tx2Pis.trim().isEmpty()) {
                tx2.append(tx2Pis).append("\n");
            }
        } else if (pisNT != null) {
            String tx2PisNT = pisNT.getTX2();
            if (tx2PisNT != null && !tx2PisNT.trim().isEmpty()) {
                tx2.append(tx2PisNT).append("\n");
            }
        }
        
        // Same precedence as PIS: cofinsNT is used only when cofinsAliquota is null.
        if (cofinsAliquota != null) {
            String tx2Cofins = cofinsAliquota.getTX2();
            if (tx2Cofins != null && !tx2Cofins.trim().isEmpty()) {
                tx2.append(tx2Cofins).append("\n");
            }
        } else if (cofinsNT != null) {
            String tx2CofinsNT = cofinsNT.getTX2();
            if (tx2CofinsNT != null && !tx2CofinsNT.trim().isEmpty()) {
                tx2.append(tx2CofinsNT).append("\n");
            }
        }
        
        // ISSQN is appended last, after ICMS, PIS and COFINS, and only when both the object and
        // its text are present.
        if (temIssqn()) {
            String tx2Issqn = issqn.getTX2();
            if (tx2Issqn != null && !tx2Issqn.trim().isEmpty()) {
                tx2.append(tx2Issqn).append("\n");
            }
        }
        
        // The result ends with "\n" whenever at least one line was written.
        return tx2.toString();
    }
    
    @Override
    public String toString() {
        // Unlike getTX2, this format call uses the default locale, so valorTotal may show a comma
        // as decimal separator. Unset nItem and CFOP print as -1, and null strings print as null.
        return String.format("ItemNFe{nItem=%d, codigo='%s', descricao='%s', NCM='%s', CFOP=%d, valorTotal=%.2f}",
                           nItem, codigoProdutoServico, descricaoItem, NCM, CFOP, calcularValorTotal());
    }
}
