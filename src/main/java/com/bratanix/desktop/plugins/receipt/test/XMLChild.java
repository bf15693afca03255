/*
 * Pairs an XML location string with a processed flag. The constructor sets both, and the setters
 * let either one change afterwards.
 */
package com.bratanix.desktop.plugins.receipt.test;

public class XMLChild {
	private String xmlLocation;
	private boolean processed;
	
	public XMLChild(String xmlLocation, boolean processed){
		this.xmlLocation = xmlLocation;
		this.processed = processed;
	}
	
	public String getXmlLocation() {
		return xmlLocation;
	}
	public void setXmlLocation(String xmlLocation) {
		this.xmlLocation = xmlLocation;
	}
	public boolean isProcessed() {
		return processed;
	}
	public void setProcessed(boolean processed) {
		this.processed = processed;
	}
	
	
	
}
