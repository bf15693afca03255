/*
 * Declares a JAX-WS client contract for a SOAP service with fifteen operations, one per method,
 * all in a single target namespace. Each call puts its arguments into a request wrapper bean as
 * child elements and takes its result from a response wrapper bean; both bean classes are named in
 * the annotations. Every operation takes Usuario and Password as its first two elements. Fourteen
 * operations return an ArrayOfString, and validarFirmaCarta returns a boolean. The interface holds
 * no state of its own.
 */
package com.bratanix.sdk.wscfdi.fya;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(name = "WS_DeskSoap", targetNamespace = "http://www.factureyapac.com/WS-Desk")
public interface WSDeskSoap {


    /**
     * 
     * @param rFC
     * @param cFD
     * @param password
     * @param serie
     * @param usuario
     * @return
     *     returns com.bratanix.sdk.wscfdi.fya.ArrayOfString
     */
    @WebMethod(operationName = "pruebaCFDI", action = "http://www.factureyapac.com/WS-Desk/pruebaCFDI")
    @WebResult(name = "pruebaCFDIResult", targetNamespace = "http://www.factureyapac.com/WS-Desk")
    @RequestWrapper(localName = "pruebaCFDI", targetNamespace = "http://www.factureyapac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fya.PruebaCFDI")
    @ResponseWrapper(localName = "pruebaCFDIResponse", targetNamespace = "http://www.factureyapac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fya.PruebaCFDIResponse")
    public ArrayOfString pruebaCFDI(
            @WebParam(name = "Usuario", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String usuario,
            @WebParam(name = "Password", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String password,
            @WebParam(name = "RFC", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String rFC,
            @WebParam(name = "Serie", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String serie,
            @WebParam(name = "CFD", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String cFD);

    /**
     * 
     * @param rFC
     * @param password
     * @param creditos
     * @param serie
     * @param usuario
     * @return
     *     returns com.bratanix.sdk.wscfdi.fya.ArrayOfString
     */
    @WebMethod(operationName = "agregaCliente", action = "http://www.factureyapac.com/WS-Desk/agregaCliente")
    @WebResult(name = "agregaClienteResult", targetNamespace = "http://www.factureyapac.com/WS-Desk")
    @RequestWrapper(localName = "agregaCliente", targetNamespace = "http://www.factureyapac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fya.AgregaCliente")
    @ResponseWrapper(localName = "agregaClienteResponse", targetNamespace = "http://www.factureyapac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fya.AgregaClienteResponse")
    public ArrayOfString agregaCliente(
            @WebParam(name = "Usuario", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String usuario,
            @WebParam(name = "Password", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String password,
            @WebParam(name = "RFC", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String rFC,
            @WebParam(name = "Serie", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String serie,
            @WebParam(name = "Creditos", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            int creditos);

    /**
     * 
     * @param rFC
     * @param password
     * @param serie
     * @param usuario
     * @return
     *     returns com.bratanix.sdk.wscfdi.fya.ArrayOfString
     */
    @WebMethod(operationName = "obtieneTimbres", action = "http://www.factureyapac.com/WS-Desk/obtieneTimbres")
    @WebResult(name = "obtieneTimbresResult", targetNamespace = "http://www.factureyapac.com/WS-Desk")
    @RequestWrapper(localName = "obtieneTimbres", targetNamespace = "http://www.factureyapac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fya.ObtieneTimbres")
    @ResponseWrapper(localName = "obtieneTimbresResponse", targetNamespace = "http://www.factureyapac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fya.ObtieneTimbresResponse")
    public ArrayOfString obtieneTimbres(
            @WebParam(name = "Usuario", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String usuario,
            @WebParam(name = "Password", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String password,
            @WebParam(name = "RFC", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String rFC,
            @WebParam(name = "Serie", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String serie);

    /**
     * 
     * @param rFC
     * @param password
     * @param usuario
     * @return
     *     returns com.bratanix.sdk.wscfdi.fya.ArrayOfString
     */
    @WebMethod(operationName = "obtieneSeries", action = "http://www.factureyapac.com/WS-Desk/obtieneSeries")
    @WebResult(name = "obtieneSeriesResult", targetNamespace = "http://www.factureyapac.com/WS-Desk")
    @RequestWrapper(localName = "obtieneSeries", targetNamespace = "http://www.factureyapac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fya.ObtieneSeries")
    @ResponseWrapper(localName = "obtieneSeriesResponse", targetNamespace = "http://www.factureyapac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fya.ObtieneSeriesResponse")
    public ArrayOfString obtieneSeries(
            @WebParam(name = "Usuario", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String usuario,
            @WebParam(name = "Password", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String password,
            @WebParam(name = "RFC", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String rFC);

    /**
     * 
     * @param rFC
     * @param password
     * @param serie
     * @param usuario
     * @return
     *     returns com.bratanix.sdk.wscfdi.fya.ArrayOfString
     */
    @WebMethod(operationName = "obtieneUUIDs", action = "http://www.factureyapac.com/WS-Desk/obtieneUUIDs")
    @WebResult(name = "obtieneUUIDsResult", targetNamespace = "http://www.factureyapac.com/WS-Desk")
    @RequestWrapper(localName = "obtieneUUIDs", targetNamespace = "http://www.factureyapac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fya.ObtieneUUIDs")
    @ResponseWrapper(localName = "obtieneUUIDsResponse", targetNamespace = "http://www.factureyapac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fya.ObtieneUUIDsResponse")
    public ArrayOfString obtieneUUIDs(
            @WebParam(name = "Usuario", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String usuario,
            @WebParam(name = "Password", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String password,
            @WebParam(name = "RFC", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String rFC,
            @WebParam(name = "Serie", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String serie);

    /**
     * 
     * @param rFC
     * @param cFD
     * @param password
     * @param serie
     * @param usuario
     * @return
     *     returns com.bratanix.sdk.wscfdi.fya.ArrayOfString
     */
    @WebMethod(operationName = "consumeTimbre", action = "http://www.factureyapac.com/WS-Desk/consumeTimbre")
    @WebResult(name = "consumeTimbreResult", targetNamespace = "http://www.factureyapac.com/WS-Desk")
    @RequestWrapper(localName = "consumeTimbre", targetNamespace = "http://www.factureyapac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fya.ConsumeTimbre")
    @ResponseWrapper(localName = "consumeTimbreResponse", targetNamespace = "http://www.factureyapac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fya.ConsumeTimbreResponse")
    public ArrayOfString consumeTimbre(
            @WebParam(name = "Usuario", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String usuario,
            @WebParam(name = "Password", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String password,
            @WebParam(name = "RFC", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String rFC,
            @WebParam(name = "Serie", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String serie,
            @WebParam(name = "CFD", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String cFD);

    /**
     * 
     * @param rFCEmisor
     * @param passwordPKCS12
     * @param serieEmisor
     * @param usuario
     * @param certificadoPKCS12Base64
     * @param password
     * @param uUID
     * @return
     *     returns com.bratanix.sdk.wscfdi.fya.ArrayOfString
     */
    @WebMethod(operationName = "cancelaCFDI", action = "http://www.factureyapac.com/WS-Desk/cancelaCFDI")
    @WebResult(name = "cancelaCFDIResult", targetNamespace = "http://www.factureyapac.com/WS-Desk")
    @RequestWrapper(localName = "cancelaCFDI", targetNamespace = "http://www.factureyapac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fya.CancelaCFDI")
    @ResponseWrapper(localName = "cancelaCFDIResponse", targetNamespace = "http://www.factureyapac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fya.CancelaCFDIResponse")
    public ArrayOfString cancelaCFDI(
            @WebParam(name = "Usuario", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String usuario,
            @WebParam(name = "Password", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String password,
            @WebParam(name = "RFCEmisor", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String rFCEmisor,
            @WebParam(name = "SerieEmisor", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String serieEmisor,
            @WebParam(name = "UUID", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String uUID,
            @WebParam(name = "certificadoPKCS12_Base64", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String certificadoPKCS12Base64,
            @WebParam(name = "passwordPKCS12", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String passwordPKCS12);

    /**
     * 
     * @param rFCEmisor
     * @param password
     * @param serie
     * @param usuario
     * @param uUID
     * @return
     *     returns com.bratanix.sdk.wscfdi.fya.ArrayOfString
     */
    @WebMethod(operationName = "confirmaRecepcion", action = "http://www.factureyapac.com/WS-Desk/confirmaRecepcion")
    @WebResult(name = "confirmaRecepcionResult", targetNamespace = "http://www.factureyapac.com/WS-Desk")
    @RequestWrapper(localName = "confirmaRecepcion", targetNamespace = "http://www.factureyapac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fya.ConfirmaRecepcion")
    @ResponseWrapper(localName = "confirmaRecepcionResponse", targetNamespace = "http://www.factureyapac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fya.ConfirmaRecepcionResponse")
    public ArrayOfString confirmaRecepcion(
            @WebParam(name = "Usuario", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String usuario,
            @WebParam(name = "Password", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String password,
            @WebParam(name = "RFCEmisor", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String rFCEmisor,
            @WebParam(name = "Serie", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String serie,
            @WebParam(name = "UUID", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String uUID);

    /**
     * 
     * @param rFCEmisor
     * @param password
     * @param serie
     * @param usuario
     * @return
     *     returns com.bratanix.sdk.wscfdi.fya.ArrayOfString
     */
    @WebMethod(operationName = "obtieneXMLPendientes", action = "http://www.factureyapac.com/WS-Desk/obtieneXMLPendientes")
    @WebResult(name = "obtieneXMLPendientesResult", targetNamespace = "http://www.factureyapac.com/WS-Desk")
    @RequestWrapper(localName = "obtieneXMLPendientes", targetNamespace = "http://www.factureyapac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fya.ObtieneXMLPendientes")
    @ResponseWrapper(localName = "obtieneXMLPendientesResponse", targetNamespace = "http://www.factureyapac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fya.ObtieneXMLPendientesResponse")
    public ArrayOfString obtieneXMLPendientes(
            @WebParam(name = "Usuario", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String usuario,
            @WebParam(name = "Password", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String password,
            @WebParam(name = "RFCEmisor", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String rFCEmisor,
            @WebParam(name = "Serie", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String serie);

    /**
     * 
     * @param rFC
     * @param password
     * @param usuario
     * @return
     *     returns boolean
     */
    @WebMethod(operationName = "validarFirmaCarta", action = "http://www.factureyapac.com/WS-Desk/validarFirmaCarta")
    @WebResult(name = "validarFirmaCartaResult", targetNamespace = "http://www.factureyapac.com/WS-Desk")
    @RequestWrapper(localName = "validarFirmaCarta", targetNamespace = "http://www.factureyapac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fya.ValidarFirmaCarta")
    @ResponseWrapper(localName = "validarFirmaCartaResponse", targetNamespace = "http://www.factureyapac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fya.ValidarFirmaCartaResponse")
    public boolean validarFirmaCarta(
            @WebParam(name = "Usuario", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String usuario,
            @WebParam(name = "Password", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String password,
            @WebParam(name = "RFC", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String rFC);

    /**
     * 
     * @param password
     * @param selloCFD
     * @param usuario
     * @return
     *     returns com.bratanix.sdk.wscfdi.fya.ArrayOfString
     */
    @WebMethod(operationName = "obtieneComplementoTimbre", action = "http://www.factureyapac.com/WS-Desk/obtieneComplementoTimbre")
    @WebResult(name = "obtieneComplementoTimbreResult", targetNamespace = "http://www.factureyapac.com/WS-Desk")
    @RequestWrapper(localName = "obtieneComplementoTimbre", targetNamespace = "http://www.factureyapac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fya.ObtieneComplementoTimbre")
    @ResponseWrapper(localName = "obtieneComplementoTimbreResponse", targetNamespace = "http://www.factureyapac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fya.ObtieneComplementoTimbreResponse")
    public ArrayOfString obtieneComplementoTimbre(
            @WebParam(name = "Usuario", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String usuario,
            @WebParam(name = "Password", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String password,
            @WebParam(name = "SelloCFD", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String selloCFD);

    /**
     * 
     * @param llavePrivadaBase64
     * @param rFCEmisor
     * @param llavePublicaBase64
     * @param passwordCertificado
     * @param password
     * @param usuario
     * @return
     *     returns com.bratanix.sdk.wscfdi.fya.ArrayOfString
     */
    @WebMethod(operationName = "generarPfx", action = "http://www.factureyapac.com/WS-Desk/generarPfx")
    @WebResult(name = "generarPfxResult", targetNamespace = "http://www.factureyapac.com/WS-Desk")
    @RequestWrapper(localName = "generarPfx", targetNamespace = "http://www.factureyapac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fya.GenerarPfx")
    @ResponseWrapper(localName = "generarPfxResponse", targetNamespace = "http://www.factureyapac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fya.GenerarPfxResponse")
    public ArrayOfString generarPfx(
            @WebParam(name = "Usuario", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String usuario,
            @WebParam(name = "Password", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String password,
            @WebParam(name = "RFCEmisor", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String rFCEmisor,
            @WebParam(name = "llavePublicaBase64", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String llavePublicaBase64,
            @WebParam(name = "llavePrivadaBase64", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String llavePrivadaBase64,
            @WebParam(name = "passwordCertificado", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String passwordCertificado);

    /**
     * 
     * @param rFC
     * @param cFD
     * @param password
     * @param serie
     * @param usuario
     * @return
     *     returns com.bratanix.sdk.wscfdi.fya.ArrayOfString
     */
    @WebMethod(operationName = "pruebaCFDIRetenciones", action = "http://www.factureyapac.com/WS-Desk/pruebaCFDIRetenciones")
    @WebResult(name = "pruebaCFDIRetencionesResult", targetNamespace = "http://www.factureyapac.com/WS-Desk")
    @RequestWrapper(localName = "pruebaCFDIRetenciones", targetNamespace = "http://www.factureyapac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fya.PruebaCFDIRetenciones")
    @ResponseWrapper(localName = "pruebaCFDIRetencionesResponse", targetNamespace = "http://www.factureyapac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fya.PruebaCFDIRetencionesResponse")
    public ArrayOfString pruebaCFDIRetenciones(
            @WebParam(name = "Usuario", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String usuario,
            @WebParam(name = "Password", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String password,
            @WebParam(name = "RFC", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String rFC,
            @WebParam(name = "Serie", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String serie,
            @WebParam(name = "CFD", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String cFD);

    /**
     * 
     * @param rFC
     * @param cFD
     * @param password
     * @param serie
     * @param usuario
     * @return
     *     returns com.bratanix.sdk.wscfdi.fya.ArrayOfString
     */
    @WebMethod(operationName = "consumeCFDIRetenciones", action = "http://www.factureyapac.com/WS-Desk/consumeCFDIRetenciones")
    @WebResult(name = "consumeCFDIRetencionesResult", targetNamespace = "http://www.factureyapac.com/WS-Desk")
    @RequestWrapper(localName = "consumeCFDIRetenciones", targetNamespace = "http://www.factureyapac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fya.ConsumeCFDIRetenciones")
    @ResponseWrapper(localName = "consumeCFDIRetencionesResponse", targetNamespace = "http://www.factureyapac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fya.ConsumeCFDIRetencionesResponse")
    public ArrayOfString consumeCFDIRetenciones(
            @WebParam(name = "Usuario", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String usuario,
            @WebParam(name = "Password", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String password,
            @WebParam(name = "RFC", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String rFC,
            @WebParam(name = "Serie", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String serie,
            @WebParam(name = "CFD", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String cFD);

    /**
     * 
     * @param rFCEmisor
     * @param passwordPKCS12
     * @param serieEmisor
     * @param usuario
     * @param certificadoPKCS12Base64
     * @param password
     * @param uUID
     * @return
     *     returns com.bratanix.sdk.wscfdi.fya.ArrayOfString
     */
    @WebMethod(operationName = "cancelaCFDIRetenciones", action = "http://www.factureyapac.com/WS-Desk/cancelaCFDIRetenciones")
    @WebResult(name = "cancelaCFDIRetencionesResult", targetNamespace = "http://www.factureyapac.com/WS-Desk")
    @RequestWrapper(localName = "cancelaCFDIRetenciones", targetNamespace = "http://www.factureyapac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fya.CancelaCFDIRetenciones")
    @ResponseWrapper(localName = "cancelaCFDIRetencionesResponse", targetNamespace = "http://www.factureyapac.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fya.CancelaCFDIRetencionesResponse")
    public ArrayOfString cancelaCFDIRetenciones(
            @WebParam(name = "Usuario", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String usuario,
            @WebParam(name = "Password", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String password,
            @WebParam(name = "RFCEmisor", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String rFCEmisor,
            @WebParam(name = "SerieEmisor", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String serieEmisor,
            @WebParam(name = "UUID", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String uUID,
            @WebParam(name = "certificadoPKCS12_Base64", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String certificadoPKCS12Base64,
            @WebParam(name = "passwordPKCS12", targetNamespace = "http://www.factureyapac.com/WS-Desk")
            String passwordPKCS12);

}
