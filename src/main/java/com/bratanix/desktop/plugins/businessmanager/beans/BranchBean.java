/*
 * Builds a branch entry panel around an AddressInformationForm and turns on its branch name,
 * country, location, postal code, reference and street fields. Construction runs initComponents,
 * initProperties, initListeners and createGUI in that order, because each later step dereferences
 * components that the first step creates. The address form is then nested inside three MigLayout
 * panels, and the save button and hyperlink get their texts, colours and listeners.
 */
package com.bratanix.desktop.plugins.businessmanager.beans;

import com.bratanix.container.panel.BIGenericPanel;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXHyperlink;

public class BranchBean extends BIGenericPanel {
	private static final long serialVersionUID = 3640031593731321582L;
	/**
	 * branch info form.
	 */
	private AddressInformationForm addressForm;
	/**
	 * save button
	 */
	private BIButton back;
	/**
	 * Button and link texts are read from the language bundle as each instance is created, before
	 * the constructor body runs createForm.
	 */
	private final String SAVE_LABEL = BundleLanguage
			.getBundleMessage("form.save.button.text");
	private final String HERE_LABEL = BundleLanguage
			.getBundleMessage("form.here.label");

	private JXHyperlink demo;

	/**
	 * constructor
	 */
	public BranchBean() {
		super();
		this.createForm();

	}

	/**
	 * create the form
	 */
	private void createForm() {
		this.initComponents();
		this.initProperties();
		this.initListeners();
		this.createGUI();

	}

	private void initListeners() {
		this.getDemo().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
			}
		});
		this.getSave().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

			}
		});
	}

	/**
	 * initialize componets.
	 */
	private void initComponents() {
		this.setAddressForm(new AddressInformationForm());
		this.back = new BIButton();
		this.setSave(new BIButton());
		this.setDemo(new JXHyperlink());
	}

	/**
	 * initialize properties
	 */
	private void initProperties() {
		// All six show flags are set before the address form's createGUI is called, so that call
		// sees their final values.
		this.getAddressForm().showBranchNameField(true);
		this.getAddressForm().showCoutryCombo(true);
		this.getAddressForm().showLocationField(true);
		this.getAddressForm().showPostalCodeField(true);
		this.getAddressForm().showReferenceField(true);
		this.getAddressForm().showStreetField(true);
		this.getAddressForm().createGUI();
		// Sizes this panel from the shared constant and gives the link the same colour whether
		// clicked or not, so it does not change colour after use.
		this.setSize(SAFEConstants.BRANCH_FORM_DIMENSION);
		this.getDemo().setClickedColor(
				SAFEConstants.ADITIONAL_TEXT_FOREGROUND);
		this.getDemo().setUnclickedColor(
				SAFEConstants.ADITIONAL_TEXT_FOREGROUND);
		this.getDemo().setFont(SAFEConstants.GENERIC_TEXT_FONT);
		this.getDemo().setText(HERE_LABEL);
		this.getSave().setText(SAVE_LABEL);

	}

	/**
	 * create form GUI
	 */
	private void createGUI() {

		// The outer panel has no insets, the global container adds 15 pixels on top, and the
		// control container adds 20 more above its own content.
		this.setLayout(new MigLayout("insets 0 0 0 0"));

		BIGenericPanel globalContainer = new BIGenericPanel(new MigLayout(
				"insets 15 0 0 0"));
		BIGenericPanel taskContainer = new BIGenericPanel(new MigLayout(
				"insets 0 0 0 0"));
		BIGenericPanel controlContainer = new BIGenericPanel(new MigLayout(
				"insets 20 0 0 0"));

		// The address form spans its row and wraps, so the control container starts on the next
		// row beneath it.
		taskContainer.add(this.getAddressForm(), "wrap, span");
		taskContainer.add(controlContainer, "wrap");

		globalContainer.add(taskContainer);

		this.add(globalContainer);
	}

	/**
	 * getSave and setSave read and write the back field.
	 */
	private BIButton getSave() {
		return back;
	}

	private void setSave(BIButton back) {
		this.back = back;
	}

	private JXHyperlink getDemo() {
		return demo;
	}

	private void setDemo(JXHyperlink demo) {
		this.demo = demo;
	}

	public AddressInformationForm getAddressForm() {
		return addressForm;
	}

	public void setAddressForm(AddressInformationForm addressForm) {
		this.addressForm = addressForm;
	}
}
