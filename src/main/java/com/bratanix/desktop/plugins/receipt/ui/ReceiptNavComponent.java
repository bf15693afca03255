package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.ui.submenu.CartaPorteSubMenu;
import com.bratanix.desktop.plugins.receipt.ui.submenu.ConfigSubMenu;
import com.bratanix.desktop.plugins.receipt.ui.submenu.FacturaSubMenu;
import com.bratanix.desktop.plugins.receipt.ui.submenu.NotaDeCreditoSubMenu;
import com.bratanix.desktop.plugins.receipt.ui.submenu.ReciboDonatariaSubMenu;
import com.bratanix.desktop.plugins.receipt.ui.submenu.ReciboNominaSubMenu;
import com.bratanix.desktop.plugins.receipt.ui.submenu.ReciboSubMenu;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.navcomponent.ui.BaseNavComponent;

/**
 * The Class ReceiptNavComponent.
 */
public class ReceiptNavComponent extends BaseNavComponent {

	/** The nav menu. */
	private ReceiptNavMenu navMenu;
	
	/** The factura sub menu. */
	private FacturaSubMenu facturaSubMenu;
	
	/** The nota de credito sub menu. */
	private NotaDeCreditoSubMenu notaDeCreditoSubMenu;
	
	/** The recibo sub menu. */
	private ReciboSubMenu reciboSubMenu;
	
	/** The recibo donataria sub menu. */
	private ReciboDonatariaSubMenu reciboDonatariaSubMenu;
	
	/** The carta porte sub menu. */
	private CartaPorteSubMenu cartaPorteSubMenu;
	
	/** The config sub menu. */
	private ConfigSubMenu configSubMenu;
	
	/** The recibo nomina sub menu. */
	private ReciboNominaSubMenu reciboNominaSubMenu;
	
	/**
	 * Instantiates a new receipt nav component.
	 *
	 * @param applicationComponent
	 *            the application component
	 */
	public ReceiptNavComponent(IApplicationComponent applicationComponent) {
		// The application component is set before init() so that init() and the sub menus created
		// there can already reach it.
		setApplicationComponent(applicationComponent);
		init();
				
	}
	
	/**
	 * Sets the receipt application init.
	 *
	 * @param receiptApplicationInit
	 *            the new receipt application init
	 */
	public void setReceiptApplicationInit(ReceiptApplicationInit receiptApplicationInit){		
		// Every sub menu must exist before this is called, so it is only valid after init(); a
		// call made earlier would fail on a null field.
		facturaSubMenu.setReceiptApplicationInit(receiptApplicationInit);
		notaDeCreditoSubMenu.setReceiptApplicationInit(receiptApplicationInit);
		reciboSubMenu.setReceiptApplicationInit(receiptApplicationInit);
		reciboDonatariaSubMenu.setReceiptApplicationInit(receiptApplicationInit);
		cartaPorteSubMenu.setReceiptApplicationInit(receiptApplicationInit);
		configSubMenu.setReceiptApplicationInit(receiptApplicationInit);	
		reciboNominaSubMenu.setReceiptApplicationInit(receiptApplicationInit);
	}
	
	/**
	 * Creates the nav menu and the seven sub menus and registers them. Calling init() again
	 * replaces every field with a fresh instance.
	 */
	@Override
	public void init() {
		super.init();
		
		navMenu = new ReceiptNavMenu();
		facturaSubMenu = new FacturaSubMenu(this);
		notaDeCreditoSubMenu = new NotaDeCreditoSubMenu(this);
		reciboSubMenu = new ReciboSubMenu(this);
		reciboDonatariaSubMenu = new ReciboDonatariaSubMenu(this);
		cartaPorteSubMenu = new CartaPorteSubMenu(this);		
		configSubMenu = new ConfigSubMenu(this);		
		reciboNominaSubMenu = new ReciboNominaSubMenu(this);
		
		// The sub menus are added in this order, Factura first and Recibo Nomina last, so
		// reordering these calls may change where each appears.
		setNavMenu(navMenu);		
		addSubMenu(facturaSubMenu);
		addSubMenu(notaDeCreditoSubMenu);
		addSubMenu(reciboSubMenu);
		addSubMenu(reciboDonatariaSubMenu);
		addSubMenu(cartaPorteSubMenu);
		addSubMenu(configSubMenu);		
		addSubMenu(reciboNominaSubMenu);
	}
}
