package o.famoso.nfe.informacoes;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Classe que representa Campo Livre da Nota Fiscal Eletrônica (NFe)
 * 
 * Campos livres de interesse do contribuinte ou fisco.
 * Permite até 10 campos livres para contribuinte e 10 para fisco.
 */
public class CampoLivre {

    /**
     * Tipo do campo livre
     */
    
    public enum TipoCampo {
        CONTRIBUINTE("OBSCONT", "Z05", "Z06"),
        FISCO("OBSFISCO", "Z08", "Z09");
        
        private final String incluirParte;
        private final String tagCampo;
        private final String tagTexto;
        
        TipoCampo(String incluirParte, String tagCampo, String tagTexto) {
            this.incluirParte = incluirParte;
            this.tagCampo = tagCampo;
            this.tagTexto = tagTexto;
        }
        
        public String getIncluirParte() { return incluirParte; }
        public String getTagCampo() { return tagCampo; }
        public String getTagTexto() { return tagTexto; }
    }
    
    /**
     * Identificação do campo
     * Tag: xCampo_Z05 (contribuinte) ou xCampo_Z08 (fisco)
     * Tamanho: 1 a 20
     */
    private String identificacao;
    
    /**
     * Conteúdo do campo
     * Tag: xTexto_Z06 (contribuinte) ou xTexto_Z09 (fisco)
     * Tamanho: 1 a 60
     */
    private String conteudo;
    
    /**
     * Tipo do campo (contribuinte ou fisco)
     * Define qual grupo de tags usar no TXT2
     */
    private TipoCampo tipo;
    
    /**
     * Construtor padrão
     */
    public CampoLivre() {
    }
    
    /**
     * Construtor com parâmetros
     */
    public CampoLivre(String identificacao, String conteudo, TipoCampo tipo) {
        setIdentificacao(identificacao);
        setConteudo(conteudo);
        setTipo(tipo);
    }
    
    /**
     * Obtém a identificação do campo
     */
    public String getIdentificacao() {
        return identificacao;
    }
    
    /**
     * Define a identificação do campo
     */
    public void setIdentificacao(String identificacao) {
        // Null or blank input is rejected here, before trimming, so a field built through the
        // setter is never blank.
        if (identificacao == null || identificacao.trim().isEmpty()) {
            throw new IllegalArgumentException("Identificacao do campo e obrigatoria");
        }
        
        // The stored value is the trimmed text, and the 20-character limit applies after trimming.
        // For example, "  PEDIDO  " is stored as "PEDIDO", and 21 visible characters throw.
        String camposLivre = identificacao.trim();
        if (camposLivre.length() < 1 || camposLivre.length() > 20) {
            throw new IllegalArgumentException("Identificacao do campo deve ter entre 1 e 20 caracteres");
        }
        
        this.identificacao = camposLivre;
    }
    
    /**
     * Obtém o conteúdo do campo
     */
    public String getConteudo() {
        return conteudo;
    }
    
    /**
     * Define o conteúdo do campo
     */
    public void setConteudo(String conteudo) {
        if (conteudo == null || conteudo.trim().isEmpty()) {
            throw new IllegalArgumentException("Conteudo do campo e obrigatorio");
        }
        
        // The stored value is the trimmed text, and the 60-character limit applies after trimming.
        String conteudoLimpo = conteudo.trim();
        if (conteudoLimpo.length() < 1 || conteudoLimpo.length() > 60) {
            throw new IllegalArgumentException("Conteudo do campo deve ter entre 1 e 60 caracteres");
        }
        
        this.conteudo = conteudoLimpo;
    }
    
    /**
     * Obtém o tipo do campo
     */
    public TipoCampo getTipo() {
        return tipo;
    }
    
    /**
     * Define o tipo do campo
     */
    public void setTipo(TipoCampo tipo) {
        if (tipo == null) {
            throw new IllegalArgumentException("Tipo do campo e obrigatorio");
        }
        this.tipo = tipo;
    }
    
    /**
     * Verifica se o campo tem identificação válida
     */
    public boolean temIdentificacao() {
        // Values that pass the setter are never blank, so this returns false only while the field
        // is still unset after the no-argument constructor.
        return identificacao != null && !identificacao.trim().isEmpty();
    }
    
    /**
     * Verifica se o campo tem conteúdo válido
     */
    public boolean temConteudo() {
        return conteudo != null && !conteudo.trim().isEmpty();
    }
    
    /**
     * Verifica se o campo tem tipo definido
     */
    public boolean temTipo() {
        return tipo != null;
    }
    
    /**
     * Verifica se o campo livre está válido
     */
    public boolean isValido() {
        return temIdentificacao() && temConteudo() && temTipo();
    }
    
    /**
     * Verifica se é campo do contribuinte
     */
    public boolean isContribuinte() {
        return tipo == TipoCampo.CONTRIBUINTE;
    }
    
    /**
     * Verifica se é campo do fisco
     */
    public boolean isFisco() {
        return tipo == TipoCampo.FISCO;
    }
    
    /**
     * Valida o campo livre
     */
    public List<String> validar() {
        // Collects every missing field instead of throwing, so a default-constructed instance can
        // report all its gaps at once.
        List<String> erros = new ArrayList<>();
        
        if (!temIdentificacao()) {
            erros.add("Identificacao do campo e obrigatoria");
        }
        
        if (!temConteudo()) {
            erros.add("Conteudo do campo e obrigatorio");
        }
        
        if (!temTipo()) {
            erros.add("Tipo do campo e obrigatorio");
        }
        
        return erros;
    }
    
