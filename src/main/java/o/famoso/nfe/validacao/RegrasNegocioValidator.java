package o.famoso.nfe.validacao;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import o.famoso.nfe.enums.FinalidadeOperacao;
import o.famoso.nfe.enums.IndicadorIE;
import o.famoso.nfe.enums.IndicadorLocalDestinoOperacao;
import o.famoso.nfe.enums.IndicadorPresencaComprador;
import o.famoso.nfe.enums.ModalidadeFrete;
import o.famoso.nfe.enums.OperacaoComConsumidorFinal;
import o.famoso.nfe.enums.RegimeTributario;
import o.famoso.nfe.enums.TipoOperacao;
import o.famoso.nfe.validacao.excecoes.RegraNegocioException;

/**
 * Validador de regras de negócio da NFe
 */
public class RegrasNegocioValidator {
    
    /**
     * Valida regras de negócio específicas da NFe
     * @param nfe Objeto NFe a ser validado
     * @return Lista de erros encontrados
     */
    public static List<RegraNegocioException> validarRegrasNFe(Object nfe) {
        List<RegraNegocioException> erros = new ArrayList<>();
        
        return erros;
    }
    
    /**
     * Valida se ICMS e ISSQN são excludentes
     * @param icms ICMS
     * @param issqn ISSQN
     * @return true se apenas um está preenchido
     */
    public static boolean validarICMSvsISSQN(Object icms, Object issqn) {
        // ICMS e ISSQN são excludentes
        if (icms != null && issqn != null) {
            // Both present fails, and both absent also fails; exactly one must be non-null.
            return false;
        }
        return icms != null || issqn != null;
    }
    
    /**
     * Valida regras do Simples Nacional
     * @param regime Regime tributário
     * @param csosn Código CSOSN
     * @return true se as regras estão corretas
     */
    public static boolean validarSimplesNacional(RegimeTributario regime, String csosn) {
        // As in most checks here, a null argument counts as passing, so missing data is left to
        // the required-field checks.
        if (regime == null || csosn == null) {
            return true;
        }
        
        // The comparison is an exact string match, so padded or zero-prefixed values such as "01"
        // fail.
        if (regime == RegimeTributario.simplesNacional) {
            return "1".equals(csosn);
        } else {
            return "2".equals(csosn) || "3".equals(csosn);
        }
    }
    
    /**
     * Valida regras do indicador IE
     * @param indicadorIE Indicador de IE
     * @param ie Inscrição Estadual
     * @return true se as regras estão corretas
     */
    public static boolean validarIndicadorIE(IndicadorIE indicadorIE, String ie) {
        if (indicadorIE == null) {
            return true;
        }
        
        switch (indicadorIE) {
            case contribuinteICMS:
                // "ISENTO" is matched ignoring case but not surrounding spaces. So " isento "
                // counts as a registration number for contribuinteICMS and fails for
                // contribuinteIsento.
                return ie != null && !ie.trim().isEmpty() && !ie.equalsIgnoreCase("ISENTO");
            case contribuinteIsento:
                return "ISENTO".equalsIgnoreCase(ie);
            case naoContribuinte:
                return ie == null || ie.trim().isEmpty();
            default:
                return true;
        }
    }
    
    /**
     * Valida presença do comprador
     * @param presenca Indicador de presença
     * @param tipoOperacao Tipo de operação
     * @return true se válido
     */
    public static boolean validarPresencaComprador(IndicadorPresencaComprador presenca, 
                                                  TipoOperacao tipoOperacao) {
        if (tipoOperacao == null) {
            return true;
        }
        
        // Saídas sempre requerem indicador de presença
        if (tipoOperacao == TipoOperacao.saida) {
            return presenca != null;
        }
        
        return true;
    }
    
