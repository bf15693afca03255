/*
 * Maps a foreign-payments complement to one root element with two string attributes and up to two
 * child elements, one for a non-beneficiary and one for a beneficiary. JAXB creates it with the
 * empty constructor and binds each value through the setter annotations, writing the two children
 * in propOrder sequence.
 */
package com.elrorex.xml.retenciones.complementos;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name="pagosaextranjeros:Pagosaextranjeros")
@XmlType(name="",propOrder = {
	"version",
	"esBenefEfectDelCobro",
	"noBeneficiario",
	"beneficiario"
})
public class Pagosaextranjeros{

	private String version;
	private String esBenefEfectDelCobro;
	
	private NoBeneficiario noBeneficiario;
	private Beneficiario beneficiario;
	
	
	public Pagosaextranjeros(){}
	public String getVersion() {
		return version;
	}

	@XmlAttribute(name="Version",required=true)
	public void setVersion(String version) {
		this.version = version;
	}

	public String getEsBenefEfectDelCobro() {
		return esBenefEfectDelCobro;
	}

	// Kept as text; no code here limits which values it may take.
	@XmlAttribute(name="EsBenefEfectDelCobro",required=true)
	public void setEsBenefEfectDelCobro(String esBenefEfectDelCobro) {
		this.esBenefEfectDelCobro = esBenefEfectDelCobro;
	}

	public NoBeneficiario getNoBeneficiario() {
		return noBeneficiario;
	}

	// Optional child: a null value leaves the element out, and nothing here stops both children
	// from being set together.
	@XmlElement(name="pagosaextranjeros:NoBeneficiario",required=false)
	public void setNoBeneficiario(NoBeneficiario noBeneficiario) {
		this.noBeneficiario = noBeneficiario;
	}

	public Beneficiario getBeneficiario() {
		return beneficiario;
	}

	@XmlElement(name="pagosaextranjeros:Beneficiario",required=false)
	public void setBeneficiario(Beneficiario beneficiario) {
		this.beneficiario = beneficiario;
	}

	
}
