/*
 * Acts as the receipt plugin's entry point in the desktop host. init stores the host's application
 * and persistence proxies in static fields so other classes can reach them, sets the bundle
 * locale, and builds the number formats from the business's mail configuration. createPlugin then
 * builds the navigation component and wires its menu click. The first click with a host proxy
 * present runs the license check once, and every such click opens the receipt screen. Number
 * formats fall back to six decimals when no configuration has been read.
 */
package com.bratanix.desktop.plugins.receipt;

import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.domain.ElectricChargeStructure;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptNavComponent;
import com.bratanix.desktop.plugins.receipt.utils.BIDecimalFormat;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.ResourceManager;
import com.bratanix.desktop.sdk.application.BaseApplicationComponent;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.searching.BICategoriesBean;
import com.bratanix.desktop.sdk.searching.PluginResponseInterface;
import com.bratanix.desktop.sdk.services.ConfiguracionCorreoService;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.swing.ImageIcon;

public class ReceiptApplication extends BaseApplicationComponent implements PluginResponseInterface{

	public static final long serialVersionUID = 4658973215987632010L;

	private static IApplicationProxy applicationProxy = null;
	private static IPersistenceProxy persistenceProxy = null;
	private ReceiptNavComponent navComponent;
	private BIDecimalFormat decimalFormat;
	private boolean showSubmenus = false;
	private ReceiptApplicationInit receiptApplicationInit;
	/**
	 * The last instance that ran init; getInstance returns it, and returns null before any init
	 * call.
	 */
	private static ReceiptApplication instance;
	/**
	 * Set by licenses itself, so the menu click runs the license check at most once per instance.
	 */
	private boolean init = false;
	ArrayList<Object> arrayList = new ArrayList<Object>();

	/**
	 * The proxies must be stored before initDecimalFormat, which reads the session's business
	 * through them. The bundle locale starts at the JVM default and is replaced by the host's
	 * locale whenever a host proxy is present; that locale then also becomes the JVM default.
	 */
	public void init(IApplicationProxy applicationProxy, IPersistenceProxy persistenceProxy) {
		instance = this;
		ReceiptApplication.applicationProxy = applicationProxy;
		ReceiptApplication.persistenceProxy = persistenceProxy;
		
		setApplicationProxy(ReceiptApplication.applicationProxy);
		setPersistenceProxy(ReceiptApplication.persistenceProxy);
		BundleLanguage.setLocation(Locale.getDefault());
		if(getApplicationProxy() != null){
			BundleLanguage.setLocation(getApplicationProxy().getLocale());
			Locale.setDefault(getApplicationProxy().getLocale());
		}
		BundleLanguage.initBundle();
		initDecimalFormat();
	}
	
