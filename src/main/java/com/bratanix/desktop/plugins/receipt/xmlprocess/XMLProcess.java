/*
 * Turns a stamped CFDI into files under per-RFC folders of the business in the current application
 * session. procesaXML saves the stamped XML text under facturas/xmlexped/<rfc>/ and returns that
 * path. procesaTimbrado reads the TimbreFiscalDigital from a stamped XML and attaches it to the
 * Comprobante. It then writes a temporary print XML, renders the PDF into facturas/pdfexped/<rfc>/
 * through generarPDF, and deletes the temporary file. generarPDF and generarPDFV22 map the receipt
 * category and the selected giro to a template, set the barcode format from the business's mail
 * configuration, call GeneraPDF, and afterwards remove the giro's customisation folder.
 */
package com.bratanix.desktop.plugins.receipt.xmlprocess;

import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.ui.PersonalizacionForm;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptUtils;
import com.bratanix.desktop.plugins.receipt.wrapper.InvoiceInfWrapper;
import com.bratanix.desktop.sdk.nomina.InfoAdicional;
import com.elrorex.cfdi.comprobante.Complemento;
import com.elrorex.cfdi.comprobante.Comprobante;
import com.elrorex.complementos.tfd.TimbreFiscalDigital;
import com.elrorex.pdf.GeneraPDF;
import com.elrorex.pdf.Giros;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;

