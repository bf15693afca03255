/*
 * Navigation menu entry for the plugin, taking its label and icon file name from the language
 * bundle when the class loads.
 */
package com.bratanix.desktop.plugins.bridgetxt.navcomponent;

import com.bratanix.desktop.plugins.bridgetxt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.bridgetxt.utils.ResourceManager;
import com.bratanix.desktop.sdk.navcomponent.ui.BaseNavMenu;
import com.bratanix.desktop.sdk.navcomponent.ui.INavComponent;

import javax.swing.ImageIcon;

/**
 * Nav menu for BridgeTxt plugin
 */
public class BridgeTxtNavMenu extends BaseNavMenu {
	
	/** Menu title */
	private static final String MESSAGE_PANEL_TITLE = 
			BundleLanguage.getBundleMessage("bridgetxt.nav.menu.title");

	/** Menu icon file name */
	private static final String MENU_ICON = 
			BundleLanguage.getBundleMessage("bridgetxt.nav.menu.icon");

	/**
	 * Constructor
	 * @param parent
	 */
	public BridgeTxtNavMenu(INavComponent parent) {
		// The parent is set before init runs; init then sets the icon and title text and leaves
		// the entry unselected.
		setMyParent(parent);
		init();
	}

	/** 
	 * Inits component data and content
	 */
	@Override
	public void init() {
		super.init();
		ImageIcon bridgeIcon = ResourceManager.getIcon(MENU_ICON);
		setIcon(bridgeIcon);
		setText(MESSAGE_PANEL_TITLE);
		setSelected(false);
	}
}
