/*
 * Routes a fixed set of invoice-stamping SOAP operations to one of three provider clients, chosen
 * by a branch value. The caller first calls setBranch, which stores the branch and sets the user
 * name and password sent with every remote call. Each public operation then checks that a branch
 * is set, runs testWSConnection, and dispatches on the branch to that provider's generated SOAP
 * port. The provider's ArrayOfString reply is unwrapped into a plain List<String>, so callers see
 * the same return type whichever provider answered. The three client fields are created lazily,
 * either by init or by testWSConnection, and stay cached in this instance.
 */
package com.bratanix.desktop.wscfdi;

import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.sdk.wscfdi.artifacts.PACSettings;
import com.bratanix.sdk.wscfdi.artifacts.WSBranches;
import com.bratanix.sdk.wscfdi.artifacts.WSNoMethodException;
import com.bratanix.sdk.wscfdi.artifacts.WSWrapperServices;
import com.bratanix.sdk.wscfdi.fdi.WSFD;
import com.bratanix.sdk.wscfdi.fya.ArrayOfString;
import com.bratanix.sdk.wscfdi.fya.WSDesk;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Repository;

/**
 * This class is intended to wrap all the WS providers' implementations, so in
 * case of need, the branch can be changed
 */
@Repository
public class WSWrapper implements WSWrapperServices {

    /**
     * Named after the runtime class, so a subclass logs under its own name; each dispatch writes
     * one info line naming the branch and operation, and each failed client build or connection
     * check writes an error line.
     */
    private Logger log = LogManager.getLogger(this.getClass().getName());

    // Service variables
    private WSDesk wsfya;
    /**
     * Client for the FDI branch, built from WSFD; it stays null until init(FDI) or a
     * testWSConnection under FDI creates it, and then it is reused by every later FDI call.
     */
    private WSFD wsfdi;
    /**
     * Written with its full package name because the simple name WSDesk is already imported for
     * the FYA client, so the two same-named generated classes can sit side by side.
     */
    private com.bratanix.sdk.wscfdi.fi.WSDesk wsfi;

    // Configuration variables
    private String usuario;
    /**
     * Set together with usuario only by setBranch, and sent as the first two arguments of every
     * SOAP call; a branch value that none of the setBranch cases matches leaves the pair from the
     * previous branch in place.
     */
    private String password;

    // Current Branch
    private WSBranches.Branch branch;

    /**
     * Method init Constructor method. This will call WSDesk on the selected
     * provider
     */
    public void init(WSBranches.Branch branch) {
        // init builds only the client for the given branch and does not store the branch, so
        // setBranch is still needed before any operation can dispatch. If a constructor throws,
        // the field stays null: FYA logs the message, while FDI and FI discard the exception.
        // Either way, testWSConnection tries to construct the client again on the next call.
        switch (branch) {
            case FYA:
                try {
                    wsfya = new WSDesk();
                } catch (Exception ex) {
                    log.error(ex.getMessage());
                }
                break;
            case FDI:
                try {
                    wsfdi = new WSFD();
                } catch (Exception ex) {
                }
                break;
            case FI:
                try {
                    wsfi = new com.bratanix.sdk.wscfdi.fi.WSDesk();
                } catch (Exception ex) {
                }
                break;
        }
    }

    /**
     * Method set Branch to call usable methods
     *
     * @param branch
     */
    public void setBranch(WSBranches.Branch branch) {
        // The branch is stored before the switch, so getBranch and every operation see the new
        // value even when none of the cases match. The encoded pair is decoded through
        // SAFEUtils.decodeText again on every call, and the result replaces the previous
        // credentials.
        this.branch = branch;
        switch (branch) {
            case FYA:
                log.info("Branch set to FYA");
                this.usuario = SAFEUtils.decodeText("U1RBMDkwMzIwNkI5");
                this.password = SAFEUtils.decodeText("aWxpbWl0YWRh");
                break;
            case FDI:
                log.info("Branch set to FDI");
                this.usuario = SAFEUtils.decodeText("Rk1EMTAwMjAzSlM3");
                this.password = SAFEUtils.decodeText("aWxpbWl0YWRh");
                break;
            case FI:
                log.info("Branch set to FI");
                this.usuario = SAFEUtils.decodeText("U1ZUMTEwMzIzODI3");
                this.password = SAFEUtils.decodeText("U1ZQOSQpJnQ2PxVlFf==");
                break;
        }
    }

