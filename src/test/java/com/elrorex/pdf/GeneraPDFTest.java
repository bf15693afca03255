/*
 * Builds a stamped CFDI 3.2 invoice as XML text, writes it to a temporary file and prints it
 * through GeneraPDF.generaPdf. It then reads the resulting PDF back with the iText parser to check
 * what text was drawn and, for right-aligned memos, where it was drawn. Custom layouts are made by
 * splicing elements into the bundled FormatoFactura.xml just before its closing lastPage tag. The
 * result is saved as Personalizaciones/<name>/<name>.xml under the working folder, and that name
 * is passed to generaPdf. Invoice variants come from String.replace on exact fragments of the CFDI
 * constant.
 */
package com.elrorex.pdf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.ImageRenderInfo;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.itextpdf.text.pdf.parser.RenderListener;
import com.itextpdf.text.pdf.parser.TextRenderInfo;
import com.itextpdf.text.pdf.parser.Vector;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.SAXException;

/** PDF of a stamped CFDI 3.2 invoice, as XMLProcess asks for it after stamping. */
public class GeneraPDFTest {

	/**
	 * JUnit gives each test a fresh folder and deletes it afterwards, so two tests can both use
	 * A20.xml without clashing. Files written to the working folder, such as cbb.png and the
	 * Personalizaciones layouts, are outside this folder.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The amounts agree: 2 × 532.135 = 1064.27 subtotal, plus 16% IVA (1064.27 × 0.16 = 170.2832,
	 * shown as 170.28) gives the total 1234.55. Other tests replace exact substrings of this text,
	 * such as subTotal="1064.27", Moneda="MXN"> and </cfdi:Complemento>. A replace that finds
	 * nothing leaves the XML unchanged, so editing those fragments can quietly turn a variant test
	 * into the plain invoice.
	 */
	private static final String CFDI = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<cfdi:Comprobante xmlns:cfdi=\"http://www.sat.gob.mx/cfd/3\" xmlns:tfd=\"http://www.sat.gob.mx/TimbreFiscalDigital\""
			+ " version=\"3.2\" serie=\"A\" folio=\"17\" fecha=\"2017-05-02T10:15:00\" sello=\"U0VMTE9DRkQ=\" formaDePago=\"Pago en una sola exhibición\""
			+ " noCertificado=\"20001000000200001428\" certificado=\"Q0VSVA==\" subTotal=\"1064.27\" total=\"1234.55\" tipoDeComprobante=\"ingreso\""
			+ " metodoDePago=\"01\" LugarExpedicion=\"Monterrey, Nuevo León\" Moneda=\"MXN\">"
			+ "<cfdi:Emisor rfc=\"AAA010101AAA\" nombre=\"Ferretería La Tuerca SA de CV\">"
			+ "<cfdi:DomicilioFiscal calle=\"Av. Juárez\" noExterior=\"120\" colonia=\"Centro\" municipio=\"Monterrey\" estado=\"Nuevo León\" pais=\"México\" codigoPostal=\"64000\"/>"
			+ "<cfdi:RegimenFiscal Regimen=\"Régimen General de Ley Personas Morales\"/></cfdi:Emisor>"
			+ "<cfdi:Receptor rfc=\"XEXX010101000\" nombre=\"Cliente de Prueba\">"
			+ "<cfdi:Domicilio calle=\"Hidalgo\" noExterior=\"5\" municipio=\"Saltillo\" estado=\"Coahuila\" pais=\"México\" codigoPostal=\"25000\"/></cfdi:Receptor>"
			+ "<cfdi:Conceptos><cfdi:Concepto cantidad=\"2\" unidad=\"PIEZA\" noIdentificacion=\"T-100\" descripcion=\"Taladro percutor de media pulgada\""
			+ " valorUnitario=\"532.135\" importe=\"1064.27\"/></cfdi:Conceptos>"
			+ "<cfdi:Impuestos totalImpuestosTrasladados=\"170.28\"><cfdi:Traslados>"
			+ "<cfdi:Traslado impuesto=\"IVA\" tasa=\"16.00\" importe=\"170.28\"/></cfdi:Traslados></cfdi:Impuestos>"
			+ "<cfdi:Complemento><tfd:TimbreFiscalDigital version=\"1.0\" UUID=\"6E3E4C41-8A2B-4F25-9D0C-2B1F3C4D5E6F\""
			+ " FechaTimbrado=\"2017-05-02T10:16:00\" selloCFD=\"U0VMTE9DRkQ=\" noCertificadoSAT=\"20001000000200001429\" selloSAT=\"U0VMTE9TQVQ=\"/>"
			+ "</cfdi:Complemento></cfdi:Comprobante>";

