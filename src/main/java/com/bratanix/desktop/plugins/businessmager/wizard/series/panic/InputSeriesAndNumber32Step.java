/*
 * Edits an existing Serie in a one-step wizard form. The constructor builds the Swing panel and
 * then, on a later event-thread turn, fills it from the Serie. Pressing finish validates the
 * fields and checks the folio range. It then writes the form values and session data back into the
 * same Serie object and asks SerieValidations whether the result is acceptable. Only then does it
 * hand the Serie to the wizard and end it. init must run before initUI, which places the finish
 * button; initValues must run after initUI, which creates the fields it fills.
 */
package com.bratanix.desktop.plugins.businessmager.wizard.series.panic;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.plugins.businessmager.wizard.series.SerieValidations;
import com.bratanix.desktop.plugins.businessmager.wizard.series.SeriesInputWizard;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.session.ISession;
import com.bratanix.desktop.sdk.utils.MaxLengthTextDocument;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.sdk.utils.UppercaseDocumentFilter;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

public class InputSeriesAndNumber32Step extends AWizardComponent{



	/**
	 * Owning wizard: it supplies the session and receives the edited Serie when finishing
	 * succeeds.
	 */
	private PanicSeriesInputWizard32 seriesInputWizard;

	public static final String INGRESO_STRING = BundleLanguage.getBundleMessage("series.wizard.series.number.income.string");
	public static final String EGRESO_STRING = BundleLanguage.getBundleMessage("series.wizard.series.number.outcome.string");
	public static final String TRASLADO_STRING = BundleLanguage.getBundleMessage("series.wizard.series.number.moving.string");

	private JPanel contentPane;
	private BITextFieldBackground seriesField;
	private BITextFieldBackground folioInicialField;
	private BITextFieldBackground folioFinalField;
	private BIComboBoxRect tipoDeComprobante;
	private BIComboBoxRect tipoDeSucursal;
	private BIButton finishButton;

	public static final String INPUT_SERIES_NUMBER_WINDOW_TITLE = BundleLanguage.getBundleMessage("series.wizard.series.number.window.title");
	public static final String INPUT_LICENCE = BundleLanguage.getBundleMessage("series.wizard.series.number.input.licence");

	public static final String NUMBER_CERO_LOWER_ERROR_MESSAGE = BundleLanguage.getBundleMessage("series.wizard.series.number.cero.lower.error.message");
	public static final String NUMBER_INITIAL_FINAL_ERROR_MESSAGE = BundleLanguage.getBundleMessage("series.wizard.series.number.initial.final.error.message");

	public static final String SERIES_FIELD_STRING = BundleLanguage.getBundleMessage("series.wizard.series.number.series");
	public static final String INITIAL_NUMBER_FIELD_STRING = BundleLanguage.getBundleMessage("series.wizard.series.number.initial.number");
	public static final String FINAL_NUMBER_FIELD_STRING = BundleLanguage.getBundleMessage("series.wizard.series.number.final.number");
	public static final String ONLY_NUMBERS_ALLOW_ERROR_MESSAGE = BundleLanguage.getBundleMessage("series.wizard.only.number.allow.error.message");

	public static final String END_BUTTON_LABEL = BundleLanguage.getBundleMessage("series.wizard.end.label");
	public static final String NEXT_BUTTON_LABEL = BundleLanguage.getBundleMessage("series.wizard.next.button.label");

	public static final String NUM_OVERLAP_ERROR_MESSAGE = BundleLanguage.getBundleMessage("series.wizard.overlap.error.message");
	public static final String SERIES_INVALID_CHARACTERS = BundleLanguage.getBundleMessage("series.wizard.invalid.characters.message");

	private static final String BM_SERIE_FINISH_BTN_TITLE = BundleLanguage.getBundleMessage("BMSFFinishTitle");
	private static final String BM_SERIE_FINISH_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMSFFinishMessage");

	private static final String BM_SERIE_INVOICE_BTN_TITLE = BundleLanguage.getBundleMessage("BMSFInvoiceTitle");
	private static final String BM_SERIE_INVOICE_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMSFInvoiceMessage");

