/*
 * Groups address, personal-data and access wrappers, and its constructor leaves all three null.
 */
package com.bratanix.desktop.plugins.businessmanager.wrapper;

public class BusinessManagerWrapper {

	AddressInfWrapper addressWrapper;
	PersonalDataWrapper personalDataWrapper;
	AllowedAccesWrapper accesWrapper;
	
	public BusinessManagerWrapper(){
	}
}
