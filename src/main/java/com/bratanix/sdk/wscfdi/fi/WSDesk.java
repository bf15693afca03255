/*
 * Creates the JAX-WS service for WS_Desk and hands out WSDeskSoap proxies for its two ports,
 * WS_DeskSoap and WS_DeskSoap12. Each proxy comes from getPort and is then passed through
 * PACSettings.bind with the same service path.
 */
package com.bratanix.sdk.wscfdi.fi;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

import com.bratanix.sdk.wscfdi.artifacts.PACSettings;

/**
 * The no-arg constructor reads the WSDL and binds the ports at the address given by PACSettings
 * (&lt;pac.url&gt;fi/WSDesk); wsdlLocation names the provider's own WSDL.
 */
@WebServiceClient(name = "WS_Desk", 
                  wsdlLocation = "https://www.appfacturainteligente.com/WS-Desk/WS-Desk.asmx?WSDL",
                  targetNamespace = "http://www.appfacturainteligente.com/WS-Desk") 
public class WSDesk extends Service {

    public static final String WEB_HOST = "www.appfacturainteligente.com";

    /**
     * The no-arg constructor and both port getters share this path, so changing it moves the WSDL
     * lookup and the bound endpoints together.
     */
    public static final String SERVICE_PATH = "fi/WSDesk";

    /**
     * Lets callers supply their own WSDL and service name, skipping PACSettings for the WSDL; the
     * ports returned later still go through PACSettings.bind.
     */
    public WSDesk(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public WSDesk() {
        super(PACSettings.getWsdlLocation(SERVICE_PATH), new QName("http://www.appfacturainteligente.com/WS-Desk", "WS_Desk"));
    }

    /**
     *
     * @return
     *     returns WSDeskSoap
     */
    @WebEndpoint(name = "WS_DeskSoap")
    public WSDeskSoap getWSDeskSoap() {
        return PACSettings.bind(super.getPort(new QName("http://www.appfacturainteligente.com/WS-Desk", "WS_DeskSoap"), WSDeskSoap.class), SERVICE_PATH);
    }

    /**
     *
     * @return
     *     returns WSDeskSoap
     */
    @WebEndpoint(name = "WS_DeskSoap12")
    public WSDeskSoap getWSDeskSoap12() {
        return PACSettings.bind(super.getPort(new QName("http://www.appfacturainteligente.com/WS-Desk", "WS_DeskSoap12"), WSDeskSoap.class), SERVICE_PATH);
    }

}
