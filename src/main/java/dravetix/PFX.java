/*
 * Holds a certificate path, an encrypted PKCS#8 key path and one password, and combines them into
 * a PFX file. generaPFX reports through an accumulated message string, not a boolean; the same
 * password decrypts the key and protects the exported file.
 */
package dravetix;

import com.chilkatsoft.CkCert;
import com.chilkatsoft.CkPrivateKey;

public class PFX 
{
    private String llavePublica = "";
    private String llavePrivada = "";
    private String password = "";

    public PFX(String cert, String key, String pass)
    {
        llavePublica = cert;
        llavePrivada = key;
        password = pass;
    }

    public String generaPFX(String ruta)
    {
        String error="";
        boolean success = false;
        CkPrivateKey pk = new CkPrivateKey();
        // The load result is ignored; export is gated only by HasPrivateKey below.
        pk.LoadPkcs8EncryptedFile(llavePrivada, password);        
        CkCert cert = new CkCert();
        success = cert.LoadFromFile(llavePublica);
        if(!success){
            error += "\n Error al abrir el certificado";
        }
        // Runs even when the certificate failed to load, so both error lines can appear.
        success = cert.SetPrivateKey(pk);
        if(!success){
            error += "\n Error al abrir el archivo key";
        }
        if (cert.HasPrivateKey() == true){
            boolean bIncludeChain = true;
            // Chain certificates are included in the PFX.
            success =  cert.ExportToPfxFile(ruta, password, bIncludeChain);        
            if(!success){
                // Chilkat's error text is appended without a leading newline.
                error +=cert.lastErrorText();
            }else{
                error += "\n Archivo PFX generado correctamente.";
            }
        }
        else{
            error += "\n No fue posible asociar el archivo key al certificado";
        }
        return error;
    }

    public String getLlavePrivada() {
        return llavePrivada;
    }

    public void setLlavePrivada(String llavePrivada) {
        this.llavePrivada = llavePrivada;
    }

    public String getLlavePublica() {
        return llavePublica;
    }

    public void setLlavePublica(String llavePublica) {
        this.llavePublica = llavePublica;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }




}
