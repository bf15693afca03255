/*
 * Draws text boxes onto an iText PdfContentByte: single fields scaled to fit, word-wrapped memos,
 * character-wrapped strings and a two-column breakdown list. Each drawing method opens its own
 * saved state and text object and parses a six-hex-digit color. Each resolves its font through the
 * same fallback chain: getFuente, then a file on disk, then getFontPath, then the bundled Tahoma
 * resource. When guia is true, each method strokes an outline of its box. Positions follow the PDF
 * convention of y growing upward, so successive lines step down by the font size. The memo-based
 * methods shift the memo's Y by its size as a side effect, so drawing the same Memo twice moves
 * it.
 */
package com.elrorex.pdf;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.elrorex.pdf.beans.ElementoDesglose;
import com.elrorex.pdf.beans.Field;
import com.elrorex.pdf.beans.Memo;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Shared state read by the drawing methods: guia switches the outline rectangles on, encoding is
 * passed to BaseFont.createFont with embedding off, and listaDesglose supplies the rows drawn by
 * imprimeDesglosePersonalizado.
 */
public class GeneraPDF {
	protected Logger log = LogManager.getLogger(getClass().getName());

	/**
	 * @uml.property  name="listaDesglose"
	 */
	private List<ElementoDesglose> listaDesglose;
	/**
	 * @uml.property  name="guia"
	 */
	private boolean guia = false;

	/**
	 * @uml.property  name="encoding"
	 */
	private String encoding = "Cp1252";

