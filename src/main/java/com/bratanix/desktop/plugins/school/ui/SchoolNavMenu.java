/*
 * Defines the school plugin's navigation menu entry. Its label and icon come from the message
 * bundle, it starts unselected, and its click handler only defers to the mouse adapter default.
 */
package com.bratanix.desktop.plugins.school.ui;

import com.bratanix.desktop.plugins.school.utils.BundleLanguage;
import com.bratanix.desktop.plugins.school.utils.ResourceManager;
import com.bratanix.desktop.sdk.navcomponent.ui.BaseNavMenu;
import com.bratanix.desktop.sdk.navcomponent.ui.INavComponent;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SchoolNavMenu extends BaseNavMenu {
	protected Logger log = LogManager.getLogger(this.getClass().getName());
	/**
	 * Resolved once when the class loads, so BundleLanguage.initBundle must have run before then;
	 * otherwise the lookup fails, is logged, and the text stays empty.
	 */
	private static final String MESSAGE_PANEL_TITLE = BundleLanguage.getBundleMessage("school.na.name");
	private static final String MENU_ICON = BundleLanguage.getBundleMessage("school.menu.icon");
	
	public SchoolNavMenu(INavComponent parent) {
		setMyParent(parent);
		init();
		initActions();
	}
	
	private void initActions() {
		setOnClickAction(new MouseAdapter() {
			
			@Override
			public void mouseClicked(MouseEvent e) {
				super.mouseClicked(e);
				
			};
			
		});
		
	}

	@Override
	public void init() {
		super.init();
		setIcon(ResourceManager.getIcon(MENU_ICON));
		setText(MESSAGE_PANEL_TITLE);	
		setSelected(false);
	}
}
