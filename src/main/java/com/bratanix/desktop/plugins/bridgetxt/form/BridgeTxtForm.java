/*
 * Builds the plugin's settings panel, where the user picks the source, destination and log
 * (bitacora) folders, the alert and export options and a one-character delimiter, and then starts
 * or stops folder monitoring. The constructor runs a fixed sequence: it creates the components,
 * lays them out, attaches the action listeners, registers with Controls, and finally loads any
 * saved BridgeTxtConf for the session's Negocio. Checkbox options are pushed into FileProcessor's
 * static setters as they change, and the folders and delimiter are pushed when Start is pressed,
 * so FileProcessor holds the live settings that monitoring uses. Start checks the source folder,
 * configures FileProcessor, calls Controls.startMonitoring and then persists the form. The
 * monitoringStart and monitoringStop callbacks lock and unlock the controls.
 */
package com.bratanix.desktop.plugins.bridgetxt.form;

import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.desktop.domain.BridgeTxtConf;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.plugins.bridgetxt.exceptions.FoldersMonitorException;
import com.bratanix.desktop.plugins.bridgetxt.monitor.ControlListener;
import com.bratanix.desktop.plugins.bridgetxt.monitor.Controls;
import com.bratanix.desktop.plugins.bridgetxt.processfile.FileProcessor;
import com.bratanix.desktop.plugins.bridgetxt.ui.AuxiliarMessages;
import com.bratanix.desktop.plugins.bridgetxt.ui.PersonalizacionPanel;
import com.bratanix.desktop.plugins.bridgetxt.utils.BundleLanguage;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.services.BridgeTxtConfService;
import com.bratanix.desktop.sdk.utils.MaxLengthTextDocument;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.selector.filechooser.BIFileChooser;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Main view of the plugin.
 */
public class BridgeTxtForm extends JPanel implements ControlListener {

	private static final long serialVersionUID = 3107858288325395105L;

	private Logger log = LogManager.getLogger(getClass().getName());

	/**
	 * These label strings are looked up in the language bundle once, when the class is
	 * initialized, and are shared by every instance.
	 */
	private static final String FOLDER_PATH_DESC = BundleLanguage.getBundleMessage("bridgetxt.form.folder.path.desc"); 

	private static final String DESTINY_FOLDER_PATH_KEY = BundleLanguage.getBundleMessage("bridgetxt.form.folder.path.desc.destiny");
	
	private static final String BROWSE_BUTTON_LABEL = BundleLanguage.getBundleMessage("bridgetxt.form.browse.button.label"); 
	
	private static final String NEW_RECEIPT_ALERT_LABEL = BundleLanguage.getBundleMessage("bridgetxt.form.new.receipt.alert.label");
	
	private static final String PRINT_RECIPT_ALERT_LABEL =BundleLanguage.getBundleMessage("bridgetxt.form.print.receipt.alert.label");
	
	private static final String EXPORT_TO_TXT_LABEL = BundleLanguage.getBundleMessage("bridgetxt.form.export.to.txt.label");
	
	private static final String DELIMITADOR_LABEL = BundleLanguage.getBundleMessage("bridgetxt.form.delimitador.label");
	
	private static final String START_BUTTON_LABEL = BundleLanguage.getBundleMessage("bridgetxt.form.start.button.label");
	
	private static final String STOP_BUTTON_LABEL = BundleLanguage.getBundleMessage("bridgetxt.form.stop.button.label");
	
	
	/**
	 * The host application supplies the main panel used as the dialog parent, and the session and
	 * persistence proxies used to load and save the configuration.
	 */
	private IApplicationComponent application;
	
	private AuxiliarMessages auxiliarMessages;
	
	//La Carpeta de origen
	private String folder = "";
	
	/**
	 * A single directory-only chooser serves all three browse buttons; chooserAction reads its
	 * selection after each dialog closes.
	 */
	private BIFileChooser folderChooser;
	
	
	private JPanel contentPane;
	
	private TitlePanel titlePanel;
	
	private JPanel formHolder;
	
	/**
	 * The three path fields are read-only, so their text comes only from the chooser or from the
	 * saved configuration.
	 */
	private BITextFieldBackground folderPath;
	
	private BITextFieldBackground destinyPath;
	
	private BITextFieldBackground bitacoraPath;
	
	private BIButton browseButton;
	
	private BIButton browseDestinyButton;
	
	private BIButton browseBitacoraButton;
	
