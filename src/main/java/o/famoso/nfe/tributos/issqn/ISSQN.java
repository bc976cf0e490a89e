/*
 * Holds the ISSQN group of an item and turns it into TX2 lines of key=value pairs, with numeric
 * fields starting at -1 and text fields at null to mark them as not filled. The tem methods decide
 * what counts as filled. getTX2 uses them both to require the five core fields and to choose which
 * optional tags to append, and calcularValor uses them to pick the deductions to apply. The stored
 * valor is not derived automatically, so atualizarValor or setValor must run before getTX2 can
 * write it.
 */
package o.famoso.nfe.tributos.issqn;

import o.famoso.nfe.utils.Utils;

public class ISSQN {

    private double baseCalculo = -1, // U02
            aliquota = -1, // U03
            valor = -1; // U04

    private String municipioFatoGerador, // U05
            codigoListaServicos; // U06

    private double valorDeducao = -1, // U07
                    valorOutrasRetencoes = -1, // U08
                    valorDescontoIncondicionado = -1, // U09
                    valorDescontoCondicionado = -1, // U10
                    valorISSRetido = -1; // U11

    private String indicadorExigibilidade, // U12
            codigoServico, // U13
            codigoMunicipioIncidencia, // U14
            codigoPais, // U15
            numeroProcesso, // U16
            indicadorIncentivoFiscal; // U17

    private CST_ISSQN situacaoTributaria;


    /**
     * Leaves every field unset, so getTX2 returns the error text until the required fields are
     * set.
     */
    public ISSQN() {
    }

    /**
     * Sets the five fields that getTX2 requires. No value is checked here, so a negative number
     * still reads as missing.
     */
    public ISSQN(final double baseCalculo, final double aliquota, final double valor, final String municipioFatoGerador,
            final String codigoListaServicos) {
        this.baseCalculo = baseCalculo;
        this.aliquota = aliquota;
        this.valor = valor;
        this.municipioFatoGerador = municipioFatoGerador;
        this.codigoListaServicos = codigoListaServicos;
    }


    /**
     * When a required field is missing this returns the validation message instead of throwing, so
     * callers receive either TX2 or text starting with Erro, falta preencher.
     */
    public String getTX2() {
        if (!validarCamposObrigatorios())
            return gerarErroValidacao();

        final StringBuilder tx2 = new StringBuilder();

        // Money fields are formatted with 2 decimals and the rate with 4. Only the first line
        // lacks a leading newline, so the result neither starts nor ends with a line break.
        tx2.append("vBC_U02=").append(Utils.formatDecimais(baseCalculo, 2));
        tx2.append("\nvAliq_U03=").append(Utils.formatDecimais(aliquota, 4));
        tx2.append("\nvISSQN_U04=").append(Utils.formatDecimais(valor, 2));
        tx2.append("\ncMunFG_U05=").append(municipioFatoGerador);
        tx2.append("\ncListServ_U06=").append(codigoListaServicos);

        // Optional tags follow in U07 to U17 order, each written only when its tem check passes,
        // so an unset field leaves no empty line behind.
        if (temValorDeducao())
            tx2.append("\nvDeducao_U07=").append(Utils.formatDecimais(valorDeducao, 2));

        if (temValorOutrasRetencoes())
            tx2.append("\nvOutro_U08=").append(Utils.formatDecimais(valorOutrasRetencoes, 2));

        if (temValorDescontoIncondicionado())
            tx2.append("\nvDescIncond_U09=").append(Utils.formatDecimais(valorDescontoIncondicionado, 2));

        if (temValorDescontoCondicionado())
            tx2.append("\nvDescCond_U10=").append(Utils.formatDecimais(valorDescontoCondicionado, 2));

        if (temValorISSRetido())
            tx2.append("\nvISSRet_U11=").append(Utils.formatDecimais(valorISSRetido, 2));

        if (temIndicadorExigibilidade())
            tx2.append("\nindISS_U12=").append(indicadorExigibilidade);

        if (temCodigoServico())
            tx2.append("\ncServico_U13=").append(codigoServico);

        if (temCodigoMunicipioIncidencia())
            tx2.append("\ncMun_U14=").append(codigoMunicipioIncidencia);

        if (temCodigoPais())
            tx2.append("\ncPais_U15=").append(codigoPais);

        if (temNumeroProcesso())
            tx2.append("\nnProcesso_U16=").append(numeroProcesso);

        if (temIndicadorIncentivoFiscal())
            tx2.append("\nindIncentivo_U17=").append(indicadorIncentivoFiscal);

        return tx2.toString();
    }

