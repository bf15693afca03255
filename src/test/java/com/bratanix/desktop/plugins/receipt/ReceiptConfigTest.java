/*
 * Drives the receipt plugin's Swing screens against a real Spring context: start() builds a Derby
 * database in a temporary folder, starts PacServer on a free port, stores a negocio with user,
 * serie, régimen and test CSD, and creates the plugin inside a JFrame. Tests find controls in the
 * live component tree by type or text through all, find, buttons and pane. They change them on the
 * event thread with invokeAndWait, and click and press run actions while recording and answering
 * any dialog. emit() types a fixed customer and two concepts and presses Emitir, and newest() and
 * read() parse the XML just written. Database and form singletons are shared across tests, so the
 * default-values test restores forma de pago and currency for the others.
 */
package com.bratanix.desktop.plugins.receipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.application.WindowBoundsCorrection;
import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.EstructuraMoneda;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.FormaPago;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.domain.RegimenNegocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.mainpanel.MainPanel;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.ui.ComprobanteForm;
import com.bratanix.desktop.plugins.receipt.ui.ConceptoForm;
import com.bratanix.desktop.plugins.receipt.ui.CondicionesDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.ConfigurationForm;
import com.bratanix.desktop.plugins.receipt.ui.DefaultValuesForm;
import com.bratanix.desktop.plugins.receipt.ui.FormaDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.MetodoDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.PersonalizacionChkBoxPanel;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptForm;
import com.bratanix.desktop.plugins.receipt.ui.RegimenForm;
import com.bratanix.desktop.plugins.receipt.ui.SearchInvoice;
import com.bratanix.desktop.plugins.receipt.ui.submenu.ConfigSubMenu;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.MailService;
import com.bratanix.desktop.plugins.receipt.utils.TableCustomPanel;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.navcomponent.control.INavComponentManager;
import com.bratanix.desktop.sdk.navcomponent.ui.INavSubMenu;
import com.bratanix.desktop.sdk.utils.IDefaultDBValues;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.wscfdi.WSWrapper;
import com.bratanix.sdk.wscfdi.artifacts.PACSettings;
import com.bratanix.sdk.wscfdi.artifacts.WSBranches;
import com.bratanix.searchbutton.SearchButton;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textarea.BITRoundTextArea;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.textfield.passwordfield.BIPasswordField;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import stub.pac.PacServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.imageio.ImageIO;
import javax.mail.MessagingException;
import javax.mail.internet.InternetAddress;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.ws.Endpoint;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.GenericXmlApplicationContext;
import org.w3c.dom.Element;

/**
 * The invoice form refilled from an earlier invoice (SearchInvoice) and what the Configuración screen saves
 * (decimals, CBB format, default values, personalización per receipt type, mail, currencies, fiscal legends),
 * set up as EmitirTest does (Derby in a temporary folder, test CSD, PAC stand-in).
 */
public class ReceiptConfigTest {

	/**
	 * Issuer RFC used for the serie, the certificate file names, PacServer credits and the folder
	 * where stamped XML is written.
	 */
	private static final String RFC = "AAA010101AAA";

	/**
	 * Temporary folder that holds the Derby database; stop() deletes it.
	 */
	private static File folder;
	/** Whether the test made app/cfdidb, which a first start of the program must find absent. */
	private static boolean madeClockFolder;
	/**
	 * Spring context built from the application's own XML, with only the data source URL
	 * redirected before refresh.
	 */
	private static GenericXmlApplicationContext context;
	private static IPersistenceProxy pp;
	/**
	 * The plugin under test; its navigation component gives the menus that config() clicks.
	 */
	private static ReceiptApplication plugin;
	/**
	 * Endpoints returned by PacServer.start, each stopped in stop().
	 */
	private static List<Endpoint> pac;

