/*
 * Registers a desktop plugin that, when its menu entry is clicked, clears the host's working and
 * configuration panels and shows the series configuration form. It then fills the working area
 * with either the main payment form or a form listing unmet requirements. init must run first: it
 * stores the host and persistence proxies in static fields, sets the default locale from the host
 * and loads the message bundle behind every readable string. createPlugin then builds the forms
 * and wires the click handler. Static getters give other classes the proxies, the lazily loaded
 * series and regime, and the last initialized instance.
 */
package com.bratanix.desktop.plugins.paymentInformation;

import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.RegimenNegocio;
import com.bratanix.desktop.domain.RetencionesConf;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.plugins.paymentInformation.form.ConfiguracionSerie;
import com.bratanix.desktop.plugins.paymentInformation.form.PaymentInformationMainForm;
import com.bratanix.desktop.plugins.paymentInformation.form.RequirementForm;
import com.bratanix.desktop.plugins.paymentInformation.ui.PaymentInformationNavComponent;
import com.bratanix.desktop.plugins.paymentInformation.utils.BundleLanguage;
import com.bratanix.desktop.plugins.paymentInformation.utils.ResourceManager;
import com.bratanix.desktop.sdk.application.BaseApplicationComponent;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.searching.BICategoriesBean;
import com.bratanix.desktop.sdk.searching.PluginResponseInterface;

