package dravetix;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Static helpers for string checks, stylesheet transforms and stream reading. Failures are logged
 * and turned into "" rather than thrown.
 */
public class Generales 
{
    //XSLT, XML TRANSFORMATION
    public static final String OSTRING = "/dravetix/recursos/ostring.xsl";
    /**
     * Unlike OSTRING, these two are not looked up on the class path; they are handed to
     * StreamSource as system IDs.
     */
    public static final String OSTRING_V22 = "resources/ostringV22.xslt";
    public static final String OSTRING_V32 = "resources/ostringV32.xslt";
    public static final String V32 = "3.2";
    public static final String V22 = "2.2";
    
    /**
     * Determina si una supuesta cadena es valida(no consideramos nulo o cadena vacia) o no válida!
     * @param cadena
     * @return 
     */
    public static boolean cadenaValida(String cadena)
    {
        // Only null and "" are rejected; a string of spaces counts as valid.
        if (cadena == null || cadena.equals(""))
        {
            return false;
        }
        else
        {
            return true;
        }
    }
    /**
     * Cadena original del archivo xmlArch, usando la hoja de estilo interna OSTRING
     * @param xmlArch
     * @return La cadena original.
     */
    public static String cadenaOriginal(String xmlArch)
    {
        // Every failure, including a null argument, returns "", so an empty result cannot be told
        // apart from an error except in the log.
        if (xmlArch != null)
        {
            try 
            {            
                TransformerFactory factory = TransformerFactory.newInstance();                    

                // The leading slash makes getResource search from the class path root rather than
                // from the dravetix package.
                URL styleSheetUrl = Generales.class.getResource(Generales.OSTRING);
                InputStream input = styleSheetUrl.openStream();

                StreamSource str = new StreamSource(input);
                Transformer transformer = factory.newTransformer(str);
                Writer outWriter = new StringWriter();
                StreamResult result = new StreamResult(outWriter);
                // xmlArch is a system ID, a path or URI, not the XML text itself.
                transformer.transform(new StreamSource(xmlArch), result);
                return result.getWriter().toString();
            } catch (TransformerException ex) 
            {
                Logger.getLogger(Generales.class.getName()).log(Level.SEVERE, null, ex);
                return "";            
            } catch (IOException ioEx) {
                Logger.getLogger(Generales.class.getName()).log(Level.SEVERE, null, ioEx);
                return "";  
            }
        }
        else
        {
            return "";
        }        
    }
    /**
     * Metodo sobrecargado para cargar la hoja de estilo externamente.
     * @param xmlArch -El archivo xml a transformar
     * @param ostring -El archivo xslt de estilo
     * @return La cadena original.
     */
    public static String cadenaOriginal(String xmlArch, String ostring)
    {
        if (xmlArch != null)
        {
            TransformerFactory factory = TransformerFactory.newInstance();  
            try 
            {
                // The stylesheet is read and compiled again on every call; no transformer is kept.
                Transformer transformer = factory.newTransformer(new StreamSource(ostring));
                Writer outWriter = new StringWriter();
                StreamResult result = new StreamResult( outWriter );
                transformer.transform( new StreamSource (xmlArch), result );
                return result.getWriter().toString();
            } catch (TransformerException ex) 
            {
                Logger.getLogger(Generales.class.getName()).log(Level.SEVERE, null, ex);
                return "";            
            }
        }
        else
        {
            return "";
        }           
    }        
    /**
     * Metodo sobre cargado para cargar el xml externamente desde inputStream y utilizar la hoja de estilo
     * segun la version de la factura.
     * @param inputStream un flujo de datos con el xml a ser transformado.
     * @param version de la factura
     * @return La cadena original.
     */
    public static String cadenaOriginal(ByteArrayInputStream inputStream, String version)
    {
        if (inputStream == null || version == null)
        {
            return "";
        }

        TransformerFactory factory = TransformerFactory.newInstance();  
        try 
        {
            Transformer transformer = null;
            // Any version other than "3.2", including "2.2" and unknown values, gets the 2.2
            // stylesheet.
            if(version.equals(Generales.V32))
            {
                transformer = factory.newTransformer(new StreamSource(Generales.OSTRING_V32));
            }
            else
            {
                transformer = factory.newTransformer(new StreamSource(Generales.OSTRING_V22));
            }
            
            StringWriter xmlAsWriter = new StringWriter();
            StreamResult result = new StreamResult(xmlAsWriter);                
            transformer.transform( new StreamSource (inputStream), result );
            return result.getWriter().toString();  

        } 
        catch (TransformerException ex) 
        {
            Logger.getLogger(Generales.class.getName()).log(Level.SEVERE, null, ex);
            return "";            
        }         
    }      
    /**
     * Get the bytes from an input stream.
     * @param is Archivo representado como un inputStream
     * @return byte array representation of file.
     * @throws IOException 
     */
    public static byte[] getBytesFromFile(InputStream is) throws IOException {

        // Get the size of the file
         long length = is.available();
        
        // Create the byte array to hold the data
        byte[] bytes = new byte[(int)length];

        // Read in the bytes
        int offset = 0;
        // The array is sized from available() before any read. A result of 0 gives an empty array
        // and skips the loop, and bytes beyond that count are not read. Example: available() of
        // 120 reads at most 120 bytes.
        int numRead = 0;
        // read returns -1 at end of stream, which ends the loop before the array is full.
        while (offset < bytes.length
               && (numRead = is.read(bytes, offset, bytes.length-offset)) >= 0) 
        {
            offset += numRead;
        }

        // Ensure all the bytes have been read in
        if (offset < bytes.length) 
        {
            // Reached when the stream ended before filling the array sized from available().
            throw new IOException("Could not completely read file ");
        }
        // Close the input stream and return bytes
        is.close();
        // The stream is closed only on success; on the exception path it is left to the caller.
        return bytes;
    }     
}
