/*
 * Writes a one-page PDF cancellation receipt. generaAcuseCancelacion parses the receipt XML
 * through ArchivoXML, adds the caller's series and folio, and opens a 612 by 300 point page. It
 * then draws a background image through cargaImagenFondo and places each value at fixed
 * coordinates with imprimeField. The background comes either from an explicit image path or, when
 * that path is "", from a bundled Base64 text resource chosen by marca. Errors are logged rather
 * than thrown, so callers get no signal of failure apart from the log.
 */
package com.elrorex.pdf.cancelacionpdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.codec.Base64;
import com.elrorex.pdf.beans.Field;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

public class GeneraPDFCancelacion {

	/**
	 * Classpath resources holding a Base64-encoded image as text, decoded in cargaImagenFondo;
	 * this one is used when marca equals FDI.
	 */
	private final String IMAGENCANCELACION_FDI = "/com/elrorex/pdf/resources/cancelacion/Acuse_FDI.txt";
	/**
	 * Used when marca equals FYA.
	 */
	private final String IMAGENCANCELACION_FYA = "/com/elrorex/pdf/resources/cancelacion/Acuse_FYA.txt";
	private static final String FDI = "FDI";
	private static final String FYA = "FYA";
	private String acuseXML;
	private String archivoSalida;
	private AcuseCancelacion acuseCancelacion;
	/**
	 * Selects the bundled background only when imagen is empty; compared with equals, so it must
	 * not be null in that case.
	 */
	private String marca;
	private String imagen;
	private String serieyFolio;
	
	/**
	 * Uses the given image path or URL as the background instead of the bundled ones.
	 */
	public GeneraPDFCancelacion(String acuseXML, String archivoSalida, String serieyFolio, String imagenFondoPDF, String marca){
		this.acuseXML = acuseXML;
		this.archivoSalida = archivoSalida;
		this.serieyFolio = serieyFolio;
		this.imagen = imagenFondoPDF;
		this.marca = marca;
	}
	
	/**
	 * Leaves imagen empty, which makes cargaImagenFondo fall back to the resource chosen by marca.
	 */
	public GeneraPDFCancelacion(String acuseXML, String archivoSalida, String serieyFolio, String marca){
		this.acuseXML = acuseXML;
		this.archivoSalida = archivoSalida;
		this.serieyFolio = serieyFolio;
		this.imagen = "";
		this.marca = marca;
	}
	
	/**
	 * Step order matters: the document must be opened before getDirectContent, and the background
	 * is added before the text so the text is drawn over it. A single Field is reused, with only
	 * campo, x and y changed, so color, alignment and size come from Field's own defaults for
	 * every value. Coordinates are points from the bottom-left corner.
	 */
	public void generaAcuseCancelacion(){
		
		ArchivoXML archivo = new ArchivoXML(acuseXML);
		AcuseCancelacion acuse = archivo.leeXml();
		
		acuse.setSerieyFolio(serieyFolio);
		
		// 612 points is 8.5 inches wide; 300 points gives a short strip rather than a full page.
		Rectangle rect = new Rectangle(0, 0, 612, 300);
		Document documento = new Document(rect);
		PdfWriter writer;
		
		try {
			writer = PdfWriter.getInstance(documento, new FileOutputStream(archivoSalida));
			
			documento.open();
			
			PdfContentByte canvas = writer.getDirectContent();
			// Called after open() because adding an image to an unopened document fails.
			cargaImagenFondo(documento);
			canvas.saveState();
			// Every imprimeField call below draws inside this one text block, which endText
			// closes.
			canvas.beginText();
			
			Field field = new Field();
			
			//Imprime fecha de solicitud
			field.setCampo(acuse.getFechaHoraSolicitud());
			field.setX(19);
			field.setY(174);
			
			imprimeField(field, canvas);
			
			
			//Imprime fecha de cancelacion
			field.setCampo(acuse.getFechaHoraCancelacion());
			field.setX(168);
			field.setY(174);
			
			imprimeField(field, canvas);
			
			//Imprime RFC del emisor
			field.setCampo(acuse.getRfcEmisor());
			field.setX(380);
			field.setY(174);
			
			imprimeField(field, canvas);
			
			//Imprime folio Fiscal
			field.setCampo(acuse.getFolioFiscal());
			field.setX(19);
			field.setY(140);
			
			imprimeField(field, canvas);
			
			//Imprime estado del CFDI si es cancelado
			if(acuse.getEstadoCFDI().equals("201")){
				field.setCampo("Cancelado");
				field.setX(292);
				field.setY(140);
				
				imprimeField(field, canvas);
			}
			
			//Imprime serie y folio
			field.setCampo(acuse.getSerieyFolio());
			field.setX(415);
			field.setY(140);
			
			imprimeField(field, canvas);
			
			//Imprime Sello SAT
			field.setCampo(acuse.getSelloDigitalSat());
			field.setX(19);
			field.setY(107);
			
			imprimeField(field, canvas);
			
			// endText and restoreState must pair with beginText and saveState above, or the
			// content stream is left unbalanced.
			canvas.endText();
			canvas.restoreState();
			
			// Closing flushes and writes the file; if an exception skips this line, the output is
			// incomplete.
			documento.close();
			
		} catch (DocumentException ex) {
			Logger.getLogger(GeneraPDFCancelacion.class.getName()).log(Level.SEVERE, null, ex);
		} catch (FileNotFoundException ex) {
			Logger.getLogger(GeneraPDFCancelacion.class.getName()).log(Level.SEVERE, null, ex);
		}
		
	}
	
