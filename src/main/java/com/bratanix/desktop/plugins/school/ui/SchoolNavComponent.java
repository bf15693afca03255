/*
 * Builds the school plugin's navigation component: the constructor stores the application
 * component, then init runs the base setup and attaches a SchoolNavMenu that receives this
 * component as its parent.
 */
package com.bratanix.desktop.plugins.school.ui;

import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.navcomponent.ui.BaseNavComponent;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SchoolNavComponent extends BaseNavComponent {
	protected Logger log = LogManager.getLogger(this.getClass().getName());
	private SchoolNavMenu navMenu;
	
	public SchoolNavComponent(IApplicationComponent application) {
		setApplicationComponent(application);
		init();
	}

	@Override
	public void init() {
		super.init();
		navMenu = new SchoolNavMenu(this);
		setNavMenu(navMenu);		
	}
}
