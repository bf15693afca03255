/*
 * Declares the WS-Desk SOAP operations as a JAX-WS endpoint interface, implemented at runtime by
 * the proxy that WSDesk.getWSDeskSoap or getWSDeskSoap12 returns. On each call, the proxy copies
 * the arguments into the request wrapper class named in @RequestWrapper, marshals them as that
 * local element and sends them with the @WebMethod action. The reply is unmarshalled into the
 * @ResponseWrapper class, and its single Result child, an ArrayOfString, is returned; pruebaCFDI,
 * for example, returns PruebaCFDIResponse.pruebaCFDIResult. Every operation takes Usuario and
 * Password as its first two parameters.
 */
package com.bratanix.sdk.wscfdi.fi;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://www.appfacturainteligente.com/WS-Desk", name = "WS_DeskSoap")
public interface WSDeskSoap {

    /**
     * 
     *          Prueba el formato del CFDI.
     *         'Usuario: usuario del servicio
     *         'password: Password del usuario
     *         'RFC: RFC a probar
     *         'Serie: Serie que se usa en el CFD a probar
     *         'CFD: XML del CFD a probar
     *       
     */
    @WebMethod(action = "http://www.appfacturainteligente.com/WS-Desk/pruebaCFDI")
    @WebResult(name = "pruebaCFDIResult", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
    @RequestWrapper(localName = "pruebaCFDI", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fi.PruebaCFDI")
    @ResponseWrapper(localName = "pruebaCFDIResponse", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fi.PruebaCFDIResponse")
    public ArrayOfString pruebaCFDI(
        @WebParam(name = "Usuario", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String usuario,
        @WebParam(name = "Password", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String password,
        @WebParam(name = "RFC", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String rfc,
        @WebParam(name = "Serie", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String serie,
        @WebParam(name = "CFD", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String cfd
    );

    /**
     * 
     *          Agrega un cliente o le asigna créditos
     *       
     */
    @WebMethod(action = "http://www.appfacturainteligente.com/WS-Desk/agregaCliente")
    @WebResult(name = "agregaClienteResult", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
    @RequestWrapper(localName = "agregaCliente", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fi.AgregaCliente")
    @ResponseWrapper(localName = "agregaClienteResponse", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fi.AgregaClienteResponse")
    public ArrayOfString agregaCliente(
        @WebParam(name = "Usuario", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String usuario,
        @WebParam(name = "Password", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String password,
        @WebParam(name = "RFC", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String rfc,
        @WebParam(name = "Serie", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String serie,
        @WebParam(name = "Creditos", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        int creditos
    );

    /**
     * 
     *          Devuelve los timbres disponibles
     *         'Usuario: usuario del servicio
     *         'password: Password del usuario
     *         'RFC: RFC a consultar
     *         'Serie: Serie a consultar
     *       
     */
    @WebMethod(action = "http://www.appfacturainteligente.com/WS-Desk/obtieneTimbres")
    @WebResult(name = "obtieneTimbresResult", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
    @RequestWrapper(localName = "obtieneTimbres", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fi.ObtieneTimbres")
    @ResponseWrapper(localName = "obtieneTimbresResponse", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fi.ObtieneTimbresResponse")
    public ArrayOfString obtieneTimbres(
        @WebParam(name = "Usuario", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String usuario,
        @WebParam(name = "Password", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String password,
        @WebParam(name = "RFC", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String rfc,
        @WebParam(name = "Serie", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String serie
    );

    /**
     * 
     *          Devuelve las series para un RFC
     *         'Usuario: usuario del servicio
     *         'password: Password del usuario
     *         'RFC: RFC a consultar
     *       
     */
    @WebMethod(action = "http://www.appfacturainteligente.com/WS-Desk/obtieneSeries")
    @WebResult(name = "obtieneSeriesResult", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
    @RequestWrapper(localName = "obtieneSeries", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fi.ObtieneSeries")
    @ResponseWrapper(localName = "obtieneSeriesResponse", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fi.ObtieneSeriesResponse")
    public ArrayOfString obtieneSeries(
        @WebParam(name = "Usuario", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String usuario,
        @WebParam(name = "Password", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String password,
        @WebParam(name = "RFC", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String rfc
    );

    /**
     * 
     *          Devuelve los UUIDs timbrados de un RFC
     *         'Usuario: usuario del servicio
     *         'password: Password del usuario
     *         'RFC: RFC a consultar
     *         'serie: Serie de los CFDs a consultar
     *       
     */
    @WebMethod(action = "http://www.appfacturainteligente.com/WS-Desk/obtieneUUIDs")
    @WebResult(name = "obtieneUUIDsResult", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
    @RequestWrapper(localName = "obtieneUUIDs", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fi.ObtieneUUIDs")
    @ResponseWrapper(localName = "obtieneUUIDsResponse", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fi.ObtieneUUIDsResponse")
    public ArrayOfString obtieneUUIDs(
        @WebParam(name = "Usuario", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String usuario,
        @WebParam(name = "Password", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String password,
        @WebParam(name = "RFC", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String rfc,
        @WebParam(name = "Serie", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String serie
    );

    /**
     * 
     *     Timbra el CFDI y devuelve el CFDI timbrado
     *         'Usuario: usuario del servicio
     *         'password: Password del usuario
     *         'RFC: rfc del emisor del cfdi
     *         'Serie: serie del cfdi
     *         'CFD: XML del cfdi a timbrar
     *       
     */
    @WebMethod(action = "http://www.appfacturainteligente.com/WS-Desk/consumeTimbre")
    @WebResult(name = "consumeTimbreResult", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
    @RequestWrapper(localName = "consumeTimbre", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fi.ConsumeTimbre")
    @ResponseWrapper(localName = "consumeTimbreResponse", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fi.ConsumeTimbreResponse")
    public ArrayOfString consumeTimbre(
        @WebParam(name = "Usuario", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String usuario,
        @WebParam(name = "Password", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String password,
        @WebParam(name = "RFC", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String rfc,
        @WebParam(name = "Serie", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String serie,
        @WebParam(name = "CFD", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String cfd
    );

    /**
     * 
     *      Cancela un CFDI
     *         'RFCEmisor: rfc del emisor del cfdi
     *         'SerieEmisor: serie del cfdi que quieres cancelar
     *         'UUID: UUID del CFDI que queremos cancelar
     *         'certificadoPKCS12_Base64: archivo .pfx codificado en Base64
     *         'passwordPKCS12: password del archivo .pfx
     *       
     */
    @WebMethod(action = "http://www.appfacturainteligente.com/WS-Desk/cancelaCFDI")
    @WebResult(name = "cancelaCFDIResult", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
    @RequestWrapper(localName = "cancelaCFDI", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fi.CancelaCFDI")
    @ResponseWrapper(localName = "cancelaCFDIResponse", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fi.CancelaCFDIResponse")
    public ArrayOfString cancelaCFDI(
        @WebParam(name = "Usuario", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String usuario,
        @WebParam(name = "Password", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String password,
        @WebParam(name = "RFCEmisor", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String rfcEmisor,
        @WebParam(name = "SerieEmisor", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String serieEmisor,
        @WebParam(name = "UUID", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String uuid,
        @WebParam(name = "certificadoPKCS12_Base64", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String certificadoPKCS12Base64,
        @WebParam(name = "passwordPKCS12", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String passwordPKCS12
    );

    /**
     * 
     *          RFCEmisor: RFC del emisor'
     *          Serie: la serie del CFD/CFDI'
     *          uuid: El UUID del CFD/CFDI'
     *       
     */
    @WebMethod(action = "http://www.appfacturainteligente.com/WS-Desk/confirmaRecepcion")
    @WebResult(name = "confirmaRecepcionResult", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
    @RequestWrapper(localName = "confirmaRecepcion", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fi.ConfirmaRecepcion")
    @ResponseWrapper(localName = "confirmaRecepcionResponse", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fi.ConfirmaRecepcionResponse")
    public ArrayOfString confirmaRecepcion(
        @WebParam(name = "Usuario", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String usuario,
        @WebParam(name = "Password", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String password,
        @WebParam(name = "RFCEmisor", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String rfcEmisor,
        @WebParam(name = "Serie", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String serie,
        @WebParam(name = "UUID", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String uuid
    );

    /**
     * 
     *          Recupera los XMLs de las facturas que aún no han sido
     *           consumidos por una aplicación
     *         'Usuario: usuario del servicio
     *         'password: Password del usuario
     *         'RFCEmisor: RFC de la empresa donde queremos consumir las facturas
     *         'Serie: Recibir sólo facturas con esta serie
     *       
     */
    @WebMethod(action = "http://www.appfacturainteligente.com/WS-Desk/obtieneXMLPendientes")
    @WebResult(name = "obtieneXMLPendientesResult", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
    @RequestWrapper(localName = "obtieneXMLPendientes", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fi.ObtieneXMLPendientes")
    @ResponseWrapper(localName = "obtieneXMLPendientesResponse", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fi.ObtieneXMLPendientesResponse")
    public ArrayOfString obtieneXMLPendientes(
        @WebParam(name = "Usuario", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String usuario,
        @WebParam(name = "Password", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String password,
        @WebParam(name = "RFCEmisor", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String rfcEmisor,
        @WebParam(name = "Serie", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String serie
    );

    /**
     * 
     *          SelloCFD: El sello del CFD/CFDI'
     *       
     */
    @WebMethod(action = "http://www.appfacturainteligente.com/WS-Desk/obtieneComplementoTimbre")
    @WebResult(name = "obtieneComplementoTimbreResult", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
    @RequestWrapper(localName = "obtieneComplementoTimbre", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fi.ObtieneComplementoTimbre")
    @ResponseWrapper(localName = "obtieneComplementoTimbreResponse", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fi.ObtieneComplementoTimbreResponse")
    public ArrayOfString obtieneComplementoTimbre(
        @WebParam(name = "Usuario", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String usuario,
        @WebParam(name = "Password", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String password,
        @WebParam(name = "SelloCFD", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String selloCFD
    );

    /**
     * 
     *          Genera un pfx a partir del certificado
     *          RFCEmisor: RFC que queremos consultar'
     *          * llavePublicaBase64: La llave pública codificada como Base64'
     *          * llavePrivadaBase64: La llave privada codificada como Base64'
     *          * passwordCertificado: password del certificado'
     *       
     */
    @WebMethod(action = "http://www.appfacturainteligente.com/WS-Desk/generarPfx")
    @WebResult(name = "generarPfxResult", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
    @RequestWrapper(localName = "generarPfx", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fi.GenerarPfx")
    @ResponseWrapper(localName = "generarPfxResponse", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk", className = "com.bratanix.sdk.wscfdi.fi.GenerarPfxResponse")
    public ArrayOfString generarPfx(
        @WebParam(name = "Usuario", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String usuario,
        @WebParam(name = "Password", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String password,
        @WebParam(name = "RFCEmisor", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String rfcEmisor,
        @WebParam(name = "llavePublicaBase64", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String llavePublicaBase64,
        @WebParam(name = "llavePrivadaBase64", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String llavePrivadaBase64,
        @WebParam(name = "passwordCertificado", targetNamespace = "http://www.appfacturainteligente.com/WS-Desk")
        java.lang.String passwordCertificado
    );
}