	private BICheckBox newReceiptAlert;
	
	private BICheckBox automaticAlert;
	
	private BICheckBox printReceiptAlert;
	
	private BICheckBox exportToTxt;
	
	/**
	 * Holds at most one character, enforced by the MaxLengthTextDocument installed in init.
	 */
	private BITextFieldBackground delimiterCharacter;
	
	private BIButton startButton;
	
	private BIButton stopButton;
	
	/**
	 * Set from outside through setPersonalizacionPanel; while it is null, Start skips
	 * personalization entirely.
	 */
	private PersonalizacionPanel personalizacionPanel;
	
	public BridgeTxtForm(IApplicationComponent application) {
		super();
		this.application = application;
		// The order matters: init creates every component that the later steps dereference, and
		// setInitialInfo runs last so that loaded values overwrite the defaults. It pushes each
		// loaded value into FileProcessor itself rather than relying on the checkbox listeners.
		init();
		initUI();
		initActions();
		// Registration makes this form receive the monitoringStart and monitoringStop callbacks
		// that toggle the controls.
		initListeners();
		setInitialInfo();
	}

	/**
	 * Personaliza y emplea las clases de utileria existentes.
	 */
	private void init() {
		auxiliarMessages = new AuxiliarMessages(application);
        
		contentPane = new JPanel();
		
		folderChooser = new BIFileChooser();
		folderChooser.setFileSelectionMode(BIFileChooser.DIRECTORIES_ONLY);
		
		titlePanel = new TitlePanel();
		
		formHolder = new JPanel();
		
		folderPath = new BITextFieldBackground();
		folderPath.setFieldDescription(FOLDER_PATH_DESC);
		// Not editable, so a typed path can never reach FileProcessor; only chooserAction or
		// setInitialInfo fills it.
		folderPath.setEditable(false);
		
		
		destinyPath = new BITextFieldBackground();
		destinyPath.setFieldDescription(DESTINY_FOLDER_PATH_KEY);
		destinyPath.setEditable(false);
		
		bitacoraPath = new BITextFieldBackground();
		bitacoraPath.setFieldDescription(BundleLanguage.getBundleMessage("bridgetxt.bitacora.path"));
		bitacoraPath.setEditable(false);
		
		browseButton = new BIButton(BROWSE_BUTTON_LABEL);
		
		browseDestinyButton = new BIButton(BROWSE_BUTTON_LABEL);
		
		browseBitacoraButton = new BIButton(BROWSE_BUTTON_LABEL);

		newReceiptAlert = new BICheckBox(NEW_RECEIPT_ALERT_LABEL);
		
		automaticAlert = new BICheckBox(BundleLanguage.getBundleMessage("bridgetxt.bitacora.automatic"));
		
		printReceiptAlert = new BICheckBox(PRINT_RECIPT_ALERT_LABEL);
		
		exportToTxt = new BICheckBox(EXPORT_TO_TXT_LABEL);
		
		delimiterCharacter = new BITextFieldBackground();
		MaxLengthTextDocument delimiterCharacterDoc = new MaxLengthTextDocument();
		// Caps the delimiter at one character, so charAt(0) on a non-empty entry always reads the
		// whole entry.
		delimiterCharacterDoc.setMaxChars(1);
		delimiterCharacter.setDocument(delimiterCharacterDoc);
		delimiterCharacter.setFieldDescription("");
		
		startButton = new BIButton(START_BUTTON_LABEL);
		stopButton = new BIButton(STOP_BUTTON_LABEL);
		// Stop starts out disabled and is only enabled through changeStatusOfControls(false), when
		// monitoring starts.
		stopButton.setEnabled(false);
	}
	
	/**
	 * Personaliza los elementos de la UI.
	 */
	private void initUI() {
		
		setLayout(new MigLayout("fillx, insets 0"));
		setBackground(SAFEConstants.WHITE_COLOR);
		
		contentPane.setLayout(new MigLayout("fillx, insets 20 13 0 12"));
		contentPane.setBackground(SAFEConstants.WHITE_COLOR);
		
		contentPane.add(titlePanel, "wrap");
		
		// An empty label used as a fixed 25-pixel vertical spacer below the title.
		contentPane.add(new JLabel(""), "wrap, height 25:25:25");
		
		createForm();
		
		contentPane.add(formHolder, "wrap");
		
		// The content is pinned to the top and centered at a fixed width of 520 pixels.
		add(contentPane, "NORTH, center, width 520:520:520");
	}
	
