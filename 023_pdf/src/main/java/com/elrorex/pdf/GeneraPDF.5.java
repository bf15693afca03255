package com.elrorex.pdf;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.elrorex.pdf.beans.DeduccionesBean;
import com.elrorex.pdf.beans.HorasExtrasBean;
import com.elrorex.pdf.beans.Memo;
import com.elrorex.pdf.beans.PercepcionesBean;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class GeneraPDF {
    protected Logger log = LogManager.getLogger(getClass().getName());

    private InformacionAdicionalInfWrapper informacionAdicional;
    private List<PercepcionesBean> listaPercepciones;
    private List<DeduccionesBean> listaDeducciones;
    private List<HorasExtrasBean> listaHorasExtras;

    private String encoding = "Cp1252";
    private int xImpEx;
    private int xImpGr;

    private int imprimeNominaPercepciones(Memo memoNomina, PdfContentByte canvas, int cont, int i, ArchivoXml factura) {
        int addReng = 0;
        canvas.saveState();
        canvas.beginText();

        char espacio = 32;
        int codigoEspacio = espacio;

        informacionAdicional.getDecimales();
        int WIDTH_COL = 5;
        String formato = "###,###,##0.00";
        DecimalFormat formatoMoneda = new DecimalFormat(formato);

        PercepcionesBean percepcionBean = listaPercepciones.get(i);
        int x = memoNomina.getX();
        int y = memoNomina.getY();
        // Each row steps 10 points down. cont 3 gives inc -30, so the row is drawn at y - 30.
        int inc = (cont * 10) * -1;
        int tamMemo = memoNomina.getWidth() - 75;
        int alinea = 0;

        int r, g, b;

        // The color must be at least six hex characters, read as RRGGBB. A shorter string throws
        // StringIndexOutOfBoundsException, and non-hex text throws NumberFormatException, before
        // any text is drawn.
        r = Integer.valueOf(memoNomina.getColor().substring(0, 2), 16);
        g = Integer.valueOf(memoNomina.getColor().substring(2, 4), 16);
        b = Integer.valueOf(memoNomina.getColor().substring(4, 6), 16);

        BaseFont bf = null;
        try {
            String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
            // A non-empty font name is first resolved through getFuente. A null result falls
            // through to treating the name as a file path, then to getFontPath, and finally to the
            // bundled Tahoma resource.
            if (!memoNomina.getFuente().isEmpty()) {
                fuente = getFuente(memoNomina.getFuente(), memoNomina.getTipoFuente());
            }

            if (fuente == null) {
                File font = new File(memoNomina.getFuente());
                if (font.exists()) {
                    fuente = memoNomina.getFuente();
                } else {
                    String nombreFuente = "";
                    try {
                        nombreFuente = getFontPath(memoNomina.getFuente());
                        if (nombreFuente == null)
                            nombreFuente = "";
                    } catch (NullPointerException ex) {
                        nombreFuente = "";
                    }
                    if (nombreFuente.equals("")) {
                        fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
                    } else {
                        fuente = nombreFuente;
                    }
                }
            }

            // The font is loaded without embedding and uses the Cp1252 encoding, so characters
            // outside that code page cannot be shown with this font.
            bf = BaseFont.createFont(fuente, encoding, false);

            canvas.setRGBColorFill(r, g, b);
            canvas.setFontAndSize(bf, memoNomina.getSize());

            int centrox = x;
            float tam = 0;
            int sizeTam = 0;
            int xImpGrav = x + (memoNomina.getWidth() - WIDTH_COL);
            if (!percepcionBean.getImporteGravado().isEmpty()) {
                // The amount must be a plain decimal string, because parseDouble throws
                // NumberFormatException on grouped or otherwise malformed text. Zero amounts are
                // skipped, so the column stays blank for them.
                Double importe = Double.parseDouble(percepcionBean.getImporteGravado());
                if (importe != 0.0) {
                    tam = bf.getWidthPoint(formatoMoneda.format(importe), memoNomina.getSize());
                    xImpGrav -= (int) tam;
                    // The taxed amount is right-aligned at xImpGr + 25. xImpGr is set by
                    // imprimeTitulo, so the title must be printed before any perception or this
                    // column falls at 25.
                    canvas.showTextAligned(PdfContentByte.ALIGN_RIGHT, "$ " + formatoMoneda.format(importe), xImpGr + 25, y + inc, 0);
                }
            }

            centrox = x;
            if (!percepcionBean.getTipo().isEmpty()) {
                centrox = (x + memoNomina.getWidth()) - 80;
                if (!percepcionBean.getImporteExento().isEmpty()) {
                    Double importe = Double.parseDouble(percepcionBean.getImporteExento());
                    if (importe != 0.0) {
                        tam = bf.getWidthPoint(formatoMoneda.format(importe), memoNomina.getSize());
                        centrox = (int) (centrox - tam);
                        // xImpEx is also set by imprimeTitulo. The exempt amount is drawn with
                        // alinea 0, so it is left-aligned at that column.
                        canvas.showTextAligned(alinea, "$ " + formatoMoneda.format(importe), xImpEx, y + inc, 0);
                    }
                }

                centrox = x;
                tam = bf.getWidthPoint(percepcionBean.getTipo(), memoNomina.getSize());

                if (memoNomina.getAlineacion().equals("C")) {
                    centrox += (memoNomina.getWidth() - tam) / 2;
                }

                if (memoNomina.getAlineacion().equals("R")) {
                    centrox += (int) memoNomina.getWidth() - tam;
                }

                canvas.showTextAligned(alinea, percepcionBean.getTipo(), centrox, y + inc, 0);

                centrox = x + 20;
                tam = bf.getWidthPoint(percepcionBean.getClave() + " - ", memoNomina.getSize());
                canvas.showTextAligned(alinea, percepcionBean.getClave() + " - ", centrox, y + inc, 0);

                // The concept is split on runs of whitespace and non-breaking spaces, so words are
                // placed one at a time and can wrap between them.
                String[] lineaArr = percepcionBean.getConcepto().split("[\\s\\xA0]+");

                for (int j = 0; j < lineaArr.length; j++) {

                    // Wrap to a new line when the next word would reach the exempt amount column
                    if ((xImpEx - memoNomina.getSize() * 2) > (centrox + tam + (memoNomina.getSize() * 2))) {
                        centrox += tam + 1;
                    } else {
                        // addReng counts the extra lines used, so the caller can push the
                        // following rows down by the same amount.
                        addReng++;
                        centrox = x + 20;
                        // Moving y down by one font size also shifts every later line in this
                        // call, including the overtime rows below, which are drawn at the lowered
                        // y + inc.
                        y = y - memoNomina.getSize();
                    }

                    sizeTam = memoNomina.getSize();

                    // Shrink the font until the word fits in the memo
                    tam = bf.getWidthPoint(lineaArr[j] + " ", sizeTam);
                    // Shrinks one point at a time until the word plus a space fits within tamMemo
                    // - 30. With a memo width of 300, tamMemo is 225, so the word must be at most
                    // 195 points wide. Nothing stops sizeTam from reaching zero or going below it
                    // for a word that never fits.
                    while (tam > (tamMemo - 30)) {
                        sizeTam--;
                        tam = bf.getWidthPoint(lineaArr[j] + " ", sizeTam);
                    }

                    canvas.setFontAndSize(bf, sizeTam);
                    canvas.showTextAligned(alinea, lineaArr[j] + " ", centrox, y + inc, 0);

                    // The next word's position is advanced by this word's width at the memo's full
                    // size, not at the shrunken sizeTam, so a shrunken word leaves a wider gap
                    // after it.
                    tam = bf.getWidthPoint(lineaArr[j] + " ", memoNomina.getSize());
                }

                canvas.setFontAndSize(bf, memoNomina.getSize());

            } else {
                canvas.showTextAligned(alinea, "", centrox, y + inc, 0);
            }

            if (percepcionBean.getHoras() != null && percepcionBean.getHoras().size() > 0) {
                // The overtime rows of this perception are appended to the shared listaHorasExtras
                // and cleared afterwards. Any rows already in the list before the call are printed
                // again and then lost.
                listaHorasExtras.addAll(percepcionBean.getHoras());
                for (int j = 0; j < listaHorasExtras.size(); j++) {
                    addReng++;
                    // Each overtime row is drawn at the current y + inc, and inc then drops 10
                    // points, so the rows stack downward from the perception line.
                    imprimeNominaHR(memoNomina, canvas, 1, j, y + inc);
                    inc -= 10;
                }
                listaHorasExtras.clear();
            } else {
                inc -= 10;
            }
            inc -= 10;

        } catch (DocumentException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        }

        // endText and restoreState run even when loading the font fails, because the exceptions
        // are only logged. This keeps the canvas's text and graphics-state nesting balanced.
        canvas.endText();
        canvas.restoreState();
        return addReng;
    }

    private void imprimeNominaDeducciones(PdfContentByte canvas, int cont, int i, Memo memoNominaDeducciones) {
        canvas.saveState();
        canvas.beginText();

        informacionAdicional.getDecimales();
        String formato = "###,###,##0.00";
        DecimalFormat formatoMoneda = new DecimalFormat(formato);

        int alinea = 0;
        int tamMemo = memoNominaDeducciones.getWidth() - 75;
        int r;
        int g;
        int b;
        r = Integer.valueOf(memoNominaDeducciones.getColor().substring(0, 2), 16);
        g = Integer.valueOf(memoNominaDeducciones.getColor().substring(2, 4), 16);
        b = Integer.valueOf(memoNominaDeducciones.getColor().substring(4, 6), 16);

        int xd = memoNominaDeducciones.getX();
        int yd = memoNominaDeducciones.getY();
        int incd = (cont * 10) * -1;

        BaseFont bf;
        try {
            String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
            if (!memoNominaDeducciones.getFuente().isEmpty()) {
                fuente = getFuente(memoNominaDeducciones.getFuente(), memoNominaDeducciones.getTipoFuente());
            }

            if (fuente == null) {
                File font = new File(memoNominaDeducciones.getFuente());
                if (font.exists()) {
                    fuente = memoNominaDeducciones.getFuente();
                } else {
                    String nombreFuente = "";
                    try {
                        nombreFuente = getFontPath(memoNominaDeducciones.getFuente());
                        if (nombreFuente == null) {
                            nombreFuente = "";
                        }
                    } catch (NullPointerException ex) {
                        nombreFuente = "";
                    }
                    if (nombreFuente.equals("")) {
                        fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
                    } else {
                        fuente = nombreFuente;
                    }
                }
            }

            bf = BaseFont.createFont(fuente, encoding, false);

            canvas.setRGBColorFill(r, g, b);
            canvas.setFontAndSize(bf, memoNominaDeducciones.getSize());

            DeduccionesBean deduccionBean = listaDeducciones.get(i);
            int centroxd = xd;
            float tam = 0;
            int sizeTam = 0;
            if (!deduccionBean.getTipo().isEmpty()) {
                tam = bf.getWidthPoint(deduccionBean.getTipo(), memoNominaDeducciones.getSize());

                if (memoNominaDeducciones.getAlineacion().equals("C")) {
                    centroxd += (memoNominaDeducciones.getWidth() - tam) / 2;
                }

                if (memoNominaDeducciones.getAlineacion().equals("R")) {
                    centroxd += memoNominaDeducciones.getWidth() - tam;
                }
                canvas.showTextAligned(alinea, deduccionBean.getTipo(), centroxd, yd + incd, 0);

                centroxd = xd + 30;
                tam = bf.getWidthPoint(deduccionBean.getClave() + " - " + deduccionBean.getConcepto(), memoNominaDeducciones.getSize());
                sizeTam = memoNominaDeducciones.getSize();
                // Shrink the font until the key and concept fit in the memo
                tam = bf.getWidthPoint(deduccionBean.getClave() + " - " + deduccionBean.getConcepto(), sizeTam);
                // Unlike perceptions, the whole "clave - concepto" string is shrunk to fit within
                // tamMemo, with no wrapping.
                while (tam > tamMemo) {
                    sizeTam--;
                    tam = bf.getWidthPoint(deduccionBean.getClave() + " - " + deduccionBean.getConcepto(), sizeTam);
                }

                canvas.setFontAndSize(bf, sizeTam);
                canvas.showTextAligned(alinea, deduccionBean.getClave() + " - " + deduccionBean.getConcepto(), centroxd, yd + incd, 0);

                centroxd = xd + (tamMemo - 85);
                // The full size is restored after the shrunken concept so that the amount is
                // measured and drawn at the memo's size.
                canvas.setFontAndSize(bf, memoNominaDeducciones.getSize());
                if (!deduccionBean.getImporte().isEmpty()) {
                    Double importe = Double.parseDouble(deduccionBean.getImporte());
                    if (importe != 0.0) {
                        tam = bf.getWidthPoint(formatoMoneda.format(Double.parseDouble(deduccionBean.getImporte())), memoNominaDeducciones.getSize());
                        // The amount's right edge lands 150 points past xd + tamMemo - 85. With a
                        // memo width of 300, tamMemo is 225, so the text ends at xd + 290.
                        centroxd = (int) (centroxd + (150) - tam);
                        canvas.showTextAligned(alinea, "$ " + formatoMoneda.format(Double.parseDouble(deduccionBean.getImporte())), centroxd, yd + incd, 0);
                    }
                }

                centroxd = xd;
            } else {
                canvas.showTextAligned(alinea, "", centroxd, yd + incd, 0);
            }

            incd -= 10;

        } catch (DocumentException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        }

        canvas.endText();
        canvas.restoreState();
    }

    private void imprimeTitulo(Memo memo, PdfContentByte canvas, String descripcion, int incremento, Memo memoNominaDeducciones) {
        canvas.saveState();
        canvas.beginText();
        int x = memo.getX();
        int y = memo.getY();
        int inc = (incremento * 10) * -1;
        int tamMemo = memo.getWidth() - 40;
        int alinea = 0;

        int r, g, b;

        r = Integer.valueOf(memo.getColor().substring(0, 2), 16);
        g = Integer.valueOf(memo.getColor().substring(2, 4), 16);
        b = Integer.valueOf(memo.getColor().substring(4, 6), 16);

        try {
            String fuente = "/com/elrorex/pdf/resources/fonts/tahomabd.ttf";
            if (!memo.getFuente().isEmpty()) {
                fuente = getFuente(memo.getFuente(), memo.getTipoFuente());
            }

            if (fuente == null) {
                File font = new File(memo.getFuente());
                if (font.exists()) {
                    fuente = memo.getFuente();
                } else {
                    String nombreFuente = "";
                    try {
                        nombreFuente = getFontPath(memo.getFuente());
                        if (nombreFuente == null)
                          nombreFuente = "";
                    } catch (NullPointerException ex) {
                       nombreFuente="";
                    }
                    if (nombreFuente.equals("")) {
                        fuente = "/com/elrorex/pdf/resources/fonts/tahomabd.ttf";
                    } else {
                        fuente = nombreFuente;
                    }
                }
            }

            BaseFont bf;
            bf = BaseFont.createFont(fuente, encoding, false);

            canvas.setRGBColorFill(r, g, b);
            canvas.setFontAndSize(bf, memo.getSize());
            int centrox = x;
            float tam = bf.getWidthPoint(descripcion, memo.getSize());

            if (memo.getAlineacion().equals("C")) {
                // Centring and right alignment are computed from the width of the description, but
                // the text actually drawn is a fixed label, so the offset matches only when the
                // two have the same width.
                centrox += (memo.getWidth() - tam) / 2;
            }

            if (memo.getAlineacion().equals("R")) {
                centrox += memo.getWidth() - tam;
            }

            // The perceptions header is chosen by memoNominaDeducciones's field, while the
            // deductions and other-payments headers are chosen by memo's field.
            if (memoNominaDeducciones.getCampo().equals("Percepciones|Percepciones")) {
                canvas.showTextAligned(alinea, "Percepciones", centrox, y + inc, 0);
                // These columns are stored in fields and reused by imprimeNominaPercepciones. With
                // a memo width of 300 and centrox 50, tamMemo is 260, xImpEx is 252 and xImpGr is
                // 310.
                xImpEx = centrox + (tamMemo - 58);
                canvas.showTextAligned(alinea, "Importe Exento", xImpEx, y + inc, 0);

                xImpGr = centrox + (tamMemo);
                canvas.showTextAligned(alinea, "Importe Gravado", xImpGr, y + inc, 0);
            }

            if (memo.getCampo().equals("Deducciones|Deducciones")) {
                canvas.showTextAligned(alinea, "Deducciones", centrox, y + inc, 0);
                canvas.showTextAligned(alinea, "Importe", centrox + (tamMemo), y + inc, 0);
            }

            if (memo.getCampo().equals("OtrosPagos|OtrosPagos")) {
                canvas.showTextAligned(alinea, "Otros Pago", centrox, y + inc, 0);
                canvas.showTextAligned(alinea, "Importe", centrox + (tamMemo), y + inc, 0);
            }
            inc -= 8;

        } catch (DocumentException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        }

        canvas.endText();
        canvas.restoreState();
    }

    private void imprimeTituloHRIncapacidades(Memo memo, PdfContentByte canvas, String descripcion, int incremento, Memo memoNominaDeducciones) {
        canvas.saveState();
        canvas.beginText();
        int x = memo.getX();
        int y = memo.getY();
        int inc = (incremento * 10) * -1;
        int alinea = 0;

        int r, g, b;

        r = Integer.valueOf(memo.getColor().substring(0, 2), 16);
        g = Integer.valueOf(memo.getColor().substring(2, 4), 16);
        b = Integer.valueOf(memo.getColor().substring(4, 6), 16);

        try {
            String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
            if (!memo.getFuente().isEmpty()) {
                fuente = getFuente(memo.getFuente(), memo.getTipoFuente());
            }

            if (fuente == null) {
                File font = new File(memo.getFuente());
                if (font.exists()) {
                    fuente = memo.getFuente();
                } else {
                    String nombreFuente = "";
                    try {
                        nombreFuente = getFontPath(memo.getFuente());
                        if (nombreFuente == null)
                          nombreFuente = "";

                     } catch (NullPointerException ex) {
                       nombreFuente="";
                    }
                    if (nombreFuente.equals("")) {
                        fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
                    } else {
                        fuente = nombreFuente;
                    }
                }
            }

            BaseFont bf;
            bf = BaseFont.createFont(fuente, encoding, false);

            canvas.setRGBColorFill(r, g, b);
            // The text is drawn one point smaller than the memo size, but it is centred using its
            // width at the full size, so it sits slightly left of true centre.
            canvas.setFontAndSize(bf, memo.getSize() - 1);
            int centrox = x;
            float tam = bf.getWidthPoint(descripcion, memo.getSize());

            if (memo.getAlineacion().equals("C")) {
                centrox += (memo.getWidth() - tam) / 2;
            }

            if (memo.getAlineacion().equals("R")) {
                centrox += memo.getWidth() - tam;
            }

            if (memoNominaDeducciones.getCampo().equals("Percepciones|Percepciones")) {
                canvas.showTextAligned(alinea, "Horas Extra", centrox, y + inc, 0);
            }

            if (memo.getCampo().equals("Deducciones|Deducciones")) {
                canvas.showTextAligned(alinea, "Incapacidades", centrox, y + inc, 0);
            }

            if (memo.getCampo().equals("OtrosPagos|OtrosPagos")) {
                canvas.showTextAligned(alinea, "Otros Pagos", centrox, y + inc, 0);
            }

            inc -= 8;

        } catch (DocumentException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        }
        canvas.endText();
        canvas.restoreState();
    }

    private void imprimeConcepto2(Memo memo, PdfContentByte canvas, String descripcion, int incremento) {
        canvas.saveState();
        canvas.beginText();
        int x = memo.getX();
        int y = memo.getY();
        // Rows here step 8 points down instead of 10. incremento 2 gives inc -16.
        int inc = (incremento * 8) * -1;
        int alinea = 0;

        int r, g, b;

        r = Integer.valueOf(memo.getColor().substring(0, 2), 16);
        g = Integer.valueOf(memo.getColor().substring(2, 4), 16);
        b = Integer.valueOf(memo.getColor().substring(4, 6), 16);

        try {
            String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
            if (!memo.getFuente().isEmpty()) {
                fuente = getFuente(memo.getFuente(), memo.getTipoFuente());
            }

            if (fuente == null) {
                File font = new File(memo.getFuente());
                if (font.exists()) {
                    fuente = memo.getFuente();
                } else {
                    String nombreFuente = "";
                    try {
                        nombreFuente = getFontPath(memo.getFuente());
                        if (nombreFuente == null)
                          nombreFuente = "";
                    } catch (NullPointerException ex) {
                       nombreFuente="";
                    }
                    if (nombreFuente.equals("")) {
                        fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
                    } else {
                        fuente = nombreFuente;
                    }
                }
            }

            BaseFont bf = BaseFont.createFont(fuente, encoding, false);

            canvas.setRGBColorFill(r, g, b);
            canvas.setFontAndSize(bf, memo.getSize());

            int centrox = x;
            float tam = bf.getWidthPoint(descripcion, memo.getSize());

            if (memo.getAlineacion().equals("C")) {
                centrox += (memo.getWidth() - tam) / 2;
            }

            if (memo.getAlineacion().equals("R")) {
                centrox += memo.getWidth() - tam;
            }

            canvas.showTextAligned(alinea, descripcion, centrox, y + inc, 0);
            inc -= 8;

        } catch (DocumentException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        }

        canvas.endText();
        canvas.restoreState();
    }
}
