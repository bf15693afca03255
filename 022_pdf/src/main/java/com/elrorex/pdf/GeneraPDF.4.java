/*
 * Draws single payroll rows onto an iText PdfContentByte canvas: one method each for overtime,
 * disability, perception and deduction entries. Each method takes a Memo that gives position,
 * width, colour, font, size and alignment, a row counter that sets the vertical offset, and an
 * index into one of the entry lists held in the fields. Each one builds an amount format from
 * informacionAdicional's decimal count, resolves a font with a fallback chain, and then writes
 * text with manually computed x positions. Every method wraps its drawing in saveState/beginText
 * and endText/restoreState, so colour and font changes stay inside the call.
 */
package com.elrorex.pdf;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.elrorex.pdf.beans.DeduccionesBean;
import com.elrorex.pdf.beans.HorasExtrasBean;
import com.elrorex.pdf.beans.IncapacidadesBean;
import com.elrorex.pdf.beans.Memo;
import com.elrorex.pdf.beans.PercepcionesBean;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Holds the data that the row-drawing methods read. informacionAdicional and the list for a given
 * section must be set before that section's method runs, because the methods read them without
 * null checks.
 */
public class GeneraPDF {

    
    /**
     * logueador
     */
    protected Logger log = LogManager.getLogger(getClass().getName());
    /**
     * Supplies the decimal count (getDecimales) that every drawing method turns into a
     * DecimalFormat pattern.
     */
    private InformacionAdicionalInfWrapper informacionAdicional;
    /**
     * Perception entries, read by position with the index argument of imprimeNominaPercepciones.
     */
    private List<PercepcionesBean> listaPercepciones;
    /**
     * Deduction entries, read by position with the index argument of imprimeNominaDeducciones.
     */
    private List<DeduccionesBean> listaDeducciones;
    /**
     * Overtime entries, read by position with the index argument of imprimeNominaHR.
     */
    private List<HorasExtrasBean> listaHorasExtras;
    /**
     * Disability entries, read by position with the index argument of imprimeNominaIncapacidades.
     */
    private List<IncapacidadesBean> listaIncapacidades;
    /**
     * Encoding passed to BaseFont.createFont, so accented text such as "Días" must be
     * representable in this single-byte code page.
     */
    private String encoding = "Cp1252";

