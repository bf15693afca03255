/*
 * Wires the product/service navigation entry: the application component is attached first, then
 * init builds the main menu and the warehouse submenu and registers them.
 */
package com.bratanix.desktop.plugins.productservicemanager.ui;

import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.navcomponent.ui.BaseNavComponent;

public class ProductServiceNavComponent extends BaseNavComponent{


	private ProductServiceNavMenu productServiceNavMenu;
	private  WarehouseSubMenu warehouseSubMenu;

	public ProductServiceNavComponent(IApplicationComponent applicationComponent) {
	 	setApplicationComponent(applicationComponent);
	 	init();
		
	}
	
	@Override
	public void init() {
		
		// Base setup runs before the menus are attached.
		super.init();
		productServiceNavMenu = new ProductServiceNavMenu();
		warehouseSubMenu = new WarehouseSubMenu();
		setNavMenu(productServiceNavMenu);
		addSubMenu(warehouseSubMenu);
		
	}
	
	

}
