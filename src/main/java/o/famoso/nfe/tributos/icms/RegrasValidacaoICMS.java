package o.famoso.nfe.tributos.icms;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;

import o.famoso.nfe.tributos.Imposto;
import o.famoso.nfe.tributos.cst.icms.CST_ICMS_Interface;

/**
 * <p>As regras de validação do ICMS são mais específicas e focadas em grupos de tags.
 * Para cada tributo ICMS deve haver a configuração da regra, e essa regra deve validar
 * os campos do objeto.</p>
 *
 */
public class RegrasValidacaoICMS {

    /**
     * Maps a CST code, or the key "partilha", to the set of tag names allowed for it. The map is
     * filled once in the static block, and nothing here removes entries.
     */
    private static Map<String, Set<String>> regras;

    static {
        regras = new HashMap<>();

        // Cada conjunto guarda as tags usadas para gerar o .txt

        final Set<String> camposPartilha = new HashSet<>();
        camposPartilha.add("vBCUFDest_NA03");
        camposPartilha.add("vBCFCPUFDest_NA04");
        camposPartilha.add("pFCPUFDest_NA05");
        camposPartilha.add("pICMSUFDest_NA07");
        camposPartilha.add("pICMSInter_NA09");
        camposPartilha.add("pICMSInterPart_NA11");
        camposPartilha.add("vFCPUFDest_NA13");
        camposPartilha.add("vICMSUFDest_NA15");
        camposPartilha.add("vICMSUFRemet_NA17");
        // The partilha group is stored under a word key, not a CST code, so it cannot collide with
        // the numeric CST keys below.
        regras.put("partilha", camposPartilha);

        // 00 - Tributada integralmente
        final Set<String> camposTag00 = new HashSet<>();
        camposTag00.add("orig_N11");
        camposTag00.add("CST_N12");
        camposTag00.add("modBC_N13");
        camposTag00.add("vBC_N15");
        camposTag00.add("pICMS_N16");
        camposTag00.add("vICMS_N17");
        camposTag00.add("pFCP_N17b");
        camposTag00.add("vFCP_N17c");
        regras.put("00", camposTag00);

        // 02 - Tributação monofásica sobre combustíveis
        final Set<String> camposTag02 = new HashSet<>();
        camposTag02.add("orig_N11");
        camposTag02.add("CST_N12");
        camposTag02.add("qBCMono_N37a");
        camposTag02.add("adRemICMS_N38");
        camposTag02.add("vICMSMono_N39");
        regras.put("02", camposTag02);

        // 10 - Tributado e com cobrança do ICMS por substituição tributária
        final Set<String> camposTag10 = new HashSet<>();
        camposTag10.add("orig_N11");
        camposTag10.add("CST_N12");
        camposTag10.add("modBC_N13");
        camposTag10.add("vBC_N15");
        camposTag10.add("pICMS_N16");
        camposTag10.add("vICMS_N17");
        camposTag10.add("vBCFCP_N17a");
        camposTag10.add("pFCP_N17b");
        camposTag10.add("vFCP_N17c");
        camposTag10.add("modBCST_N18");
        camposTag10.add("pMVAST_N19");
        camposTag10.add("pRedBCST_N20");
        camposTag10.add("vBCST_N21");
        camposTag10.add("pICMSST_N22");
        camposTag10.add("vICMSST_N23");
        camposTag10.add("vBCFCPST_N23a");
        camposTag10.add("pFCPST_N23b");
        camposTag10.add("vFCPST_N23d");
        camposTag10.add("vICMSSTDeson_N33a");
        camposTag10.add("motDesICMSST_N33b");
        regras.put("10", camposTag10);
    }

    /**
     * Returns null, not an empty set, for a key without a rule, so callers must check before
     * iterating. The set returned is the one held in the map, not a copy, so adding to it changes
     * the rule for every later lookup.
     */
    public static Set<String> getCamposValidos(final String key) {
        if (!regras.containsKey(key))
            return null;

        return regras.get(key);
    }

    /**
     * Checks each key of the TX2 of an Imposto or a CST_ICMS_Interface handler against the CST's
     * set and the partilha set. A CST without a rule, or a key outside both sets, shows erro and
     * returns false.
     */
    public static boolean validarTX2(final Object icms, final String cst) {
        final Set<String> campos = getCamposValidos(cst);
        if (campos == null) {
            erro("Não há regra de validação para o CST " + cst + ".");
            return false;
        }
        final String tx2 = icms instanceof Imposto ? ((Imposto) icms).getTX2()
                : ((CST_ICMS_Interface) icms).getTX2();
        for (final String linha : tx2.split("\n")) {
            final String tag = linha.split("=")[0];
            if (!linha.isEmpty() && !campos.contains(tag) && !regras.get("partilha").contains(tag)) {
                erro("A tag " + tag + " não pertence ao CST " + cst + ".");
                return false;
            }
        }
        return true;
    }

    private static void erro(final String msg) {
        JOptionPane.showMessageDialog(null, msg, "Erro ao validar o ICMS", JOptionPane.ERROR_MESSAGE);
    }
}
