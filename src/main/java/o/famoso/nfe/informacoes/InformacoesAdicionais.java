package o.famoso.nfe.informacoes;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Classe que representa Informações Adicionais da Nota Fiscal Eletrônica (NFe)
 * 
 * Informações do Interesse do Fisco e do Contribuinte.
 */
public class InformacoesAdicionais {
    
    /**
     * Informações adicionais de interesse do Fisco
     * Tag: infAdFisco (Z02)
     * Tamanho: 1 a 2000
     */
    private String informacoesFisco;
    
    /**
     * Informações complementares de interesse do Contribuinte
     * Tag: infCpl (Z03)
     * Tamanho: 1 a 5000
     */
    private String informacoesComplementares;
    
    // Construtores
    
    /**
     * Construtor padrão
     */
    public InformacoesAdicionais() {
    }
    
    /**
     * Construtor com informações do fisco
     */
    public InformacoesAdicionais(String informacoesFisco) {
        // Blank or null text leaves the instance with no information rather than throwing.
        setInformacoesFisco(informacoesFisco);
    }
    
    /**
     * Construtor flexível para informações específicas
     * @param informacoes Conteúdo das informações
     * @param usarComplementares true para informações complementares, false para informações fisco
     */
    public InformacoesAdicionais(String informacoes, boolean usarComplementares) {
        // The flag chooses which single field is filled. The other one stays null.
        if (usarComplementares) {
            setInformacoesComplementares(informacoes);
        } else {
            setInformacoesFisco(informacoes);
        }
    }
    
    /**
     * Construtor completo com ambas informações
     */
    public InformacoesAdicionais(String informacoesFisco, String informacoesComplementares) {
        // The two fields are set independently. Either may be blank and end up null.
        setInformacoesFisco(informacoesFisco);
        setInformacoesComplementares(informacoesComplementares);
    }
    
    /**
     * Obtém as informações adicionais de interesse do Fisco
     */
    public String getInformacoesFisco() {
        return informacoesFisco;
    }
    
    /**
     * Define as informações adicionais de interesse do Fisco
     */
    public void setInformacoesFisco(String informacoesFisco) {
        // Null or blank input clears the field rather than throwing, because it is optional.
        if (informacoesFisco == null || informacoesFisco.trim().isEmpty()) {
            this.informacoesFisco = null; // Campo opcional
            return;
        }
        
        String info = informacoesFisco.trim();
        // The 2000-character limit applies to the trimmed text.
        if (info.length() < 1 || info.length() > 2000) {
            throw new IllegalArgumentException("Informacoes do fisco devem ter entre 1 e 2000 caracteres");
        }
        
        this.informacoesFisco = info;
    }
    
    /**
     * Obtém as informações complementares de interesse do Contribuinte
     */
    public String getInformacoesComplementares() {
        return informacoesComplementares;
    }
    
    /**
     * Define as informações complementares de interesse do Contribuinte
     */
    public void setInformacoesComplementares(String informacoesComplementares) {
        // Null or blank input clears the field rather than throwing, because it is optional.
        if (informacoesComplementares == null || informacoesComplementares.trim().isEmpty()) {
            this.informacoesComplementares = null; // Campo opcional
            return;
        }
        
        String info = informacoesComplementares.trim();
        // The 5000-character limit applies to the trimmed text.
        if (info.length() < 1 || info.length() > 5000) {
            throw new IllegalArgumentException("Informacoes complementares devem ter entre 1 e 5000 caracteres");
        }
        
        this.informacoesComplementares = info;
    }
    
    /**
     * Verifica se tem informações do fisco
     */
    public boolean temInformacoesFisco() {
        return informacoesFisco != null && !informacoesFisco.trim().isEmpty();
    }
    
    /**
     * Verifica se tem informações complementares
     */
    public boolean temInformacoesComplementares() {
        return informacoesComplementares != null && !informacoesComplementares.trim().isEmpty();
    }
    
    /**
     * Verifica se tem alguma informação adicional
     */
    public boolean temAlgumaInformacao() {
        return temInformacoesFisco() || temInformacoesComplementares();
    }
    
    /**
     * Verifica se tem todas as informações (fisco e complementares)
     */
    public boolean temTodasInformacoes() {
        return temInformacoesFisco() && temInformacoesComplementares();
    }
    
    /**
     * Obtém o tamanho total das informações adicionais
     */
    public int getTamanhoTotal() {
        // Sums the stored lengths in UTF-16 chars. For example, 120 tax-authority characters and
        // 300 complementary characters give 420. An unset field adds 0.
        int tamanho = 0;
        if (temInformacoesFisco()) {
            tamanho += informacoesFisco.length();
        }
        if (temInformacoesComplementares()) {
            tamanho += informacoesComplementares.length();
        }
        return tamanho;
    }
    
