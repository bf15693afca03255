/*
 * Builds the first wizard step: a form where the user picks the voucher type and the branch, and
 * types the approval year and number. The choices are then copied into the Serie held by
 * PanicSeriesInputWizard. The constructor builds the next button, then the form, then schedules
 * loading of the two combo boxes from the wizard's Serie. Clicking next validates the text fields
 * gathered in componentsToValidate. Only if all pass does it write the values back and move the
 * wizard to index 1. The static maps translate between the bundle display labels and the stored
 * lowercase type values.
 */
package com.bratanix.desktop.plugins.businessmager.wizard.series.panic;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.plugins.businessmager.wizard.series.SeriesInputWizard;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

public class PanicInputYearNumApprobationStep extends AWizardComponent{

	// PANEL DEL COMPONENTE
	private PanicSeriesInputWizard panicSeriesInputWizard;
	
	private JPanel contentPane;
	
	/**
	 * Provides the branch data that decides whether the Sucursal option is offered, and the Matriz
	 * or Sucursal object stored when next is pressed.
	 */
	private ISession session;
	
	private BITextFieldBackground yearField;
	private BITextFieldBackground numberField;
	
	/**
	 * Shows the three bundle labels; the selected label is turned into a stored value through
	 * tipoComprobanteLabel.
	 */
	private BIComboBoxRect tipoDeComprobante;
	/**
	 * Holds the literal items Matriz and, conditionally, Sucursal; performNextButtonAction
	 * compares against the literal Matriz, so the item text and that check must change together.
	 */
	private BIComboBoxRect tipoDeSucursal;
	
	private BIButton nextButton;
	
	private static final String NEXT_BUTTON_LABEL = BundleLanguage.getBundleMessage("series.wizard.next.button.label");
	private static final String INPUT_YEAR_NUM_WINDOW_TITLE = BundleLanguage.getBundleMessage("series.wizard.year.num.window.title");
	private static final String YEAR_STRING = BundleLanguage.getBundleMessage("series.wizard.year.num.year.string");
	private static final String NUM_STRING = BundleLanguage.getBundleMessage("series.wizard.year.num.num.string");
	private static final String NUM_YEAR_MISMATCH_ERROR_MESSAGE = BundleLanguage.getBundleMessage("series.wizard.year.num.numyear.mismatch");
	private static final String ONLY_NUMBERS = BundleLanguage.getBundleMessage("series.wizard.only.numbers.allowed");
	
	public static final String INGRESO_STRING = BundleLanguage.getBundleMessage("series.wizard.series.number.income.string");
	public static final String EGRESO_STRING = BundleLanguage.getBundleMessage("series.wizard.series.number.outcome.string");
	public static final String TRASLADO_STRING = BundleLanguage.getBundleMessage("series.wizard.series.number.moving.string");
	
	private static final String BM_FILE_FOLLOWING_BTN_TITLE = BundleLanguage.getBundleMessage("BMSFFFollowingTitle");
	private static final String BM_FILE_FOLLOWING_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMSFFFollowingMessage");
	
	private static final String BM_FILE_APPROVAL_BTN_TITLE = BundleLanguage.getBundleMessage("BMSFApprovalTitle");
	private static final String BM_FILE_APPROVAL_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMSFFApprovalMessage");
	
	private static final String BM_FILE_YEAR_BTN_TITLE = BundleLanguage.getBundleMessage("BMSFFYearTitle");
	private static final String BM_FILE_YEAR_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMSFFYearMessage");
	
	// COMPONENTES POR VALIDAR
	private Set<ValidateComponent> componentsToValidate = new HashSet<ValidateComponent>();

