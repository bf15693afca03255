/*
 * Contract for one wizard step: it receives its numbering and manager, exposes its panel, reports
 * whether its form is valid, and sends its data to the manager.
 */
package com.bratanix.desktop.sdk.wizard;

import javax.swing.JComponent;

public interface WizardComponent {
	public void setStepNumber(int number);
	public void setOverallStepsNumber(int number);
	
	public void setWizardManager(WizardManager wizardManager);
	
	public boolean isFormValid();
	public JComponent getContentPane();
	
	public void sendInfoToManager();
}
