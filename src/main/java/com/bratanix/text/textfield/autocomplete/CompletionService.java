package com.bratanix.text.textfield.autocomplete;

/**
 * Generic auto complete service interface.
 */
public interface CompletionService<T> {

	/**
	 * Returns suggestions based on the current query string.
	 * 
	 * @param query
	 */
	public T autoComplete(String query);
}
