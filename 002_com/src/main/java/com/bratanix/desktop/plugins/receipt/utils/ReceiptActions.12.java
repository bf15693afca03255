package com.bratanix.desktop.plugins.receipt.utils;
import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.Descuento;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.beans.CampoAdicionalBean;
import com.bratanix.desktop.plugins.receipt.beans.DescuentoBean;
import com.bratanix.desktop.plugins.receipt.beans.DescuentoWrapper;
import com.bratanix.desktop.plugins.receipt.beans.EtiquetaBean;
import com.bratanix.desktop.plugins.receipt.beans.FirmaBean;
import com.bratanix.desktop.plugins.receipt.beans.LeyendaBean;
import com.bratanix.desktop.plugins.receipt.cortesbeans.DesgloseCorteBean;
import com.bratanix.desktop.plugins.receipt.ui.CamposAdicionalesForm;
import com.bratanix.desktop.plugins.receipt.ui.DescuentosForm;
import com.bratanix.desktop.plugins.receipt.ui.EtiquetaForm;
import com.bratanix.desktop.plugins.receipt.ui.FirmaForm;
import com.bratanix.desktop.plugins.receipt.ui.LeyendaForm;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptForm;
import com.bratanix.desktop.plugins.receipt.wrapper.InvoiceInfWrapper;
import com.bratanix.desktop.plugins.receipt.wrapper.ReceptorInfWrapper;
import com.bratanix.desktop.plugins.receipt.xmlprocess.XMLFacturaV3;
import com.bratanix.desktop.plugins.receipt.xmlprocess.XMLProcess;
import com.bratanix.desktop.plugins.receipt.xmlprocess.XMLRecover;
import com.bratanix.text.textarea.BITRoundTextArea;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.elrorex.pdf.beans.CampoAdicional;
import com.elrorex.pdf.beans.Etiqueta;
import com.elrorex.pdf.beans.Firma;
import com.elrorex.pdf.beans.Leyenda;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.io.File;
import java.io.IOException;
import java.util.List;
import javax.swing.JOptionPane;

/**
 * Action helpers of the receipt form: builders for the add-field buttons (extra fields,
 * labels, legends, signatures and discounts) and the routine that seals a receipt.
 */
public class ReceiptActions {
	
	private static final String SERIE_NO_VALIDA = BundleLanguage.getBundleMessage("factura.serie.no.valida");
	private static final String SERIE_SIN_TIMBRES = BundleLanguage.getBundleMessage("factura.serie.sin.timbres");
	private static final java.lang.String VISUALIZACION = BundleLanguage.getBundleMessage("factura.visualizacion");
	private static final String FACTURA_GENERADA = BundleLanguage.getBundleMessage("joption.msg.factura.generada");
	private static final String FACTURA_PARTES_VER_ACEPTAR = BundleLanguage.getBundleMessage("factura.partes.ver.aceptar");
    private static final String FACTURA_PARTES_VER_CANCELAR = BundleLanguage.getBundleMessage("factura.partes.ver.cancelar");
    private static final String WARNING_ALERTAS = BundleLanguage.getBundleMessage("receipt.application.init.warning.alertas");

	private static FacturaCalculos facturaCalculos;
	private static InvoiceInfWrapper invoiceInfWrapper;
	private static ReceptorInfWrapper receptorInfWrapper;
    private static DesgloseCorteBean desgloseCorteBean;
    private static boolean tipoCambio;

