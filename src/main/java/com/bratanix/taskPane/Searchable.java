package com.bratanix.taskPane;

import java.util.regex.Pattern;

/**
 * Methods to find the index of text matching some search criteria.
 */

public interface Searchable {

	/**
	 * Returns the index of the first match of subString.
	 */
	public int search(String subString);

	/**
	 * Starts the search at fromIndex.
	 */
	public int search(String subString, int fromIndex);

	/**
	 * The meaning of flag is up to the implementation.
	 */
	public int search(String subString, int fromIndex, boolean flag);

	public int search(Pattern pattern);

	public int search(Pattern pattern, int fromIndex);

	public int search(Pattern pattern, int fromIndex, boolean flag);
	
}
