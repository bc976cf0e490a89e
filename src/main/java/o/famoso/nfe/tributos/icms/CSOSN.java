/*
 * Enumerates the Simples Nacional CSOSN codes, pairing each three-digit code and description with
 * the CSOSN_Interface class that handles it. Several codes share one class: CSOSN_102 backs 102,
 * 103, 300 and 400, and CSOSN_202 backs 202 and 203. criarInstancia creates the handler for a
 * constant by reflection. buscarPorCodigo maps a code string back to its constant, and getLista
 * renders every constant as display text.
 */
package o.famoso.nfe.tributos.icms;

import o.famoso.nfe.tributos.cst.csosn.CSOSN_101;
import o.famoso.nfe.tributos.cst.csosn.CSOSN_102;
import o.famoso.nfe.tributos.cst.csosn.CSOSN_201;
import o.famoso.nfe.tributos.cst.csosn.CSOSN_202;
import o.famoso.nfe.tributos.cst.csosn.CSOSN_500;
import o.famoso.nfe.tributos.cst.csosn.CSOSN_900;
import o.famoso.nfe.tributos.cst.csosn.CSOSN_Interface;

public enum CSOSN {
	CSOSN101(
		"101",
		"Tributada pelo Simples Nacional com permissão de crédito",
		CSOSN_101.class
	),
	CSOSN102(
		"102",
		"Tributada pelo Simples Nacional sem permissão de crédito",
		CSOSN_102.class
	),
	CSOSN103(
		"103",
		"Isenção do ICMS no Simples Nacional para faixa de receita bruta",
		CSOSN_102.class
	),
	CSOSN201(
		"201",
		"Tributada pelo Simples Nacional com permissão de crédito e com cobrança do ICMS por substituição tributária",
		CSOSN_201.class
	),
	CSOSN202(
		"202",
		"Tributada pelo Simples Nacional sem permissão de crédito e com cobrança do ICMS por substituição tributária",
		CSOSN_202.class
	),
	CSOSN203(
		"203",
		"Isenção do ICMS no Simples Nacional para faixa de receita bruta e com cobrança do ICMS por substituição tributária",
		CSOSN_202.class
	),
	CSOSN300(
		"300",
		"Imune",
		CSOSN_102.class
	),
	CSOSN400(
		"400",
		"Não tributada pelo Simples Nacional",
		CSOSN_102.class
	),
	CSOSN500(
		"500",
		"ICMS cobrado anteriormente por substituição tributária (substituído) ou por antecipação",
		CSOSN_500.class
	),
	CSOSN900(
		"900",
		"Outros",
		CSOSN_900.class
	);
	
	private final String codigo;
    private final String descricao;
    /**
     * The class must declare a no-argument constructor. It also needs a String constructor if its
     * default instance reports a code other than this constant's. A missing constructor ends in
     * the RuntimeException thrown by criarInstancia.
     */
    private final Class<? extends CSOSN_Interface> classeImplementacao;

    CSOSN(String codigo, String descricao, Class<? extends CSOSN_Interface> classeImplementacao) {
        this.codigo = codigo;
        this.descricao = descricao;
        this.classeImplementacao = classeImplementacao;
    }

    public String getCodigo() { return codigo; }
    public String getDescricao() { return descricao; }
    public Class<? extends CSOSN_Interface> getClasseImplementacao() { return classeImplementacao; }
    
    /**
     * Builds a new handler on every call. A handler shared by several codes is built with this
     * constant's code. Any reflection failure comes back as a RuntimeException naming the class.
     */
    public CSOSN_Interface criarInstancia() {
        try {
            CSOSN_Interface instancia = classeImplementacao.getDeclaredConstructor().newInstance();
            // The default instance is kept only when it already reports this constant's code.
            // Otherwise it is discarded and a second instance is built through the String
            // constructor. For CSOSN103 this means a CSOSN_102 built with "103" whenever the
            // default one reports another code.
            if (!codigo.equals(instancia.getCodigoCSOS())) {
                instancia = classeImplementacao.getDeclaredConstructor(String.class).newInstance(codigo);
            }
            return instancia;
        } catch (Exception e) {
            throw new RuntimeException("Erro ao criar instância de " + classeImplementacao.getSimpleName(), e);
        }
    }

	public static CSOSN buscarPorCodigo(String codigo) {
        // Scans linearly in declaration order. An unknown code or null gives null, because equals
        // never matches null.
        for (CSOSN item : CSOSN.values()) {
            if (item.getCodigo().equals(codigo)) {
                return item;
            }
        }
        return null;
    }

    public static String[] getLista() {
        CSOSN[] enums = CSOSN.values();
        String[] lista = new String[enums.length];

        for (int i = 0; i < enums.length; i++) {
            // Entries follow declaration order; the last one, for example, is "900 - Outros".
            lista[i] = enums[i].getCodigo() + " - " + enums[i].getDescricao();
        }

        return lista;
    }
}