	/**
	 * Standard layout: the sixth argument is an empty customisation name, unlike the tests that
	 * save a layout under Personalizaciones. The last argument is the cadena original printed on
	 * the invoice.
	 */
	@Test
	public void facturaCfdi32() throws Exception {
		// Written as UTF-8 so accented names such as Ferretería and Nuevo León match the encoding
		// declared in the XML prolog.
		File xml = tmp.newFile("A17.xml");
		FileUtils.writeStringToFile(xml, CFDI, StandardCharsets.UTF_8);
		// Only the path is built here; generaPdf writes the file that texto reads below.
		File pdf = new File(tmp.getRoot(), "A17.pdf");
		InformacionAdicionalInfWrapper info = factura();

		new GeneraPDF().generaPdf(xml.getPath(), pdf.getPath(), "FDI", "factura", info, "",
				"||3.2|2017-05-02T10:15:00|ingreso|1064.27|1234.55|AAA010101AAA||");

		String texto = texto(pdf);
		assertTrue(texto, texto.contains("AAA010101AAA"));
		assertTrue(texto, texto.contains("Taladro percutor de media pulgada"));
		// The total is printed after the currency code and sign with a thousands separator, so
		// 1234.55 becomes 1,234.55.
		assertTrue(texto, texto.contains("MXN $ 1,234.55"));
		// The amount in words matches the total 1234.55: the integer part spelt out, the plural
		// "pesos" set in factura() in upper case, then the cents as 55/100 and the currency code.
		assertTrue(texto, texto.contains("MIL DOSCIENTOS TREINTA Y CUATRO PESOS, 55/100 MXN"));
		// the QR of the stamped invoice is written to the working folder and printed
		assertTrue(new File("cbb.png").isFile());
	}

