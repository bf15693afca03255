/*
 * Starts the real Spring context once for the whole class on a Derby folder inside a temporary
 * directory, passed through the cfdi.db.folder property, with the Mexican Spanish locale and its
 * bundle set before the context is built. All tests share that context and its beans. One seeds
 * the empty database and loads the plugins after putting a user and a business in session, one
 * opens the main panel in a frame, two check how the status dialog draws and closes, and two drive
 * the top search field. After the last test the context is closed, Derby is shut down, the
 * property is cleared and the folder deleted.
 */
package com.bratanix.desktop.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bratanix.desktop.application.ApplicationManager;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.mainpanel.MainPanel;
import com.bratanix.desktop.mainpanel.toppanel.search.components.BIFilterField;
import com.bratanix.desktop.mainpanel.toppanel.ui.SearchModule;
import com.bratanix.desktop.pluginmanager.PluginService;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IAtypicalApplicationComponent;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.services.ImpuestoService;
import com.bratanix.desktop.sdk.services.UsuarioService;
import com.bratanix.desktop.sdk.utils.IDefaultDBValues;
import com.bratanix.desktop.utils.BIStatusDialog;
import com.bratanix.desktop.utils.BundleLanguage;
import com.bratanix.desktop.utils.LocationLanguage;
import com.bratanix.filter.BIPopUpFilter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.core.type.filter.AssignableTypeFilter;

/**
 * The start as LaunchApp makes it: the Spring context of spring/applicationContext.xml on an empty
 * Derby folder (a temporary one, through cfdi.db.folder), the first-start seeding, every plugin of
 * the build created and initialised, and the main window. Needs a display (xvfb-run).
 */
public class StartTest {

	private static File folder;
	private static ClassPathXmlApplicationContext context;

	@BeforeClass
	public static void start() throws Exception {
		folder = Files.createTempDirectory("start").toFile();
		// This property must be set before the context is created, because it names the database
		// folder the context will use.
		System.setProperty("cfdi.db.folder", new File(folder, "cfdidb").getAbsolutePath());
		LocationLanguage.setLocation(new Locale("es", "MX"));
		BundleLanguage.setLocation(LocationLanguage.getLocation());
		// The locale and bundle are in place before the context is built, so its beans start with
		// them.
		BundleLanguage.initBundle();
		context = new ClassPathXmlApplicationContext("spring/applicationContext.xml");
	}

	@AfterClass
	public static void stop() {
		context.close();
		try {
			DriverManager.getConnection("jdbc:derby:" + System.getProperty("cfdi.db.folder") + ";shutdown=true");
		} catch (SQLException e) {
			// 08006: the database was shut down
		}
		System.clearProperty("cfdi.db.folder");
		FileUtils.deleteQuietly(folder);
	}

	@Test
	public void firstStartSeedsTheDatabaseAndInitialisesEveryPluginInTheBuild() {
		// No user exists yet, which shows the folder holds a new database.
		assertTrue(context.getBean(UsuarioService.class).getAll().isEmpty());
		context.getBean(IDefaultDBValues.class).insertDBDefaultValues();
		// The seeded defaults include at least one tax.
		assertFalse(context.getBean(ImpuestoService.class).getAll().isEmpty());

		ApplicationManager manager = context.getBean(ApplicationManager.class);
		manager.readBranchFlag();
		// Atypical plugins load without a session; the regular ones load only after the session
		// below is set.
		manager.loadAtypicalPlugins();
		// the plugins are loaded after a login, with a user and a business in session
		IPersistenceProxy persistence = context.getBean(IPersistenceProxy.class);
		Usuario usuario = new Usuario();
		usuario.setEmail("inicio@example.com");
		usuario.setPassword("secreto");
		// The user, the business and their link are saved through the persistence proxy, so the
		// session refers to stored rows.
		persistence.getImplUsuarioService().save(usuario);
		Negocio negocio = new Negocio();
		negocio.setNombre("Inicio");
		persistence.getImplNegocioService().save(negocio);
		UsuarioNegocio link = new UsuarioNegocio();
		link.setUsuario(usuario);
		link.setNegocio(negocio);
		link.setNivelPermiso("0");
		persistence.getImplUsuarioNegocioService().save(link);
		context.getBean(IApplicationProxy.class).getSession().setSession(usuario, negocio);
		manager.loadPlugins();

		PluginService pluginService = context.getBean(PluginService.class);
		IApplicationProxy proxy = context.getBean(IApplicationProxy.class);
		Set<String> loaded = new HashSet<String>();
		// Every loaded plugin, of either kind, must hold the context's own application proxy, and
		// its class name is collected.
		for (IApplicationComponent plugin : pluginService.getAllPlugins()) {
			assertSame(proxy, plugin.getApplicationProxy());
			loaded.add(plugin.getClass().getName());
		}
		for (IAtypicalApplicationComponent plugin : pluginService.getAllAtypicalPlugins()) {
			assertSame(proxy, plugin.getApplicationProxy());
			loaded.add(plugin.getClass().getName());
		}
		// A plugin class in the build that was not loaded, or a loaded one outside the scanned
		// package, makes the two sets differ.
		assertEquals(pluginClassesInTheBuild(), loaded);
	}