    /**
     * Returns null until setBranch has run; each read also writes an info line to the log.
     */
    public WSBranches.Branch getBranch() {
        log.info("asking for branch which is: " + this.branch);
        return this.branch;
    }

    /**
     * Method to test the WS connection is alive
     *
     * @return boolean
     */
    @Override
    public boolean testWSConnection() {
        InetAddress ip;
        // A switch on a null enum throws NullPointerException, which is why every public operation
        // checks branch for null before calling this method. The three cases differ only in which
        // client they build; all of them probe the host taken from the same
        // PACSettings.getBaseUrl().
        switch (this.branch) {
            case FYA:
                log.info("testing connection for FYA");
                // Lazily builds the FYA client if init was never called or failed; if construction
                // throws, the test fails at once and no network probe is made.
                if (wsfya == null) {
                    try {
                        wsfya = new WSDesk();
                    } catch (Exception ex) {
                        log.error(ex.getMessage());
                        return false;
                    }
                }
                try {
                    // The host part of the base URL is resolved through DNS, then probed with a
                    // 1000 ms timeout. The method returns true once both steps finish without an
                    // exception, whatever isReachable answers.
                    ip = InetAddress.getByName(new URL(PACSettings.getBaseUrl()).getHost());
                    ip.isReachable(1000);
                } catch (java.net.UnknownHostException e) {
                    // With a null parent the dialog is not tied to any window. It is modal, so the
                    // calling thread waits until the user closes it; it appears only when the host
                    // name cannot be resolved.
                    JOptionPane.showMessageDialog(null, "Error de conexión a internet",
                            "Error", JOptionPane.ERROR_MESSAGE);
                    log.error(e.getMessage());
                    return false;
                } catch (java.io.IOException e) {
                    log.error(e.getMessage());
                    return false;
                }
                break;
            case FDI:
                log.info("testing connection for FDI");
                // Same lazy build as the FYA case, using WSFD for the FDI branch.
                if (wsfdi == null) {
                    try {
                        wsfdi = new WSFD();
                    } catch (Exception ex) {
                        log.error(ex.getMessage());
                        return false;
                    }
                }
                try {
                    ip = InetAddress.getByName(new URL(PACSettings.getBaseUrl()).getHost());
                    ip.isReachable(1000);
                } catch (java.net.UnknownHostException e) {
                    JOptionPane.showMessageDialog(null, "Error de conexión a internet",
                            "Error", JOptionPane.ERROR_MESSAGE);
                    log.error(e.getMessage());
                    return false;
                } catch (java.io.IOException e) {
                    log.error(e.getMessage());
                    return false;
                }
                break;
            case FI:
                log.info("testing connection for FI");
                // Same lazy build, using the FI package's WSDesk.
                if (wsfi == null) {
                    try {
                        wsfi = new com.bratanix.sdk.wscfdi.fi.WSDesk();
                    } catch (Exception ex) {
                        log.error(ex.getMessage());
                        return false;
                    }
                }
                try {
                    ip = InetAddress.getByName(new URL(PACSettings.getBaseUrl()).getHost());
                    ip.isReachable(1000);
                } catch (java.net.UnknownHostException e) {
                    JOptionPane.showMessageDialog(null, "Error de conexión a internet",
                            "Error", JOptionPane.ERROR_MESSAGE);
                    log.error(e.getMessage());
                    return false;
                } catch (java.io.IOException e) {
                    log.error(e.getMessage());
                    return false;
                }
                break;
        }

        // Reached once the selected branch's client exists and its host probe passed, and also
        // when the branch matches none of the three cases.
        return true;
    }

