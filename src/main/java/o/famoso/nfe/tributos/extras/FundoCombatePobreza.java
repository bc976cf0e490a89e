/*
 * Holds the optional Fundo de Combate à Pobreza figures of an ICMS item and turns them into a
 * string-keyed map or key=value text. Each numeric field starts at -1, and its tem* check treats
 * any negative value as unset, so getMap emits only the fields that were set, after the entries of
 * the optional BaseCalculoICMS. Setters validate through Utils.doublePadrao; on rejection they
 * show an error dialog, return false and keep the old value. getTX2 is built on getMap, so both
 * reflect the state at the moment of the call.
 */
package o.famoso.nfe.tributos.extras;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;

import o.famoso.nfe.utils.Utils;

public class FundoCombatePobreza {	
	
	/**
	 * Optional; when null, getMap adds no base entries.
	 */
	private BaseCalculoICMS baseCalculo;
	/**
	 * Every numeric field uses -1 as "not informed"; in getMap, percent fields are formatted with
	 * four decimals and value fields with two.
	 */
	private double percentual = -1;
	private double valor = -1;
	private double percentualDiferimento =  -1;
	private double valorDiferido  =  -1;
	private double valorEfetivo  =  -1;
	private double percentualRetidoAnteriormenteST  =  -1;
	private double valorRetidoST  =  -1;
	private double percentualUfDestino  =  -1;
	private double valorUfDestino  =  -1;
	private double percentualRetidoST   =  -1;
	private double valorRetidoST_ICMS_60_41_500   =  -1;
	
	/**
	 * Builds a new map on each call. Base entries go in first, so a base key equal to one of the
	 * FCP keys below would be overwritten by the FCP value. With no base and no field set, the map
	 * is empty.
	 */
	public Map<String, Object> getMap(){
		Map<String, Object> map = new HashMap<String, Object>();
		
		if(this.temBaseCalculo()){
			Map<String, Object> mapBase = this.baseCalculo.getMap();
			Set<String> chaves = mapBase.keySet();
			
			// Copies the base entries flat into this map rather than nesting the base map, so base
			// keys sit at the same level as the FCP keys.
			for(String chave : chaves){
				map.put(chave,  mapBase.get(chave));
			}
		}
		
		// Each block checks the >= 0 sentinel, so a field left at -1, or stored negative, produces
		// no key at all, while a stored zero is still emitted.
		if(this.temPercentual()){
			map.put("pFCP_N17b",  Utils.formatDecimais(this.percentual, 4));
		}
		
		if(this.temValor()){
			map.put("vFCP_N17c",  Utils.formatDecimais(this.valor, 2));
		}
		
		if(this.temPercentualDiferimento()){
			map.put("pFCPDif_N17d",  Utils.formatDecimais(this.percentualDiferimento, 4));
		}
		
		if(this.temValorDiferido()){
			map.put("vFCPDif_N17e",  Utils.formatDecimais(this.valorDiferido, 2));
		}
		
		if(this.temValorEfetivo()){
			map.put("vFCPEfet_N17f",  Utils.formatDecimais(this.valorEfetivo, 2));
		}
		
		if(this.temPercentualRetidoAnteriormenteST()){
			map.put("pFCPSTRet_N27b",  Utils.formatDecimais(this.percentualRetidoAnteriormenteST, 4));
		}
		
		if(this.temValorRetidoST()){
			map.put("vFCPSTRet_N27d",  Utils.formatDecimais(this.valorRetidoST, 2));
		}
		
		if(this.temPercentualUfDestino()){
			map.put("pFCPUFDest_NA05",  Utils.formatDecimais(this.percentualUfDestino, 4));
		}
		
		if(this.temValorUfDestino()){
			map.put("vFCPUFDest_NA13",  Utils.formatDecimais(this.valorUfDestino, 2));
		}
		
		if(this.temPercentualRetidoST()){
			map.put("pFCPST_N23b",  Utils.formatDecimais(this.percentualRetidoST, 4));
		}
		
		if(this.temValorRetidoST_ICMS_60_41_500()){
			map.put("vFCPST_N23d",  Utils.formatDecimais(this.valorRetidoST_ICMS_60_41_500, 2));
		}
		
		return map;
	}
	
