package com.elrorex.pdf;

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
import com.elrorex.pdf.beans.OtroBean;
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

/**
 * Builds the PDF pages for one voucher. The lists and maps below are filled by the get... loaders
 * before drawing, and each lookup map is keyed by the element's own id.
 */
public class GeneraPDF {
    protected Logger log = LogManager.getLogger(this.getClass().getName());
    private String archivoXML;
    private String imagenFactura;
    private String marca;
    private InformacionAdicionalInfWrapper informacionAdicional;
    private HashMap<String, CampoAdicional> listaCamposAdicionales;
    private HashMap<String, Leyenda> listaLeyendas;
    private HashMap<String, Etiqueta> listaEtiquetas;
    private HashMap<String, Firma> listaFirmas;
    private HashMap<String, Imagen> listaImagenes;
    private List<ElementoDesglose> listaDesglose;	
    private String version;
    private String categoriaComprobante;
    
    /***** Nomina ************/
    private java.util.List<PercepcionesBean> listaPercepciones;
    private java.util.List<DeduccionesBean> listaDeducciones;
    private java.util.List<HorasExtrasBean> listaHorasExtras;
    private java.util.List<IncapacidadesBean> listaIncapacidades;
    private java.util.List<OtroBean> listaOtros;
    

    /**
     * Carga la imagen del fondo del PDF en base a lo generado en el XML
     *
     * @param documento
     */
    private void cargaImagenFondo(Document documento) {
       
        // A non-empty imagenFactura is loaded as given. Only when it is empty is a built-in layout
        // chosen from version and categoriaComprobante, so both must be set by then.
        try {
        	Image img;
            if (imagenFactura.length() > 0) {      	        	       	
                img = Image.getInstance(imagenFactura);
                
            } else {
                // The temp directory is created in the working directory when it is missing.
                // Nothing later in this method writes to it.
                File temp = new File("temp");
                if (temp.isDirectory() == false) {
                    temp.mkdir();
                }
                 marca.toUpperCase();
                 // Each matching check below overwrites encodedImage, so the last match wins. If
                 // no version and category pair matches, it stays null when it reaches the decode
                 // step.
                 String encodedImage = null;
                 
                 //Imagen de Nota de Credito CFD2010
                 if(version.equals("CFD2010 V2.2")&&categoriaComprobante.equals("NOTA DE CREDITO")){	                        
 	                 encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Fact_2010.txt")));
                  }
                 //Imagen de Factura CFD2010
                 if(version.equals("CFD2010 V2.2")&&categoriaComprobante.equals("FACTURA")){
                	 encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Fact_2010.txt")));
                 }
                 //Imagen de Recibo CFD2010
                 if(version.equals("CFD2010 V2.2")&&categoriaComprobante.equals("RECIBO")){
                	 encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Reci_2010.txt")));
                 }
                //Imagen de Carta Porte CFD2010
                 if(version.equals("CFD2010 V2.2")&&categoriaComprobante.equals("CARTA PORTE")){
                	 encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/CP_2010.txt")));
                 }
                //Imagen de Recibo Donativo CFD2010
                 if(version.equals("CFD2010 V2.2")&&categoriaComprobante.equals("RECIBO DONATARIA")){
                	 encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Reci_2010.txt")));
                 }
                 
                 /*--------------- CFDI2011 V3.2 ----------------*/
                 //Imagen de Factura CFDI2011 V3.2
                 if(version.equals("CFDI2011 V3.2")&&categoriaComprobante.equals("FACTURA")){
                	 encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Fact.txt")));
                 }
                 if(version.equals("CFDI2011 V3.2")&&categoriaComprobante.equals("NOTA DE CREDITO")){    
                	 encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Fact.txt")));
                 }
                 //Imagen de Recibo CFDI2011 V3.2
                 if(version.equals("CFDI2011 V3.2")&&categoriaComprobante.equals("RECIBO")){
                	 encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Reci.txt")));
                 }
                 //Imagen de Carta Porte CFDI2011 V3.2
                 if(version.equals("CFDI2011 V3.2")&&categoriaComprobante.equals("CARTA PORTE")){
                	 encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/CP_2011.txt")));
                 }
                 //Imagen de Recibo Donativo CFDI2011 V3.2
                 if(version.equals("CFDI2011 V3.2")&&categoriaComprobante.equals("RECIBO DONATARIA")){
                	 encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Reci.txt")));
                 }
                 //Imagen de Recibo de Nomina CFDI2011 V3.2
                 if(version.equals("CFDI2011 V3.2")&&(categoriaComprobante.equals("RECIBO DE NÓMINA")||categoriaComprobante.equals("NÓMINA"))){
                	 encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/ReciNomina.txt")));
                 }
                 
                 // This check ignores the version, so it matches withholding vouchers of any
                 // version. A later V2.0 or V3.0 check can still replace its layout.
                 if(categoriaComprobante.equals("RETENCIONES E INFORMACIÓN DE PAGOS")){
                	 encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Retenciones.txt")));
                 }
             
                
                // These two version-only checks run last and override any category-specific layout
                // chosen above.
                if(version.equals("CFD2010 V2.0")){
                	encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/Fact.txt")));
                }
                if(version.equals("CFDI2011 V3.0")){
                	encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Fact_Delphi.txt")));
                }
                // The resource holds the background as Base64 text. It is decoded to bytes and
                // read with ImageIO before being wrapped as an iText Image.
                byte[] bytes = Base64.decode(encodedImage);
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
                img = Image.getInstance(image, null);
            }
            // 612 x 792 points is a full US Letter page (8.5 x 11 in at 72 pt per inch). With an
            // absolute position of 0,0, the image covers the whole page from the lower-left
            // corner.
            img.scaleAbsolute(612, 792);
            img.setAbsolutePosition(0, 0);
            // Any failure is only logged, so the document carries on without a background.
            documento.add(img);
        } catch (BadElementException ex) {
            log.error(ex);
        } catch (MalformedURLException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        } catch (DocumentException ex) {
            log.error(ex);
        }
    }
    
