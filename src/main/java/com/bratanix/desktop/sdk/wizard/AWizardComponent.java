/*
 * Base for a wizard step that keeps its step number and the total step count and rewrites
 * stepsLabel whenever either changes. The label text comes from SAFEUtils.createComposeString,
 * given the stored locale and pattern and the arguments {stepNumber, overallStepsNumber}.
 * prepareStepsLabel must supply that locale and pattern first.
 */
package com.bratanix.desktop.sdk.wizard;

import com.bratanix.desktop.sdk.utils.SAFEUtils;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class AWizardComponent implements WizardComponent {
	
	protected JPanel myContentPane;
	
	//WIZARD MANAGER
	protected WizardManager wizardManager;
	
	//STEP INFORMATION
	protected int stepNumber;
	protected int overallStepsNumber;
	protected final int tfw = 250;//TEXTFIELD WIDTH
	protected final int ch = 15;//COMPONENT HEIGHT
	protected final int cbw = 140;//COMPONENT BUTTON WIDTH
	
	protected JLabel stepsLabel = new JLabel();
	private Locale locale;
	private String standardStructure;
	
	public AWizardComponent() {
		
	}

	public void prepareStepsLabel(Locale locale, String standardStructure) {
		this.locale = locale;
		this.standardStructure = standardStructure;
	}
	
	public void changeStepsLabelText() {
		// Without both the locale and the pattern, the label is left as it is; numbers set earlier
		// are not shown until the next setter call or a direct call here.
		if (locale!=null && standardStructure!=null) {
			String newLabelText = SAFEUtils.createComposeString(locale, standardStructure, new Object[] { stepNumber, overallStepsNumber });
			stepsLabel.setText(newLabelText);
		}
	}
	
	@Override
	public void setStepNumber(int number) {
		this.stepNumber = number;
		changeStepsLabelText();
	}
	
	@Override
	public void setOverallStepsNumber(int number) {
		this.overallStepsNumber = number;
		changeStepsLabelText();
	}

	@Override
	public void setWizardManager(WizardManager wizardManager) {
		this.wizardManager = wizardManager;
	}
	
}