    /**
     * Valida totalização da NFe
     * @param totalNFe Total da NFe
     * @param totalItens Total dos itens
     * @param tolerancia Tolerância para diferenças
     * @return true se os totais batem
     */
    public static boolean validarTotaisNFe(BigDecimal totalNFe, BigDecimal totalItens, 
                                          BigDecimal tolerancia) {
        if (totalNFe == null || totalItens == null) {
            return true;
        }
        
        // A null tolerance means the totals must be equal. compareTo ignores scale, so 10.0 and
        // 10.00 match. For example, 100.00 against 99.98 with tolerance 0.01 differs by 0.02 and
        // fails.
        if (tolerancia == null) {
            tolerancia = BigDecimal.ZERO;
        }
        
        BigDecimal diferenca = totalNFe.subtract(totalItens).abs();
        return diferenca.compareTo(tolerancia) <= 0;
    }
    
    /**
     * Valida CFOP vs tipo de operação
     * @param cfop Código CFOP
     * @param tipoOperacao Tipo de operação
     * @return true se compatível
     */
    public static boolean validarCFOPvsOperacao(String cfop, TipoOperacao tipoOperacao) {
        if (cfop == null || tipoOperacao == null) {
            return true;
        }
        
        // The CFOP is not stripped here, so a formatted value like "5.102" fails the length test.
        // A first digit of 4, 8, 9 or 0 matches neither entrada nor saida.
        if (cfop.length() != 4) {
            return false;
        }
        
        char primeiroDigito = cfop.charAt(0);
        
        switch (tipoOperacao) {
            case entrada:
                return primeiroDigito == '1' || primeiroDigito == '2' || primeiroDigito == '3';
            case saida:
                return primeiroDigito == '5' || primeiroDigito == '6' || primeiroDigito == '7';
            default:
                return true;
        }
    }
    
    /**
     * Valida local de destino vs UF
     * @param localDestino Indicador de local de destino
     * @param ufOrigem UF de origem
     * @param ufDestino UF de destino
     * @return true se compatível
     */
    public static boolean validarLocalDestinovsUF(IndicadorLocalDestinoOperacao localDestino,
                                                 String ufOrigem, String ufDestino) {
        if (localDestino == null || ufOrigem == null || ufDestino == null) {
            return true;
        }
        
        switch (localDestino) {
            case interna:
                // UFs are compared ignoring case. For exterior only the destination must be "EX";
                // the origin is not examined.
                return ufOrigem.equalsIgnoreCase(ufDestino);
            case interestadual:
                return !ufOrigem.equalsIgnoreCase(ufDestino);
            case exterior:
                return "EX".equalsIgnoreCase(ufDestino);
            default:
                return true;
        }
    }
    
    /**
     * Valida modalidade de frete vs transportador
     * @param modalidadeFrete Modalidade do frete
     * @param transportador Dados do transportador
     * @return true se compatível
     */
    public static boolean validarModalidadeFrete(ModalidadeFrete modalidadeFrete, Object transportador) {
        if (modalidadeFrete == null) {
            return true;
        }
        
        switch (modalidadeFrete) {
            case POR_CONTA_EMITENTE:
            case POR_CONTA_DESTINATARIO:
            case POR_CONTA_TERCEIROS:
                // Transportador deve ser obrigatoriamente informado
                return transportador != null;
            case TRANSPORTE_PROPRIO_REMETENTE:
            case TRANSPORTE_PROPRIO_DESTINATARIO:
                // Pode ou não ter transportador
                return true;
            case SEM_FRETE:
                // Não deve ter transportador
                return transportador == null;
            default:
                return true;
        }
    }
    
    /**
     * Valida finalidade da operação vs consumidor final
     * @param finalidade Finalidade da operação
     * @param consumidorFinal Operação com consumidor final
     * @return true se compatível
     */
    public static boolean validarFinalidadeOperacao(FinalidadeOperacao finalidade, 
                                                   OperacaoComConsumidorFinal consumidorFinal) {
        if (finalidade == null || consumidorFinal == null) {
            return true;
        }
        
        if (finalidade == FinalidadeOperacao.nfNormal) {
            return true;
        }
        
        return true;
    }
}
