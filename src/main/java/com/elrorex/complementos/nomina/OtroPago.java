/*
 * Models one nomina12:OtroPago entry: four required attributes (TipoOtroPago, Clave, Concepto,
 * Importe) and two optional nested elements, SubsidioAlEmpleo and CompensacionSaldosAFavor.
 * OtrosPagos holds a list of these, and each nested object is written only when it is non-null.
 */
package com.elrorex.complementos.nomina;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The two element properties come first in the list, so SubsidioAlEmpleo precedes
 * CompensacionSaldosAFavor in the output; the attribute names after them do not affect element
 * order.
 */
@XmlType(name = "", propOrder={"subsidioAlEmpleo","compensacionSaldosAFavor","tipoOtroPago","clave","concepto","importe"})
public class OtroPago {
	
	private String tipoOtroPago;
	private String clave;
	private String concepto;
	private String importe;
	// Nothing here stops both nested objects being set at once; each non-null one is written, in
	// propOrder sequence.
	private SubsidioAlEmpleo subsidioAlEmpleo;
	private CompensacionSaldosAFavor compensacionSaldosAFavor;
	

	public SubsidioAlEmpleo getSubsidioAlEmpleo() {
		return this.subsidioAlEmpleo;
	}
	
	public CompensacionSaldosAFavor getCompensacionSaldosAFavor() {
		return this.compensacionSaldosAFavor;
	}
	
	
	
	@XmlElement(name = "nomina12:SubsidioAlEmpleo", required = false)
	public void setSubsidioAlEmpleo(SubsidioAlEmpleo subsidioAlEmpleo) {
	    this.subsidioAlEmpleo = subsidioAlEmpleo;
	}
	  
	@XmlElement(name = "nomina12:CompensacionSaldosAFavor", required = false)
	public void setCompensacionSaldosAFavor(CompensacionSaldosAFavor compensacionSaldosAFavor) {
	    this.compensacionSaldosAFavor = compensacionSaldosAFavor;
	}
	
	
	
	public String getTipoOtroPago() {
		return this.tipoOtroPago;
	}

	public String getClave() {
		return this.clave;
	}

	public String getConcepto() {
		return this.concepto;
	}

	public String getImporte() {
		return this.importe;
	}

	
	@XmlAttribute(name = "TipoOtroPago", required = true)
	public void setTipoOtroPago(String tipoOtroPago) {
		this.tipoOtroPago = tipoOtroPago;
	}

	@XmlAttribute(name = "Clave", required = true)
	public void setClave(String clave) {
		this.clave = clave;
	}

	@XmlAttribute(name = "Concepto", required = true)
	public void setConcepto(String concepto) {
		this.concepto = concepto;
	}

	 
	// Importe is independent of the nested objects; their values are neither copied into it nor
	// checked against it here.
	@XmlAttribute(name = "Importe", required = true)
	public void setImporte(String importe) {
		this.importe = importe;
	}
	
	
	
}
