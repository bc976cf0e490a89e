/*
 * Resolves a street-type full name or any of its listed abbreviations to the matching constant.
 * The static block fills a single map keyed by the lower-cased name and each abbreviation.
 * getLogradouro lower-cases its argument before the lookup and returns null for unknown text.
 */
package o.famoso.nfe.enums;

import java.util.HashMap;
import java.util.Map;

public enum TipoLogradouro {
	ALAMEDA("Alameda", "Alam.", "Al.", "Alam", "Al"),
	AVENIDA("Avenida", "Av.", "Av"),
	CHACARA("Chácara", "Chác.", "Chac", "Chác", "Chac."),
	COLONIA("Colônia", "Col.", "Col"),
	CONDOMINIO("Condomínio", "Cond.", "Cond"),
	EQNP("Eqnp", "Eq.", "Eq"),
	ESTANCIA("Estância", "Est.", "Est"),
	ESTRADA("Estrada", "Estr.", "Estr"),
	FAZENDA("Fazenda", "Faz.", "Faz"),
	PRACA("Praça", "Pç.", "Pc", "Pç", "Pc."),
	PROLONGAMENTO("Prolongamento", "Prol.", "Prol"),
	RODOVIA("Rodovia", "Rod.", "Rod"),
	RUA("Rua", "R.", "R"),
	SITIO("Sítio", "Sít.", "Sit.", "Sít", "Sit"),
	TRAVESSA("Travessa", "Trav.", "Trav"),
	VICINAL("Vicinal", "Vic.", "Vic");

    private final String nome;
    private final String[] abreviacoes;

    private static final Map<String, TipoLogradouro> lookup = new HashMap<String, TipoLogradouro>();

    static {
        for (TipoLogradouro logradouro : TipoLogradouro.values()) {
            lookup.put(logradouro.nome.toLowerCase(), logradouro);
            for (String abreviacao : logradouro.abreviacoes) {
                lookup.put(abreviacao.toLowerCase(), logradouro);
            }
        }
    }

    TipoLogradouro(String nome, String... abreviacoes) {
		this.nome = nome;
        this.abreviacoes = abreviacoes;
    }

    public String getNome() {
		return nome;
	}

    public String[] getAbreviacoes() {
		return abreviacoes;
	}

    public static TipoLogradouro getLogradouro(String nome) {
        // For example, "AV." becomes "av." and maps to AVENIDA. Surrounding spaces are not
        // trimmed, and a null argument throws NullPointerException from toLowerCase.
        return lookup.get(nome.toLowerCase());
    }

}
