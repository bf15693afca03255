package com.bratanix.sdk.wscfdi.fdi;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.bratanix.sdk.wscfdi.fdi package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.bratanix.sdk.wscfdi.fdi
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ObtieneSoloSeries }
     * 
     */
    public ObtieneSoloSeries createObtieneSoloSeries() {
        // JAXB finds this class through @XmlRegistry when a context is built from the package
        // name. Every type returned by a create method becomes known to that context. Each call
        // returns a new instance with every field unset: Strings null, ints 0.
        return new ObtieneSoloSeries();
    }

    /**
     * Create an instance of {@link ObtieneTimbresResponse }
     * 
     */
    public ObtieneTimbresResponse createObtieneTimbresResponse() {
        // The order of these methods carries no meaning to JAXB, so new ones can be added
        // anywhere.
        return new ObtieneTimbresResponse();
    }

    /**
     * Create an instance of {@link ConfirmaRecepcionResponse }
     * 
     */
    public ConfirmaRecepcionResponse createConfirmaRecepcionResponse() {
        return new ConfirmaRecepcionResponse();
    }

    /**
     * Create an instance of {@link ObtieneSoloSeriesResponse }
     * 
     */
    public ObtieneSoloSeriesResponse createObtieneSoloSeriesResponse() {
        return new ObtieneSoloSeriesResponse();
    }

    /**
     * Create an instance of {@link ObtieneComplementoTimbre }
     * 
     */
    public ObtieneComplementoTimbre createObtieneComplementoTimbre() {
        return new ObtieneComplementoTimbre();
    }

    /**
     * Create an instance of {@link CancelaCFDIResponse }
     * 
     */
    public CancelaCFDIResponse createCancelaCFDIResponse() {
        // A response created here starts with a null result. JAXB fills it during unmarshalling
        // only when the result element is present.
        return new CancelaCFDIResponse();
    }

    /**
     * Create an instance of {@link GenerarPfxResponse }
     * 
     */
    public GenerarPfxResponse createGenerarPfxResponse() {
        return new GenerarPfxResponse();
    }

    /**
     * Create an instance of {@link ObtieneXMLPendientes }
     * 
     */
    public ObtieneXMLPendientes createObtieneXMLPendientes() {
        return new ObtieneXMLPendientes();
    }

    /**
     * Create an instance of {@link ConsumeTimbre }
     * 
     */
    public ConsumeTimbre createConsumeTimbre() {
        // Request objects come back empty, and the factory sets nothing on them. Callers must fill
        // each field before marshalling. Any String left null is dropped from the request, and an
        // int left unset goes out as 0.
        return new ConsumeTimbre();
    }

    /**
     * Create an instance of {@link ArrayOfString }
     * 
     */
    public ArrayOfString createArrayOfString() {
        // Every response class shown holds its result as this type, so a change to it reaches
        // every operation's response at once.
        return new ArrayOfString();
    }

    /**
     * Create an instance of {@link ObtieneUUIDsResponse }
     * 
     */
    public ObtieneUUIDsResponse createObtieneUUIDsResponse() {
        return new ObtieneUUIDsResponse();
    }

    /**
     * Create an instance of {@link ObtieneSeriesResponse }
     * 
     */
    public ObtieneSeriesResponse createObtieneSeriesResponse() {
        return new ObtieneSeriesResponse();
    }

    /**
     * Create an instance of {@link ObtieneTimbres }
     * 
     */
    public ObtieneTimbres createObtieneTimbres() {
        return new ObtieneTimbres();
    }

    /**
     * Create an instance of {@link PruebaCFDIResponse }
     * 
     */
    public PruebaCFDIResponse createPruebaCFDIResponse() {
        return new PruebaCFDIResponse();
    }

    /**
     * Create an instance of {@link GenerarPfx }
     * 
     */
    public GenerarPfx createGenerarPfx() {
        return new GenerarPfx();
    }

    /**
     * Create an instance of {@link AgregaClienteResponse }
     * 
     */
    public AgregaClienteResponse createAgregaClienteResponse() {
        return new AgregaClienteResponse();
    }

    /**
     * Create an instance of {@link ValidarFirmaCarta }
     * 
     */
    public ValidarFirmaCarta createValidarFirmaCarta() {
        return new ValidarFirmaCarta();
    }

    /**
     * Create an instance of {@link ObtieneUUIDs }
     * 
     */
    public ObtieneUUIDs createObtieneUUIDs() {
        return new ObtieneUUIDs();
    }

    /**
     * Create an instance of {@link AgregaCliente }
     * 
     */
    public AgregaCliente createAgregaCliente() {
        return new AgregaCliente();
    }

    /**
     * Create an instance of {@link PruebaCFDI }
     * 
     */
    public PruebaCFDI createPruebaCFDI() {
        return new PruebaCFDI();
    }

    /**
     * Create an instance of {@link CancelaCFDI }
     * 
     */
    public CancelaCFDI createCancelaCFDI() {
        return new CancelaCFDI();
    }

    /**
     * Create an instance of {@link ObtieneXMLPendientesResponse }
     * 
     */
    public ObtieneXMLPendientesResponse createObtieneXMLPendientesResponse() {
        return new ObtieneXMLPendientesResponse();
    }

    /**
     * Create an instance of {@link ObtieneComplementoTimbreResponse }
     * 
     */
    public ObtieneComplementoTimbreResponse createObtieneComplementoTimbreResponse() {
        return new ObtieneComplementoTimbreResponse();
    }

    /**
     * Create an instance of {@link ConfirmaRecepcion }
     * 
     */
    public ConfirmaRecepcion createConfirmaRecepcion() {
        return new ConfirmaRecepcion();
    }

    /**
     * Create an instance of {@link ConsumeTimbreResponse }
     * 
     */
    public ConsumeTimbreResponse createConsumeTimbreResponse() {
        return new ConsumeTimbreResponse();
    }

    /**
     * Create an instance of {@link ObtieneSeries }
     * 
     */
    public ObtieneSeries createObtieneSeries() {
        return new ObtieneSeries();
    }

    /**
     * Create an instance of {@link ValidarFirmaCartaResponse }
     * 
     */
    public ValidarFirmaCartaResponse createValidarFirmaCartaResponse() {
        return new ValidarFirmaCartaResponse();
    }

}
