/*
 * Builds the options column shown inside CustomerForm. Its buttons switch the form to its addition
 * view and run the import and export wizards; in developer projects it also adds a licence button
 * and controls to edit or create customers from a combo box. The constructor registers the panel
 * as a customer database listener and takes the status bar service, then creates the controls and
 * their listeners before laying them out. Imported rows go to ImportWorker, which saves them off
 * the event thread, reports the outcome in dialogs and asks the form to refresh its search
 * results.
 */
package com.bratanix.desktop.plugins.customermanager.form;

import com.bratanix.container.dialog.BITextFieldDialog;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.customermanager.CustomerManagerApplication;
import com.bratanix.desktop.plugins.customermanager.constants.CustomerManagerConstants;
import com.bratanix.desktop.plugins.customermanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.database.listener.manager.IClienteDatabaseListener;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.sdk.utils.StatusBarService;
import com.bratanix.desktop.sdk.wizard.WizardManager;
import com.bratanix.dialog.input.file.InputFileDialog;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Defines the component added to {@link CustomerForm}; includes buttons to add
 * new customer, import data from file and export data to file.
 */
public class OptionsPanel extends JPanel implements IClienteDatabaseListener {
	private static final long serialVersionUID = 1L;

	protected Logger log = LogManager.getLogger(this.getClass().getName());

	private static final String TITLE_LABEL = BundleLanguage.getBundleMessage("options.panel.title");

	private static final String ADD_CUSTOMER_LABEL = BundleLanguage.getBundleMessage("options.panel.add.customer.button.label");

	private static final String IMPORT_FROM_FILE_LABEL = BundleLanguage.getBundleMessage("options.panel.import.customer.button.label");

	private static final String IMPORT_CUSTOMERS_WINDOWS_TITLE = BundleLanguage.getBundleMessage("import.customers.window.title");

	private static final String NO_DATA_RETREIVED = BundleLanguage.getBundleMessage("no.data.retreived");

	private static final String INSERTION_RESULTS = BundleLanguage.getBundleMessage("insertion.results");

	private static final String UNSUCCESSFULL_INSERTION = BundleLanguage.getBundleMessage("unsuccessful.inserted.message");

	private static final String SUCCESSFULL_INSERTION = BundleLanguage.getBundleMessage("successful.inserted.message");

	private static final String SUCCESSFULL_EXPORT = BundleLanguage.getBundleMessage("successful.export.message");

	private static final String DATA_INTEGRITY_EXCEPTION = BundleLanguage.getBundleMessage("data.integrity.exception.messag");

	private static final String EXPORT_TO_FILE_LABEL = BundleLanguage.getBundleMessage("export.customers.button.label");

	private CustomerForm customerForm;

	private StatusBarService statusBarService;

	/**
	 * Width in pixels used as minimum, preferred and maximum for the separator and the whole
	 * content pane, so the column neither grows nor shrinks.
	 */
	private int componentWidth = 240;

	private JLabel titleLabel;

	private BIButton addNewCustomerButton;

	private BIButton importFromFile;

	private BIButton exportToFile;

	private BIButton registerLicence;

	/**
	 * Holds customers in the same order as the items of clientesBox. The edit action relies on a
	 * combo index matching a list index, so every append must go to both together.
	 */
	private List<Cliente> currentList = new ArrayList<Cliente>();

	private BIComboBoxRect clientesBox;

	private BIButton editCurrentCliente;

	private BIButton openClienteForm;

	private TestClientInput testClientInput = new TestClientInput();

	private JPanel contentPane;

	public OptionsPanel(CustomerForm customerForm) {
		this.customerForm = customerForm;
		// Registers with the application's listener manager so that clienteSavedOrUpdated is
		// called back when customers are saved.
		CustomerManagerApplication.getStaticApplicationProxy().getDatabaseListenersManager().addClienteDatabaseListener(this);
		statusBarService = CustomerManagerApplication.getStaticApplicationProxy().getStatusBarService();
		// init must come before initUI, because initUI only sets text, details and layout on the
		// buttons and combo box that init creates.
		init();
		initUI();
	}

