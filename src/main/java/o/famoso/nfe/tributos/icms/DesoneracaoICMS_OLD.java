/*
 * Lists, for each ICMS CST that allows exemption, the permitted exemption reasons as "code -
 * description" strings. It converts between reason codes and descriptions by splitting those
 * strings on " - ". Lookups walk the constant's varargs array in declaration order and return the
 * first hit, or null when nothing matches.
 */
package o.famoso.nfe.tributos.icms;

import java.util.ArrayList;
import java.util.List;

public enum DesoneracaoICMS_OLD {
	CST20(
		"20", //cst
		"CST 20", //descricao
		
		"3 - Uso na agropecuária",
		"9 - Outros",
		"12 - Órgão de fomento e desenvolvimento agropecuário"
	),
	CST30(
		"30",
		"CST 30",
		
		"6 - Utilitários e Motocicletas da Amazônia Ocidental e Áreas de Livre Comércio (Resolução 714/88 e 790/94 – CONTRAN e suas alterações)",
		"7 - SUFRAMA",
		"9 - Outros"
	),
	CST40(
		"40",
		"CST 40",
		
		"1 - Táxi",
		"3 - Produtor Agropecuário",
		"4 - Frotista/Locadora",
		"5 - Diplomático/Consular",
		"6 - Utilitários e Motocicletas da Amazônia Ocidental e Áreas de Livre Comércio (Resolução 714/88 e 790/94 – CONTRAN e suas alterações)",
		"7 - SUFRAMA",
		"8 - Venda a Órgão Público",
		"9 - Outros. (NT 2011/004)",
		"10 - Deficiente Condutor (Convênio ICMS 38/12)",
		"11 - Deficiente Não Condutor (Convênio ICMS 8/12).",
		"16 - Olimpíadas Rio 2016 (NT 2015.002)",
		"90 - Solicitado pelo Fisco (NT2016.002)"
	),
	CST41(
		"41",
		"CST 41",
		
		"1 - Táxi",
		"3 - Produtor Agropecuário",
		"4 - Frotista/Locadora",
		"5 - Diplomático/Consular",
		"6 - Utilitários e Motocicletas da Amazônia Ocidental e Áreas de Livre Comércio (Resolução 714/88 e 790/94 – CONTRAN e suas alterações)",
		"7 - SUFRAMA",
		"8 - Venda a Órgão Público",
		"9 - Outros. (NT 2011/004)",
		"10 - Deficiente Condutor (Convênio ICMS 38/12)",
		"11 - Deficiente Não Condutor (Convênio ICMS 8/12).",
		"16 - Olimpíadas Rio 2016 (NT 2015.002)",
		"90 - Solicitado pelo Fisco (NT2016.002)"
	),
	CST50(
		"50",
		"CST 50",
		
		"1 - Táxi",
		"3 - Produtor Agropecuário",
		"4 - Frotista/Locadora",
		"5 - Diplomático/Consular",
		"6 - Utilitários e Motocicletas da Amazônia Ocidental e Áreas de Livre Comércio (Resolução 714/88 e 790/94 – CONTRAN e suas alterações)",
		"7 - SUFRAMA",
		"8 - Venda a Órgão Público",
		"9 - Outros. (NT 2011/004)",
		"10 - Deficiente Condutor (Convênio ICMS 38/12)",
		"11 - Deficiente Não Condutor (Convênio ICMS 8/12).",
		"16 - Olimpíadas Rio 2016 (NT 2015.002)",
		"90 - Solicitado pelo Fisco (NT2016.002)"
	),
	CST70(
		"70",
		"CST 70",
		
		"3 - Uso na agropecuária",
		"9 - Outros"
	),
	CST90(
		"90",
		"CST 90",
		
		"3 - Uso na agropecuária",
		"9 - Outros"
	);
	
    private final String codigoCST;
    private final String descricaoCST; 
    /**
     * Each entry is expected to hold exactly one " - " separator, with the code before it and the
     * description after it. The dash inside the long code 6 entry is a different character, so it
     * does not split.
     */
    private final String[] descricaoCodigos;

    DesoneracaoICMS_OLD(String codigoCST, String descricaoCST, String... descricaoCodigos){
    	this.codigoCST = codigoCST;
    	this.descricaoCST = descricaoCST;
    	this.descricaoCodigos = descricaoCodigos;
    }
    
    public String getCodigoCST() {
    	return codigoCST;
    }
    
    public String getDescricaoCST() {
    	return descricaoCST;
    }
    
    public String getCodigo(String descricao){
    	String[] divisao;
    	
    	for(String str : descricaoCodigos){
    		// Matches by suffix, not equality. CST20.getCodigo("Outros") finds "9 - Outros" and
    		// returns "9". For CST40, "Outros" finds nothing, because that entry ends in "(NT
    		// 2011/004)".
    		if(str.endsWith(descricao)){
    			divisao = str.split(" - ");
    			if(divisao.length>0){
    				return divisao[0];
    			}
    		}
    	}
    	return null;
    }
    
    public String getDescricao(String codigo){
    	String[] divisao;
    	
    	for(String str : descricaoCodigos){
    		divisao = str.split(" - ");
    		// Matches the code part exactly. CST20.getDescricao("12") returns "Órgão de fomento e
    		// desenvolvimento agropecuário", and an unknown code gives null.
    		if(divisao.length>1 && divisao[0].equals(codigo)){
    			return divisao[1];
    		}
    	}
    	return null;
    }
    
    public String[] getCodigos(){
    	final List<String> lista = new ArrayList<>();
    	String[] divisao;
    	
    	for(String str : descricaoCodigos){
    		divisao = str.split(" - ");
    		if(divisao.length>0){
    			// Rejoins only the first two pieces, so each entry comes back exactly as written
    			// as long as it holds a single separator.
    			lista.add(divisao[0]+" - "+divisao[1]);
    		}
    	}
    	return lista.toArray(new String[0]);
    }
}
