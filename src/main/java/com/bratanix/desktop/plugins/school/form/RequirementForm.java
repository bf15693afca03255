/*
 * Shows the plugin's blocked state: a title row built once in the constructor, then, on each
 * showRequirements call, a numbered list of unmet requirements and buttons to create missing
 * export folders. Each showRequirements call removes the list and folder panels added by the call
 * before, using the panel fields, then adds fresh ones to the shared contentPane. A folder button
 * asks folderUtils to create a directory named after the business RFC. On success it asks the
 * application to re-check its requirements and redraws the form through showRequirements.
 */
package com.bratanix.desktop.plugins.school.form;

import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.school.SchoolManagementApplication;
import com.bratanix.desktop.plugins.school.constants.SchoolManagementConstants;
import com.bratanix.desktop.plugins.school.utils.BundleLanguage;
import com.bratanix.desktop.plugins.school.utils.ResourceManager;
import com.bratanix.desktop.sdk.application.IFolderUtils;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class RequirementForm extends JPanel {

	private static final long serialVersionUID = -6643435215685138218L;

	/**
	 * The business and folder helper are read from the application proxy once, in the constructor;
	 * folderCreation reads the RFC from this business each time it runs.
	 */
	final SchoolManagementApplication application;
	private Negocio negocio;
	private IFolderUtils folderUtils;

	private JPanel contentPane;
	private JPanel titlePanel;
	/**
	 * Kept as fields so the next showRequirements or folderCreation call can remove the panel it
	 * added before.
	 */
	private JPanel requirementsPanel;
	private JPanel folderCreationPanel;

	public RequirementForm(SchoolManagementApplication application) {
		this.application = application;
		this.negocio = application.getApplicationProxy().getSession().getNegocio();
		this.folderUtils = application.getApplicationProxy().getFolderUtils();
		init();
	}

	public void init() {

		setLayout(new MigLayout(
				"fillx, insets 0",
				"", ""));

		setBackground(SchoolManagementConstants.APP_BACKGROUND);

		contentPane = new JPanel(new MigLayout(
				"fillx, insets 20 13 0 12",
				"", ""));

		contentPane.setBackground(SchoolManagementConstants.APP_BACKGROUND);
		
		createTitlePanel();
		contentPane.add(titlePanel, "wrap");
		
		// Giving MigLayout the same min, preferred and max width fixes the content column at 520
		// pixels.
		add(contentPane, "NORTH, center, width 520:520:520");
		
	}
	
	private void createTitlePanel() {
		titlePanel = new JPanel();
		titlePanel.setLayout(new MigLayout(
				"fillx, inset 0",
				"", ""));
		titlePanel.setBackground(SchoolManagementConstants.APP_BACKGROUND);
		
		String iconString = BundleLanguage.getBundleMessage("school.menu.icon");
		ImageIcon icon = ResourceManager.getIcon(iconString);
		
		JLabel iconLabel = new JLabel(icon);
		titlePanel.add(iconLabel, "top, west");
		
		// Pads the icon so the title starts 25 pixels from the left edge; a 16-pixel icon gets a
		// 9-pixel spacer.
		int width = 25 - icon.getIconWidth();
		titlePanel.add(BIGUIConstants.createEmptySpace(titlePanel), "top, west, width " + width + ":" + width + ":" + width);
		
		String titleString = BundleLanguage.getBundleMessage("school.na.name");
		
        JLabel title = new JLabel(titleString);
        title.setFont(SAFEConstants.TITLE_FONT);
        titlePanel.add(title, "top, west");
		
	}
	
	public void showRequirements(List<String> requerimientos) {
		
		// Without this removal, each refresh would stack another list under the old one.
		if(requirementsPanel != null) {
			contentPane.remove(requirementsPanel);
		}
		
		requirementsPanel = new JPanel();
		requirementsPanel.setLayout(new MigLayout(
				"fillx, inset 0",
				"", ""));
		
		requirementsPanel.setBackground(SchoolManagementConstants.APP_BACKGROUND);
		
		JLabel title = new JLabel("No se puede utilizar el plugin hasta que:");
		requirementsPanel.add(title, "wrap, width 400:400:400");
		
		JLabel step = null;
		
		// Requirements are numbered from 1 in list order; an empty list shows only the heading
		// line.
		int index = 1;
		
		for (String currentRequerimiento : requerimientos) {
			
			step = new JLabel(index + ": " + currentRequerimiento);
			requirementsPanel.add(step, "wrap, width 400:400:400");
			
			index++;
		}
		
		contentPane.add(requirementsPanel, "wrap");
		
		// The folder buttons are added after the list, and MigLayout places components in the
		// order they are added, so they always appear below it.
		folderCreation();
		
		// The panel may already be on screen, so it must be laid out and repainted again for the
		// new components to show.
		contentPane.validate();
		contentPane.repaint();
	}
	
	private void folderCreation() {
		
		if(folderCreationPanel != null) {
			contentPane.remove(folderCreationPanel);
		}
		
		// Cleared before the early returns, so when there is no RFC no folder panel stays
		// referenced or shown.
		folderCreationPanel = null;
		final DatosFiscales df = negocio.getDatosFiscales();
		
		// Without fiscal data or with a null or empty RFC there is no folder path to build, so no
		// buttons are shown.
		if(df == null) { return; }
		
		if(df.getRfc() == null || df.getRfc().isEmpty()) { return; }
		
		folderCreationPanel = new JPanel();
		folderCreationPanel.setLayout(new MigLayout(
				"fillx, inset 0",
				"", ""));
		
		folderCreationPanel.setBackground(SchoolManagementConstants.APP_BACKGROUND);
		
		folderCreationPanel.add(BIGUIConstants.createEmptySpace(folderCreationPanel), "height 20:20:20, wrap");
		
		// A relative path, so java.io.File resolves it against the process working directory.
		File pdf = new File("facturas/pdfexped/" + df.getRfc());
		
		// The button is offered only while the folder is missing; if both folders exist, the panel
		// holds just the top spacer.
		if(!pdf.exists()) {
			
			BIButton crearPDF = new BIButton("Crear Folder de PDF's");
			crearPDF.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					
					// On failure an error dialog is shown and the form is left as it was.
					if(!folderUtils.generateFolder("facturas/pdfexped/" + df.getRfc())) {
						JOptionPane.showMessageDialog(null, "Error al crear el foder de PDF's", "Error", JOptionPane.ERROR_MESSAGE);
						return;
					}
					
					// Re-checking rebuilds the whole form, so a button whose folder now exists is
					// not shown again.
					refreshPanel();
					
				}
			});
			
			folderCreationPanel.add(crearPDF, "wrap,  width 150:150:150");
			
			folderCreationPanel.add(BIGUIConstants.createEmptySpace(folderCreationPanel), "height 20:20:20, wrap");
		}
		
		File xml = new File("facturas/xmlexped/" + df.getRfc());
		
		if(!xml.exists()) {
			
			BIButton crearXML = new BIButton("Crear Folder de XML's");
			crearXML.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					
					if(!folderUtils.generateFolder("facturas/xmlexped/" + df.getRfc())) {
						JOptionPane.showMessageDialog(null, "Error al crear el foder de XML's", "Error", JOptionPane.ERROR_MESSAGE);
						return;
					}
					
					refreshPanel();					
				}
			});
			
			folderCreationPanel.add(crearXML, "wrap, width 150:150:150");
			
			folderCreationPanel.add(BIGUIConstants.createEmptySpace(folderCreationPanel), "height 20:20:20, wrap");
		}
		
		contentPane.add(folderCreationPanel, "wrap");
		
	}
	
	/**
	 * Gets a new requirement list from the application and redraws through showRequirements, which
	 * also rebuilds the folder buttons.
	 */
	private void refreshPanel() {
		
		List<String> requerimientos = application.verfifyAllRequirements();
		showRequirements(requerimientos);
	}
}
