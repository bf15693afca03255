/*
 * Builds a single shared, collapsible payment-method panel whose only control is one radio button,
 * selected from the start. The constructor creates the components, styles them, and then lays them
 * out, in that order. getFormaPago reports the button's label text rather than whether it is
 * selected.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.radiobutton.BIRadioButton;
import com.bratanix.taskPane.BITaskPaneComponent;

import java.awt.Color;
import java.awt.Dimension;

import net.miginfocom.swing.MigLayout;

public class FormaDePagoNominaForm extends BIWhitePanel {

    private static final long serialVersionUID = 1L;

    // Mensajes
    private final String FORMA_DE_PAGO =BundleLanguage.getBundleMessage("forma.pago");
    private final String UNA_SOLA_EXHIBICION_LEYENDA = BundleLanguage.getBundleMessage("forma.pago.en.una.sola.exibicion.leyenda");


    // Global Panels
    private BIWhitePanel formaPagoPanel;
    private BITaskPaneComponent csdCollapsiblePanel;

    // Forma de Pago Form
    private BIRadioButton unaSolaExhibicion;
    
    // Singleton.
    private static FormaDePagoNominaForm formaDePagoNominaFormInstance = null;

    public static FormaDePagoNominaForm getFormaDePagoNominaForm() {
        if (formaDePagoNominaFormInstance == null) {
            formaDePagoNominaFormInstance = new FormaDePagoNominaForm();
        }

        return formaDePagoNominaFormInstance;
    }

    private FormaDePagoNominaForm() {
        initObjects();

        initProperties();

        createGUI();
    }

    private void initObjects() {
        setCsdCollapsiblePanel(new BITaskPaneComponent(198));
        setUnaSolaExhibicion(new BIRadioButton(
        		UNA_SOLA_EXHIBICION_LEYENDA));
        setFormaPagoPanel(new BIWhitePanel(
                new MigLayout("insets 0 0 0 0")));
    }

    private void initProperties() {
        getCsdCollapsiblePanel().setBackground(Color.WHITE);
        getCsdCollapsiblePanel().getTaskLabel().setBackground(Color.WHITE);
        getCsdCollapsiblePanel().getTaskLabel().setForeground(Color.BLACK);
        getCsdCollapsiblePanel().setTitlePaneBackground(Color.WHITE);
        getCsdCollapsiblePanel().getTaskLabel().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
        getCsdCollapsiblePanel().getTaskLabel().setText(FORMA_DE_PAGO);

        // The button ends up selected, since the later setSelected(true) overrides this call.
        getUnaSolaExhibicion().setSelected(false);
        getUnaSolaExhibicion().setBackground(Color.WHITE);
        getUnaSolaExhibicion().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
        getUnaSolaExhibicion().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
        getUnaSolaExhibicion().setSelected(true);
    }

    private void createGUI() {
        // Emptying the panel first means the layout always starts from just the two rows added
        // below.
        getFormaPagoPanel().removeAll();

        // The 14 top inset pushes the radio row down inside the task pane, and the button itself
        // is fixed at 190x24.
        BIWhitePanel pagoUnaSola = new BIWhitePanel(new MigLayout("insets 14 0 0 0"));
        pagoUnaSola.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        pagoUnaSola.add(getUnaSolaExhibicion(), "width 190:190:190, height 24:24:24");

        // Panel de margen
        BIWhitePanel espPanel30 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        espPanel30.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")),"height 10:10:10");
        
        getFormaPagoPanel().add(pagoUnaSola, "wrap");
        getFormaPagoPanel().add(espPanel30, "wrap");
        // The panel is given a fixed 190x97 size and repainted before it is placed into the task
        // pane.
        getFormaPagoPanel().setSize(new Dimension(190, 97));
        getFormaPagoPanel().repaint();

        
        getCsdCollapsiblePanel().addToShowPane(getFormaPagoPanel());

        add(getCsdCollapsiblePanel(), "insets 0 30 0 0");
    }

    /**
     * Metodo get : Devuelve el string de la leyenda 
     * @return una cadena con la leyenda
     */
    public String getFormaPago(){
        // Returns the localized label whether or not the button is selected, so callers always
        // receive the single-payment text.
        return getUnaSolaExhibicion().getText();
    }
    
    public BIWhitePanel getFormaPagoPanel() {
        return formaPagoPanel;
    }

    public void setFormaPagoPanel(BIWhitePanel formaPagoPanel) {
        this.formaPagoPanel = formaPagoPanel;
    }

    public BITaskPaneComponent getCsdCollapsiblePanel() {
        return csdCollapsiblePanel;
    }

    public void setCsdCollapsiblePanel(BITaskPaneComponent csdCollapsiblePanel) {
        this.csdCollapsiblePanel = csdCollapsiblePanel;
    }

    public BIRadioButton getUnaSolaExhibicion() {
        return unaSolaExhibicion;
    }

    public void setUnaSolaExhibicion(BIRadioButton unaSolaExhibicion) {
        this.unaSolaExhibicion = unaSolaExhibicion;
    }

}
