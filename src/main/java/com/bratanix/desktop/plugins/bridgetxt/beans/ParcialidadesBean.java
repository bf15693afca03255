/*
 * Holds one installment record: the total amount, the total number of installments and this
 * installment's number, all kept as text, along with a serie, a folio and the original
 * Comprobante. The constructor fills the three text fields, while serie, folio and comprobanteOrig
 * stay null until their setters are called. The two Int getters turn the count fields into numbers
 * when they are needed.
 */
package com.bratanix.desktop.plugins.bridgetxt.beans;

import com.bratanix.desktop.domain.Comprobante;

public class ParcialidadesBean {
	
	private String montoTotal;
	/**
	 * Total installment count as text; getTotalParcialidadInt parses it.
	 */
	private String totalparcialidaes;
	private String numParcialidad;
	private String serie;
	private String folio;
	private Comprobante comprobanteOrig;
	
	public Comprobante getComprobanteOrig() {
		return comprobanteOrig;
	}
	public void setComprobanteOrig(Comprobante comprobanteOrig) {
		this.comprobanteOrig = comprobanteOrig;
	}
	public String getSerie() {
		return serie;
	}
	public void setSerie(String serie) {
		this.serie = serie;
	}
	public String getFolio() {
		return folio;
	}
	public void setFolio(String folio) {
		this.folio = folio;
	}
	public String getMontoTotal() {
		return montoTotal;
	}
	public void setMontoTotal(String montoTotal) {
		this.montoTotal = montoTotal;
	}
	public String getTotalparcialidaes() {
		return totalparcialidaes;
	}
	public void setTotalparcialidaes(String totalparcialidaes) {
		this.totalparcialidaes = totalparcialidaes;
	}
	public String getNumParcialidad() {
		return numParcialidad;
	}
	/**
	 * Returns null for null, empty or unparsable text instead of throwing; for example "3" gives
	 * 3, while " 3" or "3.0" give null because the Integer(String) constructor neither trims nor
	 * accepts decimals.
	 */
	public Integer getNumParcialidadInt()
	{

		if( numParcialidad != null && numParcialidad.length() > 0)
		{
			try
			{
				return new Integer( numParcialidad );
			}
			catch(NumberFormatException e)
			{
				return null;
			}
		}
		else
		{
			return null;
		}
		
	
	}
	
	/**
	 * Follows the same rules as getNumParcialidadInt: "12" gives 12, and null, "" or "doce" give
	 * null.
	 */
	public Integer getTotalParcialidadInt()
	{

		if( totalparcialidaes != null && totalparcialidaes.length() > 0)
		{
			try
			{
				return new Integer( totalparcialidaes );
			}
			catch(NumberFormatException e)
			{
				return null;
			}
		}
		else
		{
			return null;
		}
		
	
	}
	
	public void setNumParcialidad(String numParcialidad) {
		this.numParcialidad = numParcialidad;
	}
	/**
	 * Only these three fields are set here; the remaining ones must be set afterwards through the
	 * setters.
	 */
	public ParcialidadesBean(String montoTotal, String totalparcialidaes,
			String numParcialidad) {
		super();
		this.montoTotal = montoTotal;
		this.totalparcialidaes = totalparcialidaes;
		this.numParcialidad = numParcialidad;
	}
	

}
