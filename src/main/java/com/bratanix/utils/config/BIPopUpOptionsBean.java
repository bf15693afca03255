package com.bratanix.utils.config;

import javax.swing.JComponent;

/**
 * One entry of a BIPopUp: its key (1 delete, 2 edit, the BIMenuItem icon keys), its text, and the
 * component that shows it once the pop-up has built one.
 */
public class BIPopUpOptionsBean {

	private int key;
	private String message;
	/**
	 * Null until the pop-up builds the entry and calls setComponent.
	 */
	private JComponent component;

	/**
	 * Key and message are fixed here; they have no setters.
	 */
	public BIPopUpOptionsBean(int key, String message) {
		this.key = key;
		this.message = message;
	}

	public int getKey() {
		return key;
	}

	public String getMessage() {
		return message;
	}

	public JComponent getComponent() {
		return component;
	}

	public void setComponent(JComponent component) {
		this.component = component;
	}
}
