/*
 * Contract for the controller that owns the ordered step list. init receives the steps, the
 * navigation methods move a zero-based position, and showCurrentPosition displays that step. The
 * remaining methods finish the wizard and expose the final data as string rows or objects.
 */
package com.bratanix.desktop.sdk.wizard;

import java.util.List;
import java.util.Set;

public interface WizardManager {
	public void init(List<WizardComponent> steps);
	
	public void goToNextStep();
	public void goToPreviousStep();
	public void goToStep(int step);
	public void start();
	public void showCurrentPosition();
	
	public int getCurrentPosition();
	public List<WizardComponent> getSteps();
	
	public void finishWizard();
	
	public String[][] getFinalData();
	
	public Set<Object> getFinalDataObjects();
	
	public void goToPreviousStepVP();
	
	public String getFileName();
	public void setFinalData(String[][] finalData);
	public void performFinish(boolean close);

}
