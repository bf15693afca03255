/*
 * Asks the user to re-type a series' approval year and number, and finishes the panic series
 * wizard only when both match the values the wizard's Serie already holds. The constructor stores
 * the wizard. Then init builds the content panel and the End and Back buttons, and initUI lays out
 * the title, the two digit-only fields and the button row. Pressing End validates both fields
 * through componentsToValidate and then compares the typed text with the Serie. Back sends the
 * wizard to step 3. Copy, cut and paste shortcuts are turned off in both fields.
 */
package com.bratanix.desktop.plugins.businessmager.wizard.series.panic;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.plugins.businessmager.wizard.series.SeriesInputWizard;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.utils.MaxLengthTextDocument;
import com.bratanix.desktop.sdk.wizard.AWizardComponent;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.uiinterface.ValidateComponent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

import net.miginfocom.swing.MigLayout;

/**
 * The wizard component where a user can input a series Year and Number
 * 
 */

public class PanicValidateYearNumApprobationStep extends AWizardComponent {
	/**
	 * Owning wizard: it supplies the Serie to compare against and receives the finishWizard and
	 * goToStep calls.
	 */
	private PanicSeriesInputWizard panicSeriesInputWizard;

	private JPanel contentPane;
	private BITextFieldBackground yearField;
	private BITextFieldBackground numberField;

	private BIButton nextButton;
	private BIButton backButton;

	// Some strings to display on the UI
	private static final String INPUT_YEAR_NUM_WINDOW_TITLE = BundleLanguage
			.getBundleMessage("series.wizard.year.num.reenter.window.title");
	private static final String YEAR_STRING = BundleLanguage
			.getBundleMessage("series.wizard.year.num.year.string");
	private static final String NUM_STRING = BundleLanguage
			.getBundleMessage("series.wizard.year.num.num.string");
	private static final String NUM_YEAR_MISMATCH_ERROR_MESSAGE = BundleLanguage
			.getBundleMessage("series.wizard.year.num.numyear.mismatch");

	private static final String END_BUTTON_LABEL = BundleLanguage
			.getBundleMessage("series.wizard.end.label");
	private static final String BACK_BUTTON_LABEL = BundleLanguage
			.getBundleMessage("series.wizard.back.label");

	private static final String ONLY_NUMBERS_ALLOW_ERROR_MESSAGE = BundleLanguage
			.getBundleMessage("series.wizard.year.num.numyear.mismatch");
	private static final String ONLY_NUMBERS = BundleLanguage
			.getBundleMessage("series.wizard.only.numbers.allowed");

	// These display the tool tips for the wizard
	private static final String BM_SERIE_FINISH_BTN_TITLE = BundleLanguage
			.getBundleMessage("BMSFFinishTitle");
	private static final String BM_SERIE_FINISH_BTN_MESSAGE = BundleLanguage
			.getBundleMessage("BMSFFinishMessage");
	private static final String BM_FILE_RETURN_BTN_TITLE = BundleLanguage
			.getBundleMessage("BMSFFReturnTitle");
	private static final String BM_FILE_RETURN_BTN_MESSAGE = BundleLanguage
			.getBundleMessage("BMSFFReturnMessage");

	/**
	 * Filled with the year and number fields by initUI; isFormValid checks every entry, and a
	 * HashSet gives no fixed order for those checks.
	 */
	private Set<ValidateComponent> componentsToValidate = new HashSet<ValidateComponent>();

	/**
	 * Constructor
	 * @param panicSeriesInputWizard
	 */
	public PanicValidateYearNumApprobationStep(
			PanicSeriesInputWizard panicSeriesInputWizard) {
		super();
		this.panicSeriesInputWizard = panicSeriesInputWizard;

		// Order matters: init creates nextButton and backButton, and initUI places them in the
		// button panel, so swapping these calls would place null references.
		init();
		initUI();
	}

	private void init() {
		contentPane = new JPanel(new MigLayout("fill, insets 0"));
		contentPane.setBackground(SeriesInputWizard.WIZARD_COLOR);

		createButtons();
	}

