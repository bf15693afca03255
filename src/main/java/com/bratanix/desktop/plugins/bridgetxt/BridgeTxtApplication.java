package com.bratanix.desktop.plugins.bridgetxt;

import com.bratanix.desktop.domain.ElectricChargeStructure;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.bridgetxt.monitor.ControlListener;
import com.bratanix.desktop.plugins.bridgetxt.monitor.Controls;
import com.bratanix.desktop.plugins.bridgetxt.navcomponent.BridgeTxtNavComponent;
import com.bratanix.desktop.plugins.bridgetxt.processfile.FileProcessor;
import com.bratanix.desktop.plugins.bridgetxt.ui.ConfigurationPanel;
import com.bratanix.desktop.plugins.bridgetxt.ui.PersonalizacionPanel;
import com.bratanix.desktop.plugins.bridgetxt.ui.ViewManager;
import com.bratanix.desktop.plugins.bridgetxt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.bridgetxt.utils.ResourceManager;
import com.bratanix.desktop.sdk.application.BaseApplicationComponent;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.searching.BICategoriesBean;
import com.bratanix.desktop.sdk.searching.PluginResponseInterface;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.swing.ImageIcon;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Plugin class.
 */
public class BridgeTxtApplication extends BaseApplicationComponent implements PluginResponseInterface, ControlListener {

	/**
	 * Instance logger named after the runtime class, so a subclass logs under its own name.
	 */
	private Logger log = LogManager.getLogger(this.getClass().getName());

	/**
	 * Serialization.
	 */
	public static final long serialVersionUID = 2684357951848642625L;
	
	/**
	 * View components.
	 */
	private BridgeTxtNavComponent navComponent;

	/**
	 * Attributes.
	 */
	private String shouldClose = "true";

	/**
	 * Static access.
	 */
	private static IApplicationProxy applicationProxy;
	/**
	 * Static, so every instance shares the proxies from the most recent init call.
	 */
	private static IPersistenceProxy persistenceProxy;
	
	/**
	 * Custom fields to track subcomponents.
	 */
	private ViewManager viewManager;
	private PersonalizacionPanel personalizacion;
	private ConfigurationPanel configPanel;
	
	/**
	 * Shared by all instances; init resets it to "CONFIG_PANEL".
	 */
	private static String viewPanel;

	/**
	 * Flag enabling customizations such as uuid names, set by the license check.
	 */
	private boolean enableCustomizing;

	/**
	 * Init the component. Important, you must remember declare to static fields,
	 * the application proxy and persistent proxy, to allow control and mange the
	 * iApplication and iPersistence interfaces.
	 *
	 * @param appProxy The application proxy.
	 * @param persistProxy The persistence proxy.
	 */
	public void init(IApplicationProxy appProxy,IPersistenceProxy persistProxy) {
		// The static view panel is reset on every init, so all instances share the latest value.
		setViewPanel("CONFIG_PANEL");
		// The proxies are kept in two places: statically, for the static getters and for direct
		// use in the click listener, and through the base class setters behind
		// getApplicationProxy.
		applicationProxy = appProxy;
		persistenceProxy = persistProxy;
		setApplicationProxy(appProxy);
		setPersistenceProxy(persistProxy);
		// Customizing starts off and is turned on only by checkLicense during createPlugin.
		this.enableCustomizing = false;
		// The JVM default is applied first so the bundle has a locale even when no application
		// proxy is given.
		BundleLanguage.setLocation(Locale.getDefault());
		// Without an application proxy the bundle keeps the JVM default locale. With one, the
		// proxy locale overrides both the bundle and the JVM-wide default.
		if (getApplicationProxy() != null) {
			BundleLanguage.setLocation(getApplicationProxy().getLocale());
			Locale.setDefault(getApplicationProxy().getLocale());
		}
		// Must run after the locale is chosen so that messages load in that language.
		BundleLanguage.initBundle();
	}

	/**
	 * Static accessors.
	 *
	 * @return IApplicationProxy interface.
	 */
	public static IApplicationProxy getStaticApplicationProxy() {
		// Null until some instance has run init.
		return applicationProxy;
	}

	/**
	 * Static accessors.
	 *
	 * @return IPersistenceProxy interface.
	 */
	public static IPersistenceProxy getStaticPersistenceProxy() {
		return persistenceProxy;
	}