	/**
	 * Draws one Field as a single line. It builds the text from label and value, shrinks the font
	 * when the text is wider than the field, then cuts the text at the field width and aligns it
	 * by "C", "R" or left. The saveState/beginText pair here is matched by endText/restoreState
	 * after the catch blocks, so a font failure still leaves the canvas stack balanced.
	 */
	private void imprimeField(final Field field, final PdfContentByte canvas) {
		canvas.saveState();
		canvas.beginText();
		// The color must hold at least six hex digits, RRGGBB; for example "FF8000" gives r=255,
		// g=128, b=0. A shorter or non-hex value throws before the try block and is not caught
		// here.
		int r = Integer.valueOf(field.getColor().substring(0, 2), 16);
		int g = Integer.valueOf(field.getColor().substring(2, 4), 16);
		int b = Integer.valueOf(field.getColor().substring(4, 6), 16);

		BaseFont bf;
		try {
			// Bundled default font; it stays in place whenever the field names no font, so the
			// null branch below is reached only when getFuente returns null for a named font.
			String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
			if (!field.getFuente().isEmpty()) {
				fuente = getFuente(field.getFuente(), field.getTipoFuente());
			}
			// Fallback order for an unresolved name: a file at that path, then getFontPath, and if
			// that yields null, an empty string or throws NullPointerException, the bundled Tahoma
			// again.
			if (fuente == null) {
				/*
				 * Busca el archivo de la fuente en storage
				 */

				File font = new File(field.getFuente());
				if (!font.exists()) {
					/*
					 * Busca la fuente en el repositorio
					 */
					String nombreFuente = "";
					try {
						nombreFuente = getFontPath(field.getFuente());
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
					fuente = field.getFuente();
				}

			}

			// These exact labels, plus any label containing the certification-chain text, switch
			// to the bold Tahoma resource, overriding whatever font was resolved above.
			if (field.getLabel().equals("No. Certificado: ")
					|| field.getLabel().equals("No. Certificado SAT: ")
					|| field.getLabel().equals("Fecha de Timbrado: ")
					|| field.getLabel().equals("Registro Patronal: ")
					|| field.getLabel().equals("Sello Digital del CFDI: ")
					|| field.getLabel().equals("Sello del SAT: ")
					|| (field.getLabel().contains("Cadena Original del complemento de certificaci"))) {
				/* Negrillas para los siguiente campos */
				fuente = "/com/elrorex/pdf/resources/fonts/tahomabd.ttf";
			}

			// The third argument false leaves the font unembedded in the PDF; the encoding comes
			// from the shared field.
			bf = BaseFont.createFont(fuente, encoding, false);

			int alinea = 0; // LEFT
			String texto = "";
			// Label and value are joined with one space only when both are non-empty, so a lone
			// label or lone value carries no stray space.
			if (!field.getLabel().isEmpty() && !field.getCampo().isEmpty()) {
				texto = field.getLabel() + " " + field.getCampo();
			} else {
				texto = field.getLabel() + field.getCampo();
			}
			
	
			float tamReal = field.getWidth();  // tamaño de la linea
			float tamActual = bf.getWidthPoint(texto, field.getSize());  //tamaño del texto con el tamño actual de la fuente
			
	
			
			float fontSize = field.getSize();
			
			// Shrink factor example: field width 100 and text measuring 125 points at size 10
			// gives fontSize 10 × 100/125 = 8, so the whole text then measures about the field
			// width.
			if ( tamReal < tamActual ) {
				// Si el tamaño del texto es mayor que el de la linea donde imprimirá escalo el tamaño de la fuente
				fontSize = ( tamReal / tamActual ) * field.getSize();
				
			} 

			canvas.setRGBColorFill(r, g, b);
			canvas.setFontAndSize(bf, fontSize);
			
			String linea = "";
			int i = 0;
			float tam = 0;
			// Appends one character at a time until the measured width reaches or passes the field
			// width, or the text runs out; the character that crosses the width is kept. tam ends
			// as the width of the kept text and drives the alignment below.
			while (field.getWidth() > tam && i < texto.length()) {

				if (i < texto.length()) {
					char cr = texto.charAt(i);
					String valor = String.valueOf(cr);
					linea = linea + valor;
					tam = bf.getWidthPoint(linea, fontSize);
		
					i++;
				}

			}

			// Alignment offsets, e.g. x=50, width=200, text 120 wide: "C" gives 50+(200−120)/2=90,
			// "R" gives 50+200−120=130, and any other value leaves x=50. The int cast drops
			// fractions.
			int centrox = field.getX();

			if (field.getAlineacion().equals("C")) {
				// Centrado
				centrox = (int) (centrox + (field.getWidth() - tam) / 2);
			}

			if (field.getAlineacion().equals("R")) {
				// Alineado a la derecha
				centrox = (int) (centrox + field.getWidth() - tam);
			}

			canvas.showTextAligned(alinea, linea, centrox, field.getY(), 0);
			
		
			
			/* Dibuja el rectangulo donde imprimira el texto */
			if (guia) {
				// The guide box runs from the baseline y up one font size, the nominal height of
				// the text line.
				canvas.saveState();
				canvas.moveTo(field.getX(), field.getY());

				canvas.lineTo(field.getX() + field.getWidth(), field.getY());
				canvas.lineTo(field.getX() + field.getWidth(), field.getY()
						+ field.getSize());
				canvas.lineTo(field.getX(), field.getY() + field.getSize());
				canvas.lineTo(field.getX(), field.getY());

				canvas.stroke();
				canvas.restoreState();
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
	 * Word-wraps memo.getCampo() into at most memo.getRenglon() lines, splitting on spaces. A
	 * token exactly "|s|" forces a line break, printing whatever is pending even if it is empty.
	 * The first line sits at the memo's original Y and each next line is one font size lower.
	 */
	private void imprimeDireccion(final Memo memo, final PdfContentByte canvas) {
		canvas.saveState();
		canvas.beginText();
		memo.getX();
		// y is captured before setY below, so the text starts at the original Y while the guide
		// box starts one font size higher.
		int y = memo.getY();
		int inc = 0;
		int alinea = 0; // LEFT
		int totalRenglones = memo.getRenglon();

		int r = Integer.valueOf(memo.getColor().substring(0, 2), 16);
		int g = Integer.valueOf(memo.getColor().substring(2, 4), 16);
		int b = Integer.valueOf(memo.getColor().substring(4, 6), 16);

		BaseFont bf;
		try {
			String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";

			if (!memo.getFuente().isEmpty()) {
				fuente = getFuente(memo.getFuente(), memo.getTipoFuente());
			}
			if (fuente == null) {
				/*
				 * Busca el archivo de la fuente en storage
				 */

				File font = new File(memo.getFuente());
				if (!font.exists()) {
					/*
					 * Busca la fuente en el repositorio
					 */
					String nombreFuente = "";
					try {
						nombreFuente = getFontPath(memo.getFuente());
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

			bf = BaseFont.createFont(fuente, encoding, false);
			// Mutates the caller's Memo: its Y grows by the font size and stays that way after
			// this call.
			memo.setY(memo.getY() + memo.getSize());
			int incRenglon = memo.getSize();

			/* Dibuja el rectangulo donde imprimira el texto */
			if (guia) {
				// The guide box spans from the shifted Y down renglon lines of one font size each.
				canvas.saveState();
				canvas.moveTo(memo.getX(), memo.getY());

				canvas.lineTo(memo.getX() + memo.getWidth(), memo.getY());
				canvas.lineTo(memo.getX() + memo.getWidth(), memo.getY()
						- (incRenglon * memo.getRenglon()));
				canvas.lineTo(memo.getX(),
						memo.getY() - (incRenglon * memo.getRenglon()));
				canvas.lineTo(memo.getX(), memo.getY());

				canvas.stroke();
				canvas.restoreState();
			}

			if (!memo.getCampo().isEmpty()) {

				StringTokenizer token = new StringTokenizer(memo.getCampo()
						.trim(), " ");

				String linea = "";
				int inc2 = 0;
				int renglones = 0;

				// A text made only of spaces trims to empty and prints nothing, as
				// hasMoreTokens is checked before each nextToken.
				while (token.hasMoreTokens()) {

					String valor = token.nextToken();
					// Once totalRenglones lines are printed, the remaining tokens are still
					// consumed but dropped.
					if (renglones < totalRenglones) {
						if (!valor.equals("|s|")) {
							float tam = bf.getWidthPoint(linea + valor,
									memo.getSize());
							// When adding the next word would overflow the width, the pending line
							// is printed and the word, unsplit, starts the next line. Each word is
							// stored followed by a space, so that trailing space counts in the
							// measured width used for alignment.
							if (tam > memo.getWidth()) {
								float tam2 = bf.getWidthPoint(linea,
										memo.getSize());
								int centrox = memo.getX();

								if (memo.getAlineacion().equals("C")) {
									// Centrado
									centrox = (int) (centrox + (memo
											.getWidth() - tam2) / 2);
								}

								if (memo.getAlineacion().equals("R")) {
									// Alineado a la derecha
									centrox = (int) (centrox + memo.getWidth() - tam2);
								}

								canvas.setRGBColorFill(r, g, b);
								canvas.setFontAndSize(bf, memo.getSize());
								canvas.showTextAligned(alinea, linea, centrox,
										y + inc2, 0);
								// inc2 grows more negative with each printed line; e.g. y=700 and
								// size 10 put lines at 700, 690, 680.
								inc2 -= incRenglon;
								renglones++;
								linea = valor + " ";
							} else {
								linea = linea + valor + " ";
							}
						} else {
							/* imprime todo lo que se tenga en la linea */

							float tam = bf.getWidthPoint(linea, memo.getSize());
							int centrox = memo.getX();

							if (memo.getAlineacion().equals("C")) {
								// Centrado
								centrox = (int) (centrox + (memo.getWidth() - tam) / 2);
							}

							if (memo.getAlineacion().equals("R")) {
								// Alineado a la derecha
								centrox = (int) (centrox + memo.getWidth() - tam);
							}

							canvas.setRGBColorFill(r, g, b);
							canvas.setFontAndSize(bf, memo.getSize());
							canvas.showTextAligned(alinea, linea, centrox, y
									+ inc2, 0);
							inc2 -= incRenglon;
							renglones++;
							linea = "";

						}
					}

				}

				// Prints the leftover pending text only if a line remains; with totalRenglones 2
				// and two lines already printed, the tail is dropped.
				if (renglones < totalRenglones) {
					float tam = bf.getWidthPoint(linea, memo.getSize());
					int centrox = memo.getX();

					if (memo.getAlineacion().equals("C")) {
						// Centrado
						centrox = (int) (centrox + (memo.getWidth() - tam) / 2);
					}

					if (memo.getAlineacion().equals("R")) {
						// Alineado a la derecha
						centrox = (int) (centrox + memo.getWidth() - tam);
					}

					canvas.setRGBColorFill(r, g, b);
					canvas.setFontAndSize(bf, memo.getSize());
					canvas.showTextAligned(alinea, linea, centrox, y + inc2, 0);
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
	 * Wraps the given string character by character rather than by words, so breaks can fall
	 * inside a word. A totalRenglones of -1 removes the line limit. The first line is drawn one
	 * font size below the memo's original Y.
	 */
	private void imprimeOrdenDeCompra(final Memo memo,
			final PdfContentByte canvas, final String ordenDeCompra) {
		canvas.saveState();
		canvas.beginText();
		memo.getX();
		// Computed before setY, so with Y=700 and size 10 the first baseline is 690.
		int y = memo.getY() - memo.getSize();
		int inc = memo.getSize();
		int alinea = 0; // LEFT

		int r = Integer.valueOf(memo.getColor().substring(0, 2), 16);
		int g = Integer.valueOf(memo.getColor().substring(2, 4), 16);
		int b = Integer.valueOf(memo.getColor().substring(4, 6), 16);

		// Font resolution runs outside the try block here; only createFont and the drawing below
		// are guarded.
		String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";

		if (!memo.getFuente().isEmpty()) {
			fuente = getFuente(memo.getFuente(), memo.getTipoFuente());
		}
		if (fuente == null) {
			/*
			 * Busca el archivo de la fuente en storage
			 */

			File font = new File(memo.getFuente());
			if (!font.exists()) {
				/*
				 * Busca la fuente en el repositorio
				 */

				String nombreFuente = "";
				try {
					nombreFuente = getFontPath(memo.getFuente());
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
		int incRenglon = memo.getSize();

		try {
			/* Dibuja el rectangulo donde imprimira el texto */
			if (guia) {
				canvas.saveState();
				canvas.moveTo(memo.getX(), memo.getY());

				canvas.lineTo(memo.getX() + memo.getWidth(), memo.getY());
				canvas.lineTo(memo.getX() + memo.getWidth(), memo.getY()
						- (incRenglon * memo.getRenglon()));
				canvas.lineTo(memo.getX(),
						memo.getY() - (incRenglon * memo.getRenglon()));
				canvas.lineTo(memo.getX(), memo.getY());

				canvas.stroke();
				canvas.restoreState();
			}

			BaseFont bf = BaseFont.createFont(fuente, encoding, false);
			canvas.setRGBColorFill(r, g, b);
			canvas.setFontAndSize(bf, memo.getSize());
			String linea = "";

			int renglones = 0;
			int contCaracteres = 0;
			int totalRenglones = memo.getRenglon();

			for (int i = 0; i < ordenDeCompra.length(); i++) {

				if (renglones < totalRenglones || totalRenglones == -1) {
					/*
					 * memo.getRenglon = -1 entonces imprime toda la linea
					 */

					char cr = ordenDeCompra.charAt(i);
					contCaracteres++;
					String valor = String.valueOf(cr);
					float tam = bf.getWidthPoint(linea + valor, memo.getSize());
					// On overflow the pending text is printed and the character that did not fit
					// starts the next line, so no character is lost. Example: width 30 with each
					// character 8 wide: "ABCD" prints "ABC" (24) and carries "D", since 32 would
					// exceed 30.
					if (tam > memo.getWidth()) {
						int centroX = memo.getX();
						// centrado
						float tam2 = bf.getWidthPoint(linea,
								memo.getSize());

						if (memo.getAlineacion().equals("C")) {
							centroX = (int) (centroX + (memo.getWidth() - tam2) / 2);
						}

						if (memo.getAlineacion().equals("R")) {
							centroX = (int) (centroX + memo.getWidth() - tam2);
						}

						canvas.showTextAligned(alinea, linea, centroX, y, 0);
						y -= inc;
						renglones++;
						linea = valor;
					} else {
						linea = linea + valor + "";
					}
				}

			}
			// Final partial line, drawn while within the limit; an empty string draws nothing
			// visible.
			if (renglones < totalRenglones || totalRenglones == -1) {
				float tam2 = bf.getWidthPoint(linea, memo.getSize());
				int centrox = memo.getX();

				if (memo.getAlineacion().equals("C")) {
					// Centrado
					centrox = (int) (centrox + (memo.getWidth() - tam2) / 2);
				}

				if (memo.getAlineacion().equals("R")) {
					// Alineado a la derecha
					centrox = (int) (centrox + memo.getWidth() - tam2);
				}
				canvas.showTextAligned(alinea, linea, centrox, y, 0);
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
	 * Uses the same character wrap as imprimeOrdenDeCompra, but each line is drawn one font size
	 * higher, so the first line sits on the memo's original Y rather than one size below it.
	 */
	private void imprimeFacturaFiscalOrig(final Memo memo,
			final PdfContentByte canvas, final String ordenDeCompra) {
		canvas.saveState();
		canvas.beginText();
		memo.getX();
		int y = memo.getY() - memo.getSize();
		int inc = memo.getSize();
		int alinea = 0; // LEFT

		int r = Integer.valueOf(memo.getColor().substring(0, 2), 16);
		int g = Integer.valueOf(memo.getColor().substring(2, 4), 16);
		int b = Integer.valueOf(memo.getColor().substring(4, 6), 16);

		String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";

		if (!memo.getFuente().isEmpty()) {
			fuente = getFuente(memo.getFuente(), memo.getTipoFuente());
		}
		if (fuente == null) {
			/*
			 * Busca el archivo de la fuente en storage
			 */

			File font = new File(memo.getFuente());
			if (!font.exists()) {
				/*
				 * Busca la fuente en el repositorio
				 */
				String nombreFuente = "";
				try {
					nombreFuente = getFontPath(memo.getFuente());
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
		int incRenglon = memo.getSize();

		try {
			/* Dibuja el rectangulo donde imprimira el texto */
			if (guia) {
				canvas.saveState();
				canvas.moveTo(memo.getX(), memo.getY());

				canvas.lineTo(memo.getX() + memo.getWidth(), memo.getY());
				canvas.lineTo(memo.getX() + memo.getWidth(), memo.getY()
						- (incRenglon * memo.getRenglon()));
				canvas.lineTo(memo.getX(),
						memo.getY() - (incRenglon * memo.getRenglon()));
				canvas.lineTo(memo.getX(), memo.getY());

				canvas.stroke();
				canvas.restoreState();
			}

			BaseFont bf = BaseFont.createFont(fuente, encoding, false);
			canvas.setRGBColorFill(r, g, b);
			canvas.setFontAndSize(bf, memo.getSize());
			String linea = "";

			int renglones = 0;
			int contCaracteres = 0;
			int totalRenglones = memo.getRenglon();

			for (int i = 0; i < ordenDeCompra.length(); i++) {

				if (renglones < totalRenglones || totalRenglones == -1) {
					/*
					 * memo.getRenglon = -1 entonces imprime toda la linea
					 */

					char cr = ordenDeCompra.charAt(i);
					contCaracteres++;
					String valor = String.valueOf(cr);
					float tam = bf.getWidthPoint(linea + valor, memo.getSize());
					if (tam > memo.getWidth()) {
						int centroX = memo.getX();
						// centrado
						float tam2 = bf.getWidthPoint(linea,
								memo.getSize());

						if (memo.getAlineacion().equals("C")) {
							centroX = (int) (centroX + (memo.getWidth() - tam2) / 2);
						}

						if (memo.getAlineacion().equals("R")) {
							centroX = (int) (centroX + memo.getWidth() - tam2);
						}

						// y + size lifts the baseline back to the original Y for the first line,
						// while y itself keeps stepping down by one size per line.
						canvas.showTextAligned(alinea, linea, centroX, y
								+ memo.getSize(), 0);

						linea = valor;
						y -= inc;
						renglones++;
					} else {
						linea = linea + valor + "";
					}
				}

			}
			if (renglones < totalRenglones || totalRenglones == -1) {

				float tam2 = bf.getWidthPoint(linea, memo.getSize());
				int centrox = memo.getX();

				if (memo.getAlineacion().equals("C")) {
					// Centrado
					centrox = (int) (centrox + (memo.getWidth() - tam2) / 2);
				}

				if (memo.getAlineacion().equals("R")) {
					// Alineado a la derecha
					centrox = (int) (centrox + memo.getWidth() - tam2);
				}

				// y + inc matches the +getSize() offset used for the wrapped lines above, so the
				// last line keeps the same spacing.
				canvas.showTextAligned(alinea, linea, centrox, y + inc, 0);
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
	 * Draws listaDesglose as two columns, one row per element. The element text goes at memo's X
	 * and its value at memoCantidad's X plus the offset returned by getAlineaDerecha. Both columns
	 * use memo's font, size and color; memoCantidad supplies only its X and the size passed to
	 * getAlineaDerecha.
	 */
	private void imprimeDesglosePersonalizado(final Memo memo,
			final Memo memoCantidad, final PdfContentByte canvas) {
		canvas.saveState();
		canvas.beginText();
		memo.getX();
		// The first row's baseline is one font size below the memo's original Y, as in
		// imprimeOrdenDeCompra.
		int y = memo.getY() - memo.getSize();
		int inc = memo.getSize();
		int alinea = 0; // LEFT

		int r = Integer.valueOf(memo.getColor().substring(0, 2), 16);
		int g = Integer.valueOf(memo.getColor().substring(2, 4), 16);
		int b = Integer.valueOf(memo.getColor().substring(4, 6), 16);

		String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";

		if (!memo.getFuente().isEmpty()) {
			fuente = getFuente(memo.getFuente(), memo.getTipoFuente());
		}
		if (fuente == null) {
			/*
			 * Busca el archivo de la fuente en storage
			 */

			File font = new File(memo.getFuente());
			if (!font.exists()) {
				/*
				 * Busca la fuente en el repositorio
				 */
				String nombreFuente = "";
				try {
					nombreFuente = getFontPath(memo.getFuente());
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
		int incRenglon = memo.getSize();

		try {
			/* Dibuja el rectangulo donde imprimira el texto */
			if (guia) {
				canvas.saveState();
				canvas.moveTo(memo.getX(), memo.getY());

				canvas.lineTo(memo.getX() + memo.getWidth(), memo.getY());
				canvas.lineTo(memo.getX() + memo.getWidth(), memo.getY()
						- (incRenglon * memo.getRenglon()));
				canvas.lineTo(memo.getX(),
						memo.getY() - (incRenglon * memo.getRenglon()));
				canvas.lineTo(memo.getX(), memo.getY());

				canvas.stroke();
				canvas.restoreState();
			}

			BaseFont bf = BaseFont.createFont(fuente, encoding, false);
			canvas.setRGBColorFill(r, g, b);
			canvas.setFontAndSize(bf, memo.getSize());

			int centroX = memo.getX();
			int centroXCantidad = 0;

			// No line limit applies here: every element is drawn, each row one memo size lower,
			// whatever memo.getRenglon() says; that value only sizes the guide box.
			for (int i = 0; i < listaDesglose.size(); i++) {

				ElementoDesglose elementoDesglose = listaDesglose.get(i);

				canvas.showTextAligned(alinea,
						elementoDesglose.getElemento(), centroX, y, 0);

				// The offset is computed per row from the value text, the font and memoCantidad's
				// size, with memo's width as the available width.
				centroXCantidad = memoCantidad.getX()
						+ getAlineaDerecha(elementoDesglose.getValor(), bf,
								memoCantidad.getSize(), memo.getWidth());

				canvas.showTextAligned(alinea, elementoDesglose.getValor(),
						centroXCantidad, y, 0);

				y -= inc;
			}

		} catch (DocumentException ex) {
			log.error(ex);
		} catch (IOException ex) {
			log.error(ex);
		}
		canvas.endText();
		canvas.restoreState();
	}

}
