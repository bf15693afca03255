/*
 * Last wizard step: asks the user to type the year and the approval number again, and finishes the
 * wizard only if both match the values already held in the wizard's Serie. The constructor builds
 * the panel and the buttons first and then the form, so the buttons exist when the button panel is
 * laid out. Both fields accept only digits and are required, and copy, cut and paste are mapped to
 * a beep, so the values must be retyped. The finish button runs the field validation and then the
 * comparison, while the back button returns to the year and number entry step.
 */
package com.bratanix.desktop.plugins.businessmager.wizard.series;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.domain.Serie;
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

public class ValidateYearNumApprobationStep extends AWizardComponent{

    private SeriesInputWizard seriesInputWizard;
    
    private JPanel contentPane;
    private BITextFieldBackground yearField;
    private BITextFieldBackground numberField;
    private BIButton nextButton;
    private BIButton backButton;
    
    // Translations
    private static final String INPUT_YEAR_NUM_WINDOW_TITLE = BundleLanguage.getBundleMessage("series.wizard.year.num.reenter.window.title");
    private static final String YEAR_STRING = BundleLanguage.getBundleMessage("series.wizard.year.num.year.string");
    private static final String NUM_STRING = BundleLanguage.getBundleMessage("series.wizard.year.num.num.string");
    private static final String NUM_YEAR_MISMATCH_ERROR_MESSAGE = BundleLanguage.getBundleMessage("series.wizard.year.num.numyear.mismatch");
    private static final String END_BUTTON_LABEL = BundleLanguage.getBundleMessage("series.wizard.end.label");
    private static final String BACK_BUTTON_LABEL = BundleLanguage.getBundleMessage("series.wizard.back.label");
    private static final String ONLY_NUMBERS = BundleLanguage.getBundleMessage("series.wizard.only.numbers.allowed");
    private static final String BM_SERIE_FINISH_BTN_TITLE = BundleLanguage.getBundleMessage("BMSFFinishTitle");
    private static final String BM_SERIE_FINISH_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMSFFinishMessage");
    private static final String BM_FILE_RETURN_BTN_TITLE = BundleLanguage.getBundleMessage("BMSFFReturnTitle");
    private static final String BM_FILE_RETURN_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMSFFReturnMessage");
    
    /**
     * Fields checked by isFormValid; because this is a HashSet, the order of the checks is not
     * fixed.
     */
    private Set<ValidateComponent> componentsToValidate = new HashSet<ValidateComponent>();
    
    public ValidateYearNumApprobationStep(SeriesInputWizard seriesInputWizard) {
        this.seriesInputWizard = seriesInputWizard;
        // init must run first, because it creates contentPane and the buttons that initUI places.
        init();
        initUI();
    }

    private void init() {
        contentPane = new JPanel(new MigLayout("fill, insets 0"));
        contentPane.setBackground(SeriesInputWizard.WIZARD_COLOR);
        createButtons();
    }

