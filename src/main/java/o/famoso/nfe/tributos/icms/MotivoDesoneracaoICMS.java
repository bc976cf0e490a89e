/*
 * Resolves ICMS exemption reason codes and descriptions for one CST, fixed at construction. CSTs
 * 20, 30, 40, 41 and 50 use the larger reason table; any other CST, including null, uses the
 * three-entry table for 10, 70 and 90. The chosen reason is held in codigo, where -1 means none.
 * Every lookup picks its table with the same membership test on cst.
 */
package o.famoso.nfe.tributos.icms;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MotivoDesoneracaoICMS {
	private final String cst;
	
	/**
	 * Both tables are filled in the constructor and nothing here changes them afterwards. Each
	 * instance builds its own copy.
	 */
	private final Map<Integer,String> lista_20_30_40_41_50; 
	private final Map<Integer,String> lista_10_70_90; 
	private final List<String> cstsLista_20_30_40_41_50 = new ArrayList<>(Arrays.asList(
		"20",
		"30",
		"40",
		"41",
		"50"
	));
	private int codigo=-1;

	public MotivoDesoneracaoICMS(final String cst) {
		this.cst = cst;
		
		lista_20_30_40_41_50 = new HashMap<>();
		lista_20_30_40_41_50.put(1, "Táxi");
		lista_20_30_40_41_50.put(3, "Produtor Agropecuário");
		lista_20_30_40_41_50.put(4, "Frotista/Locadora");
		lista_20_30_40_41_50.put(5, "Diplomático/Consular");
		lista_20_30_40_41_50.put(6, "Utilitários e Motocicletas da Amazônia Ocidental e Áreas de Livre Comércio (Resolução 714/88 e 790/94 – Observação CONTRAN e suas alterações)");
		lista_20_30_40_41_50.put(7, "SUFRAMA");
		lista_20_30_40_41_50.put(8, "Venda a Órgão Público");
		lista_20_30_40_41_50.put(9, "Outros (NT 2011/004)");
		lista_20_30_40_41_50.put(10, "Deficiente Condutor (Convênio ICMS 38/12)");
		lista_20_30_40_41_50.put(11, "Deficiente Não Condutor (Convênio ICMS 38/12)");
		lista_20_30_40_41_50.put(12, "Órgão de fomento e desenvolvimento agropecuário");
		lista_20_30_40_41_50.put(16, "Olimpíadas Rio 2016 (NT 2015.002)");
		lista_20_30_40_41_50.put(90, "Solicitado pelo Fisco Revogada a partir da versão 3.01 a possibilidade de usar o motivo 2=Deficiente Físico");
		
		lista_10_70_90 = new HashMap<>();
		lista_10_70_90.put(3, "Uso na agropecuária");
		lista_10_70_90.put(9, "Outros");
		lista_10_70_90.put(12, "Órgão de fomento e desenvolvimento agropecuário");
	}
	
	/**
	 * Reverse lookup by exact description text. With cst "20", "SUFRAMA" gives 7. With cst "90",
	 * "Outros" gives 9, while "Táxi" gives 0.
	 */
	public int getCodigo(String codigo){
		if(cstsLista_20_30_40_41_50.contains(cst)){
			return getCodigoMap(lista_20_30_40_41_50, codigo);
		}else{
			return getCodigoMap(lista_10_70_90, codigo);
		}
	}
	
	public boolean temCodigo() {
		return codigo>=0;
	}
	
	public int getCodigo() {
		return codigo;
	}
	
	public void setCodigo(final int codigo) {
		this.codigo = codigo;
	}
	
	public String getDescricao(){
		// With no code chosen, -1 is not a key in either table, so this returns null.
		return getDescricao(codigo);
	}
	
	public String getDescricao(int codigo){
		if(cstsLista_20_30_40_41_50.contains(cst)){
			return lista_20_30_40_41_50.get(codigo);
		}else{
			return lista_10_70_90.get(codigo);
		}
	}
	
	public String[] getLista(){
		final List<String> lista = new ArrayList<>();

		if(cstsLista_20_30_40_41_50.contains(cst)){
			// Order follows HashMap iteration, not insertion; each entry reads like "7 - SUFRAMA".
			for(Integer key : lista_20_30_40_41_50.keySet()){
				lista.add(key+" - "+lista_20_30_40_41_50.get(key));
			}
			return lista.toArray(new String[0]);
		}else{
			for(Integer key : lista_10_70_90.keySet()){
				lista.add(key+" - "+lista_10_70_90.get(key));
			}
			return lista.toArray(new String[0]);
		}
	}
	
	// Returns 0 when no description matches
	private int getCodigoMap(final Map<Integer,String> map, final String descricao){
		// Calls equals on the stored text, so a null description never matches and yields 0.
		for(Integer key : map.keySet()){
			if(map.get(key).equals(descricao)){
				return key;
			}
		}
		return 0;
	}
}
