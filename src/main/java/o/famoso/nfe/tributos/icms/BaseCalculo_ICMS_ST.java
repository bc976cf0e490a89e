/*
 * Holds the optional parts of an ICMS ST calculation base and flattens them into a string-keyed
 * map. Numeric fields use -1 for "not set" and object fields use null, and each tem* check tests
 * exactly that. getMap adds a key only when its check passes, except valor, which it writes every
 * time.
 */
package o.famoso.nfe.tributos.icms;

import java.util.HashMap;
import java.util.Map;

import o.famoso.nfe.tributos.extras.ModalidadeDeterminacaoICMS;
import o.famoso.nfe.tributos.extras.ModalidadeDeterminacaoICMSST;
import o.famoso.nfe.utils.Utils;

public class BaseCalculo_ICMS_ST {
	private ModalidadeDeterminacaoICMS modalidadeDeterminacao;
	private ModalidadeDeterminacaoICMSST modalidadeDeterminacaoST;
	/**
	 * Both start at -1. Any negative value set later also reads as absent to temValor and
	 * temQuantidade.
	 */
	private double valor=-1, quantidade=-1;
	private String percentualReducao;
	
	public BaseCalculo_ICMS_ST(final double valor) {
		this.valor = valor;
	}
	
	public ModalidadeDeterminacaoICMS getModalidadeDeterminacao() {
		return modalidadeDeterminacao;
	}
	
	public void setModalidadeDeterminacao(ModalidadeDeterminacaoICMS modalidadeDeterminacao) {
		this.modalidadeDeterminacao = modalidadeDeterminacao;
	}
	
	public ModalidadeDeterminacaoICMSST getModalidadeDeterminacaoST() {
		return modalidadeDeterminacaoST;
	}
	
	public void setModalidadeDeterminacaoST(ModalidadeDeterminacaoICMSST modalidadeDeterminacaoST) {
		this.modalidadeDeterminacaoST = modalidadeDeterminacaoST;
	}
	
	public double getValor() {
		return valor;
	}

	public void setValor(double valor) {
		this.valor = valor;
	}

	public double getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(double quantidade) {
		this.quantidade = quantidade;
	}

	public void setPercentualReducao(String percentualReducao) {
		this.percentualReducao = percentualReducao;
	}
	
	/**
	 * Null stays null; any other text goes through Utils.formatDecimais with 4 decimal places.
	 */
	public String getPercentualReducao() {
		if (percentualReducao == null) {
			return null;
		}
		return Utils.formatDecimais(percentualReducao, 4);
	}
	
	public boolean temModalidadeDeterminacao() {
		return modalidadeDeterminacao != null;
	}
	
	public boolean temModalidadeDeterminacaoST() {
		return modalidadeDeterminacaoST != null;
	}
	
	public boolean temValor() {
		return valor >= 0;
	}
	
	public boolean temQuantidade() {
		return quantidade >=0;
	}
	
	/**
	 * An empty string counts as absent, so getMap adds no percentualReducao key for it.
	 */
	public boolean temPercentualReducao() {
		return percentualReducao != null && !percentualReducao.isEmpty();
	}
	
	public Map<String,Object> getMap(){
		final Map<String,Object> map = new HashMap<>();
		// There is no temValor check here, so a value still at -1 is formatted and included as
		// well.
		map.put("valor", Utils.formatDecimais(getValor(), 2));
		
		if(temQuantidade()) {
			map.put("quantidade", Utils.formatDecimais(getQuantidade(), 2));
		}
		if(temPercentualReducao()) {
			map.put("percentualReducao", Utils.formatDecimais(getPercentualReducao(), 4));
		}
		if(temModalidadeDeterminacao()) {
			map.put("modalidadeDeterminacao", getModalidadeDeterminacao().getCodigo());
		}
		// Both modality codes go under the same key. When both are set, this later put replaces
		// the ICMS code with the ST code.
		if(temModalidadeDeterminacaoST()) {
			map.put("modalidadeDeterminacao", getModalidadeDeterminacaoST().getCodigo());
		}
		return map;
	}
}