	//EQUIVALENCIA VALOR - ETIQUETA TIPO DE COMPROBANTE
	public static final Map<String, String> tipoComprobanteLabel = new HashMap<String, String>();
	/**
	 * Reverse of the map above, from stored value to display label, used by initValues to select
	 * the item matching the Serie; a stored value outside the three keys looks up to null.
	 * Example: egreso maps to EGRESO_STRING, and choosing that label maps back to egreso.
	 */
	public static final Map<String, String> tipoComprobanteLabelInverse = new HashMap<String, String>();
	static {
		tipoComprobanteLabel.put(INGRESO_STRING, "ingreso");
		tipoComprobanteLabel.put(EGRESO_STRING, "egreso");
		tipoComprobanteLabel.put(TRASLADO_STRING, "traslado");
		
		tipoComprobanteLabelInverse.put("ingreso", INGRESO_STRING);
		tipoComprobanteLabelInverse.put("egreso", EGRESO_STRING);
		tipoComprobanteLabelInverse.put("traslado", TRASLADO_STRING);
		
	}
	
	/**
	 * CONSTRUCTOR DE CLASE
	 */
	
	public PanicInputYearNumApprobationStep(
			PanicSeriesInputWizard panicSeriesInputWizard) {

		// Must be assigned first, because the session is read through the wizard and initValues
		// later reads its Serie.
		this.panicSeriesInputWizard = panicSeriesInputWizard;
		this.session = this.panicSeriesInputWizard.getAppComponent().getApplicationProxy().getSession();
		// init must run before initUI because it creates contentPane and nextButton, which initUI
		// adds to panels.
		init();
		initUI();
		initValues();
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
		tipoDeComprobante.addItem(INGRESO_STRING);
		tipoDeComprobante.addItem(EGRESO_STRING);
		tipoDeComprobante.addItem(TRASLADO_STRING);
		
		tipoDeSucursal = new BIComboBoxRect();
		tipoDeSucursal.addItem("Matriz");
		
		// The Sucursal option is offered only when the session's branch has both a non-empty name
		// and a non-empty street; otherwise Matriz is the only choice.
		if(!SAFEUtils.isStringEmpty(session.getSucursal().getNombre())
				&& !SAFEUtils.isStringEmpty(session.getSucursal().getDireccion().getCalle())) {
			tipoDeSucursal.addItem("Sucursal");
		}
		
		
		yearField = new BITextFieldBackground();
		yearField.setFieldDescription(YEAR_STRING);
		yearField.setInformation(BM_FILE_YEAR_BTN_TITLE, BM_FILE_YEAR_BTN_MESSAGE);
		new BIDetailsWindow(yearField);
		
		// Digits only, with a MaxLengthTextDocument limited to 4 characters set below as the
		// field's document.
		yearField.addBIRegex(new BIRegex(ONLY_NUMBERS, "\\d+"));
		yearField.setActivateErrorsValidation(true);
		MaxLengthTextDocument yearMaxLenght = new MaxLengthTextDocument();
		yearMaxLenght.setMaxChars(4);
		yearField.setDocument(yearMaxLenght);
		yearField.setRequiredField(true);
		// Only the two text fields are registered, so the combo boxes take no part in isFormValid.
		componentsToValidate.add(yearField);
		
		numberField = new BITextFieldBackground();
		numberField.setFieldDescription(NUM_STRING);
		numberField.setInformation(BM_FILE_APPROVAL_BTN_TITLE, BM_FILE_APPROVAL_BTN_MESSAGE);
		new BIDetailsWindow(numberField);
		
		numberField.addBIRegex(new BIRegex(ONLY_NUMBERS, "\\d+"));
		numberField.setActivateErrorsValidation(true);
		MaxLengthTextDocument numberMaxLength = new MaxLengthTextDocument();
		// The approval number gets a limit of 10 characters, against 4 for the year.
		numberMaxLength.setMaxChars(10);
		numberField.setDocument(numberMaxLength);
		numberField.setRequiredField(true);
		componentsToValidate.add(numberField);
		
		formHolder.add(tipoDeComprobante, "wrap, width 250:250:250");
		formHolder.add(tipoDeSucursal, "wrap, width 250:250:250");
		formHolder.add(yearField, "wrap, width 250:250:250");
		formHolder.add(numberField, "wrap, width 250:250:250");
		
		JPanel buttonPanel = new JPanel(new MigLayout("fillx, insets 10"));
		buttonPanel.setBackground(SeriesInputWizard.WIZARD_COLOR);
		
		// The empty 10-pixel label docked east before the button sits at the outer edge, leaving a
		// gap to the right of the button.
		buttonPanel.add(new JLabel(), "east, width 10:10:10");
		buttonPanel.add(nextButton, "east, width 70:70:70");
		
		contentPane.add(titleHolder, "north");
		contentPane.add(formHolder, "center");
		// Docked south before the button panel, this empty 10-pixel label takes the bottom edge,
		// below the buttons.
		contentPane.add(new JLabel(), "south, height 10:10:10");
		contentPane.add(buttonPanel, "south");
		
	}
	