	/**
	 * Each field added here is checked by isFormValid; the combo boxes are not in it, so they are
	 * never validated.
	 */
	private Set<ValidateComponent> componentsToValidate = new HashSet<ValidateComponent>();

	private ISession session;
	/**
	 * Mutated in place by finishButtonAction3_2 and read by initValues; it must already have a
	 * Sucursal with a non-null tipo, because initValues dereferences both.
	 */
	private Serie serieToEdit;

	/**
	 * Maps each localized combo label to the code stored on the Serie. initValues reads it in
	 * reverse to preselect a label. If two bundle messages resolved to the same text, the later
	 * put would replace the earlier entry.
	 */
	public static final Map<String,String> tipoComprobanteLabel = new HashMap<String,String>();

	static{
		tipoComprobanteLabel.put(INGRESO_STRING, "ingreso");
		tipoComprobanteLabel.put(EGRESO_STRING, "egreso");
		tipoComprobanteLabel.put(TRASLADO_STRING, "traslado");
	}

	public InputSeriesAndNumber32Step(PanicSeriesInputWizard32 seriesInputWizard,
			Serie serieToEdit) {
		super();
		this.seriesInputWizard = seriesInputWizard;
		// The session is read once here; initUI and the finish action both rely on its sucursal,
		// matriz and RFC.
		this.session = seriesInputWizard.getAppComponent().getApplicationProxy().getSession();
		this.serieToEdit = serieToEdit;
		init();
		initUI();
		initValues();
	}

	private void init(){
		contentPane = new JPanel(new MigLayout("fill, insets 0"));
		contentPane.setBackground(SeriesInputWizard.WIZARD_COLOR);
		createButtons();
	}

