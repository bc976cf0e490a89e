package o.famoso.nfe.cliente;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import o.famoso.nfe.enums.TipoLogradouro;

class EnderecoTest {

    @Test
    void ruaDefineOTipoDoLogradouro() {
        Endereco endereco = new Endereco();
        endereco.setRua("Av. Brasil");
        assertEquals(TipoLogradouro.AVENIDA, endereco.getTipoLogradouro());
        endereco.setRua("Travessa Sem Tipo Conhecido");
        endereco.setRua("Xyz Sem Tipo");
        assertEquals(TipoLogradouro.TRAVESSA, endereco.getTipoLogradouro());
    }
}
