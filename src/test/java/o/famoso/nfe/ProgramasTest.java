package o.famoso.nfe;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class ProgramasTest {

    @Test
    void mainTerminaSemErro() {
        List<String> dialogos = Dialogos.durante(() -> Main.main(new String[0]));
        assertEquals(List.of(), dialogos);
    }
}
