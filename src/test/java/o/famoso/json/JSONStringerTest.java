/*
 * Checks that the stringer yields null while its outer object is still open, and yields compact
 * JSON with keys in insertion order once that object is closed.
 */
package o.famoso.json;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class JSONStringerTest {

    @Test
    void devolveOTextoSoQuandoCompleto() {
        JSONStringer stringer = new JSONStringer();
        stringer.object().key("cep").value("01310100").key("itens").array().value(1).value(true).endArray();
        // The array is closed but the object is not, so no text exists yet.
        assertNull(stringer.toString());
        stringer.endObject();
        assertEquals("{\"cep\":\"01310100\",\"itens\":[1,true]}", stringer.toString());
    }
}
