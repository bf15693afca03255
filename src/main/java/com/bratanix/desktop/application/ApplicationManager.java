package com.bratanix.desktop.application;

import com.bratanix.container.dialog.BIDialog;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.mainpanel.MainPanel;
import com.bratanix.desktop.mainpanel.toppanel.ui.DaySearchExitPanel;
import com.bratanix.desktop.pluginmanager.PluginService;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IAtypicalApplicationComponent;
import com.bratanix.desktop.sdk.application.IAtypicalApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.listeners.IBusinessDataListenerManager;
import com.bratanix.desktop.sdk.mail.MailService;
import com.bratanix.desktop.sdk.services.UsuarioNegocioService;
import com.bratanix.desktop.sdk.services.UsuarioService;
import com.bratanix.desktop.sdk.session.ISession;
import com.bratanix.desktop.utils.BundleLanguage;
import com.bratanix.desktop.utils.CoreProperties;
import com.bratanix.desktop.wscfdi.WSWrapper;
import com.bratanix.sdk.wscfdi.artifacts.WSBranches;
import com.bratanix.selector.filechooser.BIFileChooser;

import java.util.List;
import java.util.Set;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * This is the entry point of all the application. It handles login and logout operations and the process of loading and shutting down plugins. This class is a Spring component
 * repository.
 */
@Repository
public class ApplicationManager {
    /**
     * The Log4J information will be displayed when needed on this class.
     */
    protected Logger log = LogManager.getLogger(getClass().getName());

    /**
     * This is the artifact name of the LoginApplication.
     */
    private static final String LOGIN_PLUGIN = "LoginApplication";

    /**
     * This is the artifact name of the ConfigurationWizardApplication.
     */
    private static final String CONF_WIZARD_PLUGIN = "ConfigurationWizardApplication";

    /**
     * This interface is the contract of the LoginPlugin.
     */
    private IAtypicalApplicationComponent loginPlugin;

    /**
     * This interface is the contract of the ConfigurationWizardPlugin.
     */
    private IAtypicalApplicationComponent wizardPlugin;

    /**
     * Panel containing the search text field, the export data button, and the user button.
     */
    @Autowired
    private DaySearchExitPanel daySearchExitPanel;

    /**
     * This is the application proxy used for accessing certain components of the application.
     */
    @Autowired
    private IApplicationProxy applicationProxy;

    /**
     * This is an specific application proxy in order to access the atypical plugins.
     */
    @Autowired
    private IAtypicalApplicationProxy atypicalApplicationProxy;

    /**
     * This is the interface in charge of persisting all the entities of the application.
     */
    @Autowired
    private IPersistenceProxy persistenceProxy;

    /**
     * This service manages the life cycle of all the plugins from acquiring the plugin's files to loading and removing them.
     */
    @Autowired
    private PluginService pluginService;

    /**
     * This is a class in charge of setting the plugin's left menu to the main panel, shutting down all the plugins's threads and removing the left menu of the plugins of the main
     * panel.
     */
    @Autowired
    private PluginManager pluginManager;

    /**
     * This is a bundle panel that will hold other panels as menus, running areas and configuration areas.
     */
    @Autowired
    private MainPanel mainPanel;

    /**
     * This session manages user and business data.
     */
    @Autowired
    private ISession session;

    /**
     * The DatabaseListenersManager class is responsible of adding and firing notifications whenever a change in the database is made.
     */
    @Autowired
    private DatabaseListenersManager databaseListenersManager;

    /**
     * This manager contains the list of business data listeners in memory that should be notified of each state.
     */
    @Autowired
    private IBusinessDataListenerManager businessDataListenerManager;

    /**
     * This service exposes CRUD operations of the entity UsuarioNegocio.
     */
    @Autowired
    private UsuarioNegocioService usuarioNegocioService;

    /**
     * This service exposes CRUD operations of the entity Usuario.
     */
    @Autowired
    private UsuarioService usuarioService;

    /**
     * This is the properties file of the application.
     */
    @Autowired
    private CoreProperties coreProperties;

    /**
     * This class sends notifications to users based on some events.
     */
    @Autowired
    private MailService mailService;

    /**
     * This class invokes the web service endpoints.
     */
    @Autowired
    private WSWrapper wsWrapper;

    /**
     * This method loads the atypical plugins.
     */
    public void loadAtypicalPlugins() {
        // Unlike loadPlugins, this also hands the atypical proxy to the plugin service.
        pluginService.initAtypicalPlugins(applicationProxy, atypicalApplicationProxy, persistenceProxy);
    }

    /**
     * This method only gets executed when the application is configured and the user has logged in.
     */
    public void loadPlugins() {
        // decideWichPluginShouldBringUp calls this only after the session holds a user and a
        // business.
        pluginService.initPlugins(applicationProxy, persistenceProxy);
    }

