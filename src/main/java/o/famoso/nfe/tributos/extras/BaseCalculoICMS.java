/*
 * Holds the optional figures of an ICMS calculation base and turns the ones that were set into
 * keyed text. Each numeric field starts at -1, which its tem* check reads as absent, and the two
 * modality fields use null for absent instead. Setters check input through Utils.doublePadrao; if
 * it fails they show a modal error dialog and leave the field unchanged. getMap goes through the
 * fields in a fixed order and puts only the present ones under a tag-and-code key, and getTX2
 * renders that map as key=value lines.
 */
package o.famoso.nfe.tributos.extras;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import o.famoso.nfe.utils.Utils;

//Grupo N01 - ICMS da Operação
public class BaseCalculoICMS{
    
    //Valores default para a base de cálculo do ICMS
    private ModalidadeDeterminacaoICMS modalidadeDeterminacao;
    /**
     * -1 marks "not set": temValor tests valor>=0, so an explicit 0 counts as present and is
     * emitted, while any negative number, including this initial -1, is treated as missing.
     */
    private double valor = -1;
    
    //Info opicional
    private double percentualReducao = -1;
    /**
     * Percentages such as this one are checked with the 3, 4 arguments and written with 4
     * decimals, while monetary bases use 13, 2 and 2 decimals.
     */
    private double percentualOperacaoPropria = -1;
    private double valorUfDestino = -1;
    
    //ICMS Monofásico
    private double qntTribMono = -1;
    /**
     * The three monophase quantities use the 11, 4 check and 4 decimals, so they follow neither
     * the amount nor the percentage pattern.
     */
    private double qntTribMonoRetencao = -1;
    private double qntTribMonoRetida = -1;

    //ICMS-ST
    private ModalidadeDeterminacaoICMSST modalidadeDeterminacaoST;
    /**
     * The ST fields are independent of the plain ones: any mix may be set, and no code in this
     * class ties an ST value to the ST modality.
     */
    private double percentualReducaoST = -1;
    private double valorST = -1;
    //Valores retidos anteriormente
    private double valorSTRetido = -1;
    private double valorSTUfDestino = -1;

    //Fundo de Combate à Pobreza
    private double valorFCP = -1;
    //Valores ST
    private double valorFCPUfDestino = -1;
    /**
     * These FCP amounts share the 13, 2 check and 2-decimal output with the other monetary bases.
     */
    private double valorFCPST = -1;
    //Valores ST retidos
    private double valorFCPSTRetido = -1;

    //ICMS Efetivo ST
    private double percentualReducaoEfetiva = -1;
    private double valorEfetivo = -1;
    
