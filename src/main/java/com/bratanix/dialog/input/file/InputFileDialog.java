package com.bratanix.dialog.input.file;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.utils.ExtensionFileFilter;
import com.bratanix.selector.filechooser.BIFileChooser;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

import net.miginfocom.swing.MigLayout;

/**
 * Dialogo utilizado para seleccionar un archivo con la extensión indicada
 * mediante un diálogo de búsqueda.
 * 
 */
public class InputFileDialog extends JDialog {
    // Constants-------------------------------------------------------------
    /** serialVersionUID */
    private static final long serialVersionUID = -247943159035058030L;
    /** Identifies the background color for all wizard dialogs **/
    private static final Color WIZARD_BKG = SAFEConstants.BACKGROUND_FORM_COLOR;

    /** Identifies the font for all wizard dialogs **/
    private static final Font TITLE_LABEL = SAFEConstants.TITLE_FONT;
    /** Dialog's default width **/
    private final static int DIALOG_WIDTH = 400;
    /** Dialog's default height **/
    private final static int DIALOG_HEIGHT = 300;
    // Attributes -----------------------------------------------
    /** Label where the tittle will come **/
    private JLabel subTitle;
    /** TextField **/
    private BITextFieldBackground textField;
    /** Button **/
    private BIButton browseButton;
    /** Button used to confirm the selected file **/
    private BIButton finishButton;
    
    /**
     * Built in initUI and kept, so the folder last browsed to stays the same between browses
     * inside one dialog.
     */
    private BIFileChooser fileChooser;

    /** Subtitle for uppper panel */
    private String subtitle;
    /** Description for the internal panel */
    private String browseLabel;
    /** ok button label */
    private String okButtonLabel;
    /** Text field label */
    private String textFieldLabel;
    /** Extensi'on allowed */
    private String extension;
    /** SearchTitle*/
    private String SearchTitle;
    /** SearchMessage*/
    private String SearchMessage;
    /** FinisTitle*/
    private String FinishTitle;
    /** FinishMessage*/
    private String FinishMessage;
    /** The file to be selected by the user */
    private File fileToReturn;
    /** The buttom pressed by the user */
    private int retValue = JOptionPane.CANCEL_OPTION;

    // Constructor --------------------------------------------------------------------------------------
    /**
     * Constructor.
     * 
     * @param title
     *            The title of the dialog
     * @param subtitle
     *            Subtitle for uppper panel
     * @param browseLabel
     *            Description for the internal panel
     * @param textFieldLabel
     *            Text field label
     * @param okButtonLabel
     *            ok button label
     * @param extension
     *            extensi'on allowed
     */
    public InputFileDialog(String title, String subtitle, String browseLabel,
	    String textFieldLabel, String okButtonLabel, String extension, String TitleSearch,  String MessageSearch, String TitleFinish, String MessageFinish) {

	// Set the title
	setTitle(title);

	// Set the subtitles
	this.subtitle = subtitle;
	// These fields must be stored before initUI runs at the end of the constructor, because initUI
	// reads them to build the labels and buttons.
	this.browseLabel = browseLabel;
	this.textFieldLabel = textFieldLabel;
	this.okButtonLabel = okButtonLabel;
	// extension must not be null; initUI calls toLowerCase on it.
	this.extension = extension;

	// Set search
	this.SearchTitle = TitleSearch;
	this.SearchMessage = MessageSearch;
	this.FinishTitle = TitleFinish;
	this.FinishMessage = MessageFinish;

	// One Dimension is shared by the size, minimum, maximum and preferred size set below.
	Dimension dim = new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT);

	// Configure the close properties
	setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

	// set the background color
	getContentPane().setBackground(WIZARD_BKG);

