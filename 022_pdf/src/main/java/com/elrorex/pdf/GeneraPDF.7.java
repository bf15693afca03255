/*
 * Draws positioned content onto an iText page: legends, extra fields, labels, signature blocks and
 * images, and works out how a memo text breaks into lines. Each print method walks a list of field
 * descriptors, looks up the matching content by id through a getter on this class, and skips an
 * entry when that lookup returns null. The text methods wrap their whole loop in one
 * saveState/beginText pair on the shared PdfContentByte and close it after the loop. Fonts are
 * resolved through a fallback chain repeated in each method. The class fields drive font encoding,
 * image paths and whether a code image is generated.
 */
package com.elrorex.pdf;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.elrorex.pdf.beans.CampoAdicional;
import com.elrorex.pdf.beans.CampoAdicionalField;
import com.elrorex.pdf.beans.ConceptoImpresionBean;
import com.elrorex.pdf.beans.Etiqueta;
import com.elrorex.pdf.beans.EtiquetaField;
import com.elrorex.pdf.beans.Firma;
import com.elrorex.pdf.beans.FirmaField;
import com.elrorex.pdf.beans.ImagenBean;
import com.elrorex.pdf.beans.Leyenda;
import com.elrorex.pdf.beans.LeyendaField;
import com.elrorex.pdf.beans.Memo;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class GeneraPDF {

    /**
     * Logger for the DocumentException and IOException cases; those errors are logged and the item
     * is skipped instead of aborting the page.
     */
    protected Logger log = LogManager.getLogger(getClass().getName());
    /**
     * Path of the XML file handed to ArchivoXml when the "CBB" image is generated in
     * imprimeImagen.
     */
    private String archivoXML;
    /**
     * Supplies the issuer RFC that names the folder holding logo.png when no personalization is
     * set.
     */
    private InformacionAdicionalInfWrapper informacionAdicional;
    /**
     * Compared against two exact version strings in imprimeImagen; only those two allow generaCBB
     * to run.
     */
    private String version;
    /**
     * A non-empty value sends every image lookup to the Personalizaciones folder. It must not be
     * null, because isEmpty is called on it directly.
     */
    private String nombrePersonalizacion;
    /**
     * When true, imprimeImagen skips generaCBB even for a "CBB" image with a matching version.
     */
    private boolean vistaPrevia = false;
    /**
     * Encoding passed to every BaseFont.createFont call, so all text is measured and drawn with
     * this one encoding.
     */
    private String encoding = "Cp1252";

    /**
     * Draws each legend with word wrapping inside the field width. Lines are placed by hand: X is
     * shifted for centre or right alignment while showTextAligned always uses left alignment.
     */
    private void imprimeLeyenda(List<LeyendaField> listaLeyendasField, PdfContentByte canvas) {
        canvas.saveState();
        canvas.beginText();
        for (int i = 0; i < listaLeyendasField.size(); i++) {
            LeyendaField leyendaField = listaLeyendasField.get(i);
            Leyenda leyenda = this.getLeyenda(leyendaField.getIdLeyenda());
            if (leyenda != null) {
                // dieltaY is the baseline of the first line; inc2 falls by 8 each time a line is
                // emitted, so lines sit 8 points apart whatever the font size.
                int dieltaX = leyendaField.getX();
                int dieltaY = leyendaField.getY();
                int inc = 0;
                int inc2 = 0;
                int alinea = PdfContentByte.ALIGN_LEFT;
                // The colour must be a hex string of at least six characters in RRGGBB order, e.g.
                // "FF8000" gives r=255, g=128, b=0. A shorter or non-hex string throws an
                // exception the catch blocks below do not handle.
                int r = Integer.valueOf(leyendaField.getColor().substring(0, 2), 16);
                int g = Integer.valueOf(leyendaField.getColor().substring(2, 4), 16);
                int b = Integer.valueOf(leyendaField.getColor().substring(4, 6), 16);
                BaseFont bf;
                try {
                    // Font chain: an empty font name keeps Helvetica. Otherwise getFuente resolves
                    // the name and type. If that gives null, the name is used as a file path when
                    // the file exists, and Helvetica is used when it does not.
                    String fuente = "Helvetica";
                    if (!leyendaField.getFuente().isEmpty()) {
                        fuente = getFuente(leyendaField.getFuente(), leyendaField.getTipoFuente());
                    }
                    if (fuente == null) {
                        File font = new File(leyendaField.getFuente());
                        if (!font.exists()) {
                            fuente = "Helvetica";
                        }else
                            fuente = leyendaField.getFuente();
                    }
                    // The font is created without embedding, using the shared encoding field.
                    bf = BaseFont.createFont(fuente, encoding, false);
                    canvas.setRGBColorFill(r, g, b);
                    canvas.setFontAndSize(bf, leyendaField.getSize());
                    String texto = leyenda.getTextoLeyenda();
                    if (!texto.isEmpty()) {
                        // The loop checks hasMoreTokens before each nextToken, so text made only
                        // of spaces draws nothing. An empty string is already excluded by the
                        // check above.
                        StringTokenizer token = new StringTokenizer(texto, " ");
                        String linea = "";
                        String valor;
                        float tam;

                        // Greedy wrap: each word is tried on the current line, and the line is
                        // only emitted once adding the next word would make it wider than
                        // getWidth.
                        while (token.hasMoreTokens()) {
                            valor = token.nextToken();
                            tam = bf.getWidthPoint(linea + valor, leyendaField.getSize());
                            // Overflow case. If a line is pending it is flushed and the word
                            // starts the next line. If nothing is pending, the word is wider than
                            // the field on its own and is drawn alone on its own line.
                            if (tam > leyendaField.getWidth()) {
                                if (!linea.isEmpty()) {
                                    int centrox = leyendaField.getX();
                                    float tamCentro = bf.getWidthPoint(linea, leyendaField.getSize());
                                    if (leyendaField.getAlineacion().equals("C")) {
                                        // Centring example: X=50, width=200, line width 120 gives
                                        // 50 + (200-120)/2 = 90. The cast truncates fractional
                                        // points.
                                        centrox = (int) (centrox + (leyendaField.getWidth() - tamCentro) / 2);
                                    }
                                    if (leyendaField.getAlineacion().equals("R")) {
                                        // Right alignment puts the line's right edge at X+width,
                                        // e.g. 50 + 200 - 120 = 130.
                                        centrox = (int) (centrox + leyendaField.getWidth() - tamCentro);
                                    }
                                    canvas.setRGBColorFill(r, g, b);
                                    canvas.setFontAndSize(bf, leyendaField.getSize());
                                    canvas.showTextAligned(alinea, linea, centrox, dieltaY + inc2, 0);
                                    inc2 = inc2 - 8;
                                    // The trailing space kept on every line is included in the
                                    // width measured for alignment, so centred and right-aligned
                                    // lines sit slightly left of where they would without it.
                                    linea = valor + " ";
                                } else {
                                    float tam2 = bf.getWidthPoint(valor, leyendaField.getSize());
                                    if (tam2 > leyendaField.getWidth()) {
                                        int centrox = leyendaField.getX();
                                        float tamCentro = bf.getWidthPoint(valor, leyendaField.getSize());
                                        if (leyendaField.getAlineacion().equals("C")) {
                                            centrox = (int) (centrox + (leyendaField.getWidth() - tamCentro) / 2);
                                        }
                                        if (leyendaField.getAlineacion().equals("R")) {
                                            centrox = (int) (centrox + leyendaField.getWidth() - tamCentro);
                                        }
                                        canvas.setRGBColorFill(r, g, b);
                                        canvas.setFontAndSize(bf, leyendaField.getSize());
                                        canvas.showTextAligned(alinea, valor, centrox, dieltaY + inc2, 0);
                                        inc2 = inc2 - 8;
                                    } else {
                                        linea = valor;
                                    }
                                }
                            } else {
                                // The word fits, so it is appended with a separating space and
                                // nothing is drawn yet.
                                linea = linea + valor + " ";
                            }
                        }
                        // Flushes the last partial line. Without this, the final words of every
                        // legend would never be drawn.
                        if (!linea.isEmpty()) {
                            int centrox = leyendaField.getX();
                            float tamCentro = bf.getWidthPoint(linea, leyendaField.getSize());
                            if (leyendaField.getAlineacion().equals("C")) {
                                centrox = (int) (centrox + (leyendaField.getWidth() - tamCentro) / 2);
                            }

                            if (leyendaField.getAlineacion().equals("R")) {
                                centrox = (int) (centrox + leyendaField.getWidth() - tamCentro);
                            }

                            canvas.setRGBColorFill(r, g, b);
                            canvas.setFontAndSize(bf, leyendaField.getSize());
                            canvas.showTextAligned(alinea, linea, centrox, dieltaY + inc2, 0);
                        }
                    }
                } catch (DocumentException ex) {
                    log.error(ex);
                } catch (IOException ex) {
                    log.error(ex);
                }
            }
        }
        canvas.endText();
        canvas.restoreState();
    }

    /**
     * Draws each extra field as a single line with no wrapping. The text is "Titulo: valor" when a
     * title exists and just the value otherwise.
     */
    private void imprimeCampoAdicional(List<CampoAdicionalField> listaCamposAdicionalesField, PdfContentByte canvas) {
        canvas.saveState();
        canvas.beginText();
        for (int i = 0; i < listaCamposAdicionalesField.size(); i++) {
            CampoAdicionalField campoAdicionalField = listaCamposAdicionalesField.get(i);
            CampoAdicional campoAdicional = this.getCampoAdicional(campoAdicionalField.getIdCampoAdicional());
            if (campoAdicional != null) {
                int r = Integer.valueOf(campoAdicionalField.getColor().substring(0, 2), 16);
                int g = Integer.valueOf(campoAdicionalField.getColor().substring(2, 4), 16);
                int b = Integer.valueOf(campoAdicionalField.getColor().substring(4, 6), 16);
                String texto = "";
                if (!campoAdicional.getTitulo().isEmpty()) {
                    texto = campoAdicional.getTitulo() + ": ";
                }
                texto = texto + campoAdicional.getValor();
                BaseFont bf;
                try {
                    // The default here is a Tahoma font bundled as a resource, not Helvetica. This
                    // method also tries getFontPath before falling back to it.
                    String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
                    if (!campoAdicionalField.getFuente().isEmpty()) {
                        fuente = getFuente(campoAdicionalField.getFuente(), campoAdicionalField.getTipoFuente());
                    }
                    if (fuente == null) {
                        File font = new File(campoAdicionalField.getFuente());
                        if (!font.exists()) {
                            String nombreFuente = "";
                            // A name that getFuente cannot resolve and that is not an existing
                            // file is passed to getFontPath. A null result or a
                            // NullPointerException from that call both fall back to the bundled
                            // Tahoma.
                            try {
                                nombreFuente = getFontPath(campoAdicionalField.getFuente());
                                if (nombreFuente == null) {
                                    nombreFuente = "";
                                }
                            } catch (NullPointerException ex) {
                                nombreFuente = "";
                            }
                            if (nombreFuente.isEmpty()) {
                                fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
                            } else {
                                fuente = nombreFuente;
                            }
                        }else
                            fuente = campoAdicionalField.getFuente();
                    }
                    bf = BaseFont.createFont(fuente, encoding, false);
                    // Unlike the legends, alignment is left to iText, so X is the left edge,
                    // centre or right edge depending on "C", "R" or any other value.
                    int alinea = PdfContentByte.ALIGN_LEFT;
                    if (campoAdicionalField.getAlineacion().equals("C")) {
                        alinea = PdfContentByte.ALIGN_CENTER;
                    }
                    if (campoAdicionalField.getAlineacion().equals("R")) {
                        alinea = PdfContentByte.ALIGN_RIGHT;
                    }

                    canvas.setRGBColorFill(r, g, b);
                    canvas.setFontAndSize(bf, campoAdicionalField.getSize());
                    canvas.showTextAligned(alinea, texto, campoAdicionalField.getX(), campoAdicionalField.getY(), 0);
                } catch (DocumentException ex) {
                    log.error(ex);
                } catch (IOException ex) {
                    log.error(ex);
                }
            }
        }
        canvas.endText();
        canvas.restoreState();
    }

    /**
     * Draws each label's text as one line at its X/Y. It uses the same font chain and alignment
     * rules as imprimeCampoAdicional.
     */
    private void imprimeEtiqueta(List<EtiquetaField> listaEtiquetasField, PdfContentByte canvas) {
        canvas.saveState();
        canvas.beginText();
        for (int i = 0; i < listaEtiquetasField.size(); i++) {
            EtiquetaField etiquetaField = listaEtiquetasField.get(i);
            Etiqueta etiqueta = this.getEtiqueta(etiquetaField.getIdEtiqueta());
            if (etiqueta != null) {
                int r = Integer.valueOf(etiquetaField.getColor().substring(0, 2), 16);
                int g = Integer.valueOf(etiquetaField.getColor().substring(2, 4), 16);
                int b = Integer.valueOf(etiquetaField.getColor().substring(4, 6), 16);
                String texto = etiqueta.getTextoEtiqueta();
                BaseFont bf;
                try {
                    String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
                    if (!etiquetaField.getFuente().isEmpty()) {
                        fuente = getFuente(etiquetaField.getFuente(), etiquetaField.getTipoFuente());
                    }
                    if (fuente == null) {
                        File font = new File(etiquetaField.getFuente());
                        if (!font.exists()) {
                            String nombreFuente = "";
                            try {
                                nombreFuente = getFontPath(etiquetaField.getFuente());
                                if (nombreFuente == null) {
                                    nombreFuente = "";
                                }
                            } catch (NullPointerException ex) {
                                nombreFuente = "";
                            }
                            if (nombreFuente.isEmpty()) {
                                fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
                            } else {
                                fuente = nombreFuente;
                            }
                        }else
                            fuente = etiquetaField.getFuente();
                    }
                    bf = BaseFont.createFont(fuente, encoding, false);
                    int alinea = PdfContentByte.ALIGN_LEFT;
                    if (etiquetaField.getAlineacion().equals("C")) {
                        alinea = PdfContentByte.ALIGN_CENTER;
                    }

                    if (etiquetaField.getAlineacion().equals("R")) {
                        alinea = PdfContentByte.ALIGN_RIGHT;
                    }

                    canvas.setRGBColorFill(r, g, b);
                    canvas.setFontAndSize(bf, etiquetaField.getSize());
                    canvas.showTextAligned(alinea, texto, etiquetaField.getX(), etiquetaField.getY(), 0);
                } catch (DocumentException ex) {
                    log.error(ex);
                } catch (IOException ex) {
                    log.error(ex);
                }
            }
        }
        canvas.endText();
        canvas.restoreState();
    }

    /**
     * Places images on the page. It resolves each bean's id into a file path, rewrites the id with
     * that path, then loads, scales and positions the image through the Document rather than the
     * canvas.
     */
    private void imprimeImagen(List<ImagenBean> listaImagen, Document documento) {
        for (int i = 0; i < listaImagen.size(); i++) {
            boolean logoImprime = false;
            Image img = null;
            ImagenBean imagenBean = listaImagen.get(i);
            String pathImagen = "";
            // Only the "CBB" id with one of the two listed versions, and outside preview, triggers
            // generaCBB. The id is left unchanged in that branch and is still passed to
            // getImagePDF below.
            if (imagenBean.getId().equals("CBB") && (this.version.equals("CFDI2011 V3.2") || this.version.equals("CFDI2011 V3.0")) && !vistaPrevia) {
                ArchivoXml factura = new ArchivoXml(archivoXML, this.version);
                generaCBB(factura);
            } else {
                if (!nombrePersonalizacion.isEmpty()) {
                    // With a personalization, the path is built from the id with no existence
                    // check.
                    pathImagen = "Personalizaciones/" + nombrePersonalizacion + "/" + imagenBean.getId();
                } else {
                    String logoPng = imagenBean.getId();
                    // Without a personalization only logo.png resolves, to Logo/<issuer
                    // RFC>/logo.png. Any other id becomes an empty path, and a missing logo file
                    // is also reduced to an empty path.
                    if (logoPng.equals("logo.png")) {
                        pathImagen = "Logo/" + informacionAdicional.getRfcEmisor() + "/" + logoPng;
                        logoImprime = true;
                    } else {
                        pathImagen = "";
                    }

                    File file = new File(pathImagen);
                    if (!file.exists()) {
                        pathImagen = "";
                    }
                }
                // The bean is changed in place. A second call with the same bean would treat the
                // stored path as an id.
                imagenBean.setId(pathImagen);
            }

            img = getImagePDF(imagenBean.getId());
            if (img != null) {
                // A resolved logo must be at most 70 high and 180 wide in its natural size, or it
                // is dropped. When it fits, the bean's box is replaced with the image's own size,
                // so the logo is drawn unscaled.
                if (logoImprime) {
                    if (img.getHeight() > 70) {
                        img = null;
                    } else {
                        if (img.getWidth() > 180) {
                            img = null;
                        } else {
                            imagenBean.setWidth((int) img.getWidth());
                            imagenBean.setHeight((int) img.getHeight());
                        }
                    }
                }

                if (img != null) {
                    // Proportional 0 stretches the image to exactly width×height. Any other value
                    // uses scaleToFit, which keeps the aspect ratio inside that box.
                    if (imagenBean.getProportional() == 0) {
                        img.scaleAbsolute(imagenBean.getWidth(), imagenBean.getHeight());
                    } else {
                        img.scaleToFit(imagenBean.getWidth(), imagenBean.getHeight());
                    }
                    // The bean's Y is the top edge, while iText positions an image by its
                    // lower-left corner, so the box height is subtracted, e.g. Y=700, height=50
                    // gives 650.
                    img.setAbsolutePosition(imagenBean.getX(), imagenBean.getY() - imagenBean.getHeight());

                    try {
                        documento.add(img);
                    } catch (DocumentException ex) {
                        log.error(ex);
                    }
                }
            }
        }
    }

    /**
     * Draws a signature block: a title line, a horizontal rule, then name, position and area
     * stacked below it, all centred on the field's horizontal midpoint.
     */
    private void imprimeFirma(List<FirmaField> listaFirmasField, PdfContentByte canvas) {
        canvas.saveState();
        canvas.beginText();
        for (int i = 0; i < listaFirmasField.size(); i++) {
            FirmaField firmaField = listaFirmasField.get(i);
            Firma firma = this.getFirma(firmaField.getIdFirma());
            if (firma != null) {
                int r = Integer.valueOf(firmaField.getColor().substring(0, 2), 16);
                int g = Integer.valueOf(firmaField.getColor().substring(2, 4), 16);
                int b = Integer.valueOf(firmaField.getColor().substring(4, 6), 16);
                BaseFont bf;
                try {
                    // Same font chain as imprimeLeyenda: Helvetica is the default and also the
                    // fallback when the name is neither resolvable nor an existing file.
                    String fuente = "Helvetica";
                    if (!firmaField.getFuente().isEmpty()) {
                        fuente = getFuente(firmaField.getFuente(), firmaField.getTipoFuente());
                    }

                    if (fuente == null) {
                        File font = new File(firmaField.getFuente());
                        if (!font.exists()) {
                            fuente = "Helvetica";
                        }else
                            fuente = firmaField.getFuente();
                    }
                    bf = BaseFont.createFont(fuente, encoding, false);
                    int alinea = PdfContentByte.ALIGN_CENTER;
                    canvas.setRGBColorFill(r, g, b);
                    canvas.setFontAndSize(bf, firmaField.getSize());
                    int incremento = 0;
                    // Vertical positions are multiples of an eighth of the field height, using
                    // integer division, e.g. height 80 gives 10 and height 20 gives 2.
                    int octavo = firmaField.getHeight() / 8;
                    // The rule is drawn only when at least one of the four texts is non-empty. It
                    // sits five eighths below Y, e.g. Y=300, height 80 gives a line at 250.
                    if (!firma.getNombre().isEmpty() || !firma.getPuesto().isEmpty() || !firma.getTitulo().isEmpty() || !firma.getArea().isEmpty()) {
                        // Path drawing is not allowed inside a text object in PDF, so the text
                        // object is closed around the rule and reopened after it. The saveState
                        // and restoreState pair keeps the stroke from changing the text state.
                        canvas.endText();
                        canvas.saveState();
                        canvas.moveTo(firmaField.getX(), firmaField.getY() - (octavo * 5));
                        canvas.lineTo((firmaField.getX() + firmaField.getWidth()), firmaField.getY() - (octavo * 5));
                        canvas.stroke();
                        canvas.restoreState();
                        canvas.beginText();
                    }

                    // The title goes 9 points below the top Y. The name goes 9 points below the
                    // rule, e.g. 241 in the example above.
                    canvas.showTextAligned(alinea, firma.getTitulo(), firmaField.getX() + (firmaField.getWidth() / 2), firmaField.getY() - (octavo * 0) - 9, 0);

                    incremento = (octavo * 5) + 9;
                    canvas.showTextAligned(alinea, firma.getNombre(), firmaField.getX() + (firmaField.getWidth() / 2), firmaField.getY() - incremento, 0);

                    // Each later line moves down one eighth for every non-empty line above it, so
                    // empty entries leave no gap. With a name and no position, the area lands at
                    // octavo*6+9.
                    if ((firma.getNombre()).isEmpty()) {
                        incremento = (octavo * 5) + 9;
                    } else {
                        incremento = (octavo * 6) + 9;
                    }
                    canvas.showTextAligned(alinea, firma.getPuesto(), firmaField.getX() + (firmaField.getWidth() / 2), firmaField.getY() - incremento, 0);

                    if (firma.getNombre().isEmpty() && firma.getPuesto().isEmpty()) {
                        incremento = (octavo * 5) + 9;
                    } else {
                        if (!firma.getNombre().isEmpty() && !firma.getPuesto().isEmpty()) {
                            incremento = (octavo * 7) + 9;
                        } else {
                            incremento = (octavo * 6) + 9;
                        }
                    }
                    canvas.showTextAligned(alinea, firma.getArea(), firmaField.getX() + (firmaField.getWidth() / 2), firmaField.getY() - incremento, 0);
                } catch (DocumentException ex) {
                    log.error(ex);
                } catch (IOException ex) {
                    log.error(ex);
                }
            }
        }
        canvas.endText();
        canvas.restoreState();
    }

    /**
     * Counts how many lines a text will take when wrapped to the memo's width. It uses the same
     * break rule as getListaString, so the count equals the size of the list that method returns
     * for the same input.
     */
    private int getLineas(String texto, ConceptoImpresionBean concepto) {
        int nLineas = 0;
        // A null concepto yields 0 lines. A text that is empty or has no space counts as one line
        // without being measured, even if it is wider than the memo.
        if (concepto != null) {
            Memo memo = concepto.getMemo();
            BaseFont bf = null;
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
                        } catch (NullPointerException ex) {
                            nombreFuente = "";
                        }
                        if (nombreFuente.isEmpty()) {
                            fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
                        } else {
                            fuente = nombreFuente;
                        }
                    }else
                        fuente = memo.getFuente();
                }
                // This overload also passes the cached flag, so repeated calls for the same font
                // can reuse the loaded BaseFont.
                bf = BaseFont.createFont(fuente, encoding, false, true);
            } catch (DocumentException ex) {
                log.error(ex);
            } catch (IOException ex) {
                log.error(ex);
            }
            if (!texto.isEmpty() && texto.contains(" ")) {
                String linea = "";
                StringTokenizer token = new StringTokenizer(texto, " ");
                String valor;
                float tam;
                while (token.hasMoreTokens()) {
                    valor = token.nextToken();
                    // Width is measured at size+1, one point larger than the memo size, which
                    // leaves a margin so drawn lines fit inside the width.
                    tam = bf.getWidthPoint(linea + valor, memo.getSize() + 1);
                    // A line breaks when it reaches the width, not only when it exceeds it. With
                    // width 100, a measured 100.0 starts a new line.
                    if (!(tam < memo.getWidth())) {
                        linea = "";
                        nLineas = nLineas + 1;
                    }
                    // The current word always starts or continues the line after a break, so a new
                    // line begins with the word that did not fit.
                    linea = linea + valor + " ";
                }
                // The final partial line is counted here, e.g. three words that each fit give 1,
                // and a text that breaks once gives 2.
                if (!linea.isEmpty()) {
                    nLineas = nLineas + 1;
                }
            } else {
                nLineas = 1;
            }
        }
        return nLineas;
    }

    /**
     * Splits a text into the lines to print, using the memo's font, size+1 and width exactly as
     * getLineas does, so both methods agree line for line.
     */
    private List<String> getListaString(String texto, ConceptoImpresionBean concepto) {
        List<String> lista = new ArrayList<>();
        // A null concepto returns an empty list. An empty or space-free text comes back as a
        // single element unchanged.
        if (concepto != null) {
            Memo memo = concepto.getMemo();
            BaseFont bf = null;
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
                        } catch (NullPointerException ex) {
                            nombreFuente = "";
                        }
                        if (nombreFuente.isEmpty()) {
                            fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
                        } else {
                            fuente = nombreFuente;
                        }
                    }else
                        fuente = memo.getFuente();
                }
                bf = BaseFont.createFont(fuente, encoding, false, true);
            } catch (DocumentException ex) {
                log.error(ex);
            } catch (IOException ex) {
                log.error(ex);
            }
            if (!texto.isEmpty() && texto.contains(" ")) {
                String linea = "";
                StringTokenizer token = new StringTokenizer(texto, " ");
                String valor;
                float tam;
                while (token.hasMoreTokens()) {
                    valor = token.nextToken();
                    tam = bf.getWidthPoint(linea + valor, memo.getSize() + 1);
                    if (!(tam < memo.getWidth())) {
                        // The pending line is stored with its trailing space before the new word
                        // starts the next line, so callers get each line as measured.
                        lista.add(linea);
                        linea = "";
                    }
                    linea = linea + valor + " ";
                }
                // Adds the last partial line. Without it, the tail of every wrapped text would be
                // lost.
                if (!linea.isEmpty()) {
                    lista.add(linea);
                }
            } else {
                lista.add(texto);
            }
        }
        return lista;
    }
}
