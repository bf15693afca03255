/*
 * Gives plugins one entry point to the desktop host: Spring injects the services and managers, and
 * most methods either return one of them or forward a call to it. Panel calls go to the main
 * panel, licensing calls go to the electric charge manager, and wizards are built fresh on each
 * call with the shared message source. The search and alert methods walk the plugins visible to
 * the current user and merge their answers into one list. Changing business blocks the app first.
 * Then, on the Swing event thread, it clears the panels, switches the session, drops database
 * listeners, notifies every plugin and reloads them before unblocking.
 */
package com.bratanix.desktop.application;

import com.bratanix.desktop.domain.ElectricChargeStructure;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.electric.charge.ElectricChargeManager;
import com.bratanix.desktop.excel.dataexport.wizard.ExportWizard;
import com.bratanix.desktop.excel.dataretrieve.wizard.ExcelWizard;
import com.bratanix.desktop.giros.wizard.GirosWizard;
import com.bratanix.desktop.help.TreeTableMain;
import com.bratanix.desktop.mainpanel.MainPanel;
import com.bratanix.desktop.pluginmanager.PluginService;
import com.bratanix.desktop.regimen.wizard.RegimenWizard;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IFolderUtils;
import com.bratanix.desktop.sdk.database.listener.manager.IDatabaseListenersManager;
import com.bratanix.desktop.sdk.listeners.IBusinessDataListenerManager;
import com.bratanix.desktop.sdk.searching.BICategoriesBean;
import com.bratanix.desktop.sdk.searching.PluginResponseInterface;
import com.bratanix.desktop.sdk.services.AyudaService;
import com.bratanix.desktop.sdk.services.GiroService;
import com.bratanix.desktop.sdk.services.RegimenService;
import com.bratanix.desktop.sdk.session.ISession;
import com.bratanix.desktop.sdk.utils.BIPDFViewerService;
import com.bratanix.desktop.sdk.utils.BIStatusDialogService;
import com.bratanix.desktop.sdk.utils.BIXMLImportToolService;
import com.bratanix.desktop.sdk.utils.ExcelExport;
import com.bratanix.desktop.sdk.utils.IBackupUtils;
import com.bratanix.desktop.sdk.utils.IEncryptionUtils;
import com.bratanix.desktop.sdk.utils.IXMLIntegrityChecker;
import com.bratanix.desktop.sdk.utils.ObjectPersisterInterface;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.sdk.utils.StatusBarService;
import com.bratanix.desktop.sdk.utils.XMLToolingInterface;
import com.bratanix.desktop.sdk.wizard.WizardManager;
import com.bratanix.desktop.utils.BIStatusDialog;
import com.bratanix.desktop.utils.DemoDaysLeftUtil;
import com.bratanix.desktop.utils.FolderUtils;
import com.bratanix.desktop.utils.OSUtils;
import com.bratanix.desktop.utils.TimeUtils;
import com.bratanix.desktop.utils.XMLIntegrityChecker;
import com.bratanix.desktop.wscfdi.WSWrapper;
import com.bratanix.sdk.wscfdi.artifacts.WSBranches;
import com.bratanix.sdk.wscfdi.artifacts.WSWrapperServices;

import java.awt.Cursor;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Repository;

@Repository
public class ApplicationProxy implements IApplicationProxy {

	/**
	 * Every locale-dependent call here, including the business-change message, uses this single
	 * Spanish (Mexico) locale rather than the system default.
	 */
	private static Locale LOCALE_MX = new Locale("es", "MX");
	
	@Resource(name = "messageSource")
	private MessageSource messageSource;
	
	@Autowired
	private ISession session;

	@Autowired
	private DatabaseListenersManager databaseListenersManager;
	
	@Autowired
	private IBusinessDataListenerManager businessDataListenerManager;
	
	@Autowired
	private MainPanel mainPanel;
	
	@Autowired
	private PluginService pluginService;
	
	@Autowired
	private PluginManager pluginManager;
	
	@Autowired
	private IEncryptionUtils encryptionUtils;
	
	@Autowired
	private IBackupUtils backupUtils;
	
	@Autowired
	private ExcelExport excelExport;
	
	@Autowired
	private StatusBarService statusBar;

	@Autowired
	private BIPDFViewerService pdfViewer;
	
	@Autowired
	private WSWrapper ws;

	@Autowired
	private ElectricChargeManager optionalManager;
	
