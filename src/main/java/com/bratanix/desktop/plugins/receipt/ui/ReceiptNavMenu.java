/*
 * Builds the receipt plugin's navigation entry: the constructor runs init, which sets the icon and
 * label looked up from the language bundle and leaves the entry unselected.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.ResourceManager;
import com.bratanix.desktop.sdk.navcomponent.ui.BaseNavMenu;

import javax.swing.ImageIcon;

/**
 * The Class ReceiptNavMenu.
 */
public class ReceiptNavMenu extends BaseNavMenu {
	
	/** The navigation menu label. */
	private final String NAVIGATION_MENU_LABEL = BundleLanguage.getBundleMessage("navigation.menu.label");	
	
	/** The navigation menu icon. */
	private final String NAVIGATION_MENU_ICON = BundleLanguage.getBundleMessage("navigation.menu.icon");
	
	/**
	 * Instantiates a new receipt nav menu.
	 */
	public ReceiptNavMenu() {
		// Instance field initializers have run by this point, so init sees the loaded label and
		// icon key.
		init();
	}
	
	@Override
	public void init() {
		super.init();
		// The bundle value is used as a resource name passed to ResourceManager.
		ImageIcon facturasIcon = ResourceManager.getIcon(NAVIGATION_MENU_ICON);
		setIcon(facturasIcon);
		setText(NAVIGATION_MENU_LABEL);
		setSelected(false);
	}
}
