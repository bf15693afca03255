package com.elrorex.pdf;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.elrorex.pdf.beans.ConceptoImpresionBean;
import com.elrorex.pdf.beans.DeduccionesBean;
import com.elrorex.pdf.beans.HorasExtrasBean;
import com.elrorex.pdf.beans.IncapacidadesBean;
import com.elrorex.pdf.beans.Memo;
import com.elrorex.pdf.beans.OtroBean;
import com.elrorex.pdf.beans.PercepcionesBean;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class GeneraPDF {

    protected Logger log = LogManager.getLogger(this.getClass().getName());

    
    private InformacionAdicionalInfWrapper informacionAdicional;
    
    private DecimalFormat formatoDecimal;
        
    private boolean vistaPrevia = false;
    
    private List<PercepcionesBean> listaPercepciones;
    
    private List<DeduccionesBean> listaDeducciones;
    
    private List<HorasExtrasBean> listaHorasExtras;
    
    private List<IncapacidadesBean> listaIncapacidades;
    
    private List<OtroBean> listaOtros;
    
    //0 - Deducciones, 1 - Incapacidades, 2 - Percepciones, 3 - Horas Extras
    private int []listaPercepcionesDeducciones = new int [4];

    private String encoding = "Cp1252";
    
    private int lineasImpuestos;

    
    /**
     * Draws one "otro pago" entry at row cont2 (each row is 10 points below the memo's Y). Returns
     * the row counter after any extra subsidy or balance rows it added, so the caller can keep
     * placing rows below it.
     */
    private int imprimeNominaOtro(PdfContentByte canvas, int cont2, int i, Memo memoNominaOtros ) {
        int conceptoDscr = 30;
        canvas.saveState();
        canvas.beginText();
        int decimales = informacionAdicional.getDecimales();
        String formato1 = "###,###,##0.00";
        String formato2 = "###,###,##0.00";
        String formato3 = "###,###,##0.000";
        String formato4 = "###,###,##0.0000";
        String formato5 = "###,###,##0.00000";
        String formato6 = "###,###,##0.000000";
        String formato = "";
        // A decimales value outside 1..6 leaves the pattern empty. A value of 1 still shows two
        // decimals, since formato1 equals formato2.
        if(decimales == 1){formato = formato1;}
        if(decimales == 2){formato = formato2;}
        if(decimales == 3){formato = formato3;}
        if(decimales == 4){formato = formato4;}
        if(decimales == 5){formato = formato5;}
        if(decimales == 6){formato = formato6;}
        DecimalFormat formatoMoneda = new DecimalFormat(formato);
        int alinea = Element.ALIGN_LEFT;
        // 75 points are held back from the memo width. The amount column sits at tamMemo - 85 from
        // the memo's X.
        int tamMemo = (int) (memoNominaOtros.getWidth() - 75);
        // The memo color must be at least six hex digits (RRGGBB); a shorter string throws
        // StringIndexOutOfBoundsException.
        int r = Integer.valueOf(memoNominaOtros.getColor().substring(0, 2), 16);
        int g = Integer.valueOf(memoNominaOtros.getColor().substring(2, 4), 16);
        int b = Integer.valueOf(memoNominaOtros.getColor().substring(4, 6), 16);
        int xd = memoNominaOtros.getX();
        int yd = memoNominaOtros.getY();
        int incd = (cont2 * 10) * -1;
        try {
            String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
            // Font lookup order: the name resolved by getFuente; then, when that gives null, the
            // value as a file path if the file exists, then getFontPath; the bundled Tahoma is the
            // fallback.
            if(!memoNominaOtros.getFuente().isEmpty()){
                fuente = getFuente(memoNominaOtros.getFuente(), memoNominaOtros.getTipoFuente());
            }
            if(fuente == null){
                File font = new File(memoNominaOtros.getFuente());
                
                if (!font.exists()){
                    String nombreFuente = "";
                    try {
                        nombreFuente = getFontPath(memoNominaOtros.getFuente());
                        if (nombreFuente == null) {
                            nombreFuente = "";
                        }
                    } catch (NullPointerException e) {
                        nombreFuente="";
                    }
                    if(nombreFuente.isEmpty()){
                        fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
                    } else{
                        fuente = nombreFuente;
                    }
                } else{
                    fuente = memoNominaOtros.getFuente();
                }
            }
            // The font is created with Cp1252 encoding and is not embedded.
            BaseFont bf = BaseFont.createFont(fuente, this.encoding, false);
            canvas.setRGBColorFill(r, g, b);
            canvas.setFontAndSize(bf, memoNominaOtros.getSize());
            OtroBean otroBean = listaOtros.get(i);
            int centroxd = memoNominaOtros.getX();
            if(!otroBean.getTipoOtroPago().isEmpty()){                                 
                float tam=bf.getWidthPoint(otroBean.getClave(),memoNominaOtros.getSize());                        
                if(memoNominaOtros.getAlineacion().equals("C")){               
                    centroxd = (int) ((centroxd + (memoNominaOtros.getWidth()-tam)/2));
                }
                if(memoNominaOtros.getAlineacion().equals("R")){               
                    centroxd = (int) (centroxd + (memoNominaOtros.getWidth()-tam));
                }
                canvas.showTextAligned(alinea, otroBean.getTipoOtroPago(), centroxd, yd + incd, 0f);   
                
                
                //Impresion Concepto
                centroxd = (int) (memoNominaOtros.getX() + conceptoDscr);
                int impXd = (int) (memoNominaOtros.getX() + (tamMemo - 85));
                int sizeTam = memoNominaOtros.getSize();
                float tamFont = bf.getWidthPoint(otroBean.getConcepto(), sizeTam);
                // Shrinks the concept font one point at a time until the text plus its 30-point
                // indent fits in tamMemo. If the text never fits, the size keeps dropping below
                // zero.
                while((tamFont + conceptoDscr) > tamMemo){
                    sizeTam = sizeTam -1;
                    tamFont = bf.getWidthPoint(otroBean.getConcepto(), sizeTam);
                }
                canvas.setFontAndSize(bf, sizeTam);
                tam=bf.getWidthPoint(otroBean.getTipoOtroPago()+" - "+otroBean.getConcepto(),memoNominaOtros.getSize());
                canvas.showTextAligned(alinea, otroBean.getClave()+" - "+otroBean.getConcepto(), centroxd, yd + incd, 0f);    
                
                centroxd = (int) (memoNominaOtros.getX()+(tamMemo - 85));
                canvas.setFontAndSize(bf, memoNominaOtros.getSize());
                if(!otroBean.getImporte().isEmpty()){
                    Double importe = Double.parseDouble(otroBean.getImporte());
                    // A zero amount prints nothing, so the column stays blank rather than showing
                    // $ 0.00.
                    if(importe != 0){
                        tam=bf.getWidthPoint(formatoMoneda.format(Double.parseDouble(otroBean.getImporte())),memoNominaOtros.getSize());
                        // Right-aligns the amount by hand: its right edge lands 150 points past
                        // the amount column start. For example, with X=20, width 400 and a
                        // 60-point number, the text starts at 20 + 240 + 150 - 60 = 350.
                        centroxd = (int) (centroxd + 150 - tam );
                        canvas.showTextAligned(alinea, "$ "+formatoMoneda.format(Double.parseDouble(otroBean.getImporte())), centroxd, yd + incd, 0f);
                    }
                }
                if(otroBean.getSubsidio() != null){
                    if(!otroBean.getSubsidio().isEmpty()){
                        // The subsidy and balance lines each take their own row and print one
                        // point smaller. The row is counted in cont2, which the method returns.
                        cont2++;
                        incd = (cont2 * 10) * -1;
                        canvas.setFontAndSize(bf, memoNominaOtros.getSize() - 1);
                        canvas.showTextAligned(alinea, "Subsidio Causado: $ "+formatoMoneda.format(Double.parseDouble(otroBean.getSubsidio())), memoNominaOtros.getX(), yd + incd, 0f);
                    }
                }
                if(otroBean.getSaldoafavor() != null && otroBean.getAnio() != null && otroBean.getRemanente() != null ){
                    // The balance line prints only when all three values, balance, year and
                    // remainder, are present and non-empty.
                    if(!otroBean.getSaldoafavor().isEmpty() && !otroBean.getAnio().isEmpty() && !otroBean.getRemanente().isEmpty()){
                        cont2++;
                        incd = (cont2 * 10) * -1;
                        canvas.setFontAndSize(bf, memoNominaOtros.getSize() - 1);
                        canvas.showTextAligned(alinea, "Saldo a favor: $ "+formatoMoneda.format(Double.parseDouble(otroBean.getSaldoafavor())), memoNominaOtros.getX(), yd + incd, 0f);
                        canvas.showTextAligned(alinea, "Año: "+otroBean.getAnio(), memoNominaOtros.getX() + 100, yd + incd, 0f);
                        canvas.showTextAligned(alinea, "Remanente: $"+formatoMoneda.format(Double.parseDouble(otroBean.getRemanente())), memoNominaOtros.getX() + 180, yd + incd, 0f);
                    }
                }
                
            }else{
                canvas.showTextAligned(alinea, "", centroxd, yd + incd, 0f);    
            }
            
            incd = incd - 10;
        } catch (DocumentException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        }
        canvas.endText();
        canvas.restoreState();
        return cont2;
    }
    
    /**
     * Appends the tax complement lines to the "impuesto" column. It then pads the retention
     * columns with blanks to the same height, so rows stay aligned across columns. lineasImpuestos
     * holds the resulting height.
     */
    private Map<String, ConceptoImpresionBean> llenaComplementoRetencion(Map<String, ConceptoImpresionBean> conceptos, List<String> lineasComplementos){
        
        int lineas = lineasComplementos.size();
        lineasImpuestos = 0;
        // listaTemp starts with one blank per complement line. It is replaced by the last
        // complement's split lines whenever the "impuesto" column exists; those lines are then
        // appended to the other columns.
        List<String> listaTemp = new ArrayList<>();            
        for(int i = 0; i < lineas; i++){
            listaTemp.add(" ");
        }
        String idColumna = "impuesto";
        if(conceptos.get(idColumna) != null){
            ConceptoImpresionBean columna = conceptos.get(idColumna);
            ConceptoImpresionBean columnaComplemento = conceptos.get("complemento");
            for(int i = 0; i < lineasComplementos.size(); i++){            
                listaTemp = getListaString(lineasComplementos.get(i), columnaComplemento);    
                columna.getLineasConcepto().addAll(listaTemp); 
            }
            conceptos.put(idColumna, columna);
            lineasImpuestos = columna.getLineasConcepto().size();                    
        }
        
        idColumna = "baseRetencion";
        if(conceptos.get(idColumna) != null){
            ConceptoImpresionBean columna = conceptos.get(idColumna);
            columna.getLineasConcepto().addAll(listaTemp);
            conceptos.put(idColumna, columna);
            int i = columna.getLineasConcepto().size();
            // Pads with empty strings up to the "impuesto" height. A column already as tall or
            // taller is left as is.
            for(; i < lineasImpuestos; i++){
                columna.getLineasConcepto().add("");
            }
        }

        idColumna = "montoRetenido";
        if(conceptos.get(idColumna) != null){
            ConceptoImpresionBean columna = conceptos.get(idColumna);
            columna.getLineasConcepto().addAll(listaTemp);
            conceptos.put(idColumna, columna);
            int i = columna.getLineasConcepto().size();
            for(; i < lineasImpuestos; i++){
                columna.getLineasConcepto().add("");
            }
        }

        idColumna = "TipoPagoRetencion";
        if(conceptos.get(idColumna) != null){
            ConceptoImpresionBean columna = conceptos.get(idColumna);
            columna.getLineasConcepto().addAll(listaTemp);
            conceptos.put(idColumna, columna);
            int i = columna.getLineasConcepto().size();
            for(; i < lineasImpuestos; i++){
                columna.getLineasConcepto().add("");
            }
        }

        idColumna = "complemento";
        if(conceptos.get(idColumna) != null){
            ConceptoImpresionBean columna = conceptos.get(idColumna);
            columna.getLineasConcepto().addAll(listaTemp);
            int i = columna.getLineasConcepto().size();
            for(; i < lineasImpuestos; i++){
                columna.getLineasConcepto().add("");
            }
            conceptos.put(idColumna, columna);
        }
        
        // Extra columns from informacionAdicional also get listaTemp appended, but they are not
        // padded to lineasImpuestos.
        if(informacionAdicional.getColumnas() != null && informacionAdicional.getColumnas().entrySet() != null){
            Iterator it = informacionAdicional.getColumnas().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry e = (Map.Entry) it.next();
                List<String> lista = (List<String>) e.getValue();
                idColumna = (String) e.getKey();    
                ConceptoImpresionBean columna = conceptos.get(idColumna);          
                if(columna != null){
                    columna.getLineasConcepto().addAll(listaTemp);
                    conceptos.put(idColumna, columna);                    
                }
            }
        }
                
        return conceptos;
    }
    
    private void deducciones(Memo memoNominaDeducciones, int cont2, PdfContentByte canvas, ArchivoXml factura){
        int lineasDeducciones = Integer.valueOf(memoNominaDeducciones.getRenglon());
        // Starts from the saved deduction index in slot 0, so a call after a page break picks up
        // at the first deduction not yet printed.
        for(int i = this.getListaPercepcionesDeducciones()[0] ; i < listaDeducciones.size(); i++){
            // The memo's "renglon" value caps the rows. Once cont2 reaches it, index i is saved
            // and the method returns without printing totals or incapacities, leaving them for the
            // next page.
            if(cont2 >= lineasDeducciones){
                listaPercepcionesDeducciones[0] = i;
                this.setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
                return;
            }
            imprimeNominaDeducciones(canvas, cont2,i,memoNominaDeducciones);
            cont2 ++;
            listaPercepcionesDeducciones[0] = i+1;
            this.setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
        }
        // Reached only when every deduction has been printed. cont2 - 1 places the totals on the
        // row of the last deduction line.
        imprimeTotalesDeducciones(canvas, cont2-1,memoNominaDeducciones,factura);
        // Skips two rows past the totals so the incapacities start below the two total lines.
        cont2 = cont2 + 2;
        if(listaIncapacidades.size() > 0){
            for(int i = this.getListaPercepcionesDeducciones()[1] ; i < listaIncapacidades.size(); i++){
                // The incapacity title prints only when the list starts at index 0, so a resumed
                // list on a later page gets no second title.
                if(i == 0){
                    if(cont2 < lineasDeducciones && this.getListaPercepcionesDeducciones()[0] <= listaDeducciones.size() ){
                        imprimeTituloHRIncapacidades(memoNominaDeducciones,canvas,"",cont2,memoNominaDeducciones);
                        cont2 ++;
                    }
                }
                if(cont2 >= lineasDeducciones){
                    // Saves the incapacity position in slot 1 so the next page resumes there.
                    listaPercepcionesDeducciones[1] = i;
                    this.setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
                    return;
                }
                imprimeNominaIncapacidades(canvas, cont2,i,memoNominaDeducciones);
                cont2 ++;
                listaPercepcionesDeducciones[1] = i+1;
                this.setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
            }
        }
    }

    private void imprimeTotalesDeducciones(PdfContentByte canvas, int cont2, Memo memoNominaDeducciones, ArchivoXml factura){
        // Returns an empty string when the attribute is absent. That case skips the line, while
        // the total may still print alone.
        String valor = factura.valorAtributo("Comprobante|Complemento|Nomina|Deducciones|TotalOtrasDeducciones", "nomina12:");
        canvas.saveState();
        canvas.beginText();
        int decimales = informacionAdicional.getDecimales();
        String formato1 = "###,###,##0.00";
        String formato2 = "###,###,##0.00";
        String formato3 = "###,###,##0.000";
        String formato4 = "###,###,##0.0000";
        String formato5 = "###,###,##0.00000";
        String formato6 = "###,###,##0.000000";
        String formato = "";
        if(decimales == 1){formato = formato1;}
        if(decimales == 2){formato = formato2;}
        if(decimales == 3){formato = formato3;}
        if(decimales == 4){formato = formato4;}
        if(decimales == 5){formato = formato5;}
        if(decimales == 6){formato = formato6;}
        
        int alinea = Element.ALIGN_LEFT;
        int tamMemo = (int) (memoNominaDeducciones.getWidth() - 75);
        int r = Integer.valueOf(memoNominaDeducciones.getColor().substring(0, 2), 16);
        int g = Integer.valueOf(memoNominaDeducciones.getColor().substring(2, 4), 16);
        int b = Integer.valueOf(memoNominaDeducciones.getColor().substring(4, 6), 16);
        int xd = memoNominaDeducciones.getX();
        int yd = memoNominaDeducciones.getY();
        int incd = (cont2 * 10) * -1;
        try {
            String fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
            if(!memoNominaDeducciones.getFuente().isEmpty()){
                fuente = getFuente(memoNominaDeducciones.getFuente(), memoNominaDeducciones.getTipoFuente());
            }
            if(fuente == null){
                File font = new File(memoNominaDeducciones.getFuente());
                
                if (!font.exists()){
                    String nombreFuente = "";
                    try {
                        nombreFuente = getFontPath(memoNominaDeducciones.getFuente());
                        if (nombreFuente == null) {
                            nombreFuente = "";
                        }
                    } catch (NullPointerException e) {
                        nombreFuente="";
                    }
                    if(nombreFuente.isEmpty()){
                        fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
                    } else{
                        fuente = nombreFuente;
                    }
                } else{
                    fuente = memoNominaDeducciones.getFuente();
                }
            }
            BaseFont bf = BaseFont.createFont(fuente, this.encoding, false);
            canvas.setRGBColorFill(r, g, b);
            canvas.setFontAndSize(bf, memoNominaDeducciones.getSize());
            int centroxd = memoNominaDeducciones.getX();
            float tam = bf.getWidthPoint(valor, memoNominaDeducciones.getSize());
            // The X position is worked out from the first total's width only. The second total
            // reuses it and sits 10 points lower.
            if(memoNominaDeducciones.getAlineacion().equals("C")){
                centroxd = (int) (centroxd + (memoNominaDeducciones.getWidth()-tam)/2);
            }
            if(memoNominaDeducciones.getAlineacion().equals("R")){
                centroxd = (int) (centroxd + memoNominaDeducciones.getWidth()-tam);
            }
            if(!valor.isEmpty()){
                valor = formatoDecimal.format(Double.parseDouble(valor));
                canvas.showTextAligned(alinea, "Total otras deducciones: "+valor, centroxd, yd + incd, 0f);
            }
            valor = factura.valorAtributo("Comprobante|Complemento|Nomina|Deducciones|TotalImpuestosRetenidos", "nomina12:");
            if(!valor.isEmpty()){
                valor = formatoDecimal.format(Double.parseDouble(valor));
                tam = bf.getWidthPoint(valor, memoNominaDeducciones.getSize());
                canvas.showTextAligned(alinea, "Total importe retenidos: "+valor, centroxd, yd + incd - 10, 0f);
            }
            incd = incd - 10;
        } catch (DocumentException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        }
        canvas.endText();
        canvas.restoreState();
    }

    private void percepciones(Memo memoNomina, int cont2, PdfContentByte canvas, ArchivoXml factura){
        int lineasPercepciones = Integer.valueOf(memoNomina.getRenglon());
        // Starts from the saved perception index in slot 2. Each perception may take extra rows,
        // and the call returns how many, so cont2 advances by that amount plus one.
        for(int i = this.getListaPercepcionesDeducciones()[2] ; i < listaPercepciones.size(); i++){
            if(cont2 >= lineasPercepciones){
                listaPercepcionesDeducciones[2] = i;
                this.setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
                return;
            }
            cont2 = cont2 + imprimeNominaPercepciones(memoNomina, canvas, cont2, i, factura);
            cont2 ++;
            listaPercepcionesDeducciones[2] = i+1;
            this.setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
        }
        if(listaPercepciones.size() > 0){
            // Unlike the deductions totals, this passes a vertical offset in points (cont2 * 10)
            // rather than a row count.
            imprimeTotalesPercepcion(memoNomina, canvas, cont2*10, factura);
        }
        if(listaHorasExtras.size() > 0){
            for(int i = this.getListaPercepcionesDeducciones()[3] ; i < listaHorasExtras.size(); i++){
                if(i == 0){
                    // The title prints only for index 0 and only while a row is free. Slot 2 can
                    // be at most the list size, so the second condition holds whenever the list
                    // was fully walked.
                    if(cont2 < lineasPercepciones && this.getListaPercepcionesDeducciones()[2] <= listaPercepciones.size() ){
                        imprimeTituloHRIncapacidades(memoNomina,canvas,"",cont2,memoNomina);
                        cont2 ++;
                    }
                }
                if(cont2 >= lineasPercepciones){
                    listaPercepcionesDeducciones[3] = i;
                    this.setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
                    return;
                }                
                // Overtime rows only advance the counter and the saved position in slot 3; nothing
                // is drawn for each entry here.
                cont2 ++;
                listaPercepcionesDeducciones[3] = i+1;
                this.setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
            }
        }
        
    }

    /**
     * @return the listaPercepcionesDeducciones
     */
    public int[] getListaPercepcionesDeducciones() {
        return listaPercepcionesDeducciones;
    }

    /**
     * @param listaPercepcionesDeducciones the listaPercepcionesDeducciones to set
     */
    public void setListaPercepcionesDeducciones(int[] listaPercepcionesDeducciones) {
        this.listaPercepcionesDeducciones = listaPercepcionesDeducciones;
    }

    /**
     * Each new page gets the background image again and, in preview mode, the preview overlay,
     * since neither carries over from the previous page.
     */
    private void nuevaPagina(Document documento) {
        documento.newPage();
        cargaImagenFondo(documento);
        if(vistaPrevia){
            cargaVistaPrevia(documento);
        }
    }
}