	@Autowired
	private CFDIApp cfdiapp;
	
	@Autowired
	private OSUtils osUtils;

	@Autowired
	private GiroService giroService;

	@Autowired
	private RegimenService regimenService;

	@Autowired
	private DemoDaysLeftUtil demoDaysLeftUtil;

	@Autowired
	private BIStatusDialog statusDialog; 

	@Autowired
	private BIXMLImportToolService xmlProcessor; 

	@Autowired
	private XMLToolingInterface xmlTooling; 
	
	@Autowired
	private TimeUtils timeUtils;
	
	@Autowired
	private XMLIntegrityChecker xmlIntegrityChecker; 
	
	@Autowired
	private ObjectPersisterInterface objectPersister;
	
	/**
	 * Starts empty and stays so until setApplicationSerialVersion is called; the getter returns
	 * whatever was last set, with no check.
	 */
	private String applicationSerialVersion = "";
	
	@Autowired
	private FolderUtils folderUtils;
	
	
	public void removeAllFromWorkingAreaPanel() {
		this.mainPanel.removeAllFromWorkingAreaPanel();
	}

	public void removeAllFromConfigurationPanel() {
		this.mainPanel.removeAllFromConfigurationPanel();
	}

	public void addToWorkingAreaPanel(JComponent component) {
		this.mainPanel.addToWorkingAreaPanel(component);
	}

	public void addToConfigurationPanel(JComponent component) {
		this.mainPanel.addToConfigurationPanel(component);
	}

	public void showWelcomeScreen() {
		this.mainPanel.showWelcomeScreen();
	}

	public Locale getLocale() {
		return LOCALE_MX;
	}

	public ISession getSession() {
		return this.session;
	}

	/**
	 * Asks for confirmation first; cancelling or closing the dialog returns without touching the
	 * session or panels. The dialog and blockApp run on the calling thread, while the switch
	 * itself is queued for the event thread.
	 */
	public void bussinessHasChange(final Negocio business, String appendMessage) {
		int opc = JOptionPane.showConfirmDialog(null, "¿Desea cambiar de negocio?. Todos los procesos iniciados en este negocio se detendrán.", "", JOptionPane.OK_CANCEL_OPTION);
		// With OK_CANCEL_OPTION, choosing OK returns OK_OPTION, which has the same value 0 as
		// YES_OPTION, so this test matches OK.
		if (opc == JOptionPane.YES_OPTION) {
			//bloquear
			cfdiapp.blockApp("Iniciando el cambio de negocio");
			String stringFormat = "<html>Se realizó el cambio de negocio a: {0}<html>";
			// A non-null appendMessage replaces the default format entirely rather than being
			// appended to it; either way the business name is the only format argument.
			if (appendMessage != null) {
				stringFormat = appendMessage;
			}
			final String message = SAFEUtils.createComposeString(getLocale(),
					stringFormat, new String[] {business.getNombre()});
			
			// Everything from here runs later on the event dispatch thread, so this method returns
			// while the app is still blocked; unblockApp is reached only at the end of this
			// runnable.
			SwingUtilities.invokeLater(new Runnable() {

				@Override
				public void run() {
					mainPanel.setCursor(new Cursor(Cursor.HAND_CURSOR));
					mainPanel.removeAllFromMenuNavPanel();
					mainPanel.removeAllFromWorkingAreaPanel();
					mainPanel.removeAllFromConfigurationPanel();
								
					// The session switches before listeners are removed and plugins are notified,
					// so any plugin reading the session in reactToBusinessChange already sees the
					// new business.
					session.setCurrentNegocio(business);
					
					//remover escuchadores en base de datos
					databaseListenersManager.removeAllListeners();
					
					//cambiar de negocio a todos los plugins
					for (IApplicationComponent plugin: pluginService.getAllPlugins()) {
						// Every plugin is told, not only those visible to the current user.
						plugin.reactToBusinessChange(business);
					}
					
					//volver a llevar los plugins al app
					pluginManager.bringPluginsToApp();
					
					// Charges are reread only after the plugins are brought back; the cursor is
					// restored and the message shown after this finishes.
					optionalManager.readCharges();
					mainPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					
					// This modal message holds the event thread until the user closes it, so the
					// app stays blocked until then.
					JOptionPane.showMessageDialog(null, message);
					
					//desbloquear
					cfdiapp.unblockApp();
				}
			});
		}
		
	}
	
