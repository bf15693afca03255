/*
 * Top-level object of the notarial complement, which JAXB marshals into one element with a Version
 * attribute and five children in propOrder: property list, operation data, notary, transferring
 * party and acquiring party. Callers build each child object, attach it through the setters, and
 * JAXB walks the tree down to the leaf attribute classes. No value is validated here; required
 * flags only shape a generated schema, and null children are left out.
 */
package com.elrorex.complementos.notariopublico;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Child element order in the output follows propOrder, so reordering that list changes the XML
 * layout.
 */
@XmlRootElement(name="notariospublicos:NotariosPublicos")
@XmlType(name="", propOrder={"version", "descInmuebles", "datosOperacion", "datosNotario",
							  "datosEnajenante", "datosAdquiriente"})

public class NotariosPublicos 
{

	private String version;
	
	private DescInmuebles descInmuebles;
	
	private DatosOperacion datosOperacion;
	
	private DatosNotario datosNotario;
	
	private DatosEnajenante datosEnajenante;
	
	private DatosAdquiriente datosAdquiriente;

	public String getVersion() {
		return version;
	}
	
	// Version is a free String with no default, so it stays null until assigned.
	@XmlAttribute(name="Version", required=true)
	public void setVersion(String version) {
		this.version = version;
	}

	public DescInmuebles getDescInmuebles() {
		return descInmuebles;
	}

	@XmlElement(name="notariospublicos:DescInmuebles", required=true)
	public void setDescInmuebles(DescInmuebles descInmuebles) {
		this.descInmuebles = descInmuebles;
	}

	public DatosOperacion getDatosOperacion() {
		return datosOperacion;
	}

	@XmlElement(name="notariospublicos:DatosOperacion", required=true)
	public void setDatosOperacion(DatosOperacion datosOperacion) {
		this.datosOperacion = datosOperacion;
	}

	public DatosNotario getDatosNotario() {
		return datosNotario;
	}

	@XmlElement(name="notariospublicos:DatosNotario", required=true)
	public void setDatosNotario(DatosNotario datosNotario) {
		this.datosNotario = datosNotario;
	}

	public DatosEnajenante getDatosEnajenante() {
		return datosEnajenante;
	}

	@XmlElement(name="notariospublicos:DatosEnajenante", required=true)
	public void setDatosEnajenante(DatosEnajenante datosEnajenante) {
		this.datosEnajenante = datosEnajenante;
	}

	public DatosAdquiriente getDatosAdquiriente() {
		return datosAdquiriente;
	}

	@XmlElement(name="notariospublicos:DatosAdquiriente", required=true)
	public void setDatosAdquiriente(DatosAdquiriente datosAdquiriente) {
		this.datosAdquiriente = datosAdquiriente;
	}
	
}
