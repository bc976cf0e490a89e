/*
 * Checks Pagamento's TX2 block, which opens with INCLUIRPARTE=YA and closes with SALVARPARTE=YA,
 * and the limits on the payment value. Between those markers come the payment-form code, an
 * optional description and the value.
 */
package o.famoso.nfe.pagamento;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import o.famoso.nfe.Dialogos;

class PagamentoTest {

    @Test
    void tx2TrazOCodigoDaFormaEADescricaoSoParaOutros() {
        Pagamento dinheiro = new Pagamento();
        dinheiro.setFormaPagamento(FormaPagamento.DINHEIRO);
        dinheiro.setValorPagamento(100.5);
        dinheiro.setDescricaoFormaPagamento("Ignorada");
        // For cash the code 01 is written and the description is dropped; the value uses Java's
        // plain double text, 100.5, not a fixed number of decimals.
        assertEquals("INCLUIRPARTE=YA\ntPag_YA02=01\nvPag_YA03=100.5\nSALVARPARTE=YA", dinheiro.getTX2());

        Pagamento outros = new Pagamento();
        outros.setFormaPagamento(FormaPagamento.OUTROS);
        outros.setValorPagamento(10);
        outros.setDescricaoFormaPagamento("Permuta");
        // OUTROS (code 99) writes the free description as xPag_YA02a, between the form and the
        // value.
        assertEquals("INCLUIRPARTE=YA\ntPag_YA02=99\nxPag_YA02a=Permuta\nvPag_YA03=10.0\nSALVARPARTE=YA",
                outros.getTX2());
    }

    @Test
    void valorAcimaDeDezMilhoesEAceito() {
        Pagamento pagamento = new Pagamento();
        // A value with eight integer digits passes with no dialog and is still printed as plain
        // double text, 12345678.9.
        List<String> dialogos = Dialogos.durante(() -> assertTrue(pagamento.setValorPagamento(12345678.90)));
        assertEquals(List.of(), dialogos);
        assertEquals(12345678.90, pagamento.getValorPagamento());
        pagamento.setFormaPagamento(FormaPagamento.DINHEIRO);
        assertEquals("INCLUIRPARTE=YA\ntPag_YA02=01\nvPag_YA03=12345678.9\nSALVARPARTE=YA", pagamento.getTX2());
        // A third decimal place is refused with false and one dialog naming the two-decimal limit.
        dialogos = Dialogos.durante(() -> assertFalse(pagamento.setValorPagamento(1.234)));
        assertEquals(List.of("O valor do pagamento deve conter no máximo 2 casas decimais!"), dialogos);
    }
}
