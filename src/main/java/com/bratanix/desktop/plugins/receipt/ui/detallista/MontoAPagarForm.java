/*
 * Lays out a required amount field on the left and, on the right, a TablaOcurrenciaPanel that
 * hosts a TotalCargoForm. initObjects runs before initLayout because the layout adds the field and
 * table that initObjects creates. The amount field is placed in componentsReqList.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.uiinterface.ValidateComponent;

import java.util.ArrayList;
import java.util.List;

import net.miginfocom.swing.MigLayout;

public class MontoAPagarForm extends BIWhitePanel{
    private BITextFieldBackground montoField;
    private List<ValidateComponent> componentsReqList;
    private TotalCargoForm totalCargoForm;
    private TablaOcurrenciaPanel instEspOcPanel;

    public MontoAPagarForm(){
        initObjects();
        initLayout();
    }
    
    private void initLayout(){
        setLayout(new MigLayout("insets 0 5 0 0"));
        BIWhitePanel leftPanel = new BIWhitePanel();
        leftPanel.setLayout(new MigLayout("insets 0 0 0 0"));
        leftPanel.add(DetallistaUtils.getComponentWithTitle(montoField,"",null,DetallistaConstants.FONT_SECOND_LEVEL_TABS), "wrap");
        // MigLayout min:preferred:max sizes fix the left column at 300 by 270 and the table at 400
        // by 310 pixels.
        add(leftPanel, "width 300:300:300, height 270:270:270");
        add(instEspOcPanel," width 400:400:400,height 310:310:310");
    }
    
    private void initObjects(){
        totalCargoForm = new TotalCargoForm();
        // The constraint string given to the table repeats the 400 by 310 size used when the table
        // is added in initLayout.
        instEspOcPanel = new TablaOcurrenciaPanel(4, 
                BundleLanguage.getBundleMessage("Receipt.detallista.totalCargoDsc"),
                totalCargoForm, "width 400:400:400,height 310:310:310,south");
        montoField = new BITextFieldBackground();
        componentsReqList = new ArrayList<>();
        componentsReqList.add(montoField);
        DetallistaUtils.initField(50, true, montoField,
                BundleLanguage.getBundleMessage("receipt.detallista.monto"),0);
    }
}
