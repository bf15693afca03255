/*
 * Navigation menu entry for the receipt-customising plugin. The constructor records the parent
 * component before init, which runs the base setup, loads the icon named by a bundle key through
 * ResourceManager, sets the bundle title and starts unselected. Both bundle values are read once,
 * when the class loads.
 */
package com.bratanix.desktop.plugins.customising.navcomponent;

import com.bratanix.desktop.plugins.customising.utils.BundleLanguage;
import com.bratanix.desktop.plugins.customising.utils.ResourceManager;
import com.bratanix.desktop.sdk.navcomponent.ui.BaseNavMenu;
import com.bratanix.desktop.sdk.navcomponent.ui.INavComponent;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class CustomisingReceiptNavMenu extends BaseNavMenu
{
	private final static String MESSAGE_PANEL_TITLE = BundleLanguage.getBundleMessage("customising.receipt.message.panel.title");
	private final static String MENU_ICON =  BundleLanguage.getBundleMessage("customising.receipt.menu.icon");
	protected Logger log = LogManager.getLogger(this.getClass().getName());
	
	public CustomisingReceiptNavMenu(INavComponent parent)
	{		
		setMyParent(parent);
		init();
	}
	
	public void init()
	{
		super.init();
		setIcon(ResourceManager.getIcon(MENU_ICON));
		setText(MESSAGE_PANEL_TITLE);
		setSelected(false);
	}
}
