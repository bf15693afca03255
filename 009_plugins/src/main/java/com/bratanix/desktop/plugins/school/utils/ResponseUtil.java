package com.bratanix.desktop.plugins.school.utils;

import java.util.Map;

public class ResponseUtil {
	/**
	 * Keys are arrays, which compare by identity in hashing maps; ImportExcelTool fills this with
	 * a TreeMap ordered by a comparator instead.
	 */
	private Map<String[], String> response;
	/**
	 * Only ever set to 0 by ImportExcelTool; the entries in the map carry the actual errors.
	 */
	private int error;
	
	
	
	public ResponseUtil(Map<String[], String> response, int error) {
		super();
		this.response = response;
		this.error = error;
	}
	
	public Map<String[], String> getResponse() {
		return response;
	}
	public void setResponse(Map<String[], String> response) {
		this.response = response;
	}
	public int getError() {
		return error;
	}
	public void setError(int error) {
		this.error = error;
	}
	
}
