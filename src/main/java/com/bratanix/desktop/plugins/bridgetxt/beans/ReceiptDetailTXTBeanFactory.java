/*
 * A static, synchronized factory copies a Comprobante's date, serie, folio, category, issuer RFC,
 * subtotal and tax breakdown into a new ReceiptDetailTXTBean. The caller supplies the cadena
 * original and the seal. Setting the tax set sorts the taxes at that moment.
 */
package com.bratanix.desktop.plugins.bridgetxt.beans;

import com.bratanix.desktop.domain.Comprobante;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ReceiptDetailTXTBeanFactory {

	private static Logger log = LogManager
			.getLogger(ReceiptDetailTXTBeanFactory.class.getName());
	
	/**
	 * No instances allowed.
	 */
	private ReceiptDetailTXTBeanFactory (){}
	
	/**
	 * Throws if comp, its Negocio or its DatosFiscales is null.
	 */
	public static  synchronized ReceiptDetailTXTBean getBeanWithSeparator(
			Comprobante comp, String separator, String cadenaOriginal, String sello) 
	{
		
		log.info("Creating bean");
		ReceiptDetailTXTBean bean = new ReceiptDetailTXTBean();
		bean.setFechaDeGeneracion(comp.getFechaCreacion());
		bean.setSerie(comp.getSerie());
		bean.setFolio(comp.getFolio());
		bean.setCategoriaDeComprobante(comp.getCategoriaComprobante());
		
		bean.setCadenaOriginal(cadenaOriginal);
		bean.setSelloDigital(sello);
		bean.setRfcEmisor(comp.getNegocio().getDatosFiscales().getRfc());
		 
		bean.setSubTotal(comp.getSubTotal());
		bean.setOverallDesgloseImpuestoSet(comp.getDesgloseImpuestos());
		 
		 // The separator is read only when the line is formatted, so setting it last has no effect
		 // on the tax sorting.
		 bean.setSeparator(separator);
		 
		
		
		log.info("bean created successfully");
		return bean;
	}
	

	 

}
