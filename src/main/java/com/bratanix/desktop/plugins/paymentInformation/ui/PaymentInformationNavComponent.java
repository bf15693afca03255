/*
 * Builds the plugin's navigation component. The constructor stores the application component and
 * then runs init, which does the base setup and attaches a PaymentInformationNavMenu created with
 * this component as its parent.
 */
package com.bratanix.desktop.plugins.paymentInformation.ui;

import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.navcomponent.ui.BaseNavComponent;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class PaymentInformationNavComponent extends BaseNavComponent{
	
	protected Logger log = LogManager.getLogger(this.getClass().getName());
	private PaymentInformationNavMenu navMenu;
	
	public PaymentInformationNavComponent(IApplicationComponent application){
		setApplicationComponent(application);
		this.init();
	}
	
	@Override
	public void init(){
		super.init();
		navMenu = new PaymentInformationNavMenu(this);
		this.setNavMenu(navMenu);
	}

}