	@Test
	public void mainWindowOpensWithTheWelcomeScreen() throws Exception {
		final MainPanel mainPanel = context.getBean(MainPanel.class);
		final JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				// init runs before the panel is added and shown, and the welcome screen is
				// requested only after the frame is visible.
				mainPanel.init();
				frame.add(mainPanel);
				frame.setSize(965, 600);
				frame.setVisible(true);
				mainPanel.showWelcomeScreen();
			}
		});
		try {
			assertTrue(frame.isShowing());
			// After showWelcomeScreen the working area holds exactly one component.
			assertEquals(1, mainPanel.getWorkingAreaPanel().getComponentCount());
		} finally {
			frame.dispose();
		}
	}

	/**
	 * The status dialog of the proxy, started with a message, draws its white labels over the
	 * rounded box.
	 */
	@Test
	public void statusDialogDrawsItsLabels() throws Exception {
		final BIStatusDialog dialog = (BIStatusDialog) context.getBean(IApplicationProxy.class).getStatusDialogService();
		// The dialog is started off the event thread with no owner, so the loop below waits up to
		// 100 × 50 ms, about five seconds, for it to show.
		dialog.start(null, "Cargando");
		final BufferedImage image = new BufferedImage(250, 100, BufferedImage.TYPE_INT_ARGB);
		try {
			for (int i = 0; i < 100 && !dialog.isShowing(); i++) {
				Thread.sleep(50);
			}
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					Graphics2D g = image.createGraphics();
					// Painting into a 250 × 100 image on the event thread gives pixels to count
					// without reading the screen.
					dialog.paint(g);
					g.dispose();
				}
			});
			int white = 0;
			for (int x = 0; x < image.getWidth(); x++) {
				for (int y = 0; y < image.getHeight(); y++) {
					// Only pixels of exactly the labels' white are counted, so more than 20 of
					// them means label text was drawn.
					if (image.getRGB(x, y) == Color.WHITE.getRGB()) {
						white++;
					}
				}
			}
			assertTrue("label pixels: " + white, white > 20);
		} finally {
			dialog.stop();
		}
	}

	/** Stopped right after it was started, the status dialog does not stay on the screen. */
	@Test
	public void statusDialogStoppedAtOnceDoesNotStayOpen() throws Exception {
		BIStatusDialog dialog = (BIStatusDialog) context.getBean(IApplicationProxy.class).getStatusDialogService();
		dialog.start(null, "Cargando");
		// stop is called right after start, and the 1.5 s wait gives a late show time to happen
		// before the check.
		dialog.stop();
		try {
			Thread.sleep(1500);
			assertFalse(dialog.isShowing());
		} finally {
			// The dialog is disposed even when the check fails.
			dialog.dispose();
		}
	}

	/**
	 * The top search field: a search that finds nothing ends with the pop-up's message, and every
	 * change the search makes to the pop-up is made on the event thread.
	 */
	@Test
	public void searchFieldUpdatesItsPopUpOnTheEventThread() throws Exception {
		final BIFilterField field = context.getBean(BIFilterField.class);
		final JFrame frame = new JFrame();
		final AtomicInteger offThread = new AtomicInteger();
		final RepaintManager manager = RepaintManager.currentManager(field);
		// The replacement manager counts each repaint request made outside the event thread for
		// the pop-up or anything inside it, then passes the request on so painting still happens.
		RepaintManager.setCurrentManager(new RepaintManager() {
			@Override
			public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
				if (!SwingUtilities.isEventDispatchThread()
						&& (c instanceof BIPopUpFilter || SwingUtilities.getAncestorOfClass(BIPopUpFilter.class, c) != null)) {
					offThread.incrementAndGet();
				}
				super.addDirtyRegion(c, x, y, w, h);
			}
		});
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					frame.add(context.getBean(SearchModule.class));
					frame.setBounds(100, 100, 400, 500);
					frame.setVisible(true);
					// This text should match nothing, so the search ends with the no-results
					// message.
					field.setText("zzqx");
					field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
							KeyEvent.VK_X, 'x'));
				}
			});
			String finished = "B\u00fasqueda finalizada, no hay resultados que mostrar";
			// Polls up to 200 times, 50 ms apart (about ten seconds), because the search finishes
			// after invokeAndWait has returned.
			for (int i = 0; i < 200 && !finished.equals(popUpMessage()); i++) {
				Thread.sleep(50);
			}
			assertEquals(finished, popUpMessage());
			// A count of zero means every repaint of the pop-up during the search was requested
			// from the event thread.
			assertEquals(0, offThread.get());
		} finally {
			// The default repaint manager goes back, and the shared field is emptied for the next
			// test.
			RepaintManager.setCurrentManager(manager);
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					field.setText("");
					frame.dispose();
				}
			});
		}
	}

	/** A plugin search that fails ends that search; the plugins are not queried again and again. */
	@Test
	public void searchFieldStopsAfterAFailedPluginSearch() throws Exception {
		final BIFilterField field = context.getBean(BIFilterField.class);
		// The field's private applicationProxy is swapped by reflection for a dynamic proxy that
		// counts and fails each getPluginsSearchResponses call and forwards every other method to
		// the real proxy.
		final Field proxyField = BIFilterField.class.getDeclaredField("applicationProxy");
		proxyField.setAccessible(true);
		final IApplicationProxy host = (IApplicationProxy) proxyField.get(field);
		final AtomicInteger searches = new AtomicInteger();
		proxyField.set(field, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IApplicationProxy.class },
				new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						if (method.getName().equals("getPluginsSearchResponses")) {
							searches.incrementAndGet();
							throw new IllegalStateException("the plugin's search failed");
						}
						return method.invoke(host, args);
					}
				}));
		final JFrame frame = new JFrame();
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					frame.add(context.getBean(SearchModule.class));
					frame.setBounds(100, 100, 400, 500);
					frame.setVisible(true);
					field.setText("zzqy");
					field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
							KeyEvent.VK_Y, 'y'));
				}
			});
			// Waits up to five seconds for the first plugin search, then 500 ms more for any
			// repeat.
			for (int i = 0; i < 100 && searches.get() == 0; i++) {
				Thread.sleep(50);
			}
			Thread.sleep(500);
			// Exactly one call means the failure ended the search instead of starting it again.
			assertEquals(1, searches.get());
		} finally {
			// The field is a shared context bean, so the real proxy is put back for the tests that
			// follow.
			proxyField.set(field, host);
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					field.setText("");
					frame.dispose();
				}
			});
		}
	}

	/** The text of the search pop-up's message label, read on the event thread. */
	private static String popUpMessage() throws Exception {
		// A one-element array carries the text out of the event-thread task, and it stays null
		// when no such label is found.
		final String[] text = new String[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				for (Window window : Window.getWindows()) {
					for (JLabel label : labels(window)) {
						// Only labels inside a search pop-up, in any window, whose text starts
						// with the search-status prefix are read; when several match, the last one
						// visited wins.
						if (SwingUtilities.getAncestorOfClass(BIPopUpFilter.class, label) != null
								&& label.getText() != null && label.getText().startsWith("B\u00fasqueda")) {
							text[0] = label.getText();
						}
					}
				}
			}
		});
		return text[0];
	}

	/**
	 * Collects every JLabel at any depth below the container.
	 */
	private static Set<JLabel> labels(Container container) {
		Set<JLabel> labels = new HashSet<JLabel>();
		for (Component child : container.getComponents()) {
			if (child instanceof JLabel) {
				labels.add((JLabel) child);
			}
			if (child instanceof Container) {
				labels.addAll(labels((Container) child));
			}
		}
		return labels;
	}

	/** Every concrete plugin entry class on the class path. */
	private static Set<String> pluginClassesInTheBuild() {
		// With false the default component filters are left out, so only the two type filters
		// below select classes, and the scanner keeps only concrete classes.
		ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
		scanner.addIncludeFilter(new AssignableTypeFilter(IApplicationComponent.class));
		scanner.addIncludeFilter(new AssignableTypeFilter(IAtypicalApplicationComponent.class));
		Set<String> names = new HashSet<String>();
		// Only classes under the plugins package are expected to load.
		for (BeanDefinition candidate : scanner.findCandidateComponents("com.bratanix.desktop.plugins")) {
			names.add(candidate.getBeanClassName());
		}
		return names;
	}
}
