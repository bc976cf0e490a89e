/*
 * Holds the effective ICMS rate and value, plus an optional calculation base, and exports them as
 * a map. Rate and value start at -1 and enter the map only when non-negative, as raw doubles. The
 * base, when present, is nested as the map returned by its own getMap.
 */
package o.famoso.nfe.tributos.icms;

import java.util.HashMap;
import java.util.Map;

import o.famoso.nfe.tributos.extras.BaseCalculoICMS;

public class EfetivoICMS {
	private double aliquota=-1, valor=-1;
	private BaseCalculoICMS baseCalculo;
	
	public Map<String, Object> getMap() {
		final Map<String, Object> map = new HashMap<>();
		
		if(temAliquota()) {
			map.put("aliquota", aliquota);
		}
		if(temValor()) {
			map.put("valor", valor);
		}
		if(temBaseCalculo()) {
			// Called on every getMap, so the nested entry reflects the base object's state at call
			// time.
			map.put("baseCalculo", baseCalculo.getMap());
		}
		return map;
	}
	
	public boolean temAliquota() {
		return aliquota >=0;
	}
	
	public boolean temValor() {
		return valor >=0;
	}
	
	public boolean temBaseCalculo() {
		return baseCalculo != null;
	}
	
	public double getAliquota() {
		return aliquota;
	}
	
	public void setAliquota(double aliquota) {
		this.aliquota = aliquota;
	}
	
	public double getValor() {
		return valor;
	}
	
	public void setValor(double valor) {
		this.valor = valor;
	}
	
	public BaseCalculoICMS getBaseCalculo() {
		return baseCalculo;
	}
	
	public void setBaseCalculo(BaseCalculoICMS baseCalculo) {
		this.baseCalculo = baseCalculo;
	}
}
