/*
 * Shows the plugin's title and the requirements the application still reports as unmet, with
 * buttons to create missing invoice folders. refreshPanel asks the application for the unmet
 * requirements and passes them to showRequirements. That method either lists them here or, when
 * none remain, replaces the application's working and configuration panels with the main form and
 * the series combo. The folder buttons call refreshPanel after creating a folder, so the view
 * rebuilds itself. init must run first because it creates contentPane, which the other methods add
 * to.
 */
package com.bratanix.desktop.plugins.paymentInformation.form;

import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.paymentInformation.PaymentInformationApplication;
import com.bratanix.desktop.plugins.paymentInformation.constants.PaymentInformationConstants;
import com.bratanix.desktop.plugins.paymentInformation.utils.BundleLanguage;
import com.bratanix.desktop.plugins.paymentInformation.utils.ResourceManager;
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
	

	private static final long serialVersionUID = -8608155065870690162L;
	private static final String TITULO_ERROR = BundleLanguage.getBundleMessage("payment.error.titulo");
	private static final String FOLDER_PDF = BundleLanguage.getBundleMessage("payment.folder.pdf");
	private static final String ERROR_CREAR_FOLDER_PDF = BundleLanguage.getBundleMessage("payment.error.crear.folder.pdf");
	private static final String MESSAGE_DIALOG_ERROR = BundleLanguage.getBundleMessage("message.dialog.error");
	private static final String FOLDER_XML = BundleLanguage.getBundleMessage("payment.folder.xml");
	private static final String ERROR_CREAR_FOLDER_XML = BundleLanguage.getBundleMessage("payment.error.crear.folder.xml");
	final PaymentInformationApplication application;
	private Negocio negocio;
	private IFolderUtils folderUtils;
	private JPanel contentPane;
	private JPanel titlePanel;
	/**
	 * Public so other forms can assign it; showRequirements removes whatever panel this holds from
	 * contentPane before building a new one.
	 */
	public JPanel requirementsPanel;
	private JPanel folderCreationPanel;
	private PaymentInformationMainForm mainForm;
	private ConfiguracionSerie configuracionSerie;

	
	public RequirementForm(PaymentInformationApplication application) {
		this.application = application;
		// Read once here, so folderCreation always uses the business that was in session when this
		// form was built.
		this.negocio = this.application.getApplicationProxy().getSession().getNegocio();
		this.folderUtils = this.application.getApplicationProxy().getFolderUtils();
		init();
	}

	public void init() {

		this.setLayout(new MigLayout("fillx, insets 0"));
		this.setBackground(PaymentInformationConstants.APP_BACKGROUND);

		contentPane = new JPanel(new MigLayout("fillx, insets 20 13 0 12"));
		contentPane.setBackground(PaymentInformationConstants.APP_BACKGROUND);

		createTitlePanel();

		contentPane.add(titlePanel, "wrap");

		add(contentPane, "NORTH, center, width 520:520:520");

	}

	private void createTitlePanel() {

		titlePanel = new JPanel();
		titlePanel.setLayout(new MigLayout("fillx, inset 0"));
		titlePanel.setBackground(PaymentInformationConstants.APP_BACKGROUND);

		String iconString = BundleLanguage.getBundleMessage("");
		ImageIcon icon = ResourceManager.getIcon(iconString);

		JLabel iconLabel = new JLabel(icon);

		titlePanel.add(iconLabel, "top, west");
		// The spacer's minimum, preferred and maximum width are all the icon width negated, e.g.
		// -32:-32:-32 for a 32-pixel icon.
		int width = 0 - icon.getIconWidth();
		titlePanel.add(BIGUIConstants.createEmptySpace(titlePanel), "top, west, width " + width + ":" + width + ":" + width);

		String titleString = BundleLanguage.getBundleMessage("paymentInformation.titulo");
		JLabel title = new JLabel(titleString);
		title.setFont(SAFEConstants.TITLE_FONT);
		titlePanel.add(title, "top, west");
	}

	
	/**
	 * A non-empty list rebuilds the requirement labels and folder buttons inside this form. An
	 * empty list leaves this form untouched and swaps in a new PaymentInformationMainForm and
	 * ConfiguracionSerie.
	 */
	public void showRequirements(List<String> requerimientos) {
		if (requirementsPanel != null) {
			contentPane.remove(requirementsPanel);
		}
		requirementsPanel = new JPanel();
		requirementsPanel.setLayout(new MigLayout("fillx, inset 0"));
		requirementsPanel.setBackground(PaymentInformationConstants.APP_BACKGROUND);

		JLabel title = new JLabel(TITULO_ERROR);
		requirementsPanel.add(title, "wrap, width 400:400:400");

		JLabel step = null;

		int index = 1;

		if (requerimientos.size() > 0) {
			for (String textoRequirement : requerimientos) {

				// Entries containing '!' are shown unnumbered, with each '!' turned into a space,
				// yet still use up a number: ["A", "B!", "C"] shows "1: A", "B ", "3: C".
				if (textoRequirement.contains("!"))
					step = new JLabel(textoRequirement.replace('!', ' '));
				else
					step = new JLabel(index + ": " + textoRequirement);

				requirementsPanel.add(step, "wrap, width 400:400:400");

				index++;
			}

			contentPane.add(requirementsPanel, "wrap");
			folderCreation();
			// Components were added and removed after display, so layout and painting must be
			// refreshed.
			contentPane.validate();
			contentPane.repaint();
		} else {
			
			this.mainForm = new PaymentInformationMainForm();
			this.configuracionSerie = new ConfiguracionSerie(PaymentInformationApplication.getInstance());
			// Both areas are cleared first, so the new forms replace what was shown instead of
			// being appended to it.
			this.application.getApplicationProxy().removeAllFromConfigurationPanel();
			this.application.getApplicationProxy().removeAllFromWorkingAreaPanel();
			this.application.getApplicationProxy().addToWorkingAreaPanel(this.mainForm);
			this.application.getApplicationProxy().addToConfigurationPanel(this.configuracionSerie);
			
		}
	}

	/**
	 * Offers a button for each of the PDF and XML folders of the business's RFC that does not
	 * exist yet. With no fiscal data or an empty RFC it returns with folderCreationPanel null and
	 * adds nothing.
	 */
	private void folderCreation() {

		if (folderCreationPanel != null) {
			contentPane.remove(folderCreationPanel);
		}

		this.folderCreationPanel = null;
		final DatosFiscales df = this.negocio.getDatosFiscales();

		if (df == null) {
			return;
		}

		if (df.getRfc() == null || df.getRfc().isEmpty()) {
			return;
		}

		folderCreationPanel = new JPanel();
		folderCreationPanel.setLayout(new MigLayout("fillx, inset 0"));
		folderCreationPanel.setBackground(PaymentInformationConstants.APP_BACKGROUND);
		folderCreationPanel.add(BIGUIConstants.createEmptySpace(folderCreationPanel), "height 20:20:20, wrap");

		// A relative path, so File resolves it against the process's working directory.
		File pdf = new File("facturas/pdfexped/" + df.getRfc());
		if(!pdf.exists()){
			
			BIButton crearPDF = new BIButton(FOLDER_PDF);
			crearPDF.addActionListener(new ActionListener() {
				
	
				@Override
				public void actionPerformed(ActionEvent e) {
		
					// A failed creation shows an error and keeps the button; success calls
					// refreshPanel, which rebuilds this panel without the button for the folder
					// now present.
					if (!folderUtils.generateFolder("facturas/pdfexped/" + df.getRfc())) {
						JOptionPane.showMessageDialog(null, ERROR_CREAR_FOLDER_PDF, MESSAGE_DIALOG_ERROR, JOptionPane.ERROR_MESSAGE);
						return;
					}
		
					refreshPanel();
		
				}
			});
			folderCreationPanel.add(crearPDF, "wrap,  width 150:150:150");
			folderCreationPanel.add(BIGUIConstants.createEmptySpace(folderCreationPanel), "height 20:20:20, wrap");
		}
		
		File xml = new File("facturas/xmlexped/" + df.getRfc());
		if(!xml.exists()){
			BIButton crearXML = new BIButton(FOLDER_XML);
		
		crearXML.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {

				if (!folderUtils.generateFolder("facturas/xmlexped/" + df.getRfc())) {
					JOptionPane.showMessageDialog(null, ERROR_CREAR_FOLDER_XML, MESSAGE_DIALOG_ERROR, JOptionPane.ERROR_MESSAGE);
					return;
				}

				refreshPanel();

			}
		});

		folderCreationPanel.add(crearXML, "wrap, width 150:150:150");
		folderCreationPanel.add(BIGUIConstants.createEmptySpace(folderCreationPanel), "height 20:20:20, wrap");
		}

		// Added even when both folders exist, in which case it holds only the top spacer.
		contentPane.add(folderCreationPanel, "wrap");

	}

	

	/**
	 * Entry point for updating this view: it re-runs the application's requirement checks and
	 * shows the result.
	 */
	public void refreshPanel() {
		final List<String> requerimientos = this.application.verfifyAllRequirements();
		showRequirements(requerimientos);
	}
}
