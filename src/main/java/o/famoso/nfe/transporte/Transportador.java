/*
 * Holds the carrier data of an invoice and turns it into TX2 text, one key=value line per field
 * that is present. Each setter validates its input first; on bad input it shows a Swing error
 * dialog, returns false and keeps the previous value. setDocumento also chooses tipoDocumento from
 * the digit count, and getTX2 relies on that type whenever a document is stored. getTX2 checks
 * which fields are present, shows a dialog and returns null when the data is unusable; otherwise
 * it builds the text in the fixed order document, name, IE, address, municipality, UF.
 */
package o.famoso.nfe.transporte;

import javax.swing.JOptionPane;

import o.famoso.nfe.cliente.TipoDocumento;
import o.famoso.nfe.enums.UF;
import o.famoso.nfe.utils.Utils;

public class Transportador {
    private String documento;
    private String nome;
    private String inscricaoEstadual;
    private String endereco;
    private String municipio;
    private UF uf;
    private TipoDocumento tipoDocumento;

    /**
     * Retorna os TX2 do transportador da nota.
     * @return String - TX2 do transportador
     */
    public String getTX2() {
        // When all six fields are absent, only this first dialog is shown and null is returned, so
        // callers must handle a null result.
        if(!this.temDocumento() && !this.temNome() && !this.temInscricaoEstadual() && !this.temEndereco() && !this.temMunicipio() && !this.temUF())
        {
            JOptionPane.showMessageDialog(null, "Dados do transportador em branco! Por favor preencher.", "Erro", JOptionPane.ERROR_MESSAGE);
            return null;
        }
        // At least one of document or name must be present; this guarantee is what lets later
        // lines always start with a newline.
        if(!this.temDocumento() && !this.temNome())
        {
            JOptionPane.showMessageDialog(null, "Não há um nome e o CPF/CNPJ do transportador! Por favor preencher.", "Erro", JOptionPane.ERROR_MESSAGE);
            return null;
        }
        // IE without UF is rejected, while UF without IE is accepted.
        if(this.temInscricaoEstadual() && !this.temUF())
        {
            JOptionPane.showMessageDialog(null, "Como a Inscrição Estadual do transportador foi informada, é necessário informar a UF.", "Erro", JOptionPane.ERROR_MESSAGE);
            return null;
        }

        // Lines are joined with "\n" and the result has no trailing newline.
        String tx2 = "";
        if(this.temDocumento())
        {
            // tipoDocumento is never null here, because setDocumento stores a document only after
            // it has set the type.
            if(this.tipoDocumento.equals(TipoDocumento.CNPJ))
            {
                tx2 += "CNPJ" + "_X04" + "=" + this.getDocumento();
            }else{
                tx2 += "CPF" + "_X05" + "=" + this.getDocumento();
            }
        }
        if(this.temNome())
        {
            // Name may be the first line when no document is set, so its separator is conditional;
            // from IE onward tx2 is already non-empty because of the check above.
            tx2 += (tx2.isEmpty() ? "" : "\n") + "xNome" + "_X06" + "=" + this.getNome();
        }
        if(this.temInscricaoEstadual())
        {
            tx2 += "\n" + "IE" + "_X07" + "=" + this.getInscricaoEstadual();
        }
        if(this.temEndereco())
        {
            tx2 += "\n" + "xEnder" + "_X08" + "=" + this.getEndereco();
        }
        if(this.temMunicipio())
        {
            tx2 += "\n" + "xMun" + "_X09" + "=" + this.getMunicipio();
        }
        if(this.temUF())
        {
            tx2 += "\n" + "UF" + "_X10" + "=" + this.getUf().toString();
        }

        return tx2;
    }

