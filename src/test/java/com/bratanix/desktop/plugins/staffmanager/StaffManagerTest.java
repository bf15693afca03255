/*
 * Runs the staff manager plugin end to end. Each test writes an xlsx sheet from row() and walks
 * the ExcelWizard through its buttons with click and showing. It then gives the wizard's final
 * data to a StaffForm.ImportWorker, which stamps through the PacServer endpoints and mails through
 * GreenMail. start() must run first: it builds the Spring context over Derby in a temporary
 * folder, copies the CSD into the working folder and saves the user, business, series, regime and
 * mail settings that plugin.init checks. All tests share that database, so each stamping test uses
 * an RFC of its own and looks its receipt up by that RFC.
 */
package com.bratanix.desktop.plugins.staffmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.HistorialNomina;
import com.bratanix.desktop.domain.HistorialNominaFecha;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.NominaComprobante;
import com.bratanix.desktop.domain.PercepcionYDeduccion;
import com.bratanix.desktop.domain.PercepcionesYDeducciones;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.domain.RegimenNegocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.plugins.staffmanager.constants.StaffManagerConstants;
import com.bratanix.desktop.plugins.staffmanager.form.StaffForm;
import com.bratanix.desktop.plugins.staffmanager.nomina.ActualizaComprobante;
import com.bratanix.desktop.plugins.staffmanager.wizards.ExcelWizard;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.utils.IDefaultDBValues;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.wscfdi.WSWrapper;
import com.bratanix.sdk.wscfdi.artifacts.PACSettings;
import com.bratanix.sdk.wscfdi.artifacts.WSBranches;
import com.bratanix.wizard.WizardWindow;

import dravetix.FuncionesCertificado;
import stub.pac.PacServer;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.ws.Endpoint;

import org.apache.commons.io.FileUtils;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.GenericXmlApplicationContext;
import org.w3c.dom.Element;

/**
 * Excel rows become CFDI 3.2 payroll receipts with the nómina 1.2 complement through the Excel
 * wizard and the StaffForm worker it feeds, on the host's Spring context (Derby in a temporary
 * folder), the test CSD and the PAC stand-in. Run with app/ as working folder, under Xvfb.
 */
public class StaffManagerTest {

	/**
	 * The issuer's RFC. It names the CSD files copied into FilesCertificado and the expedition
	 * folders, it is set on the series, and it is the account whose PAC credits the tests give and
	 * count.
	 */
	private static final String RFC = "AAA010101AAA";
	/**
	 * Namespace of the payroll complement's elements; every getElementsByTagNameNS lookup inside
	 * the complement passes it.
	 */
	private static final String NOMINA12 = "http://www.sat.gob.mx/nomina12";

	/**
	 * Temporary folder holding the Derby files, the generated sheet and the error files and
	 * previews the tests write; stop() deletes it as a whole.
	 */
	private static File folder;
	/**
	 * Kept so stop() can build the shutdown URL for the same database.
	 */
	private static String dbPath;
	private static GenericXmlApplicationContext context;
	private static IApplicationProxy app;
	private static IPersistenceProxy pp;
	/**
	 * Endpoints published by PacServer.start; each one is stopped in stop().
	 */
	private static List<Endpoint> pac;
	private static StaffManagerApplication plugin;
	/**
	 * SMTP server that the saved ConfiguracionCorreo points at; its received messages are what the
	 * first test counts.
	 */
	private static GreenMail smtp;

