/*
 * Sets up a new Derby database under a temporary path, the PacServer on a free local port and a
 * business with series A and the test CSD, then creates the TXT plugin. Before each test,
 * monitoring of the entrada folder starts. Each test writes a TXT file there and waits until the
 * monitor takes it away; waitGone then stops monitoring. The error test instead expects the
 * processing itself to stop it. Results are read from facturas/ under the working folder, and
 * seals are checked with the certificate embedded in each XML. All tests share series A's folio
 * counter, so each reads the current folio before dropping its file.
 */
package com.bratanix.desktop.plugins.bridgetxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.plugins.bridgetxt.monitor.Controls;
import com.bratanix.desktop.plugins.bridgetxt.processfile.FileProcessor;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.utils.IDefaultDBValues;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.wscfdi.WSWrapper;
import com.bratanix.sdk.wscfdi.artifacts.PACSettings;
import com.bratanix.sdk.wscfdi.artifacts.WSBranches;

import dravetix.Generales;
import stub.pac.PacServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.ws.Endpoint;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.GenericXmlApplicationContext;
import org.w3c.dom.Element;

/**
 * TXT files dropped in the monitored folder become receipts through the monitor and FileProcessor as
 * createPlugin joins them, on the host's Spring context (Derby in a temporary folder), the test CSD in
 * FilesCertificado and the PAC stand-in. Manual mode (no plugin licence). Run under Xvfb with app/ as
 * working folder.
 */
public class BridgeTxtTest {

	/**
	 * Names the CSD files and the output folders, and is also the receiver's RFC in LINES.
	 */
	private static final String RFC = "AAA010101AAA";
	/**
	 * One record per line, each starting with its tag (re, fa, cto, titt, tit) and split by
	 * semicolons. The exempt and no-re tests derive their files from this text with replace and
	 * substring, so the substrings they edit must stay exactly as written. The 116.00 is the total
	 * the first test expects.
	 */
	private static final String LINES = "re;CLIENTE SA;AAA010101AAA;Calle 1;10;;Centro;;;Monterrey;Nuevo León;México;64000\n"
			+ "fa;pago en una sola exhibición;100.00;;;;MXN;116.00;ingreso;01;;Matriz;Régimen General de Ley;A;;;\n"
			+ "cto;1;PZA;SKU1;Producto;100.00;100.00;;;;\n" + "titt;16.00\n" + "tit;IVA;16.0000;16.00\n";

	private static File folder;
	private static File in;
	private static String dbPath;
	private static GenericXmlApplicationContext context;
	private static IPersistenceProxy pp;
	private static Negocio negocio;
	private static List<Endpoint> pac;

