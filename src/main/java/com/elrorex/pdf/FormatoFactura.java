/*
 * Loads a PDF layout description from a classpath resource or a file into sections of
 * InvoiceElements, and can write the allPages, body and lastPage sections back out as XML. A
 * constructor picks the source and hands it to ArchivoXml. getListas then asks that object for
 * each element kind of the allPages, lastPage and body sections, plus nomina for payroll receipts.
 * The section objects are the shared state: getters and setters expose them, and save serialises
 * them through one string-building method per element type. The file name given to the file-based
 * constructor is kept so saveFile can write back to it.
 */
package com.elrorex.pdf;

import com.elrorex.pdf.beans.CampoAdicionalField;
import com.elrorex.pdf.beans.EtiquetaField;
import com.elrorex.pdf.beans.Field;
import com.elrorex.pdf.beans.FirmaField;
import com.elrorex.pdf.beans.ImagenBean;
import com.elrorex.pdf.beans.InvoiceElements;
import com.elrorex.pdf.beans.LeyendaField;
import com.elrorex.pdf.beans.Memo;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;

/**
 * Clase que se encarga de leer el xml y obtener las listas para el armado del PDF;
 * 
 */
public class FormatoFactura {

	/**
	 * Schema identifiers matched against the upper-cased version argument; together with a
	 * category they choose the layout resource.
	 */
	public static final String ESQUEMA_2_2 = "CFD2010 V2.2";
	public static final String ESQUEMA_3_2 = "CFDI2011 V3.2";

	/**
	 * Classpath paths resolved through getClass().getResource. Several constants share one path:
	 * the 3.2 receipt and credit-note layouts are the same FormatoFactura.xml as the invoice, and
	 * the 2.2 ones are FormatoFactura2010.xml, so those categories print with the same layout.
	 */
	private final String FORMATO_FACTURA = "/com/elrorex/pdf/resources/FormatoFactura.xml";
	private final String FORMATO_RECIBO = "/com/elrorex/pdf/resources/FormatoFactura.xml";
	private final String FORMATO_CARTA_PORTE = "/com/elrorex/pdf/resources/FormatoFacturaCP.xml";
	private final String FORMATO_NOTA = "/com/elrorex/pdf/resources/FormatoFactura.xml";
	private final String FORMATO_RECIBO_NOMINA = "/com/elrorex/pdf/resources/FormatoReciboNomina.xml";

	private final String FORMATO_FACTURA_2010 = "/com/elrorex/pdf/resources/FormatoFactura2010.xml";
	private final String FORMATO_RECIBO_2010 = "/com/elrorex/pdf/resources/FormatoFactura2010.xml";
	private final String FORMATO_CARTA_PORTE_2010 = "/com/elrorex/pdf/resources/FormatoFacturaCP2010.xml";
	private final String FORMATO_NOTA_2010 = "/com/elrorex/pdf/resources/FormatoFactura2010.xml";

	/**
	 * Categories compared with the upper-cased category argument; NOTA is not among the pairs the
	 * constructor maps, so it ends with a null URL like any other unmatched value.
	 */
	public static final String CATEGORIA_FACTURA = "FACTURA";
	public static final String CATEGORIA_NOTA = "NOTA";
	public static final String CATEGORIA_NOTA_DE_CREDITO = "NOTA DE CREDITO";
	public static final String CATEGORIA_RECIBO = "RECIBO";
	public static final String CATEGORIA_RECIBO_DE_DONATARIA = "RECIBO DONATARIA";
	public static final String CATEGORIA_CARTA_PORTE = "CARTA PORTE";
	public static final String CATEGORIA_RECIBO_NOMINA = "RECIBO DE NÓMINA";

