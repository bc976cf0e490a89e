/*
 * Console harness that builds six sample objects in turn: an emitente Cliente, a destinatario
 * Cliente, a cash Pagamento, a Transportador, a Fatura and one Parcela. It asks each for its TX2
 * text and prints either that text or an error line. Each step treats only a null result as
 * failure. An exception from any builder or getTX2 call skips every later step and lands in the
 * single catch at the end. The private criar...Teste methods hold all sample values, and
 * repetirCaractere draws the separator printed between steps.
 */
package o.famoso.nfe;

import java.lang.reflect.Field;

import o.famoso.nfe.cliente.Cliente;
import o.famoso.nfe.cliente.Endereco;
import o.famoso.nfe.cliente.TipoDocumento;
import o.famoso.nfe.cobranca.Fatura;
import o.famoso.nfe.cobranca.Parcela;
import o.famoso.nfe.enums.IndicadorIE;
import o.famoso.nfe.enums.RegimeTributario;
import o.famoso.nfe.enums.TipoLogradouro;
import o.famoso.nfe.enums.UF;
import o.famoso.nfe.pagamento.FormaPagamento;
import o.famoso.nfe.pagamento.IndicadorFormaPagamento;
import o.famoso.nfe.pagamento.Pagamento;
import o.famoso.nfe.transporte.Transportador;

public class TesteTX2 {

    public static void main(String[] args) {
        System.out.println("=== TESTE DE GERAÇÃO TX2 - O FAMOSO NFE ===\n");

        try {
            // Teste 1: Cliente Emitente
            System.out.println("1. TESTANDO EMITENTE...");
            Cliente emitente = criarEmitenteTeste();
            // The flag is true for the emitente here and false for the destinatario in step 2. It
            // is the only difference in how the two Cliente objects are asked for their text.
            String tx2Emitente = emitente.getTX2(true);
            if (tx2Emitente != null) {
                System.out.println("✅ SUCESSO - TX2 EMITENTE:");
                System.out.println(tx2Emitente);
            } else {
                System.out.println("❌ ERRO - Não foi possível gerar TX2 do emitente");
            }

            // repetirCaractere("=", 50) yields a line of 50 equals signs, printed between blank
            // lines.
            System.out.println("\n" + repetirCaractere("=", 50) + "\n");

            // Teste 2: Cliente Destinatário
            System.out.println("2. TESTANDO DESTINATÁRIO...");
            Cliente destinatario = criarDestinatarioTeste();
            String tx2Destinatario = destinatario.getTX2(false);
            if (tx2Destinatario != null) {
                System.out.println("✅ SUCESSO - TX2 DESTINATÁRIO:");
                System.out.println(tx2Destinatario);
            } else {
                System.out.println("❌ ERRO - Não foi possível gerar TX2 do destinatário");
            }

            System.out.println("\n" + repetirCaractere("=", 50) + "\n");

            // Teste 3: Pagamento
            System.out.println("3. TESTANDO PAGAMENTO...");
            Pagamento pagamento = criarPagamentoTeste();
            String tx2Pagamento = pagamento.getTX2();
            if (tx2Pagamento != null) {
                System.out.println("✅ SUCESSO - TX2 PAGAMENTO:");
                System.out.println(tx2Pagamento);
            } else {
                System.out.println("❌ ERRO - Não foi possível gerar TX2 do pagamento");
            }

            System.out.println("\n" + repetirCaractere("=", 50) + "\n");

            // Teste 4: Transportador
            System.out.println("4. TESTANDO TRANSPORTADOR...");
            Transportador transportador = criarTransportadorTeste();
            String tx2Transportador = transportador.getTX2();
            if (tx2Transportador != null) {
                System.out.println("✅ SUCESSO - TX2 TRANSPORTADOR:");
                System.out.println(tx2Transportador);
            } else {
                System.out.println("❌ ERRO - Não foi possível gerar TX2 do transportador");
            }

            System.out.println("\n" + repetirCaractere("=", 50) + "\n");

            // Teste 5: Fatura
            System.out.println("5. TESTANDO FATURA...");
            Fatura fatura = criarFaturaTeste();
            // Fatura and Parcela are built and rendered separately; this harness never attaches
            // the Parcela to the Fatura.
            String tx2Fatura = fatura.getTX2();
            if (tx2Fatura != null) {
                System.out.println("✅ SUCESSO - TX2 FATURA:");
                System.out.println(tx2Fatura);
            } else {
                System.out.println("❌ ERRO - Não foi possível gerar TX2 da fatura");
            }

            System.out.println("\n" + repetirCaractere("=", 50) + "\n");

            // Teste 6: Parcela
            System.out.println("6. TESTANDO PARCELA...");
            Parcela parcela = criarParcelaTeste();
            String tx2Parcela = parcela.getTX2();
            if (tx2Parcela != null) {
                System.out.println("✅ SUCESSO - TX2 PARCELA:");
                System.out.println(tx2Parcela);
            } else {
                System.out.println("❌ ERRO - Não foi possível gerar TX2 da parcela");
            }

            System.out.println("\n" + repetirCaractere("=", 50) + "\n");
            System.out.println("🎉 TESTE CONCLUÍDO! O projeto já consegue gerar TX2 parciais.");
            System.out.println("📝 Próximo passo: Implementar classe NFe principal para unificar tudo.");

        } catch (Exception e) {
            // One catch covers all six steps, so a thrown exception ends the run early. If
            // getMessage returns null, string concatenation prints the word null after the prefix.
            System.out.println("❌ ERRO GERAL: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Appends the given string quantidade times, so ("=", 50) gives 50 '=' characters and ("ab",
     * 3) gives "ababab". A count of zero or less returns an empty string because the loop body
     * never runs.
     */
    private static String repetirCaractere(String caractere, int quantidade) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < quantidade; i++) {
            sb.append(caractere);
        }
        return sb.toString();
    }