    /**
     * Draws one overtime row (type, days, hours, amount paid) for listaHorasExtras.get(i) on line
     * cont of the memo's area. The first column follows the memo's alignment. The later columns
     * sit at fixed offsets from the memo's x, widened by tamMemo.
     */
    private void imprimeNominaHR(Memo memoNomina, PdfContentByte canvas,
            int cont, int i) {
        BaseFont bf;
        // Maps the decimal count to a grouping pattern with that many fraction digits. Counts of 1
        // and 2 both produce two decimals, so 1234.5 prints as "1,234.50" in either case.
        int decimales = informacionAdicional.getDecimales();
        String formato1 = "###,###,##0.00";
        String formato2 = "###,###,##0.00";
        String formato3 = "###,###,##0.000";
        String formato4 = "###,###,##0.0000";
        String formato5 = "###,###,##0.00000";
        String formato6 = "###,###,##0.000000";
        String formato = "";
        if (decimales == 1) {
            formato = formato1;
        }
        if (decimales == 2) {
            formato = formato2;
        }
        if (decimales == 3) {
            formato = formato3;
        }
        if (decimales == 4) {
            formato = formato4;
        }
        if (decimales == 5) {
            formato = formato5;
        }
        if (decimales == 6) {
            formato = formato6;
        }
        // The pattern uses comma grouping and a period decimal point, but DecimalFormat(String)
        // takes its symbols from the default locale, so the separators that actually print depend
        // on the JVM's locale.
        DecimalFormat formatoMoneda = new DecimalFormat(formato);
        // A bad index throws IndexOutOfBoundsException before saveState, so the canvas state is
        // left untouched.
        HorasExtrasBean horaExtraBean = listaHorasExtras.get(i);
        canvas.saveState();
        canvas.beginText();
        int x = memoNomina.getX();
        int y = memoNomina.getY();
        // Each row sits 10 points below the previous one, measured from the memo's y. For example,
        // cont = 3 gives inc = -30, and text is drawn at y - 30, because PDF y grows upward.
        int inc = cont * 10 * -1;
        int alinea = PdfContentByte.ALIGN_LEFT;
        // tamMemo is the width the memo has beyond a 265-point base. The later columns shift right
        // by it so they track the memo's width; a 300-point memo gives tamMemo = 35.
        int tamMemo = memoNomina.getWidth() - 265;
        // The colour is a six-digit hex RRGGBB string split into pairs. "FF8000" gives r = 255, g
        // = 128, b = 0. A shorter string throws StringIndexOutOfBoundsException, and a non-hex
        // pair throws NumberFormatException; neither is caught here.
        int r = Integer.valueOf(memoNomina.getColor().substring(0, 2), 16);
        int g = Integer.valueOf(memoNomina.getColor().substring(2, 4), 16);
        int b = Integer.valueOf(memoNomina.getColor().substring(4, 6), 16);
        try {
            // Font resolution starts from the bundled Tahoma resource. An empty memo font keeps
            // that default; otherwise getFuente is asked for a path using the font name and style.
            String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
            if (!memoNomina.getFuente().isEmpty()) {
                fuente = getFuente(memoNomina.getFuente(), memoNomina.getTipoFuente());
            }
            // Only when getFuente returns null: a name that is an existing file is used directly.
            // Otherwise getFontPath is tried, and a null result or a NullPointerException falls
            // back to the bundled Tahoma.
            if (fuente == null) {
                File font = new File(memoNomina.getFuente());
                if (!font.exists()) {
                    String nombreFuente = "";
                    try {
                        nombreFuente = getFontPath(memoNomina.getFuente());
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
                    fuente = memoNomina.getFuente();
                }
            }

            // The font is created with embedding turned off (false). A missing or unreadable font
            // raises DocumentException or IOException, which skips the rest of the row.
            bf = BaseFont.createFont(fuente, encoding, false);
            canvas.setRGBColorFill(r, g, b);
            canvas.setFontAndSize(bf, memoNomina.getSize());
            // All x positions are absolute page coordinates built from the memo's x. Text is
            // always drawn with ALIGN_LEFT, so centring and right alignment come from the
            // arithmetic below.
            int centrox = memoNomina.getX();//Asigna el eje x inicial
            //Imprime las horas extras
            if (!horaExtraBean.getTipoHoras().isEmpty()) {
                // For "C" the start x is shifted by half the free space: x = 100, width = 200 and
                // a text width of 50 give 100 + 75 = 175. For "R" the shift is the whole free
                // space, giving 250. Any other value keeps x.
                float tam = bf.getWidthPoint(horaExtraBean.getTipoHoras(), memoNomina.getSize());
                if (memoNomina.getAlineacion().equals("C")) {
                    centrox = (int) (centrox + (memoNomina.getWidth() - tam) / 2);
                }
                if (memoNomina.getAlineacion().equals("R")) {
                    centrox = (int) (centrox + memoNomina.getWidth() - tam);
                }
                // Draws the overtime type in the first column. Only this column follows the memo's
                // alignment.
                canvas.showTextAligned(alinea, horaExtraBean.getTipoHoras(),
                        centrox, y + inc, 0);
                // The days label starts 47 points from the memo's left edge at every width; the
                // width measured on the next line is not used for its position.
                centrox = memoNomina.getX() + 47;
                tam = bf.getWidthPoint(horaExtraBean.getDias(), memoNomina.getSize());
                canvas.showTextAligned(alinea,
                        "D\u00edas: " + horaExtraBean.getDias(),
                        centrox, y + inc, 0);
                // The hours label starts at x + 97 + tamMemo - 15, so a 300-point memo places it
                // at x + 117.
                centrox = memoNomina.getX() + 97;
                tam = bf.getWidthPoint(horaExtraBean.getHorasExtra(), memoNomina.getSize());
                canvas.showTextAligned(alinea,
                        "Horas extras: " + horaExtraBean.getHorasExtra(),
                        centrox + (tamMemo - 15), y + inc, 0);
                // The amount is right-aligned to x + 162 + 75 + tamMemo, which is x + width - 28.
                // Its width is measured first, then subtracted from that edge. The amount string
                // must parse as a double, or NumberFormatException propagates out of the method.
                centrox = memoNomina.getX() + 162;
                tam = bf.getWidthPoint(formatoMoneda.format(Double.parseDouble(horaExtraBean.getImportePagado())), memoNomina.getSize());
                centrox = (int) (centrox + 75 - tam);
                canvas.showTextAligned(alinea,
                        "Importe: $ " + formatoMoneda.format(Double.parseDouble(horaExtraBean.getImportePagado())),
                        centrox + tamMemo, y + inc, 0);

            } else {
                // An entry with an empty type draws an empty string, leaving the row blank while
                // keeping the text block balanced.
                canvas.showTextAligned(alinea, "",
                        centrox, y + inc, 0);
            }
            inc += -10;
        } catch (DocumentException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        }
        canvas.endText();
        canvas.restoreState();
    }

    /**
     * Draws one disability row (type label, days, discount) for listaIncapacidades.get(i) on line
     * cont of the memo's area, following the same font, colour and offset steps as the overtime
     * row.
     */
    private void imprimeNominaIncapacidades(PdfContentByte canvas, int cont, int i, Memo memoNominaDeducciones) {
        canvas.saveState();
        canvas.beginText();
        BaseFont bf;
        int decimales = informacionAdicional.getDecimales();
        String formato1 = "###,###,##0.00";
        String formato2 = "###,###,##0.00";
        String formato3 = "###,###,##0.000";
        String formato4 = "###,###,##0.0000";
        String formato5 = "###,###,##0.00000";
        String formato6 = "###,###,##0.000000";
        String formato = "";
        if (decimales == 1) {
            formato = formato1;
        }
        if (decimales == 2) {
            formato = formato2;
        }
        if (decimales == 3) {
            formato = formato3;
        }
        if (decimales == 4) {
            formato = formato4;
        }
        if (decimales == 5) {
            formato = formato5;
        }
        if (decimales == 6) {
            formato = formato6;
        }
        DecimalFormat formatoMoneda = new DecimalFormat(formato);
        int alinea = PdfContentByte.ALIGN_LEFT;
        // The base here is 268 points, so a 300-point memo gives tamMemo = 32.
        int tamMemo = memoNominaDeducciones.getWidth() - 268;
        int r = Integer.valueOf(memoNominaDeducciones.getColor().substring(0, 2), 16);
        int g = Integer.valueOf(memoNominaDeducciones.getColor().substring(2, 4), 16);
        int b = Integer.valueOf(memoNominaDeducciones.getColor().substring(4, 6), 16);
        int xd = memoNominaDeducciones.getX();
        int yd = memoNominaDeducciones.getY();
        // The row offset works as in the overtime row: cont = 2 gives -20, so the row is drawn 20
        // points below the memo's y.
        int incd = cont * 10 * -1;
        try {
            // Font fallback: the bundled Tahoma is used when the memo font is empty, or when
            // getFuente returns null and neither the file nor getFontPath yields a path.
            String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
            if (!memoNominaDeducciones.getFuente().isEmpty()) {
                fuente = getFuente(memoNominaDeducciones.getFuente(), memoNominaDeducciones.getTipoFuente());
            }
            if (fuente == null) {
                File font = new File(memoNominaDeducciones.getFuente());
                if (!font.exists()) {
                    String nombreFuente = "";
                    try {
                        nombreFuente = getFontPath(memoNominaDeducciones.getFuente());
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
                    fuente = memoNominaDeducciones.getFuente();
                }
            }
            // Font and colour are set inside the saved state, so they apply only to this row.
            bf = BaseFont.createFont(fuente, encoding, false);
            canvas.setRGBColorFill(r, g, b);
            canvas.setFontAndSize(bf, memoNominaDeducciones.getSize());

            // The entry is read inside the try, after beginText. A bad index here propagates with
            // the text block still open.
            IncapacidadesBean incapacidadBean = listaIncapacidades.get(i);
            int centroxd = memoNominaDeducciones.getX();//Asigna el eje x inicial
            // The numeric type code is translated into a Spanish label. Codes "1", "2" and "3" are
            // recognised; any other non-empty code prints an empty label, although the days and
            // discount columns are still drawn.
            if (!incapacidadBean.getTipoIncapacidad().isEmpty()) {
                String tipoIncapacidad = "";
                if (incapacidadBean.getTipoIncapacidad().equals("1")) {
                    tipoIncapacidad = "Riesgo de Trabajo";
                }
                if (incapacidadBean.getTipoIncapacidad().equals("2")) {
                    tipoIncapacidad = "Enfermedad en General";
                }
                if (incapacidadBean.getTipoIncapacidad().equals("3")) {
                    tipoIncapacidad = "Maternidad";
                }
                // The label's width drives the "C"/"R" alignment, so the measurement must use the
                // translated text, not the raw code.
                float tam = bf.getWidthPoint(tipoIncapacidad, memoNominaDeducciones.getSize());
                if (memoNominaDeducciones.getAlineacion().equals("C")) {
                    centroxd = (int) (centroxd + (memoNominaDeducciones.getWidth() - tam) / 2);
                }
                if (memoNominaDeducciones.getAlineacion().equals("R")) {
                    centroxd = (int) (centroxd + memoNominaDeducciones.getWidth() - tam);
                }
                canvas.showTextAligned(alinea, tipoIncapacidad,
                        centroxd, yd + incd, 0);
                // The days column starts at x + 92 + tamMemo - 5; with a 300-point memo that is x
                // + 119.
                centroxd = memoNominaDeducciones.getX() + 92;
                tam = bf.getWidthPoint(incapacidadBean.getDiasIncapacidad(), memoNominaDeducciones.getSize());
                canvas.showTextAligned(alinea,
                        "D\u00edas de Incapacidad: " + incapacidadBean.getDiasIncapacidad(),
                        centroxd + (tamMemo - 5), yd + incd, 0);
                // The discount is right-aligned to x + 155 + 75 + tamMemo, which is x + width -
                // 38. A discount that is not numeric throws NumberFormatException, which this
                // method does not catch.
                centroxd = memoNominaDeducciones.getX() + 155;
                tam = bf.getWidthPoint(formatoMoneda.format(Double.parseDouble(incapacidadBean.getDescuento())), memoNominaDeducciones.getSize());
                centroxd = (int) (centroxd + 75 - tam);
                canvas.showTextAligned(alinea,
                        "Descuento: $ " + formatoMoneda.format(Double.parseDouble(incapacidadBean.getDescuento())),
                        centroxd + tamMemo, yd + incd, 0);
            } else {
                // An empty type code leaves the row blank.
                canvas.showTextAligned(alinea, "",
                        centroxd, yd + incd, 0);
            }
            incd += -10;
        } catch (DocumentException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        }
        canvas.endText();
        canvas.restoreState();
    }

    /**
     * Draws one perception row for listaPercepciones.get(i): the type, a "clave - concepto" label,
     * and up to two amount columns, exempt and taxed. Amounts that are empty or not positive are
     * left out.
     */
    private void imprimeNominaPercepciones(Memo memoNomina, PdfContentByte canvas,
            int cont, int i) {
        canvas.saveState();
        canvas.beginText();
        BaseFont bf;
        int decimales = informacionAdicional.getDecimales();
        String formato1 = "###,###,##0.00";
        String formato2 = "###,###,##0.00";
        String formato3 = "###,###,##0.000";
        String formato4 = "###,###,##0.0000";
        String formato5 = "###,###,##0.00000";
        String formato6 = "###,###,##0.000000";
        String formato = "";
        if (decimales == 1) {
            formato = formato1;
        }
        if (decimales == 2) {
            formato = formato2;
        }
        if (decimales == 3) {
            formato = formato3;
        }
        if (decimales == 4) {
            formato = formato4;
        }
        if (decimales == 5) {
            formato = formato5;
        }
        if (decimales == 6) {
            formato = formato6;
        }

        DecimalFormat formatoMoneda = new DecimalFormat(formato);

        // The entry is fetched before saveState, so a bad index leaves the canvas untouched.
        PercepcionesBean percepcionBean = listaPercepciones.get(i);
        int x = memoNomina.getX();
        int y = memoNomina.getY();
        // The row offset is the same as in the other sections: cont = 1 gives one line, 10 points
        // below the memo's y.
        int inc = cont * 10 * -1;
        // With a 75-point base, tamMemo is the memo width minus 75; a 400-point memo gives 325.
        int tamMemo = memoNomina.getWidth() - 75;
        int alinea = PdfContentByte.ALIGN_LEFT;
        int r = Integer.valueOf(memoNomina.getColor().substring(0, 2), 16);
        int g = Integer.valueOf(memoNomina.getColor().substring(2, 4), 16);
        int b = Integer.valueOf(memoNomina.getColor().substring(4, 6), 16);
        try {
            // The same font fallback chain applies: getFuente first, then an existing file, then
            // getFontPath, and finally the bundled Tahoma.
            String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
            if (!memoNomina.getFuente().isEmpty()) {
                fuente = getFuente(memoNomina.getFuente(), memoNomina.getTipoFuente());
            }
            if (fuente == null) {
                File font = new File(memoNomina.getFuente());
                if (!font.exists()) {
                    String nombreFuente = "";
                    try {
                        nombreFuente = getFontPath(memoNomina.getFuente());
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
                    fuente = memoNomina.getFuente();
                }
            }
            // createFont failures leave the row undrawn, but the text block is still closed after
            // the catch blocks.
            bf = BaseFont.createFont(fuente, encoding, false);
            canvas.setRGBColorFill(r, g, b);
            canvas.setFontAndSize(bf, memoNomina.getSize());
            int centrox = memoNomina.getX();//Asigna el eje x inicial
            //Imprime la percepcion
            if (!percepcionBean.getTipo().isEmpty()) {
                // The type column follows the memo's "C" or "R" alignment, using the same
                // half-space or full-space shift as the other sections.
                float tam = bf.getWidthPoint(percepcionBean.getTipo(), memoNomina.getSize());
                if (memoNomina.getAlineacion().equals("C")) {
                    centrox = (int) (centrox + (memoNomina.getWidth() - tam) / 2);
                }
                if (memoNomina.getAlineacion().equals("R")) {
                    centrox = (int) (centrox + memoNomina.getWidth() - tam);
                }
                canvas.showTextAligned(alinea, percepcionBean.getTipo(),
                        centrox, y + inc, 0);
                // The key and concept are joined with " - " and start 20 points from the memo's
                // left edge; they are not aligned.
                centrox = memoNomina.getX() + 20;
                tam = bf.getWidthPoint(percepcionBean.getClave()
                        + " - " + percepcionBean.getConcepto(), memoNomina.getSize());
                canvas.showTextAligned(alinea, percepcionBean.getClave()
                        + " - " + percepcionBean.getConcepto(), centrox, y + inc, 0);
                // The exempt amount is right-aligned to x + tamMemo - 85 + 75, which is x + width
                // - 85. With x = 50 and width = 400, its right edge is at 365.
                centrox = memoNomina.getX() + (tamMemo - 85);
                // The amount is parsed only when the string is non-empty, and drawn only when it
                // is greater than zero, so zero amounts leave the column blank. Non-numeric text
                // throws NumberFormatException, which is not caught.
                if (!percepcionBean.getImporteExento().isEmpty()) {
                    Double importe = Double.parseDouble(percepcionBean.getImporteExento());
                    if (importe > 0) {
                        tam = bf.getWidthPoint(formatoMoneda.format(Double.parseDouble(percepcionBean.getImporteExento())),
                                memoNomina.getSize());
                        centrox = (int) (centrox + 75 - tam);
                        canvas.showTextAligned(alinea,
                                "$ " + formatoMoneda.format(Double.parseDouble(percepcionBean.getImporteExento())),
                                centrox, y + inc, 0);
                    }
                }
                // x is reset to the memo's left edge because the exempt branch may have moved it.
                centrox = memoNomina.getX();//Asigna el eje x inicial
                // The taxed amount is right-aligned to x + 75 + tamMemo, which is exactly the
                // memo's right edge (x + width). It follows the same empty and non-positive rules
                // as the exempt column.
                if (!percepcionBean.getImporteGravado().isEmpty()) {
                    Double importe = Double.parseDouble(percepcionBean.getImporteGravado());
                    if (importe > 0) {
                        tam = bf.getWidthPoint(formatoMoneda.format(Double.parseDouble(percepcionBean.getImporteGravado())), memoNomina.getSize());
                        centrox = (int) (centrox + 75 - tam);
                        canvas.showTextAligned(alinea,
                                "$ " + formatoMoneda.format(Double.parseDouble(percepcionBean.getImporteGravado())),
                                centrox + tamMemo, y + inc, 0);
                    }
                }

            } else {
                // An empty type draws nothing visible, so the row slot stays empty.
                canvas.showTextAligned(alinea, "",
                        centrox, y + inc, 0);
            }
            inc += -10;
        } catch (DocumentException ex) {
            // Only font loading errors are caught and logged; parse errors from the amounts
            // propagate.
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        }
        canvas.endText();
        canvas.restoreState();
    }

    /**
     * Draws one deduction row for listaDeducciones.get(i), using the same column layout as the
     * perception row: type, "clave - concepto" at x + 20, exempt amount ending at x + width - 85,
     * and taxed amount ending at x + width.
     */
    private void imprimeNominaDeducciones(PdfContentByte canvas, int cont, int i, Memo memoNominaDeducciones) {
        canvas.saveState();
        canvas.beginText();
        BaseFont bf;
        int decimales = informacionAdicional.getDecimales();
        String formato1 = "###,###,##0.00";
        String formato2 = "###,###,##0.00";
        String formato3 = "###,###,##0.000";
        String formato4 = "###,###,##0.0000";
        String formato5 = "###,###,##0.00000";
        String formato6 = "###,###,##0.000000";
        String formato = "";
        if (decimales == 1) {
            formato = formato1;
        }
        if (decimales == 2) {
            formato = formato2;
        }
        if (decimales == 3) {
            formato = formato3;
        }
        if (decimales == 4) {
            formato = formato4;
        }
        if (decimales == 5) {
            formato = formato5;
        }
        if (decimales == 6) {
            formato = formato6;
        }
        DecimalFormat formatoMoneda = new DecimalFormat(formato);
        int alinea = PdfContentByte.ALIGN_LEFT;
        // As with perceptions, tamMemo is the memo width minus 75, so the two amount columns line
        // up with the perception columns when the memos share x and width.
        int tamMemo = memoNominaDeducciones.getWidth() - 75;
        int r = Integer.valueOf(memoNominaDeducciones.getColor().substring(0, 2), 16);
        int g = Integer.valueOf(memoNominaDeducciones.getColor().substring(2, 4), 16);
        int b = Integer.valueOf(memoNominaDeducciones.getColor().substring(4, 6), 16);
        int xd = memoNominaDeducciones.getX();
        int yd = memoNominaDeducciones.getY();
        // The row offset is cont * -10 from the memo's y.
        int incd = cont * 10 * -1;
        try {
            // The font fallback steps match the other methods, ending at the bundled Tahoma when
            // nothing else resolves.
            String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
            if (!memoNominaDeducciones.getFuente().isEmpty()) {
                fuente = getFuente(memoNominaDeducciones.getFuente(), memoNominaDeducciones.getTipoFuente());
            }
            if (fuente == null) {
                File font = new File(memoNominaDeducciones.getFuente());
                if (!font.exists()) {
                    String nombreFuente = "";
                    try {
                        nombreFuente = getFontPath(memoNominaDeducciones.getFuente());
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
                    fuente = memoNominaDeducciones.getFuente();
                }
            }
            bf = BaseFont.createFont(fuente, encoding, false);
            canvas.setRGBColorFill(r, g, b);
            canvas.setFontAndSize(bf, memoNominaDeducciones.getSize());
            // The entry is read inside the try, after beginText and the font setup. An
            // out-of-range index propagates from here.
            DeduccionesBean deduccionBean = listaDeducciones.get(i);

            int centroxd = memoNominaDeducciones.getX();//Asigna el eje x inicial
            // The type is measured in the current font and size so that "C" and "R" alignment
            // place it within the memo width.
            if (!deduccionBean.getTipo().isEmpty()) {
                float tam = bf.getWidthPoint(deduccionBean.getTipo(), memoNominaDeducciones.getSize());
                if (memoNominaDeducciones.getAlineacion().equals("C")) {
                    centroxd = (int) (centroxd + (memoNominaDeducciones.getWidth() - tam) / 2);
                }
                if (memoNominaDeducciones.getAlineacion().equals("R")) {
                    centroxd = (int) (centroxd + memoNominaDeducciones.getWidth() - tam);
                }
                canvas.showTextAligned(alinea, deduccionBean.getTipo(),
                        centroxd, yd + incd, 0);
                centroxd = memoNominaDeducciones.getX() + 20;
                tam = bf.getWidthPoint(deduccionBean.getClave() + " - " + deduccionBean.getConcepto(), memoNominaDeducciones.getSize());
                canvas.showTextAligned(alinea, deduccionBean.getClave()
                        + " - " + deduccionBean.getConcepto(), centroxd, yd + incd, 0);
                // The exempt column's right edge is x + tamMemo - 85 + 75. For x = 50 and width =
                // 400, an amount 40 points wide starts at 325 and ends at 365.
                centroxd = memoNominaDeducciones.getX() + (tamMemo - 85);
                // Empty amount strings skip parsing, and zero or negative values are not drawn.
                if (!deduccionBean.getImporteExento().isEmpty()) {
                    Double importe = Double.parseDouble(deduccionBean.getImporteExento());
                    if (importe > 0) {
                        tam = bf.getWidthPoint(formatoMoneda.format(Double.parseDouble(deduccionBean.getImporteExento())),
                                memoNominaDeducciones.getSize());
                        centroxd = (int) (centroxd + 75 - tam);
                        canvas.showTextAligned(alinea,
                                "$ " + formatoMoneda.format(Double.parseDouble(deduccionBean.getImporteExento())),
                                centroxd, yd + incd, 0);
                    }
                }
                // x is reset before the taxed column so that any shift from the exempt branch does
                // not carry over.
                centroxd = memoNominaDeducciones.getX();//Asigna el eje x inicial
                // The taxed amount ends at the memo's right edge: x + 75 - tam + tamMemo equals x
                // + width - tam.
                if (!deduccionBean.getImporteGravado().isEmpty()) {
                    Double importe = Double.parseDouble(deduccionBean.getImporteGravado());
                    if (importe > 0) {
                        tam = bf.getWidthPoint(formatoMoneda.format(Double.parseDouble(deduccionBean.getImporteGravado())),
                                memoNominaDeducciones.getSize());
                        centroxd = (int) (centroxd + 75 - tam);
                        canvas.showTextAligned(alinea,
                                "$ " + formatoMoneda.format(Double.parseDouble(deduccionBean.getImporteGravado())),
                                centroxd + tamMemo, yd + incd, 0);
                    }
                }
            } else {
                // A deduction with an empty type leaves a blank row.
                canvas.showTextAligned(alinea, "",
                        centroxd, yd + incd, 0);
            }
            incd += -10;
        } catch (DocumentException ex) {
            // The font error is logged, and the canvas state is restored below in every case that
            // reaches past the try.
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        }
        canvas.endText();
        canvas.restoreState();
    }

}
