/*
 * Navigation submenu entry for the donation receipt option. On click it sets a space-prefixed
 * title on ReceiptApplicationInit, loads the receipt form through getReceiptInit, and reports a
 * serial version string to the application proxy.
 */
package com.bratanix.desktop.plugins.receipt.ui.submenu;

import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.ResourceManager;
import com.bratanix.desktop.sdk.navcomponent.ui.BaseNavSubMenu;
import com.bratanix.desktop.sdk.navcomponent.ui.INavComponent;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ReciboDonatariaSubMenu extends BaseNavSubMenu {

	/**
	 * Log4j
	 */
	protected Logger log = LogManager.getLogger(this.getClass().getName());

	/**
	 * Recipt Application Init
	 */
	private ReceiptApplicationInit receiptApplicationInit;

	/**
	 * Submenu options
	 */
	private static final String PENDING_RECEIPTS = BundleLanguage
			.getBundleMessage("receiptform.submenu.recibo.de.donataria");
	private final String NAVIGATION_SUBMENU_ICON = BundleLanguage
			.getBundleMessage("navigation.submenu.drafts.icon");

	public ReciboDonatariaSubMenu(INavComponent parent) {
		super();
		setMyParent(parent);
		init();
	}

	/**
	 * Needs to be called before the first click, since the handler dereferences the field
	 * directly.
	 */
	public void setReceiptApplicationInit(
			ReceiptApplicationInit receiptApplicationInit) {
		this.receiptApplicationInit = receiptApplicationInit;
	}

	/**
	 * init method
	 */
	@Override
	public void init() {
		super.init();
		final ImageIcon icon = ResourceManager
				.getIcon(NAVIGATION_SUBMENU_ICON);
		this.setIcon(icon);
		this.setText(PENDING_RECEIPTS);
		this.setSelected(false);
		this.setOnClickAction(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				// The title is looked up again with the label's bundle key and prefixed by a
				// space.
				receiptApplicationInit.setTitulo(" "
						+ BundleLanguage
								.getBundleMessage("receiptform.submenu.recibo.de.donataria"));
				// Unlike the invoice and credit-note submenus, no setRegimenFiscal call follows.
				receiptApplicationInit.getReceiptInit();
				// Same serial version literal as the other submenus in this package.
				ReceiptApplication.getStaticApplicationProxy()
						.setApplicationSerialVersion("4658973215987632010");

			}
		});
	}
}
