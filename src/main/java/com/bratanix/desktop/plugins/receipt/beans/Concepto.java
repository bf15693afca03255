/*
 * Holds a list of ConceptoComprobante entries that starts empty and that callers fill through the
 * returned list.
 */
package com.bratanix.desktop.plugins.receipt.beans;

import java.util.ArrayList;
import java.util.List;

public class Concepto {
	
	private List<ConceptoComprobante> conceptos;
	
	public Concepto(){
		conceptos = new ArrayList<>();
		
	}

	public List<ConceptoComprobante> getConceptos() {
		return conceptos;
	}

}