	/**
	 * Crea los elementos del formulario y los agrega a la vista.
	 */
	private void createForm() {
		
		formHolder.setLayout(new MigLayout("fillx, insets 0"));
		formHolder.setBackground(SAFEConstants.WHITE_COLOR);
		
		JPanel browseHolder = new JPanel(new MigLayout("insets 0"));
		browseHolder.setBackground(SAFEConstants.WHITE_COLOR);
		browseHolder.add(folderPath, "width 220:220:220, height 15:15:15");
		browseHolder.add(browseButton, "width 70:70:70, height 15:15:15");
		formHolder.add(browseHolder, "wrap");
		
		JPanel destinyBrowseHolder = new JPanel(new MigLayout("insets 0"));
		destinyBrowseHolder.setBackground(SAFEConstants.WHITE_COLOR);
		destinyBrowseHolder.add(destinyPath, "width 220:220:220, height 15:15:15");
		destinyBrowseHolder.add(browseDestinyButton, "width 70:70:70, height 15:15:15");
		formHolder.add(destinyBrowseHolder, "wrap");
		
		JPanel bitacoraBrowseHolder = new JPanel(new MigLayout("insets 0"));
		bitacoraBrowseHolder.setBackground(SAFEConstants.WHITE_COLOR);
		bitacoraBrowseHolder.add(bitacoraPath, "width 220:220:220, height 15:15:15");
		bitacoraBrowseHolder.add(browseBitacoraButton, "width 70:70:70, height 15:15:15");
		formHolder.add(bitacoraBrowseHolder, "wrap");
		
		newReceiptAlert.setBackground(SAFEConstants.WHITE_COLOR);
		formHolder.add(newReceiptAlert, "wrap");
		
		printReceiptAlert.setBackground(SAFEConstants.WHITE_COLOR);
		formHolder.add(printReceiptAlert, "wrap");
		
		exportToTxt.setBackground(SAFEConstants.WHITE_COLOR);
		formHolder.add(exportToTxt, "wrap");
		
		JPanel delimiterHolder = new JPanel(new MigLayout("insets 0 13 0 0"));
		delimiterHolder.setBackground(SAFEConstants.WHITE_COLOR);
		delimiterHolder.add(new JLabel(DELIMITADOR_LABEL));
		delimiterHolder.add(delimiterCharacter, "width 20:20:20");
		formHolder.add(delimiterHolder, "wrap");
		
		automaticAlert.setBackground(SAFEConstants.WHITE_COLOR);
		formHolder.add(automaticAlert, "wrap");
		
		JPanel buttonHolder = new JPanel(new MigLayout("fillx, insets 0"));
		buttonHolder.setBackground(SAFEConstants.WHITE_COLOR);
		// Docked components stack inward from the edge in the order they are added, so Stop sits
		// rightmost, then a 15-pixel gap, then Start to its left.
		buttonHolder.add(stopButton, "width 60:60:60, EAST");
		buttonHolder.add(new JLabel(""), "width 15:15:15, EAST");
		buttonHolder.add(startButton, "width 60:60:60, EAST");
		
		formHolder.add(buttonHolder, "wrap, width 500:500:500");
	}
	
	/**
	 * Procesa el resultado obtenido del selector de directorio y 
	 * almacena la ruta seleccionada.
	 * 
	 * @param op
	 */
	@SuppressWarnings("unchecked")
	private void chooserAction(int op, 
			@SuppressWarnings("rawtypes") BITextFieldBackground textField) {
		// A null field is ignored. On approve, the path is written only if it names an existing
		// directory; any other dialog result clears the field, so cancelling erases a previously
		// chosen path.
		if(textField != null) {
			if(op == BIFileChooser.APPROVE_OPTION) {
				
				File file = folderChooser.getSelectedFile();
				
				if(file.exists() && file.isDirectory()) {
						textField.setText(file.getAbsolutePath());
				}
			} else {
				textField.setText("");
			}
		}
	}
	
