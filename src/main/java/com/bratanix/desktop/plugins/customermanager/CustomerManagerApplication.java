/*
 * Plugs the customer-management screen into the host desktop application. The host calls init
 * first, which stores the application and persistence proxies, hands the client service and this
 * component to SearchEngine and loads the language bundle. createPlugin then builds the form and
 * the navigation item. Clicking that item runs the license check in checkCustomerManagerInit,
 * which sets default-value flags on the customer forms, and then puts the form into the host
 * panels. Global search goes out through executeQuery and comes back through responseToSearch, and
 * both rely on SearchEngine's last results.
 */
package com.bratanix.desktop.plugins.customermanager;

import com.bratanix.desktop.domain.ElectricChargeStructure;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.customermanager.constants.CustomerManagerConstants;
import com.bratanix.desktop.plugins.customermanager.form.CustomerForm;
import com.bratanix.desktop.plugins.customermanager.search.SearchEngine;
import com.bratanix.desktop.plugins.customermanager.ui.CustomerNavComponent;
import com.bratanix.desktop.plugins.customermanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.customermanager.utils.ResourceManager;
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

public class CustomerManagerApplication extends BaseApplicationComponent implements PluginResponseInterface {

	protected Logger log = LogManager.getLogger(getClass().getName());	
	public static final long serialVersionUID = 2348993741643485649L;
	/**
	 * Static so that getStaticApplicationProxy and getStaticPersistenceProxy can return them
	 * without an instance; they stay null until init runs.
	 */
	private static IApplicationProxy applicationProxy = null;
	private static IPersistenceProxy persistenceProxy = null;
	private int WARNING_EXPIRATION = 5;
	
	private CustomerNavComponent navComponent;
	private CustomerForm customerForm;
	
	
	public void init(IApplicationProxy appProxy,
			IPersistenceProxy persistenceProxy) {
		CustomerManagerApplication.applicationProxy = appProxy;
		CustomerManagerApplication.persistenceProxy = persistenceProxy;
		setApplicationProxy(applicationProxy);
		setPersistenceProxy(persistenceProxy);
		SearchEngine.setClienteService(persistenceProxy.getClienteService());
		SearchEngine.setIApplicationComponent(this);
		// The bundle starts at the JVM default locale and is switched to the host's locale when a
		// proxy is present; that locale also becomes the JVM default. initBundle runs last so that
		// it loads the bundle for the final location.
		BundleLanguage.setLocation(Locale.getDefault());
		if (getApplicationProxy() != null) {
			BundleLanguage.setLocation(getApplicationProxy().getLocale());
			Locale.setDefault(getApplicationProxy().getLocale());
		}
		BundleLanguage.initBundle();
		
	}

	public boolean createPlugin() {
		customerForm = new CustomerForm();
		navComponent = new CustomerNavComponent(this);
		setNavigationComponent(navComponent);
		// initListeners dereferences navComponent, so it has to run after the assignment above.
		initListeners();
		return true;
	}
	
