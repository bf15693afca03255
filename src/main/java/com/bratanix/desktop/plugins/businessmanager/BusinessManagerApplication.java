/*
 * Plugin entry point for the business manager. init wires the proxies, the locale and the message
 * bundle. createPlugin builds the navigation component and registers for business data events, and
 * shutDown drops that component. Both business change callbacks forward to the navigation panel's
 * businessChange only while the component exists.
 */
package com.bratanix.desktop.plugins.businessmanager;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.businessmanager.navcomponent.BusinessManagerNavComponent;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.businessmanager.utils.ResourceManager;
import com.bratanix.desktop.plugins.businessmanager.utils.SeriesLicenceReader;
import com.bratanix.desktop.sdk.application.BaseApplicationComponent;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.listeners.IBusinessDataListener;

import java.util.Locale;

import javax.swing.ImageIcon;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class BusinessManagerApplication extends BaseApplicationComponent
		implements IBusinessDataListener {

	protected Logger log = LogManager.getLogger(this.getClass().getName());

	public static final long serialVersionUID = 3533022605172240732L;

	private BusinessManagerNavComponent navComponent;

	@Override
	public void init(IApplicationProxy applicationProxy,
			IPersistenceProxy persistenceProxy) {
		setApplicationProxy(applicationProxy);
		setPersistenceProxy(persistenceProxy);
		SeriesLicenceReader.setIApplicationComponent(this);
		// The JVM default locale is the fallback; when an application proxy is present, its locale
		// replaces it for the bundle and also becomes the JVM default.
		BundleLanguage.setLocation(Locale.getDefault());
		if (this.getApplicationProxy() != null) {
			BundleLanguage.setLocation(this.getApplicationProxy().getLocale());
			Locale.setDefault(this.getApplicationProxy().getLocale());
		}
		// Loaded only after the locale is settled, so messages come from the chosen language.
		BundleLanguage.initBundle();
	}

	@Override
	public String getApplicationName() {
		return "BuisnessManagerApplication";
	}

	@Override
	public int getPosition() {
		return 2;
	}

	@Override
	public void reactToBusinessChange(Negocio business) {
		// navComponent exists only between createPlugin and shutDown, and these callbacks do
		// nothing outside that window.
		BusinessManagerNavComponent current = navComponent;
		if (current != null) {
			current.getBusinessNavigationPanel().businessChange();
		}
	}

	@Override
	public boolean createPlugin() {
		navComponent = new BusinessManagerNavComponent(this);
		navComponent.setApplicationComponent(this);
		this.setNavigationComponent(navComponent);
		// This registration is what makes reactToBusinessChange and reactToBusinessDataChange get
		// called. It uses the proxy stored in init, so init must run first.
		this.getApplicationProxy().getBusinessDataListenerManager()
				.addBusinessDataListener(this);
		// The same serialVersionUID is published here as text and returned as the component ID by
		// getApplicationComponentID.
		this.getApplicationProxy().setApplicationSerialVersion(
				"" + serialVersionUID);
		log.info("nav Component created for " + this.getClass().getSimpleName());
		return true;
	}

	@Override
	public String shouldClose() {
		return "true";
	}

	@Override
	public void shutDown() {
		navComponent = null;
	}

	@Override
	public void reactToBusinessDataChange() {
		// Reads the field once into a local variable, so the null check and the call use the same
		// reference even if shutDown clears the field in between.
		BusinessManagerNavComponent current = navComponent;
		if (current != null) {
			current.getBusinessNavigationPanel().businessChange();
		}
	}

	@Override
	public void responseToSearch(long id, String toSearch) {

	}

	@Override
	public ImageIcon getPluginImage() {
		return ResourceManager.getIcon("csd.png");
	}

	@Override
	public int getPermissionNumber() {
		return 2;
	}

	@Override
	public long getApplicationComponentID() {
		return serialVersionUID;
	}

	@Override
	public String getReadableName() {
		return BundleLanguage.getBundleMessage("readable.plugin.name");
	}

	@Override
	public void resetPerformed() {

	}
}
