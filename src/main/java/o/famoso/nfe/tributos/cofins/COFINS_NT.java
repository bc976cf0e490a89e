/*
 * Renders a non-taxed COFINS item as the single line CST_S02=<code>, accepting only a CST whose
 * code is 04 to 09 (isNaoTributado). With no CST, or one outside that range, getTX2 returns an
 * error text instead.
 */
package o.famoso.nfe.tributos.cofins;

public class COFINS_NT {
    private CST_COFINS cst;
    
    public COFINS_NT() {
    }
    
    public COFINS_NT(CST_COFINS cst) {
        this.cst = cst;
    }
    
    // Método principal para obter o TX atualizado
    public String getTX2() {
        if (!validarCamposObrigatorios()) {
            return gerarErroValidacao();
        }
        
        StringBuilder tx = new StringBuilder();
        tx.append("CST_S02=").append(getCst().getCodigo());
        
        return tx.toString();
    }
    
    private boolean validarCamposObrigatorios() {
        // Short-circuits so isNaoTributado is never called on a null CST.
        return temCst() && getCst().isNaoTributado();
    }
    
    private String gerarErroValidacao() {
        StringBuilder erro = new StringBuilder("Erro, falta preencher:\n");
        
        if (!temCst()) {
            erro.append("CST, ");
        } else if (!getCst().isNaoTributado()) {
            erro.append("CST deve ser não tributado (04-09), ");
        }
        
        String msg = erro.toString();
        if (msg.endsWith(", ")) {
            msg = msg.substring(0, msg.length() - 2);
        }
        
        return msg;
    }
    
    // Métodos de verificação
    public boolean temCst() {
        return cst != null;
    }
    
    // Getters e Setters
    public CST_COFINS getCst() {
        return cst;
    }
    
    public void setCst(CST_COFINS cst) {
        this.cst = cst;
    }
}
