/*
 * Maps one row of the CFDIAPP.COMPROBANTE table onto a JPA entity through property access. Because
 * @Id sits on a getter, the provider reads and writes every column through the getters and
 * setters, and the private fields are only storage. Scalar columns hold amounts, currency, folio
 * and series, timestamps, file paths and two stored XML blobs. ManyToOne and OneToOne properties
 * point at related entities by foreign key. Ten child collections are mapped from the child side
 * with full cascade, so persisting, merging or removing a Comprobante carries those rows with it.
 * Concurrent edits are detected through the fechaModificacion timestamp, not through the numeric
 * VERSION column.
 */
package com.bratanix.desktop.domain;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

import org.hibernate.annotations.OptimisticLock;

/**
 * Declares no equals or hashCode, so instances compare by object identity, including inside the
 * comprobantesHijos HashSet.
 */
@Entity
@Table(name = "COMPROBANTE", schema = "CFDIAPP")
public class Comprobante implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Integer status codes 0 to 4. None is referenced within this class, so the Integer estatus
     * column accepts any value, including null, and keeping to these codes is up to callers.
     */
    public static final int ESTADO_FACTURA_CANCELADA = 0;
    public static final int ESTADO_FACTURA_ACTIVA = 1;
    public static final int ESTADO_FACTURA_BORRADOR = 2;
    public static final int ESTADO_FACTURA_BORRADA = 3;
    public static final int ESTADO_FACTURA_SIN_TIMBRAR = 4;
    /**
     * Plain-text category labels. Two of them contain an accented ó, so any String.equals match
     * against them needs the same accented spelling and the same case.
     */
    public static final String CATEGORIA_FACTURA = "factura";
    public static final String CATEGORIA_NOTA = "nota";
    public static final String CATEGORIA_NOTA_CREDITO = "nota de credito";
    public static final String CATEGORIA_RECIBO = "recibo";
    public static final String CATEGORIA_RECIBO_DONATARIA = "recibo donataria";
    public static final String CATEGORIA_CARTA_PORTE = "carta porte";
    public static final String CATEGORIA_RECIBO_NOMINA = "recibo de nómina";
    public static final String CATEGORIA_RETENCIONES = "retenciones e información de pagos";
    public static final String CATEGORIA_NOMINA = "nómina";
    /**
     * Lower-case type labels, kept apart from the category labels above. Like those labels, they
     * are not checked against any property in this class.
     */
    public static final String TIPO_COMP_TRASLADO = "traslado";
    public static final String TIPO_COMP_INGRESO = "ingreso";
    public static final String TIPO_COMP_EGRESO = "egreso";
    /**
     * Two integer switch values, 1 and 0. As with the status codes, nothing in this class checks
     * that calculo holds one of them.
     */
    public static final int CALCULO_PERSONALIZADO = 1;
    public static final int CALCULO_NORMAL = 0;
    /**
     * Mapping annotations live on the getters, so under property access an annotation added to one
     * of these fields would be ignored.
     */
    private Long idComprobante;
    private String idExterno;
    private Negocio negocio;
    private Cliente cliente;
    private Integer estatus;
    /**
     * Boxed Byte arrays rather than byte[]. A caller converting from byte[] has to box each
     * element, and any element may be null.
     */
    private Byte[] comprobanteXml;
    private String uuid;
    private Calendar fechaTimbrado;
    private String rfcReceptor;
    private Calendar fechaCreacion;
    private MetodoPago metodoPago;
    private Integer parcialidades;
    private Double montoParcialidades;
    private Double descuentoGeneral;
    private Double total;
    private Long ultimaModificacionPor;
    private Calendar fechaModificacion;
    private String tipoComprobante;
    private Double subTotal;
    private String moneda;
    private Double tipoDeCambio;
    private String folio;
    private String serie;
    private String categoriaComprobante;
    private Byte[] comprobanteXmlCancelado;
    private String pathXML;
    private String pathPDF;
    private ComprobanteCredito comprobanteCredito;
    private FormaPago formaPago;
    private Integer numeroParcialidad;
    private Integer anhoAprobacion;
    private String noAprobacion;
    private String motivoDescuento;
    private String lugarExpedicion;
    private String numeroCuentaPago;
    private String numeroCuentaPagoExtendido;
    private Double version;
    private Comprobante comprobantePadre;
    private Integer calculo;

    /**
     * Every collection starts as an empty HashSet, so a new, unsaved instance returns an empty set
     * rather than null from its getter. That holds until a setter stores something else, such as
     * null.
     */
    private Set<DesgloseImpuesto> desgloseImpuestos = new HashSet<DesgloseImpuesto>(0);
    private Set<PagoParcialidad> pagosParcialidades = new HashSet<PagoParcialidad>(0);
    private Set<ComprobanteConcepto> comprobanteConceptos = new HashSet<ComprobanteConcepto>(0);
    private Set<PedimentoAduanal> pedimentosAduanales = new HashSet<PedimentoAduanal>(0);
    private Set<ValorCampoExtraComprobante> comprobanteCamposExtra = new HashSet<ValorCampoExtraComprobante>(0);
    private Set<ComprobanteEtiqueta> comprobanteEtiquetas = new HashSet<ComprobanteEtiqueta>(0);
    private Set<ComprobanteFirma> comprobanteFirmas = new HashSet<ComprobanteFirma>(0);
    private Set<ComprobanteDescuento> comprobanteDescuento = new HashSet<ComprobanteDescuento>(0);
    private Set<ComprobanteLeyenda> comprobanteLeyenda = new HashSet<ComprobanteLeyenda>(0);
    private Set<Comprobante> comprobantesHijos = new HashSet<Comprobante>(0);
    private CartaPorte cartaPorte;
    private Calendar fechaCancelacion;
    private Personalizacion personalizacion;
    private Donataria donataria;

    /**
     * No-argument constructor used by JPA to build loaded rows. It leaves every scalar and single
     * reference null; only the collections start non-null.
     */
    public Comprobante() {

    }

    /**
     * The database assigns the key on insert through an identity column, so this is null for a new
     * instance until it is persisted. With Hibernate, identity keys make the INSERT run at persist
     * time rather than at flush.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "IDCOMPROBANTE", nullable = false)
    public Long getIdComprobante() {
        return this.idComprobante;
    }

    public void setIdComprobante(Long idComprobante) {
        this.idComprobante = idComprobante;
    }

    @Column(name = "idExterno")
    public String getIdExterno() {
        return idExterno;
    }

    public void setIdExterno(String idExterno) {
        this.idExterno = idExterno;
    }

    /**
     * Lazy: the Negocio is a proxy until first touched. Reading its fields after the persistence
     * context has closed fails unless the proxy was initialised earlier.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "IDNEGOCIO")
    public Negocio getNegocio() { return this.negocio; }

    public void setNegocio(Negocio negocio) {
        this.negocio = negocio;
    }

    /**
     * Eager: the Cliente row is loaded together with every Comprobante, even when only the
     * comprobante's own columns are needed.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "IDCLIENTE")
    public Cliente getCliente() {
        return this.cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    /**
     * OneToOne without cascade, so the ComprobanteCredito must already be persisted before this
     * comprobante is saved. The foreign key IDCOMPROBANTECREDITO lives in this table. No fetch
     * type is given, so the JPA default for OneToOne, eager, applies.
     */
    @OneToOne
    @JoinColumn(name = "IDCOMPROBANTECREDITO")
    public ComprobanteCredito getComprobanteCredito() {
        return this.comprobanteCredito;
    }

    public void setComprobanteCredito(ComprobanteCredito comprobanteCredito) {
        this.comprobanteCredito = comprobanteCredito;
    }

    @Column(name = "ESTATUS")
    public Integer getEstatus() {
        return this.estatus;
    }

    public void setEstatus(Integer estatus) {
        this.estatus = estatus;
    }

    /**
     * Stored XML as a LOB, declared as a one-megabyte blob in generated DDL and as non-nullable,
     * so an insert without it is rejected. It is excluded from optimistic locking: a change to
     * this property alone does not advance fechaModificacion.
     */
    @Lob()
    @Column(name = "COMPROBANTEXML", nullable = false, columnDefinition = "blob(1M)")
    @OptimisticLock(excluded = true)
    public Byte[] getComprobanteXml() {
        return this.comprobanteXml;
    }

    public void setComprobanteXml(Byte[] comprobanteXml) {
        this.comprobanteXml = comprobanteXml;
    }

    @Column(name = "UUID", length = 100)
    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Column(name = "FECHATIMBRADO")
    @Temporal(TemporalType.TIMESTAMP)
    public Calendar getFechaTimbrado() {
        return this.fechaTimbrado;
    }

    public void setFechaTimbrado(Calendar fechaTimbrado) {
        this.fechaTimbrado = fechaTimbrado;
    }

    @Column(name = "RFCRECEPTOR", length = 13)
    public String getRfcReceptor() {
        return this.rfcReceptor;
    }

    public void setRfcReceptor(String rfcReceptor) {
        this.rfcReceptor = rfcReceptor;
    }

    @Column(name = "FECHACREACION")
    @Temporal(TemporalType.TIMESTAMP)
    public Calendar getFechaCreacion() {
        return this.fechaCreacion;
    }

    public void setFechaCreacion(Calendar fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "IDMETODOPAGO")
    public MetodoPago getMetodoPago() {
        return this.metodoPago;
    }

    public void setMetodoPago(MetodoPago metodoPago) {
        this.metodoPago = metodoPago;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "IDFORMAPAGO")
    public FormaPago getFormaPago() {
        return this.formaPago;
    }

    public void setFormaPago(FormaPago formaPago) {
        this.formaPago = formaPago;
    }

    @Column(name = "PARCIALIDADES")
    public Integer getParcialidades() {
        return this.parcialidades;
    }

    public void setParcialidades(Integer parcialidades) {
        this.parcialidades = parcialidades;
    }

    /**
     * Monetary columns are held as Double, so amounts carry binary floating-point rounding. For
     * example, 0.1 + 0.2 gives 0.30000000000000004 rather than 0.3 before anything reaches the
     * database.
     */
    @Column(name = "DESCUENTOGENERAL", precision = 52, scale = 6)
    public Double getDescuentoGeneral() {
        return this.descuentoGeneral;
    }

    public void setDescuentoGeneral(Double descuentoGeneral) {
        this.descuentoGeneral = descuentoGeneral;
    }

    @Column(name = "MONTOPARCIALIDADES", precision = 52, scale = 6)
    public Double getMontoParcialidades() {
        return this.montoParcialidades;
    }

    public void setMontoParcialidades(Double montoParcialidades) {
        this.montoParcialidades = montoParcialidades;
    }

    @Column(name = "TOTAL", precision = 52, scale = 6)
    public Double getTotal() {
        return this.total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    @Column(name = "TIPOCOMPROBANTE", length = 150)
    public String getTipoComprobante() {
        return this.tipoComprobante;
    }

    public void setTipoComprobante(String tipoComprobante) {
        this.tipoComprobante = tipoComprobante;
    }

    @Column(name = "SUBTOTAL", precision = 52, scale = 6)
    public Double getSubTotal() {
        return this.subTotal;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    @Column(name = "MONEDA", length = 40)
    public String getMoneda() {
        return this.moneda;
    }

    public void setMoneda(String moneda) {
        this.moneda = moneda;
    }

    @Column(name = "TIPODECAMBIO")
    public Double getTipoDeCambio() {
        return this.tipoDeCambio;
    }

    public void setTipoDeCambio(Double tipoDeCambio) {
        this.tipoDeCambio = tipoDeCambio;
    }

    @Column(name = "FOLIO", length = 20)
    public String getFolio() {
        return this.folio;
    }

    public void setFolio(String folio) {
        this.folio = folio;
    }

    @Column(name = "SERIE", length = 25)
    public String getSerie() {
        return this.serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    @Column(name = "CATEGORIACOMPROBANTE", length = 50)
    public String getCategoriaComprobante() {
        return this.categoriaComprobante;
    }

    public void setCategoriaComprobante(String categoriaComprobante) {
        this.categoriaComprobante = categoriaComprobante;
    }

    @Column(name = "ULTIMAMODIFICACIONPOR")
    public Long getUltimaModificacionPor() {
        return ultimaModificacionPor;
    }

    public void setUltimaModificacionPor(Long ultimaModificacionPor) {
        this.ultimaModificacionPor = ultimaModificacionPor;
    }

    /**
     * Mapped the same way as comprobanteXml but nullable, so it can stay null while there is no
     * cancelled XML. It is likewise excluded from optimistic locking.
     */
    @Lob()
    @Column(name = "COMPROBANTEXMLCANCELADO", nullable = true, columnDefinition = "blob(1M)")
    @OptimisticLock(excluded = true)
    public Byte[] getComprobanteXmlCancelado() {
        return this.comprobanteXmlCancelado;
    }

    public void setComprobanteXmlCancelado(Byte[] comprobanteXmlCancelado) {
        this.comprobanteXmlCancelado = comprobanteXmlCancelado;
    }

    @Column(name = "PATHXML", length = 500)
    public String getPathXML() {
        return this.pathXML;
    }

    public void setPathXML(String pathXML) {
        this.pathXML = pathXML;
    }

    @Column(name = "PATHPDF", length = 500)
    public String getPathPDF() {
        return this.pathPDF;
    }

    public void setPathPDF(String pathPDF) {
        this.pathPDF = pathPDF;
    }

    @Column(name = "NUMEROPARCIALIDAD")
    public Integer getNumeroParcialidad() {
        return this.numeroParcialidad;
    }

    public void setNumeroParcialidad(Integer numeroParcialidad) {
        this.numeroParcialidad = numeroParcialidad;
    }

    @Column(name = "ANHOAPROBACION")
    public Integer getAnhoAprobacion() {
        return this.anhoAprobacion;
    }

    public void setAnhoAprobacion(Integer anhoAprobacion) {
        this.anhoAprobacion = anhoAprobacion;
    }

    @Column(name = "NOAPROBACION", length = 20)
    public String getNoAprobacion() {
        return this.noAprobacion;
    }

    public void setNoAprobacion(String noAprobacion) {
        this.noAprobacion = noAprobacion;
    }

    @Column(name = "MOTIVODESCUENTO", columnDefinition = "long varchar")
    public String getMotivoDescuento() {
        return this.motivoDescuento;
    }

    public void setMotivoDescuento(String motivoDescuento) {
        this.motivoDescuento = motivoDescuento;
    }

    @Column(name = "LUGAREXPEDICION", columnDefinition = "long varchar")
    public String getLugarExpedicion() {
        return lugarExpedicion;
    }

    public void setLugarExpedicion(String lugarExpedicion) {
        this.lugarExpedicion = lugarExpedicion;
    }

    @Column(name = "NUMEROCUENTAPAGO", length = 100)
    public String getNumeroCuentaPago() {
        return this.numeroCuentaPago;
    }

    public void setNumeroCuentaPago(String numeroCuentaPago) {
        this.numeroCuentaPago = numeroCuentaPago;
    }

    /**
     * Plain numeric column that the provider never touches. The optimistic-lock version is
     * fechaModificacion, not this property.
     */
    @Column(name = "VERSION")
    public Double getVersion() {
        return version;
    }

    public void setVersion(Double version) {
        this.version = version;
    }

    /**
     * Optimistic-lock version: the provider writes this timestamp on insert and replaces it on
     * each versioned update. An update whose stored timestamp no longer matches is rejected as a
     * concurrent modification. Setting it by hand on a detached instance changes the value that a
     * later merge compares against.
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

    /**
     * Owning side of the parent-child self-reference, so IDCOMPROBANTEPADRE is written from this
     * property. A child is linked to its parent only when this is set; adding it to the parent's
     * comprobantesHijos alone writes no key.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "IDCOMPROBANTEPADRE")
    public Comprobante getComprobantePadre() {
        return this.comprobantePadre;
    }

    public void setComprobantePadre(Comprobante comprobantePadre) {
        this.comprobantePadre = comprobantePadre;
    }

    /**
     * mappedBy points at the comprobante property of DesgloseImpuesto, so each tax row must
     * reference this comprobante for its foreign key to be written. Cascade ALL persists, merges
     * and removes the rows along with the parent, and eager fetch loads them with every
     * comprobante. No orphan removal is declared, so rows dropped from the set or left out of a
     * replacement set are not deleted. The child sets below follow the same pattern.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "comprobante")
    public Set<DesgloseImpuesto> getDesgloseImpuestos() {
        return desgloseImpuestos;
    }

    public void setDesgloseImpuestos(Set<DesgloseImpuesto> desgloseImpuestos) {
        this.desgloseImpuestos = desgloseImpuestos;
    }

    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "comprobante")
    public Set<PagoParcialidad> getPagosParcialidades() {
        return pagosParcialidades;
    }

    public void setPagosParcialidades(Set<PagoParcialidad> pagosParcialidades) {
        this.pagosParcialidades = pagosParcialidades;
    }

    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "comprobante")
    public Set<ComprobanteConcepto> getComprobanteConceptos() {
        return comprobanteConceptos;
    }

    public void setComprobanteConceptos(Set<ComprobanteConcepto> comprobanteConceptos) {
        this.comprobanteConceptos = comprobanteConceptos;
    }

    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "comprobante")
    public Set<PedimentoAduanal> getPedimentosAduanales() {
        return pedimentosAduanales;
    }

    public void setPedimentosAduanales(Set<PedimentoAduanal> pedimentosAduanales) {
        this.pedimentosAduanales = pedimentosAduanales;
    }

    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "comprobante")
    public Set<ValorCampoExtraComprobante> getComprobanteCamposExtra() {
        return comprobanteCamposExtra;
    }

    public void setComprobanteCamposExtra(Set<ValorCampoExtraComprobante> comprobanteCamposExtra) {
        this.comprobanteCamposExtra = comprobanteCamposExtra;
    }

    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "comprobante")
    public Set<ComprobanteEtiqueta> getComprobanteEtiquetas() {
        return comprobanteEtiquetas;
    }

    public void setComprobanteEtiquetas(Set<ComprobanteEtiqueta> comprobanteEtiquetas) {
        this.comprobanteEtiquetas = comprobanteEtiquetas;
    }

    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "comprobante")
    public Set<ComprobanteFirma> getComprobanteFirmas() {
        return comprobanteFirmas;
    }

    public void setComprobanteFirmas(Set<ComprobanteFirma> comprobanteFirmas) {
        this.comprobanteFirmas = comprobanteFirmas;
    }

    /**
     * Under property access the mapped name comes from this getter, comprobanteDescuentos, not
     * from the singular field. Queries must use the getter-derived name, and the same applies to
     * comprobanteLeyendas.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "comprobante")
    public Set<ComprobanteDescuento> getComprobanteDescuentos() {
        return comprobanteDescuento;
    }

    public void setComprobanteDescuentos(Set<ComprobanteDescuento> comprobanteDescuento) {
        this.comprobanteDescuento = comprobanteDescuento;
    }

    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "comprobante")
    public Set<ComprobanteLeyenda> getComprobanteLeyendas() {
        return comprobanteLeyenda;
    }

    public void setComprobanteLeyendas(Set<ComprobanteLeyenda> comprobanteLeyenda) {
        this.comprobanteLeyenda = comprobanteLeyenda;
    }

    /**
     * Inverse side of comprobantePadre, loaded lazily. Cascade ALL means removing a parent also
     * removes every child comprobante, and through the children's own cascades, their tax, line
     * and other child rows.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "comprobantePadre")
    public Set<Comprobante> getComprobantesHijos() {
        return comprobantesHijos;
    }

    public void setComprobantesHijos(Set<Comprobante> comprobantesHijos) {
        this.comprobantesHijos = comprobantesHijos;
    }

    /**
     * Eager OneToOne without cascade: the CartaPorte must be saved on its own before this
     * comprobante refers to it. The foreign key lives here in IDCARTAPORTE.
     */
    @OneToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "IDCARTAPORTE")
    public CartaPorte getCartaPorte() {
        return cartaPorte;
    }

    public void setCartaPorte(CartaPorte cartaPorte) {
        this.cartaPorte = cartaPorte;
    }

    @Column(name = "FECHACANCELACION")
    @Temporal(TemporalType.TIMESTAMP)
    public Calendar getFechaCancelacion() {
        return this.fechaCancelacion;
    }

    public void setFechaCancelacion(Calendar fechaCancelacion) {
        this.fechaCancelacion = fechaCancelacion;
    }

    /**
     * ManyToOne, so several comprobantes may share one Personalizacion. It is loaded eagerly with
     * each of them and not cascaded.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "IDPERSONALIZACION")
    public Personalizacion getPersonalizacion() {
        return personalizacion;
    }

    public void setPersonalizacion(Personalizacion personalizacion) {
        this.personalizacion = personalizacion;
    }

    /**
     * Optional link: the join column is nullable, so a comprobante can exist with no Donataria.
     * When present, it is loaded eagerly and is not cascaded.
     */
    @OneToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "IDDONATARIA", nullable = true)
    public Donataria getDonataria() {
        return donataria;
    }

    public void setDonataria(Donataria donataria) {
        this.donataria = donataria;
    }

    /**
     * Nullable Integer, so an unset value reads back as null rather than as either switch value
     * defined above.
     */
    @Column(name = "CALCULO")
    public Integer getCalculo() {
        return calculo;
    }

    public void setCalculo(Integer calculo) {
        this.calculo = calculo;
    }

    @Column(name = "NOCUENTAPAGOEXTENDIDO", length = 255)
    public String getNumeroCuentaPagoExtendido() {
        return numeroCuentaPagoExtendido;
    }

    public void setNumeroCuentaPagoExtendido(String numeroCuentaPagoExtendido) {
        this.numeroCuentaPagoExtendido = numeroCuentaPagoExtendido;
    }

}
