/*
 * Staff plugin navigation component that stores the application component, then builds a
 * StaffNavMenu bound to itself and installs it.
 */
package com.bratanix.desktop.plugins.staffmanager.ui;

import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.navcomponent.ui.BaseNavComponent;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class StaffNavComponent extends BaseNavComponent {

	protected Logger log = LogManager.getLogger(this.getClass().getName());
	private StaffNavMenu navMenu;

	public StaffNavComponent(IApplicationComponent application) {
		super();
		setApplicationComponent(application);
		// init runs after setApplicationComponent, so the menu is built with the component already
		// set.
		init();
	}

	@Override
	public void init() {
		super.init();
		navMenu = new StaffNavMenu(this);
		setNavMenu(navMenu);
	}
}
