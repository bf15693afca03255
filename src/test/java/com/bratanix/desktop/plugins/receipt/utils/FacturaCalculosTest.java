/*
 * Checks the invoice totals that FacturaCalculos computes, the change events that CortesModel
 * sends to its table, and that the receipt plugin builds its invoice and payroll screens. The
 * calculation tests depend on the proxy host that startPlugin installs before any test runs. The
 * screen test builds the host's real Spring context on a temporary Derby database and starts a new
 * plugin on it. It then installs the proxy host again, so later calculation tests still see 2
 * decimals.
 */
package com.bratanix.desktop.plugins.receipt.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;

import org.apache.commons.io.FileUtils;

import org.junit.BeforeClass;
import org.junit.Test;

import com.bratanix.desktop.application.WindowBoundsCorrection;
import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.mainpanel.MainPanel;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.beans.DescuentoBean;
import com.bratanix.desktop.plugins.receipt.beans.ImpuestoBean;
import com.bratanix.desktop.plugins.receipt.cortesbeans.utils.CortesData;
import com.bratanix.desktop.plugins.receipt.cortesbeans.utils.CortesModel;
import com.bratanix.desktop.plugins.receipt.ui.NominaForm;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptForm;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.utils.IDefaultDBValues;
import com.bratanix.sdk.wscfdi.artifacts.WSBranches;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The invoice arithmetic of FacturaCalculos, built as ReceiptActions builds it, with the
 * plugin started by the host with 2 decimals configured; and the plugin, created as the host's
 * PluginService creates it, building its invoice and payroll screens (needs a display: xvfb-run).
 */
public class FacturaCalculosTest {

