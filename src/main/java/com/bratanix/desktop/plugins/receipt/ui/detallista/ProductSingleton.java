/*
 * Pairs a field tag with its validated component and can flag that component as invalid.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.uiinterface.ValidateComponent;

public class ProductSingleton {
	private String tag;
	private ValidateComponent validComp;
	
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}	
	public ValidateComponent getValidComp() {
		return validComp;
	}
	public void setValidComp(ValidateComponent validComp) {
		this.validComp = validComp;
	}
	
	public ProductSingleton(String tag, ValidateComponent validComp) {
		this.tag = tag;
		this.validComp = validComp;
	}
	
	/**
	 * Only false has an effect: a text field gets its border forced on and a combobox is checked
	 * against an empty string; true, or another component type, leaves the component as it is.
	 */
	public void setValidComponentAs(boolean valid) {
		if(!valid) {
			if(validComp instanceof BITextFieldBackground) {
				((BITextFieldBackground)validComp).forceBorder(!valid);
			}
			
			if((validComp instanceof BIComboBoxRect) && !valid) {
				((BIComboBoxRect)validComp).checkComponent("");
			}
		}
	}
	
}