	/**
	 * Create plugin init. After view initialization, view components and
	 * specific processes must be initialized.
	 */
	@Override
	public boolean createPlugin() {
		//Very important, we need to erase all listeners from past executions.
		Controls.cleanListeners();
		
		//Validate license, to prevent only some functions work...
		this.checkLicense();
		
		//Create and add view components.
		this.viewManager = new ViewManager(this);
		// The view manager must exist before configPanel, which takes its configuration pane.
		// Personalizacion must exist before both configPanel and that pane, since both receive it.
		this.navComponent = new BridgeTxtNavComponent(this);
		this.personalizacion = new PersonalizacionPanel(this);
		this.configPanel = new ConfigurationPanel(this.viewManager.getConfigurationPane(),
				this, personalizacion);
		this.viewManager.getConfigurationPane().setPersonalizacionPanel(this.personalizacion);
		
		// The file processor holds this component statically, so a later createPlugin replaces the
		// earlier reference.
		FileProcessor.setAppComponent(this);
		
		//Nav component.
		this.setNavigationComponent(navComponent);
		
		//init listeners
		this.initListeners();
		
		//All ok,return true to indicate no problems on initialization.
		return Boolean.TRUE;
	}
	
	/**
	 * Runs on every createPlugin, so a reset stops monitoring, registers this component again and
	 * replaces the menu click action.
	 */
	private void initListeners() {
		// Any running monitor is stopped before this component registers, so a reset does not
		// leave an old session active.
		Controls.stopMonitoring();
		Controls.addToControlListeners(this);
		this.navComponent.getNavMenu().setOnClickAction(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                    	// Everything below runs on every menu click, so the license result and the
                    	// UUID naming flag are read again each time.
                    	log.info("Calling view manager for calling pertinent view");
                    	
                		if (personalizacion != null) {
							personalizacion.setCustomizingShown(false);
						}
						viewManager.showPertinentView();
						boolean active = viewManager.isActiveLicenses();
						boolean uuidFile = viewManager.isUUIDFile();
						// Personalization needs both the license flag from checkLicense and the
						// view manager's active-license result. This line assumes createPlugin has
						// already built the panel.
						personalizacion.setPersonalizacionEnable(enableCustomizing && active);
						FileProcessor.setUUIDname(uuidFile);

						// These panels are added to the configuration panel on every menu click.
						getApplicationProxy().addToConfigurationPanel(configPanel);
						getApplicationProxy().addToConfigurationPanel(personalizacion);
						// The ID is sent as its decimal string, the same value
						// getApplicationComponentID returns.
						applicationProxy.setApplicationSerialVersion(String.valueOf(
								BridgeTxtApplication.serialVersionUID));
            }
        });

	}

	/**
	 * APPLICATION
	 */
	
	@Override
	public void reactToBusinessChange(final Negocio business) {
		//Not needed with this component. (client side).
	}

	/**
	 * Returns "true" when closing is allowed, otherwise the localized message set by
	 * monitoringStart.
	 */
	@Override
	public String shouldClose() {
		//"true" unless a monitoring process is running.
		return this.shouldClose;
	}

	@Override
	public void shutDown() {
		//Finish all application references or processes running.
		Controls.resetControls();
	}

	@Override
	public String getApplicationName() {
		return "BridgeTxtApplication";
	}

	@Override
	public String getReadableName() {
		return BundleLanguage.getBundleMessage("readable.plugin.name");
	}

	@Override
	public int getPosition() {
		return 110;
	}

	@Override
	public ImageIcon getPluginImage() {
		return ResourceManager.getIcon(BundleLanguage
				.getBundleMessage("bridgetxt.nav.menu.icon"));
	}

	@Override
	public int getPermissionNumber() {
		return 110;
	}

	@Override
	public void responseToSearch(long category, String query) {
	}

	@Override
	public long getApplicationComponentID() {
		// Same value as serialVersionUID.
		return serialVersionUID;
	}

	/**
	 * SEARCH FACE RESPONSE. PluginResponseInterface methods.
	 */
	
	@Override
	public List<BICategoriesBean> executeQuery(String theTextToSearch) {
		// Returns null, not an empty list, so callers must handle null.
		return null;
	}

	/**
	 * CONTROL LISTENER methods.
	 */

	@Override
	public void monitoringStart() {
		//Prevent closing application if monitoring is active....
		this.shouldClose = BundleLanguage.getBundleMessage("birdgetxt.plugin.close.issue.message");
	}

	/**
	 * Boolean.TRUE.toString() is "true", the same value the field starts with.
	 */
	@Override
	public void monitoringStop() {
		//Allow close.
		this.shouldClose = Boolean.TRUE.toString();
	}

	/**
	 * createPlugin clears all Controls listeners and rebuilds every view component, so anything
	 * registered before the reset is dropped.
	 */
	@Override
	public void resetPerformed() {
		//Reset monitoring services and controls.
		Controls.resetControls();
		//Reset all and back to the initial configuration.
		this.createPlugin();
	}

	public static void setViewPanel(String viewPanel) {
		BridgeTxtApplication.viewPanel = viewPanel;
	}

	public static String getViewPanel() {
		return viewPanel;
	}
	
	/**
	 * Validate license...
	 */
	private void checkLicense() {
		// Relies on the static proxy being set by init before createPlugin runs; an empty set
		// leaves customizing false.
		final Set<ElectricChargeStructure> collectionLicenses = applicationProxy.getElectricCharges();
		
		final Calendar dt = Calendar.getInstance();
		
		final Calendar today = Calendar.getInstance();

		// Matching licenses are collected here but never read after the loop.
		final Set<ElectricChargeStructure> fillteredeCollection = new HashSet<ElectricChargeStructure>();
		// Licenses are visited in the set's iteration order, so which demos are checked before the
		// first non-demo license depends on it. A null set throws NullPointerException.
		for (ElectricChargeStructure licensesLoader : collectionLicenses) {
			// iterate the licenses to find the ones of this plugin
			if (licensesLoader.getAmps() == 1658497360210549823L) {
				// ok, we found a license for this plugin
				fillteredeCollection.add(licensesLoader);
				// is the current license a valid demo?
				if (licensesLoader.getType() == 1) {
					// check dates
					Calendar deadline = Calendar.getInstance();
					// The watts value is read as epoch milliseconds and used as the license
					// deadline.
					deadline.setTime(new Date(licensesLoader.getWatts()));
					// The check is inclusive: a deadline equal to the current instant still counts
					// as valid. Each demo that passes sets customizing on, and the loop goes on to
					// the next license.
					if (today.compareTo(deadline) <= 0) {
						// This flag is only ever set to true here and only init clears it, so a
						// reset through resetPerformed keeps an earlier true.
						this.enableCustomizing = true;
					}
				} else {
					// not a demo, so the customizations are enabled if a
					// non-demo license is still valid
					boolean aValidLicenseWasFound;
					// The whole set is searched again rather than only the current entry, so any
					// unexpired non-demo license with the same id enables customizing.
					aValidLicenseWasFound = findAValidLicense(1658497360210549823L, collectionLicenses);
					if (aValidLicenseWasFound) {
						this.enableCustomizing = true;
					}
					// The loop ends at the first non-demo license found, so later licenses are
					// never looked at, whether or not a valid one turned up.
					break;
				}
			}
		}
	}
	
	/**
	 * Method to verify if a valid license has been added.
	 * 
	 * @param productID
	 *            The id of the application to check
	 * @param collectionLicenses
	 *            The collection of installed electric charges for the
	 *            application associated
	 * @return true if a valid license was found
	 */
	private boolean findAValidLicense(long productID,
			Set<ElectricChargeStructure> collectionLicenses) {
		// Only licenses with the given id and a type other than 1 are checked, and a deadline
		// equal to now still counts as valid. An empty set or no match returns false.
		boolean foundValidLicense;
		foundValidLicense = false;
		Date date = null;
		Calendar deadline = null;
		Calendar today;
		today = Calendar.getInstance();
		// Watts is read as epoch milliseconds, as in checkLicense.
		for (ElectricChargeStructure license : collectionLicenses) {
			// iterate the licenses to find a valid non-demo license
			if (license.getAmps() == productID && license.getType() != 1) {
				// check dates
				date = new Date(license.getWatts());
				deadline = Calendar.getInstance();
				deadline.setTime(date);
				// The loop keeps going after a match, but the result stays true once it is set.
				if (today.compareTo(deadline) <= 0) {
					foundValidLicense = true;
				}
			}
		}
		return foundValidLicense;
	}

}
