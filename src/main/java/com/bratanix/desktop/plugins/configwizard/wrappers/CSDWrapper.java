/*
 * Collects the certificate and business data from the wizard into one object.
 * getCSDFormInformation copies the .cer and .key files from their paths into a FilesCertificado
 * folder named by RFC, then reads them into byte arrays and decodes the password. When both paths
 * are present, it builds a .pfx through ConfigWizardUtils. It stores every other argument as given
 * and returns this instance, so the getters read back the filled wrapper.
 */
package com.bratanix.desktop.plugins.configwizard.wrappers;

import com.bratanix.desktop.domain.NegocioGiro;
import com.bratanix.desktop.domain.RegimenNegocio;
import com.bratanix.desktop.plugins.configwizard.utils.ConfigWizardUtils;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.form.address.AddressForm;

import java.util.Calendar;
import java.util.Set;

public class CSDWrapper {

	private String businessName;
	/**
	 * Holds the bytes of the .cer file. Stays null when no certificate path is given.
	 */
	private byte[] certificate;
	private String cerNumber;
	private Calendar cerExpirationDate;
	private byte[] key;
	/**
	 * Holds the boxed bytes returned by generaPfx. Stays null unless both the .cer path and the
	 * .key path were supplied; setPfx can replace it.
	 */
	private Byte[] pfx;
	private String password;
	private String rfc;
	private String razonSocial;
	private String esquema;
	private AddressForm businessAddress;
	private String storeName;
	private String storeType;
	private AddressForm storeAddress;
	private Set<NegocioGiro> giros;
	private Set<RegimenNegocio> regimenes;
	
	public CSDWrapper getCSDFormInformation(
		String businessName,
		String certificateURL, 
		String cerNumber,
		Calendar cerExpirationDate,
		String keyURL,
		char[] password,
		String rfc,
		String razonSocial,
		String esquema,
		AddressForm businessAddress,
		String storeName,
		String storeType,
		AddressForm storeAddress,
		Set<NegocioGiro> giros,
		Set<RegimenNegocio> regimenes){
		
		// flag que indica que puede generar el pfx
		boolean validPfx = true;
			
			// All three backup paths come from the RFC. An RFC of "ABC" gives
			// FilesCertificado/ABC.cer, FilesCertificado/ABC.key and FilesCertificado/ABC.pfx.
			String fileCer = "FilesCertificado/"+rfc+".cer";
			String fileKey = "FilesCertificado/"+rfc+".key";
			String filePfx = "FilesCertificado/"+rfc+".pfx";
			
			//Creamos un folder para tener el respaldo de los certificados
			ConfigWizardUtils.makeDir("FilesCertificado");

		// copiar los archivos cer y key a la carpeta de respaldo
		if(null != certificateURL && !SAFEUtils.isStringEmpty(certificateURL)){
			
			// The files are copied before any field is set, and each file has its own
			// null-and-empty check.
			ConfigWizardUtils.copyFile(certificateURL, fileCer);
			
		}
		
		if(null != keyURL && !SAFEUtils.isStringEmpty(keyURL)){
			
			ConfigWizardUtils.copyFile(keyURL, fileKey);
		}
		this.businessName = businessName;
		
		// Either missing path clears validPfx, so the pfx needs both files. A certificate without
		// a key still loads its bytes but produces no pfx.
		if(certificateURL != null && !SAFEUtils.isStringEmpty(certificateURL)){
			this.certificate = SAFEUtils.convertFileToByteArray(certificateURL);
		}else{
			validPfx = false;
		}
		
		this.cerNumber = cerNumber;
		this.cerExpirationDate = cerExpirationDate;
		if(keyURL != null && !SAFEUtils.isStringEmpty(keyURL)){
			this.key = SAFEUtils.convertFileToByteArray(keyURL);
		}else{
			validPfx = false;
		}
		
		// The password is decoded before the pfx step because generaPfx receives this.password,
		// not the char array.
		this.password = SAFEUtils.decodePassword(password);
		
		//En caso de que se hayan ingresado los dos archivos del certificado (.cer y .key) se genera el .pfx
		if(validPfx){
			// Passes the caller's original paths, not the backup copies, with filePfx as the
			// output path.
			this.pfx = ConfigWizardUtils.generaPfx(certificateURL,keyURL,rfc,this.password,filePfx);
		}
		
		
		this.rfc = rfc;
		this.razonSocial = razonSocial;
		this.esquema = esquema;
		this.businessAddress = businessAddress;
		this.storeName = storeName;
		this.storeType = storeType;
		this.storeAddress = storeAddress;
		this.giros = giros;
		this.regimenes = regimenes;
		return this;
	}

	public String getBusinessName() {
		return businessName;
	}

	public byte[] getCertificate() {
		return certificate;
	}

	public String getCerNumber() {
		return cerNumber;
	}

	public Calendar getCerExpirationDate() {
		return cerExpirationDate;
	}

	public byte[] getKey() {
		return key;
	}

	public String getPassword() {
		return password;
	}

	public String getRfc() {
		return rfc;
	}

	public String getRazonSocial() {
		return razonSocial;
	}

	public String getEsquema() {
		return esquema;
	}

	public AddressForm getBusinessAddress() {
		return businessAddress;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getStoreType() {
		return storeType;
	}

	public AddressForm getStoreAddress() {
		return storeAddress;
	}
	
	public Byte[] getPfx() {
		return pfx;
	}

	public void setPfx(Byte[] pfx) {
		this.pfx = pfx;
	}

	public Set<NegocioGiro> getGiros() {
		return giros;
	}

	/**
	 * Despite its name, this setter replaces the giros set.
	 */
	public void setNegocioGiro(Set<NegocioGiro> giros) {
		this.giros = giros;
	}

	public Set<RegimenNegocio> getRegimenes() {
		return regimenes;
	}
	
}