	private void init() {
		addNewCustomerButton = new BIButton();
		importFromFile = new BIButton();
		exportToFile = new BIButton();
		registerLicence = new BIButton();
		clientesBox = new BIComboBoxRect();
		editCurrentCliente = new BIButton();
		openClienteForm = new BIButton();
		initButtonActions();
	}

	private void initButtonActions() {
		addNewCustomerButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Asks the owning form to switch its switchable area to the view keyed "addition".
				customerForm.changeSwitchablePanelView("addition");
			}
		});
		importFromFile.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// We start the import wizard for the data
				WizardManager importWizard = CustomerManagerApplication.getStaticApplicationProxy().createNewImportWizard(
						IMPORT_CUSTOMERS_WINDOWS_TITLE, CustomerManagerConstants.IMPORT_FIELDS, "ccfdi", null);
				importWizard.start();
				// We get the information captured on the wizard then if it
				// exists we open the import worker
				String[][] retrievedData = importWizard.getFinalData();
				// A null result means the wizard returned no data, so nothing is saved and the
				// message goes only to standard output.
				if (retrievedData != null) {
					// Saving runs in a SwingWorker so the event thread stays free while the
					// records are written.
					SwingWorker<Void, Void> importWorker = new ImportWorker(retrievedData);
					importWorker.execute();
				} else {
					System.out.println(NO_DATA_RETREIVED);
				}
			}
		});
		exportToFile.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Retrieve data to export
				String[][] customersData = ImportExportTools.retrieveCustomersDataFromDB();
				// With no customer rows to export the handler returns before the wizard is
				// created.
				if (customersData.length == 0) {
					return;
				}
				// Open the export wizard and, if it returns data, show how
				// many records were exported
				WizardManager exportWizard = CustomerManagerApplication.getStaticApplicationProxy().createNewExportWizard("Exportar datos",
						CustomerManagerConstants.IMPORT_FIELDS, customersData, "ccfdi");
				exportWizard.start();
				// The count shown is the number of rows the wizard returned; for example, 25 rows
				// compose the success message with 25.
				if (exportWizard.getFinalData() != null) {
					String message = SAFEUtils.createComposeString(BundleLanguage.getLocation(), SUCCESSFULL_EXPORT,
							new Object[] { exportWizard.getFinalData().length });
					JOptionPane.showMessageDialog(customerForm, message);
				}
			}
		});

		registerLicence.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				InputFileDialog fileDialog = new InputFileDialog("Ingreso de Licencia", "Buscar el archivo de licencia", "Buscar",
						"Ruta del archivo", "Finalizar", "xml", "", "", "", "");
				// Only a dialog result of 0 leads to registering the chosen file; any other result
				// does nothing.
				if (fileDialog.showDialog() == 0) {
					File toSend = new File(fileDialog.getSelectedFile().getAbsolutePath());
					CustomerManagerApplication.getStaticApplicationProxy().registerLicence(toSend, 2348993741643485649L);
				}
			}
		});

		editCurrentCliente.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The selected combo index is used directly as an index into currentList, which
				// holds only while both were filled in the same order.
				testClientInput.editCliente(currentList.get(clientesBox.getSelectedIndex()));
			}
		});

		openClienteForm.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				testClientInput.createNewCliente();
			}
		});
	}

	private void initUI() {
		setLayout(new MigLayout("insets 0"));
		setBackground(CustomerManagerConstants.APP_BACKGROUND);

		contentPane = new JPanel(new MigLayout("insets 0"));
		contentPane.setBackground(getBackground());

		titleLabel = new JLabel(TITLE_LABEL);
		titleLabel.setForeground(BIGUIConstants.BUTTON_BACKGROUND);

		JPanel titlePanel = new JPanel(new MigLayout("insets 0 10 0 0"));
		titlePanel.setBackground(getBackground());
		titlePanel.add(titleLabel);
		contentPane.add(titlePanel, "wrap");
		// MigLayout reads width as min:pref:max, so with the default componentWidth the constraint
		// becomes 240:240:240 and pins the separator to the column width.
		contentPane.add(BIGUIConstants.createSeparator(CustomerManagerConstants.GRAY_COLOR), "width " + componentWidth + ":" + componentWidth
				+ ":" + componentWidth + ", wrap");

		addNewCustomerButton.setText(ADD_CUSTOMER_LABEL);
		addNewCustomerButton.setInformation(BundleLanguage.getBundleMessage("CTEAddTitle"), BundleLanguage.getBundleMessage("CTEAddMessage"));
		// The details window is created only for its effect on the button; no reference to it is
		// kept.
		new BIDetailsWindow(addNewCustomerButton);
		JPanel addNewCustomerButtonPanel = new JPanel(new MigLayout("insets 0 10 0 0"));
		addNewCustomerButtonPanel.setBackground(getBackground());
		// Each action button is fixed at 160 pixels, narrower than the 240 pixel column, and is
		// indented by the 10 pixel left inset of its wrapper panel.
		addNewCustomerButtonPanel.add(addNewCustomerButton, "width 160:160:160");
		contentPane.add(addNewCustomerButtonPanel, "wrap");

		importFromFile.setText(IMPORT_FROM_FILE_LABEL);
		importFromFile.setInformation(BundleLanguage.getBundleMessage("CTEImportTitle"), BundleLanguage.getBundleMessage("CTEImportMessage"));
		new BIDetailsWindow(importFromFile);
		JPanel importFromFilePanel = new JPanel(new MigLayout("insets 0 10 0 0"));
		importFromFilePanel.setBackground(getBackground());
		importFromFilePanel.add(importFromFile, "width 160:160:160");
		contentPane.add(importFromFilePanel, "wrap");

		exportToFile.setText(EXPORT_TO_FILE_LABEL);
		exportToFile.setInformation(BundleLanguage.getBundleMessage("CTEExportTitle"), BundleLanguage.getBundleMessage("CTEExportMessage"));
		new BIDetailsWindow(exportToFile);
		JPanel exportFromFilePanel = new JPanel(new MigLayout("insets 0 10 0 0"));
		exportFromFilePanel.setBackground(getBackground());
		exportFromFilePanel.add(exportToFile, "width 160:160:160");
		contentPane.add(exportFromFilePanel, "wrap");

		// The licence button and the customer controls are created for every instance, but they
		// are added to the panel only in developer projects. Only in that case is the combo box
		// filled with the customers of the session's business.
		if (CustomerManagerApplication.getStaticApplicationProxy().isDeveloperProject()) {

			registerLicence.setText("Licencia");
			JPanel registerLicencePanel = new JPanel(new MigLayout("insets 0 10 0 0"));
			registerLicencePanel.setBackground(getBackground());
			registerLicencePanel.add(registerLicence, "width 160:160:160");
			contentPane.add(registerLicencePanel, "wrap");

			Negocio neg = CustomerManagerApplication.getStaticApplicationProxy().getSession().getNegocio();
			List<Cliente> clientes = CustomerManagerApplication.getStaticPersistenceProxy().getClienteService().getAllfromNegocio(neg);
			// Each customer's id goes into the combo box and the customer itself goes into
			// currentList at the same position.
			for (Cliente currentCliente : clientes) {
				clientesBox.addItem(currentCliente.getIdCliente());
				currentList.add(currentCliente);
			}

			editCurrentCliente.setText("Editar");
			openClienteForm.setText("Nuevo Cliente");
			/**
			 * Test Clientes Panel
			 */
			JPanel editClientePanel = new JPanel(new MigLayout("insets 0 10 0 0"));
			editClientePanel.setBackground(getBackground());
			editClientePanel.add(clientesBox);
			editClientePanel.add(editCurrentCliente, "wrap");
			editClientePanel.add(openClienteForm);
			contentPane.add(editClientePanel, "wrap");

		}

		// NORTH docks the content pane at the top of this panel, and the width triple fixes it at
		// componentWidth.
		add(contentPane, "NORTH, width " + componentWidth + ":" + componentWidth + ":" + componentWidth);
	}

	/**
	 * Keeps the combo box and currentList in step. A customer already in the list, compared with
	 * equals, is ignored, so an update does not add a duplicate entry; a new customer is appended
	 * to both at the same index.
	 */
	public void clienteSavedOrUpdated(Cliente cliente) {
		if (currentList.contains(cliente)) {
			return;
		}
		currentList.add(cliente);
		clientesBox.addItem(cliente.getIdCliente());
	}

	public void clienteDeleted(Cliente cliente) {
	}

	/**
	 * Saves imported rows in the background, then shows the outcome and refreshes the form's
	 * results on the event thread.
	 */
	class ImportWorker extends SwingWorker<Void, Void> {

		/**
		 * This property stores the information ready to be processed
		 */
		String[][] retrievedData;

		ImportWorker(String[][] retrievedDataSended) {
			this.retrievedData = retrievedDataSended;
		}

		@Override
		protected Void doInBackground() throws Exception {
			// The status bar shows indeterminate progress until one of the two
			// stopStatusUndetermined calls below ends it.
			statusBarService.startStatusUndetermined("Ha iniciado la importación de clientes", true);
			// We insert into DB with monitoring deactivated and catch any
			// exception that can occur (DataIntegrityViolation)
			Map<String[], String> unsavedData = new HashMap<String[], String>();
			try {
				// Database monitoring is off for the bulk save and is turned back on in both the
				// success path and the exception path, so the form is left monitoring either way.
				customerForm.setMonitorDatabase(false);
				// The returned map is keyed by the rows that were not saved; a null or empty map
				// is reported as full success.
				unsavedData = ImportExportTools.performSaveOfRetrievedData(retrievedData);
				customerForm.setMonitorDatabase(true);
			} catch (Exception ex) {
				customerForm.setMonitorDatabase(true);
				// The message is shown on the event thread; this worker waits until it is closed.
				SwingUtilities.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						JOptionPane.showMessageDialog(customerForm, DATA_INTEGRITY_EXCEPTION, "ERROR", JOptionPane.ERROR_MESSAGE);
					}
				});
				log.info("DATA_INTEGRITY_EXCEPTION" + ex.getMessage());
				statusBarService.stopStatusUndetermined("Error en la importación de clientes", true);
				// Returning here skips the result dialog and the refresh of the form's results.
				return null;
			}
			// The anonymous Runnable below reads the result through this final local.
			final Map<String[], String> unsaved = unsavedData;
			// The result and the table refresh run on the event thread; this worker waits for them.
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					// Show a message according to the result
					if (unsaved != null && unsaved.size() > 0) {
						int unsuccessful = unsaved.size();
						int recordsWithErrors = ImportExportTools.getRecordsWithErrors().size();
						// Successful rows are the total minus the unsaved ones; for example, 10
						// rows with 3 unsaved give 7. recordsWithErrors is counted separately from
						// ImportExportTools.
						int successful = retrievedData.length - unsuccessful;
						String message = SAFEUtils.createComposeString(BundleLanguage.getLocation(), UNSUCCESSFULL_INSERTION, new Object[] { successful,
								recordsWithErrors, unsuccessful });
						BITextFieldDialog dialog = new BITextFieldDialog(INSERTION_RESULTS, message, ImportExportTools.getRecordsWithErrors(), unsaved,
								"cerrar");
						dialog.setVisible(true);
					} else {
						String message = SAFEUtils.createComposeString(BundleLanguage.getLocation(), SUCCESSFULL_INSERTION, new Object[] { retrievedData.length });
						JOptionPane.showMessageDialog(customerForm, message);
					}
					// Re-runs the form's search after either result message so the shown results
					// reflect the import.
					customerForm.searchForInfo();
				}
			});
			statusBarService.stopStatusUndetermined("Ha finalizado exitosamente la importación de clientes", true);
			return null;
		}
	}
}
