/*
 * Holds the data of one invoice participant, either the issuer (emitente) or the recipient
 * (destinatário), and turns it into a key/value map or TX2 text. The setters for document, DDD,
 * phone, CNAE and e-mails check their input. On bad input they show a Swing error dialog, return
 * false and leave the field unchanged. validar gathers annotation errors plus document,
 * IE-indicator and regime checks into a list without any dialog. getHash and getTX2 first call
 * verificar, which stops at the first missing item with a dialog so that they return null, and the
 * emitente flag picks which optional items and key group are written.
 */
package o.famoso.nfe.cliente;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import o.famoso.nfe.enums.IndicadorIE;
import o.famoso.nfe.enums.OptanteSimplesNacional;
import o.famoso.nfe.enums.RegimeTributario;
import o.famoso.nfe.utils.Utils;
import o.famoso.nfe.validacao.CNPJValidator;
import o.famoso.nfe.validacao.CPFValidator;
import o.famoso.nfe.validacao.Formato;
import o.famoso.nfe.validacao.Obrigatorio;
import o.famoso.nfe.validacao.RegrasNegocioValidator;
import o.famoso.nfe.validacao.Tamanho;
import o.famoso.nfe.validacao.ValidadorCampos;
import o.famoso.nfe.validacao.excecoes.ValidacaoException;

/**
 * Classe que representa um participante da nota fiscal (emitente ou destinatário)
 */
public class Cliente {
    
    @Obrigatorio(codigo = "C03/E04", mensagem = "Nome/Razão Social é obrigatório")
    @Tamanho(min = 2, max = 60, codigo = "C03/E04")
    private String nome;
    
    /**
     * Written only by setDocumento, whose length test also sets tipoDocumento; verificar refuses
     * any export while this is null.
     */
    @Obrigatorio(codigo = "C02/E02", mensagem = "CPF/CNPJ é obrigatório")
    private String documento;
    
    @Tamanho(max = 60, codigo = "C04")
    private String fantasia;
    
    @Tamanho(max = 15, codigo = "C19/E18a")
    private String inscricaoMunicipal;
    
    @Tamanho(max = 14, codigo = "C17/E17")
    private String inscricaoEstadual;
    
    /**
     * Exported only for the destinatário, both in getHash and as ISUF_E18 in getTX2.
     */
    @Tamanho(valor = 9, codigo = "E18")
    @Formato(tipo = Formato.TipoFormato.NUMERICO, codigo = "E18")
    private String inscricaoSuframa;
    
    /**
     * DDD and telefone are only exported together, because temTelefone needs both to be non-null.
     */
    @Tamanho(valor = 2, codigo = "C16/E16")
    @Formato(tipo = Formato.TipoFormato.NUMERICO, codigo = "C16/E16")
    private String DDD;
    
    @Tamanho(min = 8, max = 9, codigo = "C16/E16")
    @Formato(tipo = Formato.TipoFormato.NUMERICO, codigo = "C16/E16")
    private String telefone;
    
    /**
     * Exported only by getTX2 for the emitente, and only when an inscrição municipal is also
     * present.
     */
    @Tamanho(valor = 7, codigo = "C20")
    @Formato(tipo = Formato.TipoFormato.NUMERICO, codigo = "C20")
    private String CNAEFiscal;
    
    /**
     * Null means no e-mail; a non-null array, even an empty one, counts as having e-mail for
     * temEMail.
     */
    private String[] emails;
    /**
     * Chooses between the CPF and CNPJ check-digit tests in validar and picks the document key in
     * getTX2; when it is null, validar skips the check-digit test.
     */
    private TipoDocumento tipoDocumento;
    /**
     * Required by verificar for both participants; its value decides whether an IE line is written
     * in getTX2, and validar checks it against inscricaoEstadual.
     */
    private IndicadorIE indicadorIE;
    
    @Obrigatorio(codigo = "C06-C13/E06-E13", mensagem = "Endereço é obrigatório")
    private Endereco endereco;
    
    /**
     * verificar demands this only for the emitente, and getTX2 writes its code as CRT_C21.
     */
    @Obrigatorio(codigo = "C21", mensagem = "Regime tributário é obrigatório", condicional = true)
    private RegimeTributario regimeTributario;
    
