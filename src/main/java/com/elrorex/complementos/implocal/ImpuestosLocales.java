/*
 * Holds the local taxes complement. version and the two totals are required attributes, and two
 * lists become repeated child elements. The totals are not derived from the lists, so a caller who
 * adds or removes an item must update TotaldeRetenciones or TotaldeTraslados to match. Unlike
 * LeyendasFiscales, version has no default here and stays null until set.
 */
package com.elrorex.complementos.implocal;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Local taxes complement (implocal.xsd). The two lists are written as implocal:RetencionesLocales
 * and implocal:TrasladosLocales elements; the totals are plain text as the caller formats them.
 */
@XmlRootElement(name = "implocal:ImpuestosLocales")
@XmlType(name = "", propOrder = { "version", "totaldeRetenciones", "totaldeTraslados",
	"retencionesLocales", "trasladosLocales" })
public class ImpuestosLocales {
	private String version;
	private String totaldeRetenciones;
	private String totaldeTraslados;
	// The setters store the caller's list reference, so later changes to that list show up when
	// the object is marshalled.
	private List<RetencionesLocales> retencionesLocales;
	private List<TrasladosLocales> trasladosLocales;

	public String getVersion() {
		return version;
	}
	@XmlAttribute(name = "version", required = true)
	public void setVersion(String version) {
		this.version = version;
	}
	public String getTotaldeRetenciones() {
		return totaldeRetenciones;
	}
	@XmlAttribute(name = "TotaldeRetenciones", required = true)
	public void setTotaldeRetenciones(String totaldeRetenciones) {
		this.totaldeRetenciones = totaldeRetenciones;
	}
	public String getTotaldeTraslados() {
		return totaldeTraslados;
	}
	@XmlAttribute(name = "TotaldeTraslados", required = true)
	public void setTotaldeTraslados(String totaldeTraslados) {
		this.totaldeTraslados = totaldeTraslados;
	}
	public List<RetencionesLocales> getRetencionesLocales() {
		return retencionesLocales;
	}
	// A null or empty list writes no RetencionesLocales elements; all retention items come before
	// any transfer items, as propOrder sets.
	@XmlElement(name = "implocal:RetencionesLocales", required = false)
	public void setRetencionesLocales(List<RetencionesLocales> retencionesLocales) {
		this.retencionesLocales = retencionesLocales;
	}
	public List<TrasladosLocales> getTrasladosLocales() {
		return trasladosLocales;
	}
	@XmlElement(name = "implocal:TrasladosLocales", required = false)
	public void setTrasladosLocales(List<TrasladosLocales> trasladosLocales) {
		this.trasladosLocales = trasladosLocales;
	}
}
