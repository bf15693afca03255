package com.bratanix.desktop.plugins.bridgetxt.ui;

import com.bratanix.desktop.plugins.bridgetxt.BridgeTxtApplication;
import com.bratanix.desktop.plugins.bridgetxt.LicenseUtils;
import com.bratanix.desktop.plugins.bridgetxt.form.BridgeTxtForm;
import com.bratanix.desktop.plugins.bridgetxt.form.ExpiredLicenseView;
import com.bratanix.desktop.plugins.bridgetxt.monitor.Controls;
import com.bratanix.desktop.plugins.bridgetxt.utils.PluginRequirementsValidation;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.application.IApplicationProxy;

import java.io.File;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * 
 * Class that manages the interface for plugin according with the license days
 * 
 */
public class ViewManager {

	private Logger log = LogManager.getLogger(this.getClass().getName());

	private IApplicationComponent appComponent;

	private BridgeTxtForm bridgeTxtForm;

	private ExpiredLicenseView expiredLicenseView;

	private LicenseUtils licenseUtils;

	private EnterLicensePanel enterLicensePanel;

	private PluginRequirementsValidation requirementsValidation;

	private AuxiliarMessages auxiliarMessages;

	/**
	 * Constructor receiving the common application component
	 * 
	 * @param appComponent
	 */
	public ViewManager(IApplicationComponent appComponent) {
		this.appComponent = appComponent;
		this.bridgeTxtForm = new BridgeTxtForm(this.appComponent);
		this.expiredLicenseView = new ExpiredLicenseView();
		this.licenseUtils = new LicenseUtils(this.appComponent);
		this.requirementsValidation = new PluginRequirementsValidation(this.appComponent);
		this.auxiliarMessages = new AuxiliarMessages(this.appComponent);
		this.enterLicensePanel = new EnterLicensePanel(this.appComponent);
	}

	/**
	 * Show the appropriate configuration / workspace pane related to the current days of
	 * license
	 */
	public void showPertinentView() {
		// Both panels are emptied first so that repeated calls replace the previous views instead
		// of stacking them.
		IApplicationProxy appProxy = this.appComponent.getApplicationProxy();
		appProxy.removeAllFromWorkingAreaPanel();
		appProxy.removeAllFromConfigurationPanel();
		// Check days license file and ask if no appropriate for take action
		if (licenseUtils.checkLicense()) {
			bridgeTxtForm.setActiveLicense(licenseUtils.isActiveLicense());
			bridgeTxtForm.enableStartButton(true);
			// Obtain result from requirements validation
			List<String> errors = requirementsValidation.validateRequirements();
			// Any requirement error disables the start button; the logo folders are only created
			// when validation passes.
			if (errors.size() > 0) { // Check validation result and show
										// appropriate messages if needed
				auxiliarMessages.showRequirementsWarning(errors);
				bridgeTxtForm.enableStartButton(false);
			} else {
			    // Create missing folder with rfcEmisor as name if not exists
			    String rfc = appProxy.getSession().getNegocio().getDatosFiscales().getRfc();
			    // An empty RFC skips folder creation. The folders are relative to the working
			    // directory, for example "Logo/ABC123" for RFC "ABC123".
			    if (rfc.length() > 0) {
                    File logoFolder = new File("Logo");
                    if (!logoFolder.isDirectory()) {
                        // The parent "Logo" folder must exist before the RFC subfolder, because
                        // mkdir does not create missing parents.
                        logoFolder.mkdir();
                    }

                    File logoFolderRfcEmisor = new File("Logo/" + rfc);
                    if (!logoFolderRfcEmisor.isDirectory()) {
                        logoFolderRfcEmisor.mkdir();
                    }
			    }
			}
			// This check runs after validation so that an active monitor disables the start button
			// even when the requirements are met.
			if (Controls.isMonitoring()) {
				bridgeTxtForm.enableStartButton(false);
			}

			appProxy.addToWorkingAreaPanel(bridgeTxtForm);
			// The view is recorded as the configuration panel only on the licensed branch.
			BridgeTxtApplication.setViewPanel("CONFIG_PANEL");

		} else {
			// If not remaining days license show corresponding view explanation
			log.info("No remaining license days");
			appProxy.addToWorkingAreaPanel(expiredLicenseView);
		}
		appProxy.addToConfigurationPanel(this.enterLicensePanel);
	}

	/**
	 * Return the plugin main window
	 * 
	 * @return JPanel with bridgetxtForm
	 */
	public BridgeTxtForm getConfigurationPane() {
		return bridgeTxtForm;
	}

	/**
	 * 
	 * @return boolean that indicates if plugin has active licenses
	 */
	public boolean isActiveLicenses() {
		// This delegates to isLastValue, which may differ from the isActiveLicense value used in
		// showPertinentView.
		return licenseUtils.isLastValue();
	}

	/**
	 * 
	 * @return boolean that indicates if access license file located at user directory or
	 *         at selected folder
	 */
	public boolean isUUIDFile() {
		return licenseUtils.isLicenseUUID();
	}
}
