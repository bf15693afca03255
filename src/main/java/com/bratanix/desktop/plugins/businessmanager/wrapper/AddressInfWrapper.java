/*
 * Holds one address as eleven string fields with plain getters and setters. The full constructor
 * fills every field and then passes the same arguments to getAddressInformation, which writes them
 * all again and returns this, so the stored values are just the arguments. The no-argument
 * constructor leaves every field null.
 */
package com.bratanix.desktop.plugins.businessmanager.wrapper;

public class AddressInfWrapper {
  
  /**
   * The fields are independent of each other, and nothing here validates or trims them.
   */
  private String street;
  private String neigborhood;
  private String postalCode;
  private String branchName;
  private String city;
  private String township;
  private String internalNum;
  private String extNum;
  private String location;
  private String reference;
  private String country;
  
  /**
   * All fields stay null until they are set, so callers reading the getters must expect null.
   */
  public AddressInfWrapper() {
    
  }
  
  /**
   * The argument order differs from the field order: city and township come before branchName, and
   * the external number comes before the internal one, so positional calls must follow this
   * signature.
   */
  public AddressInfWrapper(String street, String neighborHood, String postalCode, String city, String townShip, String branchName, String externalNumber, String internalNumber, String location, String reference, String country) {
	  
    this.setStreet(street);
    this.setNeigborhood(neighborHood);
    this.setPostalCode(postalCode);
    this.setCity(city);
    this.setTownship(townShip);
    this.setBranchName(branchName);
    this.setExtNum(externalNumber);
    this.setInternalNum(internalNumber);
    this.setLocation(location);
    this.setReference(reference);
    this.setCountry(country);
    // Rewrites the values set just above, and the returned instance is discarded.
    this.getAddressInformation(street, neighborHood, postalCode, city, townShip, branchName, externalNumber, internalNumber, location, reference, country);
  }
  
  /*
   * 
   * <p><b>getAddressInformation</b> Sets the variables with the information given as 
   * parameteres and returns the object.
   * </p>
   * 
   * @param street String
   * @param neighborHood String
   * @param postalCode String
   * @param city String
   * @param townShip String
   * @param branchName String
   * @param externalNumber String
   * @param internalNumber String
   * @param location String
   * @param reference String
   * @param country String
   * 
   * @return AddressInfWrapper
   */
  public AddressInfWrapper getAddressInformation(String street, String neighborHood, String postalCode, String city, String townShip, String branchName, String externalNumber, String internalNumber, String location, String reference, String country) {  
	  
	// Overwrites every field, including with null arguments, so this method cannot do a partial
	// update.
	this.setStreet(street);
	this.setNeigborhood(neighborHood);
    this.setPostalCode(postalCode);
    this.setCity(city);
    this.setTownship(townShip);
    this.setBranchName(branchName);
    this.setExtNum(externalNumber);
    this.setInternalNum(internalNumber);
    this.setLocation(location);
    this.setReference(reference);
    this.setCountry(country);
    // Returns the same instance, not a copy, which allows chaining.
    return this;
  }

  
  public String getStreet() {
    return street;
  }

  
  public void setStreet(String street) {
    this.street = street;
  }

  
  public String getNeigborhood() {
    return neigborhood;
  }
    
  public void setNeigborhood(String neigborhood) {
    this.neigborhood = neigborhood;
  }

  
  public String getPostalCode() {
    return postalCode;
  }

  
  public void setPostalCode(String postalCode) {
    this.postalCode = postalCode;
  }
  
  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public String getTownship() {
    return township;
  }

  public void setTownship(String township) {
    this.township = township;
  }
  
  public String getBranchName() {
    return branchName;
  }

  public void setBranchName(String branchName) {
    this.branchName = branchName;
  }
  
  public String getInternalNum() {
    return internalNum;
  }

  /**
   * Stores the internal number; the constructor passes internalNumber here and externalNumber to
   * setExtNum.
   */
  public void setInternalNum(String internaNum) {
    this.internalNum = internaNum;
  }

  public String getExtNum() {
    return extNum;
  }

  public void setExtNum(String extNum) {
    this.extNum = extNum;
  }

  public String getLocation() {
    return location;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public String getReference() {
    return reference;
  }

  public void setReference(String reference) {
    this.reference = reference;
  }

  public String getCountry() {
    return country;
  }

  public void setCountry(String country) {
    this.country = country;
  }

}
