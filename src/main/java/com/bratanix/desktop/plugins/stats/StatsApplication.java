/*
 * Statistics plugin component for the desktop host. init stores the application and persistence
 * proxies in static fields, wires the search engine and loads the message bundle for a chosen
 * locale, and createPlugin then builds the forms and navigation menu. A menu click, when a proxy
 * is set, toggles the submenus, registers a one-time demo license, recomputes the visible flag
 * from the stored licenses and rebuilds the working area and configuration panels. Global search
 * goes through executeQuery and then responseToSearch, which reads SearchEngine's last world
 * search.
 */
package com.bratanix.desktop.plugins.stats;

import com.bratanix.desktop.domain.ElectricChargeStructure;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.stats.form.CamposAdicionalesForm;
import com.bratanix.desktop.plugins.stats.form.OptionsPanel;
import com.bratanix.desktop.plugins.stats.form.StatsForm;
import com.bratanix.desktop.plugins.stats.search.SearchEngine;
import com.bratanix.desktop.plugins.stats.ui.StatsNavComponent;
import com.bratanix.desktop.plugins.stats.utils.BundleLanguage;
import com.bratanix.desktop.plugins.stats.utils.ResourceManager;
import com.bratanix.desktop.sdk.application.BaseApplicationComponent;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.searching.BICategoriesBean;
import com.bratanix.desktop.sdk.searching.PluginResponseInterface;
import com.bratanix.desktop.sdk.utils.SAFEUtils;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.swing.ImageIcon;

