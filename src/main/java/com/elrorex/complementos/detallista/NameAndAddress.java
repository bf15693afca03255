/*
 * Holds a party's name, street, city and postal code as four optional text elements for JAXB. Each
 * value is an unvalidated string, and a null value leaves its element out.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Elements are written as name, street, city, postal code, which differs from the getter order
 * below. propOrder alone sets the output sequence.
 */
@XmlType(name = "", propOrder = { "name", "streetAddressOne", "city",
		"postalCode" })
public class NameAndAddress {

	private String name;
	private String streetAddressOne;
	private String city;
	private String postalCode;

	public String getCity() {
		return this.city;
	}

	@XmlElement(name = "detallista:city", required = false)
	public void setCity(String city) {
		this.city = city;
	}

	public String getName() {
		return this.name;
	}

	@XmlElement(name = "detallista:name", required = false)
	public void setName(String name) {
		this.name = name;
	}

	public String getPostalCode() {
		return this.postalCode;
	}

	@XmlElement(name = "detallista:postalCode", required = false)
	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public String getStreetAddressOne() {
		return this.streetAddressOne;
	}

	@XmlElement(name = "detallista:streetAddressOne", required = false)
	public void setStreetAddressOne(String streetAddressOne) {
		this.streetAddressOne = streetAddressOne;
	}

}