    /**
     * Method to test SOAP methods
     *
     * @param rfc
     * @param serie
     * @param cfd
     * @return List
     */
    @Override
    public List<String> pruebaCFDI(String rfc, String serie, String cfd) throws WSNoMethodException {
        
        // The null check must come before testWSConnection, whose switch would otherwise fail with
        // NullPointerException instead of this checked exception.
        if(branch == null)
            throw new WSNoMethodException("No Branch Found");
        
        // A null result means the connection test failed, which the caller can tell apart from a
        // list the service returned.
        if (!testWSConnection()) {
            return null;
        }

        List<String> toReturn = null;
        
        // Each case must unwrap its reply inside the case, because every provider package defines
        // its own ArrayOfString type. FYA and FI take their port from getWSDeskSoap, while FDI
        // uses getWSFDSoap.
        switch (branch) {
            case FYA:
                log.info("FYA pruebaCFDI service");
                // The credentials from setBranch go first, followed by the caller's rfc, serie and
                // cfd unchanged.
                ArrayOfString response = wsfya.getWSDeskSoap().pruebaCFDI(this.usuario, this.password, rfc, serie, cfd);
                toReturn = response.getString();
                break;
            case FDI:
                log.info("FDI pruebaCFDI service");
                com.bratanix.sdk.wscfdi.fdi.ArrayOfString respfdi = wsfdi.getWSFDSoap().pruebaCFDI(this.usuario, this.password, rfc, serie, cfd);
                toReturn = respfdi.getString();
                break;
            case FI:
                log.info("FI pruebaCFDI service");
                com.bratanix.sdk.wscfdi.fi.ArrayOfString respfi = wsfi.getWSDeskSoap().pruebaCFDI(this.usuario, this.password, rfc, serie, cfd);
                toReturn = respfi.getString();
                break;
            // Thrown for any branch constant without a case here; the connection test has already
            // run by then.
            default:
                throw new WSNoMethodException("No method found for Branch: " + this.branch);
        }

        return toReturn;
    }

    /**
     * Metodo para agregar el cliente
     *
     * @param rfc
     * @param serie
     * @param creditos
     * @return List
     */
    @Override
    public List<String> agregaCliente(String rfc, String serie, int creditos) throws WSNoMethodException {
        
        // Same guard and connection test as pruebaCFDI; only the remote operation and its
        // arguments differ.
        if(branch == null)
            throw new WSNoMethodException("No Branch Found");
        
        if (!testWSConnection()) {
            return null;
        }

        List<String> toReturn = null;
        switch (branch) {
            case FYA:
                log.info("FYA agregaCliente service");
                // creditos is passed through as an int, with no range check on this side.
                ArrayOfString respfya = wsfya.getWSDeskSoap().agregaCliente(this.usuario, this.password, rfc, serie, creditos);
                toReturn = respfya.getString();
                break;
            case FDI:
                log.info("FDI agregaCliente service");
                com.bratanix.sdk.wscfdi.fdi.ArrayOfString respfdi = wsfdi.getWSFDSoap().agregaCliente(this.usuario, this.password, rfc, serie, creditos);
                toReturn = respfdi.getString();
                break;
            case FI:
                log.info("FI agregaCliente service");
                com.bratanix.sdk.wscfdi.fi.ArrayOfString respfi = wsfi.getWSDeskSoap().agregaCliente(this.usuario, this.password, rfc, serie, creditos);
                toReturn = respfi.getString();                
                break;
            default:
                throw new WSNoMethodException("No method found for Branch: " + this.branch);
        }

        return toReturn;
    }

    /**
     * Metodo para obtener los timbres
     *
     * @param rfc
     * @param serie
     * @return List
     */
    @Override
    public List<String> obtieneTimbres(String rfc, String serie) throws WSNoMethodException {
        
        // Same guard, connection test and per-branch dispatch; the reply is unwrapped with
        // getString into the returned list.
        if(branch == null)
            throw new WSNoMethodException("No Branch Found");
        
        if (!testWSConnection()) {
            return null;
        }

        List<String> toReturn = null;
        
        switch (branch) {
            case FYA:
                log.info("FYA obtieneTimbres service");
                ArrayOfString respfya = wsfya.getWSDeskSoap().obtieneTimbres(this.usuario, this.password, rfc, serie);
                toReturn = respfya.getString();
                break;
            case FDI:
                log.info("FDI obtieneTimbres service");
                com.bratanix.sdk.wscfdi.fdi.ArrayOfString respfdi = wsfdi.getWSFDSoap().obtieneTimbres(this.usuario, this.password, rfc, serie);
                toReturn = respfdi.getString();
                break;
            case FI:
                log.info("FI obtieneTimbres service");
                com.bratanix.sdk.wscfdi.fi.ArrayOfString respfi = wsfi.getWSDeskSoap().obtieneTimbres(this.usuario, this.password, rfc, serie);
                toReturn = respfi.getString();
                break;
            default:
                throw new WSNoMethodException("No method found for Branch: " + this.branch);
        }

        return toReturn;
    }

