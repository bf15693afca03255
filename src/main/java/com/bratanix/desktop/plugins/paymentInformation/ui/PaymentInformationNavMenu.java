/*
 * Creates the plugin's menu entry. The constructor records the parent component and runs init,
 * which applies the icon and the localized title and leaves the entry unselected. It then installs
 * a click handler that passes events to the default MouseAdapter behaviour.
 */
package com.bratanix.desktop.plugins.paymentInformation.ui;

import com.bratanix.desktop.plugins.paymentInformation.utils.BundleLanguage;
import com.bratanix.desktop.plugins.paymentInformation.utils.ResourceManager;
import com.bratanix.desktop.sdk.navcomponent.ui.BaseNavMenu;
import com.bratanix.desktop.sdk.navcomponent.ui.INavComponent;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class PaymentInformationNavMenu extends BaseNavMenu{
	
	protected Logger log = LogManager.getLogger(this.getClass().getName());
	/**
	 * Both constants are read from BundleLanguage once, when this class loads, so
	 * BundleLanguage.initBundle must have run before that. Otherwise getBundleMessage returns
	 * empty strings, and they stay fixed for the life of the class.
	 */
	private static final String MESSAGE_PANEL_TITLE = BundleLanguage.getBundleMessage("paymentInformation.titulo");
	private static final String MENU_ICON = BundleLanguage.getBundleMessage("payment.menu.icon");
	
	public PaymentInformationNavMenu(INavComponent parent){
		setMyParent(parent);	    
		this.init();
        this.initActions();
	}

	private void initActions() {
        setOnClickAction(new MouseAdapter(){  
                @Override
                public void mouseClicked(MouseEvent e) {
                    super.mouseClicked(e); 
                } 
         });
    }
	
	@Override
	public void init(){
		super.init();
		ImageIcon PaymentIcon = ResourceManager.getIcon(MENU_ICON);
		setIcon(PaymentIcon);
		setText(MESSAGE_PANEL_TITLE);
		setSelected(false);
	}

}
