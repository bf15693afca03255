/*
 * Builds a payroll Comprobante from the session's business data and from the shared
 * single-instance receipt forms: issuer, receiver, line items, retained ISR and the totals.
 * getComprobante is the only public entry point. It calls the private builders and then reads
 * values back from the object they filled. Because of this, the impuestos and emisor parts must be
 * set before the discount, the total and lugarExpedicion are derived from them. The class keeps no
 * instance state. Every input comes from the application session, the catalog service, or the form
 * singletons as they stand at call time.
 */
package com.bratanix.desktop.plugins.receipt.nomina;

import com.bratanix.desktop.domain.CatalogoNomina;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.RegimenNegocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.ui.ComprobanteForm;
import com.bratanix.desktop.plugins.receipt.ui.DeduccionesForm;
import com.bratanix.desktop.plugins.receipt.ui.FormaDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.MetodoDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.PercepcionesForm;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptForm;
import com.bratanix.desktop.plugins.receipt.ui.RegimenForm;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptFormUtils;
import com.elrorex.cfdi.comprobante.Complemento;
import com.elrorex.cfdi.comprobante.Comprobante;
import com.elrorex.cfdi.comprobante.Concepto;
import com.elrorex.cfdi.comprobante.Conceptos;
import com.elrorex.cfdi.comprobante.Emisor;
import com.elrorex.cfdi.comprobante.Impuestos;
import com.elrorex.cfdi.comprobante.Receptor;
import com.elrorex.cfdi.comprobante.RegimenFiscal;
import com.elrorex.cfdi.comprobante.Retencion;
import com.elrorex.cfdi.comprobante.Retenciones;
import com.elrorex.cfdi.comprobante.Ubicacion;
import com.elrorex.cfdi.comprobante.UbicacionFiscal;
import com.elrorex.pdf.beans.DeduccionesBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ComprobanteNomina {

	/**
	 * Read once, when the class is initialized. ReceiptApplication.getInstance() must therefore
	 * already be usable before this class is first touched. Every amount and quantity below goes
	 * through this same format.
	 */
	private static final DecimalFormat formatoDecimal = ReceiptApplication.getInstance().getDecimalFormat()
			.getDecimalFormat();
	private static final String XAXX010101000 = "XAXX010101000";
	private static final String XEXX010101000 = "XEXX010101000";
	/**
	 * The country text used for the XAXX010101000 receiver. It is looked up from the message
	 * bundle once, at class initialization.
	 */
	private static final String MEXICO = BundleLanguage.getBundleMessage("factura.receptor.mexico");

	/**
	 * Returns the clave of the regime catalog entry that matches the description. It returns ""
	 * when the catalog service finds none.
	 */
	private String getTipoRegimenCatalogo(String descripcion) {
		CatalogoNomina tipoRegimen = ReceiptApplication.getStaticPersistenceProxy().getCatalogoNominaService()
				.getTipoRegimenByDescripcion(descripcion);
		if (tipoRegimen != null) {
			return tipoRegimen.getClave();
		}
		return "";
	}

	/**
	 * Looks the bank up by its short name rather than by a description, and returns its clave.
	 */
	private String getBancoCatalogo(String descripcion) {
		CatalogoNomina banco = ReceiptApplication.getStaticPersistenceProxy().getCatalogoNominaService()
				.getBancoByNombreCorto(descripcion);
		return banco.getClave();
	}

	/**
	 * Looks the entry up by concept and catalog type 3, and returns its clave.
	 */
	private String getRiesgoPuestoCatalogo(String descripcion) {
		CatalogoNomina riesgoPuesgo = ReceiptApplication.getStaticPersistenceProxy().getCatalogoNominaService()
				.getByConceptoTipo(descripcion, 3);
		return riesgoPuesgo.getClave();
	}

	/**
	 * Builds the issuer from the session business: fiscal address, RFC, name, the issuing location
	 * and one fiscal regime.
	 */
	private Emisor getEmisor() {
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		Direccion direccion = negocio.getDatosFiscales().getDireccion();

		// A fiscal-address field is copied only when it is non-null and non-empty before trimming.
		// The copy is the trimmed value passed through getUTF8String. A field holding only " "
		// therefore passes the check and is set as an empty string.
		UbicacionFiscal domicilioFiscal = new UbicacionFiscal();
		if (direccion.getCalle() != null && !direccion.getCalle().isEmpty()) {
			domicilioFiscal.setCalle(ReceiptFormUtils.getUTF8String(direccion.getCalle().trim()));
		}

		if (direccion.getColonia() != null && !direccion.getColonia().isEmpty()) {
			domicilioFiscal.setColonia(ReceiptFormUtils.getUTF8String(direccion.getColonia().trim()));
		}

		if (direccion.getCodigoPostal() != null && !direccion.getCodigoPostal().isEmpty()) {
			domicilioFiscal.setCodigoPostal(ReceiptFormUtils.getUTF8String(direccion.getCodigoPostal().trim()));
		}

		if (direccion.getNoExterior() != null && !direccion.getNoExterior().isEmpty()) {
			domicilioFiscal.setNoExterior(ReceiptFormUtils.getUTF8String(direccion.getNoExterior().trim()));
		}

		if (direccion.getNoInterior() != null && !direccion.getNoInterior().isEmpty()) {
			domicilioFiscal.setNoInterior(ReceiptFormUtils.getUTF8String(direccion.getNoInterior().trim()));
		}

		if (direccion.getReferencia() != null && !direccion.getReferencia().isEmpty()) {
			domicilioFiscal.setReferencia(ReceiptFormUtils.getUTF8String(direccion.getReferencia().trim()));
		}

		if (direccion.getLocalidad() != null && !direccion.getLocalidad().isEmpty()) {
			domicilioFiscal.setLocalidad(ReceiptFormUtils.getUTF8String(direccion.getLocalidad().trim()));
		}

		if (direccion.getMunicipio() != null && !direccion.getMunicipio().isEmpty()) {
			domicilioFiscal.setMunicipio(ReceiptFormUtils.getUTF8String(direccion.getMunicipio().trim()));
		}

		if (direccion.getEstado() != null && !direccion.getEstado().isEmpty()) {
			domicilioFiscal.setEstado(ReceiptFormUtils.getUTF8String(direccion.getEstado().trim()));
		}

		if (direccion.getPais() != null && !direccion.getPais().isEmpty()) {
			domicilioFiscal.setPais(ReceiptFormUtils.getUTF8String(direccion.getPais().trim()));
		}

		Emisor emisor = new Emisor();
		// The RFC is always set, trimmed. The name is set only when razon is non-empty.
		emisor.setRfc(negocio.getDatosFiscales().getRfc().trim());
		if (!negocio.getDatosFiscales().getRazon().isEmpty()) {
			emisor.setNombre(negocio.getDatosFiscales().getRazon().trim());
		}
		emisor.setDomicilioFiscal(domicilioFiscal);

		// The "egreso" series decides the issuing location. When it exists and its branch has tipo
		// 2, expedidoEn is taken from the session branch address. Otherwise it is a copy of the
		// business fiscal address.
		Serie serie = ReceiptApplication.getStaticApplicationProxy().getSession().getSerie("egreso");

		if (serie != null && serie.getSucursal().getTipo().intValue() == 2) {
			Sucursal suc = ReceiptApplication.getStaticApplicationProxy().getSession().getSucursal();
			Ubicacion expedidoEn = new Ubicacion();
			// Branch fields are tested after trimming, so whitespace-only values are skipped here
			// rather than set as empty strings.
			if (suc.getDireccion().getCalle() != null && suc.getDireccion().getCalle().trim().length() > 0) {
				expedidoEn.setCalle(ReceiptFormUtils.getUTF8String(suc.getDireccion().getCalle().trim()));
			}

			if (suc.getDireccion().getColonia() != null && suc.getDireccion().getColonia().trim().length() > 0) {
				expedidoEn.setColonia(ReceiptFormUtils.getUTF8String(suc.getDireccion().getColonia().trim()));
			}

			if (suc.getDireccion().getCodigoPostal() != null
					&& suc.getDireccion().getCodigoPostal().trim().length() > 0) {
				expedidoEn.setCodigoPostal(ReceiptFormUtils.getUTF8String(suc.getDireccion().getCodigoPostal().trim()));
			}

			if (suc.getDireccion().getNoExterior() != null && suc.getDireccion().getNoExterior().trim().length() > 0) {
				expedidoEn.setNoExterior(ReceiptFormUtils.getUTF8String(suc.getDireccion().getNoExterior().trim()));
			}

			if (suc.getDireccion().getNoInterior() != null && suc.getDireccion().getNoInterior().trim().length() > 0) {
				expedidoEn.setNoInterior(ReceiptFormUtils.getUTF8String(suc.getDireccion().getNoInterior().trim()));
			}

			if (suc.getDireccion().getReferencia() != null && suc.getDireccion().getReferencia().trim().length() > 0) {
				expedidoEn.setReferencia(ReceiptFormUtils.getUTF8String(suc.getDireccion().getReferencia().trim()));
			}

			if (suc.getDireccion().getLocalidad() != null && suc.getDireccion().getLocalidad().trim().length() > 0) {
				expedidoEn.setLocalidad(ReceiptFormUtils.getUTF8String(suc.getDireccion().getLocalidad().trim()));
			}

			if (suc.getDireccion().getMunicipio() != null && suc.getDireccion().getMunicipio().trim().length() > 0) {
				expedidoEn.setMunicipio(ReceiptFormUtils.getUTF8String(suc.getDireccion().getMunicipio().trim()));
			}

			if (suc.getDireccion().getEstado() != null && suc.getDireccion().getEstado().trim().length() > 0) {
				expedidoEn.setEstado(ReceiptFormUtils.getUTF8String(suc.getDireccion().getEstado().trim().trim()));
			}

			if (suc.getDireccion().getPais() != null && suc.getDireccion().getPais().trim().length() > 0) {
				expedidoEn.setPais(ReceiptFormUtils.getUTF8String(suc.getDireccion().getPais().trim()));
			}
			emisor.setExpedidoEn(expedidoEn);
		} else {
			// A separate Ubicacion is built with the same field rules as domicilioFiscal, so the
			// issuing location and the fiscal address are never the same object.
			Ubicacion expedidoEn = new Ubicacion();
			if (direccion.getCalle() != null && !direccion.getCalle().isEmpty()) {
				expedidoEn.setCalle(ReceiptFormUtils.getUTF8String(direccion.getCalle().trim()));
			}

			if (direccion.getColonia() != null && !direccion.getColonia().isEmpty()) {
				expedidoEn.setColonia(ReceiptFormUtils.getUTF8String(direccion.getColonia().trim()));
			}

			if (direccion.getCodigoPostal() != null && !direccion.getCodigoPostal().isEmpty()) {
				expedidoEn.setCodigoPostal(ReceiptFormUtils.getUTF8String(direccion.getCodigoPostal().trim()));
			}

			if (direccion.getNoExterior() != null && !direccion.getNoExterior().isEmpty()) {
				expedidoEn.setNoExterior(ReceiptFormUtils.getUTF8String(direccion.getNoExterior().trim()));
			}

			if (direccion.getNoInterior() != null && !direccion.getNoInterior().isEmpty()) {
				expedidoEn.setNoInterior(ReceiptFormUtils.getUTF8String(direccion.getNoInterior().trim()));
			}

			if (direccion.getReferencia() != null && !direccion.getReferencia().isEmpty()) {
				expedidoEn.setReferencia(ReceiptFormUtils.getUTF8String(direccion.getReferencia().trim()));
			}

			if (direccion.getLocalidad() != null && !direccion.getLocalidad().isEmpty()) {
				expedidoEn.setLocalidad(ReceiptFormUtils.getUTF8String(direccion.getLocalidad().trim()));
			}

			if (direccion.getMunicipio() != null && !direccion.getMunicipio().isEmpty()) {
				expedidoEn.setMunicipio(ReceiptFormUtils.getUTF8String(direccion.getMunicipio().trim()));
			}

			if (direccion.getEstado() != null && !direccion.getEstado().isEmpty()) {
				expedidoEn.setEstado(ReceiptFormUtils.getUTF8String(direccion.getEstado().trim()));
			}

			if (direccion.getPais() != null && !direccion.getPais().isEmpty()) {
				expedidoEn.setPais(ReceiptFormUtils.getUTF8String(direccion.getPais().trim()));
			}
			emisor.setExpedidoEn(expedidoEn);
		}

		Set<RegimenNegocio> listaRegimenes = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio()
				.getRegimenesNegocio();

		List<RegimenFiscal> listaRegimenFiscal = new ArrayList<RegimenFiscal>();
		if (listaRegimenes.size() > 0) {
			// Every regime description is trimmed and converted first. Which one counts as first
			// depends on the iteration order of the business's Set.
			Iterator<?> it = listaRegimenes.iterator();
			while (it.hasNext()) {
				RegimenNegocio regimenNegocio = (RegimenNegocio) it.next();
				String regimen = regimenNegocio.getRegimen().getDescripcion();
				RegimenFiscal regimenFiscal = new RegimenFiscal();
				regimenFiscal.setRegimen(regimen.trim());
				listaRegimenFiscal.add(regimenFiscal);
			}
			// Only the first regime of the business is reported
			RegimenFiscal regimenFiscal = listaRegimenFiscal.get(0);
			listaRegimenFiscal.clear();
			listaRegimenFiscal.add(regimenFiscal);
			emisor.setListaRegimenFiscal(listaRegimenFiscal);
		} else {
			// With no regimes on the business, the regime comes from the item currently selected
			// in RegimenForm's combo. That item is cast to String.
			String regimen = (String) RegimenForm.getRegimenFormInstance().getRegimenCombo().getSelectedItem();
			RegimenFiscal regimenFiscal = new RegimenFiscal();
			regimenFiscal.setRegimen(regimen.trim());
			listaRegimenFiscal.add(regimenFiscal);
			emisor.setListaRegimenFiscal(listaRegimenFiscal);
		}

		return emisor;
	}

	/**
	 * Builds the receiver from the text fields of ReceiptForm. The address is attached only when
	 * some field was filled, or when a generic RFC forces a country.
	 */
	private Receptor getReceptor() {
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		Ubicacion domicilio = new Ubicacion();
		// Becomes true when any address field is non-empty, or when a generic RFC sets the country
		// below. Only then is the domicilio attached to the receptor.
		boolean domFiscal = false;

		if (!receiptForm.getCalleCliente().getText().isEmpty()) {
			domFiscal = true;
			domicilio.setCalle(ReceiptFormUtils.getUTF8String(receiptForm.getCalleCliente().getText().trim()));
		}

		if (!receiptForm.getColoniaCliente().getText().isEmpty()) {
			domFiscal = true;
			domicilio.setColonia(ReceiptFormUtils.getUTF8String(receiptForm.getColoniaCliente().getText().trim()));
		}

		if (!receiptForm.getCodigoPostalCliente().getText().isEmpty()) {
			domFiscal = true;
			domicilio.setCodigoPostal(
					ReceiptFormUtils.getUTF8String(receiptForm.getCodigoPostalCliente().getText().trim()));
		}

		if (!receiptForm.getNoExteriorCliente().getText().isEmpty()) {
			domFiscal = true;
			domicilio.setNoExterior(ReceiptFormUtils.getUTF8String(receiptForm.getNoExteriorCliente().getText().trim()));
		}

		if (!receiptForm.getNoInteriorCliente().getText().isEmpty()) {
			domFiscal = true;
			domicilio.setNoInterior(ReceiptFormUtils.getUTF8String(receiptForm.getNoInteriorCliente().getText().trim()));
		}

		if (!receiptForm.getReferenciaCliente().getText().isEmpty()) {
			domFiscal = true;
			domicilio.setReferencia(ReceiptFormUtils.getUTF8String(receiptForm.getReferenciaCliente().getText().trim()));
		}

		if (!receiptForm.getLocalidadCliente().getText().isEmpty()) {
			domFiscal = true;
			domicilio.setLocalidad(ReceiptFormUtils.getUTF8String(receiptForm.getLocalidadCliente().getText().trim()));
		}

		if (!receiptForm.getMunicipioCliente().getText().isEmpty()) {
			domFiscal = true;
			domicilio.setMunicipio(ReceiptFormUtils.getUTF8String(receiptForm.getMunicipioCliente().getText().trim()));
		}

		if (!receiptForm.getEstadoClienteField().getText().isEmpty()) {
			domFiscal = true;
			domicilio.setEstado(ReceiptFormUtils.getUTF8String(receiptForm.getEstadoClienteField().getText().trim()));
		}

		String valor = "";
		// For any RFC other than XAXX010101000 (compared after trimming), the state set above is
		// replaced by the trimmed field text without getUTF8String.
		if (!receiptForm.getRfcField().getText().trim().equals(XAXX010101000)) {
			valor = receiptForm.getEstadoClienteField().getText().trim();
			if (valor.length() > 0) {
				domicilio.setEstado(valor.trim());
			}
		}

		// For an ordinary RFC, the country field is read only if another address field was already
		// filled. A country typed on its own therefore adds no address. These comparisons use the
		// untrimmed RFC text.
		if (domFiscal && !receiptForm.getRfcField().getText().equals(XAXX010101000)
				&& !receiptForm.getRfcField().getText().equals(XEXX010101000)) {
			valor = receiptForm.getPaisClienteField().getText().trim();
			if (valor.length() > 0) {
				domicilio.setPais(valor.trim());
			}
		} else {
			// For RFC XAXX010101000 the country is always MEXICO, and the address is attached even
			// if every field is empty. For XEXX010101000 it is attached only when the country
			// field has text.
			if (receiptForm.getRfcField().getText().equals(XAXX010101000)) {
				domicilio.setPais(ReceiptFormUtils.getUTF8String(MEXICO));
				domFiscal = true;
			}

			if (receiptForm.getRfcField().getText().equals(XEXX010101000)) {
				valor = ReceiptFormUtils.getUTF8String(receiptForm.getPaisClienteField().getText());
				if (valor.length() > 0) {
					domicilio.setPais(valor.trim());
					domFiscal = true;
				}
			}
		}

		Receptor receptor = new Receptor();
		if (!receiptForm.getRazonSocialField().getText().isEmpty()) {
			receptor.setNombre(receiptForm.getRazonSocialField().getText().trim());
		}

		// The RFC is set even when empty. The name is set only when the field has text.
		receptor.setRfc(receiptForm.getRfcField().getText().trim());

		if (domFiscal) {
			receptor.setDomicilio(domicilio);
		}

		return receptor;
	}

	/**
	 * Maps each ConceptoBean to a Concepto in list order. An empty input list gives a Conceptos
	 * holding an empty list.
	 */
	private Conceptos getConceptos(List<ConceptoBean> listaConceptosCalculos) {
		Conceptos conceptos = new Conceptos();
		List<Concepto> listaConcepto = new ArrayList<Concepto>();
		for (ConceptoBean conceptoBean : listaConceptosCalculos) {
			Concepto concepto = new Concepto();
			concepto.setCantidad(formatoDecimal.format(conceptoBean.getCantidad()));
			concepto.setUnidad(conceptoBean.getUnidad());
			concepto.setDescripcion(conceptoBean.getDescripcion());
			concepto.setValorUnitario(formatoDecimal.format(conceptoBean.getValorUnitario()));
			// The amount is formatted from quantity times unit value; for a quantity of 2 at 100,
			// the amount is 200.
			concepto.setImporte(formatoDecimal.format(conceptoBean.getCantidad() * conceptoBean.getValorUnitario()));
			listaConcepto.add(concepto);
		}
		conceptos.setConcepto(listaConcepto);
		return conceptos;
	}

	/**
	 * Turns the deductions listed in DeduccionesForm into ISR retentions and sums them. Each
	 * retention has rate "0" and carries the deduction's own amount.
	 */
	private Impuestos getImpuestos() {
		DeduccionesForm deduccionesForm = DeduccionesForm.getDeduccionForm();
		Impuestos impuestos = new Impuestos();
		Retenciones retenciones = new Retenciones();

		List<Retencion> listaRetencion = new ArrayList<Retencion>();

		double totalImpuestosRetenidos = 0;

		for (DeduccionesBean deduccionesBean : deduccionesForm.getListaDeducciones()) {

			Retencion retencion = null;

			// Only deductions of type "002" (ISR) add a retention, for the deduction's amount.
			if (deduccionesBean.getTipo().trim().equals("002")) {
				// A non-numeric deduction amount throws NumberFormatException, and it propagates
				// out of getComprobante.
				double importeExento = Double.parseDouble(deduccionesBean.getImporte());
				double importeGravado = 0d;
				retencion = new Retencion();
				retencion.setImporte(formatoDecimal.format(importeExento + importeGravado));
				retencion.setImpuesto("ISR");
				retencion.setTasa("0");
				listaRetencion.add(retencion);
				totalImpuestosRetenidos += (importeExento + importeGravado);
			}

		}

		// With no "002" deduction, the Impuestos is returned with neither retentions nor a total.
		// getComprobante then reads the retained total as 0.
		if (listaRetencion.size() > 0) {
			retenciones.setRetencion(listaRetencion);
			impuestos.setTotalImpuestosRetenidos(formatoDecimal.format(totalImpuestosRetenidos));
			impuestos.setRetenciones(retenciones);
		}

		return impuestos;
	}
	
	/**
	 * Returns no complement. After it is set, the payroll lookups in getComprobante keep the form
	 * totals.
	 */
	private Complemento getComplemento() {
		return null;
	}

	/**
	 * Assembles the full voucher for the given line items. The session must hold a business and an
	 * "egreso" series, and the forms must already be filled.
	 */
	public Comprobante getComprobante(List<ConceptoBean> listaConceptosCalculos) {
		Serie serie = ReceiptApplication.getStaticApplicationProxy().getSession()
				.getSerie("egreso");
		// Issue date is set five minutes in the past
		Calendar fechaModificada = ReceiptApplication.getStaticApplicationProxy().getCurrentMexicoCalendar();
		fechaModificada.add(java.util.Calendar.MINUTE, -5);
		String fecha = ReceiptConstants.dateTimeFormat.format(fechaModificada.getTime());
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();

		Comprobante comprobante = new Comprobante();
		// The parts are built and attached in this order. The retained ISR and lugarExpedicion are
		// later read back from the attached objects.
		comprobante.setEmisor(this.getEmisor());
		comprobante.setReceptor(this.getReceptor());
		comprobante.setConceptos(this.getConceptos(listaConceptosCalculos));
		comprobante.setImpuestos(this.getImpuestos());
		comprobante.setComplemento(this.getComplemento());

		// The totals come from the perceptions and deductions forms. The perceptions total, exempt
		// and taxed together, stands until a complement's payroll totals replace it below; the
		// deductions form keeps each amount as exempt, so the taxed deductions stay 0.
		double percepcionesTotalExento = PercepcionesForm.getPercepcionForm().getTotalPercepciones();
		double percepcionesTotalGravado = 0;
		double deduccionesTotalExento = DeduccionesForm.getDeduccionForm().getTotalDeducciones();
		double deduccionesTotalGravado = 0;

		comprobante.setVersion("3.2");

		if (!serie.getSerie().isEmpty()) {
			comprobante.setSerie(serie.getSerie());
		}

		// Folio is the series' current number, taken as is.
		comprobante.setFolio(serie.getNoFolioActual());
		comprobante.setFecha(fecha);
		comprobante.setSello("");
		comprobante.setFormaDePago(
				FormaDePagoForm.getFormaDePagoFormFormInstance().getFormaDePago());
		comprobante.setNoCertificado(negocio.getNumCertificado());
		comprobante.setCertificado("");

		String moneda = ComprobanteForm.getComprobanteFormInstance().getMoneda();
		String tipoCambio = null;

		// An exchange rate is read only for currencies other than "MXN" and "MN". For those two,
		// tipoCambio stays null.
		if (!moneda.equals("MXN") && !moneda.equals("MN")) {
			tipoCambio = ComprobanteForm.getComprobanteFormInstance().getTipoDeCambio();
		}

		comprobante.setMoneda(moneda);
		comprobante.setTipoCambio(tipoCambio);
		// A missing complement or payroll node leaves the forms' value instead of throwing; a
		// non-numeric value still throws NumberFormatException.
		try {
			percepcionesTotalExento = Double
					.parseDouble(comprobante.getComplemento().getNomina().getPercepciones().getTotalExento());
		} catch (NullPointerException npe) {
		}
		try {
			percepcionesTotalGravado = Double
					.parseDouble(comprobante.getComplemento().getNomina().getPercepciones().getTotalGravado());
		} catch (NullPointerException npe) {
		}
		comprobante.setSubTotal(
				formatoDecimal.format(percepcionesTotalExento + percepcionesTotalGravado));

		double totalISR = 0;
		// Double.parseDouble(null) throws NullPointerException. When getImpuestos set no total,
		// that exception is caught and totalISR stays 0.
		try {
			totalISR = Double.parseDouble(comprobante.getImpuestos().getTotalImpuestosRetenidos());
		} catch (NullPointerException npe) {
		}

		// The discount is deductions minus retained ISR. Example: deductions 1500 with 1000 of ISR
		// gives 500, with motive "Deducciones nómina". When ISR equals or exceeds the deductions,
		// no discount is set.
		double descuento = (deduccionesTotalExento + deduccionesTotalGravado) - totalISR;

		if (descuento > 0) {
			comprobante.setDescuento(formatoDecimal.format(descuento));
			comprobante.setMotivoDescuento("Deducciones n\u00f3mina");
		}

		// The total is perceptions minus all deductions. Example: perceptions 10000 and deductions
		// 1500 give 8500. That matches subtotal 10000 minus discount 500 minus retained ISR 1000.
		double total = (percepcionesTotalExento + percepcionesTotalGravado)
				- deduccionesTotalExento - deduccionesTotalGravado;

		comprobante.setTotal(formatoDecimal.format(total));
		comprobante.setTipoDeComprobante("egreso");
		comprobante.setMetodoDePago(MetodoDePagoForm.getMetodoDePagoFormFormInstance().getCodigoMetodoDePago());
		// The account number is set only when it is longer than three characters. "1234" is kept
		// and "123" is skipped.
		if (!MetodoDePagoForm.getMetodoDePagoFormFormInstance().getNumCtaPago().isEmpty()
				&& MetodoDePagoForm.getMetodoDePagoFormFormInstance().getNumCtaPago().length() > 3) {
			comprobante.setNumCtaPago(MetodoDePagoForm.getMetodoDePagoFormFormInstance().getNumCtaPago());
		}
		
		// Built as "estado, pais" from the issuing location that getEmisor always sets, from
		// either the branch or the fiscal address.
		comprobante.setLugarExpedicion(
				comprobante.getEmisor().getExpedidoEn().getEstado() +
						", " + comprobante.getEmisor().getExpedidoEn().getPais());

		return comprobante;
	}

}
