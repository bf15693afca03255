/*
 * Builds the wizard step where the user enters an approval year and number. When
 * shouldShowTipoComprobante(true) has been called, the step also asks for a voucher type, a branch
 * and a starting folio. The constructor reads the session from the wizard, init creates the pane
 * and the buttons, and initUI lays out the form. Next validates the required fields, writes them
 * onto the wizard's shared Serie and moves to step 4. Back returns to step 1 or 2 depending on
 * cameFromSerieFile, which only shouldShowTipoComprobante sets.
 */
package com.bratanix.desktop.plugins.businessmager.wizard.series;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.session.ISession;
import com.bratanix.desktop.sdk.utils.MaxLengthTextDocument;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.sdk.wizard.AWizardComponent;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.uiinterface.ValidateComponent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

@SuppressWarnings("serial")
public class InputYearNumApprobationStep extends AWizardComponent {

    // Service
    private ISession session;

    // Frames
    private SeriesInputWizard seriesInputWizard;

    // UI Related
    private JPanel contentPane;
    private BIComboBoxRect tipoDeComprobante;
    private BIComboBoxRect tipoDeSucursal;
    private JLabel folioInicial;
    private JLabel folioFinal;
    /**
     * Holds every folio from the Serie's initial folio to its final folio as strings; the selected
     * one becomes the current folio when Next is pressed from a series file.
     */
    private BIComboBoxRect comenzarFolio;
    private JPanel foliosHolder;
    private BITextFieldBackground yearField;
    private BITextFieldBackground numberField;
    private BIButton nextButton;
    private BIButton backButton;

    // UI texts
    private static final String NEXT_BUTTON_LABEL = BundleLanguage.getBundleMessage("series.wizard.next.button.label");
    private static final String BACK_BUTTON_LABEL = BundleLanguage.getBundleMessage("series.wizard.back.label");
    private static final String INPUT_YEAR_NUM_WINDOW_TITLE = BundleLanguage.getBundleMessage("series.wizard.year.num.window.title");
    private static final String YEAR_STRING = BundleLanguage.getBundleMessage("series.wizard.year.num.year.string");
    private static final String NUM_STRING = BundleLanguage.getBundleMessage("series.wizard.year.num.num.string");
    private static final String NUM_YEAR_MISMATCH_ERROR_MESSAGE = BundleLanguage.getBundleMessage("series.wizard.year.num.numyear.mismatch");
    private static final String ONLY_NUMBERS = BundleLanguage.getBundleMessage("series.wizard.only.numbers.allowed");

    // folios related
    private static final String FOLIOS_LABEL_TEXT = "Folios: ";
    private static final String FOLIOS_SEPARATOR = " - ";
    private static final String FOLIOS_BEGIN_IN = " comenzar en el folio: ";

    // Btn information
    private static final String BM_FILE_RETURN_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMSFFReturnMessage");
    private static final String BM_FILE_RETURN_BTN_TITLE = BundleLanguage.getBundleMessage("BMSFFReturnTitle");
    private static final String BM_FILE_FOLLOWING_BTN_TITLE = BundleLanguage.getBundleMessage("BMSFFFollowingTitle");
    private static final String BM_FILE_FOLLOWING_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMSFFFollowingMessage");
    private static final String BM_SERIE_INVOICE_BTN_TITLE = BundleLanguage.getBundleMessage("BMSFInvoiceTitle");
    private static final String BM_SERIE_INVOICE_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMSFInvoiceMessage");
    private static final String BM_FILE_APPROVAL_BTN_TITLE = BundleLanguage.getBundleMessage("BMSFApprovalTitle");
    private static final String BM_FILE_APPROVAL_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMSFFApprovalMessage");
    private static final String BM_FILE_YEAR_BTN_TITLE = BundleLanguage.getBundleMessage("BMSFFYearTitle");
    private static final String BM_FILE_YEAR_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMSFFYearMessage");

    /**
     * Fields checked by isFormValid; only the year and number fields are added, so the file-only
     * combos are never validated.
     */
    private Set<ValidateComponent> componentsToValidate = new HashSet<ValidateComponent>();
    /**
     * Decides which step Back returns to and whether Next also writes branch, starting folio and
     * voucher type. It starts false, so those are skipped until shouldShowTipoComprobante(true)
     * runs.
     */
    private boolean cameFromSerieFile = false;

    public InputYearNumApprobationStep(SeriesInputWizard seriesInputWizard) {
	this.seriesInputWizard = seriesInputWizard;
	// The session must be read before initUI, which asks it for the branch to decide the branch
	// choices.
	this.session = seriesInputWizard.getAppComponent().getApplicationProxy().getSession();
	// init must run first: it creates the Next and Back buttons that initUI places in the button
	// panel, and they would otherwise still be null.
	init();
	initUI();
    }

    private void init() {
	contentPane = new JPanel(new MigLayout("fill, insets 0"));
	contentPane.setBackground(SeriesInputWizard.WIZARD_COLOR);
	createButtons();
    }