	/**
	 * Reads every license entry from the host. When the persistence layer reports no comprobantes,
	 * each of codes 4, 5, 6, 7, 9, 11, 12 and 14 that has no entry gets a 30-day one. An entry
	 * with volts 7 marks both 6 and 7 as present, so neither is saved. Separately, code 10 gets a
	 * 60-day entry when absent. Both checks use the set read at the start, so entries saved here
	 * are not seen by the second loop.
	 */
	private void licenses(){
		init = true;
		Set<ElectricChargeStructure> collectionLicenses = null;
		collectionLicenses = getApplicationProxy().getAllTimeElectricCharges();
		
		boolean hasComprobantes = getPersistenceProxy().getComprobanteService().hasComprobantes();
		if(!hasComprobantes){
			boolean flagShowPersonalizacionCalculo = false;
			boolean flagShowCalculoInverso = false;
			boolean flagShowCuentaPredial = false;
			boolean flagShowConfiguracion = false;
			boolean flagShowClientConfig = false;
			boolean flagShowDeducibleCuentaOrden = false;
			boolean flagShowTipoCambio = false;
			boolean flagShowDesglosePersonalizado = false;
			
			for(ElectricChargeStructure licensesLoader: collectionLicenses) {
				switch(licensesLoader.getVolts()){
				case 4:flagShowPersonalizacionCalculo = true;
				break;
				case 5:flagShowCalculoInverso = true;
				break;
				case 6:flagShowCuentaPredial = true;
				break;
				case 7:flagShowCuentaPredial = true;
						flagShowConfiguracion = true;
				break; 
				
				case 9:flagShowClientConfig = true; 
				break; 
				case 11:flagShowDeducibleCuentaOrden = true; //no deducible
				break; 
				case 12:flagShowTipoCambio = true;//tipo cambio
				break;
				case 14:flagShowDesglosePersonalizado = true;
				break;
				}
			}
			
			// Register a 30-day demo license for every feature not yet present
			if(!flagShowPersonalizacionCalculo){
				saveElectricCharge(4,30);			
			}
			if(!flagShowCalculoInverso) {
				saveElectricCharge(5,30);
			}
			if(!flagShowCuentaPredial) {
				saveElectricCharge(6,30);			
			}
			if(!flagShowConfiguracion){
				saveElectricCharge(7,30);
			}
			if(!flagShowClientConfig){  //Configura cliente
				saveElectricCharge(9,30);			
			}
			if(!flagShowDeducibleCuentaOrden) { //No Deducible
				saveElectricCharge(11,30);			
			}
			if(!flagShowTipoCambio){ //Tipo de Cambio
				saveElectricCharge(12,30);			
			}
			if(!flagShowDesglosePersonalizado){ //Desglosa Personalizado
				saveElectricCharge(14,30);			
			}	
		}
		
		boolean flagShowDetallista = false;
		
		Iterator<ElectricChargeStructure> itr = collectionLicenses.iterator();
		
        if(itr != null){							
        	while(itr.hasNext() && !flagShowDetallista){ // Para que salga del ciclo si ya encontro la licencia
        		ElectricChargeStructure licensesLoader = itr.next();
	        	switch(licensesLoader.getVolts()){
				case 10 : flagShowDetallista = true;	
				
	        	}
        	}
        }
        if(!flagShowDetallista) { //Detallista
			saveElectricCharge(10,60);			
		}
		
		
	}
	
	/**
	 * Builds an entry whose start time and fifth argument are the current time in milliseconds and
	 * whose end is days calendar days later; with 30 it expires at the same clock time thirty days
	 * on. It then hands the entry to the host to register.
	 */
	private void saveElectricCharge(int volts, int days){
		Calendar today = Calendar.getInstance();
        today.add(Calendar.DATE, days);
        
		ElectricChargeStructure demoLicense = new ElectricChargeStructure(1658497360210549823L, new Date().getTime(), today.getTime().getTime(), volts, new Date().getTime(), 1);
		getApplicationProxy().registerLicence(demoLicense);
	}
	

	/**
	 * Each click toggles the submenus between shown and hidden and runs the license check on the
	 * first click only. It then sets the title from the bundle and opens the receipt screen.
	 * Clicks do nothing while no host proxy is set.
	 */
	private void initListeners() {
		navComponent.getNavMenu().setOnClickAction(new MouseAdapter(){

			@Override
			public void mouseClicked(MouseEvent e) {

				if(getApplicationProxy() != null){
					showSubmenus = !showSubmenus;

					if(showSubmenus){
						navComponent.showSubMenus();
					}else{
						navComponent.hideSubMenus();
					}
					
					if(!init)
					licenses();
					
					receiptApplicationInit.setTitulo(BundleLanguage.getBundleMessage("menu.factura.leyenda"));
					receiptApplicationInit.getReceiptInit();
				}
			}

		});
	}
	
	
	@Override
	public String getApplicationName() {
		return "ReceiptApplication";
	}

	@Override
	public int getPosition() {
		return 3;
	}

	@Override
	public void reactToBusinessChange(Negocio business) {
	}

	/**
	 * Must run after init, because initDecimalFormat needs the proxies. The shared
	 * ReceiptApplicationInit is stored before the click handler is attached, since the handler
	 * calls it.
	 */
	public boolean createPlugin() {
		navComponent = new ReceiptNavComponent(this);
		setNavigationComponent(navComponent);
		receiptApplicationInit = ReceiptApplicationInit.getReceiptApplicationInitInstance();
		navComponent.setReceiptApplicationInit(receiptApplicationInit);
		initListeners();
		initDecimalFormat();
		return true;
	}