	private void createButtons(){
		finishButton = new BIButton(END_BUTTON_LABEL);
		finishButton.setInformation(BM_SERIE_FINISH_BTN_TITLE, BM_SERIE_FINISH_BTN_MESSAGE);
		new BIDetailsWindow(finishButton);

		finishButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				finishButtonAction3_2();
			}
		});
	}

	private void finishButtonAction3_2(){
		// isFormValid runs first so the folio texts have passed their required and digits-only
		// checks before Long.valueOf parses them.
		if( isFormValid() ){
			final long folioInicial = Long.valueOf(folioInicialField.getText());
			final long folioFinal = Long.valueOf(folioFinalField.getText());
			// With initial 0, the first branch stops. With initial 100 and final 100, the second
			// branch stops. With initial 1 and final 500, execution falls through to the copy
			// below.
			if (folioInicial <= 0) {
				JOptionPane.showMessageDialog(null, NUMBER_CERO_LOWER_ERROR_MESSAGE);
				return;
			}else if(folioInicial >= folioFinal) {
				JOptionPane.showMessageDialog(null, NUMBER_INITIAL_FINAL_ERROR_MESSAGE);
				return;
			}

			// Turns the selected label back into its stored code; a label missing from the map
			// would store null.
			serieToEdit.setTipoDeComprobante(tipoComprobanteLabel.get(tipoDeComprobante.getSelectedItem()));
			serieToEdit.setSerie( (seriesField.getText() != null) ? seriesField.getText() : "");
			serieToEdit.setNoFolioInicial(folioInicialField.getText());
			// The current folio is reset to the initial text. Because initValues loads the initial
			// field from the current folio, a serie at 1/57/500 saves back as 57/57/500.
			serieToEdit.setNoFolioActual(folioInicialField.getText());
			serieToEdit.setNoFolioFinal(folioFinalField.getText());

			// The approval year and number are always cleared to empty strings on finish.
			serieToEdit.setYearAprobacion("");
			serieToEdit.setNumAprobacion("");

			// This compares against the literal added in initUI; any other selection takes the
			// session's sucursal.
			if(tipoDeSucursal.getSelectedItem().equals("Matriz")){
				serieToEdit.setSucursal(session.getMatriz());
			}else{
				serieToEdit.setSucursal(session.getSucursal());
			}

			serieToEdit.setRFC(session.getRFC());

			// The Serie already holds the form values at this point, whether or not the check
			// passes. Only a passing check closes the wizard; otherwise the step stays open after
			// the dialog.
			if (SerieValidations.validateSerieEditHimself(serieToEdit)) {
				seriesInputWizard.setSerie(serieToEdit);
				seriesInputWizard.finishWizard();
			}else{
				JOptionPane.showMessageDialog(null, NUM_OVERLAP_ERROR_MESSAGE);
			}

		}
	}

	private void initUI() {
		//TITLE HOLDER
		JPanel titleHolder = new JPanel(new MigLayout("fillx, insets 10"));
		titleHolder.setBackground(SeriesInputWizard.WIZARD_COLOR);

		JLabel titleLabel = new JLabel();
		titleLabel.setText(INPUT_SERIES_NUMBER_WINDOW_TITLE);
		titleLabel.setForeground(SAFEConstants.TITLE_FOREGROUND_COLOR);
		titleLabel.setFont(SAFEConstants.TITLE_FONT);
		titleHolder.add(titleLabel);


		//FORM HOLDER
		JPanel formHolder = new JPanel(new MigLayout("fillx, insets 10"));
		formHolder.setBackground(SeriesInputWizard.WIZARD_COLOR);

		tipoDeComprobante = new BIComboBoxRect();
		tipoDeComprobante.addItem(INGRESO_STRING);
		tipoDeComprobante.addItem(EGRESO_STRING);
		tipoDeComprobante.addItem(TRASLADO_STRING);
		tipoDeComprobante.setInformation(BM_SERIE_INVOICE_BTN_TITLE, BM_SERIE_INVOICE_BTN_MESSAGE);
		new BIDetailsWindow(tipoDeComprobante);

		tipoDeSucursal = new BIComboBoxRect();
		tipoDeSucursal.addItem("Matriz");
		// "Sucursal" is offered only when the session's sucursal has both a non-empty name and a
		// non-empty street.
		if(!SAFEUtils.isStringEmpty(session.getSucursal().getNombre()) && !SAFEUtils.isStringEmpty(session.getSucursal().getDireccion().getCalle())){
			tipoDeSucursal.addItem("Sucursal");
		}

		seriesField = new BITextFieldBackground();
		seriesField.setFieldDescription(SERIES_FIELD_STRING);
		MaxLengthTextDocument serieMaxLenght = new MaxLengthTextDocument();
		// The document caps input at 25 characters and uppercases it through the filter. The
		// pattern accepts 0 to 25 letters, so an empty series passes validation.
		serieMaxLenght.setMaxChars(25);
		serieMaxLenght.setDocumentFilter(new UppercaseDocumentFilter(serieMaxLenght));
		seriesField.setDocument(serieMaxLenght);
		BIRegex rfcRegEx = new BIRegex(SERIES_INVALID_CHARACTERS, "^([a-zA-Z]{0,25})$");
		seriesField.addBIRegex(rfcRegEx);
		seriesField.setActivateErrorsValidation(true);
		// The field is read-only, so its text only ever comes from initValues.
		seriesField.setEditable(false);
		componentsToValidate.add(seriesField);

		folioInicialField = new BITextFieldBackground();
		folioInicialField.setFieldDescription(INITIAL_NUMBER_FIELD_STRING);
		// The pattern requires at least one digit and nothing else; combined with the required
		// flag, blank text fails.
		folioInicialField.addBIRegex(new BIRegex(ONLY_NUMBERS_ALLOW_ERROR_MESSAGE, "\\d+"));
		folioInicialField.setActivateErrorsValidation(true);
		MaxLengthTextDocument folioMaxLenght = new MaxLengthTextDocument();
		// A 20-character limit lets the field accept digit strings longer than a long can hold.
		folioMaxLenght.setMaxChars(20);
		folioInicialField.setDocument(folioMaxLenght);
		folioInicialField.setRequiredField(true);
		componentsToValidate.add(folioInicialField);

		folioFinalField = new BITextFieldBackground();
		folioFinalField.setFieldDescription(FINAL_NUMBER_FIELD_STRING);
		folioFinalField.addBIRegex(new BIRegex(ONLY_NUMBERS_ALLOW_ERROR_MESSAGE, "\\d+"));
		folioFinalField.setActivateErrorsValidation(true);
		MaxLengthTextDocument folioFinalMaxLenght = new MaxLengthTextDocument();
		folioFinalMaxLenght.setMaxChars(20);
		folioFinalField.setDocument(folioFinalMaxLenght);
		folioFinalField.setRequiredField(true);
		componentsToValidate.add(folioFinalField);

		// 125*2 yields "width 250:250:250", which fixes the minimum, preferred and maximum width
		// at 250 pixels for each form row.
		formHolder.add(tipoDeComprobante, "wrap, width " +125*2 +":" + 125*2 +":" + 125*2);
		formHolder.add(tipoDeSucursal, "wrap, width " +125*2 +":" + 125*2 +":" + 125*2);
		formHolder.add(seriesField, "wrap, width " +125*2 +":" + 125*2 +":" + 125*2);
		formHolder.add(folioInicialField, "wrap, width " +125*2 +":" + 125*2 +":" + 125*2);
		formHolder.add(folioFinalField, "wrap, width " +125*2 +":" + 125*2 +":" + 125*2);

		//BUTTONS
		JPanel buttonPanel = new JPanel(new MigLayout("fillx, insets 10"));
		buttonPanel.setBackground(SeriesInputWizard.WIZARD_COLOR);
		// The empty label is a fixed 10-pixel spacer docked beside the finish button on the east
		// edge.
		buttonPanel.add(new JLabel(), "east, width 10:10:10");
		buttonPanel.add(finishButton, "east, width 70:70:70");



		contentPane.add(titleHolder, "north");
		contentPane.add(formHolder, "center");
		// This 10-pixel empty label adds a fixed vertical gap at the south edge, next to the
		// button panel docked after it.
		contentPane.add(new JLabel(), "south, height 10:10:10");
		contentPane.add(buttonPanel, "south");

	}


	private void initValues(){
		// The fill is deferred to the event dispatch thread, so it runs after the constructor has
		// returned.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
					String tipoDeComprobanteToSelect = "";
					// This is a reverse lookup: the last label whose code equals the Serie's
					// stored code wins. If none matches, the empty string is passed to
					// setSelectedItem.
					for (String currentKey : tipoComprobanteLabel.keySet()) {
						if (tipoComprobanteLabel.get(currentKey).equals(serieToEdit.getTipoDeComprobante())) {
							tipoDeComprobanteToSelect = currentKey;
						}
					}
					tipoDeComprobante.setSelectedItem(tipoDeComprobanteToSelect);

					// Sucursal tipo 1 selects "Matriz" and 2 selects "Sucursal"; any other value
					// leaves the combo's initial selection.
					if(serieToEdit.getSucursal().getTipo().intValue() == 1){
						tipoDeSucursal.setSelectedItem("Matriz");
					}else if(serieToEdit.getSucursal().getTipo().intValue() == 2){
						tipoDeSucursal.setSelectedItem("Sucursal");
					}

					seriesField.setText(serieToEdit.getSerie());
					// The initial-folio field shows the Serie's current folio, not its stored
					// initial folio.
					folioInicialField.setText(serieToEdit.getNoFolioActual());
					folioFinalField.setText(serieToEdit.getNoFolioFinal());
			}
		});
	}

	@Override
	public void sendInfoToManager() {
	}

	@Override
	public boolean isFormValid() {
		// The loop visits every component without stopping at the first failure, so
		// isValidateComponent runs on each one.
		boolean toReturn = true;
		for( ValidateComponent currentComp : componentsToValidate){
			if( !currentComp.isValidateComponent() ){
				toReturn = false;
			}
		}
		return toReturn;
	}

	@Override
	public JComponent getContentPane() {
		// The panel is created in init and filled by initUI.
		return contentPane;
	}


}
