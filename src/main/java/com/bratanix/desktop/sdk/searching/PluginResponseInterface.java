/*
 * Contract for turning a query string into a list of BICategoriesBean results.
 */
package com.bratanix.desktop.sdk.searching;

import java.util.List;

public interface PluginResponseInterface {
	public List<BICategoriesBean> executeQuery(String query);
}