    public boolean setDocumento(String documento) {
        if(documento == null)
        {
            this.documento = null;
            return true;
        }
        // The length checks below apply to this normalized string, not to the raw input.
        String documentoFormatado = Utils.apenasNumerosSemPontuacao(documento);
        // Empty input after normalization clears the document and counts as success; tipoDocumento
        // keeps its old value.
        if(documentoFormatado.isEmpty())
        {
            this.documento = null;
            return true;
        }
        // 11 characters gives CPF and 14 gives CNPJ; for example, 12 characters is rejected.
        if(documentoFormatado.length() != 14 && documentoFormatado.length() != 11)
        {
            JOptionPane.showMessageDialog(null, "Documento do transportador inválido!\nCPF deve conter 11 números\nCNPJ deve conter 14 números", "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if(documentoFormatado.length() == 14)
            this.tipoDocumento = TipoDocumento.CNPJ;
        else
            this.tipoDocumento = TipoDocumento.CPF;

        this.documento = documentoFormatado;
        return true;
    }

    public boolean setNome(String nome) {
        if(nome == null)
        {
            this.nome = null;
            return true;
        }
        // Length is counted on the raw string without trimming, from 2 to 60 inclusive.
        if(nome.length() >= 2 && nome.length() <= 60)
        {
            this.nome = nome;
            return true;
        }
        JOptionPane.showMessageDialog(null, "O nome/razão social do transportador deve conter entre 2 e 60 caracteres!", "Erro", JOptionPane.ERROR_MESSAGE);
        return false;
    }

    public boolean setInscricaoEstadual(String inscricaoEstadual) {
        if(inscricaoEstadual == null)
        {
            this.inscricaoEstadual = null;
            return true;
        }

        String inscricaoEstadualFormated = Utils.apenasNumerosSemPontuacao(inscricaoEstadual);
        // "isento" is matched case-insensitively on the raw input and stored as "ISENTO", before
        // the length rule could reject it.
        if(inscricaoEstadual.toLowerCase().equals("isento"))
        {
            this.inscricaoEstadual = inscricaoEstadual.toUpperCase();
            return true;
        }

        // The 2–14 range is checked on the normalized string, so "12.345" is judged by its
        // normalized length.
        if(inscricaoEstadualFormated.length() >= 2 && inscricaoEstadualFormated.length() <= 14)
        {
            this.inscricaoEstadual = inscricaoEstadualFormated;
            return true;
        }
        JOptionPane.showMessageDialog(null, "A inscrição estadual do transportador deve conter entre 2 e 14 caracteres!", "Erro", JOptionPane.ERROR_MESSAGE);
        return false;
    }

    public boolean setEndereco(String endereco) {
        // Unlike setNome, null here returns false without a dialog and leaves any earlier address
        // in place.
        if(endereco == null)
            return false;
        if(endereco.length() >= 1 && endereco.length() <= 60)
        {
            this.endereco = endereco;
            return true;
        }
        JOptionPane.showMessageDialog(null, "O endereço do transportador deve conter entre 1 e 60 caracteres!", "Erro", JOptionPane.ERROR_MESSAGE);
        return false;
    }

    public boolean setMunicipio(String municipio) {
        // Same as setEndereco: null gives false, no dialog, and the old value is kept.
        if(municipio == null)
            return false;
        if(municipio.length() >= 1 && municipio.length() <= 60)
        {
            this.municipio = municipio;
            return true;
        }
        JOptionPane.showMessageDialog(null, "O município do transportador deve conter entre 1 e 60 caracteres!", "Erro", JOptionPane.ERROR_MESSAGE);
        return false;
    }

    /**
     * No validation is done; passing null clears UF, which makes a stored IE fail in getTX2.
     */
    public void setUF(UF uf) {
        this.uf = uf;
    }

    public boolean temDocumento()
    {
        return this.documento != null;
    }

    public boolean temNome()
    {
        return this.nome != null;
    }

    public boolean temInscricaoEstadual()
    {
        return this.inscricaoEstadual != null;
    }

    public boolean temEndereco()
    {
        return this.endereco != null;
    }

    public boolean temMunicipio()
    {
        return this.municipio != null;
    }

    public boolean temUF()
    {
        return this.uf != null;
    }

    public boolean temTipoDocumento()
    {
        return this.tipoDocumento != null;
    }

    public String getDocumento() {
        return this.documento;
    }

    public String getNome() {
        return this.nome;
    }

    public String getInscricaoEstadual() {
        return this.inscricaoEstadual;
    }

    public String getEndereco() {
        return this.endereco;
    }

    public String getMunicipio() {
        return this.municipio;
    }

    public UF getUf() {
        return this.uf;
    }

    public TipoDocumento getTipoDocumento() {
        return this.tipoDocumento;
    }
}
