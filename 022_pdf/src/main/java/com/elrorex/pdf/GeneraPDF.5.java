/*
 * Draws invoice text onto an iText PdfContentByte canvas, using layout items (Memo, Field and
 * other beans) from a format ArchivoXml and values read from the invoice ArchivoXml. The three
 * text printers share one recipe: parse a six-digit hex colour, resolve a font path with a
 * fallback to a bundled Tahoma resource, build a BaseFont in the class encoding, shift x for "C"
 * or "R" alignment, and draw inside a saveState/beginText … endText/restoreState bracket.
 * imprimeHeader walks the "allPages" fields and memos, picks an XML namespace prefix for each
 * path, formats the value, and hands each item to its printer, with order-of-purchase and
 * global-invoice memos held back until the end. It depends on version being set first, reads
 * informacionAdicional for some fields, and records regimenComprobante as a side effect.
 */
package com.elrorex.pdf;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.elrorex.pdf.beans.CampoAdicionalField;
import com.elrorex.pdf.beans.EtiquetaField;
import com.elrorex.pdf.beans.Field;
import com.elrorex.pdf.beans.FirmaField;
import com.elrorex.pdf.beans.ImagenBean;
import com.elrorex.pdf.beans.LeyendaField;
import com.elrorex.pdf.beans.Memo;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class GeneraPDF {

    /**
     * Logger named after the runtime class; the font and IO failures caught in the printers are
     * only logged here, never rethrown.
     */
    protected Logger log = LogManager.getLogger(this.getClass().getName());
    /**
     * Supplies the issuer phone and the currency code to imprimeHeader; it is dereferenced
     * whenever an Emisor|telefono field appears or a TipoCambio field has a value, so it must be
     * set before those layouts are printed.
     */
    private InformacionAdicionalInfWrapper informacionAdicional;
    /**
     * Compared against exact literals: "CFD2010 V2.2" and "CFD2010 V2.0" select an empty prefix,
     * and every other value selects "cfdi:". A null value throws at the first equals call in
     * imprimeHeader.
     */
    private String version;
    /**
     * Filled by imprimeHeader from the memo token holding Emisor|RegimenFiscal|Regimen; when
     * several tokens match, the last one wins.
     */
    private String regimenComprobante;
    /**
     * Passed to every BaseFont.createFont call, so all measured and drawn text uses this
     * single-byte encoding.
     */
    private String encoding = "Cp1252";

    /**
     * Draws one heading row for a payroll table: the table name at the aligned x, then "Importe
     * Exento" and "Importe Gravado" further right. The Percepciones row is chosen by the campo of
     * memoNominaDeducciones and the Deducciones row by the campo of memo; if both match, both rows
     * are drawn at the same spot.
     */
    private void imprimeTitulo(Memo memo, PdfContentByte canvas, String descripcion, int incremento, Memo memoNominaDeducciones) {
        canvas.saveState();
        canvas.beginText();
        int x = memo.getX();
        int y = memo.getY();
        // Each step of incremento moves the baseline 10 points down; for example, incremento 2
        // gives inc -20, so the text sits at y - 20.
        int inc = incremento * 10 * -1;
        // Column offset for the amount headings; with a memo width of 300, tamMemo is 260, so
        // "Importe Exento" starts at centrox + 180 and "Importe Gravado" at centrox + 260.
        int tamMemo = memo.getWidth() - 40;
        int alinea = PdfContentByte.ALIGN_LEFT;
        // The colour is read as RRGGBB hex, for example "1F4E79" gives r 31, g 78, b 121. This
        // parsing runs outside the try, so a short string or a non-hex digit throws to the caller
        // after beginText has already been issued.
        int r = Integer.valueOf(memo.getColor().substring(0, 2), 16);
        int g = Integer.valueOf(memo.getColor().substring(2, 4), 16);
        int b = Integer.valueOf(memo.getColor().substring(4, 6), 16);
        try {
            // Default is the bundled bold Tahoma resource. A non-empty memo font name is replaced
            // by getFuente's result, and a null result moves on to the file-system lookup below.
            String fuente = "/com/elrorex/pdf/resources/fonts/tahomabd.ttf";
            // memo.getFuente() must not be null; an empty name keeps the default.
            if (!memo.getFuente().isEmpty()) {
                String nombre = getFuente(memo.getFuente(), memo.getTipoFuente());
                fuente = nombre;
            }
            // Fallback chain when getFuente yields null: an existing file at the given path is
            // used as is; otherwise getFontPath is tried, and a null or empty result or a
            // NullPointerException falls back to the bundled font.
            if (fuente == null) {
                File font = new File(memo.getFuente());
                if (font.exists() == false) {
                    String nombreFuente = "";
                    try {
                        nombreFuente = getFontPath(memo.getFuente());
                        if (nombreFuente == null) {
                            nombreFuente = "";
                        }
                    } catch (NullPointerException e1) {
                        nombreFuente = "";
                    }
                    if (nombreFuente.isEmpty()) {
                        fuente = "/com/elrorex/pdf/resources/fonts/tahomabd.ttf";
                    } else {
                        fuente = nombreFuente;
                    }
                } else {
                    fuente = memo.getFuente();
                }
            }
            // The font is not embedded. A DocumentException or IOException here skips all drawing,
            // but endText and restoreState still run after the catch, so the canvas stays
            // balanced.
            BaseFont bf = BaseFont.createFont(fuente, encoding, BaseFont.NOT_EMBEDDED);
            canvas.setRGBColorFill(r, g, b);
            // Text is drawn one point smaller than the memo size, while the width used for
            // alignment is measured at the full size.
            canvas.setFontAndSize(bf, memo.getSize() - 1);
            int centrox = memo.getX();
            float tam = bf.getWidthPoint(descripcion, memo.getSize());
            // With x 100, width 200 and tam 50, "C" gives centrox 175 (the compound += truncates
            // the float sum to int), and "R" gives 250; any other value leaves the text at x.
            if (memo.getAlineacion().equals("C")) {
                centrox += (memo.getWidth() - tam) / 2;
            }
            if (memo.getAlineacion().equals("R")) {
                centrox = (int) (centrox + memo.getWidth() - tam);
            }
            // Both headings share the baseline y + inc and are drawn left-aligned, so column
            // placement depends only on the computed offsets.
            if (memoNominaDeducciones.getCampo().equals("Percepciones|Percepciones")) {
                canvas.showTextAligned(alinea, "Percepciones", centrox, y + inc, 0);
                canvas.showTextAligned(alinea, "Importe Exento", centrox + (tamMemo - 80), y + inc, 0);
                canvas.showTextAligned(alinea, "Importe Gravado", centrox + (tamMemo), y + inc, 0);
            }
            if (memo.getCampo().equals("Deducciones|Deducciones")) {
                canvas.showTextAligned(alinea, "Deducciones", centrox, y + inc, 0);
                canvas.showTextAligned(alinea, "Importe Exento", centrox + (tamMemo - 80), y + inc, 0);
                canvas.showTextAligned(alinea, "Importe Gravado", centrox + (tamMemo), y + inc, 0);
            }
            inc = inc - 8;
        } catch (DocumentException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        }
        // Reached on both the success path and the logged-failure path, closing the text block and
        // graphics state opened at the top.
        canvas.endText();
        canvas.restoreState();
    }

    /**
     * Draws the single secondary heading "Horas Extra" or "Incapacidades" for the payroll tables.
     * It uses the same colour, font fallback, alignment and 10-point-per-increment spacing as
     * imprimeTitulo, but with the regular Tahoma resource as default. As there, the first heading
     * is chosen by memoNominaDeducciones and the second by memo.
     */
    private void imprimeTituloHRIncapacidades(Memo memo, PdfContentByte canvas, String descripcion, int incremento, Memo memoNominaDeducciones) {
        canvas.saveState();
        canvas.beginText();
        int x = memo.getX();
        int y = memo.getY();
        int inc = incremento * 10 * -1;
        int alinea = PdfContentByte.ALIGN_LEFT;
        int r = Integer.valueOf(memo.getColor().substring(0, 2), 16);
        int g = Integer.valueOf(memo.getColor().substring(2, 4), 16);
        int b = Integer.valueOf(memo.getColor().substring(4, 6), 16);
        try {
            // Regular, not bold, Tahoma is the default here and in the null-lookup fallback below.
            String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
            if (!memo.getFuente().isEmpty()) {
                String nombre = getFuente(memo.getFuente(), memo.getTipoFuente());
                fuente = nombre;
            }
            if (fuente == null) {
                File font = new File(memo.getFuente());
                if (font.exists() == false) {
                    String nombreFuente = "";
                    try {
                        nombreFuente = getFontPath(memo.getFuente());
                        if (nombreFuente == null) {
                            nombreFuente = "";
                        }
                    } catch (NullPointerException e1) {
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
            BaseFont bf = BaseFont.createFont(fuente, encoding, BaseFont.NOT_EMBEDDED);
            canvas.setRGBColorFill(r, g, b);
            canvas.setFontAndSize(bf, memo.getSize() - 1);
            int centrox = memo.getX();
            float tam = bf.getWidthPoint(descripcion, memo.getSize());
            if (memo.getAlineacion().equals("C")) {
                centrox += (memo.getWidth() - tam) / 2;
            }
            if (memo.getAlineacion().equals("R")) {
                centrox = (int) (centrox + memo.getWidth() - tam);
            }
            // Only fixed label text is drawn; descripcion serves only to measure the alignment
            // offset.
            if (memoNominaDeducciones.getCampo().equals("Percepciones|Percepciones")) {
                canvas.showTextAligned(alinea, "Horas Extra", centrox, y + inc, 0);
            }
            if (memo.getCampo().equals("Deducciones|Deducciones")) {
                canvas.showTextAligned(alinea, "Incapacidades", centrox, y + inc, 0);
            }
            inc = inc - 8;
        } catch (DocumentException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        }
        canvas.endText();
        canvas.restoreState();
    }

    /**
     * Draws descripcion itself as one line of a concept list, at the full memo size rather than
     * one point smaller. Lines are spaced 8 points apart, so incremento 3 puts the baseline at y -
     * 24.
     */
    private void imprimeConcepto2(Memo memo, PdfContentByte canvas, String descripcion, int incremento) {
        canvas.saveState();
        canvas.beginText();
        int x = memo.getX();
        int y = memo.getY();
        int inc = incremento * 8 * -1;
        int alinea = PdfContentByte.ALIGN_LEFT;
        int r = Integer.valueOf(memo.getColor().substring(0, 2), 16);
        int g = Integer.valueOf(memo.getColor().substring(2, 4), 16);
        int b = Integer.valueOf(memo.getColor().substring(4, 6), 16);
        try {
            // Same font resolution as the title printers, defaulting to regular Tahoma.
            String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
            if (!memo.getFuente().isEmpty()) {
                String nombre = getFuente(memo.getFuente(), memo.getTipoFuente());
                fuente = nombre;
            }
            if (fuente == null) {
                File font = new File(memo.getFuente());
                if (font.exists() == false) {
                    String nombreFuente = "";
                    try {
                        nombreFuente = getFontPath(memo.getFuente());
                        if (nombreFuente == null) {
                            nombreFuente = "";
                        }
                    } catch (NullPointerException e1) {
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
            BaseFont bf = BaseFont.createFont(fuente, encoding, BaseFont.NOT_EMBEDDED);
            canvas.setRGBColorFill(r, g, b);
            canvas.setFontAndSize(bf, memo.getSize());
            int centrox = memo.getX();
            float tam = bf.getWidthPoint(descripcion, memo.getSize());
            if (memo.getAlineacion().equals("C")) {
                centrox += (memo.getWidth() - tam) / 2;
            }
            if (memo.getAlineacion().equals("R")) {
                centrox = (int) (centrox + memo.getWidth() - tam);
            }
            // The mode is ALIGN_LEFT at the precomputed centrox, so centring and right alignment
            // come from the offset, not from iText's alignment option.
            canvas.showTextAligned(alinea, descripcion, centrox, y + inc, 0);
            inc = inc - 8;
        } catch (DocumentException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        }
        canvas.endText();
        canvas.restoreState();
    }

    /**
     * Prints everything the format marks for "allPages": fields, composite memos, additional
     * fields, legends, labels, signatures and images, then the held-back order-of-purchase and
     * global-invoice memos. actual and total feed the page counter text, and documento is used
     * only for images.
     */
    private void imprimeHeader(ArchivoXml factura, ArchivoXml formatoFactura, PdfContentByte canvas, int actual, int total, Document documento) {
        Memo memoDesglose = null;
        Memo memoDesgloseCantidad = null;
        Memo memoOrdenDeCompra = null;
        Memo memoFacturaParcialidades = null;
        String rfc = "";
        if (version.equals("CFDI2011 V3.2") || version.equals("CFDI2011 V3.0")) {
            rfc = factura.valorAtributo("Receptor|rfc", "cfdi:");
        } else {
            rfc = factura.valorAtributo("Receptor|rfc", "");
        }
        boolean isNoPedido = false;
        // Each field resolves its own path against the invoice, with a namespace prefix chosen
        // from the path.
        List<Field> listaField = formatoFactura.getListaField("allPages");
        for (int i = 0; i < listaField.size(); i++) {
            String prefijo = "";
            // The prefix is reset for every field, then overridden in the order below, so a path
            // containing several markers gets the last matching prefix (Divisas over Nomina over
            // Donatarias).
            if (version.equals("CFD2010 V2.2") || version.equals("CFD2010 V2.0")) {
                prefijo = "";
            } else {
                prefijo = "cfdi:";
            }
            String valor = "";
            Field field = listaField.get(i);
            // Only these three exact TimbreFiscalDigital paths take the "tfd:" prefix.
            if (field.getCampo().equals("Complemento|TimbreFiscalDigital|FechaTimbrado")
                    || field.getCampo().equals("Complemento|TimbreFiscalDigital|UUID")
                    || field.getCampo().equals("Complemento|TimbreFiscalDigital|noCertificadoSAT")) {
                prefijo = "tfd:";
            }
            if (field.getCampo().contains("Comprobante|Complemento|Donatarias")) {
                prefijo = "donat:";
            }
            if (field.getCampo().contains("Comprobante|Complemento|Nomina")) {
                prefijo = "nomina:";
            }
            if (field.getCampo().contains("Comprobante|Complemento|Divisas")) {
                prefijo = "divisas:";
            }
            if (field.getCampo().equals("Comprobante|Complemento|Divisas|tipoOperacion") && !valor.isEmpty()) {
                valor = "Divisas - Tipo de Operación: " + valor;
            }
            String serie = "";
            String folio = "";
            String campo = "";
            String condicionesPago = "";
            // Each lookup is wrapped so that a NullPointerException from a missing node becomes an
            // empty string; serie, folio and payment conditions are re-read for every field with
            // that field's prefix.
            try {
                serie = factura.valorAtributo("Comprobante|serie", prefijo);
            } catch (NullPointerException e1) {
                serie = "";
            }
            try {
                folio = factura.valorAtributo("Comprobante|folio", prefijo);
            } catch (NullPointerException e1) {
                folio = "";
            }
            try {
                campo = factura.valorAtributo(field.getCampo(), prefijo);
            } catch (NullPointerException e1) {
                campo = "";
            }
            try {
                condicionesPago = factura.valorAtributo("Comprobante|condicionesDePago", prefijo);
            } catch (NullPointerException e1) {
                condicionesPago = "";
            }
            // A non-empty serie gets a " - " suffix, so serie "A" and folio "123" give "A -  123",
            // while an empty serie gives " 123".
            serie = (serie != null && serie.length() > 0) ? serie + " - " : "";
            if (field.getCampo().equals("Comprobante|seriefolio")) {
                valor = serie + " " + folio;
            } else {
                valor = campo;
            }
            if (field.getCampo().equals("Comprobante|NumCtaPago") && !valor.isEmpty()) {
                valor = "No. de Cuenta: " + valor;
            }
            if (field.getCampo().equals("Comprobante|Complemento|Divisas|tipoOperacion") && !valor.isEmpty()) {
                valor = "Divisas - Tipo de Operación: " + valor;
            }
            if (field.getCampo().equals("Emisor|telefono")) {
                if (informacionAdicional.getTelefonoEmisor() != null && !informacionAdicional.getTelefonoEmisor().isEmpty()) {
                    valor = "Tel. " + informacionAdicional.getTelefonoEmisor();
                }
            }
            // Any path containing Comprobante|Paginas becomes a page counter, for example "Página
            // 2 de 5".
            if (field.getCampo().contains("Comprobante|Paginas")) {
                valor = "Página " + actual + " de " + total;
            }
            if (field.getCampo().equals("Comprobante|tiempoLimite") && !condicionesPago.isEmpty()) {
                // At most the first 10 characters of the payment conditions are shown, for example
                // a yyyy-MM-dd date; a shorter value is shown whole.
                valor = "Fecha límite de pago: " + condicionesPago.substring(0, Math.min(10, condicionesPago.length()));
            }
            if (field.getCampo().equals("Comprobante|Complemento|Donatarias|noAutorizacion") && !valor.isEmpty()) {
                valor = "No. de Autorización: " + valor;
            }
            if (field.getCampo().equals("Comprobante|Complemento|Donatarias|fechaAutorizacion") && !valor.isEmpty()) {
                valor = "Fecha de Autorización: " + valor;
            }
            // The XML value is discarded and replaced by getCategoriaComprobante's result.
            if (field.getCampo().equals("Comprobante|tipoDeComprobante")) {
                valor = getCategoriaComprobante();
            }
            // Any path containing "CartaPorte|" is replaced wholesale by getCartaPorte, overriding
            // earlier formatting.
            if (field.getCampo().contains("CartaPorte|")) {
                valor = getCartaPorte(field.getCampo());
            }
            // With value "17.50" and currency code "USD" this prints "1 USD = 17.50 MXN"; an empty
            // rate is left blank.
            if (field.getCampo().equals("Comprobante|TipoCambio") && !valor.isEmpty()) {
                valor = "1 " + informacionAdicional.getCodigoMoneda() + " = " + valor + " MXN";
            }
            // Codes "1" to "10" map to regime descriptions; at most one test can match, and any
            // other value is printed as read.
            if (field.getCampo().equals("Comprobante|Complemento|Nomina|TipoRegimen")) {
                if (valor.equals("1")) {
                    valor = "Asimilados a Salarios";
                }
                if (valor.equals("2")) {
                    valor = "Sueldos y Salarios";
                }
                if (valor.equals("3")) {
                    valor = "Jubilados";
                }
                if (valor.equals("4")) {
                    valor = "Pensionados";
                }
                if (valor.equals("5")) {
                    valor = "Asimilados a salarios, Miembros de las Sociedades Cooperativas de Producción.";
                }
                if (valor.equals("6")) {
                    valor = "Asimilados a salarios, Integrantes de Sociedades y Asociaciones Civiles";
                }
                if (valor.equals("7")) {
                    valor = "Asimilados a salarios, Miembros de consejos directivos, de vigilancia, consultivos, honorarios a administradores, comisarios y gerentes generales.";
                }
                if (valor.equals("8")) {
                    valor = "Asimilados a salarios, Actividad empresarial (comisionistas)";
                }
                if (valor.equals("9")) {
                    valor = "Asimilados a salarios, Honorarios asimilados a salarios";
                }
                if (valor.equals("10")) {
                    valor = "Asimilados a salarios, Ingresos acciones o títulos valor";
                }
            }
            // Codes "1" to "5" map to "Clase I" through "Clase V"; other values pass through
            // unchanged.
            if (field.getCampo().equals("Comprobante|Complemento|Nomina|RiesgoPuesto")) {
                if (valor.equals("1")) {
                    valor = "Clase I";
                }
                if (valor.equals("2")) {
                    valor = "Clase II";
                }
                if (valor.equals("3")) {
                    valor = "Clase III";
                }
                if (valor.equals("4")) {
                    valor = "Clase IV";
                }
                if (valor.equals("5")) {
                    valor = "Clase V";
                }
            }
            // The Field's campo is overwritten with the resolved text before drawing, so
            // afterwards the object no longer holds its XML path.
            field.setCampo(valor);
            imprimeField(field, canvas);
        }
        String prefijo = "";
        if (version.equals("CFD2010 V2.2") || version.equals("CFD2010 V2.0")) {
            prefijo = "";
        } else {
            prefijo = "cfdi:";
        }
        // Memo campo values may combine several paths; each memo is resolved to one string and
        // drawn as an address block.
        List<Memo> listaMemo = formatoFactura.getListaMemo("allPages");
        for (int i = 0; i < listaMemo.size(); i++) {
            String atributo = "";
            Memo memo = listaMemo.get(i);
            // Order-of-purchase and global-invoice memos are only remembered here and printed
            // after every other element; memos with an empty campo are skipped.
            if (!memo.getCampo().contains("Detallista|OrdenDeCompra") && !(memo.getCampo().contains("Comprobante|FacturaGlobal"))) {
                if (memo.getCampo().length() > 0) {
                    // campo is a '-'-separated list of paths. For example
                    // "Receptor|Domicilio|calle-|s|-Receptor|Domicilio|colonia" resolves each path
                    // and inserts a literal "|s|" marker between them. A path containing '-' would
                    // itself be split.
                    StringTokenizer token = new StringTokenizer(memo.getCampo(), "-");
                    boolean espacio = false;
                    // The do-while calls nextToken before testing hasMoreTokens, so campo must
                    // hold at least one non-'-' character.
                    do {
                        String valor = token.nextToken();
                        // The prefix is recomputed for every token, so an override from one token
                        // does not carry over to the next.
                        if (version.equals("CFD2010 V2.2") || version.equals("CFD2010 V2.0")) {
                            prefijo = "";
                        } else {
                            prefijo = "cfdi:";
                        }
                        if (valor.contains("Comprobante|Complemento|Donatarias")) {
                            prefijo = "donat:";
                        }
                        if (valor.contains("Complemento|LeyendasFiscales|Leyenda")) {
                            prefijo = "leyendasFisc:";
                        }
                        if (valor.contains("Comprobante|Complemento|Nomina")) {
                            prefijo = "nomina:";
                        }
                        if (valor.contains("Comprobante|Complemento|Divisas")) {
                            prefijo = "divisas:";
                        }
                        if (!valor.equals("|s|")) {
                            String cAtributo = "";
                            String val = "";
                            try {
                                val = factura.valorAtributo(valor, prefijo);
                            } catch (NullPointerException e1) {
                                val = "";
                            }
                            // Tested against the memo's whole campo, so this label applies only
                            // when the memo holds exactly that one path.
                            if (memo.getCampo().equals("Comprobante|Complemento|Divisas|tipoOperacion") && !val.isEmpty()) {
                                val = "Divisas - Tipo de Operación: " + val;
                            }
                            // Tested with contains on the memo's whole campo, so the code mapping
                            // applies to every token of a memo that includes the TipoRegimen path.
                            if (memo.getCampo().contains("Comprobante|Complemento|Nomina|TipoRegimen")) {
                                if (val.equals("1")) {
                                    val = "Asimilados a Salarios";
                                }
                                if (val.equals("2")) {
                                    val = "Sueldos y Salarios";
                                }
                                if (val.equals("3")) {
                                    val = "Jubilados";
                                }
                                if (val.equals("4")) {
                                    val = "Pensionados";
                                }
                                if (val.equals("5")) {
                                    val = "Asimilados a salarios, Miembros de las Sociedades Cooperativas de Producción.";
                                }
                                if (val.equals("6")) {
                                    val = "Asimilados a salarios, Integrantes de Sociedades y Asociaciones Civiles";
                                }
                                if (val.equals("7")) {
                                    val = "Asimilados a salarios, Miembros de consejos directivos, de vigilancia, consultivos, honorarios a administradores, comisarios y gerentes generales.";
                                }
                                if (val.equals("8")) {
                                    val = "Asimilados a salarios, Actividad empresarial (comisionistas)";
                                }
                                if (val.equals("9")) {
                                    val = "Asimilados a salarios, Honorarios asimilados a salarios";
                                }
                                if (val.equals("10")) {
                                    val = "Asimilados a salarios, Ingresos acciones o títulos valor";
                                }
                            }
                            cAtributo = val;
                            if (valor.contains("Emisor|RegimenFiscal|Regimen")) {
                                regimenComprobante = cAtributo;
                            }
                            // Non-empty address parts get a trailing comma, for example "Centro"
                            // becomes "Centro,"; empty parts get none and are then skipped by the
                            // join below.
                            if (valor.contains("Receptor|Domicilio|colonia")
                                    || valor.contains("Receptor|Domicilio|estado")
                                    || valor.contains("Receptor|Domicilio|localidad")
                                    || valor.contains("Receptor|Domicilio|municipio")) {
                                if (cAtributo.length() > 0) {
                                    cAtributo += ",";
                                }
                            }
                            // Values are joined with one space, except right after a "|s|" marker,
                            // which already ends in a space. Tokens "A", "|s|", "B" give "A |s|
                            // B", and "A", "B" give "A B"; empty values add nothing.
                            if (cAtributo.length() > 0) {
                                if (atributo.length() > 0) {
                                    if (espacio) {
                                        atributo += "" + cAtributo;
                                        espacio = false;
                                    } else {
                                        atributo += " " + cAtributo;
                                    }
                                } else {
                                    atributo = cAtributo;
                                }
                            }
                        } else {
                            atributo += " |s| ";
                            espacio = true;
                        }
                    } while (token.hasMoreTokens());
                    // The memo's campo is replaced by the joined text, and imprimeDireccion draws
                    // it.
                    memo.setCampo(atributo);
                    imprimeDireccion(memo, canvas);
                }
            } else {
                if (memo.getCampo().contains("Detallista|OrdenDeCompra")) {
                    memoOrdenDeCompra = memo;
                }
                if (memo.getCampo().contains("Comprobante|FacturaGlobal")) {
                    memoFacturaParcialidades = memo;
                }
            }
        }
        // The remaining element kinds are each passed as a whole list to their own printer; images
        // go to the Document rather than the canvas.
        List<CampoAdicionalField> listaCamposAdicionalesField = formatoFactura.getListaCamposAdicionalesField("allPages");
        imprimeCampoAdicional(listaCamposAdicionalesField, canvas);
        List<LeyendaField> listaLeyendasField = formatoFactura.getListaLeyendas("allPages");
        imprimeLeyenda(listaLeyendasField, canvas);
        List<EtiquetaField> listaEtiquetasField = formatoFactura.getListaEtiquetas("allPages");
        imprimeEtiqueta(listaEtiquetasField, canvas);
        List<FirmaField> listaFirmasField = formatoFactura.getListaFirmas("allPages");
        imprimeFirma(listaFirmasField, canvas);
        List<ImagenBean> listaImagenesa = formatoFactura.getListaImagen("allPages");
        imprimeImagen(listaImagenesa, documento);
        // getOrdenDeCompra must not return null. A non-empty number gets the "Orden de Compra: "
        // label, and an empty one is still passed on to the printer.
        if (memoOrdenDeCompra != null) {
            String ordenDeCompra = factura.getOrdenDeCompra();
            if (!ordenDeCompra.isEmpty()) {
                ordenDeCompra = "Orden de Compra: " + ordenDeCompra;
            }
            if (memoOrdenDeCompra != null) {
                imprimeOrdenDeCompra(memoOrdenDeCompra, canvas, ordenDeCompra);
            }
        }
        // The global-invoice text from the invoice is passed on without added labels.
        if (memoFacturaParcialidades != null) {
            String facturaParcialidadoes = factura.getFacturaParcialiades();
            if (memoFacturaParcialidades != null) {
                imprimeFacturaFiscalOrig(memoFacturaParcialidades, canvas, facturaParcialidadoes);
            }
        }
    }

}
