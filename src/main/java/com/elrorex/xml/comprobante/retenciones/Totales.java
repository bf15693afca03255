/*
 * Holds the voucher totals as four amount strings plus a list of ImpuestosRetenidos lines, each
 * set and read through plain accessors. Nothing checks that the totals match the lines. The list
 * reference is stored and returned as given, so a caller's later changes through it show up here.
 */
package com.elrorex.xml.comprobante.retenciones;

import java.util.List;

public class Totales {
	private String montoTotOperacion;
	private String montoTotlGrav;
	private String montoTotExent;
	private String montoTotRet;
	private List<ImpuestosRetenidos> impRetenidos;
	
	public Totales(){ }
	
	public String getMontoTotOperacion() {
		return montoTotOperacion;
		}
		public void setMontoTotOperacion(String montoTotOperacion) {
			this.montoTotOperacion = montoTotOperacion;
			}
			public String getMontoTotlGrav() {
		return montoTotlGrav;
		}
		public void setMontoTotlGrav(String montoTotlGrav) {
			this.montoTotlGrav = montoTotlGrav;
			}
			public String getMontoTotExent() {
		return montoTotExent;
		}
		public void setMontoTotExent(String montoTotExent) {
			this.montoTotExent = montoTotExent;
			}
			public String getMontoTotRet() {
		return montoTotRet;
		}
		public void setMontoTotRet(String montoTotRet) {
			this.montoTotRet = montoTotRet;
			}
			public List<ImpuestosRetenidos> getImpRetenidos() {
		return impRetenidos;
		}
		public void setImpRetenidos(List<ImpuestosRetenidos> impRetenidos) {
			this.impRetenidos = impRetenidos;
			}

}
