/*
 * Shows a one-label panel that lets the user pick a folder with a click and then hands that folder
 * to the application's XML tooling. The constructor builds the label, lays it out, and then
 * attaches the mouse listener, so the label exists before it is added or listened to. The dialog
 * must be approved and the chosen directory must exist before getXMLFromFolder receives its
 * absolute path.
 */
package com.bratanix.desktop.plugins.businessmanager.ui;

import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.businessmanager.utils.ResourceManager;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.selector.filechooser.BIFileChooser;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class ImportXML extends JPanel {
	private static final long serialVersionUID = 8969706334823668467L;
	/**
	 * Looked up once, when the class loads, so BundleLanguage must be initialized first; otherwise
	 * the lookup falls back to an empty string.
	 */
	private static final String XML_IMPORT_LABEL_ICON = BundleLanguage.getBundleMessage("xml.import.icon");

	private IApplicationProxy aplicationProxy;
	private JLabel importFromXMLLabel;
	
	public ImportXML(IApplicationProxy aplicationProxy){
		this.aplicationProxy=aplicationProxy;
		init();
		initUI();
		initActions();
	}
	
	private void init(){
		ImageIcon icon = ResourceManager.getIcon(XML_IMPORT_LABEL_ICON);
		importFromXMLLabel = new JLabel("Importar Comprobantes");
		importFromXMLLabel.setIcon(icon);
	}
	
	private void initUI(){
		this.setLayout(new MigLayout("insets 5"));
		this.setBackground(BIGUIConstants.TASKPANE_BACKGROUND_COLOR);
		this.add(importFromXMLLabel, "center, width 235:235:235");
	}
	
	private void initActions() {
		this.importFromXMLLabel.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				doAction();
			}
		});
	}
	
	private void doAction() {
		BIFileChooser chooser = new BIFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int returnVal = chooser.showOpenDialog(aplicationProxy.getMainPanel());
        // A cancelled or closed dialog, or a path that does not exist, ends the action without any
        // message.
        if(returnVal == JFileChooser.APPROVE_OPTION){
        	if (chooser.getSelectedFile().exists()) {
    			this.aplicationProxy.getXMLTooling()
    					.getXMLFromFolder(chooser.getSelectedFile().getAbsolutePath());
    		}
        }
	}

}
