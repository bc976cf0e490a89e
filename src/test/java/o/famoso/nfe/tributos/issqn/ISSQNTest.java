/*
 * Checks ISSQN's tax and net amounts, their floor at zero, and its TX2.
 */
package o.famoso.nfe.tributos.issqn;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ISSQNTest {

    @Test
    void valorDoImpostoELiquido() {
        ISSQN issqn = new ISSQN();
        issqn.setBaseCalculo(1000);
        issqn.setAliquota(5);
        issqn.setValorDeducao(100);
        issqn.setValorDescontoIncondicionado(50);
        issqn.setValorOutrasRetencoes(20);
        // The tax is (1000 − 100 − 50) × 5% = 42.5, and the net is 1000 − 100 − 50 − 20 = 830.
        assertEquals(42.5, issqn.calcularValor(), 1e-9);
        assertEquals(830.0, issqn.calcularValorLiquido(), 1e-9);
        // A conditional discount of 2000 takes the base below zero, and both results come out as 0
        // rather than negative.
        issqn.setValorDescontoCondicionado(2000);
        assertEquals(0.0, issqn.calcularValor());
        assertEquals(0.0, issqn.calcularValorLiquido());
    }

    @Test
    void tx2() {
        // The constructor takes the base, rate, value, municipality code and service-list item, in
        // that order, as the TX2 shows.
        ISSQN issqn = new ISSQN(1000, 5, 50, "3550308", "01.07");
        issqn.setValorISSRetido(50);
        issqn.setIndicadorExigibilidade("1");
        assertEquals("vBC_U02=1000.00\nvAliq_U03=5.0000\nvISSQN_U04=50.00\ncMunFG_U05=3550308\ncListServ_U06=01.07"
                + "\nvISSRet_U11=50.00\nindISS_U12=1", issqn.getTX2());
        // An empty ISSQN lists its five missing fields in one error text.
        assertEquals("Erro, falta preencher:\nBase de Cálculo, Alíquota, Valor, Município Fato Gerador, Código Lista Serviços",
                new ISSQN().getTX2());
    }
}