import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class XMLProcess {

	protected static Logger log = LogManager.getLogger(XMLProcess.class.getName());

	private static final String XML_TEST_NAME_V32 = "xmlPruebaV32";
	private static final String XML_TEST_NAME = "xmlPrueba";
	private static final String XML = ".xml";
	private static final String PDF = ".pdf";
	private static final String XML_PRINTING_NAME = "temp/xmlPrint.xml";

	private static final String TIPO_COMPROBANTE_FACTURA  = BundleLanguage.getBundleMessage("invoice.comprobante.categoria.factura");
	private static final String TIPO_COMPROBANTE_RECIBO   = BundleLanguage.getBundleMessage("invoice.comprobante.categoria.recibo");
	private static final String TIPO_COMPROBANTE_CARTAPORTE  = BundleLanguage.getBundleMessage("invoice.comprobante.categoria.cartaporte");

	private static final String GIRO_DEFAULT = BundleLanguage.getBundleMessage("giro.default");

	private static final String CUSTOMISING_RECEIPT_FOLDER = "Personalizaciones";
	private static final String ESQUEMA32 = "32";
	private static final String ESQUEMA22 = "22";

	private static final String CADENA_ORIGINAL_COMPROBANTE = BundleLanguage.getBundleMessage("invoice.cadena.original.comprobante");
	private static final String RECIBO_DE_NOMINA = BundleLanguage.getBundleMessage("receiptform.submenu.recibo.nomina");

	public static String procesaXML(
			String xmlText,
			String pathXml,
			String serie,
			String folio) {

		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().
				getSession().
				getNegocio();

		try {

			// A null serie and the literal text "null" both become empty, so neither shows up in
			// the file name; any exception here also falls back to empty.
			if (serie == null)
				serie = "";
			else if (serie.equals("null"))
				serie = "";

		} catch (Exception e) {

			serie = "";
		}

		if (folio == null)
			folio = "";


		XMLRecover xmlRecover = new XMLRecover("");

		String uuid = xmlRecover.getXmlUuidString(xmlText);

		// Example: RFC R, serie A, folio 15 and uuid U give facturas/xmlexped/R/A15-U.xml; an
		// empty serie and folio leave just -U.xml in that folder.
		String pathXmlFinal = "facturas/xmlexped/"
				+ negocio.getDatosFiscales().getRfc()
				+ "/" + serie + folio + "-"
				+ uuid + XML;

		// Guarda el xml timbrado en la carpeta del RFC
		ReceiptUtils.saveXMLTimbrado(xmlText, pathXmlFinal);

		// The file at pathXml, if it still exists, is renamed onto the same final path the stamped
		// text was just saved to.
		File xml = new File(pathXml);

		if (xml.exists()) {

			File xmlFinal = new File(pathXmlFinal);

			// cambia el nombre del archivo xml
			xml.renameTo(xmlFinal);
		}

		return pathXmlFinal;
	}

	public static String procesaTimbrado(
			String pathXml,
			InvoiceInfWrapper invoiceInfWrapper,
			Comprobante comprobante,
			InfoAdicional infoAdicional) {

		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().
				getSession().
				getNegocio();

		// obteniendo TimbreFiscalDigital
		XMLRecover xmlRecover = new XMLRecover("");

		// The stamp's UUID names the PDF, and the stamp object itself is put into the comprobante
		// so it gets printed.
		TimbreFiscalDigital timbreXml = xmlRecover.getXmlTimbreFiscalDigital(pathXml);

		String uuid = timbreXml.getUuid();

		// genera la ruta donde se guardaran los archivos PDF timbrados del RFC
		File rfcFolder = new File("facturas/pdfexped/"
				+ negocio.getDatosFiscales().getRfc());

		// mkdir creates only the last directory level, so facturas/pdfexped must already exist for
		// the RFC folder to be made.
		if (!rfcFolder.isDirectory()) {

			rfcFolder.mkdir();
		}


		//Agregamos el nodo complemento con el TimbreFiscalDigital
		if (comprobante.getComplemento() == null)
			comprobante.setComplemento(new Complemento());

		comprobante.getComplemento().setTimbreFiscalDigital(timbreXml);


		GeneraComprobante cfdi = new GeneraComprobante();
		// Writes the stamped comprobante to XML_PRINTING_NAME; generarPDF reads that same file
		// below, so this step must come first, and the file is deleted at the end.
		cfdi.getCFDIPDF(XML_PRINTING_NAME, comprobante, true);


		XMLRecover xmlRecoverSave = null;

		// Built on the print file just written, so it has to follow getCFDIPDF.
		xmlRecoverSave = new XMLRecover(XML_PRINTING_NAME, invoiceInfWrapper, true, infoAdicional);

		String serie = comprobante.getSerie();
		String folio = comprobante.getFolio();

		if (serie == null)
			serie = "";

		// When the application title is the payroll receipt title, the wrapper's category is set
		// to the upper-cased payroll text.
		if(ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim().equals(RECIBO_DE_NOMINA)){
			invoiceInfWrapper.setCategoriaDelComprobante("recibo de n\u00f3mina".toUpperCase());
		}

		// nombre del PDF
		String pathPdf = "facturas/pdfexped/"
				+ negocio.getDatosFiscales().getRfc()
				+"/"+ serie + folio + "-" + uuid + PDF;

		generarPDF(
				XML_PRINTING_NAME,
				pathPdf,
				invoiceInfWrapper.getBranch(),
				invoiceInfWrapper.getInformacionAdicional());

		File xml = new File(XML_PRINTING_NAME);

		if (xml.exists())
			xml.delete();

		// The returned key joins serie and uuid with a dash and leaves out the folio, for example
		// "A-U", or "-U" when there is no serie.
		return serie + "-" + uuid;
	}

	/**
	 * 
	 * @param pathXml, path del XML
	 * @param pathPdf, path donde se guardara el PDF
	 * @param marca, marca de agua
	 */
	public static void generarPDF(
			String pathXml,
			String pathPdf,
			String marca,
			InformacionAdicionalInfWrapper informacionAdicional){

		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().
				getSession().
				getNegocio();

		String categoriaComprobante="";

		// The payroll text wins outright. Otherwise the default is factura. Receipt and donee
		// receipt map to recibo, and carta porte maps to cartaporte. A payroll application title
		// is checked last and overrides the others.
		if(informacionAdicional.getCategoriaComprobante().equals("recibo de n\u00f3mina".toUpperCase())){
			categoriaComprobante ="recibo de n\u00f3mina".toUpperCase();
		}
		else{
			categoriaComprobante = TIPO_COMPROBANTE_FACTURA;

			String comprobante = informacionAdicional.getCategoriaComprobante().trim().toUpperCase();

			if (comprobante.equals(BundleLanguage.getBundleMessage("receiptform.submenu.recibo").trim().toUpperCase())
					|| informacionAdicional.getCategoriaComprobante().equals(BundleLanguage.getBundleMessage("receiptform.submenu.recibo.de.donataria").trim().toUpperCase()))
				categoriaComprobante = TIPO_COMPROBANTE_RECIBO;

			if (comprobante.equals(BundleLanguage.getBundleMessage("receiptform.submenu.carta.porte").trim().toUpperCase()))
				categoriaComprobante = TIPO_COMPROBANTE_CARTAPORTE;

			if(ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim().equals(RECIBO_DE_NOMINA))
				categoriaComprobante = "recibo de n\u00f3mina".toUpperCase();
		}


		GeneraPDF gpdf = new GeneraPDF();
		// The customisation form for the chosen category supplies the selected customisation name;
		// if the form has no combo, per stays empty.
		PersonalizacionForm personalizacion = PersonalizacionForm.getPersonalizacionFormInstance(categoriaComprobante);

		String per = "";
		if(personalizacion.getPersonalizacionCombo()!=null){
			per = (String) personalizacion.getPersonalizacionCombo().getSelectedItem();
		}
		String gir = "";
		// The wrapper's giro is used only when no customisation was picked; a picked customisation
		// leaves gir empty, so no giro mapping or folder removal happens.
		if (per.isEmpty()) {
			gir = informacionAdicional.getGiroSeleccionado();
		}
		gir = gir.trim();

		System.gc();

		// A non-default giro is mapped through Giros by schema version: 22 uses the 2010 table and
		// 32 the 2011 table. The result replaces both per and gir, so the folder removed later is
		// the mapped name. Other versions keep gir unchanged.
		if (!gir.equals(GIRO_DEFAULT) && !gir.equals("")) {
			if(informacionAdicional.getVersionXml().equals(ESQUEMA22)){
				Giros giros = new Giros();
				per = giros.getGiro2010(gir);

				gir=per;
			}

			if(informacionAdicional.getVersionXml().equals(ESQUEMA32)){
				Giros giros = new Giros();
				per = giros.getGiro2011(gir);

				gir=per;
			}

		}

		log.info("Inicia generacion de archivo pdf en la ruta: "+pathPdf);
		try {
			ConfiguracionCorreo configCorreo = ReceiptApplication.getStaticPersistenceProxy().
					getConfiguracionCorreoService().
					getByNegocio(negocio);

			if(configCorreo!=null){
				// A non-empty getCompleteCBB value sets the default-format flag to true, and an
				// empty one sets it to false; with no configuration the wrapper's flag is left as
				// it was.
				boolean config = configCorreo.getCompleteCBB()!=null && configCorreo.getCompleteCBB().length()>0?true:false;
				informacionAdicional.setDefaultFormat(config);
			}
			// The localized original-string label is passed here, while generarPDFV22 receives it
			// from its caller.
			gpdf.generaPdf(pathXml, pathPdf, marca, categoriaComprobante,
					informacionAdicional, per, CADENA_ORIGINAL_COMPROBANTE);
			log.info("Generacion correcta de pdf");
		} catch (Exception e) {

			log.error("Se genero el siguiente error al generar el archivo pdf: " + e);

			e.printStackTrace();
			// The user is told, so the receipt is not taken as having its PDF.
			JOptionPane.showMessageDialog(null, "No se pudo generar el PDF del comprobante: " + e,
					BundleLanguage.getBundleMessage("joption.msg.error"), JOptionPane.ERROR_MESSAGE);
		}

		// Deletes Personalizaciones/<gir>/ after rendering, whether or not generation succeeded;
		// an IOException on deletion is ignored. For example, gir "X" gives
		// "Personalizaciones/X/".
		if(gir.isEmpty() == false){
			String pathGiro = CUSTOMISING_RECEIPT_FOLDER.concat("/").concat(gir).concat("/");
			File  fileGiro = new File(pathGiro);
			try {
				ReceiptUtils.deleteDirectory(fileGiro);

			} catch (IOException e) {}
		}
	}

	/**
	 * Follows generarPDF's flow without the payroll category and without the customisation form:
	 * per comes from the caller. No exception is caught here, so failures in the configuration
	 * lookup or in generaPdf reach the caller.
	 */
	public static void generarPDFV22(
			String pathXml,
			String pathPdf,
			String marca,
			InformacionAdicionalInfWrapper informacionAdicional,
			String cadenaOriginal,
			String per) {

		String categoriaComprobante = TIPO_COMPROBANTE_FACTURA;

		String comprobante = informacionAdicional.getCategoriaComprobante().trim().toUpperCase();

		if (comprobante.equals(BundleLanguage.getBundleMessage("receiptform.submenu.recibo").trim().toUpperCase())
				|| informacionAdicional.getCategoriaComprobante().equals(BundleLanguage.getBundleMessage("receiptform.submenu.recibo.de.donataria").trim().toUpperCase()))
			categoriaComprobante = TIPO_COMPROBANTE_RECIBO;

		if (comprobante.equals(BundleLanguage.getBundleMessage("receiptform.submenu.carta.porte").trim().toUpperCase()))
			categoriaComprobante = TIPO_COMPROBANTE_CARTAPORTE;


		GeneraPDF gpdf = new GeneraPDF();

		String gir = "";

		// per must be non-null; a non-empty per skips the giro mapping and the folder removal.
		if (per.isEmpty()) {
			gir = informacionAdicional.getGiroSeleccionado();
		}

		gir = gir.trim();

		if (!gir.equals(GIRO_DEFAULT) && !gir.equals("")) {
			if(informacionAdicional.getVersionXml().equals(ESQUEMA22)){
				Giros giros = new Giros();
				per = giros.getGiro2010(gir);

				gir=per;
			}

			if(informacionAdicional.getVersionXml().equals(ESQUEMA32)){
				Giros giros = new Giros();
				per = giros.getGiro2011(gir);

				gir=per;
			}

		}


		// Configuracion que controla la impresion del codigo de barras completo o default

		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().
				getSession().
				getNegocio();

		// Reads the barcode setting for the session's business; a null result leaves the wrapper's
		// default-format flag untouched.
		ConfiguracionCorreo configCorreo = ReceiptApplication.getStaticPersistenceProxy().
				getConfiguracionCorreoService().
				getByNegocio(negocio);


		if(configCorreo!=null){
			boolean config = configCorreo.getCompleteCBB()!=null && configCorreo.getCompleteCBB().length()>0?true:false;
			informacionAdicional.setDefaultFormat(config);
		}


		gpdf.generaPdf(pathXml, pathPdf, marca, categoriaComprobante, informacionAdicional, per, cadenaOriginal);

		// Same cleanup as generarPDF: the mapped giro's customisation folder is removed, and
		// deletion errors are ignored.
		if(gir.isEmpty() == false){
			String pathGiro = CUSTOMISING_RECEIPT_FOLDER.concat("/").concat(gir).concat("/");
			File  fileGiro = new File(pathGiro);
			try {
				ReceiptUtils.deleteDirectory(fileGiro);

			} catch (IOException e) {

			}
		}
	}

}
