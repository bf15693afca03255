package com.bratanix.desktop.plugins.bridgetxt.navcomponent;

import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.navcomponent.ui.BaseNavComponent;

/**
 * Nav component for BridgeTxt plugin
 */
public class BridgeTxtNavComponent extends BaseNavComponent {
	/** Navigation menu*/
	private BridgeTxtNavMenu navMenu;
	
	/**
	 * Constructor
	 * @param application component
	 */
	public BridgeTxtNavComponent(IApplicationComponent application) {
		// The application component is set before init so the menu built there can reach it
		// through this parent.
		setApplicationComponent(application);
		init();
	}

	/** 
	 * Init component content and data
	 */
	@Override
	public void init() {
		// Base setup runs first; the nav menu is set only after it.
		super.init();
		navMenu = new BridgeTxtNavMenu(this);
		setNavMenu(navMenu);
	}
}
