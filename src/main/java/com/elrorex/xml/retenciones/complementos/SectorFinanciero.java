/*
 * Maps a financial-sector complement to one root element with four string attributes, three
 * required and one optional; JAXB constructs it empty and sets or reads each attribute through the
 * annotated accessors.
 */
package com.elrorex.xml.retenciones.complementos;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The element name embeds its prefix as literal text rather than through a namespace setting.
 */
@XmlRootElement(name="sectorfinanciero:SectorFinanciero")
@XmlType(name="",
	propOrder={
		"version",//Requerido
		"idFideicom",//Requerido
		"nomFideicom",//Optativo
		"descripFideicom"//Requerido
	})
public class SectorFinanciero {

	private String version;
	private String idFideicom;
	private String nomFideicom;
	private String descripFideicom;
	
	public SectorFinanciero(){}

	public String getVersion() {
		return version;
	}

	@XmlAttribute(name="Version",required=true)
	public void setVersion(String version) {
		this.version = version;
	}

	public String getIdFideicom() {
		return idFideicom;
	}

	@XmlAttribute(name="IdFideicom",required=true)
	public void setIdFideicom(String idFideicom) {
		this.idFideicom = idFideicom;
	}

	public String getNomFideicom() {
		return nomFideicom;
	}

	// The only optional attribute; a null name is left out of the output.
	@XmlAttribute(name="NomFideicom",required=false)
	public void setNomFideicom(String nomFideicom) {
		this.nomFideicom = nomFideicom;
	}

	public String getDescripFideicom() {
		return descripFideicom;
	}

	@XmlAttribute(name="DescripFideicom",required=true)
	public void setDescripFideicom(String descripFideicom) {
		this.descripFideicom = descripFideicom;
	}

	
}
