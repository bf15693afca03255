/*
 * Declares the SOAP operations of the WS_FD service as one Java interface; WSFD.getWSFDSoap or
 * getWSFDSoap12 returns a proxy for it bound to the address from PACSettings. On each call the
 * JAX-WS runtime copies the arguments, in parameter order, into the class named by
 * @RequestWrapper. For example, obtieneUUIDs fills ObtieneUUIDs, whose propOrder usuario,
 * password, rfc, serie matches its four parameters. It sends that class with the @WebMethod action
 * as SOAPAction, then reads the element named by @WebResult out of the @ResponseWrapper class and
 * returns it. All ten operations take Usuario and Password first and return ArrayOfString.
 */
package com.bratanix.desktop.sdk.ws;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", name = "WS_FDSoap")
public interface WSFDSoap {


    /**
     * 
     * @param rfc
     * @param cfd
     * @param serie
     * @param usuario
     * @param password
     * @return
     *     returns com.bratanix.desktop.sdk.ws.ArrayOfString
     */
    @WebMethod(action = "http://www.foliosdigitalespac.com/WS-Desk/pruebaCFDI")
    @WebResult(name = "pruebaCFDIResult", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
    @RequestWrapper(localName = "pruebaCFDI", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.desktop.sdk.ws.PruebaCFDI")
    @ResponseWrapper(localName = "pruebaCFDIResponse", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.desktop.sdk.ws.PruebaCFDIResponse")
    public ArrayOfString pruebaCFDI(
        @WebParam(name = "Usuario", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String usuario,
        @WebParam(name = "Password", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String password,
        @WebParam(name = "RFC", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String rfc,
        @WebParam(name = "Serie", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String serie,
        @WebParam(name = "CFD", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String cfd);

    /**
     * 
     * @param usuario
     * @param rfc
     * @param creditos
     * @param password
     * @param serie
     * @return
     *     returns com.bratanix.desktop.sdk.ws.ArrayOfString
     */
    @WebMethod(action = "http://www.foliosdigitalespac.com/WS-Desk/agregaCliente")
    @WebResult(name = "agregaClienteResult", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
    @RequestWrapper(localName = "agregaCliente", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.desktop.sdk.ws.AgregaCliente")
    @ResponseWrapper(localName = "agregaClienteResponse", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.desktop.sdk.ws.AgregaClienteResponse")
    public ArrayOfString agregaCliente(
        @WebParam(name = "Usuario", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String usuario,
        @WebParam(name = "Password", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String password,
        @WebParam(name = "RFC", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String rfc,
        @WebParam(name = "Serie", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String serie,
        @WebParam(name = "Creditos", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        int creditos);

    /**
     * 
     * @param usuario
     * @param rfc
     * @param password
     * @param serie
     * @return
     *     returns com.bratanix.desktop.sdk.ws.ArrayOfString
     */
    @WebMethod(action = "http://www.foliosdigitalespac.com/WS-Desk/obtieneTimbres")
    @WebResult(name = "obtieneTimbresResult", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
    @RequestWrapper(localName = "obtieneTimbres", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.desktop.sdk.ws.ObtieneTimbres")
    @ResponseWrapper(localName = "obtieneTimbresResponse", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.desktop.sdk.ws.ObtieneTimbresResponse")
    public ArrayOfString obtieneTimbres(
        @WebParam(name = "Usuario", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String usuario,
        @WebParam(name = "Password", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String password,
        @WebParam(name = "RFC", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String rfc,
        @WebParam(name = "Serie", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String serie);

    /**
     * 
     * @param usuario
     * @param rfc
     * @param password
     * @return
     *     returns com.bratanix.desktop.sdk.ws.ArrayOfString
     */
    @WebMethod(action = "http://www.foliosdigitalespac.com/WS-Desk/obtieneSeries")
    @WebResult(name = "obtieneSeriesResult", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
    @RequestWrapper(localName = "obtieneSeries", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.desktop.sdk.ws.ObtieneSeries")
    @ResponseWrapper(localName = "obtieneSeriesResponse", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.desktop.sdk.ws.ObtieneSeriesResponse")
    public ArrayOfString obtieneSeries(
        @WebParam(name = "Usuario", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String usuario,
        @WebParam(name = "Password", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String password,
        @WebParam(name = "RFC", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String rfc);

    /**
     * 
     * @param rfc
     * @param serie
     * @param usuario
     * @param password
     * @return
     *     returns com.bratanix.desktop.sdk.ws.ArrayOfString
     */
    @WebMethod(action = "http://www.foliosdigitalespac.com/WS-Desk/obtieneUUIDs")
    @WebResult(name = "obtieneUUIDsResult", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
    @RequestWrapper(localName = "obtieneUUIDs", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.desktop.sdk.ws.ObtieneUUIDs")
    @ResponseWrapper(localName = "obtieneUUIDsResponse", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.desktop.sdk.ws.ObtieneUUIDsResponse")
    public ArrayOfString obtieneUUIDs(
        @WebParam(name = "Usuario", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String usuario,
        @WebParam(name = "Password", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String password,
        @WebParam(name = "RFC", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String rfc,
        @WebParam(name = "Serie", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String serie);

    /**
     * 
     * @param usuario
     * @param rfc
     * @param cfd
     * @param password
     * @param serie
     * @return
     *     returns com.bratanix.desktop.sdk.ws.ArrayOfString
     */
    @WebMethod(action = "http://www.foliosdigitalespac.com/WS-Desk/consumeTimbre")
    @WebResult(name = "consumeTimbreResult", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
    @RequestWrapper(localName = "consumeTimbre", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.desktop.sdk.ws.ConsumeTimbre")
    @ResponseWrapper(localName = "consumeTimbreResponse", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.desktop.sdk.ws.ConsumeTimbreResponse")
    public ArrayOfString consumeTimbre(
        @WebParam(name = "Usuario", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String usuario,
        @WebParam(name = "Password", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String password,
        @WebParam(name = "RFC", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String rfc,
        @WebParam(name = "Serie", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String serie,
        @WebParam(name = "CFD", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String cfd);

    /**
     * 
     * @param serieEmisor
     * @param usuario
     * @param uuid
     * @param rfcEmisor
     * @param password
     * @param certificadoPKCS12_Base64
     * @param passwordPKCS12
     * @return
     *     returns com.bratanix.desktop.sdk.ws.ArrayOfString
     */
    @WebMethod(action = "http://www.foliosdigitalespac.com/WS-Desk/cancelaCFDI")
    @WebResult(name = "cancelaCFDIResult", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
    @RequestWrapper(localName = "cancelaCFDI", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.desktop.sdk.ws.CancelaCFDI")
    @ResponseWrapper(localName = "cancelaCFDIResponse", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.desktop.sdk.ws.CancelaCFDIResponse")
    public ArrayOfString cancelaCFDI(
        @WebParam(name = "Usuario", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String usuario,
        @WebParam(name = "Password", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String password,
        @WebParam(name = "RFCEmisor", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String rfcEmisor,
        @WebParam(name = "SerieEmisor", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String serieEmisor,
        @WebParam(name = "UUID", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String uuid,
        @WebParam(name = "certificadoPKCS12_Base64", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String certificadoPKCS12_Base64,
        @WebParam(name = "passwordPKCS12", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String passwordPKCS12);

    /**
     * 
     * @param rfcEmisor
     * @param usuario
     * @param uuid
     * @param serie
     * @param password
     * @return
     *     returns com.bratanix.desktop.sdk.ws.ArrayOfString
     */
    @WebMethod(action = "http://www.foliosdigitalespac.com/WS-Desk/confirmaRecepcion")
    @WebResult(name = "confirmaRecepcionResult", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
    @RequestWrapper(localName = "confirmaRecepcion", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.desktop.sdk.ws.ConfirmaRecepcion")
    @ResponseWrapper(localName = "confirmaRecepcionResponse", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.desktop.sdk.ws.ConfirmaRecepcionResponse")
    public ArrayOfString confirmaRecepcion(
        @WebParam(name = "Usuario", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String usuario,
        @WebParam(name = "Password", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String password,
        @WebParam(name = "RFCEmisor", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String rfcEmisor,
        @WebParam(name = "Serie", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String serie,
        @WebParam(name = "UUID", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String uuid);

    /**
     * 
     * @param rfcEmisor
     * @param serie
     * @param usuario
     * @param password
     * @return
     *     returns com.bratanix.desktop.sdk.ws.ArrayOfString
     */
    @WebMethod(action = "http://www.foliosdigitalespac.com/WS-Desk/obtieneXMLPendientes")
    @WebResult(name = "obtieneXMLPendientesResult", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
    @RequestWrapper(localName = "obtieneXMLPendientes", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.desktop.sdk.ws.ObtieneXMLPendientes")
    @ResponseWrapper(localName = "obtieneXMLPendientesResponse", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.desktop.sdk.ws.ObtieneXMLPendientesResponse")
    public ArrayOfString obtieneXMLPendientes(
        @WebParam(name = "Usuario", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String usuario,
        @WebParam(name = "Password", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String password,
        @WebParam(name = "RFCEmisor", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String rfcEmisor,
        @WebParam(name = "Serie", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String serie);

    /**
     * 
     * @param llavePublicaBase64
     * @param llavePrivadaBase64
     * @param passwordCertificado
     * @param rfcEmisor
     * @param usuario
     * @param password
     * @return
     *     returns com.bratanix.desktop.sdk.ws.ArrayOfString
     */
    @WebMethod(action = "http://www.foliosdigitalespac.com/WS-Desk/generarPfx")
    @WebResult(name = "generarPfxResult", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
    @RequestWrapper(localName = "generarPfx", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.desktop.sdk.ws.GenerarPfx")
    @ResponseWrapper(localName = "generarPfxResponse", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.desktop.sdk.ws.GenerarPfxResponse")
    public ArrayOfString generarPfx(
        @WebParam(name = "Usuario", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String usuario,
        @WebParam(name = "Password", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String password,
        @WebParam(name = "RFCEmisor", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String rfcEmisor,
        @WebParam(name = "llavePublicaBase64", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String llavePublicaBase64,
        @WebParam(name = "llavePrivadaBase64", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String llavePrivadaBase64,
        @WebParam(name = "passwordCertificado", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String passwordCertificado);
}
