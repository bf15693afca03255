/*
 * Feeds spreadsheet rows through ImportExcelTool.performSaveOfRetrievedData and checks the stamped
 * CFDI, the saved Comprobante, the complement token, and the PDF that come out. A single
 * class-level setup builds the host's Spring context with a Derby URL rewritten to a temporary
 * folder. It also starts PacServer endpoints on a free local port, and saves a business with its
 * certificate, a series, and a tax regime. Each test grants the PAC credits it needs and compares
 * the number of saved Comprobantes before and after. The files under FilesCertificado, facturas
 * and temp are resolved against the working folder.
 */
package com.bratanix.desktop.plugins.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bratanix.desktop.domain.ComplementoTokens;
import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.domain.RegimenNegocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.plugins.school.utils.ResponseUtil;
import com.bratanix.desktop.plugins.wizard.ImportExcelTool;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.utils.IDefaultDBValues;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.wscfdi.WSWrapper;
import com.bratanix.sdk.wscfdi.artifacts.PACSettings;
import com.bratanix.sdk.wscfdi.artifacts.WSBranches;

import stub.pac.PacServer;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.ws.Endpoint;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.GenericXmlApplicationContext;
import org.w3c.dom.Element;

/**
 * Excel rows become CFDI 3.2 with the iedu complement through ImportExcelTool and ProcessInvoice as
 * the plugin joins them, on the host's Spring context (Derby in a temporary folder), the test CSD in
 * FilesCertificado and the PAC stand-in. Run with app/ as working folder.
 */
public class SchoolTest {

	private static final String RFC = "AAA010101AAA";

	private static File folder;
	private static String dbPath;
	private static GenericXmlApplicationContext context;
	private static IPersistenceProxy pp;
	private static Negocio negocio;
	/**
	 * The endpoints started by PacServer.start; each is stopped in stop.
	 */
	private static List<Endpoint> pac;

	@BeforeClass
	public static void start() throws Exception {
		folder = Files.createTempDirectory("school").toFile();
		dbPath = new File(folder, "cfdidb").getAbsolutePath();
		int port;
		// Opening a socket on port 0 gets a free port. The socket is closed before PacServer binds
		// to that port, and the PAC URL property is set before the context is built.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		System.setProperty(PACSettings.PROPERTY, "http://127.0.0.1:" + port + "/");
		pac = PacServer.start(port);

		context = new GenericXmlApplicationContext();
		context.load("classpath:spring/applicationContext.xml");
		// The data source URL is changed in the bean definition before refresh creates the beans.
		// create=true lets Derby make the database in the empty temporary folder.
		context.getBeanDefinition("dataSource").getPropertyValues().add("url", "jdbc:derby:" + dbPath + ";create=true");
		context.refresh();
		context.getBean(IDefaultDBValues.class).insertDBDefaultValues();
		IApplicationProxy app = context.getBean(IApplicationProxy.class);
		pp = context.getBean(IPersistenceProxy.class);
		context.getBean(WSWrapper.class).init(WSBranches.Branch.FDI);
		// Both the web service wrapper and the session use the FDI branch.
		context.getBean(WSWrapper.class).setBranch(WSBranches.Branch.FDI);
		app.getSession().setBranch(WSBranches.Branch.FDI);

		File cer = resource("csd.cer");
		// The certificate and key are copied under the business RFC into FilesCertificado,
		// relative to the working folder.
		FileUtils.copyFile(cer, new File("FilesCertificado/" + RFC + ".cer"));
		FileUtils.copyFile(resource("csd.key"), new File("FilesCertificado/" + RFC + ".key"));

		Usuario usuario = new Usuario();
		usuario.setEmail("escuela@example.com");
		usuario.setPassword("secreto");
		pp.getImplUsuarioService().save(usuario);
		negocio = new Negocio();
		negocio.setNombre("Colegio de prueba");
		negocio.setStatus(DBConstants.STATUS_ACTIVE);
		// The business stores its certificate and key bytes after SAFEUtils.byteToByteTransform.
		// The password is read from csd.txt as UTF-8 and trimmed, which drops any trailing
		// newline.
		negocio.setNegCer(SAFEUtils.byteToByteTransform(Files.readAllBytes(cer.toPath())));
		negocio.setNegKey(SAFEUtils.byteToByteTransform(Files.readAllBytes(resource("csd.key").toPath())));
		negocio.setNegPassword(new String(Files.readAllBytes(resource("csd.txt").toPath()), StandardCharsets.UTF_8).trim());
		negocio.setEsquemaSAT("CFDI2011 V3.2");
		Direccion direccion = new Direccion();
		direccion.setCalle("Av. Juarez");
		direccion.setNoExterior("100");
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
		// Branch type 1 owns series "E", an income series with folios from 1 to 100, current folio
		// 1.
		matriz.setTipo(1);
		matriz.setDireccion(direccion);
		matriz.setNegocio(negocio);
		Serie serie = new Serie();
		serie.setSerie("E");
		serie.setRFC(RFC);
		serie.setTipoDeComprobante("ingreso");
		serie.setNoFolioInicial("1");
		serie.setNoFolioActual("1");
		serie.setNoFolioFinal("100");
		serie.setSucursal(matriz);
		matriz.setSeries(new HashSet<Serie>(Collections.singleton(serie)));
		negocio.setSucursales(new HashSet<Sucursal>(Collections.singleton(matriz)));
		Regimen regimen = new Regimen();
		regimen.setDescripcion("Personas Morales con Fines no Lucrativos");
		// The regime is saved on its own before the business, whose RegimenNegocio set refers to
		// it.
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
		app.getSession().setSession(usuario, negocio);

		SchoolManagementApplication plugin = new SchoolManagementApplication();
		plugin.init(app, pp);
		// The list returned by verfifyAllRequirements is the failure message, and setup stops here
		// unless the list is empty.
		assertTrue(plugin.verfifyAllRequirements().toString(), plugin.verfifyAllRequirements().isEmpty());
	}