	@BeforeClass
	public static void start() throws Exception {
		folder = Files.createTempDirectory("nomina").toFile();
		dbPath = new File(folder, "cfdidb").getAbsolutePath();
		int port;
		int smtpPort;
		// Both sockets are open at once, so the system hands out two different free ports; the try
		// block closes them so GreenMail and PacServer can bind those ports.
		try (ServerSocket free = new ServerSocket(0); ServerSocket free2 = new ServerSocket(0)) {
			port = free.getLocalPort();
			smtpPort = free2.getLocalPort();
		}
		smtp = new GreenMail(new ServerSetup(smtpPort, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		// With authentication disabled, GreenMail accepts the user and password that
		// ConfiguracionCorreo sends without any account being set up.
		smtp.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
		smtp.start();
		// Set before PacServer starts and before the Spring context is built, so whatever reads
		// this property later gets the local port.
		System.setProperty(PACSettings.PROPERTY, "http://127.0.0.1:" + port + "/");
		pac = PacServer.start(port);

		context = new GenericXmlApplicationContext();
		context.load("classpath:spring/applicationContext.xml");
		// The data source URL is changed on the bean definition before refresh(); once refresh()
		// has created the bean, a change here would have no effect. create=true makes Derby create
		// the empty database in the temporary folder.
		context.getBeanDefinition("dataSource").getPropertyValues().add("url", "jdbc:derby:" + dbPath + ";create=true");
		context.refresh();
		// The default rows go into the new database before any entity of the test is saved.
		context.getBean(IDefaultDBValues.class).insertDBDefaultValues();
		app = context.getBean(IApplicationProxy.class);
		pp = context.getBean(IPersistenceProxy.class);
		// The FDI branch is set on the wrapper and the session alike; sheet() gives the file the
		// matching FDI- prefix.
		context.getBean(WSWrapper.class).init(WSBranches.Branch.FDI);
		context.getBean(WSWrapper.class).setBranch(WSBranches.Branch.FDI);
		app.getSession().setBranch(WSBranches.Branch.FDI);

		// The CSD goes to paths relative to the working folder, which is why the class must run
		// from app/. These copies and the facturas folders lie outside folder, so stop() leaves
		// them.
		File cer = resource("csd.cer");
		FileUtils.copyFile(cer, new File("FilesCertificado/" + RFC + ".cer"));
		FileUtils.copyFile(resource("csd.key"), new File("FilesCertificado/" + RFC + ".key"));
		FileUtils.forceMkdir(new File("facturas/xmlexped/" + RFC));
		FileUtils.forceMkdir(new File("facturas/pdfexped/" + RFC));

		Usuario usuario = new Usuario();
		usuario.setEmail("nomina@example.com");
		usuario.setPassword("secreto");
		pp.getImplUsuarioService().save(usuario);
		Negocio negocio = new Negocio();
		negocio.setNombre("Empresa de prueba");
		negocio.setStatus(DBConstants.STATUS_ACTIVE);
		// Certificate and key are stored through SAFEUtils.byteToByteTransform, the same transform
		// the update test applies to the XML it stores.
		negocio.setNegCer(SAFEUtils.byteToByteTransform(Files.readAllBytes(cer.toPath())));
		negocio.setNegKey(SAFEUtils.byteToByteTransform(Files.readAllBytes(resource("csd.key").toPath())));
		// Trimmed so a trailing newline in the password file is not part of the key's password.
		negocio.setNegPassword(new String(Files.readAllBytes(resource("csd.txt").toPath()), StandardCharsets.UTF_8).trim());
		// The certificate number is read from the same .cer that is stored on the business.
		negocio.setNumCertificado(new FuncionesCertificado(cer.getAbsolutePath()).obtNumCertificado());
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
		// Series N runs from folio 1 to 100 on the main branch; its tipoDeComprobante is egreso,
		// which matches the stored XML in the update test.
		Serie serie = new Serie();
		serie.setSerie("N");
		serie.setRFC(RFC);
		serie.setTipoDeComprobante("egreso");
		serie.setNoFolioInicial("1");
		serie.setNoFolioActual("1");
		serie.setNoFolioFinal("100");
		serie.setSucursal(matriz);
		// Both sides of each link are set before the single save of the business below.
		matriz.setSeries(new HashSet<Serie>(Collections.singleton(serie)));
		negocio.setSucursales(new HashSet<Sucursal>(Collections.singleton(matriz)));
		Regimen regimen = new Regimen();
		regimen.setDescripcion("General de Ley Personas Morales");
		// The regime is saved first, because the business's RegimenNegocio refers to it.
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
		// The session user and business are what the plugin and the later queries get through
		// app.getSession().
		app.getSession().setSession(usuario, negocio);
		ConfiguracionCorreo correo = new ConfiguracionCorreo();
		correo.setServidorDeCorreo("127.0.0.1");
		correo.setPuerto(smtpPort);
		correo.setUsuario("nomina@example.com");
		correo.setPassword("secreto");
		correo.setCuentaDeCorreoSalida("nomina@example.com");
		correo.setContenido("Gracias.");
		correo.setNumDecimales(2);
		correo.setNegocio(negocio);
		pp.getConfiguracionCorreoService().save(correo);

		plugin = new StaffManagerApplication();
		plugin.init(app, pp);
		// init runs after the session, the series and the mail settings exist.
		// verfifyAllRequirements returns what is still missing, so an empty result passes, and its
		// toString is the failure message otherwise.
		assertTrue(plugin.verfifyAllRequirements().toString(), plugin.verfifyAllRequirements().isEmpty());
	}

	@AfterClass
	public static void stop() throws Exception {
		// The Spring context closes first, so its connections are released before Derby is shut
		// down below.
		context.close();
		smtp.stop();
		for (Endpoint e : pac) {
			e.stop();
		}
		System.clearProperty(PACSettings.PROPERTY);
		try {
			// The shutdown URL always ends in an SQLException. Shutting down lets deleteQuietly
			// remove the database files.
			DriverManager.getConnection("jdbc:derby:" + dbPath + ";shutdown=true");
		} catch (SQLException e) {
			// 08006: the database was shut down
		}
		FileUtils.deleteQuietly(folder);
	}

	/**
	 * Two rows, one with an e-mail address, go through the wizard and the worker. Each must give a
	 * stamped receipt with its complement, its PDF and its saved employee data, and only one mail
	 * may be sent.
	 */
	@Test
	public void twoExcelRowsAreStampedWithTheNominaComplement() throws Exception {
		// One credit per row to be stamped.
		PacServer.giveCredits(RFC, 2);
		String[] maria = row("MARIA", "LOGM750101AB1", "LOGM750101MNLPRR05");
		// Column 48 is the e-mail address. Only this row has one, so exactly one message is
		// expected further down.
		maria[48] = "maria@example.com";
		String[] juan = row("JUAN", "PERJ700505XY2", "PERJ700505HNLRPN09");
		juan[47] = "Pago de aguinaldo"; // a second concept, so its unit is looked up again
		ExcelWizard wizard = runWizard(sheet(maria, juan));
		// Every row of the preview is selected before Finalizar, so getFinalData holds both rows.
		click(showing(w -> w instanceof WizardWindow), "Seleccionar todos");
		click(showing(w -> w instanceof WizardWindow), "Finalizar");
		// ImportWorker is an inner class, so it needs a StaffForm instance. get() blocks until the
		// worker has finished and rethrows its failure wrapped in an ExecutionException.
		StaffForm.ImportWorker worker = new StaffForm(plugin).new ImportWorker(wizard.getFinalData());
		worker.execute();
		worker.get();

		for (String rfc : new String[] { "LOGM750101AB1", "PERJ700505XY2" }) {
			NominaComprobante nomina = pp.getNominaComprobanteService().getNominasByRfcNegocio(rfc, app.getSession().getNegocio());
			Comprobante saved = pp.getComprobanteService().getByUUID(nomina.getUuid());
			assertEquals("n\u00f3mina", saved.getCategoriaComprobante());
			// 4800.00 of taxed perceptions (column 37) plus 300.00 exempt (column 38) gives the
			// subtotal of 5100.
			assertEquals(5100.0, saved.getSubTotal(), 0.001);
			// The work start date comes from column 27 of the row.
			assertEquals("01/01/2023", new SimpleDateFormat("dd/MM/yyyy").format(pp.getEmpleadoNominaService().getByRfc(rfc)
					.getCondicionesTrabajo().getFechaIniRelLaboral().getTime()));
			// The XML is read from the path saved on the NominaComprobante, so the file written on
			// disk is what gets checked.
			Element xml = read(new File(nomina.getPathXML()));
			assertEquals(nomina.getUuid(), ((Element) xml.getElementsByTagNameNS("http://www.sat.gob.mx/TimbreFiscalDigital",
					"TimbreFiscalDigital").item(0)).getAttribute("UUID"));
			Element complemento = (Element) xml.getElementsByTagNameNS(NOMINA12, "Nomina").item(0);
			assertEquals("1.2", complemento.getAttribute("Version"));
			assertEquals("5100.00", complemento.getAttribute("TotalPercepciones"));
			Element receptor = (Element) complemento.getElementsByTagNameNS(NOMINA12, "Receptor").item(0);
			assertEquals("NLE", receptor.getAttribute("ClaveEntFed"));
			// The value P52W follows from the 52 in column 28 of the row.
			assertEquals("P52W", receptor.getAttribute("Antig\u00fcedad"));
			Element deducciones = (Element) complemento.getElementsByTagNameNS(NOMINA12, "Deducciones").item(0);
			// 350.00 is the ISR amount in the deductions group of column 39 and in column 46.
			assertEquals("350.00", deducciones.getAttribute("TotalImpuestosRetenidos"));
			assertEquals("01", ((Element) complemento.getElementsByTagNameNS(NOMINA12, "HorasExtra").item(0)).getAttribute("TipoHoras"));
			assertTrue(new File(nomina.getPathPDF()).length() > 0);
			// The 15 paid days come from column 23.
			assertEquals(15.0, nomina.getNumDiasPagados(), 0.001);
		}
		// both concepts share the unit "Servicio", which is stored once
		assertEquals(1, pp.getUnidadMedidaService().getAll().stream().filter(u -> "Servicio".equals(u.getNombreUnidadMedida())).count());
		MimeMessage[] sent = smtp.getReceivedMessages();
		// Only the row with an e-mail address is mailed.
		assertEquals(1, sent.length);
		assertTrue(sent[0].getAllRecipients()[0].toString().contains("maria@example.com"));
		// The count of body parts in the mail that the import builds.
		assertEquals(3, ((MimeMultipart) sent[0].getContent()).getCount());
	}

	/**
	 * A single row; its deduction groups must be saved with one amount per concept.
	 */
	@Test
	public void deductionsAreSavedWithTheirAmounts() throws Exception {
		PacServer.giveCredits(RFC, 1);
		ExcelWizard wizard = runWizard(sheet(row("SARA", "LOGS750101AB1", "LOGS750101MNLPRR05")));
		click(showing(w -> w instanceof WizardWindow), "Seleccionar todos");
		click(showing(w -> w instanceof WizardWindow), "Finalizar");
		StaffForm.ImportWorker worker = new StaffForm(plugin).new ImportWorker(wizard.getFinalData());
		worker.execute();
		worker.get();

		NominaComprobante nomina = pp.getNominaComprobanteService().getNominasByRfcNegocio("LOGS750101AB1", app.getSession().getNegocio());
		// The TreeMap keeps the concepts sorted, so the expected toString has a fixed order: IMSS
		// comes before ISR.
		Map<String, Double> importes = new TreeMap<String, Double>();
		for (PercepcionesYDeducciones grupo : pp.getPercepcionesYDeduccionesService().getByNominaComprobante(nomina)) {
			// Only groups of tipo 2 are read. The amount kept for each concept is
			// getImporteExento.
			for (PercepcionYDeduccion deduccion : grupo.getTipo() == 2 ? grupo.getPercepcionYDeduccion() : new HashSet<PercepcionYDeduccion>()) {
				importes.put(deduccion.getConcepto(), deduccion.getImporteExento());
			}
		}
		assertEquals("{IMSS=120.0, ISR=350.0}", importes.toString());
	}

	@Test
	public void updatingAStoredReceiptKeepsItsStampDate() throws Exception {
		String uuid = "5E2D6B1C-0A4F-4C3B-9D8E-7F6A5B4C3D2E";
		// fecha and FechaTimbrado differ by a day and an hour, so each assert shows which
		// attribute ended up in which field.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<cfdi:Comprobante xmlns:cfdi=\"http://www.sat.gob.mx/cfd/3\" xmlns:tfd=\"http://www.sat.gob.mx/TimbreFiscalDigital\""
				+ " version=\"3.2\" serie=\"N\" folio=\"90\" fecha=\"2024-01-15T09:55:00\" formaDePago=\"En una sola exhibicion\""
				+ " subTotal=\"1000.00\" total=\"1000.00\" Moneda=\"MXN\" tipoDeComprobante=\"egreso\" metodoDePago=\"02\""
				+ " LugarExpedicion=\"Monterrey\" noCertificado=\"1\" sello=\"\" certificado=\"\">"
				+ "<cfdi:Emisor rfc=\"" + RFC + "\" nombre=\"EMPRESA DE PRUEBA SA DE CV\">"
				+ "<cfdi:RegimenFiscal Regimen=\"General de Ley Personas Morales\"/></cfdi:Emisor>"
				+ "<cfdi:Receptor rfc=\"LOGT750101AB1\" nombre=\"TERESA LOPEZ GARZA\"/>"
				+ "<cfdi:Conceptos><cfdi:Concepto cantidad=\"1\" unidad=\"Servicio\" descripcion=\"Pago de nomina\""
				+ " valorUnitario=\"1000.00\" importe=\"1000.00\"/></cfdi:Conceptos><cfdi:Impuestos/>"
				+ "<cfdi:Complemento><tfd:TimbreFiscalDigital version=\"1.0\" UUID=\"" + uuid + "\""
				+ " FechaTimbrado=\"2024-01-16T10:30:00\"/></cfdi:Complemento></cfdi:Comprobante>";
		HistorialNomina historial = new HistorialNomina();
		historial.setNegocio(app.getSession().getNegocio());
		historial.setNombreCompleto("TERESA LOPEZ GARZA");
		historial.setUuid(uuid);
		historial.setXml(SAFEUtils.byteToByteTransform(xml.getBytes(StandardCharsets.UTF_8)));
		// The history row is saved with the XML as bytes; its generated id is what the update is
		// given.
		pp.getHistorialNominaService().save(historial);
		FileUtils.forceMkdir(new File("temp"));

		// only this receipt: the update's own list also holds the other cases' history rows
		Method actualiza = ActualizaComprobante.class.getDeclaredMethod("actualizaComprobante", List.class, Negocio.class);
		actualiza.setAccessible(true);
		// A list of just this id, as BigInteger, keeps the update to this receipt alone.
		actualiza.invoke(new ActualizaComprobante(plugin), Collections.singletonList(BigInteger.valueOf(historial.getIdHistorialNomina())),
				app.getSession().getNegocio());

		Comprobante saved = pp.getComprobanteService().getByUUID(uuid);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		// The creation date must come from fecha and the stamp date from FechaTimbrado.
		assertEquals("2024-01-15T09:55:00", format.format(saved.getFechaCreacion().getTime()));
		assertEquals("2024-01-16T10:30:00", format.format(saved.getFechaTimbrado().getTime()));
	}

	/**
	 * A row with a 9-character RFC, shorter than any valid RFC, must be reported, and no receipt
	 * may be made from it.
	 */
	@Test
	public void rowWithABadRfcIsReportedAndNotStamped() throws Exception {
		PacServer.giveCredits(RFC, 1);
		// Element 2 of the reply is read before and after, so any credit spent would show up as a
		// change.
		String credits = app.getWS().obtieneTimbres(RFC, "N").get(2);
		ExcelWizard wizard = runWizard(sheet(row("ANA", "RUAA80010", "RUAA800101MNLZZN01")));
		// The validation message appears as a JOptionPane while the wizard is still open, so the
		// test waits for it before going on.
		Window dialog = showing(w -> find(w, JOptionPane.class) != null);
		String message = String.valueOf(find(dialog, JOptionPane.class).getMessage());
		SwingUtilities.invokeAndWait(dialog::dispose);
		// The wizard is finished without Finalizar, so getFinalData stays null.
		SwingUtilities.invokeAndWait(() -> wizard.finishWizard());

		assertTrue(message, message.contains("Registro 1 RFC inv\u00e1lido"));
		assertNull(wizard.getFinalData());
		assertNull(pp.getNominaComprobanteService().getNominasByRfcNegocio("RUAA80010", app.getSession().getNegocio()));
		assertEquals(credits, app.getWS().obtieneTimbres(RFC, "N").get(2));
	}

	@Test
	public void errorFileShowsThePerceptionsExemptTotal() throws Exception {
		// The error file is written into the chosen folder only after the chooser is approved.
		JFileChooser chooser = importEndingInTheErrorFileChooser("LUIS", "LOGL750101AB1", "LOGL750101HNLPRR05");
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(folder);
			chooser.approveSelection();
		});
		SwingUtilities.invokeAndWait(() -> { }); // done() writes the file once the chooser returns

		// The file is read with the default charset.
		List<String> lines = FileUtils.readLines(new File(folder, "ErroresN\u00f3mina.txt"), Charset.defaultCharset());
		// The 300.00 exempt part of the overtime perception in column 36.
		assertTrue(lines.toString(), lines.contains("Total de percepciones exentas: 300.00"));
	}