    /**
     * Calcula o valor. Se a {@link #baseCalculo} ou {@link #aliquota} não
     * estiver preenchida, então o cálculo retornará 0.
     *
     * @return Valor do ISSQN
     */
    public double calcularValor() {
        // Both inputs must be filled. Otherwise 0 is returned and the stored valor is left
        // untouched.
        if (!temBaseCalculo() || !temAliquota())
            return 0;

        // The deduction and both discounts lower the base, but other retentions and retained ISS
        // do not. Example: base 1000, deduction 100, unconditional discount 50 and rate 5 give
        // (850 * 5) / 100 = 42.5.
        double base = baseCalculo;

        if (temValorDeducao())
            base -= valorDeducao;

        if (temValorDescontoIncondicionado())
            base -= valorDescontoIncondicionado;

        if (temValorDescontoCondicionado())
            base -= valorDescontoCondicionado;

        // Keeps excess deductions from producing a negative tax: base 100 with deduction 150
        // yields 0.
        if (base < 0)
            base = 0;

        return (base * aliquota) / 100;
    }

    /**
     * Overwrites valor with the computed amount. That includes 0 when base or rate is missing, and
     * 0 still passes temValor.
     */
    public void atualizarValor() {
        this.valor = calcularValor();
    }

    /**
     * Unlike calcularValor, this also subtracts other retentions and does not require a base. An
     * unset base starts at -1 and Math.max clamps the result to 0. Example: 1000 - 100 - 50 - 30 =
     * 820.
     */
    public double calcularValorLiquido() {
        double liquido = baseCalculo;

        if (temValorDeducao())
            liquido -= valorDeducao;

        if (temValorDescontoIncondicionado())
            liquido -= valorDescontoIncondicionado;

        if (temValorDescontoCondicionado())
            liquido -= valorDescontoCondicionado;

        if (temValorOutrasRetencoes())
            liquido -= valorOutrasRetencoes;

        return Math.max(0.0, liquido);
    }

    private boolean validarCamposObrigatorios() {
        return temBaseCalculo() && temAliquota() && temValor() && temMunicipioFatoGerador() && temCodigoListaServicos();
    }

    /**
     * Lists each missing required field followed by a comma, then drops the final separator.
     * Example: a missing rate and value give Erro, falta preencher: followed by a new line reading
     * Alíquota, Valor.
     */
    private String gerarErroValidacao() {
        final StringBuilder sb = new StringBuilder("Erro, falta preencher:\n");

        if (!temBaseCalculo())
            sb.append("Base de Cálculo, ");

        if (!temAliquota())
            sb.append("Alíquota, ");

        if (!temValor())
            sb.append("Valor, ");

        if (!temMunicipioFatoGerador())
            sb.append("Município Fato Gerador, ");

        if (!temCodigoListaServicos())
            sb.append("Código Lista Serviços, ");

        String msg = sb.toString();

        if (msg.endsWith(", "))
            msg = msg.substring(0, msg.length() - 2);

        return msg;
    }


    /**
     * Numeric fields count as filled at zero or above, so -1 or any negative setter argument reads
     * as not filled.
     */
    public boolean temBaseCalculo() {
        return baseCalculo >= 0;
    }

    public boolean temAliquota() {
        return aliquota >= 0;
    }

    public boolean temValor() {
        return valor >= 0;
    }

    /**
     * Text fields must be non-null and hold something other than whitespace.
     */
    public boolean temMunicipioFatoGerador() {
        return municipioFatoGerador != null && !municipioFatoGerador.trim().isEmpty();
    }

    public boolean temCodigoListaServicos() {
        return codigoListaServicos != null && !codigoListaServicos.trim().isEmpty();
    }

    public boolean temValorDeducao() {
        return valorDeducao >= 0;
    }

    public boolean temValorOutrasRetencoes() {
        return valorOutrasRetencoes >= 0;
    }

    public boolean temValorDescontoIncondicionado() {
        return valorDescontoIncondicionado >= 0;
    }

    public boolean temValorDescontoCondicionado() {
        return valorDescontoCondicionado >= 0;
    }

    public boolean temValorISSRetido() {
        return valorISSRetido >= 0;
    }

    public boolean temIndicadorExigibilidade() {
        return indicadorExigibilidade != null && !indicadorExigibilidade.trim().isEmpty();
    }

