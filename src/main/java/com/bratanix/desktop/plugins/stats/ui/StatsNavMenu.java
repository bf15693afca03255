/*
 * Sets up the plugin's nav menu item with its icon, its title text and an unselected state, after
 * the base init has run.
 */
package com.bratanix.desktop.plugins.stats.ui;

import com.bratanix.desktop.plugins.stats.constants.StatsConstants;
import com.bratanix.desktop.plugins.stats.utils.BundleLanguage;
import com.bratanix.desktop.plugins.stats.utils.ResourceManager;
import com.bratanix.desktop.sdk.navcomponent.ui.BaseNavMenu;
import com.bratanix.desktop.sdk.navcomponent.ui.INavComponent;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Menu item of the plugin; StatsApplication sets what its click does (the receipts' search).
 */
public class StatsNavMenu extends BaseNavMenu {

	protected Logger log = LogManager.getLogger(this.getClass().getName());

	/**
	 * Both strings are read when the class loads, so BundleLanguage.initBundle must have run
	 * first; otherwise getBundleMessage returns an empty string for each.
	 */
	private static final String MESSAGE_PANEL_TITLE = BundleLanguage.getBundleMessage(StatsConstants.MESSAGE_PANEL_TITLE_KEY);
	private static final String MENU_ICON = BundleLanguage.getBundleMessage(StatsConstants.MENU_ICON_KEY);

	public StatsNavMenu(INavComponent parent) {
		super();
		// The parent is set before init runs.
		setMyParent(parent);
		init();
	}

	@Override
	public void init() {
		super.init();
		setIcon(ResourceManager.getIcon(MENU_ICON));
		setText(MESSAGE_PANEL_TITLE);
		setSelected(false);
	}
}
