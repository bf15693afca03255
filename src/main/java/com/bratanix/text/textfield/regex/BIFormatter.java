package com.bratanix.text.textfield.regex;

import com.bratanix.text.textfield.regex.utils.BIRegex;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.text.DefaultFormatter;

/**
 * Creates a conditional formatter from init values:</br>
 * List<BIRegex> pattern, which consists of <string>RegEx</string> and
 * <string>Warning Message</string></br>
 * </br>
 * 
 */
public class BIFormatter extends DefaultFormatter {

	private static final long serialVersionUID = 3781500726859961423L;

	/**
	 * This holds the last pattern compiled. stringToValue tests only the patterns in patternList.
	 */
	private Pattern pattern;
	private Matcher matcher;

	private List<BIRegex> patternList;
	private boolean error;
	private String warningMessage;

	/**
	 * Regex formatter constructor.
	 */
	public BIFormatter() {

		initObjects();
		initProperties();
	}

	/**
	 * Regex formatter constructor. Allows a string containing the regular expression
	 * and associated error message.</br>
	 *
	 * @param pattern String with Regex format.
	 * @param error   String containing error message.
	 */
	public BIFormatter(String pattern, String error) throws PatternSyntaxException {

		initObjects();

		// An invalid expression throws PatternSyntaxException before anything is added to the
		// list.
		this.setPattern(Pattern.compile(pattern));
		getPatternList().add(new BIRegex(getPattern(), error));

		initProperties();
	}

	/**
	 * Regex formatter constructor. Allows a list containing regular expressions and
	 * associated error messages.</br>
	 * 
	 * @param regex List<BIRegex> of Regular Expressions
	 */
	public BIFormatter(List<BIRegex> regex) throws PatternSyntaxException {

		initObjects();
		initProperties();
		compilePattern(regex);
	}

	/**
	 * This sets only the pattern field. The list stays empty, so stringToValue performs no regex
	 * test for this instance.
	 */
	public BIFormatter(Pattern pattern) {

		this();
		this.setPattern(pattern);
	}

	/**
	 * Initializes objects variables.
	 */
	private void initObjects() {

		this.setPatternList(new ArrayList<>());
	}

	/**
	 * Initializes object property variables.
	 */
	private void initProperties() {

		// Allowing invalid text lets the field hold non-matching input while the user edits.
		setAllowsInvalid(true);
		setOverwriteMode(false);
	}

	/**
	 * Takes list of <code>BIRegex</code> and compiles into single Patterns.
	 * 
	 * @param pattern list of BIRegex objects holding uncompiled regular
	 *                expressions and their error messages
	 */
	private void compilePattern(List<BIRegex> pattern) {

		// Patterns are compiled in list order. Afterwards the pattern field holds the last one,
		// and one bad expression throws before later entries are added.
		for (BIRegex biRegex : pattern) {

			this.setPattern(Pattern.compile(biRegex.getRegex()));

			getPatternList().add(new BIRegex(getPattern(), biRegex.getErrorMessage()));
		}
	}

	/**
	 * Tests source String against regular expression match.
	 *
	 * @param string the input string which requires examination and test.
	 * @return Object value of the String, or null if the String is null
	 */
	@Override
	public Object stringToValue(String string) throws ParseException {

		// The first matching pattern clears the error and warning and returns the value. Every
		// non-matching pattern checked before it is marked failed and overwrites the warning. For
		// example, with patterns [A, B] and input matching only B, A stays marked failed while the
		// error is cleared. If nothing matches, the error holds the last pattern's message and the
		// string is still returned. An empty list converts without touching the error state.
		if (null == string)
			return null;

		if (!getPatternList().isEmpty()) {

			for (BIRegex regex : getPatternList()) {

				Matcher matcher = regex.getCompiledPattern().matcher(string);

				if (matcher.matches()) {

					// no errors - set properties to default
					setError(false);
					setWarningMessage("");
					regex.setFailedTest(false);

					return super.stringToValue(string);

				} else {
					// errors - set respective properties
					setError(true);
					setWarningMessage(regex.getErrorMessage());
					regex.setFailedTest(true);
				}
			}
		}

		return super.stringToValue(string);
	}

	// Accessor Methods.

	public void setPattern(Pattern pattern) {
		this.pattern = pattern;
	}

	public Pattern getPattern() {
		return pattern;
	}

	protected void setMatcher(Matcher matcher) {
		this.matcher = matcher;
	}

	protected Matcher getMatcher() {
		return matcher;
	}

	public List<BIRegex> getPatternList() {
		return patternList;
	}

	public void setPatternList(List<BIRegex> patternList) {
		this.patternList = patternList;
	}

	public boolean isError() {
		return error;
	}

	public void setError(boolean error) {
		this.error = error;
	}

	public String getWarningMessage() {
		return warningMessage;
	}

	private void setWarningMessage(String warningMessage) {
		this.warningMessage = warningMessage;
	}
}
