/*
 * Test helper that runs an action on the Swing event thread while a daemon watcher thread polls
 * all windows about every 10 ms. The watcher records the message of each showing JOptionPane once
 * per window and disposes that window, so a modal dialog cannot hold the action forever. The
 * caller blocks until the action ends, the watcher is then interrupted, and a copy of the messages
 * is returned.
 */
package o.famoso.nfe;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: runs an action on the event-dispatch thread, closes each JOptionPane dialog it
 * opens and hands back the dialogs' messages in the order they appeared. An exception thrown by
 * the action reaches the caller as itself.
 */
public final class Dialogos {

    private Dialogos() {
    }

    public static List<String> durante(Runnable acao) {
        // Synchronized because the watcher thread writes to it while the calling thread later
        // copies it.
        List<String> mensagens = Collections.synchronizedList(new ArrayList<>());
        // Identity set: a disposed window can still be showing on the next poll, and this keeps
        // its message from being recorded twice.
        Set<Window> vistas = Collections.newSetFromMap(new IdentityHashMap<>());
        Thread vigia = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                for (Window janela : Window.getWindows()) {
                    JOptionPane painel = janela.isShowing() ? painel(janela) : null;
                    if (painel != null) {
                        if (vistas.add(janela)) {
                            mensagens.add(String.valueOf(painel.getMessage()));
                        }
                        // Disposal is queued on the event thread; a modal dialog keeps pumping
                        // events, so the queued dispose runs and the blocked action resumes.
                        SwingUtilities.invokeLater(janela::dispose);
                    }
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // Daemon, so a watcher that outlives the test cannot keep the JVM running.
        vigia.setDaemon(true);
        vigia.start();
        try {
            SwingUtilities.invokeAndWait(acao);
        } catch (InvocationTargetException e) {
            // Unwraps the action's own exception so assertion failures inside it surface
            // unchanged; checked causes get wrapped.
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } finally {
            vigia.interrupt();
        }
        return new ArrayList<>(mensagens);
    }

    /**
     * Depth-first search that returns the first JOptionPane found in the component tree, or null.
     */
    private static JOptionPane painel(Container container) {
        for (Component filho : container.getComponents()) {
            if (filho instanceof JOptionPane) {
                return (JOptionPane) filho;
            }
            if (filho instanceof Container) {
                JOptionPane achado = painel((Container) filho);
                if (achado != null) {
                    return achado;
                }
            }
        }
        return null;
    }
}
