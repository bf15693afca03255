/*
 * Carries a derivatives-operations complement as three string attributes on one root element,
 * which JAXB fills or reads through the annotated setter and getter pairs after building the
 * object with the no-argument constructor.
 */
package com.elrorex.xml.retenciones.complementos;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The prefix is part of the literal element name; the annotation declares no namespace.
 */
@XmlRootElement(name="operacionesconderivados:Operacionesconderivados")
@XmlType(name="",propOrder={
	"version",
	"montGanAcum",
	"montPerdDed"
})
public class Operacionesconderivados {

	private String version;
	private String montGanAcum;
	private String montPerdDed;
	
	public Operacionesconderivados(){
		
	}

	public String getVersion() {
		return version;
	}

	@XmlAttribute(name="Version",required=true)
	public void setVersion(String version) {
		this.version = version;
	}

	public String getMontGanAcum() {
		return montGanAcum;
	}

	@XmlAttribute(name="MontGanAcum",required=true)
	public void setMontGanAcum(String montGanAcum) {
		this.montGanAcum = montGanAcum;
	}

	public String getMontPerdDed() {
		return montPerdDed;
	}

	@XmlAttribute(name="MontPerdDed",required=true)
	public void setMontPerdDed(String montPerdDed) {
		this.montPerdDed = montPerdDed;
	}
		
}
