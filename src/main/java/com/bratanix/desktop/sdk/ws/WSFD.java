package com.bratanix.desktop.sdk.ws;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

import com.bratanix.sdk.wscfdi.artifacts.PACSettings;

/**
 * wsdlLocation and targetNamespace have to agree with the QNames built below, or the service and
 * port lookups fail. The no-arg constructor reads the WSDL and binds the ports at the address
 * given by PACSettings (&lt;pac.url&gt;ws/WSFD).
 */
@WebServiceClient(name = "WS_FD", 
                  wsdlLocation = "https://www.foliosdigitalespac.com/ws-desk/ws-fd.asmx?WSDL",
                  targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk") 
public class WSFD extends Service {
	public static final String SERVICE_PATH = "ws/WSFD";

    /**
     * Allows a different WSDL copy or service name to replace the hard-coded remote address.
     */
    public WSFD(URL wsdlLocation, QName serviceName) {
        // The WSDL comes from the given URL, but both port getters still bind to the PACSettings
        // address.
        super(wsdlLocation, serviceName);
    }

    public WSFD() {
        // The service QName has to match the service name in the WSDL found at the PACSettings
        // location, or construction fails.
        super(PACSettings.getWsdlLocation(SERVICE_PATH), new QName("http://www.foliosdigitalespac.com/WS-Desk", "WS_FD"));
    }
    
    @WebEndpoint(name = "WS_FDSoap")
    public WSFDSoap getWSFDSoap() {
        // Both ports use the same WSFDSoap interface; only the port QName chooses SOAP 1.1 here or
        // SOAP 1.2 below.
        return PACSettings.bind(super.getPort(new QName("http://www.foliosdigitalespac.com/WS-Desk", "WS_FDSoap"), WSFDSoap.class), SERVICE_PATH);
    }

    @WebEndpoint(name = "WS_FDSoap12")
    public WSFDSoap getWSFDSoap12() {
        // Each call gets a new port from getPort and binds it again, so callers can keep the
        // result and reuse it.
        return PACSettings.bind(super.getPort(new QName("http://www.foliosdigitalespac.com/WS-Desk", "WS_FDSoap12"), WSFDSoap.class), SERVICE_PATH);
    }


}
