/*
 * Creates an ICMS-type tax object and sets its CST to ICMS. It prints nothing.
 */
package o.famoso.nfe;

import o.famoso.nfe.tributos.Imposto_ICMS;
import o.famoso.nfe.tributos.TipoImposto;
import o.famoso.nfe.tributos.cst.CST;

public class Main {

	public static void main(String[] args) {
		Imposto_ICMS icms = new Imposto_ICMS(TipoImposto.ICMS);
		icms.setCST(CST.ICMS);
	}
}
