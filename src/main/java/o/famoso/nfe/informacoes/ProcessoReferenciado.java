/*
 * Models one referenced process for a fiscal document: a trimmed process number plus an origin
 * taken from a fixed code table, rendered as TX2 key=value lines. The setters reject bad input at
 * once with IllegalArgumentException. validar and validarLista report missing data as lists of
 * messages without throwing. gerarTX2 requires isValido to hold, and gerarTX2Lista wraps each
 * item's lines between an INCLUIRPARTE and a SALVARPARTE marker for PROCREF.
 */
package o.famoso.nfe.informacoes;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ProcessoReferenciado {

	/**
	 * Each origin pairs the code written to the TX2 output with a readable description, and
	 * porCodigo maps a code back to its constant.
	 */
	public enum OrigemProcesso {
		SEFAZ("0", "SEFAZ"), JUSTICA_FEDERAL("1", "Justica Federal"), JUSTICA_ESTADUAL("2", "Justica Estadual"),
		SECEX_RFB("3", "Secex/RFB"), CONFAZ("4", "CONFAZ"), OUTROS("9", "Outros");

		private final String codigo;
		private final String descricao;

		OrigemProcesso(String codigo, String descricao) {
			this.codigo = codigo;
			this.descricao = descricao;
		}

		public String getCodigo() {
			return codigo;
		}

		public String getDescricao() {
			return descricao;
		}

		/**
		 * Looks up by exact string match over values(), so "9" gives OUTROS while " 9" or "5"
		 * throws; callers parsing external input must trim it first.
		 */
		public static OrigemProcesso porCodigo(String codigo) {
			if (codigo == null) {
				throw new IllegalArgumentException("Codigo da origem nao pode ser nulo");
			}

			for (OrigemProcesso origem : values()) {
				if (origem.codigo.equals(codigo)) {
					return origem;
				}
			}

			throw new IllegalArgumentException("Codigo de origem invalido: " + codigo);
		}
	}

	/**
	 * Null until a constructor or setter assigns it; once set it is trimmed, non-empty and at most
	 * 60 characters.
	 */
	private String numeroProcesso;
	private OrigemProcesso origemProcesso;

	/**
	 * Leaves both fields null, so isValido is false and gerarTX2 throws until both setters have
	 * run.
	 */
	public ProcessoReferenciado() {
	}

	public ProcessoReferenciado(String numeroProcesso, OrigemProcesso origemProcesso) {
		setNumeroProcesso(numeroProcesso);
		setOrigemProcesso(origemProcesso);
	}

	/**
	 * An unknown or null code makes porCodigo throw, so the constructor fails instead of returning
	 * an object with no origin.
	 */
	public ProcessoReferenciado(String numeroProcesso, String codigoOrigem) {
		setNumeroProcesso(numeroProcesso);
		setOrigemProcesso(OrigemProcesso.porCodigo(codigoOrigem));
	}

	public String getNumeroProcesso() {
		return numeroProcesso;
	}

	/**
	 * Trims before checking and storing, so "  ABC-123  " is stored as "ABC-123"; a number longer
	 * than 60 characters after trimming throws and leaves the previous value in place.
	 */
	public void setNumeroProcesso(String numeroProcesso) {
		if (numeroProcesso == null || numeroProcesso.trim().isEmpty()) {
			throw new IllegalArgumentException("Numero do processo e obrigatorio");
		}

		String numero = numeroProcesso.trim();
		if (numero.length() < 1 || numero.length() > 60) {
			throw new IllegalArgumentException("Numero do processo deve ter entre 1 e 60 caracteres");
		}

		this.numeroProcesso = numero;
	}

	public OrigemProcesso getOrigemProcesso() {
		return origemProcesso;
	}

	public void setOrigemProcesso(OrigemProcesso origemProcesso) {
		if (origemProcesso == null) {
			throw new IllegalArgumentException("Origem do processo e obrigatoria");
		}
		this.origemProcesso = origemProcesso;
	}

	/**
	 * Overload for raw codes; porCodigo throws on an unknown code before the null check in the
	 * other overload is reached.
	 */
	public void setOrigemProcesso(String codigoOrigem) {
		this.setOrigemProcesso(OrigemProcesso.porCodigo(codigoOrigem));
	}

	public boolean temNumeroProcesso() {
		return numeroProcesso != null && !numeroProcesso.trim().isEmpty();
	}

	public boolean temOrigemProcesso() {
		return origemProcesso != null;
	}

	/**
	 * Can only be false when the no-arg constructor was used and a field was never set, because
	 * the setters refuse nulls.
	 */
	public boolean isValido() {
		return temNumeroProcesso() && temOrigemProcesso();
	}

	public String getCodigoOrigem() {
		return origemProcesso != null ? origemProcesso.getCodigo() : null;
	}

	public String getDescricaoOrigem() {
		return origemProcesso != null ? origemProcesso.getDescricao() : null;
	}

	public boolean isSEFAZ() {
		return origemProcesso == OrigemProcesso.SEFAZ;
	}

	public boolean isJusticaFederal() {
		return origemProcesso == OrigemProcesso.JUSTICA_FEDERAL;
	}

	public boolean isJusticaEstadual() {
		return origemProcesso == OrigemProcesso.JUSTICA_ESTADUAL;
	}

	public boolean isSecexRFB() {
		return origemProcesso == OrigemProcesso.SECEX_RFB;
	}

	public boolean isCONFAZ() {
		return origemProcesso == OrigemProcesso.CONFAZ;
	}

	public boolean isOutros() {
		return origemProcesso == OrigemProcesso.OUTROS;
	}

	/**
	 * Collects messages instead of throwing, and an empty list means gerarTX2 will succeed.
	 */
	public List<String> validar() {
		List<String> erros = new ArrayList<>();

		if (!temNumeroProcesso()) {
			erros.add("Numero do processo e obrigatorio");
		}

		if (!temOrigemProcesso()) {
			erros.add("Origem do processo e obrigatoria");
		}

		return erros;
	}

	/**
	 * Emits two newline-terminated lines, number then origin code; for example, number "ABC-123"
	 * with CONFAZ gives "nProc_Z11=ABC-123\nindProc_Z12=4\n".
	 */
	public String gerarTX2() {
		if (!isValido()) {
			throw new IllegalStateException("ProcessoReferenciado deve estar valido para gerar TX2");
		}

		StringBuilder tx2 = new StringBuilder();
		tx2.append("nProc_Z11=").append(numeroProcesso).append("\n");
		tx2.append("indProc_Z12=").append(origemProcesso.getCodigo()).append("\n");

		return tx2.toString();
	}

	public static ProcessoReferenciado sefaz(String numeroProcesso) {
		return new ProcessoReferenciado(numeroProcesso, OrigemProcesso.SEFAZ);
	}

	public static ProcessoReferenciado justicaFederal(String numeroProcesso) {
		return new ProcessoReferenciado(numeroProcesso, OrigemProcesso.JUSTICA_FEDERAL);
	}

	public static ProcessoReferenciado justicaEstadual(String numeroProcesso) {
		return new ProcessoReferenciado(numeroProcesso, OrigemProcesso.JUSTICA_ESTADUAL);
	}

	public static ProcessoReferenciado secexRFB(String numeroProcesso) {
		return new ProcessoReferenciado(numeroProcesso, OrigemProcesso.SECEX_RFB);
	}

	public static ProcessoReferenciado confaz(String numeroProcesso) {
		return new ProcessoReferenciado(numeroProcesso, OrigemProcesso.CONFAZ);
	}

	public static ProcessoReferenciado outros(String numeroProcesso) {
		return new ProcessoReferenciado(numeroProcesso, OrigemProcesso.OUTROS);
	}

	/**
	 * Returns an empty string rather than an empty block for a null or empty list; an invalid
	 * element makes its gerarTX2 throw IllegalStateException, which aborts the whole output.
	 */
	public static String gerarTX2Lista(List<ProcessoReferenciado> processos) {
		if (processos == null || processos.isEmpty()) {
			return "";
		}

		StringBuilder tx2 = new StringBuilder();
		tx2.append("INCLUIRPARTE=PROCREF\n");

		for (ProcessoReferenciado processo : processos) {
			tx2.append(processo.gerarTX2());
		}

		tx2.append("SALVARPARTE=PROCREF\n");
		return tx2.toString();
	}

	/**
	 * Messages number processes from 1, so a null at index 0 reports "Processo 1 e nulo"; going
	 * over 100 adds one message, and every element is still checked.
	 */
	public static List<String> validarLista(List<ProcessoReferenciado> processos) {
		List<String> erros = new ArrayList<>();

		if (processos == null) {
			return erros;
		}

		if (processos.size() > 100) {
			erros.add("Maximo 100 processos referenciados (encontrados: " + processos.size() + ")");
		}

		for (int i = 0; i < processos.size(); i++) {
			ProcessoReferenciado processo = processos.get(i);
			if (processo == null) {
				erros.add("Processo " + (i + 1) + " e nulo");
				continue;
			}

			List<String> errosProcesso = processo.validar();
			for (String erro : errosProcesso) {
				erros.add("Processo " + (i + 1) + ": " + erro);
			}
		}

		return erros;
	}

	@Override
	public String toString() {
		return "ProcessoReferenciado{" + "numero='" + numeroProcesso + '\'' + ", origem=" + origemProcesso + " ("
				+ getDescricaoOrigem() + ")" + '}';
	}

	/**
	 * Origins are compared by identity, which holds for enum constants, and hashCode uses the same
	 * two fields so the two stay consistent.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		ProcessoReferenciado that = (ProcessoReferenciado) o;
		return Objects.equals(numeroProcesso, that.numeroProcesso) && origemProcesso == that.origemProcesso;
	}

	@Override
	public int hashCode() {
		return Objects.hash(numeroProcesso, origemProcesso);
	}
}
