/*
 * Checks Fatura's TX2 and its derived net value, and the refusals for missing data, too many
 * decimals and a discount above the original value.
 */
package o.famoso.nfe.cobranca;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

import o.famoso.nfe.Dialogos;

class FaturaTest {

    @Test
    void tx2ComValorLiquido() {
        Fatura fatura = new Fatura();
        fatura.setNumeroFatura(12);
        fatura.setValorOriginalFatura(100);
        // With no discount, vDesc_Y05 is omitted and the net value equals the original.
        assertEquals("nFat_Y03=12\nvOrig_Y04=100.0\nvLiq_Y06=100.0", fatura.getTX2());
        fatura.setValorDesconto(10.25);
        // 100 - 10.25 = 89.75.
        assertEquals(89.75, fatura.getValorLiquido());
        assertEquals("nFat_Y03=12\nvOrig_Y04=100.0\nvDesc_Y05=10.25\nvLiq_Y06=89.75", fatura.getTX2());
    }

    @Test
    void valoresRecusados() {
        Fatura fatura = new Fatura();
        List<String> dialogos = Dialogos.durante(() -> {
            assertNull(fatura.getTX2());
            // Three decimal places are refused.
            assertFalse(fatura.setValorOriginalFatura(10.555));
            fatura.setValorOriginalFatura(10);
            // A discount of 10.01 exceeds the original 10, so it is refused.
            assertFalse(fatura.setValorDesconto(10.01));
        });
        assertEquals(List.of("Os dados da fatura precisa conter no mínimo o número e o valor original.",
                "O valor original da fatura deve conter no máximo 2 casas decimais!",
                "O valor do desconto deve ser menor ou igual ao valor da fatura!"), dialogos);
    }
}
