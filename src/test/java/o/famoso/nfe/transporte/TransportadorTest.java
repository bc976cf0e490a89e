/*
 * Checks the carrier's TX2, which lists only the fields that were set, joined by newlines with
 * none at the end, and the rule that a state registration needs a UF.
 */
package o.famoso.nfe.transporte;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import o.famoso.nfe.Dialogos;
import o.famoso.nfe.enums.UF;

class TransportadorTest {

    @Test
    void tx2EscreveSoOsCamposPresentes() {
        Transportador soDocumento = new Transportador();
        // The masked CPF is written with digits only, under CPF_X05.
        soDocumento.setDocumento("123.456.789-01");
        assertEquals("CPF_X05=12345678901", soDocumento.getTX2());

        Transportador soNome = new Transportador();
        soNome.setNome("TRANSPORTES SA");
        soNome.setMunicipio("Campinas");
        assertEquals("xNome_X06=TRANSPORTES SA\nxMun_X09=Campinas", soNome.getTX2());
    }

    @Test
    void inscricaoIsentaEAceitaEExigeUF() {
        Transportador transportador = new Transportador();
        transportador.setNome("TRANSPORTES SA");
        // The word Isento is accepted as a state registration without any dialog, and is later
        // written in upper case as ISENTO.
        List<String> dialogos = Dialogos.durante(() -> assertTrue(transportador.setInscricaoEstadual("Isento")));
        assertEquals(List.of(), dialogos);

        // With a registration but no UF, getTX2 returns null and shows one dialog asking for the
        // UF.
        dialogos = Dialogos.durante(() -> assertEquals(null, transportador.getTX2()));
        assertEquals(List.of("Como a Inscrição Estadual do transportador foi informada, é necessário informar a UF."), dialogos);

        transportador.setUF(UF.MG);
        assertEquals("xNome_X06=TRANSPORTES SA\nIE_X07=ISENTO\nUF_X10=MG", transportador.getTX2());
    }
}