    /**
     * Builds a new HashMap on every call, so a later setter call does not change a map that was
     * already returned. Keys join a tag name with its item code, such as "vBC_N15". Numeric values
     * come from Utils.formatDecimais, and the two modality entries hold what getCodigo returns.
     * With only valor=150.5 and percentualReducao=10 set, the map has exactly the two keys vBC_N15
     * and pRedBC_N14.
     */
    public Map<String, Object> getMap(){
        Map<String, Object> map = new HashMap<>();
        // Modality entries are tested for null rather than for the -1 marker because they are
        // object references.
        if(temModalidadeDeterminacao()){
            map.put("modBC_N13", modalidadeDeterminacao.getCodigo());
        }
        if(temValor()){
            map.put("vBC_N15", Utils.formatDecimais(valor, 2));
        }
        if(temPercentualReducao()){
            // Percentages are passed with 4 decimals, matching the 3, 4 check in their setters.
            map.put("pRedBC_N14", Utils.formatDecimais(percentualReducao, 4));
        }
        if(temPercentualOperacaoPropria()){
            map.put("pBCOp_N25", Utils.formatDecimais(percentualOperacaoPropria, 4));
        }
        if(temValorUfDestino()){
            map.put("vBCUFDest_NA03", Utils.formatDecimais(valorUfDestino, 2));
        }
        if(temQntTribMono()){
            map.put("qBCMono_N37a", Utils.formatDecimais(qntTribMono, 4));
        }
        if(temQntTribMonoRetencao()){
            map.put("qBCMonoReten_N39a", Utils.formatDecimais(qntTribMonoRetencao, 4));
        }
        if(temQntTribMonoRetida()){
            map.put("qBCMonoRet_N43a", Utils.formatDecimais(qntTribMonoRetida, 4));
        }
        // The ST modality is added whether or not any ST amount is present.
        if(temModalidadeDeterminacaoST()){
            map.put("modBCST_N18", modalidadeDeterminacaoST.getCodigo());
        }
        if(temPercentualReducaoST()){
            map.put("pRedBCST_N20", Utils.formatDecimais(percentualReducaoST, 4));
        }
        if(temValorST()){
            map.put("vBCST_N21", Utils.formatDecimais(valorST, 2));
        }
        if(temValorSTRetido()){
            map.put("vBCSTRet_N26", Utils.formatDecimais(valorSTRetido, 2));
        }
        if(temValorSTUfDestino()){
            map.put("vBCSTDest_N31", Utils.formatDecimais(valorSTUfDestino, 2));
        }
        if(temValorFCP()){
            map.put("vBCFCP_N17a", Utils.formatDecimais(valorFCP, 2));
        }
        if(temValorFCPUfDestino()){
            map.put("vBCFCPUFDest_NA04", Utils.formatDecimais(valorFCPUfDestino, 2));
        }
        if(temValorFCPST()){
            map.put("vBCFCPST_N23a", Utils.formatDecimais(valorFCPST, 2));
        }
        if(temValorFCPSTRetido()){
            map.put("vBCFCPSTRet_N27a", Utils.formatDecimais(valorFCPSTRetido, 2));
        }
        if(temPercentualReducaoEfetiva()){
            map.put("pRedBCEfet_N34", Utils.formatDecimais(percentualReducaoEfetiva, 4));
        }
        // This is the last of 19 possible keys; when no field is set, the map comes back empty,
        // which getTX2 turns into its error text.
        if(temValorEfetivo()){
            map.put("vBCEfet_N35", Utils.formatDecimais(valorEfetivo, 2));
        }
        return map;
    }
    
    /**
     * Serialises getMap as "key=value" lines joined by "\n" with no trailing newline. Line order
     * follows HashMap iteration, not the order in which getMap inserts keys, so callers should not
     * depend on it.
     */
    public String getTX2(){
        Map<String, Object> map = getMap();
        // getMap always returns a map, so only the empty case reaches the else branch.
        if(map != null && !map.isEmpty()){
            boolean primeiro = true;
            String resultado = "";
            for(String chave : map.keySet()){
                // The primeiro flag keeps the separator off the first line; for example, two
                // present fields give one line, a "\n", then the second line.
                if(primeiro){
                    resultado += (chave+"="+map.get(chave));
                    primeiro = false;
                }else{
                    resultado += ("\n"+chave+"="+map.get(chave));
                }
            }
            return resultado;
        }else{
            // Failure comes back as an ordinary string, not an exception, so a caller sees it only
            // by comparing the text.
            return "Erro: Dados da base de cálculo vazios!";
        }
    }

    public boolean temModalidadeDeterminacao(){
        return modalidadeDeterminacao!=null;
    }
    
    public boolean temValor(){
        return valor>=0;
    }
    
    public boolean temPercentualReducao(){
        return percentualReducao>=0;
    }
    
    public boolean temPercentualOperacaoPropria(){
        return percentualOperacaoPropria>=0;
    }
    
    public boolean temValorUfDestino(){
        return valorUfDestino>=0;
    }
    
    public boolean temQntTribMono(){
        return qntTribMono>=0;
    }

    public boolean temQntTribMonoRetencao(){
        return qntTribMonoRetencao>=0;
    }
    
