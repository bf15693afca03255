/*
 * Single-child wrapper that holds an optional PersonOrDepartmentName, written as
 * detallista:personOrDepartmentName; when that is null, the contactInformation element is written
 * empty.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "personOrDepartmentName" })
public class ContactInformation {

	private PersonOrDepartmentName personOrDepartmentName;

	public PersonOrDepartmentName getPersonOrDepartmentName() {
		return personOrDepartmentName;
	}

	@XmlElement(name = "detallista:personOrDepartmentName", required = false)
	public void setPersonOrDepartmentName(PersonOrDepartmentName personOrDepartmentName) {
		this.personOrDepartmentName = personOrDepartmentName;
	}

}
