/*
 * Carries one receipt's data from the invoice form to the code that builds or rebuilds its XML,
 * without checking or converting anything. Fields are filled either all at once through
 * getInvoiceInfWrapper or one by one through the setters, and both paths write the same fields.
 * Amounts, dates and codes are mostly kept as the text the form produced. Complements arrive as
 * ready-made objects from their own libraries. Lists, sets, calendars and objects are stored by
 * reference, so changes the caller makes after handing them over are seen by every reader of this
 * wrapper.
 */
package com.bratanix.desktop.plugins.receipt.wrapper;

import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.beans.FacturaPagoParcialidad;
import com.bratanix.desktop.plugins.receipt.ui.detallista.ComplementoDetallistaForm;
import com.elrorex.complementos.VehiculoUsado.VehiculoUsado;
import com.elrorex.complementos.aereolineas.Aerolineas;
import com.elrorex.complementos.ine.INE;
import com.elrorex.complementos.leyendasfiscales.Leyenda;
import com.elrorex.complementos.notariopublico.NotariosPublicos;
import com.elrorex.complementos.servParcialesConstruccion.ServiciosParcialesConstruccion;
import com.elrorex.complementos.spei.ComplementoSPEI;
import com.elrorex.complementos.turistapasajeroextranjero.TuristaPasajeroExtranjero;
import com.elrorex.complementos.ventavehiculos.Vehiculos;
import com.elrorex.pdf.beans.CartaPorteBean;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

/**
 * Everything the invoice form gathered for one receipt (header, payment, concepts, extra
 * information and complements), as the XML generator and XMLRecover read it.
 */
