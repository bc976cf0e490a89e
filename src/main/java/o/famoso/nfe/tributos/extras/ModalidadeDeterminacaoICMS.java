package o.famoso.nfe.tributos.extras;

public enum ModalidadeDeterminacaoICMS {
	/**
	 * The codigo is the digit written as modBC_N13.
	 */
	margemValorAgregado("Margem Valor Agregado (%)",0),
	pauta("Pauta (Valor)",1),
	precoTabeladoMaximo("Preço Tabelado Máx. (valor)",2),
	valorOperacao("Valor da operação",3);
	
	private final String nome;
	private final int codigo;
	
	private ModalidadeDeterminacaoICMS(String nome, int codigo) {
		this.nome = nome;
		this.codigo = codigo;
	}
	
	public String getNome() {
		return nome;
	}
	
	public int getCodigo() {
		return codigo;
	}
}
