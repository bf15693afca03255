/*
 * Tests the retention import. Each test hands ImportWorker a one-row sheet and then either waits
 * for one new stamped XML in the business's XML folder, or steps through the errors dialog and
 * folder chooser to read the saved error report. All tests share the state built once in setup: a
 * Derby database in a temporary folder swapped into the dataSource bean before refresh, a local
 * PAC server and SMTP server on free ports, the CSD copied into the working folder, and a user,
 * business, series, retention setting and mail setting saved, with the user and business put in
 * the session. Tests that need a stamp credit grant it themselves, since JUnit fixes no test order
 * here.
 */
package com.bratanix.desktop.plugins.paymentInformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bratanix.container.dialog.BITextFieldDialog;
import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.domain.RegimenNegocio;
import com.bratanix.desktop.domain.Retenciones;
import com.bratanix.desktop.domain.RetencionesConf;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.plugins.paymentInformation.utils.ImportWorker;
import com.bratanix.desktop.plugins.paymentInformation.utils.PaymentUtils;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.utils.IDefaultDBValues;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.wscfdi.WSWrapper;
import com.bratanix.sdk.wscfdi.artifacts.PACSettings;
import com.bratanix.sdk.wscfdi.artifacts.WSBranches;

import dravetix.Chilkat;
import stub.pac.PacServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.ProcessBuilder.Redirect;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.function.Predicate;

import javax.mail.Multipart;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.swing.JFileChooser;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.ws.Endpoint;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.GenericXmlApplicationContext;
import org.w3c.dom.Element;

/**
 * Excel rows become CFDI de retenciones through ImportWorker as the upload form starts it, on the
 * host's Spring context (Derby in a temporary folder), the test CSD and the PAC stand-in. Run with
 * app/ as working folder, under Xvfb (the errors dialog and folder chooser).
 */
public class RetencionesTest {

	private static final String RFC = "AAA010101AAA";
	private static final String SERIE = "RET";

	/**
	 * Holds the database and is also the folder chosen for the saved error report; deleted in
	 * stop.
	 */
	private static File folder;
	private static String dbPath;
	private static GenericXmlApplicationContext context;
	private static IApplicationProxy app;
	private static IPersistenceProxy pp;
	private static List<Endpoint> pac;
	private static GreenMail mail;