	/**
	 * Serializes getMap as one key=value per line with no trailing newline; HashMap gives no fixed
	 * iteration order, so line order must not be relied on.
	 */
	public String getTX2(){
		Map<String, Object> map = this.getMap();
		// With no data this returns a fixed error sentence rather than an empty string, so callers
		// must check for this message.
		if(map.isEmpty()){
			return "Erro: Dados do Fundo Combate a Pobreza estão vazios!";
		}
		
		String txt = "";
		boolean isPrimeiro = true;
		Set<String> chaves = map.keySet();
		
		for(String chave : chaves){
			// The flag puts the newline only before the second and later entries; two keys a and b
			// give "a=1\nb=2".
			if(isPrimeiro){
				txt = txt + chave + "=" + map.get(chave);
				isPrimeiro = false;
			}else{
				txt = txt + "\n" + chave + "=" + map.get(chave);
			}
		}
		
		return txt;
	}
	
	public boolean temBaseCalculo(){
		return this.baseCalculo != null;
	}
	
	/**
	 * A stored zero counts as present, so setting 0 emits the key with a zero value.
	 */
	public boolean temPercentual(){
		return this.percentual >= 0;
	}
	
	public boolean temValor(){
		return this.valor >= 0;
	}
	
	public boolean temPercentualDiferimento(){
		return this.percentualDiferimento >= 0;
	}
	
	public boolean temValorDiferido(){
		return this.valorDiferido >= 0;
	}
	
	public boolean temValorEfetivo(){
		return this.valorEfetivo >= 0;
	}
	
	public boolean temPercentualRetidoAnteriormenteST(){
		return this.percentualRetidoAnteriormenteST >= 0;
	}
	
	public boolean temValorRetidoST(){
		return this.valorRetidoST >= 0;
	}
	
	public boolean temPercentualUfDestino(){
		return this.percentualUfDestino >= 0;
	}
	
	public boolean temValorUfDestino(){
		return this.valorUfDestino >= 0;
	}
	
	public boolean temPercentualRetidoST(){
		return this.percentualRetidoST >= 0;
	}
	
	public boolean temValorRetidoST_ICMS_60_41_500(){
		return this.valorRetidoST_ICMS_60_41_500 >= 0;
	}
		
	public void setBaseCalculo(BaseCalculoICMS base){
		this.baseCalculo = base;
	}
	
