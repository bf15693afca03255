/*
 * Services a host offers to application components: Swing panels for the working and configuration
 * areas, session and locale, permission lookups, cross-plugin search, import and export wizards,
 * Giro and Regimen wizards, licence and demo charge checks, and utility services. Components
 * receive it through IApplicationComponent.init, and BaseApplicationComponent stores it with
 * setApplicationProxy.
 */
package com.bratanix.desktop.sdk.application;

import com.bratanix.desktop.domain.ElectricChargeStructure;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.sdk.database.listener.manager.IDatabaseListenersManager;
import com.bratanix.desktop.sdk.listeners.IBusinessDataListenerManager;
import com.bratanix.desktop.sdk.searching.BICategoriesBean;
import com.bratanix.desktop.sdk.services.AyudaService;
import com.bratanix.desktop.sdk.session.ISession;
import com.bratanix.desktop.sdk.utils.BIPDFViewerService;
import com.bratanix.desktop.sdk.utils.BIStatusDialogService;
import com.bratanix.desktop.sdk.utils.BIXMLImportToolService;
import com.bratanix.desktop.sdk.utils.ExcelExport;
import com.bratanix.desktop.sdk.utils.IBackupUtils;
import com.bratanix.desktop.sdk.utils.IEncryptionUtils;
import com.bratanix.desktop.sdk.utils.IXMLIntegrityChecker;
import com.bratanix.desktop.sdk.utils.ObjectPersisterInterface;
import com.bratanix.desktop.sdk.utils.StatusBarService;
import com.bratanix.desktop.sdk.utils.XMLToolingInterface;
import com.bratanix.desktop.sdk.wizard.WizardManager;
import com.bratanix.sdk.wscfdi.artifacts.WSWrapperServices;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public interface IApplicationProxy {
	
	public void removeAllFromWorkingAreaPanel();
	/**
	 * Don't forget to call revalidate and repaint on the main panel
	 */
	public void removeAllFromConfigurationPanel();
	/**
	 * Don't forget to call revalidate and repaint on the main panel
	 */
	public void addToWorkingAreaPanel(JComponent aPanel);
	/**
	 * Don't forget to call revalidate and repaint on the main panel
	 */
	public void addToConfigurationPanel(JComponent aPanel);
	
	public void showWelcomeScreen();
	
	public Locale getLocale();
	public ISession getSession();
	public JPanel getMainPanel();
	public JPanel getWorkingAreaPanel();
	/**
	 * Takes the new Negocio plus a navigation identifier string, while
	 * IApplicationComponent.reactToBusinessChange receives only the Negocio.
	 */
	public void bussinessHasChange(Negocio newBusiness, String uniqueNavIdentifier);
	public IEncryptionUtils getEncryptionUtils();
	public ExcelExport getExcelExportService();
	public StatusBarService getStatusBarService();
	/**
	 * @return A map from permission identifiers to their respective icon
	 */
	public Map<Integer,ImageIcon> getPermissionsImages();
	/**
	 * 
	 * @return A map from permission identifiers to their readable name
	 */
	public Map<Integer,String> getPluginsReadableNames();
	/**
	 * @return A list of permission codes that are supposed to be registered
	 */
	public List<Integer> getDefaultPermissions();
	
	/**
	 * Uses BICategoriesBean, the same element type as getAlertsMsg and
	 * IApplicationComponent.getAlertMessage.
	 */
	public List<BICategoriesBean> getPluginsSearchResponses(String valueSearched);
	/**
	 * The long idRequest has the same type as requestId in IApplicationComponent.responseToSearch.
	 */
	public void requestAnswerFromPlugin(IApplicationComponent forPlugin, long idRequest, String valueSearched);
	
	/**
	 * Two overloads exist, and the second adds a rootElement argument after the selection button.
	 */
	public WizardManager createNewImportWizard(String xmlRootNode, String[] requiredColumnsAlias, String wizardTitle, JButton selectionButton);
	public WizardManager createNewImportWizard(String xmlRootNode, String[] requiredColumnsAlias, String wizardTitle, JButton selectionButton, String rootElement);
	/**
	 * Unlike the import wizards, it takes the data as a String[][] of row values and has no
	 * selection button.
	 */
	public WizardManager createNewExportWizard(String xmlRootNode, String[] requiredColumnsAlias, String[][] rowValues, String wizardTitle);
	/**
	 * Same signature as IAtypicalApplicationProxy.createGirosWizard, and createRegimenWizard below
	 * matches its counterpart there too.
	 */
	public WizardManager createGirosWizard(List<Giro> usedGirosForThisBusiness, Long idBusiness);
	public WizardManager createRegimenWizard(List<Regimen> usedRegmensForThisBusiness);
	
	public WSWrapperServices getWS();
	public int pluginInTime(IApplicationComponent plugin);
	/**
	 * One overload reads a licence File for a business id, the other takes an
	 * ElectricChargeStructure, and both return a String.
	 */
	public String registerLicence(File licence, long businessId);
	public String registerLicence(ElectricChargeStructure enteredLicence);
	/**
	 * Returned as a Set, so elements equal by equals appear once, and the all-time variant has the
	 * same element type.
	 */
	public Set<ElectricChargeStructure> getElectricCharges();
	public Set<ElectricChargeStructure> getAllTimeElectricCharges();
	/**
	 * The second overload also takes a session user id.
	 */
	public boolean hasDemoCharge(long businessId);
	public boolean hasDemoCharge(long businessId, long sessionUserId);
	public void restartApp();
	public boolean isDeveloperProject();
	public IDatabaseListenersManager getDatabaseListenersManager();
	public IBackupUtils getBackupUtils();
	/**
	 * Takes the Set<ElectricChargeStructure> type that getElectricCharges returns, so that result
	 * can be passed in directly along with the warning text.
	 */
	public void showDemoDaysLeftWarning(Set<ElectricChargeStructure> businessCharges, String msgDemoWarnind);
	public BIPDFViewerService getPDFViewerService();
	public BIStatusDialogService getStatusDialogService();
	public BIXMLImportToolService getXMLImportTool();
	public Calendar getCurrentMexicoCalendar();
	public IXMLIntegrityChecker getXMLIntegrityChecker();
	public XMLToolingInterface getXMLTooling();
	public ObjectPersisterInterface getObjectPersister();
	public IBusinessDataListenerManager getBusinessDataListenerManager();
	public void fireBusinessDataHasChange();
	public boolean is64Arch();
	public void setApplicationSerialVersion(String applicationSerialVersion);
	public String getApplicationSerialVersion();
	public IFolderUtils getFolderUtils();
	/**
	 * Takes an AyudaService, the type IPersistenceProxy.getAyudaService returns, plus a title, and
	 * returns a JPanel.
	 */
	public JPanel getAyudaDialog(AyudaService service, String title);
	/**
	 * Same element type as IApplicationComponent.getAlertMessage, which BaseApplicationComponent
	 * answers with an empty list.
	 */
	public List<BICategoriesBean> getAlertsMsg();
}
