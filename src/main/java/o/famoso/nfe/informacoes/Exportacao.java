package o.famoso.nfe.informacoes;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Classe que representa Exportação da Nota Fiscal Eletrônica (NFe)
 * 
 * Informações específicas das operações de exportação.
 */
public class Exportacao {
    
    /**
     * UF de saída
     * Tag: UFSaidaPais (ZA02)
     * Tamanho: 2
     */
    private String ufSaida;
    
    /**
     * Local de Exportação
     * Tag: xLocExporta (ZA03)
     * Tamanho: 1 a 60
     */
    private String localExportacao;
    
    /**
     * Local de Despacho
     * Tag: xLocDespacho (ZA04)
     * Tamanho: 1 a 60
     */
    private String localDespacho;
    
    /**
     * Construtor padrão
     */
    public Exportacao() {
    }
    
    /**
     * Construtor com parâmetros básicos
     */
    public Exportacao(String ufSaida, String localExportacao) {
        setUfSaida(ufSaida);
        setLocalExportacao(localExportacao);
    }
    
    /**
     * Construtor completo
     */
    public Exportacao(String ufSaida, String localExportacao, String localDespacho) {
        setUfSaida(ufSaida);
        setLocalExportacao(localExportacao);
        setLocalDespacho(localDespacho);
    }
    
    /**
     * Obtém a UF de saída
     */
    public String getUfSaida() {
        return ufSaida;
    }
    
    /**
     * Define a UF de saída
     */
    public void setUfSaida(String ufSaida) {
        if (ufSaida == null || ufSaida.trim().isEmpty()) {
            throw new IllegalArgumentException("UF de saida e obrigatoria");
        }
        
        // Input is trimmed and upper-cased before the checks and stored that way, so " sp" becomes
        // "SP".
        String uf = ufSaida.trim().toUpperCase();
        if (uf.length() != 2) {
            throw new IllegalArgumentException("UF de saida deve ter exatamente 2 caracteres");
        }
        
        // "EX" is checked before the list lookup so it gets its own message. It would also fail
        // that lookup.
        if (uf.equals("EX")) {
            throw new IllegalArgumentException("UF de saida nao pode ser 'EX' (exterior)");
        }
        
        if (!isUFValida(uf)) {
            // The message echoes the raw argument, not the normalised code.
            throw new IllegalArgumentException("UF de saida invalida: " + ufSaida);
        }
        
        this.ufSaida = uf;
    }
    
    /**
     * Obtém o local de exportação
     */
    public String getLocalExportacao() {
        return localExportacao;
    }
    
    /**
     * Define o local de exportação
     */
    public void setLocalExportacao(String localExportacao) {
        if (localExportacao == null || localExportacao.trim().isEmpty()) {
            throw new IllegalArgumentException("Local de exportacao e obrigatorio");
        }
        
        String local = localExportacao.trim();
        // The 60-character limit applies to the trimmed text.
        if (local.length() < 1 || local.length() > 60) {
            throw new IllegalArgumentException("Local de exportacao deve ter entre 1 e 60 caracteres");
        }
        
        this.localExportacao = local;
    }
    
    /**
     * Obtém o local de despacho
     */
    public String getLocalDespacho() {
        return localDespacho;
    }
    
    /**
     * Define o local de despacho
     */
    public void setLocalDespacho(String localDespacho) {
        if (localDespacho == null || localDespacho.trim().isEmpty()) {
            // Null or blank input clears any earlier dispatch location rather than throwing,
            // because the field is optional.
            this.localDespacho = null; // Campo opcional
            return;
        }
        
        String local = localDespacho.trim();
        if (local.length() < 1 || local.length() > 60) {
            throw new IllegalArgumentException("Local de despacho deve ter entre 1 e 60 caracteres");
        }
        
        this.localDespacho = local;
    }
    
    /**
     * Verifica se a UF de saída está preenchida
     */
    public boolean temUfSaida() {
        return ufSaida != null && !ufSaida.trim().isEmpty();
    }
    
    /**
     * Verifica se o local de exportação está preenchido
     */
    public boolean temLocalExportacao() {
        return localExportacao != null && !localExportacao.trim().isEmpty();
    }
    
