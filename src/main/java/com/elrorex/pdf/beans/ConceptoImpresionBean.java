/*
 * Holds one printable concept as a list of text lines together with the Memo it belongs to, both
 * passed to the constructor and replaceable through setters.
 */
package com.elrorex.pdf.beans;

import java.util.List;

public class ConceptoImpresionBean {
	
    private List<String> lineasConcepto;
	private Memo memo;
	
	public ConceptoImpresionBean(List<String> lineasConcepto, Memo memo){
		this.lineasConcepto = lineasConcepto;
		this.memo = memo;
	}

	public List<String> getLineasConcepto() {
		return lineasConcepto;
	}

	public void setLineasConcepto(List<String> lineasConcepto) {
		this.lineasConcepto = lineasConcepto;
	}

	public Memo getMemo() {
		return memo;
	}

	public void setMemo(Memo memo) {
		this.memo = memo;
	}
}
