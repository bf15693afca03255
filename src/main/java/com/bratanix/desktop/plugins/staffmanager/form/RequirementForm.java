/*
 * Builds a Swing panel with a fixed icon-and-title header and, on request, a list of requirement
 * messages followed by buttons that create missing per-RFC invoice folders. The constructor takes
 * the business and folder utility from the application proxy, then builds the header. Each
 * showRequirements call replaces the list and rebuilds the folder section through folderCreation.
 * A folder button asks the folder utility to create its directory, then refreshPanel gets the
 * requirements again from the application and redraws, so the button is gone once its folder
 * exists.
 */
package com.bratanix.desktop.plugins.staffmanager.form;

import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.staffmanager.StaffManagerApplication;
import com.bratanix.desktop.plugins.staffmanager.constants.StaffManagerConstants;
import com.bratanix.desktop.plugins.staffmanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.staffmanager.utils.ResourceManager;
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

	private static final String TITULO_ERROR = BundleLanguage
			.getBundleMessage("staff.titulo.error");

	private static final String FOLDER_PDF = BundleLanguage
			.getBundleMessage("staff.folder.pdf");
	protected static final String ERROR_CREAR_FOLDER_PDF = BundleLanguage
			.getBundleMessage("staff.error.crear.folder.pdf");
	protected static final String MESSAGE_DIALOG_ERROR = BundleLanguage
			.getBundleMessage("staff.message.dialog.error");

	private static final String FOLDER_XML = BundleLanguage
			.getBundleMessage("staff.folder.xml");
	protected static final String ERROR_CREAR_FOLDER_XML = BundleLanguage
			.getBundleMessage("staff.crear.folder.xml");

	final StaffManagerApplication application;

	/**
	 * Read again on every folderCreation call through getDatosFiscales, so the RFC used is the one
	 * current at that moment.
	 */
	private Negocio negocio;

	private IFolderUtils folderUtils;

	private JPanel contentPane;

	private JPanel titlePanel;
	private JPanel requirementsPanel;
	private JPanel folderCreationPanel;

	public RequirementForm(StaffManagerApplication application) {
		this.application = application;
		this.negocio = application.getApplicationProxy().getSession()
				.getNegocio();
		this.folderUtils = application.getApplicationProxy().getFolderUtils();

		init();
	}

	public void init() {
		setLayout(new MigLayout("fillx, insets 0"));
		setBackground(StaffManagerConstants.APP_BACKGROUND);

		contentPane = new JPanel(new MigLayout("fillx, insets 20 13 0 12"));
		contentPane.setBackground(StaffManagerConstants.APP_BACKGROUND);

		createTitlePanel();
		contentPane.add(titlePanel, "wrap");

		// Docks the content at the top and fixes its width at 520 px for minimum, preferred and
		// maximum.
		add(contentPane, "NORTH, center, width 520:520:520");
	}

	private void createTitlePanel() {
		titlePanel = new JPanel();
		titlePanel.setLayout(new MigLayout("fillx, inset 0"));
		titlePanel.setBackground(StaffManagerConstants.APP_BACKGROUND);
		String iconString = BundleLanguage.getBundleMessage("staff.menu.icon");
		ImageIcon icon = ResourceManager.getIcon(iconString);
		JLabel iconLabel = new JLabel(icon);
		titlePanel.add(iconLabel, "top, west");
		// Pads the icon out to a 25 px column so the title starts at the same x position; a 16 px
		// icon gets a 9 px spacer.
		int width = 25 - icon.getIconWidth();
		titlePanel.add(
				BIGUIConstants.createEmptySpace(titlePanel),
				"top, west, width " + width + ":" + width + ":" + width);
		String titleString = BundleLanguage
				.getBundleMessage("staff.menu.label");
		JLabel title = new JLabel(titleString);
		title.setFont(SAFEConstants.TITLE_FONT);
		titlePanel.add(title, "top, west");
	}

	public void showRequirements(List<String> requerimientos) {
		// Removes the previous list so repeated calls replace it rather than stacking lists in
		// contentPane.
		if (requirementsPanel != null) {
			contentPane.remove(requirementsPanel);
		}
		requirementsPanel = new JPanel();
		requirementsPanel.setLayout(new MigLayout("fillx, inset 0"));
		requirementsPanel.setBackground(StaffManagerConstants.APP_BACKGROUND);
		// Titulo
		JLabel title = new JLabel(TITULO_ERROR);
		requirementsPanel.add(title, "wrap, width 400:400:400");
		// Pasos
		JLabel step = null;
		int index = 1;
		for (String currentRequerimiento : requerimientos) {
			// An entry containing '!' is shown unnumbered, with every '!' turned into a space, but
			// index still advances: ["a", "!b", "c"] shows "1: a", " b", "3: c".
			if (currentRequerimiento.contains("!")) {
				step = new JLabel(currentRequerimiento.replace('!', ' '));
			} else {
				step = new JLabel(index + ": " + currentRequerimiento);
			}
			requirementsPanel.add(step, "wrap, width 400:400:400");
			index++;
		}
		contentPane.add(requirementsPanel, "wrap");
		// Rebuilt after the list so the folder section always sits below it; validate and repaint
		// are needed because components changed on a panel that may already be visible.
		folderCreation();
		contentPane.validate();
		contentPane.repaint();
	}

	private void folderCreation() {
		if (folderCreationPanel != null) {
			contentPane.remove(folderCreationPanel);
		}
		// Cleared before the early returns so a stale panel reference never survives when no
		// folder section is shown.
		folderCreationPanel = null;
		final DatosFiscales df = negocio.getDatosFiscales();
		if (df == null) {
			return;
		}
		// Both folder paths end in the RFC, so without one there is nothing to offer.
		if (df.getRfc() == null || df.getRfc().isEmpty()) {
			return;
		}
		folderCreationPanel = new JPanel();
		folderCreationPanel.setLayout(new MigLayout("fillx, inset 0"));
		folderCreationPanel
				.setBackground(StaffManagerConstants.APP_BACKGROUND);

		folderCreationPanel.add(
				BIGUIConstants.createEmptySpace(folderCreationPanel),
				"height 20:20:20, wrap");
		// A relative path, resolved against the process working directory; the button appears only
		// while the directory is absent.
		File pdf = new File("facturas/pdfexped/" + df.getRfc());

		if (!pdf.exists()) {
			BIButton crearPDF = new BIButton(FOLDER_PDF);
			crearPDF.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// On failure an error dialog shows and the panel stays as it is; on success
					// the whole view is rebuilt.
					if (!folderUtils.generateFolder("facturas/pdfexped/"
							+ df.getRfc())) {
						JOptionPane.showMessageDialog(null,
								ERROR_CREAR_FOLDER_PDF, MESSAGE_DIALOG_ERROR,
								JOptionPane.ERROR_MESSAGE);
						return;
					}
					// Actualizar Panel
					refreshPanel();
				}
			});
			folderCreationPanel.add(crearPDF, "wrap,  width 150:150:150");
			folderCreationPanel.add(
					BIGUIConstants.createEmptySpace(folderCreationPanel),
					"height 20:20:20, wrap");
		}
		// Same check and button as the PDF folder, for the XML folder.
		File xml = new File("facturas/xmlexped/" + df.getRfc());

		if (!xml.exists()) {
			BIButton crearXML = new BIButton(FOLDER_XML);
			crearXML.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					if (!folderUtils.generateFolder("facturas/xmlexped/"
							+ df.getRfc())) {
						JOptionPane.showMessageDialog(null,
								ERROR_CREAR_FOLDER_XML, MESSAGE_DIALOG_ERROR,
								JOptionPane.ERROR_MESSAGE);
						return;
					}
					// Actualizar Panel
					refreshPanel();
				}
			});
			folderCreationPanel.add(crearXML, "wrap, width 150:150:150");
			folderCreationPanel.add(
					BIGUIConstants.createEmptySpace(folderCreationPanel),
					"height 20:20:20, wrap");
		}
		// Added even when both folders exist, in which case it holds only the top spacer.
		contentPane.add(folderCreationPanel, "wrap");
	}

	private void refreshPanel() {
		// Requirements are evaluated again by the application, so the list and buttons reflect the
		// folder just created.
		List<String> requerimientos = application.verfifyAllRequirements();
		showRequirements(requerimientos);
	}

}