    /**
     * This method shuts down all the plugins.
     * 
     * @return "true" if all the plugins were shut down successfully, another answer otherwise.
     */
    public String shutDownPlugins() {
        return pluginManager.shutdownAllPlugins();
    }

    /**
     * This method invokes all the listeners to be removed from the database.
     */
    private void removeAllDatabaseListeners() {
        databaseListenersManager.removeAllListeners();
    }

    /**
     * Removes all the listeners to the business data manager.
     */
    private void removeAllBusinessDataListeners() {
        businessDataListenerManager.removeAllBusinessDataListeners();
    }

    /**
     * This method is the caller of the method in the PluginManager. It shuts down all the plugins and the left menu. It unsubscribes all data listeners and database listeners. It
     * also shows the login splash screen.
     * 
     * @return "true" if all plugins were properly shutdown, the answer of the shutdown otherwise.
     */
    public String logOut() {
        // Listeners are removed before the plugins shut down, so nothing notifies a plugin while
        // it is stopping.
        removeAllDatabaseListeners();
        removeAllBusinessDataListeners();

        // The answer is a string, not a boolean; it is compared to "true" below.
        String answerOfShutingDown = shutDownPlugins();

        // Only the exact string "true" counts as success; any other answer is returned to the
        // caller unchanged and the menus, panels and session are left as they were.
        if (answerOfShutingDown.equals("true")) {
            // The menu, working and configuration areas are emptied only after shutdown reported
            // success.
            mainPanel.removeAllFromMenuNavPanel();
            mainPanel.removeAllFromWorkingAreaPanel();
            mainPanel.removeAllFromConfigurationPanel();
            // The session is cleared before the login plugin is shown, so the login screen starts
            // with no user or business set.
            session.clearSession(this);
            // loginPlugin is only set by decideWichPluginShouldBringUp; if that has not found it,
            // logout still returns "true" but no login screen appears.
            if (loginPlugin != null) {
                loginPlugin.showMyApplication();
                // The search module is hidden while the login screen is up.
                daySearchExitPanel.showSearchModule(false);
            }
            else {
                log.fatal("LoginPlugin could not be found");
            }
            return "true";
        }
        else {
            return answerOfShutingDown;
        }
    }

    /**
     * This method removes all listeners from both business data manager and database listeners manager, and persists the properties.
     */
    public void shutDown() {
        // Unlike logOut, this stops no plugins and clears neither panels nor session.
        removeAllDatabaseListeners();
        removeAllBusinessDataListeners();
        // Properties are written last, after the listeners have been removed.
        coreProperties.persistProperties();
    }

    /**
     * This method decides which of the two atypical applications should be brought up: the login or the configuration wizard plugin.
     */
    public void decideWichPluginShouldBringUp() {
        // Both flags start false and are only set by a name match in the loop.
        Set<IAtypicalApplicationComponent> atypicalPlugins = pluginService.getAllAtypicalPlugins();
        boolean login = false;
        boolean wizard = false;
        // A plugin whose name matches neither constant is skipped; if several share a name, the
        // last one seen is kept.
        for (IAtypicalApplicationComponent currentPlugin : atypicalPlugins) {
            // Names are compared exactly and case-sensitively; a null name never matches.
            if (LOGIN_PLUGIN.equals(currentPlugin.getAtypicalApplicationName())) {
                this.loginPlugin = currentPlugin;
                log.info("LoginApplication found");
                login = true;
            }
            if (CONF_WIZARD_PLUGIN.equals(currentPlugin.getAtypicalApplicationName())) {
                this.wizardPlugin = currentPlugin;
                log.info("ConfigurationWizardApplication found");
                wizard = true;
            }
        }

        // Both atypical plugins are required; if either is missing nothing is shown and only a
        // fatal log entry is written.
        if (login && wizard) {
            List<Usuario> usuarios = usuarioService.getAll();

            // The search module is hidden whichever atypical plugin is shown next.
            daySearchExitPanel.showSearchModule(false);

            // With no users stored the configuration wizard is shown instead of the login.
            if (usuarios.size() == 0) {
                this.wizardPlugin.showMyApplication();
            }
            else {
                // Login is skipped only when OmitLogin is "yes" and the code is not running from a
                // jar file.
                if (System.getProperty("OmitLogin") != null && System.getProperty("OmitLogin").equals("yes") && !getClass().getProtectionDomain().getCodeSource().getLocation().toString().endsWith(".jar")) {
                    // The first user and that user's first business are taken; with no business
                    // the login screen is shown instead.
                    Usuario usuario = usuarios.get(0);
                    // Businesses are looked up by the user's email.
                    List<UsuarioNegocio> usuarioNegocio = usuarioNegocioService.getNegociosFromUsuario(usuario.getEmail());
                    if (usuarioNegocio.size() == 0) {
                        this.loginPlugin.showMyApplication();
                        // Returning here skips loading the plugins, since no session was set.
                        return;
                    }
                    Negocio negocio = usuarioNegocio.get(0).getNegocio();
                    session.setSession(usuario, negocio);
                    // The session has to be set before the plugins load and are brought into the
                    // app.
                    loadPlugins();
                    pluginManager.bringPluginsToApp();
                }
                else {
                    this.loginPlugin.showMyApplication();
                }
            }
        }
        else {
            log.fatal("LoginApplication or ConfigurationWizardApplication were not found, can't initialize correctly the app");
        }
    }

