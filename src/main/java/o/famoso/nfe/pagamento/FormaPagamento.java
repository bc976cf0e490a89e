package o.famoso.nfe.pagamento;

public enum FormaPagamento {
	/**
	 * The codigo is the two-digit text written as tPag_YA02; "99" (outros) also takes xPag_YA02a.
	 */
	DINHEIRO("01"), CHEQUE("02"), CARTAO_CREDITO("03"), CARTAO_DEBITO("04"), CREDITO_LOJA("05"),
	VALE_ALIMENTACAO("10"), VALE_REFEICAO("11"), VALE_PRESENTE("12"), VALE_COMBUSTIVEL("13"),
	BOLETO_BANCARIO("15"), DEPOSITO_BANCARIO("16"), PIX("17"), TRANSFERENCIA_BANCARIA("18"),
	PROGRAMA_FIDELIDADE("19"), SEM_PAGAMENTO("90"), OUTROS("99");
	
	private final String codigo;
	
	private FormaPagamento(String codigo) {
		this.codigo = codigo;
	}
	
	public String getCodigo() {
		return codigo;
	}
}
