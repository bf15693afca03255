/*
 * Wizard step that declares the same list and field members as MappingPreNominaStep but builds no
 * UI: it returns null as its content pane and false from isFormValid, and ignores drops and
 * manager updates.
 */
package com.bratanix.desktop.plugins.wizard;

import com.bratanix.desktop.sdk.wizard.AWizardComponent;
import com.bratanix.utils.config.BIDragDropBean;
import com.bratanix.utils.draggable.BIListTransferHandlerListener;

import javax.swing.JComponent;
import javax.swing.JList;

public class MappingStep extends AWizardComponent implements BIListTransferHandlerListener{

	private JList requiredFieldsList;
	private JList readedFieldsList;
		
	private String[] requiredFields;
	
	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isFormValid(){
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public JComponent getContentPane(){
		return null;
	}

	@Override
	public void tranferPerformed(BIDragDropBean dropBean) {
		
	}

	@Override
	public void sendInfoToManager() {
		
	}
}
