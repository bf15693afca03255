/*
 * Lets the user enter the voucher type, the branch (Matriz or Sucursal), the series code and a
 * folio range, then writes them into the wizard's Serie. The business's SAT schema, read from the
 * session, decides the buttons. With "CFDI2011 V3.2" the main button finishes the wizard. With
 * "CFD2010 V2.2" it moves to step 3, and an extra button goes back to step 2 when the licence is
 * not full. Both button actions run isFormValid and then require the initial folio to be positive
 * and below the final one. They fill the Serie, then check it with SerieValidations.validateSerie,
 * and show an overlap message if that check fails.
 */
package com.bratanix.desktop.plugins.businessmager.wizard.series;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.domain.Serie;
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
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * Ingreso de series y numeros de las series
 *
 */
public class InputSeriesAndNumberStep extends AWizardComponent {

    /**
     * The wizard whose Serie this step fills and whose navigation, through goToStep and
     * finishWizard, the buttons drive.
     */
    private SeriesInputWizard seriesInputWizard;

    /**
     * Localized labels shown in the voucher-type combo. tipoComprobanteLabel turns them back into
     * internal values.
     */
    public static final String INGRESO_STRING = BundleLanguage.getBundleMessage("series.wizard.series.number.income.string");
    public static final String EGRESO_STRING = BundleLanguage.getBundleMessage("series.wizard.series.number.outcome.string");
    public static final String TRASLADO_STRING = BundleLanguage.getBundleMessage("series.wizard.series.number.moving.string");

    /**
     * {@link JPanel} principal
     */
    private JPanel contentPane;

    private BITextFieldBackground seriesField;

    private BITextFieldBackground folioInicialField;

    private BITextFieldBackground folioFinalField;

    private BIComboBoxRect tipoDeComprobante;
    /**
     * Holds "Matriz" and sometimes "Sucursal". The choice decides which session object becomes the
     * Serie's branch.
     */
    private BIComboBoxRect tipoDeSucursal;

    /**
     * Created in createButtons, with a label, details text and action that depend on the schema.
     */
    private BIButton finishButton;
    
    /**
     * Stays null unless the schema is "CFD2010 V2.2" and the licence is not full. initUI checks
     * for null before placing it.
     */
    private BIButton backButton;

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

	private static final String BM_SERIE_FOLLOWING_BTN_TITLE = BundleLanguage.getBundleMessage("BMSFFollowingTitle");
	private static final String BM_SERIE_FOLLOWING_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMSFFollowingMessage");

	private static final String BM_SERIE_INVOICE_BTN_TITLE = BundleLanguage.getBundleMessage("BMSFInvoiceTitle");
	private static final String BM_SERIE_INVOICE_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMSFInvoiceMessage");
	
    
    private ISession session;
    private String schema;

    /**
     * The series field and both folio fields, which are what isFormValid checks. The two combos
     * are not included.
     */
    private Set<ValidateComponent> componentsToValidate = new HashSet<>();

    /**
     * Relaciona la etiqueta mostrada del tipo de comprobante con su valor interno
     */
    public static final Map<String,String> tipoComprobanteLabel = new HashMap<>();
    static{
        // Keys are the bundle labels read when the class loads. Picking EGRESO_STRING in the combo
        // therefore makes the finish actions store "egreso".
        tipoComprobanteLabel.put(INGRESO_STRING,"ingreso");
        tipoComprobanteLabel.put(EGRESO_STRING,"egreso");
        tipoComprobanteLabel.put(TRASLADO_STRING,"traslado");
    }

    public InputSeriesAndNumberStep(SeriesInputWizard seriesInputWizard) {
        this.seriesInputWizard = seriesInputWizard;
        // The session must be set before init, because createButtons reads the schema through it.
        this.session = seriesInputWizard.getAppComponent().getApplicationProxy().getSession();
        init();
        // init, through createButtons, must run before initUI, because initUI adds finishButton
        // and any backButton to the button panel.
        initUI();
    }

    private void init(){
        contentPane = new JPanel(new MigLayout("fill, insets 0"));
        contentPane.setBackground(SeriesInputWizard.WIZARD_COLOR);
        createButtons();
    }