    public boolean temQntTribMonoRetida(){
        return qntTribMonoRetida>=0;
    }
    
    public boolean temModalidadeDeterminacaoST(){
        return modalidadeDeterminacaoST!=null;
    }
    
    public boolean temPercentualReducaoST(){
        return percentualReducaoST>=0;
    }
    
    public boolean temValorST(){
        return valorST>=0;
    }
    
    public boolean temValorSTRetido(){
        return valorSTRetido>=0;
    }
    
    public boolean temValorSTUfDestino(){
        return valorSTUfDestino>=0;
    }
    
    public boolean temValorFCP(){
        return valorFCP>=0;
    }
    
    public boolean temValorFCPUfDestino(){
        return valorFCPUfDestino>=0;
    }
    
    public boolean temValorFCPST(){
        return valorFCPST>=0;
    }
    
    public boolean temValorFCPSTRetido(){
        return valorFCPSTRetido>=0;
    }
    
    public boolean temPercentualReducaoEfetiva(){
        return percentualReducaoEfetiva>=0;
    }
    
    public boolean temValorEfetivo(){
        return valorEfetivo>=0;
    }
    
    //<editor-fold defaultstate="collapsed" desc="MÉTODOS SET e GET">
    //<editor-fold defaultstate="collapsed" desc="Grupo N01 - ICMS da Operação">
    public void setModalidadeDeterminacao(ModalidadeDeterminacaoICMS modalidadeDeterminacao){
        // Not validated: any constant is stored as given, and null makes temModalidadeDeterminacao
        // false, which drops modBC_N13 from getMap.
        this.modalidadeDeterminacao = modalidadeDeterminacao;
    }
    
    /**
     * Returns true after storing the value, or returns false after the error dialog when
     * Utils.doublePadrao rejects it with the 13, 2 arguments. On false the earlier value, possibly
     * -1, stays in place. Each numeric setter below follows this pattern and differs only in its
     * arguments and its message.
     */
    public boolean setValor(double valor){
        if(!Utils.doublePadrao(valor, 13, 2)){
            mostrarErro("O valor da base de cálculo do ICMS deve conter no máximo 2 casas decimais!");
            return false;
        }
        this.valor = valor;
        return true;
    }

    public boolean setPercentualReducao(double percentualReducao){
        // Percentage setters use the 3, 4 arguments, and their message gives 100,0000 as the
        // expected pattern.
        if(!Utils.doublePadrao(percentualReducao, 3, 4)){
            mostrarErro("O percentual de redução da base de cálculo do ICMS deve seguir o padrão 100,0000!");
            return false;
        }
        this.percentualReducao = percentualReducao;
        return true;
    }
    
    public boolean setPercentualOperacaoPropria(double percentualOperacaoPropria){
        if(!Utils.doublePadrao(percentualOperacaoPropria, 3, 4)){
            mostrarErro("O percentual de operação própria da base de cálculo do ICMS deve seguir o padrão 100,0000!");
            return false;
        }
        this.percentualOperacaoPropria = percentualOperacaoPropria;
        return true;
    }
    
    public boolean setValorUfDestino(double valorUfDestino){
        if(!Utils.doublePadrao(valorUfDestino, 13, 2)){
            mostrarErro("O valor da base de cálculo da UF do destino do ICMS deve conter no máximo 2 casas decimais!");
            return false;
        }
        this.valorUfDestino = valorUfDestino;
        return true;
    }
    
    //ICMS Monofásico
    public boolean setQntTribMono(double qntTribMono){
        // Quantities use the 11, 4 arguments, allowing 4 decimals as the message states.
        if(!Utils.doublePadrao(qntTribMono, 11, 4)){
            mostrarErro("A quantidade tributada (mono) da base de cálculo do ICMS deve conter no máximo 4 casas decimais!");
            return false;
        }
        this.qntTribMono = qntTribMono;
        return true;
    }
    
