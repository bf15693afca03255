package com.elrorex.pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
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
import com.elrorex.pdf.beans.Imagen;
import com.elrorex.pdf.beans.ImagenBean;
import com.elrorex.pdf.beans.Leyenda;
import com.elrorex.pdf.beans.LeyendaField;
import com.elrorex.pdf.beans.Memo;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Renders the pieces of a printable layout onto an iText document: legends, additional fields,
 * labels, images and signatures, each looked up by id and drawn at absolute coordinates.
 */
public class GeneraPDF {

    protected Logger log = LogManager.getLogger(this.getClass().getName());
    private String archivoXML;
    private InformacionAdicionalInfWrapper informacionAdicional;
    private HashMap<String, Firma> listaFirmas;
    private HashMap<String, Imagen> listaImagenes;
    private String version;
    private String nombrePersonalizacion;
    private boolean vistaPrevia = false;
    private String encoding = "Cp1252";
    private boolean retenciones = false;

    private Firma getFirma(String idFirma) {
        return listaFirmas.get(idFirma);
    }

    private Imagen getImagen(String idImagen) {
        return listaImagenes.get(idImagen);
    }

    private void imprimeLeyenda(List<LeyendaField> listaLeyendasField, PdfContentByte canvas) {

        canvas.saveState();
        canvas.beginText();

        for (int i = 0; i < listaLeyendasField.size(); i++) {
            LeyendaField leyendaField = listaLeyendasField.get(i);

            Leyenda leyenda = getLeyenda(leyendaField.getIdLeyenda());

            if (leyenda != null) {
                int x = leyendaField.getX();
                int y = leyendaField.getY();

                int inc = 0;
                int alinea = Element.ALIGN_LEFT;

                float tam = 0;
                float tamCentro = 0;

                // The colour must be a hex string of at least six characters, RRGGBB; for example
                // "FF8000" gives r=255, g=128, b=0. A shorter string or a non-hex string throws
                // here, outside the try, and stops the whole loop.
                int r = Integer.valueOf(leyendaField.getColor().substring(0, 2), 16);
                int g = Integer.valueOf(leyendaField.getColor().substring(2, 4), 16);
                int b = Integer.valueOf(leyendaField.getColor().substring(4, 6), 16);

                BaseFont bf;
                try {
                    String fuente = "Helvetica";

                    // Font resolution order: the named font through getFuente, then the value used
                    // as a file path, then Helvetica. An empty font name goes straight to
                    // Helvetica.
                    if (!leyendaField.getFuente().isEmpty()) {
                        fuente = getFuente(leyendaField.getFuente(), leyendaField.getTipoFuente());
                    }

                    if (fuente == null) {
                        File font = new File(leyendaField.getFuente());
                        if (!font.exists()) {
                            fuente = "Helvetica";
                        } else {
                            fuente = leyendaField.getFuente();
                        }
                    }

                    bf = BaseFont.createFont(fuente, this.encoding, false);

                    canvas.setRGBColorFill(r, g, b);

                    canvas.setFontAndSize(bf, leyendaField.getSize());

                    String linea = "";
                    String valor = "";
                    StringTokenizer token;

                    String texto = leyenda.getTextoLeyenda();

                    // Greedy word wrap: words are added while the line still fits the field width.
                    // Each wrapped line is drawn 8 units below the previous one, whatever the font
                    // size.
                    if (!texto.isEmpty()) {

                        token = new StringTokenizer(texto, " ");

                        // Multiple spaces collapse because StringTokenizer skips empty tokens.
                        // Text made only of spaces throws NoSuchElementException on the first
                        // nextToken.
                        do {
                            valor = token.nextToken();
                            tam = bf.getWidthPoint(linea + valor, leyendaField.getSize());

                            if (tam > leyendaField.getWidth()) {
                                if (!linea.isEmpty()) {

                                    int centrox = leyendaField.getX();
                                    tamCentro = bf.getWidthPoint(linea, leyendaField.getSize());
                                    if (leyendaField.getAlineacion().equals("C")) {
                                        // Alignment is done by shifting x and drawing left
                                        // aligned, because the text is broken into lines here. "C"
                                        // adds half the free width; for example width 200 and text
                                        // 150 gives +25. "R" adds all of it.
                                        centrox += (leyendaField.getWidth() - tamCentro) / 2.0f;
                                    }
                                    if (leyendaField.getAlineacion().equals("R")) {
                                        centrox += (leyendaField.getWidth() - tamCentro);
                                    }

                                    canvas.setRGBColorFill(r, g, b);
                                    canvas.setFontAndSize(bf, leyendaField.getSize());
                                    canvas.showTextAligned(alinea, linea, centrox, y + inc, 0);

                                    inc -= 8;
                                    // The word that caused the overflow starts the next line.
                                    linea = valor + " ";
                                } else {

                                    // A single word wider than the field is drawn alone on its own
                                    // line and overflows the field, rather than being split.
                                    tam = bf.getWidthPoint(valor, leyendaField.getSize());

                                    if (tam > leyendaField.getWidth()) {
                                        int centrox = leyendaField.getX();
                                        tamCentro = bf.getWidthPoint(valor, leyendaField.getSize());
                                        if (leyendaField.getAlineacion().equals("C")) {
                                            centrox += (leyendaField.getWidth() - tamCentro) / 2.0f;
                                        }
                                        if (leyendaField.getAlineacion().equals("R")) {
                                            centrox += (leyendaField.getWidth() - tamCentro);
                                        }
                                        canvas.setRGBColorFill(r, g, b);
                                        canvas.setFontAndSize(bf, leyendaField.getSize());
                                        canvas.showTextAligned(alinea, valor, centrox, y + inc, 0);
                                        inc -= 8;
                                    } else {
                                        linea = valor;
                                    }

                                }
                            } else {
                                linea = linea + valor + " ";
                            }
                        } while (token.hasMoreTokens());
                        if (!linea.isEmpty()) {
                            int centrox = leyendaField.getX();
                            tamCentro = bf.getWidthPoint(linea, leyendaField.getSize());
                            if (leyendaField.getAlineacion().equals("C")) {
                                centrox += (leyendaField.getWidth() - tamCentro) / 2.0f;
                            }
                            if (leyendaField.getAlineacion().equals("R")) {
                                centrox += (leyendaField.getWidth() - tamCentro);
                            }
                            canvas.setRGBColorFill(r, g, b);
                            canvas.setFontAndSize(bf, leyendaField.getSize());
                            canvas.showTextAligned(alinea, linea, centrox, y + inc, 0);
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

    private void imprimeCampoAdicional(List<CampoAdicionalField> listaCamposAdicionalesField, PdfContentByte canvas) {
        canvas.saveState();
        canvas.beginText();

        for (int i = 0; i < listaCamposAdicionalesField.size(); i++) {
            CampoAdicionalField campoAdicionalField = listaCamposAdicionalesField.get(i);

            CampoAdicional campoAdicional = getCampoAdicional(campoAdicionalField.getIdCampoAdicional());

            if (campoAdicional != null) {
                int r = Integer.valueOf(campoAdicionalField.getColor().substring(0, 2), 16);
                int g = Integer.valueOf(campoAdicionalField.getColor().substring(2, 4), 16);
                int b = Integer.valueOf(campoAdicionalField.getColor().substring(4, 6), 16);

                String texto = "";

                // An empty title is left out, so no ": " separator appears before the value.
                if (!campoAdicional.getTitulo().isEmpty()) {
                    texto = campoAdicional.getTitulo() + ": ";
                }

                texto += campoAdicional.getValor();

                BaseFont bf;

                try {
                    // Additional fields, labels and memos default to the bundled Tahoma font;
                    // legends and signatures default to Helvetica. When neither getFuente nor a
                    // file path gives a font, getFontPath is tried before falling back to Tahoma.
                    String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";

                    if (!campoAdicionalField.getFuente().isEmpty()) {
                        fuente = getFuente(campoAdicionalField.getFuente(), campoAdicionalField.getTipoFuente());

                    }

                    if (fuente == null) {
                        File font = new File(campoAdicionalField.getFuente());
                        if (!font.exists()) {
                            String nombreFuente = "";
                            try {
                                nombreFuente = getFontPath(campoAdicionalField.getFuente());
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
                            fuente = campoAdicionalField.getFuente();
                        }
                    }

                    bf = BaseFont.createFont(fuente, this.encoding, false);

                    int alinea = Element.ALIGN_LEFT;

                    if (campoAdicionalField.getAlineacion().equals("C")) {
                        alinea = Element.ALIGN_CENTER;
                    }
                    if (campoAdicionalField.getAlineacion().equals("R")) {
                        alinea = Element.ALIGN_RIGHT;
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

    private void imprimeEtiqueta(List<EtiquetaField> listaEtiquetasField, PdfContentByte canvas) {

        canvas.saveState();
        canvas.beginText();

        for (int i = 0; i < listaEtiquetasField.size(); i++) {
            EtiquetaField etiquetaField = listaEtiquetasField.get(i);

            Etiqueta etiqueta = getEtiqueta(etiquetaField.getIdEtiqueta());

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
                            } catch (NullPointerException e) {
                                nombreFuente = "";
                            }
                            if (nombreFuente.isEmpty()) {
                                fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
                            } else {
                                fuente = nombreFuente;
                            }
                        } else {
                            fuente = etiquetaField.getFuente();
                        }
                    }

                    bf = BaseFont.createFont(fuente, this.encoding, false);

                    int alinea = Element.ALIGN_LEFT;

                    if (etiquetaField.getAlineacion().equals("C")) {
                        alinea = Element.ALIGN_CENTER;
                    }
                    if (etiquetaField.getAlineacion().equals("R")) {
                        alinea = Element.ALIGN_RIGHT;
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

    private void imprimeImagen(List<ImagenBean> listaImagen, Document documento) {

        for (int i = 0; i < listaImagen.size(); i++) {
            boolean logoImprime = false;
            Image img = null;
            ImagenBean imagenBean = listaImagen.get(i);
            String pathImagen = "";

            // The CBB id is not loaded as a picture when the version is CFDI2011 V3.2 or V3.0, or
            // when withholdings are set, and this is not a preview; it is generated from the XML
            // file instead. In those cases the id is passed on to getImagePDF unchanged.
            if ((imagenBean.getId().equals("CBB") && ((this.version.equals("CFDI2011 V3.2")
                    || this.version.equals("CFDI2011 V3.0")) && !this.vistaPrevia))
                    || ((this.retenciones && (imagenBean.getId().equals("CBB")) && !this.vistaPrevia))) {

                ArchivoXml factura = new ArchivoXml(this.archivoXML, this.version, this.retenciones);

                this.generaCBB(factura);

            } else {

                // With a customization name set, the image comes from that customization folder
                // and is not checked for existence here. Otherwise only "logo.png" is looked up,
                // under the issuer RFC folder. Any other id, or a path that does not exist,
                // becomes an empty path.
                if (!this.nombrePersonalizacion.isEmpty()) {
                    pathImagen = "Personalizaciones/" + this.nombrePersonalizacion + "/" + imagenBean.getId();
                } else {
                    String logoPng = imagenBean.getId();
                    if (logoPng.equals("logo.png")) {
                        pathImagen = "Logo/" + this.informacionAdicional.getRfcEmisor() + "/" + logoPng;
                        logoImprime = true;
                    } else {
                        pathImagen = "";
                    }

                    File file = new File(pathImagen);
                    if (!file.exists()) {
                        pathImagen = "";
                    }
                }

                imagenBean.setId(pathImagen);
            }

            img = getImagePDF(imagenBean.getId());

            if (img != null) {

                // A logo per issuer is dropped if it is taller than 70 or wider than 180 units. A
                // logo that fits is drawn at its own size, overriding the layout's width and
                // height.
                if (logoImprime) {
                    if ((img.getHeight() > 70)) {
                        img = null;
                    } else if (img.getWidth() > 180) {
                        img = null;
                    } else {
                        imagenBean.setWidth((int) img.getWidth());
                        imagenBean.setHeight((int) img.getHeight());
                    }
                }

                if (img != null) {
                    // A proportional value of 0 stretches the image to the exact box; any other
                    // value keeps the aspect ratio within the box.
                    if (imagenBean.getProportional() == 0) {
                        img.scaleAbsolute(imagenBean.getWidth(), imagenBean.getHeight());
                    } else {
                        img.scaleToFit(imagenBean.getWidth(), imagenBean.getHeight());
                    }
                    // Y is read as the top edge of the box, while iText places images by their
                    // lower-left corner, so the height is subtracted.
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

    private void imprimeFirma(List<FirmaField> listaFirmasField, PdfContentByte canvas) {

        canvas.saveState();
        canvas.beginText();

        for (int i = 0; i < listaFirmasField.size(); i++) {
            FirmaField firmaField = listaFirmasField.get(i);

            Firma firma = getFirma(firmaField.getIdFirma());

            if (firma != null) {
                int r = Integer.valueOf(firmaField.getColor().substring(0, 2), 16);
                int g = Integer.valueOf(firmaField.getColor().substring(2, 4), 16);
                int b = Integer.valueOf(firmaField.getColor().substring(4, 6), 16);

                BaseFont bf;
                try {
                    String fuente = "Helvetica";

                    if (!firmaField.getFuente().isEmpty()) {
                        fuente = getFuente(firmaField.getFuente(), firmaField.getTipoFuente());
                    }

                    if (fuente == null) {
                        File font = new File(firmaField.getFuente());
                        if (!font.exists()) {
                            fuente = "Helvetica";
                        } else {
                            fuente = firmaField.getFuente();
                        }
                    }

                    bf = BaseFont.createFont(fuente, this.encoding, false);

                    int alinea = Element.ALIGN_CENTER;

                    canvas.setRGBColorFill(r, g, b);

                    canvas.setFontAndSize(bf, firmaField.getSize());

                    // The signature box is divided into eighths of its height using integer
                    // division; for example a height of 50 gives an eighth of 6. The title is
                    // drawn 9 units below the top, and the rule line is drawn at 5/8 of the
                    // height.
                    int octavo = firmaField.getHeight() / 8;

                    // The rule line is drawn only when at least one of name, position, title or
                    // area is non-empty. It uses its own saved state so the path does not affect
                    // the text settings.
                    if (!firma.getNombre().isEmpty() || !firma.getPuesto().isEmpty()
                            || !firma.getTitulo().isEmpty() || !firma.getArea().isEmpty()) {

                        canvas.saveState();

                        canvas.moveTo(firmaField.getX(), firmaField.getY() - (octavo * 5));
                        canvas.lineTo(firmaField.getX() + firmaField.getWidth(), firmaField.getY() - (octavo * 5));
                        canvas.stroke();
                        canvas.restoreState();
                    }

                    canvas.showTextAligned(alinea, firma.getTitulo(), firmaField.getX() + (firmaField.getWidth() / 2), firmaField.getY() - (octavo * 0) - 9, 0);

                    int incremento = octavo * 5 + 9;

                    canvas.showTextAligned(alinea, firma.getNombre(), firmaField.getX() + firmaField.getWidth() / 2, firmaField.getY() - incremento, 0);

                    // Lines are stacked under the rule with no gaps. Position goes one eighth
                    // lower only when there is a name. Area goes one eighth lower for each of name
                    // and position that is present.
                    if (firma.getNombre().isEmpty()) {
                        incremento = (octavo * 5) + 9;
                    } else {
                        incremento = (octavo * 6) + 9;
                    }

                    canvas.showTextAligned(alinea, firma.getPuesto(), firmaField.getX() + firmaField.getWidth() / 2, firmaField.getY() - incremento, 0);

                    if (firma.getNombre().isEmpty() && firma.getPuesto().isEmpty()) {
                        incremento = (octavo * 5) + 9;
                    } else if (!firma.getNombre().isEmpty() && !firma.getPuesto().isEmpty()) {
                        incremento = (octavo * 7) + 9;
                    } else {
                        incremento = (octavo * 6) + 9;
                    }

                    canvas.showTextAligned(alinea, firma.getArea(), firmaField.getX() + firmaField.getWidth() / 2, firmaField.getY() - incremento, 0);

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
     * Returns how many lines the text needs in the concept's memo box, or 0 when concept is null.
     * If the font cannot be created, bf stays null and the width loop below throws.
     */
    private int getLineas(String texto, ConceptoImpresionBean concepto) {
        int nLineas = 0;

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

                // The fourth argument asks iText to cache the font, since this method may be
                // called once per concept while the others build a font per field.
                bf = BaseFont.createFont(fuente, this.encoding, false, true);

            } catch (DocumentException ex) {
                log.error(ex);
            } catch (IOException ex) {
                log.error(ex);
            }

            // Text with no space is counted as a single line however wide it is, and so is empty
            // text; only text containing a space goes through the width loop below.
            if (!texto.isEmpty() && texto.contains(" ")) {
                String linea = "";
                String valor = "";
                StringTokenizer token2;

                token2 = new StringTokenizer(texto, " ");

                do {
                    valor = token2.nextToken();

                    // Widths are measured at one point above the memo size, so the count errs
                    // toward more lines than the same text would take at the printed size.
                    float tam = bf.getWidthPoint(linea + valor, memo.getSize() + 1);

                    // When the running line plus the next word reaches the memo width, the line is
                    // counted and cleared; the word then starts the next line. The last,
                    // unfinished line is counted after the loop.
                    if (!(tam < memo.getWidth())) {
                        linea = "";
                        nLineas++;
                    }

                    linea = linea + valor + " ";

                } while (token2.hasMoreTokens());
                if (!linea.isEmpty()) {
                    nLineas++;
                }
            } else {
                nLineas = 1;
            }

        }

        return nLineas;
    }
}