	@BeforeClass
	public static void start() throws Exception {
		folder = Files.createTempDirectory("bridgetxt").toFile();
		in = new File(folder, "entrada");
		in.mkdir();
		dbPath = new File(folder, "cfdidb").getAbsolutePath();
		int port;
		// Binding to port 0 gets a free port from the system. The socket is closed so the server
		// can bind the same port.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		System.setProperty(PACSettings.PROPERTY, "http://127.0.0.1:" + port + "/");
		pac = PacServer.start(port);

		// Loaded but not yet refreshed, so the dataSource definition's url can be replaced before
		// any bean exists. create=true makes Derby create the database on its first connection.
		context = new GenericXmlApplicationContext();
		context.load("classpath:spring/applicationContext.xml");
		context.getBeanDefinition("dataSource").getPropertyValues().add("url", "jdbc:derby:" + dbPath + ";create=true");
		context.refresh();
		// Default rows go in only after refresh, once the beans exist.
		context.getBean(IDefaultDBValues.class).insertDBDefaultValues();
		IApplicationProxy app = context.getBean(IApplicationProxy.class);
		pp = context.getBean(IPersistenceProxy.class);
		// as ApplicationManager.readBranchFlag does for -DCFDIBranch=FDI
		context.getBean(WSWrapper.class).init(WSBranches.Branch.FDI);
		context.getBean(WSWrapper.class).setBranch(WSBranches.Branch.FDI);
		app.getSession().setBranch(WSBranches.Branch.FDI);

		// the business CSD where the configuration wizard leaves it
		File cer = resource("csd.cer");
		// Relative paths, so the files land under the working folder's FilesCertificado.
		FileUtils.copyFile(cer, new File("FilesCertificado/" + RFC + ".cer"));
		FileUtils.copyFile(resource("csd.key"), new File("FilesCertificado/" + RFC + ".key"));
		X509Certificate x509;
		try (FileInputStream s = new FileInputStream(cer)) {
			x509 = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(s);
		}

		Usuario usuario = new Usuario();
		usuario.setEmail("txt@example.com");
		usuario.setPassword("secreto");
		pp.getImplUsuarioService().save(usuario);
		negocio = new Negocio();
		negocio.setNombre("Empresa de prueba");
		negocio.setStatus(DBConstants.STATUS_ACTIVE);
		negocio.setNegCer(SAFEUtils.byteToByteTransform(Files.readAllBytes(cer.toPath())));
		negocio.setNegKey(SAFEUtils.byteToByteTransform(Files.readAllBytes(resource("csd.key").toPath())));
		// Trimmed so a line break at the end of csd.txt is not part of the password.
		negocio.setNegPassword(new String(Files.readAllBytes(resource("csd.txt").toPath()), StandardCharsets.UTF_8).trim());
		Calendar expira = Calendar.getInstance();
		// The expiry is copied from the certificate's notAfter.
		expira.setTime(x509.getNotAfter());
		negocio.setCertificadoExpiracion(expira);
		Direccion direccion = new Direccion();
		direccion.setCalle("Av. Juarez");
		direccion.setNoExterior("100");
		direccion.setColonia("Centro");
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
		// Branch and series point to each other, and only the business is saved; they are reached
		// through its sets.
		matriz.setSeries(new HashSet<Serie>(Collections.singleton(serie)));
		negocio.setSucursales(new HashSet<Sucursal>(Collections.singleton(matriz)));
		negocio.setEsquemaSAT("CFD2010 V2.2");
		pp.getImplNegocioService().save(negocio);
		UsuarioNegocio link = new UsuarioNegocio();
		link.setUsuario(usuario);
		link.setNegocio(negocio);
		link.setNivelPermiso("0");
		link.setStatus(DBConstants.STATUS_ACTIVE);
		pp.getImplUsuarioNegocioService().save(link);
		// The session holds this same Negocio object, which schema() later changes in memory.
		app.getSession().setSession(usuario, negocio);

		final BridgeTxtApplication plugin = new BridgeTxtApplication();
		plugin.init(app, pp);
		SwingUtilities.invokeAndWait(() -> plugin.createPlugin());
	}

	@AfterClass
	public static void stop() throws Exception {
		// Monitoring stops before the context closes, so no file is processed without its beans.
		Controls.stopMonitoring();
		context.close();
		for (Endpoint e : pac) {
			e.stop();
		}
		System.clearProperty(PACSettings.PROPERTY);
		try {
			// A named-database shutdown also reports success as an SQLException.
			DriverManager.getConnection("jdbc:derby:" + dbPath + ";shutdown=true");
		} catch (SQLException e) {
			// 08006: the database was shut down
		}
		FileUtils.deleteQuietly(folder);
	}

	@Before
	public void monitor() throws Exception {
		// The same folder goes to FileProcessor and to the monitor. Both must be set before any
		// file is dropped.
		FileProcessor.setFolderBeingMonitored(in.getAbsolutePath());
		Controls.startMonitoring(in.getAbsolutePath());
	}

