/*
 * Main navigation menu entry whose icon name and label come from the plugin message bundle; it
 * starts unselected.
 */
package com.bratanix.desktop.plugins.productservicemanager.ui;

import com.bratanix.desktop.plugins.productservicemanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.productservicemanager.utils.ResourceManager;
import com.bratanix.desktop.sdk.navcomponent.ui.BaseNavMenu;

public class ProductServiceNavMenu extends BaseNavMenu {

	/**
	 * Field initializers run before the constructor body, so BundleLanguage must already be
	 * initialised when this menu is created; otherwise both strings are empty.
	 */
	private final String NAVIGATION_MENU_ICON = BundleLanguage.getBundleMessage("nav.menu.icon");
	private final String NAVIGATION_MENU_LABEL = BundleLanguage.getBundleMessage("nav.menu.label");


	public ProductServiceNavMenu() {
		super();
		init();
	}

	@Override
	public void init() {

		super.init();
		setIcon(ResourceManager.getIcon(NAVIGATION_MENU_ICON));
		setText(NAVIGATION_MENU_LABEL);
		setSelected(false);

	}
}