	private void initUI() {
		// Disable copy, paste and cut in the fields
		JTextComponent.KeyBinding[] newBindings = { new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(
				KeyEvent.VK_C, InputEvent.CTRL_MASK), "beep"),
				new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_V,
						InputEvent.CTRL_MASK), "beep"),
				new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_X,
						InputEvent.CTRL_MASK), "beep") };

		// Create the title
		JPanel titleHolder = new JPanel(new MigLayout("fillx, insets 10"));
		titleHolder.setBackground(SeriesInputWizard.WIZARD_COLOR);

		JLabel titleLabel = new JLabel();
		titleLabel.setText(INPUT_YEAR_NUM_WINDOW_TITLE);
		titleLabel.setForeground(SAFEConstants.TITLE_FOREGROUND_COLOR);
		titleLabel.setFont(SAFEConstants.TITLE_FONT);

		titleHolder.add(titleLabel);

		JPanel formHolder = new JPanel(new MigLayout("fillx, insets 10"));
		formHolder.setBackground(SeriesInputWizard.WIZARD_COLOR);

		// Create the year box
		yearField = new BITextFieldBackground();
		yearField.setFieldDescription(YEAR_STRING);
		// Add regex components
		yearField.addBIRegex(new BIRegex(ONLY_NUMBERS, "\\d+"));
		// With error validation on, the "\\d+" rule needs at least one digit and nothing else, so
		// an empty entry or one such as "20a5" fails.
		yearField.setActivateErrorsValidation(true);

		MaxLengthTextDocument yearMaxLenght = new MaxLengthTextDocument();
		// The document refuses a fifth character, so a year like 2015 fits but nothing longer can
		// be typed.
		yearMaxLenght.setMaxChars(4);
		yearField.setDocument(yearMaxLenght);

		yearField.setRequiredField(true);

		componentsToValidate.add(yearField);

		// Each field gets its own child keymap whose parent is the field's current keymap. Only
		// Ctrl+C, Ctrl+V and Ctrl+X are rebound, to the beep action looked up by name in
		// getActions, and every other key still resolves through the parent.
		Keymap yearKeymap = JTextComponent.addKeymap(null, yearField.getKeymap());
		JTextComponent.loadKeymap(yearKeymap, newBindings,
				yearField.getActions());
		yearField.setKeymap(yearKeymap);

		// Create the number box
		numberField = new BITextFieldBackground();
		numberField.setFieldDescription(NUM_STRING);

		// Number regex
		numberField.addBIRegex(new BIRegex(ONLY_NUMBERS, "\\d+"));
		numberField.setActivateErrorsValidation(true);

		MaxLengthTextDocument numberMaxLength = new MaxLengthTextDocument();
		// The number may hold up to 10 characters, against 4 for the year.
		numberMaxLength.setMaxChars(10);
		numberField.setDocument(numberMaxLength);

		numberField.setRequiredField(true);

		componentsToValidate.add(numberField);
		Keymap keymap = JTextComponent.addKeymap(null, numberField.getKeymap());
		JTextComponent.loadKeymap(keymap, newBindings,
				numberField.getActions());
		numberField.setKeymap(keymap);

		formHolder.add(yearField, "wrap, width 250:250:250");
		formHolder.add(numberField, "wrap, width 250:250:250");

		// Buttons
		JPanel buttonPanel = new JPanel(new MigLayout("fillx, insets 10"));
		buttonPanel.setBackground(SeriesInputWizard.WIZARD_COLOR);

		// Right align the buttons
		buttonPanel.add(new JLabel(), "east, width 10:10:10");
		// East-docked components stack inward from the right edge in the order they are added,
		// giving from right to left: a 10 px gap, End, a 10 px gap, Back.
		buttonPanel.add(nextButton, "east, width 70:70:70");
		buttonPanel.add(new JLabel(), "east, width 10:10:10");
		buttonPanel.add(backButton, "east, width 70:70:70");

		contentPane.add(titleHolder, "north");
		contentPane.add(formHolder, "center");
		// The first south-docked component sits lowest, so this 10 px spacer ends up under the
		// button panel added next.
		contentPane.add(new JLabel(), "south, height 10:10:10");
		contentPane.add(buttonPanel, "south");
	}

	/**
	 * Set up the buttons, attach listeners
	 */
	private void createButtons() {
		nextButton = new BIButton(END_BUTTON_LABEL);
		nextButton.setInformation(BM_SERIE_FINISH_BTN_TITLE,
				BM_SERIE_FINISH_BTN_MESSAGE);
		// The BIDetailsWindow is built around the button, and no reference to it is kept here.
		new BIDetailsWindow(nextButton);
		// Validation runs here and again inside performFinishButtonAction, so only a valid form
		// reaches the Serie comparison.
		nextButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// If form validate, complete the wizard
				if (isFormValid()) {
					performFinishButtonAction();
				}
			}
		});

		backButton = new BIButton(BACK_BUTTON_LABEL);
		backButton.setInformation(BM_FILE_RETURN_BTN_TITLE,
				BM_FILE_RETURN_BTN_MESSAGE);
		new BIDetailsWindow(backButton);

		backButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Go back to the step 3
				panicSeriesInputWizard
						.goToStep(3);
			}
		});
	}

	/**
	 * Executed is the form is valid and the form is complete
	 */
	private void performFinishButtonAction() {
		// Re-checks the fields, so this method never compares invalid input, even when it is
		// reached without the listener's check.
		if (isFormValid()) {
			Serie serie = panicSeriesInputWizard.getSerie();
			// Both values must match through equals on the raw typed text, with no trimming or
			// numeric parsing; a stored number "123" and a typed "0123" do not match.
			if (serie.getYearAprobacion().equals(yearField.getText())
					&& serie.getNumAprobacion().equals(numberField.getText())) {
				panicSeriesInputWizard.finishWizard();
			} else {
				// On a mismatch the dialog, which has no parent window, shows the error, and the
				// wizard stays on this step.
				JOptionPane.showMessageDialog(null,
						NUM_YEAR_MISMATCH_ERROR_MESSAGE);
			}
		}
	}

	@Override
	public boolean isFormValid() {
		boolean toReturn = true;

		// The loop does not stop at the first failure, so isValidateComponent runs on every
		// component; with no components the result stays true.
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
}
