/*
 * Staff plugin menu entry. init takes its icon and text from bundle keys and starts it unselected,
 * and initActions installs a click handler. The constructor attaches the parent component first,
 * then calls init and initActions.
 */
package com.bratanix.desktop.plugins.staffmanager.ui;

import com.bratanix.desktop.plugins.staffmanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.staffmanager.utils.ResourceManager;
import com.bratanix.desktop.sdk.navcomponent.ui.BaseNavMenu;
import com.bratanix.desktop.sdk.navcomponent.ui.INavComponent;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class StaffNavMenu extends BaseNavMenu {

	protected Logger log = LogManager.getLogger(this.getClass().getName());
	
	/**
	 * Both constants are read at class load, so BundleLanguage.initBundle must have run earlier;
	 * otherwise the title and icon key are empty strings.
	 */
	private final static String MESSAGE_PANEL_TITLE = BundleLanguage.getBundleMessage("staff.menu.label");
	private final static String MENU_ICON = BundleLanguage.getBundleMessage("staff.menu.icon");
	
	public StaffNavMenu(INavComponent parent) {
		super();
		setMyParent(parent);
		this.init();
		this.initActions();
	}

	@Override
	public void init() {
		
		super.init();
		// The icon key itself comes from the messages bundle, so changing the icon means editing
		// the bundle, not this code.
		ImageIcon staffIcon = ResourceManager.getIcon(MENU_ICON);
		setIcon(staffIcon);
		setText(MESSAGE_PANEL_TITLE);
		setSelected(Boolean.FALSE);
	}
	
	public void initActions() {
		
		this.setOnClickAction(new MouseAdapter() {
			
			@Override
			public void mouseClicked(MouseEvent e) {
				
				super.mouseClicked(e);
			}
		});
	}
}