    /**
     * The method checks if system property 'PopulateDB' is specified, if yes then initial data for testing the application is imported from the XML files of a chosen folder.
     */
    public void populateDatabase() {
        // This is the same user check that sends decideWichPluginShouldBringUp to the wizard.
        List<Usuario> usuarios = usuarioService.getAll();

        // Import is only offered while no user exists, so an existing database is never filled
        // again.
        if (usuarios.size() > 0) {
            return;
        }

        // Import is only offered when PopulateDB is "yes" and the code is not running from a jar
        // file.
        if (System.getProperty("PopulateDB") != null && System.getProperty("PopulateDB").equals("yes") && !getClass().getProtectionDomain().getCodeSource().getLocation().toString().endsWith(".jar")) {
            BIDialog dialog = new BIDialog(applicationProxy.getXMLImportTool().showInputDialogUser(), BundleLanguage.getBundleMessage("cfd.generic.accept"), BundleLanguage.getBundleMessage("cfd.generic.cancel"), true);
            // The pop-up is shown without window decorations at 250 by 200 pixels.
            dialog.setUndecorated(true);
            dialog.setBackground(SAFEConstants.POP_UP_BACKGROUND);
            dialog.setSize(250, 200);
            // The value 1 is the result treated here as accept; any other result skips the import.
            if (dialog.showPopUp() == 1) {
                // The fields are checked before the folder chooser opens; if they fail, only an
                // error message is shown.
                if (applicationProxy.getXMLImportTool().validateFields()) {
                    BIFileChooser chooser = new BIFileChooser();
                    // Only folders can be chosen, since the import takes a folder path.
                    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

                    // The chooser is parented to the main panel, which it blocks while open.
                    int returnVal = chooser.showOpenDialog(mainPanel);

                    // The import runs only when a folder is approved and that folder exists.
                    if (returnVal == JFileChooser.APPROVE_OPTION && chooser.getSelectedFile().exists()) {
                        applicationProxy.getXMLImportTool().getXMLFromFolder(chooser.getSelectedFile().getAbsolutePath());
                    }
                }
                else {
                    // A null parent places the message on the screen rather than over the main
                    // panel.
                    JOptionPane.showMessageDialog(null, BundleLanguage.getBundleMessage("xml.importtool.initdata.error"), "", JOptionPane.INFORMATION_MESSAGE);
                }
            }
        }
    }

    /**
     * This method sets the branch given when the app was launched from the command line.
     */
    public void readBranchFlag() {
        // The raw property is logged, including null when the flag is absent.
        log.info("CFDIBranch: " + System.getProperty("CFDIBranch"));
        if (System.getProperty("CFDIBranch") != null) {
            String branch = System.getProperty("CFDIBranch");
            // An unknown value leaves the branch null, and that null is still passed to the web
            // service wrapper and the session.
            com.bratanix.sdk.wscfdi.artifacts.WSBranches.Branch branchC = null;
            // Matching is exact and case-sensitive; the three names are distinct, so at most one
            // branch is picked.
            if (branch.equals("FYA")) {
                branchC = WSBranches.Branch.FYA;
            }
            if (branch.equals("FDI")) {
                branchC = WSBranches.Branch.FDI;
            }
            if (branch.equals("FI")) {
                branchC = WSBranches.Branch.FI;
            }
            // The web service wrapper and the session both receive the same branch value.
            wsWrapper.init(branchC);
            wsWrapper.setBranch(branchC);
            session.setBranch(branchC);
            // The logged value is what the session reports back after setting it.
            log.info("Branch was set to: " + session.getBranch());
        }
        else {
            // Without the flag, a run outside a jar defaults to the FDI branch, while a jar run
            // leaves the branch unset and logs a fatal entry.
            if (!getClass().getProtectionDomain().getCodeSource().getLocation().toString().endsWith(".jar")) {
                session.setBranch(WSBranches.Branch.FDI);
            }
            else {
                log.fatal("No branch was set to the product");
            }
        }
        // The mail service starts on every path, whether or not a branch was set.
        mailService.init();
    }
}
