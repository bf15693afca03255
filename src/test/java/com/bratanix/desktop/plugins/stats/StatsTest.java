/*
 * Drives the stats plugin's search, XLS report, cancellation, monthly report, mailing and
 * retenciones screens through their Swing components. start() saves a business and two customers
 * with one receipt each, the first stamped through PacServer from a CFDI sealed here. It then
 * wraps the host IApplicationProxy in a dynamic proxy whose addToWorkingAreaPanel puts the
 * StatsForm into a test frame, and a synthetic click on the plugin's menu makes the plugin show
 * it. The tests share form and the database, so a test that changes a receipt puts the old value
 * back in a finally block. click, choose, answer and shown drive dialogs from the test thread by
 * polling the open windows.
 */
package com.bratanix.desktop.plugins.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.domain.Contacto;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.Email;
import com.bratanix.desktop.domain.Nacional;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Persona;
import com.bratanix.desktop.domain.ReceptorRetenciones;
import com.bratanix.desktop.domain.Retenciones;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.plugins.stats.form.ResultPanel;
import com.bratanix.desktop.plugins.stats.form.RetForm;
import com.bratanix.desktop.plugins.stats.form.RetencionResultPanel;
import com.bratanix.desktop.plugins.stats.form.SearchRetencionPanel;
import com.bratanix.desktop.plugins.stats.form.StatsForm;
import com.bratanix.desktop.plugins.stats.utils.BundleLanguage;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.navcomponent.control.INavComponentManager;
import com.bratanix.desktop.sdk.utils.IDefaultDBValues;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.wscfdi.WSWrapper;
import com.bratanix.sdk.wscfdi.artifacts.PACSettings;
import com.bratanix.sdk.wscfdi.artifacts.WSBranches;
import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMultipart;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.xml.ws.Endpoint;

import org.apache.commons.io.FileUtils;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.GenericXmlApplicationContext;

import dravetix.Chilkat;
import dravetix.Generales;
import stub.pac.PacServer;

/**
 * The stats tasks through StatsForm and its ResultPanel as a click on the plugin's menu shows them,
 * on the host's Spring context over an embedded Derby database holding two receipts of today (folio 1
 * stamped at the PAC stand-in for GOMA800101AB1, folio 2 for XAXX010101000). Run under Xvfb with app/
 * as the working folder; user.dir points at a temporary folder for what the plugin writes there.
 */
public class StatsTest {

	private static final String RFC = "AAA010101AAA";
	/**
	 * The customer whose receipt, folio 1, is stamped in start(); the cancel and mail tests use
	 * it.
	 */
	private static final String STAMPED = "GOMA800101AB1";
	/**
	 * The customer of folio 2, saved with no UUID and an empty Comprobante element as its XML.
	 */
	private static final String OTHER = "XAXX010101000";

	private static File folder;
	private static String dbPath;
	/**
	 * The original user.dir, put back by stop().
	 */
	private static String userDir;
	private static GenericXmlApplicationContext context;
	private static List<Endpoint> pac;
	private static IPersistenceProxy pp;
	private static JFrame frame;
	private static StatsForm form;
	/**
	 * The UUID taken from the stamp reply; the cancellation is checked by it.
	 */
	private static String uuid;
	/**
	 * Id of folio 2, which two tests change and restore.
	 */
	private static Long otherId;

