/*
 * Implements SearchItem as a plain value: the constructor takes a title, a description, the owning
 * IApplicationComponent and an element id, and each accessor reads or replaces one field.
 */
package com.bratanix.desktop.sdk.searching;

import com.bratanix.desktop.sdk.application.IApplicationComponent;

public class BICategoriesBean implements SearchItem {

	private String description;
	private String title;
	private IApplicationComponent plugin;
	private long idElement;


	/**
	 * Title comes before description here, and the values pass through the public setters, so a
	 * subclass that overrides a setter changes what is stored.
	 */
	public BICategoriesBean(String title, String description,IApplicationComponent appComponent,long idElement) {
		this.setTitle(title);
		this.setDescription(description);
		this.setPlugin(appComponent);
		this.setIdElement(idElement);
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public IApplicationComponent getPlugin() {
		return plugin;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public void setPlugin(IApplicationComponent plugin) {
		this.plugin = plugin;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public long getIdElement() {
		return idElement;
	}

	@Override
	public void setIdElement(long idElement) {
		this.idElement = idElement;
	}

}
