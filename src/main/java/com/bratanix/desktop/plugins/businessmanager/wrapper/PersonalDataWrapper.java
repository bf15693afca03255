package com.bratanix.desktop.plugins.businessmanager.wrapper;

import com.bratanix.desktop.sdk.utils.SAFEUtils;

import java.util.Arrays;

/**
 * Holds user data from a form, keeping passwords both as decoded strings and as the raw char
 * arrays.
 */
public class PersonalDataWrapper {
	
	private String userName;
	private String firstName;
	private String lastName;
	private String password;
	private String email;
	private String repeatedPassword;
	private char[] passwordArray;
	private char[] repeatedPasswordArray;
	
	public PersonalDataWrapper(){
		
	}
	
	public PersonalDataWrapper(String userName, String firstName, String lastName, char[] password, char[] repeatedPassword,
								String email){
		this.setUserName(userName);
		this.setFirstName(firstName);
		this.setLastName(lastName);
		this.setPassword(SAFEUtils.decodePassword(password));
		// repeatedPassword is decoded from the first password array, so both strings always match;
		// only the arrays are compared in isOkToSave.
		this.setRepeatedPassword(SAFEUtils.decodePassword(password));
		this.setEmail(email);
		// The arrays are stored by reference, so later changes by the caller show up here.
		this.setPasswordArray(password);
		this.setRepeatedPasswordArray(repeatedPassword);
		// Repeats the assignments above; its result is discarded.
		this.getPersonalDataInfo(userName, firstName, lastName, password, repeatedPassword, email);
	}
	
	/*
	 * 
	 * <p><b>getPersonalDataInfo</b> Sets the variables with the information given as 
	 * parameteres and returns the object.
	 * <p/>
	 * 
	 * @param userName String
	 * @param firstName String
	 * @param lastName String
	 * @param password char[]
	 * @param repeatedPassword char[]
	 * @param email String
	 * 
	 * @return PersonalDataWrapper
	 */
	public PersonalDataWrapper getPersonalDataInfo(String userName, String firstName, String lastName, char[] password, char[] repeatedPassword,
													String email){  
		this.setUserName(userName);
		this.setFirstName(firstName);
		this.setLastName(lastName);
		this.setPassword(SAFEUtils.decodePassword(password));
		this.setRepeatedPassword(SAFEUtils.decodePassword(password));
		this.setEmail(email);
		this.setPasswordArray(password);
		this.setRepeatedPasswordArray(repeatedPassword);
		return this;
	}
	
	/**
	 * 
	 * <p><b>isOkToSave</b> Validates if all variables are initialized to continue saving.
	 * <p/>
	 * 
	 * @return boolean
	 */
	public boolean isOkToSave(){
		// Any null string field throws here, since isEmpty is called without a null check;
		// Arrays.equals treats two null arrays as equal.
		if(!this.getUserName().isEmpty() && 
		    !this.getFirstName().isEmpty() && !this.getLastName().isEmpty() && 
		    Arrays.equals(this.getPasswordArray(),this.getRepeatedPasswordArray()) && 
		    !this.getEmail().isEmpty())
		{
			return true;
		}else{
			return false;
		}
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the firstName
	 */
	public String getFirstName() {
		return firstName;
	}

	/**
	 * @param firstName the firstName to set
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	/**
	 * @return the lastName
	 */
	public String getLastName() {
		return lastName;
	}

	/**
	 * @param lastName the lastName to set
	 */
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @param email the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @return the repeatedPassword
	 */
	public String getRepeatedPassword() {
		return repeatedPassword;
	}

	/**
	 * @param repeatedPassword the repeatedPassword to set
	 */
	public void setRepeatedPassword(String repeatedPassword) {
		this.repeatedPassword = repeatedPassword;
	}

	/**
	 * @return the passwordArray
	 */
	public char[] getPasswordArray() {
		return passwordArray;
	}

	/**
	 * @param passwordArray the passwordArray to set
	 */
	public void setPasswordArray(char[] passwordArray) {
		this.passwordArray = passwordArray;
	}

	/**
	 * @return the repeatedPasswordArray
	 */
	public char[] getRepeatedPasswordArray() {
		return repeatedPasswordArray;
	}

	/**
	 * @param repeatedPasswordArray the repeatedPasswordArray to set
	 */
	public void setRepeatedPasswordArray(char[] repeatedPasswordArray) {
		this.repeatedPasswordArray = repeatedPasswordArray;
	}
}
