/*
 * Builds the navigation sub-menu entry for drafts, taking its label and icon path from the
 * language bundle and loading the icon through the resource manager.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.ResourceManager;
import com.bratanix.desktop.sdk.navcomponent.ui.BaseNavSubMenu;

import javax.swing.ImageIcon;

public class DraftSubMenu extends BaseNavSubMenu {

	private final String NAVIGATION_SUBMENU_LABEL = BundleLanguage
			.getBundleMessage("navigation.submenu.drafts.label");

	private final String NAVIGATION_SUBMENU_ICON = BundleLanguage
			.getBundleMessage("navigation.submenu.drafts.icon");
	
	public DraftSubMenu(){
		// Instance field initializers run before this body, so the label and icon keys are already
		// resolved when init() reads them.
		init();
	}

	@Override
	public void init() {
		super.init();

		final ImageIcon facturasIcon = ResourceManager
				.getIcon(NAVIGATION_SUBMENU_ICON);
		setIcon(facturasIcon);
		setText(NAVIGATION_SUBMENU_LABEL);
		setSelected(false);
		
	}
}
