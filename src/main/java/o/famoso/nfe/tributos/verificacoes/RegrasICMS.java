/*
 * Accepts any input, keeps none of it, and verificar always returns true.
 */
package o.famoso.nfe.tributos.verificacoes;

public class RegrasICMS {

	public RegrasICMS(Object input) {
	}

	public boolean verificar() {
		// Inserir regras aqui
		return true;
	}
}
