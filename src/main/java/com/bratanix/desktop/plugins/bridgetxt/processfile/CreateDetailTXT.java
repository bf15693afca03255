/*
 * Turns a Comprobante into one detail text line by building a receipt bean from the given
 * separator, the original chain and the seal.
 */
package com.bratanix.desktop.plugins.bridgetxt.processfile;

import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.plugins.bridgetxt.beans.ReceiptDetailTXTBean;
import com.bratanix.desktop.plugins.bridgetxt.beans.ReceiptDetailTXTBeanFactory;
import com.bratanix.desktop.plugins.bridgetxt.utils.InfoWrapper;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class CreateDetailTXT {
	private static Logger log = 
			LogManager.getLogger(CreateDetailTXT.class.getName());
	
	
	public static synchronized String create(Comprobante comprobante, String separator,
			InfoWrapper infoWrapper) {
		log.info("comprobante received");
		
		// The seal comes from getComprobante32 when that is non-null, otherwise from
		// getComprobante22. A null seal makes create return null, so callers must handle null.
		String sello = infoWrapper.getComprobante32() != null ? infoWrapper.getComprobante32().getSello(): 
			infoWrapper.getComprobante22().getSello();
		if(sello == null) {
			log.info("FATAL ERROR: no sello found");
			return null;
		}
		log.info("sello retrieved successfully: " + sello);
		
		ReceiptDetailTXTBean bean = ReceiptDetailTXTBeanFactory.getBeanWithSeparator(
				comprobante, separator, infoWrapper.getCadenaOriginal(), sello);
		return bean.toString();
	}
}
