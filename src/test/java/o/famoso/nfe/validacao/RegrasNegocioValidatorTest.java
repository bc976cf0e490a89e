/*
 * Pins the boolean rules of RegrasNegocioValidator by calling each static check with inputs that
 * pass and inputs that fail, plus the null and formatting edge cases each rule must tolerate. No
 * state is shared between tests: each one calls the validator directly and asserts on the returned
 * flag.
 */
package o.famoso.nfe.validacao;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import o.famoso.nfe.enums.IndicadorIE;
import o.famoso.nfe.enums.IndicadorLocalDestinoOperacao;
import o.famoso.nfe.enums.IndicadorPresencaComprador;
import o.famoso.nfe.enums.ModalidadeFrete;
import o.famoso.nfe.enums.RegimeTributario;
import o.famoso.nfe.enums.TipoOperacao;

class RegrasNegocioValidatorTest {

    @Test
    void cfopSegueOTipoDeOperacao() {
        assertTrue(RegrasNegocioValidator.validarCFOPvsOperacao("1102", TipoOperacao.entrada));
        assertFalse(RegrasNegocioValidator.validarCFOPvsOperacao("5102", TipoOperacao.entrada));
        assertTrue(RegrasNegocioValidator.validarCFOPvsOperacao("6102", TipoOperacao.saida));
        assertFalse(RegrasNegocioValidator.validarCFOPvsOperacao("2102", TipoOperacao.saida));
        // The dotted form is refused here even though its digits fit saida, so this check wants
        // the bare four-digit CFOP, while CodigosFiscaisValidator.validarCFOP does accept "5.102".
        assertFalse(RegrasNegocioValidator.validarCFOPvsOperacao("5.102", TipoOperacao.saida));
    }

    @Test
    void localDeDestinoSegueAsUFs() {
        // Lowercase "sp" still counts as the same UF as "SP", so the interna comparison has to
        // ignore case.
        assertTrue(RegrasNegocioValidator.validarLocalDestinovsUF(IndicadorLocalDestinoOperacao.interna, "SP", "sp"));
        assertFalse(RegrasNegocioValidator.validarLocalDestinovsUF(IndicadorLocalDestinoOperacao.interna, "SP", "RJ"));
        assertTrue(RegrasNegocioValidator.validarLocalDestinovsUF(IndicadorLocalDestinoOperacao.interestadual, "SP", "RJ"));
        assertFalse(RegrasNegocioValidator.validarLocalDestinovsUF(IndicadorLocalDestinoOperacao.interestadual, "SP", "SP"));
        // For exterior the destination must be "EX"; a real UF such as "RJ" fails.
        assertTrue(RegrasNegocioValidator.validarLocalDestinovsUF(IndicadorLocalDestinoOperacao.exterior, "SP", "EX"));
        assertFalse(RegrasNegocioValidator.validarLocalDestinovsUF(IndicadorLocalDestinoOperacao.exterior, "SP", "RJ"));
    }

    @Test
    void indicadorIESegueAInscricao() {
        assertTrue(RegrasNegocioValidator.validarIndicadorIE(IndicadorIE.contribuinteICMS, "123456789"));
        // The word isento is not accepted as an inscription for contribuinteICMS, even in
        // lowercase, while contribuinteIsento accepts "ISENTO" and rejects digits.
        assertFalse(RegrasNegocioValidator.validarIndicadorIE(IndicadorIE.contribuinteICMS, "isento"));
        assertTrue(RegrasNegocioValidator.validarIndicadorIE(IndicadorIE.contribuinteIsento, "ISENTO"));
        assertFalse(RegrasNegocioValidator.validarIndicadorIE(IndicadorIE.contribuinteIsento, "123"));
        // A naoContribuinte passes with a blank-only inscription but fails with digits, so
        // whitespace has to count as empty.
        assertTrue(RegrasNegocioValidator.validarIndicadorIE(IndicadorIE.naoContribuinte, " "));
        assertFalse(RegrasNegocioValidator.validarIndicadorIE(IndicadorIE.naoContribuinte, "123"));
    }

    @Test
    void saidaExigePresencaDoComprador() {
        // Only saida demands a presence indicator: a null indicator fails there but passes for
        // entrada, and a null operation type is accepted instead of failing or throwing.
        assertFalse(RegrasNegocioValidator.validarPresencaComprador(null, TipoOperacao.saida));
        assertTrue(RegrasNegocioValidator.validarPresencaComprador(IndicadorPresencaComprador.OPERACAO_PRESENCIAL, TipoOperacao.saida));
        assertTrue(RegrasNegocioValidator.validarPresencaComprador(null, TipoOperacao.entrada));
        assertTrue(RegrasNegocioValidator.validarPresencaComprador(null, null));
    }

    @Test
    void demaisRegras() {
        assertTrue(RegrasNegocioValidator.validarSimplesNacional(RegimeTributario.simplesNacional, "1"));
        assertFalse(RegrasNegocioValidator.validarSimplesNacional(RegimeTributario.regimeNormal, "1"));
        assertTrue(RegrasNegocioValidator.validarSimplesNacional(RegimeTributario.regimeNormal, "3"));
        // ICMS alone passes, while ICMS together with ISSQN fails and having neither fails as
        // well.
        assertTrue(RegrasNegocioValidator.validarICMSvsISSQN(new Object(), null));
        assertFalse(RegrasNegocioValidator.validarICMSvsISSQN(new Object(), new Object()));
        assertFalse(RegrasNegocioValidator.validarICMSvsISSQN(null, null));
        // With a first value of 100.00 and a third of 0.01, a second value of 99.99 passes but
        // 99.98, one cent lower, fails, so no cent of slack is allowed.
        assertTrue(RegrasNegocioValidator.validarTotaisNFe(new BigDecimal("100.00"), new BigDecimal("99.99"), new BigDecimal("0.01")));
        assertFalse(RegrasNegocioValidator.validarTotaisNFe(new BigDecimal("100.00"), new BigDecimal("99.98"), new BigDecimal("0.01")));
        // A null third value makes the call return false instead of throwing.
        assertFalse(RegrasNegocioValidator.validarTotaisNFe(new BigDecimal("10.0"), new BigDecimal("10.01"), null));
        // POR_CONTA_EMITENTE fails with null as the second argument, SEM_FRETE fails with a
        // non-null one, and TRANSPORTE_PROPRIO_REMETENTE is accepted with null.
        assertFalse(RegrasNegocioValidator.validarModalidadeFrete(ModalidadeFrete.POR_CONTA_EMITENTE, null));
        assertFalse(RegrasNegocioValidator.validarModalidadeFrete(ModalidadeFrete.SEM_FRETE, new Object()));
        assertTrue(RegrasNegocioValidator.validarModalidadeFrete(ModalidadeFrete.TRANSPORTE_PROPRIO_REMETENTE, null));
    }
}