	/**
	 * Imports one row whose exempt deductions exceed its perceptions, so the receipt's total is below
	 * zero, and returns the chooser of the error file that the import then opens.
	 */
	private JFileChooser importEndingInTheErrorFileChooser(String name, String rfc, String curp) throws Exception {
		// Column 41 raised to 9000.00 exempt deductions: 5100 of perceptions minus 470 taxed and
		// 9000 exempt gives a total of -4370.
		String[] employee = row(name, rfc, curp);
		employee[41] = "9000.00";
		ExcelWizard wizard = runWizard(sheet(employee));
		click(showing(w -> w instanceof WizardWindow), "Seleccionar todos");
		click(showing(w -> w instanceof WizardWindow), "Finalizar");
		// get() is not called: the worker keeps running while its message and chooser are up, and
		// the caller answers them.
		new StaffForm(plugin).new ImportWorker(wizard.getFinalData()).execute();
		// The message comes first; the error-file chooser opens only after it is dismissed.
		Window dialog = showing(w -> find(w, JOptionPane.class) != null);
		SwingUtilities.invokeAndWait(dialog::dispose);
		return find(showing(w -> find(w, JFileChooser.class) != null), JFileChooser.class);
	}

	@Test
	public void cancellingTheErrorFileChooserEndsTheImport() throws Exception {
		JFileChooser chooser = importEndingInTheErrorFileChooser("PEDRO", "LOGP750101AB1", "LOGP750101HNLPRR05");
		// Cancelling must end the import; the one-second pause gives a chooser the time to reopen
		// before the windows are checked.
		SwingUtilities.invokeAndWait(chooser::cancelSelection);
		Thread.sleep(1000);

		for (Window w : Window.getWindows()) {
			assertFalse("the folder chooser opens again", w.isShowing() && find(w, JFileChooser.class) != null);
		}
	}