    private void initUI() {
	JPanel titleHolder = new JPanel(new MigLayout("fillx, insets 10"));
	titleHolder.setBackground(SeriesInputWizard.WIZARD_COLOR);
	JLabel titleLabel = new JLabel();
	titleLabel.setText(INPUT_YEAR_NUM_WINDOW_TITLE);
	titleLabel.setForeground(SAFEConstants.TITLE_FOREGROUND_COLOR);
	titleLabel.setFont(SAFEConstants.TITLE_FONT);
	titleHolder.add(titleLabel);

	JPanel formHolder = new JPanel(new MigLayout("fillx, insets 10"));
	formHolder.setBackground(SeriesInputWizard.WIZARD_COLOR);
	tipoDeComprobante = new BIComboBoxRect();
	// These display labels are mapped back through tipoComprobanteLabel in
	// performNextButtonAction.
	tipoDeComprobante.addItem(InputSeriesAndNumberStep.INGRESO_STRING);
	tipoDeComprobante.addItem(InputSeriesAndNumberStep.EGRESO_STRING);
	tipoDeComprobante.addItem(InputSeriesAndNumberStep.TRASLADO_STRING);
	tipoDeComprobante.setInformation(BM_SERIE_INVOICE_BTN_TITLE, BM_SERIE_INVOICE_BTN_MESSAGE);
	new BIDetailsWindow(tipoDeComprobante);
	tipoDeSucursal = new BIComboBoxRect();
	tipoDeSucursal.addItem("Matriz");
	// The second choice is offered only when the session's branch has both a non-empty name and a
	// non-empty street; otherwise Matriz is the only item.
	if (!SAFEUtils.isStringEmpty(session.getSucursal().getNombre()) && !SAFEUtils
		.isStringEmpty(session.getSucursal().getDireccion().getCalle())) {
	    tipoDeSucursal.addItem("Sucursal");
	}
	folioInicial = new JLabel();
	folioInicial.setBackground(SeriesInputWizard.WIZARD_COLOR);
	folioFinal = new JLabel();
	folioFinal.setBackground(SeriesInputWizard.WIZARD_COLOR);
	comenzarFolio = new BIComboBoxRect();
	comenzarFolio.setEditable(false);
	foliosHolder = new JPanel(new MigLayout("insets 0"));
	foliosHolder.setBackground(SeriesInputWizard.WIZARD_COLOR);
	foliosHolder.add(new JLabel(FOLIOS_LABEL_TEXT));
	foliosHolder.add(folioInicial);
	foliosHolder.add(new JLabel(FOLIOS_SEPARATOR));
	foliosHolder.add(folioFinal);
	foliosHolder.add(new JLabel(FOLIOS_BEGIN_IN));
	foliosHolder.add(comenzarFolio);
	yearField = new BITextFieldBackground();
	yearField.setFieldDescription(YEAR_STRING);
	yearField.setInformation(BM_FILE_YEAR_BTN_TITLE, BM_FILE_YEAR_BTN_MESSAGE);
	new BIDetailsWindow(yearField);
	// Only digits pass validation, and the document caps input at four characters, so at most a
	// four-digit year can be typed.
	yearField.addBIRegex(new BIRegex(ONLY_NUMBERS, "\\d+"));
	yearField.setActivateErrorsValidation(true);
	MaxLengthTextDocument yearMaxLenght = new MaxLengthTextDocument();
	yearMaxLenght.setMaxChars(4);
	yearField.setDocument(yearMaxLenght);
	// Required, and registered just below so isFormValid checks it.
	yearField.setRequiredField(true);
	componentsToValidate.add(yearField);
	numberField = new BITextFieldBackground();
	numberField.setFieldDescription(NUM_STRING);
	numberField.setInformation(BM_FILE_APPROVAL_BTN_TITLE, BM_FILE_APPROVAL_BTN_MESSAGE);
	new BIDetailsWindow(numberField);
	numberField.addBIRegex(new BIRegex(ONLY_NUMBERS, "\\d+"));
	numberField.setActivateErrorsValidation(true);
	MaxLengthTextDocument numberMaxLength = new MaxLengthTextDocument();
	// The approval number allows up to ten digits, under the same digits-only rule.
	numberMaxLength.setMaxChars(10);
	numberField.setDocument(numberMaxLength);
	numberField.setRequiredField(true);
	componentsToValidate.add(numberField);
	// Each row is fixed at 250 wide (min, preferred and max all 250) and wraps so the fields stack
	// vertically.
	formHolder.add(tipoDeComprobante, "wrap, width 250:250:250");
	formHolder.add(tipoDeSucursal, "wrap, width 250:250:250");
	formHolder.add(foliosHolder, "wrap, width 250:250:250");
	formHolder.add(yearField, "wrap, width 250:250:250");
	formHolder.add(numberField, "wrap, width 250:250:250");

	JPanel buttonPanel = new JPanel(new MigLayout("fillx, insets 10"));
	buttonPanel.setBackground(SeriesInputWizard.WIZARD_COLOR);
	// Docking east fills from the right edge inward, so this order gives a 10-wide gap at the far
	// right, then Next, another gap, and Back to the left of Next.
	buttonPanel.add(new JLabel(), "east, width 10:10:10");
	buttonPanel.add(nextButton, "east, width 70:70:70");
	buttonPanel.add(new JLabel(), "east, width 10:10:10");
	buttonPanel.add(backButton, "east, width 70:70:70");

	contentPane.add(titleHolder, "north");
	contentPane.add(formHolder, "center");
	// The first south-docked component takes the bottom edge, so this 10-high spacer sits below
	// the button panel added next.
	contentPane.add(new JLabel(), "south, height 10:10:10");
	contentPane.add(buttonPanel, "south");
    }

