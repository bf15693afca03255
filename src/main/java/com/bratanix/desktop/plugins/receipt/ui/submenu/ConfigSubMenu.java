/*
 * Navigation submenu entry that opens the receipt configuration screen. The first click builds a
 * ConfigurationForm, shows its default-values and personalization panels according to flags on
 * ReceiptApplicationInit, and hands the form to it. Later clicks reuse that form, so the flags are
 * read only once. Every click empties the proxy's working area and configuration panel, then
 * places the form and the QueryPanel created in the constructor there.
 */
package com.bratanix.desktop.plugins.receipt.ui.submenu;

import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.ui.ConfigurationForm;
import com.bratanix.desktop.plugins.receipt.ui.QueryPanel;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.ResourceManager;
import com.bratanix.desktop.sdk.navcomponent.ui.BaseNavSubMenu;
import com.bratanix.desktop.sdk.navcomponent.ui.INavComponent;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ConfigSubMenu extends BaseNavSubMenu {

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
	private static final String CONFIG_RECEIPT = BundleLanguage.getBundleMessage("receiptform.submenu.config.receipt");
	private final String NAVIGATION_SUBMENU_ICON = BundleLanguage.getBundleMessage("invoice.icon.submenu.config.receipt");

	private ConfigurationForm configurationForm;
	private QueryPanel queryPanel;

	public ConfigSubMenu(INavComponent parent) {
		super();
		setMyParent(parent);
		// Created before init, so the single instance exists before any click can add it to the
		// configuration panel.
		queryPanel = new QueryPanel();
		init();
	}

	/**
	 * Required before the first click, since the handler dereferences it while building the form.
	 */
	public void setReceiptApplicationInit(ReceiptApplicationInit receiptApplicationInit) {
		this.receiptApplicationInit = receiptApplicationInit;
	}

	/**
	 * init method
	 */
	@Override
	public void init() {
		super.init();
		final ImageIcon icon = ResourceManager.getIcon(NAVIGATION_SUBMENU_ICON);
		this.setIcon(icon);
		this.setText(CONFIG_RECEIPT);
		this.setSelected(false);
		this.setOnClickAction(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {

				if (configurationForm == null) {
					configurationForm = new ConfigurationForm();
					if (receiptApplicationInit.isFlagShowConfiguracion()) {
						configurationForm.getDefaultValuesPanel().setVisible(true);
					}
					if (receiptApplicationInit.isFlagShowPersonalizacion()) {
						configurationForm.getPanelPersonalizacion().setVisible(true);
					}
					receiptApplicationInit.setConfigForm(configurationForm);
				}
				// Both areas are cleared first, so the form and query panel replace, rather than
				// join, whatever another submenu placed there.
				ReceiptApplication.getStaticApplicationProxy().removeAllFromWorkingAreaPanel();
				ReceiptApplication.getStaticApplicationProxy().removeAllFromConfigurationPanel();
				ReceiptApplication.getStaticApplicationProxy().addToWorkingAreaPanel(configurationForm);
				ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(queryPanel);
				// Same literal as the other submenus in this package.
				ReceiptApplication.getStaticApplicationProxy().setApplicationSerialVersion("4658973215987632010");
			}
		});
	}
}
