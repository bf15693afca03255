/*
 * Binds one transferred tax as impuesto, tasa and importe attributes, all required strings.
 * importe is not computed from tasa: a tasa of 0.16 on a base of 100 gives 16.00 only if the
 * caller sets it.
 */
package com.elrorex.cfdi.v22;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "tasa", "importe", "impuesto" })
public class Traslado {
	private String impuesto;
	private String tasa;
	private String importe;

	public String getImporte() {
		return importe;
	}

	@XmlAttribute(name = "importe", required = true)
	public void setImporte(String importe) {
		this.importe = importe;
	}

	public String getImpuesto() {
		return impuesto;
	}

	@XmlAttribute(name = "impuesto", required = true)
	public void setImpuesto(String impuesto) {
		this.impuesto = impuesto;
	}

	public String getTasa() {
		return tasa;
	}

	@XmlAttribute(name = "tasa", required = true)
	public void setTasa(String tasa) {
		this.tasa = tasa;
	}

}