    /**
     * Exported only through getHash, as the boolean from ehOptante; getTX2 never writes it.
     */
    private OptanteSimplesNacional optanteSimplesNacional;
    /**
     * A plain int, so it reads 0 until setID is called.
     */
    private int id;
    
    /**
     * Valida o cliente
     */
    public List<ValidacaoException> validar() {
        // The list returned here is appended to below, so it must be modifiable; the later checks
        // add to the field-annotation errors rather than replace them.
        List<ValidacaoException> erros = ValidadorCampos.validar(this);
        
        // Valida documento
        if (documento != null && !documento.trim().isEmpty()) {
            // Check digits are tested only when the type is CPF or CNPJ; with tipoDocumento null,
            // a non-blank document passes this block.
            if (tipoDocumento == TipoDocumento.CNPJ) {
                if (!CNPJValidator.validar(documento)) {
                    erros.add(new ValidacaoException("CNPJ inválido", "C02/E02", "documento", documento));
                }
            } else if (tipoDocumento == TipoDocumento.CPF) {
                if (!CPFValidator.validar(documento)) {
                    erros.add(new ValidacaoException("CPF inválido", "C02a/E03", "documento", documento));
                }
            }
        }
        
        // Valida indicador IE vs IE
        if (indicadorIE != null) {
            // The agreement between indicator and inscrição is decided by RegrasNegocioValidator;
            // with no indicator the rule is skipped here, and verificar reports the missing
            // indicator separately.
            if (!RegrasNegocioValidator.validarIndicadorIE(indicadorIE, inscricaoEstadual)) {
                erros.add(new ValidacaoException(
                    "Indicador IE inconsistente com Inscrição Estadual",
                    "C17/E17",
                    "indicadorIE",
                    indicadorIE
                ));
            }
        }
        
        // Valida regime tributário
        if (regimeTributario != null) {
            String codigoRegime = String.valueOf(regimeTributario.getCodigo());
            if (!RegrasNegocioValidator.validarSimplesNacional(regimeTributario, codigoRegime)) {
                erros.add(new ValidacaoException(
                    "Regime tributário inconsistente",
                    "C21",
                    "regimeTributario",
                    regimeTributario
                ));
            }
        }
        
        // Never null; an empty list means valid, which estaValido relies on.
        return erros;
    }
    
    /**
     * Verifica se o cliente está válido
     */
    public boolean estaValido() {
        // Runs the whole validation on every call, since nothing is cached.
        return validar().isEmpty();
    }
    
    /**
     * Retorna mensagens de erro formatadas
     */
    public String getErrosValidacao() {
        // Also validates from scratch, so the text reflects the current field values.
        List<ValidacaoException> erros = validar();
        if (erros.isEmpty()) {
            return "";
        }
        
        StringBuilder sb = new StringBuilder();
        for (ValidacaoException erro : erros) {
            // Each error becomes one bullet line; two errors give "• msg1\n• msg2\n", ending with
            // a newline.
            sb.append("• ").append(erro.getMessage()).append("\n");
        }
        return sb.toString();
    }

    public Map<String, Object> getHash(boolean emitente) {
        // verificar has already shown its own dialog when this returns null, so callers need only
        // test for null.
        if (!verificar(emitente)) {
            return null;
        }

        Map<String, Object> hash = new HashMap<String, Object>();
        // endereco is non-null here because verificar passed temEndereco; a null map from the
        // address also aborts the whole export.
        Map<String, Object> enderecoHash = endereco.getHash();
        if (enderecoHash == null) {
            return null;
        }

        hash.put("cpfCnpj", documento);
        hash.put("endereco", enderecoHash);
        if (temEMail()) {
            // Unlike getTX2, the full joined e-mail list goes in with no length limit.
            hash.put("email", getEmailsString());
        }
        if (temInscricaoEstadual()) {
            hash.put("inscricaoEstadual", getInscricaoEstadual());
        }
        if (temInscricaoMunicipal()) {
            hash.put("inscricaoMunicipal", getInscricaoMunicipal());
        }
        if (temNomeFantasia()) {
            hash.put("nomeFantasia", getNomeFantasia());
        }
        if (nome != null) {
            hash.put("razaoSocial", getNome());
        }
        if (temRegimeTributario()) {
            hash.put("regimeTributario", regimeTributario.getNome());
        }
        if (temOptanteSimplesNacional()) {
            hash.put("simplesNacional", optanteSimplesNacional.ehOptante());
        }
        if (temTelefone()) {
            // Stored as a nested map with numero and DDD keys rather than as one string.
            hash.put("telefone", getHashTelefone());
        }
        // Suframa and the IE indicator code are sent only for the destinatário; for the emitente
        // they are dropped even when set.
        if (!emitente) {
            if (temInscricaoSuframa()) {
                hash.put("inscricaoSuframa", getInscricaoSuframa());
            }
            if (temIndicadorIE()) {
                hash.put("indicadorInscricaoEstadual", indicadorIE.getCodigo());
            }
        }


        return hash;
    }
    
