/*
 * Static helpers for copying files, creating a directory, Base64-encoding a file and building a
 * PFX certificate through a SOAP web service. generaPfx chains the others. It encodes the
 * certificate and key into fixed temporary files, reads them back as strings and sends both to the
 * service with the RFC and password. When the reply matches the expected status, it decodes the
 * returned PFX, writes it to disk and returns it as boxed bytes.
 */
package com.bratanix.desktop.plugins.configwizard.utils;

import com.bratanix.desktop.sdk.ws.ArrayOfString;
import com.bratanix.desktop.sdk.ws.WSFD;
import com.sun.xml.ws.security.opt.impl.util.Base64OutputStream;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Clase de utilidades.
 */
public class ConfigWizardUtils {
	
    /** Constantes de WS. */
	public static final String CERT_TEMP = "FilesCertificado/cert.txt";

	/**
	 * The temporary paths are relative, so they resolve against the working directory; encoding
	 * returns false if the folder is missing.
	 */
	public static final String KEY_TEMP = "FilesCertificado/key.txt";
	
	/**
	 * Passed as the first two arguments of the generarPfx service call.
	 */
	public static final String USUARIO = "WS_USER_PLACEHOLDER";
	public static final String CONTRASENA = "WS_PASSWORD_PLACEHOLDER";
	

	
	/**
	 * Método que copia un archivo de una dirección a otra.
	 * @param srFile Ruta del archivo origen.
	 * @param dtFile Ruta donde se copiará el archivo.
	 */
	public static void copyFile(String srFile, String dtFile){
		// Copies in 1 KB chunks; FileOutputStream truncates an existing destination. Errors are
		// printed, not passed to the caller.
		try{
			File f1 = new File(srFile);
			File f2 = new File(dtFile);
			InputStream in = new FileInputStream(f1);
			
			//For Overwrite the file.
			OutputStream out = new FileOutputStream(f2);
	
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0){
				out.write(buf, 0, len);
			}
			in.close();
			out.close();

		}
		catch(FileNotFoundException ex){
			ex.printStackTrace();
		}
		catch(IOException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Método que crea un directorio.
	 * @param dir directorio a crear.
	 */
	public static void makeDir(String dir){
		File directory = new File(dir);
		// mkdir creates only the last path element, so its parent must already exist.
		if (!directory.isDirectory()){
			directory.mkdir();
		}
	}
	
	

    /**
     * Método que codifica un archivo en Base64.
     * @return Exito de la acción.
     */
    public static boolean encodeBase64WithApache(String archivo, String nombreArchivo){

        InputStream input = null;
        boolean resultado = false;

        try {
            // Reads in 4096-byte chunks until read returns -1; for example, a 10,000-byte file is
            // written as 4096, 4096 and 1808 bytes.
            int BUFFER_SIZE = 4096;
            byte[] buffer = new byte[BUFFER_SIZE];
            input = new FileInputStream(archivo);
            OutputStream out = new FileOutputStream(nombreArchivo);
            Base64OutputStream b64os = new Base64OutputStream(out);
            int n = input.read(buffer, 0, BUFFER_SIZE);
            while (n >= 0) {
            	b64os.write(buffer, 0, n);
                n = input.read(buffer, 0, BUFFER_SIZE);
            }
            input.close();
            // b64os wraps out, so closing b64os is what ends the encoded output file.
            b64os.close();
            // Only reached when every read and write finished without an IOException; the finally
            // block closes input again on the failure path.
            resultado = true;
        } catch (IOException ex) {
            resultado = false;
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException ex) {
            }
        }

        return resultado;
    }

    /**
     * Lee un archivo y regresa su contenido.
     * @param filePath Ruta del archivo a leer.
     * @return Contenido del archivo
     */
    public static String readFileAsString(String filePath) throws IOException {
        // FileReader decodes with the platform default charset; an IOException from opening or
        // reading goes to the caller.
        StringBuffer fileData = new StringBuffer(1000);
        BufferedReader reader = new BufferedReader(new FileReader(filePath));
        char[] buf = new char[1024];
        int numRead = 0;

        while ( (numRead = reader.read(buf)) != -1 ){
            fileData.append(buf, 0, numRead);
        }

        reader.close();
        return fileData.toString();
    }

    /**
     * Método que genera el pfx del certificado.
     */
    public static Byte[] generaPfx(String rutaCertificado, String rutaKey, String rfc, String contrasena, String archivoPfx){
    	
        String certificadoBase64 = "";
        String llavePrivadaBase64 = "";
        Byte[] keyPfx = null;
        // A failed encode or read leaves the string empty, and the empty value later skips the
        // service call.
        boolean exito = encodeBase64WithApache(rutaCertificado, CERT_TEMP);
        
        if(exito){
            try{
                certificadoBase64 = readFileAsString(CERT_TEMP);
            }
            catch(IOException e){
                certificadoBase64 = "";
            }
        }

        exito = encodeBase64WithApache(rutaKey, KEY_TEMP);
        
        if(exito){
            try{
                llavePrivadaBase64 = readFileAsString(KEY_TEMP);
            }
            catch( IOException e){
                llavePrivadaBase64 = "";
            }
        }
        // The key file is deleted whether or not the encoding and reading succeeded.
        new File(KEY_TEMP).delete();

        // Both Base64 strings must be non-empty, or the method returns null without calling the
        // service.
        if(certificadoBase64.length() > 0 && llavePrivadaBase64.length() > 0){
            WSFD wsdf = new WSFD();
            ArrayOfString respuesta = wsdf.getWSFDSoap().generarPfx(USUARIO, CONTRASENA,
            		rfc, certificadoBase64, llavePrivadaBase64, contrasena);
			if(respuesta != null){
                List<String> lista = respuesta.getString(); 
				// The first list element is compared with a fixed status string; only on a match
				// is the third element decoded as the PFX.
				if(lista.get(0).equals("101")){
	                try{
	                    byte[] myByteArray = Base64.decode(lista.get(2));
	                    // Copies element by element to fill the boxed Byte[] return type; a 3-byte
	                    // result becomes a Byte[3].
	                    keyPfx = new Byte[myByteArray.length];
	                    for(int i = 0; i < myByteArray.length; i++ ){
	                    	keyPfx[i] = myByteArray[i];
	    				}
	                    // Overwrites archivoPfx. If this write fails, keyPfx is already filled, so
	                    // the caller still gets the bytes.
	                    FileOutputStream fos = new FileOutputStream(archivoPfx);
	                    fos.write(myByteArray);
	                    fos.close();
	                }catch(IOException ex){
	                }
	            }
	        }
        }
        // null when either encoding failed, the reply was null or its status did not match.
        return keyPfx;
    }

}
