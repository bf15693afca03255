/*
 * Starts the desktop application in a fixed order. First it checks for a pending import restart,
 * then sets the es-MX locale and resource bundle, and shows a splash screen while Verifier checks
 * the running code. Next it overrides the Swing fonts and builds the Spring context from
 * spring/applicationContext.xml. Finally it hands the CFDIApp bean to the Swing event thread and
 * waits for it. Both the import restart and a failed integrity check end the JVM before Spring is
 * started.
 */
package com.bratanix.desktop.launcher;

import com.bratanix.desktop.application.CFDIApp;
import com.bratanix.desktop.splash.SplashScreen;
import com.bratanix.desktop.utils.BundleLanguage;
import com.bratanix.desktop.utils.LocationLanguage;

import java.awt.Font;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Locale;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.FontUIResource;

import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * LaunchAPP, CFDI desktop app Launcher, it initialize and manage a Spring
 * Application context.
 * 
 */
public class LaunchApp {

	private static final Font DEFAULT_FONT = new Font("Thaoma", Font.PLAIN, 11);

	/**
	 * Walks every key in the UIManager defaults and replaces each value that is a FontUIResource
	 * with the given font, so this must run before Swing components are created to affect them.
	 */
	private static void setFontToApplication(Font font) {
		Enumeration<Object> keys = UIManager.getDefaults().keys();
		while (keys.hasMoreElements()) {
			Object key = keys.nextElement();
			Object value = UIManager.get(key);
			if (value instanceof FontUIResource) {
				UIManager.put(key, font);
			}
		}
	}

	/**
	 * Main app method
	 * 
	 * @param args
	 * @throws UnsupportedLookAndFeelException
	 */
	public static void main(String[] args)
			throws UnsupportedLookAndFeelException {
		XMLImportVerificator xmlImportVerificator = new XMLImportVerificator();
		if(!xmlImportVerificator.verifyImport()){
			// restarApp ends with System.exit(0), so when an import reset happened, startup goes
			// no further here.
			xmlImportVerificator.restarApp();
		}
		
		// The locale is set before the bundle is initialised, because initBundle is called after
		// setLocation hands it the same locale.
		LocationLanguage.setLocation(new Locale("es", "MX"));
		BundleLanguage.setLocation(LocationLanguage.getLocation());
		BundleLanguage.initBundle();
		
		SplashScreen splash = new SplashScreen(
				"/resources/cfdiapp/images/splash.png",
				"/resources/cfdiapp/images/facturitas.png");
		splash.startSplashScreen();
		
		try {
			// A false result and any thrown exception both stop the JVM with exit code 0. Only the
			// false case shows a dialog first.
			if (!Verifier.verifyCore()) {
				JOptionPane.showMessageDialog(splash,
						"Error 0: System integrity");
				System.exit(0);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			System.exit(0);
		}

		ConfigurableApplicationContext beans = null;
		// Changes the default Font to the application
		setFontToApplication(DEFAULT_FONT);
		// Spring app context
		String[] contextPaths = new String[] { "spring/applicationContext.xml" };
		// Loading the Spring context creates the beans while the splash is still visible, and the
		// splash is stopped only once loading has finished.
		beans = new ClassPathXmlApplicationContext(contextPaths);
		splash.stopSplashScreen();
		// The CFDIApp bean is cast to Runnable, so that class must implement it.
		Runnable application = (Runnable) beans.getBean(CFDIApp.class);
		try {
			// invokeAndWait blocks the main thread until run returns on the event dispatch thread.
			// Its exceptions are only printed.
			SwingUtilities.invokeAndWait(application);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}
}
