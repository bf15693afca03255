/*
 * Builds JAX-WS proxies for the WS_FD service. The no-argument constructor resolves the WSDL
 * through PACSettings with SERVICE_PATH instead of the annotation's wsdlLocation; getWSFDSoap
 * creates a WSFDSoap port and passes it to PACSettings.bind with that same path before returning
 * it.
 */
package com.bratanix.sdk.wscfdi.fdi;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

import com.bratanix.sdk.wscfdi.artifacts.PACSettings;

/**
 * Cliente del servicio WS_FD. El WSDL y la direccion del puerto se toman de
 * {@link PACSettings} (&lt;pac.url&gt;fdi/WSFD).
 */
@WebServiceClient(name = "WS_FD",
                  wsdlLocation = "https://www.foliosdigitalespac.com/ws-desk/ws-fd.asmx?WSDL",
                  targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk")
public class WSFD extends Service {

    public static final String SERVICE_PATH = "fdi/WSFD";

    private static final String NAMESPACE = "http://www.foliosdigitalespac.com/WS-Desk";

    /**
     * Uses the given WSDL and service name as they are, without consulting PACSettings.
     */
    public WSFD(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public WSFD() {
        super(PACSettings.getWsdlLocation(SERVICE_PATH), new QName(NAMESPACE, "WS_FD"));
    }

    @WebEndpoint(name = "WS_FDSoap")
    public WSFDSoap getWSFDSoap() {
        return PACSettings.bind(super.getPort(new QName(NAMESPACE, "WS_FDSoap"), WSFDSoap.class), SERVICE_PATH);
    }

}
