package com.bratanix.desktop.plugins.receipt.ui;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.domain.EstructuraMoneda;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.beans.CampoAdicionalBean;
import com.bratanix.desktop.plugins.receipt.beans.EtiquetaBean;
import com.bratanix.desktop.plugins.receipt.beans.FirmaBean;
import com.bratanix.desktop.plugins.receipt.beans.LeyendaBean;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptFormUtils;
import com.elrorex.cfdi.comprobante.Comprobante;
import com.elrorex.complementos.nomina.Deduccion;
import com.elrorex.complementos.nomina.HorasExtra;
import com.elrorex.complementos.nomina.Incapacidad;
import com.elrorex.complementos.nomina.OtroPago;
import com.elrorex.complementos.nomina.Percepcion;
import com.elrorex.pdf.beans.DeduccionesBean;
import com.elrorex.pdf.beans.HorasExtrasBean;
import com.elrorex.pdf.beans.IncapacidadesBean;
import com.elrorex.pdf.beans.OtroBean;
import com.elrorex.pdf.beans.PercepcionesBean;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;
import java.util.ArrayList;
import java.util.List;

public class NominaForm extends BIWhitePanel {

    private static final String CATEGORIA_RECIBO_NOMINA = BundleLanguage
	    .getBundleMessage("nomina.recibo.nomina");

    private List<CampoAdicionalBean> listaCamposAdicionales = new ArrayList<>();
    private List<EtiquetaBean> listaEtiquetas = new ArrayList<>();
    private List<LeyendaBean> listaLeyendas = new ArrayList<>();
    private List<FirmaBean> listaFirmas = new ArrayList<>();

