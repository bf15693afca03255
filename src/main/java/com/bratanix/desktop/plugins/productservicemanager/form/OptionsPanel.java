/*
 * Builds a fixed-width options column with a title, a separator and three stacked buttons for
 * adding, exporting and importing products. Add hands straight to the main form's performAdd.
 * Import runs an import wizard, saves the rows it returns through ImportExportTool, reports how
 * many were saved and then refreshes the main form. Export reads the rows from ImportExportTool
 * and passes them to an export wizard. Both wizard handlers start the status bar's undetermined
 * indicator before the wizard runs and stop it afterwards.
 */
package com.bratanix.desktop.plugins.productservicemanager.form;

import com.bratanix.container.dialog.BITextFieldDialog;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.plugins.productservicemanager.ProductServiceManagerApplication;
import com.bratanix.desktop.plugins.productservicemanager.constants.ProductServiceConstants;
import com.bratanix.desktop.plugins.productservicemanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.sdk.wizard.WizardManager;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class OptionsPanel extends BIWhitePanel{

	
	private static final long serialVersionUID = 1L;

	/**
	 * The logger is named after the runtime class, so a subclass logs under its own name.
	 */
	protected Logger log = LogManager.getLogger(this.getClass().getName());

	private MainProductForm mainForm;

	/**
	 * Used as minimum, preferred and maximum width for both the separator and the whole content
	 * pane, which pins the column at 240 pixels.
	 */
	private int componentWidth = 240;
	
	private JLabel titleLabel;
	
	private BIButton addNewCustomerButton;

	private BIButton importFromFile;
	
	private BIButton exportFromFile;
	
	private JPanel contentPane;

	public OptionsPanel(MainProductForm mainForm) {
		this.mainForm = mainForm;
		// init must come before initUI, because initUI sets text on buttons that only exist after
		// init; the other order would throw a NullPointerException.
		init();
		initUI();
	}

	private void init(){

		addNewCustomerButton = new BIButton();
		importFromFile = new BIButton();
		exportFromFile = new BIButton();
		initButtonActions();
	}
	/**
	 * The handlers are MouseAdapter mouseClicked callbacks, so they run on the event thread that
	 * delivered the click.
	 */
	private void initButtonActions() {
		addNewCustomerButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				mainForm.performAdd();
			}
		});

		importFromFile.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				
				// A new wizard is created on each click, using the same field list as export so
				// imported and exported columns line up.
				WizardManager importWizard = ProductServiceManagerApplication.getStaticApplicationProxy().createNewImportWizard(
						BundleLanguage.getBundleMessage("Title.importFile"), ImportExportTool.IMPORT_FIELDS, "pcfdi", null);
				ProductServiceManagerApplication.getStaticApplicationProxy().getStatusBarService()
						.startStatusUndetermined("", false);
				// The result is read right after start(), so this relies on start() returning only
				// once the wizard has ended.
				importWizard.start();
				String[][] retrievedData  = importWizard.getFinalData();
				if (retrievedData != null) {
					// The keys are the rows that could not be saved, and the values are the
					// strings shown next to them in the results dialog.
					Map<String[], String> unsavedData = ImportExportTool.performSaveOfRetrievedData(retrievedData);
					if (unsavedData != null && unsavedData.size() > 0) {
						int unsuccessful = unsavedData.size();
						// Example: 10 rows retrieved with 3 unsaved gives successful = 10 - 3 = 7
						// and unsuccessful = 3.
						int successful = retrievedData.length - unsuccessful;
						String message = SAFEUtils.createComposeString(BundleLanguage.getLocation(),
								BundleLanguage.getBundleMessage("unsuccessful.inserted.message"), 
								new Object[] { successful, unsuccessful });
						BITextFieldDialog dialog = new BITextFieldDialog(
								BundleLanguage.getBundleMessage("insertion.results"),  
								message, unsavedData, "cerrar");
						dialog.setVisible(true);
					}else {
						String message = SAFEUtils.createComposeString(BundleLanguage.getLocation(),
								BundleLanguage.getBundleMessage("successful.inserted.message"), 
								new Object[] { retrievedData.length });
						JOptionPane.showMessageDialog(mainForm.getProductTable(), message);						
					}
					// Refreshes the main form after either outcome so that its table shows the
					// newly imported rows.
					mainForm.searchForInfo();
				}else {
					System.out.println(BundleLanguage.getBundleMessage("no.data.retreived"));
				}
				// Reached on both the data and the no-data paths, so the indicator started above
				// is always stopped.
				ProductServiceManagerApplication.getStaticApplicationProxy().getStatusBarService()
						.stopStatusUndetermined("", false);	
			}
		});
		
		exportFromFile.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				
				String[][] productsData = ImportExportTool.retrieveCustomersDataFromDB();
				// Returning here, before the status bar is started, means there is no indicator
				// left to stop.
				if (productsData.length == 0) return;
				
				WizardManager exportWizard = ProductServiceManagerApplication.getStaticApplicationProxy().createNewExportWizard(
						"Exportar datos",
						ImportExportTool.IMPORT_FIELDS,productsData, "pcfdi");
				ProductServiceManagerApplication.getStaticApplicationProxy().getStatusBarService()
						.startStatusUndetermined(BundleLanguage.getBundleMessage("product.export.msg"), false);
				exportWizard.start();
				// The exported count is the length of the wizard's final data, not of
				// productsData.
				if (exportWizard.getFinalData() != null) {
					String message = SAFEUtils.createComposeString(BundleLanguage.getLocation(),
						BundleLanguage.getBundleMessage("successful.export.message"), 
						new Object[] { exportWizard.getFinalData().length });
					JOptionPane.showMessageDialog(mainForm.getProductTable(), message);						
				}
				ProductServiceManagerApplication.getStaticApplicationProxy().getStatusBarService()
						.stopStatusUndetermined("", false);	
			}
		});//ExportButton
	}//initButtonActions
	
	private void initUI() {
		setLayout(new MigLayout("insets 0"));

		contentPane = new JPanel(new MigLayout("insets 0"));
		contentPane.setBackground(this.getBackground());
		
		titleLabel = new JLabel(BundleLanguage.getBundleMessage("Title.Options"));
		titleLabel.setForeground(BIGUIConstants.BUTTON_BACKGROUND);
		
		JPanel titlePanel = new JPanel(new MigLayout("insets 0 10 0 0"));
		titlePanel.setBackground(this.getBackground());
		titlePanel.add(titleLabel);
		
		contentPane.add(titlePanel,"wrap");
		// "width 240:240:240" sets min:pref:max, so the separator neither grows nor shrinks.
		contentPane.add(BIGUIConstants.createSeparator(ProductServiceConstants.GRAY_COLOR),"width "+componentWidth+":"+componentWidth+":"+componentWidth+", wrap");

		addNewCustomerButton.setText(BundleLanguage.getBundleMessage("Title.addProduct"));
		addNewCustomerButton.setInformation(BundleLanguage.getBundleMessage("PSAddTitle"), 
				BundleLanguage.getBundleMessage("PSAddMessage")); 
		// The instance is not kept; its effect comes only from what its constructor does with the
		// button.
		new BIDetailsWindow(addNewCustomerButton);
		
		exportFromFile.setText(BundleLanguage.getBundleMessage("Title.exportFile"));
		exportFromFile.setInformation(BundleLanguage.getBundleMessage("PSExportTitle"), 
				BundleLanguage.getBundleMessage("PSExportMessage")); 
		new BIDetailsWindow(exportFromFile);
		
		importFromFile.setText(BundleLanguage.getBundleMessage("Title.importFile"));
		importFromFile.setInformation(BundleLanguage.getBundleMessage("PSImportTitle"), 
				BundleLanguage.getBundleMessage("PSImportMessage")); 
		new BIDetailsWindow(importFromFile);
		
		// The 10-pixel left inset matches the title panel, so the title and the buttons share a
		// left edge.
		JPanel addNewCustomerButtonPanel = new JPanel(new MigLayout("insets 0 10 0 0"));
		addNewCustomerButtonPanel.setBackground(this.getBackground());
		// Each "wrap" puts the next button on a new row, giving a single column of 160-pixel
		// buttons.
		addNewCustomerButtonPanel.add(addNewCustomerButton,"width 160:160:160, wrap");
		addNewCustomerButtonPanel.add(exportFromFile,"width 160:160:160,wrap");
		addNewCustomerButtonPanel.add(importFromFile,"width 160:160:160");
		
		contentPane.add(addNewCustomerButtonPanel,"wrap");

		// Both the column's width and its placement come from this single constraint string.
		add(contentPane,"NORTH, width "+componentWidth+":"+componentWidth+":"+componentWidth);
	}//initUI	
}//OptionsPanel
