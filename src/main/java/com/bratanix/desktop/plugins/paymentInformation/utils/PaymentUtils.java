/*
 * Static helpers for a business's key, certificate and XML files. They derive a string from XML
 * through the retenciones.xslt stylesheet and sign text with the business's private key using
 * Chilkat RSA and SHA-1. They also produce the business certificate in base64, write XML text to
 * disk, and split bracketed or braced text into lists. Key and certificate bytes from Negocio are
 * written under FilesCertificado, named by the RFC, the first time they are needed, and later
 * calls reuse those files. Failures mostly come back as an empty string or false, often with a log
 * entry, rather than as exceptions.
 */
package com.bratanix.desktop.plugins.paymentInformation.utils;

import com.bratanix.desktop.domain.Negocio;
import com.chilkatsoft.CkPrivateKey;
import com.chilkatsoft.CkRsa;
import com.sun.xml.ws.security.opt.impl.util.Base64OutputStream;

import dravetix.Generales;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.XMLConstants;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;

public class PaymentUtils {
	
	/**
	 * Log entries go to the logger named NominaUtils, not to one named after this class.
	 */
	private static final Logger log = Logger.getLogger("NominaUtils");
    public static final String FILES_CERTIFICADO = "FilesCertificado";
    public static final String OSTRING_RETENCIONES = "resources/retenciones.xslt";
    public static final String KEY = ".key";
    public static final String CLAVE_CHILKAT = "CHILKAT_UNLOCK_CODE_PLACEHOLDER";
    public static final String BASE64 = "base64";
    public static final String SHA1 = "sha-1";
    public static final String UTF8 = "UTF-8";
    public static final String CER = ".cer";
    public static final String CERT_FILE_TEMP = "temp/cert.txt";
    /**
     * TEMP_DIR, CERT_FILE_TEMP and FILES_CERTIFICADO are relative paths, so java.io.File resolves
     * them against the process working directory.
     */
    public static final String TEMP_DIR = "temp/";
    
    /**
     * Returns an empty string if encoding fails. A null argument also ends there, because the
     * resulting NullPointerException is caught.
     */
    public static String getUTF8String(String texto) {
    	try {  
        String str = texto;  
        // The bytes are encoded and decoded as UTF-8, so the text is kept whatever the platform
        // default charset is.
        byte[] arr = str.getBytes(UTF8);
        return new String(arr, UTF8);
    	} catch(Exception ex) {
    		return "";
    	}
 
    }
    
    /**
     * Applies the stylesheet at OSTRING_RETENCIONES to the XML and returns the transformed text.
     * Empty input or any TransformerException gives an empty string. A null argument is not
     * handled and throws at the first check, and the stylesheet is loaded again on every call.
     */
    public static String cadenaOriginal32String(String xmlString) {
        if(!xmlString.equals("")) {
            try {
                InputStream xmlStream = new ByteArrayInputStream(xmlString.getBytes(Charset.forName(UTF8)));
                TransformerFactory factory = TransformerFactory.newInstance();
                // Bloquea DTD externos en el XML de entrada; se ignora si la implementacion no lo soporta
                try {
                    factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
                } catch (IllegalArgumentException ex) {}
                // A StreamSource built from a plain string treats it as a system identifier, so
                // the relative stylesheet path must be reachable from where the process runs.
                Transformer transformer = factory.newTransformer(new StreamSource(OSTRING_RETENCIONES));
                Writer outWriter = new StringWriter();
                StreamResult result = new StreamResult( outWriter );
                transformer.transform( new StreamSource(xmlStream), result );
                return result.getWriter().toString();
            } catch ( TransformerException ex ) {
                return "";
            }
        }
    return "";
    }
    