	private void initListeners() {
		// On every click the license check first clears both host panels and sets flags on the
		// form. The form is then reset and added back, with its options panel placed in the
		// configuration area. The listener reads the customerForm field at click time, so a form
		// replaced by reactToBusinessChange is the one that gets shown.
		navComponent.getNavMenu().setOnClickAction(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				getApplicationProxy().setApplicationSerialVersion(
						String.valueOf(CustomerManagerApplication.serialVersionUID));
				checkCustomerManagerInit();
				customerForm.doFirstTimeEntered();
				getApplicationProxy().removeAllFromWorkingAreaPanel();
				getApplicationProxy().removeAllFromConfigurationPanel();
				getApplicationProxy().addToWorkingAreaPanel(customerForm);
				getApplicationProxy().addToConfigurationPanel(customerForm.getOptionsPanel());
			}
		});
	}

	public String getApplicationName() {
		return "CustomerApplication";
	}

	
	public int getPosition() {
		return 5;
	}

	

	public void reactToBusinessChange(Negocio business) {
		customerForm = new CustomerForm();
	}

	
	public String shouldClose() {
		return "true";
	}

	
	public void shutDown() {
		customerForm = null;
		navComponent = null;
	}

	public static IApplicationProxy getStaticApplicationProxy() {
		return applicationProxy;
	}
	
	public static IPersistenceProxy getStaticPersistenceProxy() {
		return persistenceProxy;
	}

	public ImageIcon getPluginImage() {
		return ResourceManager.getIcon("clientes.png");
	}

	@Override
	public int getPermissionNumber() {
	    return 5;
	}

	@Override
	public String getReadableName() {
		return BundleLanguage.getBundleMessage(CustomerManagerConstants.APP_READABLE_NAME_KEY);
	}

	/**
	 * Searches within the business of the current host session through the static proxy, so init
	 * must have run first.
	 */
	@Override
	public List<BICategoriesBean> executeQuery(String theTextToSearch) {
		return SearchEngine.performSearchToTheWorld(applicationProxy.getSession().getNegocio(), theTextToSearch);
	}

	/**
	 * If SearchEngine still holds results from the last executeQuery, they are loaded into the
	 * table directly. Otherwise the form repeats the search itself. In both cases the row with the
	 * given id is then selected.
	 */
	@Override
	public void responseToSearch(long id, String toSearch) {
		getApplicationProxy().addToWorkingAreaPanel(customerForm);
		customerForm.getSearchInput().setText(toSearch);
		getApplicationProxy().addToConfigurationPanel(customerForm.getOptionsPanel());
		if (SearchEngine.getLastWorldSearch().size() > 0) {
			customerForm.changeTableModelFromOutside (SearchEngine.getLastWorldSearch());
		    customerForm.selectClienteById(id);
		}
		else {
			customerForm.performSearch(toSearch);
			customerForm.selectClienteById(id);
		}
	}

	@Override
    public long getApplicationComponentID() {
        return serialVersionUID;
    }

	@Override
	public void resetPerformed() { }

	/**
	 * Acts only on charge entries whose amps equals this class's serialVersionUID and whose type
	 * is not 1. If any such entry is unexpired and the current entry's volts is 9, default values
	 * are turned on in both the edit and add forms. If none is unexpired, they are turned off in
	 * the edit form only. Example: a single entry of type 2, volts 9, with a deadline of tomorrow
	 * sets both forms to true.
	 */
	public void checkCustomerManagerInit () 
	{
		getStaticApplicationProxy().removeAllFromWorkingAreaPanel();
		getStaticApplicationProxy().removeAllFromConfigurationPanel();
		
		Set<ElectricChargeStructure> collectionLicenses = new HashSet<ElectricChargeStructure>();
		collectionLicenses = getStaticApplicationProxy().getElectricCharges();
		
		Set<ElectricChargeStructure> fillteredeCollection = new HashSet<ElectricChargeStructure>();
		
		for (ElectricChargeStructure licensesLoader: collectionLicenses) {
			if (licensesLoader.getAmps() == serialVersionUID) {
				fillteredeCollection.add(licensesLoader);
				if (licensesLoader.getType() != 1) {
					boolean aValidLicenseWasFound = findAValidLicense(serialVersionUID, collectionLicenses);
					if (aValidLicenseWasFound) {
						if (licensesLoader.getVolts() == 9) {
							customerForm.getEditCustomerForm().setShowDefaultValues(true);
							customerForm.getAddNewCustomerForm().setShowDefaultValues(true);
						}
					} else {
						customerForm.getEditCustomerForm().setShowDefaultValues(false);
					}
				}
			}
		}		
	}
	
	/**
	 * Returns true as soon as at least one matching entry with a type other than 1 has a deadline
	 * that is now or later. Because the test is today <= deadline, a deadline one hour ahead
	 * passes (compareTo is negative) and one an hour ago fails.
	 */
	private boolean findAValidLicense (long pluginId, Set<ElectricChargeStructure> collectionLicenses) {
		boolean foundValidLicense = false;
		Date date = null;
		Calendar deadline = null;
		Calendar today = Calendar.getInstance();
		for (ElectricChargeStructure license : collectionLicenses) {
			if ( license.getAmps() == serialVersionUID) {
				if (license.getType() != 1) {
					// the watts value holds the license deadline in milliseconds
					date = new Date(license.getWatts());
					deadline = Calendar.getInstance();
					deadline.setTime(date);
					if (today.compareTo(deadline) <= 0) {
						foundValidLicense = true;
					}
				}
			}
		}
		return foundValidLicense;
	}
}
