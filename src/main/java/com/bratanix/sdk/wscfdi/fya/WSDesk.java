/*
 * Builds JAX-WS proxies for the WS_Desk service. The no-argument constructor resolves the WSDL
 * through PACSettings with SERVICE_PATH instead of the annotation's wsdlLocation; getWSDeskSoap
 * creates a WSDeskSoap port and passes it to PACSettings.bind with that same path before returning
 * it.
 */
package com.bratanix.sdk.wscfdi.fya;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

import com.bratanix.sdk.wscfdi.artifacts.PACSettings;

/**
 * Cliente del servicio WS_Desk. El WSDL y la direccion del puerto se toman de
 * {@link PACSettings} (&lt;pac.url&gt;fya/WSDesk).
 */
@WebServiceClient(name = "WS_Desk",
                  wsdlLocation = "https://www.factureyapac.com/WS-Desk/WS-Desk.asmx?WSDL",
                  targetNamespace = "http://www.factureyapac.com/WS-Desk")
public class WSDesk extends Service {

    public static final String SERVICE_PATH = "fya/WSDesk";

    private static final String NAMESPACE = "http://www.factureyapac.com/WS-Desk";

    /**
     * Uses the given WSDL and service name as they are, without consulting PACSettings.
     */
    public WSDesk(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public WSDesk() {
        super(PACSettings.getWsdlLocation(SERVICE_PATH), new QName(NAMESPACE, "WS_Desk"));
    }

    @WebEndpoint(name = "WS_DeskSoap")
    public WSDeskSoap getWSDeskSoap() {
        return PACSettings.bind(super.getPort(new QName(NAMESPACE, "WS_DeskSoap"), WSDeskSoap.class), SERVICE_PATH);
    }

}
