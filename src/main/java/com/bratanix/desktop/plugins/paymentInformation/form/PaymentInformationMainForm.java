/*
 * Builds the plugin's main panel: a header row with the menu icon, a 5-pixel gap and the title,
 * then an UploadFilesForm on the row below.
 */
package com.bratanix.desktop.plugins.paymentInformation.form;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.paymentInformation.utils.BundleLanguage;
import com.bratanix.desktop.plugins.paymentInformation.utils.ResourceManager;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.utils.config.BIGUIConstants;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class PaymentInformationMainForm extends BIWhitePanel {
	private static final long serialVersionUID = 7304368243444910113L;
	protected Logger log = LogManager.getLogger(this.getClass().getName());
	private BIWhitePanel title;

	public PaymentInformationMainForm() {
		init();
	}

	private void init() {
		title = new BIWhitePanel();
		title.setLayout(new MigLayout("fillx, inset 0"));
		// The header is fixed at 520 pixels wide. The 20-pixel spacer after it carries wrap, so
		// the upload form starts a new row.
		setLayout(new MigLayout("insets 40 20 20 20"));
		String iconSearchString = BundleLanguage.getBundleMessage("payment.menu.icon");
		// The icon is looked up by the text the bundle returns for the key, not by the key itself.
		ImageIcon icon = ResourceManager.getIcon(iconSearchString);

		String titleSearchString = BundleLanguage.getBundleMessage("paymentInformation.titulo");
		JLabel iconLabel = new JLabel(icon);

		JLabel titleSearchLabel = new JLabel(titleSearchString);
		titleSearchLabel.setFont(SAFEConstants.TITLE_FONT);

		title.add(iconLabel, "top,west");
		title.add(BIGUIConstants.createEmptySpace(title), "top, west, width 5:5:5");
		title.add(titleSearchLabel, "top, west");
		add(title, "width 520:520:520");
		add(BIGUIConstants.createEmptySpace(this), "height 20:20:20, wrap");
		add(new UploadFilesForm());

	}
}