	/**
	 * Fixed markup written by save; the element prefixes lack a closing bracket because the
	 * builder methods append the attributes and then either /> or, for memo, >.
	 */
	private final String ENCABEZADOXML = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?> \n";
	private final String COMPROBANTEXML = "<comprobante>\n";
	private final String ALLPAGESSECCIONXML = "<allPages>\n";
	private final String COMPROBANTECLOSEXML = "</comprobante>\n";
	private final String ALLPAGESSECCIONCLOSEXML = "</allPages>\n";
	private final String FIELDXML = "<field";
	private final String MEMOXML = "<memo";
	private final String MEMOCLOSEXML = "</memo>\n";
	private final String BODYSECCIONXML = "<body>\n";
	private final String BODYCLOSESECCIONXML = "</body>\n";
	private final String LASTPAGESECCIONXML = "<lastPage>\n";
	private final String LASTPAGECLOSESECCIONXML = "</lastPage>\n";
	private final String CAMPOADICIONALXML = "<campoAdicional";
	private final String LEYENDAXML = "<leyenda";
	private final String ETIQUETAXML = "<etiqueta";
	private final String FIRMAXML = "<firma";
	private final String IMAGENXML = "<image";

	/**
	 * allPages, lastPages and body are created by every constructor through getListas; nomina
	 * stays null unless the category is RECIBO DE NÓMINA.
	 */
	private InvoiceElements allPages;
	private InvoiceElements lastPages;
	private InvoiceElements body;
	private InvoiceElements nomina;

	/**
	 * Empty for resource-based instances, which makes saveFile write nothing because save skips an
	 * empty name.
	 */
	private String nombreArchivo = "";

	public FormatoFactura(String version, String categoriaComprobante) {
		// Upper-casing makes the match case-insensitive, so "factura" picks the same layout as
		// "FACTURA"; a null argument throws NullPointerException here.
		version = version.toUpperCase();
		categoriaComprobante = categoriaComprobante.toUpperCase();
		URL urlFormato = null;

		// Every version/category pair below is distinct, so at most one branch assigns urlFormato,
		// and with no match it is still null when passed to ArchivoXml. Example: ("cfdi2011 v3.2",
		// "carta porte") becomes CFDI2011 V3.2 / CARTA PORTE and loads FormatoFacturaCP.xml.
		if (version.equals(ESQUEMA_2_2) && categoriaComprobante.equals(CATEGORIA_FACTURA)) {
			urlFormato = getClass().getResource(FORMATO_FACTURA_2010);
		}
		if (version.equals(ESQUEMA_2_2) && categoriaComprobante.equals(CATEGORIA_RECIBO_DE_DONATARIA)) {
			urlFormato = getClass().getResource(FORMATO_RECIBO_2010);
		}
		if (version.equals(ESQUEMA_2_2) && categoriaComprobante.equals(CATEGORIA_RECIBO)) {
			urlFormato = getClass().getResource(FORMATO_RECIBO_2010);
		}
		if (version.equals(ESQUEMA_2_2) && categoriaComprobante.equals(CATEGORIA_CARTA_PORTE)) {
			urlFormato = getClass().getResource(FORMATO_CARTA_PORTE_2010);
		}
		if (version.equals(ESQUEMA_2_2) && categoriaComprobante.equals(CATEGORIA_NOTA_DE_CREDITO)) {
			urlFormato = getClass().getResource(FORMATO_NOTA_2010);
		}
		if (version.equals(ESQUEMA_3_2) && categoriaComprobante.equals(CATEGORIA_FACTURA)) {
			urlFormato = getClass().getResource(FORMATO_FACTURA);
		}
		if (version.equals(ESQUEMA_3_2) && categoriaComprobante.equals(CATEGORIA_RECIBO_DE_DONATARIA)) {
			urlFormato = getClass().getResource(FORMATO_RECIBO);
		}
		if (version.equals(ESQUEMA_3_2) && categoriaComprobante.equals(CATEGORIA_RECIBO)) {
			urlFormato = getClass().getResource(FORMATO_RECIBO);
		}
		if (version.equals(ESQUEMA_3_2) && categoriaComprobante.equals(CATEGORIA_CARTA_PORTE)) {
			urlFormato = getClass().getResource(FORMATO_CARTA_PORTE);
		}
		if (version.equals(ESQUEMA_3_2) && categoriaComprobante.equals(CATEGORIA_NOTA_DE_CREDITO)) {
			urlFormato = getClass().getResource(FORMATO_NOTA);
		}
		// Payroll receipts are mapped only for the 3.2 schema; this is also the one category for
		// which getListas builds the nomina section.
		if (version.equals(ESQUEMA_3_2) && categoriaComprobante.equals(CATEGORIA_RECIBO_NOMINA)) {
			urlFormato = getClass().getResource(FORMATO_RECIBO_NOMINA);
		}
		// The upper-cased category is passed on so getListas compares it against
		// CATEGORIA_RECIBO_NOMINA in the same case.
		ArchivoXml archivoXml = new ArchivoXml(urlFormato, version);
		getListas(archivoXml, categoriaComprobante);
	}