    private void initUI() {
        // These bindings map Ctrl+C, Ctrl+V and Ctrl+X to the action named beep, which replaces
        // copy, paste and cut in both fields.
        JTextComponent.KeyBinding[] newBindings = new JTextComponent.KeyBinding[]{
                new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK), "beep"),
                new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK), "beep"),
                new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK), "beep")
        };
        
        JPanel titleHolder = new JPanel(new MigLayout("fillx, insets 10"));
        titleHolder.setBackground(SeriesInputWizard.WIZARD_COLOR);
        JLabel titleLabel = new JLabel();
        titleLabel.setText(INPUT_YEAR_NUM_WINDOW_TITLE);
        titleLabel.setForeground(SAFEConstants.TITLE_FOREGROUND_COLOR);
        titleLabel.setFont(SAFEConstants.TITLE_FONT);
        
        titleHolder.add(titleLabel);
        
        JPanel formHolder = new JPanel(new MigLayout("fillx, insets 10"));
        formHolder.setBackground(SeriesInputWizard.WIZARD_COLOR);
        
        yearField = new BITextFieldBackground();
        yearField.setFieldDescription(YEAR_STRING);
        yearField.addBIRegex(new BIRegex(ONLY_NUMBERS, "\\d+"));
        yearField.setActivateErrorsValidation(true);
        // The year is capped at 4 characters, and the number below at 10, through a
        // MaxLengthTextDocument installed as the field's document.
        MaxLengthTextDocument yearMaxLenght = new MaxLengthTextDocument();
        yearMaxLenght.setMaxChars(4);
        yearField.setDocument(yearMaxLenght);
        yearField.setRequiredField(true);
        componentsToValidate.add(yearField);
        
        // addKeymap with a null name creates an unshared keymap whose parent is the field's
        // current keymap, so only these three keystrokes change and every other binding is
        // inherited; loadKeymap resolves "beep" against the field's own actions.
        Keymap yearKeymap = JTextComponent.addKeymap(null, yearField.getKeymap());
        JTextComponent.loadKeymap(yearKeymap, newBindings, yearField.getActions());
        yearField.setKeymap(yearKeymap);
        
        numberField = new BITextFieldBackground();
        numberField.setFieldDescription(NUM_STRING);
        numberField.addBIRegex(new BIRegex(ONLY_NUMBERS, "\\d+"));
        numberField.setActivateErrorsValidation(true);
        MaxLengthTextDocument numberMaxLength = new MaxLengthTextDocument();
        numberMaxLength.setMaxChars(10);
        numberField.setDocument(numberMaxLength);
        numberField.setRequiredField(true);
        componentsToValidate.add(numberField);
        
        // Same override for the number field, using its own child keymap.
        Keymap keymap = JTextComponent.addKeymap(null, numberField.getKeymap());
        JTextComponent.loadKeymap(keymap, newBindings, numberField.getActions());
        numberField.setKeymap(keymap);
           
        // Minimum, preferred and maximum width all equal TFW, so both fields stay 250 pixels wide,
        // and wrap puts them on separate rows.
        formHolder.add(yearField, "wrap, width " + SeriesInputWizard.TFW + ":" + SeriesInputWizard.TFW + ":" + SeriesInputWizard.TFW);
        formHolder.add(numberField, "wrap, width " + SeriesInputWizard.TFW + ":" + SeriesInputWizard.TFW + ":" + SeriesInputWizard.TFW);
        
        JPanel buttonPanel = new JPanel(new MigLayout("fillx, insets 10"));
        buttonPanel.setBackground(SeriesInputWizard.WIZARD_COLOR);
        // East docks stack inward in the order they are added: a 10 px gap at the far right, then
        // the finish button, another gap, then the back button to its left.
        buttonPanel.add(new JLabel(), "east, width 10:10:10");
        buttonPanel.add(nextButton, "east, width " + SeriesInputWizard.BW + ":" + SeriesInputWizard.BW + ":" + SeriesInputWizard.BW);
        buttonPanel.add(new JLabel(), "east, width 10:10:10");
        buttonPanel.add(backButton, "east, width " + SeriesInputWizard.BW + ":" + SeriesInputWizard.BW + ":" + SeriesInputWizard.BW);
        
        contentPane.add(titleHolder, "north");
        contentPane.add(formHolder, "center");
        // This spacer is docked south before the button panel, so it sits below the panel as a 10
        // px bottom margin.
        contentPane.add(new JLabel(), "south, height 10:10:10");
        contentPane.add(buttonPanel, "south");
    }
    
    private void createButtons(){
        nextButton = new BIButton(END_BUTTON_LABEL);
        nextButton.setInformation(BM_SERIE_FINISH_BTN_TITLE, BM_SERIE_FINISH_BTN_MESSAGE);
        new BIDetailsWindow(nextButton);
        nextButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Validation runs here and again inside performFinishButtonAction; nothing happens
                // while any field is invalid.
                if (isFormValid())
                    performFinishButtonAction();
            }
        });
        backButton = new BIButton(BACK_BUTTON_LABEL);
        backButton.setInformation(BM_FILE_RETURN_BTN_TITLE, BM_FILE_RETURN_BTN_MESSAGE);
        new BIDetailsWindow(backButton);
        backButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Jumps to the fixed year and number step, index 3, rather than stepping back by
                // position.
                seriesInputWizard.goToStep(SeriesInputWizard.YEAR_NUM_STEP);
            }
        });
    }
    
    private void performFinishButtonAction(){
        if (isFormValid()){
            Serie serie = seriesInputWizard.getSerie();
            // Plain string equality: a stored year "2011" and a typed "2011" finish the wizard,
            // but a stored number "123" against a typed "0123" shows the mismatch message.
            if (serie.getYearAprobacion().equals(yearField.getText()) && serie.getNumAprobacion().equals(numberField.getText())){
                seriesInputWizard.finishWizard();
            }
            else{
                // With a null parent the dialog is not tied to the wizard window; the wizard stays
                // on this step so the user can retype.
                JOptionPane.showMessageDialog(null, NUM_YEAR_MISMATCH_ERROR_MESSAGE);
            }
        }
    }
    
    public boolean isFormValid(){
        // Every component is checked, because the loop does not stop at the first failure, and an
        // empty set would give true.
        boolean toReturn = true;
        for (ValidateComponent currentComp:componentsToValidate){
            if (!currentComp.isValidateComponent()){
                toReturn = false;
            }
        }
        return toReturn;
    }
    
    @Override
    public void sendInfoToManager() {
    }

    @Override
    public JComponent getContentPane() {
        return contentPane;
    }
    
}
