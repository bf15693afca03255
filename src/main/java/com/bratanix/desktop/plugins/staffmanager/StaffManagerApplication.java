/*
 * Plugin component that controls access to a staff management screen. `init` stores the proxies,
 * keeps the last instance in a static field and sets up the message bundle locale. `createPlugin`
 * builds the panels and attaches a click handler to the navigation menu. On each click, the
 * handler scans the host's charge records to decide whether the customizing panel is enabled,
 * clears both host panels and runs `verfifyAllRequirements`. An empty list shows the staff form
 * and the customizing panel; otherwise the requirement form lists the returned messages.
 */
package com.bratanix.desktop.plugins.staffmanager;

import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.ElectricChargeStructure;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.plugins.staffmanager.form.PersonalizacionPanel;
import com.bratanix.desktop.plugins.staffmanager.form.RequirementForm;
import com.bratanix.desktop.plugins.staffmanager.form.StaffForm;
import com.bratanix.desktop.plugins.staffmanager.ui.StaffNavComponent;
import com.bratanix.desktop.plugins.staffmanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.staffmanager.utils.ResourceManager;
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
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.swing.ImageIcon;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class StaffManagerApplication extends BaseApplicationComponent implements
		PluginResponseInterface {

	/**
	 * The same number is passed as a string to `setApplicationSerialVersion` and returned by
	 * `getApplicationComponentID`.
	 */
	public static final long serialVersionUID = 267948851473572559L;
	/**
	 * Only written to in `verfifyAllRequirements`, when the limit date fails to parse.
	 */
	protected Logger log = LogManager.getLogger(this.getClass().getName());

	private StaffNavComponent navComponent;

	private StaffForm staffForm;
	private RequirementForm requirementForm;
	/**
	 * Set to false in `init` and to true by the record scan in `checkLicense`. Only
	 * `findAValidLicense` sets it back to false, so a true value persists across clicks until that
	 * method runs.
	 */
	private boolean enableCustomizing;
	private PersonalizacionPanel personalizacion;
	private static String viewPanel;
	/**
	 * Holds whichever instance ran `init` last; `getInstance` returns null before any `init` call.
	 */
	private static StaffManagerApplication instance;
	
	private static final String FORMATO_FECHA = "yyyy-MM-dd";
	
	//Fecha limite para aceptar la firma FIEL y asignar el sello al CFDI
	private static final String FECHA_FINAL_SELLO = "2015-03-27";
	

	@Override
	public void init(final IApplicationProxy applicationProxy,
			final IPersistenceProxy persistenceProxy) {
		// Assigned first, so code reached later through the static accessor sees this instance.
		instance = this;
		setViewPanel("CONFIG_PANEL");
		// Cargar el modelo de DATOS
		setApplicationProxy(applicationProxy);
		setPersistenceProxy(persistenceProxy);
		enableCustomizing = false;
		// Starts from the JVM default and is replaced by the host locale when a proxy is present.
		// `initBundle` runs after both steps, so messages load in the final locale.
		BundleLanguage.setLocation(Locale.getDefault());
		if (getApplicationProxy() != null) {
			BundleLanguage.setLocation(getApplicationProxy().getLocale());
			// This also changes the default locale for the whole JVM, not just for the bundle.
			Locale.setDefault(getApplicationProxy().getLocale());
		}
		BundleLanguage.initBundle();
	}

	@Override
	public boolean createPlugin() {

		// All panels are built before the listener is attached, because the click handler refers
		// to them directly.
		personalizacion = new PersonalizacionPanel(this);
		// Configurar el componente de navegacion
		navComponent = new StaffNavComponent(this);
		staffForm = new StaffForm(this);
		requirementForm = new RequirementForm(this);

		setNavigationComponent(navComponent);

		initNavigationListeners();
		return true;
	}

	/********************/// NAVIGATION LISTENERS
	/********************/
	private void initNavigationListeners() {

		navComponent.getNavMenu().setOnClickAction(new MouseAdapter() {
			@Override
			public void mouseClicked(final MouseEvent e) {
				super.mouseClicked(e);
				// Runs before `setPersonalizacionEnable`, so the panel gets the flag as computed
				// from the current records.
				checkLicense();
				personalizacion.setPersonalizacionEnable(enableCustomizing);
				getApplicationProxy().removeAllFromWorkingAreaPanel();
				getApplicationProxy().removeAllFromConfigurationPanel();
				getApplicationProxy().setApplicationSerialVersion(
						"267948851473572559");
				// Recomputed on every click, so fixing a requirement takes effect on the next
				// click without a restart.
				List<String> requerimientos = verfifyAllRequirements();
				if (requerimientos.isEmpty()) {
					getApplicationProxy().addToWorkingAreaPanel(staffForm);
					getApplicationProxy().addToConfigurationPanel(personalizacion);
				} else {
					getApplicationProxy().addToWorkingAreaPanel(requirementForm);
					requirementForm.showRequirements(requerimientos);
				}
			}
		});

	}

	/**
	 * Looks only at records whose `getAmps` equals the fixed constant. For type 1, `getWatts` is
	 * read as epoch milliseconds, and the flag is enabled when today is at or before that instant;
	 * for example, a value one day ahead enables it. Any other type hands the whole set to
	 * `findAValidLicense` and ends the loop.
	 */
	private void checkLicense() {
		Set<ElectricChargeStructure> collectionLicenses = getApplicationProxy()
				.getElectricCharges();
		Calendar workCalendar = Calendar.getInstance();
		Calendar todayCalendar = Calendar.getInstance();
		Set<ElectricChargeStructure> fillteredeCollection = new HashSet<ElectricChargeStructure>();
		// `HashSet` iteration order is unspecified, so which type 1 records get examined before
		// the loop stops depends on that order.
		for (ElectricChargeStructure licensesLoader : collectionLicenses) {
			if (licensesLoader.getAmps() == 1658497360210549823L) {
				fillteredeCollection.add(licensesLoader);
				if (licensesLoader.getType() == 1) {
					workCalendar = Calendar.getInstance();
					workCalendar.setTime(new Date(licensesLoader.getWatts()));
					if (todayCalendar.compareTo(workCalendar) <= 0) {
						enableCustomizing = true;
					}
				} else {
					boolean aValidLicenseWasFound = findAValidLicense(
							1658497360210549823L, collectionLicenses);
					if (aValidLicenseWasFound) {
						enableCustomizing = true;
					}
					break;
				}
			}
		}
	}

	/**
	 * Resets the field to false, then enables it if any matching record of a type other than 1 has
	 * a date not yet passed. The result is both returned and left in the field.
	 */
	private boolean findAValidLicense(final long customizingSerial,
			final Set<ElectricChargeStructure> collectionLicenses) {
		enableCustomizing = false;
		Date loadedDate = null;
		Calendar workCalendar = null;
		Calendar todayCalendar = Calendar.getInstance();
		for (ElectricChargeStructure license : collectionLicenses) {
			if (license.getAmps() == 1658497360210549823L) {
				if (license.getType() != 1) {
					loadedDate = new Date(license.getWatts());
					workCalendar = Calendar.getInstance();
					workCalendar.setTime(loadedDate);
					if (todayCalendar.compareTo(workCalendar) <= 0) {
						enableCustomizing = true;
					}
				}
			}
		}
		return enableCustomizing;
	}

	@Override
	public void reactToBusinessChange(final Negocio business) {
	}

	@Override
	public String shouldClose() {
		// The answer is the string "true", not a boolean.
		return "true";
	}

	@Override
	public void shutDown() {
		// Only the navigation component is released; the forms stay referenced.
		navComponent = null;
	}

	@Override
	public String getApplicationName() {
		return "StaffApplication";
	}

	@Override
	public String getReadableName() {
		return BundleLanguage.getBundleMessage("readable.plugin.name");
	}

	@Override
	public int getPosition() {
		return 600;
	}

	@Override
	public ImageIcon getPluginImage() {
		return ResourceManager.getIcon("empleados.png");
	}

	@Override
	public int getPermissionNumber() {
		return 600;
	}

	@Override
	public void responseToSearch(final long id, final String toSearch) {
	}

	@Override
	public long getApplicationComponentID() {
		return 267948851473572559L;
	}

	@Override
	public void resetPerformed() {
	}

	@Override
	public List<BICategoriesBean> executeQuery(final String theTextToSearch) {
		// Callers receive null rather than an empty list.
		return null;
	}

	/**
	 * Builds a list of localized messages, one per unmet condition; an empty list means the staff
	 * form may be shown. If the business or its tax data is missing, the method returns at once
	 * with that single message, because every later check dereferences both. The remaining checks
	 * all accumulate; for example, a missing key plus an empty RFC yields two entries.
	 */
	public List<String> verfifyAllRequirements() {
		
		String ERROR_NEGOCIO = BundleLanguage
				.getBundleMessage("staff.error.negocio");
		String ERROR_DATOS_FISCALES = BundleLanguage
				.getBundleMessage("staff.error.datos.fiscales");
		String ERROR_CER = BundleLanguage.getBundleMessage("staff.error.cer");
		String ERROR_KEY = BundleLanguage.getBundleMessage("staff.error.key");
		String ERROR_RFC = BundleLanguage.getBundleMessage("staff.error.rfc");
		String ERROR_RAZON = BundleLanguage
				.getBundleMessage("staff.error.razon");
		String ERROR_DIRECCION_FISCAL = BundleLanguage
				.getBundleMessage("staff.error.direccion.fiscal");
		String ERROR_SERIE = BundleLanguage
				.getBundleMessage("staff.error.serie");
		String ERROR_ESQUEMA = BundleLanguage
				.getBundleMessage("staff.error.esquema");
		String ERROR_REGIMEN = BundleLanguage
				.getBundleMessage("staff.error.regimen");
		String ERROR_FOLDER_PDF = BundleLanguage
				.getBundleMessage("staff.error.folder.pdf");
		String ERROR_FOLDER_XML = BundleLanguage
				.getBundleMessage("staff.error.folder.xml");
		
		List<String> requerimientos = new ArrayList<String>();
		Negocio negocio = getApplicationProxy().getSession().getNegocio();
		if (negocio == null) {
			requerimientos.add(ERROR_NEGOCIO);
			return requerimientos;
		}
		if (negocio.getDatosFiscales() == null) {
			requerimientos.add(ERROR_DATOS_FISCALES);
			return requerimientos;
		}
		if (negocio.getNegCer() == null) {
			requerimientos.add(ERROR_CER);
		}
		if (negocio.getNegKey() == null) {
			requerimientos.add(ERROR_KEY);
		}
		// Non-null here because of the early return above.
		DatosFiscales df = negocio.getDatosFiscales();
		if (df.getRfc() == null || df.getRfc().isEmpty()) {
			requerimientos.add(ERROR_RFC);
		}
		if (df.getRazon() == null || df.getRazon().isEmpty()) {
			requerimientos.add(ERROR_RAZON);
		}
		Direccion dirf = df.getDireccion();
		// A single message covers the address: it is added if the address is absent or if any of
		// its five fields is null or empty.
		if (dirf == null || dirf.getCalle() == null
				|| dirf.getCalle().isEmpty() || dirf.getMunicipio() == null
				|| dirf.getMunicipio().isEmpty() || dirf.getEstado() == null
				|| dirf.getEstado().isEmpty() || dirf.getPais() == null
				|| dirf.getPais().isEmpty() || dirf.getCodigoPostal() == null
				|| dirf.getCodigoPostal().isEmpty()) {
			requerimientos.add(ERROR_DIRECCION_FISCAL);
		}
		Serie serie =  getApplicationProxy().getSession().getSerie("egreso");
		if (serie == null) {
			requerimientos.add(ERROR_SERIE);
		}
		// Exact, case-sensitive match against one schema string.
		if (negocio.getEsquemaSAT() == null ||
			!negocio.getEsquemaSAT().equals("CFDI2011 V3.2")) {
			requerimientos.add(ERROR_ESQUEMA);
		}
		if (negocio.getRegimenesNegocio() == null || negocio.getRegimenesNegocio().isEmpty()) {
			requerimientos.add(ERROR_REGIMEN);
		}
		// Paths are relative to the working directory. Concatenating a null RFC produces the text
		// "null" in the path.
		File pdf = new File("facturas/pdfexped/" + df.getRfc());
		if (!pdf.exists()) {
			requerimientos.add(ERROR_FOLDER_PDF);
		}
		File xml = new File("facturas/xmlexped/" + df.getRfc());
		if (!xml.exists()) {
			requerimientos.add(ERROR_FOLDER_XML);
		}
		
		String path = "FilesCertificado/" + negocio.getDatosFiscales().getRfc() + ".cer";
		File certFile = new File(path);
		//Fecha actual al ejecutar el programa
		Calendar fechaActual = Calendar.getInstance();
		
		//Limite de la fecha establecida por el SAT
		Calendar fechaSello = Calendar.getInstance();
		
		FuncionesCertificado certificado;
		
		
		try
		{
			
			// If parsing throws, `fechaSello` keeps the instant it was created, which is not
			// earlier than `fechaActual`. So `after` is false and the later certificate branch
			// adds nothing.
			fechaSello.setTime(new SimpleDateFormat(FORMATO_FECHA).parse(FECHA_FINAL_SELLO));
			
			// Both branches only print output and leave the list unchanged; equal instants print
			// nothing.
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
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
			log.error("FALLA AL INTENTAR TRANSFORMAR LA FECHA");
		}
		
		
		// Checked only when the certificate file exists under the RFC-based name.
		if(certFile.exists())
		{
			
			String cerPath = certFile.getAbsolutePath();
			
			certificado = new FuncionesCertificado(cerPath);
			
			if(certificado.esField())
			{
				System.out.println("Es Fiel");
				
				if(fechaActual.after(fechaSello))
				{
					System.out.println("Fecha limite para Fiel");
					// Each text line is a separate list entry, so the requirement form shows them
					// as individual items. Any one of them makes the list non-empty and blocks the
					// staff form.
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

	public static StaffManagerApplication getInstance() {
		return instance;
	}

	public static String getViewPanel() {
		return viewPanel;
	}
	/**
	 * Static, so the value is shared by every instance; `init` sets it to "CONFIG_PANEL".
	 */
	public static void setViewPanel(String viewPanel) {
		StaffManagerApplication.viewPanel = viewPanel;
	}
}