    /**
     * Builds the TX2 text for this participant, or returns null after verificar has shown a
     * dialog. The emitente uses the C-group keys (CNPJ_C02, xNome_C03...) and the destinatário the
     * E-group keys (CNPJ_E02, xNome_E04...). Each pair stands on a line of its own.
     */
    public String getTX2(boolean emitente) {
        if (!verificar(emitente)) {
            return null;
        }
        
        // Built by concatenation: the first key has no leading newline and every later key starts
        // with \n, so the text never ends with a newline.
        String tx2 = "";
        if (emitente) {
            if (getTipoDocumento().equals(TipoDocumento.CNPJ)) {
                tx2 += "CNPJ_C02=" + getDocumento();
            }
            if (getTipoDocumento().equals(TipoDocumento.CPF)) {
                tx2 += "CPF_C02a=" + getDocumento();
            }
            tx2 += "\nxNome_C03=" + getNome();
            if (temNomeFantasia()) {
                tx2 += "\nxFant_C04=" + getNomeFantasia();
            }
            tx2 += "\nxLgr_C06=" + getEndereco().getRua();
            tx2 += "\nnro_C07=" + getEndereco().getNumero();
            tx2 += "\nxBairro_C09=" + getEndereco().getBairro();
            tx2 += "\ncMun_C10=" + getEndereco().getCodigoCidade();
            tx2 += "\nxMun_C11=" + getEndereco().getMunicipio();
            tx2 += "\nUF_C12=" + getEndereco().getUf().toString();
            tx2 += "\nCEP_C13=" + getEndereco().getCep();
            // The complement is optional and is appended after CEP, so the keys do not follow
            // their numeric order.
            if (getEndereco().temComplemento()) {
                tx2 += "\nxCpl_C08=" + getEndereco().getComplemento();
            }
            if (temTelefone()) {
                // DDD and number are joined without a separator; for example, DDD 11 and 33334444
                // give fone_C16=1133334444.
                tx2 += "\nfone_C16=" + getDDD() + getTelefone();
            }
            // Non-contributors get no IE line and exempt ones get the literal ISENTO. Any other
            // indicator writes the stored number, which verificar has already required for
            // contribuinteICMS.
            if (!getIndicadorIE().equals(IndicadorIE.naoContribuinte)) {
                tx2 += "\nIE_C17=" + (getIndicadorIE().equals(IndicadorIE.contribuinteIsento) ? "ISENTO"
                        : getInscricaoEstadual());
            }
            if (temInscricaoMunicipal()) {
                tx2 += "\nIM_C19=" + getInscricaoMunicipal();
                // CNAE is written only inside the inscrição municipal branch, so a CNAE without an
                // IM is left out.
                if (temCNAEFiscal()) {
                    tx2 += "\nCNAE_C20=" + getCNAEFiscal();
                }
            }
            // getRegimeTributario is non-null here because verificar stops the emitente export
            // when no regime is set.
            tx2 += "\nCRT_C21=" + getRegimeTributario().getCodigo();
        } else {
            if (getTipoDocumento().equals(TipoDocumento.CNPJ)) {
                tx2 += "CNPJ_E02=" + getDocumento();
            }
            if (getTipoDocumento().equals(TipoDocumento.CPF)) {
                tx2 += "CPF_E03=" + getDocumento();
            }
            tx2 += "\nxNome_E04=" + getNome();
            tx2 += "\nxLgr_E06=" + getEndereco().getRua();
            tx2 += "\nnro_E07=" + getEndereco().getNumero();
            tx2 += "\nxBairro_E09=" + getEndereco().getBairro();
            tx2 += "\ncMun_E10=" + getEndereco().getCodigoCidade();
            tx2 += "\nxMun_E11=" + getEndereco().getMunicipio();
            tx2 += "\nUF_E12=" + getEndereco().getUf().toString();
            tx2 += "\nCEP_E13=" + getEndereco().getCep();
            if (getEndereco().temComplemento()) {
                tx2 += "\nxCpl_E08=" + getEndereco().getComplemento();
            }
            if (temTelefone()) {
                tx2 += "\nfone_E16=" + getDDD() + getTelefone();
            }
            // Always written for the destinatário, since verificar guarantees an indicator exists.
            tx2 += "\nindIEDest_E16a=" + getIndicadorIE().getCodigo();
            if (getIndicadorIE().equals(IndicadorIE.contribuinteIsento)) {
                tx2 += "\nindIEDest=" + IndicadorIE.contribuinteIsento.getCodigo();
            }
            if (getIndicadorIE().equals(IndicadorIE.contribuinteICMS)) {
                // The IE number is sent only for contribuinteICMS; exempt and non-contributor
                // recipients carry just the indicator.
                tx2 += "\nIE_E17=" + getInscricaoEstadual();
            }
            if (temInscricaoSuframa()) {
                tx2 += "\nISUF_E18=" + getInscricaoSuframa();
            }
            if (temInscricaoMunicipal()) {
                tx2 += "\nIM_E18a=" + getInscricaoMunicipal();
            }
            if (temEMail()) {
                // E-mails are limited to 60 characters by getEmailsString(int), which drops whole
                // addresses rather than cutting one.
                tx2 += "\nemail_E19=" + getEmailsString(60);
            }
        }
        return tx2;
    }
    
