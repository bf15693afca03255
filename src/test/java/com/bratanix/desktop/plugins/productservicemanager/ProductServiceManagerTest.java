/*
 * Drives the product plugin through its main form the way a user does. Setup saves a user, an
 * active business and the link between them, puts them in the session, initialises the plugin and
 * builds MainProductForm on the event thread. Tests type into the add form, press buttons by
 * dispatching mouse clicks, and read results back with search, which reruns the form's search and
 * copies the table model. Modal dialogs are handled by helper threads started before the click
 * that opens them: answerDialog answers an option pane with yes, and addPartInDialog fills and
 * accepts the parts dialog. The form, the Derby database and their products persist from test to
 * test, so each test uses product names of its own.
 */
package com.bratanix.desktop.plugins.productservicemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bratanix.desktop.domain.Concepto;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.plugins.productservicemanager.form.BIPartDialog;
import com.bratanix.desktop.plugins.productservicemanager.form.ImportExportTool;
import com.bratanix.desktop.plugins.productservicemanager.form.MainProductForm;
import com.bratanix.desktop.plugins.productservicemanager.form.PartForm;
import com.bratanix.desktop.plugins.productservicemanager.form.ProductServiceForm;
import com.bratanix.desktop.plugins.productservicemanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.jdesktop.swingx.JXHyperlink;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The product tasks through MainProductForm and the forms it opens, on the host's Spring context over
 * an embedded Derby database, with a user and business in session as after a login. Run under Xvfb.
 */
public class ProductServiceManagerTest {

	/**
	 * Made Derby's system home, so the database files land here and are removed in stop.
	 */
	private static File folder;
	private static ClassPathXmlApplicationContext context;
	/**
	 * The one main form that every test drives; it is built on the event thread in start.
	 */
	private static MainProductForm form;

