package com.bratanix.desktop.plugins.school.utils;

import com.bratanix.desktop.plugins.school.constants.SchoolManagementConstants;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;

/**
 * Lleva un comprobante timbrado de ProcessInvoice a Saving: rutas del XML y PDF, importes, correo
 * del receptor, informacion adicional del PDF y el renglon del Excel que lo origino.
 */
public class InfoWrapper {

	private String email;
	private String fileName;
	private String pathXml;
	private String pathPdf;
	private String comprobanteXML;
	private InformacionAdicionalInfWrapper infAdcc;
	private double subtotal;
	private double total;
	private double dsc;
	/**
	 * This is boxed, so it stays null when no exchange rate is set; the other amounts default to
	 * 0.
	 */
	private Double tipoCambio;
	/**
	 * Renglon completo del Excel; se guarda como token para poder refacturarlo despues.
	 */
	private String[] token;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getPathXml() {
		return pathXml;
	}

	public void setPathXml(String pathXml) {
		this.pathXml = pathXml;
	}

	public String getPathPdf() {
		return pathPdf;
	}

	public void setPathPdf(String pathPdf) {
		this.pathPdf = pathPdf;
	}

	public void setComprobanteXML(String comprobanteXML) {
		this.comprobanteXML = comprobanteXML;
	}

	public InformacionAdicionalInfWrapper getInfAdcc() {
		return infAdcc;
	}

	public void setInfAdcc(InformacionAdicionalInfWrapper infAdcc) {
		this.infAdcc = infAdcc;
	}

	public double getSubtotal() {
		return subtotal;
	}

	public void setSubtotal(double subtotal) {
		this.subtotal = subtotal;
	}

	public double getTotal() {
		return total;
	}

	public void setTotal(double total) {
		this.total = total;
	}

	public double getDsc() {
		return dsc;
	}

	public void setDsc(double dsc) {
		this.dsc = dsc;
	}

	public Double getTipoCambio() {
		return tipoCambio;
	}

	public void setTipoCambio(Double tipoCambio) {
		this.tipoCambio = tipoCambio;
	}

	/**
	 * The array itself is kept, not a copy, so later changes by the caller show up in getToken.
	 */
	public void setToken(String[] token) {
		this.token = token;
	}

	/**
	 * Las columnas del renglon unidas por "TOKEN", como las separa BrowseStepReFacturar al
	 * refacturar; un valor nulo queda vacio.
	 */
	public String getToken() {
		// E.g. {"a", null, "c"} gives "a", TOKEN, "", TOKEN, "c" joined together. An empty array
		// also gives "".
		if (token == null) {
			return "";
		}
		StringBuilder valor = new StringBuilder();
		for (int i = 0; i < token.length; i++) {
			if (i > 0) {
				valor.append(SchoolManagementConstants.TOKEN);
			}
			valor.append(token[i] != null ? token[i] : "");
		}
		return valor.toString();
	}
}
