/*
 * Decides whether a group of on-screen fields is complete: once any optional or required field
 * holds data, every required field must pass its own validation, and a group with no data passes.
 * Components are added to the optional or required list before hasOpReq is called.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.uiinterface.ValidateComponent;

import java.util.ArrayList;
import java.util.List;

public class OpNode {
	private List<ValidateComponent> opOpList;
	private List<ValidateComponent> opReqList;

	public OpNode() {
		init();
	}

	private void init() {
		opOpList = new ArrayList<ValidateComponent>();
		opReqList = new ArrayList<ValidateComponent>();
	}

	public void addOpOpList(ValidateComponent component) {
		opOpList.add(component);

	}

	public void addOpReqList(ValidateComponent component) {
		opReqList.add(component);
	}

	private boolean hasData() {
		boolean hasValue = hasValue(opOpList);
		if (!hasValue) {
			hasValue = hasValue(opReqList);
		}
		return hasValue;

	}

	public boolean hasOpReq() {
		boolean hasData = hasData();
		if (hasData) {
			return hasRequiredValues();
		} else {
			return true;
		}
	}

	/**
	 * The parameter is whichever list is passed in, not the field of the same name. Only text
	 * fields with non-empty text and combo boxes with a selected index of 0 or more count as data;
	 * other component types never do.
	 */
	private boolean hasValue(List<ValidateComponent> opReqList) {
		for (int i = 0; i < opReqList.size(); i++) {
			ValidateComponent component = opReqList.get(i);
			if (component != null) {
				if (component instanceof BITextFieldBackground) {
					String text = ((BITextFieldBackground) component).getText();
					if (text != null && !text.isEmpty()) {
						return true;
					}
				} else if (component instanceof BIComboBoxRect) {
					int index = ((BIComboBoxRect) component).getSelectedIndex();
					if (index >= 0) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Stops at the first component that fails, so later ones are not asked to validate; an empty
	 * or null list gives true.
	 */
	public boolean hasRequiredValues() {

		if (opReqList != null && opReqList.size() > 0) {
			for (int i = 0; i < opReqList.size(); i++) {
				boolean validateComponent = opReqList.get(i).isValidateComponent();
				if (!validateComponent) {
					return false;
				}
			}
		}
		return true;
	}

	public List<ValidateComponent> getOpOpList() {
		return opOpList;
	}

	public void setOpOpList(List<ValidateComponent> opOpList) {
		this.opOpList = opOpList;
	}

	public List<ValidateComponent> getOpReqList() {
		return opReqList;
	}

	public void setOpReqList(List<ValidateComponent> opReqList) {
		this.opReqList = opReqList;
	}
}
