package o.famoso.nfe.locais;

import javax.swing.JOptionPane;

import o.famoso.nfe.cliente.Endereco;
import o.famoso.nfe.cliente.TipoDocumento;
import o.famoso.nfe.utils.Utils;

/**
 * Holds the pickup location and renders it as TX2 key=value lines with F-group keys. Each setter
 * shows an error dialog and returns false on invalid input, keeping the previous value. Passing
 * null clears the field and returns true.
 */
public class LocalRetirada {
	
	private String documento, nome;

	private String ddd, telefone;
	
	private String email;

	private String inscricaoEstadual;

	private Endereco endereco;

	private TipoDocumento tipoDocumento;

	/**
	 * Obtem tx2 baseado nas informações inseridas.
	 * @return string contendo tx2, caso ocorrer erros a função retornará null
	 */
	public String getTX2() {
		
		// The required fields are checked first so that getEndereco() is never dereferenced while
		// null below. Any failed check shows one dialog and returns null.
		if (!temDocumento() || !temNome() || !temEndereco()) {
			JOptionPane.showMessageDialog(null, "As informações do local de retirada estão incompletas!\nPrecisa preencher o endereço, documento (CPF/CNPJ) e o nome/razão social.", "Erro", JOptionPane.ERROR_MESSAGE);
			return null;
		}
		
		if (!getEndereco().estaCompleto()) {
			JOptionPane.showMessageDialog(null, "Endereço do local de retirada incompleto!", "Erro", JOptionPane.ERROR_MESSAGE);
			return null;
		}
		
		// The phone is written as DDD plus number in a single key, so a phone without a DDD is
		// refused. A DDD without a phone is accepted but never written.
		if (temTelefone() && !temDDD()) {
			JOptionPane.showMessageDialog(null, "Insira o DDD do telefone do local de retirada!", "Erro", JOptionPane.ERROR_MESSAGE);
			return null;
		}

		// The first key has no leading newline and the last has no trailing one, so keys are
		// separated by single "\n" characters.
		String tx2 = "";
		// tipoDocumento cannot be null here, because setDocumento assigns it before it stores a
		// non-null documento.
		if (getTipoDocumento().equals(TipoDocumento.CNPJ))
			tx2 += "CNPJ_F02=" + getDocumento();
		else
			tx2 += "CPF_F02a=" + getDocumento();
		tx2 += "\nxNome_F02b=" + getNome();
		
		tx2 += "\nxLgr_F03=" + getEndereco().getRua();
		tx2 += "\nnro_F04=" + getEndereco().getNumero();
		
		// Optional keys (complement, phone, email, IE) are left out entirely rather than written
		// empty.
		if (getEndereco().temComplemento())
			tx2 += "\nxCpl_F05=" + getEndereco().getComplemento();
		
		tx2 += "\nxBairro_F06=" + getEndereco().getBairro();
		tx2 += "\ncMun_F07=" + getEndereco().getCodigoCidade();
		tx2 += "\nxMun_F08=" + getEndereco().getMunicipio();		
		tx2 += "\nUF_F09=" + getEndereco().getUf().toString();
		tx2 += "\nCEP_F10=" + getEndereco().getCep();
		
		// Example: DDD "11" and telefone "12345678" give fone_F13=1112345678. The combined value
		// is 9 to 14 characters.
		if (temTelefone())
			tx2 += "\nfone_F13=" + getDDD() + getTelefone();
		
		if (temEmail())
			tx2 += "\nemail_F14=" + getEmail();
		
		if (temInscricaoEstadual())
			tx2 += "\nIE_F15=" + getInscricaoEstadual();
		
		return tx2;
	}
	
