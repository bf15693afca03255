/*
 * Drives the receipt plugin's screens end to end. Setup starts the PAC server on a free port,
 * builds the Spring context with its Derby URL pointed into a temporary folder, copies the CSD
 * files and saves a business with fiscal data, one branch with series A (ingreso), N (egreso) and
 * T (traslado) and a regime. Tests open a screen through ReceiptApplicationInit as its submenu
 * does, type into the plugin's shared form instances and press buttons through their mouse
 * listeners, while answer polls the windows, records each option pane message and answers it.
 * Results are read from the XML and PDF files written under facturas/, from the database through
 * pp and, for mail, from GreenMail. Forms, folios and PAC credits carry over from test to test;
 * tests that expect a stamp give one credit first.
 */
package com.bratanix.desktop.plugins.receipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bratanix.desktop.application.WindowBoundsCorrection;
import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.ComprobanteConcepto;
import com.bratanix.desktop.domain.Concepto;
import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.PedimentoAduanal;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.domain.RegimenNegocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.mail.MailServiceCustomImpl;
import com.bratanix.container.dialog.BIDialog;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.desktop.mainpanel.MainPanel;
import com.bratanix.desktop.plugins.receipt.test.XMLProcessor2;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.nomina.ComprobanteNomina;
import com.bratanix.desktop.plugins.receipt.ui.ComplementoForm;
import com.bratanix.desktop.plugins.receipt.ui.DeduccionesForm;
import com.bratanix.desktop.plugins.receipt.ui.IepsForm;
import com.bratanix.desktop.plugins.receipt.ui.ImpuestosRetenidosForm;
import com.bratanix.desktop.plugins.receipt.ui.ImpuestosTrasladadosForm;
import com.bratanix.desktop.plugins.receipt.ui.NominaForm;
import com.bratanix.desktop.plugins.receipt.ui.PercepcionesForm;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptForm;
import com.bratanix.desktop.plugins.receipt.ui.RegimenForm;
import com.bratanix.desktop.plugins.receipt.ui.detallista.ComplementoDetallistaForm;
import com.bratanix.desktop.plugins.receipt.ui.detallista.ConceptosTabForm;
import com.bratanix.desktop.plugins.receipt.ui.detallista.PeticionPagoForm;
import com.bratanix.desktop.plugins.receipt.ui.detallista.TablaOcurrenciaPanel;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptUtils;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.constants.NominaConstantes;
import com.bratanix.desktop.sdk.session.ISession;
import com.bratanix.desktop.sdk.utils.IDefaultDBValues;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.wscfdi.WSWrapper;
import com.bratanix.sdk.wscfdi.artifacts.PACSettings;
import com.bratanix.sdk.wscfdi.artifacts.WSBranches;

import com.elrorex.cfdi.comprobante.Impuestos;
import com.elrorex.pdf.beans.DeduccionesBean;
import com.elrorex.pdf.beans.PercepcionesBean;

import dravetix.Generales;
import stub.pac.PacServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.function.Consumer;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.ws.Endpoint;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.GenericXmlApplicationContext;
import org.w3c.dom.Element;

/**
 * Invoices typed into ReceiptForm and emitted with its button, as ReceiptApplicationInit joins the
 * form with ReceiptActions and XMLFacturaV3, on the host's Spring context (Derby in a temporary
 * folder), the test CSD and the PAC stand-in. Run under Xvfb with app/ as working folder.
 */
public class EmitirTest {

	/**
	 * Names the CSD files, the series and the folders under facturas/ that the written receipts
	 * are read from.
	 */
	private static final String RFC = "AAA010101AAA";

	private static File folder;
	/** Whether the test made app/cfdidb, which a first start of the program must find absent. */
	private static boolean madeClockFolder;
	private static GenericXmlApplicationContext context;
	private static IPersistenceProxy pp;
	/**
	 * The same object the session holds, so a test can change its schema and restore it.
	 */
	private static Negocio negocio;
	/**
	 * The PAC server's endpoints, stopped in stop.
	 */
	private static List<Endpoint> pac;

	@BeforeClass
	public static void start() throws Exception {
		folder = Files.createTempDirectory("emitir").toFile();
		int port;
		// Binding port 0 and closing the socket yields a port that is free at that moment for the
		// PAC server.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		// Set before the server starts and before the context is built.
		System.setProperty(PACSettings.PROPERTY, "http://127.0.0.1:" + port + "/");
		pac = PacServer.start(port);

		context = new GenericXmlApplicationContext();
		context.load("classpath:spring/applicationContext.xml");
		// The bean definition is edited before refresh, so the data source is created with this
		// URL; create=true makes the database in the temporary folder.
		context.getBeanDefinition("dataSource").getPropertyValues().add("url",
				"jdbc:derby:" + new File(folder, "cfdidb").getAbsolutePath() + ";create=true");
		context.refresh();
		context.getBean(IDefaultDBValues.class).insertDBDefaultValues();
		// the clock record and the licences are kept in the program's cfdidb folder
		madeClockFolder = new File("cfdidb").mkdirs();
		context.getBean(WindowBoundsCorrection.class).doCheck();
		final IApplicationProxy app = context.getBean(IApplicationProxy.class);
		pp = context.getBean(IPersistenceProxy.class);
		// The branch is set on the wrapper after init and on the session as well.
		context.getBean(WSWrapper.class).init(WSBranches.Branch.FDI);
		context.getBean(WSWrapper.class).setBranch(WSBranches.Branch.FDI);
		app.getSession().setBranch(WSBranches.Branch.FDI);

		File cer = resource("csd.cer");
		// Relative paths, resolved against the working folder app/.
		FileUtils.copyFile(cer, new File("FilesCertificado/" + RFC + ".cer"));
		FileUtils.copyFile(resource("csd.key"), new File("FilesCertificado/" + RFC + ".key"));
		Usuario usuario = new Usuario();
		usuario.setEmail("facturas@example.com");
		usuario.setPassword("secreto");
		pp.getImplUsuarioService().save(usuario);
		negocio = new Negocio();
		negocio.setNombre("Empresa de prueba");
		negocio.setStatus(DBConstants.STATUS_ACTIVE);
		// The business carries its own copy of the certificate and key, transformed by SAFEUtils,
		// and the key's password from csd.txt without surrounding blanks.
		negocio.setNegCer(SAFEUtils.byteToByteTransform(Files.readAllBytes(cer.toPath())));
		negocio.setNegKey(SAFEUtils.byteToByteTransform(Files.readAllBytes(resource("csd.key").toPath())));
		negocio.setNegPassword(new String(Files.readAllBytes(resource("csd.txt").toPath()), StandardCharsets.UTF_8).trim());
		negocio.setNumCertificado("20001000000200000293");
		// Selects CFDI 3.2; the CFD 2.2 test switches it and puts it back.
		negocio.setEsquemaSAT("CFDI2011 V3.2");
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
		// Folios 1 to 100, starting at 1; each stamped receipt moves the current folio on by one.
		serie.setNoFolioInicial("1");
		serie.setNoFolioActual("1");
		serie.setNoFolioFinal("100");
		serie.setYearAprobacion("2023");
		serie.setNumAprobacion("12345");
		serie.setSucursal(matriz);
		// The egreso series; payroll receipts and credit notes are both written to files starting
		// with "N".
		Serie nomina = new Serie();
		nomina.setSerie("N");
		nomina.setRFC(RFC);
		nomina.setTipoDeComprobante("egreso");
		nomina.setNoFolioInicial("1");
		nomina.setNoFolioActual("1");
		nomina.setNoFolioFinal("100");
		nomina.setSucursal(matriz);
		nomina.setNumAprobacion("");
		nomina.setYearAprobacion("");
		// The traslado series used by carta porte, removed for a while by the series test.
		Serie traslado = new Serie();
		traslado.setSerie("T");
		traslado.setRFC(RFC);
		traslado.setTipoDeComprobante("traslado");
		traslado.setNoFolioInicial("1");
		traslado.setNoFolioActual("1");
		traslado.setNoFolioFinal("100");
		traslado.setSucursal(matriz);
		traslado.setNumAprobacion("");
		traslado.setYearAprobacion("");
		matriz.setSeries(new HashSet<Serie>(Arrays.asList(serie, nomina, traslado)));
		negocio.setSucursales(new HashSet<Sucursal>(Collections.singleton(matriz)));
		Regimen regimen = new Regimen();
		regimen.setDescripcion("Regimen General de Ley Personas Morales");
		regimen.setPersonaFiscal("Personas morales");
		// The regime is saved before the business whose RegimenNegocio refers to it.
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
		// Puts the user and business in the session, as a login does.
		app.getSession().setSession(usuario, negocio);

		final ReceiptApplication plugin = new ReceiptApplication();
		plugin.init(app, pp);
		// The main panel is initialised before the plugin builds itself on it.
		SwingUtilities.invokeAndWait(() -> {
			context.getBean(MainPanel.class).init();
			plugin.createPlugin();
		});
	}