	private void initValues() {
		
		// Deferred with invokeLater, so the Serie is read and the selections applied after the
		// constructor has returned, on the event thread.
		SwingUtilities.invokeLater(new Runnable() {
			
			@Override
			public void run() {
				
				String tipoComprobanteS = tipoComprobanteLabelInverse.get(panicSeriesInputWizard.getSerie().getTipoDeComprobante());
				
				// Branch type 2 selects Sucursal; every other value falls back to Matriz.
				int sucursalType = panicSeriesInputWizard.getSerie().getSucursal().getTipo();
				
				String sucursalString = "Matriz";
				if(sucursalType == 2) {
					sucursalString = "Sucursal";
				}
				
				tipoDeComprobante.setSelectedItem(tipoComprobanteS);
				tipoDeSucursal.setSelectedItem(sucursalString);
			}
		});	
		
		
	}
	
	private void createButtons() {
		
		nextButton = new BIButton(NEXT_BUTTON_LABEL);
		nextButton.setInformation(BM_FILE_FOLLOWING_BTN_TITLE, BM_FILE_FOLLOWING_BTN_MESSAGE);
		new BIDetailsWindow(nextButton);
		
		// When validation fails nothing is written to the Serie and the wizard stays on this step.
		nextButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				// PREGUNTAR SI ESTAN LOS CAMPOS COLOCADOS
				if(isFormValid())
					performNextButtonAction();
				
			}
		});
	}
	
	private void performNextButtonAction() {
		
		// Converts the displayed label back to its stored value through tipoComprobanteLabel; for
		// example, TRASLADO_STRING becomes traslado.
		panicSeriesInputWizard.getSerie().setTipoDeComprobante(tipoComprobanteLabel.get(tipoDeComprobante.getSelectedItem()));
		
		// Matriz stores the session's main office object; any other item stores the session's
		// branch.
		if(tipoDeSucursal.getSelectedItem().equals("Matriz"))
			panicSeriesInputWizard.getSerie().setSucursal(session.getMatriz());
		else
			panicSeriesInputWizard.getSerie().setSucursal(session.getSucursal());
		
		// Year and number are stored as the raw field text, not parsed into numbers.
		panicSeriesInputWizard.getSerie().setYearAprobacion(yearField.getText());
		panicSeriesInputWizard.getSerie().setNumAprobacion(numberField.getText());
		
		// Index 1 is the validation step, the second entry of the list built in
		// PanicSeriesInputWizard.createSteps.
		panicSeriesInputWizard.goToStep(1);
	}
	
	public boolean isFormValid() {
		boolean toReturn = true;
		
		// Keeps looping after a failure instead of returning early, so isValidateComponent is
		// called on every registered field; the result is true only when none failed.
		for(ValidateComponent currentComp : componentsToValidate) {
			
			if(!currentComp.isValidateComponent())
				toReturn = false;
		}
		
		return toReturn;
	}

	@Override
	public JComponent getContentPane() {
		// Returns the panel that PanicSeriesInputWizard.showCurrentPosition places in the wizard
		// window.
		return this.contentPane;
	}

	@Override
	public void sendInfoToManager() {
		
	}

}