	/**
	 * Reads a layout from a file path instead of the classpath and remembers the path for
	 * saveFile.
	 */
	public FormatoFactura(String nombreArchivo) {
		this.nombreArchivo = nombreArchivo;

		// Version and category are empty here, and no category constant is empty, so a file-loaded
		// layout never gets a nomina section.
		ArchivoXml archivoXml = new ArchivoXml(this.nombreArchivo, "");
		getListas(archivoXml, "");
	}

	/**
	 * Fills each section by asking ArchivoXml for all seven element kinds under one section name.
	 * The names allPages, lastPage and body match the section tags that save writes, so a saved
	 * file reloads into the same sections.
	 */
	private void getListas(ArchivoXml archivoXml, String categoriaComprobante) {

		allPages = new InvoiceElements();
		allPages.setCamposAdicionales(archivoXml.getListaCamposAdicionalesField("allPages"));
		allPages.setEtiquetasField(archivoXml.getListaEtiquetas("allPages"));
		allPages.setFields(archivoXml.getListaField("allPages"));
		allPages.setFirmas(archivoXml.getListaFirmas("allPages"));
		allPages.setLeyendas(archivoXml.getListaLeyendas("allPages"));
		allPages.setMemos(archivoXml.getListaMemoInvoice("allPages"));
		allPages.setImagenes(archivoXml.getListaImagen("allPages"));

		lastPages = new InvoiceElements();
		lastPages.setCamposAdicionales(archivoXml.getListaCamposAdicionalesField("lastPage"));
		lastPages.setEtiquetasField(archivoXml.getListaEtiquetas("lastPage"));
		lastPages.setFields(archivoXml.getListaField("lastPage"));
		lastPages.setFirmas(archivoXml.getListaFirmas("lastPage"));
		lastPages.setLeyendas(archivoXml.getListaLeyendas("lastPage"));
		lastPages.setMemos(archivoXml.getListaMemoInvoice("lastPage"));
		lastPages.setImagenes(archivoXml.getListaImagen("lastPage"));

		body = new InvoiceElements();
		body.setCamposAdicionales(archivoXml.getListaCamposAdicionalesField("body"));
		body.setEtiquetasField(archivoXml.getListaEtiquetas("body"));
		body.setFields(archivoXml.getListaField("body"));
		body.setFirmas(archivoXml.getListaFirmas("body"));
		body.setLeyendas(archivoXml.getListaLeyendas("body"));
		body.setMemos(archivoXml.getListaMemoInvoice("body"));
		body.setImagenes(archivoXml.getListaImagen("body"));

		// Skipped for every other category, which leaves nomina null.
		if (categoriaComprobante.equals(CATEGORIA_RECIBO_NOMINA)) {
			nomina = new InvoiceElements();
			nomina.setCamposAdicionales(archivoXml.getListaCamposAdicionalesField("nomina"));
			nomina.setEtiquetasField(archivoXml.getListaEtiquetas("nomina"));
			nomina.setFields(archivoXml.getListaField("nomina"));
			nomina.setFirmas(archivoXml.getListaFirmas("nomina"));
			nomina.setLeyendas(archivoXml.getListaLeyendas("nomina"));
			nomina.setMemos(archivoXml.getListaMemoInvoice("nomina"));
			nomina.setImagenes(archivoXml.getListaImagen("nomina"));
		}

	}

