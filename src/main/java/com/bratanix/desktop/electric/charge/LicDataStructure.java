package com.bratanix.desktop.electric.charge;

/**
 * Result of reading a licence file: its end date in milliseconds, its level, whether it passed
 * the checks, and the message to show when it did not.
 */
public class LicDataStructure {

	private long date;
	private int level;
	private boolean valid;
	/**
	 * Not set by the constructor, so it stays null until setMessage is called.
	 */
	private String message;

	/**
	 * date, level and valid are fixed here and have no setters.
	 */
	public LicDataStructure(long date, int level, boolean valid) {
		this.date = date;
		this.level = level;
		this.valid = valid;
	}

	public long getDate() {
		return date;
	}

	public int getLevel() {
		return level;
	}

	public boolean isValid() {
		return valid;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
