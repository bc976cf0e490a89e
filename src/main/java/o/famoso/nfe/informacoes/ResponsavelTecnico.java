/*
 * Holds the technical contact for a fiscal document: a CNPJ, contact name, e-mail, phone, and an
 * optional pair made of a CSRT identifier and hash. The setters normalize input, keeping digits
 * only for CNPJ and phone and trimming the other values, and they throw IllegalArgumentException
 * before assigning anything invalid. validar reports missing required fields and an incomplete
 * CSRT pair as messages. gerarTX2 needs the four required fields and adds the CSRT lines only when
 * both parts are present.
 */
package o.famoso.nfe.informacoes;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import o.famoso.nfe.utils.Utils;

public class ResponsavelTecnico {

	private String cnpjResponsavel;
	private String nomeContato;
	private String emailContato;
	private String telefoneContato;
	/**
	 * Optional; set to null when the input is blank, otherwise exactly 2 characters after
	 * trimming, and emitted only together with hashCSRT.
	 */
	private String identificadorCSRT;
	/**
	 * Optional; set to null when the input is blank, otherwise exactly 28 characters after
	 * trimming.
	 */
	private String hashCSRT;

	/**
	 * Leaves every field null, so isValido is false and gerarTX2 throws until the four required
	 * setters succeed.
	 */
	public ResponsavelTecnico() {
	}

	public ResponsavelTecnico(String cnpjResponsavel, String nomeContato, String emailContato,
			String telefoneContato) {
		setCnpjResponsavel(cnpjResponsavel);
		setNomeContato(nomeContato);
		setEmailContato(emailContato);
		setTelefoneContato(telefoneContato);
	}

	/**
	 * Runs the four-argument constructor first, so a bad required field throws before the CSRT
	 * values are examined.
	 */
	public ResponsavelTecnico(String cnpjResponsavel, String nomeContato, String emailContato, String telefoneContato,
			String identificadorCSRT, String hashCSRT) {
		this(cnpjResponsavel, nomeContato, emailContato, telefoneContato);
		setIdentificadorCSRT(identificadorCSRT);
		setHashCSRT(hashCSRT);
	}

	public String getCnpjResponsavel() {
		return cnpjResponsavel;
	}

	/**
	 * Removes every non-digit before counting, so a punctuated 18-character CNPJ reduces to its 14
	 * digits, and the Utils.validarCNPJ check then runs on those digits.
	 */
	public void setCnpjResponsavel(String cnpjResponsavel) {
		if (cnpjResponsavel == null || cnpjResponsavel.trim().isEmpty()) {
			throw new IllegalArgumentException("CNPJ do responsável técnico é obrigatório");
		}

		String cnpjLimpo = cnpjResponsavel.replaceAll("[^0-9]", "");

		if (cnpjLimpo.length() != 14) {
			throw new IllegalArgumentException("CNPJ deve ter exatamente 14 dígitos");
		}

		if (!Utils.validarCNPJ(cnpjLimpo)) {
			// The message repeats the caller's original input, not the stripped digits.
			throw new IllegalArgumentException("CNPJ inválido: " + cnpjResponsavel);
		}

		this.cnpjResponsavel = cnpjLimpo;
	}

	public String getNomeContato() {
		return nomeContato;
	}

	/**
	 * Length is checked on the trimmed name, so " ab " passes as 2 characters while a single
	 * letter fails.
	 */
	public void setNomeContato(String nomeContato) {
		if (nomeContato == null || nomeContato.trim().isEmpty()) {
			throw new IllegalArgumentException("Nome do contato é obrigatório");
		}

		String nomeLimpo = nomeContato.trim();
		if (nomeLimpo.length() < 2 || nomeLimpo.length() > 60) {
			throw new IllegalArgumentException("Nome do contato deve ter entre 2 e 60 caracteres");
		}

		this.nomeContato = nomeLimpo;
	}

	public String getEmailContato() {
		return emailContato;
	}

	public void setEmailContato(String emailContato) {
		if (emailContato == null || emailContato.trim().isEmpty()) {
			throw new IllegalArgumentException("E-mail do contato é obrigatório");
		}

		String emailLimpo = emailContato.trim();

		// Validação do tamanho
		if (emailLimpo.length() < 6 || emailLimpo.length() > 60) {
			throw new IllegalArgumentException("E-mail deve ter entre 6 e 60 caracteres");
		}

		// Validação básica de formato
		if (!emailLimpo.contains("@") || !emailLimpo.contains(".")) {
			throw new IllegalArgumentException("E-mail inválido: " + emailContato);
		}

		this.emailContato = emailLimpo;
	}

	public String getTelefoneContato() {
		return telefoneContato;
	}

	/**
	 * Counts digits only, so "(11) 3456-7890" becomes the 10 digits "1134567890"; input that is
	 * not blank but has no digits, such as "--", fails the length rule instead of the required
	 * check.
	 */
	public void setTelefoneContato(String telefoneContato) {
		if (telefoneContato == null || telefoneContato.trim().isEmpty()) {
			throw new IllegalArgumentException("Telefone do contato é obrigatório");
		}

		String telefoneLimpo = telefoneContato.replaceAll("[^0-9]", "");

		if (telefoneLimpo.length() < 6 || telefoneLimpo.length() > 14) {
			throw new IllegalArgumentException("Telefone deve ter entre 6 e 14 dígitos");
		}

		this.telefoneContato = telefoneLimpo;
	}

	public String getIdentificadorCSRT() {
		return identificadorCSRT;
	}