	/**
	 * Writes to the given path, regardless of the path kept at construction.
	 */
	public void saveToFile(String nombreArchivo) {
		save(nombreArchivo);
	}

	/**
	 * Writes back to the constructor's file; for resource-based instances the name is empty and
	 * nothing is written.
	 */
	public void saveFile() {
		save(this.nombreArchivo);
	}

	/**
	 * Metodo que realiza la escritura de los campos en el XML
	 * 
	 * @param file
	 *            El nombre del XML
	 */
	private void save(String file) {
		// An empty name creates no file and raises nothing; a null name throws
		// NullPointerException on isEmpty.
		if (!file.isEmpty()) {
			try {
				// Create file
				BufferedWriter out = new BufferedWriter(new FileWriter(file));
				// FileWriter replaces any existing file, so the whole document is rebuilt on each
				// save: the header, the comprobante root, then the allPages, body and lastPage
				// blocks.
				out.write(ENCABEZADOXML);
				out.write(COMPROBANTEXML);

				// Within each section the elements are grouped by kind in a fixed order (fields,
				// memos, campos adicionales, etiquetas, leyendas, firmas, images), and each list
				// keeps its own order. All three sections must be non-null; getListas ensures that
				// unless a setter has replaced one with null.
				out.write(ALLPAGESSECCIONXML);
				// construir campos de allPages
				for (int i = 0; i < allPages.getFields().size(); i++) {
					out.write(getFiledString(allPages.getFields().get(i)));
				}

				// construir memos de allPages
				for (int i = 0; i < allPages.getMemos().size(); i++) {
					out.write(getMemoString(allPages.getMemos().get(i)));
				}
				for (int i = 0; i < allPages.getCamposAdicionales().size(); i++) {
					out.write(getCampoAdicionalString(allPages.getCamposAdicionales().get(i)));
				}
				for (int i = 0; i < allPages.getEtiquetasField().size(); i++) {
					out.write(getEtiquetaString(allPages.getEtiquetasField().get(i)));
				}
				for (int i = 0; i < allPages.getLeyendas().size(); i++) {
					out.write(getLeyendaString(allPages.getLeyendas().get(i)));
				}
				for (int i = 0; i < allPages.getFirmas().size(); i++) {
					out.write(getFirmaString(allPages.getFirmas().get(i)));
				}
				for (int i = 0; i < allPages.getImagenes().size(); i++) {
					out.write(getImagenString(allPages.getImagenes().get(i)));
				}
				out.write(ALLPAGESSECCIONCLOSEXML);

				out.write(BODYSECCIONXML);

				for (int i = 0; i < body.getFields().size(); i++) {
					out.write(getFiledString(body.getFields().get(i)));
				}
				for (int i = 0; i < body.getMemos().size(); i++) {
					out.write(getMemoString(body.getMemos().get(i)));
				}

				for (int i = 0; i < body.getCamposAdicionales().size(); i++) {
					out.write(getCampoAdicionalString(body.getCamposAdicionales().get(i)));
				}
				for (int i = 0; i < body.getEtiquetasField().size(); i++) {
					out.write(getEtiquetaString(body.getEtiquetasField().get(i)));
				}
				for (int i = 0; i < body.getLeyendas().size(); i++) {
					out.write(getLeyendaString(body.getLeyendas().get(i)));
				}

				for (int i = 0; i < body.getFirmas().size(); i++) {
					out.write(getFirmaString(body.getFirmas().get(i)));
				}

				for (int i = 0; i < body.getImagenes().size(); i++) {
					out.write(getImagenString(body.getImagenes().get(i)));
				}
				out.write(BODYCLOSESECCIONXML);

				out.write(LASTPAGESECCIONXML);
				for (int i = 0; i < lastPages.getFields().size(); i++) {
					out.write(getFiledString(lastPages.getFields().get(i)));
				}

				// construir memos de lastPage
				for (int i = 0; i < lastPages.getMemos().size(); i++) {
					out.write(getMemoString(lastPages.getMemos().get(i)));
				}

				for (int i = 0; i < lastPages.getCamposAdicionales().size(); i++) {
					out.write(getCampoAdicionalString(lastPages.getCamposAdicionales().get(i)));
				}
				for (int i = 0; i < lastPages.getEtiquetasField().size(); i++) {
					out.write(getEtiquetaString(lastPages.getEtiquetasField().get(i)));
				}
				for (int i = 0; i < lastPages.getLeyendas().size(); i++) {
					out.write(getLeyendaString(lastPages.getLeyendas().get(i)));
				}
				for (int i = 0; i < lastPages.getFirmas().size(); i++) {
					out.write(getFirmaString(lastPages.getFirmas().get(i)));
				}

				for (int i = 0; i < lastPages.getImagenes().size(); i++) {
					out.write(getImagenString(lastPages.getImagenes().get(i)));
				}
				out.write(LASTPAGECLOSESECCIONXML);
				// The root closes only after lastPage, so all three sections are children of
				// comprobante.
				out.write(COMPROBANTECLOSEXML);
				// Close the output stream
				out.close();
			} catch (IOException e) {
				// The failure is passed on, so callers know that the layout was not saved.
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Metodo que regresa un objeto <field /> 
	 * 
	 * @param field El objeto Field
	 * @return String con el campo a escribir en el XML
	 */
	private String getFiledString(Field field) {
		// Builds the attributes in a fixed order, each followed by one space, and ends with />.
		// Values are concatenated as they are, so a null String getter appears as the text null.
		// Example: id "rfc" and alineacion "left" give <field id="rfc" ... alineacion="left" /> on
		// one line.
		String fieldString = FIELDXML + " ";

		fieldString += "id=\"" + field.getIdField() + "\" ";
		fieldString += "label=\"" + field.getLabel() + "\" ";
		fieldString += "campo=\"" + field.getCampo() + "\" ";
		fieldString += "x=\"" + String.valueOf(field.getX()) + "\" ";
		fieldString += "y=\"" + String.valueOf(field.getY()) + "\" ";
		fieldString += "color=\"" + field.getColor() + "\" ";
		fieldString += "fuente=\"" + field.getFuente() + "\" ";
		fieldString += "tipoFuente=\"" + field.getTipoFuente() + "\" ";
		fieldString += "size=\"" + String.valueOf(field.getSize()) + "\" ";
		fieldString += "width=\"" + String.valueOf(field.getWidth()) + "\" ";
		fieldString += "alineacion=\"" + field.getAlineacion() + "\" />\n";

		return fieldString;
	}

	/**
	 * Metodo que regresa un objeto <memo /> 
	 * 
	 * @param memo El objeto Memo
	 * @return String con el campo a escribir en el XML
	 */	
	private String getMemoString(Memo memo) {

		// Unlike the other elements, memo is written as an open tag. Its child fields are nested
		// inside it and closed with MEMOCLOSEXML, so the "&gt;" at the end of renglon must not
		// become "/&gt;".
		String memoString = MEMOXML + " ";

		// Memo carries renglon in addition to the usual position and font attributes, but has no
		// label.
		memoString += "id=\"" + memo.getIdMemo() + "\" ";
		memoString += "campo=\"" + memo.getCampo() + "\" ";
		memoString += "x=\"" + String.valueOf(memo.getX()) + "\" ";
		memoString += "y=\"" + String.valueOf(memo.getY()) + "\" ";
		memoString += "color=\"" + memo.getColor() + "\" ";
		memoString += "fuente=\"" + memo.getFuente() + "\" ";
		memoString += "tipoFuente=\"" + memo.getTipoFuente() + "\" ";
		memoString += "size=\"" + String.valueOf(memo.getSize()) + "\" ";
		memoString += "alineacion=\"" + memo.getAlineacion() + "\" ";
		memoString += "width=\"" + String.valueOf(memo.getWidth()) + "\" ";
		memoString += "renglon=\"" + String.valueOf(memo.getRenglon()) + "\" >\n";

		// Nested fields reuse getFiledString, so each is the same one-line form as a top-level
		// field, placed between the memo's opening and closing tags.
		for (int i = 0; i < memo.getFields().size(); i++) {
			memoString += getFiledString(memo.getFields().get(i));
		}

		memoString += MEMOCLOSEXML;

		return memoString;
	}
	
	/**
	 * Metodo que regresa un objeto <campoAdicional /> 
	 * 
	 * @param campoAdicional El objeto CampoAdicional
	 * @return String con el campo a escribir en el XML
	 */	
	private String getCampoAdicionalString(CampoAdicionalField campoAdicional) {
		// The opening text equals CAMPOADICIONALXML plus a space. The default attribute comes from
		// getCampoDefault, and unlike a field there is no width.
		String campoAdicionalString = "<campoAdicional ";

		campoAdicionalString += "id=\"" + campoAdicional.getIdCampoAdicional() + "\" ";
		campoAdicionalString += "default=\"" + campoAdicional.getCampoDefault() + "\" ";
		campoAdicionalString += "x=\"" + String.valueOf(campoAdicional.getX()) + "\" ";
		campoAdicionalString += "y=\"" + String.valueOf(campoAdicional.getY()) + "\" ";
		campoAdicionalString += "color=\"" + campoAdicional.getColor() + "\" ";
		campoAdicionalString += "fuente=\"" + campoAdicional.getFuente() + "\" ";
		campoAdicionalString += "tipoFuente=\"" + campoAdicional.getTipoFuente() + "\" ";
		campoAdicionalString += "size=\"" + String.valueOf(campoAdicional.getSize()) + "\" ";
		campoAdicionalString += "alineacion=\"" + campoAdicional.getAlineacion() + "\" />\n";

		return campoAdicionalString;
	}
	
	/**
	 * Metodo que regresa un objeto <leyenda /> 
	 * 
	 * @param leyenda El objeto LeyendaField
	 * @return String con el campo a escribir en el XML
	 */	
	private String getLeyendaString(LeyendaField leyenda) {
		// Same attributes as a campo adicional plus width; the variable name matches that method,
		// but the element built is leyenda.
		String campoAdicionalString = LEYENDAXML + " ";

		campoAdicionalString += "id=\"" + leyenda.getIdLeyenda()+ "\" ";
		campoAdicionalString += "default=\"" + leyenda.getCampoDefault() + "\" ";
		campoAdicionalString += "x=\"" + String.valueOf(leyenda.getX()) + "\" ";
		campoAdicionalString += "y=\"" + String.valueOf(leyenda.getY()) + "\" ";
		campoAdicionalString += "color=\"" + leyenda.getColor() + "\" ";
		campoAdicionalString += "fuente=\"" + leyenda.getFuente() + "\" ";
		campoAdicionalString += "tipoFuente=\"" + leyenda.getTipoFuente() + "\" ";
		campoAdicionalString += "size=\"" + String.valueOf(leyenda.getSize()) + "\" ";
		campoAdicionalString += "alineacion=\"" + leyenda.getAlineacion() + "\" ";
		campoAdicionalString += "width=\"" + String.valueOf(leyenda.getWidth()) + "\" />\n";

		return campoAdicionalString;
	}
	
	/**
	 * Metodo que regresa un objeto <etiqueta /> 
	 * 
	 * @param etiqueta El objeto EtiquetaField
	 * @return String con el campo a escribir en el XML
	 */	
	private String getEtiquetaString(EtiquetaField etiqueta) {
		// Etiquetas carry the same attributes as campos adicionales, with no width.
		String etiquetaString = ETIQUETAXML + " ";

		etiquetaString += "id=\"" + etiqueta.getIdEtiqueta() + "\" ";
		etiquetaString += "default=\"" + etiqueta.getCampoDefault() + "\" ";
		etiquetaString += "x=\"" + String.valueOf(etiqueta.getX()) + "\" ";
		etiquetaString += "y=\"" + String.valueOf(etiqueta.getY()) + "\" ";
		etiquetaString += "color=\"" + etiqueta.getColor() + "\" ";
		etiquetaString += "fuente=\"" + etiqueta.getFuente() + "\" ";
		etiquetaString += "tipoFuente=\"" + etiqueta.getTipoFuente() + "\" ";
		etiquetaString += "size=\"" + String.valueOf(etiqueta.getSize()) + "\" ";
		etiquetaString += "alineacion=\"" + etiqueta.getAlineacion() + "\" />\n";

		return etiquetaString;
	}

	/**
	 * Metodo que regresa un objeto <firma /> 
	 * 
	 * @param firma El objeto FirmaField
	 * @return String con el campo a escribir en el XML
	 */	
	private String getFirmaString(FirmaField firma) {
		// Firma and image are the only elements written with a height attribute.
		String firmaString = FIRMAXML + " ";

		firmaString += "id=\"" + firma.getIdFirma() + "\" ";
		firmaString += "default=\"" + firma.getCampoDefault()  + "\" ";
		firmaString += "x=\"" + String.valueOf(firma.getX())+ "\" ";
		firmaString += "y=\"" + String.valueOf(firma.getY()) + "\" ";
		firmaString += "color=\"" + firma.getColor() + "\" ";
		firmaString += "fuente=\"" + firma.getFuente() + "\" ";
		firmaString += "tipoFuente=\"" + firma.getTipoFuente() + "\" ";
		firmaString += "size=\"" + String.valueOf(firma.getSize()) + "\" ";
		firmaString += "alineacion=\"" + firma.getAlineacion() + "\" ";
		firmaString += "width=\"" + String.valueOf(firma.getWidth()) + "\" ";
		firmaString += "height=\"" + String.valueOf(firma.getHeight()) + "\" />\n";

		return firmaString;
	}
	
	/**
	 * Metodo que regresa un objeto <image /> 
	 * 
	 * @param imagen El objeto ImagenBean
	 * @return String con el campo a escribir en el XML
	 */	
	private String getImagenString(ImagenBean imagen) {
		// Images have no font or color attributes, only id, position, size and the proportional
		// flag.
		String firmaString = IMAGENXML + " ";

		firmaString += "id=\"" + imagen.getId() + "\" ";
		firmaString += "x=\"" + String.valueOf(imagen.getX()) + "\" ";
		firmaString += "y=\"" + String.valueOf(imagen.getY()) + "\" ";
		firmaString += "width=\"" + String.valueOf(imagen.getWidth()) + "\" ";
		firmaString += "proportional=\"" + String.valueOf(imagen.getProportional()) + "\" ";
		firmaString += "height=\"" + String.valueOf(imagen.getHeight()) + "\" />\n";

		return firmaString;
	}

	public InvoiceElements getAllPages() {
		return allPages;
	}

	public void setAllPages(InvoiceElements allPages) {
		this.allPages = allPages;
	}

	public InvoiceElements getBody() {
		return body;
	}

	public void setBody(InvoiceElements body) {
		this.body = body;
	}

	public InvoiceElements getLastPages() {
		return lastPages;
	}

	public void setLastPages(InvoiceElements lastPages) {
		this.lastPages = lastPages;
	}

	/**
	 * Null unless this instance was built for RECIBO DE NÓMINA through the version/category
	 * constructor, or was set through setNomina.
	 */
	public InvoiceElements getNomina() {
		return nomina;
	}

	public void setNomina(InvoiceElements nomina) {
		this.nomina = nomina;
	}
}