    /**
     * Builds a Cliente with a CNPJ-type document, a full Endereco, the contribuinteICMS indicator,
     * an inscricao estadual and the simplesNacional regime. Every value is fixed, so each run
     * feeds getTX2 the same input.
     */
    private static Cliente criarEmitenteTeste() {
        Cliente emitente = new Cliente();
        emitente.setNome("EMPRESA TESTE LTDA");
        emitente.setDocumento("12345678000199");
        emitente.setTipoDocumento(TipoDocumento.CNPJ);
        emitente.setNomeFantasia("Loja Teste");

        // Endereço
        Endereco endereco = new Endereco();
        endereco.setCep("01310100");
        endereco.setRua("Avenida Paulista");
        endereco.setNumero("1000");
        endereco.setBairro("Bela Vista");
        endereco.setMunicipio("São Paulo");
        endereco.setComplemento("Sala 101");
        endereco.setTipoLogradouro(TipoLogradouro.AVENIDA);
        endereco.setUf(UF.SP);

        // Definir código da cidade via reflexão
        try {
            // getDeclaredField finds only a field declared directly on Endereco, not an inherited
            // one. setAccessible(true) lets the write bypass Java access checks, so codigoCidade
            // is filled without going through any setter.
            Field codigoCidadeField = endereco.getClass().getDeclaredField("codigoCidade");
            codigoCidadeField.setAccessible(true);
            codigoCidadeField.set(endereco, "3550308");
        } catch (Exception e) {
            // Any failure here is swallowed after this warning: a missing or renamed field, a
            // field type that rejects a String, or denied access. The address is still attached,
            // and codigoCidade keeps whatever it held before.
            System.out.println("Aviso: Não foi possível definir código da cidade automaticamente");
        }

        emitente.setEndereco(endereco);
        emitente.setIndicadorIE(IndicadorIE.contribuinteICMS);
        emitente.setInscricaoEstadual("123456789");
        emitente.setRegimeTributario(RegimeTributario.simplesNacional);
        emitente.setDDD("11");
        emitente.setTelefone("999998888");
        emitente.setEmail("emitente@loja-teste.example");

        return emitente;
    }

    /**
     * Builds a CPF-type Cliente with the naoContribuinte indicator. Unlike the emitente, it gets
     * no nome fantasia, inscricao estadual, regime or address complemento, so those stay at their
     * Cliente and Endereco defaults.
     */
    private static Cliente criarDestinatarioTeste() {
        Cliente destinatario = new Cliente();
        destinatario.setNome("JOÃO DA SILVA");
        destinatario.setDocumento("12345678901");
        destinatario.setTipoDocumento(TipoDocumento.CPF);

        // Endereço
        Endereco endereco = new Endereco();
        endereco.setCep("13170000");
        endereco.setRua("Rua das Flores");
        endereco.setNumero("123");
        endereco.setBairro("Centro");
        endereco.setMunicipio("Sumaré");
        endereco.setTipoLogradouro(TipoLogradouro.RUA);
        endereco.setUf(UF.SP);

        // Definir código da cidade via reflexão
        try {
            Field codigoCidadeField = endereco.getClass().getDeclaredField("codigoCidade");
            codigoCidadeField.setAccessible(true);
            codigoCidadeField.set(endereco, "3552205");
        } catch (Exception e) {
            System.out.println("Aviso: Não foi possível definir código da cidade automaticamente");
        }

        destinatario.setEndereco(endereco);
        destinatario.setIndicadorIE(IndicadorIE.naoContribuinte);
        destinatario.setDDD("19");
        destinatario.setTelefone("988776655");
        destinatario.setEmail("destinatario@cliente-teste.example");

        return destinatario;
    }

    /**
     * Its 150.75 equals the original amount of the sample Fatura. It also sets the aVista
     * indicator, which the payment in TesteBasico leaves unset.
     */
    private static Pagamento criarPagamentoTeste() {
        Pagamento pagamento = new Pagamento();
        pagamento.setFormaPagamento(FormaPagamento.DINHEIRO);
        pagamento.setValorPagamento(150.75);
        pagamento.setIndicadorFormaPagamento(IndicadorFormaPagamento.aVista);
        return pagamento;
    }

    /**
     * Transportador takes its address as one free-form string plus a separate municipio and UF,
     * not as an Endereco object as Cliente does.
     */
    private static Transportador criarTransportadorTeste() {
        Transportador transportador = new Transportador();
        transportador.setNome("TRANSPORTADORA TESTE LTDA");
        transportador.setDocumento("98765432000188");
        transportador.setInscricaoEstadual("987654321");
        transportador.setEndereco("Rua do Transporte, 500 - Industrial");
        transportador.setMunicipio("São Paulo");
        transportador.setUF(UF.SP);
        return transportador;
    }

    private static Fatura criarFaturaTeste() {
        Fatura fatura = new Fatura();
        fatura.setNumeroFatura(1);
        // Original 150.75 less the 5.00 discount is 145.75, the value given to the single Parcela
        // below. Nothing here checks that the two agree.
        fatura.setValorOriginalFatura(150.75);
        fatura.setValorDesconto(5.00);
        return fatura;
    }

    private static Parcela criarParcelaTeste() {
        Parcela parcela = new Parcela();
        parcela.setNumeroParcela(1);
        // The due date is handed over as plain text in year-month-day form; this harness neither
        // parses nor validates it.
        parcela.setDataVencimento("2024-12-31");
        parcela.setValorParcela(145.75);
        return parcela;
    }
}