    /**
     * Metodo para obtener Series
     */
    @Override
    public List<String> obtieneSeries(String rfc) throws WSNoMethodException {
        
        // This operation takes only rfc beyond the credentials; a failed connection test returns
        // null.
        if(branch == null)
            throw new WSNoMethodException("No Branch Found");
        
        if (!testWSConnection()) {
            return null;
        }

        List<String> toReturn = null;
        
        switch (branch) {
            case FYA:
                log.info("FYA obtieneSeries service");
                ArrayOfString respfya = wsfya.getWSDeskSoap().obtieneSeries(this.usuario, this.password, rfc);
                toReturn = respfya.getString();
                break;
            case FDI:
                log.info("FDI obtieneSeries service");
                com.bratanix.sdk.wscfdi.fdi.ArrayOfString respfdi = wsfdi.getWSFDSoap().obtieneSeries(this.usuario, this.password, rfc);
                toReturn = respfdi.getString();
                break;
            case FI:
                log.info("FI obtieneSeries service");
                com.bratanix.sdk.wscfdi.fi.ArrayOfString respfi = wsfi.getWSDeskSoap().obtieneSeries(this.usuario, this.password, rfc);
                toReturn = respfi.getString();                
                break;
            default:
                throw new WSNoMethodException("No method found for Branch: " + this.branch);
        }

        return toReturn;
    }

    /**
     * Method consumeTimbre objective is to consume a stamp received its declared
     * inside an invoice XML data
     *
     * @param rfc
     * @param serie
     * @param cfd
     * @return List
     */
    @Override
    public List<String> consumeTimbre(String rfc, String serie, String cfd) throws WSNoMethodException {
        
        // Here toReturn is declared before the connection test; a failed test still returns null,
        // so the order makes no difference.
        if(branch == null)
            throw new WSNoMethodException("No Branch Found");
       
        List<String> toReturn = null;
        
        if (!testWSConnection()) {
            return null;
        }

        switch (branch) {
            case FYA:
                log.info("FYA consumeTimbre service");
                // rfc, serie and the cfd text are forwarded unchanged to the provider's
                // consumeTimbre.
                ArrayOfString respfya = wsfya.getWSDeskSoap().consumeTimbre(this.usuario, this.password, rfc, serie, cfd);
                toReturn = respfya.getString();
                break;
            case FDI:
                log.info("FDI consumeTimbre service");
                com.bratanix.sdk.wscfdi.fdi.ArrayOfString respfdi = wsfdi.getWSFDSoap().consumeTimbre(this.usuario, this.password, rfc, serie, cfd);
                toReturn = respfdi.getString();
                break;
            case FI:
                log.info("FI consumeTimbre service");
                com.bratanix.sdk.wscfdi.fi.ArrayOfString respfi = wsfi.getWSDeskSoap().consumeTimbre(this.usuario, this.password, rfc, serie, cfd);
                toReturn = respfi.getString();                
                break;
            default:
                throw new WSNoMethodException("No method found for Branch: " + this.branch);
        }
        
        return toReturn;
    }

    @Override
    public List<String> consumeCFDIRetenciones(String rfc, String serie, String cfd) throws WSNoMethodException {
        
        // Same structure as consumeTimbre, with the FYA and FDI cases calling their providers'
        // consumeCFDIRetenciones.
        if(branch == null)
            throw new WSNoMethodException("No Branch Found");
        
        List<String> toReturn = null;
        
        if (!testWSConnection()) {
            return null;
        }

        switch (branch) {
            case FYA:
                log.info("FYA consumeTimbre service");
                ArrayOfString respfya = wsfya.getWSDeskSoap().consumeCFDIRetenciones(this.usuario, this.password, rfc, serie, cfd);
                toReturn = respfya.getString();
                break;
            case FDI:
                log.info("FDI consumeTimbre service");
                com.bratanix.sdk.wscfdi.fdi.ArrayOfString respfdi = wsfdi.getWSFDSoap().consumeCFDIRetenciones(this.usuario, this.password, rfc, serie, cfd);
                toReturn = respfdi.getString();
                break;
            case FI:
                log.info("FI consumeTimbre service");
                // For FI the call goes to consumeTimbre, with the same arguments.
                com.bratanix.sdk.wscfdi.fi.ArrayOfString respfi = wsfi.getWSDeskSoap().consumeTimbre(this.usuario, this.password, rfc, serie, cfd);
                toReturn = respfi.getString();                
                break;
            default:
                throw new WSNoMethodException("No method found for Branch: " + this.branch);
        }
        
        return toReturn;
    }    
    
