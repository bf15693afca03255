/*
 * Warehouse submenu entry set up like the main menu: a localized icon name and label, the icon
 * loaded through ResourceManager with its default-icon fallback, and unselected at start.
 */
package com.bratanix.desktop.plugins.productservicemanager.ui;

import com.bratanix.desktop.plugins.productservicemanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.productservicemanager.utils.ResourceManager;
import com.bratanix.desktop.sdk.navcomponent.ui.BaseNavSubMenu;

public class WarehouseSubMenu extends BaseNavSubMenu {

	/**
	 * Resolved during construction, so the message bundle must be loaded first or these values
	 * stay empty.
	 */
	private final String NAVIGATION_SUBMENU_ICON = BundleLanguage.getBundleMessage("nav.submenu.warehouse.icon");
	private final String NAVIGATION_SUBMENU_LABEL = BundleLanguage.getBundleMessage("nav.submenu.warehouse.label");


	public WarehouseSubMenu() {
		super();
		init();
	}

	@Override
	public void init() {

		super.init();
		setIcon(ResourceManager.getIcon(NAVIGATION_SUBMENU_ICON));
		setText(NAVIGATION_SUBMENU_LABEL);
		setSelected(false);

	}

}
