/*
 * Handles a reset marker left in the core properties. When the PROCESS_STARTED key is present and
 * a cfdidb directory exists, verifyImport deletes the directory, removes the key, saves the
 * properties and returns false. The caller then calls restarApp, which starts a new copy of the
 * application in an OS-specific way and exits the current JVM. The OSUtils instance is initialised
 * in the constructor because restarApp depends on its OS checks.
 */
package com.bratanix.desktop.launcher;

import com.bratanix.desktop.utils.CoreProperties;
import com.bratanix.desktop.utils.OSUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collection;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * XMLImportVerificator, verify if the PROCESS_STARTED property is init it
 * reinitialize the DataBase Folder
 * 
 */
public class XMLImportVerificator {

	protected Logger log = LogManager.getLogger(getClass().getName());
	/**
	 * Initialised by the constructor, because restarApp asks it about the developer setup and the
	 * operating system.
	 */
	private OSUtils osUtils = new OSUtils();

	/**
	 * Constructor, it is needed to load the OS info.
	 */
	public XMLImportVerificator() {
		osUtils.init();
	}

	/**
	 * Verify the PROCESS_STARTED property
	 * 
	 * @return true to follow loading the database
	 * @return false if the app has to restart
	 */
	public boolean verifyImport() {
		CoreProperties coreProperties = new CoreProperties();
		coreProperties.init();
		Object value = coreProperties.getCoreProperties().get(
				"PROCESS_STARTED");
		// If the key is set but no cfdidb directory exists, the key is left in place and true is
		// returned, so the marker stays until a run finds the folder.
		if (value != null) {
			if (removeDatabaseFolder()) {
				coreProperties.getCoreProperties().remove(
						"PROCESS_STARTED");
				// The key is removed and saved before returning false, so the restarted process
				// sees no marker and continues normally.
				coreProperties.persistProperties();
				return false;
			}
		}
		return true;
	}

	/**
	 * Remove the previous restore databasefolder
	 * 
	 * @return true if the database folder existed and its removal was attempted
	 */
	private boolean removeDatabaseFolder() {
		File dataBaseFolder = new File("cfdidb");
		if (dataBaseFolder.exists() && dataBaseFolder.isDirectory()) {
			// deleteQuietly does not report failures, so true here means a deletion was attempted,
			// not that it succeeded.
			FileUtils.deleteQuietly(dataBaseFolder);
			return true;
		}
		return false;
	}

	/**
	 * Restart Application
	 */
	public void restarApp() {
		
		// The URI path is decoded, so spaces and other special characters appear as
		// themselves.
		URL location = this.getClass().getProtectionDomain().getCodeSource()
				.getLocation();
		String path;
		try {
			// Going through the URI decodes the path, while the getFile fallback keeps any
			// percent-encoding.
			path = location.toURI().getPath();
		} catch (URISyntaxException e) {
			path = location.getFile();
		}

		log.info("-------------------------------------------------------");
		log.info("Restarting Application, calling: ");
		log.info("-------------------------------------------------------");
		// In a developer project no new process is started, and the method only exits.
		if (!osUtils.isDeveloperProject()) {
			if(osUtils.isMacOSX() || osUtils.isMacOSX1_6()){
				String pathToOpen = "/usr/bin/open";
				String suffix = ".app/";
				// For example, "/Applications/CFDI.app/Contents/Java/CFDI.jar" becomes
				// "/Applications/CFDI", appName becomes "/CFDI.app/", and pathToApp becomes
				// "/Applications/CFDI.app/". A path without ".app/" makes lastIndexOf return -1
				// and substring throw.
				path = path.substring(0, path.lastIndexOf(suffix));
				String appName = path.substring(path.lastIndexOf("/"),
						path.length())
						+ suffix;
				path = path.substring(0, path.lastIndexOf("/"));
				String pathToApp = path + appName;
				String overAllCall = pathToOpen + " " + pathToApp;
				log.info(overAllCall);
				try {
					log.info("Starting execution");
					Process p = Runtime.getRuntime().exec(new String[] {
							pathToOpen, "-a", pathToApp });
					BufferedReader in = new BufferedReader(
							new InputStreamReader(p.getInputStream()));
					String line = null;
					// Reads the output of open until its stream closes, so this waits for the
					// launcher command and not the relaunched application.
					while ((line = in.readLine()) != null) {
						log.info(line);
					}
					log.info("End execution");
				} catch (IOException e) {
					e.printStackTrace();
				}
			}else if (osUtils.isLinuxOS()) {
				// For example, "/opt/cfdi/CFDI.jar" becomes "/opt/cfdi/", and the command becomes
				// "sh /opt/cfdi/run.sh".
				String commandToUse = path.substring(0, path
						.lastIndexOf("CFDI.jar"));
				commandToUse = "sh " + commandToUse + "run.sh";
				log.info(commandToUse);
				try {
					Runtime.getRuntime().exec(commandToUse);
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if (osUtils.isWindowsOS()) {
				// The decoded Windows path starts with a slash, as in "/C:/CFDI/CFDI.jar".
				// Starting at index 1 drops it, giving "C:/CFDI/".
				String pathToApp = path.substring(1, path
						.lastIndexOf("CFDI.jar"));
				File folder = new File(pathToApp);
				if (folder.exists() && folder.isDirectory()) {
					Collection<File> files = FileUtils.listFiles(folder,
							new String[] { "exe" }, false);
					// Only the top folder is searched, and whichever .exe comes first in the
					// returned collection is launched.
					if (files.size() != 0) {
						File[] arrayFile = files.toArray(new File[] {});
						String commandToExecute = arrayFile[0]
								.getAbsolutePath();
						log.info(commandToExecute);
						try {
							// The executable path is wrapped in quotes so a folder name containing
							// spaces stays one command.
							Runtime.getRuntime().exec(
									"\"" + commandToExecute + "\"");
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		// The JVM exits whether or not a new process was started, so a failed relaunch leaves the
		// application closed.
		System.exit(0);
	}

}
