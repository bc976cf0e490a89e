/*
 * Keeps the exemption value and reason for ICMS and for ICMS ST and renders them as TX2 key=value
 * lines. Because valor and motivo live on enum constants, each constant is one program-wide
 * instance, so every caller of ICMS.setValor changes the same state. getTX2 chooses the field
 * names from the constant and writes the value line before the reason line.
 */
package o.famoso.nfe.tributos.icms;

import javax.swing.JOptionPane;

import o.famoso.nfe.utils.Utils;

public enum Desoneracao_ICMS {

	ICMS("ICMS"),
	ICMS_ST("ICMS_ST");
	
	private double valor=-1;
	private MotivoDesoneracaoICMS motivo;
	private String tipo;
	
	Desoneracao_ICMS(String tipo){
		this.tipo = tipo;
	}
	
	public boolean setValor(double valor) {
		if(!Utils.doublePadrao(valor, 13, 2)) {
			JOptionPane.showMessageDialog(null, "O valor da desoneração do "+tipo+" deve conter no máximo 2 casas decimais!");
			return false;
		}
		this.valor = valor;
		return true;
	}
	
	public double getValor() {
		return valor;
	}
	
	public boolean temValor() {
		return valor >= 0;
	}
	
	public void setMotivo(MotivoDesoneracaoICMS motivo) {
		this.motivo = motivo;
	}
	
	public boolean temMotivo() {
		return motivo != null;
	}
	
	public MotivoDesoneracaoICMS getMotivo() {
		return motivo;
	}
	
	public Desoneracao_ICMS getTipo() {
		// This works because each constant's tipo string is identical to its own name; valueOf
		// throws for any other text.
		return Desoneracao_ICMS.valueOf(tipo);
	}
	
	public String getTX2() {
		if(!temMotivo() && !temValor()) {
			return "Erro: Campos vazios da desoneração do "+tipo;
		}else{
			String tx2="";
			
			if(getTipo().equals(ICMS)) {
				
				if(temValor()) {
					tx2 += "vICMSDeson_N28a="+Utils.formatDecimais(getValor(), 2);
				}
				if(temMotivo()) {
					// A reason object with no chosen code turns the whole result into an error
					// message, even when a value line is already built.
					if(!getMotivo().temCodigo()) {
						return "Erro: O motivo da desoneração do "+tipo+" não foi selecionado!";
					}
					tx2 += tx2.isEmpty() ? "motDesICMS_N28="+getMotivo().getCodigo() : "\nmotDesICMS_N28="+getMotivo().getCodigo();
				}
			}else{
				
				if(temValor()) {
					tx2 += "vICMSSTDeson_N33a="+Utils.formatDecimais(getValor(), 2);
				}
				if(temMotivo()) {
					if(!getMotivo().temCodigo()) {
						return "Erro: O motivo da desoneração do "+tipo+" não foi selecionado!";
					}
					tx2 += tx2.isEmpty() ? "motDesICMSST_N33b="+getMotivo().getCodigo() : "\nmotDesICMSST_N33b="+getMotivo().getCodigo();
				}
			}
			return tx2;
		}
	}
}