	@BeforeClass
	public static void start() throws Exception {
		folder = Files.createTempDirectory("retenciones").toFile();
		dbPath = new File(folder, "cfdidb").getAbsolutePath();
		int port = freePort();
		System.setProperty(PACSettings.PROPERTY, "http://127.0.0.1:" + port + "/");
		pac = PacServer.start(port);
		// The SMTP server gets a second free port, and with authentication disabled the mail
		// setting's account and password are accepted.
		mail = new GreenMail(new ServerSetup(freePort(), "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		mail.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication()).start();

		context = new GenericXmlApplicationContext();
		context.load("classpath:spring/applicationContext.xml");
		// The dataSource definition's url is overwritten before refresh, so every bean is created
		// against the temporary database; create=true makes Derby build it on the first
		// connection.
		context.getBeanDefinition("dataSource").getPropertyValues().add("url", "jdbc:derby:" + dbPath + ";create=true");
		context.refresh();
		// Default values can only be inserted after refresh, once the database exists.
		context.getBean(IDefaultDBValues.class).insertDBDefaultValues();
		app = context.getBean(IApplicationProxy.class);
		pp = context.getBean(IPersistenceProxy.class);
		// The wrapper is initialised and set to the FDI branch, and the session gets the same
		// branch.
		context.getBean(WSWrapper.class).init(WSBranches.Branch.FDI);
		context.getBean(WSWrapper.class).setBranch(WSBranches.Branch.FDI);
		app.getSession().setBranch(WSBranches.Branch.FDI);

		FileUtils.deleteDirectory(new File("temp")); // a fresh working folder has no temp/
		File cer = resource("csd.cer");
		// The CSD is copied under the RFC's name into the working folder, and the XML and PDF
		// folders the import writes to are created.
		FileUtils.copyFile(cer, new File("FilesCertificado/" + RFC + ".cer"));
		FileUtils.copyFile(resource("csd.key"), new File("FilesCertificado/" + RFC + ".key"));
		FileUtils.forceMkdir(new File("facturas/xmlexped/" + RFC));
		FileUtils.forceMkdir(new File("facturas/pdfexped/" + RFC));

		Usuario usuario = new Usuario();
		usuario.setEmail("retenciones@example.com");
		usuario.setPassword("secreto");
		pp.getImplUsuarioService().save(usuario);
		Negocio negocio = new Negocio();
		negocio.setNombre("Empresa de prueba");
		negocio.setStatus(DBConstants.STATUS_ACTIVE);
		// The certificate and key bytes are also stored on the business as Byte arrays; the
		// password from csd.txt is trimmed of its newline.
		negocio.setNegCer(SAFEUtils.byteToByteTransform(Files.readAllBytes(cer.toPath())));
		negocio.setNegKey(SAFEUtils.byteToByteTransform(Files.readAllBytes(resource("csd.key").toPath())));
		negocio.setNegPassword(new String(Files.readAllBytes(resource("csd.txt").toPath()), StandardCharsets.UTF_8).trim());
		// The certificate number is read from the .cer file rather than written in.
		negocio.setNumCertificado(Chilkat.obtNumCertificado(cer.getAbsolutePath()));
		negocio.setEsquemaSAT("CFDI2011 V3.2");
		Direccion direccion = new Direccion();
		// as the configuration wizard leaves it: every part a string
		direccion.setCalle("Av. Juarez");
		direccion.setNoExterior("100");
		direccion.setNoInterior("");
		direccion.setColonia("Centro");
		direccion.setLocalidad("");
		direccion.setReferencia("");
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
		// Series RET, folios 1 to 100 starting at 1, attached to the main branch.
		Serie serie = new Serie();
		serie.setSerie(SERIE);
		serie.setRFC(RFC);
		serie.setTipoDeComprobante("ingreso");
		serie.setNoFolioInicial("1");
		serie.setNoFolioActual("1");
		serie.setNoFolioFinal("100");
		serie.setSucursal(matriz);
		matriz.setSeries(new HashSet<Serie>(Collections.singleton(serie)));
		negocio.setSucursales(new HashSet<Sucursal>(Collections.singleton(matriz)));
		Regimen regimen = new Regimen();
		regimen.setDescripcion("General de Ley Personas Morales");
		// The régimen is saved on its own before the business that links to it.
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
		// Putting the user and business in the session means the import, which receives app,
		// issues for this business.
		app.getSession().setSession(usuario, negocio);

		// what ConfiguracionSerie saves when the series is chosen
		RetencionesConf conf = new RetencionesConf();
		// The identifier is the type, two spaces and the series, giving "ingreso  RET", and the
		// same string is stored as the value.
		conf.setIdentificador("ingreso  " + SERIE);
		conf.setValor(conf.getIdentificador());
		conf.setNegocio(negocio);
		conf.setSerie(SERIE);
		conf.setTipoComprobante("ingreso");
		conf.setNoFolioInicial("1");
		conf.setNoFolioFinal("100");
		pp.getRetencionesConfService().save(conf);

		ConfiguracionCorreo correo = new ConfiguracionCorreo();
		correo.setNegocio(negocio);
		correo.setServidorDeCorreo("127.0.0.1");
		// The port is read from the running SMTP server, so the import mails to it.
		correo.setPuerto(mail.getSmtp().getPort());
		correo.setUsuario("emisor@example.com");
		correo.setPassword("secreto");
		correo.setCuentaDeCorreoSalida("emisor@example.com");
		correo.setContenido("Gracias.");
		correo.setNumDecimales(2);
		pp.getConfiguracionCorreoService().save(correo);

		PaymentInformationApplication plugin = new PaymentInformationApplication();
		plugin.init(app, pp);
		// verfifyAllRequirements returns what the plugin still misses; setup fails and prints that
		// list unless it is empty.
		assertTrue(plugin.verfifyAllRequirements().toString(), plugin.verfifyAllRequirements().isEmpty());
	}

	@AfterClass
	public static void stop() throws Exception {
		context.close();
		for (Endpoint e : pac) {
			e.stop();
		}
		mail.stop();
		System.clearProperty(PACSettings.PROPERTY);
		try {
			// The database is shut down by its own path, and Derby signals success with
			// SQLException 08006.
			DriverManager.getConnection("jdbc:derby:" + dbPath + ";shutdown=true");
		} catch (SQLException e) {
			// 08006: the database was shut down
		}
		FileUtils.deleteQuietly(folder);
	}

	@Test
	public void rowIsStampedSavedAndPrinted() throws Exception {
		// Key 01 with an e-mail address: the row is stamped, and the new XML's root element is
		// read.
		Element xml = read(stamp(row("01", "maria@example.com")));
		assertEquals("01", xml.getAttribute("CveRetenc"));
		Retenciones saved = pp.getRetencionesService().getByUUID(uuid(xml));
		assertEquals("LOGM750101AB1", saved.getReceptor().getNacional().getRfc());
		// 100.0 is the "100.00" at row index 12, and the end month 12 is row index 7.
		assertEquals(100.0, saved.getTotales().getMontoTotRet(), 0.001);
		assertEquals(12, (int) saved.getPeriodo().getMesFin());
		assertTrue(new File(saved.getPathPDF()).length() > 0);
		// Only this test gives an e-mail address; the others pass "", so the first received
		// message is taken as this one.
		MimeMessage sent = mail.getReceivedMessages()[0];
		assertEquals("maria@example.com", ((InternetAddress) sent.getAllRecipients()[0]).getAddress());
		assertEquals(3, ((Multipart) sent.getContent()).getCount());
	}

	@Test
	public void unknownRetentionKeyIsReportedAndNotStamped() throws Exception {
		// A credit is granted so the missing stamp is due to the rejected row, not to an empty
		// balance; the same list element read before and after shows none was spent.
		PacServer.giveCredits(RFC, 1);
		String credits = app.getWS().obtieneTimbres(RFC, SERIE).get(2);
		String errors = importErrors(row("99", ""));
		assertTrue(errors, errors.contains("Clave de retenci\u00f3n"));
		assertEquals(credits, app.getWS().obtieneTimbres(RFC, SERIE).get(2));
	}

	@Test
	public void month13IsReportedAndNotStamped() throws Exception {
		PacServer.giveCredits(RFC, 1);
		String credits = app.getWS().obtieneTimbres(RFC, SERIE).get(2);
		String[] row = row("01", "");
		// Index 7 is the end month, so 13 falls outside 1 to 12.
		row[7] = "13";
		String errors = importErrors(row);
		assertTrue(errors, errors.contains("Mes final"));
		assertEquals(credits, app.getWS().obtieneTimbres(RFC, SERIE).get(2));
	}

	@Test
	public void rowWhoseRetentionCannotBeStoredIsReported() throws Exception {
		// A credit is granted so the row can be stamped, leaving the oversized text to fail when
		// the retention is stored.
		PacServer.giveCredits(RFC, 1);
		String[] row = row("01", "");
		row[20] = String.join("", Collections.nCopies(30, "Servicios ")); // 300 characters, over the column's 255
		String errors = importErrors(row);
		assertTrue(errors, errors.contains("Error en el registro"));
	}

	@Test
	public void extraFieldOfTheRowIsStored() throws Exception {
		String[] row = row("01", "");
		// Index 16 takes extra fields in braces as three pipe-separated parts; one is stored,
		// whose value is the third part.
		row[16] = "{proyecto|Proyecto|Obra 12}";
		Retenciones saved = pp.getRetencionesService().getByUUID(uuid(read(stamp(row))));
		assertEquals(1, saved.getComprobanteCamposExtra().size());
		assertEquals("Obra 12", saved.getComprobanteCamposExtra().iterator().next().getValor());
	}

	@Test
	public void accentedTextIsKeptOnALatin1Platform() throws Exception {
		// Starts a second JVM with the same java binary and class path but ISO-8859-1 as default
		// charset; its stderr is inherited so failures show, and its stdout is decoded as UTF-8.
		Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dfile.encoding=ISO-8859-1", "-cp",
				System.getProperty("java.class.path"), Latin1Platform.class.getName()).redirectError(Redirect.INHERIT).start();
		assertEquals("Pe\u00f1a", new String(IOUtils.toByteArray(child.getInputStream()), StandardCharsets.UTF_8));
		// The exit code is read only after stdout has been read to its end, so the child never
		// blocks on a full pipe.
		assertEquals(0, child.waitFor());
	}

	/** Run in its own JVM, whose default charset is ISO-8859-1; prints the text in UTF-8. */
	public static class Latin1Platform {
		public static void main(String[] args) throws Exception {
			System.out.write(PaymentUtils.getUTF8String("Pe\u00f1a").getBytes(StandardCharsets.UTF_8));
			System.out.flush();
		}
	}

	/** Imports one row that passes the sheet's check, with one stamp credit, and returns the XML it stamped. */
	private static File stamp(String[] row) throws Exception {
		File dir = new File("facturas/xmlexped/" + RFC);
		// The names already present are recorded, so the new XML is found as the one name not in
		// this list.
		List<String> before = Arrays.asList(dir.list());
		PacServer.giveCredits(RFC, 1);
		ImportWorker worker = new ImportWorker(new String[][] { row }, app, false);
		worker.execute();
		// Polls until the worker finishes; a showing errors dialog fails the test with its text,
		// since nothing here would close it.
		while (!worker.isDone()) {
			for (Window w : Window.getWindows()) {
				if (w instanceof BITextFieldDialog && w.isShowing()) {
					fail(find(w, JTextArea.class).getText());
				}
			}
			Thread.sleep(100);
		}
		File[] xmls = dir.listFiles((d, name) -> !before.contains(name));
		// Exactly one new file must appear per stamped row.
		assertEquals(1, xmls.length);
		return xmls[0];
	}

	private static String uuid(Element xml) {
		// The lookup uses the namespace, which is why read parses namespace-aware; the first
		// match's UUID is returned.
		return ((Element) xml.getElementsByTagNameNS("http://www.sat.gob.mx/TimbreFiscalDigital", "TimbreFiscalDigital").item(0))
				.getAttribute("UUID");
	}

	/** Imports one row that fails the sheet's check and returns the "Errores retenciones.txt" the user saves. */
	private static String importErrors(String[] row) throws Exception {
		ImportWorker worker = new ImportWorker(new String[][] { row }, app, false);
		worker.execute();
		// the errors dialog, then the folder chooser for "Errores retenciones.txt"
		final Window dialog = showing(w -> w instanceof BITextFieldDialog);
		SwingUtilities.invokeAndWait(dialog::dispose);
		final JFileChooser chooser = find(showing(w -> find(w, JFileChooser.class) != null), JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			// The temporary folder is chosen, so the report is written to folder/Errores
			// retenciones.txt.
			chooser.setSelectedFile(folder);
			chooser.approveSelection();
		});
		// get waits for the worker to finish and rethrows any failure it had as an
		// ExecutionException.
		worker.get();
		return new String(Files.readAllBytes(new File(folder, "Errores retenciones.txt").toPath()), StandardCharsets.UTF_8);
	}

