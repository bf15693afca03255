/*
 * Gives a due period as a required timePeriod attribute and a value carried as a detallista:value
 * child element rather than as text content. Both are unparsed strings.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "timePeriod", "value", })
public class TimePeriodDue {

	private String timePeriod;
	private String value;

	public String getTimePeriod() {
		return this.timePeriod;
	}

	@XmlAttribute(name = "timePeriod", required = true)
	public void setTimePeriod(String timePeriod) {
		this.timePeriod = timePeriod;
	}

	public String getValue() {
		return this.value;
	}

	@XmlElement(name = "detallista:value", required = false)
	public void setValue(String value) {
		this.value = value;
	}

}
