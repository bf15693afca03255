/*
 * A panel that shows only a localized title on the application background; the CustomerForm
 * argument is accepted but not used.
 */
package com.bratanix.desktop.plugins.customermanager.form;

import com.bratanix.desktop.plugins.customermanager.constants.CustomerManagerConstants;
import com.bratanix.desktop.plugins.customermanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class EmptyCustomerForm extends JPanel {

	private static final long serialVersionUID = 1L;
	
	private static final String TITLE_LABEL = BundleLanguage
			.getBundleMessage("empty.customer.form.title");

	private JLabel titleLabel;

	public EmptyCustomerForm(@SuppressWarnings("unused") CustomerForm customerForm) {
		super();
		// init creates the title label before initUI adds it to the layout, so these two calls
		// have to stay in this order.
		init();
		initUI();
	}

	private void init() {
		titleLabel = new JLabel(TITLE_LABEL);
		titleLabel.setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		titleLabel.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
	}

	private void initUI() {
		// fillx and zero insets spread the layout across the panel's width with no margin around
		// the label.
		super.setLayout(new MigLayout("fillx, insets 0"));
		super.setBackground(CustomerManagerConstants.APP_BACKGROUND);
		super.add(titleLabel, "CENTER");
	}
}
