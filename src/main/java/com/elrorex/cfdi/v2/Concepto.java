/*
 * Maps one Concepto element of a v2 document: six string attributes plus optional child elements
 * for customs data, the property account, a concept-level complement and any number of Parte
 * entries. All values are stored exactly as given.
 */
package com.elrorex.cfdi.v2;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder sets the child sequence InformacionAduanera, CuentaPredial, ComplementoConcepto, then
 * Parte; changing it changes the output order.
 */
@XmlType(name = "", propOrder = { "cantidad", "unidad", "noIdentificacion", "descripcion", "valorUnitario", "importe",
		"informacionAduanera", "cuentaPredial", "complementoConcepto", "parte" })
public class Concepto {
	private String cantidad;
	private String unidad;
	private String noIdentificacion;
	private String descripcion;
	private String valorUnitario;
	private String importe;
	private InformacionAduanera informacionAduanera;
	private CuentaPredial cuentaPredial;
	private ComplementoConcepto complementoConcepto;
	private List<Parte> parte;

	public String getCantidad() {
		return cantidad;
	}

	@XmlAttribute(required = true)
	public void setCantidad(String cantidad) {
		this.cantidad = cantidad;
	}

	public String getDescripcion() {
		return descripcion;
	}

	@XmlAttribute(required = true)
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getImporte() {
		return importe;
	}

	// importe is not derived here: with a cantidad of 2 and a valorUnitario of 10.00, an importe
	// of 20.00 still has to be set explicitly.
	@XmlAttribute(required = true)
	public void setImporte(String importe) {
		this.importe = importe;
	}

	public String getNoIdentificacion() {
		return noIdentificacion;
	}

	@XmlAttribute(required = false)
	public void setNoIdentificacion(String noIdentificacion) {
		this.noIdentificacion = noIdentificacion;
	}

	public String getUnidad() {
		return unidad;
	}

	@XmlAttribute(required = false)
	public void setUnidad(String unidad) {
		this.unidad = unidad;
	}

	public String getValorUnitario() {
		return valorUnitario;
	}

	@XmlAttribute(required = true)
	public void setValorUnitario(String valorUnitario) {
		this.valorUnitario = valorUnitario;
	}

	public InformacionAduanera getInformacionAduanera() {
		return informacionAduanera;
	}

	@XmlElement(name = "InformacionAduanera", required = false)
	public void setInformacionAduanera(InformacionAduanera informacionAduanera) {
		this.informacionAduanera = informacionAduanera;
	}

	public CuentaPredial getCuentaPredial() {
		return cuentaPredial;
	}

	@XmlElement(name = "CuentaPredial", required = false)
	public void setCuentaPredial(CuentaPredial cuentaPredial) {
		this.cuentaPredial = cuentaPredial;
	}

	public List<Parte> getParte() {
		return parte;
	}

	// Each list item becomes its own Parte element with no wrapper, and a null or empty list
	// writes none. The list reference is stored as passed, so later changes the caller makes to
	// that list show up here.
	@XmlElement(name = "Parte", required = false)
	public void setParte(List<Parte> parte) {
		this.parte = parte;
	}

	public ComplementoConcepto getComplementoConcepto() {
		return complementoConcepto;
	}
	
	// Although this setter comes last in the class, propOrder places its element before Parte.
	@XmlElement(name="ComplementoConcepto", required=false)
	public void setComplementoConcepto(ComplementoConcepto complementoConcepto) {
		this.complementoConcepto = complementoConcepto;
	}
}
