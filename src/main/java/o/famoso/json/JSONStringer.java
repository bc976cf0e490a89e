package o.famoso.json;

import java.io.StringWriter;

import org.json.JSONWriter;

/**
 * JSONStringer extends JSONWriter to produce a string containing
 * a single JSON text.
 */
public class JSONStringer extends JSONWriter {

    /**
     * Make a fresh JSONStringer object.
     */
    public JSONStringer() {
        // Output is buffered in memory, so the writer's toString can later hand back the whole
        // text.
        super(new StringWriter());
    }

    /**
     * Return the JSON text. This method is used to obtain the product of the
     * JSONStringer instance. It will return <tt>null</tt> unless the writer
     * is in the done ('d') mode.
     *
     * @return The JSON text.
     */
    public String toString() {
        // Any mode other than 'd' yields null, including a text that was begun but not closed.
        return this.mode == 'd'
            ? this.writer.toString()
            : null;
    }
}