	@Test
	public void cfd22IsSealedWithTheBusinessCsdAndGetsItsPdfAndTxtExport() throws Exception {
		schema("CFD2010 V2.2");
		FileProcessor.setExportToTxt(true);
		// The output names are built from serie letter, folio and RFC, so the folio is read before
		// processing moves it on.
		String folio = serie().getNoFolioActual();
		File txt = drop("FACTURA_GENERAR_22.txt", LINES);
		waitGone(txt);
		// The export flag is static and is cleared so the other tests do not export TXT.
		FileProcessor.setExportToTxt(false);

		File xml = new File("facturas/xmlexped/" + RFC + "/A" + folio + RFC + ".xml");
		Element comprobante = read(xml);
		assertEquals("116.00", comprobante.getAttribute("total"));
		assertTrue(sealVerifies(xml, comprobante, Generales.V22));
		assertTrue(new File("facturas/pdfexped/" + RFC + "/A" + folio + RFC + ".pdf").length() > 0);
		assertTrue(new File("facturas/txtexped/" + RFC + "/A" + folio + RFC + ".txt").isFile());
		// One file uses one folio: for example "1" becomes "2".
		assertEquals(String.valueOf(Integer.parseInt(folio) + 1), serie().getNoFolioActual());
	}

	@Test
	public void publicGeneralSaleWithOnlyExemptVatHasNoEmptyTraslados() throws Exception {
		schema("CFD2010 V2.2");
		String folio = serie().getNoFolioActual();
		// The receiver becomes XAXX010101000 and the total 100.00. The tax total becomes 0.00 and
		// the tax line IVAEX at rate 0. "116.00" appears only in the fa line, so only the total
		// changes.
		File txt = drop("EXENTO_GENERAR_22.txt", LINES.replace("CLIENTE SA;AAA010101AAA", "PUBLICO;XAXX010101000")
				.replace("116.00", "100.00").replace("titt;16.00\n", "titt;0.00\n").replace("tit;IVA;16.0000;16.00", "tit;IVAEX;0.0000;0.00"));
		waitGone(txt);

		Element comprobante = read(new File("facturas/xmlexped/" + RFC + "/A" + folio + RFC + ".xml"));
		assertEquals("100.00", comprobante.getAttribute("total"));
		// Namespace-aware lookup in the version 2 CFD namespace. Zero means no Traslados element
		// at all, not even an empty one.
		assertEquals(0, comprobante.getElementsByTagNameNS("http://www.sat.gob.mx/cfd/2", "Traslados").getLength());
	}

	@Test
	public void cfdi32IsStampedWithBoughtCredits() throws Exception {
		schema("CFDI2011 V3.2");
		// Exactly one credit, the amount one stamp uses.
		PacServer.giveCredits(RFC, 1);
		final String folio = serie().getNoFolioActual();
		File txt = drop("FACTURA_GENERAR_32.txt", LINES);
		waitGone(txt);

		// named <serie><folio>-<UUID>.xml; the newest is this run's
		File xml = null;
		// The UUID in the name is not known in advance, so the file is picked by its prefix and
		// the latest modification time.
		for (File f : new File("facturas/xmlexped/" + RFC).listFiles((d, n) -> n.startsWith("A" + folio + "-"))) {
			xml = xml == null || f.lastModified() > xml.lastModified() ? f : xml;
		}
		Element comprobante = read(xml);
		assertEquals("3.2", comprobante.getAttribute("version"));
		assertTrue(sealVerifies(xml, comprobante, Generales.V32));
		// 36 characters is a UUID in its standard hyphenated form: 32 hex digits and 4 hyphens.
		assertEquals(36, ((Element) comprobante.getElementsByTagNameNS("http://www.sat.gob.mx/TimbreFiscalDigital",
				"TimbreFiscalDigital").item(0)).getAttribute("UUID").length());
	}

