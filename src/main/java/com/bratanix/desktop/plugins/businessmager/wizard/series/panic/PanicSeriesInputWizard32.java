/*
 * Uses the same window and lifecycle as PanicSeriesInputWizard, but with a single step,
 * InputSeriesAndNumber32Step, at index 0. The step receives both this manager and the Serie
 * directly. start shows that step before making the window visible. finishWizard hides the window
 * and sets the flag reported by didWizardFinished.
 */
package com.bratanix.desktop.plugins.businessmager.wizard.series.panic;

import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.plugins.businessmager.wizard.series.SerieValidations;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.wizard.AWizardManager;
import com.bratanix.desktop.sdk.wizard.WizardComponent;
import com.bratanix.wizard.WizardWindow;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PanicSeriesInputWizard32 extends AWizardManager{

	// CONSTANTES PARA EL WIZARD
	public static final int WIZARD_WIDTH = 600;
	public static final int WIZARD_HEIGHT = 400;
	
	public static final Color WIZARD_COLOR = SAFEConstants.BACKGROUND_FORM_COLOR;
	public static final Color TITLE_COLOR = SAFEConstants.TITLE_FOREGROUND_COLOR;
	public static final Font TITLE_FONT = SAFEConstants.TITLE_FONT;
	
	public static final int TFW = 250;
	public static final int BW = 70;
	public static final int TFH = 20;
	
	public static final int INPUT_SERIES_NUMBER_STEP = 0;
	
	public static final String TITLE = "Ingreso de Series";
	
	// PASOS DEL WIZARD
	private WizardWindow wizardWindow;
	/**
	 * Holds the only step, an InputSeriesAndNumber32Step, under the same field name the two-step
	 * wizard uses for its year and number step.
	 */
	private InputSeriesAndNumber32Step  inputYearNumApprobationStep;
	
	private IApplicationComponent appComponent;

	private Serie serie;
	
	private boolean wizarFinished = false;
	
	/**
	 * CONSTRUCCTOR DE LA CLASE
	 */
	
	public PanicSeriesInputWizard32(IApplicationComponent appComponent, Serie serie) {
		// Registered on SerieValidations before the step is built in createSteps.
		SerieValidations.setIApplicationComponent(appComponent);
		this.appComponent = appComponent;
		this.serie = serie;
		wizardWindow = new WizardWindow(WIZARD_WIDTH, WIZARD_HEIGHT, WIZARD_COLOR);
		wizardWindow.setTitle(TITLE);
		createSteps();
		
	}
	
	private void createSteps() {
		
		List<WizardComponent> steps = new ArrayList<WizardComponent>(5);
		
		// The step is handed this.serie directly, so the constructor must assign serie before
		// calling createSteps.
		this.inputYearNumApprobationStep = new InputSeriesAndNumber32Step(this, this.serie);
		
		steps.add(inputYearNumApprobationStep);
		
		super.init(steps);
	}
	
	@Override
	public void showCurrentPosition() {
		// Puts the content pane of the step at the current index into the window.
		wizardWindow.setView(getSteps().get(getCurrentPosition()).getContentPane());
	}
	
	/**
	 * MUESTRA EL PRIMER PASO DEL WIZARD
	 */
	
	public void start(){
		
		// Index 0 is the only step that createSteps builds.
		goToStep(0);
		
		wizardWindow.setVisible(true);
		
	}
	
	public void finishWizard() {
		
		// The flag starts false and is set only here.
		wizarFinished = true;
		wizardWindow.setVisible(false);
		
	}

	@Override
	public String[][] getFinalData() {
		return null;
	}

	@Override
	public Set<Object> getFinalDataObjects() {
		return null;
	}
	
	/**
	 * GETTERS Y SETTERS DE LA CLASE
	 */
	
	public void setSerie(Serie serie) {
		// Changes only this field; the step was constructed with the Serie passed to the
		// constructor.
		this.serie = serie;
	}

	public Serie getSerie() {
		return serie;
	}

	public IApplicationComponent getAppComponent() {
		return appComponent;
	}

	public boolean didWizardFinished() {
		return wizarFinished;
	}

	
}