	/**
	 * Looks up the extra field by the trimmed text of the form for the current business; the first
	 * match is reused, otherwise a new record with status 0 is saved using the text as both
	 * identifier and name. Returns empty title and value fields limited to 255 characters.
	 */
	public static CampoAdicionalBean handleAgregaCampoAdicionalButton(final ActionListener camposAdicionalesEvent) {
		final CamposAdicionalesForm camposAdicionalesForm = CamposAdicionalesForm
				.getCamposAdicionalesFormInstance();
		String descripcion = ReceiptFormUtils.getUTF8String(camposAdicionalesForm
				.getCampoAdicionalField().getText().trim());
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy()
				.getSession().getNegocio();
		List<CampoExtraComprobante> campoExtraComprobante = ReceiptApplication
				.getStaticPersistenceProxy().getCampoExtraComprobanteService().getByDscr(descripcion,
						negocio);
		CampoAdicional campoAdicional = new CampoAdicional();
		if (campoExtraComprobante.size() > 0) {
			campoAdicional.setIdCampoAdicional(campoExtraComprobante.get(0)
					.getIdentificador());
			campoAdicional.setNombreCampoAdicional(campoExtraComprobante.get(0)
					.getNombreCampo());
		} else {
			campoAdicional.setIdCampoAdicional(descripcion);
			campoAdicional.setNombreCampoAdicional(descripcion);
			CampoExtraComprobante cExtraComprobante = new CampoExtraComprobante();
			cExtraComprobante.setIdentificador(descripcion);
			cExtraComprobante.setNombreCampo(descripcion);
			cExtraComprobante.setNegocio(negocio);
			cExtraComprobante.setStatus(0);
			ReceiptApplication.getStaticPersistenceProxy()
					.getCampoExtraComprobanteService().save(cExtraComprobante);
		}

		BITRoundTextField tituloField = new BITRoundTextField(
				BundleLanguage.getBundleMessage("campos.adicionales.titulo.leyenda")
						+ " " + campoAdicional.getIdCampoAdicional().trim());
		tituloField.setDocument(new JTextFieldMaxProp(255));
		tituloField.setText("");

		BITRoundTextField valorField = new BITRoundTextField(
				BundleLanguage.getBundleMessage("campos.adicionales.valor.leyenda")
						+ " " + campoAdicional.getIdCampoAdicional().trim());
		valorField.setDocument(new JTextFieldMaxProp(255));
		valorField.setText("");

		CampoAdicionalBean campoAdicionalBean = new CampoAdicionalBean();
		campoAdicionalBean.setCampoAdicional(campoAdicional);
		campoAdicionalBean.setTituloField(tituloField);
		campoAdicionalBean.setValorField(valorField);
		return campoAdicionalBean;
	}

	/**
	 * Builds a label bean for the text typed in the label form, saving a new label record with
	 * status 0 when none exists for the business.
	 */
	public static EtiquetaBean handleAgregaEtiquetaButton(
			final ActionListener etiquetasEvent) {
		final EtiquetaForm etiquetaForm = EtiquetaForm.getEtiquetaFormInstance();
		String descripcion = ReceiptFormUtils.getUTF8String(etiquetaForm.getEtiquetaField().getText()
				.trim());
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy()
				.getSession().getNegocio();
		List<com.bratanix.desktop.domain.Etiqueta> etiquetas = ReceiptApplication
				.getStaticPersistenceProxy().getEtiquetaService().getByDscr(descripcion,
						negocio);
		// When no label matches by description, a second lookup by identifier with a null
		// description is tried before a new label is created.
		if ((etiquetas == null) || (etiquetas.size() <= 0)) {
			etiquetas = ReceiptApplication.getStaticPersistenceProxy()
					.getEtiquetaService()
					.getByIdDscrNull(descripcion, negocio);
		}
		Etiqueta etiqueta = new Etiqueta();
		if (etiquetas.size() > 0) {
			// An empty label text falls back to the stored identifier, so the field prompt is
			// never built from an empty id when a record exists.
			String idEtiqueta = !etiquetas.get(0).getEtiqueta().isEmpty() ? etiquetas
					.get(0).getEtiqueta() : etiquetas.get(0).getIdentificador();
			etiqueta.setIdEtiqueta(idEtiqueta);
			etiqueta.setTextoEtiqueta("");
		} else {
			etiqueta.setIdEtiqueta(descripcion);
			etiqueta.setTextoEtiqueta("");
			com.bratanix.desktop.domain.Etiqueta cEtiqueta = new com.bratanix.desktop.domain.Etiqueta();
			cEtiqueta.setEtiqueta("");
			cEtiqueta.setIdentificador(descripcion);
			cEtiqueta.setNegocio(negocio);
			cEtiqueta.setStatus(0);
			ReceiptApplication.getStaticPersistenceProxy().getEtiquetaService()
					.save(cEtiqueta);
		}

		BITRoundTextField textoField = new BITRoundTextField(
				BundleLanguage.getBundleMessage("etiqueta.texto.leyenda") + " "
						+ etiqueta.getIdEtiqueta());
		textoField.setDocument(new JTextFieldMaxProp(255));
		textoField.setText("");

		EtiquetaBean etiquetaBean = new EtiquetaBean();
		etiquetaBean.setEtiqueta(etiqueta);
		etiquetaBean.setEtiquetaField(textoField);
		return etiquetaBean;
	}

