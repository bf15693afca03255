/*
 * Drives the receipt template editor through its own buttons. The class setup builds the host
 * Spring context on a Derby database in a temporary folder, saves a user and a business with
 * fiscal data, and puts them in session. It then starts a daemon thread that answers every dialog
 * and, on the event thread, shows the main panel in a frame, creates the plugin and clicks its
 * menu. The answering thread and the tests share the queue of names for the save dialog, the
 * template name for the open dialog and the list of option pane messages seen so far. Buttons are
 * pressed with invokeAndWait, so a click that opens a modal dialog returns only after that thread
 * has closed it.
 */
package com.bratanix.desktop.plugins.customising;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bratanix.container.dialog.BIDialog;
import com.bratanix.desktop.application.WindowBoundsCorrection;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.mainpanel.MainPanel;
import com.bratanix.desktop.plugins.customising.components.BIRichPalette_;
import com.bratanix.desktop.plugins.customising.components.SaveTemplateForm;
import com.bratanix.desktop.plugins.customising.components.TemplatesCatalogForm;
import com.bratanix.desktop.plugins.customising.navcomponent.DatosFiscalesPanel;
import com.bratanix.desktop.plugins.customising.navcomponent.InfAdicionalPanel;
import com.bratanix.desktop.plugins.customising.navcomponent.OptionsPanel;
import com.bratanix.desktop.plugins.customising.utils.BundleLanguage;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.navcomponent.control.INavComponentManager;
import com.bratanix.desktop.sdk.navcomponent.ui.BaseNavComponent;
import com.bratanix.desktop.sdk.utils.IDefaultDBValues;
import com.bratanix.sdk.wscfdi.artifacts.WSBranches;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.utils.config.BIGUIConstants;
import com.elrorex.pdf.FormatoFactura;
import com.zaldavik.technology.desktop.plugins.customising.catalogs.manager.ui.EtiquetasPanel;
import com.zaldavik.technology.desktop.plugins.customising.catalogs.manager.ui.ImpuestosPanel;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.Resizable;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.LogoItem;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.TextItem;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.model.ComboBoxFontModel;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.model.ComboBoxSizeFont;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.ConceptosCustomCellRender;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans.BodyTemplateBean;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans.ComponentMetadata;
import com.zaldavik.technology.desktop.plugins.customising.editor.utilities.Collider;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The template editor as the host opens it (a click on its menu, the 30-day demo licence it
 * registers on first use), on the host's Spring context over a Derby database in a temporary
 * folder, with a business in session as after a login. Templates are written under
 * Personalizaciones/ of the working folder. Run under Xvfb.
 */
public class CustomisingTest {

	/**
	 * Key that both Collider and OptionsPanel.formatComponents use to look up the issuer RFC item
	 * of the board.
	 */
	private static final String RFC_KEY = "Comprobante|Emisor|rfc";

	private static File folder;
	private static ClassPathXmlApplicationContext context;
	private static IApplicationProxy app;
	private static IPersistenceProxy pp;
	/**
	 * True only when Personalizaciones did not exist before the run, so stop removes that folder
	 * only if the run created it.
	 */
	private static boolean madeFolders;
	/**
	 * mkdirs returns true only when it created cfdidb, so stop deletes it only then.
	 */
	private static boolean madeClockFolder;
	private static JFrame frame;
	/**
	 * Messages of the option panes the answering thread has answered, in the order seen;
	 * saveWithoutANameIsRefused looks for its warning here.
	 */
	private static List<String> shown = new ArrayList<String>();
	/** Names to type in the save dialogs; with none left the dialog is cancelled. */
	private static Queue<String> names = new ConcurrentLinkedQueue<String>();
	/** Template to pick in the open dialog. */
	private static volatile String toOpen;

