package com.bratanix.utils.config;

/**
 * One user row of a users table (BIUserTableModel): id, mail, user name, the comma-separated
 * PERMISO_* ids allowed, and the personal data edited with it.
 */
public class CustomerData {

	/**
	 * idCliente has no setter: it is set only by the four-argument constructor and stays null
	 * otherwise.
	 */
	private Long idCliente;
	private String mail;
	private String userName;
	private String allowedAccess;
	private String name;
	private String lastName;
	private String maidenName;
	private String password;
	/**
	 * True for a row added on screen and not saved yet.
	 */
	private boolean newRecord;

	/**
	 * The no-argument constructor leaves every field null, idCliente included, and newRecord
	 * false.
	 */
	public CustomerData() {
	}

	/**
	 * Leaves name, lastName, maidenName and password null and newRecord false; the setters fill
	 * them.
	 */
	public CustomerData(Long idCliente, String mail, String userName, String allowedAccess) {
		this.idCliente = idCliente;
		this.mail = mail;
		this.userName = userName;
		this.allowedAccess = allowedAccess;
	}

	public Long getIdCliente() {
		return idCliente;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAllowedAccess() {
		return allowedAccess;
	}

	public void setAllowedAccess(String allowedAccess) {
		this.allowedAccess = allowedAccess;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getMaidenName() {
		return maidenName;
	}

	public void setMaidenName(String maidenName) {
		this.maidenName = maidenName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setNewRecord(boolean newRecord) {
		this.newRecord = newRecord;
	}
}
