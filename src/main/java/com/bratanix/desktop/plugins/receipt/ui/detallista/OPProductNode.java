/*
 * Checks product rows in a map of entered values against two lists of ProductSingleton
 * descriptors, optional and required, whose tags build the map keys. hasOpReq walks rows 0 to
 * size-1, and any row holding a value under either list must have every required tag filled;
 * failing required components are marked on screen.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.uiinterface.ValidateComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OPProductNode {
	private List<ProductSingleton> opOpList;
	private List<ProductSingleton> opReqList;

	public List<ProductSingleton> getOpOpList() {
		return opOpList;
	}

	public void setOpOpList(List<ProductSingleton> opOpList) {
		this.opOpList = opOpList;
	}

	public List<ProductSingleton> getOpReqList() {
		return opReqList;
	}

	public void setOpReqList(List<ProductSingleton> opReqList) {
		this.opReqList = opReqList;
	}

	public OPProductNode() {
		init();
	}

	private void init() {
		opOpList = new ArrayList<ProductSingleton>();
		opReqList = new ArrayList<ProductSingleton>();
	}

	private boolean hasData(HashMap<String, Object> valores, int index) {
		boolean hasValue = hasValue(valores, opOpList, index);
		if (!hasValue) {
			hasValue = hasValue(valores, opReqList, index);
		}
		return hasValue;

	}

	/**
	 * Rows with no data are skipped, and size 0 gives true. hasRequiredValues is called before the
	 * && so every filled row is checked and marked even after an earlier row failed.
	 */
	public boolean hasOpReq(HashMap<String, Object> valores, int size) {
		boolean opReq = true;

		for (int i = 0; i < size; i++) {
			boolean hasData = hasData(valores, i);
			if (hasData) {
				opReq = hasRequiredValues(valores, i) && opReq;
			}
		}

		return opReq;
	}

	private boolean hasValue(HashMap<String, Object> valores, List<ProductSingleton> valList, int indexProd) {

		for (int i = 0; i < valList.size(); i++) {
			String key = valList.get(i).getTag();
			// The key is the row index followed by the tag, so index 2 with tag "abc" reads
			// "2abc"; absent keys are passed over, an Integer counts when 0 or more, anything else
			// when its text is non-empty.
			Object component = valores.get(indexProd + key);
			if (component != null) {
				if (component instanceof Integer) {
					Integer index = (Integer) component;
					if (index >= 0) {
						return true;
					}

				} else {
					String value = component.toString();
					if (value == null || value.isEmpty()) {
					} else {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Only empty String values and Integer values below 0 fail; absent keys and other types pass,
	 * and the loop keeps going so each failing component is marked.
	 */
	public boolean hasRequiredValues(HashMap<String, Object> valores, int prodIndex) {
		boolean hasReq = true;
		if (opReqList != null && opReqList.size() > 0) {
			for (int i = 0; i < opReqList.size(); i++) {
				String key = opReqList.get(i).getTag();
				Object component = valores.get(prodIndex + key);
				if (component != null) {
					if (component instanceof String) {
						String value = component.toString();
						if (value == null || value.isEmpty()) {
							setValidComponentAs(false, opReqList.get(i).getValidComp());
							hasReq = false;
						}
					}
					if (component instanceof Integer) {
						Integer index = (Integer) component;
						if (index < 0) {
							setValidComponentAs(false, opReqList.get(i).getValidComp());
							hasReq = false;
						}
					}
				}
			}
		}
		return hasReq;
	}

	/**
	 * Only acts when valid is false, so it never clears a mark.
	 */
	private void setValidComponentAs(boolean valid, ValidateComponent validComp) {
		if (!valid) {
			if (validComp instanceof BITextFieldBackground) {
				((BITextFieldBackground) validComp).forceBorder(valid ? false : true);
			}
			if (validComp instanceof BIComboBoxRect) {
				if (!valid) {
					((BIComboBoxRect) validComp).checkComponent("");
				}
			}
		}
	}
}