public class StatsApplication extends BaseApplicationComponent implements
		PluginResponseInterface {

	private static final long serialVersionUID = 3497601260379852179L;

	/**
	 * Plugin id compared with each license's getAmps value; PERSONALIZACION exposes the same
	 * number publicly.
	 */
	private static final long personalizacion = 1658497360210549823L;

	private StatsNavComponent navComponent;

	private static IApplicationProxy applicationProxy = null;

	private static IPersistenceProxy persistenceProxy = null;

	private StatsForm statsForm;

	private CamposAdicionalesForm camposAdicionalesForm;

	private OptionsPanel optionPanel;

	private int WARNING_EXPIRATION = 5;
	/**
	 * Level that a license's getVolts must equal to make the form usable; the demo license is also
	 * created with this level.
	 */
	private int LICENSE_LEVEL = 8;

	/**
	 * visible holds the result of checkLicenses and is handed to each new CamposAdicionalesForm;
	 * init makes the demo license step run once per instance.
	 */
	private boolean visible = false;
	private boolean init = false;

	public static final long PERSONALIZACION = 1658497360210549823L;

	/**
	 * True means the next click shows the submenus and false means it hides them; the value flips
	 * after each click.
	 */
	private boolean showmenu = true;

	/**
	 * Must run before the menu is clicked or executeQuery is called, because both read the static
	 * proxies set here. The locale starts as the JVM default and is replaced by the host's locale,
	 * which also becomes the JVM default, before the bundle is loaded.
	 */
	public void init(IApplicationProxy appProxy, IPersistenceProxy persistProxy) {
		applicationProxy = appProxy;
		persistenceProxy = persistProxy;
		setApplicationProxy(appProxy);
		setPersistenceProxy(persistProxy);
		SearchEngine.setComprobanteService(persistenceProxy
				.getComprobanteService());
		SearchEngine.setIApplicationComponent(this);
		BundleLanguage.setLocation(Locale.getDefault());

		if (getApplicationProxy() != null) {
			BundleLanguage.setLocation(getApplicationProxy().getLocale());
			Locale.setDefault(getApplicationProxy().getLocale());
		}
		BundleLanguage.initBundle();
	}

	private void initListeners() {
		this.navComponent.getNavMenu().setOnClickAction(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {

				if (getApplicationProxy() != null) {

					if (showmenu)
						navComponent.showSubMenus();
					else
						navComponent.hideSubMenus();
					showmenu = !showmenu;
					// The serial version is sent as the decimal text of serialVersionUID.
					applicationProxy
							.setApplicationSerialVersion(serialVersionUID + "");
					// Order matters: the demo license is registered before checkLicenses reads the
					// licenses, and visible is computed before the new CamposAdicionalesForm is
					// built from it.
					licenses();
					checkLicenses();
					camposAdicionalesForm = new CamposAdicionalesForm(visible,
							statsForm.getResultPanel());
					// Both panels are emptied first, so each click starts from bare panels before
					// adding the stats form, the options panel and the extra fields form.
					getApplicationProxy().removeAllFromWorkingAreaPanel();
					getApplicationProxy().removeAllFromConfigurationPanel();
					getApplicationProxy().addToWorkingAreaPanel(statsForm);
					statsForm.updateReport2010Visibility();
					getApplicationProxy().addToConfigurationPanel(optionPanel);
					getApplicationProxy().addToConfigurationPanel(
							camposAdicionalesForm);
				
					// A search runs at once only when the search panel reports that its default
					// items are set.
					if (statsForm.getSearchPanel().checkDefaultItems()) {
						statsForm.getSearchPanel().doSearch();
					}
					
				}

			}
		});

	}

	// Registers a 30-day demo license on first use when there are no
	// comprobantes and no license of this level yet.
	private void licenses() {
		if (!init) {
			init = true;
			// The demo is offered only when no comprobantes exist at all, so an install that
			// already holds data never gets one.
			boolean hasComprobantes = getPersistenceProxy()
					.getComprobanteService().hasComprobantes();
			if (!hasComprobantes) {

				Set<ElectricChargeStructure> collectionLicenses = getApplicationProxy()
						.getAllTimeElectricCharges();

				Iterator<ElectricChargeStructure> itr = collectionLicenses
						.iterator();

				boolean flagLicense = false;

				if (itr != null) {
					// The loop stops at the first license whose getVolts equals LICENSE_LEVEL; an
					// empty set leaves flagLicense false.
					while (itr.hasNext() && !flagLicense) {

						ElectricChargeStructure licensesLoader = itr.next();

						if (licensesLoader.getVolts() == this.LICENSE_LEVEL) {
							flagLicense = true;
						}
					}
				}

				if (!flagLicense) {
					Calendar today = Calendar.getInstance();
					today.add(Calendar.DATE, 30);

					// Arguments are the plugin id, the current time, the current time plus 30
					// calendar days (a click at time T gives T plus 30 days in milliseconds),
					// LICENSE_LEVEL, the current time again and 1.
					ElectricChargeStructure demoLicense = new ElectricChargeStructure(
							personalizacion, new Date().getTime(), today
									.getTime().getTime(), this.LICENSE_LEVEL,
							new Date().getTime(), 1);
					getApplicationProxy().registerLicence(demoLicense);

				}
			}

		}
	}

	/**
	 * Only licenses whose getAmps equals the plugin id count, and getWatts is read as a deadline
	 * in milliseconds. Type 1 licenses are judged by their own deadline; other types are judged by
	 * whether any non-type-1 license of this plugin is still running. visible is not reset at the
	 * start, so with no match it keeps its previous value, and with several matches each one may
	 * overwrite it in the set's iteration order.
	 */
	protected void checkLicenses() {
		// Cache the list of licenses.
		Set<ElectricChargeStructure> collectionLicenses = getStaticApplicationProxy()
				.getElectricCharges();
		Calendar hoy = Calendar.getInstance();
		Set<ElectricChargeStructure> fillteredeCollection = new HashSet<ElectricChargeStructure>();
		// Per each license
		for (ElectricChargeStructure licensesLoader : collectionLicenses) {
			if (licensesLoader.getAmps() == personalizacion) {
				// Adds to the local pool of licenses
				fillteredeCollection.add(licensesLoader);
				if (licensesLoader.getType() == 1) {
					Calendar deadline = Calendar.getInstance();
					deadline
							.setTime(new Date(licensesLoader.getWatts()));
					// If the license is not dead.
					if (hoy.compareTo(deadline) <= 0) {
						// A live license turns visible on only when its level matches; a live
						// license of another level leaves visible unchanged.
						int daysToLeft = SAFEUtils.getDaysBetween2Dates(
								new Date(), new Date(licensesLoader.getWatts()));
						if (daysToLeft <= WARNING_EXPIRATION) {
						}
						// The form can be used.
						if (licensesLoader.getVolts() == this.LICENSE_LEVEL) {
							visible = true;
						}
					}
					// The form can't be used
					else {
						visible = false;
					}

				} else {
					// The answer is the same for every non-type-1 license in the loop because the
					// whole set is scanned, while the days left and the level check still use
					// licensesLoader's own values.
					boolean aValidLicenseWasFound = findAValidLicense(
							personalizacion, collectionLicenses);
					if (aValidLicenseWasFound) {
						int daysToLeft = SAFEUtils.getDaysBetween2Dates(
								new Date(), new Date(licensesLoader.getWatts()));
						if (daysToLeft <= WARNING_EXPIRATION) {
						}
						// The form can be used.
						if (licensesLoader.getVolts() == this.LICENSE_LEVEL) {
							visible = true;
						}
					}
					// The form can't be used
					else {
						visible = false;
					}
				}
			}
		}
	}

	/**
	 * Returns true when a license has getAmps equal to pluginId, a type other than 1 and a
	 * deadline, taken from getWatts in milliseconds, that is not before now. An empty set or no
	 * match gives false. The comparison is inclusive, so a deadline equal to the current instant
	 * still counts.
	 */
	private boolean findAValidLicense(long pluginId,
			Set<ElectricChargeStructure> collectionLicenses) {
		boolean foundValidLicense = false;
		Date date = null;
		Calendar deadline = null;
		Calendar today = Calendar.getInstance();
		for (ElectricChargeStructure license : collectionLicenses) {
			if (license.getAmps() == pluginId && license.getType() != 1) {
				date = new Date(license.getWatts());
				deadline = Calendar.getInstance();
				deadline.setTime(date);
				// If the license is not dead.
				if (today.compareTo(deadline) <= 0) {
					foundValidLicense = true;
				}

			}
		}
		return foundValidLicense;
	}

	public String getApplicationName() {
		return "StatsApplication";
	}

	public int getPosition() {
		return 4;
	}

	/**
	 * A change of business clears the result table and the search items, so rows from the previous
	 * business are not left on screen.
	 */
	public void reactToBusinessChange(Negocio business) {
		statsForm.getResultPanel().clearTable();
		statsForm.getSearchPanel().clearItems();
	}

	/**
	 * navComponent must exist before initListeners attaches the click action to its menu.
	 */
	public boolean createPlugin() {
		statsForm = new StatsForm();
		optionPanel = new OptionsPanel();
		camposAdicionalesForm = new CamposAdicionalesForm(visible, statsForm
				.getResultPanel());
		navComponent = new StatsNavComponent(this);
		setNavigationComponent(navComponent);
		initListeners();
		return true;
	}

	public String shouldClose() {
		return "true";
	}

	/**
	 * The null check allows shutdown even when createPlugin never ran; the form and navigation
	 * references are dropped after clearing.
	 */
	public void shutDown() {
		if (null != statsForm) {
			statsForm.getResultPanel().clearTable();
			statsForm.getSearchPanel().clearItems();
		}
		statsForm = null;
		navComponent = null;
	}

	public static IApplicationProxy getStaticApplicationProxy() {
		return applicationProxy;
	}

	public static IPersistenceProxy getStaticPersistenceProxy() {
		return persistenceProxy;
	}

	public ImageIcon getPluginImage() {
		return ResourceManager.getIcon("buzon.png");
	}

	public int getPermissionNumber() {
		return 4;
	}

	public String getReadableName() {
		return BundleLanguage.getBundleMessage("readable.plugin.name");
	}

	/**
	 * The search covers the current session's business and uses the result table's headers.
	 */
	public List<BICategoriesBean> executeQuery(String theTextToSearch) {
		List<BICategoriesBean> resultado = SearchEngine
				.performSearchToTheWorld(applicationProxy.getSession()
						.getNegocio(), theTextToSearch, statsForm
						.getResultPanel().getHeaderTable());
		return resultado;
	}

	/**
	 * Rebuilds the extra fields form with the current visible flag and adds the panels without
	 * clearing them first. When the last world search holds rows, it loads them into the table and
	 * selects the row with the given id.
	 */
	public void responseToSearch(long id, String toSearch) {
		camposAdicionalesForm = new CamposAdicionalesForm(visible, statsForm
				.getResultPanel());
		getApplicationProxy().addToWorkingAreaPanel(statsForm);
		getApplicationProxy().addToConfigurationPanel(optionPanel);
		getApplicationProxy().addToConfigurationPanel(camposAdicionalesForm);
		if (SearchEngine.getLastWorldSearch().size() > 0) {
			statsForm.changeTableModelFromOutside(SearchEngine
					.getLastWorldSearch());
			statsForm.selectIndexById(id);
		}
	}

	public long getApplicationComponentID() {
		// Same number as serialVersionUID.
		return 3497601260379852179L;
	}

	public void resetPerformed() {

	}

}
