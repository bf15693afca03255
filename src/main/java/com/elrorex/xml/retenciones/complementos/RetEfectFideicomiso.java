/*
 * Carries two required string attributes for a withholding element; without @XmlRootElement it is
 * marshalled only as a child of another bound type or inside a JAXBElement.
 */
package com.elrorex.xml.retenciones.complementos;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="",
	propOrder={
		"montRetRelPagFideic",//Retención relacionada con el pago del fideicomiso, requerido
		"descRetRelPagFideic"//requerido
	})
public class RetEfectFideicomiso {

	private String montRetRelPagFideic;
	private String descRetRelPagFideic;
	
	public RetEfectFideicomiso(){}

	public String getMontRetRelPagFideic() {
		return montRetRelPagFideic;
	}

	@XmlAttribute(name="MontRetRelPagFideic",required=true)
	public void setMontRetRelPagFideic(String montRetRelPagFideic) {
		this.montRetRelPagFideic = montRetRelPagFideic;
	}

	public String getDescRetRelPagFideic() {
		return descRetRelPagFideic;
	}

	// Both values are plain text; the setters store whatever they receive, including null, which
	// drops the attribute on output.
	@XmlAttribute(name="DescRetRelPagFideic",required=true)
	public void setDescRetRelPagFideic(String descRetRelPagFideic) {
		this.descRetRelPagFideic = descRetRelPagFideic;
	}
		
}
