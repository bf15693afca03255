/*
 * Starts the desktop program as a Spring-wired Runnable. run() takes the file lock, probes the
 * database, inserts default rows and checks the window bounds; it then loads native libraries,
 * builds the main window and finally hands control to the ApplicationManager's plugins. The
 * window's size and maximized state come from the core Properties at startup and are written back
 * to the same keys before each exit. Closing the window goes through shutdown(); restartApp()
 * follows the same plugin shutdown, then relaunches the program in a way chosen by the operating
 * system before the process exits.
 */
package com.bratanix.desktop.application;

import com.bratanix.desktop.launcher.LaunchApp;
import com.bratanix.desktop.mainpanel.MainPanel;
import com.bratanix.desktop.sdk.services.UsuarioService;
import com.bratanix.desktop.sdk.utils.IDefaultDBValues;
import com.bratanix.desktop.utils.BundleLanguage;
import com.bratanix.desktop.utils.ChilkatLoader;
import com.bratanix.desktop.utils.CoreProperties;
import com.bratanix.desktop.utils.LocationLanguage;
import com.bratanix.desktop.utils.LockUtils;
import com.bratanix.desktop.utils.OSUtils;
import com.bratanix.desktop.utils.SysProperties;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Properties;

import javax.annotation.Resource;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Repository;

/**
 * The main starting point for the app. It performs tasks on it's creation.
 *
 */
@Repository
public class CFDIApp implements Runnable {

	/** Logger for this class and subclasses */
	protected Logger log = LogManager.getLogger(this.getClass().getName());

	/**
	 * Keys in the core Properties: startup() reads them and retrieveMainFrameDimensions() writes
	 * them. Width and height are stored as decimal strings, and the maximized flag as "true" or
	 * "false".
	 */
	public static final String APP_WIDTH_KEY = "app.width";
	public static final String APP_HEIGHT_KEY = "app.height";
	public static final String APP_MAXIMIZED_KEY = "app.is.maximized";
	/**
	 * Bundle key of the message shown before the process exits when the window bounds check fails.
	 */
	public static final String OUT_OF_BOUNDS_MESSAGE = "app.offside.number";
	
	public static final int APP_MAX_WIDTH = 965;
	public static final int APP_MAX_HEIGHT = 1000;
	/**
	 * Fallback size, used when a stored size is missing or not a number, and whenever the window
	 * opens maximized.
	 */
	public static final int APP_DEFAULT_WIDTH = 965;
	public static final int APP_DEFAULT_HEIGHT = 600;
	/**
	 * Read once when the class loads; calculateXPos and calculateYPos centre the frame against
	 * this size.
	 */
	public static final Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
	
	/**
	 * Size applied to the frame in startup(), as both its current and its preferred size.
	 */
	private Dimension preferedDimension;
	private JFrame mainFrame;
	
	/**
	 * startup() rebinds this field to the BlockGlassPane it installs on the frame, so blockApp and
	 * unblockApp act on that pane.
	 */
	@Autowired
	private BlockGlassPane blockGlassPane;
	
	@Resource(name = "messageSource")
	private MessageSource messageSource;
	
	/** Application block file */
	@Autowired
	private LockUtils lockUtils;
	@Autowired
	private WindowBoundsCorrection windowsBoundsCorrection;

	@Autowired
	private MainPanel mainPanel;
	
	@Autowired
	private CfdiappResourceManager resourceManager;

	@Autowired
	private ChilkatLoader chilkatLoader;
	
	/**
	 * Loads and starts plugins after the frame is built, and is asked to stop them before every
	 * exit.
	 */
	@Autowired
	private ApplicationManager appManager;
	@Autowired
	private CoreProperties coreProperties;
	@Autowired
	private SysProperties sysProperties;
	@Autowired
	private UsuarioService usuarioService;
	@Autowired
	private OSUtils osUtils;
	@Autowired
	private IDefaultDBValues defaultDBValues;

