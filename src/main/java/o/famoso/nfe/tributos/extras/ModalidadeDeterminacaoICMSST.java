package o.famoso.nfe.tributos.extras;

public enum ModalidadeDeterminacaoICMSST {
	/**
	 * The codigo is the digit written as modBCST_N18.
	 */
	precoTabeladoOuMaximoSugerido(0), listaNegativa(1), listaPositiva(2), listaNeutra(3),
	margemValorAgregado(4), pauta(5), valorOperacao(6);
	
	private final int codigo;
	
	private ModalidadeDeterminacaoICMSST(int codigo) {
		this.codigo = codigo;
	}
	
	public int getCodigo() {
		return codigo;
	}
}
