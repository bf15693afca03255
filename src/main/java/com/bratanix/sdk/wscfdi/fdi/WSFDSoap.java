/*
 * Declares a JAX-WS service endpoint interface, so a caller gets a proxy for it from the JAX-WS
 * runtime and each Java call becomes one SOAP request. For each method, the runtime packs the
 * arguments into the request wrapper bean named by @RequestWrapper and sends it with the
 * @WebMethod action as the SOAP action. It then reads the single result element named by
 * @WebResult out of the response wrapper bean. Every method takes Usuario and Password, and the
 * interface keeps no state and sets no call order. Every method returns an ArrayOfString except
 * validarFirmaCarta, which returns a boolean.
 */
package com.bratanix.sdk.wscfdi.fdi;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(name = "WS_FDSoap", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
public interface WSFDSoap {


    /**
     * 
     * @param password
     * @param usuario
     * @param rfc
     * @param serie
     * @param cfd
     * @return
     *     returns com.bratanix.sdk.wscfdi.fdi.ArrayOfString
     */
    @WebMethod(action = "http://www.foliosdigitalespac.com/WS-Desk/pruebaCFDI")
    @WebResult(name = "pruebaCFDIResult", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
    @RequestWrapper(localName = "pruebaCFDI", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.PruebaCFDI")
    @ResponseWrapper(localName = "pruebaCFDIResponse", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.PruebaCFDIResponse")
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
     * @param rfcEmisor
     * @param creditos
     * @param serie
     * @param password
     * @return
     *     returns com.bratanix.sdk.wscfdi.fdi.ArrayOfString
     */
    @WebMethod(action = "http://www.foliosdigitalespac.com/WS-Desk/agregaCliente")
    @WebResult(name = "agregaClienteResult", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
    @RequestWrapper(localName = "agregaCliente", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.AgregaCliente")
    @ResponseWrapper(localName = "agregaClienteResponse", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.AgregaClienteResponse")
    public ArrayOfString agregaCliente(
        @WebParam(name = "Usuario", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String usuario,
        @WebParam(name = "Password", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String password,
        @WebParam(name = "RFC", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String rfcEmisor,
        @WebParam(name = "Serie", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String serie,
        @WebParam(name = "Creditos", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        int creditos);

    /**
     * 
     * @param usuario
     * @param rfcEmisor
     * @param serie
     * @param password
     * @return
     *     returns com.bratanix.sdk.wscfdi.fdi.ArrayOfString
     */
    @WebMethod(action = "http://www.foliosdigitalespac.com/WS-Desk/obtieneTimbres")
    @WebResult(name = "obtieneTimbresResult", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
    @RequestWrapper(localName = "obtieneTimbres", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.ObtieneTimbres")
    @ResponseWrapper(localName = "obtieneTimbresResponse", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.ObtieneTimbresResponse")
    public ArrayOfString obtieneTimbres(
        @WebParam(name = "Usuario", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String usuario,
        @WebParam(name = "Password", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String password,
        @WebParam(name = "RFC", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String rfcEmisor,
        @WebParam(name = "Serie", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String serie);

    /**
     * 
     * @param usuario
     * @param rfcEmisor
     * @param password
     * @return
     *     returns com.bratanix.sdk.wscfdi.fdi.ArrayOfString
     */
    @WebMethod(action = "http://www.foliosdigitalespac.com/WS-Desk/obtieneSeries")
    @WebResult(name = "obtieneSeriesResult", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
    @RequestWrapper(localName = "obtieneSeries", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.ObtieneSeries")
    @ResponseWrapper(localName = "obtieneSeriesResponse", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.ObtieneSeriesResponse")
    public ArrayOfString obtieneSeries(
        @WebParam(name = "Usuario", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String usuario,
        @WebParam(name = "Password", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String password,
        @WebParam(name = "RFC", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String rfcEmisor);

    /**
     * 
     * @param usuario
     * @param rfcEmisor
     * @param password
     * @return
     *     returns com.bratanix.sdk.wscfdi.fdi.ArrayOfString
     */
    @WebMethod(action = "http://www.foliosdigitalespac.com/WS-Desk/obtieneSoloSeries")
    @WebResult(name = "obtieneSoloSeriesResult", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
    @RequestWrapper(localName = "obtieneSoloSeries", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.ObtieneSoloSeries")
    @ResponseWrapper(localName = "obtieneSoloSeriesResponse", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.ObtieneSoloSeriesResponse")
    public ArrayOfString obtieneSoloSeries(
        @WebParam(name = "Usuario", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String usuario,
        @WebParam(name = "Password", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String password,
        @WebParam(name = "RFC", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String rfcEmisor);

    /**
     * 
     * @param usuario
     * @param password
     * @param rfcEmisor
     * @param serie
     * @return
     *     returns com.bratanix.sdk.wscfdi.fdi.ArrayOfString
     */
    @WebMethod(action = "http://www.foliosdigitalespac.com/WS-Desk/obtieneUUIDs")
    @WebResult(name = "obtieneUUIDsResult", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
    @RequestWrapper(localName = "obtieneUUIDs", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.ObtieneUUIDs")
    @ResponseWrapper(localName = "obtieneUUIDsResponse", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.ObtieneUUIDsResponse")
    public ArrayOfString obtieneUUIDs(
        @WebParam(name = "Usuario", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String usuario,
        @WebParam(name = "Password", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String password,
        @WebParam(name = "RFC", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String rfcEmisor,
        @WebParam(name = "Serie", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String serie);

    /**
     * 
     * @param usuario
     * @param rfcEmisor
     * @param serie
     * @param cfd
     * @param password
     * @return
     *     returns com.bratanix.sdk.wscfdi.fdi.ArrayOfString
     */
    @WebMethod(action = "http://www.foliosdigitalespac.com/WS-Desk/consumeTimbre")
    @WebResult(name = "consumeTimbreResult", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
    @RequestWrapper(localName = "consumeTimbre", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.ConsumeTimbre")
    @ResponseWrapper(localName = "consumeTimbreResponse", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.ConsumeTimbreResponse")
    public ArrayOfString consumeTimbre(
        @WebParam(name = "Usuario", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String usuario,
        @WebParam(name = "Password", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String password,
        @WebParam(name = "RFC", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String rfcEmisor,
        @WebParam(name = "Serie", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String serie,
        @WebParam(name = "CFD", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String cfd);

    /**
     * 
     * @param usuario
     * @param uuid
     * @param rfcEmisor
     * @param certificadoPKCS12Base64
     * @param serieEmisor
     * @param password
     * @param passwordPKCS12
     * @return
     *     returns com.bratanix.sdk.wscfdi.fdi.ArrayOfString
     */
    @WebMethod(action = "http://www.foliosdigitalespac.com/WS-Desk/cancelaCFDI")
    @WebResult(name = "cancelaCFDIResult", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
    @RequestWrapper(localName = "cancelaCFDI", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.CancelaCFDI")
    @ResponseWrapper(localName = "cancelaCFDIResponse", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.CancelaCFDIResponse")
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
        String certificadoPKCS12Base64,
        @WebParam(name = "passwordPKCS12", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String passwordPKCS12);

    /**
     * 
     * @param usuario
     * @param uuid
     * @param rfcEmisor
     * @param serie
     * @param password
     * @return
     *     returns com.bratanix.sdk.wscfdi.fdi.ArrayOfString
     */
    @WebMethod(action = "http://www.foliosdigitalespac.com/WS-Desk/confirmaRecepcion")
    @WebResult(name = "confirmaRecepcionResult", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
    @RequestWrapper(localName = "confirmaRecepcion", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.ConfirmaRecepcion")
    @ResponseWrapper(localName = "confirmaRecepcionResponse", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.ConfirmaRecepcionResponse")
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
     * @param usuario
     * @param rfcEmisor
     * @param serie
     * @param password
     * @return
     *     returns com.bratanix.sdk.wscfdi.fdi.ArrayOfString
     */
    @WebMethod(action = "http://www.foliosdigitalespac.com/WS-Desk/obtieneXMLPendientes")
    @WebResult(name = "obtieneXMLPendientesResult", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
    @RequestWrapper(localName = "obtieneXMLPendientes", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.ObtieneXMLPendientes")
    @ResponseWrapper(localName = "obtieneXMLPendientesResponse", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.ObtieneXMLPendientesResponse")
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
     * @param usuario
     * @param password
     * @param rfcEmisor
     * @return
     *     returns boolean
     */
    @WebMethod(action = "http://www.foliosdigitalespac.com/WS-Desk/validarFirmaCarta")
    @WebResult(name = "validarFirmaCartaResult", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
    @RequestWrapper(localName = "validarFirmaCarta", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.ValidarFirmaCarta")
    @ResponseWrapper(localName = "validarFirmaCartaResponse", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.ValidarFirmaCartaResponse")
    public boolean validarFirmaCarta(
        @WebParam(name = "Usuario", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String usuario,
        @WebParam(name = "Password", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String password,
        @WebParam(name = "RFC", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String rfcEmisor);

    /**
     * 
     * @param usuario
     * @param selloCFD
     * @param password
     * @return
     *     returns com.bratanix.sdk.wscfdi.fdi.ArrayOfString
     */
    @WebMethod(action = "http://www.foliosdigitalespac.com/WS-Desk/obtieneComplementoTimbre")
    @WebResult(name = "obtieneComplementoTimbreResult", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
    @RequestWrapper(localName = "obtieneComplementoTimbre", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.ObtieneComplementoTimbre")
    @ResponseWrapper(localName = "obtieneComplementoTimbreResponse", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.ObtieneComplementoTimbreResponse")
    public ArrayOfString obtieneComplementoTimbre(
        @WebParam(name = "Usuario", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String usuario,
        @WebParam(name = "Password", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String password,
        @WebParam(name = "SelloCFD", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String selloCFD);

    /**
     * 
     * @param usuario
     * @param llavePublicaBase64
     * @param llavePrivadaBase64
     * @param passwordCertificado
     * @param rfcEmisor
     * @param password
     * @return
     *     returns com.bratanix.sdk.wscfdi.fdi.ArrayOfString
     */
    @WebMethod(action = "http://www.foliosdigitalespac.com/WS-Desk/generarPfx")
    @WebResult(name = "generarPfxResult", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
    @RequestWrapper(localName = "generarPfx", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.GenerarPfx")
    @ResponseWrapper(localName = "generarPfxResponse", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.GenerarPfxResponse")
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

    /**
     * 
     * @param usuario
     * @param rfc
     * @param serie
     * @param cfd
     * @param password
     * @return
     *     returns com.bratanix.sdk.wscfdi.fdi.ArrayOfString
     */
    @WebMethod(action = "http://www.foliosdigitalespac.com/WS-Desk/pruebaCFDIRetenciones")
    @WebResult(name = "pruebaCFDIRetencionesResult", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
    @RequestWrapper(localName = "pruebaCFDIRetenciones", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.PruebaCFDIRetenciones")
    @ResponseWrapper(localName = "pruebaCFDIRetencionesResponse", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.PruebaCFDIRetencionesResponse")
    public ArrayOfString pruebaCFDIRetenciones(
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
     * @param rfcEmisor
     * @param serie
     * @param cfd
     * @param password
     * @return
     *     returns com.bratanix.sdk.wscfdi.fdi.ArrayOfString
     */
    @WebMethod(action = "http://www.foliosdigitalespac.com/WS-Desk/consumeCFDIRetenciones")
    @WebResult(name = "consumeCFDIRetencionesResult", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
    @RequestWrapper(localName = "consumeCFDIRetenciones", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.ConsumeCFDIRetenciones")
    @ResponseWrapper(localName = "consumeCFDIRetencionesResponse", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.ConsumeCFDIRetencionesResponse")
    public ArrayOfString consumeCFDIRetenciones(
        @WebParam(name = "Usuario", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String usuario,
        @WebParam(name = "Password", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String password,
        @WebParam(name = "RFC", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String rfcEmisor,
        @WebParam(name = "Serie", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String serie,
        @WebParam(name = "CFD", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String cfd);

    /**
     * 
     * @param usuario
     * @param uuid
     * @param rfcEmisor
     * @param certificadoPKCS12Base64
     * @param serieEmisor
     * @param password
     * @param passwordPKCS12
     * @return
     *     returns com.bratanix.sdk.wscfdi.fdi.ArrayOfString
     */
    @WebMethod(action = "http://www.foliosdigitalespac.com/WS-Desk/cancelaCFDIRetenciones")
    @WebResult(name = "cancelaCFDIRetencionesResult", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
    @RequestWrapper(localName = "cancelaCFDIRetenciones", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.CancelaCFDIRetenciones")
    @ResponseWrapper(localName = "cancelaCFDIRetencionesResponse", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fdi.CancelaCFDIRetencionesResponse")
    public ArrayOfString cancelaCFDIRetenciones(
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
        String certificadoPKCS12Base64,
        @WebParam(name = "passwordPKCS12", targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
        String passwordPKCS12);

}
