/*
 * Builds the backup navigation menu entry: it records its parent, then init() sets the icon and
 * title from bundle values and leaves the entry unselected.
 */
package com.bratanix.desktop.plugins.backup.navcomponent;

import com.bratanix.desktop.plugins.backup.utils.BundleLanguage;
import com.bratanix.desktop.plugins.backup.utils.ResourceManager;
import com.bratanix.desktop.sdk.navcomponent.ui.BaseNavMenu;
import com.bratanix.desktop.sdk.navcomponent.ui.INavComponent;

public class BackupNavMenu extends BaseNavMenu {

	/**
	 * Read once at class load, so BundleLanguage.initBundle() must run first; otherwise both
	 * constants are empty strings.
	 */
	private static final String MESSAGE_PANEL_TITLE = BundleLanguage.getBundleMessage("backup.nav.menu.title");
	private static final String MENU_ICON = BundleLanguage.getBundleMessage("backup.nav.menu.icon");

	public BackupNavMenu(INavComponent parent){
		this.setMyParent(parent);
		this.init();
	}
	
	@Override
	public void init() {
		super.init();
		//Set Icon
		this.setIcon(ResourceManager.getIcon(MENU_ICON));
		this.setText(MESSAGE_PANEL_TITLE);
		this.setSelected(false);
	}
}
