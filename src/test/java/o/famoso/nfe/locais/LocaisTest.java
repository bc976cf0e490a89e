/*
 * Checks the TX2 text of the delivery and pickup locations, both built from the same sample
 * address. Masks are stripped from the CNPJ, CPF, CEP and state registration, so only digits are
 * written. The document's length picks the CNPJ or CPF tag, and each block uses its own group
 * letter, G for delivery and F for pickup. Dialogos.durante returns the messages shown while its
 * lambda runs, so failed validations are checked by their text.
 */
package o.famoso.nfe.locais;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

import o.famoso.nfe.Dialogos;
import o.famoso.nfe.cliente.Endereco;
import o.famoso.nfe.enums.UF;

class LocaisTest {

    /**
     * Builds a new address on every call, so a test can change it, as the pickup test does with
     * the complement, without touching the others.
     */
    private static Endereco endereco() {
        Endereco endereco = new Endereco();
        endereco.setCep("30130-010");
        endereco.setRua("Avenida Afonso Pena");
        endereco.setNumero("1500");
        endereco.setBairro("Centro");
        endereco.setMunicipio("Belo Horizonte");
        endereco.setCodigoCidade("3106200");
        endereco.setUf(UF.MG);
        return endereco;
    }

    @Test
    void localEntregaTX2() {
        LocalEntrega entrega = new LocalEntrega();
        entrega.setDocumento("12.345.678/0001-99");
        entrega.setNome("DEPOSITO BH");
        entrega.setEndereco(endereco());
        // A ten-digit phone with no DDD set makes getTX2 return null and show exactly one dialog,
        // asking for the DDD.
        entrega.setTelefone("3133334444");
        List<String> dialogos = Dialogos.durante(() -> assertNull(entrega.getTX2()));
        assertEquals(List.of("Insira o DDD do telefone do local de entrega!"), dialogos);

        // After the number is split into DDD 31 and an eight-digit phone, the output joins them
        // back as fone_G13=3133334444.
        entrega.setTelefone("33334444");
        entrega.setDDD("31");
        entrega.setEmail("deposito@bh.example");
        entrega.setInscricaoEstadual("062.307.904/0081");
        // The block has no trailing newline, and there is no xCpl line because this address has no
        // complement.
        assertEquals("CNPJ_G02=12345678000199\nxNome_G02b=DEPOSITO BH\nxLgr_G03=Avenida Afonso Pena\nnro_G04=1500"
                + "\nxBairro_G06=Centro\ncMun_G07=3106200\nxMun_G08=Belo Horizonte\nUF_G09=MG\nCEP_G10=30130010"
                + "\nfone_G13=3133334444\nemail_G14=deposito@bh.example\nIE_G15=0623079040081", entrega.getTX2());
    }

    @Test
    void localRetiradaTX2() {
        LocalRetirada retirada = new LocalRetirada();
        retirada.setDocumento("529.982.247-25");
        retirada.setNome("JOSE");
        Endereco endereco = endereco();
        endereco.setComplemento("Loja 2");
        retirada.setEndereco(endereco);
        // The CPF document yields CPF_F02a instead of a CNPJ tag, and the complement set on the
        // address appears as xCpl_F05.
        assertEquals("CPF_F02a=52998224725\nxNome_F02b=JOSE\nxLgr_F03=Avenida Afonso Pena\nnro_F04=1500"
                + "\nxCpl_F05=Loja 2\nxBairro_F06=Centro\ncMun_F07=3106200\nxMun_F08=Belo Horizonte\nUF_F09=MG"
                + "\nCEP_F10=30130010", retirada.getTX2());
    }

    @Test
    void errosDaRetiradaNomeiamARetirada() {
        LocalRetirada retirada = new LocalRetirada();
        // A one-character DDD is refused with false, and the message names the pickup location
        // rather than the delivery.
        List<String> dialogos = Dialogos.durante(() -> assertFalse(retirada.setDDD("1")));
        assertEquals(List.of("O DDD do responsável no local da retirada deve conter 2 caracteres!"), dialogos);
    }
}
