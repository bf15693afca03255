/*
 * Hosts a receipt-customising plugin inside an application shell. init stores the proxies and
 * loads the language bundle. createPlugin builds the work area, options panel, nav component and
 * lock form once, and on later calls only re-initialises the work area. Clicking the nav menu runs
 * initPlugin, which calls checkLicense and then shows either the editor with its options panel or
 * a lock form with a license-entry button. The proxies, work area, options panel and enablePlugin
 * flag are static so other classes can reach them, and reactToBusinessChange and shutDown null the
 * UI fields so the next createPlugin rebuilds everything.
 */
package com.bratanix.desktop.plugins.customising;

import com.zaldavik.technology.desktop.plugins.customising.editor.components.ToolbarEditor;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.skeleton.BIWorkArea;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.domain.ElectricChargeStructure;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.customising.navcomponent.CustomisingReceiptNavComponent;
import com.bratanix.desktop.plugins.customising.navcomponent.OptionsPanel;
import com.bratanix.desktop.plugins.customising.utils.BundleLanguage;
import com.bratanix.desktop.plugins.customising.utils.ResourceManager;
import com.bratanix.desktop.sdk.application.BaseApplicationComponent;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.searching.BICategoriesBean;
import com.bratanix.desktop.sdk.searching.PluginResponseInterface;
import com.bratanix.desktop.sdk.utils.BIFontUtils;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.dialog.input.file.InputFileDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class CustomisingReceiptApplication extends BaseApplicationComponent implements PluginResponseInterface {

	public static final long serialVersionUID = 1658497360210549823l;

	private CustomisingReceiptNavComponent navComponent;

	/**
	 * Static copies of the proxies given to init, so that static helpers such as setWorkArea and
	 * the license listener can reach them; they stay null until init runs.
	 */
	private static IApplicationProxy applicationProxy;

	private static IPersistenceProxy persistenceProxy;

	/**
	 * Shared editor surface. Null means createPlugin must build the whole UI, which is why
	 * reactToBusinessChange and shutDown reset it to null.
	 */
	private static BIWorkArea workArea;

	public static OptionsPanel opPanel;

	/**
	 * Set by checkLicense and by the license-entry button; initPlugin reads it to choose between
	 * the editor and the lock form.
	 */
	public static boolean enablePlugin;

	/**
	 * Lock form shown in place of the editor when no license is active: the lock image with the
	 * license-entry button below it.
	 */
	private JPanel container;

	private JLabel lockImage;

	private BIButton enterLicense;

	/**
	 * Days-left threshold for expiry warnings in checkLicense. For example, 3 days left adds a
	 * warning and 6 does not.
	 */
	private int WARNING_EXPIRATION = 5;

	private boolean showWarningOnEachClick;

	/**
	 * Alerts returned by getAlertMessage. checkLicense creates the list lazily, and this class
	 * only appends to it, so each check adds its alerts to the earlier ones.
	 */
	private List<BICategoriesBean> listAlert;

	@Override
	public void init(IApplicationProxy appProxy, IPersistenceProxy persProxy) {
		// Both the inherited setters and the static fields receive the proxies. Instance code uses
		// getApplicationProxy, while static callers use getStaticApplicationProxy.
		setApplicationProxy(appProxy);
		setPersistenceProxy(persProxy);
		applicationProxy = appProxy;
		persistenceProxy = persProxy;

		// The JVM default locale is only a fallback. A present proxy's locale overrides both the
		// bundle location and the JVM default, and the bundle is loaded only after the location is
		// settled.
		BundleLanguage.setLocation(Locale.getDefault());
		if (this.getApplicationProxy() != null) {
			BundleLanguage.setLocation(this.getApplicationProxy().getLocale());
			Locale.setDefault(this.getApplicationProxy().getLocale());
		}
		BundleLanguage.initBundle();
	}

	/*
	 * method that initilizes the components
	 */
	private void initObjects() {

		// Zero insets let the lock image and button sit flush. Both components must exist before
		// createAccesDeniedForm adds them.
		container = new JPanel(new MigLayout("insets 0 0 0 0"));
		lockImage = new JLabel(new ImageIcon(this.getClass().getResource("/Icons/pinchiDemo.png")));
		enterLicense = new BIButton(BundleLanguage.getBundleMessage("customising.editor.licensecontrol.keyButton"));

		createAccesDeniedForm();
	}

	/*
	 * method to creat the form if not enabled
	 */
	private void createAccesDeniedForm() {

		// wrap puts the license button on the row below the image.
		container.add(lockImage, "wrap");
		container.add(enterLicense);
	}

	@Override
	public boolean createPlugin() {

		// A surviving work area means the UI was already built, so only the work area is
		// re-initialised. Otherwise initObjects must run before initListeners, because the
		// listeners attach to enterLicense and navComponent.
		if (workArea != null) {
			workArea.getToolbar().getEventsHandeler().initWorkArea(true);
		} else {
			workArea = new BIWorkArea(1);
			opPanel = new OptionsPanel();
			initObjects();
			navComponent = new CustomisingReceiptNavComponent(this);
			setNavigationComponent(navComponent);
			initListeners();
		}

		return true;
	}

	public static IApplicationProxy getStaticApplicationProxy() {
		return applicationProxy;
	}

	public static IPersistenceProxy getStaticPersistenceProxy() {
		return persistenceProxy;
	}

	/*
	 * method to initiate the informatoin and listeners of the main elements
	 */
	private void initListeners() {

		navComponent.getNavMenu().setOnClickAction(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				// Clicks do nothing until init has supplied a proxy.
				if (getApplicationProxy() != null) {
					initPlugin();
				}
			}
		});

		enterLicense.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				// A fiscal RFC of at least 12 characters after trimming is required before a
				// license file can be chosen. A missing or shorter RFC only shows the
				// required-data warning.
				Negocio negocio = getStaticApplicationProxy().getSession().getNegocio();
				if (null != negocio.getDatosFiscales() && null != negocio.getDatosFiscales().getRfc()
						&& negocio.getDatosFiscales().getRfc().trim().length() >= 12) {
					InputFileDialog fileDialog = new InputFileDialog(
							BundleLanguage.getBundleMessage("customising.editor.licensecontrol.popup.subtitle"),
							BundleLanguage.getBundleMessage("customising.editor.licensecontrol.popup.subtitle"),
							BundleLanguage.getBundleMessage("customising.editor.licensecontrol.popup.button"),
							BundleLanguage.getBundleMessage("customising.editor.licensecontrol.popup.filepath"),
							BundleLanguage.getBundleMessage("customising.editor.licensecontrol.popup.finish"), "xml",
							BundleLanguage.getBundleMessage("CRLICSearchTitle"),
							BundleLanguage.getBundleMessage("CRLICSearchMessage"),
							BundleLanguage.getBundleMessage("CRLICFinishTitle"),
							BundleLanguage.getBundleMessage("CRLICFinishMessage"));

					// A dialog result of 0 is taken as the user confirming a file.
					if (fileDialog.showDialog() == 0) {

						File toSend = new File(fileDialog.getSelectedFile().getAbsolutePath());
						// An empty string from registerLicence counts as success. Any other text
						// is shown to the user as the warning.
						if (getStaticApplicationProxy().registerLicence(toSend, 1658497360210549823L)
								.isEmpty()) {
							enablePlugin = true;
							JOptionPane.showMessageDialog(null,
									BundleLanguage.getBundleMessage("cusotmizing.editor.license.success"), "",
									JOptionPane.INFORMATION_MESSAGE);
							initPlugin();
						} else {
							enablePlugin = false;
							String msg = getStaticApplicationProxy().registerLicence(toSend,
									1658497360210549823L);
							JOptionPane
									.showMessageDialog(null,
											!msg.isEmpty() ? msg : BundleLanguage.getBundleMessage(
													"cusotmizing.editor.license.success"), "",
											JOptionPane.WARNING_MESSAGE);
						}
						// The toolbar receives the outcome whether registration succeeded or
						// failed.
						ToolbarEditor.initStatesLicences(enablePlugin);
					}
				} else
					JOptionPane.showMessageDialog(null,
							BundleLanguage.getBundleMessage("customising.receipt.licence.info.required"), "",
							JOptionPane.WARNING_MESSAGE);

			}
		});

	}

	/*
	 * method that initializes the plugin depending on its current state
	 */
	private void initPlugin() {
		// The work area is initialised only on first use. The license check runs before the panels
		// are cleared, so enablePlugin holds the fresh result when the code chooses what to add.
		if (!workArea.isInit())
			workArea.initBIWorkArea();
		checkLicense();
		this.getApplicationProxy().removeAllFromWorkingAreaPanel();
		this.getApplicationProxy().removeAllFromConfigurationPanel();
		// The same ID that getApplicationComponentID returns, passed as a string.
		this.getApplicationProxy().setApplicationSerialVersion("1658497360210549823");
		if (enablePlugin) {
			ToolbarEditor.initStatesLicences(enablePlugin);
			this.getApplicationProxy().addToWorkingAreaPanel(workArea);
			this.getApplicationProxy().addToConfigurationPanel(opPanel);
			// The options panel and its display panel both go into the configuration area.
			this.getApplicationProxy().addToConfigurationPanel(opPanel.getDisplayPanel());
		} else {
			this.getApplicationProxy().addToWorkingAreaPanel(container);
		}
	}

	@Override
	public void reactToBusinessChange(Negocio business) {
		// A business switch discards format components, cached fonts and the shared UI, so the
		// next createPlugin rebuilds from scratch. listAlert and enablePlugin are kept.
		OptionsPanel.formatComponents.clean();
		opPanel = null;
		navComponent = null;
		BIFontUtils.fontMap.clear();
		workArea = null;
	}

	/**
	 * when the plugin catches a warning from a license it adds it to the alert list
	 * 
	 * @param licensesLoader
	 * @param msg
	 */
	private void addMessage(ElectricChargeStructure licensesLoader, String msg) {

		// Only licenses for this plugin's ID whose volts value is 1, 2, 3 or 8 produce an alert.
		// For example, volts 5 adds nothing.
		if ((licensesLoader.getAmps() == 1658497360210549823L)
				&& (licensesLoader.getVolts() == 1 || licensesLoader.getVolts() == 2 || licensesLoader.getVolts() == 3
						|| licensesLoader.getVolts() == 8)) {

			listAlert.add(new BICategoriesBean("Clientes", msg, null, 0L));

		}
	}

	/**
	 * check if there is a valid license for the plugin
	 */
	private void checkLicense() {

		// The list is created on first use; later checks append to the existing list.
		if (listAlert == null)
			listAlert = new ArrayList<BICategoriesBean>();
		Set<ElectricChargeStructure> collectionLicenses = getStaticApplicationProxy().getElectricCharges();
		Calendar deadline = Calendar.getInstance();
		Calendar today = Calendar.getInstance();
		boolean enableDemo = true;
		Set<ElectricChargeStructure> fillteredeCollection = new HashSet<ElectricChargeStructure>();
		int daysToLeft = 0;
		for (ElectricChargeStructure licensesLoader : collectionLicenses) {

			// Entries for other plugin IDs are ignored.
			if (licensesLoader.getAmps() != 1658497360210549823L)
				continue;

			// A type 1 entry with volts 10 is skipped as if absent, so it neither enables the
			// plugin nor cancels the demo path.
			if ((licensesLoader.getType() == 1) && (licensesLoader.getVolts() == 10))
				continue;

			fillteredeCollection.add(licensesLoader);

			// A type 1 license is judged by its own deadline, read from watts as epoch
			// milliseconds. The loop then continues, so a later type 1 entry can overwrite
			// enablePlugin.
			if (licensesLoader.getType() == 1) {
				enableDemo = false;
				deadline.setTime(new Date(licensesLoader.getWatts()));
				// A result of 0 or less means now is at or before the deadline. For example, a
				// deadline 3 days ahead gives daysToLeft 3, which is within 5 and adds the
				// two-part message; 0 days uses the single message.
				if (today.compareTo(deadline) <= 0) {
					enablePlugin = true;
					daysToLeft = SAFEUtils.getDaysBetween2Dates(new Date(), new Date(licensesLoader.getWatts()));
					if (daysToLeft <= WARNING_EXPIRATION) {
						if (daysToLeft == 0)
							addMessage(licensesLoader, BundleLanguage.getBundleMessage("customising.licenses"));
						else
							addMessage(licensesLoader, BundleLanguage.getBundleMessage("customising.licenses.part1")
									+ " "
									+ SAFEUtils.getDaysBetween2Dates(new Date(), new Date(licensesLoader.getWatts()))
									+ " " + BundleLanguage.getBundleMessage("customising.licenses.part2"));

					}

				} else {
					enablePlugin = false;
					addMessage(licensesLoader, BundleLanguage.getBundleMessage("customizing.licenses.expirationmessage"));
				}
				continue;
			} else {
				enableDemo = false;
				// Validity here means any non-type-1 license for this ID whose deadline has not
				// passed. The days-left warning still uses this loop entry's own deadline.
				boolean aValidLicenseWasFound = findAValidLicense(1658497360210549823L,
						collectionLicenses);
				if (aValidLicenseWasFound) {
					enablePlugin = true;
					daysToLeft = SAFEUtils.getDaysBetween2Dates(new Date(), new Date(licensesLoader.getWatts()));
					if (daysToLeft <= WARNING_EXPIRATION) {
						if (daysToLeft == 0) {
							addMessage(
									licensesLoader,
									"El periodo de uso para el módulo de personalizaciones finaliza hoy por favor pongase en contacto con el área de soporte para adquirir una nueva licencia.");
						} else {
							addMessage(licensesLoader, "El periodo de uso para el módulo de personalizaciones finalizará en "
									+ SAFEUtils.getDaysBetween2Dates(new Date(), new Date(licensesLoader.getWatts()))
									+ " dias "
									+ "le recomendamos ponerse en contacto con el área de Expertos en Addendas "
									+ "para adquirir una nueva licencia y extender el periodo de uso.");
						}
					}
				} else {
					enablePlugin = false;
					addMessage(licensesLoader, BundleLanguage.getBundleMessage("customizing.licenses.expirationmessage"));
				}
				// Only the first non-type-1 entry reached decides, so which entry that is depends
				// on the set's iteration order.
				break;
			}
		}

		// Still true only if no license for this plugin survived the filters.
		if (enableDemo) {
			// A demo is granted only when the proxy reports no demo charge yet. Otherwise the
			// plugin is disabled and the expiration alert is added.
			if (!applicationProxy.hasDemoCharge(1658497360210549823L, 1L)) {
				// today is reused here and moved 30 days ahead to serve as the demo license's end
				// time.
				today.add(Calendar.DAY_OF_MONTH, 30);
				ElectricChargeStructure demoLicense = new ElectricChargeStructure(1658497360210549823L,
						new Date().getTime(), today.getTime().getTime(), 1, new Date().getTime(), 1);
				applicationProxy.registerLicence(demoLicense);
				enablePlugin = true;
				listAlert.add(new BICategoriesBean("Clientes", BundleLanguage
						.getBundleMessage("customizing.licenses.activationmessage"), null, 0L));
			} else {
				enablePlugin = false;
				listAlert.add(new BICategoriesBean("Clientes", BundleLanguage
						.getBundleMessage("customizing.licenses.expirationmessage"), null, 0L));
			}
		}

	}

	/**
	 * method to find a valid license
	 * 
	 * @param pluginId
	 * @param collectionLicenses
	 * @return
	 */
	private boolean findAValidLicense(long pluginId, Set<ElectricChargeStructure> collectionLicenses) {
		// Every entry is scanned instead of stopping at the first match, so the result does not
		// depend on set order. A non-type-1 license counts if its deadline is at or after now.
		boolean foundValidLicense = false;
		Date date = null;
		Calendar deadline = null;
		Calendar today = Calendar.getInstance();

		for (ElectricChargeStructure license : collectionLicenses) {
			if ((license.getAmps() == 1658497360210549823L) && (license.getType() != 1)) {
				date = new Date(license.getWatts());
				deadline = Calendar.getInstance();
				deadline.setTime(date);
				if (today.compareTo(deadline) <= 0) {
					foundValidLicense = true;
				}

			}
		}
		return foundValidLicense;
	}

	@Override
	public String shouldClose() {
		// Always allows closing; the answer is given as the text "true".
		return "true";
	}

	@Override
	public void resetPerformed() {

	}

	@Override
	public void responseToSearch(long pluginId, String theTextToSearch) {

	}

	@Override
	public String getApplicationName() {
		return "CustomisingReceiptApplication";
	}

	@Override
	public String getReadableName() {
		return BundleLanguage.getBundleMessage("readable.plugin.name");
	}

	@Override
	public int getPosition() {
		return 100;
	}

	@Override
	public ImageIcon getPluginImage() {
		return ResourceManager.getIcon("personaliza.png");
	}

	@Override
	public int getPermissionNumber() {
		return 100;
	}

	@Override
	public long getApplicationComponentID() {
		// Same value as serialVersionUID and as the amps value that checkLicense matches.
		return 1658497360210549823l;
	}

	@Override
	public void shutDown() {
		// Same cleanup as reactToBusinessChange, so a restart rebuilds the UI through
		// createPlugin.
		OptionsPanel.formatComponents.clean();
		opPanel = null;
		navComponent = null;
		BIFontUtils.fontMap.clear();
		workArea = null;

	}

	@Override
	public List<BICategoriesBean> executeQuery(String theTextToSearch) {
		// Returns null, not an empty list, so callers must handle null.
		return null;
	}

	/**
	 * Set the current WorkArea to the Application proxy
	 */
	public static void setWorkArea() {
		// Replaces whatever the working area shows with the shared work area. It needs init to
		// have set the static proxy, and after a reset workArea is null until createPlugin runs.
		getStaticApplicationProxy().removeAllFromWorkingAreaPanel();
		getStaticApplicationProxy().addToWorkingAreaPanel(workArea);
	}

	public static OptionsPanel getOpPanel() {
		return opPanel;
	}

	public static BIWorkArea getWorkArea() {
		return workArea;
	}

	@Override
	public List<BICategoriesBean> getAlertMessage() {
		// The first request runs the license check lazily, so alerts exist even if the plugin was
		// never opened. Later calls return the accumulated list unchanged.
		if (listAlert == null)
			checkLicense();
		return listAlert;
	}

}
