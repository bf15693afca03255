/*
 * Maps one row of CFDIAPP.COMPROBANTECOMPLEMENTO: a text payload of a numbered complement type,
 * attached to a Comprobante and, optionally, to one of its ComprobanteConcepto lines. Both
 * references are lazy foreign keys owned by this entity. Comprobante declares no collection mapped
 * to it, so Comprobante's cascades never reach these rows, and they are saved and deleted on their
 * own. Optimistic locking uses the fechaModificacion timestamp, as in Comprobante.
 */
package com.bratanix.desktop.domain;

import java.io.Serializable;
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
import javax.persistence.Version;

@Entity
@Table(name = "COMPROBANTECOMPLEMENTO", schema = "CFDIAPP")
public class ComprobanteComplemento implements Serializable {

    private static final long serialVersionUID = 1296963200894402531L;

    /**
     * Type codes 0 to 22 for tipoComplemento. Nothing in this class checks that a stored value is
     * one of them.
     */
    public static final int ECC = 0;
    public static final int DONATARIAS = 1;
    public static final int DIVISAS = 2;
    public static final int ECB = 3;
    public static final int IMPUESTOS_LOCALES = 4;
    public static final int PSGCFDSP = 5;
    public static final int LEYENDAS_FISCALES = 6;
    public static final int PERSONA_FISICA_INTEGRANTE_COORDINADO = 7;
    public static final int TURISTA_PASAJERO_EXTRANJERO = 8;
    public static final int DETALLISTA = 9;
    public static final int SPEI = 10;
    public static final int INSITUCIONES_EDUCATIVAS = 11;
    public static final int VENTA_VEHICULOS = 12;
    public static final int NOTARIOS_PUBLICOS = 13;
    public static final int NOMINA = 14;
    public static final int ARRENDAMIENTO_EN_FIDEICOMISO = 15;
    public static final int DIVIDENDOS = 16;
    public static final int ENAJENACION_DE_ACCIONES = 17;
    public static final int INTERESES_HIPOTECARIOS = 18;
    public static final int PAGOS_A_EXTRANJEROS = 19;
    public static final int SECTOR_FINANCIERO = 20;
    public static final int VEHICULO_USADO = 21;
    public static final int SERV_PARCIALES_CONSTRUCCION = 22;

    private Long idComprobanteComplemento;
    private Comprobante comprobante;
    private ComprobanteConcepto comprobanteConcepto;
    private String complemento;
    /**
     * Primitive int, so an instance whose type was never set is stored as 0, the same value as
     * ECC. A NULL read from the column cannot be placed in it.
     */
    private int tipoComplemento;
    private Long ultimaModificacionPor;
    private Calendar fechaModificacion;

    public ComprobanteComplemento() {

    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "IDCOMPROBANTECOMPLEMENTO", nullable = false)
    public Long getIdComprobanteComplemento() {
        return this.idComprobanteComplemento;
    }

    public void setIdComprobanteComplemento(Long idComprobanteComplemento) {
        this.idComprobanteComplemento = idComprobanteComplemento;
    }

    /**
     * Both foreign keys use default nullable join columns, so either may be absent; they are lazy
     * proxies until first accessed inside an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "IDCOMPROBANTE")
    public Comprobante getComprobante() {
        return this.comprobante;
    }

    public void setComprobante(Comprobante comprobante) {
        this.comprobante = comprobante;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "IDCOMPROBANTECONCEPTO")
    public ComprobanteConcepto getComprobanteConcepto() {
        return this.comprobanteConcepto;
    }

    public void setComprobanteConcepto(ComprobanteConcepto comprobanteConcepto) {
        this.comprobanteConcepto = comprobanteConcepto;
    }

    /**
     * Complement content is kept as long varchar text rather than as a LOB.
     */
    @Column(name = "COMPLEMENTO", columnDefinition = "Long varchar")
    public String getComplemento() {
        return this.complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    @Column(name = "TIPOCOMPLEMENTO")
    public int getTipoComplemento() {
        return this.tipoComplemento;
    }

    public void setTipoComplemento(int tipoComplemento) {
        this.tipoComplemento = tipoComplemento;
    }

    @Column(name = "ULTIMAMODIFICACIONPOR")
    public Long getUltimaModificacionPor() {
        return this.ultimaModificacionPor;
    }

    public void setUltimaModificacionPor(Long ultimaModificacionPor) {
        this.ultimaModificacionPor = ultimaModificacionPor;
    }

    /**
     * Optimistic-lock timestamp managed by the provider. Setting it by hand changes what the next
     * update is compared against.
     */
    @Column(name = "FECHAMODIFICACION")
    @Temporal(TemporalType.TIMESTAMP)
    @Version
    public Calendar getFechaModificacion() {
        return fechaModificacion;
    }

    public void setFechaModificacion(Calendar fechaModificacion) {
        this.fechaModificacion = fechaModificacion;
    }

}
