package o.famoso.nfe.tributos.cst.csosn;

import o.famoso.nfe.tributos.extras.OrigemMercadoriaICMS;

/**
 * Interface base para todos os CSOSNs (Grupo N do ICMS)
 */
public interface CSOSN_Interface {

    /**
     * Gera o texto TX2 para este CSOSN
     * @return String TX2 formatada
     */
    String getTX2();

    /**
     * Valida se todos os campos obrigatórios estão preenchidos
     * @return true se válido, false caso contrário
     */
    boolean validar();

    /**
     * Retorna array com mensagens de erro de validação
     * @return String[] com erros, vazio se não houver erros
     */
    String[] getErrosValidacao();

    /**
     * Retorna a origem da mercadoria
     * @return OrigemMercadoriaICMS
     */
    OrigemMercadoriaICMS getOrigemMercadoria();

    /**
     * Define a origem da mercadoria
     * @param origemMercadoria origem da mercadoria
     */
    void setOrigemMercadoria(OrigemMercadoriaICMS origemMercadoria);

    /**
     * Retorna o código do CSOS deste CSOSN (ex: "101", "900")
     * @return String com o código do CSOS
     */
    String getCodigoCSOS();
}