	/** A saved template with the payment deadline and the subtotal, on a large invoice paid "Contado". */
	@Test
	public void plantillaPersonalizada() throws Exception {
		// The bundled layout is read from the classpath. A field for Comprobante|tiempoLimite and
		// a memo for subTotal are inserted before </lastPage>. This only works while the resource
		// contains that exact closing tag.
		String formato = IOUtils.toString(GeneraPDF.class.getResourceAsStream("/com/elrorex/pdf/resources/FormatoFactura.xml"),
				StandardCharsets.UTF_8).replace("</lastPage>",
				"<field id=\"f90\" label=\"\" campo=\"Comprobante|tiempoLimite\" x=\"20\" y=\"300\" color=\"000000\" fuente=\"\" tipoFuente=\"\" size=\"7\" width=\"300\" alineacion=\"L\" />"
				+ "<memo id=\"m91\" campo=\"Comprobante\" x=\"420\" y=\"300\" color=\"000000\" fuente=\"\" tipoFuente=\"\" size=\"8\" alineacion=\"L\" width=\"172\" renglon=\"1\">"
				+ "<field id=\"f92\" label=\"\" campo=\"subTotal\" x=\"420\" y=\"300\" color=\"000000\" fuente=\"\" tipoFuente=\"\" size=\"8\" width=\"172\" alineacion=\"L\" /></memo></lastPage>");
		// Relative to the working folder: generaPdf finds the layout through the name "pruebaPDF",
		// which must match both the folder name and the file name.
		File carpeta = new File("Personalizaciones/pruebaPDF");
		FileUtils.writeStringToFile(new File(carpeta, "pruebaPDF.xml"), formato, StandardCharsets.UTF_8);
		File xml = tmp.newFile("A18.xml");
		// Raises the subtotal to 1234567.89 so that the grouping shows two separators
		// (1,234,567.89), and adds condicionesDePago="Contado", which the expected text shows
		// after the payment-deadline label. The total stays at 1234.55.
		FileUtils.writeStringToFile(xml, CFDI.replace("subTotal=\"1064.27\"", "subTotal=\"1234567.89\" condicionesDePago=\"Contado\""),
				StandardCharsets.UTF_8);
		File pdf = new File(tmp.getRoot(), "A18.pdf");
		InformacionAdicionalInfWrapper info = factura();
		try {
			new GeneraPDF().generaPdf(xml.getPath(), pdf.getPath(), "FDI", "factura", info, "pruebaPDF",
					"||3.2|2017-05-02T10:15:00|ingreso|1234567.89|1234.55|AAA010101AAA||");
		} finally {
			// Deleted even when generaPdf throws, so a failed run does not leave this layout in
			// the working folder.
			FileUtils.deleteDirectory(carpeta);
		}

		String texto = texto(pdf);
		// both on the added line at y=300
		assertTrue(texto, texto.contains("Fecha límite de pago: Contado $ 1,234,567.89"));
	}

	/** Car sale: the vehicle complement with a part whose description runs over 80 characters. */
	@Test
	public void ventaVehiculos() throws Exception {
		File xml = tmp.newFile("A19.xml");
		// Inserts the vehicle complement just before the closing Complemento tag, after the stamp.
		// The part description is over 100 characters long.
		FileUtils.writeStringToFile(xml, CFDI.replace("</cfdi:Complemento>",
				"<ventavehiculos:VentaVehiculos xmlns:ventavehiculos=\"http://www.sat.gob.mx/ventavehiculos\" version=\"1.1\""
				+ " ClaveVehicular=\"0010101\" Niv=\"3VWFE21C04M000001\"><ventavehiculos:Parte cantidad=\"1\""
				+ " descripcion=\"Juego de tapetes de hule para piso de cuatro piezas con logotipo bordado y broches de sujeción reforzados\"/>"
				+ "</ventavehiculos:VentaVehiculos></cfdi:Complemento>"), StandardCharsets.UTF_8);
		File pdf = new File(tmp.getRoot(), "A19.pdf");
		InformacionAdicionalInfWrapper info = factura();

		new GeneraPDF().generaPdf(xml.getPath(), pdf.getPath(), "FDI", "factura", info, "",
				"||3.2|2017-05-02T10:15:00|ingreso|1064.27|1234.55|AAA010101AAA||");

		String texto = texto(pdf);
		assertTrue(texto, texto.contains("Niv: 3VWFE21C04M000001"));
		// Only the end of the description is checked, so the test passes whether the text is
		// wrapped or kept on one line, as long as its tail is not cut off.
		assertTrue(texto, texto.contains("broches de sujeción reforzados"));
	}

