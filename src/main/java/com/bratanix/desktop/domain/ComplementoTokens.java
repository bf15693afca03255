/*
 * Maps a token row of CFDIAPP.COMPLEMENTOTOKENS that belongs to one business. Each row holds an
 * identifier, a text value of up to 3000 characters, a stamping UUID and date, and an integer
 * complemento. Unlike the other entities here it has no version column, so concurrent updates are
 * not checked, and it is not Serializable. The constants give token and field identifiers for
 * callers; the class itself reads none of them.
 */
package com.bratanix.desktop.domain;

import java.util.Calendar;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "COMPLEMENTOTOKENS", schema = "CFDIAPP")
public class ComplementoTokens {

    public static final String TOKEN_PREESCUELA = "TOKEN_PREESCUELA";
    public static final String TOKEN_ALUMNO = "TOKEN_ALUMNO";
    
    public static final String ID_NOM  = "nom";
    public static final String ID_CURP = "curp";
    public static final String ID_NIVEL = "nivel";
    public static final String TOKEN_PRENOMINA = "TOKEN_PRENOMINA";
    public static final String TOKEN_ARRENDAMIENTO_EN_FIDEICOMISO = "TOKEN_ARRENDAMIENTO_EN_FIDEICOMISO";
    public static final String TOKEN_DIVIDENDOS = "TOKEN_DIVIDENDOS";
    public static final String TOKEN_ENAJENACION_DE_ACCIONES = "TOKEN_ENAJENACION_DE_ACCIONES";
    public static final String TOKEN_INTERESES_HIPOTECARIOS = "TOKEN_INTERESES_HIPOTECARIOS";
    public static final String TOKEN_PAGOS_A_EXTRANJEROS = "TOKEN_PAGOS_A_EXTRANJEROS";
    public static final String TOKEN_SECTOR_FINANCIERO = "TOKEN_SECTOR_FINANCIERO";
    
    
    
    private String uuid;
    private String valor;
    private String idToken;
    private int complemento;
    private Calendar fechaTimbrado;
    private Long idComplementoTokens;
    private Negocio negocio;

    /**
     * Llave primaria
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "IDCOLUMNA", nullable = false)
    public Long getIdComplementoTokens() {
        return idComplementoTokens;
    }

    /**
     * Assigned by the database on insert through IDENTITY, so it is null until the entity is
     * persisted.
     */
    public void setIdComplementoTokens(Long idComplementoTokens) {
        this.idComplementoTokens = idComplementoTokens;
    }

    
    /**
     * Lazy and not cascaded, so the business must already exist, and reading it outside an open
     * persistence context may fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "IDNEGOCIO")
    public Negocio getNegocio() {
        return negocio;
    }

    public void setNegocio(Negocio negocio) {
        this.negocio = negocio;
    }
    
    
     /**
     * <p>
     * 
     * obtener el uuid de sat del documento timbrado.
     * </p>
     */
    @Column(name = "UUID", length = 100)
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Stored as a full timestamp. No version annotation or mapping fills it, so the caller has to
     * set it.
     */
    @Column(name = "FECHATIMBRADO")
    @Temporal(TemporalType.TIMESTAMP)
    public Calendar getFechaTimbrado() {
        return fechaTimbrado;
    }

    /**
     * @param fechaTimbrado the fechaTimbrado to set
     */
    public void setFechaTimbrado(Calendar fechaTimbrado) {
        this.fechaTimbrado = fechaTimbrado;
    }

    /**
     * The 3000 length only shapes the generated schema, and the database decides what happens to
     * longer text.
     */
    @Column(name = "VALOR",length=3000)
    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    @Column(name = "IDTOKEN", length = 100)
    public String getIdToken() {
        return idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    /**
     * A primitive int, so it is 0 on a new instance, an unset value is stored as 0, and a NULL in
     * the column cannot be loaded into it.
     */
    @Column(name = "COMPLEMENTO")
    public int getComplemento() {
        return complemento;
    }

    public void setComplemento(int complemento) {
        this.complemento = complemento;
    }
}
