package o.famoso.nfe.tributos;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import o.famoso.nfe.tributos.cst.CST;
import o.famoso.nfe.tributos.extras.BaseCalculoICMS;
import o.famoso.nfe.tributos.extras.SubstituicaoTributaria;

/**
 * Imposto COFINS do item da nota fiscal.
 */
public class Imposto_COFINS extends Imposto {

    /**
     * CST do COFINS.
     */
    private CST cst;

    /**
     * Base de cálculo do COFINS.
     */
    private BaseCalculoICMS baseCalculo;

    /**
     * Substituição tributária do COFINS.
     */
    private SubstituicaoTributaria st;

    /**
     * Quantidade vendida do COFINS.
     */
    private double quantidadeVendida = -1;

    /**
     * Aliquota em R$ do COFINS.
     */
    private double aliquotaReais = -1;

    /**
     * Aliquota do COFINS.
     */
    private double aliquota = -1;

    /**
     * Valor do COFINS.
     */
    private double valor = -1;

    /**
     * Cria um COFINS.
     * @param tipoImposto Tipo do imposto
     */
    public Imposto_COFINS(TipoImposto tipoImposto) {
        super(tipoImposto);
    }

    /**
     * Cria um COFINS.
     * @param tipoImposto Tipo do imposto
     * @param aliquota Aliquota do COFINS
     * @param valor Valor do COFINS
     */
    public Imposto_COFINS(TipoImposto tipoImposto, double aliquota, double valor) {
        super(tipoImposto);
        // A negative argument leaves aliquota or valor counted as not set.
        this.aliquota = aliquota;
        this.valor = valor;
    }

    /**
     * Retorna o TX2 do imposto.
     * @return TX2 do imposto
     */
    @Override
    public String getTX2() {
        // Writes one "key=value" line per set field, each ending in "\n", in the fixed order
        // below. The result is empty when nothing is set, and the substitution is never written.
        StringBuilder txtImposto = new StringBuilder();
        if(this.temCST())
        {
            txtImposto.append("CST_COFINS").append("=").append(this.cst.getCodigo()).append("\n");
        }
        // The base is written only when it is above 0. Zero rate, value or quantity are still
        // written, because their checks accept 0.
        if(this.temBaseCalculo() && this.baseCalculo.getValor()>0)
        {
            // String.format uses Locale.US, so 12.5 becomes "12.50" under a Brazilian default
            // locale too.
            txtImposto.append("vBC_COFINS").append("=").append(String.format(Locale.US, "%.2f",this.baseCalculo.getValor())).append("\n");
        }
        if(this.temAliquota())
        {
            // Rates and quantities use four decimals, while money values use two.
            txtImposto.append("pCOFINS").append("=").append(String.format(Locale.US, "%.4f",this.aliquota)).append("\n");
        }
        if(this.temValor())
        {
            txtImposto.append("vCOFINS").append("=").append(String.format(Locale.US, "%.2f",this.valor)).append("\n");
        }
        if(this.temQuantidadeVendida())
        {
            txtImposto.append("qBCProd_COFINS").append("=").append(String.format(Locale.US, "%.4f",this.quantidadeVendida)).append("\n");
        }
        if(this.temAliquotaReais())
        {
            txtImposto.append("vAliqProd_COFINS").append("=").append(String.format(Locale.US, "%.4f",this.aliquotaReais)).append("\n");
        }

        return txtImposto.toString();
    }

    /**
     * Retorna o erro do imposto.
     * @return Erro do imposto
     */
    @Override
    public String getErro() {
        // Messages are concatenated, each ending in ";". An empty string means no errors.
        StringBuilder erro = new StringBuilder();
        if(!this.temCST())
        {
            erro.append("CST do COFINS é obrigatório;");
        }
        // Either a percentage rate or a sold quantity satisfies this rule.
        if(!this.temAliquota() && !this.temQuantidadeVendida())
        {
            erro.append("Alíquota ou quantidade vendida é obrigatória para COFINS;");
        }
        if(!this.temValor())
        {
            erro.append("Valor do COFINS é obrigatório;");
        }
        return erro.toString();
    }

