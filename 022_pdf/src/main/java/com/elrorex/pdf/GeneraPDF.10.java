/*
 * Turns an XML tax-document description and an InformacionAdicionalInfWrapper into drawing inputs
 * for an iText PDF. The background loaders pick a built-in layout from the version label and
 * category, decode it from Base64 text and place it to cover the page. A caller-supplied image
 * path can replace that layout. The public get… methods copy wrapper data into the map and list
 * fields, which the private helpers then read. The version labels returned by
 * getVersionComprobante are the same strings the background loaders compare. The fill methods add
 * to collections already held in fields, so those fields must refer to collections before the
 * methods run.
 */
package com.elrorex.pdf;

import com.bratanix.desktop.sdk.utils.BIFontUtils;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfGState;
import com.elrorex.cbb.CodigoBarrasBidimensional;
import com.elrorex.pdf.beans.CampoAdicional;
import com.elrorex.pdf.beans.DeduccionesBean;
import com.elrorex.pdf.beans.ElementoDesglose;
import com.elrorex.pdf.beans.Etiqueta;
import com.elrorex.pdf.beans.Firma;
import com.elrorex.pdf.beans.HorasExtrasBean;
import com.elrorex.pdf.beans.Imagen;
import com.elrorex.pdf.beans.IncapacidadesBean;
import com.elrorex.pdf.beans.Leyenda;
import com.elrorex.pdf.beans.PercepcionesBean;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class GeneraPDF {

    protected Logger log = LogManager.getLogger(this.getClass().getName());
    private String archivoXML;
    /**
     * Path or URL of a custom background image. An empty string selects a built-in layout in
     * cargaImagenFondo.
     */
    private String imagenFactura;
    private String marca;
    private InformacionAdicionalInfWrapper informacionAdicional;
    private HashMap<String, CampoAdicional> listaCamposAdicionales;
    private HashMap<String, Leyenda> listaLeyendas;
    private HashMap<String, Etiqueta> listaEtiquetas;
    private HashMap<String, Firma> listaFirmas;
    private HashMap<String, Imagen> listaImagenes;
    private List<ElementoDesglose> listaDesglose;
    /**
     * One of the labels built by getVersionComprobante, such as "CFDI2011 V3.2". cargaImagenFondo
     * reads it, and cargaImagenFondoPDF overwrites it.
     */
    private String version;
    /**
     * Compared by exact, case-sensitive match against category names such as "FACTURA" or "RECIBO
     * DE NÓMINA" when a layout is chosen.
     */
    private String categoriaComprobante;
    private List<PercepcionesBean> listaPercepciones;
    private List<DeduccionesBean> listaDeducciones;
    private List<HorasExtrasBean> listaHorasExtras;
    private List<IncapacidadesBean> listaIncapacidades;

    //Imagen por default del sistema
    private void cargaImagenFondo(Document documento) {
        try {
            Image img;

            // A non-empty value goes straight to Image.getInstance, so version and category are
            // ignored in that case.
            if (imagenFactura.length() > 0) {
                //Cuando la imagen espeficicada no sea el nombre por defecto
                img = Image.getInstance(imagenFactura);
            } else {
                //Cargar imagen por defecto
                File temp = new File("temp");
                // Makes sure a "temp" directory exists under the working directory before the
                // built-in path runs. mkdir creates only that one level.
                if (!temp.isDirectory()) {
                    temp.mkdir();
                }

                marca.toUpperCase();

                String encodedImage = null;

                // The checks are independent ifs, not else-ifs, so the last matching one wins. If
                // no version/category pair matches, encodedImage stays null and the page gets no
                // background. "CFD2010 V2.0" and "CFDI2011 V3.0" ignore the category entirely.
                if (version.equals("CFD2010 V2.2") && categoriaComprobante.equals("NOTA DE CREDITO")) {
                    encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Fact_2010.txt")));
                }

                if (version.equals("CFD2010 V2.2") && categoriaComprobante.equals("FACTURA")) {
                    encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Fact_2010.txt")));
                }

                if (version.equals("CFD2010 V2.2") && categoriaComprobante.equals("RECIBO")) {
                    encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Reci_2010.txt")));
                }

                if (version.equals("CFD2010 V2.2") && categoriaComprobante.equals("CARTA PORTE")) {
                    encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/CP_2010.txt")));
                }

                if (version.equals("CFD2010 V2.2") && categoriaComprobante.equals("RECIBO DONATARIA")) {
                    encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Reci_2010.txt")));
                }

                if (version.equals("CFDI2011 V3.2") && categoriaComprobante.equals("FACTURA")) {
                    encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Fact.txt")));
                }

                if (version.equals("CFDI2011 V3.2") && categoriaComprobante.equals("NOTA DE CREDITO")) {
                    encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Fact.txt")));
                }

                if (version.equals("CFDI2011 V3.2") && categoriaComprobante.equals("RECIBO")) {
                    encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Reci.txt")));
                }

                if (version.equals("CFDI2011 V3.2") && categoriaComprobante.equals("CARTA PORTE")) {
                    encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/CP_2011.txt")));
                }

                if (version.equals("CFDI2011 V3.2") && categoriaComprobante.equals("RECIBO DONATARIA")) {
                    encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Reci.txt")));
                }

                if (version.equals("CFDI2011 V3.2") && categoriaComprobante.equals("RECIBO DE NÓMINA")) {
                    encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/ReciNomina.txt")));
                }

                if (version.equals("CFDI2011 V3.2") && categoriaComprobante.equals("RECIBO DE NÓMINA")) {
                    encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/ReciNomina.txt")));
                }

                if (version.equals("CFD2010 V2.0")) {
                    encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/Fact.txt")));
                }

                if (version.equals("CFDI2011 V3.0")) {
                    encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Fact_Delphi.txt")));
                }

                // No matching layout, for example version "" or an unknown category under "CFD2010
                // V2.2", means the method adds nothing and returns without error.
                if (encodedImage == null) {
                    return;
                }
                // The resource text is decoded as Base64 into image file bytes, and ImageIO then
                // reads those bytes into a BufferedImage.
                byte[] bytes = Base64.decode(encodedImage);

                BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));

                img = Image.getInstance(image, null);
            }

            // 612 x 792 points is 8.5 x 11 inches at 72 points per inch. Placing it at (0, 0), the
            // bottom-left corner in PDF coordinates, makes it cover a US Letter page whatever its
            // pixel size.
            img.scaleAbsolute(612, 792);
            img.setAbsolutePosition(0, 0);

            documento.add(img);
        } catch (BadElementException ex) {
            log.error(ex);
        } catch (MalformedURLException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        } catch (com.itextpdf.text.DocumentException ex) {
            log.error(ex);
        }
    }

    //Imagen por default del sistema
    private void cargaVistaPrevia(Document documento) {
        try {
            marca.toUpperCase();

            String encodedImage = null;

            encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/VistaPrevia.txt")));

            byte[] bytes = Base64.decode(encodedImage);

            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));

            Image img = Image.getInstance(image, null);

            img.scaleAbsolute(405, 133);
            img.setAbsolutePosition(100, 300);

            documento.add(img);
        } catch (BadElementException ex) {
            log.error(ex);
        } catch (MalformedURLException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        } catch (com.itextpdf.text.DocumentException ex) {
            log.error(ex);
        }
    }

    //cargar Imagen de fondo del PDF segun la version del sistema
    private void cargaImagenFondoPDF(Document documento, String marca, String versionSistema) {
        try {
            version = versionSistema;
            String marcaSeleccionada = marca;

            String encodedImage = null;

            if (version.equals("CFD2010 V2.2") && categoriaComprobante.equals("NOTA DE CREDITO")) {
                encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Fact_2010.txt")));
            }

            if (version.equals("CFD2010 V2.2") && categoriaComprobante.equals("FACTURA")) {
                encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Fact_2010.txt")));
            }

            if (version.equals("CFD2010 V2.2") && categoriaComprobante.equals("RECIBO")) {
                encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Reci_2010.txt")));
            }

            if (version.equals("CFD2010 V2.2") && categoriaComprobante.equals("CARTA PORTE")) {
                encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/CP_2010.txt")));
            }

            if (version.equals("CFD2010 V2.2") && categoriaComprobante.equals("RECIBO DONATARIA")) {
                encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Reci_2010.txt")));
            }

            if (version.equals("CFDI2011 V3.2") && categoriaComprobante.equals("FACTURA")) {
                encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Fact.txt")));
            }

            if (version.equals("CFDI2011 V3.2") && categoriaComprobante.equals("NOTA DE CREDITO")) {
                encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Fact.txt")));
            }

            if (version.equals("CFDI2011 V3.2") && categoriaComprobante.equals("RECIBO")) {
                encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Reci.txt")));
            }

            if (version.equals("CFDI2011 V3.2") && categoriaComprobante.equals("CARTA PORTE")) {
                encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/CP_2011.txt")));
            }

            if (version.equals("CFDI2011 V3.2") && categoriaComprobante.equals("RECIBO DONATARIA")) {
                encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Reci.txt")));
            }

            if (version.equals("CFDI2011 V3.2") && categoriaComprobante.equals("RECIBO DE NÓMINA")) {
                encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/ReciNomina.txt")));
            }

            if (version.equals("CFD2010 V2.0")) {
                encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/Fact.txt")));
            }

            if (version.equals("CFDI2011 V3.0")) {
                encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Fact_Delphi.txt")));
            }

            byte[] bytes = Base64.decode(encodedImage);

            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));

            Image img = Image.getInstance(image, null);

            img.scaleAbsolute(612, 792);
            img.setAbsolutePosition(0, 0);

            documento.add(img);
        } catch (com.itextpdf.text.DocumentException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);

        }
    }

    /**
     * Builds a 300 x 300 two-dimensional barcode from the text factura.cadenaCBB returns. Whether
     * that text uses the default layout comes from informacionAdicional.isDefaultFormat().
     */
    private void generaCBB(ArchivoXml factura) {

        CodigoBarrasBidimensional codigo = new CodigoBarrasBidimensional();

        codigo.CodigoBarrasBidimensinal(factura.cadenaCBB(informacionAdicional.isDefaultFormat()), 300, 300);

    }

    /**
     * Resolves an image id to an iText Image. "CBB" is a reserved id that loads cbb.png relative
     * to the working directory. Any other id is treated as a file path. The result is null when
     * that file does not exist or loading fails, so callers must handle null.
     */
    private Image getImagePDF(String idImagen) {

        Image img = null;
        try {

            if (idImagen.equals("CBB")) {
                img = Image.getInstance("cbb.png");
            } else {

                File fileImagen = new File(idImagen);
                if (fileImagen.exists()) {
                    img = Image.getInstance(idImagen);
                }

            }
        } catch (BadElementException ex) {
            log.error(ex);
        } catch (MalformedURLException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        }

        return img;
    }

    /**
     * Reads the whole resource into one string using the platform default charset, 1024 characters
     * at a time. A null URL or a read error reaches the caller.
     */
    private static String readFileAsString(java.net.URL filePath) throws java.io.IOException {
        StringBuffer fileData = new StringBuffer(1000);
        InputStreamReader in = new InputStreamReader(filePath.openStream());
        BufferedReader reader = new BufferedReader(in);
        char[] buf = new char[1024];
        int numRead = 0;
        while ((numRead = reader.read(buf)) != -1) {
            String readData = String.valueOf(buf, 0, numRead);
            fileData.append(readData);
            buf = new char[1024];
        }
        reader.close();
        return fileData.toString();
    }

    /**
     * Concatenates the file's lines with their line breaks removed, so "a\nb" becomes "ab". If the
     * file cannot be opened, the result is "". A read error partway returns only the lines
     * appended before it.
     */
    private String readFile(String path) {
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader in = new BufferedReader(new FileReader(path));
            String linea;
            while ((linea = in.readLine()) != null) {
                builder.append(linea);
            }

            in.close();
        } catch (IOException e) {
        }

        return builder.toString();
    }

    /**
     * Indexes the wrapper's additional fields by id. When two fields share an id, the later one in
     * the list replaces the earlier one in the map. Entries already in the map are kept unless an
     * id matches.
     */
    public void getListaCamposAdicionales(InformacionAdicionalInfWrapper informacionAdicional) {

        for (int i = 0; i < informacionAdicional.getListaCamposAdicionales().size(); i++) {

            CampoAdicional campoAdicional = informacionAdicional.getListaCamposAdicionales().get(i);

            listaCamposAdicionales.put(campoAdicional.getIdCampoAdicional(), campoAdicional);
        }

    }

    /**
     * Indexes legends by getIdLeyenda, with the same rule that a later duplicate id wins.
     */
    public void getListaLeyendas(InformacionAdicionalInfWrapper informacionAdicional) {

        for (int i = 0; i < informacionAdicional.getListaLeyendas().size(); i++) {

            Leyenda leyenda = informacionAdicional.getListaLeyendas().get(i);

            listaLeyendas.put(leyenda.getIdLeyenda(), leyenda);
        }

    }

    /**
     * Indexes labels by getIdEtiqueta. When ids repeat, the last one in the list is kept.
     */
    public void getListaEtiquetas(InformacionAdicionalInfWrapper informacionAdicional) {

        for (int i = 0; i < informacionAdicional.getListaEtiquetas().size(); i++) {

            Etiqueta etiqueta = informacionAdicional.getListaEtiquetas().get(i);

            listaEtiquetas.put(etiqueta.getIdEtiqueta(), etiqueta);
        }

    }

    /**
     * Indexes signatures by getIdFirma. A repeated id overwrites the earlier entry.
     */
    public void getListaFirmas(InformacionAdicionalInfWrapper informacionAdicional) {

        for (int i = 0; i < informacionAdicional.getListaFirmas().size(); i++) {

            Firma firma = informacionAdicional.getListaFirmas().get(i);

            listaFirmas.put(firma.getIdFirma(), firma);
        }
    }

    /**
     * Indexes images by getIdImagen. A repeated id keeps the last entry, whose id getImagePDF can
     * later resolve.
     */
    public void getListaImagenes(InformacionAdicionalInfWrapper informacionAdicional) {

        for (int i = 0; i < informacionAdicional.getListaImagenes().size(); i++) {

            Imagen imagen = informacionAdicional.getListaImagenes().get(i);

            listaImagenes.put(imagen.getIdImagen(), imagen);
        }
    }

    /**
     * Appends each breakdown element to listaDesglose in order. It modifies the wrapper's own
     * element objects through setValor rather than copies.
     */
    public void getDesglosePersonalizado(InformacionAdicionalInfWrapper informacionAdicional) {

        for (int i = 0; i < informacionAdicional.getDesglose().size(); i++) {
            ElementoDesglose elementoDesglose = informacionAdicional.getDesglose().get(i);

            String formatoMoneda = informacionAdicional.getCodigoMoneda();
            // Only the exact code "EUR" triggers the change. Every "$" in the value is replaced,
            // so "$1,200.00" becomes "€1,200.00". Other codes keep "$".
            if (formatoMoneda.equals("EUR")) {
                elementoDesglose.setValor(elementoDesglose.getValor().replace("$", "€"));
            }

            listaDesglose.add(elementoDesglose);
        }
    }

    /**
     * Appends every perception in list order. Nothing is cleared or de-duplicated, so calling this
     * twice lists each entry twice.
     */
    public void getPercepciones(InformacionAdicionalInfWrapper informacionAdicional) {
        for (PercepcionesBean percepcion : informacionAdicional.getListaPercepciones()) {
            listaPercepciones.add(percepcion);
        }
    }

    /**
     * Appends the wrapper's deductions to listaDeducciones in order. Repeated calls add the same
     * entries again.
     */
    public void getDeducciones(InformacionAdicionalInfWrapper informacionAdicional) {
        for (DeduccionesBean deduccion : informacionAdicional.getListaDeducciones()) {
            listaDeducciones.add(deduccion);
        }
    }

    /**
     * Appends overtime entries to listaHorasExtras in order, without removing earlier ones.
     */
    public void getHorasExtras(InformacionAdicionalInfWrapper informacionAdicional) {
        for (HorasExtrasBean horaExtra : informacionAdicional.getListaHorasExtras()) {
            listaHorasExtras.add(horaExtra);
        }
    }

    /**
     * Appends disability entries to listaIncapacidades in order. A second call duplicates them.
     */
    public void getIncapacidades(InformacionAdicionalInfWrapper informacionAdicional) {
        for (IncapacidadesBean incapacidad : informacionAdicional.getListaIncapacidades()) {
            listaIncapacidades.add(incapacidad);
        }
    }

    /**
     * Draws a filled and outlined rectangle at (x, y) in PDF units from the bottom-left corner.
     */
    private static void drawRectangle(PdfContentByte canvas, int x, int y, float width, float height, BaseColor color, int lineaAncho) {
        // saveState and restoreState keep the opacity, fill color and line width set here local to
        // this rectangle, so later drawing on the canvas is not tinted.
        canvas.saveState();
        PdfGState state = new PdfGState();
        // Only the fill is 60% opaque. The outline from fillStroke uses the canvas's current
        // stroke color at its current stroke opacity.
        state.setFillOpacity(0.6f);
        canvas.setGState(state);
        canvas.setColorFill(color);
        canvas.setLineWidth(lineaAncho);

        canvas.rectangle(x, y, width, height);

        canvas.fillStroke();
        canvas.restoreState();

    }

    /**
     * Scans the raw XML text for version attributes and maps them to labels.
     */
    private String getVersionComprobante() {
        String ver = "";

        String xmlText = readFile(archivoXML);

        // These are separate ifs checked in the order 2.0, 3.0, 2.2, 3.2, so the last pattern
        // found wins. Text containing both version="2.0" and version="3.2" gives "CFDI2011 V3.2".
        // Text with none of them gives "".
        if (xmlText.contains("version=\"2.0\"")) {
            ver = "CFD2010 V2.0";
        }
        if (xmlText.contains("version=\"3.0\"")) {
            ver = "CFDI2011 V3.0";
        }
        if (xmlText.contains("version=\"2.2\"")) {
            ver = "CFD2010 V2.2";
        }
        if (xmlText.contains("version=\"3.2\"")) {
            ver = "CFDI2011 V3.2";
        }

        return ver;
    }

    private String getCategoriaComprobante() {
        return informacionAdicional.getCategoriaComprobante();
    }

    /*Carta Porte */
    private String getCartaPorte(String campo) {
        if (informacionAdicional.getCartaPorteBean() != null) {
            if (campo.equals("CartaPorte|Origen") && !informacionAdicional.getCartaPorteBean().getOrigen().isEmpty()) {
                return informacionAdicional.getCartaPorteBean().getOrigen();
            } else if (campo.equals("CartaPorte|Destino") && !"".equals(informacionAdicional.getCartaPorteBean().getDestino())) {
                return informacionAdicional.getCartaPorteBean().getDestino();
            } else if (campo.equals("CartaPorte|Mercancia-Peso") && !informacionAdicional.getCartaPorteBean().getMercancia().isEmpty()) {
                return informacionAdicional.getCartaPorteBean().getMercancia() + ", " + informacionAdicional.getCartaPorteBean().getPeso();
            } else if (campo.equals("CartaPorte|Chofer") && !informacionAdicional.getCartaPorteBean().getChofer().isEmpty()) {
                return informacionAdicional.getCartaPorteBean().getChofer();
            } else if (campo.equals("CartaPorte|Peso") && !informacionAdicional.getCartaPorteBean().getPeso().isEmpty()) {
                return informacionAdicional.getCartaPorteBean().getPeso();
            } else if (campo.equals("CartaPorte|Matriculas") && !informacionAdicional.getCartaPorteBean().getMatriculas().isEmpty()) {
                return informacionAdicional.getCartaPorteBean().getMatriculas();
            } else if (campo.equals("CartaPorte|FechaTransporte") && !informacionAdicional.getCartaPorteBean().getFechaTransporte().isEmpty()) {
                return informacionAdicional.getCartaPorteBean().getFechaTransporte();
            }
        }

        return "";
    }

    /**
     * Maps a font name to the path stored in BIFontUtils.fontMap. The result is "" for
     * "Dialog.plain", for an empty name as judged by SAFEUtils.isStringEmpty, and for names with
     * no entry in the map.
     */
    private String getFontPath(String fontName) {
        if (fontName.equals("Dialog.plain")) {
            return "";
        }

        if ((fontName == null) || (SAFEUtils.isStringEmpty(fontName))) {
            return "";
        }

        if (BIFontUtils.fontMap.keySet().contains(fontName)) {
            return (String) BIFontUtils.fontMap.get(fontName);
        } else {
            return "";
        }
    }

    /**
     * Adds exactly one blank perception and one blank deduction, every text field set to "". It
     * leaves listaHorasExtras and listaIncapacidades untouched.
     */
    private void getListaPercepcionDeduccionHorasExtraIncapacidades() {

        PercepcionesBean percepcionBean = new PercepcionesBean();
        percepcionBean.setClave("");
        percepcionBean.setConcepto("");
        percepcionBean.setImporteExento("");
        percepcionBean.setImporteGravado("");
        percepcionBean.setTipo("");
        listaPercepciones.add(percepcionBean);

        DeduccionesBean deduccionBean = new DeduccionesBean();
        deduccionBean.setClave("");
        deduccionBean.setConcepto("");
        deduccionBean.setImporteExento("");
        deduccionBean.setImporteGravado("");
        deduccionBean.setTipo("");
        listaDeducciones.add(deduccionBean);

    }
}
