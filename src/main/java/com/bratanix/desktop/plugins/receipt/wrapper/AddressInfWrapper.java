/*
 * Groups the eleven text parts of one address. getAddressInformation sets all of them in a single
 * call and returns the same object.
 */
package com.bratanix.desktop.plugins.receipt.wrapper;

/**
 * Address typed in an AddressInformationForm.
 */
public class AddressInfWrapper {
	private String street;
	private String neighborhood;
	private String postalCode;
	private String city;
	private String township;
	private String branchName;
	private String externalNumber;
	private String internalNumber;
	private String location;
	private String reference;
	private String country;

	/**
	 * Fills every field at once and returns this wrapper.
	 */
	public AddressInfWrapper getAddressInformation(String street, String neighborhood, String postalCode, String city, String township, String branchName, String externalNumber, String internalNumber, String location, String reference, String country) {
		// Each call overwrites all eleven fields, so a null argument clears that part. Because
		// every parameter is a String, swapped arguments still compile and land in the wrong
		// fields.
		this.street = street;
		this.neighborhood = neighborhood;
		this.postalCode = postalCode;
		this.city = city;
		this.township = township;
		this.branchName = branchName;
		this.externalNumber = externalNumber;
		this.internalNumber = internalNumber;
		this.location = location;
		this.reference = reference;
		this.country = country;
		// Returns this, so the call can be chained directly after new.
		return this;
	}
}