	/** Purchase order and original invoice in memos aligned right, each text wrapping over several lines. */
	@Test
	public void memoAlineadoDerechaEnVariosRenglones() throws Exception {
		String memos = "<memo id=\"m93\" campo=\"Detallista\" x=\"300\" y=\"330\" color=\"000000\" fuente=\"\" tipoFuente=\"\" size=\"8\" alineacion=\"R\" width=\"100\" renglon=\"4\">"
				+ "<field id=\"f94\" label=\"\" campo=\"OrdenDeCompra\" x=\"300\" y=\"330\" color=\"000000\" fuente=\"\" tipoFuente=\"\" size=\"8\" width=\"100\" alineacion=\"R\" /></memo>"
				+ "<memo id=\"m95\" campo=\"Comprobante\" x=\"300\" y=\"390\" color=\"000000\" fuente=\"\" tipoFuente=\"\" size=\"8\" alineacion=\"R\" width=\"100\" renglon=\"8\">"
				+ "<field id=\"f96\" label=\"\" campo=\"FacturaGlobal\" x=\"300\" y=\"390\" color=\"000000\" fuente=\"\" tipoFuente=\"\" size=\"8\" width=\"100\" alineacion=\"R\" /></memo>";
		// Adds the four original-invoice attributes to Comprobante, and a detallista complement
		// holding a 28-character order reference.
		String cfdi = CFDI.replace("Moneda=\"MXN\">", "Moneda=\"MXN\" FolioFiscalOrig=\"5A1B2C3D-0000-4000-8000-00000000A001\""
				+ " SerieFolioFiscalOrig=\"B\" FechaFolioFiscalOrig=\"2017-04-01T09:00:00\" MontoFolioFiscalOrig=\"5000.00\">")
				.replace("</cfdi:Complemento>", "<detallista:detallista xmlns:detallista=\"http://www.sat.gob.mx/detallista\">"
				+ "<detallista:orderIdentification><detallista:referenceIdentification type=\"ON\">OC-2017-000123-ALMACEN-NORTE"
				+ "</detallista:referenceIdentification></detallista:orderIdentification></detallista:detallista></cfdi:Complemento>");
		// Both memos start at x=300 with width 100, so their right edge is x=400.
		// alineadoDerechaEntre300y400 checks each drawn line against that edge.
		File pdf = conPlantilla("pruebaMemo", memos, cfdi, "||3.2|2017-05-02T10:15:00|ingreso|1064.27|1234.55|AAA010101AAA||");

		// Every line drawn in the band must also pass the alignment assertion, so one misplaced
		// line fails the test even when the text matches.
		String texto = alineadoDerechaEntre300y400(pdf);
		assertTrue(texto, texto.contains("Orden de Compra: OC-2017-000123-ALMACEN-NORTE"));
		assertTrue(texto, texto.contains("Monto original: 5000.00"));
	}

	/** The cadena original in a memo aligned right. */
	@Test
	public void cadenaOriginalAlineadaDerecha() throws Exception {
		// Same geometry as the memos above, at font size 6.
		String memo = "<memo id=\"m97\" campo=\"CadenaOriginal\" x=\"300\" y=\"330\" color=\"000000\" fuente=\"\" tipoFuente=\"\" size=\"6\" alineacion=\"R\" width=\"100\" renglon=\"6\">"
				+ "<field id=\"f98\" label=\"\" campo=\"CadenaOriginal\" x=\"300\" y=\"330\" color=\"000000\" fuente=\"\" tipoFuente=\"\" size=\"6\" width=\"100\" alineacion=\"R\" /></memo>";
		File pdf = conPlantilla("pruebaCadena", memo, CFDI, "||3.2|2017-05-02T10:15:00|ingreso|1064.27|1234.55|AAA010101AAA||");

		String texto = alineadoDerechaEntre300y400(pdf);
		// Checks the start and the end of the concatenated pieces, so the wrapped cadena original
		// must begin and finish inside the band, in drawing order.
		assertTrue(texto, texto.startsWith("Cadena Original: ||3.2|2017-05-02T10:15:00|"));
		assertTrue(texto, texto.endsWith("|AAA010101AAA||"));
	}

