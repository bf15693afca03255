/*
 * Top-level customer menu entry whose label and icon come from the plugin's message bundle; the
 * constructor links it to its parent, then init sets icon, text and unselected state, and
 * initActions attaches a click handler.
 */
package com.bratanix.desktop.plugins.customermanager.ui;

import com.bratanix.desktop.plugins.customermanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.customermanager.utils.ResourceManager;
import com.bratanix.desktop.sdk.navcomponent.ui.BaseNavMenu;
import com.bratanix.desktop.sdk.navcomponent.ui.INavComponent;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class CustomerNavMenu extends BaseNavMenu {
    protected Logger log = LogManager.getLogger(this.getClass().getName());

    /**
     * Read once when the class loads, so BundleLanguage.initBundle must already have run;
     * otherwise getBundleMessage yields an empty string here.
     */
    private static final String MESSAGE_PANEL_TITLE = BundleLanguage.getBundleMessage("customer.menu.label");
    private static final String MENU_ICON = BundleLanguage.getBundleMessage("customer.menu.icon");

    public CustomerNavMenu(INavComponent parent) {
        setMyParent(parent);
        init();
        initActions();
    }

    @Override
    public void init() {
    	super.init();
    	
    	// ResourceManager.getIcon falls back to a default image when no resource matches the name.
    	setIcon(ResourceManager.getIcon(MENU_ICON));
        setText(MESSAGE_PANEL_TITLE);
        setSelected(false);
    }

    private void initActions() {
    	
    	setOnClickAction(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				
			}
		});
    }
}
