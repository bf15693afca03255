package com.bratanix.sdk.wscfdi.fi;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

/**
 * The wsdlLocation here must match the URL used in the static block, since both point the client
 * at the same remote WSDL.
 */
@WebServiceClient(name = "WS_Desk", 
                  wsdlLocation = "https://www.appfacturainteligente.com/WS-Desk/WS-Desk.asmx?WSDL",
                  targetNamespace = "http://www.appfacturainteligente.com/WS-Desk") 
public class WSDesk extends Service {

    public static final String WEB_HOST = "www.appfacturainteligente.com";

    /**
     * Fixed once at class load; null if the URL could not be built, and the no-argument
     * constructor then passes null to Service.
     */
    private final static URL WSDL_LOCATION;
    private static final Logger logger = Logger.getLogger(WSDesk.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl;
            // The base URL only matters for relative locations; the absolute https address ignores
            // it.
            baseUrl = com.bratanix.sdk.wscfdi.fi.WSDesk.class.getResource(".");
            url = new URL(baseUrl, "https://www.appfacturainteligente.com/WS-Desk/WS-Desk.asmx?WSDL");
        } catch (MalformedURLException e) {
            // The message says it retries as a local file, but the catch block only logs and
            // leaves the URL null.
            logger.warning("Failed to create URL for the wsdl Location: 'https://www.appfacturainteligente.com/WS-Desk/WS-Desk.asmx?WSDL', retrying as a local file");
            logger.warning(e.getMessage());
        }
        WSDL_LOCATION = url;
    }

    /**
     * Lets callers supply a local or alternate WSDL and service name instead of fetching the
     * remote one at construction time.
     */
    public WSDesk(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public WSDesk() {
        // The namespace and local name must match the service in the WSDL, or the runtime rejects
        // the QName.
        super(WSDL_LOCATION, new QName("http://www.appfacturainteligente.com/WS-Desk", "WS_Desk"));
    }

    /**
     *
     * @return
     *     returns WSDeskSoap
     */
    @WebEndpoint(name = "WS_DeskSoap")
    public WSDeskSoap getWSDeskSoap() {
        // The SOAP 1.1 port; its QName must match a port in the WSDL.
        return super.getPort(new QName("http://www.appfacturainteligente.com/WS-Desk", "WS_DeskSoap"), WSDeskSoap.class);
    }

    /**
     *
     * @return
     *     returns WSDeskSoap
     */
    @WebEndpoint(name = "WS_DeskSoap12")
    public WSDeskSoap getWSDeskSoap12() {
        // Same interface as the SOAP 1.1 port, bound to the SOAP 1.2 port of the service.
        return super.getPort(new QName("http://www.appfacturainteligente.com/WS-Desk", "WS_DeskSoap12"), WSDeskSoap.class);
    }

}
