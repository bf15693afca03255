/*
 * Pending-receipts submenu shown under the customer navigation component; the constructor links it
 * to its parent and init sets a bundle-provided label and icon, leaves it unselected and attaches
 * a click handler.
 */
package com.bratanix.desktop.plugins.customermanager.ui;

import com.bratanix.desktop.plugins.customermanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.customermanager.utils.ResourceManager;
import com.bratanix.desktop.sdk.navcomponent.ui.BaseNavSubMenu;
import com.bratanix.desktop.sdk.navcomponent.ui.INavComponent;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ForPaySubMenu extends BaseNavSubMenu {
    protected Logger log = LogManager.getLogger(this.getClass().getName());
    /**
     * Both constants are read when the class loads, so the message bundle must be initialised
     * before this class is first used, or the label and icon key are empty strings.
     */
    private static final String PENDING_RECEIPTS = BundleLanguage.getBundleMessage("pending.receipts.submenu.label");
    private static final String PENDING_RECEIPTS_ICON = BundleLanguage.getBundleMessage("pending.receipts.submenu.icon");

    public ForPaySubMenu(INavComponent parent) {
    	super();
        setMyParent(parent);
        init();
    }

    @Override
    public void init() {
    	super.init();
    	
        // When no image resource matches the key, ResourceManager.getIcon returns the default icon
        // instead.
        setIcon(ResourceManager.getIcon(PENDING_RECEIPTS_ICON));
        setText(PENDING_RECEIPTS);
        setSelected(false);
        setOnClickAction(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				
			}
		});


    }
}
