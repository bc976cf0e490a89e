/*
 * Checks each kind of referenced document: the TX2 fields it writes under
 * IncluirParte/SalvarParte=NREF, how its input is normalized, and its refusal dialog when
 * incomplete.
 */
package o.famoso.nfe.documentosReferenciados;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

import o.famoso.nfe.Dialogos;

class DocumentosReferenciadosTest {

    /**
     * A 44-digit access key.
     */
    private static final String CHAVE = "35241212345678000199550010000001231000001234";

    @Test
    void nfePelaChave() {
        DocRefNFe nfe = new DocRefNFe();
        // A reference with no key yields null.
        assertNull(nfe.getTX2());
        // Spaces in the key are dropped, giving the same 44 digits.
        nfe.setChaveAcesso("3524 1212 3456 7800 0199 5500 1000 0001 2310 0000 1234");
        assertEquals("IncluirParte=NREF\nrefNFe_BA02=" + CHAVE + "\nNFeSig_BA02a="
                + "00000000000000000000000000000000000000000000\nSalvarParte=NREF", nfe.getTX2());
    }

    @Test
    void nfeModelo1() {
        DocRefNFe11A2 nf = new DocRefNFe11A2();
        nf.setCodigoUFEmitente("35");
        // "24/12" is stored as "2412".
        nf.setAnoMesEmissao("24/12");
        // CNPJ punctuation is stripped.
        nf.setCnpjEmitente("12.345.678/0001-99");
        nf.setModeloDocumento("01");
        nf.setSerieDocumento("1");
        nf.setNumeroDocumento("000123");
        assertEquals("IncluirParte=NREF\ncUF_BA04=35\nAAMM_BA05=2412\nCNPJ_BA06=12345678000199\nmod_BA07=01"
                + "\nserie_BA08=1\nnNF_BA09=000123\nSalvarParte=NREF", nf.getTX2());
    }

    @Test
    void nfeProdutorRuralComCPF() {
        DocRefNFeProdutorRural nf = new DocRefNFeProdutorRural();
        nf.setCodigoUFEmitente("31");
        nf.setAnoMesEmissao("2411");
        // A CPF document is written under CPF_BA14 instead of a CNPJ tag.
        nf.setDocumentoEmitente("529.982.247-25");
        // The state registration is uppercased to ISENTO.
        nf.setIEEmitente("isento");
        nf.setModeloDocumento("04");
        nf.setSerieDocumento("2");
        nf.setNumeroDocumento("77");
        assertEquals("IncluirParte=NREF\ncUF_BA11=31\nAAMM_BA12=2411\nCPF_BA14=52998224725\nIE_BA15=ISENTO\nmod_BA16=04"
                + "\nserie_BA17=2\nnNF_BA18=77\nSalvarParte=NREF", nf.getTX2());
    }

    @Test
    void nfeProdutorRuralIncompleta() {
        DocRefNFeProdutorRural nf = new DocRefNFeProdutorRural();
        // An empty producer reference yields null and one dialog.
        List<String> dialogos = Dialogos.durante(() -> assertNull(nf.getTX2()));
        assertEquals(List.of("As informações da NF-e de Produtor Rural referenciada estão incompletas!"), dialogos);
    }

    @Test
    void cte() {
        DocRefCTe cte = new DocRefCTe();
        cte.setChaveAcesso(CHAVE);
        assertEquals("IncluirParte=NREF\nrefCTe_BA19=" + CHAVE + "\nSalvarParte=NREF", cte.getTX2());
    }

    @Test
    void cupomFiscalEOQueFalta() {
        DocRefCupomFiscal cupom = new DocRefCupomFiscal();
        cupom.setModeloDocumento(ModeloDocumentoFiscal.CUPOM_FISCAL_ECF);
        List<String> dialogos = Dialogos.durante(() -> assertNull(cupom.getTX2()));
        // The message names only the fields still missing, since the model was already set.
        assertEquals(List.of("O CF-e referenciado está incompleto!\nFalta: Número da ordem Sequencial do ECF (PDV), "
                + "Contador de Ordem de Operação (COO)."), dialogos);

        cupom.setOrdemSequencial("001");
        cupom.setContadorOrdemOperacao("000456");
        // The model enum is written through its code in mod_BA21.
        assertEquals("IncluirParte=NREF\nmod_BA21=2D\nnECF_BA22=001\nnCOO_BA23=000456\nSalvarParte=NREF", cupom.getTX2());
    }
}
