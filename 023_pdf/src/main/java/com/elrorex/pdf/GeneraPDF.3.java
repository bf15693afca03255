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

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class GeneraPDF {

	protected Logger log = LogManager.getLogger(getClass().getName());
	private String cadenaOriginal;
	private boolean guia = false;
	private String encoding = "Cp1252";

	private void imprimeDesglose(Memo memoImporte, Memo memoValor, com.itextpdf.text.pdf.PdfContentByte canvas, DesgloseDefaultBean desglose, String rfcReceptor, boolean ventaDia) {
		canvas.saveState();
		canvas.beginText();
		System.out.println(memoImporte.getCampo());
		System.out.println(memoValor.getCampo());
		int x = memoImporte.getX();
		// Text starts one line below the memo's Y, so the first row's baseline sits inside the box
		// rather than on its top edge.
		int y = memoImporte.getY() - memoImporte.getSize();
		int inc = memoImporte.getSize();
		int alinea = PdfContentByte.ALIGN_LEFT;
		// The colour is read as six hex digits RRGGBB, so "FF8000" gives r=255, g=128, b=0. A
		// shorter string throws before anything is drawn.
		int r = Integer.valueOf(memoImporte.getColor().substring(0, 2), 16);
		int g = Integer.valueOf(memoImporte.getColor().substring(2, 4), 16);
		int b = Integer.valueOf(memoImporte.getColor().substring(4, 6), 16);
		String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
		// Font lookup order: a non-empty font name goes through getFuente. If that returns null,
		// the name is tried as an existing file path, then through getFontPath, and finally falls
		// back to the bundled tahoma.ttf.
		if (!memoImporte.getFuente().isEmpty()) {
			fuente = getFuente(memoImporte.getFuente(), memoImporte.getTipoFuente());
		}
		if (fuente == null) {
			File font = new File(memoImporte.getFuente());
			if (!font.exists()) {
				String nombreFuente = "";
				try {
					nombreFuente = getFontPath(memoImporte.getFuente());
					if (nombreFuente == null) {
						nombreFuente = "";
					}
				} catch (NullPointerException e) {
					nombreFuente = "";
				}
				if (nombreFuente.equals("")) {
					fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
				} else {
					fuente = nombreFuente;
				}
			} else {
				fuente = memoImporte.getFuente();
			}
		}
		// This changes the caller's Memo. Its Y moves up by one font size, and the guide box below
		// is drawn from that new top. Printing the same Memo again shifts it once more.
		memoImporte.setY(memoImporte.getY() + memoImporte.getSize());
		int incRenglon = memoImporte.getSize();
		try {
			// When guia is on, the area is outlined with a box of getRenglon() lines at getSize()
			// height each, so the layout can be checked visually.
			if (guia == true) {
				canvas.saveState();
				canvas.moveTo(memoImporte.getX(), memoImporte.getY());
				canvas.lineTo(memoImporte.getX() + memoImporte.getWidth(), memoImporte.getY());
				canvas.lineTo(memoImporte.getX() + memoImporte.getWidth(), memoImporte.getY() - (incRenglon * memoImporte.getRenglon()));
				canvas.lineTo(memoImporte.getX(), memoImporte.getY() - (incRenglon * memoImporte.getRenglon()));
				canvas.lineTo(memoImporte.getX(), memoImporte.getY());
				canvas.stroke();
				canvas.restoreState();
			}
			// The font is not embedded in the PDF, only referenced with the Cp1252 encoding.
			BaseFont bf = BaseFont.createFont(fuente, encoding, BaseFont.NOT_EMBEDDED);
			canvas.setRGBColorFill(r, g, b);
			canvas.setFontAndSize(bf, memoImporte.getSize());
			int centroX = memoImporte.getX();
			int centroXCantidad = 0;
			canvas.showTextAligned(alinea, desglose.getImporte().getElemento(), centroX, y, 0);
			// Values are right-aligned in a column that starts at memoValor's X and is
			// memoImporte's width wide. The text is measured at memoValor's size.
			centroXCantidad = memoValor.getX() + getAlineaDerecha(desglose.getImporte().getValor(), bf, memoValor.getSize(), memoImporte.getWidth());
			canvas.showTextAligned(alinea, desglose.getImporte().getValor(), centroXCantidad, y, 0);
			y = y - inc;
			if (desglose.getDescuento() != null) {
				canvas.showTextAligned(alinea, desglose.getDescuento().getElemento(), centroX, y, 0);
				centroXCantidad = memoValor.getX() + getAlineaDerecha(desglose.getDescuento().getValor(), bf, memoValor.getSize(), memoImporte.getWidth());
				canvas.showTextAligned(alinea, desglose.getDescuento().getValor(), centroXCantidad, y, 0);
				y = y - inc;
			}
			canvas.showTextAligned(alinea, desglose.getSubtotal().getElemento(), centroX, y, 0);
			centroXCantidad = memoValor.getX() + getAlineaDerecha(desglose.getSubtotal().getValor(), bf, memoValor.getSize(), memoImporte.getWidth());
			canvas.showTextAligned(alinea, desglose.getSubtotal().getValor(), centroXCantidad, y, 0);
			y = y - inc;
			ElementoDesglose objeto = new ElementoDesglose();
			objeto.setElemento("IVA Exento");
			objeto.setValor("---");
			// This adds an "IVA Exento" row to the caller's federal transfer list on every call.
			// It is always the last federal row printed, and it stays in the bean afterwards.
			desglose.getTrasladoFederal().add(objeto);
			// For this receptor RFC, or when ventaDia is set, only importe, descuento and subtotal
			// are printed. Every tax section is skipped.
			if (rfcReceptor.equals("XAXX010101000") || ventaDia == true) {
				// no imprime impuestos cuando la factura es a publico en general o venta del dia
			} else {
				// The IEPS subtotal row is printed only when at least one IEPS row exists.
				if (desglose.getIeps().size() > 0) {
					for (int i = 0; i < desglose.getIeps().size(); i++) {
						canvas.showTextAligned(alinea, ((ElementoDesglose) desglose.getIeps().get(i)).getElemento(), centroX, y, 0);
						centroXCantidad = memoValor.getX() + getAlineaDerecha(((ElementoDesglose) desglose.getIeps().get(i)).getValor(), bf, memoValor.getSize(), memoImporte.getWidth());
						canvas.showTextAligned(alinea, ((ElementoDesglose) desglose.getIeps().get(i)).getValor(), centroXCantidad, y, 0);
						y = y - inc;
					}
					canvas.showTextAligned(alinea, desglose.getSubtotalIeps().getElemento(), centroX, y, 0);
					centroXCantidad = memoValor.getX() + getAlineaDerecha(desglose.getSubtotalIeps().getValor(), bf, memoValor.getSize(), memoImporte.getWidth());
					canvas.showTextAligned(alinea, desglose.getSubtotalIeps().getValor(), centroXCantidad, y, 0);
					y = y - inc;
				}
				if (desglose.getTrasladoFederal().size() > 0) {
					for (int i = 0; i < desglose.getTrasladoFederal().size(); i++) {
						canvas.showTextAligned(alinea, ((ElementoDesglose) desglose.getTrasladoFederal().get(i)).getElemento(), centroX, y, 0);
						centroXCantidad = memoValor.getX() + getAlineaDerecha(((ElementoDesglose) desglose.getTrasladoFederal().get(i)).getValor(), bf, memoValor.getSize(), memoImporte.getWidth());
						canvas.showTextAligned(alinea, ((ElementoDesglose) desglose.getTrasladoFederal().get(i)).getValor(), centroXCantidad, y, 0);
						y = y - inc;
					}
				}
				if (desglose.getTrasladoLocal().size() > 0) {
					for (int i = 0; i < desglose.getTrasladoLocal().size(); i++) {
						canvas.showTextAligned(alinea, ((ElementoDesglose) desglose.getTrasladoLocal().get(i)).getElemento(), centroX, y, 0);
						centroXCantidad = memoValor.getX() + getAlineaDerecha(((ElementoDesglose) desglose.getTrasladoLocal().get(i)).getValor(), bf, memoValor.getSize(), memoImporte.getWidth());
						canvas.showTextAligned(alinea, ((ElementoDesglose) desglose.getTrasladoLocal().get(i)).getValor(), centroXCantidad, y, 0);
						y = y - inc;
					}
				}
				if (desglose.getRetencionFederal().size() > 0) {
					for (int i = 0; i < desglose.getRetencionFederal().size(); i++) {
						canvas.showTextAligned(alinea, ((ElementoDesglose) desglose.getRetencionFederal().get(i)).getElemento(), centroX, y, 0);
						centroXCantidad = memoValor.getX() + getAlineaDerecha(((ElementoDesglose) desglose.getRetencionFederal().get(i)).getValor(), bf, memoValor.getSize(), memoImporte.getWidth());
						canvas.showTextAligned(alinea, ((ElementoDesglose) desglose.getRetencionFederal().get(i)).getValor(), centroXCantidad, y, 0);
						y = y - inc;
					}
				}
				if (desglose.getRetencionLocal().size() > 0) {
					for (int i = 0; i < desglose.getRetencionLocal().size(); i++) {
						canvas.showTextAligned(alinea, ((ElementoDesglose) desglose.getRetencionLocal().get(i)).getElemento(), centroX, y, 0);
						centroXCantidad = memoValor.getX() + getAlineaDerecha(((ElementoDesglose) desglose.getRetencionLocal().get(i)).getValor(), bf, memoValor.getSize(), memoImporte.getWidth());
						canvas.showTextAligned(alinea, ((ElementoDesglose) desglose.getRetencionLocal().get(i)).getValor(), centroXCantidad, y, 0);
						y = y - inc;
					}
				}
			}
		} catch (DocumentException ex) {
			log.error(ex);
		} catch (IOException ex) {
			log.error(ex);
		}
		canvas.endText();
		canvas.restoreState();
	}

	/**
	 * Returns the X offset that makes texto end exactly at width. For example, width 100 and text
	 * measuring 30 points give 70. Text wider than width gives a negative offset.
	 */
	private int getAlineaDerecha(String texto, BaseFont bf, int size, int width) {
		int centrox = 0;
		float tam2 = bf.getWidthPoint(texto, size);
		centrox = (int) (width - tam2);
		return centrox;
	}

	private void imprimeMemo(Memo memo, com.itextpdf.text.pdf.PdfContentByte canvas) {
		canvas.saveState();
		canvas.beginText();
		int x = memo.getX();
		int y = memo.getY();
		int inc = 0;
		int alinea = PdfContentByte.ALIGN_LEFT;
		int totalRenglones = memo.getRenglon();
		int r = Integer.valueOf(memo.getColor().substring(0, 2), 16);
		int g = Integer.valueOf(memo.getColor().substring(2, 4), 16);
		int b = Integer.valueOf(memo.getColor().substring(4, 6), 16);
		try {
			String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
			if (!memo.getFuente().isEmpty()) {
				fuente = getFuente(memo.getFuente(), memo.getTipoFuente());
			}
			if (fuente == null) {
				File font = new File(memo.getFuente());
				if (!font.exists()) {
					String nombreFuente = "";
					try {
						nombreFuente = getFontPath(memo.getFuente());
						if (nombreFuente == null) {
							nombreFuente = "";
						}
					} catch (NullPointerException e) {
						nombreFuente = "";
					}
					if (nombreFuente.equals("")) {
						fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
					} else {
						fuente = nombreFuente;
					}
				} else {
					fuente = memo.getFuente();
				}
			}
			memo.setY(memo.getY() + memo.getSize());
			int incRenglon = memo.getSize();
			if (guia == true) {
				canvas.saveState();
				canvas.moveTo(memo.getX(), memo.getY());
				canvas.lineTo(memo.getX() + memo.getWidth(), memo.getY());
				canvas.lineTo(memo.getX() + memo.getWidth(), memo.getY() - (incRenglon * memo.getRenglon()));
				canvas.lineTo(memo.getX(), memo.getY() - (incRenglon * memo.getRenglon()));
				canvas.lineTo(memo.getX(), memo.getY());
				canvas.stroke();
				canvas.restoreState();
			}
			BaseFont bf = BaseFont.createFont(fuente, encoding, BaseFont.NOT_EMBEDDED);
			canvas.setRGBColorFill(r, g, b);
			canvas.setFontAndSize(bf, memo.getSize());
			String linea = "";
			int inc2 = 0;
			int renglones = 0;
			int contCaracteres = 0;
			int fonrtSize = memo.getSize();
			for (int i = 0; i < memo.getCampo().length(); i++) {
				// A totalRenglones of -1 means no line limit. Otherwise characters past the last
				// allowed line are skipped.
				if (renglones < totalRenglones || totalRenglones == -1) {
					char cr = memo.getCampo().charAt(i);
					contCaracteres++;
					String valor = String.valueOf(cr);
					float tam = bf.getWidthPoint(linea + valor, fonrtSize);
					if (tam > memo.getWidth()) {
						float reng = memo.getRenglon();
						if (renglones == 0) {
							// This check runs only while the first line is still being filled. It
							// estimates the lines needed as total length divided by the characters
							// that fit on one line. For example, 250 characters overflowing at
							// i=50 need 5 lines.
							reng = (float) memo.getCampo().length() / i;
						}
						// si el texto no cabe en los renglones disponibles se reduce la fuente
						if (reng > memo.getRenglon()) {
							// The text is estimated to need more lines than the box holds. The
							// font shrinks by one point, and the character is kept on the current
							// line instead of starting a new one. The next overflow repeats the
							// estimate with a larger i.
							fonrtSize--;
							canvas.setFontAndSize(bf, fonrtSize);
							linea = linea + valor + "";
						} else {
							float tam2 = bf.getWidthPoint(linea, fonrtSize);
							int centrox = memo.getX();
							if (memo.getAlineacion().equals("C")) {
								// Centering uses the width measured at the current, possibly
								// reduced, font size. The result is truncated to whole points.
								centrox = (int) (centrox + (memo.getWidth() - tam2) / 2);
							}
							if (memo.getAlineacion().equals("R")) {
								centrox = (int) (centrox + memo.getWidth() - tam2);
							}
							// y is the Memo's Y as read before the shift above. Each new line goes
							// down by the original font size, even after the font has been
							// reduced.
							canvas.showTextAligned(alinea, linea, centrox, y + inc2, 0);
							inc2 = inc2 - incRenglon;
							linea = valor;
							renglones++;
							contCaracteres = 0;
						}
					} else {
						linea = linea + valor + "";
					}
				}
			}
			// The remaining text is drawn only while fewer than totalRenglones lines are used. It
			// is measured at the Memo's original size.
			if (renglones < totalRenglones) {
				float tam2 = bf.getWidthPoint(linea, memo.getSize());
				int centrox = memo.getX();
				if (memo.getAlineacion().equals("C")) {
					centrox = (int) (centrox + (memo.getWidth() - tam2) / 2);
				}
				if (memo.getAlineacion().equals("R")) {
					centrox = (int) (centrox + memo.getWidth() - tam2);
				}
				canvas.showTextAligned(alinea, linea, centrox, y + inc2, 0);
			}
		} catch (DocumentException ex) {
			log.error(ex);
		} catch (IOException ex) {
			log.error(ex);
		}
		canvas.endText();
		canvas.restoreState();
	}

	private void imprimeCadenaOriginal(Memo memo, com.itextpdf.text.pdf.PdfContentByte canvas, Document documento, ArchivoXml factura) {
		int x = memo.getX();
		int y = memo.getY();
		int inc = 0;
		int alinea = PdfContentByte.ALIGN_LEFT;
		int totalRenglones = memo.getRenglon();
		if (memo.getAlineacion().equals("C")) {
			alinea = PdfContentByte.ALIGN_CENTER;
		}
		if (memo.getAlineacion().equals("R")) {
			alinea = PdfContentByte.ALIGN_RIGHT;
		}
		int r = Integer.valueOf(memo.getColor().substring(0, 2), 16);
		int g = Integer.valueOf(memo.getColor().substring(2, 4), 16);
		int b = Integer.valueOf(memo.getColor().substring(4, 6), 16);
		try {
			String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
			if (!memo.getFuente().isEmpty()) {
				fuente = getFuente(memo.getFuente(), memo.getTipoFuente());
			}
			if (fuente == null) {
				File font = new File(memo.getFuente());
				if (!font.exists()) {
					String nombreFuente = "";
					try {
						nombreFuente = getFontPath(memo.getFuente());
						if (nombreFuente == null) {
							nombreFuente = "";
						}
					} catch (NullPointerException e) {
						nombreFuente = "";
					}
					if (nombreFuente.equals("")) {
						fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
					} else {
						fuente = nombreFuente;
					}
				} else {
					fuente = memo.getFuente();
				}
			}
			BaseFont bf = BaseFont.createFont(fuente, encoding, BaseFont.NOT_EMBEDDED);
			canvas.setRGBColorFill(r, g, b);
			canvas.setFontAndSize(bf, memo.getSize());
			String linea = "";
			int inc2 = 0;
			int renglones = 0;
			int contRenglones = 0;
			// cuenta los renglones que ocupa la cadena original
			for (int i = 0; i < memo.getCampo().length(); i++) {
				char cr = memo.getCampo().charAt(i);
				String valor = String.valueOf(cr);
				float tam = bf.getWidthPoint(linea + valor, memo.getSize());
				if (tam > memo.getWidth()) {
					contRenglones++;
					renglones++;
					linea = "";
				} else {
					linea = linea + valor + "";
				}
			}
			// A partly filled last line counts as a line too.
			if (linea.length() > 0) {
				contRenglones++;
			}
			linea = "";
			// The string fits in the Memo's area, so it is drawn there under a "Cadena Original: "
			// label placed one font size above Y.
			if (contRenglones <= totalRenglones) {
				canvas.saveState();
				canvas.beginText();
				canvas.showTextAligned(alinea, "Cadena Original: ", x, y + memo.getSize(), 0);
				renglones = 0;
				for (int i = 0; i < memo.getCampo().length(); i++) {
					if (renglones < totalRenglones || totalRenglones == -1) {
						char cr = memo.getCampo().charAt(i);
						String valor = String.valueOf(cr);
						float tam = bf.getWidthPoint(linea + valor, memo.getSize());
						if (tam > memo.getWidth()) {
							canvas.showTextAligned(alinea, linea, x, y + inc2, 0);
							// Lines step down a fixed 8 points, whatever the font size is.
							inc2 = inc2 - 8;
							linea = valor;
							renglones++;
						} else {
							linea = linea + valor + "";
						}
					}
				}
				canvas.showTextAligned(alinea, linea, x, y + inc2, 0);
				canvas.endText();
				canvas.restoreState();
			} else {
				// no cabe en el espacio asignado: se imprime en una hoja aparte
				documento.newPage();
				// This black bar is the header background. The title is drawn over it in white and
				// centered on x=306.
				drawRectangle(canvas, 10, 730, 590, 20, BaseColor.BLACK, 0);
				canvas.saveState();
				canvas.beginText();
				BaseFont bf2 = BaseFont.createFont("/com/elrorex/pdf/resources/fonts/tahoma.ttf", encoding, BaseFont.NOT_EMBEDDED);
				canvas.setRGBColorFill(255, 255, 255);
				canvas.setFontAndSize(bf2, 12);
				canvas.showTextAligned(PdfContentByte.ALIGN_CENTER, "Cadena Original", 306, 730 + 5, 0);
				// A missing attribute prints as an empty string. Serie and folio are still joined
				// with "-".
				String emisor = factura.valorAtributo("Emisor|rfc", "");
				String receptor = factura.valorAtributo("Receptor|rfc", "");

				String serie = factura.valorAtributo("Comprobante|serie", "");
				String folio = factura.valorAtributo("Comprobante|folio", "");
				String fecha = factura.valorAtributo("Comprobante|fecha", "");
				canvas.setRGBColorFill(0, 0, 0);
				canvas.setFontAndSize(bf2, 8);
				canvas.showTextAligned(PdfContentByte.ALIGN_LEFT, "RFC Emisor: " + emisor, 13, 718, 0);
				canvas.showTextAligned(PdfContentByte.ALIGN_LEFT, "Serie y Folio: " + serie + "-" + folio, 13, 707, 0);
				// The "T" separating date and time in the fecha attribute is shown as a space.
				canvas.showTextAligned(PdfContentByte.ALIGN_LEFT, "Fecha de Emisión del CFD: " + fecha.replace("T", " "), 13, 696, 0);
				canvas.showTextAligned(PdfContentByte.ALIGN_LEFT, "RFC Receptor: " + receptor, 13, 685, 0);
				canvas.showTextAligned(PdfContentByte.ALIGN_LEFT, "Esta hoja muestra la cadena original que pertenece a la factura con la información correspondiente a la parte superior.", 13, 737 + 18, 0);
				// The Memo's own font and colour are restored after the header, which used tahoma
				// at 12 and 8 points.
				bf = BaseFont.createFont(fuente, encoding, BaseFont.NOT_EMBEDDED);
				canvas.setRGBColorFill(r, g, b);
				canvas.setFontAndSize(bf, memo.getSize());
				// The text starts at a fixed 675 points, below the header lines.
				y = 700 - 25;
				renglones = 0;
				// This page prints the cadenaOriginal field, not memo.getCampo(). The field has no
				// line limit here.
				for (int i = 0; i < cadenaOriginal.length(); i++) {
					char cr = cadenaOriginal.charAt(i);
					String valor = String.valueOf(cr);
					float tam = bf.getWidthPoint(linea + valor, memo.getSize());
					if (tam > memo.getWidth()) {
						canvas.showTextAligned(alinea, linea, x, y + inc2, 0);
						inc2 = inc2 - 8;
						linea = valor;
						renglones++;
					} else {
						linea = linea + valor + "";
					}
				}
				canvas.showTextAligned(alinea, linea, x, y + inc2, 0);
				canvas.endText();
				canvas.restoreState();
			}
		} catch (DocumentException ex) {
			log.error(ex);
		} catch (IOException ex) {
			log.error(ex);
		}
	}

}
