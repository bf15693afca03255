/*
 * Groups five per-concept product forms into tabs and coordinates saving, switching and checking
 * them for every concept. The combo listener from getActionListener makes each form save its
 * current values and load the selected concept, and it refreshes the shared ConceptoTableForm.
 * hasRequiredValues and hasOpRequired run the forms' checks up to the concept count fixed at
 * construction and colour the tabs of failing forms, and cleanRequired restores those colours. The
 * tab index constants must match the order of the addTab calls in initLayout.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;

import net.miginfocom.swing.MigLayout;

public class ConceptosTabForm extends BIWhitePanel implements DetallistaInterface {

    private ImpArticuloInfImpuestoForm impArticuloForm;
    private PrecioBrutoPrecioNetoClienteForm precioBrutoNetoClienteForm;
    private IdComercialIdAlternativaForm idComercialForm;
    private LogisticaEmpaquetadoForm logisticaEmpForm;
    private DscrArticuloCantidadFactForm dscArtForm;

    /**
     * Tab positions as added in initLayout: logistics, gross/net price, description, commercial
     * id, item amount.
     */
    private static final int INFO_LOGISTICA = 0;
    private static final int PRECIO_BRUTO_NETO = 1;
    private static final int DSCR_ARTICULO = 2;
    private static final int ID_COMERCIA = 3;
    private static final int IMPORTE_ART = 4;

    /**
     * Concept count, taken from the list size or 0 for a null list; it bounds the loop in
     * hasRequiredValues and is passed to the optional checks.
     */
    private int conceptNumber;

    private JTabbedPane tabbedPane;

    /**
     * Every product form, in a different order from the tabs; used for saving and switching
     * concepts, not by the validation methods.
     */
    private List<ProductoInterface> productosInt;

    private ConceptoTableForm concepoTableform;

    public DscrArticuloCantidadFactForm getDscArtForm() {
        return dscArtForm;
    }

    public void setDscArtForm(DscrArticuloCantidadFactForm dscArtForm) {
        this.dscArtForm = dscArtForm;
    }

    public ConceptoTableForm getConcepoTableform() {
        return concepoTableform;
    }

    public void setConcepoTableform(ConceptoTableForm concepoTableform) {
        this.concepoTableform = concepoTableform;
    }

    public ConceptosTabForm(List<ConceptoBean> listaConceptosCalculos, ConceptoTableForm concepoTableform) {
        this.concepoTableform = concepoTableform;
        conceptNumber = listaConceptosCalculos != null ? listaConceptosCalculos.size() : 0;
        initObjects();
        initLayout();
    }

    private void initLayout() {
        tabbedPane = new JTabbedPane();

        setLayout(new MigLayout("insets 0 0 0 0"));

        tabbedPane.addTab(BundleLanguage.getBundleMessage("Receipt.detallista.infoLog"), logisticaEmpForm);
        tabbedPane.addTab(BundleLanguage.getBundleMessage("Receipt.detallista.preciobrutonetocliente"), precioBrutoNetoClienteForm);
        tabbedPane.addTab(BundleLanguage.getBundleMessage("Receipt.detallista.descripArt"), dscArtForm);
        tabbedPane.addTab(BundleLanguage.getBundleMessage("Receipt.detallista.idComArticulo"), idComercialForm);
        tabbedPane.addTab(BundleLanguage.getBundleMessage("Receipt.detallista.ImporteArt"), impArticuloForm);

        // The tab pane is fixed at 670 by 600, since MigLayout min, preferred and max are equal.
        add(tabbedPane, "width 670:670:670, height 600:600:600");

        tabbedPane.setBackground(new Color(64, 64, 64));
        tabbedPane.setForeground(new Color(255, 255, 255));
    }

    private void initObjects() {
        impArticuloForm = new ImpArticuloInfImpuestoForm();
        precioBrutoNetoClienteForm = new PrecioBrutoPrecioNetoClienteForm();
        idComercialForm = new IdComercialIdAlternativaForm();
        logisticaEmpForm = new LogisticaEmpaquetadoForm();
        dscArtForm = new DscrArticuloCantidadFactForm();
        productosInt = new ArrayList<>();
        productosInt.add(impArticuloForm);
        productosInt.add(precioBrutoNetoClienteForm);
        productosInt.add(idComercialForm);
        productosInt.add(logisticaEmpForm);
        productosInt.add(dscArtForm);

    }

    public ActionListener getActionListener() {
        return new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The source is cast to BIComboBoxRect, so the listener may only be registered on
                // such a combo; its 0-based selected index is the concept position.
                BIComboBoxRect comboBox = (BIComboBoxRect) e.getSource();
                if (comboBox != null) {
                    int index = comboBox.getSelectedIndex();
                    for (int i = 0; i < productosInt.size(); i++) {
                        // Saving before setProducto stores what the form shows for the previous
                        // concept before the selected one is loaded into it.
                        productosInt.get(i).saveProducto();
                        productosInt.get(i).setProducto(index);
                        // The table refresh sits inside the loop, so it runs once per form with
                        // the same index; a null table is skipped.
                        if (concepoTableform != null) {
                            concepoTableform.changeIndex(index);
                        }
                    }
                }
            }
        };
    }

    public void saveProducts() {
        for (int i = 0; i < productosInt.size(); i++) {
            productosInt.get(i).saveProducto();
        }
    }

    public ImpArticuloInfImpuestoForm getImpArticuloForm() {
        return impArticuloForm;
    }

    public void setImpArticuloForm(ImpArticuloInfImpuestoForm impArticuloForm) {
        this.impArticuloForm = impArticuloForm;
    }

    public PrecioBrutoPrecioNetoClienteForm getPrecioBrutoNetoClienteForm() {
        return precioBrutoNetoClienteForm;
    }

    public void setPrecioBrutoNetoClienteForm(PrecioBrutoPrecioNetoClienteForm precioBrutoNetoClienteForm) {
        this.precioBrutoNetoClienteForm = precioBrutoNetoClienteForm;
    }

    public IdComercialIdAlternativaForm getIdComercialForm() {
        return idComercialForm;
    }

    public void setIdComercialForm(IdComercialIdAlternativaForm idComercialForm) {
        this.idComercialForm = idComercialForm;
    }

    public LogisticaEmpaquetadoForm getLogisticaEmpForm() {
        return logisticaEmpForm;
    }

    public void setLogisticaEmpForm(LogisticaEmpaquetadoForm logisticaEmpForm) {
        this.logisticaEmpForm = logisticaEmpForm;
    }

    @Override
    public boolean hasRequiredValues() {
        boolean status = true;
        for (int i = 0; i < conceptNumber; i++) {
            // Each check comes before "&& status" so no call is skipped after a failure and every
            // failing tab turns red. Example: with two concepts where only concept 1 lacks a price
            // value, only the price tab turns red and the result is false. Logistics and
            // item-amount forms are not checked, and with zero concepts the result is true.
            status = checkrequiredValues(dscArtForm, DSCR_ARTICULO, i) && status;
            status = checkrequiredValues(precioBrutoNetoClienteForm, PRECIO_BRUTO_NETO, i) && status;
            status = checkrequiredValues(idComercialForm, ID_COMERCIA, i) && status;
        }
        return status;
    }

    @Override
    public void cleanRequired() {
        // The item-amount tab is neither cleaned nor recoloured here.
        cleanTab(dscArtForm, DSCR_ARTICULO);
        cleanTab(precioBrutoNetoClienteForm, PRECIO_BRUTO_NETO);
        cleanTab(idComercialForm, ID_COMERCIA);
        cleanTab(logisticaEmpForm, INFO_LOGISTICA);
    }

    private boolean checkrequiredValues(ProductoInterface detallistaForm, int tabIndex, int productIndex) {
        boolean state = false;

        // A null form gives false without colouring a tab; a passing form leaves the tab colour as
        // it was, so red stays until cleanRequired.
        if (detallistaForm != null) {
            state = detallistaForm.hasRequiredValues(productIndex);
            if (!state) {
                tabbedPane.setBackgroundAt(tabIndex, Color.RED);

            }
            return state;

        }
        return state;

    }

    private void cleanTab(ProductoInterface detallistaForm, int tabIndex) {
        detallistaForm.cleanRequired();
        tabbedPane.setBackgroundAt(tabIndex, PeticionPagoForm.BACKGROUND);
    }
    
    @Override
    public boolean hasOpRequired() {
        boolean opReq = true;
        
        // Each logistics key is checked against the same concept count, again with the call before
        // "&&" so all three run.
        opReq = logisticaEmpForm.hasOpRequiredValues("LOGISTIC", conceptNumber) && opReq;
        
        opReq = logisticaEmpForm.hasOpRequiredValues("PALLET", conceptNumber) && opReq;
        
        opReq = logisticaEmpForm.hasOpRequiredValues("EXTENDED", conceptNumber) && opReq;
        
        // One or more logistics failures mark the logistics tab with the optional colour rather
        // than red.
        if(!opReq){
            tabbedPane.setBackgroundAt(INFO_LOGISTICA, DetallistaConstants.OPTIONAL_COLOR);

        }
        
        boolean opPrec = precioBrutoNetoClienteForm.hasOpRequiredValues("PRECIO", conceptNumber);
        
        if(!opPrec){
            tabbedPane.setBackgroundAt(PRECIO_BRUTO_NETO, DetallistaConstants.OPTIONAL_COLOR);
        }
        

        // True only when all four keyed checks pass; colours set here are not undone on a later
        // pass, only by cleanRequired.
        return opPrec && opReq;
    }
    
    @Override
    public boolean hasOpRequired(String keyLabel) {
        // This panel has no keyed groups, so any key gives false.
        return false;
    }

}
