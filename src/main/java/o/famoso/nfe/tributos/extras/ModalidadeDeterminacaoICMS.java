package o.famoso.nfe.tributos.extras;

public enum ModalidadeDeterminacaoICMS {
	/**
	 * The codigo is the digit written as modBC_N13.
	 */
	margemValorAgregado(0), pauta(1), precoTabeladoMaximo(2), valorOperacao(3);
	
	private final int codigo;
	
	private ModalidadeDeterminacaoICMS(int codigo) {
		this.codigo = codigo;
	}
	
	public int getCodigo() {
		return codigo;
	}
}