    public Map<String,Object> getMap()
    {
        // Keys appear only for set fields. Unlike getTX2, baseCalculo is included even when its
        // value is 0, and the substitution map is included too.
        Map<String, Object> map = new HashMap<String, Object>();

        if(this.temCST())
        {
            map.put("cst", this.cst.getCodigo());
        }
        if(this.temAliquota())
        {
            map.put("aliquota", this.getAliquota());
        }
        if(this.temValor())
        {
            map.put("valor", this.getValor());
        }
        if(this.temBaseCalculo())
        {
            map.put("baseCalculo", this.baseCalculo.getMap());
        }
        if(this.temQuantidadeVendida())
        {
            map.put("quantidadeVendida", this.getQuantidadeVendida());
        }
        if(this.temAliquotaReais())
        {
            map.put("aliquotaReais", this.getAliquotaReais());
        }
        if(this.temSubstituicaoTributaria())
        {
            map.put("substituicaoTributaria", this.getSubstituicaoTributaria().getMap());
        }
        return map;
    }

    /**
     * Retorna o valor do cst.
     * @return O valor cst
     */
    public CST getCST() {
        return this.cst;
    }

    /**
     * Define o valor de cst.
     * @param value O novo valor de cst.
     */
    public void setCST(CST value) {
        this.cst = value;
    }

    /**
     * Retorna o valor da base de calculo.
     * @return O valor da base de calculo
     */
    public BaseCalculoICMS getBaseCalculo() {
        return this.baseCalculo;
    }

    /**
     * Define o valor da base de calculo.
     * @param value O novo valor da base de calculo
     */
    public void setBaseCalculo(BaseCalculoICMS value) {
        this.baseCalculo = value;
    }

    /**
     * Retorna o valor da substituição tributária.
     * @return O valor da substituição tributária
     */
    public SubstituicaoTributaria getSubstituicaoTributaria() {
        return this.st;
    }

    /**
     * Define o valor da substituição tributária.
     * @param value O novo valor da substituição tributária
     */
    public void setSubstituicaoTributaria(SubstituicaoTributaria value) {
        this.st = value;
    }

    /**
     * Retorna o valor da quantidade vendida.
     * @return O valor da quantidade vendida
     */
    public double getQuantidadeVendida() {
        return this.quantidadeVendida;
    }

    /**
     * Define o valor da quantidade vendida.
     * @param value O novo valor da quantidade vendida
     */
    public void setQuantidadeVendida(double value) {
        // Any negative value marks the quantity as not set.
        this.quantidadeVendida = value;
    }

    /**
     * Retorna o valor da aliquota em reais.
     * @return O valor da aliquota em reais
     */
    public double getAliquotaReais() {
        return this.aliquotaReais;
    }

    /**
     * Define o valor da aliquota em reais.
     * @param value O novo valor da aliquota em reais
     */
    public void setAliquotaReais(double value) {
        this.aliquotaReais = value;
    }

    /**
     * Retorna o valor da aliquota.
     * @return O valor da aliquota
     */
    public double getAliquota() {
        return this.aliquota;
    }

    /**
     * Define o valor da aliquota.
     * @param value O novo valor da aliquota
     */
    public void setAliquota(double value) {
        this.aliquota = value;
    }

    /**
     * Retorna o valor do COFINS.
     * @return O valor do COFINS
     */
    public double getValor() {
        return this.valor;
    }

    /**
     * Define o valor do COFINS.
     * @param value O novo valor do COFINS
     */
    public void setValor(double value) {
        this.valor = value;
    }

    /**
     * Retorna se o imposto tem um CST.
     * @return Se o imposto tem um CST
     */
    public boolean temCST() {
        return this.cst != null;
    }

    /**
     * Retorna se o imposto tem uma base de calculo.
     * @return Se o imposto tem uma base de calculo
     */
    public boolean temBaseCalculo() {
        return this.baseCalculo != null;
    }

    /**
     * Retorna se o imposto tem uma substituição tributária.
     * @return Se o imposto tem uma substituição tributária
     */
    public boolean temSubstituicaoTributaria() {
        return this.st != null;
    }

    /**
     * Retorna se o imposto tem uma quantidade vendida.
     * @return Se o imposto tem uma quantidade vendida
     */
    public boolean temQuantidadeVendida() {
        // Numeric fields start at -1, meaning not set. Any value from 0 up counts as set, so
        // setting a negative value clears the field.
        return this.quantidadeVendida>=0;
    }

    /**
     * Retorna se o imposto tem uma aliquota em reais.
     * @return Se o imposto tem uma aliquota em reais
     */
    public boolean temAliquotaReais() {
        return this.aliquotaReais>=0;
    }

    /**
     * Retorna se o imposto tem uma aliquota.
     * @return Se o imposto tem uma aliquota
     */
    public boolean temAliquota() {
        return this.aliquota>=0;
    }

    /**
     * Retorna se o imposto tem um valor.
     * @return Se o imposto tem um valor
     */
    public boolean temValor() { return this.valor>=0;}
}
