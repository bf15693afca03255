/*
 * Plugs the backup plugin into the navigation area: the constructor stores the application
 * component, then init() builds a BackupNavMenu tied to this component and installs it as the
 * component's nav menu.
 */
package com.bratanix.desktop.plugins.backup.navcomponent;

import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.navcomponent.ui.BaseNavComponent;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class BackupNavComponent extends BaseNavComponent {

	protected Logger log = LogManager.getLogger(this.getClass().getName());

	private BackupNavMenu navMenu;
		
	public BackupNavComponent(IApplicationComponent application) {
		//Set Application
		this.setApplicationComponent(application);
		//Init Panel
		this.init();
	}
		
	@Override
	public void init(){
		super.init();
		//Menu
		this.navMenu = new BackupNavMenu(this);
		//Set menu
		this.setNavMenu(this.navMenu);
	}
}
