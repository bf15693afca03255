/*
 * Wraps the property list; NotariosPublicos writes it as one DescInmuebles element with a
 * DescInmueble child per entry.
 */
package com.elrorex.complementos.notariopublico;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="", propOrder={"listaDescInmueble"})

public class DescInmuebles 
{

	private List<DescInmueble> listaDescInmueble;

	public List<DescInmueble> getListaDescInmueble() {
		return listaDescInmueble;
	}

	// A null or empty list writes an empty wrapper.
	@XmlElement(name="notariospublicos:DescInmueble", required=false)
	public void setListaDescInmueble(List<DescInmueble> listaDescInmueble) {
		this.listaDescInmueble = listaDescInmueble;
	}
	
}
