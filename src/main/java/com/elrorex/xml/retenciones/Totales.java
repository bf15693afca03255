/*
 * Holds the document totals as four required attributes and the retained taxes as repeated
 * ImpRetenidos child elements. The amounts are strings, so a total of "1000.00" with "800.00"
 * taxed and "200.00" exempt is written exactly like that, with no arithmetic check between them.
 */
package com.elrorex.xml.retenciones;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Totals of the retention document and the list of retained taxes.
 */
@XmlType(name = "", propOrder = { "montoTotOperacion", "montoTotlGrav", "montoTotExent",
	"montoTotRet", "impRetenidos" })
public class Totales {
	private String montoTotOperacion;
	private String montoTotlGrav;
	private String montoTotExent;
	private String montoTotRet;
	// Each list entry becomes one ImpRetenidos element in list order, and a null or empty list
	// writes none.
	private List<ImpRetenidos> impRetenidos;

	public String getMontoTotOperacion() {
		return montoTotOperacion;
	}
	// The lowercase attribute names come from these annotations and are independent of the Java
	// property names.
	@XmlAttribute(name = "montoTotOperacion", required = true)
	public void setMontoTotOperacion(String montoTotOperacion) {
		this.montoTotOperacion = montoTotOperacion;
	}
	public String getMontoTotlGrav() {
		return montoTotlGrav;
	}
	// The accessor keeps the callers' spelling; the attribute is the schema's montoTotGrav.
	@XmlAttribute(name = "montoTotGrav", required = true)
	public void setMontoTotlGrav(String montoTotlGrav) {
		this.montoTotlGrav = montoTotlGrav;
	}
	public String getMontoTotExent() {
		return montoTotExent;
	}
	@XmlAttribute(name = "montoTotExent", required = true)
	public void setMontoTotExent(String montoTotExent) {
		this.montoTotExent = montoTotExent;
	}
	public String getMontoTotRet() {
		return montoTotRet;
	}
	@XmlAttribute(name = "montoTotRet", required = true)
	public void setMontoTotRet(String montoTotRet) {
		this.montoTotRet = montoTotRet;
	}
	public List<ImpRetenidos> getImpRetenidos() {
		return impRetenidos;
	}
	// The setter stores the caller's list reference, so later changes to that list show up when
	// the object is marshalled.
	@XmlElement(name = "retenciones:ImpRetenidos", required = false)
	public void setImpRetenidos(List<ImpRetenidos> impRetenidos) {
		this.impRetenidos = impRetenidos;
	}
}
