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

public class GeneraPDF {

    protected Logger log = LogManager.getLogger(getClass().getName());

    private List<ElementoDesglose> listaDesglose;
    private boolean guia = false;

    private String encoding = "Cp1252";

    private void imprimeField(Field field, PdfContentByte canvas) {

        canvas.saveState();
        canvas.beginText();
        // The color must be at least six hex digits, RRGGBB; a shorter or non-hex value throws
        // before the try block and nothing is drawn for this field.
        int r = Integer.valueOf(field.getColor().substring(0, 2), 16);
        int g = Integer.valueOf(field.getColor().substring(2, 4), 16);
        int b = Integer.valueOf(field.getColor().substring(4, 6), 16);

        try {
            if(field.getCampo().equals("003")){
                System.out.println();
            }
            String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
            // A null from getFuente for a non-empty font name sends the lookup on to a file path
            // and then to getFontPath; only an empty name keeps the bundled regular font.
            if (!field.getFuente().isEmpty()) {
                fuente = getFuente(field.getFuente(), field.getTipoFuente());
            }
            if (fuente == null) {
                File font = new File(field.getFuente());
                // A font name that is an existing file path is used as given; otherwise
                // getFontPath is asked, and a null or an exception from it falls back to the
                // bundled regular font.
                if (!font.exists()) {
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
            // Estas etiquetas siempre se imprimen en negritas
            if (field.getLabel().equals("No. Certificado: ")
                    || field.getLabel().equals("No. Certificado SAT: ")
                    || field.getLabel().equals("Fecha de Timbrado: ")
                    || field.getLabel().equals("Registro Patronal: ")
                    || field.getLabel().equals("Sello Digital del CFDI: ")
                    || field.getLabel().equals("Sello del SAT: ")
                    || field.getLabel().contains("Cadena Original del complemento de certificaci")) {
                // This bold override runs after the font lookup, so it wins over any font set on
                // the field for these labels.
                fuente = "/com/elrorex/pdf/resources/fonts/tahomabd.ttf";
            }
            // The font is not embedded (false), and the Cp1252 encoding limits which characters
            // can be shown.
            BaseFont bf = BaseFont.createFont(fuente, encoding, false);
            int alinea = 0;
            String texto = "";
            // A space separates label and value only when both are present, so a lone label or a
            // lone value gets no leading or trailing space.
            if (!field.getLabel().isEmpty() && !field.getCampo().isEmpty()) {
                texto = field.getLabel() + " " + field.getCampo();
            } else {
                texto = field.getLabel() + field.getCampo();
            }

            // Reduce el tamaño de la fuente si el texto no cabe en el ancho del campo
            float tamReal = field.getWidth();
            // The shrink is linear: at size 10 a text 200 pt wide in a 150 pt field gives fontSize
            // 7.5, which makes it exactly 150 pt, since glyph width scales with size.
            float tamActual = bf.getWidthPoint(texto, field.getSize());
            float fontSize = field.getSize();
            if (tamReal < tamActual) {
                fontSize = (tamReal / tamActual) * field.getSize();
            }
            canvas.setRGBColorFill(r, g, b);
            canvas.setFontAndSize(bf, fontSize);

            String linea = "";
            float tam = 0;
            char cr;
            String valor;
            int i = 0;
            // Characters are added until the measured width reaches the field width, so the last
            // character accepted can overshoot the width by up to one glyph; anything after it is
            // dropped rather than wrapped.
            while (field.getWidth() > tam && i < texto.length()) {
                if (i < texto.length()) {
                    cr = texto.charAt(i);
                    valor = String.valueOf(cr);
                    linea += valor;
                    tam = bf.getWidthPoint(linea, fontSize);
                    i++;
                }
            }

            int centrox = field.getX();
            if (field.getAlineacion().equals("C")) {
                // Centering uses the width of the text actually drawn (tam), not of the full text,
                // so a cut text is centered on what shows: width 150, tam 100 moves x right by 25.
                centrox = (int) (centrox + ((field.getWidth() - tam) / 2));
            }
            if (field.getAlineacion().equals("R")) {
                // Right alignment places the end of the drawn text at x + width; if tam overshoots
                // the width, the start falls slightly left of x.
                centrox = (int) (((centrox + field.getWidth()) - tam));
            }
            canvas.showTextAligned(alinea, linea, centrox, (int) field.getY(), 0);
            
            // The guide box is drawn upward from the baseline, one font size high, and uses the
            // field width, not the text width.
            if (guia) {
                canvas.saveState();
                canvas.moveTo(field.getX(), field.getY());
                canvas.lineTo(field.getX() + (field.getWidth()), field.getY());
                canvas.lineTo(field.getX() + field.getWidth(), field.getY() + field.getSize());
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
        // endText and restoreState run even after a font error, keeping the saveState and
        // beginText above balanced.
        canvas.endText();
        canvas.restoreState();
    }

    private void imprimeDireccion(Memo memo, PdfContentByte canvas) {
        canvas.saveState();
        canvas.beginText();
        int x = memo.getX();
        int y = memo.getY();
        int renglon = 0;
        int inc = 0;
        int alinea = 0;
        int totalRenglones = memo.getRenglon();
        String valor;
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
                    if (nombreFuente.isEmpty()) {
                        fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
                    } else {
                        fuente = nombreFuente;
                    }
                } else {
                    fuente = memo.getFuente();
                }
            }
            BaseFont bf = BaseFont.createFont(fuente, encoding, false);
            // The memo's y is moved up by one font size, and this change stays on the memo object,
            // so drawing the same memo again moves it again; the text itself still starts at the y
            // read before this change.
            memo.setY(memo.getY() + memo.getSize());
            int incRenglon = memo.getSize();
            if (guia) {
                canvas.saveState();
                canvas.moveTo(memo.getX(), memo.getY());
                canvas.lineTo(memo.getX() + (memo.getWidth()), memo.getY());
                // The guide box reaches down one line height per allowed line, from the shifted
                // top.
                canvas.lineTo(memo.getX() + memo.getWidth(), memo.getY() - (incRenglon * memo.getRenglon()));
                canvas.lineTo(memo.getX(), memo.getY() - (incRenglon * memo.getRenglon()));
                canvas.lineTo(memo.getX(), memo.getY());
                canvas.stroke();
                canvas.restoreState();
            }

            if (!memo.getCampo().isEmpty()) {
                // Words are split on single spaces only; runs of spaces give no empty tokens, and
                // each word is put back with one trailing space.
                StringTokenizer token = new StringTokenizer(memo.getCampo().trim(), " ");
                String linea = "";
                int inc2 = 0;
                renglon = 0;
                // The do-while reads a first token without checking; campo is not empty here but
                // trimming can leave it empty (all spaces), and then nextToken throws
                // NoSuchElementException, which the catch blocks do not handle.
                do {
                    valor = token.nextToken();
                    // Once the line limit is reached the remaining words are still read but are
                    // ignored.
                    if (renglon < totalRenglones) {
                        // "|s|" fuerza un salto de renglón
                        if (valor.equals("|s|")) {
                            float tam = bf.getWidthPoint((linea), memo.getSize());
                            int centrox = memo.getX();
                            if (memo.getAlineacion().equals("C")) {
                                centrox = (int) (centrox + ((memo.getWidth() - tam) / 2));
                            }
                            if (memo.getAlineacion().equals("R")) {
                                centrox = (int) (((centrox + memo.getWidth()) - tam));
                            }
                            canvas.setRGBColorFill(r, g, b);
                            canvas.setFontAndSize(bf, memo.getSize());
                            canvas.showTextAligned(alinea, linea, centrox, (int) y + inc2, 0);
                            inc2 = inc2 - incRenglon;
                            renglon++;
                            linea = "";
                            continue;
                        }
                        float tam = bf.getWidthPoint((linea + valor), memo.getSize());
                        // A word that would pass the width goes to the next line; a single word
                        // wider than the field is still printed whole on its own line and can
                        // spill past the edge.
                        if (tam > (memo.getWidth())) {
                            float tam2 = bf.getWidthPoint((linea), memo.getSize());
                            int centrox = memo.getX();
                            if (memo.getAlineacion().equals("C")) {
                                centrox = (int) (centrox + ((memo.getWidth() - tam2) / 2));
                            }
                            if (memo.getAlineacion().equals("R")) {
                                centrox = (int) (((centrox + memo.getWidth()) - tam2));
                            }
                            canvas.setRGBColorFill(r, g, b);
                            canvas.setFontAndSize(bf, memo.getSize());
                            canvas.showTextAligned(alinea, linea, centrox, (int) y + inc2, 0);
                            inc2 = inc2 - incRenglon;
                            renglon++;
                            linea = valor + " ";
                        } else {
                            linea += (valor + " ");
                        }
                    }
                } while (token.hasMoreTokens());
                // The last partial line is printed only if the line limit has not been used up by
                // the loop.
                if (renglon < totalRenglones) {
                    float tam = bf.getWidthPoint((linea), memo.getSize());
                    int centrox = memo.getX();
                    if (memo.getAlineacion().equals("C")) {
                        centrox = (int) (centrox + ((memo.getWidth() - tam) / 2));
                    }
                    if (memo.getAlineacion().equals("R")) {
                        centrox = (int) (((centrox + memo.getWidth()) - tam));
                    }
                    canvas.setRGBColorFill(r, g, b);
                    canvas.setFontAndSize(bf, memo.getSize());
                    canvas.showTextAligned(alinea, linea, centrox, (int) y + inc2, 0);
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

    private void imprimeOrdenDeCompra(Memo memo, PdfContentByte canvas, String ordenDeCompra) {
        canvas.saveState();
        canvas.beginText();
        int x = memo.getX();
        // Text starts one font size below memo's y, so y marks the top of the box and the first
        // baseline sits one line lower.
        int y = memo.getY() - memo.getSize();
        int inc = memo.getSize();
        int renglon = 0;
        int alinea = 0;
        int r = Integer.valueOf(memo.getColor().substring(0, 2), 16);
        int g = Integer.valueOf(memo.getColor().substring(2, 4), 16);
        int b = Integer.valueOf(memo.getColor().substring(4, 6), 16);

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
        // As in the other memo methods, the y shift is kept on the memo object; the drawing uses
        // the y computed before it.
        memo.setY(memo.getY() + memo.getSize());
        int incRenglon = memo.getSize();
        try {
            if (guia) {
                canvas.saveState();
                canvas.moveTo(memo.getX(), memo.getY());
                canvas.lineTo(memo.getX() + (memo.getWidth()), memo.getY());
                canvas.lineTo(memo.getX() + memo.getWidth(), memo.getY() - (incRenglon * memo.getRenglon()));
                canvas.lineTo(memo.getX(), memo.getY() - (incRenglon * memo.getRenglon()));
                canvas.lineTo(memo.getX(), memo.getY());
                canvas.stroke();
                canvas.restoreState();
            }
            BaseFont bf = BaseFont.createFont(fuente, encoding, false);
            char cr;
            String valor;

            canvas.setRGBColorFill(r, g, b);
            canvas.setFontAndSize(bf, memo.getSize());

            String linea = "";
            renglon = 0;
            int contCaracteres = 0;
            // totalRenglones == -1 indica renglones ilimitados
            int totalRenglones = memo.getRenglon();
            for (int i = 0; i < ordenDeCompra.length(); i++) {
                // A limit of -1 means no limit, while 0 or any other negative value prints
                // nothing, not even the last line.
                if (renglon < totalRenglones || totalRenglones == -1) {
                    cr = ordenDeCompra.charAt(i);
                    contCaracteres++;
                    valor = String.valueOf(cr);
                    // Wrapping is done per character, not per word, so codes with no spaces still
                    // break at the field width.
                    float tam = bf.getWidthPoint(linea + valor, memo.getSize());

                    if (tam > memo.getWidth()) {
                        int centroX = memo.getX();
                        // Alignment for full lines measures the whole string, not the line, so C
                        // and R offsets are the same on every wrapped line; only the last line
                        // below uses its own width.
                        float tam2 = bf.getWidthPoint(ordenDeCompra, memo.getSize());
                        if (memo.getAlineacion().equals("C")) {
                            centroX = (int) (centroX + ((memo.getWidth() - tam2) / 2));
                        }
                        if (memo.getAlineacion().equals("R")) {
                            centroX = (int) (((centroX + memo.getWidth()) - tam2));
                        }

                        canvas.showTextAligned(alinea, linea, centroX, y, 0);
                        y = y - inc;
                        renglon++;
                        // The character that did not fit starts the next line, so no character is
                        // lost at a break.
                        linea = valor;
                    } else {
                        linea += valor + "";
                    }
                }
            }
            if (renglon < totalRenglones || totalRenglones == -1) {
                float tam2 = bf.getWidthPoint(linea, memo.getSize());
                int centrox = memo.getX();
                if (memo.getAlineacion().equals("C")) {
                    centrox = (int) (centrox + ((memo.getWidth() - tam2) / 2));
                }
                if (memo.getAlineacion().equals("R")) {
                    centrox = (int) (((centrox + memo.getWidth()) - tam2));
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
     * Same character wrapping as imprimeOrdenDeCompra, but each line is drawn one font size
     * higher, so the first baseline lands on memo's starting y instead of one line below it.
     */
    private void imprimeFacturaFiscalOrig(Memo memo, PdfContentByte canvas, String ordenDeCompra) {
        canvas.saveState();
        canvas.beginText();
        int x = memo.getX();
        int y = memo.getY() - memo.getSize();
        int inc = memo.getSize();
        int renglon = 0;
        int alinea = 0;
        int r = Integer.valueOf(memo.getColor().substring(0, 2), 16);
        int g = Integer.valueOf(memo.getColor().substring(2, 4), 16);
        int b = Integer.valueOf(memo.getColor().substring(4, 6), 16);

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
        memo.setY(memo.getY() + memo.getSize());
        int incRenglon = memo.getSize();
        try {
            if (guia) {
                canvas.saveState();
                canvas.moveTo(memo.getX(), memo.getY());
                canvas.lineTo(memo.getX() + (memo.getWidth()), memo.getY());
                canvas.lineTo(memo.getX() + memo.getWidth(), memo.getY() - (incRenglon * memo.getRenglon()));
                canvas.lineTo(memo.getX(), memo.getY() - (incRenglon * memo.getRenglon()));
                canvas.lineTo(memo.getX(), memo.getY());
                canvas.stroke();
                canvas.restoreState();
            }
            BaseFont bf = BaseFont.createFont(fuente, encoding, false);
            char cr;
            String valor;

            canvas.setRGBColorFill(r, g, b);
            canvas.setFontAndSize(bf, memo.getSize());

            String linea = "";
            renglon = 0;
            int contCaracteres = 0;
            // totalRenglones == -1 indica renglones ilimitados
            int totalRenglones = memo.getRenglon();
            for (int i = 0; i < ordenDeCompra.length(); i++) {
                if (renglon < totalRenglones || totalRenglones == -1) {
                    cr = ordenDeCompra.charAt(i);
                    contCaracteres++;
                    valor = String.valueOf(cr);
                    float tam = bf.getWidthPoint(linea + valor, memo.getSize());

                    if (tam > memo.getWidth()) {
                        int centroX = memo.getX();
                        float tam2 = bf.getWidthPoint(ordenDeCompra, memo.getSize());
                        if (memo.getAlineacion().equals("C")) {
                            centroX = (int) (centroX + ((memo.getWidth() - tam2) / 2));
                        }
                        if (memo.getAlineacion().equals("R")) {
                            centroX = (int) (((centroX + memo.getWidth()) - tam2));
                        }

                        // The one-size raise here and in the last line matches the one-size drop
                        // made when y was set.
                        canvas.showTextAligned(alinea, linea, centroX, y + memo.getSize(), 0);
                        linea = valor;
                        y = y - inc;
                        renglon++;
                    } else {
                        linea += valor + "";
                    }
                }
            }
            if (renglon < totalRenglones || totalRenglones == -1) {
                float tam2 = bf.getWidthPoint(linea, memo.getSize());
                int centrox = memo.getX();
                if (memo.getAlineacion().equals("C")) {
                    centrox = (int) (centrox + ((memo.getWidth() - tam2) / 2));
                }
                if (memo.getAlineacion().equals("R")) {
                    centrox = (int) (((centrox + memo.getWidth()) - tam2));
                }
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
     * Imprime el desglose personalizado: cada elemento con su valor alineado a la derecha
     *
     * @param memo
     * @param memoCantidad
     * @param canvas
     */
    private void imprimeDesglosePersonalizado(Memo memo, Memo memoCantidad, PdfContentByte canvas) {
        canvas.saveState();
        canvas.beginText();
        int x = memo.getX();
        int y = memo.getY() - memo.getSize();
        int inc = memo.getSize();
        int alinea = 0;
        int r = Integer.valueOf(memo.getColor().substring(0, 2), 16);
        int g = Integer.valueOf(memo.getColor().substring(2, 4), 16);
        int b = Integer.valueOf(memo.getColor().substring(4, 6), 16);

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
        memo.setY(memo.getY() + memo.getSize());
        int incRenglon = memo.getSize();
        try {
            if (guia) {
                canvas.saveState();
                canvas.moveTo(memo.getX(), memo.getY());
                canvas.lineTo(memo.getX() + (memo.getWidth()), memo.getY());
                canvas.lineTo(memo.getX() + memo.getWidth(), memo.getY() - (incRenglon * memo.getRenglon()));
                canvas.lineTo(memo.getX(), memo.getY() - (incRenglon * memo.getRenglon()));
                canvas.lineTo(memo.getX(), memo.getY());
                canvas.stroke();
                canvas.restoreState();
            }
            BaseFont bf = BaseFont.createFont(fuente, encoding, false);

            canvas.setRGBColorFill(r, g, b);
            canvas.setFontAndSize(bf, memo.getSize());

            ElementoDesglose elementoDesglose;
            int centroX = memo.getX();
            int centroXCantidad = 0;

            // One line per breakdown element in list order; there is no line limit, so a long list
            // runs past the memo box.
            for (int i = 0; i < listaDesglose.size(); i++) {
                elementoDesglose = listaDesglose.get(i);
                canvas.showTextAligned(alinea, elementoDesglose.getElemento(), centroX, y, 0);
                // The value is right-aligned from memoCantidad's x using memo's width but
                // memoCantidad's font size, while the whole text is drawn in memo's font and size.
                centroXCantidad = memoCantidad.getX() + getAlineaDerecha(elementoDesglose.getValor(), bf, memoCantidad.getSize(), memo.getWidth());
                canvas.showTextAligned(alinea, elementoDesglose.getValor(), centroXCantidad, y, 0);
                // Lines step down by memo's font size, both labels and values sharing the same
                // baseline.
                y = y - inc;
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
