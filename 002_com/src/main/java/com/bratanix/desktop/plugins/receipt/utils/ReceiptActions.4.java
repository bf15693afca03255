package com.bratanix.desktop.plugins.receipt.utils;
import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.ElectricChargeStructure;
import com.bratanix.desktop.domain.EstructuraMoneda;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.Telefono;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.beans.CampoAdicionalBean;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.beans.DesgloseBean;
import com.bratanix.desktop.plugins.receipt.beans.EtiquetaBean;
import com.bratanix.desktop.plugins.receipt.beans.FacturaPagoParcialidad;
import com.bratanix.desktop.plugins.receipt.beans.FirmaBean;
import com.bratanix.desktop.plugins.receipt.beans.ImpuestoBean;
import com.bratanix.desktop.plugins.receipt.beans.LeyendaBean;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.ui.AerolineasForm;
import com.bratanix.desktop.plugins.receipt.ui.ComplementoForm;
import com.bratanix.desktop.plugins.receipt.ui.ComprobanteForm;
import com.bratanix.desktop.plugins.receipt.ui.CondicionesDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.DeduccionesForm;
import com.bratanix.desktop.plugins.receipt.ui.DesgloseForm;
import com.bratanix.desktop.plugins.receipt.ui.FormaDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.HorasExtrasForm;
import com.bratanix.desktop.plugins.receipt.ui.INEForm;
import com.bratanix.desktop.plugins.receipt.ui.ImpuestosTrasladadosForm;
import com.bratanix.desktop.plugins.receipt.ui.IncapacidadesForm;
import com.bratanix.desktop.plugins.receipt.ui.MetodoDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.NotarioPublicoForm;
import com.bratanix.desktop.plugins.receipt.ui.PercepcionesForm;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptForm;
import com.bratanix.desktop.plugins.receipt.ui.ServParcialesConstruccionForm;
import com.bratanix.desktop.plugins.receipt.ui.SpeiForm;
import com.bratanix.desktop.plugins.receipt.ui.TuristaPasajeroExtranjeroForm;
import com.bratanix.desktop.plugins.receipt.ui.VehiculosForm;
import com.bratanix.desktop.plugins.receipt.ui.VehiculosUsadosForm;
import com.bratanix.desktop.plugins.receipt.wrapper.InvoiceInfWrapper;
import com.bratanix.desktop.plugins.receipt.wrapper.ReceptorInfWrapper;
import com.elrorex.complementos.VehiculoUsado.VehiculoUsado;
import com.elrorex.complementos.aereolineas.Aerolineas;
import com.elrorex.complementos.ine.INE;
import com.elrorex.complementos.notariopublico.NotariosPublicos;
import com.elrorex.complementos.servParcialesConstruccion.ServiciosParcialesConstruccion;
import com.elrorex.complementos.spei.ComplementoSPEI;
import com.elrorex.complementos.turistapasajeroextranjero.TuristaPasajeroExtranjero;
import com.elrorex.complementos.ventavehiculos.Vehiculos;
import com.elrorex.pdf.beans.CampoAdicional;
import com.elrorex.pdf.beans.CartaPorteBean;
import com.elrorex.pdf.beans.ElementoDesglose;
import com.elrorex.pdf.beans.Etiqueta;
import com.elrorex.pdf.beans.Firma;
import com.elrorex.pdf.beans.Leyenda;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import javax.swing.table.DefaultTableModel;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ReceiptActions {

	protected static Logger log = LogManager.getLogger(ReceiptActions.class.getName());
	private static final String FACTURA_RECOPILACION = BundleLanguage.getBundleMessage("logger.info.factura.recopilacion");
	private static FacturaCalculos facturaCalculos;
	private static InvoiceInfWrapper invoiceInfWrapper;
	private static ReceptorInfWrapper receptorInfWrapper;
	
	/**
	 * Gathers the state of every receipt form into the shared static invoice and receiver wrappers
	 * used for the preview. Each call replaces both wrappers, and the form singletons must already
	 * exist.
	 */
	private static void setWrappersVistaPrevia(List<ConceptoBean> listaConceptosCalculos, FacturaCalculos facturaCalculos1, Negocio negocio, String branch, List<CampoAdicionalBean> listaCamposAdicionales, List<EtiquetaBean> listaEtiquetaBean, List<LeyendaBean> listaLeyendaBean, List<FirmaBean> listaFirmaBean, HashSet<String> listaRegimenes, HashMap<String, ImpuestoBean> trasladosFactura, HashMap<String, ImpuestoBean> retencionesFactura, boolean calculoPersonalizado) {

		log.info(FACTURA_RECOPILACION);
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		ImpuestosTrasladadosForm impuestosTrasladadosForm = ImpuestosTrasladadosForm.getImpuestosTrasladadosFormInstance();
		ComprobanteForm comprobanteForm = ComprobanteForm.getComprobanteFormInstance();
		FormaDePagoForm formaDePagoForm = FormaDePagoForm.getFormaDePagoFormFormInstance();
		CondicionesDePagoForm condicionesDePagoForm = CondicionesDePagoForm.getCondicionesDePagoFormInstance();
		MetodoDePagoForm metodoDePagoForm = MetodoDePagoForm.getMetodoDePagoFormFormInstance();
		
		facturaCalculos = facturaCalculos1;
		
		// One creation instant feeds both the formatted date string and the calendar, so the two
		// always agree.
		Date fechaCreacion = new Date();
		String fecha = ReceiptConstants.dateTimeFormat.format(fechaCreacion);
		invoiceInfWrapper = new InvoiceInfWrapper();
		receptorInfWrapper = new ReceptorInfWrapper();
		
		// Concepts without their own IEPS rate take the form-wide rate, but only when IEPS is
		// checked and the combo is on "Fact". The field text has its " %" suffix removed before
		// parsing, so "8 %" becomes 8.0. A concept that already has a rate keeps it.
		for (int i = 0; i < listaConceptosCalculos.size(); i++) {
			ConceptoBean concepto = listaConceptosCalculos.get(i);
			
			// The combo selection is read once per concept. A null selection with IEPS checked
			// throws NullPointerException, because equals is called on the selection.
			String seleccion = (String)impuestosTrasladadosForm.getListaIVAIepsCombo().getSelectedItem();
			if (impuestosTrasladadosForm.getIepsCheckBox().isSelected() && seleccion.equals("Fact") && concepto.getIepsTasa() == null) {
				concepto.setIepsTasa(Double.valueOf(receiptForm.getIepsField().getText().replace(" %", "")));
			}
		}

		// Descuento global
		Double valorDescuentoGlobal = null;
		String motivoDescuento = "";
		// The global discount is applied only when its field has text. Non-numeric text makes
		// Double.valueOf throw NumberFormatException. The reason is read only when a discount
		// value is present.
		if (receiptForm.getDescuentoGlobalField().getText().length() > 0) {
			valorDescuentoGlobal = Double.valueOf(receiptForm.getDescuentoGlobalField().getText());
			if (!receiptForm.getMotivoDescuentoField().getText().isEmpty()) {
				motivoDescuento = ReceiptFormUtils
						.getUTF8String(receiptForm.getMotivoDescuentoField().getText().trim());
			}
		}
		
		// The calculations are rebuilt here after the IEPS rates were filled in above and the
		// global discount was read. Any FacturaCalculos passed in as an argument is replaced by
		// this one.
		facturaCalculos = new FacturaCalculos(listaConceptosCalculos, valorDescuentoGlobal, trasladosFactura, retencionesFactura, ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaDescuentos());
		
		/* Método de pago. Obtenemos la información de los campos del forma "Método de Pago". */
		String metodoDePagoString = metodoDePagoForm.getMetodoDePago();
		String numCtaPago = metodoDePagoForm.getNumCtaPago();
		String formaDePagoString = formaDePagoForm.getFormaDePago();
		
		// Parcialidad del pago
		String totalParcialidadesString = formaDePagoForm.getTotalParcialidades();
		String parcialidadString = formaDePagoForm.getParcialidadActual();
		Comprobante comprobante = formaDePagoForm.getComprobanteMontoTotal();
		String moneda = comprobanteForm.getMoneda();
		String tipoCambio = "";
		// An exchange rate is sent only for currencies other than "MXN" and "MN". For those two it
		// stays an empty string.
		if (!moneda.equals("MXN") && !moneda.equals("MN")) {
			tipoCambio = comprobanteForm.getTipoDeCambio();
		}

		// Condiciones de pago
		String estadoEndeudamientoCondicionesDePago = condicionesDePagoForm.getEstadoFactura();
		String porcentajePagareCondicionesPago = condicionesDePagoForm.getTasaPagare();
		String leyendaCondicionesDePago = condicionesDePagoForm.getCondicionesDePago(negocio);
		Calendar fechaCalendar = Calendar.getInstance();
		fechaCalendar.setTime(fechaCreacion);
		String tipoComprobante = receiptForm.getTipoComprobante();
		
		InformacionAdicionalInfWrapper informacionAdicional = new InformacionAdicionalInfWrapper();
		informacionAdicional.setDecimales(ReceiptApplication.getInstance().getDecimalFormat().getDecimals());
		informacionAdicional.setMetodoPago(metodoDePagoString);
		
		// The issuer phone is the first entry returned by the contact's phone iterator. Any null
		// along the session, business or contact chain is caught, and the phone is set to an empty
		// string.
		try {
			if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getContacto()
					.getTelefonos().iterator().hasNext()) {
				if (((Telefono) ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio()
						.getContacto().getTelefonos().iterator().next()).getNumero() != null) {
					informacionAdicional.setTelefonoEmisor(((Telefono) ReceiptApplication
							.getStaticApplicationProxy().getSession().getNegocio().getContacto()
							.getTelefonos().iterator().next()).getNumero().trim());
				}
			}
		} catch (NullPointerException e1) {
			informacionAdicional.setTelefonoEmisor("");
		}

		List<CampoAdicional> listaCampoAdicional = new ArrayList<CampoAdicional>();

		// The trimmed UTF-8 texts are written back into each bean's own object, and that same
		// object is added to the list. The beans and the list therefore share the same instances.
		for (int i = 0; i < listaCamposAdicionales.size(); i++) {
			String titulo = ReceiptFormUtils
					.getUTF8String(listaCamposAdicionales.get(i).getTituloField().getText().trim());
			String valor = ReceiptFormUtils
					.getUTF8String(listaCamposAdicionales.get(i).getValorField().getText().trim());
			listaCamposAdicionales.get(i).getCampoAdicional().setTitulo(titulo);
			listaCamposAdicionales.get(i).getCampoAdicional().setValor(valor);
			listaCampoAdicional.add(listaCamposAdicionales.get(i).getCampoAdicional());
		}

		List<Etiqueta> listaEtiqueta = new ArrayList<Etiqueta>();

		for (int i = 0; i < listaEtiquetaBean.size(); i++) {
			String textoEtiqueta = ReceiptFormUtils
					.getUTF8String(listaEtiquetaBean.get(i).getEtiquetaField().getText().trim());
			listaEtiquetaBean.get(i).getEtiqueta().setTextoEtiqueta(textoEtiqueta);
			listaEtiqueta.add(listaEtiquetaBean.get(i).getEtiqueta());
		}

		List<Leyenda> listaLeyenda = new ArrayList<Leyenda>();

		for (int i = 0; i < listaLeyendaBean.size(); i++) {
			String textoLeyenda = ReceiptFormUtils
					.getUTF8String(listaLeyendaBean.get(i).getLeyendaField().getText().trim());
			listaLeyendaBean.get(i).getLeyenda().setTextoLeyenda(textoLeyenda);
			listaLeyenda.add(listaLeyendaBean.get(i).getLeyenda());
		}

		List<Firma> listaFirma = new ArrayList<Firma>();

		for (int i = 0; i < listaFirmaBean.size(); i++) {
			String tituloFirma = ReceiptFormUtils
					.getUTF8String(listaFirmaBean.get(i).getTituloFirmaField().getText().trim());
			String nombreFirma = ReceiptFormUtils
					.getUTF8String(listaFirmaBean.get(i).getNombreFirmaField().getText().trim());
			String puestoFirma = ReceiptFormUtils
					.getUTF8String(listaFirmaBean.get(i).getPuestoFirmaField().getText().trim());
			String areaFirma = ReceiptFormUtils
					.getUTF8String(listaFirmaBean.get(i).getAreaFirmaField().getText().trim());
			listaFirmaBean.get(i).getFirma().setTitulo(tituloFirma);
			listaFirmaBean.get(i).getFirma().setNombre(nombreFirma);
			listaFirmaBean.get(i).getFirma().setPuesto(puestoFirma);
			listaFirmaBean.get(i).getFirma().setArea(areaFirma);
			listaFirma.add(listaFirmaBean.get(i).getFirma());
		}

		List<ElementoDesglose> listaDesglose = new ArrayList<ElementoDesglose>();

		// A null custom breakdown means the default breakdown from the application init is used.
		// Otherwise every row of the custom breakdown is copied.
		if (DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado() == null) {
			if (ReceiptApplicationInit.getReceiptApplicationInitInstance().getDesglose() != null) {
				for (int i = 0; i < ReceiptApplicationInit.getReceiptApplicationInitInstance().getDesglose()
						.size() - 1; i++) {
					ElementoDesglose elementoDesglose = new ElementoDesglose();
					DesgloseBean desgloseBean = (DesgloseBean) ReceiptApplicationInit.getReceiptApplicationInitInstance()
							.getDesglose().get(i);
					String nombre = "";

					// A row's custom label wins over its default name, but only when that label is
					// non-empty.
					if (!desgloseBean.getCampoPersonalizado().getText().isEmpty()) {
						nombre = ReceiptFormUtils
								.getUTF8String(desgloseBean.getCampoPersonalizado().getText().trim());
					} else {
						nombre = desgloseBean.getNombre();
					}

					elementoDesglose.setElemento(nombre);
					elementoDesglose.setValor(((DesgloseBean) ReceiptApplicationInit.getReceiptApplicationInitInstance()
							.getDesglose().get(i)).getValor());
					listaDesglose.add(elementoDesglose);
				}
			}
		} else {
			for (int i = 0; i < DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado()
					.size(); i++) {
				ElementoDesglose elementoDesglose = new ElementoDesglose();
				DesgloseBean desgloseBean = (DesgloseBean) DesgloseForm.getDesgloseFormInstance(null)
						.getDesglosePersonalizado().get(i);
				String nombre = "";

				if (!desgloseBean.getCampoPersonalizado().getText().isEmpty()) {
					nombre = ReceiptFormUtils
							.getUTF8String(desgloseBean.getCampoPersonalizado().getText().trim());
				} else {
					nombre = desgloseBean.getNombre();
				}

				elementoDesglose.setElemento(nombre);
				elementoDesglose.setValor(((DesgloseBean) DesgloseForm.getDesgloseFormInstance(null)
						.getDesglosePersonalizado().get(i)).getValor());
				listaDesglose.add(elementoDesglose);
			}
		}

		informacionAdicional.setListaCamposAdicionales(listaCampoAdicional);
		informacionAdicional.setListaEtiquetas(listaEtiqueta);
		informacionAdicional.setListaFirmas(listaFirma);
		informacionAdicional.setListaLeyendas(listaLeyenda);
		informacionAdicional.setDesglose(listaDesglose);
		informacionAdicional.setListaPercepciones(PercepcionesForm.getPercepcionForm().getListaPercepciones());
		informacionAdicional.setListaDeducciones(DeduccionesForm.getDeduccionForm().getListaDeducciones());
		informacionAdicional.setListaHorasExtras(HorasExtrasForm.getHorasExtrasForm().getListaHorasExtras());
		informacionAdicional
				.setListaIncapacidades(IncapacidadesForm.getIncapacidadesForm().getListaIncapacidades());
		EstructuraMoneda monedaActual = ComprobanteForm.getComprobanteFormInstance().getMonedaActual();
		informacionAdicional.setTipoMonedaSingular(monedaActual.getTipoMonedaSingular());
		informacionAdicional.setTipoMonedaPlural(monedaActual.getTipoMonedaPlural());
		informacionAdicional.setCodigoMoneda(monedaActual.getClaveInternacional());

		// obtenemos los volts de las cargas eléctricas
		List<Integer> licencias = new ArrayList<Integer>();
		// Every electric charge contributes its volts, parsed as an Integer, to the license-number
		// list. A non-numeric value throws NumberFormatException.
		Set<ElectricChargeStructure> collectionLicenses = ReceiptApplication.getStaticApplicationProxy()
				.getElectricCharges();
		for (ElectricChargeStructure licensesLoader : collectionLicenses) {
			licencias.add(Integer.valueOf(licensesLoader.getVolts()));
		}
		informacionAdicional.setNumLicencia(licencias);
		// obtenemos los datos de la serie y folio
		Serie serieTipoComprobante = ReceiptApplication.getStaticApplicationProxy().getSession()
				.getSerie(receiptForm.getTipoComprobante());
		String serie = null, folio = null, noAprobacion = null, anoAprobacion = null;
		
		// Each series field is copied only when the series exists and the value is non-empty.
		// Otherwise it stays null rather than becoming an empty string.
		if (serieTipoComprobante != null && !serieTipoComprobante.getSerie().isEmpty()) {
			serie = serieTipoComprobante.getSerie();
		}
		if (serieTipoComprobante != null && !serieTipoComprobante.getNoFolioActual().isEmpty()) {
			folio = serieTipoComprobante.getNoFolioActual();
		}
		if (serieTipoComprobante != null && !serieTipoComprobante.getNumAprobacion().isEmpty()) {
			noAprobacion = serieTipoComprobante.getNumAprobacion();
		}
		if (serieTipoComprobante != null && !serieTipoComprobante.getYearAprobacion().isEmpty()) {
			anoAprobacion = serieTipoComprobante.getYearAprobacion();
		}
		
		String versionSat = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT();
		
		// donativos
		String donatNoAutorizacion = "";
		String donatFechaAutorizacion = "";
		String donatLeyenda = "";
		
		// The donation data is all-or-nothing. Unless the authorization number, date and legend
		// are all filled, all three are sent as empty strings.
		if (!receiptForm.getDonatNoAutorizacionField().getText().isEmpty()
				&& !receiptForm.getDonatFechaAutorizacionField().getText().isEmpty()
				&& !receiptForm.getDonatLeyendaField().getText().isEmpty()) {
			
			donatNoAutorizacion = ReceiptFormUtils
					.getUTF8String(receiptForm.getDonatNoAutorizacionField().getText().trim());
			donatFechaAutorizacion = ReceiptFormUtils
					.getUTF8String(receiptForm.getDonatFechaAutorizacionField().getText().trim());
			donatLeyenda = ReceiptFormUtils
					.getUTF8String(receiptForm.getDonatLeyendaField().getText().trim());
		}
		// carta porte
		CartaPorteBean cartaPorteBean = new CartaPorteBean();
		cartaPorteBean.setChofer(
				ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteChoferField().getText().trim()));
		cartaPorteBean.setDestino(
				ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteDestinoField().getText().trim()));
		cartaPorteBean.setFechaTransporte(ReceiptFormUtils
				.getUTF8String(receiptForm.getCartaPorteFechaTransporteField().getText().trim()));
		cartaPorteBean.setMercancia(
				ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteMercanciaField().getText().trim()));
		cartaPorteBean
				.setOrigen(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteOrigenField().getText().trim()));
		cartaPorteBean
				.setPeso(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPortePesoField().getText().trim()));
		cartaPorteBean.setMatriculas(
				ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteMatriculasField().getText().trim()));
		
		informacionAdicional.setCartaPorteBean(cartaPorteBean);
		// se saca la categoría del comprobante a partir del título del formulario
		String categoriaComprobante = receiptForm.getTitulo().trim().toUpperCase();
		
		informacionAdicional.setCategoriaComprobante(categoriaComprobante);
		String catComprobante = "";
		if (categoriaComprobante.equals(
				BundleLanguage.getBundleMessage("receiptform.submenu.carta.porte").trim().toUpperCase())) {
			catComprobante = "carta porte";
		}
		if (categoriaComprobante
				.equals(BundleLanguage.getBundleMessage("receiptform.submenu.factura").trim().toUpperCase())) {
			catComprobante = "factura";
		}
		// The plain receipt label and the donee receipt label both map to the same "recibo"
		// category.
		if (categoriaComprobante
				.equals(BundleLanguage.getBundleMessage("receiptform.submenu.recibo").trim().toUpperCase())
				|| categoriaComprobante.equals(
						BundleLanguage.getBundleMessage("receiptform.submenu.recibo.de.donataria")
								.trim().toUpperCase())) {
			catComprobante = "recibo";
		}
		if (categoriaComprobante.equals(
				BundleLanguage.getBundleMessage("receiptform.submenu.nota.de.credito").trim().toUpperCase())) {
			catComprobante = "nota de credito";
		}
		// The payroll check runs last and compares the init title against a bundle key, not a
		// translated text. When it matches, it overrides any category set above, and only this
		// value is upper-cased.
		if (ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim()
				.equals("nomina.recibo.nomina")) {
			catComprobante = "recibo de n\u00f3mina".toUpperCase();
		}
		
		String lugarExpedicion = receiptForm.getLugarExpedicionTexto();
		FacturaPagoParcialidad facturaPagoParcialidad = null;
		// The original fiscal invoice is attached only when the partial payment option is
		// selected. Otherwise it stays null.
		if (FormaDePagoForm.getFormaDePagoFormFormInstance().getParcialidad().isSelected()) {
			facturaPagoParcialidad = FormaDePagoForm.getFormaDePagoFormFormInstance().getFacturaFiscalOriginal();
		}
		
		String email = "";
		if (!receiptForm.getCorreoElectronicoField().getText().isEmpty()) {
			email = ReceiptFormUtils.getUTF8String(receiptForm.getCorreoElectronicoField().getText());
		}

		// leyendas fiscales
		List<com.elrorex.complementos.leyendasfiscales.Leyenda> listaLeyendas = new ArrayList<com.elrorex.complementos.leyendasfiscales.Leyenda>();
		// Guardamos la leyenda de retención de IVA
		if (ComprobanteForm.getComprobanteFormInstance().getLeyendaRetencionIva().isSelected()) {
			List<com.elrorex.complementos.leyendasfiscales.Leyenda> leyendas = ComprobanteForm
					.getComprobanteFormInstance().getListaLeyendaFiscal();
			if (leyendas != null && leyendas.size() > 0) {

				com.elrorex.complementos.leyendasfiscales.Leyenda leyendaFiscal = new com.elrorex.complementos.leyendasfiscales.Leyenda();

				if (leyendas.get(0).getDisposicionFiscal() != null
						&& !leyendas.get(0).getDisposicionFiscal().trim().isEmpty()) {
					leyendaFiscal.setDisposicionFiscal(leyendas.get(0).getDisposicionFiscal());
				}
				if (leyendas.get(0).getNorma() != null && !leyendas.get(0).getNorma().trim().isEmpty()) {
					leyendaFiscal.setNorma(leyendas.get(0).getNorma());
				}
				leyendaFiscal.setTextoLeyenda(leyendas.get(0).getTextoLeyenda());

				listaLeyendas.add(leyendaFiscal);
			}
		}

		// complemento divisas/moneda extrangera
		String divisa = "";
		// A currency is set only when the foreign-currency complement is checked and a non-first
		// combo entry is selected. Index 0 is treated as no selection.
		if (ComplementoForm.getComplementoFormIntance().getDivisasCheckBox().isSelected()
				&& ReceiptForm.getReceiptFormInstance().getTipoDivisas().getSelectedIndex() > 0) {
			divisa = (String) ReceiptForm.getReceiptFormInstance().getTipoDivisas().getSelectedItem();
		}

		
		// Complementos
		NotariosPublicos notariosPublicos = null;
		// Each complement is taken from its form only when its checkbox is selected. An unchecked
		// complement is passed on as null.
		if (ComplementoForm.getComplementoFormIntance().getNotariosPublicosCheckBox().isSelected()) {
			notariosPublicos = NotarioPublicoForm.getNotarioPublicoFormInstance().getNotariosPublicos();
		}
		
		Aerolineas aerolineas = null;
		if (ComplementoForm.getComplementoFormIntance().getAereolineasCheckBox().isSelected()) {
			aerolineas = AerolineasForm.getAereolineasFormInstance().getAerolineas();
		}

		Vehiculos vehiculos = null;
		if (ComplementoForm.getComplementoFormIntance().getVehiculosCheckBox().isSelected()) {
			vehiculos = VehiculosForm.getVehiculosFormInstance().getVehiculos();
		}

		VehiculoUsado vehiculoUsado = null;
		if (ComplementoForm.getComplementoFormIntance().getVehiculosUsadosCheckBox().isSelected()) {
			vehiculoUsado = VehiculosUsadosForm.getVehiculosUsadosFormInstance().getVehiculoUsado();
		}

		TuristaPasajeroExtranjero turistaPasajeroExtranjero = null;
		if (ComplementoForm.getComplementoFormIntance().getTuristaPasajeroExtranjeroCheckBox().isSelected()) {
			turistaPasajeroExtranjero = TuristaPasajeroExtranjeroForm.getTuristaPasajeroExtranjeroFormInstance()
					.getTuristaPasajeroExtranjero();
		}

		ComplementoSPEI speiTercero = null;
		if (ComplementoForm.getComplementoFormIntance().getSpeiCheckBox().isSelected()) {
			speiTercero = SpeiForm.getSpeiFormInstance().getSpei();
		}

		ServiciosParcialesConstruccion servParcialesConstruccion = null;
		if (ComplementoForm.getComplementoFormIntance().getServParcialesConstruccionCheckBox().isSelected()) {
			servParcialesConstruccion = ServParcialesConstruccionForm.getServParcialesConstruccionFormInstance()
					.getServParcialesConstruccion();
		}

		INE ineObj = null;
		if (ComplementoForm.getComplementoFormIntance().getIneCheckBox().isSelected()) {
			ineObj = INEForm.geINEFormInstance().getINE();
		}
		
		/*
		 * Si el desglose es personalizado, el gran total se toma del total del formulario de desglose;
		 * en otro caso se usa el gran total calculado
		 */

		if (DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado() == null) {
			// Without a custom breakdown, the grand total comes from the calculations. A missing
			// global discount is passed as the string "null", because String.valueOf is applied to
			// a null Double.
			invoiceInfWrapper.getInvoiceInfWrapper(1, fecha, fechaCalendar,
					formaDePagoString, metodoDePagoString, numCtaPago, totalParcialidadesString, parcialidadString,
					String.valueOf(valorDescuentoGlobal),
					ReceiptFormUtils.getUTF8String(motivoDescuento.trim()),
					String.valueOf(facturaCalculos.getGranTotal()), tipoComprobante,
					String.valueOf(facturaCalculos.getImporteTotal()), moneda, tipoCambio, serie, folio,
					catComprobante, condicionesDePagoForm.getFechaPago(), estadoEndeudamientoCondicionesDePago,
					porcentajePagareCondicionesPago, leyendaCondicionesDePago, receiptForm.getListaConceptos(),
					listaConceptosCalculos, branch, receiptForm.getOrdenDeCompraLista(), comprobante, informacionAdicional, versionSat,
					noAprobacion, anoAprobacion, listaRegimenes, donatNoAutorizacion, donatFechaAutorizacion,
					donatLeyenda, cartaPorteBean, lugarExpedicion, facturaPagoParcialidad, email, listaLeyendas,
					calculoPersonalizado, null, divisa, notariosPublicos, aerolineas, vehiculos, vehiculoUsado,
					turistaPasajeroExtranjero, speiTercero, servParcialesConstruccion, ineObj);
		} else {
			// With a custom breakdown, the grand total is parsed from the text shown in the
			// breakdown form. "$" and "," are stripped first, so "$1,234.50" becomes "1234.50".
			// The other totals still come from the calculations.
			invoiceInfWrapper.getInvoiceInfWrapper(1, fecha, fechaCalendar,
					formaDePagoString, metodoDePagoString, numCtaPago, totalParcialidadesString, parcialidadString,
					String.valueOf(valorDescuentoGlobal),
					ReceiptFormUtils.getUTF8String(motivoDescuento.trim()),
					DesgloseForm.getDesgloseFormInstance(null).getTotal().getMonto().getText().replace("$", "")
							.replace(",", "").trim(),
					tipoComprobante, String.valueOf(facturaCalculos.getImporteTotal()), moneda, tipoCambio, serie,
					folio, catComprobante, condicionesDePagoForm.getFechaPago(), estadoEndeudamientoCondicionesDePago,
					porcentajePagareCondicionesPago, leyendaCondicionesDePago, receiptForm.getListaConceptos(),
					listaConceptosCalculos, branch, receiptForm.getOrdenDeCompraLista(), comprobante,
					informacionAdicional, versionSat, noAprobacion, anoAprobacion, listaRegimenes, donatNoAutorizacion,
					donatFechaAutorizacion, donatLeyenda, cartaPorteBean, lugarExpedicion, facturaPagoParcialidad,
					email, listaLeyendas, calculoPersonalizado, null, divisa, notariosPublicos, aerolineas,
					vehiculos, vehiculoUsado, turistaPasajeroExtranjero, speiTercero, servParcialesConstruccion,
					ineObj);
		}
		
		String rfc = ReceiptFormUtils.getUTF8String(receiptForm.getRfcField().getText().trim());
		String razonSocial = ReceiptFormUtils.getUTF8String(receiptForm.getRazonSocialField().getText().trim());
		// When the RFC field is left empty but its background hint holds one of these two RFC
		// values, that hint is used as the receiver RFC, so an empty field still yields an RFC.
		if (rfc.isEmpty() && (receiptForm.getRfcField().getBackGroundDesc().equals("XAXX010101000")
				|| receiptForm.getRfcField().getBackGroundDesc().equals("XEXX010101000"))) {
			rfc = receiptForm.getRfcField().getBackGroundDesc();
			// Only for the first of the two hint RFCs is the business name also taken from the
			// field's hint; with the second one, the typed business name is kept even when empty.
			if (receiptForm.getRfcField().getBackGroundDesc().equals("XAXX010101000")) {
				razonSocial = receiptForm.getRazonSocialField().getBackGroundDesc();
			}
		}
		receptorInfWrapper.getReceptorInfWrapper(rfc, razonSocial,
				ReceiptFormUtils.getUTF8String(receiptForm.getCalleCliente().getText().trim()),
				ReceiptFormUtils.getUTF8String(receiptForm.getColoniaCliente().getText().trim()),
				ReceiptFormUtils.getUTF8String(receiptForm.getCodigoPostalCliente().getText().trim()),
				ReceiptFormUtils.getUTF8String(receiptForm.getNoExteriorCliente().getText().trim()),
				ReceiptFormUtils.getUTF8String(receiptForm.getNoInteriorCliente().getText().trim()),
				ReceiptFormUtils.getUTF8String(receiptForm.getReferenciaCliente().getText().trim()),
				ReceiptFormUtils.getUTF8String(receiptForm.getLocalidadCliente().getText().trim()),
				ReceiptFormUtils.getUTF8String(receiptForm.getMunicipioCliente().getText().trim()),
				ReceiptFormUtils.getUTF8String(receiptForm.getEstadoClienteField().getText().trim()),
				ReceiptFormUtils.getUTF8String(receiptForm.getPaisClienteField().getText().trim()));

	}

	/**
	 * Adds the typed purchase order to the form's list, then refills the table from that list. At
	 * most 30 orders are accepted, and blank input is ignored.
	 */
	public static void handleAgregarOrdenCompra() {

		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();

		String ordenCompra = ReceiptFormUtils.getUTF8String(receiptForm.getOrdenDeCompraField().getText().trim());

		int numOrdenesCompra = receiptForm.getOrdenDeCompraLista().size();

		// Once the list holds 30 orders, or the input is blank, nothing is added and the field
		// text is left as it is.
		if (!ordenCompra.isEmpty() && numOrdenesCompra < 30) {
			receiptForm.getOrdenDeCompraLista().add(ordenCompra);

			 receiptForm.getModeloOrdenDeCompraTabla();
			
				

				DefaultTableModel tabla = new DefaultTableModel();

				tabla = (DefaultTableModel) receiptForm.getOrdenDeCompraTable().getTable().getModel();

				for (int i = 0; i < receiptForm.getOrdenDeCompraLista().size(); i++) {
					String orden = (String) receiptForm.getOrdenDeCompraLista().get(i);
					Object[] nuevo = { orden };
					tabla.addRow(nuevo);
				}
			

			// The input field is cleared only after an order was accepted.
			receiptForm.getOrdenDeCompraField().setText("");
		}

	}

}
