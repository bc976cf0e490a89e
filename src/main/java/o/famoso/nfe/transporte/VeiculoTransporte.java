/*
 * Holds a transport vehicle's plate. setPlaca removes hyphens and accepts the result only if it
 * matches one of the plate patterns; on a mismatch it shows a Swing error dialog and returns
 * false. Null clears the plate.
 */
package o.famoso.nfe.transporte;

import javax.swing.JOptionPane;

import o.famoso.nfe.enums.UF;

/**
 * Classe responsável pelo veículo da nota.
 */
public class VeiculoTransporte {
    private String placa;
    private String antt;
    private UF uf;

    public boolean setPlaca(String placa)
    {
        if(placa == null)
        {
            this.placa = null;
            return true;
        }
        String placaFormatada = placa.replaceAll("-", "");
        // For example, "ABC-1234" becomes "ABC1234" and matches the first pattern, and "ABC1D23"
        // matches the second.
        if(placaFormatada.matches("^[A-Za-z]{2,4}[0-9]{3,4}$|^[A-Za-z]{3}[0-9]{2}[A-Za-z][0-9]{2}$|^[A-Za-z]{3}[0-9]{1}[A-Za-z]{1}[0-9]{2}$"))
        {
            this.placa = placaFormatada;
            return true;
        }
        JOptionPane.showMessageDialog(null, "O número da placa do veículo de transporte deve conter o padrão XXX9999, XXX999, XX9999, XXXX999 ou XXX9X99.","Erro", JOptionPane.ERROR_MESSAGE);
        return false;
    }
}