	/**
	 * Loads the background either from imagen as a path or URL, or, when imagen is empty, from the
	 * resource picked by marca. It decodes the resource from Base64 into a BufferedImage and wraps
	 * that for iText. Image, decoding and add failures are logged and leave the page without a
	 * background.
	 */
	private void cargaImagenFondo(Document documento){
		Image img = null;
		try {
			if(this.imagen.length() > 0){
				img = Image.getInstance(this.imagen);
			}else{
				String encodedImage = null;
				
				
				// A marca other than FDI or FYA leaves encodedImage null, so no background is added.
				if(marca.equals(FDI))
					encodedImage = readFileAsString(this.getClass().getResource(this.IMAGENCANCELACION_FDI));
				
				if(marca.equals(FYA))
					encodedImage = readFileAsString(this.getClass().getResource(this.IMAGENCANCELACION_FYA));
				
				// Returning here avoids dereferencing a null img further down.
				if(encodedImage == null)
					return;
				
				// The resource text is Base64; the decoded bytes must be a format ImageIO can
				// read.
				byte[] bytes = Base64.decode(encodedImage);
				BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
				img = Image.getInstance(image, null);
			}
			
			// Keeps the aspect ratio within 612 by 272 points; placed at y=25, the image's top
			// reaches at most 297, inside the 300-point page.
			img.scaleToFit(612, 272);
			img.setAbsolutePosition(0,25);
			
			documento.add(img);
		} catch (DocumentException ex) {
			Logger.getLogger(GeneraPDFCancelacion.class.getName()).log(Level.SEVERE, null, ex);
		} catch (MalformedURLException ex) {
			Logger.getLogger(GeneraPDFCancelacion.class.getName()).log(Level.SEVERE, null, ex);
		} catch (IOException ex) {
			Logger.getLogger(GeneraPDFCancelacion.class.getName()).log(Level.SEVERE, null, ex);
		}
		
	}
	
	/**
	 * Draws one field's text with its colour, font size and alignment. getColor must be at least
	 * six hex characters in RRGGBB order: for "FF8000", r=255, g=128 and b=0. Alignment "C" maps
	 * to 1 (center), "R" to 2 (right) and anything else to 0 (left), matching iText's alignment
	 * constants. getAlineacion must not be null.
	 */
	private void imprimeField(Field field, PdfContentByte canvas){
		int r = Integer.valueOf(field.getColor().substring(0, 2),16);
		int g = Integer.valueOf(field.getColor().substring(2, 4),16);
		int b = Integer.valueOf(field.getColor().substring(4, 6),16);
		
		try {
			// Standard Helvetica, not embedded, created on each call; Cp1252 limits the characters
			// that can be shown.
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA,"Cp1252",false);
			int alinea = 0;
			if(field.getAlineacion().equals("C")){
				alinea = 1;
			}
			if(field.getAlineacion().equals("R")){
				alinea = 2;
			}
			canvas.setRGBColorFill(r, g, b);
			canvas.setFontAndSize(bf, field.getSize());
			// The final 0 is the rotation in degrees; x and y give the anchor point whose meaning
			// depends on the alignment.
			canvas.showTextAligned(alinea, field.getCampo(), 
					field.getX(), field.getY(), 0);
		} catch (DocumentException ex) {
			Logger.getLogger(GeneraPDFCancelacion.class.getName()).log(Level.SEVERE, null, ex);
		} catch (IOException ex) {
			Logger.getLogger(GeneraPDFCancelacion.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
	
	/**
	 * Reads the whole resource into one string in chunks of 1024 characters, decoding with the
	 * platform default charset because no charset is given to InputStreamReader. Line breaks in
	 * the resource are kept in the result.
	 */
	private static String readFileAsString(URL filePath) throws IOException {
	    StringBuffer fileData = new StringBuffer(1000);

	    InputStreamReader in = new InputStreamReader(filePath.openStream());
	    BufferedReader reader = new BufferedReader(in);
	    char[] buf = new char[1024];
	    int numRead = 0;
	    while ((numRead = reader.read(buf)) != -1) {
	            fileData.append(String.valueOf(buf, 0, numRead));
	            buf = new char[1024];
	    }
	    reader.close();
	    return fileData.toString();
	}
}
