package dravetix;

import com.chilkatsoft.CkByteData;
import com.chilkatsoft.CkCert;
import com.chilkatsoft.CkPrivateKey;
import com.chilkatsoft.CkPublicKey;
import com.chilkatsoft.CkRsa;
import com.chilkatsoft.SYSTEMTIME;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Chilkat 
{
    /**
     * Hash name passed to VerifyStringENC when checking licence signatures.
     */
    private static String DECODI = "MD5";   
    public static final String PATRON = "OID.2.5.4.45";
    public static final String ENCODE64 = "base64";
    public static String ALGORITMO = "sha-1";
    /**
     * Compared for equality with the certificate's intended key usage in esSello.
     */
    public static int SELLO = 192;
    /**
     * Compared for equality with the certificate's intended key usage in esField.
     */
    public static int FIEL = 216;
    /**
     * Passed to UnlockComponent before every RSA operation in this class.
     */
    public static String CHK_CLAVE = "CHILKAT_UNLOCK_CODE";
    public static final String CERTIFICADO = "Licenses1.cer";
    public static final String CHARSET = "UTF-8";
    public static final String AMPERSAND = "&amp;";
    public static final String KEY2 = "/dravetix/recursos/uno.xml";
    public static final String KEY = "/dravetix/recursos/Licenses1.cer";
         
    /** 
     * Valida la cadena codificada contra la cadena acompañante con el algoritmo DECODI,
     * usando la llave publica del recurso KEY.
     * @param cadenaEncriptada
     * @param cadenaAcom
     * @return 
     */
    public static boolean verificarLicencias(String cadenaEncriptada, String cadenaAcom)
    {
        CkPublicKey pubKey = new CkPublicKey();
        CkByteData byteD = new CkByteData();
        boolean exito = false;
        try 
        {
            // Reads the public key from the classpath resource at KEY and loads it as DER.
            InputStream urg = pubKey.getClass().getResourceAsStream(Chilkat.KEY);
            byte[] bytesCer = Generales.getBytesFromFile(urg);
            byteD.appendByteArray(bytesCer);            
            // The verification below runs only if the DER key loaded.
            exito = pubKey.LoadRsaDer(byteD);

        } 
        catch (IOException ex) 
        {
            Logger.getLogger(Chilkat.class.getName()).log(Level.SEVERE, null, ex);
        }
        if (exito)
        {            
            String pkeyXml = pubKey.getXml();
            CkRsa rsa = new CkRsa();
            exito = rsa.ImportPublicKey(pkeyXml);
            exito = rsa.UnlockComponent(Chilkat.CHK_CLAVE);
            if (exito)
            {
                // Verification uses little-endian order, while encriptarSHA1 and verifica sign
                // big-endian; changing this changes which signatures pass.
                rsa.put_LittleEndian(true);
                rsa.put_Charset(Chilkat.CHARSET);
                exito = rsa.VerifyStringENC(cadenaAcom, Chilkat.DECODI, cadenaEncriptada);
                //Si fallo reemplazar &amp;
                if (!exito && cadenaAcom.indexOf("&") >= 0)
                {
                     // The replacement has no $ or backslash, so replaceAll inserts it literally.
                     cadenaAcom = cadenaAcom.replaceAll("&", Chilkat.AMPERSAND);
                     exito = rsa.VerifyStringENC(cadenaAcom, Chilkat.DECODI, cadenaEncriptada);
                }
            }            
        }
        return exito;
    }
    /**
     * A partir del certificado extrae los bytes en base 64 quitando los retornos de carro/salto de linea
     * @param certificado
     * @return 
     */
    public static String obtCertificado(CkCert certificado)
    {
        if (certificado == null)
        {
            return "";
        }
        String cer = certificado.getEncoded();
        // Strips line breaks so the base64 text comes back as a single line.
        cer = cer.replaceAll("\n", "");
        cer = cer.replaceAll("\r", "");
        return cer;
    }
    /**
     * Extraer cadena codificada Base64 Del Certificado,...
     * @param certificadoUb
     * @return 
     */
    public static String obtCertificado(String certificadoUb)
    {
        // An invalid path returns "" without trying to load the file.
        if (!Generales.cadenaValida(certificadoUb))
        {
            return "";
        }
        CkCert certificado = new CkCert();
        boolean delLoad = certificado.LoadFromFile(certificadoUb);
        if (delLoad)
        {
            return Chilkat.obtCertificado(certificado);
        }
        else
        {
            return "";
        } 
    }
    /**
     * Convierte el numero de serie hexadecimal del certificado a su numero de certificado,
     * tomando el segundo caracter de cada par.
     * @param certificado
     * @return 
     */
    public static String obtNumCertificado(CkCert certificado)
    {
        if (certificado == null)
        {
            return "";
        }
        String serie = certificado.serialNumber();
        if (Generales.cadenaValida(serie))
        {
            String numeroCertificado = "";
            // Keeps the second character of each pair, e.g. serial "3330" gives pairs "33" and
            // "30" and the result "30".
            for (int i = 0; i < serie.length(); i += 2)
            {                                         
               String serieSub = serie.substring(i, i + 2);
               numeroCertificado += serieSub.substring(1);
            }
            return numeroCertificado;
        }
        else
        {
            return "";
        }        
    }
    /**
     * Extraer Numero de certificado del archivo
     * @param certificadoUb
     * @return 
     */
    public static String obtNumCertificado(String certificadoUb)
    {
        if (!Generales.cadenaValida(certificadoUb))
        {
            return "";
        }
        // Backslashes become forward slashes before loading; obtCertificado, esSello, esField and
        // obtFechaExp pass the path unchanged.
        certificadoUb = certificadoUb.replace("\\", "/");
        CkCert certificado = new CkCert();
        boolean delLoad = certificado.LoadFromFile(certificadoUb);
        if (delLoad)
        {
            return Chilkat.obtNumCertificado(certificado);
        }   
        else
        {
            return "";
        }     
    }

    /**
     * Encriptar cadena original SHA1, con el key proporcionado.
     * @param cadenaAencriptar - Cadena original!
     * @param key - Archivo key del certificado
     * @param contrasena - Password para el archivo key.
     * @return 
     */
    public static String encriptarSHA1(String cadenaAencriptar, String key, String contrasena)
    {
       // All three arguments must pass cadenaValida, otherwise the result is "".
       if (Generales.cadenaValida(cadenaAencriptar) && Generales.cadenaValida(key) && Generales.cadenaValida(contrasena))
       {
           CkPrivateKey pk = new CkPrivateKey();
           if (!pk.LoadPkcs8EncryptedFile(key, contrasena))
           {
               Logger.getLogger(Chilkat.class.getName()).log(Level.SEVERE, "No se pudo cargar la llave privada: " + key);
               // A key that does not decrypt with the password gives "" and a log entry.
               return "";
           }
           String private_key11 = pk.getXml();
           CkRsa rsa = new CkRsa();
           rsa.UnlockComponent(CHK_CLAVE);
           rsa.ImportPrivateKey(private_key11);            
           rsa.put_Charset(Chilkat.CHARSET.toLowerCase());
           // Signs big-endian with base64 output, the same settings verifica uses for its test
           // signature.
           rsa.put_LittleEndian(false);
           rsa.put_EncodingMode(Chilkat.ENCODE64);
           // Returns the base64 signature of the string made with ALGORITMO.
           return rsa.signStringENC(cadenaAencriptar, Chilkat.ALGORITMO);
       }
       else
       {
           return "";
       }       
    }

    /**
     * Comparar RFC del objeto certificado con cadena suministrada
     * @param certificado
     * @param rfcEntrS
     * @return 
     */
    public static boolean comparaRFC(CkCert certificado, String rfcEntrS)
    {
        if (certificado == null || !Generales.cadenaValida(rfcEntrS))
        {
            return false;
        }
        String sub = certificado.subjectDN();
        if (Generales.cadenaValida(sub))
        {
            int pos = 0;
            // The search for PATRON starts at index 1, because pos + 1 is used.
            pos = sub.indexOf(PATRON, pos + 1);
            if (pos < 0)
            {
                return false;
            }
            // Example: a subject containing "PATRON=ABC123, x" yields "ABC123," up to the next
            // space, then commas are removed and the text is trimmed and uppercased to "ABC123".
            pos = sub.indexOf("=", pos + 1);
            int stop = sub.indexOf(" ", pos + 1);
            if (stop < 0)
            {
                stop = sub.length();
            }
            String rfc = sub.substring(pos + 1,stop); 
            rfc = rfc.replaceAll(",", "");
            rfc = rfc.trim().toUpperCase();
            // The comparison is case-sensitive and rfcEntrS is neither trimmed nor uppercased, so
            // callers must pass it in uppercase.
            if(rfcEntrS.equals(rfc))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    /**
     * Obtener el RFC del certificado enviado como ubicacion del archivo
     * @param certificadoUb
     * @return 
     */
    public static String obtenerRFC(String certificadoUb)
    {
        certificadoUb = certificadoUb.replace("\\", "/");
        CkCert certificado = new CkCert();
        boolean certifCorrecto = certificado.LoadFromFile(certificadoUb);
        if (!certifCorrecto)
        {
            return "";
        }
        // Same extraction as comparaRFC(CkCert, String); keep the two in step.
        String sub = certificado.subjectDN();
        if (Generales.cadenaValida(sub))
        {
            int pos = 0;
            pos = sub.indexOf(PATRON, pos + 1);
            if (pos < 0)
            {
                return "";
            }
            pos = sub.indexOf("=", pos + 1);
            int stop = sub.indexOf(" ", pos + 1);
            if (stop < 0)
            {
                stop = sub.length();
            }
            String rfc = sub.substring(pos + 1,stop); 
            rfc = rfc.replaceAll(",", "");
            rfc = rfc.trim().toUpperCase();
            return rfc;
        }
        else
        {
            return "";
        } 
    }

    /**
     * Compara RFC a partir de ubicacion de archivo y rfc a comparar enviados
     * @param certificadoUb
     * @param rfcEntrS
     * @return 
     */
    public static boolean comparaRFC(String certificadoUb, String rfcEntrS)
    {
        // Blank arguments are rejected with trim here rather than with cadenaValida.
        if (certificadoUb == null || certificadoUb.trim().isEmpty() 
                || rfcEntrS == null || rfcEntrS.trim().isEmpty())
        {
            return false;
        }
        certificadoUb = certificadoUb.replace("\\", "/");
        CkCert certificado = new CkCert();
        certificado.LoadFromFile(certificadoUb);
        return Chilkat.comparaRFC(certificado, rfcEntrS);        
    }
    /**
     * Determine if the certificate is a SELLO certificate by its key usage, obteniendo informacion desde el objeto CkCert
     * @param certificado
     * @return 
     */
    public static boolean esSello(CkCert certificado)
    {
        if (certificado == null)
        {
            return false;
        }
        // Exact equality: any other usage value, even one with extra bits set, gives false.
        int tipo = certificado.get_IntendedKeyUsage();
        if (tipo == Chilkat.SELLO)
        {
            return true;
        }
        else
        {
            return false;
        }        
    }
    /**
     * Determine if the certificate is SELLO using certificate filepath
     * @param certificadoUb
     * @return 
     */
    public static boolean esSello(String certificadoUb)
    {
        if (!Generales.cadenaValida(certificadoUb))
        {
            return false;
        }
        CkCert certificado = new CkCert();
        boolean exito = certificado.LoadFromFile(certificadoUb);
        if (exito)
        {
            return Chilkat.esSello(certificado);
        }
        else
        {
            return false;
        }        
    }
    /**
     * Determine if the certificate is a FIEL certificate by its key usage
     * @param certificado
     * @return 
     */
    public static boolean esField(CkCert certificado)
    {
        if (certificado == null)
        {
            return false;
        }
        // Exact equality with FIEL, as in esSello.
        int tipo = certificado.get_IntendedKeyUsage();
        if (tipo == Chilkat.FIEL)
        {
            return true;
        }
        else
        {
            return false;
        }        
    }
    /**
     * Determine if the certificate is a FIEL certificate, enviar la ubicacion del archivo con extension
     * @param certificadoUb - 
     * @return 
     */
    public static boolean esField(String certificadoUb)
    {
        if (!Generales.cadenaValida(certificadoUb))
        {
            return false;
        }
        CkCert certificado = new CkCert();
        boolean exito = certificado.LoadFromFile(certificadoUb);
        if (exito)
        {
            return Chilkat.esField(certificado);
        }
        else
        {
            return false;
        }         
    }
    /**
     * fechaExpiracion del certificado, formato dia/mes/año.
     * @param certificado
     * @return 
     */
    public static String obtFechaExp(CkCert certificado)
    {
        if (certificado == null)
        {
            return "";
        }
        SYSTEMTIME exp = new SYSTEMTIME();
        // get_ValidTo fills exp; day and month are concatenated without zero padding.
        certificado.get_ValidTo(exp);
        int month =  exp.getWMonth();
        int year = exp.getWYear();
        int day = exp.getWDay();
        return day + "/" + month + "/" + year;         
    }    
    /**
     * obtFechaExp
     * @param certificadoUb - Ubicacion del archivo de donde obtendremos el certificado.
     * @return 
     */
    public static String obtFechaExp(String certificadoUb)
    {
        if (!Generales.cadenaValida(certificadoUb))
        {
            return "";
        }
        CkCert certificado = new CkCert();
        boolean exito = certificado.LoadFromFile(certificadoUb);
        if (exito)
        {
            return Chilkat.obtFechaExp(certificado);
        }
        else
        {
            return "";
        }
    }
    /**
     * verifica
     * @param key - key file location enviado.
     * @param contrasena - password of key file
     * @param certificado 
     * @return  True si pudo procesar todo, de lo contrario False
     */
    public static boolean verifica(String key, String contrasena, CkCert certificado)
    {
        // Round trip: signs a fixed text with the private key and verifies it with the
        // certificate's public key, so it is true only when the two keys form a pair.
        boolean success = false;
        CkPrivateKey pKey = new CkPrivateKey();
        pKey.LoadPkcs8EncryptedFile(key, contrasena);
        String privateKey = pKey.getXml();                      
        // firma de prueba con la llave privada
        CkRsa rsa = new CkRsa();
        success = rsa.UnlockComponent(Chilkat.CHK_CLAVE);
        
        if (!success) 
        {
            // Logged to the root logger, unlike the other log calls in this class.
            Logger.getLogger("").log(Level.WARNING, rsa.lastErrorText());
            return false;
        }        
        success = rsa.ImportPrivateKey(privateKey);
        if (!success) 
        {
            return false;
        }
        // The encoding mode and ALGORITMO must match those of rsa2 below, or a matching pair still
        // fails.
        rsa.put_EncodingMode("base64");                    			
        rsa.put_LittleEndian(false);
        // The content of the text does not matter; only the sign-and-verify round trip is checked.
        String data = "Prueba codificacion";
        String cadenaCodificada = rsa.signStringENC(data, Chilkat.ALGORITMO);
                    			
        // verificacion de la firma con la llave publica del certificado
        CkPublicKey pubKey = certificado.ExportPublicKey();                			
        CkRsa rsa2 = new CkRsa();
        success = rsa2.ImportPublicKey(pubKey.getXml());
        if (!success) 
        {
            System.out.println(rsa2.lastErrorText());
            return false;
        }
        rsa2.put_EncodingMode("base64");
        success = rsa2.VerifyStringENC(data, Chilkat.ALGORITMO, cadenaCodificada);
        if(!success)
        {
            System.out.println(rsa2.lastErrorText());
            return false;
        }
        return success;                
    }    
    /**
     * verificaKey
     * verificar si un archivo key es valido o no.
     * @param key - key file location
     * @param contrasena - password of key file
     * @return  True si pudo procesar todo, de lo contrario False
     */
    public static boolean verificaKey(String key, String contrasena)
    {
        boolean success = false;
        CkPrivateKey pKey = new CkPrivateKey();
        // True only if the file decrypts with the password; the key is not compared with any
        // certificate.
        success = pKey.LoadPkcs8EncryptedFile(key, contrasena);        
        return success;
    }    
}
