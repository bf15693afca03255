/*
 * Looks up a printable title by key in the complement map of PDFFacturaConstants, returning "" for
 * unknown keys, and checks a list of licence numbers for the value 10.
 */
package com.elrorex.pdf;

import com.elrorex.pdf.beans.ComplementoImpresionBean;
import com.elrorex.pdf.constants.PDFFacturaConstants;

import java.util.List;

public class PDFFacturaUtils {
	
	public static String getTitulo(String key) {
		if (PDFFacturaConstants.getListaComplemento() == null) {
			PDFFacturaConstants.getListaComplementoDetallista();
		}

		ComplementoImpresionBean impresion;
		impresion=PDFFacturaConstants.getListaComplemento().get(key);
		if (impresion == null) {
			System.out.println(key);
			return "";
		}
		return impresion.getTitulo();
	}

	
	/**
	 * A null list gives false; a null element throws NullPointerException when unboxed for the
	 * comparison.
	 */
	public static boolean getLicenciaDetallista (List<Integer> licencias) {
		boolean isDetallista = false;
		if (licencias != null) {
			for (Integer licencia : licencias) {
				if (licencia == 10) {
					isDetallista = true;
				}
			}
		}
		return isDetallista;
	}
	
	

}