	/**
	 * Reuses the first legend with the same title, taking its default value as the text; otherwise
	 * saves a new legend with an empty default value.
	 */
	public static LeyendaBean handleAgregaLeyendaButton(final ActionListener leyendasEvent) {
		final LeyendaForm leyendaForm = LeyendaForm.getLeyendaFormInstance();
		String descripcion = ReceiptFormUtils.getUTF8String(leyendaForm.getLeyendaField()
				.getText().trim());
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy()
				.getSession().getNegocio();
		List<com.bratanix.desktop.domain.Leyenda> leyendas = ReceiptApplication
				.getStaticPersistenceProxy().getLeyendaService()
				.getByTitulo(negocio, descripcion);
		Leyenda leyenda = new Leyenda();
		if (leyendas.size() > 0) {
			leyenda.setIdLeyenda(leyendas.get(0).getTitulo());
			leyenda.setTextoLeyenda(leyendas.get(0).getValorPredeterminado());
		} else {
			leyenda.setIdLeyenda(descripcion);
			leyenda.setTextoLeyenda("");
			com.bratanix.desktop.domain.Leyenda cLeyenda = new com.bratanix.desktop.domain.Leyenda();
			cLeyenda.setIdentificador(descripcion);
			cLeyenda.setNegocio(negocio);
			cLeyenda.setStatus(0);
			cLeyenda.setTitulo(descripcion);
			cLeyenda.setValorPredeterminado("");
			ReceiptApplication.getStaticPersistenceProxy().getLeyendaService()
					.save(cLeyenda);
		}

		BITRoundTextArea textoField = new BITRoundTextArea(
				BundleLanguage.getBundleMessage("etiqueta.texto.leyenda") + " "
						+ leyenda.getIdLeyenda());
		textoField.setDocument(new JTextFieldMaxProp(255));
		textoField.setText("");
		textoField.setLineWrap(true);

		LeyendaBean leyendaBean = new LeyendaBean();
		leyendaBean.setLeyenda(leyenda);
		leyendaBean.setLeyendaField(textoField);
		return leyendaBean;
	}