	/** A cadena original one character too long for the standard layout's six lines goes whole onto a page of its own. */
	@Test
	public void cadenaOriginalLarga() throws Exception {
		File xml = tmp.newFile("A20.xml");
		FileUtils.writeStringToFile(xml, CFDI, StandardCharsets.UTF_8);
		File pdf = new File(tmp.getRoot(), "A20.pdf");
		StringBuilder cadena = new StringBuilder();
		for (int i = 0; i < 103; i++) {
			cadena.append("0123456789");
		}
		// 1032 digits: 171 fit on a line, so they need seven lines
		cadena.append("01");

		// Printed with the standard layout; the output may run to more than one page.
		new GeneraPDF().generaPdf(xml.getPath(), pdf.getPath(), "FDI", "factura", factura(), "", cadena.toString());

		PdfReader reader = new PdfReader(pdf.getPath());
		String texto = "";
		// Text from every page is read with its newlines removed, so the digits match as one run
		// whether they were wrapped across lines or moved to a later page. A digit lost or
		// repeated at a break fails the contains check.
		for (int pagina = 1; pagina <= reader.getNumberOfPages(); pagina++) {
			texto += PdfTextExtractor.getTextFromPage(reader, pagina).replace("\n", "");
		}
		reader.close();
		// contains takes any CharSequence, so the StringBuilder is passed as it is.
		assertTrue(texto, texto.contains(cadena));
	}

