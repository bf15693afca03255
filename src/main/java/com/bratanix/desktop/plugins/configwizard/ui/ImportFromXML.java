/*
 * Shows a clickable label that, when clicked, asks the application's XML import tool for an input
 * view and shows it in a pop-up. Once the tool's fields validate, it lets the user pick a folder
 * and passes that folder's path to the tool. The constructor runs three steps in a fixed order:
 * the label and holder are built, then laid out, then given the mouse listener. The import tool is
 * fetched again through the application component's proxy at each step that uses it.
 */
package com.bratanix.desktop.plugins.configwizard.ui;

import com.bratanix.container.dialog.BIDialog;
import com.bratanix.desktop.plugins.configwizard.utils.BundleLanguage;
import com.bratanix.desktop.plugins.configwizard.utils.ResourceManager;
import com.bratanix.desktop.sdk.application.IAtypicalApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.selector.filechooser.BIFileChooser;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class ImportFromXML extends JPanel {

	/**
	 * default serial UID
	 */
	private static final long serialVersionUID = 8969706334823668467L;

	/* Icons */
	private static final String XML_IMPORT_LABEL_ICON = BundleLanguage.getBundleMessage("xml.import.icon");

	/* Components */
	private IAtypicalApplicationComponent appComponent;

	/* Panels */
	private JLabel importFromXMLLabel;
	private JPanel buttonHolder;

	public ImportFromXML(IAtypicalApplicationComponent appComponent) {
		this.appComponent = appComponent;
		init();
		// initUI and initActions both use the label and holder created by init, so init has to run
		// first.
		initUI();
		initActions();
	}

	/**
	 * Initializes basic components
	 */
	private void init() {
		ImageIcon icon = ResourceManager.getIcon(XML_IMPORT_LABEL_ICON);

		importFromXMLLabel = new JLabel("Cargar desde Facturas XML");
		importFromXMLLabel.setIcon(icon);

		buttonHolder = new JPanel(new MigLayout("insets 0"));
	}

	/**
	 * Initializes the UI of the component.
	 */
	private void initUI() {
		importFromXMLLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));

		// Set layout
		this.setLayout(new MigLayout("insets 5"));
		this.setBackground(BIGUIConstants.TASKPANE_BACKGROUND_COLOR);

		// Add components
		buttonHolder.setBackground(BIGUIConstants.TASKPANE_BACKGROUND_COLOR);
		buttonHolder.add(importFromXMLLabel);
		// The holder is fixed at 235 pixels wide by giving equal minimum, preferred and maximum
		// widths, and is centred in this panel.
		this.add(buttonHolder, "center, width 235:235:235");
	}

	/**
	 * Initializes the actions that the component executes.
	 */
	private void initActions() {
		/* Add a mouse listener to the import label */
		importFromXMLLabel.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				doAction();
			}
		});
	}

	private void doAction() {
		// Set view for get xml
		BIDialog dialog = new BIDialog(appComponent.getApplicationProxy().getXMLImportTool().showInputDialogUser(),
				"Aceptar", "Cancelar", true);
		dialog.setUndecorated(true);
		dialog.setBackground(SAFEConstants.POP_UP_BACKGROUND);
		dialog.setSize(250, 200);
		// Only a pop-up result of 1 leads on to validation and folder selection; any other result
		// ends the action without importing.
		int popUpResult = dialog.showPopUp();
		if (popUpResult == 1) {
			if (appComponent.getApplicationProxy().getXMLImportTool().validateFields()) {
				// sets the system file chooser
				BIFileChooser chooser = new BIFileChooser();
				// Only directories can be chosen, because the import tool receives a folder path
				// rather than a single file.
				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				// Show Dialog for select directory
				int returnVal = chooser.showOpenDialog(appComponent.getApplicationProxy().getMainPanel());
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					// Call method get XML Import
					if (chooser.getSelectedFile().exists()) {
						// The import runs only if the chosen folder exists when the chooser
						// closes; a missing folder is ignored without a message.
						appComponent.getApplicationProxy().getXMLImportTool()
								.getXMLFromFolder(chooser.getSelectedFile().getAbsolutePath());
					}
				}
			}
			else {
				JOptionPane.showMessageDialog(null, "Por favor asegurese de haber ingresado su informaci\u00f3n correctamente", "", JOptionPane.INFORMATION_MESSAGE);
				// Calling doAction again builds and shows a fresh pop-up, so the user is asked
				// again and again until the fields validate or the pop-up returns something other
				// than 1.
				doAction();
			}
		}
	}
}
