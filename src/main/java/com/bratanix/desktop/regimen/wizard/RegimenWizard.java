package com.bratanix.desktop.regimen.wizard;

import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.domain.RegimenNegocio;
import com.bratanix.desktop.giros.wizard.GirosWizard;
import com.bratanix.desktop.sdk.services.RegimenService;
import com.bratanix.desktop.sdk.wizard.AWizardManager;
import com.bratanix.desktop.sdk.wizard.WizardComponent;
import com.bratanix.desktop.utils.LocationLanguage;
import com.bratanix.wizard.WizardWindow;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.context.MessageSource;

/**
 * Wizard to pick the régimenes fiscales of a business, built like {@link GirosWizard}: one step
 * with every régimen of the system, the ones already related come checked.
 */
public class RegimenWizard extends AWizardManager {

	/**
	 * Static and overwritten by each new wizard with localized texts, as in GirosWizard.
	 */
	public static String[] HEADERS = { "Seleccionar", "Régimen" };

	private WizardWindow wizardWindow = new WizardWindow(GirosWizard.WIZARD_WIDTH, GirosWizard.WIZARD_HEIGHT, GirosWizard.WIZARD_COLOR);
	private List<Regimen> alreadySelectedRegimenes = new ArrayList<Regimen>();
	private List<Regimen> regimenes = new ArrayList<Regimen>();
	private RegimenService regimenService;

	public RegimenWizard(MessageSource messageSource, List<Regimen> alreadySelectedRegimenes, RegimenService regimenService) {
		super();
		this.alreadySelectedRegimenes = alreadySelectedRegimenes;
		this.regimenService = regimenService;
		// The localized headers must replace the static array before the step is built, because
		// SelectRegimenStep reads HEADERS while creating its table.
		HEADERS = new String[] {
				messageSource.getMessage("regimen.wizard.table.select.column", null, LocationLanguage.getLocation()),
				messageSource.getMessage("regimen.wizard.table.regimen.column", null, LocationLanguage.getLocation()) };
		List<WizardComponent> steps = new ArrayList<WizardComponent>();
		// The step calls getRegimenService and getAlreadySelectedRegimenes during construction, so
		// both fields must be set before this line.
		steps.add(new SelectRegimenStep(messageSource, this));
		super.init(steps);
	}

	@Override
	public void start() {
		super.start();
		this.wizardWindow.setVisible(true);
	}

	public void showCurrentPosition() {
		this.wizardWindow.setView(getSteps().get(getCurrentPosition()).getContentPane());
	}

	@Override
	public void finishWizard() {
		// This only hides the window. The chosen régimenes stay available through
		// getFinalDataObjects.
		this.wizardWindow.setVisible(false);
	}

	public String[][] getFinalData() {
		return (String[][]) null;
	}

	/**
	 * One RegimenNegocio per régimen checked when the wizard finished; empty when it was closed
	 * without finishing.
	 */
	public Set<Object> getFinalDataObjects() {
		Set<Object> toReturn = new HashSet<Object>(0);
		// Each call creates new RegimenNegocio objects with only the régimen set. The business is
		// left for the caller to fill in.
		for (Regimen currentRegimen : regimenes) {
			RegimenNegocio regimenNegocio = new RegimenNegocio();
			regimenNegocio.setRegimen(currentRegimen);
			toReturn.add(regimenNegocio);
		}
		return toReturn;
	}

	/**
	 * Called by the step on finish, with only the checked régimenes.
	 */
	public void setListOfRegimenes(List<Regimen> regimenes) {
		this.regimenes = regimenes;
	}

	public List<Regimen> getAlreadySelectedRegimenes() {
		return alreadySelectedRegimenes;
	}

	public RegimenService getRegimenService() {
		return regimenService;
	}
}
