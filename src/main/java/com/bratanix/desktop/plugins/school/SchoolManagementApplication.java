/*
 * Plugs a school module into the host desktop application. init stores the application and
 * persistence proxies, both in static fields and in the base component, then sets the locales and
 * loads the message bundle. createPlugin builds the main form, the requirement form and the
 * navigation component. Each click on the navigation menu clears the host's panels and runs
 * verfifyAllRequirements against the current session. It shows the main form when nothing is
 * missing and otherwise shows the requirement form with the missing items. The static getters read
 * the stored proxy and lazily cache the session's series and business regime, so they need init to
 * have run first.
 */
package com.bratanix.desktop.plugins.school;

import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.RegimenNegocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.plugins.school.constants.SchoolManagementConstants;
import com.bratanix.desktop.plugins.school.form.RequirementForm;
import com.bratanix.desktop.plugins.school.form.SchoolMainForm;
import com.bratanix.desktop.plugins.school.ui.SchoolNavComponent;
import com.bratanix.desktop.plugins.school.utils.BundleLanguage;
import com.bratanix.desktop.plugins.school.utils.ResourceManager;
import com.bratanix.desktop.sdk.application.BaseApplicationComponent;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.searching.BICategoriesBean;
import com.bratanix.desktop.sdk.searching.PluginResponseInterface;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.swing.ImageIcon;

public class SchoolManagementApplication extends BaseApplicationComponent implements PluginResponseInterface {

	/**
	 * Besides serialization, this value is turned into a string and passed to the host as the
	 * application serial version on every navigation click.
	 */
	public static final long serialVersionUID = 1724973215987631111L;
	//Static Variables of the class
	private static IApplicationProxy applicationProxy = null;
	private static IPersistenceProxy persistenceProxy = null;
	/**
	 * Lazily filled caches read by getSerie and getRegimen; once set to a non-null value they are
	 * reused and not re-read.
	 */
	private static Serie serie=null;
	//Other variables of the class
	private SchoolNavComponent navComponent = null;
	private SchoolMainForm mainForm = null;
	private RequirementForm requirementForm;
	public static final int APP_POSITION = 601;
	private static RegimenNegocio regimen = null;






	@Override
	public List<BICategoriesBean> executeQuery(String theTextToSearch) {
		return null;
	}

	@Override
	public boolean createPlugin() {
		// The navigation component must be built and registered before initNavigationListeners,
		// which reads its menu. The requirement form can come afterwards because the listener only
		// touches it when a click happens.
		mainForm = new SchoolMainForm();
		navComponent = new SchoolNavComponent(this);
		this.setNavigationComponent(navComponent);
		initNavigationListeners();
		requirementForm = new RequirementForm(this);
		return true;
	}

