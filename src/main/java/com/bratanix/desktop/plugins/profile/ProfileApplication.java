package com.bratanix.desktop.plugins.profile;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.profile.navcomponent.ProfileNavComponent;
import com.bratanix.desktop.plugins.profile.utils.BundleLanguage;
import com.bratanix.desktop.plugins.profile.utils.ResourceManager;
import com.bratanix.desktop.sdk.application.BaseApplicationComponent;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;

import java.util.Locale;

import javax.swing.ImageIcon;

/**
 * Plugin of the user's profile: a summary of the session user (picture, name, mail) at the top of
 * the menu column; a click on it opens the form to edit name, phones, mails, password and picture.
 */
public class ProfileApplication extends BaseApplicationComponent {

	private static final long serialVersionUID = 3316725716085892017L;

	/**
	 * Position and permission 1: the profile goes first in the menu column and 1 is one of the
	 * host's default permissions, so every user sees it.
	 */
	private static final int APP_POSITION = 1;

	private ProfileNavComponent navComponent;

	public void init(IApplicationProxy applicationProxy, IPersistenceProxy persistenceProxy) {
		setApplicationProxy(applicationProxy);
		setPersistenceProxy(persistenceProxy);
		// The JVM default locale is used only when no proxy is given. With a proxy, its locale
		// replaces both the bundle locale and the JVM default for the whole process.
		BundleLanguage.setLocation(Locale.getDefault());
		if (getApplicationProxy() != null) {
			BundleLanguage.setLocation(getApplicationProxy().getLocale());
			Locale.setDefault(getApplicationProxy().getLocale());
		}
		// Before any form is built: ProfileForm reads the bundle in static fields.
		BundleLanguage.initBundle();
	}

	/**
	 * Builds the summary (and its form) from the user in session, so it runs after each login.
	 */
	public boolean createPlugin() {
		// Each call builds a new summary and form, replacing the previous navigation component.
		navComponent = new ProfileNavComponent(this);
		setNavigationComponent(navComponent);
		return true;
	}

	/**
	 * Called by the profile form after a save: the summary shows the stored data again.
	 */
	public void reactToInfoChange() {
		// Needs createPlugin to have run and shutDown not yet; navComponent is null otherwise.
		navComponent.reactToInfoChange();
	}

	public void reactToBusinessChange(Negocio business) { /* the profile belongs to the user */ }

	public String shouldClose() {
		// Always lets the host close this plugin.
		return SHOULD_CLOSE_POSITIVE;
	}

	public void shutDown() {
		navComponent = null;
	}

	public String getApplicationName() {
		return "ProfileApplication";
	}

	public String getReadableName() {
		return BundleLanguage.getBundleMessage("readable.plugin.name");
	}

	public int getPosition() {
		return APP_POSITION;
	}

	public ImageIcon getPluginImage() {
		// Reads the bundle, so init must already have called initBundle.
		return ResourceManager.getIcon(BundleLanguage.getBundleMessage("form.pencil.icon"));
	}

	public int getPermissionNumber() {
		return APP_POSITION;
	}

	public void responseToSearch(long id, String toSearch) { /* nothing to search */ }

	public long getApplicationComponentID() {
		// The component ID is the serialization number, so changing serialVersionUID also changes
		// the ID the host sees.
		return serialVersionUID;
	}

	public void resetPerformed() { /* nothing to reset */ }
}
