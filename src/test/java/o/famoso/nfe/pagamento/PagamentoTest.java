package o.famoso.nfe.pagamento;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PagamentoTest {

    @Test
    void tx2TrazOCodigoDaFormaEADescricaoSoParaOutros() {
        Pagamento dinheiro = new Pagamento();
        dinheiro.setFormaPagamento(FormaPagamento.DINHEIRO);
        dinheiro.setValorPagamento(100.5);
        dinheiro.setDescricaoFormaPagamento("Ignorada");
        assertEquals("INCLUIRPARTE=YA\ntPag_YA02=01\nvPag_YA03=100.5\nSALVARPARTE=YA", dinheiro.getTX2());

        Pagamento outros = new Pagamento();
        outros.setFormaPagamento(FormaPagamento.OUTROS);
        outros.setValorPagamento(10);
        outros.setDescricaoFormaPagamento("Permuta");
        assertEquals("INCLUIRPARTE=YA\ntPag_YA02=99\nxPag_YA02a=Permuta\nvPag_YA03=10.0\nSALVARPARTE=YA",
                outros.getTX2());
    }
}