	@Test
	public void previewWritesAPdfWithoutStamping() throws Exception {
		// the series check before the preview asks the PAC for available stamps
		PacServer.giveCredits(RFC, 1);
		// Element 2 of the reply, read before the preview, must be the same afterwards.
		String credits = app.getWS().obtieneTimbres(RFC, "N").get(2);
		// The preview file is named after the row's full name and is written into the chosen
		// folder.
		File pdf = new File(folder, "ANA LOPEZ GARZA.pdf");
		ExcelWizard wizard = runWizard(sheet(row("ANA", "LOGA750101AB1", "LOGA750101MNLPRR05")));
		Window window = showing(w -> w instanceof WizardWindow);
		click(window, "Seleccionar todos");
		click(window, "Vista previa");
		// The folder chooser is told apart from the wizard by being in some other window.
		JFileChooser chooser = find(showing(w -> w != window && find(w, JFileChooser.class) != null), JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(folder);
			chooser.approveSelection();
		});
		// Polls every 100 ms for up to 300 tries, until the PDF has any bytes.
		for (int i = 0; i < 300 && pdf.length() == 0; i++) {
			Thread.sleep(100);
		}
		SwingUtilities.invokeAndWait(() -> wizard.finishWizard());

		assertTrue(pdf.length() > 0);
		// A preview saves no receipt for that RFC.
		assertNull(pp.getNominaComprobanteService().getNominasByRfcNegocio("LOGA750101AB1", app.getSession().getNegocio()));
		assertEquals(credits, app.getWS().obtieneTimbres(RFC, "N").get(2));
	}

	@Test
	public void previewFolderChooserIsShownOnTheEventThread() throws Exception {
		PacServer.giveCredits(RFC, 1);
		ExcelWizard wizard = runWizard(sheet(row("EVA", "LOGE750101AB1", "LOGE750101MNLPRR05")));
		Window window = showing(w -> w instanceof WizardWindow);
		click(window, "Seleccionar todos");
		click(window, "Vista previa");
		JFileChooser chooser = find(showing(w -> w != window && find(w, JFileChooser.class) != null), JFileChooser.class);
		// A one-element array carries the event thread out of the lambda.
		Thread[] edt = new Thread[1];
		SwingUtilities.invokeAndWait(() -> edt[0] = Thread.currentThread());
		// The stack is read while the chooser is still open. If the chooser is modal on the event
		// thread, that thread is inside showSaveDialog running a nested event loop, and that is
		// how the invokeAndWait above could run at all.
		boolean onEdt = Arrays.stream(edt[0].getStackTrace()).anyMatch(f -> "showSaveDialog".equals(f.getMethodName()));
		// Cancelling closes the chooser before the wizard is finished.
		SwingUtilities.invokeAndWait(chooser::cancelSelection);
		SwingUtilities.invokeAndWait(() -> wizard.finishWizard());

		assertTrue("the folder chooser is shown off the event thread", onEdt);
	}

	@Test
	public void payrollDatesAreFoundByTheEmployeeName() throws Exception {
		HistorialNomina historial = new HistorialNomina();
		historial.setNegocio(app.getSession().getNegocio());
		historial.setNombreCompleto("ANA RUIZ SOTO");
		HistorialNominaFecha fecha = new HistorialNominaFecha();
		fecha.setFecha("2024-01-15");
		fecha.setHistorialNomina(historial);
		// Only the date entity is saved; the history it points to is not saved on its own here.
		pp.getHistorialNominaFechaService().save(fecha);

		// RUIZ is just one part of the full name, so the lookup matches on a fragment of the name.
		List<HistorialNominaFecha> found = pp.getHistorialNominaFechaService().getByNombreAndNegocio(app.getSession().getNegocio(), "RUIZ");
		assertEquals(1, found.size());
		assertEquals("2024-01-15", found.get(0).getFecha());
	}

	/** Opens the Excel wizard as StaffForm does, picks the sheet and leaves it at its preview step. */
	private static ExcelWizard runWizard(File sheet) throws Exception {
		// Built with the same arguments StaffForm passes, with IMPORT_FIELDS giving the column
		// order of the sheet.
		ExcelWizard wizard = new ExcelWizard("", StaffManagerConstants.IMPORT_FIELDS);
		// invokeLater keeps the test thread free if start() blocks the event thread in a modal
		// window.
		SwingUtilities.invokeLater(wizard::start);
		Window window = showing(w -> w instanceof WizardWindow);
		// Buscar opens the file chooser; the sheet is then picked and approved on the event
		// thread.
		click(window, "Buscar");
		JFileChooser chooser = find(showing(w -> w != window && find(w, JFileChooser.class) != null), JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(sheet);
			chooser.approveSelection();
		});
		// Siguiente moves on to the preview step, where the tests click their next buttons.
		click(window, "Siguiente");
		return wizard;
	}

	/** A sheet named with the branch prefix, one row per receipt in IMPORT_FIELDS order. */
	private static File sheet(String[]... rows) throws Exception {
		// The same file name each time, overwritten on every call; the FDI- prefix matches the
		// branch set on the session.
		File xlsx = new File(folder, "FDI-nomina.xlsx");
		try (XSSFWorkbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(xlsx)) {
			Sheet sheet = book.createSheet();
			for (int r = 0; r < rows.length; r++) {
				Row row = sheet.createRow(r);
				for (int c = 0; c < rows[r].length; c++) {
					// Every cell is written as a string, amounts and dates included.
					row.createCell(c).setCellValue(rows[r][c]);
				}
			}
			book.write(out);
		}
		return xlsx;
	}

	/** Wages 4500 plus 600 of overtime (4 double hours), ISR 350 and IMSS 120, paid 15 days. */
	private static String[] row(String nombre, String rfc, String curp) {
		// The columns that tests change are 41 (exempt deductions), 47 (the concept description)
		// and 48 (the e-mail address). Group cells hold fields split by | inside braces. Column 37
		// is 4500+300 of taxed perceptions, 38 is the 300 exempt, and 40 is 350+120 of taxed
		// deductions.
		return new String[] { nombre, "LOPEZ", "GARZA", rfc, "Hidalgo", "12", "", "Centro", "", "", "Monterrey", "Monterrey",
				"Nuevo Leon", "Mexico", "64000", "B5510768108", "E-" + nombre, curp, "02", "12345678901", "15/01/2024",
				"01/01/2024", "15/01/2024", "15", "Ventas", "002580123456789012", "002", "01/01/2023", "52", "Vendedor", "01",
				"01", "04", "300.00", "1", "320.00", "{001|00500|Sueldo|4500.00|0.00}{019|00019|Horas extra|300.00|300.00}",
				"4800.00", "300.00", "{002|00002|ISR|350.00|0.00}{001|00001|IMSS|120.00|0.00}", "470.00", "0.00", "",
				"{2|Dobles|4|600.00}", "02", "", "350.00", "Pago de n\u00f3mina", "", "", "", "", "" };
	}

	private static void click(Container window, String text) throws Exception {
		AbstractButton button = button(window, text);
		if (button == null) {
			throw new AssertionError("no " + text);
		}
		// invokeLater lets a modal dialog opened by the click block the event thread without
		// blocking the test. The 500 ms pause gives the click time to act, but nothing waits for
		// it to finish.
		SwingUtilities.invokeLater(button::doClick);
		Thread.sleep(500);
	}

	/**
	 * Searches depth-first and returns the first button that is showing and has exactly this text,
	 * so buttons on hidden wizard steps are skipped.
	 */
	private static AbstractButton button(Container parent, String text) {
		for (Component c : parent.getComponents()) {
			if (c instanceof AbstractButton && c.isShowing() && text.equals(((AbstractButton) c).getText())) {
				return (AbstractButton) c;
			}
			AbstractButton inner = c instanceof Container ? button((Container) c, text) : null;
			if (inner != null) {
				return inner;
			}
		}
		return null;
	}

	private static Window showing(Predicate<Window> which) throws InterruptedException {
		// Polls up to 300 times, 100 ms apart (about 30 s), and returns the first showing window
		// that matches.
		for (int i = 0; i < 300; i++) {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && which.test(w)) {
					return w;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog");
	}

	/**
	 * Depth-first over the descendants of parent, not parent itself; returns the first instance
	 * found, or null.
	 */
	private static <T> T find(Container parent, Class<T> type) {
		for (Component c : parent.getComponents()) {
			if (type.isInstance(c)) {
				return type.cast(c);
			}
			T inner = c instanceof Container ? find((Container) c, type) : null;
			if (inner != null) {
				return inner;
			}
		}
		return null;
	}

	private static Element read(File xml) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Namespace awareness is needed for the getElementsByTagNameNS lookups.
		dbf.setNamespaceAware(true);
		return dbf.newDocumentBuilder().parse(xml).getDocumentElement();
	}

	private static File resource(String name) throws Exception {
		// new File(URI) works only for a file URI, so the /csd resources must be a folder on disk
		// rather than inside a jar.
		return new File(StaffManagerTest.class.getResource("/csd/" + name).toURI());
	}
}