    private void createButtons() {
	nextButton = new BIButton(NEXT_BUTTON_LABEL);
	nextButton.setInformation(BM_FILE_FOLLOWING_BTN_TITLE, BM_FILE_FOLLOWING_BTN_MESSAGE);
	new BIDetailsWindow(nextButton);
	nextButton.addActionListener(new ActionListener() {

	    @Override
	    public void actionPerformed(ActionEvent e) {
		// The step is left only when every registered field passes; otherwise the click does
		// nothing.
		if (isFormValid()) {
		    performNextButtonAction();
		}
	    }
	});
	backButton = new BIButton(BACK_BUTTON_LABEL);
	backButton.setInformation(BM_FILE_RETURN_BTN_TITLE, BM_FILE_RETURN_BTN_MESSAGE);
	new BIDetailsWindow(backButton);
	backButton.addActionListener(new ActionListener() {

	    @Override
	    public void actionPerformed(ActionEvent e) {
		// From a series file the previous step is 2, otherwise it is 1.
		if (cameFromSerieFile) {
		    seriesInputWizard.goToStep(2);
		} else {
		    seriesInputWizard.goToStep(1);
		}
	    }
	});
    }

    private void performNextButtonAction() {
	// set info and go to next step
	seriesInputWizard.getSerie().setYearAprobacion(yearField.getText());
	seriesInputWizard.getSerie().setNumAprobacion(numberField.getText());
	if (cameFromSerieFile) {
	    // Compares with the literal item text added in initUI, so renaming the Matriz item there
	    // must be matched here.
	    if (tipoDeSucursal.getSelectedItem().equals("Matriz")) {
		seriesInputWizard.getSerie().setSucursal(session.getMatriz());
	    } else {
		seriesInputWizard.getSerie().setSucursal(session.getSucursal());
	    }
	    // Items are added as Strings in initFoliosSpace, so the cast holds.
	    seriesInputWizard.getSerie().setNoFolioActual((String) comenzarFolio.getSelectedItem());
	    // The combo's display label is mapped back to the stored voucher-type value through the
	    // static map in InputSeriesAndNumberStep.
	    seriesInputWizard.getSerie().setTipoDeComprobante(InputSeriesAndNumberStep.tipoComprobanteLabel
		    .get(tipoDeComprobante.getSelectedItem()));
	}
	// Both paths continue to step 4.
	seriesInputWizard.goToStep(4);
    }

    public boolean isFormValid() {
	// There is no early exit: isValidateComponent runs on every registered component even after
	// one fails, and the result is false if any of them failed.
	boolean toReturn = true;
	for (ValidateComponent currentComp : componentsToValidate) {
	    if (!currentComp.isValidateComponent()) {
		toReturn = false;
	    }
	}
	return toReturn;
    }

    @Override
    public JComponent getContentPane() {
	return contentPane;
    }

    @Override
    public void sendInfoToManager() {
    }

    /**
     * Shows or hides the three file-only widgets together and records the choice. With true it
     * also refills the folio combo from the current Serie, so the wizard's Serie must already hold
     * numeric initial and final folios.
     */
    public void shouldShowTipoComprobante(boolean shouldShow) {
	tipoDeComprobante.setVisible(shouldShow);
	tipoDeSucursal.setVisible(shouldShow);
	foliosHolder.setVisible(shouldShow);
	cameFromSerieFile = shouldShow;
	if (shouldShow) {
	    initFoliosSpace();
	}
    }

    private void initFoliosSpace() {
	// Clears earlier items so that repeated calls don't pile up duplicate folios.
	comenzarFolio.removeAllItems();
	this.folioInicial.setText(seriesInputWizard.getSerie().getNoFolioInicial());
	this.folioFinal.setText(seriesInputWizard.getSerie().getNoFolioFinal());
	// Integer.parseInt throws NumberFormatException if the folio text is not a whole number.
	int folioInicial = Integer.parseInt(seriesInputWizard.getSerie().getNoFolioInicial());
	int folioFinal = Integer.parseInt(seriesInputWizard.getSerie().getNoFolioFinal());
	// The range is inclusive: initial 1 and final 3 give the items "1", "2" and "3". If initial
	// exceeds final, no items are added.
	for (int i = folioInicial; i <= folioFinal; i++) {
	    comenzarFolio.addItem(String.valueOf(i));
	}
	// The selection is posted to the event queue, so it runs after the current event processing
	// finishes and makes the initial folio the default start.
	SwingUtilities.invokeLater(new Runnable() {

	    @Override
	    public void run() {
		comenzarFolio.setSelectedIndex(0); // Mandatorily is 0 because
		                                   // is the first item
	    }
	});
    }
}