	private void initNavigationListeners(){
		navComponent.getNavMenu().setOnClickAction(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				super.mouseClicked(e);
				// Both panels are emptied first so only the form chosen below is shown.
				// Requirements are re-checked on every click, so data completed in the session
				// since the last click takes effect.
				getApplicationProxy().removeAllFromWorkingAreaPanel();
				getApplicationProxy().removeAllFromConfigurationPanel();
				getApplicationProxy().setApplicationSerialVersion(serialVersionUID+"");
				List<String> requerimientos = verfifyAllRequirements();
				if(requerimientos.isEmpty()) {
					getApplicationProxy().addToWorkingAreaPanel(mainForm);
				}else {
					getApplicationProxy().addToWorkingAreaPanel(requirementForm);
					requirementForm.showRequirements(requerimientos);
				}
			}
		});
	}

	@Override
	public long getApplicationComponentID() {
		return 0;
	}

	@Override
	public String getApplicationName() {
		return null;
	}

	@Override
	public int getPermissionNumber() {
		return APP_POSITION;
	}

	@Override
	public ImageIcon getPluginImage() {
		return ResourceManager.getIcon(BundleLanguage.getBundleMessage(SchoolManagementConstants.ICON));
	}

	@Override
	public int getPosition() {
		return APP_POSITION;
	}

	@Override
	public String getReadableName() {
		return BundleLanguage.getBundleMessage(SchoolManagementConstants.NAV_NAME);
	}

	@Override
	public void init(IApplicationProxy theApplicationProxy, IPersistenceProxy thePersistenceProxy) {
		applicationProxy = theApplicationProxy;
		persistenceProxy = thePersistenceProxy;
		setApplicationProxy(theApplicationProxy);
		setPersistenceProxy(thePersistenceProxy);
		// The bundle location takes the JVM default locale as it stands before the next line
		// replaces that default with the host's locale; initBundle runs only after both are set.
		BundleLanguage.setLocation(Locale.getDefault());

		Locale.setDefault(getApplicationProxy().getLocale());
		BundleLanguage.initBundle();
	}

	@Override
	public void reactToBusinessChange(Negocio business) {
		
	}

	@Override
	public void resetPerformed() {
		
	}

	@Override
	public void responseToSearch(long searchID, String theSearchedText) {
		
	}


	@Override
	public String shouldClose() {
		// Answers with the string "true" rather than a boolean.
		return "true";
	}

	@Override
	public void shutDown() {
		
	}
	/*
	 * auxiliar methods
	 */
	public static IApplicationProxy getStaticApplicationProxy() {
		return applicationProxy;
	}

	public static IPersistenceProxy getStaticPersistenceProxy() {
		return persistenceProxy;
	}
	/**
	 * Looks up the session's "ingreso" series once and keeps it. A null result is not cached, so
	 * the lookup repeats on later calls until a series exists.
	 */
	public static Serie getSerie() {
		if(serie==null) {
			serie = applicationProxy.getSession().getSerie("ingreso");
		}
		return serie;
	}
	
	/**
	 * Takes whichever element the set's iterator yields first, so with several regimes the choice
	 * depends on the set's ordering. A null or empty set leaves the cache null, and the lookup is
	 * retried next time.
	 */
	public static RegimenNegocio getRegimen() {
		if(regimen==null) {
		    Set<RegimenNegocio> listaRegimenes = applicationProxy.getSession().getNegocio().getRegimenesNegocio();
		    if(listaRegimenes != null && listaRegimenes.size() > 0)
		        regimen = listaRegimenes.iterator().next();
		}
		return regimen;
	}
	
	/**
	 * Unlike getSerie, this always re-reads the series and overwrites the cache, even with null.
	 */
	public static void searchSerie() {
		serie = applicationProxy.getSession().getSerie("ingreso");
	}
	
	/**
	 * Returns one localized message per missing prerequisite, or an empty list when the main form
	 * may open. All messages are resolved up front, whether or not they are used.
	 */
	public List<String> verfifyAllRequirements(){
		String ERROR_NEG =  BundleLanguage.getBundleMessage(SchoolManagementConstants.ERROR_NEG);
		String ERROR_FISCAL =  BundleLanguage.getBundleMessage(SchoolManagementConstants.ERROR_FISCAL);
		String ERROR_CERT =  BundleLanguage.getBundleMessage(SchoolManagementConstants.ERROR_CERT);
		String ERROR_KEY =  BundleLanguage.getBundleMessage(SchoolManagementConstants.ERROR_KEY);
		String ERROR_NORFC =  BundleLanguage.getBundleMessage(SchoolManagementConstants.ERROR_NORFC);
		String ERROR_RAZON =  BundleLanguage.getBundleMessage(SchoolManagementConstants.ERROR_RAZON);
		String ERROR_DIR =  BundleLanguage.getBundleMessage(SchoolManagementConstants.ERROR_DIR);
		String ERROR_SERIE = BundleLanguage.getBundleMessage(SchoolManagementConstants.ERROR_SERIE);
		String ERROR_ESUQEMA =  BundleLanguage.getBundleMessage(SchoolManagementConstants.ERROR_ESUQEMA);
		String ERROR_REG =  BundleLanguage.getBundleMessage(SchoolManagementConstants.ERROR_REG);
		List<String> requerimientos = new ArrayList<String>();
		Negocio negocio = getApplicationProxy().getSession().getNegocio();
		// A missing business or missing fiscal data ends the check at once, since every later test
		// dereferences them. After that, each failed test adds its message and checking goes on.
		// Example: fiscal data present but no certificate, no key and an empty RFC yields three
		// messages in that order.
		if(negocio ==null) {
			requerimientos.add(ERROR_NEG);
			return requerimientos;
		}
		if(negocio.getDatosFiscales() ==null) {
			requerimientos.add(ERROR_FISCAL);
			return requerimientos;
		}
		if(negocio.getNegCer()==null)
			requerimientos.add(ERROR_CERT);
		if(negocio.getNegKey()==null)
			requerimientos.add(ERROR_KEY);
		DatosFiscales df = negocio.getDatosFiscales();
		if(df.getRfc() == null || df.getRfc().isEmpty())
			requerimientos.add(ERROR_NORFC);
		if(df.getRazon() == null || df.getRazon().isEmpty())
			requerimientos.add(ERROR_RAZON);
		Direccion dirf = df.getDireccion();
		// No address at all, or any one of the five fields null or empty, adds the address message
		// exactly once.
		if(dirf == null||
				dirf.getCalle() == null || dirf.getCalle().isEmpty()
				||
				dirf.getMunicipio() == null || dirf.getMunicipio().isEmpty()
				||
				dirf.getEstado() == null || dirf.getEstado().isEmpty()
				||
				dirf.getPais() == null || dirf.getPais().isEmpty()
				||
				dirf.getCodigoPostal() == null || dirf.getCodigoPostal().isEmpty()
			) {
			requerimientos.add(ERROR_DIR);
		}
		
		// Reads the session directly, so the static cache in getSerie plays no part in this check.
		Serie serie = getApplicationProxy().getSession().getSerie("ingreso");
		if(serie == null)
			requerimientos.add(ERROR_SERIE);
		
		
		// Only this exact string passes; null or any other value adds the schema message.
		if(negocio.getEsquemaSAT()==null ||  !negocio.getEsquemaSAT().equals("CFDI2011 V3.2") )
			requerimientos.add(ERROR_ESUQEMA);
		if(negocio.getRegimenesNegocio()==null ||  negocio.getRegimenesNegocio().isEmpty())
			requerimientos.add(ERROR_REG);
		return requerimientos;
	}

}
