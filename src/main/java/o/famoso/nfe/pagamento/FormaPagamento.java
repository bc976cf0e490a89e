package o.famoso.nfe.pagamento;

public enum FormaPagamento {
	/**
	 * The codigo is the two-digit text written as tPag_YA02; "99" (outros) also takes xPag_YA02a.
	 */
	DINHEIRO("Dinheiro","01"),
	CHEQUE("Cheque","02"),
	CARTAO_CREDITO("Cartão de Crédito","03"),
	CARTAO_DEBITO("Cartão de Débito","04"),
	CREDITO_LOJA("Crédito Loja","05"),
	VALE_ALIMENTACAO("Vale Alimentação","10"),
	VALE_REFEICAO("Vale Refeição","11"),
	VALE_PRESENTE("Vale Presente","12"),
	VALE_COMBUSTIVEL("Vale Combustível","13"),
	BOLETO_BANCARIO("Boleto Bancário","15"),
	DEPOSITO_BANCARIO("Depósito Bancário","16"),
	PIX("Pagamento Instantâneo (PIX)","17"),
	TRANSFERENCIA_BANCARIA("Transferência bancária, Carteira Digital","18"),
	PROGRAMA_FIDELIDADE("Programa de fidelidade, Cashback, Crédito Virtual","19"),
	SEM_PAGAMENTO("Sem pagamento","90"),
	OUTROS("Outros","99");
	
	private final String nome;
	private final String codigo;
	
	private FormaPagamento(String nome, String codigo) {
		this.nome = nome;
		this.codigo = codigo;
	}
	
	public String getNome() {
		return nome;
	}
	
	public String getCodigo() {
		return codigo;
	}
}
