/*
 * Pairs a certificate file path with a seal string. Both constructors leave the fields as given,
 * and the no-argument one leaves both null until the setters are called.
 */
package com.bratanix.desktop.utils.xml.beans;

public class CertificateBean {
	private String certificatePath;
	private String seal;
	
	public CertificateBean(){}
	public CertificateBean(String certificatePath, String seal){
		this.certificatePath = certificatePath;
		this.seal = seal;
	}
	public String getCertificatePath(){
		return this.certificatePath;
	}
	public void setCertificatePath(String certificatePath){
		this.certificatePath = certificatePath;
	}
	public String getSeal(){
		return this.seal;
	}
	public void setSeal(String seal){
		this.seal = seal;
	}
}