import dravetix.FuncionesCertificado;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.swing.ImageIcon;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class PaymentInformationApplication extends BaseApplicationComponent implements PluginResponseInterface {

	private static final long serialVersionUID = -904896942141026757L;
	/**
	 * Static so forms can reach the host through getStaticApplicationProxy; only init sets it, so
	 * it is null before init runs.
	 */
	private static IApplicationProxy applicationProxy;
	private static IPersistenceProxy persistenceProxy;
	/**
	 * Cached session series named "ingreso"; filled on the first getSerie call and replaced by
	 * searchSerie.
	 */
	private static Serie serie;
	private PaymentInformationNavComponent navComponent;
	private PaymentInformationMainForm mainForm;
	private RequirementForm requirementForm;
	private ConfiguracionSerie configuracionSerie;
	public static final int APP_POSITION = 601;
	/**
	 * First regime of the business, cached once a getRegimen call finds one.
	 */
	private static RegimenNegocio regimen;
	/**
	 * Overwritten on each verfifyAllRequirements call with the retention configuration found for
	 * the current business, or null when none exists.
	 */
	public RetencionesConf retencionesConf;
	private static final String FORMATO_FECHA = "yyyy-MM-dd";
	private static final String FECHA_FINAL_SELLO = "2015-03-27";
	private static PaymentInformationApplication instance;
	
	private Logger log = LogManager.getLogger(getClass().getName());
	
	@Override
	public String getApplicationName() {
		return null;
	} 
	
	@Override
	public boolean createPlugin() {
		mainForm = new PaymentInformationMainForm();
		navComponent = new PaymentInformationNavComponent(this);
		setNavigationComponent(navComponent);
		// Wired after setNavigationComponent. The handler uses the forms created on the next
		// lines, which exist by the time a click arrives.
		initNavigationListeners();
		requirementForm = new RequirementForm(this);
		configuracionSerie = new ConfiguracionSerie(this);
		
		return true;
	}

	private void initNavigationListeners() {
		navComponent.getNavMenu().setOnClickAction(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				super.mouseClicked(e);
				// Both panels are emptied first so content left by an earlier click or another
				// plugin does not stay next to the new forms.
				getApplicationProxy().removeAllFromWorkingAreaPanel();
				getApplicationProxy().removeAllFromConfigurationPanel();
				
				getApplicationProxy().setApplicationSerialVersion(String.valueOf(-904896942141026757L));
				getApplicationProxy().addToConfigurationPanel(configuracionSerie);
				// fillData runs on every click, so the configuration form is refreshed each time
				// the menu is opened.
				configuracionSerie.fillData();
				// An empty list selects the main form; otherwise the requirement form shows each
				// message.
				List<String> requerimientos = verfifyAllRequirements();
				if(requerimientos.isEmpty()){	
					getApplicationProxy().addToWorkingAreaPanel(mainForm);
					getApplicationProxy().addToConfigurationPanel(configuracionSerie);
					
				}else{
					getApplicationProxy().addToWorkingAreaPanel(requirementForm);
					requirementForm.showRequirements(requerimientos);
				}
			}
		});
	}
	
	@Override
	public void init(IApplicationProxy applicationProxy,IPersistenceProxy persistenceProxy) {
		// Assigns the static fields through this, so every static getter sees the values given
		// here.
		this.instance = this; 
		
		this.applicationProxy = applicationProxy;
		this.persistenceProxy = persistenceProxy;
		
		// Also handed to the base class, so getApplicationProxy and getPersistenceProxy, used by
		// the click handler and verfifyAllRequirements, return the same proxies.
		setApplicationProxy(this.applicationProxy);
		setPersistenceProxy(this.persistenceProxy);
		
		// The locale is set before the bundle is initialized so messages load in the host's
		// language.
		Locale.setDefault(getApplicationProxy().getLocale());
		BundleLanguage.setLocation(Locale.getDefault());
		BundleLanguage.initBundle();
	}
	
	@Override
	public String shouldClose() {
		// Returned as text; closing is always allowed.
		return "true";
	}

	@Override
	public void shutDown() {

	}

	@Override
	public void reactToBusinessChange(Negocio business) {

	}
	
	@Override
	public String getReadableName(){
		// Comes from the bundle, so init must have run first.
		return BundleLanguage.getBundleMessage("paymentInformation.titulo");
	}
	
	@Override
	public int getPosition() {
		return APP_POSITION;
	}
	
	@Override
	public ImageIcon getPluginImage() {
		return ResourceManager.getIcon(BundleLanguage.getBundleMessage("payment.menu.icon"));
	}
	
	@Override
	public int getPermissionNumber() {
		return APP_POSITION;
	}

	@Override
	public void responseToSearch(long id, String toSearch) {
	}

	@Override
	public void resetPerformed() {	
		
	}

	@Override
	public List<BICategoriesBean> executeQuery(String theTextToSearch) {
		return null;
	}

	public static IApplicationProxy getStaticApplicationProxy() {
		return applicationProxy;
	}

	public static IPersistenceProxy getStaticPersistenceProxy() {
		return persistenceProxy;
	}
	
	/**
	 * Dereferences applicationProxy without a check, so init must have run. If the session returns
	 * null, the lookup repeats on the next call.
	 */
	public static Serie getSerie(){
		if(serie == null){
			serie = applicationProxy.getSession().getSerie("ingreso");
		}
		return serie;
	}
	
	public static RegimenNegocio getRegimen(){
		if(regimen == null){
			// Only the first element in the set's iteration order is kept. A null or empty set
			// leaves regimen null, and the next call looks again.
			Set<RegimenNegocio> listaRegimenes = applicationProxy.getSession().getNegocio().getRegimenesNegocio();
			if(listaRegimenes != null){
				if(listaRegimenes.size() > 0){
					regimen = listaRegimenes.iterator().next();
				}
			}
		}
		return regimen;
	}
	
	/**
	 * Forces a fresh lookup, replacing whatever getSerie cached.
	 */
	public static void searchSerie(){
		serie = applicationProxy.getSession().getSerie("ingreso");
	}

	public PaymentInformationNavComponent getNavComponent() {
		return navComponent;
	}

	public void setNavComponent(PaymentInformationNavComponent navComponent) {
		this.navComponent = navComponent;
	}
	
	public long getApplicationComponentID() {
		// Same literal as serialVersionUID and the serial version sent to the host on each click.
		return -904896942141026757L;
	}
	
	/**
	 * Collects one message per unmet requirement, in check order. A missing business or missing
	 * fiscal data returns at once with that single message, because every later check reads from
	 * them. The remaining checks all run, so several messages can build up. Example: a business
	 * with fiscal data but no key and an empty RFC gets the key and RFC messages, plus any later
	 * failures.
	 */
	public List<String> verfifyAllRequirements(){
		final String ERROR_NEGOCIO = BundleLanguage.getBundleMessage("payment.error.negocio");
		final String ERROR_DATOS_FISCALES = BundleLanguage.getBundleMessage("payment.error.datos.fiscales");
		final String ERROR_CER = BundleLanguage.getBundleMessage("payment.error.cer");
		final String ERROR_KEY = BundleLanguage.getBundleMessage("payment.error.key");
		final String ERROR_RFC = BundleLanguage.getBundleMessage("payment.error.rfc");
		final String ERROR_RAZON = BundleLanguage.getBundleMessage("payment.error.razon");
		final String ERROR_DIRECCION_FISCAL = BundleLanguage.getBundleMessage("payment.error.direccion.fiscal");
		final String ERROR_SERIE = BundleLanguage.getBundleMessage("payment.error.serie");
		final String ERROR_ESQUEMA = BundleLanguage.getBundleMessage("payment.error.esquema");
		final String ERROR_REGIMEN = BundleLanguage.getBundleMessage("payment.error.regimen");
		final String ERROR_FOLDER_PDF = BundleLanguage.getBundleMessage("payment.error.folder.pdf");
		final String ERROR_FOLDER_XML = BundleLanguage.getBundleMessage("payment.error.folder.xml");
		
		List<String> requerimientos = new ArrayList<String>();
		Negocio negocio = getApplicationProxy().getSession().getNegocio();
		if(negocio == null){
			requerimientos.add(ERROR_NEGOCIO);
			return requerimientos;
		}
		if(negocio.getDatosFiscales() == null){
			requerimientos.add(ERROR_DATOS_FISCALES);
			return requerimientos;
		}
		if(negocio.getNegCer() == null){
			requerimientos.add(ERROR_CER);
		}
		if(negocio.getNegKey() == null){
			requerimientos.add(ERROR_KEY);
		}
		DatosFiscales df = negocio.getDatosFiscales();
		if(df.getRfc() == null || df.getRfc().isEmpty()){
			requerimientos.add(ERROR_RFC);
		}
		if(df.getRazon() == null || df.getRazon().isEmpty()){
			requerimientos.add(ERROR_RAZON);
		}
		Direccion dirf = df.getDireccion();
		// Any missing or empty part of the fiscal address adds one shared message, not one per
		// field.
		if(dirf == null 
			|| dirf.getCalle() == null || dirf.getCalle().isEmpty()
			|| dirf.getMunicipio() == null || dirf.getMunicipio().isEmpty()
			|| dirf.getEstado() == null || dirf.getEstado().isEmpty()
			|| dirf.getPais() == null || dirf.getPais().isEmpty()
			|| dirf.getCodigoPostal() == null || dirf.getCodigoPostal().isEmpty()){
			requerimientos.add(ERROR_DIRECCION_FISCAL);
		}
		// Stores the lookup in the public retencionesConf field as a side effect; a null result
		// adds the series message.
		retencionesConf = this.getPersistenceProxy().getRetencionesConfService().getByIdentificador(this.getApplicationProxy().getSession().getNegocio());
		if(retencionesConf == null){
			requerimientos.add(ERROR_SERIE);
		}
		// Only that exact schema string passes; null or any other value adds the schema message.
		if(negocio.getEsquemaSAT() == null || !negocio.getEsquemaSAT().equals("CFDI2011 V3.2")){
			requerimientos.add(ERROR_ESQUEMA);
		}
		if(negocio.getRegimenesNegocio() == null || negocio.getRegimenesNegocio().isEmpty()){
			requerimientos.add(ERROR_REGIMEN);
		}
		// Paths are relative to the working directory and end with the RFC. Only existence is
		// checked.
		File pdf = new File("facturas/pdfexped/" + df.getRfc());
		if(!pdf.exists()){
			requerimientos.add(ERROR_FOLDER_PDF);
		}
		File xml = new File("facturas/xmlexped/" + df.getRfc());
		if(!xml.exists()){
			requerimientos.add(ERROR_FOLDER_XML);
		}
		
		// Uses the same RFC naming. If the file is absent, the certificate check below is skipped
		// and no message is added.
		String path = "FilesCertificado/" + negocio.getDatosFiscales().getRfc() + ".cer";
		File certFile = new File(path);
		Calendar fechaActual = Calendar.getInstance();
		Calendar fechaSello = Calendar.getInstance();
		// If parsing fails, fechaSello keeps the time it was created with, which is no earlier
		// than fechaActual. fechaActual is then never after it, so no cutoff notice is added.
		try {
			SimpleDateFormat dateformat = new SimpleDateFormat(FORMATO_FECHA);
			Date date = dateformat.parse(FECHA_FINAL_SELLO);
			fechaSello.setTime(date);
			// These branches only print to standard output and add nothing to the list.
			if(fechaActual.after(fechaSello))
		    {
		        System.out.println("Fecha limite para Fiel");
		        System.out.println(fechaActual.getTime());
		    }
		    else if(fechaActual.before(fechaSello))
		    {
		        System.out.println("Aun hay tiempo");
		        System.out.println(fechaSello.getTime());
		    }
		} catch (Exception e) {
			e.printStackTrace();
			log.error("FALLA AL INTENTAR TRANSFORMAR LA FECHA");
		}
		// A FIEL certificate is rejected once the stamping cutoff date has passed
		if(certFile.exists()){
			String cerPath = certFile.getAbsolutePath();
		    FuncionesCertificado certificado = new FuncionesCertificado(cerPath);
		    // The notice lines are added only when the certificate reports esField and the current
		    // time is past the cutoff. Each line becomes its own list entry, so the requirement
		    // form shows them as separate messages.
		    if(certificado.esField()){
		    	System.out.println("Es Fiel");
		    	if(fechaActual.after(fechaSello)){
		    		System.out.println("Fecha limite para Fiel");
		    		requerimientos.add("El sistema está configurado con la FIEL, se debe de cargar el CSD, de");
		    		requerimientos.add("acuerdo a la última actualización de la miscelanea fiscal, 03-03-2015. !");
		    		requerimientos.add("!");
		    		requerimientos.add("2.2.7.  Para los efectos del artículo 29, fracción II del CFF, !");
		    		requerimientos.add("las personas físicas en sustitución del CSD, podrán utilizar !");
		    		requerimientos.add("el certificado de FIEL obtenido conforme a lo previsto en el !");
		    		requerimientos.add("artículo 17-D  del citado Código, únicamente para la emisión !");
		    		requerimientos.add("del CFDI a través de la herramienta electrónica denominada !");
		    		requerimientos.add("“Servicio gratuito de generación de Factura Electrónica !");
		    		requerimientos.add("(CFDI) ofrecido por el SAT”. !");
		    		
		    	}
		    }
		}
		
		return requerimientos;
	}
	
	/**
	 * Returns the object stored by the latest init call, or null before init.
	 */
	public static PaymentInformationApplication getInstance() {
		return instance;
	}
}