	/**
	 * Will launch the application once the Spring beans are wired in
	 */
	@Override
	public void run() {
		// Order matters here. The database must answer before default rows are inserted, and the
		// bounds check can end the process before any frame exists. Plugins load only after
		// startup() has created mainFrame.
		this.createLock();
		this.checkDatabaseAccessibility();
		this.insertInitialData();
		this.checkWindowInBounds();
		this.loadNativeLibraries();
		this.startup();
		this.loadApplications();
	}

	private void createLock() {
		this.lockUtils.lockFile();
	}

	private void insertInitialData() {
		this.defaultDBValues.insertDBDefaultValues();
	}
	
	private void checkWindowInBounds() { 
		if (!this.windowsBoundsCorrection.doCheck()) { // the window bounds check failed: tell the user and exit
			JOptionPane.showMessageDialog(null, BundleLanguage.getBundleMessage(OUT_OF_BOUNDS_MESSAGE));
			System.exit(0);
		}
	}

	private void checkDatabaseAccessibility() {
		try {
			// The lookup serves only as a connection probe: the returned user is discarded, and
			// any exception, whatever its cause, is treated as an unreachable database.
			this.usuarioService.getByEmail("me@test.example");
		} catch (Exception ex) {
			this.log.fatal("Error 1: could not connect to db");
			JOptionPane.showMessageDialog(null, "Error 1: could not connect to db");
			// Nothing later in run() executes after this exit.
			System.exit(0);
		}
	}

	private void loadNativeLibraries() {
		this.chilkatLoader.loadChilkat();
	}
	
	private void loadApplications() {
		this.appManager.readBranchFlag();
		this.appManager.loadAtypicalPlugins();
		this.appManager.decideWichPluginShouldBringUp();
	}

	private void startup() {
		this.log.info("starting application");

		Properties prop = this.coreProperties.getCoreProperties();

		int lastAppWidth = 0;
		int lastAppHeight = 0;

		// Both values are parsed in one try block, so if either stored value is not a number, both
		// fall back to the defaults. For example, width "1200" with height "abc" gives 965x600,
		// not 1200x600. A missing key falls back to its own default alone.
		try {
			lastAppWidth = prop.getProperty(CFDIApp.APP_WIDTH_KEY) != null ? Integer.valueOf(prop.getProperty(CFDIApp.APP_WIDTH_KEY)).intValue() : CFDIApp.APP_DEFAULT_WIDTH;
			lastAppHeight = prop.getProperty(CFDIApp.APP_HEIGHT_KEY) != null ? Integer.valueOf(prop.getProperty(CFDIApp.APP_HEIGHT_KEY)).intValue() : CFDIApp.APP_DEFAULT_HEIGHT;
		} catch (NumberFormatException nfe) {
			lastAppWidth = CFDIApp.APP_DEFAULT_WIDTH;
			lastAppHeight = CFDIApp.APP_DEFAULT_HEIGHT;
		}

		// get frame title
		StringBuilder completeTitle = new StringBuilder();
		String frameTitle = this.sysProperties.getCoreProperties().getProperty("sys.version");

		// The update number is appended only when a version exists: version V with update U gives
		// the title "V update U", and with no update just "V".
		if (frameTitle == null) {
			frameTitle = "Error in version";
		} else {
			String updateVersion = this.sysProperties.getCoreProperties().getProperty("update");
			completeTitle.append(frameTitle);
			if (updateVersion != null) {
				completeTitle.append(" update " + updateVersion);
			}
		}

		this.mainFrame = new JFrame(completeTitle.toString());

		this.mainFrame.setIconImage(this.resourceManager.getIcon("facturitas.png").getImage());
		// The assignment also rebinds the blockGlassPane field to this new pane, which is the one
		// installed on the frame.
		this.mainFrame.setGlassPane(this.blockGlassPane = new BlockGlassPane());
		
		// When the last session ended maximized, the frame opens maximized and the stored size is
		// replaced by the default 965x600, which is also the size used to centre the frame.
		if ("true".equals(prop.getProperty(APP_MAXIMIZED_KEY))) {
			this.mainFrame.setExtendedState(JFrame.MAXIMIZED_BOTH);
			lastAppWidth = CFDIApp.APP_DEFAULT_WIDTH;
			lastAppHeight = CFDIApp.APP_DEFAULT_HEIGHT;
		}

		this.preferedDimension = new Dimension(lastAppWidth, lastAppHeight);
		this.mainFrame.setSize(this.preferedDimension);
		this.mainFrame.setPreferredSize(this.preferedDimension);
		
		// The panel is emptied before init() runs, so init() always builds on an empty panel.
		this.mainPanel.removeAll();
		this.mainPanel.init();
		this.mainPanel.repaint();
		this.mainFrame.add(this.mainPanel);

		// Closing the window does nothing by itself: the listener's windowClosing calls
		// shutdown(), which exits only if the user confirms.
		this.mainFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);	
		this.mainFrame.addWindowListener(new ApplicationFrameListener());
		// sets the closing window manager

