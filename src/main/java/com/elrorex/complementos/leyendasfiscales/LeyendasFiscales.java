package com.elrorex.complementos.leyendasfiscales;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fiscal legends complement (leyendasFisc.xsd); each legend is one leyendasFisc:Leyenda element.
 */
@XmlRootElement(name = "leyendasFisc:LeyendasFiscales")
@XmlType(name = "", propOrder = { "version", "listaLeyendas" })
public class LeyendasFiscales {
	// The schema fixes the version at 1.0, so the field starts with it.
	private String version = "1.0";
	private List<Leyenda> listaLeyendas;

	public String getVersion() {
		return version;
	}
	@XmlAttribute(name = "version", required = true)
	public void setVersion(String version) {
		this.version = version;
	}
	public List<Leyenda> getListaLeyendas() {
		return listaLeyendas;
	}
	// Each list entry becomes one leyendasFisc:Leyenda element. The prefix is part of the name, so
	// the xmlns:leyendasFisc declaration has to come from the header that GeneraComprobante puts
	// on the root.
	@XmlElement(name = "leyendasFisc:Leyenda", required = true)
	public void setListaLeyendas(List<Leyenda> listaLeyendas) {
		this.listaLeyendas = listaLeyendas;
	}
}