	/**
	 * Percent setters pass (3, 4) to Utils.doublePadrao and value setters pass (13, 2). On
	 * rejection, a modal error dialog blocks the calling thread until it is closed, and the field
	 * keeps its previous value, which may still be the -1 sentinel.
	 */
	public boolean setPercentual(double percentual){
		if(!Utils.doublePadrao(percentual, 3, 4)){
			JOptionPane.showMessageDialog(null, "O percentual do FCB deve conter o formato 100,0000", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		this.percentual = percentual;
		return true;
	}
	
	/**
	 * Checked with (13, 2), matching the two decimals used for values in getMap.
	 */
	public boolean setValor(double valor){
		if(!Utils.doublePadrao(valor, 13, 2)){
			JOptionPane.showMessageDialog(null, "O valor do FCB deve conter no máximo 2 casas decimais", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		this.valor = valor;
		return true;
	}
	
	public boolean setPercentualDiferimento(double percentualDiferimento){
		if(!Utils.doublePadrao(percentualDiferimento, 3, 4)){
			JOptionPane.showMessageDialog(null, "O percentual de diferimento do FCB deve conter o formato 100,0000", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		this.percentualDiferimento = percentualDiferimento;
		return true;
	}
	
	public boolean setValorDiferido(double valorDiferido){
		if(!Utils.doublePadrao(valorDiferido, 13, 2)){
			JOptionPane.showMessageDialog(null, "O valor diferido do FCB deve conter no máximo 2 casas decimais", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		this.valorDiferido = valorDiferido;
		return true;
	}
	
	public boolean setValorEfetivo(double valorEfetivo){
		if(!Utils.doublePadrao(valorEfetivo, 13, 2)){
			JOptionPane.showMessageDialog(null, "O valor efetivo do FCB deve conter no máximo 2 casas decimais", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		this.valorEfetivo = valorEfetivo;
		return true;
	}
	
	public boolean setPercentualRetidoAnteriormenteST(double percentualRetidoAnteriormenteST){
		if(!Utils.doublePadrao(percentualRetidoAnteriormenteST, 3, 4)){
			JOptionPane.showMessageDialog(null, "O percentual retido anteriormente por ST do FCB deve conter o formato 100,0000", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		this.percentualRetidoAnteriormenteST = percentualRetidoAnteriormenteST;
		return true;
	}
	
	public boolean setValorRetidoST(double valorRetidoST){
		if(!Utils.doublePadrao(valorRetidoST, 13, 2)){
			JOptionPane.showMessageDialog(null, "O valor retido por ST do FCB deve conter no máximo 2 casas decimais", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		this.valorRetidoST = valorRetidoST;
		return true;
	}
	
	public boolean setPercentualUfDestino(double percentualUfDestino){
		if(!Utils.doublePadrao(percentualUfDestino, 3, 4)){
			JOptionPane.showMessageDialog(null, "O percentual da UF de destino do FCB deve conter o formato 100,0000", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		this.percentualUfDestino = percentualUfDestino;
		return true;
	}
	
	public boolean setValorUfDestino(double valorUfDestino){
		if(!Utils.doublePadrao(valorUfDestino, 13, 2)){
			JOptionPane.showMessageDialog(null, "O valor da UF de destino do FCB deve conter no máximo 2 casas decimais", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		this.valorUfDestino = valorUfDestino;
		return true;
	}
	
	public boolean setPercentualRetidoST(double percentualRetidoST){
		if(!Utils.doublePadrao(percentualRetidoST, 3, 4)){
			JOptionPane.showMessageDialog(null, "O percentual retido por ST do FCB ST deve conter o formato 100,0000", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		this.percentualRetidoST = percentualRetidoST;
		return true;
	}
	
	/**
	 * Feeds the vFCPST_N23d key, while valorRetidoST feeds vFCPSTRet_N27d.
	 */
	public boolean setValorRetidoST_ICMS_60_41_500(double valorRetidoST_ICMS_60_41_500){
		if(!Utils.doublePadrao(valorRetidoST_ICMS_60_41_500, 13, 2)){
			JOptionPane.showMessageDialog(null, "O valor retido por ST do FCB ST deve conter no máximo 2 casas decimais", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		this.valorRetidoST_ICMS_60_41_500 = valorRetidoST_ICMS_60_41_500;
		return true;
	}
	
	/**
	 * Returns the stored reference, so changes made through it appear in later getMap calls.
	 */
	public BaseCalculoICMS getBaseCalculo(){
		return this.baseCalculo;
	}
	
	/**
	 * Getters return the raw field, so -1 means never set; check the matching tem* method first.
	 */
	public double getPercentual(){
		return this.percentual;
	}
	
	public double getValor(){
		return this.valor;
	}
	
	public double getPercentualDiferimento(){
		return this.percentualDiferimento;
	}
	
	public double getValorDiferido(){
		return this.valorDiferido;
	}
	
	public double getValorEfetivo(){
		return this.valorEfetivo;
	}
	
	public double getPercentualRetidoAnteriormenteST(){
		return this.percentualRetidoAnteriormenteST;
	}
	
	public double getValorRetidoST(){
		return this.valorRetidoST;
	}
	
	public double getPercentualUfDestino(){
		return this.percentualUfDestino;
	}
	
	public double getValorUfDestino(){
		return this.valorUfDestino;
	}
	
	public double getPercentualRetidoST(){
		return this.percentualRetidoST;
	}
	
	public double getValorRetidoST_ICMS_60_41_500(){
		return this.valorRetidoST_ICMS_60_41_500;
	}
}
