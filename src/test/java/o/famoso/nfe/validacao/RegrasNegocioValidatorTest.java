package o.famoso.nfe.validacao;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import o.famoso.nfe.enums.IndicadorIE;
import o.famoso.nfe.enums.IndicadorLocalDestinoOperacao;
import o.famoso.nfe.enums.TipoOperacao;

class RegrasNegocioValidatorTest {

    @Test
    void cfopSegueOTipoDeOperacao() {
        assertTrue(RegrasNegocioValidator.validarCFOPvsOperacao("1102", TipoOperacao.entrada));
        assertFalse(RegrasNegocioValidator.validarCFOPvsOperacao("5102", TipoOperacao.entrada));
        assertTrue(RegrasNegocioValidator.validarCFOPvsOperacao("6102", TipoOperacao.saida));
        assertFalse(RegrasNegocioValidator.validarCFOPvsOperacao("2102", TipoOperacao.saida));
        assertFalse(RegrasNegocioValidator.validarCFOPvsOperacao("5.102", TipoOperacao.saida));
    }

    @Test
    void localDeDestinoSegueAsUFs() {
        assertTrue(RegrasNegocioValidator.validarLocalDestinovsUF(IndicadorLocalDestinoOperacao.interna, "SP", "sp"));
        assertFalse(RegrasNegocioValidator.validarLocalDestinovsUF(IndicadorLocalDestinoOperacao.interna, "SP", "RJ"));
        assertTrue(RegrasNegocioValidator.validarLocalDestinovsUF(IndicadorLocalDestinoOperacao.interestadual, "SP", "RJ"));
        assertFalse(RegrasNegocioValidator.validarLocalDestinovsUF(IndicadorLocalDestinoOperacao.interestadual, "SP", "SP"));
        assertTrue(RegrasNegocioValidator.validarLocalDestinovsUF(IndicadorLocalDestinoOperacao.exterior, "SP", "EX"));
        assertFalse(RegrasNegocioValidator.validarLocalDestinovsUF(IndicadorLocalDestinoOperacao.exterior, "SP", "RJ"));
    }

    @Test
    void indicadorIESegueAInscricao() {
        assertTrue(RegrasNegocioValidator.validarIndicadorIE(IndicadorIE.contribuinteICMS, "123456789"));
        assertFalse(RegrasNegocioValidator.validarIndicadorIE(IndicadorIE.contribuinteICMS, "isento"));
        assertTrue(RegrasNegocioValidator.validarIndicadorIE(IndicadorIE.contribuinteIsento, "ISENTO"));
        assertFalse(RegrasNegocioValidator.validarIndicadorIE(IndicadorIE.contribuinteIsento, "123"));
        assertTrue(RegrasNegocioValidator.validarIndicadorIE(IndicadorIE.naoContribuinte, " "));
        assertFalse(RegrasNegocioValidator.validarIndicadorIE(IndicadorIE.naoContribuinte, "123"));
    }
}
