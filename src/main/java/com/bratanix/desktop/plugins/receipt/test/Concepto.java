/*
 * Owns a list of ConceptoComprobante that starts empty and is handed out directly, so callers add
 * items through getConceptos.
 */
package com.bratanix.desktop.plugins.receipt.test;

import java.util.ArrayList;
import java.util.List;

public class Concepto {
	private List<ConceptoComprobante> conceptos;
	public Concepto(){
		conceptos = new ArrayList<ConceptoComprobante>();
	}
	
	public List<ConceptoComprobante> getConceptos(){
		return conceptos;
	}
}
