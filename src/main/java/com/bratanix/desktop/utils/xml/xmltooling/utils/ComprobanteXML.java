/*
 * Groups the parts of one voucher read from XML under one object: the header, the issuer, the
 * receiver, the list of line items, the taxes and the complement, together with the file path as a
 * string. Each part has its own getter and setter. Nothing here ties the parts together or checks
 * them, so a holder may be only partly filled, and any part that was never set reads as null.
 */
package com.bratanix.desktop.utils.xml.xmltooling.utils;

import com.bratanix.desktop.utils.xml.xmltooling.beans.ComplementoBean;
import com.bratanix.desktop.utils.xml.xmltooling.beans.ComprobanteBean;
import com.bratanix.desktop.utils.xml.xmltooling.beans.ConceptoBean;
import com.bratanix.desktop.utils.xml.xmltooling.beans.EmisorBean;
import com.bratanix.desktop.utils.xml.xmltooling.beans.ImpuestosBean;
import com.bratanix.desktop.utils.xml.xmltooling.beans.ReceptorBean;

import java.util.List;

/**
 * Contenedor de los objetos leídos de un XML (comprobante, emisor, receptor, conceptos, impuestos y complemento) junto con la ruta del archivo.
 */
public class ComprobanteXML {
	private ComprobanteBean comprobanteBean;
	private EmisorBean emisorBean;
	private ReceptorBean receptorBean;
	/**
	 * The getter and setter pass this list reference through unchanged, so a change made through
	 * one side shows through the other.
	 */
	private List<ConceptoBean> conceptos;
	private ImpuestosBean impuestosBean;
	private ComplementoBean complementoBean;
	/**
	 * The path is stored exactly as the setter receives it; it is never opened or checked here.
	 */
	private String xmlFile;

	public ComprobanteBean getComprobanteBean() {
		return comprobanteBean;
	}

	public void setComprobanteBean(ComprobanteBean comprobanteBean) {
		this.comprobanteBean = comprobanteBean;
	}

	public EmisorBean getEmisorBean() {
		return emisorBean;
	}

	public void setEmisorBean(EmisorBean emisorBean) {
		this.emisorBean = emisorBean;
	}

	public ReceptorBean getReceptorBean() {
		return receptorBean;
	}

	public void setReceptorBean(ReceptorBean receptorBean) {
		this.receptorBean = receptorBean;
	}

	public List<ConceptoBean> getConceptos() {
		return conceptos;
	}

	public void setConceptos(List<ConceptoBean> conceptos) {
		this.conceptos = conceptos;
	}

	public ImpuestosBean getImpuestosBean() {
		return impuestosBean;
	}

	public void setImpuestosBean(ImpuestosBean impuestosBean) {
		this.impuestosBean = impuestosBean;
	}

	public ComplementoBean getComplementoBean() {
		return complementoBean;
	}

	public void setComplementoBean(ComplementoBean complementoBean) {
		this.complementoBean = complementoBean;
	}

	public String getXmlFile() {
		return xmlFile;
	}

	public void setXmlFile(String xmlFile) {
		this.xmlFile = xmlFile;
	}
}
