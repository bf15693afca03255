/*
 * Issuer data: RFC, name, fiscal address, issued-at address and tax regimes, each null until set.
 */
package com.elrorex.cfdi.comprobante;

import java.util.List;

/**
 * Issuer: name, RFC, fiscal and issued-at addresses and the list of tax regimes.
 */
public class Emisor {
	private String rfc;
	private String nombre;
	/**
	 * The fiscal address is a UbicacionFiscal and expedidoEn is a Ubicacion; the two classes are
	 * unrelated, so an address is moved between them part by part.
	 */
	private UbicacionFiscal domicilioFiscal;
	private Ubicacion expedidoEn;
	/**
	 * The list is stored as given.
	 */
	private List<RegimenFiscal> listaRegimenFiscal;

	public String getRfc() {
		return rfc;
	}
	public void setRfc(String rfc) {
		this.rfc = rfc;
	}
	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public UbicacionFiscal getDomicilioFiscal() {
		return domicilioFiscal;
	}
	public void setDomicilioFiscal(UbicacionFiscal domicilioFiscal) {
		this.domicilioFiscal = domicilioFiscal;
	}
	public Ubicacion getExpedidoEn() {
		return expedidoEn;
	}
	public void setExpedidoEn(Ubicacion expedidoEn) {
		this.expedidoEn = expedidoEn;
	}
	public List<RegimenFiscal> getListaRegimenFiscal() {
		return listaRegimenFiscal;
	}
	public void setListaRegimenFiscal(List<RegimenFiscal> listaRegimenFiscal) {
		this.listaRegimenFiscal = listaRegimenFiscal;
	}
}