	@BeforeClass
	public static void startPlugin() {
		// The host's proxies: the mail configuration of the business sets 2 decimals.
		InvocationHandler host = new InvocationHandler() {
			// Every proxied method on either host interface passes through this handler, matched
			// by method name only. Any other method that returns an interface gets another proxy
			// backed by this same handler, so chained calls such as getSession() return an object
			// rather than null. All remaining return types get null, so a method returning a
			// primitive would throw NullPointerException when it is called through the proxy.
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getName().equals("getLocale")) {
					return new Locale("es", "MX");
				}
				if (method.getName().equals("getConfiguracionCorreo")) {
					ConfiguracionCorreo configuracion = new ConfiguracionCorreo();
					configuracion.setNumDecimales(2);
					// A list of one configuration, with the 2 decimals the calculation tests
					// expect.
					return Arrays.asList(configuracion);
				}
				Class<?> type = method.getReturnType();
				return type.isInterface() ? Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, this) : null;
			}
		};
		new ReceiptApplication().init(
				(IApplicationProxy) Proxy.newProxyInstance(IApplicationProxy.class.getClassLoader(), new Class<?>[] {IApplicationProxy.class}, host),
				(IPersistenceProxy) Proxy.newProxyInstance(IPersistenceProxy.class.getClassLoader(), new Class<?>[] {IPersistenceProxy.class}, host));
	}

	/**
	 * Builds a concept from quantity and unit value; a null ivaTasa or iepsTasa means the concept
	 * has no IVA rate or no IEPS. Each concept gets its own empty transfer and withholding maps,
	 * so no two concepts share them.
	 */
	private static ConceptoBean concepto(double cantidad, double valorUnitario, Double ivaTasa, Double iepsTasa) {
		ConceptoBean concepto = new ConceptoBean();
		concepto.setCantidad(cantidad);
		concepto.setValorUnitario(valorUnitario);
		concepto.setIvaTasa(ivaTasa);
		concepto.setIepsTasa(iepsTasa);
		concepto.setIepsTipo(' ');
		concepto.setTraslados(new HashMap<String, ImpuestoBean>());
		concepto.setRetenciones(new HashMap<String, ImpuestoBean>());
		return concepto;
	}

	/**
	 * Takes its arguments in pairs of sigla and rate, for example ("ISR", "10") becomes one
	 * ImpuestoBean with rate 10.0 keyed by "ISR". An odd count throws
	 * ArrayIndexOutOfBoundsException, and a repeated sigla replaces the earlier entry.
	 */
	private static HashMap<String, ImpuestoBean> retenciones(String... siglaTasa) {
		HashMap<String, ImpuestoBean> retenciones = new HashMap<String, ImpuestoBean>();
		for (int i = 0; i < siglaTasa.length; i += 2) {
			ImpuestoBean impuesto = new ImpuestoBean();
			impuesto.setSigla(siglaTasa[i]);
			impuesto.setTasa(Double.valueOf(siglaTasa[i + 1]));
			retenciones.put(siglaTasa[i], impuesto);
		}
		return retenciones;
	}

	/**
	 * Cuts the amount to 2 decimals with ROUND_DOWN rather than rounding it, so 74.304 gives
	 * 74.30. A key such as "IVA-16.0000" joins the sigla to the rate written with 4 decimals. A
	 * missing key returns null from get, and the call then throws NullPointerException.
	 */
	private static BigDecimal importe(HashMap<String, BigDecimal> desglose, String clave) {
		return desglose.get(clave).setScale(2, BigDecimal.ROUND_DOWN);
	}

	@Test
	public void dosConceptosConIepsDescuentoGlobalYRetenciones() {
		// 2 x 100 with IEPS 8% and IVA 16%, 1 x 300 with IVA 16%; a global discount of 50 is
		// shared 20/30 by amount; IVA withheld at 10.6667% and ISR at 10%.
		List<ConceptoBean> conceptos = Arrays.asList(concepto(2, 100, 16.0, 8.0), concepto(1, 300, 16.0, null));
		FacturaCalculos calculos = new FacturaCalculos(conceptos, 50.0, new HashMap<String, ImpuestoBean>(),
				retenciones("Ret IVA", "10.6667", "ISR", "10"), new ArrayList<DescuentoBean>());

		// 2 x 100 + 1 x 300 = 500, before the discount.
		assertEquals(new BigDecimal("500.00"), calculos.getImporteTotal());
		assertEquals(50.0, calculos.getDescuentoFactura().doubleValue(), 0);
		assertEquals(450.0, calculos.getSubtotalTotal(), 0);
		// IEPS 180 x 8% = 14.40 is a transfer but stays out of the total's transfer sum.
		assertEquals(new BigDecimal("14.40"), importe(calculos.getTraslados(), "IEPS-8.0000"));
		// IVA on the subtotal with IEPS: 194.40 x 16% = 31.10 plus 270 x 16% = 43.20.
		assertEquals(new BigDecimal("74.30"), importe(calculos.getTraslados(), "IVA-16.0000"));
		// The withholding base is the subtotal plus IEPS: 450 + 14.40 = 464.40. Then 464.40 x
		// 10.6667% = 49.536..., which importe cuts to 49.53.
		assertEquals(new BigDecimal("49.53"), importe(calculos.getRetenciones(), "Ret IVA-10.6667"));
		// 464.40 x 10% = 46.44.
		assertEquals(new BigDecimal("46.44"), importe(calculos.getRetenciones(), "ISR-10.0000"));
		// 464.40 + 74.30 - 49.53 - 46.44
		assertEquals(442.73, calculos.getGranTotal(), 0.0001);
	}

	@Test
	public void conceptoExentoNoLlevaIvaNiRetencionDeIva() {
		// 3 x 10.5 = 31.5 with no IVA rate, no IEPS and a null global discount.
		FacturaCalculos calculos = new FacturaCalculos(Arrays.asList(concepto(3, 10.5, null, null)), null,
				new HashMap<String, ImpuestoBean>(), retenciones("Ret IVA", "10.6667"), new ArrayList<DescuentoBean>());

		assertTrue(calculos.getTraslados().containsKey("IVA-Exento"));
		// The exempt IVA key is present but maps to null, so importe cannot be used on it.
		assertNull(calculos.getTraslados().get("IVA-Exento"));
		// The only withholding requested is on IVA, and an exempt concept leaves nothing to
		// withhold.
		assertTrue(calculos.getRetenciones().isEmpty());
		assertNull(calculos.getDescuentoFactura());
		assertEquals(31.5, calculos.getGranTotal(), 0.0001);
	}

	@Test
	public void elCorteAgregadoOQuitadoEnElDesgloseSeAvisaALaTabla() {
		// Three summary rows at indexes 0 to 2, with the discount at index 1.
		CortesModel modelo = new CortesModel(new ArrayList<CortesData>(Arrays.asList(new CortesData("ImporteTotal", "10", 0),
				new CortesData("Descuento", "4", 1), new CortesData("Total", "6", 2))), new String[] {"Concepto", "Importe"});
		final List<String> avisos = new ArrayList<String>();
		// Each event is recorded as "type:firstRow" so the test can compare the whole sequence in
		// order.
		modelo.addTableModelListener(e -> avisos.add(e.getType() + ":" + e.getFirstRow()));
		// a cut under the discount (row 2), taken off again, and a row added at the end
		modelo.setCuttingAmount(0, 1);
		// After the cut the model has 4 rows; removing index 2 takes the inserted row back out,
		// leaving 3.
		modelo.removeRow(2);
		// Appending to 3 rows places the new record at index 3, which the last INSERT event
		// reports.
		modelo.addRecord(new CortesData("Otro", "1", 0));
		assertEquals(Arrays.asList(TableModelEvent.INSERT + ":2", TableModelEvent.DELETE + ":2", TableModelEvent.INSERT + ":3"), avisos);
	}

	@Test
	public void elPluginCreadoPorElAnfitrionArmaLaFacturaYElReciboDeNomina() throws Exception {
		// The host's Spring context on a temporary Derby folder, seeded, with a business in session.
		File carpeta = Files.createTempDirectory("receipt").toFile();
		// Records whether a "Logo" file existed beforehand, so the cleanup deletes it only if this
		// test created it.
		boolean habiaLogo = new File("Logo").exists();
		// The property is set before the Spring context is built. The finally block later reads it
		// back to build the Derby shutdown URL.
		System.setProperty("cfdi.db.folder", new File(carpeta, "cfdidb").getAbsolutePath());
		final ClassPathXmlApplicationContext contexto = new ClassPathXmlApplicationContext("spring/applicationContext.xml");
		try {
			// As the first start: default values, then the clock record, before any user exists.
			contexto.getBean(IDefaultDBValues.class).insertDBDefaultValues();
			contexto.getBean(WindowBoundsCorrection.class).doCheck();
			final IApplicationProxy app = contexto.getBean(IApplicationProxy.class);
			IPersistenceProxy pp = contexto.getBean(IPersistenceProxy.class);
			Usuario usuario = new Usuario();
			usuario.setEmail("dueno@prueba.mx");
			usuario.setPassword("secreta1");
			// The user, the business, and the link between them are saved in that order, because
			// the link refers to both saved entities.
			pp.getImplUsuarioService().save(usuario);
			DatosFiscales datosFiscales = new DatosFiscales();
			datosFiscales.setRfc("AAA010101AAA");
			Direccion direccion = new Direccion();
			direccion.setEstado("Jalisco");
			direccion.setPais("M\u00e9xico");
			datosFiscales.setDireccion(direccion);
			Negocio negocio = new Negocio();
			negocio.setNombre("Mi Tienda");
			negocio.setStatus(DBConstants.STATUS_ACTIVE);
			negocio.setEsquemaSAT("CFDI2011 V3.2");
			negocio.setDatosFiscales(datosFiscales);
			pp.getImplNegocioService().save(negocio);
			UsuarioNegocio link = new UsuarioNegocio();
			link.setUsuario(usuario);
			link.setNegocio(negocio);
			// Permission level "1" on an active link, then the user and the business are put in
			// session with the FDI branch.
			link.setNivelPermiso("1");
			link.setStatus(DBConstants.STATUS_ACTIVE);
			pp.getImplUsuarioNegocioService().save(link);
			app.getSession().setSession(usuario, negocio);
			app.getSession().setBranch(WSBranches.Branch.FDI);

			// The plugin is loaded by class name and created without arguments. Its init receives
			// the real host proxies, replacing the ones from startPlugin.
			final IApplicationComponent plugin = (IApplicationComponent) Class.forName("com.bratanix.desktop.plugins.receipt.ReceiptApplication").newInstance();
			plugin.init(app, pp);
			// One-element arrays carry the results out of the event-thread Runnable, because an
			// anonymous class can only capture effectively final locals.
			final boolean[] enPantalla = new boolean[2];
			final String[] titulo = new String[1];
			final boolean[] hecho = new boolean[1];
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// All Swing work runs on the event dispatch thread: first the main panel, then
					// the plugin, then the two menu actions.
					contexto.getBean(MainPanel.class).init();
					plugin.createPlugin();
					// What the plugin's menu and its payroll submenu do when clicked.
					ReceiptApplicationInit pantallas = ReceiptApplicationInit.getReceiptApplicationInitInstance();
					pantallas.setTitulo(BundleLanguage.getBundleMessage("menu.factura.leyenda"));
					pantallas.getReceiptInit();
					// Checks that the invoice form was placed inside the host's working area
					// panel.
					enPantalla[0] = SwingUtilities.isDescendingFrom(ReceiptForm.getReceiptFormInstance(), app.getWorkingAreaPanel());
					titulo[0] = ReceiptForm.getReceiptFormInstance().getTituloFactura().getText();
					pantallas.setTitulo(" " + BundleLanguage.getBundleMessage("receiptform.submenu.recibo.nomina"));
					pantallas.getReceiptInitNomina();
					enPantalla[1] = SwingUtilities.isDescendingFrom(NominaForm.getNominaInstance(), app.getWorkingAreaPanel());
					hecho[0] = true;
				}
			});
			// The business has no CSD nor series yet: each screen says so in a message, closed as the user does.
			for (int i = 0; i < 600 && !hecho[0]; i++) {
				// The test polls up to 600 times at 100 ms each, about 60 seconds. Each showing
				// JDialog gets a dispose queued on the event thread, where a modal dialog's own
				// event loop still dispatches it, so the Runnable can go on. If time runs out,
				// hecho stays false, the arrays keep their false or null defaults, and the
				// assertions below fail.
				for (Window ventana : Window.getWindows()) {
					if (ventana.isShowing() && ventana instanceof JDialog) {
						SwingUtilities.invokeLater(ventana::dispose);
					}
				}
				Thread.sleep(100);
			}
			assertTrue(enPantalla[0]);
			assertTrue(enPantalla[1]);
			// The result is trimmed, so padding around the title text does not affect the check.
			assertEquals("Factura", titulo[0].trim());
		} finally {
			contexto.close();
			try {
				// Derby reports a successful shutdown of one database as SQLException 08006, which
				// is why the exception is caught and dropped.
				DriverManager.getConnection("jdbc:derby:" + System.getProperty("cfdi.db.folder") + ";shutdown=true");
			} catch (SQLException e) {
				// 08006: the database was shut down
			}
			System.clearProperty("cfdi.db.folder");
			// The temporary folder, including the Derby files, is removed only after the database
			// has been shut down.
			FileUtils.deleteQuietly(carpeta);
			// JUnit 4 runs test methods in no fixed order, so the proxy host is put back here even
			// when an assertion above fails.
			if (!habiaLogo) {
				FileUtils.deleteQuietly(new File("Logo"));
			}
			// The calculation tests keep the host of startPlugin.
			startPlugin();
		}
	}
}
