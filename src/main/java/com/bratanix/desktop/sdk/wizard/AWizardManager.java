/*
 * Keeps the ordered step list and a zero-based cursor, where -1 means no step is active. init
 * gives each step this manager and numbers the steps 1 to n. The navigation methods move the
 * cursor within bounds and then call showCurrentPosition, which subclasses implement. Call init
 * before start or any navigation.
 */
package com.bratanix.desktop.sdk.wizard;

import java.util.ArrayList;
import java.util.List;

public abstract class AWizardManager implements WizardManager {

	private List<WizardComponent> steps = new ArrayList<WizardComponent>();
	private int currentPosition = -1;

	public AWizardManager() {
		
	}

	@Override
	public void init(List<WizardComponent> steps) {
		// The list is kept as given. An empty list leaves currentPosition at its previous value.
		this.steps = steps;
		if (steps.size() > 0) {
			currentPosition = 0;
		}
		int overallStepsNumber = steps.size();
		int currentStepNumber = 1;
		for (WizardComponent currentStep : steps) {
			currentStep.setWizardManager(this);
			currentStep.setOverallStepsNumber(overallStepsNumber);
			// The total is set before the number, so each step's label already has the total when
			// its number arrives; with three steps, the second step gets 3 and then 2.
			currentStep.setStepNumber(currentStepNumber++);
		}
	}

	@Override
	public void goToNextStep() {
		if (currentPosition == -1) {
			return;
		}
		if (currentPosition + 1 >= steps.size()) {
			return;
		}
		currentPosition++;
		showCurrentPosition();
	}
	
	@Override
	public void goToPreviousStep() {
		if (currentPosition == -1) {
			return;
		}
		if (currentPosition - 1 < 0) {
			return;
		}
		currentPosition--;
		showCurrentPosition();
	}
	
	@Override
	public void goToStep(int step) {
		// An out-of-range index, such as 5 with three steps, keeps the old position but still
		// redisplays it.
		if (step > -1 && step < steps.size()) {
			currentPosition = step;
		}
		showCurrentPosition();
	}
	
	@Override
	public void start() {
		if (currentPosition == -1) {
			return;
		}
		showCurrentPosition();
	}
	
	@Override
	public int getCurrentPosition() {
		return currentPosition;
	}
	
	@Override
	public List<WizardComponent> getSteps() {
		return steps;
	}

	@Override
	public void goToPreviousStepVP() {
		if (currentPosition == -1) {
			return;
		}
		if (currentPosition - 2 < 0) {
			return;
		}
		// Moves back two steps; from position 1 nothing happens because 1-2 is below zero.
		currentPosition = currentPosition-2;
		showCurrentPosition();
	}

	@Override
	public String getFileName() {
		return "";
	}

	@Override
	public void setFinalData(String[][] finalData) {
		
	}
	
	@Override
	public void performFinish(boolean close) {
		
	}
}
