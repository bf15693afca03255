/*
 * Carries one Concepto with its id, plus two string-keyed tables of row arrays, one for client
 * rows and one for summary rows, so screens can keep per-key data next to the concept.
 */
package com.bratanix.desktop.plugins.productservicemanager.ui;

import com.bratanix.desktop.domain.Concepto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductInfo {
	
	
	/**
	 * @param idConcepto the idConcepto to set
	 */
	public void setIdConcepto(Long idConcepto) {
		this.idConcepto = idConcepto;
	}

	/**
	 * @return the idConcepto
	 */
	public Long getIdConcepto() {
		return idConcepto;
	}

	private Concepto concept;
	private Long idConcepto;
	private Map<String,ArrayList<Object[]>> products = new HashMap<String,ArrayList<Object[]>>();
	private Map<String,List<Object[]>> summary = new HashMap<String,List<Object[]>>();
	
	public ProductInfo(){
		
	}
	
	public ProductInfo(Concepto concept){
		this.concept=concept;
		// The id is refreshed only for a non-null concept: passing null keeps the previous id, and
		// setIdConcepto can later make the two disagree.
		if(concept!=null){
			idConcepto=concept.getIdConcepto();
		}
	}
	public void setConcept(Concepto concept){
		this.concept=concept;
		if(concept!=null){
			idConcepto=concept.getIdConcepto();
		}
	}
	public Concepto getConcept(){
		return concept;
	}
	/**
	 * Stores into the products map. A repeated key replaces the earlier list, and getClients
	 * returns null for a key that was never set.
	 */
	public void setClients(ArrayList<Object[]> clients,String key){
		products.put(key,clients);
	}
	public ArrayList<Object[]> getClients(String key){
		return products.get(key);
	}
	public void setSummary(List<Object[]> sumary,String key){
		summary.put(key,sumary);
	}
	public List<Object[]> getSummary(String key){
		return summary.get(key);
	}

}