	/**
	 * Reuses the first signature with the same title, or saves an empty one. Each field shows the
	 * stored value as its prompt, or a generic prompt with the signature id when that value is
	 * empty.
	 */
	public static FirmaBean handleAgregaFirmaButton(
			final ActionListener firmasEvent) {
		final FirmaForm firmaForm = FirmaForm.getFirmaFormInstance();
		String descripcion = ReceiptFormUtils.getUTF8String(firmaForm.getFirmaField().getText()
				.trim());
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy()
				.getSession().getNegocio();
		List<com.bratanix.desktop.domain.Firma> firmas = ReceiptApplication
				.getStaticPersistenceProxy().getFirmaService()
				.getByTitulo(negocio, descripcion);
		Firma firma = new Firma();
		if (firmas.size() > 0) {
			firma.setIdFirma(firmas.get(0).getTitulo());
			firma.setArea(firmas.get(0).getArea());
			firma.setNombre(firmas.get(0).getNombre());
			firma.setPuesto(firmas.get(0).getPuesto());
			firma.setTitulo(firmas.get(0).getTitulo());
		} else {
			firma.setIdFirma(descripcion);
			firma.setArea("");
			firma.setNombre("");
			firma.setPuesto("");
			firma.setTitulo("");
			com.bratanix.desktop.domain.Firma cFirma = new com.bratanix.desktop.domain.Firma();
			cFirma.setIdentificador(descripcion);
			cFirma.setNegocio(negocio);
			cFirma.setStatus(0);
			cFirma.setTitulo(descripcion);
			cFirma.setArea("");
			cFirma.setNombre("");
			cFirma.setPuesto("");
			ReceiptApplication.getStaticPersistenceProxy().getFirmaService()
					.save(cFirma);
		}

		BITRoundTextField tituloFirmaField;
		// A new signature has an empty title, so its prompt falls back to the bundle text plus the
		// id.
		if (firma.getTitulo().isEmpty()) {
			tituloFirmaField = new BITRoundTextField(
					BundleLanguage.getBundleMessage("firma.titulo.leyenda") + " "
							+ firma.getIdFirma());
		} else {
			tituloFirmaField = new BITRoundTextField(firma.getTitulo());
		}
		tituloFirmaField.setDocument(new JTextFieldMaxProp(255));
		tituloFirmaField.setText(firma.getTitulo());

		BITRoundTextField areaFirmaField;
		if (firma.getArea().isEmpty()) {
			areaFirmaField = new BITRoundTextField(
					BundleLanguage.getBundleMessage("firma.area.leyenda") + " "
							+ firma.getIdFirma());
		} else {
			areaFirmaField = new BITRoundTextField(firma.getArea());
		}
		areaFirmaField.setDocument(new JTextFieldMaxProp(255));
		areaFirmaField.setText(firma.getArea());

		BITRoundTextField nombreFirmaField;
		if (firma.getNombre().isEmpty()) {
			nombreFirmaField = new BITRoundTextField(
					BundleLanguage.getBundleMessage("firma.nombre.leyenda") + " "
							+ firma.getIdFirma());
		} else {
			nombreFirmaField = new BITRoundTextField(firma.getNombre());
		}
		nombreFirmaField.setDocument(new JTextFieldMaxProp(255));
		nombreFirmaField.setText(firma.getNombre());

		BITRoundTextField puestoFirmaField;
		if (firma.getPuesto().isEmpty()) {
			puestoFirmaField = new BITRoundTextField(
					BundleLanguage.getBundleMessage("firma.puesto.leyenda") + " "
							+ firma.getIdFirma());
		} else {
			puestoFirmaField = new BITRoundTextField(firma.getPuesto());
		}
		puestoFirmaField.setDocument(new JTextFieldMaxProp(255));
		puestoFirmaField.setText(firma.getPuesto());

		FirmaBean firmaBean = new FirmaBean();
		firmaBean.setFirma(firma);
		firmaBean.setAreaFirmaField(areaFirmaField);
		firmaBean.setNombreFirmaField(nombreFirmaField);
		firmaBean.setPuestoFirmaField(puestoFirmaField);
		firmaBean.setTituloFirmaField(tituloFirmaField);
		return firmaBean;
	}