    /**
     * Unboxes each element into a primitive array; any write error is logged and the partial
     * file is removed.
     */
    public static void writeByteToFile(Byte[] byteFile, String file) {             
	     FileOutputStream fw = null;
	     try {
             fw = new FileOutputStream(file);
             Byte[] bytes = byteFile;
             byte[] toReturn = new byte[bytes.length];
             for (int x = 0; x < bytes.length; x++) {
            	 // A null element fails to unbox here. The exception is caught below and logged,
            	 // and the partly written file is deleted.
            	 toReturn[x] = bytes[x];
             }
             fw.write(toReturn);
             fw.close();
         } catch (Exception e) {
             log.error(e.getMessage());
             try {
                 if (fw != null)
                     fw.close();
             } catch (IOException ex) {}
             new File(file).delete();
         }
    }
    
    /**
     * Builds FilesCertificado/<rfc>.key, for example FilesCertificado/ABC.key for RFC ABC. The key
     * bytes are written only when no such file exists, so an existing file wins over newer bytes
     * in negocio. The folder is not created here; if writing fails, the error is logged and the
     * path is still returned.
     */
    public static String getPrivateKeyPath(Negocio negocio) {
        String path = FILES_CERTIFICADO+"/"+negocio.getDatosFiscales().getRfc()+KEY;
        File keyFile = new File(path);
        if(!keyFile.exists()) {
        	writeByteToFile(negocio.getNegKey(),path);
        }
        return path;
    }
    
    /**
     * Signs cadenaAencriptar with the PKCS#8 encrypted key file, unlocked by contrasena, hashing
     * with SHA-1 and returning the signature in base64. If any argument fails
     * Generales.cadenaValida, or the key file cannot be loaded, the result is an empty string.
     */
    public static String encriptarSHA1(String cadenaAencriptar, String key, String contrasena ) {
    	if ((Generales.cadenaValida(cadenaAencriptar)) && ((Generales.cadenaValida(key))) 
                && ((Generales.cadenaValida(contrasena)))) {
            CkPrivateKey pk = new CkPrivateKey();
            if (!pk.LoadPkcs8EncryptedFile(key,contrasena)) {
                log.error("No se pudo cargar la llave privada: " + key);
                return "";
            }
            // The key is exported to XML so that it can be imported into CkRsa, which does the
            // signing.
            String private_key11 = pk.getXml();
                 CkRsa rsa = new CkRsa();
                 rsa.UnlockComponent(CLAVE_CHILKAT);
                 rsa.ImportPrivateKey(private_key11);
                 // The UTF-8 charset decides which bytes get hashed, so a verifier must encode the
                 // same text the same way.
                 rsa.put_Charset(UTF8);
                 // With LittleEndian set to false, the signature bytes stay in big-endian order
                 // before base64 encoding.
                 rsa.put_LittleEndian(false);
                 rsa.put_EncodingMode(BASE64);
                 return rsa.signStringENC(cadenaAencriptar,SHA1);
        }
    return "";
    }
    
    /**
     * Copies archivo into nombreArchivo as base64 through a 4096-byte buffer. It returns true only
     * when the whole copy finishes; an IOException returns false.
     */
    public static boolean encodeBase64WithApache(String archivo, String nombreArchivo) {
        InputStream input = null;
        boolean resultado = false;
        try {
                final int BUFFER_SIZE = 4096;
                byte[] buffer = new byte[BUFFER_SIZE];
                int n;
                input = new FileInputStream(archivo);
                OutputStream out = new FileOutputStream(nombreArchivo);
                Base64OutputStream stream = new Base64OutputStream(out);
                // read returns -1 only at end of file, which ends the loop. Each chunk of n bytes
                // is encoded as it arrives.
                while ((n = input.read(buffer, 0, BUFFER_SIZE)) >= 0) {
                   stream.write(buffer, 0, n);
                }
                input.close();
                stream.close();
        } catch (IOException ex) {
            resultado = false;
            try {
                if (input != null)
                    input.close();
            }catch (IOException ex1) {}
            return resultado;
        } finally {
            try {
                if (input != null)
                    input.close();
            } catch (IOException ex) {}
        }
        resultado = true;
        return resultado;
    }
    
