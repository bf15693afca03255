/*
 * Lays out a date calendar on the left and, on the right, a TablaOcurrenciaPanel wrapping a
 * NotaEntregaOcurrenciaForm for entering reference ids. initObjects runs before initLayout because
 * the layout adds the calendar and table it creates. Unlike the amount forms, it does not
 * implement DetallistaInterface and keeps no required list.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.report.BIReportCalendar;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;

import net.miginfocom.swing.MigLayout;

public class NotaEntregaForm extends BIWhitePanel{
    private BIReportCalendar fechaEntregaField;
    private NotaEntregaOcurrenciaForm notaForm;
    private TablaOcurrenciaPanel instEspOcPanel;
    
    public NotaEntregaForm(){
        initObjects();
        initLayout();
    }
    
    private void initLayout(){
        setLayout(new MigLayout("insets 0 5 0 0"));
        BIWhitePanel leftPanel = new BIWhitePanel();
        leftPanel.setLayout(new MigLayout("insets 0 0 0 0"));
        leftPanel.add(DetallistaUtils.getComponentWithTitle(fechaEntregaField,
                BundleLanguage.getBundleMessage("Receipt.detallista.fechaRef"),null,DetallistaConstants.FONT_SECOND_LEVEL_TABS));
        // Both columns share a fixed height of 270 pixels, with widths held at 350 and 250.
        add(leftPanel,"width 350:350:350, height 270:270:270");
        add(instEspOcPanel,"width 250:250:250, height 270:270:270");
    }
    
    private void initObjects(){
        notaForm = new NotaEntregaOcurrenciaForm();
        // This table is built without a constraint string, unlike the amount forms, which pass
        // size and position constraints.
        instEspOcPanel = new TablaOcurrenciaPanel(30, 
                BundleLanguage.getBundleMessage("Receipt.detallista.idreferencia"),
                notaForm);
        fechaEntregaField = DetallistaUtils.initReportCalendar();
        // Clearing the date right after initReportCalendar leaves the calendar empty until the
        // user picks one.
        fechaEntregaField.getDateChooser().setDate(null);
    }

    public BIReportCalendar getFechaEntregaField() {
        return fechaEntregaField;
    }

    public void setFechaEntregaField(BIReportCalendar fechaEntregaField) {
        this.fechaEntregaField = fechaEntregaField;
    }

    public TablaOcurrenciaPanel getInstEspOcPanel() {
        return instEspOcPanel;
    }

    public void setInstEspOcPanel(TablaOcurrenciaPanel instEspOcPanel) {
        this.instEspOcPanel = instEspOcPanel;
    }
}