	/**
	 * Builds a discount bean; an existing discount supplies its amount, a new one is saved with
	 * amount 0.0 and status 0. The reason field is limited to 255 characters and the rate field to
	 * 20 and the configured decimal pattern.
	 */
	public static DescuentoBean handleAgregaDescuentoButton(final ActionListener descuentosEvent,
			FocusListener descuentoFocusEvent,
			FocusListener descuentoTextoFocusEvent) {
		final DescuentosForm descuentoForm = DescuentosForm
				.getDescuentosFormInstance();
		// The literal "n" is replaced by the configured decimal count, so with 2 decimals the
		// pattern becomes "([0-9]+.[0-9]{1,2})|([0-9]+)"; the unescaped dot matches any single
		// character, not only a decimal point.
		String decimalRegex = "([0-9]+.[0-9]{1,n})|([0-9]+)";
		decimalRegex = decimalRegex.replace("n", String.valueOf(ReceiptApplication
				.getInstance().getDecimalFormat().getDecimals()));
		String descripcion = ReceiptFormUtils.getUTF8String(descuentoForm.getDescuentoField()
				.getText().trim());
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy()
				.getSession().getNegocio();
		List<Descuento> descuentos = ReceiptApplication.getStaticPersistenceProxy()
				.getDescuentoService().getByName(descripcion, negocio);
		DescuentoWrapper descuento = new DescuentoWrapper();
		if (descuentos.size() > 0) {
			descuento.setIdDescuento(descuentos.get(0).getDescripcion());
			descuento.setMontoDescuento(String.valueOf(descuentos.get(0).getMonto()));
		} else {
			descuento.setIdDescuento(descripcion);
			descuento.setMontoDescuento("");
			Descuento cDescuento = new Descuento();
			cDescuento.setDescripcion(descripcion);
			cDescuento.setMonto(0.0);
			cDescuento.setNegocio(negocio);
			cDescuento.setStatus(0);
			ReceiptApplication.getStaticPersistenceProxy().getDescuentoService()
					.save(cDescuento);
		}

		BITRoundTextField textoField = new BITRoundTextField(
				BundleLanguage.getBundleMessage("descuentos.texto.leyenda"));
		textoField.setDocument(new JTextFieldMaxProp(255));
		textoField.addBIRegex(new BIRegex(BundleLanguage
				.getBundleMessage("regex.error.caracteres"),
				BundleLanguage
						.getBundleMessage("[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+")));
		textoField.setActivatedErrorsValidation(true);
		textoField.addFocusListener(descuentoTextoFocusEvent);

		BITRoundTextField tasaField = new BITRoundTextField(
				BundleLanguage.getBundleMessage("descuentos.tasa.leyenda"));
		tasaField.setDocument(new JTextFieldMaxProp(20));
		tasaField.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), decimalRegex));
		tasaField.setActivatedErrorsValidation(true);
		tasaField.addFocusListener(descuentoFocusEvent);

		DescuentoBean descuentoBean = new DescuentoBean();
		descuentoBean.setDescuento(descuento);
		descuentoBean.setMotivoDescuentoField(textoField);
		descuentoBean.setDescuentoField(tasaField);
		return descuentoBean;
	}

	/**
	 * Seals and saves the current receipt as XML, builds its PDF, optionally opens and emails it,
	 * then clears the form. Relies on the static wrappers and calculations having been set before
	 * the call.
	 */
	public static void sellar(final String periodo) {
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().
				getSession().getNegocio();
		Serie serieComprobante = ReceiptApplication.getStaticApplicationProxy().
				getSession().getSerie(invoiceInfWrapper.getTipoDeComprobante());

		// A null series means the session has none for this receipt type; a non-null series that
		// fails isSeriesValid is reported separately as having no stamps left.
		if(serieComprobante!=null)
		{
			if(ReceiptApplication.getStaticApplicationProxy().getSession().isSeriesValid(serieComprobante))
			{
				// Both buttons stay disabled from here until the receipt is written, so the same
				// receipt cannot be emitted or cleared while sealing is in progress.
				ReceiptApplication.getStaticApplicationProxy().getStatusBarService().startStatusUndetermined("", false);
				ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
				receiptForm.getEmiteFacturaButton().setEnabled(false);
				receiptForm.getLimpiaFacturaButton().setEnabled(false);
				File tempDir = new File("temp/fileTemp");
				tempDir.mkdir();
				String serie = "";
				if(invoiceInfWrapper.getSerie()!=null){
					serie = invoiceInfWrapper.getSerie();
				}
				// The XML name is series + folio + RFC under the issuer's RFC folder; a null
				// series contributes nothing, so series "A", folio 15 and RFC "XAXX010101000" give
				// "facturas/xmlexped/XAXX010101000/A15XAXX010101000.xml".
				String pathXml = "facturas/xmlexped/"+negocio.getDatosFiscales()
						.getRfc()+"/"+serie+invoiceInfWrapper.getFolio()+negocio.getDatosFiscales().getRfc()+".xml";
				com.elrorex.cfdi.comprobante.Comprobante comprobante = 
						XMLFacturaV3.getComprobante(facturaCalculos, 
								invoiceInfWrapper, receptorInfWrapper,
								desgloseCorteBean, tipoCambio);
				// The returned original string is kept because the PDF generated further down
				// prints it.
				String cadenaOriginal = XMLFacturaV3.saveXmlV22(comprobante, pathXml);
			    new XMLRecover(pathXml,invoiceInfWrapper,getEmpleado(comprobante));
			    System.gc();
				String resultado = FACTURA_GENERADA;
				int seleccion = JOptionPane.showOptionDialog(null, 
						BundleLanguage.getBundleMessage("receipt.application.init.result"), 
		                VISUALIZACION, JOptionPane.YES_NO_CANCEL_OPTION, 
		                JOptionPane.QUESTION_MESSAGE, null, 
		                new Object[]{FACTURA_PARTES_VER_ACEPTAR, 
		                FACTURA_PARTES_VER_CANCELAR}, "Si");
				ReceiptApplication.getStaticApplicationProxy().getStatusBarService()
						.stopStatusUndetermined(resultado, true);
				// The series counter advances only after the XML has been saved and the dialog
				// closed, so an exception while building or saving leaves the counter unchanged;
				// it also leaves both buttons disabled.
				ReceiptApplication.getStaticApplicationProxy().getSession().
						incrementaSerie(serieComprobante);
				receiptForm.getEmiteFacturaButton().setEnabled(true);
				receiptForm.getLimpiaFacturaButton().setEnabled(true);
				String pathPdf = "facturas/xmlexped/"+negocio.getDatosFiscales().getRfc();
				// The PDF tree mirrors the XML tree, with "pdfexped" in place of "xmlexped"; the
				// RFC folder is created when absent, but mkdir does not create missing parents.
				pathPdf = pathPdf.replace("xmlexped", "pdfexped");
				File rfcFolder = new File(pathPdf);
				if(!rfcFolder.isDirectory())
				{
				   rfcFolder.mkdir();
				}
				pathPdf = pathPdf+"/"+serie+invoiceInfWrapper.getFolio()+negocio.getDatosFiscales().getRfc()+".pdf";
				// The PDF is built from the same file name under "temp/fileTemp", the temp
				// directory created above, not from the copy in the expedition folder; that
				// directory is deleted once the form has been cleared.
				String pathXml2 = pathXml.replace("facturas/xmlexped/"+
				ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().
				getDatosFiscales().getRfc(),"temp/fileTemp");
				XMLProcess.generarPDFV22(pathXml2, 
						pathPdf, 
						invoiceInfWrapper.getBranch(),
						invoiceInfWrapper.getInformacionAdicional(),
						cadenaOriginal,
						periodo);
				// Index 0 is the first custom option, the "view" choice; closing the dialog
				// returns -1 and skips the viewer.
				if (seleccion == 0) {
					ReceiptApplication.getStaticApplicationProxy().getPDFViewerService()
					.displayViewer(pathPdf);
				}
				ReceiptApplication.getStaticApplicationProxy().getStatusBarService()
						.stopStatusUndetermined(resultado, true);
				if(receiptForm.getCorreoElectronicoCheck().isSelected()){
					// Derived from the XML path so it points to the same file written to pdfPath
					// above; both paths must keep the same naming scheme.
					String pathPdf2 = pathXml.replace(".xml", ".pdf");
					pathPdf2 = pathPdf2.replace("xmlexped", "pdfexped");
					ReceiptUtils.enviarEmail(pathXml, pathPdf2);
				}
				ReceiptApplicationInit.getReceiptApplicationInitInstance().clearReceiptForm();
				try 
				{
					ReceiptUtils.deleteDirectory(tempDir);
				} catch (IOException e) {}		
			}
			else
			{
				JOptionPane.showMessageDialog(null, SERIE_SIN_TIMBRES, WARNING_ALERTAS, 
						JOptionPane.WARNING_MESSAGE);
			}
		}
		else
		{
			JOptionPane.showMessageDialog(null, SERIE_NO_VALIDA, WARNING_ALERTAS, 
					JOptionPane.WARNING_MESSAGE);
		}
	}
  
}