	/**
	 * Insere o documento do responsável, deve passar para validação.
	 * @param doc documento do responsável
	 */
	public boolean setDocumento(String doc) {
		if (doc == null) {
			this.documento = null;
			return true;
		}
			
		doc = Utils.apenasNumerosSemPontuacao(doc);
		
		// Length is measured after apenasNumerosSemPontuacao. 14 selects CNPJ, 11 selects CPF, and
		// any other length is refused.
		if (doc.length() != 11 && doc.length() != 14) {
			JOptionPane.showMessageDialog(null, "O número do documento do responsável no local da retirada está inválido!\nCNPJ deve conter 14 caracteres e CPF 11.", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		if (doc.length() == 14)
			this.tipoDocumento = TipoDocumento.CNPJ;
		else
			this.tipoDocumento = TipoDocumento.CPF;

		this.documento = doc;
		return true;
	}
	
	/**
	 * Insere o nome do responsável, deve passar para validação.
	 * @param n nome do responsável
	 */
	public boolean setNome(String n) {
		if (n == null) {
			this.nome = null;
			return true;
		}
		
		// The length is checked on the string as given, with no normalization. Bounds 2 and 60 are
		// inclusive.
		if (n.length() < 2 || n.length() > 60) {
			JOptionPane.showMessageDialog(null, "O nome/razão social do responsável no local da retirada deve conter entre 2 e 60 caracteres!", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		this.nome = n;
		return true;
	}
	
	/**
	 * Insere o DDD, deve passar para validação.
	 * @param d novo DDD
	 */
	public boolean setDDD(String d)  {
		if (d == null) {
			this.ddd = null;
			return true;
		}
		
		d = Utils.apenasNumerosSemPontuacao(d);

		if (d.length() != 2) {
			JOptionPane.showMessageDialog(null, "O DDD do responsável no local da retirada deve conter 2 caracteres!", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		this.ddd = d;
		return true;
	}

	/**
	 * Insere o telefone, deve passar para validação.
	 * @param t novo telefone
	 */
	public boolean setTelefone(String t)  {
		if (t == null) {
			this.telefone = null;
			return true;
		}
		
		t = Utils.apenasNumerosSemPontuacao(t);

		// Bounds 7 and 12 are inclusive and apply to the normalized value.
		if (t.length() < 7 || t.length() > 12) {
			JOptionPane.showMessageDialog(null, "O telefone do responsável no local da retirada deve conter entre 7 e 12 caracteres!", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		this.telefone = t;
		return true;
	}
	
	/**
	 * Insere um email, deve passar pela conferência de email válido.
	 * @param email email
	 */
	public boolean setEmail(String email) {
		if (email == null) {
			this.email = null;
			return true;
		}
		
		// Format is checked before length, so an address that is both malformed and too long
		// reports the format error.
		if (!Utils.emailValido(email)) {
			JOptionPane.showMessageDialog(null, "O email do responsável no local da retirada está num formato inválido!\nVerifique se digitou corretamente", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		if (email.length() > 60) {
			JOptionPane.showMessageDialog(null, "O email do responsável no local da retirada deve conter no máximo 60 caracteres!", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		this.email = email;
		return true;
	}

	/**
	 * Insere a inscrição estadual, deve passar para validação.
	 * @param i nova inscrição estadual
	 */
	public boolean setInscricaoEstadual(String i) {
		if (i == null) {
			this.inscricaoEstadual = null;
			return true;
		}
		
		i = Utils.apenasNumerosSemPontuacao(i);
		
		// Bounds 2 and 14 are inclusive and apply to the normalized value.
		if (i.length() < 2 || i.length() > 14) {
			JOptionPane.showMessageDialog(null, "A Inscrição Estadual do responsável no local da retirada deve conter entre 2 e 14 caracteres!", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		this.inscricaoEstadual = i;
		return true;
	}

	/**
	 * Insere o endereço do local de retirada.
	 * @param e novo endereço do local de retirada
	 */
	public void setEndereco(Endereco e) {
		// No validation is done here. A null address makes getTX2 refuse output until one is set.
		this.endereco = e;
	}

	/**
	 * 
	 * @return true se tiver documento
	 */
	public boolean temDocumento() {
		return documento != null;
	}

	/**
	 * 
	 * @return true se tiver nome
	 */
	public boolean temNome() {
		return nome != null;
	}
	
	/**
	 * 
	 * @return true se tiver o DDD
	 */
	public boolean temDDD() {
		return ddd != null;
	}

	/**
	 * 
	 * @return true se tiver o telefone
	 */
	public boolean temTelefone() {
		return telefone != null;
	}

	/**
	 * 
	 * @return true se tiver email
	 */
	public boolean temEmail() {
		return email != null;
	}

	/**
	 * 
	 * @return true se tiver inscricao estadual
	 */
	public boolean temInscricaoEstadual() {
		return inscricaoEstadual != null;
	}

	/**
	 * 
	 * @return true se tiver endereço
	 */
	public boolean temEndereco() {
		return endereco != null;
	}

	/**
	 * 
	 * @return o documento atual
	 */
	public String getDocumento() {
		return documento;
	}

	/**
	 * 
	 * @return o nome atual
	 */
	public String getNome() {
		return nome;
	}
	
	/**
	 * 
	 * @return o DDD atual
	 */
	public String getDDD() {
		return ddd;
	}

	/**
	 * 
	 * @return o telefone atual
	 */
	public String getTelefone() {
		return telefone;
	}

	/**
	 * 
	 * @return o email atual
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * 
	 * @return a inscricao estadual atual
	 */
	public String getInscricaoEstadual() {
		return inscricaoEstadual;
	}

	/**
	 * 
	 * @return o endereço atual
	 */
	public Endereco getEndereco() {
		return endereco;
	}
	
	/**
	 * 
	 * @return o tipo de documento atual
	 */
	public TipoDocumento getTipoDocumento() {
		return tipoDocumento;
	}

}
