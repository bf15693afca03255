/*
 * Currency entry for Detallista's currency list: the ISO code is an attribute, while currency
 * functions and the exchange rate are child elements, with the functions written first and then
 * rateOfChange.
 */
package com.elrorex.complementos.detallista;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "curreyncyFunction", "rateOfChange", "curreyncyISOCode" })
public class Currency {

	private String curreyncyISOCode;
	// Each string becomes its own detallista:currencyFunction element, so a two-entry list writes
	// two sibling elements in list order.
	private List<String> curreyncyFunction;
	private String rateOfChange;

	public List<String> getCurreyncyFunction() {
		return curreyncyFunction;
	}

	@XmlElement(name = "detallista:currencyFunction", required = false)
	public void setCurreyncyFunction(List<String> curreyncyFunction) {
		this.curreyncyFunction = curreyncyFunction;
	}

	public String getCurreyncyISOCode() {
		return curreyncyISOCode;
	}

	@XmlAttribute(name = "currencyISOCode", required = true)
	public void setCurreyncyISOCode(String curreyncyISOCode) {
		this.curreyncyISOCode = curreyncyISOCode;
	}

	public String getRateOfChange() {
		return rateOfChange;
	}

	@XmlElement(name = "detallista:rateOfChange", required = false)
	public void setRateOfChange(String rateOfChange) {
		this.rateOfChange = rateOfChange;
	}

}