	@BeforeClass
	public static void start() throws Exception {
		folder = Files.createTempDirectory("stats").toFile();
		dbPath = new File(folder, "cfdidb").getAbsolutePath();
		// the plugin writes under user.dir; the stylesheets are read there too
		FileUtils.copyDirectory(new File("resources"), new File(folder, "resources"));
		userDir = System.getProperty("user.dir");
		// Set after the copy, so the stylesheets are already where the plugin reads them.
		System.setProperty("user.dir", folder.getAbsolutePath());
		int port = freePort();
		System.setProperty(PACSettings.PROPERTY, "http://127.0.0.1:" + port + "/");
		pac = PacServer.start(port);

		context = new GenericXmlApplicationContext();
		context.load("classpath:spring/applicationContext.xml");
		context.getBeanDefinition("dataSource").getPropertyValues().add("url", "jdbc:derby:" + dbPath + ";create=true");
		context.refresh();
		context.getBean(IDefaultDBValues.class).insertDBDefaultValues();
		// The real host; the proxy below passes it most calls.
		final IApplicationProxy host = context.getBean(IApplicationProxy.class);
		pp = context.getBean(IPersistenceProxy.class);
		context.getBean(WSWrapper.class).init(WSBranches.Branch.FDI);
		context.getBean(WSWrapper.class).setBranch(WSBranches.Branch.FDI);
		host.getSession().setBranch(WSBranches.Branch.FDI);
		// where the PFX request leaves the encoded certificate and key (working folder)
		new File("FilesCertificado").mkdirs();

		Usuario usuario = new Usuario();
		usuario.setEmail("stats@example.com");
		usuario.setPassword("secreto");
		pp.getImplUsuarioService().save(usuario);
		Negocio negocio = new Negocio();
		negocio.setNombre("Empresa de prueba");
		negocio.setStatus(DBConstants.STATUS_ACTIVE);
		negocio.setNegCer(SAFEUtils.byteToByteTransform(Files.readAllBytes(resource("csd.cer").toPath())));
		negocio.setNegKey(SAFEUtils.byteToByteTransform(Files.readAllBytes(resource("csd.key").toPath())));
		negocio.setNegPassword(password());
		negocio.setDatosFiscales(datos(RFC, "EMPRESA DE PRUEBA SA DE CV"));
		// A CFD 2.2 scheme, which the monthly report test below writes lines for.
		negocio.setEsquemaSAT("CFD2010 V2.2");
		pp.getImplNegocioService().save(negocio);
		UsuarioNegocio link = new UsuarioNegocio();
		link.setUsuario(usuario);
		link.setNegocio(negocio);
		link.setNivelPermiso("0");
		link.setStatus(DBConstants.STATUS_ACTIVE);
		pp.getImplUsuarioNegocioService().save(link);
		host.getSession().setSession(usuario, negocio);

		// Element 2 of the reply holds the stamped XML. Element 0 serves as the failure message if
		// no UUID is found.
		List<String> timbre = host.getWS().pruebaCFDI(RFC, "A", sealedCfdi());
		// Captures the value between the quotes of the first UUID attribute.
		Matcher m = Pattern.compile("UUID=\"([^\"]+)\"").matcher(timbre.get(2));
		assertTrue(timbre.get(0), m.find());
		uuid = m.group(1);
		receipt(negocio, STAMPED, "1", uuid, timbre.get(2));
		// Folio 2 is never stamped, so its UUID stays null and receipt() gives it version 2.2.
		otherId = receipt(negocio, OTHER, "2", null, "<cfdi:Comprobante/>");

		// the host, with its working area in a window of the test
		frame = new JFrame();
		// The proxy handles three kinds of call: it adds the form to the frame, it ignores the
		// configuration-panel and removal calls, and it passes every other call to host.
		IApplicationProxy app = (IApplicationProxy) Proxy.newProxyInstance(StatsTest.class.getClassLoader(),
				new Class<?>[] { IApplicationProxy.class }, (proxy, method, args) -> {
					if (method.getName().equals("addToWorkingAreaPanel")) {
						// The cast assumes that the only panel the plugin puts in the working area
						// is a StatsForm; every test reaches the form through this field.
						form = (StatsForm) args[0];
						frame.getContentPane().add(new JScrollPane(form));
						frame.setSize(900, 700);
						frame.setVisible(true);
						return null;
					}
					// Returning null is enough here, because these calls have no result the plugin
					// uses.
					if (method.getName().endsWith("ConfigurationPanel") || method.getName().equals("removeAllFromWorkingAreaPanel")) {
						return null;
					}
					return method.invoke(host, args);
				});
		final StatsApplication plugin = new StatsApplication();
		plugin.init(app, pp);
		// Everything runs on the event thread. The navigation manager must be set before the
		// click, and dispatchEvent delivers the click at (5,5) to the menu's listeners at once.
		SwingUtilities.invokeAndWait(() -> {
			plugin.createPlugin();
			plugin.getNavigationComponent().setNavComponentManager(context.getBean(INavComponentManager.class));
			JComponent menu = plugin.getNavigationComponent().getNavMenu().getContentPane();
			menu.dispatchEvent(new MouseEvent(menu, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
		});
	}

	@AfterClass
	public static void stop() throws Exception {
		// The frame is disposed on the event thread before the context closes.
		SwingUtilities.invokeAndWait(frame::dispose);
		context.close();
		for (Endpoint e : pac) {
			e.stop();
		}
		System.clearProperty(PACSettings.PROPERTY);
		System.setProperty("user.dir", userDir);
		try {
			DriverManager.getConnection("jdbc:derby:" + dbPath + ";shutdown=true");
		} catch (SQLException e) {
			// 08006: the database was shut down
		}
		FileUtils.deleteQuietly(folder);
	}

	@Test
	public void searchByRfcFindsOnlyThatCustomersReceipt() throws Exception {
		// The result columns are read through ResultPanel's index getters, not fixed positions.
		Object[][] rows = search(STAMPED);
		assertEquals(1, rows.length);
		assertEquals(STAMPED, rows[0][form.getResultPanel().getRecep_col()]);
		assertEquals("1", rows[0][form.getResultPanel().getFolio_col()]);
	}

	@Test
	public void aReceiptWithoutExchangeRateShowsItsAmountsAtRateOne() throws Exception {
		Comprobante other = pp.getComprobanteService().getById(otherId);
		// With no exchange rate, the rows must still show 100 and 116 as if the rate were 1.
		other.setTipoDeCambio(null);
		pp.getComprobanteService().save(other);
		try {
			Object[][] rows = search(OTHER);
			assertEquals(1, rows.length);
			assertEquals("$100.00", rows[0][form.getResultPanel().getSub_col()]);
			assertEquals("$116.00", rows[0][form.getResultPanel().getTotal_col()]);
		} finally {
			// Reloaded before the restore, so the save does not write back the copy changed above.
			other = pp.getComprobanteService().getById(otherId);
			other.setTipoDeCambio(1D);
			pp.getComprobanteService().save(other);
		}
	}

	@Test
	public void xlsReportHasOneRowPerReceipt() throws Exception {
		// An empty RFC lists both receipts.
		search("");
		File xls = new File(folder, "reporte.xls");
		click(form.getResultPanel(), BundleLanguage.getBundleMessage("stats.result.download.xls"));
		choose(xls);
		HSSFSheet sheet = null;
		// Up to 100 tries, 100 ms apart; opening the workbook fails until the report is complete.
		for (int i = 0; i < 100 && sheet == null; i++) {
			Thread.sleep(100);
			try (FileInputStream in = new FileInputStream(xls)) {
				sheet = new HSSFWorkbook(in).getSheetAt(0);
			} catch (Exception notYet) {
				// the report is still being written
			}
		}
		// One header row plus one row per receipt; column 3 is the receiver.
		assertEquals(3, sheet.getPhysicalNumberOfRows());
		assertEquals(BundleLanguage.getBundleMessage("stats.table.Receptor"), sheet.getRow(0).getCell(3).getStringCellValue());
		assertEquals(STAMPED, sheet.getRow(1).getCell(3).getStringCellValue());
		assertEquals(OTHER, sheet.getRow(2).getCell(3).getStringCellValue());
	}

	@Test
	public void cancellingTheStampedReceiptMarksItCancelled() throws Exception {
		final ResultPanel result = form.getResultPanel();
		search(STAMPED);
		// Ticking the status cell selects the row for the cancel button.
		SwingUtilities.invokeAndWait(() -> result.getResult().setValueAt(true, 0, result.getStatus_col()));
		click(result, BundleLanguage.getBundleMessage("stats.result.cancel"));
		// The first dialog is the confirmation, answered yes; the second one's text is returned
		// and compared.
		answer(JOptionPane.YES_OPTION);
		assertEquals(BundleLanguage.getBundleMessage("stats.msg.cancelar.bill"), answer(JOptionPane.OK_OPTION));

		// A cancelled receipt goes from estatus 1, as saved in receipt(), to 0.
		assertEquals(Integer.valueOf(0), pp.getComprobanteService().getByUUID(uuid).getEstatus());
		assertEquals("Cancelado", result.getData()[0][result.getEstado_col()]);
		File acuse = new File(folder, "Cancelar/xmlAcuse/" + uuid + "_" + STAMPED + ".xml");
		// The acuse and its PDF are under folder, because the plugin writes under user.dir. The
		// UUID inside the acuse is upper case.
		assertTrue(FileUtils.readFileToString(acuse, StandardCharsets.UTF_8).contains("<UUID>" + uuid.toUpperCase() + "</UUID>"));
		assertTrue(new File(folder, "Cancelar/pdfAcuse/" + uuid + "_" + STAMPED + ".pdf").length() > 0);
	}

	@Test
	public void monthlyCfd22ReportWritesTheReceiptsLines() throws Exception {
		// folio 2 made in the afternoon: its time is written on the 24-hour clock
		Comprobante other = pp.getComprobanteService().getById(otherId);
		Calendar made = other.getFechaCreacion();
		// The clone gets the new time, and made keeps the old one for the finally block.
		Calendar afternoon = (Calendar) made.clone();
		afternoon.set(Calendar.HOUR_OF_DAY, 15);
		afternoon.set(Calendar.MINUTE, 30);
		afternoon.set(Calendar.SECOND, 0);
		other.setFechaCreacion(afternoon);
		pp.getComprobanteService().save(other);
		try {
			click(form, BundleLanguage.getBundleMessage("stats.report.sat.label.button"));
			choose(folder);
			assertEquals(BundleLanguage.getBundleMessage("stats.report.sat.msg.ok"), answer(JOptionPane.OK_OPTION));
		} finally {
			other = pp.getComprobanteService().getById(otherId);
			other.setFechaCreacion(made);
			pp.getComprobanteService().save(other);
		}

		Calendar today = Calendar.getInstance();
		// The name is 1, the RFC, the two-digit month and the year: month 3 gives 03 followed by
		// the four-digit year.
		File report = new File(folder, String.format("1%s%02d%d.txt", RFC, today.get(Calendar.MONTH) + 1, today.get(Calendar.YEAR)));
		String lines = FileUtils.readFileToString(report, StandardCharsets.UTF_8);
		// 2016100 is anhoAprobacion 2016 followed by noAprobacion 100, as receipt() sets them.
		assertTrue(lines, lines.contains("|" + STAMPED + "|A|1|2016100|"));
		// The date is written as dd/mm/yyyy and the time on the 24-hour clock, so 15:30 stays
		// 15:30:00.
		assertTrue(lines, lines.contains("|" + OTHER + "|A|2|2016100|" + String.format("%1$td/%1$tm/%1$tY", afternoon) + " 15:30:00|"));
		// 116.00 is the receipt total set in receipt().
		assertTrue(lines, lines.contains("|116.00|0.00|1|I|||"));
	}

	@Test
	public void mailingTheXmlOfAReceiptReachesTheCustomer() throws Exception {
		// A server of its own for this test, on a fresh port, stopped in the finally block.
		int port = freePort();
		GreenMail smtp = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		smtp.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
		smtp.start();
		try {
			// what the receipt plugin's Configuración saves
			ConfiguracionCorreo correo = new ConfiguracionCorreo();
			// The business is taken from the real host's session, the same one the proxy passes
			// calls to.
			correo.setNegocio(context.getBean(IApplicationProxy.class).getSession().getNegocio());
			correo.setServidorDeCorreo("127.0.0.1");
			correo.setPuerto(port);
			correo.setUsuario("envios@example.com");
			correo.setPassword("secreto");
			correo.setCuentaDeCorreoSalida("envios@example.com");
			correo.setContenido("Gracias.");
			// SSL is off, because GreenMail is listening for plain SMTP here.
			correo.setSslActive(false);
			pp.getConfiguracionCorreoService().save(correo);
			final ResultPanel result = form.getResultPanel();
			search(STAMPED);
			SwingUtilities.invokeAndWait(() -> result.getResult().setValueAt(true, 0, result.getStatus_col()));
			click(result, BundleLanguage.getBundleMessage("stats.button.send.mail"));
			final JOptionPane question = shown(JOptionPane.class);
			// The first option of the question is chosen before the result message appears.
			SwingUtilities.invokeAndWait(() -> question.setValue(question.getOptions()[0]));
			assertEquals(BundleLanguage.getBundleMessage("stats.send.ok.msg"), answer(JOptionPane.OK_OPTION));
			// The recipient is the address receipt() saved for that customer, built by mail().
			assertEquals(mail(STAMPED), ((InternetAddress) smtp.getReceivedMessages()[0].getAllRecipients()[0]).getAddress());
			// Body part 1 is named after the file receipt() wrote, RFC.xml, whose path is the
			// receipt's PathXML.
			assertEquals(STAMPED + ".xml", ((MimeMultipart) smtp.getReceivedMessages()[0].getContent()).getBodyPart(1).getFileName());
		} finally {
			smtp.stop();
		}
	}

	@Test
	public void anExtraColumnAfterARetencionesSearchKeepsItsRows() throws Exception {
		Negocio negocio = context.getBean(IApplicationProxy.class).getSession().getNegocio();
		Nacional nacional = new Nacional();
		nacional.setRfc("LOGM750101AB1");
		// The CURP differs from the RFC, so the assert on CURP_COL shows that the CURP column
		// still holds the receiver's CURP.
		nacional.setCurpR("LOGM750101MNLPRR09");
		ReceptorRetenciones receptor = new ReceptorRetenciones();
		receptor.setNacionalidad(BundleLanguage.getBundleMessage("stats.payment.nacional"));
		receptor.setNacional(nacional);
		receptor.setNegocio(negocio);
		Retenciones retencion = new Retenciones();
		retencion.setNegocio(negocio);
		retencion.setReceptor(receptor);
		retencion.setSerie("R");
		retencion.setFolioInt("1");
		retencion.setUuid("RET-UUID-1");
		retencion.setEstatus(1);
		retencion.setFechaExp(Calendar.getInstance());
		retencion.setComprobanteXml(SAFEUtils.byteToByteTransform("<retenciones:Retenciones/>".getBytes(StandardCharsets.UTF_8)));
		// The retention is saved with its receiver; the search below has to find this one row.
		pp.getRetencionesService().save(retencion);

		final List<Object[][]> rows = new ArrayList<Object[][]>();
		// RetForm is built and searched on the event thread, and insertColumns runs right after
		// the search.
		SwingUtilities.invokeAndWait(() -> {
			RetForm retenciones = new RetForm();
			all(retenciones, SearchRetencionPanel.class).get(0).getSearchButton().doClick();
			RetencionResultPanel result = all(retenciones, RetencionResultPanel.class).get(0);
			// what the Agregar button of the extra columns does
			result.insertColumns(Arrays.asList(BundleLanguage.getBundleMessage("stats.client.rfc")), new ArrayList<String>());
			// The data is copied out of the lambda through the list and checked on the test
			// thread.
			rows.add(result.getData());
		});
		assertEquals(1, rows.get(0).length);
		assertEquals("RET-UUID-1", rows.get(0)[0][RetencionResultPanel.UUID_COL]);
		assertEquals("LOGM750101MNLPRR09", rows.get(0)[0][RetencionResultPanel.CURP_COL]);
	}

	/** Types the RFC in the search panel and presses its search button. */
	private static Object[][] search(final String rfc) throws Exception {
		// doClick runs the search listeners on the event thread, and invokeAndWait waits for them,
		// so getData sees the finished search.
		SwingUtilities.invokeAndWait(() -> {
			form.getSearchPanel().getRfcTextField().setText(rfc);
			form.getSearchPanel().getSearchButton().doClick();
		});
		return form.getResultPanel().getData();
	}

	/**
	 * Saves a customer with one e-mail address and then one receipt for it. The receipt gets
	 * version 3.2 when a UUID is given and 2.2 otherwise, and its XML goes to folder/RFC.xml with
	 * that path saved. Returns the receipt's generated id.
	 */
	private static Long receipt(Negocio negocio, String rfc, String folio, String uuid, String xml) throws Exception {
		Cliente cliente = new Cliente();
		cliente.setNegocio(negocio);
		cliente.setStatus(DBConstants.STATUS_ACTIVE);
		cliente.setDatosFiscales(datos(rfc, "Cliente " + rfc));
		// the customer's e-mail, as the customer manager saves it
		Contacto contacto = new Contacto();
		// Each side of the link between contact and e-mail is set, before the customer is saved.
		Email email = new Email();
		email.setContacto(contacto);
		email.setEmail(mail(rfc));
		contacto.setEmails(new HashSet<Email>(Arrays.asList(email)));
		Persona persona = new Persona();
		persona.setContacto(contacto);
		cliente.setPersona(persona);
		pp.getClienteService().save(cliente);
		Comprobante c = new Comprobante();
		c.setNegocio(negocio);
		c.setCliente(cliente);
		c.setSerie("A");
		c.setFolio(folio);
		c.setUuid(uuid);
		c.setEstatus(1);
		c.setFechaCreacion(Calendar.getInstance());
		c.setTipoComprobante("ingreso");
		c.setCategoriaComprobante("factura");
		c.setMoneda("MXN");
		c.setTipoDeCambio(1D);
		c.setSubTotal(100D);
		c.setTotal(116D);
		c.setVersion(uuid != null ? 3.2D : 2.2D);
		c.setAnhoAprobacion(2016);
		c.setNoAprobacion("100");
		c.setMetodoPago(pp.getMetodoPagoService().getAll().get(0));
		c.setComprobanteXml(SAFEUtils.byteToByteTransform(xml.getBytes(StandardCharsets.UTF_8)));
		File file = new File(folder, rfc + ".xml");
		FileUtils.writeStringToFile(file, xml, StandardCharsets.UTF_8);
		c.setPathXML(file.getAbsolutePath());
		pp.getComprobanteService().save(c);
		return c.getIdComprobante();
	}

	private static int freePort() throws Exception {
		// The socket is closed before the port is returned, so the port is only free when checked,
		// not reserved.
		try (ServerSocket free = new ServerSocket(0)) {
			return free.getLocalPort();
		}
	}

	private static String mail(String rfc) {
		// The lower-case RFC becomes the local part of the address.
		return rfc.toLowerCase() + "@example.com";
	}

	private static DatosFiscales datos(String rfc, String razon) {
		DatosFiscales datos = new DatosFiscales();
		datos.setRfc(rfc);
		datos.setRazon(razon);
		return datos;
	}

	/** A CFDI 3.2 sealed with the test CSD, as the program seals it. */
	private static String sealedCfdi() throws Exception {
		String cer = resource("csd.cer").getPath();
		// noCertificado and certificado come from the same .cer whose key signs the seal below.
		String xml = "<cfdi:Comprobante xmlns:cfdi=\"http://www.sat.gob.mx/cfd/3\" version=\"3.2\" serie=\"A\" folio=\"1\""
				+ " fecha=\"2016-05-10T10:00:00\" sello=\"\" formaDePago=\"PAGO EN UNA SOLA EXHIBICION\""
				+ " noCertificado=\"" + Chilkat.obtNumCertificado(cer) + "\" certificado=\"" + Chilkat.obtCertificado(cer) + "\""
				+ " subTotal=\"100.00\" total=\"116.00\" tipoDeComprobante=\"ingreso\" metodoDePago=\"01\" LugarExpedicion=\"Monterrey\">"
				+ "<cfdi:Emisor rfc=\"" + RFC + "\" nombre=\"Empresa de Prueba\"><cfdi:RegimenFiscal Regimen=\"General de Ley\"/></cfdi:Emisor>"
				+ "<cfdi:Receptor rfc=\"" + STAMPED + "\"/><cfdi:Conceptos><cfdi:Concepto cantidad=\"1\" unidad=\"pieza\""
				+ " descripcion=\"Servicio\" valorUnitario=\"100.00\" importe=\"100.00\"/></cfdi:Conceptos>"
				+ "<cfdi:Impuestos totalImpuestosTrasladados=\"16.00\"><cfdi:Traslados>"
				+ "<cfdi:Traslado impuesto=\"IVA\" tasa=\"16.00\" importe=\"16.00\"/></cfdi:Traslados></cfdi:Impuestos></cfdi:Comprobante>";
		// The original chain is built from the XML while sello is still empty.
		String cadena = Generales.cadenaOriginal(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), Generales.V32);
		// The replace works because sello="" appears exactly once in the XML.
		return xml.replace("sello=\"\"", "sello=\"" + Chilkat.encriptarSHA1(cadena, resource("csd.key").getPath(), password()) + "\"");
	}

	private static String password() throws Exception {
		// Trimmed so a trailing newline in the file is not part of the password.
		return new String(Files.readAllBytes(resource("csd.txt").toPath()), StandardCharsets.UTF_8).trim();
	}

	private static File resource(String name) throws Exception {
		return new File(StatsTest.class.getResource("/csd/" + name).toURI());
	}

	/** Presses, later on the event thread, the button with that text inside the container. */
	private static void click(Container container, String text) {
		// Takes the first button found with this text, whether it is showing or not, and presses
		// it later on the event thread.
		for (AbstractButton button : all(container, AbstractButton.class)) {
			if (text.equals(button.getText())) {
				SwingUtilities.invokeLater(button::doClick);
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/** Picks the file in the chooser that is shown. */
	private static void choose(final File file) throws Exception {
		// Approved on the event thread, so the dialog returns the way a user's choice would make
		// it.
		final JFileChooser chooser = shown(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	/** Closes the message shown with the answer given and returns its text. */
	private static Object answer(int value) throws Exception {
		final JOptionPane message = shown(JOptionPane.class);
		// Setting the value closes a dialog built by showXxxDialog, which returns that value. The
		// message is read afterwards from the same pane.
		SwingUtilities.invokeAndWait(() -> message.setValue(value));
		return message.getMessage();
	}

	private static <T extends Component> T shown(Class<T> type) throws InterruptedException {
		// Polls up to 300 times, 100 ms apart, and returns the first component of that type in a
		// showing window.
		for (int i = 0; i < 300; i++) {
			for (Window window : Window.getWindows()) {
				List<T> found = all(window, type);
				if (window.isShowing() && !found.isEmpty()) {
					return found.get(0);
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	private static <T extends Component> List<T> all(Container container, Class<T> type) {
		// Collects depth-first, each container before its children, including components nested at
		// any depth.
		List<T> found = new ArrayList<T>();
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
}
