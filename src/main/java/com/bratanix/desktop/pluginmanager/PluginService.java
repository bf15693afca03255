package com.bratanix.desktop.pluginmanager;

import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IAtypicalApplicationComponent;
import com.bratanix.desktop.sdk.application.IAtypicalApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;

import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;

/**
 * Creates each plugin once and hands out the same instances afterwards. The plugins are the entry
 * classes of the plugin parts; a class that is not on the class path is skipped with a log line,
 * so a plugin joins the application as soon as its classes are there.
 */
@Service
public class PluginService {

	protected Logger log = LogManager.getLogger(getClass().getName());

	/** Entry classes of the plugins shown in the menu column. */
	private static final String[] PLUGIN_CLASSES = {
			"com.bratanix.desktop.plugins.customising.CustomisingReceiptApplication",
			"com.bratanix.desktop.plugins.receipt.ReceiptApplication",
			"com.bratanix.desktop.plugins.backup.BackupApplication",
			"com.bratanix.desktop.plugins.school.SchoolManagementApplication",
			"com.bratanix.desktop.plugins.bridgetxt.BridgeTxtApplication",
			"com.bratanix.desktop.plugins.businessmanager.BusinessManagerApplication",
			"com.bratanix.desktop.plugins.customermanager.CustomerManagerApplication",
			"com.bratanix.desktop.plugins.paymentInformation.PaymentInformationApplication",
			"com.bratanix.desktop.plugins.productservicemanager.ProductServiceManagerApplication",
			"com.bratanix.desktop.plugins.profile.ProfileApplication",
			"com.bratanix.desktop.plugins.staffmanager.StaffManagerApplication",
			"com.bratanix.desktop.plugins.stats.StatsApplication" };

	/** Entry classes of the plugins that run before a login: the login and the first-run wizard. */
	private static final String[] ATYPICAL_PLUGIN_CLASSES = {
			"com.bratanix.desktop.plugins.login.LoginApplication",
			"com.bratanix.desktop.plugins.configwizard.ConfigurationWizardApplication" };

	/**
	 * Null until first requested, then kept for the life of this service.
	 */
	private Set<IApplicationComponent> plugins;

	private Set<IAtypicalApplicationComponent> atypicalPlugins;

	/**
	 * Runs after every login: the plugins are created the first time and initialized each time.
	 */
	public void initPlugins(IApplicationProxy applicationProxy, IPersistenceProxy persistenceProxy) {
		for (IApplicationComponent plugin : getAllPlugins()) {
			plugin.init(applicationProxy, persistenceProxy);
		}
	}

	public void initAtypicalPlugins(IApplicationProxy applicationProxy, IAtypicalApplicationProxy atypicalApplicationProxy,
			IPersistenceProxy persistenceProxy) {
		for (IAtypicalApplicationComponent plugin : getAllAtypicalPlugins()) {
			plugin.init(applicationProxy, atypicalApplicationProxy, persistenceProxy);
		}
	}

	/**
	 * Synchronized so two threads asking first at the same time cannot create the plugins twice.
	 */
	public synchronized Set<IApplicationComponent> getAllPlugins() {
		if (plugins == null) {
			plugins = createPlugins(PLUGIN_CLASSES, IApplicationComponent.class);
		}
		return plugins;
	}

	public synchronized Set<IAtypicalApplicationComponent> getAllAtypicalPlugins() {
		if (atypicalPlugins == null) {
			atypicalPlugins = createPlugins(ATYPICAL_PLUGIN_CLASSES, IAtypicalApplicationComponent.class);
		}
		return atypicalPlugins;
	}

	private <T> Set<T> createPlugins(String[] classNames, Class<T> type) {
		// LinkedHashSet keeps the order of the class name array, so plugins are initialized in
		// that order.
		Set<T> created = new LinkedHashSet<T>();
		for (String className : classNames) {
			try {
				// newInstance needs an accessible no-argument constructor; a class that does not
				// implement type fails in cast with ClassCastException and is skipped by the
				// second catch.
				created.add(type.cast(Class.forName(className).newInstance()));
				log.info("Plugin loaded: " + className);
			} catch (ClassNotFoundException e) {
				log.warn("Plugin not on the class path, skipped: " + className);
			} catch (Exception | LinkageError e) {
				log.error("Plugin could not be created, skipped: " + className, e);
			}
		}
		// The set may be empty; it is still cached, so classes that failed are not retried later.
		return created;
	}
}
