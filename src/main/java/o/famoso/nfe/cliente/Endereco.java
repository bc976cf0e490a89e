package o.famoso.nfe.cliente;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import o.famoso.nfe.enums.TipoLogradouro;
import o.famoso.nfe.enums.UF;
import o.famoso.nfe.utils.Utils;

/**
 * Representação do Endereço.
 * <b>Implementação necessária na classe {@link Cliente}</b>.
 * <b>A implementação deste código está diretamente ligado à serviço de pesquisa do CEP
 * no site viacep.com.br</b>
 * @see <a>https://viacep.com.br</> 
 * 
 *
 */
public class Endereco
{
	/**
	 * Entidade da Federação
	 */
	private UF uf;
	/**
	 * Logradouro (Rua, Av. etc...)
	 */
	private String rua;
	/**
	 * Utilizado principalmente para pesquisar o CEP. Armazenado apenas com os 8 números.
	 */
	private String cep;
	/**
	 * Tipo do logradouro (Avenida, Rua, etc)
	 */
	private TipoLogradouro tipoLogradouro;
	/**
	 * Complemento do endereço. Exemplo: "1° andar". Atributo é opcial. Somente informar
	 * este atributo quando requisitado pelo pesquisador.
	 */
	private String complemento;
	/**
	 * Nome do Municipio (Cidade) do cliente/produto
	 */
	private String municipio;
	/**
	 * Bairro do Endereço do cliente/produto
	 */
	private String bairro;
	/**
	 * Número do Endereço do cliente/produto Exemplo: 655.
	 * Caso seja SN (Sem número) preencha com 0 (Zero).
	 */
	private String numero;
	
	/**
	 * Código da cidade.
	 */
	private String codigoCidade;
	
	/**
	 * Retorna a entidade da federação.
	 * @return
	 */
	public UF getUf()
	{
		return uf;
	}
	
	/**
	 * Altera ou atribui a entidade da federação para este endereço.
	 * @param uf
	 */
	public void setUf(UF uf) 
	{
		this.uf = uf;
	}
	
	/**
	 * Retorna o logradouro (Rua, Avenida...)
	 * @return
	 */
	public String getRua() 
	{
		return rua;
	}
	
	/**
	 * Altera ou atribui o logradouro (Rua, Avenida...) para este endereço.
	 * Exemplos: Rua 123, Av. 123. O tipo do logradouro é atualizado pela primeira palavra.
	 * @param rua
	 */
	public void setRua(String rua) 
	{
		this.rua = rua;
		atualizarTipoLogradouro();
	}
	
	/**
	 * Retorna o tipo do Logradouro (Avenida, Rua, etc)
	 * @return
	 */
	public TipoLogradouro getTipoLogradouro() 
	{
		return tipoLogradouro;
	}
	
	/**
	 * Altera ou atribui o tipo do Logradouro (Avenida, Rua, etc) para este endereço
	 * @param tipoLogradouro
	 */
	public void setTipoLogradouro(TipoLogradouro tipoLogradouro) 
	{
		this.tipoLogradouro = tipoLogradouro;
	}
	
	/**
	 * Diz se há ou não um tipo de logradouro cadastrado
	 * @return
	 */
	public boolean temTipoLogradouro()
	{
		return (this.tipoLogradouro != null);
	}
	
	/**
	 * Atualiza o tipo do Logradouro cadastrado através da primeira palavra antes do primeiro espaço (" ") do nome
	 * do logradouro/rua.
	 * @return
	 */
	public boolean atualizarTipoLogradouro()
	{
		// A null street leaves the current type as it is and returns false. Nothing else is
		// cleared.
		if(this.rua == null)
			return false;
		
		// Only the text before the first space is looked up, so "Rua das Flores" is matched as
		// "Rua". An empty street, or one starting with a space, gives an empty first token.
		String txtLogradouro = this.rua.split(" ")[0];
		TipoLogradouro logradouro = TipoLogradouro.getLogradouro(txtLogradouro);
		
		// An unknown prefix returns false and keeps any type already set.
		if (logradouro != null)
		{
			this.tipoLogradouro = logradouro;
			return true;
		}

		return false;
	}