	@BeforeClass
	public static void start() throws Exception {
		folder = Files.createTempDirectory("receiptconfig").toFile();
		int port;
		// Binding port 0 asks the system for a free port, which is released at once so PacServer
		// can bind it next.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		// Points the PAC address property at the local PacServer port before the context and
		// WSWrapper are created.
		System.setProperty(PACSettings.PROPERTY, "http://127.0.0.1:" + port + "/");
		pac = PacServer.start(port);
		context = new GenericXmlApplicationContext();
		context.load("classpath:spring/applicationContext.xml");
		// Bean definitions can only be altered before refresh, so the data source URL is swapped
		// here to a Derby database under the temporary folder, created on first connect.
		context.getBeanDefinition("dataSource").getPropertyValues().add("url",
				"jdbc:derby:" + new File(folder, "cfdidb").getAbsolutePath() + ";create=true");
		context.refresh();
		context.getBean(IDefaultDBValues.class).insertDBDefaultValues();
		// mkdirs returns true only when it created the folder, so stop() deletes cfdidb only if
		// this run made it.
		madeClockFolder = new File("cfdidb").mkdirs();
		context.getBean(WindowBoundsCorrection.class).doCheck();
		IApplicationProxy app = context.getBean(IApplicationProxy.class);
		pp = context.getBean(IPersistenceProxy.class);
		// The web service wrapper, its branch and the session all get the same FDI branch before
		// any stamping.
		context.getBean(WSWrapper.class).init(WSBranches.Branch.FDI);
		context.getBean(WSWrapper.class).setBranch(WSBranches.Branch.FDI);
		app.getSession().setBranch(WSBranches.Branch.FDI);

		File cer = resource("csd.cer");
		// The CSD files are copied under FilesCertificado in the working folder, named after the
		// RFC.
		FileUtils.copyFile(cer, new File("FilesCertificado/" + RFC + ".cer"));
		FileUtils.copyFile(resource("csd.key"), new File("FilesCertificado/" + RFC + ".key"));
		Usuario usuario = new Usuario();
		usuario.setEmail("facturas@example.com");
		usuario.setPassword("secreto");
		pp.getImplUsuarioService().save(usuario);
		Negocio negocio = new Negocio();
		negocio.setNombre("Empresa de prueba");
		negocio.setStatus(DBConstants.STATUS_ACTIVE);
		negocio.setNegCer(SAFEUtils.byteToByteTransform(Files.readAllBytes(cer.toPath())));
		negocio.setNegKey(SAFEUtils.byteToByteTransform(Files.readAllBytes(resource("csd.key").toPath())));
		negocio.setNegPassword(new String(Files.readAllBytes(resource("csd.txt").toPath()), StandardCharsets.UTF_8).trim());
		// The certificate number and SAT schema are stored as given on the negocio; serie A below
		// allows folios 1 to 100 for ingreso receipts.
		negocio.setNumCertificado("20001000000200000293");
		negocio.setEsquemaSAT("CFDI2011 V3.2");
		Direccion direccion = new Direccion();
		direccion.setCalle("Av. Juarez");
		direccion.setMunicipio("Monterrey");
		direccion.setEstado("Nuevo Leon");
		direccion.setPais("Mexico");
		direccion.setCodigoPostal("64000");
		DatosFiscales datos = new DatosFiscales();
		datos.setRfc(RFC);
		datos.setRazon("EMPRESA DE PRUEBA SA DE CV");
		datos.setDireccion(direccion);
		negocio.setDatosFiscales(datos);
		Sucursal matriz = new Sucursal();
		matriz.setTipo(1);
		matriz.setDireccion(direccion);
		matriz.setNegocio(negocio);
		Serie serie = new Serie();
		serie.setSerie("A");
		serie.setRFC(RFC);
		serie.setTipoDeComprobante("ingreso");
		serie.setNoFolioInicial("1");
		serie.setNoFolioActual("1");
		serie.setNoFolioFinal("100");
		serie.setYearAprobacion("2023");
		serie.setNumAprobacion("12345");
		serie.setSucursal(matriz);
		matriz.setSeries(new HashSet<Serie>(Collections.singleton(serie)));
		negocio.setSucursales(new HashSet<Sucursal>(Collections.singleton(matriz)));
		Regimen regimen = new Regimen();
		regimen.setDescripcion("Regimen General de Ley Personas Morales");
		regimen.setPersonaFiscal("Personas morales");
		// The régimen is saved on its own; the negocio is then saved with its matriz, serie and
		// régimen link attached.
		pp.getRegimenService().save(regimen);
		RegimenNegocio regimenNegocio = new RegimenNegocio();
		regimenNegocio.setRegimen(regimen);
		regimenNegocio.setNegocio(negocio);
		negocio.setRegimenesNegocio(new HashSet<RegimenNegocio>(Collections.singleton(regimenNegocio)));
		pp.getImplNegocioService().save(negocio);
		UsuarioNegocio link = new UsuarioNegocio();
		link.setUsuario(usuario);
		link.setNegocio(negocio);
		link.setNivelPermiso("0");
		link.setStatus(DBConstants.STATUS_ACTIVE);
		pp.getImplUsuarioNegocioService().save(link);
		// Opens the session for this user and negocio, which the plugin's static proxies read
		// later.
		app.getSession().setSession(usuario, negocio);

		plugin = new ReceiptApplication();
		plugin.init(app, pp);
		// Swing components are built and attached on the event thread; invokeAndWait holds start()
		// until that is done.
		SwingUtilities.invokeAndWait(() -> {
			context.getBean(MainPanel.class).init();
			// in the main window, as the host puts it: the screens' messages take it as their parent
			new JFrame().add(context.getBean(MainPanel.class));
			plugin.createPlugin();
			context.getBean(INavComponentManager.class).addAppMenu(plugin.getNavigationComponent());
		});
		// opened from its menu, as the user does first: with no invoice yet the plugin grants its demo licences
		click(plugin.getNavigationComponent().getNavMenu().getContentPane(), new ArrayList<String>());
	}