    public boolean setQntTribMonoRetencao(double qntTribMonoRetencao){
        if(!Utils.doublePadrao(qntTribMonoRetencao, 11, 4)){
            mostrarErro("A quantidade tributada sujeita a retenção (mono) da base de cálculo do ICMS deve conter no máximo 4 casas decimais!");
            return false;
        }
        this.qntTribMonoRetencao = qntTribMonoRetencao;
        return true;
    }
    
    public boolean setQntTribMonoRetida(double qntTribMonoRetida){
        if(!Utils.doublePadrao(qntTribMonoRetida, 11, 4)){
            mostrarErro("A quantidade tributada retida anteriormente (mono) da base de cálculo do ICMS deve conter no máximo 4 casas decimais!");
            return false;
        }
        this.qntTribMonoRetida = qntTribMonoRetida;
        return true;
    }
    
    //ICMS-ST
    public void setModalidadeDeterminacaoST(ModalidadeDeterminacaoICMSST modalidadeDeterminacaoST){
        // Stored unchecked like the plain modality; null removes modBCST_N18 from getMap.
        this.modalidadeDeterminacaoST = modalidadeDeterminacaoST;
    }
    
    public boolean setPercentualReducaoST(double percentualReducaoST){
        if(!Utils.doublePadrao(percentualReducaoST, 3, 4)){
            mostrarErro("O percentual de redução ST da base de cálculo do ICMS deve seguir o padrão 100,0000!");
            return false;
        }
        this.percentualReducaoST = percentualReducaoST;
        return true;
    }
    
    public boolean setValorST(double valorST){
        if(!Utils.doublePadrao(valorST, 13, 2)){
            mostrarErro("O valor ST da base de cálculo do ICMS deve conter no máximo 2 casas decimais!");
            return false;
        }
        this.valorST = valorST;
        return true;
    }
    
    /**
     * The retained ST amount has its own field and key, vBCSTRet_N26, separate from valorST.
     */
    public boolean setValorSTRetido(double valorSTRetido){
        if(!Utils.doublePadrao(valorSTRetido, 13, 2)){
            mostrarErro("O valor ST retido da base de cálculo do ICMS deve conter no máximo 2 casas decimais!");
            return false;
        }
        this.valorSTRetido = valorSTRetido;
        return true;
    }
    
    public boolean setValorSTUfDestino(double valorSTUfDestino){
        if(!Utils.doublePadrao(valorSTUfDestino, 13, 2)){
            mostrarErro("O valor ST da UF Destino da base de cálculo do ICMS deve conter no máximo 2 casas decimais!");
            return false;
        }
        this.valorSTUfDestino = valorSTUfDestino;
        return true;
    }
    
    //Fundo de Combate à Pobreza
    public boolean setValorFCP(double valorFCP){
        // Same 13, 2 rule as the other amounts; if it fails, valorFCP keeps its earlier value.
        if(!Utils.doublePadrao(valorFCP, 13, 2)){
            mostrarErro("O valor do Fundo Combate a Pobreza da base de cálculo do ICMS deve conter no máximo 2 casas decimais!");
            return false;
        }
        this.valorFCP = valorFCP;
        return true;
    }
    
    //Valores ST
    public boolean setValorFCPUfDestino(double valorFCPUfDestino){
        if(!Utils.doublePadrao(valorFCPUfDestino, 13, 2)){
            mostrarErro("O valor do Fundo Combate a Pobreza da UF Destino da base de cálculo do ICMS deve conter no máximo 2 casas decimais!");
            return false;
        }
        this.valorFCPUfDestino = valorFCPUfDestino;
        return true;
    }
    
    /**
     * Rejected input here also leaves vBCFCPST_N23a out of getMap, unless an earlier call had set
     * it.
     */
    public boolean setValorFCPST(double valorFCPST){
        if(!Utils.doublePadrao(valorFCPST, 13, 2)){
            mostrarErro("O valor do Fundo Combate a Pobreza ST da base de cálculo do ICMS deve conter no máximo 2 casas decimais!");
            return false;
        }
        this.valorFCPST = valorFCPST;
        return true;
    }
    