	@BeforeClass
	public static void start() throws Exception {
		folder = Files.createTempDirectory("productservicemanager").toFile();
		// Set before the context is created, so Derby boots with its home in the temporary folder.
		System.setProperty("derby.system.home", folder.getAbsolutePath());
		context = new ClassPathXmlApplicationContext("spring/applicationContext.xml");
		IApplicationProxy app = context.getBean(IApplicationProxy.class);
		IPersistenceProxy pp = context.getBean(IPersistenceProxy.class);

		Usuario usuario = new Usuario();
		usuario.setEmail("almacen@example.com");
		usuario.setPassword("secreto");
		pp.getImplUsuarioService().save(usuario);
		Negocio negocio = new Negocio();
		negocio.setNombre("Ferreteria");
		negocio.setStatus(DBConstants.STATUS_ACTIVE);
		pp.getImplNegocioService().save(negocio);
		UsuarioNegocio link = new UsuarioNegocio();
		link.setUsuario(usuario);
		link.setNegocio(negocio);
		link.setNivelPermiso("1");
		link.setStatus(DBConstants.STATUS_ACTIVE);
		pp.getImplUsuarioNegocioService().save(link);
		// Puts the saved user and business in the session, as a login does, before the plugin is
		// initialised.
		app.getSession().setSession(usuario, negocio);

		final ProductServiceManagerApplication plugin = new ProductServiceManagerApplication();
		plugin.init(app, pp);
		// invokeAndWait makes the form exist before the first test runs, while its Swing
		// components are still built on the event thread.
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				form = new MainProductForm();
				form.initListeners(plugin);
				form.initTableFirstTime();
			}
		});
	}

	@AfterClass
	public static void stop() throws Exception {
		context.close();
		try {
			// A shutdown of the whole embedded system ends in an SQLException even when it
			// succeeds, so it is caught and ignored; it releases the database files before the
			// folder is deleted.
			DriverManager.getConnection("jdbc:derby:;shutdown=true");
		} catch (SQLException e) {
			// XJ015: Derby was shut down
		}
		FileUtils.deleteQuietly(folder);
	}

	@Test
	public void addedProductIsFoundBySearch() throws Exception {
		fill("Martillo de bola", "Pieza", "185.5");
		clickSave();
		// The search is typed in lower case and still finds the product; the typed 185.5 comes
		// back in the price column as "$ 185.50".
		String[][] rows = search("martillo de bola");
		assertEquals(1, rows.length);
		assertEquals("Martillo de bola", rows[0][1]);
		assertEquals("$ 185.50", rows[0][2]);
		assertEquals("Pieza", rows[0][3]);
	}

	@Test
	public void repeatedDescriptionAndUnitIsRefused() throws Exception {
		fill("Cinta metrica", "Pieza", "60");
		clickSave();
		fill("Cinta metrica", "Pieza", "75");
		// Started before the second save because the repeated-concept message is a modal pane: the
		// click only returns once the pane is answered, and the answerer records the text before
		// answering, so shown[0] is set by then.
		String[] shown = answerDialog();
		clickSave();
		assertEquals(BundleLanguage.getBundleMessage("Message.repeatedConcept"), shown[0]);
		// Only the first product, priced 60, is stored; the refused one at 75 is not.
		String[][] rows = search("Cinta metrica");
		assertEquals(1, rows.length);
		assertEquals("$ 60.00", rows[0][2]);
	}

	@Test
	public void partsSavedWithAProductComeBackWithIt() throws Exception {
		fill("Juego de llaves", "Juego", "420");
		// With a null product the parts dialog is opened from the add form's link.
		addPartInDialog("6", "Llave española", "35", null);
		clickSave();
		search("Juego de llaves");
		String[][] parts = partsOfRow(0);
		assertEquals(1, parts.length);
		// The quantity typed as "6" comes back as "6.0".
		assertEquals("6.0", parts[0][0]);
		assertEquals("Llave española", parts[0][1]);
	}

	@Test
	public void importAddsRowsWithTheirParts() throws Exception {
		// The third field, "MT-1", shows in column 0 of the table; the last field holds the parts,
		// each ended by "|" and made of six comma-separated values, quantity first and description
		// third.
		String[] row = { "7501000000011", "Mesa de trabajo", "MT-1", "900", "1500", "0", "Pieza",
				"4,0,Pata metalica,80,Pieza,PM-1|2,0,Tablero,300,Pieza,TB-1|" };
		// An empty result means no row was reported.
		assertTrue(ImportExportTool.performSaveOfRetrievedData(new String[][] { row }).isEmpty());
		String[][] rows = search("Mesa de trabajo");
		assertEquals(1, rows.length);
		assertEquals("MT-1", rows[0][0]);
		String[][] parts = partsOfRow(0);
		assertEquals(2, parts.length);
		// The parts' order is not fixed, so both descriptions are looked for in the two joined
		// together.
		assertTrue((parts[0][1] + parts[1][1]).contains("Pata metalica"));
		assertTrue((parts[0][1] + parts[1][1]).contains("Tablero"));
	}

	@Test
	public void rowWithABadPartQuantityIsReportedAndNotSaved() throws Exception {
		// The part quantity "cuatro" is not a number.
		String[] row = { "7501000000028", "Banco de trabajo", "BT-1", "700", "1200", "0", "Pieza",
				"cuatro,0,Pata,80,Pieza,PB-1|" };
		// One report for the one row, and the product is not saved.
		assertEquals(1, ImportExportTool.performSaveOfRetrievedData(new String[][] { row }).size());
		assertEquals(0, search("Banco de trabajo").length);
	}

	@Test
	public void productAddedAfterADeleteOpensFromItsRow() throws Exception {
		fill("Lija fina", "Pieza", "12");
		clickSave();
		fill("Lija gruesa", "Pieza", "15");
		clickSave();
		search("Lija");
		// Answers the delete confirmation, which would otherwise hold clickPopup's invokeAndWait
		// open.
		answerDialog();
		// The search for "Lija" left both products in the table; only "Lija fina" is selected and
		// deleted.
		clickPopup("Eliminar", "Lija fina");
		fill("Lija de agua", "Pieza", "18");
		clickSave();
		final Object[] shown = new Object[2];
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				JTable table = form.getProductTable().getTable();
				// The product saved after the delete is expected in the table's last row.
				int last = table.getRowCount() - 1;
				table.setRowSelectionInterval(last, last);
				Concepto opened = form.getConceptoAt(last);
				shown[0] = opened != null ? opened.getDescripcion() : null;
				// A parent means the details panel has been placed on screen for the selected row.
				shown[1] = form.getBestPanel().getParent();
			}
		});
		assertEquals("Lija de agua", shown[0]);
		assertNotNull("details of the selected row are shown", shown[1]);
	}

	@Test
	public void deletedProductLeavesTheSearch() throws Exception {
		fill("Serrucho", "Pieza", "210");
		clickSave();
		search("Serrucho");
		answerDialog();
		clickPopup("Eliminar", "Serrucho");
		assertEquals(0, search("Serrucho").length);
	}

	@Test
	public void productWhosePartsWereSavedCanBeEditedAndDeleted() throws Exception {
		fill("Taladro", "Pieza", "950");
		addPartInDialog("1", "Broca", "20", null);
		clickSave();
		search("Taladro");
		// Given a product, the parts dialog is opened from that row's popup item; the product
		// already holds the part saved with it.
		addPartInDialog("2", "Mandril", "80", "Taladro");
		clickPopup("Editar", "Taladro");
		// This time the dialog opens from the edit form's link.
		addPartInDialog("1", "Cable", "40", null);
		// accepting the edit form's parts returns to the details view; the product is opened again
		clickPopup("Editar", "Taladro");
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				// The new price, saved and searched again, shows as "$ 990.00".
				addForm().getSalePriceTFB().setText("990");
			}
		});
		clickSave();
		assertEquals("$ 990.00", search("Taladro")[0][2]);
		// Started ahead of the delete so its confirmation is answered.
		answerDialog();
		clickPopup("Eliminar", "Taladro");
		assertEquals(0, search("Taladro").length);
	}

	@Test
	public void editingAPartQuantityRecomputesItsAmount() throws Exception {
		fill("Juego de dados", "Juego", "300");
		final JXHyperlink link = find(addForm(), BundleLanguage.getBundleMessage("Title.AddPart"), JXHyperlink.class);
		// invokeLater rather than invokeAndWait: the parts dialog is modal, so the click only
		// returns once the dialog closes, and this thread waits for it with shownPartDialog
		// instead.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				link.doClick();
			}
		});
		final BIPartDialog shown = shownPartDialog();
		final PartForm parts = shown.getPartForm();
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				// Two parts at 10 each, giving an amount of 20.00 until edited.
				parts.getCantidadConceptoParte().setText("2");
				parts.getDescripcionConceptoParte().setText("Dado");
				parts.getPrecioUnitarioConceptoParte().setText("10");
			}
		});
		click(parts.getAgregarConceptoButton());
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				parts.getDesgloseTable().getTable().setRowSelectionInterval(0, 0);
				// Editing row 0 loads it back into the fields; with quantity 3 and the same price
				// the amount in column 5 becomes 3 × 10 = 30.00.
				find(parts.getPopUp(), BundleLanguage.getBundleMessage("Editar"), AbstractButton.class).doClick();
				parts.getCantidadConceptoParte().setText("3");
			}
		});
		click(parts.getAgregarConceptoButton());
		// Read while the dialog is still open, before it is cancelled.
		Object amount = parts.getModelDesgTable().getValueAt(0, 5);
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				// Cancelling closes the modal dialog, which lets the click queued by invokeLater
				// finish.
				shown.getCancelar().doClick();
			}
		});
		assertEquals("30.00", amount);
	}

	/** Opens the add form from the options panel and types a product the way a user does. */
	private static void fill(final String description, final String unit, final String price) throws Exception {
		// The add form is then looked up afresh each time through addForm, as the first
		// ProductServiceForm under the main form.
		click(find(form.getOptionPanel(), BundleLanguage.getBundleMessage("Title.addProduct"), AbstractButton.class));
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				ProductServiceForm add = addForm();
				add.getDescripcionTFB().setText(description);
				add.getSalePriceTFB().setText(price);
				add.getUnidadConceptoCombo().setSelectedItem(unit);
			}
		});
	}

	private static void clickSave() throws Exception {
		// Pressed through its mouse listeners, like every button in these tests.
		click(addForm().getAgregarConcepto());
	}

	/** Selects the row of the product and clicks the table's popup item with the text. */
	private static void clickPopup(final String text, final String product) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				JTable table = form.getProductTable().getTable();
				// The loop does not stop at a match, so the last row with that description is the
				// one selected; the popup item then acts on the selection.
				for (int i = 0; i < table.getRowCount(); i++) {
					// A model row number is used as a view row; the two agree only while the table
					// is neither sorted nor filtered.
					if (product.equals(table.getModel().getValueAt(i, 1))) {
						table.setRowSelectionInterval(i, i);
					}
				}
				find(form.getProductTable().getPopUpMenu(), text, AbstractButton.class).doClick();
			}
		});
	}

	/**
	 * Adds one part through the parts dialog and accepts it; the dialog is opened by the add form's
	 * link or, given a product, by the table's popup item on its row.
	 */
	private static void addPartInDialog(final String quantity, final String description, final String price,
			final String product) throws Exception {
		// A second thread is needed because the parts dialog is modal: the click that opens it
		// blocks until the dialog closes, so typing and Accept come from here through
		// invokeAndWait, which the dialog's event loop still serves.
		Thread user = new Thread() {
			@Override
			public void run() {
				try {
					final BIPartDialog dialog = shownPartDialog();
					final PartForm parts = dialog.getPartForm();
					SwingUtilities.invokeAndWait(new Runnable() {
						@Override
						public void run() {
							parts.getCantidadConceptoParte().setText(quantity);
							parts.getDescripcionConceptoParte().setText(description);
							parts.getPrecioUnitarioConceptoParte().setText(price);
							parts.getUnidadConceptoParte().setText("Pieza");
						}
					});
					click(parts.getAgregarConceptoButton());
					SwingUtilities.invokeAndWait(new Runnable() {
						@Override
						public void run() {
							dialog.getAceptar().doClick();
						}
					});
				} catch (Exception e) {
					// An exception ends only this thread; the test sees the failure through its
					// later assertions.
					throw new IllegalStateException(e);
				}
			}
		};
		// Daemon, so a thread still waiting for a dialog that never shows does not keep the JVM
		// running.
		user.setDaemon(true);
		user.start();
		if (product != null) {
			clickPopup(BundleLanguage.getBundleMessage("Label.Edit.Partes"), product);
		} else {
			final JXHyperlink link = find(addForm(), BundleLanguage.getBundleMessage("Title.AddPart"), JXHyperlink.class);
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					link.doClick();
				}
			});
		}
		// Waits at most 10 seconds for the dialog to be filled and accepted.
		user.join(10000);
	}

	/** Waits for the parts dialog to show. */
	private static BIPartDialog shownPartDialog() throws InterruptedException {
		while (true) {
			// Polls every 100 ms and returns only once a parts dialog is showing.
			Thread.sleep(100);
			for (Window window : Window.getWindows()) {
				if (window instanceof BIPartDialog && window.isShowing()) {
					return (BIPartDialog) window;
				}
			}
		}
	}

	/** The parts the program shows for a product row: those the parts dialog loads. */
	private static String[][] partsOfRow(int row) {
		// Building the dialog loads the parts of the row's concept; it is disposed without being
		// shown and its data read.
		BIPartDialog dialog = new BIPartDialog("Aceptar", "Cancelar", form.getConceptoAt(row));
		dialog.dispose();
		return dialog.getData();
	}

	private static ProductServiceForm addForm() {
		// With a null text the first ProductServiceForm in depth-first order is returned.
		return find(form, null, ProductServiceForm.class);
	}

	private static String[][] search(final String text) throws Exception {
		// A one-element holder, since the anonymous class can only write into an element of a
		// final variable.
		final String[][][] rows = new String[1][][];
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				// The row count comes from the model, so it counts every row the search left.
				form.performSearch(text);
				JTable table = form.getProductTable().getTable();
				rows[0] = new String[table.getModel().getRowCount()][4];
				for (int i = 0; i < rows[0].length; i++) {
					for (int j = 0; j < 4; j++) {
						// The first four columns are read as strings: code, description, price and
						// unit.
						rows[0][i][j] = (String) table.getModel().getValueAt(i, j);
					}
				}
			}
		});
		return rows[0];
	}

	/** Clicks a component the way its mouse listeners hear it. */
	private static void click(final Component component) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				// A MOUSE_CLICKED at (1, 1) with a click count of 1; only the component's mouse
				// listeners react, not its action listeners.
				component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_CLICKED,
						System.currentTimeMillis(), 0, 1, 1, 1, false));
			}
		});
	}

	/** Finds the first component of the type, with the text when one is given. */
	private static <T extends Component> T find(Container container, String text, Class<T> type) {
		for (Component child : container.getComponents()) {
			// When a text is given the child is cast to AbstractButton, so callers pass a text
			// only for button types; the search is depth-first in component order.
			if (type.isInstance(child)
					&& (text == null || text.equals(((AbstractButton) child).getText()))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, text, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Answers "yes" to the next option pane and hands back its message. */
	private static String[] answerDialog() {
		// Filled later by the thread; read it only after the action that shows the pane has
		// returned.
		final String[] message = new String[1];
		Thread answer = new Thread() {
			@Override
			public void run() {
				// Up to 100 tries 100 ms apart, about 10 seconds; if no pane shows, message[0]
				// stays null.
				for (int i = 0; i < 100; i++) {
					for (Window window : Window.getWindows()) {
						final JOptionPane pane = window.isShowing() ? find(window, null, JOptionPane.class) : null;
						if (pane != null) {
							message[0] = String.valueOf(pane.getMessage());
							SwingUtilities.invokeLater(new Runnable() {
								@Override
								public void run() {
									// Setting the value on the event thread closes the pane with
									// yes.
									pane.setValue(JOptionPane.YES_OPTION);
								}
							});
							return;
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
		return message;
	}
}