    /**
     * Adds the fixed preview stamp over the page content.
     */
    private void cargaVistaPrevia(Document documento) {
    	
    	try {         
    		 
                 marca.toUpperCase();
                 String encodedImage = null;
                
                 encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/VistaPrevia.txt")));
                   
                                                  
                byte[] bytes = Base64.decode(encodedImage);
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
                Image img = Image.getInstance(image, null);
               
            // The stamp is drawn 405 x 133 points with its lower-left corner at 100,300. That
            // spans x 100 to 505 and y 300 to 433 on a 612 x 792 page.
            img.scaleAbsolute(405, 133);
            img.setAbsolutePosition(100, 300);
            documento.add(img);
        } catch (BadElementException ex) {
            log.error(ex);
        } catch (MalformedURLException ex) {
            log.error(ex);
        } catch (IOException ex) {
            log.error(ex);
        } catch (DocumentException ex) {
            log.error(ex);
        }
    }
    
   /**
    * Metodo para cargar la imagen del fondo del PDF resgpecto al tipo de cpmprobabte
    * @param documento
    * @param marca
    * @param versionSistema
    */
    private void cargaImagenFondoPDF(Document documento, String marca, String versionSistema) {
        
        // Same layout choice as cargaImagenFondo, but the image always comes from the bundled
        // resources. The method also overwrites the version field with versionSistema as a side
        // effect.
        try {
            // Leer Layout PDF
        	version = versionSistema;
            String marcaSeleccionada = marca;
            String encodedImage = null;
           
                       
            //Imagen de Nota de Credito CFD2010
            if(version.equals("CFD2010 V2.2")&&categoriaComprobante.equals("NOTA DE CREDITO")){           
                 encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Fact_2010.txt")));
             }
             //Imagen de Factura CFD2010
            if(version.equals("CFD2010 V2.2")&&categoriaComprobante.equals("FACTURA")){
                 encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Fact_2010.txt")));
             }
             //Imagen de Recibo CFD2010
            if(version.equals("CFD2010 V2.2")&&categoriaComprobante.equals("RECIBO")){
                 encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Reci_2010.txt")));
             }
            //Imagen de Carta Porte CFD2010 
            if(version.equals("CFD2010 V2.2")&&categoriaComprobante.equals("CARTA PORTE")){
                 encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/CP_2010.txt")));
             }
            //Imagen de Recibo Donativo CFD2010
            if(version.equals("CFD2010 V2.2")&&categoriaComprobante.equals("RECIBO DONATARIA")){
           	 encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Reci_2010.txt")));
            }
            
          //--------Imagne PDF CDFI2011 V3.2 -------------/
            //Imagen de Factura CFDI2011 V3.2
            if(version.equals("CFDI2011 V3.2")&&categoriaComprobante.equals("FACTURA")){
                 encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Fact.txt")));
             }
             if(version.equals("CFDI2011 V3.2")&&categoriaComprobante.equals("NOTA DE CREDITO")){         
                 encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Fact.txt")));
             }
           //Imagen de Recibo CFDI2011 V3.2
            if(version.equals("CFDI2011 V3.2")&&categoriaComprobante.equals("RECIBO")){
           	 encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Reci.txt")));
            }
            //Imagen de Carta Porte CFDI2011 V3.2
            if(version.equals("CFDI2011 V3.2")&&categoriaComprobante.equals("CARTA PORTE")){
           	 encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/CP_2011.txt")));
            }
          //Imagen de Recibo Donativo CFDI2011 V3.2
            if(version.equals("CFDI2011 V3.2")&&categoriaComprobante.equals("RECIBO DONATARIA")){
           	 encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Reci.txt")));
            }
          //Imagen de Recibo de Nomina CFDI2011 V3.2
            if(version.equals("CFDI2011 V3.2")&&(categoriaComprobante.equals("RECIBO DE NÓMINA")||categoriaComprobante.equals("NÓMINA"))){
           	 encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/ReciNomina.txt")));
            }
           
          //-----Imagen PDF CFD2010 V2.0 y CFDI2011 V3.0 -------------/      
            if(version.equals("CFD2010 V2.0")){
           	 	encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/Fact.txt")));
            }
            
            if(version.equals("CFDI2011 V3.0")){
           	 	encodedImage = (readFileAsString(getClass().getResource("/com/elrorex/pdf/resources/layout/Fact_Delphi.txt")));
            }
            
           byte[] bytes = Base64.decode(encodedImage);
           BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
           Image img = Image.getInstance(image, null);
           // Full US Letter page anchored at the lower-left corner, as in cargaImagenFondo.
           img.scaleAbsolute(612, 792);
           img.setAbsolutePosition(0, 0);
           documento.add(img);
           
        } catch (DocumentException ex) {
            log.error(ex);
        } catch (IOException ex) {
        	 log.error(ex);
        } 
       
    }

