/*
 * Turns a list of AllowedAccessBean entries into one checkbox each on this panel and hands the
 * checkboxes to an AllowedAccesWrapper on request. The constructor must run initObjects,
 * initProperties and createGUI in that order: the list must exist before boxes are added, and
 * boxes must exist before they are placed. The same list backs getComboBoxes and is passed to each
 * wrapper.
 */
package com.bratanix.desktop.plugins.businessmanager.beans;

import com.bratanix.container.panel.BIGenericPanel;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.desktop.plugins.businessmanager.wrapper.AllowedAccesWrapper;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.utils.config.AllowedAccessBean;
import com.bratanix.utils.config.BIGUIConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * An access form
 * 
 */
public class AllowedAccessForm extends BIGenericPanel {

	/**
	 * serial.
	 */
	private static final long serialVersionUID = -3533022605172240732L;
	/**
	 * access checkboxes.
	 */
	private List<BICheckBox> access;
	/**
	 * wrapper for the access checkboxes.
	 */
	private AllowedAccesWrapper wrapper;

	/**
	 * New form.
	 * 
	 * @param bean
	 *            allowed access
	 */
	public AllowedAccessForm(List<AllowedAccessBean> bean) {
		super();
		initObjects();
		initProperties(bean);
		createGUI();
	}

	/**
	 * Create form gui
	 */
	private void createGUI() {
		// Every checkbox in the list is added to the panel in list order with the "wrap"
		// constraint.
		for (int i = 0; i < this.getComboBoxes().size(); i++) {
			if (i <= this.getComboBoxes().size()) {
				this.add(this.getComboBoxes().get(i), "wrap");
			} else {
				this.add(this.getComboBoxes().get(i));
			}
		}
	}

	/**
	 * initialize properties
	 */
	private void initProperties(List<AllowedAccessBean> bean) {
		// A null list leaves the form empty. Each bean becomes one checkbox with its label, and
		// its id access goes both to BIGUIConstants.getAllowedAcces and to the box as its last
		// argument.
		if (bean != null) {
			for (AllowedAccessBean allowedAccessBean : bean) {
				BICheckBox accessBox = new BICheckBox(
						allowedAccessBean.getLabel(), BIGUIConstants
								.getAllowedAcces(allowedAccessBean
										.getIdAccess()), allowedAccessBean
								.getIdAccess());
				accessBox.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
				this.getComboBoxes().add(accessBox);
			}
		}
	}

	/**
	 * initializing objects
	 */
	private void initObjects() {
		setAccess(new ArrayList<BICheckBox>());
	}

	/**
	 * return the wrapper
	 * 
	 * @return
	 */
	public AllowedAccesWrapper accesAllowedWrapper() {
		// Builds a new wrapper over the current checkbox list on every call and stores it, so
		// getWrapper returns null until this has run once.
		this.setWrapper(new AllowedAccesWrapper(this.getComboBoxes()));
		return getWrapper();
	}

	public List<BICheckBox> getComboBoxes() {
		return access;
	}

	private void setAccess(List<BICheckBox> access) {
		this.access = access;
	}

	public AllowedAccesWrapper getWrapper() {
		return wrapper;
	}

	private void setWrapper(AllowedAccesWrapper wrapper) {
		this.wrapper = wrapper;
	}
}
