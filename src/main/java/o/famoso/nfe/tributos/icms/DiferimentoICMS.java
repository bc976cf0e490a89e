/*
 * Holds the deferred ICMS fields: ICMS due, deferral percentage and deferred value, each starting
 * at -1 for "unset". getMap adds only the non-negative fields, under plain names, as raw
 * unformatted doubles.
 */
package o.famoso.nfe.tributos.icms;

import java.util.HashMap;
import java.util.Map;

public class DiferimentoICMS {
	private double valorIcmsDevido=-1, percentual=-1, valor=-1;
	
	public Map<String, Object> getMap(){
		final Map<String, Object> map = new HashMap<>();
		
		if(temValorIcmsDevido()) {
			map.put("valorIcmsDevido", valorIcmsDevido);
		}
		if(temPercentual()) {
			map.put("percentual", percentual);
		}
		if(temValor()) {
			// Zero counts as set, so a value of 0.0 is included; only negative values are left
			// out.
			map.put("valor", valor);
		}
		return map;
	}
	
	public double getValorIcmsDevido() {
		return valorIcmsDevido;
	}
	
	public void setValorIcmsDevido(double valorIcmsDevido) {
		this.valorIcmsDevido = valorIcmsDevido;
	}
	
	public double getPercentual() {
		return percentual;
	}
	
	public void setPercentual(double percentual) {
		this.percentual = percentual;
	}
	
	public double getValor() {
		return valor;
	}
	
	public void setValor(double valor) {
		this.valor = valor;
	}
	
	public boolean temValorIcmsDevido() {
		return valorIcmsDevido >= 0;
	}
	
	public boolean temPercentual() {
		return percentual >= 0;
	}
	
	public boolean temValor() {
		return valor >= 0;
	}
}
