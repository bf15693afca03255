/*
 * Runs a two-step wizard in its own window: first choosing giros, then choosing which of them is
 * the default. The steps receive this manager and push their results back through setListOfGiros
 * and setDefatulGiro, and getFinalDataObjects turns those results into NegocioGiro objects marked
 * default or not. The constructor localizes HEADERS before it builds the steps; start shows the
 * window and finishWizard hides it.
 */
package com.bratanix.desktop.giros.wizard;

import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.NegocioGiro;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.services.GiroService;
import com.bratanix.desktop.sdk.wizard.AWizardManager;
import com.bratanix.desktop.sdk.wizard.WizardComponent;
import com.bratanix.desktop.utils.LocationLanguage;
import com.bratanix.wizard.WizardWindow;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.context.MessageSource;

public class GirosWizard extends AWizardManager {

	public static final int SELECT_GIROS_STEP = 0;
	public static final int SELECT_DEFAULT_GIRO_STEP = 1;

	public static final int WIZARD_WIDTH = 600;
	public static final int WIZARD_HEIGHT = 400;

	public static final Color WIZARD_COLOR = SAFEConstants.BACKGROUND_FORM_COLOR;
	public static final Color TITLE_COLOR = SAFEConstants.TITLE_FOREGROUND_COLOR;
	public static final Font TITLE_FONT = SAFEConstants.TITLE_FONT;

	public static final int FIRST_COLUMN_WIDTH = 70;

	private WizardWindow wizardWindow = new WizardWindow(WIZARD_WIDTH, WIZARD_HEIGHT, WIZARD_COLOR);
	private SelectGirosStep selectGirosStep;
	private SelectDefaultGiroStep selectDefaultGiroStep;

	/**
	 * Static and replaced by every constructor call, so all instances share the labels localized
	 * last.
	 */
	public static String[] HEADERS = { "Seleccionar", "Giro" };

	private MessageSource messageSource;
	/**
	 * Giros chosen in the first step; stays empty until setListOfGiros is called.
	 */
	private List<Giro> giros = new ArrayList<Giro>();
	private List<Giro> alreadySelectedGiros = new ArrayList<Giro>();
	public Giro defaultGiro = null;
	private Long defaultGiroId;
	public GiroService giroService;

	public GirosWizard(MessageSource messageSource, List<Giro> alreadySelectedGiros, GiroService giroService,
			Long defaultGiroId) {
		super();
		this.messageSource = messageSource;
		this.alreadySelectedGiros = alreadySelectedGiros;
		this.defaultGiroId = defaultGiroId;
		this.giroService = giroService;
		initMessages();
		createSteps();
	}

	private void initMessages() {
		HEADERS = new String[] {
				messageSource.getMessage("giro.wizard.table.select.column", null, LocationLanguage.getLocation()),
				messageSource.getMessage("giro.wizard.table.giro.column", null, LocationLanguage.getLocation()) };

	}

	/**
	 * The order in the list sets the step positions, matching SELECT_GIROS_STEP and
	 * SELECT_DEFAULT_GIRO_STEP.
	 */
	private void createSteps() {
		selectGirosStep = new SelectGirosStep(messageSource, this);
		selectDefaultGiroStep = new SelectDefaultGiroStep(messageSource, this);
		List<WizardComponent> steps = new ArrayList<WizardComponent>();
		steps.add(selectGirosStep);
		steps.add(selectDefaultGiroStep);
		super.init(steps);
	}

	@Override
	public void start() {
		super.start();
		this.wizardWindow.setVisible(true);
	}

	/**
	 * Puts the content pane of the step at the current position into the window.
	 */
	public void showCurrentPosition() {
		this.wizardWindow.setView(getSteps().get(getCurrentPosition()).getContentPane());
	}

	@Override
	public void finishWizard() {
		this.wizardWindow.setVisible(false);
	}

	public String[][] getFinalData() {
		return (String[][]) null;
	}

	/**
	 * Builds one NegocioGiro per chosen giro, flagged default when it equals defaultGiro. With
	 * giros A, B, C and default B, it returns three entries with only B's flag set; with no
	 * default set, it returns an empty set even if giros were chosen.
	 */
	public Set<Object> getFinalDataObjects() {

		if (defaultGiro == null) {
			// No default giro chosen: return an empty set
			return new HashSet<Object>(0);
		} else {

			Set<Object> toReturn = new HashSet<Object>(0);
			for (Giro currentGiro : giros) {
				NegocioGiro tempNegocioGiro = new NegocioGiro();
				tempNegocioGiro.setGiro(currentGiro);
				if (currentGiro.equals(defaultGiro)) {
					tempNegocioGiro.setIsDefault(true);
				} else {
					tempNegocioGiro.setIsDefault(false);
				}
				toReturn.add(tempNegocioGiro);
			}
			return toReturn;
		}
	}

	/**
	 * Also passes the list to the default-giro step so it can offer the same giros; this needs
	 * createSteps to have run first, which the constructor ensures.
	 */
	public void setListOfGiros(List<Giro> giros) {
		this.selectDefaultGiroStep.setGirosList(giros);
		this.giros = giros;
	}

	public void setDefatulGiro(Giro defaultGiro) {
		this.defaultGiro = defaultGiro;
	}

	public List<Giro> getAlreadySelectedGiros() {
		return alreadySelectedGiros;
	}

	public GiroService getGiroService() {
		return giroService;
	}

	public Long getDefaultGiroId() {
		return defaultGiroId;
	}

}
