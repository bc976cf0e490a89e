/*
 * Checks the standalone CPF, CNPJ, CEP and fiscal-code validators with paired valid and invalid
 * inputs, and checks the formatters that add punctuation to bare digits.
 */
package o.famoso.nfe.validacao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ValidadoresTest {

    @Test
    void cpfCnpjECep() {
        assertTrue(CPFValidator.validar("529.982.247-25"));
        // Changing only the last digit makes the CPF fail, and the all-zero CPF is rejected as
        // well.
        assertFalse(CPFValidator.validar("529.982.247-24"));
        assertFalse(CPFValidator.validar("000.000.000-00"));
        assertEquals("529.982.247-25", CPFValidator.formatar("52998224725"));
        assertTrue(CNPJValidator.validar("11.222.333/0001-81"));
        assertFalse(CNPJValidator.validar("11.222.333/0001-80"));
        // Thirteen digits, one short of a CNPJ, fail.
        assertFalse(CNPJValidator.validar("1122233300018"));
        assertEquals("11.222.333/0001-81", CNPJValidator.formatar("11222333000181"));
        assertTrue(CEPValidator.validar("01310-100"));
        assertFalse(CEPValidator.validar("00000-000"));
        // Seven digits fail, and the all-zero CEP is rejected even though it is well formed.
        assertFalse(CEPValidator.validar("0131010"));
        assertEquals("01310-100", CEPValidator.formatar("01310100"));
    }

    @Test
    void codigosFiscais() {
        // The dotted NCM with eight digits passes, while six bare digits fail.
        assertTrue(CodigosFiscaisValidator.validarNCM("8471.30.12"));
        assertFalse(CodigosFiscaisValidator.validarNCM("847130"));
        assertTrue(CodigosFiscaisValidator.validarCFOP("5.102"));
        assertFalse(CodigosFiscaisValidator.validarCFOP("8102"));
        assertTrue(CodigosFiscaisValidator.validarCodigoIBGE("3550308"));
        assertFalse(CodigosFiscaisValidator.validarCodigoIBGE("355030"));
        // The 13-digit barcode fails once its last digit changes, the 8-digit one also passes, and
        // 10 digits fail.
        assertTrue(CodigosFiscaisValidator.validarCodigoBarras("7891000315507"));
        assertFalse(CodigosFiscaisValidator.validarCodigoBarras("7891000315508"));
        assertTrue(CodigosFiscaisValidator.validarCodigoBarras("12345670"));
        assertFalse(CodigosFiscaisValidator.validarCodigoBarras("1234567890"));
        // CST needs more than one digit, and CSOSN fails with two digits.
        assertTrue(CodigosFiscaisValidator.validarCST("060"));
        assertFalse(CodigosFiscaisValidator.validarCST("1"));
        assertTrue(CodigosFiscaisValidator.validarCSOSN("102"));
        assertFalse(CodigosFiscaisValidator.validarCSOSN("10"));
    }
}
