package o.famoso.nfe;

import java.util.Locale;
import java.util.function.Supplier;

/**
 * Test helper: runs an action with pt-BR as the JVM's default locale, whose decimal separator is a
 * comma, and puts the previous default back afterwards.
 */
public final class LocaleBrasileiro {

    private LocaleBrasileiro() {
    }

    public static <T> T durante(Supplier<T> acao) {
        Locale anterior = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("pt-BR"));
        try {
            return acao.get();
        } finally {
            Locale.setDefault(anterior);
        }
    }
}