	@BeforeClass
	public static void start() throws Exception {
		folder = Files.createTempDirectory("customising").toFile();
		// Set before the context is built; stop reads it again to shut down the database at that
		// path.
		System.setProperty("cfdi.db.folder", new File(folder, "cfdidb").getAbsolutePath());
		// the clock check keeps its scratch files in cfdidb/ of the working folder
		madeClockFolder = new File("cfdidb").mkdirs();
		// Checked before anything writes templates, so an existing folder from the working
		// directory is kept.
		madeFolders = !new File("Personalizaciones").exists();
		context = new ClassPathXmlApplicationContext("spring/applicationContext.xml");
		app = context.getBean(IApplicationProxy.class);
		pp = context.getBean(IPersistenceProxy.class);
		context.getBean(IDefaultDBValues.class).insertDBDefaultValues();
		// the start's clock check, before any user exists
		context.getBean(WindowBoundsCorrection.class).doCheck();

		Usuario usuario = new Usuario();
		usuario.setEmail("diseno@example.com");
		usuario.setPassword("secreto");
		pp.getImplUsuarioService().save(usuario);
		DatosFiscales datosFiscales = new DatosFiscales();
		datosFiscales.setRfc("AAA010101AAA");
		Negocio negocio = new Negocio();
		negocio.setNombre("Imprenta");
		negocio.setStatus(DBConstants.STATUS_ACTIVE);
		negocio.setEsquemaSAT("CFDI2011 V3.2");
		negocio.setDatosFiscales(datosFiscales);
		pp.getImplNegocioService().save(negocio);
		UsuarioNegocio link = new UsuarioNegocio();
		link.setUsuario(usuario);
		link.setNegocio(negocio);
		link.setNivelPermiso("0");
		link.setStatus(DBConstants.STATUS_ACTIVE);
		pp.getImplUsuarioNegocioService().save(link);
		app.getSession().setSession(usuario, negocio);
		app.getSession().setBranch(WSBranches.Branch.FDI);
		// the host reads the licences before it brings the plugins
		app.getAllTimeElectricCharges();
		// Started before the plugin starts, so any dialog raised while it opens is answered
		// instead of blocking the event thread call that follows.
		answerDialogs();

		final CustomisingReceiptApplication plugin = new CustomisingReceiptApplication();
		plugin.init(app, pp);
		onEdt(new Runnable() {
			@Override
			public void run() {
				context.getBean(MainPanel.class).init();
				// the board lays its header, body and footer out as it paints
				frame = new JFrame();
				frame.setContentPane(app.getMainPanel());
				frame.setSize(1400, 1000);
				frame.setVisible(true);
				// The plugin is created after the frame is visible and the main panel initialised,
				// then its menu is registered and clicked with a synthetic single click, as a user
				// would open it.
				plugin.createPlugin();
				context.getBean(INavComponentManager.class).addAppMenu(plugin.getNavigationComponent());
				Component menu = ((BaseNavComponent) plugin.getNavigationComponent()).getNavMenu().getContentPane();
				menu.dispatchEvent(new MouseEvent(menu, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
			}
		});
		// the demo licence let the editor in
		assertTrue(CustomisingReceiptApplication.enablePlugin);
	}

	@AfterClass
	public static void stop() throws Exception {
		// The frame is disposed first, then the context is closed, then the database files are
		// released by the Derby shutdown.
		frame.dispose();
		context.close();
		try {
			DriverManager.getConnection("jdbc:derby:" + System.getProperty("cfdi.db.folder") + ";shutdown=true");
		} catch (SQLException e) {
			// 08006: the database was shut down
		}
		System.clearProperty("cfdi.db.folder");
		// Only the template folders these tests write (Movida, Nomina, Pie) are removed, leaving
		// others in Personalizaciones untouched.
		FileUtils.deleteQuietly(new File("Personalizaciones/Movida"));
		FileUtils.deleteQuietly(new File("Personalizaciones/Nomina"));
		FileUtils.deleteQuietly(new File("Personalizaciones/Pie"));
		if (madeClockFolder) {
			FileUtils.deleteQuietly(new File("cfdidb"));
		}
		if (madeFolders) {
			FileUtils.deleteQuietly(new File("Personalizaciones"));
		}
		FileUtils.deleteQuietly(folder);
	}

	@Test
	public void movedFieldKeepsItsPlaceWhenTheSavedTemplateIsOpened() throws Exception {
		newTemplate();
		final Resizable rfc = Collider.getComponentByKey(RFC_KEY);
		// Expected place: 40 px left and 30 px down. An item at (100, 50) should end at (60, 80).
		Point moved = new Point(rfc.getX() - 40, rfc.getY() + 30);
		// a drag of the item's left edge moves it
		onEdt(new Runnable() {
			@Override
			public void run() {
				int y = rfc.getHeight() / 2;
				// Pressed at x = 2, on the left edge, and dragged to x = -38: the pointer moves 40
				// px left and 30 px down, matching the offsets in moved.
				rfc.dispatchEvent(new MouseEvent(rfc, MouseEvent.MOUSE_PRESSED, 0, 0, 2, y, 1, false));
				rfc.dispatchEvent(new MouseEvent(rfc, MouseEvent.MOUSE_DRAGGED, 0, 0, -38, y + 30, 1, false));
				rfc.dispatchEvent(new MouseEvent(rfc, MouseEvent.MOUSE_RELEASED, 0, 0, -38, y + 30, 1, false));
			}
		});
		// Queued before the click; the answering thread takes it out and types it when the save
		// dialog shows.
		names.add("Movida");
		click(CustomisingReceiptApplication.getWorkArea(), "Guardar personalizaci\u00f3n");
		assertTrue(new File("Personalizaciones/Movida/Movida.xml").isFile());

		newTemplate();
		// A fresh template puts the field back at its default place, so the final assertion can
		// only pass if the opened template restores the saved one.
		assertFalse(moved.equals(Collider.getComponentByKey(RFC_KEY).getLocationInThePlane()));
		toOpen = "Movida";
		click(CustomisingReceiptApplication.getWorkArea(), "Abrir personalizaci\u00f3n");
		assertEquals(moved, Collider.getComponentByKey(RFC_KEY).getLocationInThePlane());
	}

	@Test
	public void footerAtTheEndOfThePageIsShownWhenTheSavedTemplateIsOpened() throws Exception {
		newTemplate();
		final String end = BundleLanguage.getBundleMessage("customising.receip.label.final");
		// Found before the edit; after the template is reopened the areas panel is shown again and
		// the list is looked up anew.
		final JComboBox footer = footerCombo();
		onEdt(new Runnable() {
			@Override
			public void run() {
				footer.setSelectedItem(end);
			}
		});
		names.add("Pie");
		click(CustomisingReceiptApplication.getWorkArea(), "Guardar personalizaci\u00f3n");
		assertTrue(new File("Personalizaciones/Pie/Pie.xml").isFile());

		newTemplate();
		toOpen = "Pie";
		click(CustomisingReceiptApplication.getWorkArea(), "Abrir personalizaci\u00f3n");
		// The footer list lives in the areas panel, so that panel is shown again before its
		// selection is read.
		click(CustomisingReceiptApplication.getOpPanel(), "Divisi\u00f3n de \u00e1reas");
		assertEquals(end, footerCombo().getSelectedItem());
	}

	@Test
	public void taxAndLabelAddedInTheCatalogsAreOfferedInTheSidePanels() throws Exception {
		newTemplate();
		Container options = CustomisingReceiptApplication.getOpPanel();
		click(options, "Cat\u00e1logos");
		// Clicking "Catálogos" puts the catalogs view as the first component of the working area.
		Container catalogs = (Container) app.getWorkingAreaPanel().getComponent(0);
		Container taxes = open(all(catalogs, ImpuestosPanel.class).get(0));
		click(taxes, "Agregar impuesto");
		// The three texts fill the tax section's text fields in depth-first order: code,
		// description and rate.
		type(taxes, "ISH", "Impuesto sobre hospedaje", "3");
		click(taxes, "Aceptar");
		Container labels = open(all(catalogs, EtiquetasPanel.class).get(0));
		click(labels, "Agregar etiqueta");
		type(labels, "pedido", "Orden de compra");
		click(labels, "Aceptar");

		Container side = CustomisingReceiptApplication.getOpPanel().getDisplayPanel();
		click(options, "Datos fiscales");
		// The rate typed as "3" is listed as 3.0 in the fiscal data panel's lists.
		assertTrue(items(all(side, DatosFiscalesPanel.class).get(0)).contains("ISH (3.0) RET"));
		click(options, "Informaci\u00f3n adicional");
		assertTrue(items(all(side, InfAdicionalPanel.class).get(0)).contains("Orden de compra"));
	}

	@Test
	public void payrollTemplateIsSavedFromTheDefaultLayout() throws Exception {
		click(CustomisingReceiptApplication.getWorkArea(), "Nueva personalizaci\u00f3n");
		click(CustomisingReceiptApplication.getOpPanel(), "Divisi\u00f3n de \u00e1reas");
		// Picks the payroll category instead of newTemplate's invoice one; settle lets the board
		// lay out the default payroll layout before saving.
		click(CustomisingReceiptApplication.getOpPanel().getDisplayPanel(), "recibo de n\u00f3mina");
		settle();
		names.add("Nomina");
		click(CustomisingReceiptApplication.getWorkArea(), "Guardar personalizaci\u00f3n");
		assertTrue(new File("Personalizaciones/Nomina/Nomina.xml").isFile());
		assertEquals("recibo de n\u00f3mina",
				pp.getPersonalizacionService().searchPersonalizacionByName("Nomina").get(0).getCategoria());
		// the five concept columns of the board are written to the body
		assertEquals(5, new FormatoFactura("Personalizaciones/Nomina/Nomina.xml").getBody().getMemos().size());
	}

	@Test
	public void creditNoteTemplatesAreListedWithTheInvoiceOnes() throws Exception {
		Negocio negocio = app.getSession().getNegocio();
		// The first entry of the default giro list, which is also passed to the listing so both
		// match.
		Giro giro = pp.getGiroService().getGiroDefault().get(0);
		Personalizacion nota = new Personalizacion();
		nota.setNombre("Nota");
		nota.setNegocio(negocio);
		nota.setEsquemaSAT(negocio.getEsquemaSAT());
		nota.setCategoria("nota de credito");
		nota.setGiro(giro);
		nota.setActivo(true);
		pp.getPersonalizacionService().save(nota);
		List<String> found = new ArrayList<String>();
		for (Personalizacion p : pp.getPersonalizacionService().getByFacturaNotaNegocio(negocio, negocio.getEsquemaSAT(), giro)) {
			found.add(p.getNombre());
		}
		assertTrue(found.contains("Nota"));
	}

	@Test
	public void selectingTheSelectedFieldAgainKeepsItHighlighted() throws Exception {
		newTemplate();
		final BIRichPalette_ rfc = OptionsPanel.formatComponents.getComponentByKey(RFC_KEY);
		onEdt(new Runnable() {
			@Override
			public void run() {
				OptionsPanel.formatComponents.setSelectedComponent(rfc);
				// Selected a second time on purpose: the field must stay highlighted rather than
				// be turned off by the repeat.
				OptionsPanel.formatComponents.setSelectedComponent(rfc);
			}
		});
		assertTrue(Collider.getComponentByKey(RFC_KEY).isSpotlightedComponent());
	}

	@Test
	public void onlyTheLogoOfTheBodyCarriesTheImageName() throws Exception {
		// Items are built on the event thread; the bean is then built on the test thread from the
		// finished list.
		final List<Resizable> body = new ArrayList<Resizable>();
		onEdt(new Runnable() {
			@Override
			public void run() {
				LogoItem logo = new LogoItem();
				logo.setImageName("logo");
				logo.setLocationInThePlane(new Point(20, 300));
				body.add(new Resizable(logo));
				TextItem text = new TextItem("Leyenda");
				text.setLocationInThePlane(new Point(20, 340));
				body.add(new Resizable(text));
			}
		});
		List<ComponentMetadata> metadata = new BodyTemplateBean(200, 400, body).getComponentsInformation();
		// The assertions take the logo's entry as first and the text's as second, the order they
		// were added.
		assertEquals("logo", metadata.get(0).getImageName());
		assertEquals(null, metadata.get(1).getImageName());
	}

	@Test
	public void saveWithoutANameIsRefused() throws Exception {
		newTemplate();
		int saved = pp.getPersonalizacionService().getByNegocio(app.getSession().getNegocio()).size();
		// An empty name is typed in the save dialog; the editor must show its new-template warning
		// and store nothing.
		names.add("");
		click(CustomisingReceiptApplication.getWorkArea(), "Guardar personalizaci\u00f3n");
		assertTrue(shown.contains(BundleLanguage.getBundleMessage("customising.editor.template.newtemplate")));
		assertEquals(saved, pp.getPersonalizacionService().getByNegocio(app.getSession().getNegocio()).size());
		// With an empty name, a saved file would be named ".xml" directly under Personalizaciones.
		assertFalse(new File("Personalizaciones/.xml").exists());
	}

	@Test
	public void choosingAFontSizeTellsTheListsListeners() {
		ComboBoxSizeFont sizes = new ComboBoxSizeFont();
		List<ListDataEvent> changes = listen(sizes);
		// The eighth size is chosen directly on the model, so the listener runs on this thread
		// before the count is read.
		sizes.setSelectedItem(sizes.getElementAt(7));
		// Exactly one event: none would leave the combo showing the old value, and more would
		// repeat the change.
		assertEquals(1, changes.size());
	}

	@Test
	public void choosingAFontFamilyTellsTheListsListeners() {
		ComboBoxFontModel families = new ComboBoxFontModel();
		List<ListDataEvent> changes = listen(families);
		families.setSelectedItem("Arial");
		assertEquals(1, changes.size());
	}

	@Test
	public void aSelectedConceptCellIsPaintedInTheSelectionColour() {
		JTable table = new JTable(new Object[][] { { "1" } }, new Object[] { "Cantidad" });
		// Renders the cell as selected but not focused, then paints it into a 40×20 image; the
		// pixel at (1, 1) must have the table selection background colour.
		Component cell = new ConceptosCustomCellRender().getTableCellRendererComponent(table, "1", true, false, 0, 0);
		cell.setSize(40, 20);
		BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		cell.paint(g);
		g.dispose();
		assertEquals(BIGUIConstants.TABLE_SELECTION_BACKGROUND_COLOR.getRGB(), image.getRGB(1, 1));
	}

	/** A new template of the invoice category, the board filled from the default layout. */
	private static void newTemplate() throws Exception {
		// Each step waits for its click on the event thread; the "factura" button sits in the
		// areas panel the previous click showed.
		click(CustomisingReceiptApplication.getWorkArea(), "Nueva personalizaci\u00f3n");
		click(CustomisingReceiptApplication.getOpPanel(), "Divisi\u00f3n de \u00e1reas");
		click(CustomisingReceiptApplication.getOpPanel().getDisplayPanel(), "factura");
		settle();
	}

	/** The list data events the model sends from now on. */
	private static List<ListDataEvent> listen(ListModel model) {
		final List<ListDataEvent> events = new ArrayList<ListDataEvent>();
		model.addListDataListener(new ListDataListener() {
			@Override
			public void intervalAdded(ListDataEvent e) {
				events.add(e);
			}

			@Override
			public void intervalRemoved(ListDataEvent e) {
				events.add(e);
			}

			@Override
			public void contentsChanged(ListDataEvent e) {
				events.add(e);
			}
		});
		return events;
	}

	/** The footer position list of the areas panel. */
	private static JComboBox footerCombo() {
		// The footer list is the one with exactly two entries whose second is the end-of-page
		// label; if none matches, the test fails with an AssertionError.
		String end = BundleLanguage.getBundleMessage("customising.receip.label.final");
		for (JComboBox combo : all(CustomisingReceiptApplication.getOpPanel().getDisplayPanel(), JComboBox.class)) {
			if (combo.getItemCount() == 2 && end.equals(combo.getItemAt(1))) {
				return combo;
			}
		}
		throw new AssertionError("no footer list");
	}

	/** Opens a folded section with a click on its title. */
	private static BITaskPaneComponent open(final BITaskPaneComponent section) throws Exception {
		onEdt(new Runnable() {
			@Override
			public void run() {
				// The click goes to the parent of the section's label, the title bar that folds
				// and unfolds it; the section is returned so calls can chain.
				Component title = section.getTaskLabel().getParent();
				title.dispatchEvent(new MouseEvent(title, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
			}
		});
		return section;
	}

	/** Types the texts, in order, in the text fields of the container. */
	private static void type(Container container, final String... texts) throws Exception {
		// Fields are collected in depth-first order and texts[i] goes into the i-th one; extra
		// fields keep their text, and more texts than fields throws IndexOutOfBoundsException.
		final List<BITextFieldBackground> fields = all(container, BITextFieldBackground.class);
		onEdt(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < texts.length; i++) {
					fields.get(i).setText(texts[i]);
				}
			}
		});
	}

	/** The entries of the lists in the container. */
	private static List<String> items(Container container) {
		// Collects the entries of every list in depth-first order; String.valueOf turns a null
		// entry into "null".
		List<String> items = new ArrayList<String>();
		for (JComboBox combo : all(container, JComboBox.class)) {
			for (int i = 0; i < combo.getItemCount(); i++) {
				items.add(String.valueOf(combo.getItemAt(i)));
			}
		}
		return items;
	}

	/** Presses the button of that text or tooltip inside the container. */
	private static void click(Container container, String text) throws Exception {
		for (final AbstractButton button : all(container, AbstractButton.class)) {
			// Matches the trimmed text, so labels with padding still match, or else the tooltip,
			// for icon buttons. Only the first match in depth-first order is pressed.
			if (text.equals(button.getText().trim()) || text.equals(button.getToolTipText())) {
				onEdt(new Runnable() {
					@Override
					public void run() {
						button.doClick();
					}
				});
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/**
	 * Answers the dialogs while the tests run: OK to every question, the name to type in the save
	 * dialog, the template to pick in the open dialog.
	 */
	private static void answerDialogs() {
		// Polls every showing window every 100 ms until interrupted. As a daemon thread it ends
		// with the JVM and never keeps it alive.
		Thread answer = new Thread() {
			@Override
			public void run() {
				while (true) {
					for (Window window : Window.getWindows()) {
						if (window.isShowing()) {
							answer(window);
						}
					}
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		answer.setDaemon(true);
		answer.start();
	}

	/**
	 * An option pane is recorded in shown and answered OK. A BIDialog holding a save form gets the
	 * next queued name, or is cancelled when the queue is empty. One holding the template
	 * catalogue gets toOpen selected, and then Aceptar is pressed.
	 */
	private static void answer(Window window) {
		List<JOptionPane> panes = all(window, JOptionPane.class);
		if (!panes.isEmpty()) {
			final JOptionPane pane = panes.get(0);
			shown.add(String.valueOf(pane.getMessage()));
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					pane.setValue(JOptionPane.OK_OPTION);
				}
			});
		} else if (window instanceof BIDialog) {
			final BIDialog dialog = (BIDialog) window;
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					if (dialog.getComponent() instanceof SaveTemplateForm) {
						String name = names.poll();
						if (name == null) {
							dialog.getCancelar().doClick();
							return;
						}
						// The first text field in the save dialog is the name field this fills.
						all(dialog, JTextField.class).get(0).setText(name);
					} else if (dialog.getComponent() instanceof TemplatesCatalogForm) {
						((JComboBox) all(dialog, JComboBox.class).get(0)).setSelectedItem(toOpen);
					}
					dialog.getAceptar().doClick();
				}
			});
		}
		try {
			// The pause gives the queued answer time to close the window, so the next poll does
			// not answer the same dialog again and take another queued name.
			Thread.sleep(300);
		} catch (InterruptedException e) {
			// Restoring the interrupt flag makes the outer loop's next sleep throw at once, ending
			// the thread.
			Thread.currentThread().interrupt();
		}
	}

	/** Lets the window paint what changed. */
	private static void settle() throws Exception {
		// The pause gives the board time to lay out and paint; the empty event thread pass then
		// waits for every event queued by then.
		Thread.sleep(500);
		onEdt(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	private static void onEdt(Runnable runnable) throws Exception {
		SwingUtilities.invokeAndWait(runnable);
	}

	/**
	 * Depth-first, pre-order walk that also searches inside matching components; the given
	 * container itself is never included.
	 */
	private static <T> List<T> all(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			}
			if (component instanceof Container) {
				found.addAll(all((Container) component, type));
			}
		}
		return found;
	}
}