    //Valores ST retidos
    public boolean setValorFCPSTRetido(double valorFCPSTRetido){
        if(!Utils.doublePadrao(valorFCPSTRetido, 13, 2)){
            mostrarErro("O valor retido do Fundo Combate a Pobreza ST da base de cálculo do ICMS deve conter no máximo 2 casas decimais!");
            return false;
        }
        this.valorFCPSTRetido = valorFCPSTRetido;
        return true;
    }
    
    //ICMS Efetivo ST
    public boolean setPercentualReducaoEfetiva(double percentualReducaoEfetiva){
        // Uses the same percentage rule as the other reductions, so it is emitted with 4 decimals.
        if(!Utils.doublePadrao(percentualReducaoEfetiva, 3, 4)){
            mostrarErro("O percentual de redução efetivo da base de cálculo do ICMS deve seguir o padrão 100,0000!");
            return false;
        }
        this.percentualReducaoEfetiva = percentualReducaoEfetiva;
        return true;
    }
    
    public boolean setValorEfetivo(double valorEfetivo){
        // Validated like valor; on success the amount appears under vBCEfet_N35.
        if(!Utils.doublePadrao(valorEfetivo, 13, 2)){
            mostrarErro("O valor efetivo da base de cálculo do ICMS deve conter no máximo 2 casas decimais!");
            return false;
        }
        this.valorEfetivo = valorEfetivo;
        return true;
    }
    
    //GETS
    //ICMS
    public ModalidadeDeterminacaoICMS getModalidadeDeterminacao(){
        return modalidadeDeterminacao;
    }
    
    /**
     * Getters return the raw field, so an unset number reads as -1; check the matching tem* method
     * before using it.
     */
    public double getValor(){
        return valor;
    }
    
    public double getPercentualReducao(){
        return percentualReducao;
    }
    
    public double getPercentualOperacaoPropria(){
        return percentualOperacaoPropria;
    }
    
    public double getValorUfDestino(){
        return valorUfDestino;
    }
    
    public double getQntTribMono(){
        return qntTribMono;
    }
    
    public double getQntTribMonoRetencao(){
        return qntTribMonoRetencao;
    }
    
    public double getQntTribMonoRetida(){
        return qntTribMonoRetida;
    }
    
    //ICMS-ST
    public ModalidadeDeterminacaoICMSST getModalidadeDeterminacaoST(){
        // Returns null when the ST modality was never set or was cleared.
        return modalidadeDeterminacaoST;
    }
    
    public double getPercentualReducaoST(){
        return percentualReducaoST;
    }
    
    public double getValorST(){
        return valorST;
    }
    
    public double getValorSTRetido(){
        return valorSTRetido;
    }
    
    public double getValorSTUfDestino(){
        return valorSTUfDestino;
    }

    //Fundo de Combate à Pobreza
    public double getValorFCP(){
        return valorFCP;
    }
    
    public double getValorFCPUfDestino(){
        return valorFCPUfDestino;
    }
    
    public double getValorFCPST(){
        return valorFCPST;
    }
    
    public double getValorFCPSTRetido(){
        return valorFCPSTRetido;
    }
    
    //ICMS Efetivo ST
    public double getPercentualReducaoEfetiva(){
        return percentualReducaoEfetiva;
    }
    
    /**
     * Like every numeric getter, returns -1 until a setter call succeeds.
     */
    public double getValorEfetivo(){
        return valorEfetivo;
    }
    //</editor-fold>
    //</editor-fold>
    
    private void mostrarErro(String mensagem){
        // Shows a blocking modal dialog with no parent window, so the calling setter returns false
        // only after the user closes it. In a headless JVM JOptionPane throws HeadlessException
        // instead, and that exception leaves the setter.
        JOptionPane.showMessageDialog(null, mensagem, "Erro", JOptionPane.ERROR_MESSAGE);
    }
    
}
