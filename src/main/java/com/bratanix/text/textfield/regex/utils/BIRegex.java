package com.bratanix.text.textfield.regex.utils;

import java.util.regex.Pattern;

/**
 * This wrapper class applies name/value associations between the regular
 * expression pattern(as a string value) and it's associated error message.</br>
 * <ul>
 * <li><b>CONSTUCTORS:</b></li>
 * <li><code>BIRegex(String errorMessage, String regex)</code></li>
 * <li><code>BIRegex(Pattern compiledPattern, String errorMessage)</code></li>
 * </ul>
 */
public class BIRegex {

	private String errorMessage, regex;
	private Pattern compiledPattern;
	private boolean failedTest;

	public BIRegex() {

	}

	/**
	 * Regex class constructor. Sets <string>Warning Message</string> and
	 * <string>RegEx</string>
	 * 
	 * @param errorMessage the error message associated with the RegEx
	 * @param regex        string to be converted to RegEx
	 */
	public BIRegex(String errorMessage, String regex) {

		setErrorMessage(errorMessage);
		setRegex(regex);
	}

	/**
	 * Regex class constructor. Sets <string>Warning Message</string> and
	 * compiled <string>RegEx</string>
	 * 
	 * @param compiledPattern Compiled RegEx pattern
	 * @param errorMessage    The error message associated with the RegEx
	 */
	public BIRegex(Pattern compiledPattern, String errorMessage) {

		setErrorMessage(errorMessage);
		setCompiledPattern(compiledPattern);
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Sets error message associated with RegEx
	 * 
	 * @param regexName the error message
	 */
	public void setErrorMessage(String regexName) {

		this.errorMessage = regexName;
	}

	public String getRegex() {
		return regex;
	}

	/**
	 * Sets RegEx to match defined error message
	 * 
	 * @param regex
	 */
	public void setRegex(String regex) {

		this.regex = regex;
	}

	public Pattern getCompiledPattern() {
		return compiledPattern;
	}

	public void setCompiledPattern(Pattern pattern) {
		this.compiledPattern = pattern;
	}

	public boolean isFailedTest() {
		return failedTest;
	}

	/**
	 * BIFormatter sets this on each test. It stays true until a later test of this same entry
	 * succeeds.
	 */
	public void setFailedTest(boolean failedTest) {
		this.failedTest = failedTest;
	}
}