	@AfterClass
	public static void stop() throws Exception {
		context.close();
		// Unlike the database, the PAC server's endpoints do not end with the context and are
		// stopped one by one.
		for (Endpoint e : pac) {
			e.stop();
		}
		System.clearProperty(PACSettings.PROPERTY);
		FileUtils.deleteQuietly(folder);
		// Only a cfdidb folder made by this run is removed.
		if (madeClockFolder) {
			FileUtils.deleteQuietly(new File("cfdidb"));
		}
	}

	@Test
	public void cfdi32IsStampedWithBoughtCreditsAndSavedWithItsUuidAndRows() throws Exception {
		// One credit, used up by this stamp.
		PacServer.giveCredits(RFC, 1);
		// Read before emitting, since the file name starts with this folio and the folio is
		// expected to move on by one.
		String folio = serie().getNoFolioActual();
		List<String> messages = emit(true);

		// The dash keeps, for example, folio 1 from matching files of folio 10.
		File xml = newest("facturas/xmlexped/" + RFC, "A" + folio + "-");
		Element comprobante = read(xml);
		// Checks the seal against the certificate carried in the XML, over the 3.2 cadena
		// original.
		assertTrue(sealVerifies(xml, comprobante, Generales.V32));
		String uuid = ((Element) comprobante.getElementsByTagNameNS("http://www.sat.gob.mx/TimbreFiscalDigital",
				"TimbreFiscalDigital").item(0)).getAttribute("UUID");
		Comprobante saved = pp.getComprobanteService().getByUUID(uuid);
		// The two concepts emit types come to 2 × 100 + 300 = 500; 580 is that plus 16 %.
		assertEquals(messages.toString(), 580.0, saved.getTotal(), 0.001);
		// One stored row for each typed concept.
		assertEquals(2, pp.getComprobanteConceptoService().getByComprobante(saved).size());
		assertTrue(new File("facturas/pdfexped/" + RFC + "/" + xml.getName().replace(".xml", ".pdf")).length() > 0);
		assertEquals(String.valueOf(Integer.parseInt(folio) + 1), serie().getNoFolioActual());
	}

	@Test
	public void cfdi32WithoutCreditsIsRefused() throws Exception {
		// Refusal is shown by unchanged counts of receipts and folio.
		int before = pp.getComprobanteService().getAll().size();
		String folio = serie().getNoFolioActual();
		List<String> messages = emit(true);
		// Relies on every earlier credit having been used by its own stamp.
		assertTrue(messages.toString(), messages.contains("La serie actual no tiene timbres disponibles"));
		assertEquals(before, pp.getComprobanteService().getAll().size());
		assertEquals(folio, serie().getNoFolioActual());
	}

	@Test
	public void cfd22IsSealedWithTheBusinessCsd() throws Exception {
		// The session holds this same object, so the screen seals as CFD 2.2; finally puts 3.2
		// back for the other tests.
		negocio.setEsquemaSAT("CFD2010 V2.2");
		try {
			String folio = serie().getNoFolioActual();
			List<String> messages = emit(true);
			// No credit is given: the 2.2 receipt is sealed with the business's CSD, not stamped.
			File xml = newest("facturas/xmlexped/" + RFC, "A" + folio);
			Element comprobante = read(xml);
			assertEquals("2.2", comprobante.getAttribute("version"));
			assertEquals(580.0, Double.parseDouble(comprobante.getAttribute("total")), 0.001);
			assertTrue(sealVerifies(xml, comprobante, Generales.V22));
			assertTrue(new File("facturas/pdfexped/" + RFC + "/" + xml.getName().replace(".xml", ".pdf")).length() > 0);
		} finally {
			negocio.setEsquemaSAT("CFDI2011 V3.2");
		}
	}

	@Test
	public void theReceiptIsMailedWithItsXmlAndPdf() throws Exception {
		GreenMail smtp = new GreenMail(ServerSetupTest.SMTP);
		// Authentication is off, so the mail settings below need no account on the server.
		smtp.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
		smtp.start();
		try {
			ConfiguracionCorreo correo = new ConfiguracionCorreo();
			correo.setServidorDeCorreo("127.0.0.1");
			correo.setPuerto(ServerSetupTest.SMTP.getPort());
			correo.setUsuario("facturas@example.com");
			correo.setPassword("secreto");
			correo.setCuentaDeCorreoSalida("facturas@example.com");
			correo.setContenido("Su factura");
			correo.setNumDecimales(2);
			correo.setNegocio(negocio);
			// The business's mail settings point at the GreenMail SMTP port.
			pp.getConfiguracionCorreoService().save(correo);
			PacServer.giveCredits(RFC, 1);
			ReceiptForm form = ReceiptForm.getReceiptFormInstance();
			// The address and its check box are set inside more, on the event thread, before the
			// concepts are added.
			List<String> messages = emit(true, () -> {
				form.getCorreoElectronicoField().setText("cliente@example.com");
				form.getCorreoElectronicoCheck().doClick();
			});
			MimeMessage[] received = smtp.getReceivedMessages();
			// Exactly one message, to the typed address, with an .xml and a .pdf among its
			// attachment names.
			assertEquals(messages.toString(), 1, received.length);
			assertTrue(received[0].getAllRecipients()[0].toString().contains("cliente@example.com"));
			MimeMultipart parts = (MimeMultipart) received[0].getContent();
			List<String> files = new ArrayList<String>();
			for (int i = 0; i < parts.getCount(); i++) {
				files.add(String.valueOf(parts.getBodyPart(i).getFileName()));
			}
			assertTrue(files.toString(), files.stream().anyMatch(f -> f.endsWith(".xml")));
			assertTrue(files.toString(), files.stream().anyMatch(f -> f.endsWith(".pdf")));
		} finally {
			smtp.stop();
		}
	}

