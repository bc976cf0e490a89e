/*
 * Checks the Utils helpers: city lookup against an IBGE service started by the test, the
 * digit-count check on doubles, CPF and CNPJ check digits, formatting of documents and phones, the
 * email check, padding, digit extraction and fixed-decimal formatting.
 */
package o.famoso.nfe.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.Map;

import org.junit.jupiter.api.Test;

import o.famoso.nfe.Servicos;
import o.famoso.nfe.enums.UF;

class UtilsTest {

    @Test
    void getCidadesTrazOsMunicipiosDaUF() throws IOException {
        // The ibge.url property is set to the address returned by Servicos.iniciar before
        // getCidades runs; a UF with no cities gives an empty map, not null.
        System.setProperty("ibge.url", Servicos.iniciar("ServicoIBGE"));
        assertEquals(Map.of("São Paulo", 3550308, "Sumaré", 3552205, "Campinas", 3509502), Utils.getCidades(UF.SP));
        assertEquals(Map.of(), Utils.getCidades(UF.AC));
    }

    @Test
    void doublePadraoContaDigitosNaFormaDecimal() {
        // The arguments are the value, the maximum integer digits and the maximum decimals.
        // 12345678 has 8 integer digits, and 1234567890123.45 has 13 with 2 decimals, so both
        // pass; 14 integer digits or 1.234 fail. Digits are counted on the decimal form, so 0.0001
        // counts 4 decimals and 0.00001 counts 5.
        assertTrue(Utils.doublePadrao(12345678.0, 13, 2));
        assertTrue(Utils.doublePadrao(1234567890123.45, 13, 2));
        assertFalse(Utils.doublePadrao(12345678901234.0, 13, 2));
        assertFalse(Utils.doublePadrao(1.234, 13, 2));
        assertTrue(Utils.doublePadrao(0.0001, 1, 4));
        assertFalse(Utils.doublePadrao(0.00001, 1, 4));
    }

    @Test
    void documentosTelefoneEmailEPreenchimento() {
        // 52998224725 has valid check digits, changing the last digit makes it fail, and all-equal
        // digits are rejected even though they satisfy the check-digit formula.
        assertTrue(Utils.validarCPF("52998224725"));
        assertFalse(Utils.validarCPF("52998224726"));
        assertFalse(Utils.validarCPF("11111111111"));
        assertTrue(Utils.validarCNPJ("11222333000181"));
        assertFalse(Utils.validarCNPJ("11222333000182"));
        assertEquals("529.982.247-25", Utils.formatarCPF("52998224725"));
        assertEquals("11.222.333/0001-81", Utils.formatarCNPJ("11222333000181"));
        // Ten digits are formatted as a landline and eleven as a mobile, while other lengths come
        // back unchanged.
        assertEquals("(11) 3333-4444", Utils.formatarTelefone("1133334444"));
        assertEquals("(11) 99999-8888", Utils.formatarTelefone("11999998888"));
        assertEquals("123456789", Utils.formatarTelefone("123456789"));
        assertTrue(Utils.emailValido("nome.sobrenome@empresa.com.br"));
        assertFalse(Utils.emailValido("nome@empresa"));
        // With true, 42 is padded at the left with zeros up to 5 characters; a longer text is cut
        // to the length, so abc becomes ab.
        assertEquals("00042", Utils.completeSpace("42", 5, true, "0"));
        assertEquals("ab", Utils.completeSpace("abc", 2, false, " "));
        // Keeps the digits and the dot but drops the currency sign, the space and the comma, so R$
        // 1.234,56 becomes 1.23456.
        assertEquals("1.23456", Utils.apenasNumeros("R$ 1.234,56"));
    }

    @Test
    void formatDecimais() {
        // Takes a double or a string; a string with a comma is read as a decimal, zero decimals
        // cuts 2.9 to 2, and non-numeric text throws IllegalArgumentException.
        assertEquals("10.50", Utils.formatDecimais(10.5, 2));
        assertEquals("1.5000", Utils.formatDecimais("1,5", 4));
        assertEquals("2", Utils.formatDecimais(2.9, 0));
        assertThrows(IllegalArgumentException.class, () -> Utils.formatDecimais("abc", 2));
    }

    @Test
    void formatDecimaisSemCasasUsaAFormaDecimal() {
        // With zero decimals, large values are written without exponent form and cut rather than
        // rounded, and a tiny value gives 0.
        assertEquals("12345678", Utils.formatDecimais(12345678.9, 0));
        assertEquals("15000000", Utils.formatDecimais(15000000.0, 0));
        assertEquals("0", Utils.formatDecimais(0.0001, 0));
    }
}
