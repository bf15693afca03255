/*
 * Panel of address text fields whose four optional fields (branch name, street, neighborhood,
 * postal code) start hidden while the two number fields stay visible. Callers first pick fields
 * with the show methods, then call createGUI, which rebuilds the layout from the current
 * visibility.
 */
package com.bratanix.desktop.plugins.configwizard.beans;

import com.bratanix.container.panel.BIGenericPanel;
import com.bratanix.desktop.plugins.configwizard.utils.BundleLanguage;
import com.bratanix.text.textfield.BITextFieldBackground;

import net.miginfocom.swing.MigLayout;

/**
 * Address panel of the older CSD step: the optional fields start hidden, callers choose which to
 * show and then call createGUI, which lays out the visible ones. The numbers are always shown.
 */
public class AddressInformationForm extends BIGenericPanel {

	private static final long serialVersionUID = 4198786037807511420L;

	private BITextFieldBackground branchName = newField("branch.info.name.label");
	private BITextFieldBackground street = newField("address.info.street.label");
	private BITextFieldBackground neigborhood = newField("address.info.neighborhood.label");
	private BITextFieldBackground postalCode = newField("address.info.postal.code.label");
	private BITextFieldBackground externalNumber = newField("contact.info.extension.number.label");
	private BITextFieldBackground internalNumber = newField("contact.info.internal.number.label");

	/**
	 * Only the four optional fields are hidden here; the two number fields keep their default
	 * visibility, so createGUI always places them.
	 */
	public AddressInformationForm() {
		super(new MigLayout("insets 0 0 0 0"));
		branchName.setVisible(false);
		street.setVisible(false);
		neigborhood.setVisible(false);
		postalCode.setVisible(false);
	}

	private static BITextFieldBackground newField(String key) {
		BITextFieldBackground field = new BITextFieldBackground();
		field.setFieldDescription(BundleLanguage.getBundleMessage(key));
		return field;
	}

	public void createGUI() {
		// Clearing first lets createGUI run again after the show flags change, without adding any
		// field twice.
		removeAll();
		for (BITextFieldBackground field : new BITextFieldBackground[] { branchName, street, neigborhood, postalCode }) {
			if (field.isVisible()) {
				// Each visible optional field gets its own row spanning both columns at a fixed
				// 225 by 17 size, while the two numbers share the last row at 57 and 28 wide.
				add(field, "wrap, span 2, height 17 : 17 : 17, width 225 : 225 : 225");
			}
		}
		add(externalNumber, "height 17 : 17 : 17, width 57 : 57 : 57");
		add(internalNumber, "height 17 : 17 : 17, width 28 : 28 : 28");
	}

	/**
	 * A field hidden during createGUI was never added, so showing it has no effect until createGUI
	 * runs again.
	 */
	public void showBranchNameField(boolean show) {
		branchName.setVisible(show);
	}

	public void showStreetField(boolean show) {
		street.setVisible(show);
	}

	public void showNeigborhoodField(boolean show) {
		neigborhood.setVisible(show);
	}

	public void showPostalCodeField(boolean show) {
		postalCode.setVisible(show);
	}

}
