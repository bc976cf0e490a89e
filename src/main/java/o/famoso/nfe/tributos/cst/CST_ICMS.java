/*
 * Enumerates ICMS situation codes, each tied to a class implementing CST_ICMS_Interface, and turns
 * a code string into a new instance of that class. get is the only factory path here, and
 * CST.ICMS.get delegates to it.
 */
package o.famoso.nfe.tributos.cst;

import java.util.Arrays;

import o.famoso.nfe.tributos.TipoImposto;
import o.famoso.nfe.tributos.cst.icms.CST_ICMS_00;
import o.famoso.nfe.tributos.cst.icms.CST_ICMS_10;
import o.famoso.nfe.tributos.cst.icms.CST_ICMS_20;
import o.famoso.nfe.tributos.cst.icms.CST_ICMS_30;
import o.famoso.nfe.tributos.cst.icms.CST_ICMS_40;
import o.famoso.nfe.tributos.cst.icms.CST_ICMS_41;
import o.famoso.nfe.tributos.cst.icms.CST_ICMS_50;
import o.famoso.nfe.tributos.cst.icms.CST_ICMS_51;
import o.famoso.nfe.tributos.cst.icms.CST_ICMS_60;
import o.famoso.nfe.tributos.cst.icms.CST_ICMS_61;
import o.famoso.nfe.tributos.cst.icms.CST_ICMS_70;
import o.famoso.nfe.tributos.cst.icms.CST_ICMS_90;
import o.famoso.nfe.tributos.cst.icms.CST_ICMS_Interface;

public enum CST_ICMS implements CSTCodigoDescricao {

	CST00("00", "Tributada integralmente", CST_ICMS_00.class),
	CST10("10", "Tributada e com cobrança do ICMS por substituição tributária", CST_ICMS_10.class),
	CST20("20", "Com redução da BC", CST_ICMS_20.class),
	CST30("30", "Isenta / não tributada e com cobrança do ICMS por substituição tributária", CST_ICMS_30.class),
	CST40("40", "Isenta", CST_ICMS_40.class),
	CST41("41", "Não tributada", CST_ICMS_41.class),
	CST50("50", "Com suspensão", CST_ICMS_50.class),
	CST51("51", "Com diferimento", CST_ICMS_51.class),
	CST60("60", "ICMS cobrado anteriormente por substituição tributária", CST_ICMS_60.class),
	CST61("61", "Operação com combustível e ICMS retido", CST_ICMS_61.class),
	CST70("70", "Com redução da BC e cobrança do ICMS por substituição tributária", CST_ICMS_70.class),
	CST90("90", "Outras", CST_ICMS_90.class)
	;

	private final String codigo;
	private final String descricao;
	private final TipoImposto tipo;
	/**
	 * The class needs an accessible no-argument constructor and must implement CST_ICMS_Interface,
	 * or get returns null for that code.
	 */
	private final Class classe;

	private CST_ICMS(String codigo, String descricao, Class classe) {
		this.codigo = codigo;
		this.descricao = descricao;
		// Every constant reports ICMS as its tax type.
		this.tipo = TipoImposto.ICMS;
		this.classe = classe;
	}
	
	public static CST_ICMS_Interface get(String codigo) {
		return Arrays.stream(CST_ICMS.values())
				.filter(v -> v.codigo.equals(codigo))
				.findFirst()
				.map(cst -> {
					try {
						// Builds a fresh object on each call, so callers never share an instance.
						return (CST_ICMS_Interface) cst.classe.getDeclaredConstructor().newInstance();
					} catch (Exception e) {
						// Any reflection or cast failure is swallowed and becomes null, which map
						// turns into an empty Optional.
						return null;
					}
				})
				.orElse(null);
	}

	@Override
	public String getCodigo() {
		return this.codigo;
	}

	@Override
	public String getDescricao() {
		return this.descricao;
	}

	@Override
	public TipoImposto getTipoImposto() {
		return this.tipo;
	}
}
