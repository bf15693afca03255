/*
 * Provides a panel with one text field for entering a template name; getTemplateName returns the
 * field's current text and clearField empties it.
 */
package com.bratanix.desktop.plugins.customising.components;

import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.uiinterface.BIUIInterface;

import javax.swing.JPanel;

public class SaveTemplateForm extends JPanel implements BIUIInterface {
	
	private BITRoundTextField fieldName;
	private String templateName;

	public SaveTemplateForm() {
		initObjects();
		initProperties();
		createGUI();
	}
	
	private void initObjects() {
		fieldName = new BITRoundTextField();
	}

	private void createGUI() {
		add(fieldName);
	}

	public String getInformation() {
		return null;
	}

	public void initListeners() {
	}

	/**
	 * Sets a 30 column width and placeholder text on the field created in initObjects, so it must
	 * run after initObjects.
	 */
	public void initProperties() {
		fieldName.setColumns(30);
		fieldName.setBackGroundDesc("Nombre del template");
	}

	public void setInformation(String title, String content) {
		
	}
	
	
	/**
	 * Reads the text field directly, so the value passed to setTemplateName is not what this
	 * returns.
	 */
	public String getTemplateName() {
		return fieldName.getText();
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}
	
	public void clearField(){
		fieldName.setText("");
	}

}