    /**
     * Genera el CBB para ser impreso en el PDF
     *
     * @param factura
     */
    private void generaCBB(ArchivoXml factura) {

        // Creates the 300 x 300 two-dimensional barcode from the voucher string. The string's
        // format depends on informacionAdicional.isDefaultFormat().
        CodigoBarrasBidimensional codigo = new CodigoBarrasBidimensional();
        codigo.CodigoBarrasBidimensinal(factura.cadenaCBB(informacionAdicional.isDefaultFormat()), 300, 300);
       
    }


    /**
     * Trata de recuperar la imagen
     * @param idImagen
     * @return
     */
    private Image getImagePDF(String idImagen) {
        Image img = null;
        try {
            // The id "CBB" is mapped to cbb.png, resolved against the working directory. Any other
            // id is treated as a file path.
            if (idImagen.equals("CBB")) {
                img = Image.getInstance("cbb.png");
            } else {
                File fileImagen = new File(idImagen);
                // Returns null when the file does not exist or loading fails, so callers must
                // handle a null image.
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
     * Lee un recurso de texto y regresa su contenido como cadena
     * @param filePath
     * @return
     * @throws java.io.IOException
     */
    private static String readFileAsString(URL filePath) throws java.io.IOException {
        // Reads the whole resource through the platform default charset. This is enough for Base64
        // text, which is plain ASCII.
        StringBuffer fileData = new StringBuffer(1000);      
        InputStreamReader in = new InputStreamReader(filePath.openStream());
        BufferedReader reader = new BufferedReader(in);
        char[] buf = new char[1024];
        int numRead = 0;
        while ((numRead = reader.read(buf)) != -1) {
            String readData = String.valueOf(buf, 0, numRead);
            fileData.append(readData);
            // A fresh buffer on each pass is not required, because String.valueOf copies the chars
            // it is given.
            buf = new char[1024];
        }
        // The reader is closed only on the normal path. An exception thrown while reading leaves
        // the stream open.
        reader.close();
        return fileData.toString();      
    }
    
    /**
     * Regresa un cuadena en base un archivo XML
     * @param path
     * @return
     */
    private String readFile(String path) {
        // Lines are joined without their line breaks. This is fine for the substring checks in
        // getVersionComprobante.
        StringBuilder stringBuilder = new StringBuilder();

        try {
            BufferedReader bReader = new BufferedReader(new FileReader(path));
            String line;
            while ((line = bReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            // On a read error the text gathered so far is returned. That text is empty if the file
            // could not be opened, and getVersionComprobante then yields "".
            bReader.close();
        } catch (IOException e) {
        }
        return stringBuilder.toString();
    }    

    /**
     * Lee la lista de campos adicionales
     * @param informacionAdicional
     */
    public void getListaCamposAdicionales(InformacionAdicionalInfWrapper informacionAdicional) {

        // Entries are keyed by id. A repeated id replaces the earlier entry, so the last one in
        // the list wins. The same holds for the leyendas, etiquetas, firmas and imagenes loaders
        // below.
        for (int x = 0; x < informacionAdicional.getListaCamposAdicionales().size(); x++) {
            CampoAdicional campoAdicional = informacionAdicional.getListaCamposAdicionales().get(x);
            this.listaCamposAdicionales.put(campoAdicional.getIdCampoAdicional(), campoAdicional);
        }

    }

    /**
     * Lee la lista de leyendas
     * @param informacionAdicional
     */
    public void getListaLeyendas(InformacionAdicionalInfWrapper informacionAdicional) {

        for (int x = 0; x < informacionAdicional.getListaLeyendas().size(); x++) {
            Leyenda leyenda = informacionAdicional.getListaLeyendas().get(x);
            this.listaLeyendas.put(leyenda.getIdLeyenda(), leyenda);
        }

    }

    /**
     * Lee la lista de etiquetas
     * @param informacionAdicional
     */
    public void getListaEtiquetas(InformacionAdicionalInfWrapper informacionAdicional) {

        for (int x = 0; x < informacionAdicional.getListaEtiquetas().size(); x++) {
            Etiqueta etiqueta = informacionAdicional.getListaEtiquetas().get(x);
            this.listaEtiquetas.put(etiqueta.getIdEtiqueta(), etiqueta);
        }

    }

    /**
     * Lee la lista de firmas
     * @param informacionAdicional
     */
    public void getListaFirmas(InformacionAdicionalInfWrapper informacionAdicional) {

        for (int x = 0; x < informacionAdicional.getListaFirmas().size(); x++) {
            Firma firma = informacionAdicional.getListaFirmas().get(x);
            this.listaFirmas.put(firma.getIdFirma(), firma);
        }

    }

    /**
     * Lee la lista de imagenes
     * @param informacionAdicional
     */
    public void getListaImagenes(InformacionAdicionalInfWrapper informacionAdicional) {

        for (int x = 0; x < informacionAdicional.getListaImagenes().size(); x++) {
            Imagen imagen = informacionAdicional.getListaImagenes().get(x);         
            this.listaImagenes.put(imagen.getIdImagen(), imagen);
        }

    }
    
    /**
     * Appends the wrapper's breakdown items to listaDesglose in order. Calling it twice adds the
     * items twice.
     */
    public void getDesglosePersonalizado(InformacionAdicionalInfWrapper informacionAdicional){
    	for (int x = 0; x < informacionAdicional.getDesglose().size(); x++) {
    		ElementoDesglose elementoDesglose = (ElementoDesglose)informacionAdicional.getDesglose().get(x);   
    		String formatoMoneda = informacionAdicional.getCodigoMoneda();
    		// For EUR, every "$" in the value is replaced with "€", so "$1,250.00" becomes
    		// "€1,250.00". The bean is changed in place, so the wrapper sees the change too. Any
    		// other currency code leaves the value untouched.
    		if(formatoMoneda.equals("EUR")){
    			elementoDesglose.setValor(elementoDesglose.getValor().replace("$", "€"));
    		}
    		
    		this.listaDesglose.add(elementoDesglose);
        }
    }
    
    
    /**
     * The payroll loaders append rather than replace, so repeated calls duplicate entries.
     */
    public void getPercepciones(InformacionAdicionalInfWrapper informacionAdicional){    	
    	for(PercepcionesBean percepcion:informacionAdicional.getListaPercepciones()){    		
    		this.listaPercepciones.add(percepcion);
    	} 
    }
    public void getDeducciones(InformacionAdicionalInfWrapper informacionAdicional){
    	for(DeduccionesBean deduccion:informacionAdicional.getListaDeducciones()){    		
    		this.listaDeducciones.add(deduccion);
    	}
    }
    
    public void getHorasExtras(InformacionAdicionalInfWrapper informacionAdicional){
    	for(HorasExtrasBean horaExtra:informacionAdicional.getListaHorasExtras()){    		
    		this.listaHorasExtras.add(horaExtra);
    	}
    }
    
    public void getIncapacidades(InformacionAdicionalInfWrapper informacionAdicional){
    	for(IncapacidadesBean incapacidad:informacionAdicional.getListaIncapacidades()){    		
    		this.listaIncapacidades.add(incapacidad);
    	}
    }
    
    public void getOtros(InformacionAdicionalInfWrapper informacionAdicional){
    	for(OtroBean otro:informacionAdicional.getListaOtros()){    		
    		this.listaOtros.add(otro);
    	}
    }
    
    
    /**
     *	Dibuja un rectangulo transparente
     * @param canvas
     * @param x
     * @param y
     * @param width
     * @param height
     * @param color
     * @param lineaAncho
     */
    private static void drawRectangle(PdfContentByte canvas,int x, int y, float width, float height, BaseColor color, int lineaAncho){
        // Saving and restoring the graphics state keeps the opacity, fill colour and line width
        // from leaking into later drawing on the same canvas.
        canvas.saveState();
        PdfGState state = new PdfGState();
        // The 0.6 opacity applies only to the fill. The stroke is still drawn fully opaque.
        state.setFillOpacity(0.6f);
        canvas.setGState(state);
        canvas.setColorFill(color);
        canvas.setLineWidth(lineaAncho);
        canvas.rectangle(x, y, width, height);
        // Fills the rectangle and outlines it in a single operation.
        canvas.fillStroke();
        canvas.restoreState();
    }
	
    /**
     * Regresa la version del comprobante
     * @return
     */
    private String getVersionComprobante(){
    	// Returns "" when no known version attribute appears in the XML text.
    	String ver = "";
    	String xmlText = readFile(archivoXML);
    	
    	// The checks run in order and later matches overwrite earlier ones. If the text contains
    	// several of these attributes, the last matching one wins, and 3.2 has the highest
    	// priority.
    	if(xmlText.contains("version=\"2.0\"")){
        	ver = "CFD2010 V2.0";
        }
    	if(xmlText.contains("version=\"3.0\"")){
        	ver = "CFDI2011 V3.0";
        }
    	if(xmlText.contains("version=\"2.2\"")){
        	ver = "CFD2010 V2.2";
        }
    	if(xmlText.contains("version=\"3.2\"")){
        	ver = "CFDI2011 V3.2";
        }
    	
    	return ver;
    }
    
    /** Regresa la categoria del comprobante
     * 
     * @return
     */
    private String getCategoriaComprobante(){    		    	
    	return informacionAdicional.getCategoriaComprobante();
    }
    /**
     * Regresa informacion cartra porte
     * 
     * @return
     */
    private String getCartaPorte(String campo){
    	// Returns "" when there is no carta porte bean, when the field name is not recognised, or
    	// when the chosen field is empty.
    	if(informacionAdicional.getCartaPorteBean()!=null){
    		if(campo.equals("CartaPorte|Origen")&&!informacionAdicional.getCartaPorteBean().getOrigen().isEmpty())
    			return informacionAdicional.getCartaPorteBean().getOrigen();
    		if(campo.equals("CartaPorte|Destino")&&!informacionAdicional.getCartaPorteBean().getDestino().isEmpty())
    			return informacionAdicional.getCartaPorteBean().getDestino();
    		// Joins merchandise and weight with a comma, for example "Acero" and "20 t" give
    		// "Acero, 20 t". Only the merchandise is checked for emptiness here.
    		if(campo.equals("CartaPorte|Mercancia-Peso")&&!informacionAdicional.getCartaPorteBean().getMercancia().isEmpty()){
    			return informacionAdicional.getCartaPorteBean().getMercancia()+", "+informacionAdicional.getCartaPorteBean().getPeso();
    		}
    		if(campo.equals("CartaPorte|Chofer")&&!informacionAdicional.getCartaPorteBean().getChofer().isEmpty())
    			return informacionAdicional.getCartaPorteBean().getChofer();
    		if(campo.equals("CartaPorte|Peso")&&!informacionAdicional.getCartaPorteBean().getPeso().isEmpty())
    			return informacionAdicional.getCartaPorteBean().getPeso();
    		if(campo.equals("CartaPorte|Matriculas")&&!informacionAdicional.getCartaPorteBean().getMatriculas().isEmpty())
    			return informacionAdicional.getCartaPorteBean().getMatriculas();
    		if(campo.equals("CartaPorte|FechaTransporte")&&!informacionAdicional.getCartaPorteBean().getFechaTransporte().isEmpty())
    			return informacionAdicional.getCartaPorteBean().getFechaTransporte();
    	}
    	return "";
    }
}
