/*
 * JAXB mapping of the complement container in a retention document: eleven optional child
 * complements, each a property whose setter names a prefixed element. Marshalling writes only the
 * non-null ones, always in the propOrder sequence regardless of the order in which the setters
 * were called, so several complements can coexist in one document.
 */
package com.elrorex.xml.retenciones;

import com.elrorex.xml.retenciones.complementos.Arrendamientoenfideicomiso;
import com.elrorex.xml.retenciones.complementos.Dividendos;
import com.elrorex.xml.retenciones.complementos.EnajenacionDeAcciones;
import com.elrorex.xml.retenciones.complementos.Fideicomisonoempresarial;
import com.elrorex.xml.retenciones.complementos.Intereses;
import com.elrorex.xml.retenciones.complementos.Intereseshipotecarios;
import com.elrorex.xml.retenciones.complementos.Operacionesconderivados;
import com.elrorex.xml.retenciones.complementos.Pagosaextranjeros;
import com.elrorex.xml.retenciones.complementos.Planesderetiro;
import com.elrorex.xml.retenciones.complementos.Premios;
import com.elrorex.xml.retenciones.complementos.SectorFinanciero;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Complements of a retention document; each one is optional and only those set are written.
 */
@XmlType(name = "", propOrder = { "enajenacionDeAcciones", "dividendos", "intereses", "arrendamientoenfideicomiso",
		"pagosaextranjeros", "premios", "fideicomisonoempresarial", "planesderetiro", "intereseshipotecarios",
		"operacionesconderivados", "sectorFinanciero" })
public class Complemento {
	// propOrder must list exactly these property names as derived from the getters; renaming a
	// getter without updating propOrder makes JAXBContext creation fail.
	private EnajenacionDeAcciones enajenacionDeAcciones;
	private Dividendos dividendos;
	private Intereses intereses;
	// Several complements may be set at once; nothing here limits the document to one.
	private Arrendamientoenfideicomiso arrendamientoenfideicomiso;
	private Pagosaextranjeros pagosaextranjeros;
	private Premios premios;
	private Fideicomisonoempresarial fideicomisonoempresarial;
	private Planesderetiro planesderetiro;
	private Intereseshipotecarios intereseshipotecarios;
	private Operacionesconderivados operacionesconderivados;
	// sectorFinanciero is last in propOrder, so when set it is always written after every other
	// complement.
	private SectorFinanciero sectorFinanciero;

	// Getters return the stored object itself, so changes made through them reach what is
	// marshalled.
	public EnajenacionDeAcciones getEnajenacionDeAcciones() {
		return enajenacionDeAcciones;
	}
	// The element name uses different case from the class (EnajenaciondeAcciones, lower case d)
	// and carries its prefix literally; keep it verbatim, since the written name comes only from
	// this string.
	@XmlElement(name = "enajenaciondeacciones:EnajenaciondeAcciones", required = false)
	public void setEnajenacionDeAcciones(EnajenacionDeAcciones enajenacionDeAcciones) {
		this.enajenacionDeAcciones = enajenacionDeAcciones;
	}
	public Dividendos getDividendos() {
		return dividendos;
	}
	// Each prefix is written as part of the literal name, with no namespace URI, so the enclosing
	// document must declare every prefix used by a complement that is set.
	@XmlElement(name = "dividendos:Dividendos", required = false)
	public void setDividendos(Dividendos dividendos) {
		this.dividendos = dividendos;
	}
	public Intereses getIntereses() {
		return intereses;
	}
	@XmlElement(name = "intereses:Intereses", required = false)
	public void setIntereses(Intereses intereses) {
		this.intereses = intereses;
	}
	public Arrendamientoenfideicomiso getArrendamientoenfideicomiso() {
		return arrendamientoenfideicomiso;
	}
	@XmlElement(name = "arrendamientoenfideicomiso:Arrendamientoenfideicomiso", required = false)
	public void setArrendamientoenfideicomiso(Arrendamientoenfideicomiso arrendamientoenfideicomiso) {
		this.arrendamientoenfideicomiso = arrendamientoenfideicomiso;
	}
	public Pagosaextranjeros getPagosaextranjeros() {
		return pagosaextranjeros;
	}
	@XmlElement(name = "pagosaextranjeros:Pagosaextranjeros", required = false)
	public void setPagosaextranjeros(Pagosaextranjeros pagosaextranjeros) {
		this.pagosaextranjeros = pagosaextranjeros;
	}
	public Premios getPremios() {
		return premios;
	}
	@XmlElement(name = "premios:Premios", required = false)
	public void setPremios(Premios premios) {
		this.premios = premios;
	}
	public Fideicomisonoempresarial getFideicomisonoempresarial() {
		return fideicomisonoempresarial;
	}
	@XmlElement(name = "fideicomisonoempresarial:Fideicomisonoempresarial", required = false)
	public void setFideicomisonoempresarial(Fideicomisonoempresarial fideicomisonoempresarial) {
		this.fideicomisonoempresarial = fideicomisonoempresarial;
	}
	public Planesderetiro getPlanesderetiro() {
		return planesderetiro;
	}
	@XmlElement(name = "planesderetiro:Planesderetiro", required = false)
	public void setPlanesderetiro(Planesderetiro planesderetiro) {
		this.planesderetiro = planesderetiro;
	}
	public Intereseshipotecarios getIntereseshipotecarios() {
		return intereseshipotecarios;
	}
	@XmlElement(name = "intereseshipotecarios:Intereseshipotecarios", required = false)
	public void setIntereseshipotecarios(Intereseshipotecarios intereseshipotecarios) {
		this.intereseshipotecarios = intereseshipotecarios;
	}
	public Operacionesconderivados getOperacionesconderivados() {
		return operacionesconderivados;
	}
	// Like the other setters, this one only stores the reference; nothing is validated until
	// marshalling.
	@XmlElement(name = "operacionesconderivados:Operacionesconderivados", required = false)
	public void setOperacionesconderivados(Operacionesconderivados operacionesconderivados) {
		this.operacionesconderivados = operacionesconderivados;
	}
	public SectorFinanciero getSectorFinanciero() {
		return sectorFinanciero;
	}
	// The prefix is sectorfinanciero in lower case while the local name is SectorFinanciero; both
	// must stay as written, since no namespace mapping adjusts them.
	@XmlElement(name = "sectorfinanciero:SectorFinanciero", required = false)
	public void setSectorFinanciero(SectorFinanciero sectorFinanciero) {
		this.sectorFinanciero = sectorFinanciero;
	}
}