	public IEncryptionUtils getEncryptionUtils() {
		return this.encryptionUtils;
	}

	public ExcelExport getExcelExportService() {
		return this.excelExport;
	}
	
	public StatusBarService getStatusBarService() {
		return this.statusBar;
	}

	public JPanel getMainPanel() {
		return this.mainPanel;
	}

	public JPanel getWorkingAreaPanel() {
		return this.mainPanel.getWorkingAreaPanel();
	}
	
	/**
	 * Keyed by each plugin's permission number; if two plugins share a number, one entry
	 * overwrites the other and only one image remains. Covers all plugins, not only those visible
	 * to the current user.
	 */
	public Map<Integer, ImageIcon> getPermissionsImages() {
		Map<Integer, ImageIcon> toReturn = new HashMap<>();
		Set<IApplicationComponent> plugins = pluginService.getAllPlugins();

		for (IApplicationComponent plugin : plugins) {
			toReturn.put(plugin.getPermissionNumber(), plugin.getPluginImage());
		}

		return toReturn;
	}
	
	/**
	 * Same keying as the images map, so a shared permission number leaves only one readable name.
	 */
	public Map<Integer, String> getPluginsReadableNames() {
		Map<Integer, String> toReturn = new HashMap<>();
		Set<IApplicationComponent> plugins = pluginService.getAllPlugins();

		for (IApplicationComponent plugin : plugins) {
			toReturn.put(plugin.getPermissionNumber(), plugin.getReadableName());
		}

		return toReturn;
	}
	
	/**
	 * Builds a new list on every call holding 1 and 2, so a caller can change its copy without
	 * affecting later calls.
	 */
	public List<Integer> getDefaultPermissions() {
		List<Integer> defaultPermissions = new ArrayList<>();
		defaultPermissions.add(Integer.valueOf(1));
		defaultPermissions.add(Integer.valueOf(2));
		return defaultPermissions;
	}
	
	@Override
	public List<BICategoriesBean> getPluginsSearchResponses(String textToSearch) {
		List<BICategoriesBean> resultSet = new ArrayList<>();
		Set<IApplicationComponent> overallPlugins = pluginManager.getVisiblePluginsToCurrentUser();
		for (IApplicationComponent currentPlugin : overallPlugins) {
			if (currentPlugin instanceof PluginResponseInterface) {
				PluginResponseInterface pluginWithResponse = (PluginResponseInterface) currentPlugin;
				List<BICategoriesBean> pluginResult = pluginWithResponse.executeQuery(textToSearch);
				if (pluginResult!= null) {
					resultSet.addAll(pluginResult);
				}
			}
		}
		return resultSet;
	}
	
	@Override
	public void requestAnswerFromPlugin(IApplicationComponent plugin, long id, String toSearch) {
		
		// A plugin not visible to the current user is ignored silently and the panels stay as they
		// were.
		if (!this.pluginManager.getVisiblePluginsToCurrentUser().contains(plugin)) {
			return;
		}
		// Both panels are cleared before the plugin responds, so the plugin fills an empty working
		// area.
		this.mainPanel.removeAllFromWorkingAreaPanel();
		this.mainPanel.removeAllFromConfigurationPanel();
		
		plugin.responseToSearch(id, toSearch );
	}
	
	/**
	 * Builds a new wizard on each call; nothing is cached here.
	 */
	public WizardManager createNewImportWizard(String title, String[] fields, String extension, JButton newButton) {
		return new ExcelWizard(this.messageSource, title, fields, extension, newButton);
	}
	
	public WizardManager createNewExportWizard(String title, String[] headers, String[][] data, String extension) {
		return new ExportWizard(this.messageSource, title, headers, data, extension );
	}
	
	public WSWrapperServices getWS() {
		// Copies the session branch only when the wrapper has none, so the first call fixes it. A
		// later branch change in the session is not passed on by this method.
		if (this.ws.getBranch() == null) {
			WSBranches.Branch branch = this.session.getBranch();
			this.ws.setBranch(branch);
		}
		return this.ws;
	}
	
	public int pluginInTime(IApplicationComponent plugin) {
		// Looks the charge up by the plugin's component ID and returns the manager's int result
		// unchanged.
		return this.optionalManager.findElectricCharge(plugin.getApplicationComponentID());
	}
	
	public String registerLicence(File xmlLicence, long pluginID) {
		return this.optionalManager.registerLicence(xmlLicence, pluginID);
	}
	
