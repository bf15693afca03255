/*
 * Loads one certificate file once, in the constructor, and hands each query to the static Chilkat
 * helpers on that CkCert. Every method returns an empty string or false when the path was null or
 * empty or the load failed, so a failed load looks like an empty result.
 */
package dravetix;

import com.chilkatsoft.CkCert;

public class FuncionesCertificado {
    private CkCert certificado = new CkCert();
    /**
     * Stays false when the path is null or empty, since LoadFromFile is then never called.
     */
    private boolean exito;
    
        
    public FuncionesCertificado(String ubicacion)
    {
        if (Generales.cadenaValida(ubicacion))
        {
            this.exito = certificado.LoadFromFile(ubicacion);
        }        
    }
    /*
     * Entregar certificado codificado optimizado, sin enter, etc.
     * @return 
     */
    public String obtCertificado()
    {
        if(exito)
        {
            return Chilkat.obtCertificado(certificado);
        }
        else
        {
            return "";
        }
    }
    public String obtNumCertificado()
    {
        if (exito)
        {
            // Takes the second character of each hex pair of the serial, so "3330" becomes "30".
            return Chilkat.obtNumCertificado(certificado);
        }
        else
        {
            return "";
        }        
    }
    public boolean comparaRFC(String rfc)
    {
        if (exito)
        {
            // Exact match against the uppercased RFC from the subject; the argument itself is not
            // trimmed or uppercased.
            return Chilkat.comparaRFC(certificado, rfc);
        }
        else
        {
            return false;
        }        
    }
    public boolean esSello() 
    {
        if (exito)
        {
            return Chilkat.esSello(certificado);
        }
        else
        {
            return false;
        }         
    }   
    public boolean esField() 
    {
        if (exito)
        {
            return Chilkat.esField(certificado);
        }
        else
        {
            return false;
        }        
    }  
    public String fechaExpiracion() 
    {
        if (exito)
        {
            return Chilkat.obtFechaExp(certificado);
        }
        else
        {
            return "";
        }        
    }
        
    public boolean verifica(String key, String contrasena) 
    {
        if (exito)
        {
           return Chilkat.verifica(key, contrasena, certificado);
        }
        else
        {
            return false;
        }
    }
    
}
