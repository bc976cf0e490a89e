package o.famoso.nfe.tributos.extras;

public enum ModalidadeDeterminacaoICMSST {
	/**
	 * The codigo is the digit written as modBCST_N18.
	 */
	precoTabeladoOuMaximoSugerido("Preço tabelado ou máximo sugerido",0),
	listaNegativa("Lista Negativa (valor)",1),
	listaPositiva("Lista Positiva (valor)",2),
	listaNeutra("Lista Neutra (valor)",3),
	margemValorAgregado("Margem Valor Agregado (%)",4),
	pauta("Pauta (valor)",5),
	valorOperacao("Valor da Operação",6);
	
	private final String nome;
	private final int codigo;
	
	private ModalidadeDeterminacaoICMSST(String nome, int codigo) {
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