	@Override
	public String shouldClose() {
		return "true";
	}

	/**
	 * Shuts down the receipt screen only if one was obtained, then drops the nav component
	 * reference.
	 */
	@Override
	public void shutDown() {
		if(receiptApplicationInit != null)
			receiptApplicationInit.getReceiptShutDown();
		navComponent = null;
	}

	@Override
	public ImageIcon getPluginImage() {
		return ResourceManager.getIcon(BundleLanguage.getBundleMessage("navigation.submenu.drafts.factura.icon"));
	}

	@Override
	public int getPermissionNumber() {
		return 3;
	}
	
	public String getReadableName(){
		return BundleLanguage.getBundleMessage("readable.plugin.name");
	}

	@Override
	public List<BICategoriesBean> executeQuery(String theTextToSearch) {
		return null;
	}

	@Override
	public void responseToSearch(long id, String toSearch) {
	}
	
	/**
	 * Give other classes static access to the proxies stored by the latest init; both are null
	 * before that.
	 */
	public static IApplicationProxy getStaticApplicationProxy(){
		return applicationProxy;
	}
	
	public static IPersistenceProxy getStaticPersistenceProxy(){
		return persistenceProxy;
	}
	
	/**
	 * Same number as serialVersionUID.
	 */
	@Override
	public long getApplicationComponentID() {
		return 4658973215987632010L;
	}

	@Override
	public void resetPerformed() {
		//NoOperation
	}
	
	/**
	 * Uses only the first mail configuration of the session's business; with none, the current
	 * format is left unchanged. A decimal count outside 1..6 becomes 6, so 0 or 8 both give six
	 * decimals.
	 */
	private void initDecimalFormat() {
		ConfiguracionCorreoService ccs = getPersistenceProxy().getConfiguracionCorreoService();
		List<ConfiguracionCorreo> list = ccs.getConfiguracionCorreo(getApplicationProxy().getSession().getNegocio());
		if (list == null || list.size() == 0)
			return;
		int num = list.get(0).getNumDecimales();
		if (num < 1 || num > 6)
			num = 6;
		setDecimalFormat(num);
	}
	
	/**
	 * Builds two patterns with numDecimales fixed zeros after the point. With 2 the plain one is
	 * ######0.00 and the currency one is $ ###,###,##0.00, which groups thousands behind a dollar
	 * sign. With 0 both patterns end in a bare point.
	 */
	public void setDecimalFormat(int numDecimales){
		StringBuilder strb = new StringBuilder();
		strb.append("######0.");
		for(int i = 0 ; i < numDecimales;i++)
			strb.append("0");
		String pattern = strb.toString();
		strb = new StringBuilder();
		strb.append("$ ###,###,##0.");
		for(int i = 0 ; i < numDecimales;i++)
			strb.append("0");
		
		
		String currenciPattern = strb.toString();
		this.decimalFormat = new BIDecimalFormat(new DecimalFormat(pattern), new DecimalFormat(currenciPattern), numDecimales);
	}

	/**
	 * Before any format has been built, returns a new six-decimal format on each call instead of
	 * storing one.
	 */
	public BIDecimalFormat getDecimalFormat() {
		if(this.decimalFormat == null){
			return new BIDecimalFormat(new DecimalFormat("######0.000000"), new DecimalFormat("$ ###,###,##0.000000"), 6);
		}else{
			return this.decimalFormat;
		}
	}

	public static ReceiptApplication getInstance() {
		return instance;
	}
	
	/**
	 * Loads the alert list lazily through initLicenses while it is null. Needs createPlugin to
	 * have run, since it uses the shared ReceiptApplicationInit.
	 */
	public List<BICategoriesBean> getAlertMessage(){
		if(receiptApplicationInit.getListAlerts() == null){
			receiptApplicationInit.initLicenses();
		}
		return receiptApplicationInit.getListAlerts();
	}
	
}
