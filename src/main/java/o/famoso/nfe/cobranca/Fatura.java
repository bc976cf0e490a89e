package o.famoso.nfe.cobranca;

import javax.swing.JOptionPane;

import o.famoso.nfe.utils.Utils;

/**
 * Representação da classe Informações de cobrança - Fatura
 */
public class Fatura
{
	// Obrigatórios:
	/**
	 * Número da fatura
	 */
	private int numeroFatura;
	/**
	 * Valor Original da fatura.
	 */
	private double valorOriginalFatura = -1;

	// Opcionais:
	/**
	 * Valor total de descontos
	 */
	private double valorDesconto = -1;

	/**
	 * Obtém todo o texto em forma de linha entre as chaves primárias referente
	 * ao grupo da fatura de acordo com os atributos da própria classe.
	 * 
	 * @return
	 */
	public String getTX2() {
		// Os atributos obrigatórios já foram informados?
		if (temNumeroFatura() && temValorOriginalFatura()) {
			// With number 12, original 100.0 and discount 10.0 the result is
			// "nFat_Y03=12\nvOrig_Y04=100.0\nvDesc_Y05=10.0\nvLiq_Y06=90.0". Doubles are written
			// in plain decimal form, so 100 appears as "100.0".
			String txt = ""; // A linha inicia sem pular a próxima linha, pois este texto é feito somente para a
							 // Fatura

			txt += "nFat_Y03=" + this.getNumeroFatura(); // <Nº da Fatura>

			txt += "\nvOrig_Y04=" + Utils.formatarSemExpoente(this.getValorOriginalFatura()); // <Valor original da Fatura>

			// The discount line is written only when a discount of 0 or more was set. Without it,
			// vLiq_Y06 equals the original value.
			if (temValorDesconto()) // (Opcional) Há descontos?
				txt += "\nvDesc_Y05=" + Utils.formatarSemExpoente(this.getValorDesconto()); // <Total de descontos>

			txt += "\nvLiq_Y06=" + Utils.formatarSemExpoente(this.getValorLiquido()); // <Valor líquido da Fatura>

			return txt;
		} else {
			// Returns null after the dialog, so callers must check before using the text.
			JOptionPane.showMessageDialog(null, "Os dados da fatura precisa conter no mínimo o número e o valor original.", "Erro",
					JOptionPane.ERROR_MESSAGE);
			return null;
		}
	}

	/**
	 * Altera ou atribui o número da fatura. O número deve ser maior que zero.
	 * 
	 * @param numeroFatura
	 * @return
	 * 
	 *		 Retorna TRUE caso for atribuído ou alterado ou FALSE caso
	 *         contrário.
	 */
	public boolean setNumeroFatura(int numeroFatura) {
		// O número da fatura é maior que zero?
		if (numeroFatura > 0) {
			// The field starts at 0, which marks it as unset, so only positive numbers are
			// accepted.
			this.numeroFatura = numeroFatura;
			return true;
		} else {
			JOptionPane.showMessageDialog(null, "O número da fatura deve ser maior que zero!", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	/**
	 * Atribui ou altera a fatura. O valor deve ser: <br>
	 * Ser maior ou igual a zero; <br>
	 * Conter no máximo 2 casas decimais; <br>
	 * 
	 * @param valorOriginalFatura
	 * @return
	 * 
	 *		 Retorna TRUE caso foi atribuído ou alterado e FALSE caso contrário.
	 */
	public boolean setValorOriginalFatura(double valorOriginalFatura) {
		// O valor é maior ou igual a zero e possui somente 2 casas decimais?
		if (valorOriginalFatura >= 0
				&& valorOriginalFatura == Math.round(valorOriginalFatura * 100.0) / 100.0) {
			// The value must equal itself rounded to cents: 10.5 passes, 10.555 fails. -1 marks
			// unset, so negatives are refused.
			this.valorOriginalFatura = valorOriginalFatura;
			return true;
		} else {
			JOptionPane.showMessageDialog(null, "O valor original da fatura deve conter no máximo 2 casas decimais!", "Erro",
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	/**
	 * Atribui ou altera o valor de desconto da fatura.
	 * 
	 * @param valorDesconto
	 * @return
	 * 
	 *		 Retorna TRUE caso o valor foi atribuído ou alterado e FALSE caso
	 *         contrário.
	 */
	public boolean setValorDesconto(double valorDesconto) {
		// O valor é maior ou igual a zero e possui somente 2 casas decimais?
		if (valorDesconto >= 0
				&& valorDesconto == Math.round(valorDesconto * 100.0) / 100.0) {
			// The discount is compared with the original only when the original is already set.
			// Setting the original later does not re-check it, so set the original first.
			if (this.temValorOriginalFatura()) {
				// O novo desconto não pode ultrapassar o valor original
				if (this.getValorOriginalFatura() - valorDesconto < 0) {
					JOptionPane.showMessageDialog(null, "O valor do desconto deve ser menor ou igual ao valor da fatura!", "Erro",
							JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}

			this.valorDesconto = valorDesconto;

			return true;
		} else {
			JOptionPane.showMessageDialog(null, "O valor do desconto deve conter no máximo 2 casas decimais!", "Erro",
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	/**
	 * O número da fatura foi configurado?
	 * 
	 * @return
	 * 
	 *		 Retorna TRUE caso já foi adicionado um número maior que zero ou FALSE
	 *         caso contrário.
	 */
	public boolean temNumeroFatura() {
		return this.getNumeroFatura() > 0;
	}

	/**
	 * O valor da fatura foi configurado?
	 * 
	 * @return
	 * 
	 *		 Retorna true caso já existir um valor.
	 */
	public boolean temValorOriginalFatura() {
		return this.getValorOriginalFatura() >= 0;
	}

	/**
	 * O valor de desconto foi configurado?
	 * 
	 * @return
	 * 
	 *		 Retorna true caso já exista um valor de desconto.
	 */
	public boolean temValorDesconto() {
		return this.getValorDesconto() >= 0;
	}

	/**
	 * Retorna o valor líquido desta fatura. O valor líquido é o <b>VALOR ORIGINAL
	 * MENOS O DESCONTO</b>, quando houver desconto.
	 * 
	 * @return
	 * 
	 *		 Retonará o valor ou 0 (Zero) caso não tenha valor original.
	 */
	public double getValorLiquido() {
		// Without an original value this returns 0, even if a discount is set.
		if (!temValorOriginalFatura())
			return 0;

		if (temValorDesconto())
			return this.getValorOriginalFatura() - this.getValorDesconto();
		else
			return this.getValorOriginalFatura();
	}

	/**
	 * Obtém o número desta fatura
	 * 
	 * @return
	 */
	public int getNumeroFatura() {
		return numeroFatura;
	}

	/**
	 * Retorna o valor original da fatura
	 * 
	 * @return
	 */
	public double getValorOriginalFatura() {
		return valorOriginalFatura;
	}

	/**
	 * Obtém o valor total dos desconto da fatura
	 * 
	 * @return
	 */
	public double getValorDesconto() {
		return valorDesconto;
	}
}