		this.mainFrame.setLocation(this.calculateXPos(lastAppWidth), this.calculateYPos(lastAppHeight));
		this.mainFrame.setVisible(true);
		this.mainFrame.toFront();
	}
	
	/**
	 * Centres horizontally, clamped at 0. On a 1920-pixel-wide screen a 965-pixel frame gets 960 -
	 * 482 = 478, with integer division.
	 */
	private int calculateXPos(int width) {
		int xPos = (CFDIApp.screen.width / 2) - (width / 2);
		xPos = xPos >= 0 ? xPos : 0;
		return xPos;
	}
	
	/**
	 * Centres vertically but 30 pixels higher, clamped at 0. On a 1080-pixel screen a 600-pixel
	 * frame gets 540 - 300 - 30 = 210; a 1000-pixel frame on a 768-pixel screen gives 384 - 500 -
	 * 30 = -146, which is clamped to 0.
	 */
	private int calculateYPos(int height) {
		int yPos = (CFDIApp.screen.height / 2) - (height / 2) - 30;
		yPos = yPos >= 0 ? yPos : 0;
		return yPos;
	}

	/**
	 * Receives the main frame's window events; only windowClosing acts, and the other callbacks
	 * just log.
	 */
	private class ApplicationFrameListener extends WindowAdapter {
		/**
		 * Called when the frame is opened.
		 * 
		 * @param e the <code>WindowEvent</code> triggered
		 */
		@Override
		public void windowOpened(WindowEvent e) {
			CFDIApp.this.log.info("application frame - window opened");
		}

		/**
		 * Called while frame is closing.
		 * 
		 * @param e
		 *            the <code>WindowEvent</code> triggered
		 */
		@Override
		public void windowClosing(WindowEvent e) {
			CFDIApp.this.log.info("application frame - window closing");
			CFDIApp.this.shutdown(); // before shutting down ask the user if he's sure to stop the app
		}

		/**
		 * Called when the frame is closed.
		 * 
		 * @param e the <code>WindowEvent</code> triggered
		 */
		@Override
		public void windowClosed(WindowEvent e) {
			CFDIApp.this.log.info("application frame - window closed");
		}
	}
	
	/**
	 * Asks for confirmation with localized texts, and on yes asks the plugins to stop.
	 * shutDownPlugins returns exactly "true" when nothing is pending; any other string is a
	 * plugin's message, shown in a second prompt that lets the user close anyway. Answering no at
	 * either prompt leaves the app running.
	 */
	public void shutdown() {
		this.log.info("shutdown application"); 
		int option = JOptionPane.showConfirmDialog(mainFrame.getRootPane(),
				this.messageSource.getMessage("msg.exit.confirm", null, LocationLanguage.getLocation()),
				this.messageSource.getMessage("msg.exit.window", null, LocationLanguage.getLocation()), JOptionPane.YES_NO_OPTION);
		
		if (option == JOptionPane.YES_OPTION) {
			final String answerShutingDownPlugins = this.appManager.shutDownPlugins();
			
			if (answerShutingDownPlugins.equals("true")) {
				this.finishApp();
			} else {
				int option2 = JOptionPane.showConfirmDialog(this.mainFrame.getRootPane(),
						answerShutingDownPlugins + " ¿Desea continuar con el cerrado?",
						"Trabajo pendiente de un plugin", JOptionPane.YES_NO_OPTION);
				
				if (option2 == JOptionPane.YES_OPTION) {
					this.finishApp();
				}
			} 
		}
	}
	
	/**
	 * Stores the frame size before the application manager shuts down, then ends the process with
	 * status 0.
	 */
	private void finishApp() {
		this.retrieveMainFrameDimensions();
		this.appManager.shutDown();
		this.log.info("Application terminated");
		System.exit(0);
	}
	
	/**
	 * Unlike shutdown(), this only notifies the user instead of asking; on Windows the notice adds
	 * that the program will restart by itself. Pending plugin work still gets its own yes/no
	 * prompt, and declining it cancels the restart.
	 */
	public void restartApp() {
		this.log.info("restarting application");
		
		String extra = "";
		if (this.osUtils.isWindowsOS()) {
			extra = ", y se reiniciará automaticamente";
		}
		JOptionPane.showMessageDialog(this.mainFrame.getRootPane(),
				"La aplicación se cerrará en este momento" + extra);
		
		final String answerShutingDownPlugins = this.appManager.shutDownPlugins();
		if (answerShutingDownPlugins.equals("true")) {
			this.finishAppRestart();
		} else {
			int option2 = JOptionPane.showConfirmDialog(this.mainFrame.getRootPane(),
					answerShutingDownPlugins + ". ¿Desea continuar con el cerrado?",
					"Trabajo pendiente de un plugin", JOptionPane.YES_NO_OPTION);
			
			if (option2 == JOptionPane.YES_OPTION) {
				this.finishAppRestart();
			}
		}
	}
	
	/**
	 * Saves the window size and shuts down the application manager as finishApp() does, then
	 * launches a new instance in a way chosen by the operating system and by whether this is a
	 * developer run.
	 */
	private void finishAppRestart() {
		this.retrieveMainFrameDimensions();
		this.appManager.shutDown();
		this.log.info("Application terminated");
		
		// This is the location of the running jar or classes directory, with the URI path decoded so
		// spaces and other special characters appear as themselves. Each OS branch below cuts it up
		// to find what to launch.
		URL location = this.getClass().getProtectionDomain().getCodeSource().getLocation();
		String codeSourcePath;
		try {
			// toURI().getPath() decodes escapes such as %20; if the URL cannot be turned into a
			// URI, the raw, undecoded file part is used instead.
			codeSourcePath = location.toURI().getPath();
		} catch (URISyntaxException e) {
			codeSourcePath = location.getFile();
		}

		this.log.info("-------------------------------------------------------");
		this.log.info("Restarting Application, calling: ");
		this.log.info("-------------------------------------------------------");
		this.log.info("developer project: " + this.osUtils.isDeveloperProject());
		if (!this.osUtils.isDeveloperProject()) {
			if (this.osUtils.isMacOSX() || this.osUtils.isMacOSX1_6()) {
				String pathToOpen = "/usr/bin/open";
				String suffix = ".app/";
				// Requires the path to contain ".app/", because otherwise lastIndexOf returns -1
				// and substring throws. For example, "/Applications/X.app/Contents/Java/x.jar"
				// becomes "/Applications/X", appName becomes "/X.app/", the parent folder becomes
				// "/Applications", and pathToApp is "/Applications/X.app/".
				codeSourcePath = codeSourcePath.substring(0, codeSourcePath.lastIndexOf(suffix));
				String appName = codeSourcePath.substring(codeSourcePath.lastIndexOf("/"), codeSourcePath.length()) + suffix;
				codeSourcePath = codeSourcePath.substring(0, codeSourcePath.lastIndexOf("/"));
				String pathToApp = codeSourcePath + appName;
				String overAllCall = pathToOpen + " " + pathToApp;
				this.log.info(overAllCall);
				try {
					this.log.info("Starting execution");
					// The bundle is started with "open -a", and the loop below copies the
					// command's standard output into the log until that stream ends.
					Process process = Runtime.getRuntime().exec(new String[] { pathToOpen, "-a", pathToApp });
					@SuppressWarnings("resource")
					BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
					String line = null;
					while ((line = in.readLine()) != null) {
						this.log.info(line);
					}
					this.log.info("End execution");
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if (this.osUtils.isLinuxOS()) {
				// Keeps the folder that holds the jar and runs its run.sh through sh; for
				// "/opt/x/CFDI.jar" the command is "sh /opt/x/run.sh".
				String commandToUse = codeSourcePath.substring(0, codeSourcePath.lastIndexOf("CFDI.jar"));
				commandToUse = "sh " + commandToUse + "run.sh";
				this.log.info(commandToUse);
				try {
					Runtime rtm = Runtime.getRuntime();
					rtm.exec(commandToUse);
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if (this.osUtils.isWindowsOS()) {
				// substring(1) drops the leading slash of a URI path such as
				// "/C:/Program Files/App/CFDI.jar".
				String pathToApp = codeSourcePath.substring(1, codeSourcePath.lastIndexOf("CFDI.jar"));
				this.log.info("path to app: " + pathToApp);
				File folder = new File(pathToApp);

				if (folder.exists() && folder.isDirectory()) {
					this.log.info("folder exists");
					// Lists only .exe files directly inside the jar's folder, not in subfolders.
					// When several exist, the first in the collection's order is launched; when
					// none exist, nothing is started.
					Collection<File> files = FileUtils.listFiles(folder, new String[] { "exe" }, false);
					this.log.info("number of files with extension .ext: " + files.size());
					if (files.size() != 0) {
						File[] arrayFile = files.toArray(new File[] {});
						String commandToExecute = arrayFile[0].getAbsolutePath();
						this.log.info(commandToExecute);
						try {
							Runtime rtm = Runtime.getRuntime();
							// The path is quoted so that a folder name containing spaces stays a
							// single argument.
							rtm.exec("\"" + commandToExecute + "\"");
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		} else {
			// A run from compiled classes starts again with the same JVM command in the same
			// working folder.
			List<String> command = new ArrayList<String>();
			command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
			// The current JVM's options, such as -Xmx or -D settings, are passed on, but program
			// arguments are not, and LaunchApp becomes the main class.
			command.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
			command.add("-cp");
			command.add(System.getProperty("java.class.path"));
			command.add(LaunchApp.class.getName());
			this.log.info(command);
			try {
				// inheritIO makes the new process share this process's standard input, output and
				// error.
				new ProcessBuilder(command).inheritIO().start();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// The process exits on every path: after the relaunch, on an unrecognised OS, or when
		// the relaunch fails.
		System.exit(0);
	}
	
	/**
	 * Copies the frame's current size into the core Properties as whole numbers cast from double,
	 * under the keys startup() reads. This method only sets the values and does not save the
	 * Properties itself.
	 */
	private void retrieveMainFrameDimensions() {
		Properties prop = this.coreProperties.getCoreProperties();
		Dimension dim = this.mainFrame.getSize();
		prop.setProperty(CFDIApp.APP_WIDTH_KEY, String.valueOf((int)dim.getWidth()));
		prop.setProperty(CFDIApp.APP_HEIGHT_KEY, String.valueOf((int)dim.getHeight()));
		// Only a frame maximized in both directions is recorded as "true"; any other state,
		// including maximized in one direction only, is stored as "false".
		if (this.mainFrame.getExtendedState() == JFrame.MAXIMIZED_BOTH) {
			prop.setProperty(CFDIApp.APP_MAXIMIZED_KEY, "true");
		} else {
			prop.setProperty(CFDIApp.APP_MAXIMIZED_KEY, "false");
		}
	}
	
	/**
	 * Null until startup() has run.
	 */
	public JFrame getMainFrame() {
		return mainFrame;
	}
	
	/**
	 * Both block methods act on whatever pane the field holds, which after startup() is the glass
	 * pane installed on the frame.
	 */
	public void blockApp(String message) {
		this.blockGlassPane.block(message);
	}
	
	public void unblockApp() {
		this.blockGlassPane.unblock();
	}
	
}
