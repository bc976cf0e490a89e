package o.famoso.nfe.cobranca;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

import o.famoso.nfe.utils.Utils;

/**
 * Representação da classe Fatura - Parcela
 *
 */
public class Parcela
{
	// Obrigatórios:

	/**
	 * Número da parcela
	 */
	private int numeroParcela;
	/**
	 * Data de vencimento. Formato: yyyy-MM-dd (Ano-Mês-Dia).
	 */
	private String dataVencimento;
	/**
	 * Valor da parcela
	 */
	private double valorParcela = -1;

	/**
	 * Gera a linha de comando TX2 na sua sintaxe exigida
	 * (comando: INCLUIRCOBRANCA).
	 * @return Retorna a String que contém o código TX2 específico para uma parcela.
	 */
	public String getTX2()
	{
		// Os atributos obrigatórios já foram informados?
		if (this.temValorParcela() && this.temNumeroParcela())
		{
			// With number 3, value 50.0 and no due date the result is
			// "INCLUIRCOBRANCA\nnDup_Y08=003\nvDup_Y10=50.0\nSALVARCOBRANCA". The dVenc_Y09 line
			// goes before the value when a date is set.
			String txt = ""; // Deve iniciar sem a quebra de linha.

			// Comando para produto:
			txt += "INCLUIRCOBRANCA"; // <Comando inclusão da cobrança>

			txt += "\nnDup_Y08=" + this.getNumeroParcelaFormatado(); // <Nº da parcela>

			if (this.temDataVencimento()) // Possui data da parcela?
				txt += "\ndVenc_Y09=" + this.getDataVencimento(); // <Data de vencimento da parcela>

			txt += "\nvDup_Y10=" + Utils.formatarSemExpoente(this.getValorParcela()); // <Valor da parcela.>

			txt += "\nSALVARCOBRANCA"; // <Comando que salva os dados na memória.>
			
			return txt;
		}
		else
		{
			JOptionPane.showMessageDialog(null, "A parcela deve conter no mínimo o valor e o número!", "Erro", JOptionPane.ERROR_MESSAGE);
			return null;
		}
	}

	/**
	 * Retorna o número da parcela
	 * @return
	 */
	public int getNumeroParcela()
	{
		return numeroParcela;
	}
	
	/**
	 * Obtém o número da parcela atribuída formatada para 3 caracteres. Exemplo: "001"
	 * @return
	 */
	public String getNumeroParcelaFormatado()
	{
		// 0 is the unset marker and gives null here.
		if(!this.temNumeroParcela())
		{
			return null;
		}
		else if(this.getNumeroParcela() >= 100)
		{
			// Numbers from 100 up are written as they are, with no cut to three characters.
			return this.getNumeroParcela() + ""; // +  "" facilita na conversão para String.
		}
		else
		{
			// Below 100 the number is filled with "0" up to three characters, as in "001".
			return Utils.completeSpace(this.getNumeroParcela()+"", 3, true, "0");
		}
		
	}
	
	/**
	 * Retorna a data de vencimento desta parcela
	 * @return
	 */
	public String getDataVencimento()
	{
		return dataVencimento;
	}

	
	/**
	 * Retorna o valor desta parcela.
	 * @return
	 */
	public double getValorParcela()
	{
		return valorParcela;
	}
	
	
	/**
	 * Atribui ou altera o número da parcela. Deve ser maior que zero o valor informado.
	 * @param numeroParcela
	 * @return
	 */
	public boolean setNumeroParcela(int numeroParcela)
	{
		if (numeroParcela > 0)
		{
			this.numeroParcela = numeroParcela;
			return true;
		}
		else
		{
			JOptionPane.showMessageDialog(null, "O número da parcela deve ser maior que zero!", "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	
	
	/**
	 * Atribui ou altera a data da parcela utilizando um texto.
	 * Formato esperado: yyyy-MM-dd<br>
	 * Caso o valor informado seja nulo a data será removida e a função retornará TRUE.
	 * @param data
	 * @return
	 */
	public boolean setDataVencimento(String data)
	{
		if (data == null)
		{
			dataVencimento = null;
			return true;
		}

		// Created per call, since SimpleDateFormat keeps mutable state and must not be shared
		// between threads.
		SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd");
		// Strict mode rejects out-of-range parts such as month 13 or day 32 instead of rolling
		// them over.
		sfd.setLenient(false); // <- Rígido sobre as datas

		try
		{
			// Parsing then formatting stores one-digit month or day input with two digits. Parse
			// stops after a valid date, so any trailing text is dropped, not rejected.
			dataVencimento = sfd.format(sfd.parse(data));
			return true;
		}
		catch (ParseException e)
		{
			JOptionPane.showMessageDialog(null, "Formato da data de vencimento da parcela inválido!\n"
					+ "Erro: " + e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	/**
	 * Atribui ou altera a data da parcela utilizando uma classe Date.
	 * A data será armazenada no formato: yyyy-MM-dd
	 * @param data
	 * @return
	 */
	public boolean setDataVencimento(Date data)
	{
		// Null clears the date and still returns true.
		if (data == null)
		{
			dataVencimento = null;
			return true;
		}
		
		dataVencimento = new SimpleDateFormat("yyyy-MM-dd")
							.format(data);
		return true;
	}

	/**
	 * Atribui ou altera o valor da parcela.<br>
	 * O valor deve ser maior ou igual a zero.<br>
	 * @param valorParcela
	 * @return
	 */
	public boolean setValorParcela(double valorParcela)
	{
		// 0 is accepted. The field starts at -1, so temValorParcela is false until this is called.
		if (valorParcela >= 0)
		{
			this.valorParcela = valorParcela;
			return true;
		}
		
		JOptionPane.showMessageDialog(null, "O valor da parcela deve ser maior ou igual a zero"
				+ " e deve conter no máximo 2 casas decimais!", "Erro: Valor da parcela inválido", JOptionPane.ERROR_MESSAGE);
		
		return false;
	}

	public boolean temNumeroParcela()
	{
		return this.numeroParcela > 0;
	}

	public boolean temDataVencimento()
	{
		return this.dataVencimento != null;
	}

	public boolean temValorParcela()
	{
		return this.valorParcela >= 0;
	}
}
