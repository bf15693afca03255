/*
 * Registers a backup-and-restore plugin with the host application. init stores the two proxies and
 * loads the message bundle for the host's locale. createPlugin then builds the navigation entry
 * and a single BackupForm, and wires a click on the menu to show that form in the working area.
 * The search, reset and business-change hooks do nothing. init has to come first for two reasons:
 * BackupForm's constructor reads services from the application proxy, and BackupForm's static
 * labels are read from the bundle when that class is first used, which happens in createPlugin.
 */
package com.bratanix.desktop.plugins.backup;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.backup.constants.BackupConstants;
import com.bratanix.desktop.plugins.backup.form.BackupForm;
import com.bratanix.desktop.plugins.backup.navcomponent.BackupNavComponent;
import com.bratanix.desktop.plugins.backup.utils.BundleLanguage;
import com.bratanix.desktop.plugins.backup.utils.ResourceManager;
import com.bratanix.desktop.sdk.application.BaseApplicationComponent;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.searching.BICategoriesBean;
import com.bratanix.desktop.sdk.searching.PluginResponseInterface;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Locale;

import javax.swing.ImageIcon;

/**
 * plugin that executes the backup utils
 */
public class BackupApplication extends BaseApplicationComponent 
																			 implements PluginResponseInterface {
	
	private static final long serialVersionUID = 2679845139754601248L;
	
	private BackupNavComponent navComponent;
	private BackupForm backupForm;
	
	public void init(IApplicationProxy applicationProxy,
										IPersistenceProxy persistenceProxy) {
		
		setApplicationProxy(applicationProxy);
		setPersistenceProxy(persistenceProxy);
		
		// The JVM default locale is set first so the bundle has a location even with a null proxy.
		// A proxy's locale then replaces it and also becomes the JVM default.
		BundleLanguage.setLocation(Locale.getDefault());
		if(getApplicationProxy() != null) {
			BundleLanguage.setLocation(getApplicationProxy().getLocale());
			Locale.setDefault(getApplicationProxy().getLocale());
		}
		// Loaded only after the location is final, so messages come from the chosen locale.
		BundleLanguage.initBundle();
	}
	
	public boolean createPlugin() {
		
		navComponent = new BackupNavComponent(this);
		// The BackupForm constructor calls getApplicationProxy() with no null check, so this needs
		// init to have run with a non-null proxy.
		backupForm = new BackupForm(this);
		
		setNavigationComponent(navComponent);
		
		// Runs after navComponent is assigned, since the listener is attached to its menu.
		initListeners();
		
		return true;
	}
	
	private void initListeners() {
		
		navComponent.getNavMenu().setOnClickAction(
				new MouseAdapter() {
					
					public void mouseClicked(MouseEvent e) {
						
						// Passes the same digits as serialVersionUID and
						// getApplicationComponentID, written here as a string.
						getApplicationProxy().setApplicationSerialVersion("2679845139754601248");
						
						// Both panels are emptied before the one form instance is added. Repeated
						// clicks therefore show that same form again instead of stacking copies.
						getApplicationProxy().removeAllFromWorkingAreaPanel();
						getApplicationProxy().removeAllFromConfigurationPanel();
						getApplicationProxy().addToWorkingAreaPanel(backupForm);
					}
				});
	}
	
	public void reactToBusinessChange(Negocio business) { /* nothing to do */ }
	
	public String shouldClose() {
		// Returns the string "true" in every case, so this plugin never holds up closing.
		return "true";
	}
	
	public void shutDown() {}
	
	public String getApplicationName() {
		return BackupConstants.APP_NAME;
	}
	
	public String getReadableName() {		
		return BundleLanguage.getBundleMessage(BackupConstants.APP_READABLE_NAME_KEY);
	}
	
	public int getPosition() {
		return BackupConstants.APP_POSITION;
	}
	
	public ImageIcon getPluginImage() {
		return ResourceManager.getIcon(
									BundleLanguage.getBundleMessage(BackupConstants.MENU_ICON_KEY));
	}

	public int getPermissionNumber() {
		return 101;
	}

	public void responseToSearch(long id, String toSearch) { /* nothing to do */ }

	@Override
	public long getApplicationComponentID() {
		return 2679845139754601248L;
	}

	@Override
	public void resetPerformed() { /* nothing to do */ }

	@Override
	public List<BICategoriesBean> executeQuery(String theTextToSearch) {
		// Offers no search categories; callers get null, not a list.
		return null;
	}
}