    /**
     * Reads the whole file with FileReader, so the platform default charset applies. A missing
     * file or a read error is ignored, and whatever was read so far is returned, possibly an empty
     * string.
     */
    public static String readFileAsString(String filePath) {
        StringBuffer fileData = new StringBuffer(1000);
        try {
            BufferedReader reader = new BufferedReader(new FileReader(filePath));
            char[] buf = new char[1024];
            int numRead=0;
                while((numRead=reader.read(buf)) != -1){
                    fileData.append(buf, 0, numRead);
                }
                reader.close();
          } catch (FileNotFoundException e) {
            } catch (IOException e) {

        }
        return fileData.toString();
      }
    
    /**
     * Makes sure FilesCertificado/<rfc>.cer exists, encodes it into temp/cert.txt, reads that text
     * back and deletes the temp file. mkdirs on temp/<rfc> also creates temp itself, which the
     * temp file needs. Every call shares temp/cert.txt, so calls must not overlap.
     */
    public static String getCertificadoBase64(Negocio negocio) {
        File rfcFolder = new File(TEMP_DIR+negocio.getDatosFiscales().getRfc());
        if(!rfcFolder.isDirectory())
            rfcFolder.mkdirs();
        String certificadoBase64 = "";
        String path = FILES_CERTIFICADO+"/"+negocio.getDatosFiscales().getRfc()+CER;
        File keyFile = new File(path);
        if(!keyFile.exists())
            writeByteToFile(negocio.getNegCer(), path);
        // A failed encoding removes the temp file, and the method then returns an empty string.
        if (!encodeBase64WithApache(path, CERT_FILE_TEMP)) {
            log.error("No se pudo codificar el certificado: " + path);
            new File(CERT_FILE_TEMP).delete();
            return "";
        }
        certificadoBase64 = readFileAsString(CERT_FILE_TEMP);
        File certTxt = new File(CERT_FILE_TEMP);
        certTxt.delete();
        return certificadoBase64;
    }
    
    /**
     * Writes xmlText plus a line separator to pathXml in UTF-8, replacing any existing file. An
     * IOException is printed and logged but not passed on to the caller.
     */
    public static void saveXMLTimbrado(String xmlText, String pathXml){
        FileOutputStream file = null;
        PrintWriter out = null;  
        try {  
            file = new FileOutputStream(pathXml);  
            out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(file, "UTF-8"), 4096));  
            out.println(xmlText);  
        } catch (final IOException ex) {
            ex.printStackTrace();  
        	log.error(ex.getMessage());
        	log.error(ex.getCause());
        } finally {  
            // Cierre del stream. DE otro modo no se garantizaría el vaciado  
            // quedándose información sin escribir.  
            if (out != null)
                out.close();    
            try {
                if (file != null)
                    file.close();
            } catch (IOException ex) {
                
            }
        } 
    }
    
    /*
	    recibe [cadena][cadena2]
	    devuelve una lista con el contenido de cada par de corchetes,
	    por ejemplo [str1=pruebas,str2=pruebas2]
    */
    public static List<String> divideObjetos(String fields) {
        // Crea un patron de expresion regular
        Pattern pattern = Pattern.compile("\\[([^\\]]+)\\]");
        // Captures each run of one or more characters between [ and ]. For example, "[a=1][b=2]"
        // gives ["a=1","b=2"], while "[]" gives nothing and text outside brackets is skipped.
        Matcher matcher = pattern.matcher(fields);
        List<String> objects = new ArrayList<>();
        while(matcher.find()) objects.add(matcher.group(1));
    return objects;
    }
    
    
    /*
            recibe {variable},{variable}
            devuelve una lista con los objetos individuales [apellidoMaterno=cadena,apellidoPaterno=cadena,nombre=cadena]
            [str1=pruebas,str2=pruebas2]
    */
    public static List<String> divideLista(String retenciones) {
        // Crea un patron de expresion regular
        Pattern pattern = Pattern.compile("\\{([^\\}]+)\\}");
        // Works the same way with braces. For example, "{x=1},{y=2}" gives ["x=1","y=2"]: the
        // comma between groups is ignored, and an empty brace pair is skipped.
        Matcher matcher = pattern.matcher(retenciones);
        List<String> objects = new ArrayList<>();
        while(matcher.find()) objects.add(matcher.group(1));
    return objects;
    }

    
    
}
