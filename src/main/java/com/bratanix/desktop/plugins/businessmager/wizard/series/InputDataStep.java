/*
 * Builds a single-column form for a series: series text, initial and final folio, a voucher type
 * combo with three fixed values, a default checkbox, and approval year and number. Clicking the
 * finish button runs createSerie, which copies the field text into the wizard's own Serie. The
 * filled Serie is then stored back with setSerie and the wizard is finished. The constructor must
 * call init, initUI and initAction in that order, because the last two use components created by
 * init.
 */
package com.bratanix.desktop.plugins.businessmager.wizard.series;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.wizard.AWizardComponent;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 *
 * Panel para ingreso de los datos de la serie
 *
 */
public class InputDataStep extends AWizardComponent {

    /**
	 * Ancho fijo de los campos de texto
	 */
    private final int tfw = 250;

    /**
	 * Wizard padre
	 */
    private SeriesInputWizard seriesInputWizard;

    /**
	 * Panel contenedor
	 */
    private JPanel contentPane;

    /**
	 * Panel que contiene el formulario
	 */
    private JPanel formHolder;

    /**
	 * Serie a ingresar
	 */
    private BITextFieldBackground serie;

    /**
	 * Folio inicial
	 */
    private BITextFieldBackground folioInicial;

    /**
	 * Folio Final
	 */
    private BITextFieldBackground folioFinal;

    /**
	 * Tipo de comprobante
	 */
    private BIComboBoxRect tipoDeComprobante;

    /**
	 * Esta seleccionado por defecto
	 */
    private BICheckBox isDefault;

    /**
	 * Año de aprobación
	 */
    private BITextFieldBackground yearAprobacion;

    /**
	 * Número de aprobación
	 */
    private BITextFieldBackground numAprobacion;

	/**
	 * Button that copies the form into the Serie and ends the wizard. It also receives a title and
	 * message from the bundle for its details window.
	 */
	private BIButton finishButton;

	/**
	 * Looked up once when the class loads, with the same bundle keys InputSeriesAndNumberStep uses
	 * for its finish button.
	 */
	private static final String BM_SERIE_FINISH_BTN_TITLE = BundleLanguage.getBundleMessage("BMSFFinishTitle");
	private static final String BM_SERIE_FINISH_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMSFFinishMessage");


    /**
	 * Constructor
	 */
    public InputDataStep(SeriesInputWizard seriesImputWizard) {
        this.seriesInputWizard = seriesImputWizard;
        // init creates every component. initUI then places them and initAction adds the listener
        // to finishButton, so running either later call first would reach null fields.
        init();
        initUI();
        initAction();
    }

    /**
     * Inicializa componentes
     */
    private void init() {
        // The outer panel adds a 5-pixel inset around formHolder, which has none. Both use the
        // wizard colour so the form matches the wizard background.
        contentPane = new JPanel(new MigLayout("insets 5"));
        contentPane.setBackground(SeriesInputWizard.WIZARD_COLOR);
        formHolder = new JPanel(new MigLayout("insets 0"));
        formHolder.setBackground(SeriesInputWizard.WIZARD_COLOR);
        contentPane.add(formHolder);
        serie = new BITextFieldBackground();
        serie.setFieldDescription("Serie");
        folioInicial = new BITextFieldBackground();
        folioInicial.setFieldDescription("Folio Inicial");
        folioFinal = new BITextFieldBackground();
        folioFinal.setFieldDescription("Folio Final");
        tipoDeComprobante = new BIComboBoxRect();
        // These three strings are the item values themselves, and createSerie writes the selected
        // one unchanged into the Serie.
        tipoDeComprobante.addItem("ingreso");
        tipoDeComprobante.addItem("egreso");
        tipoDeComprobante.addItem("traslado");
        isDefault = new BICheckBox("Predeterminado");
        yearAprobacion = new BITextFieldBackground();
        yearAprobacion.setFieldDescription("Año de aprobación");
        numAprobacion = new BITextFieldBackground();
        numAprobacion.setFieldDescription("Número de aprobación");
		finishButton = new BIButton("Finalizar");
		finishButton.setInformation(BM_SERIE_FINISH_BTN_TITLE,BM_SERIE_FINISH_BTN_MESSAGE);
		// The window is built around the button and its reference is not kept.
		new BIDetailsWindow(finishButton);
    }

    /**
     * Inicializa UI
     */
    private void initUI() {
        // With tfw = 250 this builds "width 250:250:250, wrap". That fixes minimum, preferred and
        // maximum width at 250 pixels and ends the row after each component.
        String position = "width " + tfw + ":" + tfw + ":" + tfw + ", wrap";
        formHolder.add(serie, position);
        formHolder.add(folioInicial, position);
        formHolder.add(folioFinal, position);
        formHolder.add(tipoDeComprobante, position);
        // The checkbox only wraps, so it keeps its natural width instead of the fixed 250.
        formHolder.add(isDefault, "wrap");
        formHolder.add(yearAprobacion, position);
        formHolder.add(numAprobacion, position);
        formHolder.add(finishButton,position);
    }

    /**
     * Inicializa acciones de componentes
     */
    private void initAction() {
		finishButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
                // setSerie receives the same object that getSerie handed out, now filled in,
                // before finishWizard runs.
                seriesInputWizard.setSerie(createSerie());
				seriesInputWizard.finishWizard();
			}
		});
    }

    /**
     * Crea el objeto serie a partir de los datos introducidos en los campos
     * @return Serie
     */
    private Serie createSerie() {
        // Fills the wizard's existing Serie in place, so any field not set below keeps the value
        // it already had.
        Serie toReturn = seriesInputWizard.getSerie();
        toReturn.setSerie(this.serie.getText());
        toReturn.setNoFolioInicial(this.folioInicial.getText());
        // The current folio is set to the initial folio, so a new series starts counting at its
        // first number.
        toReturn.setNoFolioActual(this.folioInicial.getText());
        toReturn.setNoFolioFinal(this.folioFinal.getText());
        toReturn.setTipoDeComprobante(this.tipoDeComprobante.getSelectedItem().toString());
        toReturn.setIsDefault(this.isDefault.isSelected());
        toReturn.setYearAprobacion(this.yearAprobacion.getText());
        toReturn.setNumAprobacion(this.numAprobacion.getText());
        return toReturn;
    }

    @Override
    public boolean isFormValid() {
        return false;
    }

    @Override
    public JComponent getContentPane() {
        return contentPane;
    }

    @Override
    public void sendInfoToManager() {

    }
}
