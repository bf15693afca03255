/*
 * Holds two private string fields, mail and userName, with no accessors.
 */
package com.bratanix.table.wrapper;

public class BITableDataWrapper {

	@SuppressWarnings("unused")
	private String mail;
	@SuppressWarnings("unused")
	private String userName;
	
}
