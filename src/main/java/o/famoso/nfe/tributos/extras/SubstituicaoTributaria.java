/*
 * Groups a substitution tax amount with its type, rate, value and BaseCalculoICMS. It also holds
 * an optional sold quantity, a rate in reais, a margin of added value and a FundoCombatePobreza,
 * and exposes them all as a nested map. The optional doubles start at -1 and count as present only
 * when >= 0. getMap returns null until the type, a non-negative rate and value, and a base are all
 * present.
 */
package o.famoso.nfe.tributos.extras;

import java.util.HashMap;
import java.util.Map;

import o.famoso.nfe.tributos.TipoImposto;
import o.famoso.nfe.utils.Utils;

public class SubstituicaoTributaria {
	
	private TipoImposto tipo;
	private double aliquota;
	private double valor;
	private BaseCalculoICMS base;
	
	private double quantidadeVendida;
	private double aliquotaReais;
	private FundoCombatePobreza fundoCombatePobreza;
	private double margemValorAdicionado;
	
	/**
	 * Rate and value are stored as given with no checks, so a negative argument makes getMap
	 * return null until a setter replaces it.
	 */
	public SubstituicaoTributaria(TipoImposto tipo, double aliquota, double valor, BaseCalculoICMS base){
		this.quantidadeVendida = -1;
		this.aliquotaReais = -1;
		this.margemValorAdicionado = -1;
		
		this.tipo = tipo;
		this.aliquota = aliquota;
		this.valor = valor;
		this.base = base;	
	}
	
	/**
	 * The map's shape depends on the type. PIS and COFINS get baseCalculo as the base's value with
	 * two decimals. ICMS gets the base's full map plus the nested FCP and margin maps. Any other
	 * type gets no baseCalculo key.
	 */
	public Map<String, Object> getMap(){
		if(this.tipo == null || !this.temAliquota() || !this.temValor() || !this.temBaseCalculo()){
			return null;
		}
		
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("aliquota", Utils.formatDecimais(this.aliquota, 4));
		map.put("valor", Utils.formatDecimais(this.valor, 2));
		
		if(this.tipo.equals(TipoImposto.PIS) || this.tipo.equals(TipoImposto.COFINS)){
			map.put("baseCalculo", Utils.formatDecimais(this.getBaseCalculo().getValor(), 2));
			
		}else if(this.tipo.equals(TipoImposto.ICMS)){
			map.put("baseCalculo", this.getBaseCalculo().getMap());
			
			// The FCP map is added even when empty, since only the reference is checked.
			if(this.temFundoCombatePobreza()){
				map.put("fundoCombatePobreza", this.getFundoCombatePobreza().getMap());
			}
			
			if(this.temMargemValorAdicionado()){
				Map<String, Object> mapMargem = new HashMap<String, Object>();
				mapMargem.put("percentual", Utils.formatDecimais(this.getMargemValorAdicionado(), 4));
				map.put("margemValorAdicionado", mapMargem);
			}
		}
		
		// These two go in as raw doubles rather than formatted strings, and they apply to every
		// type.
		if(this.temAliquotaReais()){
			map.put("aliquotaReais", this.getAliquotaReais());
		}
		
		if(this.temQuantidadeVendida()){
			map.put("quantidadeVendida", this.getQuantidadeVendida());
		}
		
		return map;
	}
	
	public FundoCombatePobreza getFundoCombatePobreza(){
		return this.fundoCombatePobreza;
	}
	
	public void setFundoCombatePobreza(FundoCombatePobreza fundoCombatePobreza){
		this.fundoCombatePobreza = fundoCombatePobreza;
	}
	
	public double getMargemValorAdicionado(){
		return this.margemValorAdicionado;
	}
	
	/**
	 * No validation is done; passing a negative value drops the margin from getMap.
	 */
	public void setMargemValorAdicionado(double margemValorAdicionado){
		this.margemValorAdicionado = margemValorAdicionado;
	}
	
	public TipoImposto getTipo(){
		return this.tipo;
	}
	
	public void setTipo(TipoImposto tipo){
		this.tipo = tipo;
	}
	
	public double getAliquota(){
		return this.aliquota;
	}
	
	public void setAliquota(double aliquota){
		this.aliquota = aliquota;
	}
	
	public double getValor(){
		return this.valor;
	}
	
	public void setValor(double valor){
		this.valor = valor;
	}
	
	public BaseCalculoICMS getBaseCalculo(){
		return this.base;
	}
	
	public void setBaseCalculo(BaseCalculoICMS base){
		this.base = base;
	}
	
	public double getQuantidadeVendida(){
		return this.quantidadeVendida;
	}
	
	public void setQuantidadeVendida(double quantidadeVendida){
		this.quantidadeVendida = quantidadeVendida;
	}
	
	public double getAliquotaReais(){
		return this.aliquotaReais;
	}
	
	public void setAliquotaReais(double aliquotaReais){
		this.aliquotaReais = aliquotaReais;
	}
	
	public boolean temTipo(){
		return this.tipo != null;
	}
	
	public boolean temAliquota(){
		return this.aliquota >= 0;
	}
	
	public boolean temValor(){
		return this.valor >= 0;
	}
	
	public boolean temBaseCalculo(){
		return this.base != null;
	}
	
	public boolean temQuantidadeVendida(){
		return this.quantidadeVendida >= 0;
	}
	
	public boolean temAliquotaReais(){
		return this.aliquotaReais >= 0;
	}
	
	public boolean temFundoCombatePobreza(){
		return (this.fundoCombatePobreza != null);
	}
	
	public boolean temMargemValorAdicionado(){
		return this.margemValorAdicionado >= 0;
	}
}
