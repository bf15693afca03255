/*
 * Gathers a voucher's header strings with its issuer, receiver, period and totals objects. No
 * accessors are declared, so these fields are reachable only inside this class.
 */
package com.elrorex.xml.comprobante.retenciones;

public class Retenciones {
	/*
	 * 'version','folioInt','sello','numCert','cert','fechaExp','cveRetenc','descRetenc'
	 */
	private String version;
	private String folioInt;
	private String sello;
	private String numCert;
	private String cert;
	private String fechaExp;
	private String cveRetenc;
	private String descRetenc;
	private EmisorR emisorR;
	private ReceptorR receptor;
	private Periodo periodo;
	private Totales totales;
	
	
}
