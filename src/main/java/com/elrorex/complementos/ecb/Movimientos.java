/*
 * JAXB-mapped container under EstadoDeCuentaBancario that holds one MovimientoECB and one
 * MovimientoECBFiscal. Both are required child elements, named ecb:MovimientoECB and
 * ecb:MovimientoECBFiscal and written in that order.
 */
package com.elrorex.complementos.ecb;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "movimientoECB", "movimientoECBFiscal" })
public class Movimientos {
	private MovimientoECB movimientoECB;
	private MovimientoECBFiscal movimientoECBFiscal;

	public MovimientoECB getMovimientoECB() {
		return movimientoECB;
	}

	@XmlElement(name = "ecb:MovimientoECB", required = true)
	public void setMovimientoECB(MovimientoECB movimientoECB) {
		this.movimientoECB = movimientoECB;
	}

	public MovimientoECBFiscal getMovimientoECBFiscal() {
		return movimientoECBFiscal;
	}

	// Each call replaces the previous record, since a single field holds the fiscal movement.
	@XmlElement(name = "ecb:MovimientoECBFiscal", required = true)
	public void setMovimientoECBFiscal(MovimientoECBFiscal movimientoECBFiscal) {
		this.movimientoECBFiscal = movimientoECBFiscal;
	}
}