    /**
     * Metodo para confirmar la recepcion del XML
     *
     * @param rfcEmisor
     * @param serie
     * @param uuid
     * @return List
     */
    @Override
    public List<String> confirmaRecepcion(String rfcEmisor, String serie, String uuid) throws WSNoMethodException {
        
        // Guard and connection test as in the other operations; the uuid is forwarded unchanged.
        if(branch == null)
            throw new WSNoMethodException("No Branch Found");
        
        if (!testWSConnection()) {
            return null;
        }

        List<String> toReturn = null;
        
        switch (branch) {
            case FYA:
                log.info("FYA confirmaRecepcion service");
                ArrayOfString respfya = wsfya.getWSDeskSoap().confirmaRecepcion(this.usuario, this.password, rfcEmisor, serie, uuid);
                toReturn = respfya.getString();
                break;
            case FDI:
                log.info("FDI confirmaRecepcion service");
                com.bratanix.sdk.wscfdi.fdi.ArrayOfString respfdi = wsfdi.getWSFDSoap().confirmaRecepcion(this.usuario, this.password, rfcEmisor, serie, uuid);
                toReturn = respfdi.getString();
                break;
            case FI:
                log.info("FI confirmaRecepcion service");
                com.bratanix.sdk.wscfdi.fi.ArrayOfString respfi = wsfi.getWSDeskSoap().confirmaRecepcion(this.usuario, this.password, rfcEmisor, serie, uuid);
                toReturn = respfi.getString();                
                break;
            default:
                throw new WSNoMethodException("No method found for Branch: " + this.branch);
        }
        return toReturn;
    }
    
    /**
     * Metodo para obtener los XML´s pendientes
     *
     * @param rfcEmisor
     * @param serie
     * @return List
     */
    @Override
    public List<String> obtieneXMLPendientes(String rfcEmisor, String serie) throws WSNoMethodException {
        // Takes the issuer RFC and serie; null is returned when the connection test fails.
        if(branch == null)
            throw new WSNoMethodException("No Branch Found");       
        
        if (!testWSConnection()) {
            return null;
        }

        List<String> toReturn = null;
        
        switch (branch) {
            case FYA:
                log.info("FYA obtieneXMLPendientes service");
                ArrayOfString respfya = wsfya.getWSDeskSoap().obtieneXMLPendientes(this.usuario, this.password, rfcEmisor, serie);
                toReturn = respfya.getString();
                break;
            case FDI:
                log.info("FDI obtieneXMLPendientes service");
                com.bratanix.sdk.wscfdi.fdi.ArrayOfString respfdi = wsfdi.getWSFDSoap().obtieneXMLPendientes(this.usuario, this.password, rfcEmisor, serie);
                toReturn = respfdi.getString();
                break;
            case FI:
                log.info("FI obtieneXMLPendientes service");
                com.bratanix.sdk.wscfdi.fi.ArrayOfString respfi = wsfi.getWSDeskSoap().obtieneXMLPendientes(this.usuario, this.password, rfcEmisor, serie);
                toReturn = respfi.getString();               
                break;
            default:
                throw new WSNoMethodException("No method found for Branch: " + this.branch);
        }
        
        return toReturn;
    }

