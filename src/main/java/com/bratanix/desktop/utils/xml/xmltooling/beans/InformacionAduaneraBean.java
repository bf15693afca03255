package com.bratanix.desktop.utils.xml.xmltooling.beans;

import java.util.Calendar;

/**
 * Clase que construye el objeto InformacionAduanera con su información correspondiente.
 */
public class InformacionAduaneraBean {
	/**
	 * All fields start null; nothing here checks their presence or format.
	 */
	private String nombreAduana;
	private String numeroPedimiento;
	private Calendar fechaPedimiento;
	/**
	 * @return the nombreAduana
	 */
	public String getNombreAduana() {
		return nombreAduana;
	}
	/**
	 * @param nombreAduana the nombreAduana to set
	 */
	public void setNombreAduana(String nombreAduana) {
		this.nombreAduana = nombreAduana;
	}
	/**
	 * @return the numeroPedimiento
	 */
	public String getNumeroPedimiento() {
		return numeroPedimiento;
	}
	/**
	 * @param numeroPedimiento the numeroPedimiento to set
	 */
	public void setNumeroPedimiento(String numeroPedimiento) {
		this.numeroPedimiento = numeroPedimiento;
	}
	/**
	 * @return the fechaPedimiento
	 */
	public Calendar getFechaPedimiento() {
		return fechaPedimiento;
	}
	/**
	 * @param fechaPedimiento the fechaPedimiento to set
	 */
	public void setFechaPedimiento(Calendar fechaPedimiento) {
		// The Calendar is stored as given, not copied, so changes the caller later makes to it
		// show up here too.
		this.fechaPedimiento = fechaPedimiento;
	}
	
}