	/** A sheet row in IMPORT_FIELDS order: a national receptor, one withheld ISR, the given retention key and e-mail. */
	private static String[] row(String cveRetenc, String email) {
		// Positions used by the tests: 7 end month, 12 the total withheld asserted as 100, 15
		// e-mail, 16 extra fields, 20 the description text, 21 retention key.
		return new String[] { "", "Nacional", "LOGM750101AB1", "MARIA LOPEZ GARZA", "", "", "1", "12", "2024", "1000.00",
				"1000.00", "0.00", "100.00", "{1000.00|01|100.00|Pago definitivo}", "", email, "", "", "", "",
				"Servicios profesionales", cveRetenc };
	}

	private static int freePort() throws Exception {
		// Port 0 makes the OS pick a free port, whose number is returned once the socket is
		// closed.
		try (ServerSocket free = new ServerSocket(0)) {
			return free.getLocalPort();
		}
	}

	private static Window showing(Predicate<Window> which) throws InterruptedException {
		// 300 rounds of 100 ms give about 30 seconds before the AssertionError.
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
	 * Depth-first, pre-order search returning the first match or null.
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
		// Namespace awareness is needed for the getElementsByTagNameNS lookup in uuid.
		dbf.setNamespaceAware(true);
		return dbf.newDocumentBuilder().parse(xml).getDocumentElement();
	}

	private static File resource(String name) throws Exception {
		// Converting the resource URL to a File requires the test resources to lie on disk, not
		// inside a jar.
		return new File(RetencionesTest.class.getResource("/csd/" + name).toURI());
	}
}
