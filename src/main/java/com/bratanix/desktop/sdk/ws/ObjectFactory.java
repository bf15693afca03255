package com.bratanix.desktop.sdk.ws;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB registry for this package. A context built from the package name finds the bound classes
 * through these factory methods, so a new bound class needs a matching method here. Each method
 * returns a new empty instance: every field is null, except creditos in AgregaCliente, which is 0.
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for this package
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link GenerarPfx }
	 * 
	 */
	public GenerarPfx createGenerarPfx() {
		return new GenerarPfx();
	}

	/**
	 * Create an instance of {@link AgregaCliente }
	 * 
	 */
	public AgregaCliente createAgregaCliente() {
		return new AgregaCliente();
	}

	/**
	 * Create an instance of {@link ArrayOfString }
	 * 
	 */
	public ArrayOfString createArrayOfString() {
		return new ArrayOfString();
	}

	/**
	 * Create an instance of {@link ObtieneTimbres }
	 * 
	 */
	public ObtieneTimbres createObtieneTimbres() {
		return new ObtieneTimbres();
	}

	/**
	 * Create an instance of {@link ObtieneXMLPendientes }
	 * 
	 */
	public ObtieneXMLPendientes createObtieneXMLPendientes() {
		return new ObtieneXMLPendientes();
	}

	/**
	 * Create an instance of {@link GenerarPfxResponse }
	 * 
	 */
	public GenerarPfxResponse createGenerarPfxResponse() {
		return new GenerarPfxResponse();
	}

	/**
	 * Create an instance of {@link CancelaCFDIResponse }
	 * 
	 */
	public CancelaCFDIResponse createCancelaCFDIResponse() {
		return new CancelaCFDIResponse();
	}

	/**
	 * Create an instance of {@link ConsumeTimbre }
	 * 
	 */
	public ConsumeTimbre createConsumeTimbre() {
		return new ConsumeTimbre();
	}

	/**
	 * Create an instance of {@link ObtieneSeriesResponse }
	 * 
	 */
	public ObtieneSeriesResponse createObtieneSeriesResponse() {
		return new ObtieneSeriesResponse();
	}

	/**
	 * Create an instance of {@link CancelaCFDI }
	 * 
	 */
	public CancelaCFDI createCancelaCFDI() {
		return new CancelaCFDI();
	}

	/**
	 * Create an instance of {@link ObtieneUUIDsResponse }
	 * 
	 */
	public ObtieneUUIDsResponse createObtieneUUIDsResponse() {
		return new ObtieneUUIDsResponse();
	}

	/**
	 * Create an instance of {@link ConfirmaRecepcion }
	 * 
	 */
	public ConfirmaRecepcion createConfirmaRecepcion() {
		return new ConfirmaRecepcion();
	}

	/**
	 * Create an instance of {@link ConfirmaRecepcionResponse }
	 * 
	 */
	public ConfirmaRecepcionResponse createConfirmaRecepcionResponse() {
		return new ConfirmaRecepcionResponse();
	}

	/**
	 * Create an instance of {@link ObtieneTimbresResponse }
	 * 
	 */
	public ObtieneTimbresResponse createObtieneTimbresResponse() {
		return new ObtieneTimbresResponse();
	}

	/**
	 * Create an instance of {@link ConsumeTimbreResponse }
	 * 
	 */
	public ConsumeTimbreResponse createConsumeTimbreResponse() {
		return new ConsumeTimbreResponse();
	}

	/**
	 * Create an instance of {@link PruebaCFDIResponse }
	 * 
	 */
	public PruebaCFDIResponse createPruebaCFDIResponse() {
		return new PruebaCFDIResponse();
	}

	/**
	 * Create an instance of {@link AgregaClienteResponse }
	 * 
	 */
	public AgregaClienteResponse createAgregaClienteResponse() {
		return new AgregaClienteResponse();
	}

	/**
	 * Create an instance of {@link PruebaCFDI }
	 * 
	 */
	public PruebaCFDI createPruebaCFDI() {
		return new PruebaCFDI();
	}

	/**
	 * Create an instance of {@link ObtieneXMLPendientesResponse }
	 * 
	 */
	public ObtieneXMLPendientesResponse createObtieneXMLPendientesResponse() {
		return new ObtieneXMLPendientesResponse();
	}

	/**
	 * Create an instance of {@link ObtieneSeries }
	 * 
	 */
	public ObtieneSeries createObtieneSeries() {
		return new ObtieneSeries();
	}

	/**
	 * Create an instance of {@link ObtieneUUIDs }
	 * 
	 */
	public ObtieneUUIDs createObtieneUUIDs() {
		return new ObtieneUUIDs();
	}

}
