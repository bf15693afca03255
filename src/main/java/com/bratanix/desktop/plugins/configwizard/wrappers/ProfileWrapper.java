/*
 * Holds the fields from the profile step. getProfileFormInformation decodes both char-array
 * passwords to strings through SAFEUtils, stores the rest as given and returns this instance for
 * the getters.
 */
package com.bratanix.desktop.plugins.configwizard.wrappers;

import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.utils.extracomponents.TelephoneComponentForm;

import java.util.List;

public class ProfileWrapper {

	private String email;
	private String password;
	private String passwordConfirmation;
	private String nombre;
	private String apellidoP;
	private String apellidoM;
	private List<TelephoneComponentForm> phones;
	
	public ProfileWrapper getProfileFormInformation(
			String email, 
			char[] password, 
			char[] passwordConfirmation,
			String nombre, 
			String apellidoP,
			String apellidoM,
			List<TelephoneComponentForm> phones
			){
		this.email = email;
		this.password = SAFEUtils.decodePassword(password);
		// The password and its confirmation are decoded separately; nothing here checks that they
		// match.
		this.passwordConfirmation = SAFEUtils.decodePassword(passwordConfirmation);
		this.nombre = nombre;
		this.apellidoP = apellidoP;
		this.apellidoM = apellidoM;
		// Keeps the same list reference the caller passed in.
		this.phones = phones;
		return this;
	}

	public String getEmail() {
		return email;
	}

	public String getPassword() {
		return password;
	}

	public String getNombre() {
		return nombre;
	}

	/**
	 * Returns the apellidoP field; getLastName returns apellidoM, and nombre is read only through
	 * getNombre.
	 */
	public String getFirstName() {
		return apellidoP;
	}

	public String getLastName() {
		return apellidoM;
	}

	public List<TelephoneComponentForm> getPhones() {
		return phones;
	}
	
	public String getPasswordConfirmation() {
		return passwordConfirmation;
	}
	
}
