/*
 * Mutable holder for four notary string values (curp, numeroNotaria, entidadFederativa,
 * adcripcion). Each has a plain getter and setter with no checks, so any value may be null until
 * it is set.
 */
package com.bratanix.desktop.receipt.compementos.notariopublico;

public class Notario {

	private String curp; 
	private String numeroNotaria; 
	private String entidadFederativa; 
	private String adcripcion; 
	
	public String getCurp() {
		return curp;
	}
	public void setCurp(String curp) {
		this.curp = curp;
	}
	public String getNumeroNotaria() {
		return numeroNotaria;
	}
	public void setNumeroNotaria(String numeroNotaria) {
		this.numeroNotaria = numeroNotaria;
	}
	public String getEntidadFederativa() {
		return entidadFederativa;
	}
	public void setEntidadFederativa(String entidadFederativa) {
		this.entidadFederativa = entidadFederativa;
	}
	public String getAdcripcion() {
		return adcripcion;
	}
	public void setAdcripcion(String adcripcion) {
		this.adcripcion = adcripcion;
	}
	
	
}