    /**
     * Metodo para cancelar CFDI
     *
     * @param rfcEmisor
     * @param serieEmisor
     * @param uuid
     * @param certificadoPKCS12Base64
     * @param passwordPKCS12
     * @return List
     */
    @Override
    public List<String> cancelaCFDI(String rfcEmisor, String serieEmisor, String uuid, String certificadoPKCS12Base64, String passwordPKCS12) throws WSNoMethodException {
        
        // Guard and connection test before the certificate data is sent anywhere; a failed test
        // returns null and makes no remote call.
        if(branch == null)
            throw new WSNoMethodException("No Branch Found");
        
        if (!testWSConnection()) {
            return null;
        }

        List<String> toReturn = null;
        switch (branch) {
            case FYA:
                log.info("FYA cancelaCFDI service");
                // The Base64 PKCS#12 certificate and its password are forwarded unchanged after
                // the credentials and identifiers.
                ArrayOfString respfya = wsfya.getWSDeskSoap().cancelaCFDI(this.usuario, this.password, rfcEmisor, serieEmisor, uuid, certificadoPKCS12Base64, passwordPKCS12);
                toReturn = respfya.getString();
                break;
            case FDI:
                log.info("FDI cancelaCFDI service");
                com.bratanix.sdk.wscfdi.fdi.ArrayOfString respfdi = wsfdi.getWSFDSoap().cancelaCFDI(this.usuario, this.password, rfcEmisor, serieEmisor, uuid, certificadoPKCS12Base64, passwordPKCS12);
                toReturn = respfdi.getString();
                break;
            case FI:
                log.info("FI cancelaCFDI service");
                com.bratanix.sdk.wscfdi.fi.ArrayOfString respfi = wsfi.getWSDeskSoap().cancelaCFDI(this.usuario, this.password, rfcEmisor, serieEmisor, uuid, certificadoPKCS12Base64, passwordPKCS12);
                toReturn = respfi.getString();               
                break;
            default:
                throw new WSNoMethodException("No method found for Branch: " + this.branch);
        }
        
        return toReturn;
    }

    /**
     * Metodo para generar el PFX
     *
     * @param rfcEmisor
     * @param llavePublicaBase64
     * @param llavePrivadaBase64
     * @param passwordCertificado
     * @return List
     */
    @Override
    public List<String> generarPfx(String rfcEmisor, String llavePublicaBase64, String llavePrivadaBase64, String passwordCertificado) throws WSNoMethodException {
        
        // Same guard and connection test; this method then switches on this.branch, which is the
        // same field as branch.
        if(branch == null)
            throw new WSNoMethodException("No Branch Found");
        
        if (!testWSConnection()) {
            return null;
        }

        List<String> toReturn = null;
        
        switch (this.branch) {
            case FYA:
                log.info("FYA generarPfx service");
                // Both key strings are passed as Base64 text, together with the certificate
                // password, to the provider's generarPfx.
                ArrayOfString respfya = wsfya.getWSDeskSoap().generarPfx(this.usuario, this.password, rfcEmisor, llavePublicaBase64, llavePrivadaBase64, passwordCertificado);
                toReturn = respfya.getString();
                break;
            case FDI:
                log.info("FDI generarPfx service");
                com.bratanix.sdk.wscfdi.fdi.ArrayOfString respfdi = wsfdi.getWSFDSoap().generarPfx(this.usuario, this.password, rfcEmisor, llavePublicaBase64, llavePrivadaBase64, passwordCertificado);
                toReturn = respfdi.getString();
                break;
            case FI:
                log.info("FI generarPfx service");
                com.bratanix.sdk.wscfdi.fi.ArrayOfString respfi = wsfi.getWSDeskSoap().generarPfx(this.usuario, this.password, rfcEmisor, llavePublicaBase64, llavePrivadaBase64, passwordCertificado);
                toReturn = respfi.getString();                
                break;
            default:
                throw new WSNoMethodException("No method found for Branch: " + this.branch);
        }

        return toReturn;
    }

