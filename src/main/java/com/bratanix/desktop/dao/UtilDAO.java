/*
 * Contract exposing a single method that hands out a JDBC Connection.
 */
package com.bratanix.desktop.dao;

import java.sql.Connection;

public interface UtilDAO {
	
	public  Connection getConnection();
	
}
