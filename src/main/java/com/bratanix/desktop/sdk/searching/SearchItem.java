/*
 * Contract for one search result with a read-write title, description, owning
 * IApplicationComponent and long element id; BICategoriesBean implements it.
 */
package com.bratanix.desktop.sdk.searching;

import com.bratanix.desktop.sdk.application.IApplicationComponent;

public interface SearchItem {
	public IApplicationComponent getPlugin();
	public void setPlugin(IApplicationComponent plugin);

	public String getTitle();
	public void setTitle(String title);

	public String getDescription();
	public void setDescription(String description);

	public long getIdElement();
	public void setIdElement(long idElement);
}
