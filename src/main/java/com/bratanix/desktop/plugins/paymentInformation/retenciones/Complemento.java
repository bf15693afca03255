/*
 * Holds one slot for each of the eleven complement types from the
 * com.elrorex.xml.retenciones.complementos package, so a single object can carry whichever of them
 * apply. Each field is public and also has a plain getter and setter, so reading or writing by
 * either path has the same effect. Every field starts as null, and nothing limits how many are set
 * at once. The setters store the given reference as it is, so passing null clears that slot.
 */
package com.bratanix.desktop.plugins.paymentInformation.retenciones;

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

public class Complemento {

	/**
	 * Because the fields are public, direct assignment and the setters are interchangeable.
	 * Neither path checks or copies the value, so caller and holder share the same complement
	 * object.
	 */
	public EnajenacionDeAcciones enajenacionDeAcciones;
	public Dividendos dividendos;
	public Intereses intereses;
	public Arrendamientoenfideicomiso arrendamientoenfideicomiso;
	public Pagosaextranjeros pagosaextranjeros;
	public Premios premios;
	public Fideicomisonoempresarial fideicomisonoempresarial;
	public Planesderetiro planesderetiro;
	public Intereseshipotecarios intereseshipotecarios;
	public Operacionesconderivados operacionesconderivados;
	public SectorFinanciero sectorFinanciero;

	
	/**
	 * Each getter returns the stored reference, which stays null until its setter or a direct
	 * field write runs, so callers must handle null for any complement they did not set.
	 */
	public EnajenacionDeAcciones getEnajenacionDeAcciones() {
		return enajenacionDeAcciones;
	}

	public void setEnajenacionDeAcciones(EnajenacionDeAcciones enajenacionDeAcciones) {
		this.enajenacionDeAcciones = enajenacionDeAcciones;
	}

	public Dividendos getDividendos() {
		return dividendos;
	}

	public void setDividendos(Dividendos dividendos) {
		this.dividendos = dividendos;
	}

	public Intereses getIntereses() {
		return intereses;
	}

	public void setIntereses(Intereses intereses) {
		this.intereses = intereses;
	}

	public Arrendamientoenfideicomiso getArrendamientoenfideicomiso() {
		return arrendamientoenfideicomiso;
	}

	public void setArrendamientoenfideicomiso(Arrendamientoenfideicomiso arrendamientoenfideicomiso) {
		this.arrendamientoenfideicomiso = arrendamientoenfideicomiso;
	}

	public Pagosaextranjeros getPagosaextranjeros() {
		return pagosaextranjeros;
	}

	public void setPagosaextranjeros(Pagosaextranjeros pagosaextranjeros) {
		this.pagosaextranjeros = pagosaextranjeros;
	}

	public Premios getPremios() {
		return premios;
	}

	public void setPremios(Premios premios) {
		this.premios = premios;
	}

	public Fideicomisonoempresarial getFideicomisonoempresarial() {
		return fideicomisonoempresarial;
	}

	public void setFideicomisonoempresarial(Fideicomisonoempresarial fideicomisonoempresarial) {
		this.fideicomisonoempresarial = fideicomisonoempresarial;
	}

	public Planesderetiro getPlanesderetiro() {
		return planesderetiro;
	}

	public void setPlanesderetiro(Planesderetiro planesderetiro) {
		this.planesderetiro = planesderetiro;
	}

	public Intereseshipotecarios getIntereseshipotecarios() {
		return intereseshipotecarios;
	}

	public void setIntereseshipotecarios(Intereseshipotecarios intereseshipotecarios) {
		this.intereseshipotecarios = intereseshipotecarios;
	}

	public Operacionesconderivados getOperacionesconderivados() {
		return operacionesconderivados;
	}

	public void setOperacionesconderivados(Operacionesconderivados operacionesconderivados) {
		this.operacionesconderivados = operacionesconderivados;
	}

	public SectorFinanciero getSectorFinanciero() {
		return sectorFinanciero;
	}

	public void setSectorFinanciero(SectorFinanciero sectorFinanciero) {
		this.sectorFinanciero = sectorFinanciero;
	}

}
