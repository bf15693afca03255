/*
 * Data holder that pairs a parent Concepto with one of its ConceptoParte entries, plus text fields
 * for unit, price, identifier and description; getKey derives an uppercase lookup key from the
 * text fields.
 */
package com.bratanix.desktop.plugins.productservicemanager.utils;

import com.bratanix.desktop.domain.Concepto;
import com.bratanix.desktop.domain.ConceptoParte;

public class ConceptoParteBean 
{
	private Concepto conceptoPadre;
	private ConceptoParte conceptoParte;
	private String unidad;
	private String precio;
	private String numIden;
	private String dscr;
	
	public ConceptoParteBean(Concepto conceptoPadre, ConceptoParte conceptoParte, String unidad, String precio,
			String numIden, String dscr)
	{
		super();
		this.conceptoPadre = conceptoPadre;
		this.conceptoParte = conceptoParte;
		this.unidad = unidad;
		this.precio = precio;
		this.numIden = numIden;
		this.dscr = dscr;
	}

	public Concepto getConceptoPadre() 
	{
		return conceptoPadre;
	}

	public void setConceptoPadre(Concepto conceptoPadre) 
	{
		this.conceptoPadre = conceptoPadre;
	}

	public ConceptoParte getConceptoParte() 
	{
		return conceptoParte;
	}

	public void setConceptoParte(ConceptoParte conceptoParte) 
	{
		this.conceptoParte = conceptoParte;
	}

	public String getUnidad() 
	{
		return unidad;
	}

	public void setUnidad(String unidad) 
	{
		this.unidad = unidad;
	}

	public String getPrecio() 
	{
		return precio;
	}

	public void setPrecio(String precio) 
	{
		this.precio = precio;
	}

	public String getNumIden() 
	{
		return numIden;
	}

	public void setNumIden(String numIden) 
	{
		this.numIden = numIden;
	}

	public String getDscr() 
	{
		return dscr;
	}

	public void setDscr(String dscr)
	{
		this.dscr = dscr;
	}
	
	public String getKey()
	{
		// Null parts are skipped and no separator is added. For example, dscr "Tornillo", unidad
		// "pz" and numIden null give "TORNILLOPZ", and dscr "AB" with unidad "C" gives the same
		// "ABC" as dscr "A" with unidad "BC".
		String key = "";
		key = dscr != null ? dscr :  "";
		key = unidad != null ? key + unidad :  key ;
		key = numIden != null ? key + numIden :  key ;
		// Uppercasing makes keys that differ only in case equal.
		return key.toUpperCase();
	}
}
