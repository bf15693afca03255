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

/**
 * Class to handle the steps of the branch SAT report wizard
 */
public class ReporteSucursalWizard extends AWizardManager {

	/**
     * First step of the wizard
     */
    public static final int SELECT_GIROS_STEP = 0;

    /**
     * Second step of the wizard
     */
    public static final int SELECT_DEFAULT_GIRO_STEP = 1;
    /**
     * Width of the Wizard Window
     */
    public static final int WIZARD_WIDTH = 420;
    /**
     * Height of the Wizard Window
     */
    public static final int WIZARD_HEIGHT = 160;

    /**
     * Background color of Wizard Window
     */
    public static final Color WIZARD_COLOR = SAFEConstants.BACKGROUND_FORM_COLOR;

    /**
     * Title font color
     */
    public static final Color TITLE_COLOR = SAFEConstants.TITLE_FOREGROUND_COLOR;
    /**
     * Title font
     */
    public static final Font TITLE_FONT = SAFEConstants.TITLE_FONT;
    /**
     * Pixel width of first collumn on all components
     */
    public static final int FIRST_COLUMN_WIDTH = 70;

    /**
     * Wizard Window
     */
    private WizardWindow wizardWindow;
    /**
     * Step of wizard that generates the branch report
     */
    private ReporteSucursalStep reporteSucursalStep;

    /**
     * Constuctor
     */
    public ReporteSucursalWizard() {
        // The window must exist before createSteps, because building the step also builds its
        // content.
        super();
        wizardWindow = new WizardWindow(ReporteSucursalWizard.WIZARD_WIDTH, ReporteSucursalWizard.WIZARD_HEIGHT, ReporteSucursalWizard.WIZARD_COLOR);
        // createSteps
        createSteps();
    }

    /**
     * This wizard has a single step, the branch report step, at position 0.
     */
    private void createSteps() {
    	reporteSucursalStep = new ReporteSucursalStep(this);
        List<WizardComponent> steps = new ArrayList<WizardComponent>();
        steps.add(reporteSucursalStep);
        super.init(steps);
    }

    @Override
    public void start() {
        super.start();
        // The manager's start runs first, so the current step's view is set before the window is
        // shown.
        wizardWindow.setVisible(true);
    }

    /**
     * {@inheritDoc}
     */
    public void showCurrentPosition() {
        // Places the current step's panel in the window, and is used by the manager when the
        // position changes.
        wizardWindow.setView(getSteps().get(getCurrentPosition()).getContentPane());
    }

    public void finishWizard() {
        // Only hides the window. A new wizard is built for every button click.
        wizardWindow.setVisible(false);
    }

	@Override
	public Set<Object> getFinalDataObjects() {
		// This wizard passes no data back, because the step writes its own file.
		return null;
	}

	@Override
	public String[][] getFinalData() {
		return null;
	}
    
}