	@AfterClass
	public static void stop() throws Exception {
		context.close();
		for (Endpoint e : pac) {
			e.stop();
		}
		System.clearProperty(PACSettings.PROPERTY);
		FileUtils.deleteQuietly(folder);
		if (madeClockFolder) {
			FileUtils.deleteQuietly(new File("cfdidb"));
		}
	}

	/**
	 * Emits an invoice, reads the UUID from the TimbreFiscalDigital element of the newest XML,
	 * types it into SearchInvoice and searches; the form must then show the receptor RFC that
	 * emit() typed, and the concept list must hold both descriptions, compared after sorting.
	 */
	@Test
	public void searchingTheUuidOfAStampedInvoiceRefillsItsReceptorAndConcepts() throws Exception {
		PacServer.giveCredits(RFC, 1);
		List<String> messages = emit();
		String uuid = ((Element) read(newest()).getElementsByTagNameNS("http://www.sat.gob.mx/TimbreFiscalDigital",
				"TimbreFiscalDigital").item(0)).getAttribute("UUID");
		open();
		ReceiptForm form = ReceiptForm.getReceiptFormInstance();
		SearchInvoice search = find(form, SearchInvoice.class);
		SwingUtilities.invokeAndWait(() -> find(search, BITextFieldBackground.class).setText(uuid));
		press(find(search, SearchButton.class)::doClick, messages);
		assertEquals(messages.toString(), "XOJI740919U48", form.getRfcField().getText());
		List<String> conceptos = new ArrayList<String>();
		for (ConceptoBean concepto : ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaConceptosCalculos()) {
			conceptos.add(concepto.getDescripcion());
		}
		Collections.sort(conceptos);
		assertEquals(Arrays.asList("Instalacion", "Tornillo"), conceptos);
	}

	@Test
	public void decimalsSavedInTheConfigurationAreUsedByTheNextInvoice() throws Exception {
		// the decimals' own button comes before the CBB format's in their panel
		save(config(), "1", "3", 0);
		// save picked "3" in the combo whose first item is "1" and pressed the first save button
		// of that panel, so the stored configuration must show 3 decimals.
		assertEquals(3, pp.getConfiguracionCorreoService().getConfiguracionCorreo(
				ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio()).get(0).getNumDecimales());
		PacServer.giveCredits(RFC, 1);
		List<String> messages = emit();
		Element comprobante = read(newest());
		// Subtotal of 2 × 100.00 + 1 × 200.00 = 400, written with the 3 saved decimals as 400.000.
		assertEquals(messages.toString(), "400.000", comprobante.getAttribute("subTotal"));
	}