	/**
	 * Objetos que soportan los eventos del formulario.
	 */
	private void initActions() {
		//browseButton
		browseButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The dialog is parented on the host's main panel, and the same chooser is reused
				// by the other two browse buttons.
				int op = folderChooser.showDialog(application.getApplicationProxy().getMainPanel(), "Seleccionar");
				//Procesar
				chooserAction(op, folderPath);
			}
		});
		
		
		browseDestinyButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				int op = folderChooser.showDialog(application.getApplicationProxy().getMainPanel(), "Seleccionar");
				chooserAction(op, destinyPath);
			}
		});
		
		browseBitacoraButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) 	{
				int op = folderChooser.showDialog(application.getApplicationProxy().getMainPanel(), "Seleccionar");
				chooserAction(op, bitacoraPath);
			}
		});
		
		automaticAlert.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Automatic mode and the two manual alerts exclude each other. Turning automatic
				// on clears and disables both alerts in the UI and in FileProcessor. Turning it
				// off re-enables them but leaves them unselected.
				if(automaticAlert.isSelected()) {
					printReceiptAlert.setSelected(false);
					printReceiptAlert.setEnabled(false);
					newReceiptAlert.setSelected(false);
					newReceiptAlert.setEnabled(false);
					FileProcessor.setNewReceiptAlert(false);
					FileProcessor.setPrintReceiptAlert(false);
					FileProcessor.setAutomatic(true);
				} else {
					printReceiptAlert.setEnabled(true);
					newReceiptAlert.setEnabled(true);
					FileProcessor.setAutomatic(false);
				}
			}
		});
		
		//newReceiptAlert action
		newReceiptAlert.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) 	{
				//Set newReceiptAlert
				FileProcessor.setNewReceiptAlert(newReceiptAlert.isSelected());
			}
		});
		
		//printReceiptAlert action
		printReceiptAlert.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) 	{
				//Set printReceiptAlert
				FileProcessor.setPrintReceiptAlert(printReceiptAlert.isSelected());
			}
		});
		
		//exportToTxt action
		exportToTxt.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) 	{
				//Set exportToTxt
				FileProcessor.setExportToTxt(exportToTxt.isSelected());
			}
		});
		
		//startButton action
		startButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The source folder is read at click time and kept in the field, so the Stop
				// handler can log it later.
				folder = folderPath.getText();
				if(SAFEUtils.isStringEmpty(folder)) {
					auxiliarMessages.showMustSelectFolderMessage();
					return;
				}
				
				
				try 
				{	
					log.info("starting folder monitoring: " + folder);
					
					//delimiterCharacter
					if(!SAFEUtils.isStringEmpty(delimiterCharacter.getText())) {
						// A blank field falls back to ';', so FileProcessor always receives a
						// delimiter.
						FileProcessor.setDelimiterCharacter(delimiterCharacter.getText().charAt(0));
					} else {
						FileProcessor.setDelimiterCharacter(";".charAt(0));
					}
					
					// Destination and log paths are normalized to forward slashes, for example
					// C:\out becomes C:/out, while the source folder is passed as typed.
					String destiny = getPath(destinyPath);
					String bitacora = getPath(bitacoraPath);
					
					FileProcessor.setDestinyFolder(destiny);
					FileProcessor.setFolderBeingMonitored(folder);
					FileProcessor.setBitacoraFolder(bitacora);
					
					//Personalizacion
					if(personalizacionPanel != null && personalizacionPanel.isEnable()) {
						Personalizacion personalizacion = personalizacionPanel.getPersonalizacion();
						FileProcessor.setPersonalizacion(personalizacion);
						FileProcessor.setGiro(personalizacionPanel.getGiro());
					}
					
					// The configuration is saved only after startMonitoring returns without a
					// FoldersMonitorException, so a failed start leaves the stored settings
					// unchanged.
					Controls.startMonitoring(folder);
					saveConfiguration();
					log.info("monitoring started");
				} 
				catch (FoldersMonitorException e1) 
				{
					e1.printStackTrace();
					log.error("ERROR starting monitoring");
					 
					// The user sees only a generic localized error; the details go to the stack
					// trace and the log.
					JOptionPane.showMessageDialog(application.getApplicationProxy().getMainPanel(), 
							BundleLanguage.getBundleMessage("bridgetxt.exception.exception"), 
							"Error",
							JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		
		
		//stopButton action
		stopButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try 
				{	
					// Here the stored source folder is used only in the log message; stopping
					// itself takes no arguments.
					log.info("stoping folder monitoring: " + folder);
					Controls.stopMonitoring();
					log.info("monitoring stoped");
				} 
				catch (SecurityException se) 
				{
					se.printStackTrace();
					log.error("ERROR stoping monitoring");
				} 
				 
			}
		});
	}
	
	/**
	 * Recibe un compoente conteniendo una dirección y la devuelve con
	 * separadores '/'.
	 */
	private String getPath(BITextFieldBackground textField) {
		// Returns an empty string for a null field or null text, and replaces every backslash with
		// '/', so \\srv\in becomes //srv/in.
		String path = "";
		if(textField != null) {
			path = textField.getText() != null ? textField.getText() : "";
			path = path.replace("\\", "/");
			return path;
		}
		
		return path;
	}
	
	
	/**
	 * Iniciar los escuchadores para los eventos de monitoreo.
	 */
	private void initListeners() {
		Controls.addToControlListeners(this);
	}
	
	/**
	 * Asigna y formatea los datos iniciales de configuración en caso de existir.
	 */
	private void setInitialInfo() {
		// Each missing piece (Negocio, service or stored configuration) ends loading silently,
		// leaving the defaults from init.
		Negocio neg = application.getApplicationProxy().getSession().getNegocio();

		if (neg == null) {
			return;
		}
		
		BridgeTxtConfService service =  application.getPersistenceProxy().getBridgeTxtConfService();
	
		if(service == null) {
			return;
		}
		
		BridgeTxtConf conf = service.getBridgeTxtConf(neg);
		
		if(conf == null) {
			return;
		}
		
		//Folder
		Byte[] pathInBytes = conf.getCarpetaOrigen();
		if(pathInBytes != null) {
			byte[] array =  SAFEUtils.byteWrapperToBytePrimitiveArray(pathInBytes);
			String path = new String(array);
			folderPath.setText(path);
		}
		
		//Destino
		pathInBytes = conf.getCarpetaDestino();
		if(pathInBytes != null) {
			byte[] array =  SAFEUtils.byteWrapperToBytePrimitiveArray(pathInBytes);
			String path = new String(array);
			destinyPath.setText(path);
		}
		
		//Receipt alert
		Boolean receiptAlert = conf.getAlertaGenerarFactura();
		// A null flag leaves the checkbox at its default and does not touch FileProcessor.
		if(receiptAlert != null) {
			newReceiptAlert.setSelected(receiptAlert);
			FileProcessor.setNewReceiptAlert(receiptAlert);
		}
		
		//Print alert
		Boolean printAlert = conf.getAlertaImpresionFactura();
		if(printAlert != null) {
			printReceiptAlert.setSelected(printAlert);
			FileProcessor.setPrintReceiptAlert(printAlert);
		}
		
		//Export as txt
		Boolean export = conf.getExportacionArchivoTXT();
		if(export != null) {
			exportToTxt.setSelected(export);
			FileProcessor.setExportToTxt(export);
		}
		
		//Delimitador
		String delChar = conf.getDelimitador();
		// Only the first character is handed to FileProcessor, which matches the field's
		// one-character limit.
		if(delChar != null && delChar.length() > 0) {
			delimiterCharacter.setText(delChar);
			FileProcessor.setDelimiterCharacter(delChar.charAt(0));
		}
		
		//automatic
		Boolean auto = conf.getAutomatico();
		
		// Automatic is applied after the alert flags, so a saved automatic=true overrides any
		// alert values loaded above, in both the UI and FileProcessor.
		if(auto != null)
		{
			automaticAlert.setSelected(auto);
			FileProcessor.setAutomatic(auto);
			if(auto) {
				printReceiptAlert.setSelected(false);
				printReceiptAlert.setEnabled(false);
				newReceiptAlert.setSelected(false);
				newReceiptAlert.setEnabled(false);
				FileProcessor.setNewReceiptAlert(false);
				FileProcessor.setPrintReceiptAlert(false);
			}
		}
		
		//bitacora
		pathInBytes = conf.getCarpetaBitacora();
		
		if(pathInBytes != null) {
			byte[] array =  SAFEUtils.byteWrapperToBytePrimitiveArray(pathInBytes);
			String path = new String(array);
			bitacoraPath.setText(path);
		}
		
	}

	
	
	@Override
	public void monitoringStart() {
		// Monitoring has begun, so the configuration inputs are locked.
		changeStatusOfControls(false);
	}

	@Override
	public void monitoringStop() {
		// Monitoring has ended, so the configuration inputs are editable again.
		changeStatusOfControls(true);
	}

	/**
     * permite activar o desactivar los controles de la interfaz y permitir configurar datos
     * @param status, indica si la configuración se encuentra activa o inactiva
     */
	private void changeStatusOfControls(boolean status) {
		// true means idle and editable, false means monitoring; Stop is always the opposite of
		// Start.
		browseDestinyButton.setEnabled(status);
		browseButton.setEnabled(status);
		// While automatic is selected, the alert checkboxes are left alone, so they stay disabled
		// after monitoring stops.
		if(!automaticAlert.isSelected()){
			newReceiptAlert.setEnabled(status);
			printReceiptAlert.setEnabled(status);
		}
		exportToTxt.setEnabled(status);
		delimiterCharacter.setEditable(status);
		startButton.setEnabled(status);
		stopButton.setEnabled(!status);
		automaticAlert.setEnabled(status);
		browseBitacoraButton.setEnabled(status);
	}

	/**
     * permite activar o desactivar el botón de inicio.
     * @param enableStartButton, indica si el botón se encuentra activo o inactivo
     */
	public void enableStartButton(boolean enableStartButton) {
		// Affects only the Start button; Stop and the other controls keep their current state.
		startButton.setEnabled(enableStartButton);
		
	}
	
	/**
	 * Salva la configuración actual en BD.
	 */
	private void saveConfiguration() {
		// Reuses the stored configuration for the Negocio or creates a new one, then overwrites
		// every field from the form and tags it with the identifier GENERAL.
		Negocio neg = application.getApplicationProxy().getSession().getNegocio();

		if (neg == null) {
			return;
		}
		
		BridgeTxtConfService service =  application.getPersistenceProxy().getBridgeTxtConfService();

		if(service == null) {
			return;
		}
						
		BridgeTxtConf conf = service.getBridgeTxtConf(neg);
		byte[] selectePathByte;
		if(conf == null) {
			conf = new BridgeTxtConf();
		}

		//newReceiptAlert
		conf.setAlertaGenerarFactura(newReceiptAlert.isSelected());
		//printReceiptAlert
		conf.setAlertaImpresionFactura(printReceiptAlert.isSelected());
		
		//Folder path
		selectePathByte = folderPath.getText().getBytes();
		conf.setCarpetaOrigen(SAFEUtils.byteToByteTransform(selectePathByte));
		
		//delimitador
		conf.setDelimitador(delimiterCharacter.getText());
		
		//exportToTxt
		conf.setExportacionArchivoTXT(exportToTxt.isSelected());
		//negocio
		conf.setNegocio(neg);
		conf.setAutomatico(automaticAlert.isSelected());
		// The log folder is always stored, even as an empty byte array, whereas an empty
		// destination is stored as null.
		conf.setCarpetaBitacora(SAFEUtils.byteToByteTransform(bitacoraPath.getText().getBytes()));
		
		//Identificar configuracion
		conf.setIdentificador("GENERAL");
				
		//Destino
		if(destinyPath.getText() != null && destinyPath.getText().length() > 0) {
			selectePathByte = destinyPath.getText().getBytes();
			conf.setCarpetaDestino(SAFEUtils.byteToByteTransform(selectePathByte));
		} else {
			conf.setCarpetaDestino(null);
			
		}
		service.save(conf);
	}

	/**
	 * Activa o desactiva los componentes en función de la licencia.
	 */
	public void setActiveLicense(boolean activeLicense) {
		// The destination, log folder and automatic controls appear only with an active license.
		// Without one, both paths are cleared in the UI and in FileProcessor, and FileProcessor's
		// automatic mode is switched off.
		browseDestinyButton.setVisible(activeLicense);
		destinyPath.setVisible(activeLicense);
		bitacoraPath.setVisible(activeLicense);
		browseBitacoraButton.setVisible(activeLicense);
		automaticAlert.setVisible(activeLicense);
		if(!activeLicense) {
			FileProcessor.setAutomatic(activeLicense);
			destinyPath.setText("");
			bitacoraPath.setText("");
			FileProcessor.setDestinyFolder("");
			FileProcessor.setBitacoraFolder("");
		}
		
		FileProcessor.setEnable(activeLicense);
		
		// Re-lays out the panel after the visibility changes.
		validate();
	}

	/**
	 * Must be set before Start is pressed for personalization to be applied.
	 */
	public void setPersonalizacionPanel(PersonalizacionPanel personalizacionPanel) {
		this.personalizacionPanel = personalizacionPanel;
	}
	
	public PersonalizacionPanel getPersonalizacionPanel() {
		return personalizacionPanel;
	}
}
