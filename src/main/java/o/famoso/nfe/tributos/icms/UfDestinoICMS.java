/*
 * Groups the destination-state ICMS amount with its calculation base. getMap turns them into a map
 * that holds only the parts that are present, with the base nested as its own map.
 */
package o.famoso.nfe.tributos.icms;

import java.util.HashMap;
import java.util.Map;

import o.famoso.nfe.tributos.extras.BaseCalculoICMS;

/**
 * Tag interna da ICMS UFDestino.
 *
 */
public class UfDestinoICMS {

    private double valor = -1;

    private BaseCalculoICMS baseCalculo;

    /**
     * An empty map results when valor is negative and no base is set. Zero counts as present.
     */
    public Map<String, Object> getMap() {
        final Map<String, Object> tag = new HashMap<String, Object>();

        if (temValor())
            tag.put("valor", valor);

        if (temBaseCalculo())
            tag.put("baseCalculo", baseCalculo.getMap());

        return tag;
    }

    public boolean temValor() {
        return valor >= 0;
    }

    public boolean temBaseCalculo() {
        return baseCalculo != null;
    }

    public double getValor() {
        return valor;
    }

    /**
     * There is no check here, so any negative value hides the amount from getMap.
     */
    public void setValor(final double valor) {
        this.valor = valor;
    }

    public BaseCalculoICMS getBaseCalculo() {
        return baseCalculo;
    }

    public void setBaseCalculo(final BaseCalculoICMS baseCalculo) {
        this.baseCalculo = baseCalculo;
    }
}
