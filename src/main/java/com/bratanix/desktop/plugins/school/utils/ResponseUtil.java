package com.bratanix.desktop.plugins.school.utils;

import java.util.Map;

public class ResponseUtil {
	/**
	 * Keys are arrays, which compare by identity in hashing maps; ImportExcelTool fills this with
	 * a TreeMap ordered by a comparator instead.
	 */
	private Map<String[], String> response;
	/**
	 * Rows not invoiced: all of them when a row fails validation, else those whose stamping
	 * failed.
	 */
	private int error;
	
	
	
	/**
	 * Both values are kept as given. The map is not copied, so later changes by the caller show
	 * here.
	 */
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
