/*
 * Builds the customer navigation entry: the constructor stores the application, then init creates
 * the main menu and the pending-receipts submenu, with this component as their parent, and
 * registers both with the base class.
 */
package com.bratanix.desktop.plugins.customermanager.ui;

import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.navcomponent.ui.BaseNavComponent;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class CustomerNavComponent extends BaseNavComponent {
    protected Logger log = LogManager.getLogger(this.getClass().getName());

    private CustomerNavMenu navMenu;
    private ForPaySubMenu forPaySubmenu;

    public CustomerNavComponent(IApplicationComponent application) {
        super();
        setApplicationComponent(application);
        init();
    }

    @Override
    public void init() {
    	super.init();
    	
    	navMenu = new CustomerNavMenu(this);
        forPaySubmenu = new ForPaySubMenu(this);
        
        setNavMenu(navMenu);
        addSubMenu(forPaySubmenu);
    }
}
