/*
 * Lets the user pick the folder of an installed application, which is recognised by a CFDI.jar
 * inside it. It then checks that folder's properties/cfdi.properties against the update number and
 * branch read from the message bundle and, if the check passes, copies the contents of a local
 * update folder over the application. main keeps the original bytes of the properties file before
 * checkAllInfoAndVersion rewrites its update key, so a refused lock or a failed copy can put the
 * file back. The chosen folder is shared through the static globalPathToApp, which main must set
 * before the version check runs.
 */
package com.bit.updater.main;

import com.bit.updater.constants.Constants;
import com.bit.updater.utils.BundleLanguage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class App {

    private static Logger log = LogManager.getLogger("Updater");

    /**
     * Read once at class load from the bundle; each is the empty string if its key cannot be read.
     */
    public static final String DEFAULT_DIRECTORY = BundleLanguage.getBundleMessage(Constants.defaultFolder);
    public static final String UPDATE_NUMBER_STRING = BundleLanguage.getBundleMessage(Constants.UPDATE_NUMBER);
    public static final String BRANCH_STRING = BundleLanguage.getBundleMessage(Constants.BRANCH);

    /**
     * Set by main to the chosen folder and read by checkAllInfoAndVersion, which takes no path
     * parameter.
     */
    private static String globalPathToApp;

    public static void main(String[] args) throws IOException {

        log.info("Default directory: " + DEFAULT_DIRECTORY);

        // Starts at 2 so that, if locking fails with no retry answer recorded, the retry loop's
        // YES_OPTION test is false.
        int option = 2;
        String pathToApp = "";

        App app = new App();

        int fileChooserOption;

        // Repeats the chooser until a folder holding CFDI.jar is picked or the dialog is
        // cancelled; picking a folder without the jar shows an error and opens the chooser again.
        do {
            JFileChooser chooser = new JFileChooser();
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            chooser.setCurrentDirectory(new File(DEFAULT_DIRECTORY));
            fileChooserOption = chooser.showOpenDialog(null);

            File file = chooser.getSelectedFile();

            if (null != file) {

                File f = new File(file.getAbsolutePath() + "/CFDI.jar");

                if (f.exists())
                    pathToApp = file.getAbsolutePath();

                // pathToApp is set only once the jar is found, so it stays empty for a wrong
                // folder; no error is shown on cancel.
                if ("".equals(pathToApp) && fileChooserOption != JFileChooser.CANCEL_OPTION)
                    JOptionPane.showMessageDialog(null, "Error en la ruta de la aplication", "Error Fatal",
                            JOptionPane.ERROR_MESSAGE);
            }

        } while ("".equals(pathToApp) && fileChooserOption != JFileChooser.CANCEL_OPTION);

        if (!"".equals(pathToApp)) {

            globalPathToApp = pathToApp;

            // Its bytes are kept here, before checkAllInfoAndVersion writes the new update number,
            // so they can be written back later; if the read fails they stay null and nothing is
            // restored.
            File propertiesFile = new File(pathToApp, "properties/cfdi.properties");
            byte[] originalProperties = null;
            try {
                originalProperties = FileUtils.readFileToByteArray(propertiesFile);
            } catch (IOException e) {
                log.error(e.getMessage());
            }

            // Exits when any check fails; on success the properties file already holds the
            // updater's number.
            if (!app.checkAllInfoAndVersion()) {
                System.exit(0);
            }

            boolean should_pass = false;

            // A RuntimeException from lockFile is taken as the application still being open, and
            // the user is asked whether to retry; any answer but Yes ends the loop with
            // should_pass false.
            do {
                try {
                    LockUtils.lockFile(pathToApp);
                    should_pass = true;
                } catch (RuntimeException rte) {
                    option = JOptionPane.showConfirmDialog(null,
                            "<html>La aplicación a actualizar está abierta<br>debe cerrarla y despues reintentar la actualización<br>¿Desea reintentar?");
                }
            } while (option == JOptionPane.YES_OPTION && !should_pass);

            // Reached only when the user stopped retrying, so the update number written by the
            // check is undone before exit.
            if (!should_pass) {
                restoreProperties(propertiesFile, originalProperties);
                System.exit(0);
                return;
            }

            try {
                JOptionPane.showMessageDialog(null, "Iniciando actualización");
                // Copy errors after checkAllInfoAndVersion put back the properties file as it was
                // before the new update number was written.
                app.copyFolderToPath(pathToApp);
                JOptionPane.showMessageDialog(null, "Actualización finalizada exitosamente");
            } catch (IOException e) {
                e.printStackTrace();
                restoreProperties(propertiesFile, originalProperties);
                JOptionPane.showMessageDialog(null, "Error fatal al hacer actualización", "Error Fatal",
                        JOptionPane.ERROR_MESSAGE);

            }
        }
    }

    /**
     * Writes the saved bytes back over the file; null means the original could not be read, so
     * nothing is written, and a failed write is only logged.
     */
    private static void restoreProperties(File file, byte[] content) {
        if (content == null) {
            return;
        }
        try {
            FileUtils.writeByteArrayToFile(file, content);
        } catch (IOException e) {
            log.error("could not restore properties in file: " + file.getAbsolutePath());
        }
    }

    /**
     * Copies each entry of the update folder, relative to the working directory, into path. A
     * subdirectory becomes a same-named subdirectory of the target, and a file overwrites the file
     * of the same name. If either folder is missing, nothing is copied and no exception is thrown,
     * so main still reports success.
     */
    public void copyFolderToPath(String path) throws IOException {
        File sourceFolder = new File("update");
        File destFolder = new File(path);

        if (sourceFolder.exists() && destFolder.exists()) {
            for (File currentFile : sourceFolder.listFiles()) {
                if (currentFile.isDirectory()) {
                    FileUtils.copyDirectoryToDirectory(currentFile, destFolder);
                } else {
                    FileUtils.copyFile(currentFile, new File(path, currentFile.getName()));
                }
            }
        }
    }

    /**
     * Metodo que checa la version del actualizador contra el sistema
     *
     * 1.Informacion para actualizar 2.Version del sistema menor a la del
     * actualizador 3.Mismo tipo de version (Branch)
     */
    public boolean checkAllInfoAndVersion() {

        int updateNumber;
        try {
            // The updater's own number comes from the bundle; text that is not an integer, such as
            // 7a, stops the check.
            updateNumber = Integer.valueOf(App.UPDATE_NUMBER_STRING);

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Actualizador: Error fatal al leer el número del proyecto",
                    "Error Fatal", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        File cfdiFileProperties = new File(globalPathToApp, "properties/cfdi.properties");

        if (!cfdiFileProperties.exists()) {
            JOptionPane.showMessageDialog(null, "Actualizador: Error fatal al leer las propiedades del sistema",
                    "Error Fatal", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        Properties cfdiProperties = new Properties();

        try {
            cfdiProperties.load(new FileInputStream(cfdiFileProperties));

        } catch (IOException ex) {

            JOptionPane.showMessageDialog(null, "Actualizador: Error fatal al leer las propiedades del sistema",
                    "Error Fatal", JOptionPane.ERROR_MESSAGE);
            return false;

        }

        String readedLabel = cfdiProperties.getProperty("sys.version");

        if (readedLabel == null) {
            JOptionPane.showMessageDialog(null, "Sistema: La marca del sistema no se pudo verificar", "Error Fatal",
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // Case-insensitive substring test: with a bundle branch of abc, a sys.version of ABC-2.1
        // passes and xyz-2.1 fails.
        if (!readedLabel.toUpperCase().contains(App.BRANCH_STRING.toUpperCase())) {
            JOptionPane.showMessageDialog(null, "Sistema: La marca del actualizador y la del sistema no coinciden",
                    "Error Fatal", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // With an update key present, the system number must be lower: system 5 against updater 7
        // writes 7 and passes, while 7 against 7 shows a warning and returns false without
        // writing.
        if (cfdiProperties.getProperty("update") != null) {

            int systemNumber;

            try {
                systemNumber = Integer.valueOf(cfdiProperties.getProperty("update"));
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, "Sistema: Error fatal al leer el número del proyecto", "Error Fatal",
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }

            if (systemNumber >= updateNumber) {
                JOptionPane.showMessageDialog(null, "Sistema: Usted tiene una versión mayor o igual que la del actualizador",
                        "Alerta", JOptionPane.WARNING_MESSAGE);
                return false;
            } else {

                cfdiProperties.setProperty("update", App.UPDATE_NUMBER_STRING);

                OutputStream os;

                try {

                    os = new FileOutputStream(cfdiFileProperties);
                    cfdiProperties.store(os, null);
                    log.info("properties persisted in: " + cfdiFileProperties.getAbsolutePath());

                } catch (IOException e) {
                    log.error(e.getMessage());
                    log.error("could not persist core properties in file: " + cfdiFileProperties.getAbsolutePath());
                    return false;
                }

            }
        } else {

            // With no update key, the system counts as older, so the updater's number is written
            // without comparison.
            cfdiProperties.setProperty("update", App.UPDATE_NUMBER_STRING);

            OutputStream os;

            try {

                os = new FileOutputStream(cfdiFileProperties);
                cfdiProperties.store(os, null);

                log.info("properties persisted in: " + cfdiFileProperties.getAbsolutePath());

            } catch (IOException e) {
                log.error(e.getMessage());
                log.error("could not persist core properties in file: " + cfdiFileProperties.getAbsolutePath());
                return false;
            }

        }
        // Reaching here means the properties file now holds the updater's number.
        return true;
    }

}
