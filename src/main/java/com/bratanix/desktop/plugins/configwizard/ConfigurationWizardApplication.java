/*
 * Boots the configuration wizard plugin. init stores the three proxies handed in by the host,
 * picks the UI language, builds the two wizard forms and the two configuration-panel menu items,
 * and wraps the forms in a WizardStructure that runs them in order. showMyApplication then starts
 * that wizard and registers the menu items, so init must run first or wizzardStructure and the
 * menu fields are still null. The forms and menu items receive this object and can reach the same
 * proxies through its getters.
 */
package com.bratanix.desktop.plugins.configwizard;

import com.bratanix.desktop.plugins.configwizard.ui.BusinessForm;
import com.bratanix.desktop.plugins.configwizard.ui.ImportFromXML;
import com.bratanix.desktop.plugins.configwizard.ui.ProfileForm;
import com.bratanix.desktop.plugins.configwizard.ui.RestoreBackup;
import com.bratanix.desktop.plugins.configwizard.utils.BundleLanguage;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IAtypicalApplicationComponent;
import com.bratanix.desktop.sdk.application.IAtypicalApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.wizard.WizardComponent;
import com.bratanix.desktop.sdk.wizard.WizardManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConfigurationWizardApplication implements IAtypicalApplicationComponent {

    private IApplicationProxy applicationProxy;
    private IAtypicalApplicationProxy atypicalApplicationProxy;
    private IPersistenceProxy persistenceProxy;
    /**
     * Declared as WizardManager but holds the WizardStructure built in init, which owns step
     * navigation and the final save.
     */
    private WizardManager wizzardStructure;
    private ProfileForm profileForm;
    private BusinessForm businessForm;

    //Menu classes
    private RestoreBackup restoreBackup;
    private ImportFromXML importFromXML;

    public void init(IApplicationProxy applicationProxy, IAtypicalApplicationProxy atypicalApplicationProxy, IPersistenceProxy persistenceProxy) {
        this.setApplicationProxy(applicationProxy);
        this.setAtypicalApplicationProxy(atypicalApplicationProxy);
        this.setPersistenceProxy(persistenceProxy);

        // The JVM default locale is only the fallback. When a host proxy exists its locale wins
        // and also becomes the JVM default, so later Locale.getDefault() calls agree with the
        // bundle. initBundle must come after the location is set so it loads the chosen language.
        BundleLanguage.setLocation(Locale.getDefault());
        if (applicationProxy != null) {
            BundleLanguage.setLocation(applicationProxy.getLocale());
            Locale.setDefault(this.getApplicationProxy().getLocale());
        }
        BundleLanguage.initBundle();

        profileForm = new ProfileForm(this);
        businessForm = new BusinessForm(this);

        //Menu clases
        restoreBackup = new RestoreBackup(this);
        importFromXML = new ImportFromXML(this);

        // List order is step order: the profile form is step 0 and the business form step 1, which
        // is also the order finishWizard validates them in.
        List<WizardComponent> wizardSteps = new ArrayList<>();
        wizardSteps.add(profileForm);
        wizardSteps.add(businessForm);

        //Wizard manager instance
        wizzardStructure = new WizardStructure(this, wizardSteps);
    }

    /**
     * Dereferences applicationProxy without the null check that init uses, so the host must have
     * supplied one before this is called.
     */
    public void showMyApplication() {
        wizzardStructure.start();

        //Add the restore and import options to the configuration panel
        applicationProxy.addToConfigurationPanel(restoreBackup);
        applicationProxy.addToConfigurationPanel(importFromXML);
    }

    public String getAtypicalApplicationName() {
        return "ConfigurationWizardApplication";
    }

    @Override
    public IApplicationProxy getApplicationProxy() {
        return applicationProxy;
    }

    public void setApplicationProxy(IApplicationProxy applicationProxy) {
        this.applicationProxy = applicationProxy;
    }

    @Override
    public IPersistenceProxy getPersistenceProxy() {
        return persistenceProxy;
    }

    public void setPersistenceProxy(IPersistenceProxy persistenceProxy) {
        this.persistenceProxy = persistenceProxy;
    }

    @Override
    public IAtypicalApplicationProxy getAtypicalApplicationProxy() {
        return atypicalApplicationProxy;
    }

    public void setAtypicalApplicationProxy(IAtypicalApplicationProxy atypicalApplicationProxy) {
        this.atypicalApplicationProxy = atypicalApplicationProxy;
    }

}
