/*
 * Stores the Simples Nacional ICMS credit percentage and value and renders the ones that are set
 * as key=value lines. Setters reject badly formatted input through a Swing error dialog. Both
 * fields start at -1, meaning unset. getMap includes a field only when it is non-negative,
 * formatting the percentage to 4 decimals and the value to 2, and getTX2 builds its text from that
 * map.
 */
package o.famoso.nfe.tributos.icms;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import o.famoso.nfe.utils.Utils;

public class CreditoSimplesNacionalICMS {
	private double percentual=-1, valor=-1;

	public Map<String, Object> getMap() {
		final Map<String, Object> map = new HashMap<>();
		
		if(temPercentual()) {
			map.put("pCredSN_N29", Utils.formatDecimais(percentual, 4));
		}
		if(temValor()) {
			map.put("vCredICMSSN_N30", Utils.formatDecimais(valor, 2));
		}
		return map;
	}
	
	public String getTX2() {
		final Map<String, Object> map = getMap();
		
		if(map.isEmpty()) {
			return "Erro: Os campos do crédito do SN estão vazios!";
		}else{
			String tx2="";
			Object value;
			
			// Lines follow HashMap iteration order, not insertion order. Only the first line has
			// no leading newline.
			for(String key : map.keySet()) {
				value = map.get(key);
				tx2 += tx2.isEmpty() ? key+"="+value : "\n"+key+"="+value;
			}
			return tx2;
		}
	}

	public double getPercentual() {
		return percentual;
	}

	public boolean setPercentual(double percentual) {
		// On rejection a modal dialog opens, the field keeps its previous value, and the method
		// returns false.
		if(!Utils.doublePadrao(percentual, 3, 4)) {
			JOptionPane.showMessageDialog(null, "O percentual do crédito SN deve conter o formato 100,0000", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		this.percentual = percentual;
		return true;
	}

	public double getValor() {
		return valor;
	}

	public boolean setValor(double valor) {
		if(!Utils.doublePadrao(valor, 13, 2)) {
			JOptionPane.showMessageDialog(null, "O valor do crédito SN deve conter no máximo 2 casas decimais!", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		this.valor = valor;
		return true;
	}
	
	public boolean temPercentual() {
		return percentual >= 0;
	}
	
	public boolean temValor() {
		return valor >= 0;
	}
}