    /**
     * Adiciona informações para o fisco (concatena se já existir)
     */
    public void adicionarInformacoesFisco(String novaInformacao, String separador) {
        // Null or blank additions are ignored and keep the current value.
        if (novaInformacao == null || novaInformacao.trim().isEmpty()) {
            return;
        }
        
        // A null separator means "; ", since a line break would split the TX2 line. An empty
        // separator joins the texts directly.
        if (separador == null) separador = "; ";
        
        StringBuilder sb = new StringBuilder();
        // The separator is inserted only when text already exists, so the first addition is stored
        // without a leading separator.
        if (temInformacoesFisco()) {
            sb.append(informacoesFisco).append(separador);
        }
        sb.append(novaInformacao.trim());
        
        // The combined text goes through the setter, so the limit applies to the total. 1989
        // existing characters plus "; " plus 10 new characters makes 2001, which throws and leaves
        // the old value unchanged.
        setInformacoesFisco(sb.toString());
    }
    
    /**
     * Adiciona informações complementares (concatena se já existir)
     */
    public void adicionarInformacoesComplementares(String novaInformacao, String separador) {
        // Null or blank additions are ignored and keep the current value.
        if (novaInformacao == null || novaInformacao.trim().isEmpty()) {
            return;
        }
        
        if (separador == null) separador = "; ";
        
        StringBuilder sb = new StringBuilder();
        if (temInformacoesComplementares()) {
            sb.append(informacoesComplementares).append(separador);
        }
        sb.append(novaInformacao.trim());
        
        // The combined text goes through the setter, so the 5000-character limit applies to the
        // total. On overflow it throws and the old value stays.
        setInformacoesComplementares(sb.toString());
    }
    
    /**
     * Limpa todas as informações adicionais
     */
    public void limpar() {
        // Assigns null directly, which matches what the setters store for blank input.
        this.informacoesFisco = null;
        this.informacoesComplementares = null;
    }
    
    /**
     * Valida as informações adicionais
     */
    public List<String> validar() {
        List<String> erros = new ArrayList<>();
        
        // Values stored through the setters are already trimmed, non-blank and within their
        // limits, so these checks add no errors for them.
        if (informacoesFisco != null) {
            if (informacoesFisco.trim().length() < 1) {
                erros.add("Informacoes do fisco nao podem estar vazias se informadas");
            } else if (informacoesFisco.length() > 2000) {
                erros.add("Informacoes do fisco excedem 2000 caracteres");
            }
        }
        
        if (informacoesComplementares != null) {
            if (informacoesComplementares.trim().length() < 1) {
                erros.add("Informacoes complementares nao podem estar vazias se informadas");
            } else if (informacoesComplementares.length() > 5000) {
                erros.add("Informacoes complementares excedem 5000 caracteres");
            }
        }
        
        return erros;
    }
    
    /**
     * Gera os dados de informações adicionais para o arquivo TXT2
     * 
     * Formato: 
     * infAdFisco_Z02=Informacoes de interesse do Fisco
     * infCpl_Z03=Informacoes de interesse do Contribuinte
     */
    public String gerarTX2() {
        // With neither field set, the output is an empty string, not empty tag lines.
        if (!temAlgumaInformacao()) {
            return "";
        }
        
        StringBuilder tx2 = new StringBuilder();
        
        // The tax-authority line always comes before the complementary line.
        if (temInformacoesFisco()) {
            tx2.append("infAdFisco_Z02=").append(informacoesFisco).append("\n");
        }
        
        if (temInformacoesComplementares()) {
            tx2.append("infCpl_Z03=").append(informacoesComplementares).append("\n");
        }
        
        return tx2.toString();
    }
    
    /**
     * Cria informações adicionais apenas para o fisco (método de conveniência)
     */
    public static InformacoesAdicionais comInformacoesFisco(String informacoes) {
        // Blank text gives an instance with no information, not an exception.
        return new InformacoesAdicionais(informacoes);
    }
    
    /**
     * Cria informações adicionais apenas complementares (método de conveniência)
     */
    public static InformacoesAdicionais comInformacoesComplementares(String informacoes) {
        return new InformacoesAdicionais(informacoes, true);
    }
    
    /**
     * Cria informações adicionais completas (método de conveniência)
     */
    public static InformacoesAdicionais completas(String informacoesFisco, String informacoesComplementares) {
        return new InformacoesAdicionais(informacoesFisco, informacoesComplementares);
    }
    
    @Override
    public String toString() {
        // Prints only presence flags and the total length, never the text itself.
        return "InformacoesAdicionais{" +
                "temFisco=" + temInformacoesFisco() +
                ", temComplementares=" + temInformacoesComplementares() +
                ", tamanhoTotal=" + getTamanhoTotal() +
                '}';
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        InformacoesAdicionais that = (InformacoesAdicionais) obj;
        // Compares the stored, already-trimmed strings, so inputs that differ only in surrounding
        // whitespace end up equal.
        return Objects.equals(informacoesFisco, that.informacoesFisco) &&
               Objects.equals(informacoesComplementares, that.informacoesComplementares);
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(informacoesFisco, informacoesComplementares);
    }
}