    private void createButtons() {
        // The schema is compared with two exact strings. Any other value creates neither button
        // here.
        schema = session.getNegocio().getEsquemaSAT();
        if(schema.equals("CFDI2011 V3.2")) {
            finishButton = new BIButton(END_BUTTON_LABEL);
			finishButton.setInformation(BM_SERIE_FINISH_BTN_TITLE,BM_SERIE_FINISH_BTN_MESSAGE);
			new BIDetailsWindow(finishButton);
            finishButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    finishButtonAction3_2();
                }
            });
        }
        // Under this schema the main button is labelled as next and leads on to step 3 instead of
        // finishing.
        if(schema.equals("CFD2010 V2.2")) {
            finishButton = new BIButton(NEXT_BUTTON_LABEL);
			finishButton.setInformation(BM_SERIE_FOLLOWING_BTN_TITLE,BM_SERIE_FOLLOWING_BTN_MESSAGE);
			new BIDetailsWindow(finishButton);
            finishButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    finishButtonAction2_2();
                }
            });
            // isLicenceFull on the wizard decides whether the user is offered the way back to
            // enter a licence.
            if(!seriesInputWizard.isLicenceFull()){
                backButton = new BIButton(INPUT_LICENCE);
                backButton.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // Returns to step 2 of the wizard to enter the licence.
                        seriesInputWizard.goToStep(2);
                    }
                });
            }
        }

    }

    private void finishButtonAction2_2() {
        if(isFormValid()){
            // Both folios are parsed as long only after isFormValid passed the digit regex and
            // required checks on the fields.
            long folioInicial = Long.valueOf(folioInicialField.getText());
            long folioFinal = Long.valueOf(folioFinalField.getText());
            // Worked cases: an initial folio of 0 shows the first message. Initial 5 with final 5
            // shows the second, because the final folio must be strictly greater. Initial 1 with
            // final 100 continues.
            if(folioInicial<=0){
                JOptionPane.showMessageDialog(null, NUMBER_CERO_LOWER_ERROR_MESSAGE);
                return;
            }
            if(folioInicial >= folioFinal){
                JOptionPane.showMessageDialog(null, NUMBER_INITIAL_FINAL_ERROR_MESSAGE);
                return;
            }

            // Mutates the wizard's own Serie object, which is then passed back through setSerie.
            Serie newSerie = this.seriesInputWizard.getSerie();
            newSerie.setTipoDeComprobante(tipoComprobanteLabel.get(tipoDeComprobante.getSelectedItem()));
            newSerie.setSerie(seriesField.getText());
            newSerie.setNoFolioInicial(folioInicialField.getText());
            newSerie.setNoFolioActual(folioInicialField.getText());
            newSerie.setNoFolioFinal(folioFinalField.getText());
            // Approval year and number are stored as empty strings on this path.
            newSerie.setYearAprobacion("");
            newSerie.setNumAprobacion("");
            newSerie.setRFC(this.session.getRFC());
            // Compares with the literal item text added in initUI. Any other selection, which can
            // only be "Sucursal", takes the session's branch.
            if(tipoDeSucursal.getSelectedItem().equals("Matriz")){
                newSerie.setSucursal(this.session.getMatriz());
            }else{
                newSerie.setSucursal(this.session.getSucursal());
            }

            // When validateSerie returns false the user sees the overlap message and stays on this
            // step to correct the folios.
            if(SerieValidations.validateSerie(newSerie)){

                seriesInputWizard.setSerie(newSerie);
                // Only this path calls shouldShowTipoInYearNumApprob, passing false, before moving
                // to step 3.
                seriesInputWizard.shouldShowTipoInYearNumApprob(false);
                seriesInputWizard.goToStep(3);
            }else{
                JOptionPane.showMessageDialog(null, NUM_OVERLAP_ERROR_MESSAGE);
            }
        }
    }

    /**
     * Same checks and fields as finishButtonAction2_2. The differences are that series text is
     * guarded against null, becoming "", and that success ends the wizard directly instead of
     * going to step 3.
     */
    private void finishButtonAction3_2() {
        if(isFormValid()){
            long folioInicial = Long.valueOf(folioInicialField.getText());
            long folioFinal = Long.valueOf(folioFinalField.getText());
            if(folioInicial<=0){
                JOptionPane.showMessageDialog(null, NUMBER_CERO_LOWER_ERROR_MESSAGE);
                return;
            }
            if(folioInicial >= folioFinal){
                JOptionPane.showMessageDialog(null, NUMBER_INITIAL_FINAL_ERROR_MESSAGE);
                return;
            }

            Serie newSerie = this.seriesInputWizard.getSerie();
            newSerie.setTipoDeComprobante(tipoComprobanteLabel.get(tipoDeComprobante.getSelectedItem()));
            newSerie.setSerie(seriesField.getText()!=null?seriesField.getText():"");
            newSerie.setNoFolioInicial(folioInicialField.getText());
            newSerie.setNoFolioActual(folioInicialField.getText());
            newSerie.setNoFolioFinal(folioFinalField.getText());
            newSerie.setYearAprobacion("");
            newSerie.setNumAprobacion("");
            if(tipoDeSucursal.getSelectedItem().equals("Matriz")){
                newSerie.setSucursal(this.session.getMatriz());
            }else{
                newSerie.setSucursal(this.session.getSucursal());
            }
            newSerie.setRFC(this.session.getRFC());

            if(SerieValidations.validateSerie(newSerie)){

                seriesInputWizard.setSerie(newSerie);
                seriesInputWizard.finishWizard();
            }else{
                JOptionPane.showMessageDialog(null, NUM_OVERLAP_ERROR_MESSAGE);
            }
        }
    }

    private void initUI(){

        JPanel titleHolder = new JPanel(new MigLayout("fillx, insets 10"));
        titleHolder.setBackground(SeriesInputWizard.WIZARD_COLOR);
        JLabel titleLabel = new JLabel();
        titleLabel.setText(INPUT_SERIES_NUMBER_WINDOW_TITLE);
        titleLabel.setForeground(SAFEConstants.TITLE_FOREGROUND_COLOR);
        titleLabel.setFont(SAFEConstants.TITLE_FONT);
        titleHolder.add(titleLabel);

        JPanel formHolder = new JPanel(new MigLayout("fillx, insets 10"));
        formHolder.setBackground(SeriesInputWizard.WIZARD_COLOR);

        tipoDeComprobante = new BIComboBoxRect();
        tipoDeComprobante.addItem(INGRESO_STRING);
        tipoDeComprobante.addItem(EGRESO_STRING);
        tipoDeComprobante.addItem(TRASLADO_STRING);
		tipoDeComprobante.setInformation(BM_SERIE_INVOICE_BTN_TITLE,BM_SERIE_INVOICE_BTN_MESSAGE);
		new BIDetailsWindow(tipoDeComprobante);
        tipoDeSucursal= new BIComboBoxRect();
        tipoDeSucursal.addItem("Matriz");
        // "Sucursal" is offered only when the session's branch has both a non-empty name and a
        // non-empty street, as judged by SAFEUtils.isStringEmpty.
        if(!SAFEUtils.isStringEmpty(this.session.getSucursal().getNombre()) && !SAFEUtils.isStringEmpty(this.session.getSucursal().getDireccion().getCalle())){
            tipoDeSucursal.addItem("Sucursal");
        }
        seriesField = new BITextFieldBackground();
        seriesField.setFieldDescription(SERIES_FIELD_STRING);

        // The series document caps input at 25 characters and applies an uppercase filter to it.
        MaxLengthTextDocument serieMaxLenght = new MaxLengthTextDocument();
        serieMaxLenght.setMaxChars(25);
        serieMaxLenght.setDocumentFilter(new UppercaseDocumentFilter(serieMaxLenght));
        seriesField.setDocument(serieMaxLenght);
        
        // The pattern accepts 0 to 25 letters only. An empty series passes this rule, while "AB1"
        // fails because of the digit.
        BIRegex rfcRegEx = new BIRegex(SERIES_INVALID_CHARACTERS,"^([a-zA-Z]{0,25})$");
        seriesField.addBIRegex(rfcRegEx);
        seriesField.setActivateErrorsValidation(true);
        
        
        componentsToValidate.add(seriesField);

        folioInicialField = new BITextFieldBackground();
        folioInicialField.setFieldDescription(INITIAL_NUMBER_FIELD_STRING);
        // One or more digits; the same rule is applied to the final folio.
        folioInicialField.addBIRegex(new BIRegex(ONLY_NUMBERS_ALLOW_ERROR_MESSAGE,"\\d+"));
        folioInicialField.setActivateErrorsValidation(true);

        // Each folio field gets its own 20-character document.
        MaxLengthTextDocument folioMaxLenght = new MaxLengthTextDocument();
        folioMaxLenght.setMaxChars(20);
        folioInicialField.setDocument(folioMaxLenght);

        folioInicialField.setRequiredField(true);
        folioInicialField.addFocusListener(new FocusListener(){

            @Override
            public void focusGained(FocusEvent e) {

            }

            @Override
            public void focusLost(FocusEvent e) {
                // On focus loss the text is normalized through int: "007" becomes "7". Anything
                // Integer.valueOf cannot parse clears the field, such as letters, blank text, or a
                // value past the int range like 3000000000.
                try{
                    int valor = Integer.valueOf(folioInicialField.getText());
                    folioInicialField.setText(String.valueOf(valor));
                }catch(NumberFormatException ex){
                    folioInicialField.setText("");
                }

            }

        });
        componentsToValidate.add(folioInicialField);

        folioFinalField = new BITextFieldBackground();
        folioFinalField.setFieldDescription(FINAL_NUMBER_FIELD_STRING);
        folioFinalField.addBIRegex(new BIRegex(ONLY_NUMBERS_ALLOW_ERROR_MESSAGE, "\\d+"));
        folioFinalField.setActivateErrorsValidation(true);

        MaxLengthTextDocument folioFinalMaxLenght = new MaxLengthTextDocument();
        folioFinalMaxLenght.setMaxChars(20);
        folioFinalField.setDocument(folioFinalMaxLenght);

        folioFinalField.setRequiredField(true);
        folioFinalField.addFocusListener(new FocusListener(){

            @Override
            public void focusGained(FocusEvent e) {

            }

            @Override
            public void focusLost(FocusEvent e) {
                try{
                    // Same normalization as the initial folio: it parses as int, writes the value
                    // back, and clears the field on failure.
                    int valor = Integer.valueOf(folioFinalField.getText());
                    folioFinalField.setText(String.valueOf(valor));
                }catch(NumberFormatException ex){
                    folioFinalField.setText("");
                }

            }

        });

        componentsToValidate.add(folioFinalField);

        // Each combo and field sits on its own row at a fixed width of 250 pixels.
        formHolder.add(tipoDeComprobante, "wrap, width 250:250:250");
        formHolder.add(tipoDeSucursal, "wrap, width 250:250:250");
        formHolder.add(seriesField, "wrap, width 250:250:250");
        formHolder.add(folioInicialField, "wrap, width 250:250:250");
        formHolder.add(folioFinalField, "wrap, width 250:250:250");


        JPanel buttonPanel = new JPanel(new MigLayout("fillx, insets 10"));
        buttonPanel.setBackground(SeriesInputWizard.WIZARD_COLOR);
        // In MigLayout the first east-docked component is outermost. The 10-pixel spacer therefore
        // sits at the right edge, finishButton next to it, then a second spacer and backButton
        // further left.
        buttonPanel.add(new JLabel(), "east, width 10:10:10");
        buttonPanel.add(finishButton, "east, width 70:70:70");
        if(backButton!=null){
            buttonPanel.add(new JLabel(), "east, width 10:10:10");
            buttonPanel.add(backButton, "east, width 100:100:100");
        }

        // Title on top, form in the centre, and at the bottom a 10-pixel spacer above the button
        // panel.
        contentPane.add(titleHolder, "north");
        contentPane.add(formHolder, "center");
        contentPane.add(new JLabel(), "south, height 10:10:10");
        contentPane.add(buttonPanel, "south");
    }

    @Override
    public boolean isFormValid() {
        // Every component is checked without stopping at the first failure, so each one's
        // isValidateComponent runs. The HashSet gives no fixed order, and an empty set would
        // return true.
        boolean toReturn = true;
        for(ValidateComponent currentComp: componentsToValidate){
            if(!currentComp.isValidateComponent()){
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