	@Test
	public void fileWithoutReLineIsReportedAndTheMonitorStopsInOrder() throws Exception {
		schema("CFD2010 V2.2");
		// Everything after the first line break, so the file lacks its re line.
		File txt = drop("SIN_RE_GENERAR.txt", LINES.substring(LINES.indexOf('\n') + 1));
		try {
			JOptionPane dialog = shown();
			// Read before the pane is closed.
			String message = String.valueOf(dialog.getMessage());
			SwingUtilities.invokeAndWait(() -> dialog.setValue(JOptionPane.OK_OPTION));
			assertTrue(message, message.contains(" re<br>"));
			// then appended to the folder's log
			File log = new File(in, "BitacoraErrores.txt");
			// The log is appended after the dialog closes, so it is polled for up to 10 seconds.
			for (int i = 0; i < 100 && !log.isFile(); i++) {
				Thread.sleep(100);
			}
			assertTrue(FileUtils.readFileToString(log, StandardCharsets.UTF_8).contains("SIN_RE_GENERAR.txt"));
			// manual mode: monitoring is stopped cleanly and the file is left for the user to mend
			assertFalse(Controls.isMonitoring());
			assertTrue(txt.isFile());
		} finally {
			// Removed even on failure, so the monitor started for a later test does not pick it
			// up.
			txt.delete();
		}
	}

	/** The schema of the business in session, as the processing reads it. */
	private static void schema(String esquema) {
		negocio.setEsquemaSAT(esquema);
	}

	/**
	 * Read again from the service each time, because processing updates the stored folio.
	 */
	private static Serie serie() {
		for (Serie s : pp.getSerieService().getAll()) {
			if ("A".equals(s.getSerie())) {
				return s;
			}
		}
		throw new AssertionError("no serie A");
	}

	private static File drop(String name, String lines) throws Exception {
		File txt = new File(in, name);
		// ISO-8859-1, so the accented letters in LINES become single bytes.
		Files.write(txt.toPath(), lines.getBytes(StandardCharsets.ISO_8859_1));
		return txt;
	}

	private static void waitGone(File txt) throws Exception {
		// Up to 600 rounds of 100 ms, about a minute. Monitoring is then stopped so the next
		// @Before can start it again.
		for (int i = 0; i < 600 && txt.exists(); i++) {
			Thread.sleep(100);
		}
		assertFalse("not processed: " + txt, txt.exists());
		Controls.stopMonitoring();
	}

	/** The seal signs the cadena original of the written XML with the key of the certificate it carries. */
	private static boolean sealVerifies(File xml, Element comprobante, String version) throws Exception {
		// The cadena original is built from the bytes actually written to disk, for the given
		// schema version.
		String cadena = Generales.cadenaOriginal(new ByteArrayInputStream(Files.readAllBytes(xml.toPath())), version);
		Signature firma = Signature.getInstance("SHA1withRSA");
		firma.initVerify(CertificateFactory.getInstance("X.509").generateCertificate(
				new ByteArrayInputStream(Base64.getMimeDecoder().decode(comprobante.getAttribute("certificado")))));
		firma.update(cadena.getBytes(StandardCharsets.UTF_8));
		return firma.verify(Base64.getMimeDecoder().decode(comprobante.getAttribute("sello")));
	}

	private static Element read(File xml) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Needed for the getElementsByTagNameNS lookups in the tests.
		dbf.setNamespaceAware(true);
		return dbf.newDocumentBuilder().parse(xml).getDocumentElement();
	}

	/**
	 * Polls the showing windows for up to about 30 seconds and returns the first option pane it
	 * finds.
	 */
	private static JOptionPane shown() throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			for (Window window : Window.getWindows()) {
				JOptionPane found = find(window);
				if (window.isShowing() && found != null) {
					return found;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no message shown");
	}

	/**
	 * Depth first, and it returns the first match in tree order, or null.
	 */
	private static JOptionPane find(Container container) {
		for (Component child : container.getComponents()) {
			if (child instanceof JOptionPane) {
				return (JOptionPane) child;
			} else if (child instanceof Container) {
				JOptionPane found = find((Container) child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static File resource(String name) throws Exception {
		// new File(URI) only accepts file: URIs, so the resources must be plain files and not
		// entries inside a jar.
		return new File(BridgeTxtTest.class.getResource("/csd/" + name).toURI());
	}
}