	/**
	 * Blank input clears the identifier instead of throwing, so passing null or "" removes a
	 * previously set value.
	 */
	public void setIdentificadorCSRT(String identificadorCSRT) {
		if (identificadorCSRT == null || identificadorCSRT.trim().isEmpty()) {
			this.identificadorCSRT = null;
			return;
		}

		String idLimpo = identificadorCSRT.trim();
		if (idLimpo.length() != 2) {
			throw new IllegalArgumentException("Identificador CSRT deve ter exatamente 2 caracteres");
		}

		this.identificadorCSRT = idLimpo;
	}

	public String getHashCSRT() {
		return hashCSRT;
	}

	public void setHashCSRT(String hashCSRT) {
		if (hashCSRT == null || hashCSRT.trim().isEmpty()) {
			this.hashCSRT = null;
			return;
		}

		String hashLimpo = hashCSRT.trim();
		if (hashLimpo.length() != 28) {
			throw new IllegalArgumentException("Hash CSRT deve ter exatamente 28 caracteres");
		}

		this.hashCSRT = hashLimpo;
	}

	public boolean temCnpjResponsavel() {
		return cnpjResponsavel != null && !cnpjResponsavel.trim().isEmpty();
	}

	public boolean temNomeContato() {
		return nomeContato != null && !nomeContato.trim().isEmpty();
	}

	public boolean temEmailContato() {
		return emailContato != null && !emailContato.trim().isEmpty();
	}

	public boolean temTelefoneContato() {
		return telefoneContato != null && !telefoneContato.trim().isEmpty();
	}

	/**
	 * True only when both CSRT parts are set; a lone identifier or hash is left out of gerarTX2.
	 */
	public boolean temCSRT() {
		return identificadorCSRT != null && !identificadorCSRT.trim().isEmpty() && hashCSRT != null
				&& !hashCSRT.trim().isEmpty();
	}

	public boolean isValido() {
		return temCnpjResponsavel() && temNomeContato() && temEmailContato() && temTelefoneContato();
	}

	/**
	 * Returns "" instead of null when no CNPJ is set, and toString uses this for the cnpj field.
	 */
	public String getCnpjFormatado() {
		if (!temCnpjResponsavel()) {
			return "";
		}
		return Utils.formatarCNPJ(cnpjResponsavel);
	}

	public String getTelefoneFormatado() {
		if (!temTelefoneContato()) {
			return "";
		}
		return Utils.formatarTelefone(telefoneContato);
	}

	public List<String> validar() {
		List<String> erros = new ArrayList<>();

		if (!temCnpjResponsavel()) {
			erros.add("CNPJ do responsavel tecnico e obrigatorio");
		}

		if (!temNomeContato()) {
			erros.add("Nome do contato e obrigatorio");
		}

		if (!temEmailContato()) {
			erros.add("E-mail do contato e obrigatorio");
		}

		if (!temTelefoneContato()) {
			erros.add("Telefone do contato e obrigatorio");
		}

		// Checks the CSRT pair here because the two setters assign each part on its own and
		// neither can require the other.
		boolean temIdentificador = identificadorCSRT != null && !identificadorCSRT.trim().isEmpty();
		boolean temHash = hashCSRT != null && !hashCSRT.trim().isEmpty();

		if (temIdentificador && !temHash) {
			erros.add("Se informar identificador CSRT, deve informar tambem o hash CSRT");
		}

		if (!temIdentificador && temHash) {
			erros.add("Se informar hash CSRT, deve informar tambem o identificador CSRT");
		}

		return erros;
	}

	/**
	 * Writes one newline-terminated key=value line per field, in the fixed order CNPJ, name,
	 * e-mail, phone; isValido ignores CSRT, so a half pair does not block output and is simply
	 * omitted.
	 */
	public String gerarTX2() {
		if (!isValido()) {
			throw new IllegalStateException("ResponsavelTecnico deve estar valido para gerar TX2");
		}

		StringBuilder tx2 = new StringBuilder();

		// CNPJ
		tx2.append("CNPJ_ZD02=").append(cnpjResponsavel).append("\n");

		// Nome do contato
		tx2.append("xContato_ZD04=").append(nomeContato).append("\n");

		// E-mail
		tx2.append("email_ZD05=").append(emailContato).append("\n");

		// Telefone
		tx2.append("fone_ZD06=").append(telefoneContato).append("\n");

		// CSRT (se informado)
		if (temCSRT()) {
			tx2.append("idCSRT_ZD08=").append(identificadorCSRT).append("\n");
			tx2.append("hashCSRT_ZD09=").append(hashCSRT).append("\n");
		}

		return tx2.toString();
	}

	@Override
	public String toString() {
		return "ResponsavelTecnico{" + "cnpj=" + getCnpjFormatado() + ", contato=" + nomeContato + ", email="
				+ emailContato + ", telefone=" + getTelefoneFormatado() + ", temCSRT=" + temCSRT() + '}';
	}

	/**
	 * CSRT fields take no part in equals or hashCode, so two contacts that differ only in CSRT
	 * compare equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		ResponsavelTecnico that = (ResponsavelTecnico) o;
		return Objects.equals(cnpjResponsavel, that.cnpjResponsavel) && Objects.equals(nomeContato, that.nomeContato)
				&& Objects.equals(emailContato, that.emailContato)
				&& Objects.equals(telefoneContato, that.telefoneContato);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cnpjResponsavel, nomeContato, emailContato, telefoneContato);
	}
}