public class InvoiceInfWrapper {
	/**
	 * An int status code, 0 until set, since no field here has an initializer.
	 */
	private int status;
	/**
	 * Issue date as text, kept apart from the fechaCreacion Calendar; nothing here keeps the two
	 * in step.
	 */
	private String fecha;
	private Calendar fechaCreacion;
	/**
	 * Payment form and method as the text the form supplied; no mapping to catalogue codes happens
	 * here.
	 */
	private String formaDePago;
	private String metodoDePago;
	/**
	 * Stored as a String, so an account number with leading zeros keeps them.
	 */
	private String numCtaPago;
	/**
	 * Total installments and the current installment as text; nothing here checks that the current
	 * one falls within the total.
	 */
	private String numeroTotalParcialidadesMetodoDePago;
	private String parcialidadMetodoDePago;
	/**
	 * Discount amount as text, never parsed here, so a blank or malformed value only fails where
	 * some reader converts it.
	 */
	private String descuento;
	private String motivoDelDescuento;
	/**
	 * Total and subTotal are independent strings; this class never checks that they agree with the
	 * concepts or the discount.
	 */
	private String total;
	private String tipoDeComprobante;
	private String subTotal;
	private String moneda;
	/**
	 * Exchange-rate text kept next to moneda; nothing here requires one when the other is set.
	 */
	private String tipoDeCambio;
	/**
	 * Series and folio as text, so a folio written with leading zeros keeps them.
	 */
	private String serie;
	private String folio;
	private String categoriaDelComprobante;
	/**
	 * The four condiciones de pago values travel together as text, and any of them may be null
	 * independently of the others.
	 */
	private String fechaLimiteCondicionesDePago;
	private String estadoEndeudamientoCondicionesPago;
	private String porcentajePagareCondicionesPago;
	private String leyendaCondicionesDePago;
	/**
	 * Concepts for the receipt; the caller's list object itself is stored, not a copy.
	 */
	private List<ConceptoBean> listaConceptos;
	/**
	 * A second list of concept beans, kept apart from listaConceptos and also stored by reference.
	 */
	private List<ConceptoBean> listaConceptosCalculos;
	private String branch;
	/**
	 * Purchase-order numbers as plain strings, in the order the caller put them.
	 */
	private List<String> listaOrdenDeCompra;
	/**
	 * A domain Comprobante stored as given; this class reads nothing from it.
	 */
	private Comprobante comprobanteMontoTotal;
	/**
	 * Additional-information wrapper from the PDF library, stored by reference.
	 */
	private InformacionAdicionalInfWrapper informacionAdicional;
	/**
	 * Schema version text, stored without checking it against any known list.
	 */
	private String versionEsquemaSAT;
	/**
	 * Approval number and approval year, both kept as text.
	 */
	private String noAprobacion;
	private String anoAprobacion;
	/**
	 * A HashSet, so a regime added twice is held once, and iteration does not necessarily follow
	 * the order of insertion.
	 */
	private HashSet<String> listaRegimenes;
	/**
	 * Donataria data kept flat in three strings, with the authorization date as text rather than a
	 * Calendar.
	 */
	private String donatNoAutorizacion;
	private String donatFechaAutorizacion;
	private String donatLeyenda;
	/**
	 * Carta porte bean from the PDF library, passed through untouched.
	 */
	private CartaPorteBean cartaPorteBean;
	/**
	 * Place of issue as text, separate from the branch field.
	 */
	private String lugarExpedicion;
	private FacturaPagoParcialidad facturaPagoParcialidad;
	/**
	 * Recipient address as typed; no format check happens here.
	 */
	private String email;
	/**
	 * Tax legends as a list of Leyenda complement objects, stored by reference.
	 */
	private List<Leyenda> leyendaFiscal;
	/**
	 * A primitive, so it is false until set and can never be null.
	 */
	private boolean calculoPersonalizado;
	/**
	 * A Swing form kept by reference rather than a snapshot of its values, so readers see whatever
	 * the form holds when they read it.
	 */
	private ComplementoDetallistaForm detallistaForm;
	/**
	 * Currency text kept next to moneda; the two are set separately.
	 */
	private String divisa;
	/**
	 * Each complement has its own field and stays null until it is set.
	 */
	private NotariosPublicos notariosPublicos;
	private Aerolineas aerolineas;
	private Vehiculos vehiculos;
	private VehiculoUsado vehiculoUsado;
	private TuristaPasajeroExtranjero turistaPasajeroExtranjero;
	private ComplementoSPEI speiTercero;
	private ServiciosParcialesConstruccion servParcialesConstruccion;
	private INE ine;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getFecha() {
		return fecha;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public Calendar getFechaCreacion() {
		return fechaCreacion;
	}

	/**
	 * Keeps the caller's Calendar object itself, so later add or set calls on it change this value
	 * too.
	 */
	public void setFechaCreacion(Calendar fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}

	public String getFormaDePago() {
		return formaDePago;
	}

	public void setFormaDePago(String formaDePago) {
		this.formaDePago = formaDePago;
	}

	public String getMetodoDePago() {
		return metodoDePago;
	}

	public void setMetodoDePago(String metodoDePago) {
		this.metodoDePago = metodoDePago;
	}

	public String getNumCtaPago() {
		return numCtaPago;
	}

	public void setNumCtaPago(String numCtaPago) {
		this.numCtaPago = numCtaPago;
	}

	public String getNumeroTotalParcialidadesMetodoDePago() {
		return numeroTotalParcialidadesMetodoDePago;
	}

	public void setNumeroTotalParcialidadesMetodoDePago(String numeroTotalParcialidadesMetodoDePago) {
		this.numeroTotalParcialidadesMetodoDePago = numeroTotalParcialidadesMetodoDePago;
	}

	public String getParcialidadMetodoDePago() {
		return parcialidadMetodoDePago;
	}

	public void setParcialidadMetodoDePago(String parcialidadMetodoDePago) {
		this.parcialidadMetodoDePago = parcialidadMetodoDePago;
	}

	public String getDescuento() {
		return descuento;
	}

	public void setDescuento(String descuento) {
		this.descuento = descuento;
	}

	public String getMotivoDelDescuento() {
		return motivoDelDescuento;
	}

	public void setMotivoDelDescuento(String motivoDelDescuento) {
		this.motivoDelDescuento = motivoDelDescuento;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getTipoDeComprobante() {
		return tipoDeComprobante;
	}

	public void setTipoDeComprobante(String tipoDeComprobante) {
		this.tipoDeComprobante = tipoDeComprobante;
	}

	public String getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(String subTotal) {
		this.subTotal = subTotal;
	}

	public String getMoneda() {
		return moneda;
	}

	public void setMoneda(String moneda) {
		this.moneda = moneda;
	}

	public String getTipoDeCambio() {
		return tipoDeCambio;
	}

	public void setTipoDeCambio(String tipoDeCambio) {
		this.tipoDeCambio = tipoDeCambio;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getFolio() {
		return folio;
	}

	public void setFolio(String folio) {
		this.folio = folio;
	}

	public String getCategoriaDelComprobante() {
		return categoriaDelComprobante;
	}

	public void setCategoriaDelComprobante(String categoriaDelComprobante) {
		this.categoriaDelComprobante = categoriaDelComprobante;
	}

	public String getFechaLimiteCondicionesDePago() {
		return fechaLimiteCondicionesDePago;
	}

	public void setFechaLimiteCondicionesDePago(String fechaLimiteCondicionesDePago) {
		this.fechaLimiteCondicionesDePago = fechaLimiteCondicionesDePago;
	}

	public String getEstadoEndeudamientoCondicionesPago() {
		return estadoEndeudamientoCondicionesPago;
	}

	public void setEstadoEndeudamientoCondicionesPago(String estadoEndeudamientoCondicionesPago) {
		this.estadoEndeudamientoCondicionesPago = estadoEndeudamientoCondicionesPago;
	}

	public String getPorcentajePagareCondicionesPago() {
		return porcentajePagareCondicionesPago;
	}

	public void setPorcentajePagareCondicionesPago(String porcentajePagareCondicionesPago) {
		this.porcentajePagareCondicionesPago = porcentajePagareCondicionesPago;
	}

	public String getLeyendaCondicionesDePago() {
		return leyendaCondicionesDePago;
	}

	public void setLeyendaCondicionesDePago(String leyendaCondicionesDePago) {
		this.leyendaCondicionesDePago = leyendaCondicionesDePago;
	}

	public List<ConceptoBean> getListaConceptos() {
		// Returns the stored list itself; adding or removing through it changes what every other
		// reader sees.
		return listaConceptos;
	}

	/**
	 * Replaces the reference; the previous list is neither cleared nor merged with the new one.
	 */
	public void setListaConceptos(List<ConceptoBean> listaConceptos) {
		this.listaConceptos = listaConceptos;
	}

	public void setListaConceptosCalculos(List<ConceptoBean> listaConceptosCalculos) {
		this.listaConceptosCalculos = listaConceptosCalculos;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public List<String> getListaOrdenDeCompra() {
		// Returns the stored list, or null if none was given.
		return listaOrdenDeCompra;
	}

	public void setListaOrdenDeCompra(List<String> listaOrdenDeCompra) {
		this.listaOrdenDeCompra = listaOrdenDeCompra;
	}

	public Comprobante getComprobanteMontoTotal() {
		return comprobanteMontoTotal;
	}

	public void setComprobanteMontoTotal(Comprobante comprobanteMontoTotal) {
		this.comprobanteMontoTotal = comprobanteMontoTotal;
	}

	public InformacionAdicionalInfWrapper getInformacionAdicional() {
		return informacionAdicional;
	}

	public void setInformacionAdicional(InformacionAdicionalInfWrapper informacionAdicional) {
		this.informacionAdicional = informacionAdicional;
	}

	public String getVersionEsquemaSAT() {
		return versionEsquemaSAT;
	}

	public void setVersionEsquemaSAT(String versionEsquemaSAT) {
		this.versionEsquemaSAT = versionEsquemaSAT;
	}

	public String getNoAprobacion() {
		return noAprobacion;
	}

	public void setNoAprobacion(String noAprobacion) {
		this.noAprobacion = noAprobacion;
	}

	public String getAnoAprobacion() {
		return anoAprobacion;
	}

	public void setAnoAprobacion(String anoAprobacion) {
		this.anoAprobacion = anoAprobacion;
	}

	public HashSet<String> getListaRegimenes() {
		// Null until set; no empty set is substituted.
		return listaRegimenes;
	}

	/**
	 * Stores the caller's set itself, so regimes the caller adds later also appear here.
	 */
	public void setListaRegimenes(HashSet<String> listaRegimenes) {
		this.listaRegimenes = listaRegimenes;
	}

	public String getDonatNoAutorizacion() {
		return donatNoAutorizacion;
	}

	public void setDonatNoAutorizacion(String donatNoAutorizacion) {
		this.donatNoAutorizacion = donatNoAutorizacion;
	}

	public String getDonatFechaAutorizacion() {
		return donatFechaAutorizacion;
	}

	public void setDonatFechaAutorizacion(String donatFechaAutorizacion) {
		this.donatFechaAutorizacion = donatFechaAutorizacion;
	}

	public String getDonatLeyenda() {
		return donatLeyenda;
	}

	public void setDonatLeyenda(String donatLeyenda) {
		this.donatLeyenda = donatLeyenda;
	}

	public CartaPorteBean getCartaPorteBean() {
		return cartaPorteBean;
	}

	public void setCartaPorteBean(CartaPorteBean cartaPorteBean) {
		this.cartaPorteBean = cartaPorteBean;
	}

	public String getLugarExpedicion() {
		return lugarExpedicion;
	}

	public void setLugarExpedicion(String lugarExpedicion) {
		this.lugarExpedicion = lugarExpedicion;
	}

	public FacturaPagoParcialidad getFacturaPagoParcialidad() {
		return facturaPagoParcialidad;
	}

	public void setFacturaPagoParcialidad(FacturaPagoParcialidad facturaPagoParcialidad) {
		this.facturaPagoParcialidad = facturaPagoParcialidad;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public List<Leyenda> getLeyendaFiscal() {
		// Returns the stored list, or null if none was given.
		return leyendaFiscal;
	}

	public void setLeyendaFiscal(List<Leyenda> leyendaFiscal) {
		this.leyendaFiscal = leyendaFiscal;
	}

	public boolean isCalculoPersonalizado() {
		return calculoPersonalizado;
	}

	public void setCalculoPersonalizado(boolean calculoPersonalizado) {
		this.calculoPersonalizado = calculoPersonalizado;
	}

	public ComplementoDetallistaForm getDetallistaForm() {
		// Returns the form object itself, not a copy of its data.
		return detallistaForm;
	}

	public void setDetallistaForm(ComplementoDetallistaForm detallistaForm) {
		this.detallistaForm = detallistaForm;
	}

	public String getDivisa() {
		return divisa;
	}

	public void setDivisa(String divisa) {
		this.divisa = divisa;
	}

	public NotariosPublicos getNotariosPublicos() {
		return notariosPublicos;
	}

	public void setNotariosPublicos(NotariosPublicos notariosPublicos) {
		this.notariosPublicos = notariosPublicos;
	}

	public Aerolineas getAerolineas() {
		return aerolineas;
	}

	public void setAerolineas(Aerolineas aerolineas) {
		this.aerolineas = aerolineas;
	}

	public Vehiculos getVehiculos() {
		return vehiculos;
	}

	public void setVehiculos(Vehiculos vehiculos) {
		this.vehiculos = vehiculos;
	}

	public VehiculoUsado getVehiculoUsado() {
		return vehiculoUsado;
	}

	public void setVehiculoUsado(VehiculoUsado vehiculoUsado) {
		this.vehiculoUsado = vehiculoUsado;
	}

	public TuristaPasajeroExtranjero getTuristaPasajeroExtranjero() {
		return turistaPasajeroExtranjero;
	}

	public void setTuristaPasajeroExtranjero(TuristaPasajeroExtranjero turistaPasajeroExtranjero) {
		this.turistaPasajeroExtranjero = turistaPasajeroExtranjero;
	}

	public ComplementoSPEI getSpeiTercero() {
		return speiTercero;
	}

	public void setSpeiTercero(ComplementoSPEI speiTercero) {
		this.speiTercero = speiTercero;
	}

	public ServiciosParcialesConstruccion getServParcialesConstruccion() {
		return servParcialesConstruccion;
	}

	public void setServParcialesConstruccion(ServiciosParcialesConstruccion servParcialesConstruccion) {
		this.servParcialesConstruccion = servParcialesConstruccion;
	}

	public INE getIne() {
		return ine;
	}

	public void setIne(INE ine) {
		this.ine = ine;
	}

	/**
	 * Fills every field at once, in the order of the fields, and returns this wrapper.
	 */
	public InvoiceInfWrapper getInvoiceInfWrapper(int status, String fecha, Calendar fechaCreacion, String formaDePago, String metodoDePago, String numCtaPago, String numeroTotalParcialidadesMetodoDePago, String parcialidadMetodoDePago, String descuento, String motivoDelDescuento, String total, String tipoDeComprobante, String subTotal, String moneda, String tipoDeCambio, String serie, String folio, String categoriaDelComprobante, String fechaLimiteCondicionesDePago, String estadoEndeudamientoCondicionesPago, String porcentajePagareCondicionesPago, String leyendaCondicionesDePago, List<ConceptoBean> listaConceptos, List<ConceptoBean> listaConceptosCalculos, String branch, List<String> listaOrdenDeCompra, Comprobante comprobanteMontoTotal, InformacionAdicionalInfWrapper informacionAdicional, String versionEsquemaSAT, String noAprobacion, String anoAprobacion, HashSet<String> listaRegimenes, String donatNoAutorizacion, String donatFechaAutorizacion, String donatLeyenda, CartaPorteBean cartaPorteBean, String lugarExpedicion, FacturaPagoParcialidad facturaPagoParcialidad, String email, List<Leyenda> leyendaFiscal, boolean calculoPersonalizado, ComplementoDetallistaForm detallistaForm, String divisa, NotariosPublicos notariosPublicos, Aerolineas aerolineas, Vehiculos vehiculos, VehiculoUsado vehiculoUsado, TuristaPasajeroExtranjero turistaPasajeroExtranjero, ComplementoSPEI speiTercero, ServiciosParcialesConstruccion servParcialesConstruccion, INE ine) {
		// Every field is overwritten, including any set earlier through the setters. Assignment
		// order matches the parameter list. Many neighbouring parameters are Strings, so swapping
		// two at a call site still compiles and quietly puts values into the wrong fields.
		this.status = status;
		this.fecha = fecha;
		this.fechaCreacion = fechaCreacion;
		this.formaDePago = formaDePago;
		this.metodoDePago = metodoDePago;
		this.numCtaPago = numCtaPago;
		this.numeroTotalParcialidadesMetodoDePago = numeroTotalParcialidadesMetodoDePago;
		this.parcialidadMetodoDePago = parcialidadMetodoDePago;
		this.descuento = descuento;
		this.motivoDelDescuento = motivoDelDescuento;
		this.total = total;
		this.tipoDeComprobante = tipoDeComprobante;
		this.subTotal = subTotal;
		this.moneda = moneda;
		this.tipoDeCambio = tipoDeCambio;
		this.serie = serie;
		this.folio = folio;
		this.categoriaDelComprobante = categoriaDelComprobante;
		this.fechaLimiteCondicionesDePago = fechaLimiteCondicionesDePago;
		this.estadoEndeudamientoCondicionesPago = estadoEndeudamientoCondicionesPago;
		this.porcentajePagareCondicionesPago = porcentajePagareCondicionesPago;
		this.leyendaCondicionesDePago = leyendaCondicionesDePago;
		// Both concept lists are stored by reference, exactly as passed.
		this.listaConceptos = listaConceptos;
		this.listaConceptosCalculos = listaConceptosCalculos;
		this.branch = branch;
		this.listaOrdenDeCompra = listaOrdenDeCompra;
		this.comprobanteMontoTotal = comprobanteMontoTotal;
		this.informacionAdicional = informacionAdicional;
		this.versionEsquemaSAT = versionEsquemaSAT;
		this.noAprobacion = noAprobacion;
		this.anoAprobacion = anoAprobacion;
		this.listaRegimenes = listaRegimenes;
		this.donatNoAutorizacion = donatNoAutorizacion;
		this.donatFechaAutorizacion = donatFechaAutorizacion;
		this.donatLeyenda = donatLeyenda;
		this.cartaPorteBean = cartaPorteBean;
		this.lugarExpedicion = lugarExpedicion;
		this.facturaPagoParcialidad = facturaPagoParcialidad;
		this.email = email;
		this.leyendaFiscal = leyendaFiscal;
		this.calculoPersonalizado = calculoPersonalizado;
		this.detallistaForm = detallistaForm;
		this.divisa = divisa;
		this.notariosPublicos = notariosPublicos;
		this.aerolineas = aerolineas;
		this.vehiculos = vehiculos;
		this.vehiculoUsado = vehiculoUsado;
		this.turistaPasajeroExtranjero = turistaPasajeroExtranjero;
		this.speiTercero = speiTercero;
		this.servParcialesConstruccion = servParcialesConstruccion;
		this.ine = ine;
		// Returns this, so new InvoiceInfWrapper() and this call fit in one expression.
		return this;
	}
}
