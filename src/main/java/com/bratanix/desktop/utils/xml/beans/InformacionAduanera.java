/*
 * Holds customs data for a concept line. The customs office name and entry number are strings,
 * while the entry date is a Calendar, so the date must be converted from XML text before it is
 * set.
 */
package com.bratanix.desktop.utils.xml.beans;

import java.util.Calendar;

public class InformacionAduanera {
	private String nombreAduana;
	private String numeroPedimiento;
	private Calendar fechaPedimiento;
	
	public String getNombreAduana() {
		return nombreAduana;
	}
	public void setNombreAduana(String nombreAduana) {
		this.nombreAduana = nombreAduana;
	}
	public String getNumeroPedimiento() {
		return numeroPedimiento;
	}
	public void setNumeroPedimiento(String numeroPedimiento) {
		this.numeroPedimiento = numeroPedimiento;
	}
	public Calendar getFechaPedimiento() {
		return fechaPedimiento;
	}
	public void setFechaPedimiento(Calendar fechaPedimiento) {
		this.fechaPedimiento = fechaPedimiento;
	}
	
	
}