    /**
     * Checks run in a fixed order: document, name, address presence, address completeness, IE
     * indicator, IE number for ICMS contributors, then regime for the emitente only. The first
     * failure ends the method with false, and except for the address-completeness check it shows
     * one error dialog.
     */
    private boolean verificar(boolean emitente) {
        if (documento == null) {
            String participante = emitente ? "emitente" : "destinatário";
            JOptionPane.showMessageDialog(null, "Não há o CPF/CNPJ do " + participante + ". Favor cadastrar.", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (nome == null) {
            String participante = emitente ? "emitente" : "destinatário";
            JOptionPane.showMessageDialog(null, "Não há o nome do " + participante + ". Favor cadastrar.", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (!temEndereco()) {
            String participante = emitente ? "emitente" : "destinatário";
            JOptionPane.showMessageDialog(null, "Não há o cadastro de endereço do " + participante + ". Favor cadastrar.", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // An incomplete address makes this return false without this method showing any dialog.
        if (!endereco.estaCompleto()) {
            return false;
        }
        if (!temIndicadorIE()) {
            String participante = emitente ? "emitente" : "destinatário";
            JOptionPane.showMessageDialog(null, "Não há o indicador da IE do " + participante + ". Favor cadastrar.", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Only contribuinteICMS needs the number; other indicators pass with inscricaoEstadual
        // null.
        if (getIndicadorIE().equals(IndicadorIE.contribuinteICMS) && !temInscricaoEstadual()) {
            String participante = emitente ? "emitente" : "destinatário";
            JOptionPane.showMessageDialog(null, "Não há o número da Iscrição Estadual do " + participante + ". Favor cadastrar.", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (emitente) {
            if (!temRegimeTributario()) {
                String participante = emitente ? "emitente" : "destinatário";
                JOptionPane.showMessageDialog(null, "Não há o código do regime tributário do " + participante + ". Favor cadastrar.\n(Simples Nacional, Regime Normal...)", "Erro", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

    public String getDDD() {
        return DDD;
    }

    /**
     * Null clears the DDD. Otherwise the value passes through Utils.apenasNumerosSemPontuacao and
     * is kept only if the result has exactly 2 characters; a 3-character result shows a dialog,
     * returns false and keeps the old DDD.
     */
    public boolean setDDD(String ddd) {
        if (ddd == null) {
            DDD = null;
            return true;
        }

        ddd = Utils.apenasNumerosSemPontuacao(ddd);

        if (ddd.length() == 2) {
            DDD = ddd;
            return true;
        } else {
            JOptionPane.showMessageDialog(null, "O DDD deve conter apenas 2 números!", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    public String getCNAEFiscal() {
        return CNAEFiscal;
    }

    /**
     * Follows the setDDD pattern with a required length of 7; null clears the field.
     */
    public boolean setCNAEFiscal(String cNAEFiscal) {
        if (cNAEFiscal == null) {
            CNAEFiscal = null;
            return true;
        }

        cNAEFiscal = Utils.apenasNumerosSemPontuacao(cNAEFiscal);

        if (cNAEFiscal.length() == 7) {
            CNAEFiscal = cNAEFiscal;
            return true;
        } else {
            JOptionPane.showMessageDialog(null, "O CNAE Fiscal deve conter 7 números!", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    public boolean temCNAEFiscal() {
        return (CNAEFiscal != null);
    }

    public String getTelefone() {
        return telefone;
    }

    /**
     * The result of Utils.apenasNumerosSemPontuacao is kept when it has 4 to 12 characters; 3
     * characters show a dialog and keep the old number. Null clears the field, which also makes
     * temTelefone false.
     */
    public boolean setTelefone(String telefone) {
        if (telefone == null) {
            this.telefone = null;
            return true;
        }

        telefone = Utils.apenasNumerosSemPontuacao(telefone);

        if (telefone.length() >= 4 && telefone.length() <= 12) {
            this.telefone = telefone;
            return true;
        } else {
            JOptionPane.showMessageDialog(null, "O telefone deve conter entre 4 e 12 números!", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    public boolean temTelefone() {
        return (DDD != null && telefone != null);
    }

    /**
     * Returns null when either part is missing, matching temTelefone.
     */
    public Map<String, Object> getHashTelefone() {
        if (!temTelefone()) {
            return null;
        }

        Map<String, Object> hash = new HashMap<String, Object>();
        hash.put("numero", this.telefone);
        hash.put("DDD", this.DDD);

        return hash;
    }

    public OptanteSimplesNacional getOptanteSimplesNacional() {
        return optanteSimplesNacional;
    }

    public void setOptanteSimplesNacional(OptanteSimplesNacional ehOptanteSimplesNacional) {
        this.optanteSimplesNacional = ehOptanteSimplesNacional;
    }

    public boolean temOptanteSimplesNacional() {
        return (optanteSimplesNacional != null);
    }

    public int getID() {
        return id;
    }

    public void setID(int id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getDocumento() {
        return documento;
    }

    /**
     * The result of Utils.apenasNumerosSemPontuacao decides the type by length: 11 gives CPF and
     * 14 gives CNPJ. Any other length shows a dialog and leaves both documento and tipoDocumento
     * unchanged.
     */
    public boolean setDocumento(String cpfCnpj) {
        cpfCnpj = Utils.apenasNumerosSemPontuacao(cpfCnpj);

        if (cpfCnpj.length() != 11 && cpfCnpj.length() != 14) {
            JOptionPane.showMessageDialog(null, "Número do documento inválido!\nCPF deverá conter apenas 11 números e o CNPJ 14.", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (cpfCnpj.length() == 11) {
            tipoDocumento = TipoDocumento.CPF;
        } else {
            //Se não for CPF será CNPJ
            tipoDocumento = TipoDocumento.CNPJ;
        }

        documento = cpfCnpj;
        return true;
    }

    public boolean temDocumento() {
        return (documento != null);
    }

    public String getNomeFantasia() {
        return fantasia;
    }

    public void setNomeFantasia(String nomeFantasia) {
        this.fantasia = nomeFantasia;
    }

    public boolean temNomeFantasia() {
        return (fantasia != null);
    }

    public String getInscricaoMunicipal() {
        return inscricaoMunicipal;
    }

    public void setInscricaoMunicipal(String inscricaoMunicipal) {
        this.inscricaoMunicipal = inscricaoMunicipal;
    }

    public boolean temInscricaoMunicipal() {
        return (inscricaoMunicipal != null);
    }

    public String getInscricaoEstadual() {
        return inscricaoEstadual;
    }

    public void setInscricaoEstadual(String inscricaoEstadual) {
        this.inscricaoEstadual = inscricaoEstadual;
    }

    public boolean temInscricaoEstadual() {
        return (inscricaoEstadual != null);
    }

    public String[] getEmails() {
        return emails;
    }

    public String getEmailsString() {
        if (!temEMail()) {
            return null;
        }

        String s = "";
        for (String email : emails) {
            //Se já não tiver nada, não colocar o ; na frente
            //Se já tiver, acrescentar o ;E-mail

            s += s.isEmpty() ? email : ";" + email;
        }

        return s;
    }

    /**
     * Adds addresses in order while the text stays within tamanhoMaximoString. It stops at the
     * first address that does not fit, so later, shorter ones are not tried.
     */
    public String getEmailsString(int tamanhoMaximoString) {
        if (!temEMail()) {
            return null;
        }

        String s = "";
        for (String email : emails) {
            //Se já não tiver nada, não colocar o ; na frente
            //Se já tiver, acrescentar o ;E-mail

            if ((s + ";" + email).length() > tamanhoMaximoString) {
                break;
            }

            s += s.isEmpty() ? email : ";" + email;
        }

        return s;
    }

    /**
     * Replaces any earlier list with a one-element array when Utils.emailValido accepts the
     * address; null clears all e-mails.
     */
    public boolean setEmail(String email) {
        if (email == null) {
            emails = null;
            return true;
        }

        if (Utils.emailValido(email)) {
            this.emails = new String[]{email};
            return true;
        } else {
            JOptionPane.showMessageDialog(null, "Formato de e-mail inválido! Verifique se digitou corretamente.", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /**
     * Every address is checked before anything is stored, so one invalid entry leaves the previous
     * list in place; the given array itself is kept, not copied.
     */
    public boolean setEMails(String[] emails) {
        if (emails == null) {
            this.emails = null;
            return true;
        }

        for (String email : emails) {
            if (!Utils.emailValido(email)) {
                JOptionPane.showMessageDialog(null, "Formato de e-mail '" + email + "' inválido! Verifique se digitou corretamente.", "Erro", JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        this.emails = emails;
        return true;
    }

    public boolean temEMail() {
        return emails != null;
    }

    public String getInscricaoSuframa() {
        return inscricaoSuframa;
    }

    public void setInscricaoSuframa(String inscricaoSuframa) {
        this.inscricaoSuframa = inscricaoSuframa;
    }

    public boolean temInscricaoSuframa() {
        return (inscricaoSuframa != null);
    }

    public TipoDocumento getTipoDocumento() {
        return tipoDocumento;
    }

    /**
     * Overrides the type that setDocumento derived, and validar and getTX2 follow this value.
     */
    public void setTipoDocumento(TipoDocumento tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public boolean temTipoDocumento() {
        return (tipoDocumento != null);
    }

    public IndicadorIE getIndicadorIE() {
        return indicadorIE;
    }

    public void setIndicadorIE(IndicadorIE indicadorIE) {
        this.indicadorIE = indicadorIE;
    }

    public boolean temIndicadorIE() {
        return (indicadorIE != null);
    }

    public Endereco getEndereco() {
        return endereco;
    }

    /**
     * Nothing is checked here; completeness is tested by verificar through estaCompleto at export
     * time.
     */
    public void setEndereco(Endereco endereco) {
        this.endereco = endereco;
    }

    public boolean temEndereco() {
        return (endereco != null);
    }

    public RegimeTributario getRegimeTributario() {
        return regimeTributario;
    }

    public void setRegimeTributario(RegimeTributario regimeTributario) {
        this.regimeTributario = regimeTributario;
    }

    public boolean temRegimeTributario() {
        return ( regimeTributario != null);
    }
}