	// set the dimension of the dialog
	setSize(dim);
	// Setting the size, minimum, maximum and preferred size to the same dimension, with resizing
	// turned off, keeps the dialog at exactly 400 by 300.
	setMinimumSize(dim);
	setMaximumSize(dim);
	setPreferredSize(dim);
	setResizable(false);
	// The dialog is modal, so showDialog's setVisible(true) blocks until finish or close, and only
	// then is retValue read.
	setModal(true);
	// Called before any components are added. With a null argument the dialog is centred on the
	// screen.
	setLocationRelativeTo(null);
	// Inits the UI
	initUI();
	// Inits the listeners
	initListeners();
    }

    /**
     *  Inits the UI
     */
    private void initUI() {
	// Both the lower-case and the upper-case form are accepted; for example, "xml" matches "xml"
	// and "XML", but mixed case such as "Xml" does not.
	FileFilter filter = new ExtensionFileFilter("supported files ("
		+ extension.toLowerCase() + ")", new String[]{
		extension.toLowerCase(), extension.toUpperCase()});

	// create a file browser
	fileChooser = new BIFileChooser();
	// The filter stays on the kept chooser, so every browse in this dialog offers only the given
	// extension.
	fileChooser.setFileFilter(filter);
	
	getContentPane().setLayout(new MigLayout("fill, insets 10"));

	// Panel to house the upper label that will identify each step
	JPanel upperPanel = new JPanel(new MigLayout("fillx, insets 10"));
	upperPanel.setBackground(WIZARD_BKG);

	// Label that is shown in the upper panel
	subTitle = new JLabel(subtitle);
	subTitle.setFont(TITLE_LABEL);
	upperPanel.add(subTitle);
	// The 385-pixel width, with 10-pixel insets, fills the 400-pixel dialog. The south panel below
	// uses the same width.
	getContentPane().add(upperPanel, "NORTH, width 385:385:385");

	// Panel to house the main information
	JPanel fieldContainer = new JPanel(new MigLayout("fillx, insets 0"));
	fieldContainer.setBackground(WIZARD_BKG);

	// Text field to show the selected file
	textField = new BITextFieldBackground();
	textField.setFieldDescription(textFieldLabel);
	// The field is read-only, so a path can only come from the browser; this keeps fileToReturn
	// and the shown text in step.
	textField.setEditable(false);
	// The text field is fixed at 200 by 20 pixels, and the browse button beside it uses the same
	// 20-pixel height.
	fieldContainer.add(textField, "width 200:200:200, height 20:20:20");

	// button for searching the file
	browseButton = new BIButton();
	browseButton.setInformation(SearchTitle, SearchMessage);
	// The created window is not stored. It is kept alive only through whatever the button holds,
	// and it shows the search title and message.
	new BIDetailsWindow(browseButton);
	browseButton.setText(browseLabel);
	fieldContainer.add(browseButton, "height 20:20:20");
	getContentPane().add(fieldContainer, "center");

	// Inicializa el botón de finalizado
	finishButton = new BIButton();
	finishButton.setInformation(FinishTitle, FinishMessage);
	new BIDetailsWindow(finishButton);
	finishButton.setText(okButtonLabel);
	// Disabled until an existing file is chosen, so OK_OPTION is never returned while fileToReturn
	// is null.
	finishButton.setEnabled(false);
	// Creates a separator below the white area
	JPanel buttonHolder = new JPanel(new MigLayout("fillx, insets 10"));
	buttonHolder.setBackground(WIZARD_BKG);

	// The fixed 70-pixel width at the east edge keeps the finish button on the right of the south
	// strip.
	buttonHolder.add(finishButton, "EAST, width 70:70:70");

	// The empty spacer is added to SOUTH before the button holder, which places it in the 10-pixel
	// strip above the buttons.
	getContentPane().add(
		BIGUIConstants.createEmptySpace(buttonHolder),
		"SOUTH, height 10:10:10");
	getContentPane().add(buttonHolder, "SOUTH, width 385:385:385");
    }
    
    /**
     * Inits the listeners.
     */
    private void initListeners(){
	
	// Listener for the browse button
	browseButton.addActionListener(new ActionListener() {
	    // The chooser's approve button carries browseLabel, the same text as the browse button.
	    // Cancelling the chooser changes nothing.
	    public void actionPerformed(ActionEvent e) {
		// Muestra el diálogo de búsqueda
		int response = fileChooser.showDialog(getContentPane(),
			browseLabel);
		if (response == JFileChooser.APPROVE_OPTION) {
		    // Obtiene el archivo seleccionado
		    File file = fileChooser.getSelectedFile();
		    // A chosen path that does not exist is ignored without any message, and the earlier
		    // selection and button state are kept.
		    if (file.exists()) {
			// Escribe la ruta en el TextField
			textField.setText(file.getAbsolutePath());
			// A later successful browse replaces the earlier file.
			fileToReturn = file;
			// Habilita el botón de finalizado
			finishButton.setEnabled(true);
		    }
		}
	    }
	});

	// Listener for the accept button
	finishButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		// This is the only place that sets OK. Closing with the window control hides the dialog
		// and leaves the CANCEL_OPTION that showDialog set.
		retValue = JOptionPane.OK_OPTION;
		// Hiding the dialog ends the modal setVisible(true) call in showDialog, which then returns
		// OK_OPTION.
		setVisible(false);
	    }
	});
    }
    
    /**
     * Shows the dialog  for getting information from the user.
     * 
     * @return retValue Button pressed by the user
     * @see JOptionPane#OK_OPTION if the user pressed the ok button
     * @see JOptionPane#CANCEL_OPTION if the user closed the dialog
     */
    public int showDialog() {
	// Only retValue is reset. The text field, fileToReturn and the finish button keep their state,
	// so a reopened dialog shows the earlier file with the finish button already enabled.
	retValue = JOptionPane.CANCEL_OPTION;
	setVisible(true);
	// retValue is reset before each showing, so closing the window returns CANCEL_OPTION.
	return retValue;
    }
    
    /**
     * Returning the selected file.
     * 
     * @return fileToReturn selected file by the user
     */
    public File getSelectedFile() {
	// Null until a file has been chosen. After a cancel it can still hold a file from an earlier
	// browse.
	return fileToReturn;
    }
}