	@AfterClass
	public static void stop() throws Exception {
		context.close();
		for (Endpoint e : pac) {
			e.stop();
		}
		System.clearProperty(PACSettings.PROPERTY);
		try {
			// Derby reports a successful shutdown of one database as SQLException 08006, which is
			// why the exception is caught and dropped.
			DriverManager.getConnection("jdbc:derby:" + dbPath + ";shutdown=true");
		} catch (SQLException e) {
			// 08006: the database was shut down
		}
		FileUtils.deleteQuietly(folder);
	}

	@Test
	public void twoRowsAreStampedWithTheIeduComplementAndSaved() throws Exception {
		// Two credits, one for each row to be stamped.
		PacServer.giveCredits(RFC, 2);
		String[][] rows = { row("MARIA LOPEZ", "LOGM750101AB1", "LOPM100315MNLPRR05"),
				row("JUAN PEREZ", "PERJ700505XY2", "PELJ090220HNLRPN09") };
		ResponseUtil response = ImportExcelTool.performSaveOfRetrievedData(rows, "colegiaturas.xlsx", false);
		// An empty response map means no row reported an error; otherwise its values become the
		// failure message.
		assertTrue(response.getResponse().values().toString(), response.getResponse().isEmpty());

		for (String[] row : rows) {
			// Column 22 holds the concept as "|"-separated fields, and the CURP is the seventh of
			// them (index 6).
			String curp = row[22].split("\\|")[6];
			// The date window runs from yesterday to tomorrow, so it includes the import that just
			// happened.
			List<String> tokens = pp.getComplementoTokensService().getTokenByCURP(curp, day(-1), day(1), negocio);
			// The stored token must equal the row's cells joined by the literal "TOKEN", found
			// once for that CURP.
			assertEquals(Collections.singletonList(String.join("TOKEN", row)), tokens);
			Comprobante saved = null;
			// Searches all tokens for the one found above to get the UUID of its Comprobante. If
			// none matches, saved stays null and the next assertion throws NullPointerException.
			for (ComplementoTokens token : pp.getComplementoTokensService().getAll()) {
				if (token.getValor().equals(tokens.get(0))) {
					saved = pp.getComprobanteService().getByUUID(token.getUuid());
				}
			}
			assertEquals(row[0], saved.getCliente().getDatosFiscales().getRazon());
			Element xml = read(new File(saved.getPathXML()));
			// The stamped XML must contain a TimbreFiscalDigital whose UUID matches the one saved
			// in the database.
			assertEquals(saved.getUuid(), ((Element) xml.getElementsByTagNameNS("http://www.sat.gob.mx/TimbreFiscalDigital",
					"TimbreFiscalDigital").item(0)).getAttribute("UUID"));
			Element iedu = (Element) xml.getElementsByTagNameNS("http://www.sat.gob.mx/iedu", "instEducativas").item(0);
			assertEquals(curp, iedu.getAttribute("CURP"));
			assertTrue(new File(saved.getPathPDF()).length() > 0);
		}
	}