    // Builds the payroll invoice wrapper from the current form state and the given voucher,
    // covering the payroll complement entries and the additional fields, labels, notes and
    // signatures.
    private InformacionAdicionalInfWrapper getInformacionAdicionalInfWrapper(
	    Comprobante comprobante) {

	InformacionAdicionalInfWrapper invoice = new InformacionAdicionalInfWrapper();

	invoice.setDecimales(2);

	EstructuraMoneda estructuraMoneda = ComprobanteForm.getComprobanteFormInstance()
		.getMonedaActual();
	invoice.setTipoMonedaSingular(estructuraMoneda.getTipoMonedaSingular());
	invoice.setTipoMonedaPlural(estructuraMoneda.getTipoMonedaPlural());
	invoice.setCodigoMoneda(estructuraMoneda.getClaveInternacional());

	invoice.setRfcEmisor(ReceiptApplication.getStaticApplicationProxy().getSession()
		.getNegocio().getDatosFiscales().getRfc());

	invoice.setListaPercepciones(PercepcionesForm.getPercepcionForm()
		.getListaPercepciones());
	invoice.setListaDeducciones(DeduccionesForm.getDeduccionForm()
		.getListaDeducciones());
	invoice.setListaHorasExtras(HorasExtrasForm.getHorasExtrasForm()
		.getListaHorasExtras());
	invoice.setListaIncapacidades(IncapacidadesForm.getIncapacidadesForm()
		.getListaIncapacidades());

	invoice.setCategoriaComprobante(CATEGORIA_RECIBO_NOMINA.toUpperCase());
	invoice.setVersionXml("3.2");

	invoice.setGiroSeleccionado(GirosForm.getGirosFormInstance(
		CATEGORIA_RECIBO_NOMINA.toUpperCase()).getGiroSeleccionado()
		.getDescripcion());

	invoice.setEmail("");

	if (comprobante.getComplemento().getNomina().getPercepciones() != null) {
	    invoice.setListaPercepciones(new ArrayList<>());
	    for (Percepcion per : comprobante.getComplemento().getNomina().getPercepciones()
		    .getListaPercepcion()) {

		PercepcionesBean perBean = new PercepcionesBean();
		perBean.setClave(per.getClave());
		perBean.setConcepto(per.getConcepto());
		perBean.setImporteExento(per.getImporteExento());
		perBean.setImporteGravado(per.getImporteGravado());
		perBean.setTipo(per.getTipoPercepcion());
		if (per.getAccionesOTitulos() != null) {
		    perBean.setPrecioAlOtorgarse(per.getAccionesOTitulos()
			    .getPrecioAlOtorgarse());
		    perBean.setValordelMercado(per.getAccionesOTitulos().getValorMercado());
		}
		if (per.getHorasExtra() != null) {
		    perBean.setHoras(new ArrayList<>());
		    for (HorasExtra hora : per.getHorasExtra()) {
			HorasExtrasBean horaBean = new HorasExtrasBean();
			horaBean.setDias(hora.getDias());
			horaBean.setHorasExtra(hora.getHorasExtra());
			horaBean.setImportePagado(hora.getImportePagado());
			horaBean.setTipoHoras(hora.getTipoHoras());
			perBean.getHoras().add(horaBean);
		    }
		}
		invoice.getListaPercepciones().add(perBean);
	    }
	}

	if (comprobante.getComplemento().getNomina().getDeducciones() != null) {
	    invoice.setListaDeducciones(new ArrayList<>());
	    for (Deduccion d : comprobante.getComplemento().getNomina().getDeducciones()
		    .getListaDeduccion()) {
		DeduccionesBean db = new DeduccionesBean();
		db.setClave(d.getClave());
		db.setConcepto(d.getConcepto());
		db.setImporte(d.getImporte());
		db.setTipo(d.getTipoDeduccion());
		invoice.getListaDeducciones().add(db);
	    }
	}

	if (comprobante.getComplemento().getNomina().getOtrosPagos() != null) {
	    if (comprobante.getComplemento().getNomina().getOtrosPagos().getListaOtro() != null) {
		invoice.setListaOtros(new ArrayList<>());
		for (OtroPago op : comprobante.getComplemento().getNomina().getOtrosPagos()
			.getListaOtro()) {
		    OtroBean otroBean = new OtroBean();
		    otroBean.setClave(op.getClave());
		    otroBean.setConcepto(op.getConcepto());
		    otroBean.setImporte(op.getImporte());
		    otroBean.setTipoOtroPago(op.getTipoOtroPago());
		    if (op.getCompensacionSaldosAFavor() != null) {
			otroBean.setAnio(op.getCompensacionSaldosAFavor().getAnio());
			otroBean.setRemanente(op.getCompensacionSaldosAFavor()
				.getRemanenteSalFav());
			otroBean.setSaldoafavor(op.getCompensacionSaldosAFavor()
				.getSaldoAFavor());
		    }
		    if (op.getSubsidioAlEmpleo() != null) {
			otroBean.setSubsidio(op.getSubsidioAlEmpleo().getSubsidioCausado());
		    }
		    invoice.getListaOtros().add(otroBean);
		}
	    }
	}

	if (comprobante.getComplemento().getNomina().getIncapacidades() != null) {
	    if (comprobante.getComplemento().getNomina().getIncapacidades()
		    .getListaIncapacidad() != null) {
		invoice.setListaIncapacidades(new ArrayList<>());
		for (Incapacidad inc : comprobante.getComplemento().getNomina()
			.getIncapacidades().getListaIncapacidad()) {
		    IncapacidadesBean incBean = new IncapacidadesBean();
		    incBean.setDescuento(inc.getDescuento());
		    incBean.setDiasIncapacidad(inc.getDiasIncapacidad());
		    incBean.setTipoIncapacidad(inc.getTipoIncapacidad());
		    invoice.getListaIncapacidades().add(incBean);
		}
	    }
	}

	invoice.setListaCamposAdicionales(new ArrayList<>());
	for (int i = 0; i < listaCamposAdicionales.size(); i++) {
	    String titulo = ReceiptFormUtils.getUTF8String(listaCamposAdicionales.get(i)
		    .getTituloField().getText().trim());
	    String valor = ReceiptFormUtils.getUTF8String(listaCamposAdicionales.get(i)
		    .getValorField().getText().trim());
	    listaCamposAdicionales.get(i).getCampoAdicional().setTitulo(titulo);
	    listaCamposAdicionales.get(i).getCampoAdicional().setValor(valor);
	    invoice.getListaCamposAdicionales().add(
		    listaCamposAdicionales.get(i).getCampoAdicional());
	}

	invoice.setListaEtiquetas(new ArrayList<>());
	for (int i = 0; i < listaEtiquetas.size(); i++) {
	    String textoEtiqueta = ReceiptFormUtils.getUTF8String(listaEtiquetas.get(i)
		    .getEtiquetaField().getText().trim());
	    listaEtiquetas.get(i).getEtiqueta().setTextoEtiqueta(textoEtiqueta);
	    invoice.getListaEtiquetas().add(listaEtiquetas.get(i).getEtiqueta());
	}

	invoice.setListaLeyendas(new ArrayList<>());
	for (int i = 0; i < listaLeyendas.size(); i++) {
	    String textoLeyenda = ReceiptFormUtils.getUTF8String(listaLeyendas.get(i)
		    .getLeyendaField().getText().trim());
	    listaLeyendas.get(i).getLeyenda().setTextoLeyenda(textoLeyenda);
	    invoice.getListaLeyendas().add(listaLeyendas.get(i).getLeyenda());
	}

	invoice.setListaFirmas(new ArrayList<>());
	for (int i = 0; i < listaFirmas.size(); i++) {
	    String tituloFirma = ReceiptFormUtils.getUTF8String(listaFirmas.get(i)
		    .getTituloFirmaField().getText().trim());
	    String nombreFirma = ReceiptFormUtils.getUTF8String(listaFirmas.get(i)
		    .getNombreFirmaField().getText().trim());
	    String puestoFirma = ReceiptFormUtils.getUTF8String(listaFirmas.get(i)
		    .getPuestoFirmaField().getText().trim());
	    String areaFirma = ReceiptFormUtils.getUTF8String(listaFirmas.get(i)
		    .getAreaFirmaField().getText().trim());
	    listaFirmas.get(i).getFirma().setTitulo(tituloFirma);
	    listaFirmas.get(i).getFirma().setNombre(nombreFirma);
	    listaFirmas.get(i).getFirma().setPuesto(puestoFirma);
	    listaFirmas.get(i).getFirma().setArea(areaFirma);
	    invoice.getListaFirmas().add(listaFirmas.get(i).getFirma());
	}

	return invoice;
    }

}