	public String registerLicence(ElectricChargeStructure electricCS) {
		return this.optionalManager.registerLicence(electricCS);
	}
	
	public Set<ElectricChargeStructure> getElectricCharges() {
		return this.optionalManager.getElectricCharges();
	}
	
	public Set<ElectricChargeStructure> getAllTimeElectricCharges() {
		return this.optionalManager.readAllElectricCharges();
	}
	
	public boolean hasDemoCharge(long amps) {
		return this.optionalManager.hasDemoCharge(amps);
	}
	
	public boolean hasDemoCharge(long amps, long volts) {
		return this.optionalManager.hasDemoCharge(amps, volts);
	}

	public void restartApp() {
		this.cfdiapp.restartApp();
	}

	public boolean isDeveloperProject() {
		return this.osUtils.isDeveloperProject();
	}

	public boolean is64Arch() {
		return osUtils.isOSArch64();
	}

	public WizardManager createGirosWizard(List<Giro> giros, Long defaultGiroId) {
		return new GirosWizard(this.messageSource, giros, this.giroService, defaultGiroId);
	}
	
	public WizardManager createRegimenWizard(List<Regimen> regimenes) {
		return new RegimenWizard(this.messageSource, regimenes, this.regimenService);
	}

	public IDatabaseListenersManager getDatabaseListenersManager() {
		return this.databaseListenersManager;
	}
	
	public IBackupUtils getBackupUtils() {
		return this.backupUtils;
	}
	
	public void showDemoDaysLeftWarning(Set<ElectricChargeStructure> electricChargeStructure, String pluginName) {
		this.demoDaysLeftUtil.showDaysLeftWarning(electricChargeStructure, pluginName);
	}
	
	public BIPDFViewerService getPDFViewerService() {
		return this.pdfViewer;
	}
	
	public BIStatusDialogService getStatusDialogService() {
		return this.statusDialog;
	}

	@Override
	public BIXMLImportToolService getXMLImportTool() {
		return this.xmlProcessor;
	}
	
	public Calendar getCurrentMexicoCalendar() {
		return this.timeUtils.getCurrentMexicoCalendar();
	}

	public IXMLIntegrityChecker getXMLIntegrityChecker() {
		return this.xmlIntegrityChecker;
	}

	public XMLToolingInterface getXMLTooling() {
		return this.xmlTooling;
	}
	
	public ObjectPersisterInterface getObjectPersister() {
		return this.objectPersister;
	}
	
	public IBusinessDataListenerManager getBusinessDataListenerManager() {
		return this.businessDataListenerManager;
	}
	
	public void fireBusinessDataHasChange() {
		this.businessDataListenerManager.fireBusinessDataHasChange();
	}
	
	public void setApplicationSerialVersion(String applicationSerialVersion) {
		this.applicationSerialVersion = applicationSerialVersion;
	}
	
	@Override
	public String getApplicationSerialVersion() {
		return this.applicationSerialVersion;
	}

	public IFolderUtils getFolderUtils() {
		return this.folderUtils;
	}

	/**
	 * Builds a new help panel through the static TreeTableMain.getPanel on each call.
	 */
	public JPanel getAyudaDialog(AyudaService ayudaService, String idPlugin) {
		return TreeTableMain.getPanel(ayudaService, idPlugin);
	}

	@Override
	public List<BICategoriesBean> getAlertsMsg() {
		// Collects alert messages from each visible plugin; null or empty lists are skipped and
		// the rest are appended in order.
		List<BICategoriesBean> resultSet = new ArrayList<>();
		Set<IApplicationComponent> overallPlugins = pluginManager.getVisiblePluginsToCurrentUser();
		for (IApplicationComponent currentPlugin : overallPlugins) {
			List<BICategoriesBean> categoriesBean = currentPlugin.getAlertMessage();
			if (categoriesBean != null && categoriesBean.size() > 0) {
				for (int i = 0; i < categoriesBean.size(); i++) {
					resultSet.add(categoriesBean.get(i));
				}
			}
		}
		return resultSet;
	}

	/**
	 * Same as the four-argument overload, but also passes startWith to the wizard.
	 */
	public WizardManager createNewImportWizard(String title, String[] fields, String extension, JButton newButton, String startWith) {
		return new ExcelWizard(this.messageSource, title, fields, extension, newButton, startWith);
	}
}