    /**
     * Validar firma
     *
     * @param rfcEmisor
     * @return boolean
     */
    @Override
    public boolean validarFirmaCarta(String rfcEmisor) throws WSNoMethodException {

        // Unlike the list-returning operations, this method reports a failed connection as false,
        // not null.
        if(branch == null)
            throw new WSNoMethodException("No Branch Found");
        
        // the signature cannot be confirmed when no WS connection is established
        if (!testWSConnection()) {
            return false;
        }

        // Starts as false, but every case either sets it or throws.
        boolean toReturn = false;
        
        switch (this.branch) {
            case FYA:
                log.info("FYA validarFirmaCarta service");
                // For FYA and FDI the provider's boolean answer is returned as is.
                boolean resp = wsfya.getWSDeskSoap().validarFirmaCarta(this.usuario, this.password, rfcEmisor);
                toReturn = resp;
                break;
            case FDI:
                log.info("FDI validarFirmaCarta service");
                boolean respfdi = wsfdi.getWSFDSoap().validarFirmaCarta(this.usuario, this.password, rfcEmisor);
                toReturn = respfdi;
                break;
            case FI:
                log.info("FI validarFirmaCarta service");
                // For FI no remote call is made and the result is true, once the connection test
                // has passed.
                toReturn = true;                
                break;
            default:
                throw new WSNoMethodException("No method found for Branch: " + this.branch);
        }

        return toReturn;
    }

    @Override
    public List<String> pruebaCFDIRetenciones(String rfc, String serie, String cfd) throws WSNoMethodException {
        // Guard and connection test as in pruebaCFDI.
        if(branch == null)
            throw new WSNoMethodException("No Branch Found");
                
        if (!testWSConnection()) {
            return null;
        }

        List<String> toReturn = null;
        
        switch (branch) {
            case FYA:
                log.info("FYA pruebaCFDI service");
                ArrayOfString response = wsfya.getWSDeskSoap().pruebaCFDIRetenciones(this.usuario, this.password, rfc, serie, cfd);
                toReturn = response.getString();
                break;
            case FDI:
                log.info("FDI pruebaCFDIRetenciones service");
                com.bratanix.sdk.wscfdi.fdi.ArrayOfString respfdi = wsfdi.getWSFDSoap().pruebaCFDIRetenciones(this.usuario, this.password, rfc, serie, cfd);
                toReturn = respfdi.getString();
                break;
            case FI:
                log.info("FI pruebaCFDI service");
                // For FI the call goes to pruebaCFDI, with the same arguments.
                com.bratanix.sdk.wscfdi.fi.ArrayOfString respfi = wsfi.getWSDeskSoap().pruebaCFDI(this.usuario, this.password, rfc, serie, cfd);
                toReturn = respfi.getString();
                break;
            default:
                throw new WSNoMethodException("No method found for Branch: " + this.branch);
        }

        return toReturn;        
    }

    @Override
    public List<String> cancelaCFDIRetenciones(String rfcEmisor, String serieEmisor, String uuid, String certificadoPKCS12Base64, String passwordPKCS12) throws WSNoMethodException {
        // Same guard and connection test as cancelaCFDI; a failed test returns null.
        if(branch == null)
            throw new WSNoMethodException("No Branch Found");
        
        if (!testWSConnection()) {
            return null;
        }

        List<String> toReturn = null;
        
        switch (branch) {
            case FYA:
                log.info("FYA cancelaCFDIRetenciones service");
                ArrayOfString respfya = wsfya.getWSDeskSoap().cancelaCFDIRetenciones(this.usuario, this.password, rfcEmisor, serieEmisor, uuid, certificadoPKCS12Base64, passwordPKCS12);
                toReturn = respfya.getString();
                break;
            case FDI:
                log.info("FDI cancelaCFDIRetenciones service");
                com.bratanix.sdk.wscfdi.fdi.ArrayOfString respfdi = wsfdi.getWSFDSoap().cancelaCFDIRetenciones(this.usuario, this.password, rfcEmisor, serieEmisor, uuid, certificadoPKCS12Base64, passwordPKCS12);
                toReturn = respfdi.getString();
                break;
            case FI:
                log.info("FI cancelaCFDIRetenciones service");
                // For FI the call goes to cancelaCFDI, with the same seven arguments.
                com.bratanix.sdk.wscfdi.fi.ArrayOfString respfi = wsfi.getWSDeskSoap().cancelaCFDI(this.usuario, this.password, rfcEmisor, serieEmisor, uuid, certificadoPKCS12Base64, passwordPKCS12);
                toReturn = respfi.getString();               
                break;
            default:
                throw new WSNoMethodException("No method found for Branch: " + this.branch);
        }
        
        // Holds the unwrapped reply of whichever branch ran; a branch without a case throws above
        // instead of reaching this return.
        return toReturn;
    }
}