    public boolean temCodigoServico() {
        return codigoServico != null && !codigoServico.trim().isEmpty();
    }

    public boolean temCodigoMunicipioIncidencia() {
        return codigoMunicipioIncidencia != null && !codigoMunicipioIncidencia.trim().isEmpty();
    }

    public boolean temCodigoPais() {
        return codigoPais != null && !codigoPais.trim().isEmpty();
    }

    public boolean temNumeroProcesso() {
        return numeroProcesso != null && !numeroProcesso.trim().isEmpty();
    }

    public boolean temIndicadorIncentivoFiscal() {
        return indicadorIncentivoFiscal != null && !indicadorIncentivoFiscal.trim().isEmpty();
    }

    public boolean temSituacaoTributaria() {
        return situacaoTributaria != null;
    }


    public double getBaseCalculo() {
        return baseCalculo;
    }

    /**
     * Setters store any value unchecked, so passing a negative number marks a numeric field as not
     * filled again.
     */
    public void setBaseCalculo(final double baseCalculo) {
        this.baseCalculo = baseCalculo;
    }

    public double getAliquota() {
        return aliquota;
    }

    public void setAliquota(final double aliquota) {
        this.aliquota = aliquota;
    }

    public double getValor() {
        return valor;
    }

    public void setValor(final double valor) {
        this.valor = valor;
    }

    public String getMunicipioFatoGerador() {
        return municipioFatoGerador;
    }

    public void setMunicipioFatoGerador(final String municipioFatoGerador) {
        this.municipioFatoGerador = municipioFatoGerador;
    }

    public String getCodigoListaServicos() {
        return codigoListaServicos;
    }

    public void setCodigoListaServicos(final String codigoListaServicos) {
        this.codigoListaServicos = codigoListaServicos;
    }

    public double getValorDeducao() {
        return valorDeducao;
    }

    public void setValorDeducao(final double valorDeducao) {
        this.valorDeducao = valorDeducao;
    }

    public double getValorOutrasRetencoes() {
        return valorOutrasRetencoes;
    }

    public void setValorOutrasRetencoes(final double valorOutrasRetencoes) {
        this.valorOutrasRetencoes = valorOutrasRetencoes;
    }

    public double getValorDescontoIncondicionado() {
        return valorDescontoIncondicionado;
    }

    public void setValorDescontoIncondicionado(final double valorDescontoIncondicionado) {
        this.valorDescontoIncondicionado = valorDescontoIncondicionado;
    }

    public double getValorDescontoCondicionado() {
        return valorDescontoCondicionado;
    }

    public void setValorDescontoCondicionado(final double valorDescontoCondicionado) {
        this.valorDescontoCondicionado = valorDescontoCondicionado;
    }

    public double getValorISSRetido() {
        return valorISSRetido;
    }

    public void setValorISSRetido(final double valorISSRetido) {
        this.valorISSRetido = valorISSRetido;
    }

    public String getIndicadorExigibilidade() {
        return indicadorExigibilidade;
    }

    public void setIndicadorExigibilidade(final String indicadorExigibilidade) {
        this.indicadorExigibilidade = indicadorExigibilidade;
    }

    public String getCodigoServico() {
        return codigoServico;
    }

    public void setCodigoServico(final String codigoServico) {
        this.codigoServico = codigoServico;
    }

    public String getCodigoMunicipioIncidencia() {
        return codigoMunicipioIncidencia;
    }

    public void setCodigoMunicipioIncidencia(final String codigoMunicipioIncidencia) {
        this.codigoMunicipioIncidencia = codigoMunicipioIncidencia;
    }

    public String getCodigoPais() {
        return codigoPais;
    }

    public void setCodigoPais(final String codigoPais) {
        this.codigoPais = codigoPais;
    }

    public String getNumeroProcesso() {
        return numeroProcesso;
    }

    public void setNumeroProcesso(final String numeroProcesso) {
        this.numeroProcesso = numeroProcesso;
    }

    public String getIndicadorIncentivoFiscal() {
        return indicadorIncentivoFiscal;
    }

    public void setIndicadorIncentivoFiscal(final String indicadorIncentivoFiscal) {
        this.indicadorIncentivoFiscal = indicadorIncentivoFiscal;
    }

    public CST_ISSQN getSituacaoTributaria() {
        return situacaoTributaria;
    }

    public void setSituacaoTributaria(final CST_ISSQN situacaoTributaria) {
        this.situacaoTributaria = situacaoTributaria;
    }
}