	/** A layout saved into a folder that does not exist is reported as not saved. */
	@Test
	public void formatoGuardadoEnCarpetaInexistente() throws Exception {
		// Built in memory from the schema and category constants.
		FormatoFactura formato = new FormatoFactura(FormatoFactura.ESQUEMA_3_2, FormatoFactura.CATEGORIA_FACTURA);
		try {
			// The no-existe folder is never created, so opening the file for writing fails.
			formato.saveToFile(new File(tmp.getRoot(), "no-existe/formato.xml").getPath());
			fail("the layout was taken as saved");
		} catch (IllegalStateException e) {
			// saveToFile must report the failure by throwing IllegalStateException with the
			// underlying IOException as its cause, rather than returning normally.
			assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof IOException);
		}
	}

	/** A saved template cut short is reported as unreadable, and no PDF is printed without it. */
	@Test
	public void plantillaIncompleta() throws Exception {
		// The template stops after <allPages> with no closing tags, so parsing it fails partway
		// through.
		File carpeta = new File("Personalizaciones/pruebaCorta");
		FileUtils.writeStringToFile(new File(carpeta, "pruebaCorta.xml"), "<?xml version=\"1.0\"?><formato><allPages>",
				StandardCharsets.UTF_8);
		File xml = tmp.newFile("A20.xml");
		FileUtils.writeStringToFile(xml, CFDI, StandardCharsets.UTF_8);
		File pdf = new File(tmp.getRoot(), "A20.pdf");
		try {
			new GeneraPDF().generaPdf(xml.getPath(), pdf.getPath(), "FDI", "factura", factura(), "pruebaCorta",
					"||3.2|2017-05-02T10:15:00|ingreso|1064.27|1234.55|AAA010101AAA||");
			fail("the invoice was printed without its template");
		} catch (IllegalStateException e) {
			// An unreadable template must surface as IllegalStateException wrapping the parser's
			// SAXException.
			assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof SAXException);
		} finally {
			FileUtils.deleteDirectory(carpeta);
		}
		// Checked after the finally block: a failed template must leave no partial PDF at the
		// output path.
		assertFalse(pdf.exists());
	}

	/** Additional information of a CFDI 3.2 invoice in pesos. */
	private static InformacionAdicionalInfWrapper factura() {
		// Data the PDF needs beyond the XML: the category, the currency code, the singular and
		// plural currency names seen in the amount in words, the XML version as "32", the issuer
		// RFC and two decimals.
		InformacionAdicionalInfWrapper info = new InformacionAdicionalInfWrapper();
		info.setCategoriaComprobante("FACTURA");
		info.setCodigoMoneda("MXN");
		info.setTipoMonedaSingular("peso");
		info.setTipoMonedaPlural("pesos");
		info.setVersionXml("32");
		info.setRfcEmisor("AAA010101AAA");
		info.setDecimales(2);
		return info;
	}

	/** PDF of the invoice made with the standard layout plus the given last-page memos, saved as a customisation. */
	private File conPlantilla(String nombre, String memos, String cfdi, String cadenaOriginal) throws Exception {
		// Same splice as in plantillaPersonalizada: the memos go just before </lastPage> of the
		// bundled layout.
		String formato = IOUtils.toString(GeneraPDF.class.getResourceAsStream("/com/elrorex/pdf/resources/FormatoFactura.xml"),
				StandardCharsets.UTF_8).replace("</lastPage>", memos + "</lastPage>");
		// The folder and the file share the name passed to generaPdf below, which is how the
		// customisation is found.
		File carpeta = new File("Personalizaciones/" + nombre);
		FileUtils.writeStringToFile(new File(carpeta, nombre + ".xml"), formato, StandardCharsets.UTF_8);
		File xml = tmp.newFile(nombre + ".xml");
		FileUtils.writeStringToFile(xml, cfdi, StandardCharsets.UTF_8);
		File pdf = new File(tmp.getRoot(), nombre + ".pdf");
		try {
			// The layout folder is removed whether or not generation succeeds. The PDF stays in
			// the temporary folder for the caller to read.
			new GeneraPDF().generaPdf(xml.getPath(), pdf.getPath(), "FDI", "factura", factura(), nombre, cadenaOriginal);
		} finally {
			FileUtils.deleteDirectory(carpeta);
		}
		return pdf;
	}

	/** Text drawn between y 290 and 400 of the first page, each line checked to end at x 400 and start after x 300. */
	private static String alineadoDerechaEntre300y400(File pdf) throws Exception {
		StringBuilder texto = new StringBuilder();
		for (TextRenderInfo linea : lineas(pdf)) {
			// Vector.I2 is the baseline's y coordinate in PDF user space, and Vector.I1 below is
			// its x coordinate.
			float y = linea.getBaseline().getStartPoint().get(Vector.I2);
			// Only pieces whose baseline lies strictly between 290 and 400 are kept. All other
			// text on the page is neither returned nor checked.
			if (y > 290 && y < 400) {
				texto.append(linea.getText());
				float inicio = linea.getBaseline().getStartPoint().get(Vector.I1);
				float fin = linea.getBaseline().getEndPoint().get(Vector.I1);
				// Right alignment within the 100-point box from x=300: each piece must start at or
				// after 300 and end above 390 and at most 400.5, which allows half a point of
				// tolerance.
				assertTrue(linea.getText() + " " + inicio + ".." + fin, inicio >= 300 && fin <= 400.5f && fin > 390);
			}
		}
		return texto.toString();
	}

	/** Each piece of text drawn on the PDF's first page, with its place. */
	private static List<TextRenderInfo> lineas(File pdf) throws Exception {
		// Declared final so that the anonymous listener below can add to it.
		final List<TextRenderInfo> lineas = new ArrayList<TextRenderInfo>();
		PdfReader reader = new PdfReader(pdf.getPath());
		// Parses only page 1. renderText receives one call per text chunk in content-stream order,
		// and the other callbacks stay empty because text blocks and images are not needed.
		new PdfReaderContentParser(reader).processContent(1, new RenderListener() {
			public void beginTextBlock() {
			}

			public void renderText(TextRenderInfo info) {
				lineas.add(info);
			}

			public void endTextBlock() {
			}

			public void renderImage(ImageRenderInfo info) {
			}
		});
		reader.close();
		return lineas;
	}

	/** Text of the PDF's first page. */
	private static String texto(File pdf) throws Exception {
		PdfReader reader = new PdfReader(pdf.getPath());
		// Reads page 1 only, so anything a test expects must be drawn on the first page.
		String texto = PdfTextExtractor.getTextFromPage(reader, 1);
		reader.close();
		return texto;
	}
}
