/*
 * Common view of a CST constant: code, description and tax type.
 */
package o.famoso.nfe.tributos.cst;

import o.famoso.nfe.tributos.TipoImposto;

public interface CSTCodigoDescricao {
	public String getCodigo();
	
	public String getDescricao();
	
	public TipoImposto getTipoImposto();
}
