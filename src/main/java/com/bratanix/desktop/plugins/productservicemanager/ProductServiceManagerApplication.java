/*
 * Connects a product and service management screen to the host desktop application through the
 * SDK's application component hooks. init keeps the host's application and persistence proxies
 * both on the instance and in static fields, picks the message bundle's locale and builds the
 * search helper. createPlugin builds the main form and navigation component and wires the menu
 * click. A menu click, or a search hit through responseToSearch, clears the host's working and
 * configuration panels and installs the form and its option panel; both paths use mainProductForm,
 * which only createPlugin creates.
 */
package com.bratanix.desktop.plugins.productservicemanager;

import com.bratanix.desktop.domain.Concepto;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.productservicemanager.constants.ProductServiceConstants;
import com.bratanix.desktop.plugins.productservicemanager.form.MainProductForm;
import com.bratanix.desktop.plugins.productservicemanager.ui.ProductServiceNavComponent;
import com.bratanix.desktop.plugins.productservicemanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.productservicemanager.utils.ResourceManager;
import com.bratanix.desktop.plugins.productservicemanager.utils.SearchFunctions;
import com.bratanix.desktop.sdk.application.BaseApplicationComponent;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.searching.BICategoriesBean;
import com.bratanix.desktop.sdk.searching.PluginResponseInterface;
import com.bratanix.desktop.sdk.services.ConceptoService;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Locale;

import javax.swing.ImageIcon;

public class ProductServiceManagerApplication extends BaseApplicationComponent implements PluginResponseInterface {

	private static final long serialVersionUID = 5740385900138978719L;
	private ProductServiceNavComponent navComponent;
	private MainProductForm mainProductForm;
	/**
	 * Static copies of the proxies given to init, read through the static getters, as
	 * searchForInfo does.
	 */
	private static IApplicationProxy applicationProxy=null;
	private static IPersistenceProxy persistenceProxy=null;
	
	/**
	 * Public static flag that initPlugin resets to false each time the screen is shown.
	 */
	public static boolean saved=false;
	private SearchFunctions searchFunc;
	@Override
	public void init(IApplicationProxy applicationProxy, IPersistenceProxy persistenceProxy) {
		setApplicationProxy(applicationProxy);
		setPersistenceProxy(persistenceProxy);
		ProductServiceManagerApplication.applicationProxy= applicationProxy;
		ProductServiceManagerApplication.persistenceProxy = persistenceProxy;
		// The JVM default locale is only a fallback: when a host proxy exists, its locale replaces
		// it for the bundle and also becomes the JVM default.
		BundleLanguage.setLocation( Locale.getDefault() );
		if(getApplicationProxy() != null){
			BundleLanguage.setLocation(getApplicationProxy().getLocale());
			Locale.setDefault(getApplicationProxy().getLocale());
		}
		// Runs after the location is chosen above; getReadableName reads its text from this
		// bundle.
		BundleLanguage.initBundle();			
		searchFunc=new SearchFunctions(this);

	}
	


	private void initListeners(){
		navComponent.getNavMenu().setOnClickAction(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if(getApplicationProxy() != null){
					// The click does nothing without a host proxy; the string reported here is the
					// same number as serialVersionUID.
					getApplicationProxy().setApplicationSerialVersion("5740385900138978719");
					initPlugin();
				}
			}
		});
	}
	
	private void initPlugin(){
		ProductServiceManagerApplication.saved=false;
		  		
		// Both host panels are emptied first, so the form and its option panel replace whatever
		// was shown there.
		getApplicationProxy().removeAllFromWorkingAreaPanel();
				getApplicationProxy().removeAllFromConfigurationPanel();
				// The table is set up only while isInitFirstTime reports false, so later openings
				// keep the existing table.
				if(!mainProductForm.isInitFirstTime()){
					mainProductForm.initTableFirstTime();
				}
				getApplicationProxy().addToWorkingAreaPanel(mainProductForm);
				getApplicationProxy().addToConfigurationPanel(mainProductForm.getOptionPanel());
	}
	
	@Override
	public String getApplicationName() {
		return ProductServiceConstants.APP_NAME;
	}
	
	

	@Override
	public int getPosition() {
		return ProductServiceConstants.APP_POSITION;
	}

	@Override
	public void reactToBusinessChange(Negocio newBusiness) {
	}

	@Override
	public boolean createPlugin() {
		mainProductForm = new MainProductForm();
		// The form's listeners are wired before the navigation component is built, and
		// initListeners needs navComponent already set.
		mainProductForm.initListeners(this);
		navComponent = new ProductServiceNavComponent(this);
		setNavigationComponent(navComponent);
		initListeners();	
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

	public static IApplicationProxy getStaticApplicationProxy() {
		return applicationProxy;
	}

	public static IPersistenceProxy getStaticPersistenceProxy() {
		return persistenceProxy;
	}
	
	
	public Concepto searchForInfo(){
		// Relies on the static proxies stored by init; returns the first Concepto listed for the
		// session's Negocio, or null when there is no business or the list is null or empty.
		Negocio neg = getStaticApplicationProxy().getSession().getNegocio();
		if(neg==null){
			return null;
		}
		ConceptoService cs = getStaticPersistenceProxy().getConceptoService();
		List<Concepto> conceptos = cs.getAllfromNegocio(neg);
		if(conceptos!=null && conceptos.size()>0){
			return conceptos.get(0);
		}
		
		return null;
	}
 
	@Override
	public void resetPerformed() {
	}

	@Override
	public ImageIcon getPluginImage() {
		
		return ResourceManager.getIcon("productoservicio.png");
	}

	@Override
	public int getPermissionNumber() {
		return 6;
	}
	@Override
	public String getReadableName() {
	    return BundleLanguage.getBundleMessage(ProductServiceConstants.APP_READABLE_NAME_KEY);
	}
	@Override
	public List<BICategoriesBean> executeQuery(String theTextToSearch) {
		
		return searchFunc.conceptToCategoriesBean(theTextToSearch);
	}
	@Override
	public void responseToSearch(long id, String toSearch) {
		// Shows the screen before filling it, rebuilds the search helper if missing, loads the
		// concepts matching the text, selects the row with the given id and puts the text back
		// into the search panel.
		this.initPlugin();
		if(searchFunc==null)
			searchFunc=new SearchFunctions(this);
		 
			mainProductForm.setConceptTable(searchFunc.getConcepts(toSearch));
			mainProductForm.selectContactosById(id);
			mainProductForm.getSearchPanel().setText(toSearch);
	}
@Override
public long getApplicationComponentID() {
	// The same value the menu click reports to the host as the serial version string.
	return serialVersionUID;
}
}