	/** A mail not sent, for want of a sender or of a server, is not reported as sent. */
	@Test
	public void aMailThatIsNotSentIsReportedAsAFailure() throws Exception {
		// No attachments.
		File[] none = null;
		try {
			// A fresh MailServiceCustomImpl has no sender set up, so the call must throw.
			new MailServiceCustomImpl().sendEmailMessage("cliente@example.com", "Factura", "Su factura", none, false);
			fail("a mail without its sender was taken as sent");
		} catch (MessagingException e) {
		}
		ConfiguracionCorreo correo = new ConfiguracionCorreo();
		correo.setServidorDeCorreo("127.0.0.1");
		// The socket is closed at once, so nothing listens on the port and the connection is
		// refused.
		try (ServerSocket free = new ServerSocket(0)) {
			correo.setPuerto(free.getLocalPort());
		}
		pp.getMailCustomService().setMailSender(correo);
		try {
			pp.getMailCustomService().sendEmail(Arrays.asList("cliente@example.com"), "Factura", "Su factura", none, false, "");
			fail("a mail refused by its server was taken as sent");
		} catch (MessagingException e) {
		}
	}

	/** A stamped XML that cannot be written to its folder is not taken as saved. */
	@Test
	public void aStampedXmlThatCannotBeWrittenIsReported() throws Exception {
		try {
			// The parent folder no-existe is never created, so writing fails with an IOException
			// wrapped in an IllegalStateException.
			ReceiptUtils.saveXMLTimbrado("<cfdi:Comprobante/>", new File(folder, "no-existe/A1.xml").getPath());
			fail("the stamped XML was taken as saved");
		} catch (IllegalStateException e) {
			assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof IOException);
		}
	}

	@Test
	public void anInvoiceWithoutConceptsIsRefused() throws Exception {
		int before = pp.getComprobanteService().getAll().size();
		// Without concepts only the concepts error shows: no confirmation, no answer from the PAC.
		List<String> messages = emit(false);
		assertEquals(1, messages.size());
		assertTrue(messages.get(0), messages.get(0).contains(BundleLanguage.getBundleMessage("factura.conceptos.error")));
		assertEquals(before, pp.getComprobanteService().getAll().size());
	}

	@Test
	public void aPayrollReceiptIsStamped() throws Exception {
		PacServer.giveCredits(RFC, 1);
		int before = pp.getComprobanteService().getAll().size();
		// The typing runs on the event thread inside emitPayroll, before Emitir is pressed.
		List<String> messages = emitPayroll(form -> {
			form.getRfcField().setText("XOJI740919U48");
			form.getRazonSocialField().setText("JUAN PEREZ LOPEZ");
			form.getCurp().setText("XOJI740919HDFRRN09");
			form.getNumEmpleado().setText("15");
			form.getNumDiasPagados().setText("15");
			form.getRegimenFiscalEmisor().setSelectedIndex(1);
			form.getTipoNomina().setSelectedIndex(1);
			form.getTipoContrato().setSelectedIndex(1);
			form.getTipoRegimen().setSelectedIndex(1);
			form.getClaveEntFed().setSelectedIndex(19); // NLE
			form.getNumSeguridadSocialField().setText("12345678901");
			form.getFechaInicioRelLaboral().setText("2020-01-15");
			form.getAntiguedad().setText("P52W");
			form.getSindicalizado().setSelectedIndex(1);
			form.getTipoJornada().setSelectedIndex(1);
			form.getRiesgoPuesto().setSelectedIndex(1);
			// Departamento and Puesto check each key against their character list
			for (BITextFieldBackground field : new BITextFieldBackground[] { form.getDepartamento(), form.getPuesto() }) {
				for (String text : new String[] { "Ventas*", "Ventas" }) {
					field.setText(text);
					// setText fires no key events, so the release of a key is sent to the field's
					// listeners by hand to run its check.
					for (KeyListener listener : field.getKeyListeners()) {
						listener.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_S, 's'));
					}
					// The error flag is on for the text ending in "*" and off again for the plain
					// one.
					assertEquals(text, text.endsWith("*"), field.isTriggerError());
				}
			}
			// a pension in instalments (044), typed into the perception dialog and accepted
			whenShown(PercepcionesForm.class, dialog -> {
				PercepcionesForm percepcion = (PercepcionesForm) dialog.getComponent();
				percepcion.getTipoPercepcion().setSelectedItem("044 " + NominaConstantes.TIPO_PERCEPCION.get("044"));
				percepcion.getClave().setText("044");
				percepcion.getConcepto().setText("Pension");
				percepcion.getImporteExento().setText("1500");
				dialog.getAceptar().doClick();
			});
			// The click opens the modal perception dialog; it returns once the action given to
			// whenShown has accepted it.
			for (MouseListener l : form.getAgregarPercepcion().getMouseListeners()) {
				l.mouseClicked(new MouseEvent(form.getAgregarPercepcion(), MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
			}
		});
		List<Comprobante> all = pp.getComprobanteService().getAll();
		// Exactly one receipt more than before.
		assertEquals(messages.toString(), before + 1, all.size());
		Element xml = read(newest("facturas/xmlexped/" + RFC, "N"));
		// the pension counts as retirement, not as salary
		Element percepciones = (Element) xml.getElementsByTagNameNS("*", "Percepciones").item(0);
		// The 1500 typed as exempt shows as "1500.0" under retirement.
		assertEquals("1500.0", percepciones.getAttribute("TotalJubilacionPensionRetiro"));
		assertFalse(percepciones.hasAttribute("TotalSueldos"));
		String uuid = ((Element) xml.getElementsByTagNameNS("http://www.sat.gob.mx/TimbreFiscalDigital",
				"TimbreFiscalDigital").item(0)).getAttribute("UUID");
		// The stored receipt is classed as a payroll receipt.
		assertEquals("recibo de nómina", pp.getComprobanteService().getByUUID(uuid).getCategoriaComprobante());
	}

	@Test
	public void anIncompletePayrollReceiptIsRefusedWithItsMessagesAndNotSent() throws Exception {
		int before = pp.getComprobanteService().getAll().size();
		// Only the RFC is typed; every other required value is left empty.
		List<String> messages = emitPayroll(form -> form.getRfcField().setText("XOJI740919U48"));
		// the checks' warning only: no confirmation asked, no answer from the PAC
		assertEquals(messages.toString(), 1, messages.size());
		for (String key : new String[] { "nomina.err.nombre.empleado.requerido", "nomina.err.tipo.contrato.requerido" }) {
			// Both errors are in the same single message, so the checks gather them before warning
			// once.
			assertTrue(messages.get(0), messages.get(0).contains(BundleLanguage.getBundleMessage(key)));
		}
		assertEquals(before, pp.getComprobanteService().getAll().size());
	}

	@Test
	public void anIsrDeductionIsWithheldInThePayrollVoucherOfTheReceiptScreen() throws Exception {
		DeduccionesForm deducciones = DeduccionesForm.getDeduccionForm();
		// Kept so finally can put the shared receipt screen back as it was.
		String totalExento = ReceiptForm.getReceiptFormInstance().getDeduccionTotalExentoField().getText();
		try {
			final Impuestos[] impuestos = new Impuestos[1];
			SwingUtilities.invokeAndWait(() -> {
				deducciones.getTipoDeduccion().setSelectedIndex(2); // 002 ISR
				deducciones.getClave().setText("002");
				deducciones.getConcepto().setText("ISR");
				deducciones.getImporteExento().setText("150.25");
				// Adds the typed ISR to the deduction form's list.
				deducciones.agregaDeduccion();
				// Built with no concepts, the payroll voucher takes its taxes from the forms'
				// current lists.
				impuestos[0] = new ComprobanteNomina().getComprobante(new ArrayList<ConceptoBean>()).getImpuestos();
			});
			assertEquals(150.25, Double.parseDouble(impuestos[0].getTotalImpuestosRetenidos()), 0.001);
			assertEquals(150.25, Double.parseDouble(impuestos[0].getRetenciones().getRetencion().get(0).getImporte()), 0.001);
		} finally {
			// The forms are shared by later tests, so the deduction and the field are undone.
			deducciones.clear();
			deducciones.getListaDeducciones().clear();
			ReceiptForm.getReceiptFormInstance().getDeduccionTotalExentoField().setText(totalExento);
		}
	}

	@Test
	public void payrollDeductionsAreTakenFromTheTotalOfTheReceiptScreensVoucher() throws Exception {
		PercepcionesForm percepciones = PercepcionesForm.getPercepcionForm();
		DeduccionesForm deducciones = DeduccionesForm.getDeduccionForm();
		// Kept so finally can restore the shared forms' lists.
		List<PercepcionesBean> percepcionesAntes = percepciones.getListaPercepciones();
		List<DeduccionesBean> deduccionesAntes = deducciones.getListaDeducciones();
		PercepcionesBean sueldo = new PercepcionesBean();
		sueldo.setImporteExento("200.50");
		sueldo.setImporteGravado("800");
		DeduccionesBean isr = new DeduccionesBean();
		isr.setTipo("002");
		isr.setImporte("150.25");
		DeduccionesBean imss = new DeduccionesBean();
		imss.setTipo("001");
		imss.setImporte("100");
		try {
			final com.elrorex.cfdi.comprobante.Comprobante[] comprobante = new com.elrorex.cfdi.comprobante.Comprobante[1];
			SwingUtilities.invokeAndWait(() -> {
				percepciones.setListaPercepciones(new ArrayList<PercepcionesBean>(Arrays.asList(sueldo)));
				deducciones.setListaDeducciones(new ArrayList<DeduccionesBean>(Arrays.asList(isr, imss)));
				// Built on the event thread right after the lists are replaced.
				comprobante[0] = new ComprobanteNomina().getComprobante(new ArrayList<ConceptoBean>());
			});
			// the ISR is withheld, the IMSS is the discount, and both come off the total
			assertEquals(1000.50, Double.parseDouble(comprobante[0].getSubTotal()), 0.001);
			// 1000.50 is 200.50 exempt plus 800 taxed; the total is 1000.50 − 100 − 150.25 =
			// 750.25.
			assertEquals(100, Double.parseDouble(comprobante[0].getDescuento()), 0.001);
			assertEquals(750.25, Double.parseDouble(comprobante[0].getTotal()), 0.001);
		} finally {
			percepciones.setListaPercepciones(percepcionesAntes);
			deducciones.setListaDeducciones(deduccionesAntes);
		}
	}

	/** Opens the nómina screen as its submenu does, types into it and presses Emitir. */
	private static List<String> emitPayroll(Consumer<NominaForm> typing) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ReceiptApplicationInit init = ReceiptApplicationInit.getReceiptApplicationInitInstance();
			init.setTitulo(" " + BundleLanguage.getBundleMessage("receiptform.submenu.recibo.nomina"));
			// Opens the payroll screen the way its submenu entry does.
			init.getReceiptInitNomina();
		});
		NominaForm form = NominaForm.getNominaInstance();
		SwingUtilities.invokeAndWait(() -> typing.accept(form));
		List<String> messages = new ArrayList<String>();
		final boolean[] done = new boolean[1];
		// invokeLater, so this thread stays free to answer the dialogs that Emitir shows; done is
		// set only once doClick has returned.
		SwingUtilities.invokeLater(() -> {
			form.getEmiteFacturaButton().doClick();
			done[0] = true;
		});
		answer(done, messages);
		return messages;
	}

	@Test
	public void anInvoiceCarriesIepsLocalTaxWithheldIvaAndDiscountInItsTotals() throws Exception {
		PacServer.giveCredits(RFC, 1);
		ReceiptForm form = ReceiptForm.getReceiptFormInstance();
		ImpuestosTrasladadosForm traslados = ImpuestosTrasladadosForm.getImpuestosTrasladadosFormInstance();
		ImpuestosRetenidosForm retenidos = ImpuestosRetenidosForm.getImpuestosRetenidosFormInstance();
		// the IEPS dialog: telecommunications at 3 %, accepted
		whenShown(IepsForm.class, dialog -> {
			IepsForm ieps = (IepsForm) dialog.getComponent();
			ieps.getIepsComunicacionesRadioButton().doClick();
			ieps.getComunicacionesTextTasa().setText("3");
			dialog.getAceptar().doClick();
		});
		String folio = serie().getNoFolioActual();
		// whenShown was set up first because checking IEPS inside more opens the modal IEPS
		// dialog.
		List<String> messages = emit("receiptform.submenu.factura", true, () -> {
			form.getCantidadConcepto().setText("2");
			traslados.getIepsCheckBox().doClick();
			traslados.getNombreImpuestoField().setText("Impuesto sobre hospedaje");
			traslados.getAliasImpuestoField().setText("ISH");
			traslados.getPorcentajeImpuestoField().setText("3");
			// Adds the local tax by calling the button's mouse listeners; it is then checked and
			// applied to the invoice ("Fact").
			for (MouseListener l : traslados.getAgregaImpuestoButton().getMouseListeners()) {
				l.mouseClicked(new MouseEvent(traslados.getAgregaImpuestoButton(), MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
			}
			traslados.getTraslado("ISH").getImpuestoCheckBox().doClick();
			traslados.getTraslado("ISH").getAplicaACombo().setSelectedItem("Fact");
			retenidos.getRetencion("Ret IVA").getImpuestoCheckBox().doClick();
			retenidos.getRetencion("Ret IVA").getAplicaACombo().setSelectedItem("Fact");
			// A global discount of 50 on the 500 of the two concepts.
			form.getDescuentoGlobalField().setText("50");
		});
		// The file of the folio read before emitting, dash included.
		Element xml = read(newest("facturas/xmlexped/" + RFC, "A" + folio + "-"));
		// 50 off 500 is 10 % off each concept; IEPS 3 % of the first (180 -> 5.40); IVA 16 %, two
		// thirds of it withheld, and ISH 3 % of 455.40
		assertEquals(messages.toString(), 50.0, Double.parseDouble(xml.getAttribute("descuento")), 0.001);
		Element impuestos = (Element) xml.getElementsByTagNameNS("http://www.sat.gob.mx/cfd/3", "Impuestos").item(0);
		// 72.864 is 16 % of 455.40, the 450 left after the discount plus 5.40 of IEPS.
		assertEquals(72.864 + 5.4, Double.parseDouble(impuestos.getAttribute("totalImpuestosTrasladados")), 0.001);
		// 48.576 is two thirds of 72.864.
		assertEquals(48.576, Double.parseDouble(impuestos.getAttribute("totalImpuestosRetenidos")), 0.001);
		Element local = (Element) xml.getElementsByTagNameNS("http://www.sat.gob.mx/implocal", "TrasladosLocales").item(0);
		assertEquals("ISH", local.getAttribute("ImpLocTrasladado"));
		// 3 % of 455.40 is 13.662, expected as 13.66.
		assertEquals(13.66, Double.parseDouble(local.getAttribute("Importe")), 0.001);
		// 450 + 78.264 − 48.576 + 13.66 = 493.348.
		assertEquals(450 + 78.264 - 48.576 + 13.66, Double.parseDouble(xml.getAttribute("total")), 0.001);
	}

	@Test
	public void theIepsDialogOfABusinessWithoutIepsProductsYetOffersItsDefaultProducts() throws Exception {
		// a second business of the user, chosen after the first one has seeded its IEPS products
		ISession session = ReceiptApplication.getStaticApplicationProxy().getSession();
		Negocio otro = new Negocio();
		otro.setNombre("Otra empresa");
		otro.setStatus(DBConstants.STATUS_ACTIVE);
		pp.getImplNegocioService().save(otro);
		UsuarioNegocio link = new UsuarioNegocio();
		link.setUsuario(session.getUsuario());
		link.setNegocio(otro);
		link.setNivelPermiso("0");
		link.setStatus(DBConstants.STATUS_ACTIVE);
		pp.getImplUsuarioNegocioService().save(link);
		// The session's business is switched to the new one.
		session.setCurrentNegocio(otro);
		try {
			final int[] productos = new int[3];
			// Counts the items of the dialog's three product lists, then cancels it.
			whenShown(IepsForm.class, dialog -> {
				IepsForm ieps = (IepsForm) dialog.getComponent();
				productos[0] = ieps.getTipoIepsCombo().getItemCount();
				productos[1] = ieps.getTipoTabacoCombo().getItemCount();
				productos[2] = ieps.getTipoAlcoholCombo().getItemCount();
				dialog.getCancelar().doClick();
			});
			SwingUtilities.invokeAndWait(() -> {
				ReceiptForm.getReceiptFormInstance().getCantidadConcepto().setText("1");
				// With a quantity typed, checking IEPS opens the dialog; this runs inside
				// invokeAndWait, which only returns once the dialog is cancelled.
				ImpuestosTrasladadosForm.getImpuestosTrasladadosFormInstance().getIepsCheckBox().doClick();
			});
			// Magna, Premium and Diesel; three tobaccos; three alcohol grades
			assertEquals("[3, 3, 3]", Arrays.toString(productos));
		} finally {
			// The session is put back on the first business whatever the outcome.
			session.setCurrentNegocio(negocio);
		}
	}

	@Test
	public void aCreditNoteIsStampedAsEgreso() throws Exception {
		PacServer.giveCredits(RFC, 1);
		int before = pp.getComprobanteService().getAll().size();
		// Nothing typed beyond the customer and the two concepts.
		List<String> messages = emit("receiptform.submenu.nota.de.credito", true, () -> {
		});
		assertEquals(messages.toString(), before + 1, pp.getComprobanteService().getAll().size());
		// The credit note uses the egreso series, so its file starts with "N" like the payroll's.
		Element xml = read(newest("facturas/xmlexped/" + RFC, "N"));
		assertEquals("egreso", xml.getAttribute("tipoDeComprobante"));
		assertEquals(1, xml.getElementsByTagNameNS("http://www.sat.gob.mx/TimbreFiscalDigital", "TimbreFiscalDigital").getLength());
	}

	@Test
	public void aDoneeReceiptIsRefusedWithoutItsAuthorizationAndThenCarriesTheDonatComplementTyped() throws Exception {
		PacServer.giveCredits(RFC, 1);
		String folio = serie().getNoFolioActual();
		// Emitted without the donee's authorization data.
		List<String> refused = emit("receiptform.submenu.recibo.de.donataria", true, () -> {
		});
		assertTrue(refused.toString(), refused.get(0).contains(BundleLanguage.getBundleMessage("factura.error.required.donat.numero.autorizacion")));
		// The refusal leaves the folio where it was.
		assertEquals(folio, serie().getNoFolioActual());
		ReceiptForm form = ReceiptForm.getReceiptFormInstance();
		SwingUtilities.invokeAndWait(() -> {
			form.getDonatNoAutorizacionField().setText("0001234");
			form.getDonatFechaAutorizacionField().setText("2012-05-10");
			form.getDonatLeyendaField().setText("Donativo deducible");
		});
		List<String> messages = new ArrayList<String>();
		// Emitir is pressed again on the same screen, with the three fields now filled.
		click(form.getEmiteFacturaButton(), messages);
		Element xml = read(newest("facturas/xmlexped/" + RFC, "A" + folio + "-"));
		Element donat = (Element) xml.getElementsByTagNameNS("http://www.sat.gob.mx/donat", "Donatarias").item(0);
		assertTrue(messages.toString(), donat != null);
		assertEquals("0001234", donat.getAttribute("noAutorizacion"));
		assertEquals("2012-05-10", donat.getAttribute("fechaAutorizacion"));
		assertEquals("Donativo deducible", donat.getAttribute("leyenda"));
		String uuid = ((Element) xml.getElementsByTagNameNS("http://www.sat.gob.mx/TimbreFiscalDigital",
				"TimbreFiscalDigital").item(0)).getAttribute("UUID");
		assertEquals("recibo donataria", pp.getComprobanteService().getByUUID(uuid).getCategoriaComprobante());
		// The PDF is read from the path stored with the receipt.
		PdfReader reader = new PdfReader(pp.getComprobanteService().getByUUID(uuid).getPathPDF());
		String pdf = PdfTextExtractor.getTextFromPage(reader, 1);
		reader.close();
		for (String printed : new String[] { "No. de Autorización: 0001234", "Fecha de Autorización: 2012-05-10", "Donativo deducible" }) {
			assertTrue(pdf, pdf.contains(printed));
		}
	}

	@Test
	public void aCartaPorteIsATrasladoWithItsTransportOnThePdfAndSaved() throws Exception {
		PacServer.giveCredits(RFC, 1);
		ReceiptForm form = ReceiptForm.getReceiptFormInstance();
		List<String> messages = emit("receiptform.submenu.carta.porte", true, () -> {
			form.getCartaPorteOrigenField().setText("Monterrey");
			form.getCartaPorteDestinoField().setText("Saltillo");
			form.getCartaPorteChoferField().setText("Pedro Ruiz");
			form.getCartaPorteMatriculasField().setText("ABC-123");
			form.getCartaPorteMercanciaField().setText("Acero");
			form.getCartaPortePesoField().setText("2 t");
			form.getCartaPorteFechaTransporteField().setText("2026-12-12");
		});
		// Carta porte uses the traslado series, so its file starts with "T".
		File file = newest("facturas/xmlexped/" + RFC, "T");
		Element xml = read(file);
		assertEquals(messages.toString(), "traslado", xml.getAttribute("tipoDeComprobante"));
		PdfReader reader = new PdfReader("facturas/pdfexped/" + RFC + "/" + file.getName().replace(".xml", ".pdf"));
		String pdf = PdfTextExtractor.getTextFromPage(reader, 1);
		reader.close();
		for (String printed : new String[] { "CARTA PORTE", "Origen: Monterrey", "Destino: Saltillo", "Acero, 2 t",
				"Chofer: Pedro Ruiz", "Matrículas: ABC-123", "Fecha de transporte: 2026-12-12" }) {
			assertTrue(pdf, pdf.contains(printed));
		}
		String uuid = ((Element) xml.getElementsByTagNameNS("http://www.sat.gob.mx/TimbreFiscalDigital",
				"TimbreFiscalDigital").item(0)).getAttribute("UUID");
		Comprobante saved = pp.getComprobanteService().getByUUID(uuid);
		// The transport data are saved with the receipt as well as printed.
		assertEquals("carta porte", saved.getCategoriaComprobante());
		assertEquals("Pedro Ruiz", saved.getCartaPorte().getChofer());
		assertEquals("ABC-123", saved.getCartaPorte().getMatricula());
	}

	@Test
	public void aRetailInvoiceCarriesTheDetallistaComplementTyped() throws Exception {
		PacServer.giveCredits(RFC, 1);
		// the detallista dialog: its required values typed for each concept, accepted
		whenShown(ComplementoDetallistaForm.class, EmitirTest::fillDetallista);
		// the first click on the plugin's menu registers its demo licences, detallista's among them
		SwingUtilities.invokeAndWait(() -> {
			// The test of the class name catches ReceiptApplication's own listeners, nested and
			// anonymous classes included, since their names begin with it.
			JComponent menu = ReceiptApplication.getInstance().getNavigationComponent().getNavMenu().getContentPane();
			for (MouseListener l : menu.getMouseListeners()) {
				if (l.getClass().getName().startsWith(ReceiptApplication.class.getName())) {
					l.mouseClicked(new MouseEvent(menu, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
				}
			}
		});
		String folio = serie().getNoFolioActual();
		List<String> messages = emit("receiptform.submenu.factura", true, () -> {
			// Checks that the detallista option is offered before checking it.
			assertTrue(ComplementoForm.getComplementoFormIntance().getDetallistaCheckBox().isVisible());
			ComplementoForm.getComplementoFormIntance().getDetallistaCheckBox().doClick();
		});
		Element xml = read(newest("facturas/xmlexped/" + RFC, "A" + folio + "-"));
		String ns = "http://www.sat.gob.mx/detallista";
		Element detallista = (Element) xml.getElementsByTagNameNS(ns, "detallista").item(0);
		assertTrue(messages.toString(), detallista != null);
		assertEquals("ORIGINAL", detallista.getAttribute("documentStatus"));
		assertEquals("PO-778", detallista.getElementsByTagNameNS(ns, "referenceIdentification").item(0).getTextContent());
		assertEquals("7501234567890", ((Element) detallista.getElementsByTagNameNS(ns, "buyer").item(0))
				.getElementsByTagNameNS(ns, "gln").item(0).getTextContent());
		// One lineItem for each of the two concepts that emit types.
		assertEquals(2, detallista.getElementsByTagNameNS(ns, "lineItem").getLength());
		// The second gtin is "7500000000001" with i + 1 = 2 appended, as fillDetallista types it.
		assertEquals("75000000000012", detallista.getElementsByTagNameNS(ns, "gtin").item(1).getTextContent());
	}

	/** A stamped file's customs entry is added to the concept of the stored receipt that has the file's UUID. */
	@Test
	public void xmlProcessor2AddsTheCustomsEntryToTheReceiptWithTheFilesUuid() throws Exception {
		String uuid = "5B1D2C3E-4F50-4A61-8B72-9C83D4E5F607";
		Comprobante stored = new Comprobante();
		stored.setNegocio(negocio);
		stored.setUuid(uuid);
		// A placeholder XML only; the customs entry comes from the file below.
		stored.setComprobanteXml(SAFEUtils.byteToByteTransform("<x/>".getBytes(StandardCharsets.UTF_8)));
		pp.getComprobanteService().save(stored);
		Concepto concepto = null;
		// two products of the business with the concept's description; only the second is on the receipt
		for (int i = 0; i < 2; i++) {
			concepto = new Concepto();
			concepto.setNombre("Valvula importada");
			concepto.setDescripcion("Valvula importada");
			concepto.setNegocio(negocio);
			pp.getConceptoService().save(concepto);
		}
		ComprobanteConcepto linea = new ComprobanteConcepto();
		linea.setComprobante(stored);
		// After the loop concepto is the second product, the only one linked to the receipt.
		linea.setConcepto(concepto);
		pp.getComprobanteConceptoService().save(linea);
		File xml = new File(folder, "aduana.xml");
		FileUtils.writeStringToFile(xml, "<cfdi:Comprobante xmlns:cfdi=\"http://www.sat.gob.mx/cfd/3\""
				+ " xmlns:tfd=\"http://www.sat.gob.mx/TimbreFiscalDigital\" version=\"3.2\" serie=\"A\" folio=\"90\">"
				+ "<cfdi:Conceptos><cfdi:Concepto descripcion=\"Valvula importada\"><cfdi:InformacionAduanera"
				+ " numero=\"1234567\" fecha=\"2016-03-01\" aduana=\"Nuevo Laredo\"/></cfdi:Concepto></cfdi:Conceptos>"
				+ "<cfdi:Complemento><tfd:TimbreFiscalDigital UUID=\"" + uuid + "\"/></cfdi:Complemento></cfdi:Comprobante>",
				StandardCharsets.UTF_8);
		// Building the processor with a path processes that file.
		new XMLProcessor2(xml.getPath());
		PedimentoAduanal pedimento = pp.getPedimentoAduanalService().getByComprobanteConcepto(linea);
		assertTrue("the customs entry is not on the receipt's concept", pedimento != null);
		assertEquals("Nuevo Laredo", pedimento.getNombreAduana());
	}

	/** XMLProcessor2's account fields take the user's e-mail and password, and validateFields checks them. */
	@Test
	public void xmlProcessor2ValidatesTheTypedAccount() throws Exception {
		XMLProcessor2 processor = new XMLProcessor2();
		processor.getUserName().setText("facturas@example.com");
		processor.getPasswordField().setText("secreto");
		processor.getConfirmPasswordField().setText("secreto");
		assertTrue(processor.validateFields());
	}

	/** Waits in the background for the dialog holding a form of the type given, and acts on it as the user does. */
	private static void whenShown(Class<?> form, Consumer<BIDialog> action) {
		new Thread(() -> {
			// Up to 300 tries 100 ms apart, about 30 seconds; then the thread gives up without
			// acting.
			for (int i = 0; i < 300; i++) {
				for (Window w : Window.getWindows()) {
					if (w.isShowing() && w instanceof BIDialog && form.isInstance(((BIDialog) w).getComponent())) {
						// The action runs on the event thread, inside the modal dialog's event
						// loop.
						SwingUtilities.invokeLater(() -> action.accept((BIDialog) w));
						return;
					}
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
			}
		}).start();
	}

	private static void fillDetallista(BIDialog dialog) {
		// Fields with no getter are reached by name through field.
		ComplementoDetallistaForm form = (ComplementoDetallistaForm) dialog.getComponent();
		form.getPeticionPagoTopForm().getEstadoDocBox().setSelectedItem("ORIGINAL");
		PeticionPagoForm peticion = form.getPeticionPagoForm();
		// The first entity type is chosen.
		peticion.getSolicitudIdentificacionForm().getTipoEntidadBox().setSelectedIndex(0);
		occurrence(peticion.getIdOrdenForm().getInstEspOcPanel(), "PO-778");
		occurrence(peticion.getInfAdicionalForm().getInstEspOcPanel(), "F-15");
		peticion.getCompradorVendedorEnviarForm().getGlnCField().setText("7501234567890");
		peticion.getCompradorVendedorEnviarForm().getTextoField().setText("Compras");
		ConceptosTabForm conceptos = form.getTabForm();
		// The same values are typed for each of the two concepts after selecting it in the
		// concepts combo.
		for (int i = 0; i < 2; i++) {
			((JComboBox<?>) field(form.getTopForm(), "conceptosBox")).setSelectedIndex(i);
			((JTextField) field(conceptos.getDscArtForm(), "textoLField")).setText("Articulo " + i);
			((JTextField) field(conceptos.getDscArtForm(), "cantField")).setText("1");
			((JTextField) field(conceptos.getDscArtForm(), "umField")).setText("PCE");
			((JTextField) field(conceptos.getPrecioBrutoNetoClienteForm(), "montoPBField")).setText("100");
			((JTextField) field(conceptos.getPrecioBrutoNetoClienteForm(), "montoPNField")).setText("100");
			((JTextField) field(conceptos.getIdComercialForm(), "gtinField")).setText("7500000000001" + (i + 1));
		}
		dialog.getAceptar().doClick();
	}

	/** Types a row into an occurrence table and adds it with its button. */
	private static void occurrence(TablaOcurrenciaPanel panel, String text) {
		((JTextField) panel.getOcurrenciaPanel().getComponentsReqList().get(0)).setText(text);
		((JComboBox<?>) panel.getOcurrenciaPanel().getComponentsReqList().get(1)).setSelectedIndex(0);
		// The add button is pressed through its mouse listeners.
		JComponent add = (JComponent) field(panel, "addBtn");
		for (MouseListener l : add.getMouseListeners()) {
			l.mouseClicked(new MouseEvent(add, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
		}
	}

	private static Object field(Object owner, String name) {
		try {
			// getDeclaredField searches only the runtime class itself, not its superclasses.
			java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			// A missing field fails the test.
			throw new AssertionError(e);
		}
	}

	@Test
	public void theFirstPreviewOnAFolderWithoutTempWritesAPdfOfTheConceptsWithoutSavingAReceipt() throws Exception {
		File pdf = new File("temp/fileTemp/Archivo.pdf");
		// a fresh working folder has no temp/
		FileUtils.deleteDirectory(new File("temp"));
		// Counts taken before so the preview can be shown to add neither a receipt nor an XML
		// file.
		int before = pp.getComprobanteService().getAll().size();
		File xmls = new File("facturas/xmlexped/" + RFC);
		// A missing folder counts as zero files.
		int written = xmls.exists() ? xmls.list().length : 0;
		ReceiptForm form = ReceiptForm.getReceiptFormInstance();
		List<String> messages = new ArrayList<String>();
		SwingUtilities.invokeAndWait(() -> {
			ReceiptApplicationInit init = ReceiptApplicationInit.getReceiptApplicationInitInstance();
			init.setTitulo(" " + BundleLanguage.getBundleMessage("receiptform.submenu.factura"));
			init.getReceiptInit();
			init.setRegimenFiscal();
			form.getRfcField().setText("XOJI740919U48");
			form.getRazonSocialField().setText("CLIENTE DE PRUEBA SA");
		});
		// 3 × 12.00 for one concept.
		concept(form, "3", "Pieza", "Tuerca hexagonal", "12.00", messages);
		// The preview writes temp/fileTemp/Archivo.pdf, here with no temp folder to start from.
		click(form.getVistaPreviaButton(), messages);
		assertTrue(messages.toString(), pdf.length() > 0);
		PdfReader reader = new PdfReader(pdf.getPath());
		assertTrue(PdfTextExtractor.getTextFromPage(reader, 1).contains("Tuerca hexagonal"));
		reader.close();
		// No receipt was stored and no XML file written.
		assertEquals(before, pp.getComprobanteService().getAll().size());
		assertEquals(written, xmls.exists() ? xmls.list().length : 0);
	}

	@Test
	public void aReceiptTypeWithoutItsSeriesShowsTheRequirementAndKeepsEmitirAndVistaPreviaDisabled() throws Exception {
		// the business as before its first traslado series: carta porte has none
		ISession session = ReceiptApplication.getStaticApplicationProxy().getSession();
		// The in-memory series held by the session.
		Serie traslado = session.getSerie("traslado");
		// Removed only from the branch's set in memory, not from the database.
		traslado.getSucursal().getSeries().remove(traslado);
		// The session picks its series again from the changed set.
		session.findSelectedSerie();
		try {
			List<String> messages = new ArrayList<String>();
			final boolean[] done = new boolean[1];
			// invokeLater, because choosing the screen shows a modal message that answer must
			// close.
			SwingUtilities.invokeLater(() -> {
				ReceiptApplicationInit.getReceiptApplicationInitInstance().setTitulo(" " + BundleLanguage.getBundleMessage("receiptform.submenu.carta.porte"));
				done[0] = true;
			});
			answer(done, messages);
			assertEquals(messages.toString(), 1, messages.size());
			// The requirement message ends with the missing series type.
			assertTrue(messages.get(0), messages.get(0).contains(BundleLanguage.getBundleMessage("receipt.application.init.requerido.serie.timbrado") + "traslado"));
			ReceiptForm form = ReceiptForm.getReceiptFormInstance();
			assertFalse(form.getEmiteFacturaButton().isEnabled());
			assertFalse(form.getVistaPreviaButton().isEnabled());
		} finally {
			// The series goes back and the session picks again, for the tests that follow.
			traslado.getSucursal().getSeries().add(traslado);
			session.findSelectedSerie();
		}
	}

	/** Opens the screen as its submenu does, types a customer and two concepts, and presses Emitir. */
	static List<String> emit(boolean concepts) throws Exception {
		// An empty more: nothing beyond the customer and the concepts.
		return emit(concepts, () -> {
		});
	}

	private static List<String> emit(boolean concepts, Runnable more) throws Exception {
		return emit("receiptform.submenu.factura", concepts, more);
	}

	private static List<String> emit(String menu, boolean concepts, Runnable more) throws Exception {
		// Opens the screen as its submenu entry does; the menu key picks the receipt type.
		SwingUtilities.invokeAndWait(() -> {
			ReceiptApplicationInit init = ReceiptApplicationInit.getReceiptApplicationInitInstance();
			init.setTitulo(" " + BundleLanguage.getBundleMessage(menu));
			init.getReceiptInit();
			init.setRegimenFiscal();
		});
		ReceiptForm form = ReceiptForm.getReceiptFormInstance();
		List<String> messages = new ArrayList<String>();
		SwingUtilities.invokeAndWait(() -> {
			form.getRfcField().setText("XOJI740919U48");
			form.getRazonSocialField().setText("CLIENTE DE PRUEBA SA");
			// The regime saved in setup.
			RegimenForm.getRegimenFormInstance().getRegimenCombo().setSelectedItem("Regimen General de Ley Personas Morales");
			// Runs after the customer is typed and before the concepts are added.
			more.run();
		});
		if (concepts) {
			// 2 × 100 plus 1 × 300, 500 before taxes.
			concept(form, "2", "Pieza", "Tornillo", "100.00", messages);
			concept(form, "1", "Servicio", "Instalacion", "300.00", messages);
		}
		click(form.getEmiteFacturaButton(), messages);
		return messages;
	}

	private static void concept(ReceiptForm form, String cantidad, String unidad, String descripcion, String precio,
			List<String> messages) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			form.getCantidadConcepto().setText(cantidad);
			form.getUnidadConceptoCombo().setSelectedItem(unidad);
			form.getDescripcionConcepto().setText(descripcion);
			form.getPrecioUnitarioConcepto().setText(precio);
		});
		// Adding a concept may show messages of its own, so it is clicked through the answering
		// click.
		click(form.getAgregarConceptoButton(), messages);
	}

	/** Clicks as the user does and answers every message shown meanwhile with its first option, but viewing. */
	static void click(JComponent button, List<String> messages) throws Exception {
		final boolean[] done = new boolean[1];
		// Queued with invokeLater so this thread can answer the dialogs that the listeners show.
		SwingUtilities.invokeLater(() -> {
			MouseEvent e = new MouseEvent(button, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false);
			for (MouseListener l : button.getMouseListeners()) {
				l.mouseClicked(e);
			}
			// Set only once every listener has returned, modal dialogs included.
			done[0] = true;
		});
		answer(done, messages);
	}

	private static void answer(boolean[] done, List<String> messages) throws Exception {
		// Up to 600 passes 100 ms apart, about a minute, stopping as soon as the click is done.
		for (int i = 0; i < 600 && !done[0]; i++) {
			for (Window window : Window.getWindows()) {
				JOptionPane pane = find(window);
				// Any other showing modal dialog is closed, except the detallista dialog, which
				// whenShown fills.
				if (window.isShowing() && pane == null && window instanceof JDialog && ((JDialog) window).isModal()
						&& !(window instanceof BIDialog && ((BIDialog) window).getComponent() instanceof ComplementoDetallistaForm)) {
					// the PDF viewer: closed as the user closes it
					SwingUtilities.invokeLater(window::dispose);
				}
				// Only panes not yet answered are recorded, so one pane is not counted again on a
				// later pass.
				if (window.isShowing() && pane != null && pane.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
					String message = String.valueOf(pane.getMessage());
					messages.add(message);
					// no viewer for the written receipt
					int option = message.contains("verlo") ? 1 : 0;
					// Option 0 for each message, option 1 for the one offering to view the
					// receipt; with no custom options the value is the option number itself.
					SwingUtilities.invokeLater(() -> pane.setValue(pane.getOptions() != null ? pane.getOptions()[option] : Integer.valueOf(option)));
				}
			}
			Thread.sleep(100);
		}
		// Fails, with the messages seen so far, if the click never finished.
		assertTrue(messages.toString(), done[0]);
	}

	private static Serie serie() {
		// Read from the database each time, so the folio is the current one.
		for (Serie s : pp.getSerieService().getAll()) {
			if ("A".equals(s.getSerie())) {
				return s;
			}
		}
		throw new AssertionError("no serie A");
	}

	private static File newest(String folder, String prefix) {
		File found = null;
		// Among the XML files with the prefix, the one modified last.
		for (File f : new File(folder).listFiles((d, n) -> n.startsWith(prefix) && n.endsWith(".xml"))) {
			found = found == null || f.lastModified() > found.lastModified() ? f : found;
		}
		assertTrue("no " + prefix + " in " + folder, found != null);
		return found;
	}

	private static JOptionPane find(Container container) {
		// Depth-first, the first JOptionPane in component order.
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

	/** The seal signs the cadena original of the written XML with the key of the certificate it carries. */
	private static boolean sealVerifies(File xml, Element comprobante, String version) throws Exception {
		// The cadena original is built from the written file for the given version.
		String cadena = Generales.cadenaOriginal(new ByteArrayInputStream(Files.readAllBytes(xml.toPath())), version);
		Signature firma = Signature.getInstance("SHA1withRSA");
		firma.initVerify(CertificateFactory.getInstance("X.509").generateCertificate(
				new ByteArrayInputStream(Base64.getMimeDecoder().decode(comprobante.getAttribute("certificado")))));
		firma.update(cadena.getBytes(StandardCharsets.UTF_8));
		return firma.verify(Base64.getMimeDecoder().decode(comprobante.getAttribute("sello")));
	}

	private static Element read(File xml) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Namespace awareness is needed for the getElementsByTagNameNS lookups.
		dbf.setNamespaceAware(true);
		return dbf.newDocumentBuilder().parse(xml).getDocumentElement();
	}

	private static File resource(String name) throws Exception {
		// Turning the resource URI into a File works only while the resources are plain files on
		// disk.
		return new File(EmitirTest.class.getResource("/csd/" + name).toURI());
	}
}