	@Test
	public void completeCbbFormatSavedInTheConfigurationPadsTheTotalInTheQrCode() throws Exception {
		// The second save button of the panel is pressed, the one for the CBB format combo whose
		// first item is "Default".
		save(config(), "Default", "Completar formato de decimales", 1);
		PacServer.giveCredits(RFC, 1);
		List<String> messages = emit();
		String uuid = ((Element) read(newest()).getElementsByTagNameNS("http://www.sat.gob.mx/TimbreFiscalDigital",
				"TimbreFiscalDigital").item(0)).getAttribute("UUID");
		// cbb.png in the working folder is the QR image left by the last emission.
		BufferedImage cbb = ImageIO.read(new File("cbb.png"));
		int w = cbb.getWidth(), h = cbb.getHeight();
		String qr = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(w, h, cbb.getRGB(0, 0, w, h, null, 0, w)))),
				// the 300 px image scales its modules unevenly: read it as the whole, unrotated code
				Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
		// With the complete format the total in the QR text is padded to 10 integer digits and 6
		// decimals, as the expected string shows.
		assertEquals(messages.toString(), "?re=" + RFC + "&rr=XOJI740919U48&tt=0000000464.000000&id=" + uuid, qr);
	}

	@Test
	public void defaultValuesSavedInTheConfigurationFillTheNextInvoice() throws Exception {
		config();
		DefaultValuesForm defaults = ReceiptApplicationInit.getReceiptApplicationInitInstance().getConfigForm().getDefaultValuesPanel();
		// chosen collects the panel's visibility and the items actually picked, so they can be
		// compared with what the invoice screen shows after open().
		List<Object> chosen = new ArrayList<Object>();
		SwingUtilities.invokeAndWait(() -> {
			chosen.add(defaults.isVisible()); // licence 7
			chosen.add(pick(defaults.getMetodocomboBox(), "Transferencia"));
			defaults.getAddMetodoButton().doClick();
			defaults.getFormaComboBox().setSelectedItem(FormaPago.PARCIALIDADES_MONTO_TOTAL);
			defaults.getAddFormaButton().doClick();
			defaults.getNocuentaField().setText("4321");
			defaults.getAddNoCuenta().doClick();
			chosen.add(pick(defaults.getCurrencyComboBox(), "USD"));
			defaults.getAddCurrency().doClick();
			defaults.getCuentaPredialField().setText("1234567");
			defaults.getAddCuentaPredial().doClick();
		});
		open();
		SwingUtilities.invokeAndWait(() -> {
			MetodoDePagoForm metodo = MetodoDePagoForm.getMetodoDePagoFormFormInstance();
			ComprobanteForm comprobante = ComprobanteForm.getComprobanteFormInstance();
			// The invoice screen must preselect the same método de pago and currency picked in the
			// panel, and the panel must have been visible.
			assertEquals(Arrays.asList(true, metodo.getMetodoPagoCombo().getSelectedItem(), comprobante.getMonedaCombo().getSelectedItem()), chosen);
			assertEquals("4321", metodo.getNumeroCuentaField().getText());
			assertTrue(FormaDePagoForm.getFormaDePagoFormFormInstance().getParcialidadMontoTotal().isSelected());
			assertEquals("1234567", ReceiptForm.getReceiptFormInstance().getCuentaPredialField().getText());
			assertTrue(ConceptoForm.getConceptoFormInstance().getCuentaPredialCheckBox().isSelected());
			// back to values the other tests' invoices can be issued with
			pick(defaults.getFormaComboBox(), FormaPago.FORMAPAGO_UNASOLA_EX_UPPER);
			defaults.getAddFormaButton().doClick();
			pick(defaults.getCurrencyComboBox(), "MXN");
			defaults.getAddCurrency().doClick();
		});
	}

	@Test
	public void personalizacionChosenForFacturaInTheConfigurationIsSavedAndShownAgain() throws Exception {
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		Personalizacion personalizacion = new Personalizacion();
		personalizacion.setNombre("Factura con logo");
		personalizacion.setCategoria("factura");
		personalizacion.setEsquemaSAT(negocio.getEsquemaSAT());
		personalizacion.setGiro(pp.getGiroService().getAll().get(0));
		personalizacion.setNegocio(negocio);
		personalizacion.setActivo(true);
		// A personalización for the category factura is stored first so that its name is offered
		// in the Configuración combo.
		pp.getPersonalizacionService().save(personalizacion);
		Container config = config();
		List<Object> shown = new ArrayList<Object>();
		SwingUtilities.invokeAndWait(() -> {
			// the first row is the factura's: giro combo, then personalización combo
			PersonalizacionChkBoxPanel factura = find(config, PersonalizacionChkBoxPanel.class);
			boolean visible = true;
			// Visibility is checked on the panel and on every ancestor up to the Configuración
			// container, because a hidden parent hides the panel too.
			for (Component c = factura; c != config; c = c.getParent()) {
				visible &= c.isVisible();
			}
			shown.add(visible);
			List<BIComboBoxRect> combos = all(factura, BIComboBoxRect.class);
			combos.get(0).setSelectedItem(personalizacion.getGiro().getDescripcion());
			combos.get(1).setSelectedItem("Factura con logo");
			buttons(factura, BundleLanguage.getBundleMessage("configuracion.save")).get(0).doClick();
			// the screen built at the next start reads the saved choice back
			shown.add(all(find(new ConfigurationForm(), PersonalizacionChkBoxPanel.class), BIComboBoxRect.class).get(1).getSelectedItem());
		});
		assertEquals(Arrays.asList(true, "Factura con logo"), shown);
	}

	@Test
	public void mailSettingsTypedInTheConfigurationSendTheTestMailAndAreSaved() throws Exception {
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		GreenMail smtp = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		// Authentication is disabled on this server so that the test mail is accepted with the
		// typed password.
		smtp.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
		smtp.start();
		try {
			Container mail = pane(config(), "receipt.config.panel.mail");
			SwingUtilities.invokeAndWait(() -> {
				// server, port, user (the test mail goes to it), sender
				List<BITextFieldBackground> fields = all(mail, BITextFieldBackground.class);
				fields.get(0).setText("127.0.0.1");
				fields.get(1).setText(String.valueOf(port));
				fields.get(2).setText("facturas@example.com");
				fields.get(3).setText("envios@example.com");
				find(mail, BIPasswordField.class).setText("secreto");
			});
			List<String> messages = new ArrayList<String>();
			// The Test button sends a test mail; the only message shown must be the bundle's
			// success text, and the mail must reach the typed user.
			press(buttons(mail, "Test").get(0)::doClick, messages);
			assertEquals(Arrays.asList(BundleLanguage.getBundleMessage("correo.servidor.test.ok")), messages);
			assertEquals("facturas@example.com", ((InternetAddress) smtp.getReceivedMessages()[0].getAllRecipients()[0]).getAddress());
			// Pressing the mail panel's save button stores the settings; the saved port is
			// compared with the int the test typed.
			SwingUtilities.invokeAndWait(buttons(mail, BundleLanguage.getBundleMessage("receipt.config.panel.mail.button")).get(0)::doClick);
			ConfiguracionCorreo saved = pp.getConfiguracionCorreoService().getByNegocio(
					ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio());
			assertEquals(Arrays.asList("127.0.0.1", port, "facturas@example.com", "secreto", "envios@example.com"), Arrays.asList(
					saved.getServidorDeCorreo(), saved.getPuerto(), saved.getUsuario(), saved.getPassword(), saved.getCuentaDeCorreoSalida()));
		} finally {
			smtp.stop();
		}
	}

	@Test
	public void theReceiptMailerSendsNoPasswordToAServerOnAnotherPortThatOffersNoStarttls() throws Exception {
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		GreenMail smtp = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		// This server has a user set and keeps its default authentication settings; MailService
		// must fail with MessagingException, and the server must have received no message.
		smtp.setUser("facturas@example.com", "secreto");
		smtp.start();
		try {
			new MailService("127.0.0.1", String.valueOf(port), "facturas@example.com", "secreto")
					.send("facturas@example.com", "cliente@example.com", "Factura", "Su factura", "", null);
			fail("the password went out in plain text");
		} catch (MessagingException e) {
			assertEquals(0, smtp.getReceivedMessages().length);
		} finally {
			smtp.stop();
		}
	}

	@Test
	public void aCurrencyAddedInTheConfigurationIsOfferedAndCarriedByTheNextInvoice() throws Exception {
		Container monedas = pane(config(), "receipt.config.panel.currency");
		SwingUtilities.invokeAndWait(() -> {
			// Adds a row and types its five fields in the order the panel lays out its text
			// fields, then accepts.
			buttons(monedas, BundleLanguage.getBundleMessage("receipt.button.add.label")).get(0).doClick();
			// clave, nombre, tipo de cambio, tipo de moneda singular and plural
			List<BITextFieldBackground> fields = all(monedas, BITextFieldBackground.class);
			String[] typed = {"CAD", "Dolar canadiense", "13.25", "dolar", "dolares"};
			for (int i = 0; i < typed.length; i++) {
				fields.get(i).setText(typed[i]);
			}
			buttons(monedas, BundleLanguage.getBundleMessage("receipt.button.acept.label")).get(0).doClick();
		});
		PacServer.giveCredits(RFC, 1);
		List<Object> offered = new ArrayList<Object>();
		// The currency is picked from the invoice screen's combo while emit() fills the form; the
		// combo item must read "CAD Dolar canadiense", and the XML must carry Moneda CAD and
		// TipoCambio 13.25.
		List<String> messages = emit(() -> offered.add(pick(ComprobanteForm.getComprobanteFormInstance().getMonedaCombo(), "CAD")));
		Element comprobante = read(newest());
		assertEquals(messages.toString(), Arrays.asList("CAD Dolar canadiense", "CAD", 13.25), Arrays.asList(offered.get(0),
				comprobante.getAttribute("Moneda"), Double.parseDouble(comprobante.getAttribute("TipoCambio"))));
		// another currency added, then the first edited and accepted: it keeps its own names
		SwingUtilities.invokeAndWait(() -> {
			buttons(monedas, BundleLanguage.getBundleMessage("receipt.button.add.label")).get(0).doClick();
			List<BITextFieldBackground> fields = all(monedas, BITextFieldBackground.class);
			String[] typed = {"CHF", "Franco suizo", "19.50", "franco", "francos"};
			for (int i = 0; i < typed.length; i++) {
				fields.get(i).setText(typed[i]);
			}
			buttons(monedas, BundleLanguage.getBundleMessage("receipt.button.acept.label")).get(0).doClick();
			TableCustomPanel table = find(monedas, TableCustomPanel.class);
			// Selects the CAD row, when one is found, before editing; if several rows match, the
			// last match stays selected.
			for (int row = 0; row < table.getTable().getRowCount(); row++) {
				if ("CAD".equals(table.getTable().getValueAt(row, 0))) {
					table.getTable().setRowSelectionInterval(row, row);
				}
			}
			table.getEditPopupItem().doClick();
			buttons(monedas, BundleLanguage.getBundleMessage("receipt.button.acept.label")).get(0).doClick();
		});
		// After CHF was added and CAD edited and accepted, CAD must keep its own singular and
		// plural names.
		EstructuraMoneda cad = pp.getEstructuraMonedaService().getByCode("CAD",
				ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio());
		assertEquals(Arrays.asList("dolar", "dolares"), Arrays.asList(cad.getTipoMonedaSingular(), cad.getTipoMonedaPlural()));
	}

	@Test
	public void aFiscalLegendEditedInTheConfigurationIsUsedByTheNextInvoiceOnCredit() throws Exception {
		Container leyendas = pane(config(), "receipt.config.panel.leyenda");
		SwingUtilities.invokeAndWait(() -> {
			TableCustomPanel table = find(leyendas, TableCustomPanel.class);
			for (int row = 0; row < table.getTable().getRowCount(); row++) {
				if ("Factura a Crédito".equals(table.getTable().getValueAt(row, 0))) {
					table.getTable().setRowSelectionInterval(row, row);
				}
			}
			table.getEditPopupItem().doClick();
			// The legend text has the placeholder [razon social emisor], which the emitted invoice
			// must replace with the issuer's razón social from start().
			find(leyendas, BITRoundTextArea.class).setText("Pagadera a 30 dias a [razon social emisor].");
			buttons(leyendas, BundleLanguage.getBundleMessage("receipt.button.acept.label")).get(0).doClick();
		});
		PacServer.giveCredits(RFC, 1);
		// The credit checkbox is clicked inside emit() so that the invoice uses the credit legend;
		// condicionesDePago must end with the expanded text after a colon.
		List<String> messages = emit(CondicionesDePagoForm.getCondicionesDePagoFormInstance().getFacturaCreditoCheckbox()::doClick);
		assertTrue(messages.toString(), read(newest()).getAttribute("condicionesDePago").endsWith(
				":Pagadera a 30 dias a EMPRESA DE PRUEBA SA DE CV."));
	}

	/** Selects the first item of the combo that contains text and returns it. */
	private static Object pick(JComboBox<?> combo, String text) {
		// Matches by substring of each item's string form and stops at the first hit; null means
		// no item matched and the selection is left unchanged.
		for (int i = 0; i < combo.getItemCount(); i++) {
			if (String.valueOf(combo.getItemAt(i)).contains(text)) {
				combo.setSelectedIndex(i);
				return combo.getItemAt(i);
			}
		}
		return null;
	}

	/** The Configuración section whose title is the bundle text of key. */
	private static Container pane(Container config, String key) {
		// Compares each BITaskPaneComponent's label with the bundle text of the key; null if no
		// section has that title.
		for (BITaskPaneComponent pane : all(config, BITaskPaneComponent.class)) {
			if (BundleLanguage.getBundleMessage(key).equals(pane.getTaskLabel().getText())) {
				return pane;
			}
		}
		return null;
	}

	/** Opens Configuración as its submenu does. */
	private static Container config() throws Exception {
		// Clicks the content pane of the ConfigSubMenu like a user would; the form is then taken
		// from the init singleton, where that click is expected to have placed it.
		for (INavSubMenu menu : plugin.getNavigationComponent().getSubMenus()) {
			if (menu instanceof ConfigSubMenu) {
				click(menu.getContentPane(), new ArrayList<String>());
			}
		}
		return ReceiptApplicationInit.getReceiptApplicationInitInstance().getConfigForm();
	}

	/** Picks item in the combo whose first item is first, and presses the nth save button of its panel. */
	private static void save(Container config, String first, String item, int nth) throws Exception {
		// The save buttons are found by the decimals panel's bundle text, and nth picks among
		// those within the same BITaskPaneComponent as the matching combo.
		String save = BundleLanguage.getBundleMessage("receipt.config.panel.decimal.button");
		SwingUtilities.invokeAndWait(() -> {
			for (BIComboBoxRect combo : all(config, BIComboBoxRect.class)) {
				// Every combo whose first item equals first is handled, so the decimals combo
				// ("1") and the CBB combo ("Default") are told apart by their first item.
				if (combo.getItemCount() > 0 && first.equals(combo.getItemAt(0))) {
					combo.setSelectedItem(item);
					buttons(SwingUtilities.getAncestorOfClass(BITaskPaneComponent.class, combo), save).get(nth).doClick();
				}
			}
		});
	}

	private static List<AbstractButton> buttons(Container container, String text) {
		List<AbstractButton> found = new ArrayList<AbstractButton>();
		for (AbstractButton b : all(container, AbstractButton.class)) {
			// Exact match on the button text, in depth-first order of the component tree.
			if (text.equals(b.getText())) {
				found.add(b);
			}
		}
		return found;
	}

	private static void open() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ReceiptApplicationInit init = ReceiptApplicationInit.getReceiptApplicationInitInstance();
			// Sets the title and rebuilds the invoice screen and régimen list as the factura
			// submenu does, on the event thread.
			init.setTitulo(" " + BundleLanguage.getBundleMessage("receiptform.submenu.factura"));
			init.getReceiptInit();
			init.setRegimenFiscal();
		});
	}

	/** Opens the invoice screen as its submenu does, types a customer (and what also sets) and two concepts, and presses Emitir. */
	private static List<String> emit(Runnable... also) throws Exception {
		open();
		ReceiptForm form = ReceiptForm.getReceiptFormInstance();
		List<String> messages = new ArrayList<String>();
		SwingUtilities.invokeAndWait(() -> {
			form.getRfcField().setText("XOJI740919U48");
			form.getRazonSocialField().setText("CLIENTE DE PRUEBA SA");
			RegimenForm.getRegimenFormInstance().getRegimenCombo().setSelectedItem("Regimen General de Ley Personas Morales");
			// Extra setters from the caller run after the customer is typed and before the
			// concepts are added, all on the event thread.
			for (Runnable r : also) {
				r.run();
			}
		});
		// Two concepts: 2 pieces at 100.00 and 1 piece at 200.00, giving the subtotal of 400
		// checked by other tests.
		concept(form, "2", "Tornillo", "100.00", messages);
		concept(form, "1", "Instalacion", "200.00", messages);
		click(form.getEmiteFacturaButton(), messages);
		return messages;
	}

	private static void concept(ReceiptForm form, String cantidad, String descripcion, String precio,
			List<String> messages) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			form.getCantidadConcepto().setText(cantidad);
			form.getUnidadConceptoCombo().setSelectedItem("Pieza");
			form.getDescripcionConcepto().setText(descripcion);
			form.getPrecioUnitarioConcepto().setText(precio);
		});
		click(form.getAgregarConceptoButton(), messages);
	}

	/** Clicks as the user does and answers every message shown meanwhile with its first option, but viewing. */
	private static void click(JComponent button, List<String> messages) throws Exception {
		press(() -> {
			// Builds one MOUSE_CLICKED event at (1,1) and calls each mouse listener directly, so
			// controls that react to clicks through mouse listeners respond as they do for a user.
			MouseEvent e = new MouseEvent(button, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false);
			for (MouseListener l : button.getMouseListeners()) {
				l.mouseClicked(e);
			}
		}, messages);
	}

	private static void press(Runnable action, List<String> messages) throws Exception {
		final boolean[] done = new boolean[1];
		// The action runs later on the event thread so that this thread stays free to answer any
		// modal dialog it opens; done is set in finally even if the action throws.
		SwingUtilities.invokeLater(() -> {
			try {
				action.run();
			} finally {
				done[0] = true;
			}
		});
		// Polls every 100 ms for up to 600 rounds, about 60 seconds, until the action has
		// finished.
		for (int i = 0; i < 600 && !done[0]; i++) {
			for (Window window : Window.getWindows()) {
				JOptionPane pane = find(window, JOptionPane.class);
				// A showing modal JDialog without a JOptionPane is closed by disposing it on the
				// event thread.
				if (window.isShowing() && pane == null && window instanceof JDialog && ((JDialog) window).isModal()) {
					SwingUtilities.invokeLater(window::dispose);
				}
				if (window.isShowing() && pane != null && pane.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
					String message = String.valueOf(pane.getMessage());
					messages.add(message);
					// An unanswered option pane gets option 0, or option 1 when its message
					// contains "verlo"; the message is recorded before it is answered.
					int option = message.contains("verlo") ? 1 : 0;
					SwingUtilities.invokeLater(() -> pane.setValue(pane.getOptions() != null ? pane.getOptions()[option] : Integer.valueOf(option)));
				}
			}
			Thread.sleep(100);
		}
		// Fails with the collected messages if the action was still running after the last poll.
		assertTrue(messages.toString(), done[0]);
	}

	private static File newest() {
		File found = null;
		// Keeps the XML with the latest modification time in the issuer's folder; ties keep the
		// file seen first, and null means no XML was found.
		for (File f : new File("facturas/xmlexped/" + RFC).listFiles((d, n) -> n.endsWith(".xml"))) {
			found = found == null || f.lastModified() > found.lastModified() ? f : found;
		}
		return found;
	}

	private static <T> T find(Container container, Class<T> type) {
		List<T> found = all(container, type);
		// First match in depth-first order, or null when the container has none.
		return found.isEmpty() ? null : found.get(0);
	}

	private static <T> List<T> all(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Walks children depth-first and checks each one before its own children, so a matching
		// container comes before the matches inside it.
		for (Component child : container.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(all((Container) child, type));
			}
		}
		return found;
	}

	private static Element read(File xml) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Namespace awareness is needed for the getElementsByTagNameNS lookups of the
		// TimbreFiscalDigital element.
		dbf.setNamespaceAware(true);
		return dbf.newDocumentBuilder().parse(xml).getDocumentElement();
	}

	private static File resource(String name) throws Exception {
		// Resolves the file from the csd folder on the test classpath.
		return new File(ReceiptConfigTest.class.getResource("/csd/" + name).toURI());
	}
}
