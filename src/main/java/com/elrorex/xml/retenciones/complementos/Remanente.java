/*
 * Holds one optional string attribute for a nested element; lacking @XmlRootElement, it is
 * marshalled only inside a parent bound type or a JAXBElement, and a null value omits the
 * attribute.
 */
package com.elrorex.xml.retenciones.complementos;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="",propOrder={
	"proporcionRem"
	})
public class Remanente {

//Optativo
	private String proporcionRem;
	
	public Remanente(){}

	public String getProporcionRem() {
		return proporcionRem;
	}

	@XmlAttribute(name="ProporcionRem",required=false)
	public void setProporcionRem(String proporcionRem) {
		this.proporcionRem = proporcionRem;
	}		
	
}
