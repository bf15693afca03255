/*
 * Draws the text blocks of an invoice PDF onto an iText canvas: a totals and tax breakdown, free
 * text wrapped to a box, the original-string block and concept description lines. Each block is
 * placed and styled by a Memo that gives position, width, line count, size, hex colour, font and
 * alignment. Every method resolves its font the same way, in this order: a bundled Tahoma
 * resource, a name lookup, a file path, and then Tahoma again. imprimeDesglose and imprimeMemo
 * shift the Memo's Y upward as a side effect, and imprimeCadenaOriginal may start a new document
 * page.
 */
package com.elrorex.pdf;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.elrorex.pdf.beans.DesgloseDefaultBean;
import com.elrorex.pdf.beans.ElementoDesglose;
import com.elrorex.pdf.beans.Memo;
import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class GeneraPDF {
	/**
	 * Font and I/O failures while drawing are logged here instead of being thrown to the caller.
	 */
	protected Logger log = LogManager.getLogger(getClass().getName());
	/**
	 * Text printed on the separate page that imprimeCadenaOriginal opens; it must be non-null
	 * before that branch runs, or charAt fails.
	 */
	private String cadenaOriginal;
	/**
	 * When true, imprimeDesglose and imprimeMemo stroke a guide box around their memo area, which
	 * helps when checking placement.
	 */
	private boolean guia = false;
	/**
	 * Passed to every BaseFont.createFont call, so all text is encoded with this single-byte
	 * Windows code page.
	 */
	private String encoding = "Cp1252";

	/**
	 * Prints label/value rows, one row per size step going down: importe, an optional descuento,
	 * subtotal, and then, unless the receiver is excluded, the IEPS, federal, local and
	 * withholding lists. Labels start at memo X, and values are right-aligned against
	 * memoCantidad's X.
	 */
	private void imprimeDesglose(final Memo memo, final Memo memoCantidad, final PdfContentByte canvas,
			final DesgloseDefaultBean desglose, final String rfcReceptor, final boolean ventaDia) {
		canvas.saveState();
		canvas.beginText();
		memo.getX();
		// Taken before memo Y is raised at the setY call, so the first row's baseline is one size
		// below the original Y. For example, with Y=500 and size 10 the first baseline is 490.
		int y = memo.getY() - memo.getSize();
		final int inc = memo.getSize();
		final int alinea = 0;
		// The colour is parsed as RRGGBB hex pairs, so "FF8000" gives 255, 128 and 0. A shorter or
		// non-hex string throws, and that exception is not caught here.
		final int r = Integer.valueOf(memo.getColor().substring(0, 2), 16);
		final int g = Integer.valueOf(memo.getColor().substring(2, 4), 16);
		final int b = Integer.valueOf(memo.getColor().substring(4, 6), 16);
		String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
		// Font resolution: an empty memo font keeps Tahoma. Otherwise getFuente is tried; on null
		// the name is used as a file path if that file exists, else getFontPath is tried, and a
		// null result or a NullPointerException falls back to Tahoma.
		if (!memo.getFuente().isEmpty()) {
			fuente = this.getFuente(memo.getFuente(), memo.getTipoFuente());
		}
		if (fuente == null) {
			final File font = new File(memo.getFuente());
			if (!font.exists()) {
				String nombreFuente = "";
				try {
					nombreFuente = this.getFontPath(memo.getFuente());
					if (nombreFuente == null) {
						nombreFuente = "";
					}
				} catch (NullPointerException e) {
					nombreFuente = "";
				}
				if (nombreFuente.isEmpty()) {
					fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
				} else {
					fuente = nombreFuente;
				}
			} else {
				fuente = memo.getFuente();
			}
		}
		// This changes the caller's Memo, so calling again on the same Memo moves it up once more.
		// The guide box below starts from this raised Y: with Y=500, size 10 and 3 rows it spans
		// 510 down to 480.
		memo.setY(memo.getY() + memo.getSize());
		final int incRenglon = memo.getSize();
		try {
			if (this.guia) {
				canvas.saveState();
				canvas.moveTo(memo.getX(), memo.getY());
				canvas.lineTo(memo.getX() + memo.getWidth(), memo.getY());
				canvas.lineTo(memo.getX() + memo.getWidth(), memo.getY() - incRenglon * memo.getRenglon());
				canvas.lineTo(memo.getX(), memo.getY() - incRenglon * memo.getRenglon());
				canvas.lineTo(memo.getX(), memo.getY());
				canvas.stroke();
				canvas.restoreState();
			}
			// A missing or unreadable font raises an exception caught below, so nothing further is
			// drawn in this block. endText and restoreState still run after the catch.
			final BaseFont bf = BaseFont.createFont(fuente, this.encoding, false);
			canvas.setRGBColorFill(r, g, b);
			canvas.setFontAndSize(bf, (float) memo.getSize());
			final int centroX = memo.getX();
			int centroXCantidad = 0;
			// Alignment 0 is left, so centroX is where the label starts, not a centre.
			canvas.showTextAligned(alinea, desglose.getImporte().getElemento(), centroX, y, 0.0f);
			// The value is measured at memoCantidad's size but offset against memo's width. For
			// example, with memoCantidad X=400, width 100 and a value 30.5 points wide, it starts
			// at 400+69.
			centroXCantidad = memoCantidad.getX()+this.getAlineaDerecha(desglose.getImporte().getValor(), bf, memoCantidad.getSize(), memo.getWidth());
			canvas.showTextAligned(alinea, desglose.getImporte().getValor(), centroXCantidad, y, 0.0f);
			// The descuento row only advances y when it exists, so the rows stay packed without a
			// gap.
			y -= inc;
			if (desglose.getDescuento() != null) {
				canvas.showTextAligned(alinea, desglose.getDescuento().getElemento(), centroX, y, 0.0f);
				centroXCantidad = memoCantidad.getX()+this.getAlineaDerecha(desglose.getDescuento().getValor(), bf, memoCantidad.getSize(), memo.getWidth());
				canvas.showTextAligned(alinea, desglose.getDescuento().getValor(), centroXCantidad, y, 0.0f);
				y -= inc;
			}
			canvas.showTextAligned(alinea, desglose.getSubtotal().getElemento(), centroX, y, 0.0f);
			centroXCantidad = memoCantidad.getX()+this.getAlineaDerecha(desglose.getSubtotal().getValor(), bf, memoCantidad.getSize(), memo.getWidth());
			canvas.showTextAligned(alinea, desglose.getSubtotal().getValor(), centroXCantidad, y, 0.0f);
			y -= inc;
			// The extra "IVA Exento" row is appended to the caller's federal transfer list before
			// the check. It is therefore printed last among the federal rows and stays in
			// desglose, and each call adds another copy.
			ElementoDesglose elemento = new ElementoDesglose();
			elemento.setElemento("IVA Exento");
			elemento.setValor("---");
			desglose.getTrasladoFederal().add(elemento);
			// The generic RFC and daily sales get no tax breakdown
			if (!rfcReceptor.equals("XAXX010101000") && !ventaDia) {
				// The subtotal IEPS row is printed only when there is at least one IEPS entry.
				if (desglose.getIeps().size() > 0) {
					for (int i = 0; i < desglose.getIeps().size(); ++i) {
						canvas.showTextAligned(alinea, ((ElementoDesglose) desglose.getIeps().get(i)).getElemento(), centroX, y, 0.0f);
						centroXCantidad = memoCantidad.getX()+this.getAlineaDerecha(((ElementoDesglose) desglose.getIeps().get(i)).getValor(), bf, memoCantidad.getSize(), memo.getWidth());
						canvas.showTextAligned(alinea, ((ElementoDesglose) desglose.getIeps().get(i)).getValor(), centroXCantidad, y, 0.0f);
						y -= inc;
					}
					canvas.showTextAligned(alinea, desglose.getSubtotalIeps().getElemento(), centroX, y, 0.0f);
					centroXCantidad = memoCantidad.getX()+this.getAlineaDerecha(desglose.getSubtotalIeps().getValor(), bf, memoCantidad.getSize(), memo.getWidth());
					canvas.showTextAligned(alinea, desglose.getSubtotalIeps().getValor(), centroXCantidad, y, 0.0f);
					y -= inc;
				}
				if (desglose.getTrasladoFederal().size() > 0) {
					for (int i = 0; i < desglose.getTrasladoFederal().size(); ++i) {
						canvas.showTextAligned(alinea, ((ElementoDesglose) desglose.getTrasladoFederal().get(i)).getElemento(), centroX, y, 0.0f);
						centroXCantidad = memoCantidad.getX()+this.getAlineaDerecha(((ElementoDesglose) desglose.getTrasladoFederal().get(i)).getValor(), bf, memoCantidad.getSize(), memo.getWidth());
						canvas.showTextAligned(alinea, ((ElementoDesglose) desglose.getTrasladoFederal().get(i)).getValor(), centroXCantidad, y, 0.0f);
						y -= inc;
					}
				}
				if (desglose.getTrasladoLocal().size() > 0) {
					for (int i = 0; i < desglose.getTrasladoLocal().size(); ++i) {
						canvas.showTextAligned(alinea, ((ElementoDesglose) desglose.getTrasladoLocal().get(i)).getElemento(), centroX, y, 0.0f);
						centroXCantidad = memoCantidad.getX()+this.getAlineaDerecha(((ElementoDesglose) desglose.getTrasladoLocal().get(i)).getValor(), bf, memoCantidad.getSize(), memo.getWidth());
						canvas.showTextAligned(alinea, ((ElementoDesglose) desglose.getTrasladoLocal().get(i)).getValor(), centroXCantidad, y, 0.0f);
						y -= inc;
					}
				}
				if (desglose.getRetencionFederal().size() > 0) {
					for (int i = 0; i < desglose.getRetencionFederal().size(); ++i) {
						canvas.showTextAligned(alinea, ((ElementoDesglose) desglose.getRetencionFederal().get(i)).getElemento(), centroX, y, 0.0f);
						centroXCantidad = memoCantidad.getX()+this.getAlineaDerecha(((ElementoDesglose) desglose.getRetencionFederal().get(i)).getValor(), bf, memoCantidad.getSize(), memo.getWidth());
						canvas.showTextAligned(alinea, ((ElementoDesglose) desglose.getRetencionFederal().get(i)).getValor(), centroXCantidad, y, 0.0f);
						y -= inc;
					}
				}
				if (desglose.getRetencionLocal().size() > 0) {
					for (int i = 0; i < desglose.getRetencionLocal().size(); ++i) {
						canvas.showTextAligned(alinea, ((ElementoDesglose) desglose.getRetencionLocal().get(i)).getElemento(), centroX, y, 0.0f);
						centroXCantidad = memoCantidad.getX()+this.getAlineaDerecha(((ElementoDesglose) desglose.getRetencionLocal().get(i)).getValor(), bf, memoCantidad.getSize(), memo.getWidth());
						canvas.showTextAligned(alinea, ((ElementoDesglose) desglose.getRetencionLocal().get(i)).getValor(), centroXCantidad, y, 0.0f);
						y -= inc;
					}
				}
			}
		} catch (DocumentException ex) {
			this.log.error(ex);
		} catch (IOException ex2) {
			this.log.error(ex2);
		}
		canvas.endText();
		canvas.restoreState();
	}
	
	/**
	 * Returns the offset that ends a text at the given width: width minus the text's width at that
	 * size, truncated to int. A 30.5-point text in a width of 100 gives 69, and a text wider than
	 * the width gives a negative offset.
	 */
	private int getAlineaDerecha(final String texto, final BaseFont bf, int size, int width){
	    int centrox = 0;
	    float tam2 = bf.getWidthPoint(texto, (float) size);
	    centrox = (int) (width - tam2);
	    return centrox;
	}
	
	/**
	 * Wraps the memo's campo to the memo width character by character, and prints each line left,
	 * centred or right within the box. It stops after memo.getRenglon() lines, and -1 removes the
	 * limit.
	 */
	private void imprimeMemo(final Memo memo, final PdfContentByte canvas) {
		canvas.saveState();
		canvas.beginText();
		final int x = memo.getX();
		// Read before setY below, so text starts at the original Y while the guide box top sits
		// one size higher.
		final int y = memo.getY();
		int inc = 0;
		final int alinea = 0;
		final int totalRenglones = memo.getRenglon();
		final int r = Integer.valueOf(memo.getColor().substring(0, 2), 16);
		final int g = Integer.valueOf(memo.getColor().substring(2, 4), 16);
		final int b = Integer.valueOf(memo.getColor().substring(4, 6), 16);
		try {
			String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
			if (!memo.getFuente().isEmpty()) {
				fuente = this.getFuente(memo.getFuente(), memo.getTipoFuente());
			}
			if (fuente == null) {
				final File font = new File(memo.getFuente());
				if (!font.exists()) {
					String nombreFuente = "";
					try {
						nombreFuente = this.getFontPath(memo.getFuente());
						if (nombreFuente == null) {
							nombreFuente = "";
						}
					} catch (NullPointerException e) {
						nombreFuente = "";
					}
					if (nombreFuente.isEmpty()) {
						fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
					} else {
						fuente = nombreFuente;
					}
				} else {
					fuente = memo.getFuente();
				}
			}
			memo.setY(memo.getY() + memo.getSize());
			final int incRenglon = memo.getSize();
			if (this.guia) {
				canvas.saveState();
				canvas.moveTo(memo.getX(), memo.getY());
				canvas.lineTo(memo.getX() + memo.getWidth(), memo.getY());
				canvas.lineTo(memo.getX() + memo.getWidth(), memo.getY() - incRenglon * memo.getRenglon());
				canvas.lineTo(memo.getX(), memo.getY() - incRenglon * memo.getRenglon());
				canvas.lineTo(memo.getX(), memo.getY());
				canvas.stroke();
				canvas.restoreState();
			}
			final BaseFont bf = BaseFont.createFont(fuente, this.encoding, false);
			canvas.setRGBColorFill(r, g, b);
			canvas.setFontAndSize(bf, (float) memo.getSize());
			String linea = "";
			int inc2 = 0;
			int renglones = 0;
			int contCaracteres = 0;
			// Once the limit is reached, continue skips the remaining characters while the loop
			// still runs to the end of campo.
			for (int i = 0; i < memo.getCampo().length(); ++i) {
				// -1 means no line limit
				if (renglones >= totalRenglones && totalRenglones != -1) {
					continue;
				}
				final char cr = memo.getCampo().charAt(i);
				++contCaracteres;
				final String valor = String.valueOf(cr);
				final float tam = bf.getWidthPoint(linea + valor, (float) memo.getSize());
				// The character that overflows is not added; the current line is flushed and that
				// character starts the next line. Words can therefore split anywhere, and a single
				// character wider than the box is printed alone on its line.
				if (tam > memo.getWidth()) {
					final float tam2 = bf.getWidthPoint(linea, (float) memo.getSize());
					int centrox = x;
					if (memo.getAlineacion().equals("C")) {
						// Centring uses the flushed line's width: with width 100 and a 60-point
						// line, the line starts at x+20.
						centrox = (int) (centrox + (memo.getWidth() - tam2) / 2.0f);
					}
					if (memo.getAlineacion().equals("R")) {
						centrox = (int) (centrox + memo.getWidth() - tam2);
					}
					canvas.showTextAligned(alinea, linea, centrox, y + inc2, 0.0f);
					// Lines step down by the font size, which matches the height of the guide box.
					inc2 -= incRenglon;
					linea = valor;
					++renglones;
					contCaracteres = 0;
				} else {
					linea = linea + valor + "";
				}
			}
			// The leftover partial line is printed only while under the limit. If wrapping filled
			// exactly renglon lines, the remaining text is dropped.
			if (renglones < totalRenglones || totalRenglones == -1) {
				final float tam2 = bf.getWidthPoint(linea, (float) memo.getSize());
				int centrox = x;
				if (memo.getAlineacion().equals("C")) {
					centrox = (int) (centrox + (memo.getWidth() - tam2) / 2.0f);
				}
				if (memo.getAlineacion().equals("R")) {
					centrox = (int) (centrox + memo.getWidth() - tam2);
				}
				canvas.showTextAligned(alinea, linea, centrox, y + inc2, 0.0f);
			}
		} catch (DocumentException ex) {
			this.log.error(ex);
		} catch (IOException ex2) {
			this.log.error(ex2);
		}
		canvas.endText();
		canvas.restoreState();
	}

	/**
	 * Prints the original string inside the memo when it fits in renglon lines. Otherwise it opens
	 * a new page with an invoice header and prints the cadenaOriginal field there, without a line
	 * limit.
	 */
	private void imprimeCadenaOriginal(final Memo memo, final PdfContentByte canvas, final Document documento,
			final ArchivoXml factura) {
		int x = memo.getX();
		final int y = memo.getY();
		final int inc = 0;
		int alinea = 0;
		final int totalRenglones = memo.getRenglon();
		// 1 and 2 are the iText alignment codes for center and right, passed straight to
		// showTextAligned, and 0 is left; x moves to the memo's centre or right edge to match.
		if (memo.getAlineacion().equals("C")) {
			alinea = 1;
			x = x + memo.getWidth() / 2;
		}
		if (memo.getAlineacion().equals("R")) {
			alinea = 2;
			x = x + memo.getWidth();
		}
		final int r = Integer.valueOf(memo.getColor().substring(0, 2), 16);
		final int g = Integer.valueOf(memo.getColor().substring(2, 4), 16);
		final int b = Integer.valueOf(memo.getColor().substring(4, 6), 16);
		try {
			String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
			if (!memo.getFuente().isEmpty()) {
				fuente = this.getFuente(memo.getFuente(), memo.getTipoFuente());
			}
			if (fuente == null) {
				final File font = new File(memo.getFuente());
				if (!font.exists()) {
					String nombreFuente = "";
					try {
						nombreFuente = this.getFontPath(memo.getFuente());
						if (nombreFuente == null) {
							nombreFuente = "";
						}
					} catch (NullPointerException e) {
						nombreFuente = "";
					}
					if (nombreFuente.isEmpty()) {
						fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
					} else {
						fuente = nombreFuente;
					}
				} else {
					fuente = memo.getFuente();
				}
			}
			BaseFont bf = BaseFont.createFont(fuente, this.encoding, false);
			canvas.setRGBColorFill(r, g, b);
			canvas.setFontAndSize(bf, (float) memo.getSize());
			String linea = "";
			int inc2 = 0;
			int renglones = 0;
			int contRenglones = 0;
			// Count the lines the text needs to decide whether it fits in the memo
			for (int i = 0; i < memo.getCampo().length(); ++i) {
				final char cr = memo.getCampo().charAt(i);
				final String valor = String.valueOf(cr);
				final float tam = bf.getWidthPoint(linea + valor, (float) memo.getSize());
				if (tam > memo.getWidth()) {
					++contRenglones;
					++renglones;
					linea = valor;
				} else {
					linea = linea + valor + "";
				}
			}
			// A non-empty remainder counts as one more line. For example, three wraps plus a tail
			// give 4, which must not exceed renglon.
			if (linea.length() > 0) {
				++contRenglones;
			}
			linea = "";
			// With renglon at -1 this test never passes, because the count is at least 0, so the
			// separate page is always used.
			if (contRenglones <= totalRenglones) {
				canvas.saveState();
				canvas.beginText();
				// The caption sits one font size above the memo Y, and the first text line is at Y
				// itself.
				canvas.showTextAligned(alinea, "Cadena Original: ", x, y + memo.getSize(), 0.0f);
				renglones = 0;
				for (int i = 0; i < memo.getCampo().length(); ++i) {
					if (renglones >= totalRenglones && totalRenglones != -1) {
						continue;
					}
					final char cr = memo.getCampo().charAt(i);
					final String valor = String.valueOf(cr);
					final float tam = bf.getWidthPoint(linea + valor, (float) memo.getSize());
					if (tam > memo.getWidth()) {
						canvas.showTextAligned(alinea, linea, x, y + inc2, 0.0f);
						// The line step here is a fixed 8 points whatever the memo size, so sizes
						// above 8 may overlap.
						inc2 -= 8;
						linea = valor;
						++renglones;
					} else {
						linea = linea + valor + "";
					}
				}
				canvas.showTextAligned(alinea, linea, x, y + inc2, 0.0f);
				canvas.endText();
				canvas.restoreState();
			} else {
				// Too long for the memo: print it on a page of its own
				documento.newPage();
				drawRectangle(canvas, 10, 730, 590.0f, 20.0f, BaseColor.BLACK, 0);
				canvas.saveState();
				canvas.beginText();
				final BaseFont bf2 = BaseFont.createFont("/com/elrorex/pdf/resources/fonts/tahoma.ttf", this.encoding,
						false);
				canvas.setRGBColorFill(255, 255, 255);
				canvas.setFontAndSize(bf2, 12.0f);
				// Alignment 1 centres the white title at x 306 inside the band drawn just above.
				canvas.showTextAligned(1, "Cadena Original", 306.0f, 735.0f, 0.0f);
				final String emisor = factura.valorAtributo("Emisor|rfc", "");
				final String receptor = factura.valorAtributo("Receptor|rfc", "");
				final String serie = factura.valorAtributo("Comprobante|serie", "");
				final String folio = factura.valorAtributo("Comprobante|folio", "");
				final String fecha = factura.valorAtributo("Comprobante|fecha", "");
				canvas.setRGBColorFill(0, 0, 0);
				canvas.setFontAndSize(bf2, 8.0f);
				canvas.showTextAligned(0, "RFC Emisor: " + emisor, 13.0f, 718.0f, 0.0f);
				canvas.showTextAligned(0, "Serie y Folio: " + serie + "-" + folio, 13.0f, 707.0f, 0.0f);
				// Replacing "T" turns the date-time separator into a space for display.
				canvas.showTextAligned(0, "Fecha de Emisi\u00f3n del CFD: " + fecha.replace("T", " "), 13.0f, 696.0f,
						0.0f);
				canvas.showTextAligned(0, "RFC Receptor: " + receptor, 13.0f, 685.0f, 0.0f);
				canvas.showTextAligned(0,
						"Esta hoja muestra la cadena original que pertenece a la factura con la informaci\u00f3n correspondiente a la parte superior.",
						13.0f, 755.0f, 0.0f);
				// The memo font is loaded again for the body, because the header switched the
				// canvas to bf2 at a fixed size.
				bf = BaseFont.createFont(fuente, this.encoding, false);
				canvas.setRGBColorFill(r, g, b);
				canvas.setFontAndSize(bf, (float) memo.getSize());
				// The body starts at baseline 675, below the four header lines at 718 to 685, and
				// steps down 8 points per line. No page break is added, so a long enough string
				// runs past the page bottom.
				int inc3 = 675;
				renglones = 0;
				// This reads the cadenaOriginal field, not memo.getCampo(). The fit test above
				// measured campo, so the two are expected to hold the same text.
				for (int j = 0; j < this.cadenaOriginal.length(); ++j) {
					final char cr2 = this.cadenaOriginal.charAt(j);
					final String valor2 = String.valueOf(cr2);
					final float tam2 = bf.getWidthPoint(linea + valor2, (float) memo.getSize());
					if (tam2 > memo.getWidth()) {
						canvas.showTextAligned(alinea, linea, x, inc3 + inc2, 0.0f);
						inc2 -= 8;
						linea = valor2;
						++renglones;
					} else {
						linea = linea + valor2 + "";
					}
				}
				canvas.showTextAligned(alinea, linea, x, inc3 + inc2, 0.0f);
				canvas.endText();
				canvas.restoreState();
			}
		} catch (DocumentException ex) {
			this.log.error(ex);
		} catch (IOException ex2) {
			this.log.error(ex2);
		}
	}

	/**
	 * Prints each string in descripcion as its own line, with no wrapping, 8 points below the
	 * previous one. Each line is aligned within the memo width by its own measured width. The memo
	 * Y is not changed, and an empty list prints nothing.
	 */
	private void imprimeConcepto(final Memo memo, final PdfContentByte canvas, final List<String> descripcion) {
		canvas.saveState();
		canvas.beginText();
		final int x = memo.getX();
		final int y = memo.getY();
		int inc = 0;
		final int alinea = 0;
		final int r = Integer.valueOf(memo.getColor().substring(0, 2), 16);
		final int g = Integer.valueOf(memo.getColor().substring(2, 4), 16);
		final int b = Integer.valueOf(memo.getColor().substring(4, 6), 16);
		try {
			String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
			if (!memo.getFuente().isEmpty()) {
				fuente = this.getFuente(memo.getFuente(), memo.getTipoFuente());
			}
			if (fuente == null) {
				final File font = new File(memo.getFuente());
				if (!font.exists()) {
					String nombreFuente = "";
					try {
						nombreFuente = this.getFontPath(memo.getFuente());
						if (nombreFuente == null) {
							nombreFuente = "";
						}
					} catch (NullPointerException e) {
						nombreFuente = "";
					}
					if (nombreFuente.isEmpty()) {
						fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
					} else {
						fuente = nombreFuente;
					}
				} else {
					fuente = memo.getFuente();
				}
			}
			final BaseFont bf = BaseFont.createFont(fuente, this.encoding, false);
			canvas.setRGBColorFill(r, g, b);
			canvas.setFontAndSize(bf, (float) memo.getSize());
			for (int i = 0; i < descripcion.size(); ++i) {
				int centrox = x;
				final float tam = bf.getWidthPoint(descripcion.get(i), (float) memo.getSize());
				if (memo.getAlineacion().equals("C")) {
					// A line wider than the box gets a negative offset and starts left of memo X
					// when centred or right-aligned.
					centrox = (int) (centrox + (memo.getWidth() - tam) / 2.0f);
				}
				if (memo.getAlineacion().equals("R")) {
					centrox = (int) (centrox + memo.getWidth() - tam);
				}
				canvas.showTextAligned(alinea, descripcion.get(i), centrox, y + inc, 0.0f);
				inc -= 8;
			}
		} catch (DocumentException ex) {
			this.log.error(ex);
		} catch (IOException ex2) {
			this.log.error(ex2);
		}
		canvas.endText();
		canvas.restoreState();
	}


}
