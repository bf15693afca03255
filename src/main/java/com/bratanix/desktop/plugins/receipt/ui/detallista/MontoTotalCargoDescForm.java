/*
 * Shows a required amount field beside a TablaOcurrenciaPanel built around a TotalCargoForm, and
 * implements DetallistaInterface for them. Only the amount field is in componentsReqList, so
 * hasRequiredValues and cleanRequired act on that field alone through DetallistaUtils. Both
 * hasOpRequired variants return false.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.uiinterface.ValidateComponent;

import java.util.ArrayList;
import java.util.List;

import net.miginfocom.swing.MigLayout;

public class MontoTotalCargoDescForm extends BIWhitePanel implements DetallistaInterface{
    private BITextFieldBackground montoField;
    private TotalCargoForm totalForm;
    private TablaOcurrenciaPanel totalCargoOcPanel;
    private List<ValidateComponent> componentsReqList;
    
    public MontoTotalCargoDescForm(){
        initObjects();
        initLayout();
    }
    
    private void initLayout(){
        setLayout(new MigLayout("insets 0 5 0 0"));
        BIWhitePanel leftPanel = new BIWhitePanel();
        leftPanel.add(DetallistaUtils.getComponentWithTitle(montoField,"",null,DetallistaConstants.FONT_SECOND_LEVEL_TABS), "wrap");
        // Fixed min:preferred:max sizes hold the left panel at 310 by 270 and the table at 300 by
        // 310 pixels.
        add(leftPanel, "width 310:310:310, height 270:270:270");
        add(totalCargoOcPanel,"width 300:300:300, height 310:310:310");
    }
    
    private void initObjects(){
        componentsReqList = new ArrayList<>();
        montoField = new BITextFieldBackground();
        DetallistaUtils.initField(50,true,montoField,
                BundleLanguage.getBundleMessage("receipt.detallista.monto"),0);
        
        totalForm = new TotalCargoForm();
        // The table wraps its own TotalCargoForm instance, and its constraint string repeats the
        // 300 by 310 size used in initLayout.
        totalCargoOcPanel = new TablaOcurrenciaPanel(99, BundleLanguage.getBundleMessage("Receipt.detallista.totalCargoDsc"), totalForm,"width 300:300:300,height 310:310:310,south");
        componentsReqList.add(montoField);
    }

    public BITextFieldBackground getMontoField() {
        return montoField;
    }

    public void setMontoField(BITextFieldBackground montoField) {
        this.montoField = montoField;
    }

    public TablaOcurrenciaPanel getTotalCargoOcPanel() {
        return totalCargoOcPanel;
    }

    public void setTotalCargoOcPanel(TablaOcurrenciaPanel totalCargoOcPanel) {
        this.totalCargoOcPanel = totalCargoOcPanel;
    }

    @Override
    public boolean hasRequiredValues() {
       // The result comes from DetallistaUtils.doValidation on the one-element required list.
       return DetallistaUtils.doValidation(componentsReqList);
    }

    @Override
    public void cleanRequired() {
        // Applies DetallistaUtils.cleanRequired to the same list, so only the amount field is
        // affected.
        DetallistaUtils.cleanRequired(componentsReqList);
    }

    @Override
    public boolean hasOpRequired() {
        // This form has no optional group, so both variants answer false for any key, including
        // null.
        return false;
    }

    @Override
    public boolean hasOpRequired(String keyLabel) {
        return false;
    }
}
