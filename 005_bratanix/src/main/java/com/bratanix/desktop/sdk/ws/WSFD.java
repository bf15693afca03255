package com.bratanix.desktop.sdk.ws;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

/**
 * wsdlLocation and targetNamespace have to agree with the QNames built below, or the service and
 * port lookups fail.
 */
@WebServiceClient(name = "WS_FD", 
                  wsdlLocation = "https://www.foliosdigitalespac.com/ws-desk/ws-fd.asmx?WSDL",
                  targetNamespace = "http://www.foliosdigitalespac.com/WS-Desk") 
public class WSFD extends Service {
	private final static URL WSFD_WSDL_LOCATION;

    private final static Logger logger = Logger.getLogger(WSFD.class.getName());

    static {
        URL url = null;
        try {
            // An absolute spec makes new URL ignore this base, so the resulting URL is the remote
            // WSDL address whatever the base is.
            URL baseUrl = WSFD.class.getResource(".");
            url = new URL(baseUrl, "https://www.foliosdigitalespac.com/ws-desk/ws-fd.asmx?WSDL");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'https://www.foliosdigitalespac.com/ws-desk/ws-fd.asmx?WSDL', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // Stays null if the URL could not be built. The no-arg constructor then hands null to
        // Service.
        WSFD_WSDL_LOCATION = url;
    }

    /**
     * Allows a different WSDL copy or service name to replace the hard-coded remote address.
     */
    public WSFD(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public WSFD() {
        super(WSFD_WSDL_LOCATION, new QName("http://www.foliosdigitalespac.com/WS-Desk", "WS_FD"));
    }
    
    @WebEndpoint(name = "WS_FDSoap")
    public WSFDSoap getWSFDSoap() {
        // Both ports use the same WSFDSoap interface; only the port QName chooses SOAP 1.1 here or
        // SOAP 1.2 below.
        return super.getPort(new QName("http://www.foliosdigitalespac.com/WS-Desk", "WS_FDSoap"), WSFDSoap.class);
    }

    @WebEndpoint(name = "WS_FDSoap12")
    public WSFDSoap getWSFDSoap12() {
        return super.getPort(new QName("http://www.foliosdigitalespac.com/WS-Desk", "WS_FDSoap12"), WSFDSoap.class);
    }


}
