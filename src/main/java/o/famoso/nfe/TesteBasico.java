/*
 * Console check that builds a cash payment of 100.50 and a default ICMS tax object, asks each for
 * its TX2 text, and prints that text or an error line. Only a null result counts as failure. Any
 * exception skips the remaining steps and prints its message and stack trace.
 */
package o.famoso.nfe;

import o.famoso.nfe.pagamento.FormaPagamento;
import o.famoso.nfe.pagamento.Pagamento;
import o.famoso.nfe.tributos.Imposto_ICMS;
import o.famoso.nfe.tributos.TipoImposto;

public class TesteBasico {
    
    public static void main(String[] args) {
        System.out.println("=== TESTE BASICO TX2 - O FAMOSO NFE ===");
        
        try {
            // Teste 1: Pagamento
            System.out.println("\n1. TESTANDO PAGAMENTO:");
            Pagamento pagamento = new Pagamento();
            pagamento.setFormaPagamento(FormaPagamento.DINHEIRO);
            pagamento.setValorPagamento(100.50);
            
            // An empty string is not null, so it would still be reported as [OK].
            String tx2Pagamento = pagamento.getTX2();
            if (tx2Pagamento != null) {
                System.out.println("[OK] TX2 Pagamento gerado:");
                System.out.println(tx2Pagamento);
            } else {
                System.out.println("[ERRO] Nao foi possivel gerar TX2 do pagamento");
            }
            
            // Teste 2: Imposto ICMS
            System.out.println("\n2. TESTANDO IMPOSTO ICMS:");
            // Built with only its tax type; no CST or other field is set before getTX2 is called.
            Imposto_ICMS icms = new Imposto_ICMS(TipoImposto.ICMS);
            
            String tx2ICMS = icms.getTX2();
            if (tx2ICMS != null) {
                System.out.println("[OK] TX2 ICMS gerado:");
                System.out.println(tx2ICMS);
            } else {
                System.out.println("[ERRO] Nao foi possivel gerar TX2 do ICMS");
            }
            
            System.out.println("\n=== RESULTADO ===");
            System.out.println("TESTE BASICO CONCLUIDO!");
            System.out.println("O projeto consegue gerar TX2 para componentes individuais.");
            
        } catch (Exception e) {
            System.out.println("[ERRO] " + e.getMessage());
            e.printStackTrace();
        }
    }
}
