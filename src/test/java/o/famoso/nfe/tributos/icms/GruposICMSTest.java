/*
 * Tests the ICMS building blocks: the base, the poverty fund, the Simples Nacional credit, the
 * exemption with its reason, the CSOSN 101 handler and the code lists. While empty, each group's
 * getTX2 returns an error sentence, and once filled it returns key=value lines. Setters return
 * false and show one dialog when a value breaks its format. The poverty-fund group also writes the
 * lines of the base it holds.
 */
package o.famoso.nfe.tributos.icms;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import o.famoso.nfe.Dialogos;
import o.famoso.nfe.tributos.cst.csosn.CSOSN_101;
import o.famoso.nfe.tributos.extras.BaseCalculoICMS;
import o.famoso.nfe.tributos.extras.FundoCombatePobreza;
import o.famoso.nfe.tributos.extras.ModalidadeDeterminacaoICMS;
import o.famoso.nfe.tributos.extras.OrigemMercadoriaICMS;

class GruposICMSTest {

    /**
     * Splits the text into a set, so the checks do not depend on the order of a group's lines.
     */
    private static Set<String> linhas(String tx2) {
        return Set.of(tx2.split("\n"));
    }

    @Test
    void baseCalculoEFundoCombatePobreza() {
        BaseCalculoICMS base = new BaseCalculoICMS();
        // An empty base gives an error text, not an empty string.
        assertEquals("Erro: Dados da base de cálculo vazios!", base.getTX2());
        base.setModalidadeDeterminacao(ModalidadeDeterminacaoICMS.valorOperacao);
        base.setValor(1000);
        FundoCombatePobreza fcp = new FundoCombatePobreza();
        assertEquals("Erro: Dados do Fundo Combate a Pobreza estão vazios!", fcp.getTX2());
        fcp.setBaseCalculo(base);
        fcp.setPercentual(2);
        fcp.setValor(20);
        // The fund writes the base's lines too, modBC and vBC, plus its own percentual with four
        // decimals and its value with two.
        assertEquals(Set.of("modBC_N13=3", "vBC_N15=1000.00", "pFCP_N17b=2.0000", "vFCP_N17c=20.00"), linhas(fcp.getTX2()));
        // A percentual of 1000 breaks the 100,0000 format and is refused; the message names the
        // fund as FCB.
        List<String> dialogos = Dialogos.durante(() -> assertFalse(fcp.setPercentual(1000)));
        assertEquals(List.of("O percentual do FCB deve conter o formato 100,0000"), dialogos);
    }

    @Test
    void creditoSimplesNacional() {
        CreditoSimplesNacionalICMS credito = new CreditoSimplesNacionalICMS();
        assertEquals("Erro: Os campos do crédito do SN estão vazios!", credito.getTX2());
        credito.setPercentual(1.25);
        credito.setValor(12.5);
        // The percentual is written with four decimals and the value with two.
        assertEquals(Set.of("pCredSN_N29=1.2500", "vCredICMSSN_N30=12.50"), linhas(credito.getTX2()));
        // A third decimal in the value is refused with a dialog.
        List<String> dialogos = Dialogos.durante(() -> assertFalse(credito.setValor(1.234)));
        assertEquals(List.of("O valor do crédito SN deve conter no máximo 2 casas decimais!"), dialogos);
    }

    @Test
    void valorDoCreditoSNComoOsDemaisValores() {
        CreditoSimplesNacionalICMS credito = new CreditoSimplesNacionalICMS();
        // 1250.00 is accepted like other money values, with no dialog, and alone gives a single
        // line.
        assertEquals(List.of(), Dialogos.durante(() -> assertTrue(credito.setValor(1250.00))));
        assertEquals("vCredICMSSN_N30=1250.00", credito.getTX2());
    }

    @Test
    void desoneracaoComMotivo() {
        // Desoneracao_ICMS.ICMS_ST is a shared static instance, so the finally block resets its
        // value to −1 and its reason to null, keeping this state from reaching other tests.
        Desoneracao_ICMS desoneracao = Desoneracao_ICMS.ICMS_ST;
        try {
            assertEquals("Erro: Campos vazios da desoneração do ICMS_ST", desoneracao.getTX2());
            // The constructor argument picks which reason list applies; no reason is selected yet,
            // so the TX2 still reports it missing.
            MotivoDesoneracaoICMS motivo = new MotivoDesoneracaoICMS("70");
            desoneracao.setValor(15);
            desoneracao.setMotivo(motivo);
            assertEquals("Erro: O motivo da desoneração do ICMS_ST não foi selecionado!", desoneracao.getTX2());
            // getCodigo finds the code for a description in that list, here 3, which setCodigo
            // then selects.
            motivo.setCodigo(motivo.getCodigo("Uso na agropecuária"));
            assertEquals("vICMSSTDeson_N33a=15.00\nmotDesICMSST_N33b=3", desoneracao.getTX2());
            // Reason 7 exists in the list for 40 but not in the list for 70, so lookups depend on
            // the constructor argument.
            assertEquals("SUFRAMA", new MotivoDesoneracaoICMS("40").getDescricao(7));
            assertEquals(null, motivo.getDescricao(7));
        } finally {
            desoneracao.setValor(-1);
            desoneracao.setMotivo(null);
        }
    }

    @Test
    void tratadorCSOSN101() {
        CSOSN_101 csosn = new CSOSN_101();
        // An empty handler reports three errors in the order origin, rate, value.
        assertArrayEquals(new String[] {"Origem da mercadoria é obrigatória para CSOSN 101",
                "Alíquota de crédito Simples Nacional é obrigatória para CSOSN 101",
                "Valor do crédito ICMS Simples Nacional é obrigatório para CSOSN 101"}, csosn.getErrosValidacao());
        csosn = new CSOSN_101(OrigemMercadoriaICMS.NACIONAL, 2.5, 25);
        assertTrue(csosn.validar());
        // Here both the rate and the value have two decimals, unlike the credit group, which
        // writes its rate with four.
        assertEquals("orig_N11=0\nCSOSN_N12a=101\npCredSN_N29=2.50\nvCredICMSSN_N30=25.00\n", csosn.getTX2());
        // A credit rate of 101 makes validar return false.
        assertFalse(new CSOSN_101(OrigemMercadoriaICMS.NACIONAL, 101, 25).validar());
    }

    @Test
    void listasDeCodigos() {
        // getLista entries read as code - description, and the CSOSN list has ten of them.
        assertEquals("101 - Tributada pelo Simples Nacional com permissão de crédito", CSOSN.getLista()[0]);
        assertEquals(10, CSOSN.getLista().length);
        assertEquals("0 - Nacional, exceto as indicadas nos códigos 3, 4, 5 e 8", OrigemMercadoriaICMS.NACIONAL.getLista()[0]);
        // The reasons listed depend on the constructor argument; for 90 there are three, compared
        // as a set because the order is not checked.
        assertEquals(Set.of("3 - Uso na agropecuária", "9 - Outros", "12 - Órgão de fomento e desenvolvimento agropecuário"),
                Set.of(new MotivoDesoneracaoICMS("90").getLista()));
    }
}
