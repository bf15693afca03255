/*
 * Drives a two-step wizard for entering a Serie in a WizardWindow: the year and number step at
 * index 0 and the validation step at index 1. Both steps receive this manager and read and write
 * the same Serie through getSerie, so the object passed to the constructor collects the user's
 * input. start shows index 0 and opens the window; finishWizard hides it and sets the flag read by
 * didWizardFinished.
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

public class PanicSeriesInputWizard extends AWizardManager{

	// CONSTANTES PARA EL WIZARD
	public static final int WIZARD_WIDTH = 600;
	public static final int WIZARD_HEIGHT = 400;
	
	public static final Color WIZARD_COLOR = SAFEConstants.BACKGROUND_FORM_COLOR;
	public static final Color TITLE_COLOR = SAFEConstants.TITLE_FOREGROUND_COLOR;
	public static final Font TITLE_FONT = SAFEConstants.TITLE_FONT;
	
	public static final int TFW = 250;
	public static final int BW = 70;
	public static final int TFH = 20;
	
	/**
	 * These indexes match the order in which createSteps adds the steps.
	 */
	public static final int YEAR_NUM_STEP = 0;
	public static final int VALIDATE_YEAR_NUM_STEP = 1;
	
	public static final String TITLE = "Ingreso de Series";
	
	// PASOS DEL WIZARD
	private WizardWindow wizardWindow;
	private PanicInputYearNumApprobationStep inputYearNumApprobationStep;
	private PanicValidateYearNumApprobationStep validateYearNumApprobationStep;
	
	private IApplicationComponent appComponent;

	private Serie serie;
	
	private boolean wizarFinished = false;
	
	/**
	 * CONSTRUCCTOR DE LA CLASE
	 */
	
	public PanicSeriesInputWizard(IApplicationComponent appComponent, Serie serie) {
		// Registered on SerieValidations before the steps are built in createSteps.
		SerieValidations.setIApplicationComponent(appComponent);
		this.appComponent = appComponent;
		this.serie = serie;
		wizardWindow = new WizardWindow(WIZARD_WIDTH, WIZARD_HEIGHT, WIZARD_COLOR);
		wizardWindow.setTitle(TITLE);
		// The input step's constructor reads appComponent and later reads serie, so both must be
		// assigned before this call.
		createSteps();
		
	}
	
	private void createSteps() {
		
		List<WizardComponent> steps = new ArrayList<WizardComponent>(5);
		
		this.inputYearNumApprobationStep = new PanicInputYearNumApprobationStep(this);
		this.validateYearNumApprobationStep = new PanicValidateYearNumApprobationStep(this);
		
		steps.add(inputYearNumApprobationStep);
		steps.add(validateYearNumApprobationStep);
		
		super.init(steps);
	}
	
	@Override
	public void showCurrentPosition() {
		// Swaps the window's view to the content pane of the step at the current index.
		wizardWindow.setView(getSteps().get(getCurrentPosition()).getContentPane());
	}
	
	/**
	 * MUESTRA EL PRIMER PASO DEL WIZARD
	 */
	
	public void start(){
		
		// Step 0 is shown before the window becomes visible, so the window opens on the first
		// step.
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
		// Replacing the Serie changes what the steps read and write on their later calls to
		// getSerie.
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
