/*
 * Hosts ReporteGlobalStep as the single step of a wizard shown in a fixed 600 by 400 window. The
 * constructor builds the step and hands it to the inherited init. start makes the window visible,
 * and showCurrentPosition puts the current step's panel into it. finishWizard, called by the step,
 * hides the window.
 */
package com.bratanix.desktop.plugins.stats.form;

import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.wizard.AWizardManager;
import com.bratanix.desktop.sdk.wizard.WizardComponent;
import com.bratanix.wizard.WizardWindow;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ReporteGlobalWizard extends AWizardManager {

	public static final int SELECT_GIROS_STEP = 0;
	public static final int SELECT_DEFAULT_GIRO_STEP = 1;

	public static final int WIZARD_WIDTH = 600;
	public static final int WIZARD_HEIGHT = 400;

	public static final Color WIZARD_COLOR = SAFEConstants.BACKGROUND_FORM_COLOR;
	public static final Color TITLE_COLOR = SAFEConstants.TITLE_FOREGROUND_COLOR;
	public static final Font TITLE_FONT = SAFEConstants.TITLE_FONT;

	public static final int FIRST_COLUMN_WIDTH = 70;

	/**
	 * Created as a field initializer, so the window exists before createSteps runs and before
	 * start shows it.
	 */
	private WizardWindow wizardWindow = new WizardWindow(WIZARD_WIDTH, WIZARD_HEIGHT, WIZARD_COLOR);

	private ReporteGlobalStep reporteGlobalStep;

	public ReporteGlobalWizard() {
		createSteps();
	}

	private void createSteps() {
		// The step is given this wizard so its finish button can call finishWizard.
		reporteGlobalStep = new ReporteGlobalStep(this);

		List<WizardComponent> steps = new ArrayList<WizardComponent>();
		steps.add(reporteGlobalStep);
		super.init(steps);
	}

	@Override
	public void start() {
		super.start();
		wizardWindow.setVisible(true);
	}

	public void showCurrentPosition() {
		wizardWindow.setView(getSteps().get(getCurrentPosition()).getContentPane());
	}

	public void finishWizard() {
		wizardWindow.setVisible(false);

	}

	public String[][] getFinalData() {
		return null;
	}

	public Set<Object> getFinalDataObjects() {
		return null;
	}

}