	/**
	 * Retorna o bairro cadastrado para este endereço.
	 * @return
	 */
	public String getBairro() 
	{
		return bairro;
	}
	
	/**
	 * Altera ou atribui o bairro para este endereço.
	 * @param bairro
	 */
	public void setBairro(String bairro)
	{
		this.bairro = bairro;
	}
	
	/**
	 * Obtém o CEP para este endereço.
	 * @return
	 */
	public String getCep() 
	{
		return cep;
	}
	
	/**
	 * Action: SetCEP
	 * Altera ou atribui o CEP informado. Se o CEP informado for inválido uma mensagem será gerada e o valor
	 * não será alterado/atribuído!
	 * @param cepInformado
	 * @return boolean
	 * Se o CEP foi alterado ou atribuído retornará true, senão retornará false.
	 */
	public boolean setCep(String cepInformado) 
	{
		if(cepInformado == null)
			return false;
		
		// Punctuation is stripped before counting, so "01001-000" is stored as "01001000".
		String cepApenasNumeros = Utils.apenasNumerosSemPontuacao(cepInformado);
		if(cepApenasNumeros.length() != 8) // O CEP possui 8 caracteres na estrutura de dados.
		{
			// On failure the dialog blocks until closed and the previous CEP is kept.
			JOptionPane.showMessageDialog(null, "CEP inválido! Não contém 8 caracteres.", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		this.cep = cepApenasNumeros;
		return true;
	}

	/**
	 * Retorna o complemento do endereço caso exista
	 * @return
	 */
	public String getComplemento() 
	{
		return complemento;
	}
	
	/**
	 * Altera ou atribui o complemento utilizado no endereço. O complemento é opcional, deve
	 * somente informar este atributo quando ele for requisitado pelo pesquisador.
	 * @param complemento
	 */
	public void setComplemento(String complemento) 
	{
		this.complemento = complemento;
	}
	
	/**
	 * Informa se há complemento ou não para este endereço
	 * @return
	 */
	public boolean temComplemento()
	{
		return complemento != null;
	}

	/**
	 * Retorna o nome do Municipio (Cidade) para este endereço
	 * @return
	 */
	public String getMunicipio() 
	{
		return municipio;
	}
	
	/**
	 * Altera ou atribui o municipio (Cidade) para este endereço
	 * @param municipio
	 */
	public void setMunicipio(String municipio) 
	{
		this.municipio = municipio;
	}
	
	/**
	 * Retorna o número para este endereço.
	 * @return
	 */
	public String getNumero() 
	{
		return numero;
	}
	
	/**
	 * Altera ou atribui o número do endereço (Ex: 6). Formato: 0-999999999
	 * @param numero
	 */
	public void setNumero(String numero) 
	{
		this.numero = numero;
	}
	
	/**
	 * Obtém o código da cidade para este endereço.
	 * @return
	 */
	public String getCodigoCidade()
	{
		return codigoCidade;
	}
	
	/**
	 * Altera ou atribui o código da cidade para este endereço
	 * @param codigoCidade
	 */
	public void setCodigoCidade(String codigoCidade) 
	{
		this.codigoCidade = codigoCidade;
	}
	
	/**
	 * Retorna este endereço como String no formato de JSON.
	 * @return String
	 */
	@Deprecated
	public String toStringJSON(String nome)
	{
		String txt = "";
		txt += "\"" + nome + "\": {";
		txt += "\"logradouro\": \"" + rua + "\",";
		txt += "\"numero\": \"" + numero + "\",";
		txt += "\"bairro\": \"" + bairro + "\",";
		txt += "\"codigoCidade\": \"" + codigoCidade + "\",";
		txt += "\"descricaoCidade\": \"" + municipio + "\",";
		// Requires uf to be set; a null uf throws NullPointerException.
		txt += "\"estado\": \"" + uf.toString() + "\",";
		txt += "\"cep\": \"" + cep + "\"";
		txt += "}";
		
		return txt;
	}
	
	/**
	 * Action: SearchCEP
	 * Pesquisa o CEP do endereço através de uma consulta HTTP no site <a>viacep.com.br</a> e obtém seus resultados.
	 * O endereço do serviço vem da propriedade de sistema viacep.url.
	 * @param substituirDados
	 * Substituir os dados desta classe pelo o retorno da pesquisa obtida?
	 * @return
	 */
	public boolean buscarCEP(boolean substituirDados)
	{
		// Re-validates the stored CEP. A null CEP returns false with no dialog, and any other
		// value without exactly 8 digits shows the dialog and returns false. Past this point the
		// CEP always has 8 digits.
		if (setCep(cep) == false) 
		{
			return false;
		}

		String logradouro;
		String complemento;
		String bairro;
		String municipio;
		String uf;
		String codigoCidade;

		try 
		{
			String url = "";
			
			if (this.cep != null && !this.cep.isEmpty()) 
			{
				if (this.cep.length() == 8 || this.cep.length() == 9) // O tamanho da string do CEP pode ser 8 ou 9 caractéres
				{
					url = System.getProperty("viacep.url", "http://viacep.com.br") + "/ws/" + this.cep + "/json";
				}
				else 
				{
					JOptionPane.showMessageDialog(null, "CEP Inválido", "Erro", JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}

			if (url.isEmpty()) 
			{
				return false;
			}

			InputStream dados = new URL(url).openConnection().getInputStream();
			// Lines are trimmed and joined with no separator, so line breaks vanish but the space
			// after each colon stays. The field indexes below rely on that space.
			StringBuilder conteudo = new StringBuilder();
			try (BufferedReader b = new BufferedReader(new InputStreamReader(dados)))
			{
				b.lines().forEach(l -> 
				{
					conteudo.append(l.trim());
				});
			}
			String json = conteudo.toString();

			// An empty body or "[]" counts as not found and returns false without a dialog.
			if (!json.isEmpty() && !json.equals("[]")) 
			{
				// After braces, commas and colons are removed and quotes become line breaks, each
				// pair takes four slots. For example, "cep": "X","logradouro": "Y" splits into "",
				// cep, " ", X, "", logradouro, " ", Y. So the value of the n-th key (from 0) sits
				// at 4n+3, and an empty value keeps its slot.
				String[] dadosCep = json.replaceAll("[{},:]", "").replaceAll("\"", "\n").split("\n");

				// These indexes expect the keys in the order cep, logradouro, complemento, bairro,
				// município, UF, código da cidade. A shorter reply throws here, and the catch
				// turns that into the error dialog and false.
				logradouro = dadosCep[7];
				complemento = dadosCep[11];
				bairro = dadosCep[15];
				municipio = dadosCep[19];
				uf = dadosCep[23];
				codigoCidade = dadosCep[27];
			}
			else 
			{
				return false;
			}
		}
		catch (Exception e) 
		{
			JOptionPane.showMessageDialog(null, "Erro ao buscar o CEP: " + e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		if (substituirDados) 
		{
			this.setRua(new String(logradouro.getBytes(), Charset.forName("UTF-8")));
			this.setComplemento(complemento);
			this.setBairro(new String(bairro.getBytes(), Charset.forName("UTF-8")));
			this.setMunicipio(new String(municipio.getBytes(), Charset.forName("UTF-8")));
			// UF.valueOf runs outside the try, so a code with no matching UF constant throws to
			// the caller instead of showing the dialog.
			this.setUf(UF.valueOf(uf));
		}

		// codigoCidade is replaced even when substituirDados is false.
		this.codigoCidade = codigoCidade;
		return true;
	}
	
	@Override
	public String toString()
	{
		// Null fields print as "null"; tipoLogradouro and uf use their own toString.
		String txt = "";
		txt += "[";
		txt += this.rua + ",";
		txt += this.bairro + ",";
		txt += this.numero + ",";
		txt += this.municipio + ",";
		txt += this.cep + ",";
		txt += this.complemento + ",";
		txt += this.tipoLogradouro + ",";
		txt += this.codigoCidade + ",";
		txt += this.uf;
		txt += "]";
		
		return txt;
	}
	
	/** Método DEPRECIADO, deve ser utilizado o {@link Endereco#estaCompleto()}<br>
	 * Este endereço está completo e pode ser adicionado pela classe {@link Cliente}?
	 * (Possui todos os campos obrigatórios preenchidos).
	 * Caso a validação dê certo, um Mapa será retornado com as chaves e valores correspondentes dos atributos com valores 
	 * válidos.
	 * @return
	 */
	@Deprecated
	public Map<String, Object> getHash()
	{
		// Os atributos não são opcionais?
		if(bairro == null || cep==null || codigoCidade == null || 
			uf == null || rua == null || numero == null || tipoLogradouro == null)
		{
			// The list order is fixed, e.g. missing bairro and número gives "Bairro, Número".
			// Município and complemento are not required.
			String atributosFaltantes = "";
			atributosFaltantes += this.bairro == null? "Bairro" : "";
			atributosFaltantes += this.cep == null? 
									(atributosFaltantes.isEmpty()? "CEP" : ", CEP") : "";
			atributosFaltantes += this.uf == null? 
									(atributosFaltantes.isEmpty()? "UF" : ", UF") : "";
			atributosFaltantes += this.rua == null? 
									(atributosFaltantes.isEmpty()? "Rua" : ", Rua") : "";
			atributosFaltantes += this.codigoCidade == null? 
									(atributosFaltantes.isEmpty()? "Código da Cidade" : ", Código da Cidade") : "";
			atributosFaltantes += this.numero == null?
									(atributosFaltantes.isEmpty()? "Número" : ", Número") : "";	
			atributosFaltantes += this.tipoLogradouro == null? 
									(atributosFaltantes.isEmpty()? "Tipo do Logradouro" : ", Tipo do Logradouro") : "";
			JOptionPane.showMessageDialog(null, "Endereço incompleto! Preencha corretamente.\n"
					+ "Faltou: " + atributosFaltantes + ".", "Erro", JOptionPane.ERROR_MESSAGE);
			
			return null;
		}
		
		Map<String, Object> hash = new HashMap<String, Object>();
		hash.put("bairro", bairro);
		hash.put("cep", cep);
		hash.put("codigoCidade", codigoCidade);
		// Stores the names of uf and tipoLogradouro, not the enum constants. Complemento is added
		// only when it is non-null.
		hash.put("estado", uf.getNome());
		hash.put("logradouro", rua);
		hash.put("numero", numero);
		hash.put("tipoLogradouro", tipoLogradouro.getNome());
		if(temComplemento())
		{
			hash.put("complemento", complemento);
		}
		return hash;
	}
	
	
	/**
	 * O endereço não possui atributos nulos e atende todos os requisitos obrigatórios e está pronto para o envio?
	 * @return
	 */
	public boolean estaCompleto()
	{
		// Os atributos não são opcionais?
		if(bairro == null || cep==null || codigoCidade == null || 
			uf == null || rua == null || numero == null || tipoLogradouro == null)
		{
			// Same required fields and message as getHash; município and complemento are not
			// checked.
			String atributosFaltantes = "";
			atributosFaltantes += this.bairro == null? "Bairro" : "";
			atributosFaltantes += this.cep == null? 
									(atributosFaltantes.isEmpty()? "CEP" : ", CEP") : "";
			atributosFaltantes += this.uf == null? 
									(atributosFaltantes.isEmpty()? "UF" : ", UF") : "";
			atributosFaltantes += this.rua == null? 
									(atributosFaltantes.isEmpty()? "Rua" : ", Rua") : "";
			atributosFaltantes += this.codigoCidade == null? 
									(atributosFaltantes.isEmpty()? "Código da Cidade" : ", Código da Cidade") : "";
			atributosFaltantes += this.numero == null?
									(atributosFaltantes.isEmpty()? "Número" : ", Número") : "";	
			atributosFaltantes += this.tipoLogradouro == null? 
									(atributosFaltantes.isEmpty()? "Tipo do Logradouro" : ", Tipo do Logradouro") : "";
			JOptionPane.showMessageDialog(null, "Endereço incompleto! Preencha corretamente.\n"
					+ "Faltou: " + atributosFaltantes + ".", "Erro", JOptionPane.ERROR_MESSAGE);
			
			return false;
		}
		
		return true;
	}
	
}
