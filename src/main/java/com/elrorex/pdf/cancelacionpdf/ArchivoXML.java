/*
 * Parses a cancellation receipt, either from XML text or from a file path, into a DOM when
 * constructed, and then extracts its values into an AcuseCancelacion through leeXml. The
 * constructor stores the parsed document in doc, and leeXml reads only that field. leeXml
 * therefore needs a constructor that parsed successfully, because parse errors are only logged and
 * doc is left unset. Extraction makes three passes by tag name: Acuse attributes, Folios children
 * and Signature children.
 */
package com.elrorex.pdf.cancelacionpdf;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ArchivoXML {
	
	/**
	 * Forced onto the InputSource; a parser applies it to byte streams and ignores it when a
	 * character stream such as the StringReader is supplied.
	 */
	private final String ENCODE = "UTF-8";
    private String nombreArchivo;
    private Document doc;
    /**
     * Output pattern, identical to the parse pattern in leeXml; reformatting drops any text after
     * the seconds field, such as a fractional part or zone suffix.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    
    public ArchivoXML(String archivo){
        
        try {
            this.nombreArchivo = archivo; 
            // Xerces DOMParser from the JDK's internal packages, configured through feature URIs
            // rather than a factory.
            DOMParser parser = new DOMParser();
            //No se permiten DTD para evitar entidades externas
            parser.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            InputSource is;
            // Text carrying this exact declaration, or beginning with '<', is parsed as XML
            // content; anything else is opened as a file
            // path.
            if (archivo.contains("<?xml version=\"1.0\"?>") || archivo.trim().startsWith("<")) {
                is = new InputSource(new StringReader(this.nombreArchivo));
            }
            else{
                is = new InputSource(new FileInputStream(this.nombreArchivo));
            }

            // Matters only on the file branch, where the bytes are decoded as UTF-8 regardless of
            // the platform default.
            is.setEncoding(ENCODE);
            
            parser.parse(is);
            
            // The parsed tree becomes the object's shared state; leeXml makes every read from this
            // field.
            this.doc= parser.getDocument();
            // Merges adjacent text nodes so getTextContent on UUID, EstatusUUID and SignatureValue
            // returns a single joined value.
            doc.getDocumentElement().normalize();
        } catch (SAXException ex) {
            // Parse errors are logged at SEVERE and swallowed, so the constructor always returns
            // normally.
            Logger.getLogger(ArchivoXML.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(ArchivoXML.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }
    
    /**
     * Builds an AcuseCancelacion from the parsed tree in three independent passes. When a tag
     * occurs more than once, a later match overwrites values set by an earlier one. Tags are
     * matched by qualified name, so a prefixed element such as ds:Signature is not matched by
     * "Signature".
     */
    public AcuseCancelacion leeXml(){
        NodeList nList;
        AcuseCancelacion acuseCancelacion = new AcuseCancelacion();
        
        //Lee Acuse
        nList = doc.getElementsByTagName("Acuse");
        
        // Every Acuse element is visited; with several, the last one's attributes win.
        for (int temp = 0; temp < nList.getLength(); temp++) { 

            Node nNode = nList.item(temp);

            if (nNode.getNodeType() == Node.ELEMENT_NODE) {

                Element eElement = (Element) nNode;
                
                // getAttribute returns "" for a missing attribute, never null.
                acuseCancelacion.setRfcEmisor(eElement.getAttribute("RfcEmisor"));
                acuseCancelacion.setFechaHoraSolicitud(eElement.getAttribute("Fecha"));
                // Same pattern as dateTimeFormat, so a parse followed by a format yields the same
                // layout.
                SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                Date fecha = null;
                try {
                    // SimpleDateFormat.parse reads from the start of the text and ignores whatever
                    // follows the seconds, which is how the trailing part gets trimmed.
                    fecha = formato.parse(acuseCancelacion.getFechaHoraSolicitud());
                } catch (ParseException ex) {
                    // A parse failure is printed and fecha remains null.
                    ex.printStackTrace();
                }
                acuseCancelacion.setFechaHoraSolicitud(dateTimeFormat.format(fecha));
                // The cancellation time is taken from the same Fecha attribute as the request
                // time, so both fields end up with identical text.
                acuseCancelacion.setFechaHoraCancelacion(eElement.getAttribute("Fecha"));
                fecha = null;
                try {
                    fecha = formato.parse(acuseCancelacion.getFechaHoraCancelacion());
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }
                acuseCancelacion.setFechaHoraCancelacion(dateTimeFormat.format(fecha));
            }
        }
        
        //Lee información de Folios
        nList = doc.getElementsByTagName("Folios");
        
        // Only direct children of each Folios element are examined below.
        for (int temp = 0; temp < nList.getLength(); temp++) { 

            Node nNode = nList.item(temp);

            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                
                Element eElement = (Element) nNode;
                
                //Obtiene nodos hijos
                NodeList nList2 = eElement.getChildNodes();
                
                for(int i= 0; i < nList2.getLength(); i++){
                    
                    Node nNodoHijo = nList2.item(i);
                    
                    if (nNodoHijo.getNodeType() == Node.ELEMENT_NODE) {
                        
                        Element elemento2 =  (Element) nNodoHijo;
                        
                        // Matched on the exact node name, so a namespace prefix on the child
                        // prevents the match.
                        if(nNodoHijo.getNodeName().equals("UUID")){
                            acuseCancelacion.setFolioFiscal(elemento2.getTextContent());
                        }
                        
                        // Stored as raw text; its meaning is interpreted only by
                        // GeneraPDFCancelacion.
                        if(nNodoHijo.getNodeName().equals("EstatusUUID")){
                            acuseCancelacion.setEstadoCFDI(elemento2.getTextContent());
                        }
                    }
                }
            }
        }
        
        //Lee Signature para obtener SellodigitalSAT
        
        nList = doc.getElementsByTagName("Signature");
        
        // Reads the SAT seal from a direct SignatureValue child of any unprefixed Signature
        // element.
        for (int temp = 0; temp < nList.getLength(); temp++) { 

            Node nNode = nList.item(temp);

            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                
                Element eElement = (Element) nNode;
                
                //Obtiene nodos hijos
                NodeList nList2 = eElement.getChildNodes();
                
                for(int i= 0; i < nList2.getLength(); i++){
                    
                    Node nNodoHijo = nList2.item(i);
                    
                    if (nNodoHijo.getNodeType() == Node.ELEMENT_NODE) {
                        
                        Element elemento2 =  (Element) nNodoHijo;
                        
                        if(nNodoHijo.getNodeName().equals("SignatureValue")){
                            acuseCancelacion.setSelloDigitalSat(elemento2.getTextContent());
                        } 
                    }
                }
            }
        }
        // Fields whose elements were not found remain null.
        return acuseCancelacion;
    }
}
