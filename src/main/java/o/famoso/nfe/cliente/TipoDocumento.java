package o.famoso.nfe.cliente;

/**
 * Enumeração para determinar se o principal documento do cliente é o CPF (Cadastro Pessoa Física - Pessoa Física) ou
 * o CNPJ (Cadastro Nacional da Pessoa Jurídica - Pessoa Jurídica)
 *
 */
public enum TipoDocumento
{
	/**
	 * Cadastro Nacional da Pessoa Jurídica - Pessoa Jurídica
	 */
	CNPJ,
	/**
	 * Cadastro Pessoa Física - Pessoa Física
	 */
	CPF;
}
