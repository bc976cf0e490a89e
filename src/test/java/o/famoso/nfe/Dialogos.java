package o.famoso.nfe;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: runs an action, closes each JOptionPane dialog it opens and hands back the
 * dialogs' messages.
 */
public final class Dialogos {

    private Dialogos() {
    }

    public static List<String> durante(Runnable acao) {
        List<String> mensagens = new ArrayList<>();
        AWTEventListener ouvinte = evento -> {
            if (evento.getID() == WindowEvent.WINDOW_OPENED) {
                Window janela = ((WindowEvent) evento).getWindow();
                JOptionPane painel = painel(janela);
                if (painel != null) {
                    synchronized (mensagens) {
                        mensagens.add(String.valueOf(painel.getMessage()));
                    }
                    SwingUtilities.invokeLater(janela::dispose);
                }
            }
        };
        Toolkit.getDefaultToolkit().addAWTEventListener(ouvinte, AWTEvent.WINDOW_EVENT_MASK);
        try {
            acao.run();
        } finally {
            Toolkit.getDefaultToolkit().removeAWTEventListener(ouvinte);
        }
        synchronized (mensagens) {
            return new ArrayList<>(mensagens);
        }
    }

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