    /**
     * Verifica se o local de despacho está preenchido
     */
    public boolean temLocalDespacho() {
        return localDespacho != null && !localDespacho.trim().isEmpty();
    }
    
    /**
     * Verifica se o grupo de exportação está válido
     */
    public boolean isValido() {
        // The dispatch location is optional, so it plays no part in validity.
        return temUfSaida() && temLocalExportacao();
    }
    
    /**
     * Verifica se a UF é válida
     */
    private boolean isUFValida(String uf) {
        // Only these 27 two-letter codes are accepted. The lookup is an exact, case-sensitive
        // match, which is why the caller upper-cases first.
        String[] ufsValidas = {
            "AC", "AL", "AP", "AM", "BA", "CE", "DF", "ES", "GO", "MA",
            "MT", "MS", "MG", "PA", "PB", "PR", "PE", "PI", "RJ", "RN",
            "RS", "RO", "RR", "SC", "SP", "SE", "TO"
        };
        
        for (String ufValida : ufsValidas) {
            if (ufValida.equals(uf)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Valida o grupo de exportação
     */
    public List<String> validar() {
        // The dispatch location is not checked, since a blank value is already stored as null.
        List<String> erros = new ArrayList<>();
        
        if (!temUfSaida()) {
            erros.add("UF de saida e obrigatoria");
        }
        
        if (!temLocalExportacao()) {
            erros.add("Local de exportacao e obrigatorio");
        }
        
        return erros;
    }
    
    /**
     * Gera os dados de exportação para o arquivo TXT2
     * 
     * Formato: 
     * UFSaidaPais_ZA02=SP
     * xLocExporta_ZA03=Porto de Santos
     * xLocDespacho_ZA04=Recinto Alfandegado
     */
    public String gerarTX2() {
        if (!isValido()) {
            throw new IllegalStateException("Exportacao deve estar valida para gerar TX2");
        }
        
        StringBuilder tx2 = new StringBuilder();
        
        tx2.append("UFSaidaPais_ZA02=").append(ufSaida).append("\n");
        tx2.append("xLocExporta_ZA03=").append(localExportacao).append("\n");
        
        // The ZA04 line is written only when a dispatch location is set, so output from the
        // two-argument constructor has two lines.
        if (temLocalDespacho()) {
            tx2.append("xLocDespacho_ZA04=").append(localDespacho).append("\n");
        }
        
        return tx2.toString();
    }
    
    /**
     * Cria exportação via porto (método de conveniência)
     */
    public static Exportacao viaPorto(String ufSaida, String nomePorto) {
        // The 6-character prefix counts toward the 60-character limit, leaving 54 for the name. A
        // null name does not throw and produces the text "PORTO null".
        return new Exportacao(ufSaida, "PORTO " + nomePorto);
    }
    
    /**
     * Cria exportação via aeroporto (método de conveniência)
     */
    public static Exportacao viaAeroporto(String ufSaida, String nomeAeroporto) {
        // The 10-character prefix leaves 50 characters for the name.
        return new Exportacao(ufSaida, "AEROPORTO " + nomeAeroporto);
    }
    
    /**
     * Cria exportação via fronteira (método de conveniência)
     */
    public static Exportacao viaFronteira(String ufSaida, String nomeFronteira) {
        // The 10-character prefix leaves 50 characters for the name.
        return new Exportacao(ufSaida, "FRONTEIRA " + nomeFronteira);
    }
    
    /**
     * Cria exportação com despacho (método de conveniência)
     */
    public static Exportacao comRecintoAlfandegado(String ufSaida, String local, String recinto) {
        return new Exportacao(ufSaida, local, recinto);
    }
    
    @Override
    public String toString() {
        return "Exportacao{" +
                "ufSaida='" + ufSaida + '\'' +
                ", localExportacao='" + localExportacao + '\'' +
                ", localDespacho='" + localDespacho + '\'' +
                '}';
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Exportacao that = (Exportacao) obj;
        return Objects.equals(ufSaida, that.ufSaida) &&
               Objects.equals(localExportacao, that.localExportacao) &&
               Objects.equals(localDespacho, that.localDespacho);
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(ufSaida, localExportacao, localDespacho);
    }
}