    /**
     * Gera os dados do campo para o arquivo TXT2
     * 
     * Formato (para contribuinte): 
     * xCampo_Z05=identificacao
     * xTexto_Z06=conteudo
     */
    public String gerarTX2() {
        // An unset identification, content or type makes generation throw IllegalStateException
        // rather than emit a partial pair.
        if (!isValido()) {
            throw new IllegalStateException("CampoLivre deve estar valido para gerar TX2");
        }
        
        StringBuilder tx2 = new StringBuilder();
        
        // The tag suffixes come from the type. A CONTRIBUINTE field with "PEDIDO"/"123" yields
        // "xCampo_Z05=PEDIDO" and "xTexto_Z06=123", each ending in "\n".
        tx2.append("xCampo_").append(tipo.getTagCampo()).append("=").append(identificacao).append("\n");
        tx2.append("xTexto_").append(tipo.getTagTexto()).append("=").append(conteudo).append("\n");
        
        return tx2.toString();
    }
    
    /**
     * Cria um campo livre do contribuinte (método de conveniência)
     */
    public static CampoLivre contribuinte(String identificacao, String conteudo) {
        return new CampoLivre(identificacao, conteudo, TipoCampo.CONTRIBUINTE);
    }
    
    /**
     * Cria um campo livre do fisco (método de conveniência)
     */
    public static CampoLivre fisco(String identificacao, String conteudo) {
        return new CampoLivre(identificacao, conteudo, TipoCampo.FISCO);
    }
    
    /**
     * Gera bloco completo de campos livres para TXT2
     * 
     * Agrupa por tipo (contribuinte primeiro, depois fisco)
     */
    public static String gerarTX2Lista(List<CampoLivre> campos) {
        // A null or empty list yields an empty string, not an empty block.
        if (campos == null || campos.isEmpty()) {
            return "";
        }
        
        // Separar por tipo
        List<CampoLivre> contribuinte = new ArrayList<>();
        List<CampoLivre> fisco = new ArrayList<>();
        
        // A null element throws NullPointerException here. An element whose type is unset matches
        // neither branch and is left out of the output. Input order is kept within each group.
        for (CampoLivre campo : campos) {
            if (campo.isContribuinte()) {
                contribuinte.add(campo);
            } else if (campo.isFisco()) {
                fisco.add(campo);
            }
        }
        
        StringBuilder tx2 = new StringBuilder();
        
        // Gerar campos do contribuinte
        if (!contribuinte.isEmpty()) {
            // Each group is wrapped in INCLUIRPARTE and SALVARPARTE lines that carry the same
            // value from getIncluirParte. Contributor fields always come before tax-authority
            // fields, whatever the input order.
            tx2.append("INCLUIRPARTE=").append(TipoCampo.CONTRIBUINTE.getIncluirParte()).append("\n");
            for (CampoLivre campo : contribuinte) {
                // The 10-per-type limit is not checked here. Run validarLista first if the limit
                // matters.
                tx2.append(campo.gerarTX2());
            }
            tx2.append("SALVARPARTE=").append(TipoCampo.CONTRIBUINTE.getIncluirParte()).append("\n");
        }
        
        // Gerar campos do fisco
        if (!fisco.isEmpty()) {
            tx2.append("INCLUIRPARTE=").append(TipoCampo.FISCO.getIncluirParte()).append("\n");
            for (CampoLivre campo : fisco) {
                tx2.append(campo.gerarTX2());
            }
            tx2.append("SALVARPARTE=").append(TipoCampo.FISCO.getIncluirParte()).append("\n");
        }
        
        return tx2.toString();
    }
    
    /**
     * Valida uma lista de campos livres
     * Máximo 10 de cada tipo
     */
    public static List<String> validarLista(List<CampoLivre> campos) {
        // A null list counts as having no fields, so it returns an empty error list.
        List<String> erros = new ArrayList<>();
        
        if (campos == null) {
            return erros;
        }
        
        int contadorContribuinte = 0;
        int contadorFisco = 0;
        
        for (int i = 0; i < campos.size(); i++) {
            CampoLivre campo = campos.get(i);
            if (campo == null) {
                // Positions in messages are 1-based. Null elements are reported and not counted
                // toward either limit.
                erros.add("Campo " + (i + 1) + " e nulo");
                continue;
            }
            
            // Validar campo individual
            List<String> errosCampo = campo.validar();
            for (String erro : errosCampo) {
                erros.add("Campo " + (i + 1) + ": " + erro);
            }
            
            // Contar por tipo
            if (campo.isContribuinte()) {
                // Fields with their own errors still count toward the limit, as long as their type
                // is set.
                contadorContribuinte++;
            } else if (campo.isFisco()) {
                contadorFisco++;
            }
        }
        
        // Validar limites
        if (contadorContribuinte > 10) {
            erros.add("Maximo 10 campos livres do contribuinte (encontrados: " + contadorContribuinte + ")");
        }
        
        if (contadorFisco > 10) {
            erros.add("Maximo 10 campos livres do fisco (encontrados: " + contadorFisco + ")");
        }
        
        return erros;
    }
    
    @Override
    public String toString() {
        return "CampoLivre{" +
                "tipo=" + tipo +
                ", id='" + identificacao + '\'' +
                ", conteudo='" + conteudo + '\'' +
                '}';
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        CampoLivre that = (CampoLivre) obj;
        // Objects.equals keeps the comparison safe when fields are still unset. The enum values
        // are compared by identity.
        return Objects.equals(identificacao, that.identificacao) &&
               Objects.equals(conteudo, that.conteudo) &&
               tipo == that.tipo;
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(identificacao, conteudo, tipo);
    }
}
