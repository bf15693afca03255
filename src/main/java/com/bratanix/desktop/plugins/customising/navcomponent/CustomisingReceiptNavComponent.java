/*
 * Plugs the receipt-customising plugin into the navigation. The constructor stores the application
 * component before init; init runs the base setup, then creates the menu entry with this component
 * as its parent and installs it.
 */
package com.bratanix.desktop.plugins.customising.navcomponent;

import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.navcomponent.ui.BaseNavComponent;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class CustomisingReceiptNavComponent extends BaseNavComponent 
{
	protected Logger log = LogManager.getLogger(this.getClass().getName());	
	private CustomisingReceiptNavMenu navMenu;

	public CustomisingReceiptNavComponent (IApplicationComponent application)
	{
		this.setApplicationComponent(application);
		init();
	}
	
	public void init ()
	{
		super.init();
	
		
		navMenu = new CustomisingReceiptNavMenu (this);
		
    	setNavMenu( navMenu );  
	}	
}