	@Test
	public void malformedCurpIsReportedAndNotStamped() throws Exception {
		// A credit is given, so the rejection below cannot come from having no credits.
		PacServer.giveCredits(RFC, 1);
		int before = pp.getComprobanteService().getAll().size();
		// The CURP here has only 9 characters.
		ResponseUtil response = ImportExcelTool.performSaveOfRetrievedData(new String[][] { row("ANA RUIZ", "RUAA800101AA1", "RUIA10031") },
				"colegiaturas.xlsx", false);
		assertTrue(response.getResponse().values().toString(), response.getResponse().values().iterator().next().contains("CURP"));
		// The unchanged count shows that no Comprobante was saved for the rejected row.
		assertEquals(before, pp.getComprobanteService().getAll().size());
	}

	@Test
	public void addressWithoutCountryIsReportedAndNotStamped() throws Exception {
		PacServer.giveCredits(RFC, 1);
		int before = pp.getComprobanteService().getAll().size();
		String[] row = row("EVA DIAZ", "DIAE800101AA1", "DIAE100315MNLZVV02");
		// street and colonia given, no municipio, estado, country or postal code
		row[8] = row[9] = row[10] = row[11] = "";
		ResponseUtil response = ImportExcelTool.performSaveOfRetrievedData(new String[][] { row }, "colegiaturas.xlsx", false);
		assertTrue(response.getResponse().values().toString(),
				response.getResponse().values().toString().contains(ImportExcelTool.ERROR_PAIS + "2 "));
		assertEquals(before, pp.getComprobanteService().getAll().size());
	}

	@Test
	public void previewWritesAPdfWithoutStamping() throws Exception {
		int before = pp.getComprobanteService().getAll().size();
		File pdf = new File("facturas/vistaprevia/" + RFC + "/LUIS SOTO.pdf");
		// The old PDF is deleted first. Because File.length returns 0 for a missing file, the
		// check below proves that this run wrote the PDF.
		pdf.delete();
		// The preview flag is true and no file name is given; no credits are granted for this
		// test.
		ImportExcelTool.performSaveOfRetrievedData(new String[][] { row("LUIS SOTO", "SOGL800101AA1", "SOTL100315HNLTSS01") }, "", true);
		assertTrue(pdf.length() > 0);
		// The preview XML in temp has no TimbreFiscalDigital, so it was never stamped.
		assertEquals(0, read(new File("temp/LUIS SOTO---1.xml"))
				.getElementsByTagNameNS("http://www.sat.gob.mx/TimbreFiscalDigital", "TimbreFiscalDigital").getLength());
		assertEquals(before, pp.getComprobanteService().getAll().size());
	}

	/** A sheet row in IMPORT_FIELDS order: receptor, address, payment, IVA and one concept with its student. */
	private static String[] row(String receptor, String rfc, String curp) {
		// Returns 23 cells. Index 14, "160.00", is 16% of the 1000.00 concept amount. The student
		// name is the receptor followed by " HIJO", and the given CURP is the seventh field of the
		// concept.
		return new String[] { receptor, rfc, "Hidalgo", "", "12", "Centro", "", "", "Monterrey", "Nuevo Leon",
				"Mexico", "64000", "Efectivo", "", "160.00", "", "", "", "", "", "", "",
				"1|SERVICIO|COLEGIATURA|1000.00|1000.00|" + receptor + " HIJO|" + curp + "|Primaria|0123456789" };
	}

	/**
	 * Returns the current time shifted by the given number of days, for example -1 for yesterday.
	 */
	private static Calendar day(int days) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, days);
		return day;
	}

	private static Element read(File xml) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Namespace awareness is needed for the getElementsByTagNameNS lookups; without it they
		// find no elements.
		dbf.setNamespaceAware(true);
		return dbf.newDocumentBuilder().parse(xml).getDocumentElement();
	}

	private static File resource(String name) throws Exception {
		// Loads from /csd/ on the test classpath through a URI, which turns into a File only when
		// the resource sits on the file system rather than inside a jar.
		return new File(SchoolTest.class.getResource("/csd/" + name).toURI());
	}
}
