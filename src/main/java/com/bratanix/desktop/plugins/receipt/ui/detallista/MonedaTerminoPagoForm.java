/*
 * Builds a Swing panel for payment terms and currency details, and groups its inputs into two
 * validation nodes stored in opReqMap under the keys "PAYMENT" and "CURRENCY". Each node holds an
 * optional list and a required list of components. Payment type, currency function and currency
 * code start in the required lists with error validation on, while the other inputs start
 * optional. The payment node overrides hasRequiredValues so that value with time period, and
 * percentage with discount type, enter the required list together as soon as either member of a
 * pair is filled. The constructor runs initObjects before initLayout because the layout places the
 * components that initObjects creates.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.uiinterface.ValidateComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

/**
 * Implements DetallistaInterface in two ways: hasOpRequired(String) answers per group through the
 * OpNode in opReqMap, while the no-argument checks loop over the instance list opListComponents.
 */
public class MonedaTerminoPagoForm extends BIWhitePanel implements DetallistaInterface{
    private BIComboBoxRect eventosBox;
    private BIComboBoxRect tiempoRelBox;
    private BIComboBoxRect tipoPagBox;
    private BIComboBoxRect periodoTiempoBox;
    private BITextFieldBackground valueField;
    private BIComboBoxRect tipoDescBox;
    private BITextFieldBackground porcentajeField;
    private BITextFieldBackground tasaField;
    private BIComboBoxRect funcionBox;
    private BIComboBoxRect codigoBox;
    /**
     * Instance list read by hasOpRequired() and hasRequiredValues(); initObjects creates it, and
     * the group lists built in initTerms and initCurrency are separate local lists.
     */
    private List<ValidateComponent> opListComponents;
    /**
     * Maps a group key to the OpNode holding that group's optional and required lists; only
     * "PAYMENT" and "CURRENCY" are put, and hasOpRequired(String) reads it.
     */
    private HashMap<String,OpNode> opReqMap;
    public MonedaTerminoPagoForm(){
        initObjects();
        initLayout();
    }

    /**
     * The map must exist before initTerms and initCurrency run, since both store their node in it.
     */
    private void initObjects() {
        opReqMap = new HashMap<>();
        opListComponents = new ArrayList<>();
        initTerms();
        initCurrency();
    }
    
    private void initTerms(){
        // These locals shadow the field of the same name and become the payment node's optional
        // and required lists, the ones setOpReqField later edits through the node's getters.
        List<ValidateComponent> opListComponents = new ArrayList<>();
        List<ValidateComponent> reqListComponents = new ArrayList<>();
        // Each combo box here is filled from a DetallistaConstants array and goes into the
        // optional list.
        eventosBox = new BIComboBoxRect(true);
        opListComponents.add(eventosBox);
        DetallistaUtils.fillCombobox(eventosBox, DetallistaConstants.EVENTS);
        
        tiempoRelBox = new BIComboBoxRect(true);
        opListComponents.add(tiempoRelBox);
        DetallistaUtils.fillCombobox(tiempoRelBox, DetallistaConstants.RELATION_TERMS);
        
        // Payment type is the one member of this group that is required from the start: it gets an
        // empty error string, error validation on and the optional colour, and goes to the
        // required list instead of the optional one.
        tipoPagBox = new BIComboBoxRect(true);
        DetallistaUtils.fillCombobox(tipoPagBox, DetallistaConstants.PAYMENT_TYPE);
        tipoPagBox.addErrorString("");
        tipoPagBox.setEnableErrorsValidation(true);
        tipoPagBox.setOptionalColor(DetallistaConstants.OPTIONAL_COLOR);
        reqListComponents.add(tipoPagBox);
        
        
        periodoTiempoBox = new BIComboBoxRect(true);
        opListComponents.add(periodoTiempoBox);
        DetallistaUtils.fillCombobox(periodoTiempoBox, DetallistaConstants.TIME_PERIOD);
        
        tipoDescBox = new BIComboBoxRect(true);
        opListComponents.add(tipoDescBox);
        DetallistaUtils.fillCombobox(tipoDescBox, DetallistaConstants.DISCOUNT_TYPE);
        
        valueField = new BITextFieldBackground();
        opListComponents.add(valueField);
        DetallistaUtils.initField(5,false,valueField,BundleLanguage.getBundleMessage("campos.adicionales.valor.leyenda"));
        
        porcentajeField = new BITextFieldBackground();
        opListComponents.add(porcentajeField);
        DetallistaUtils.initField(5, false, porcentajeField,
                BundleLanguage.getBundleMessage("Reeipt.detallista.porcentaje"),0);
        // Value/period and percentage/discount type become required as pairs once either side is filled
        OpNode opNode = new OpNode(){
            @Override
            public boolean hasRequiredValues() {
                // The base node result is the starting point; each pair check below can keep it
                // true or turn it false, but never turns false back to true.
                boolean required = super.hasRequiredValues();
                // A pair counts as started when the text is non-null and non-empty or the combo
                // index is 0 or more; for example, value "10" with no period selected (index -1)
                // marks both required and makes the result false until a period is chosen.
                if(required && ((valueField.getText() != null && !valueField.getText().isEmpty()) || periodoTiempoBox.getSelectedIndex() >= 0)){
                    setOpReqField(valueField, true);
                    setOpReqField(periodoTiempoBox, true);
                    required = required && (valueField.getText() != null && !valueField.getText().isEmpty() && periodoTiempoBox.getSelectedIndex() >= 0);
                }
                else{
                    // With neither side filled, both go back to optional, so emptying a pair
                    // releases it from the required list.
                    setOpReqField(valueField, false);
                    setOpReqField(periodoTiempoBox, false);
                }
                // This branch is reached with required still true only when the first pair passed;
                // if value/period already failed, the percentage/discount pair is reset to
                // optional whatever it holds.
                if(required && ((porcentajeField.getText() != null && !porcentajeField.getText().isEmpty()) || tipoDescBox.getSelectedIndex() >= 0)){
                    setOpReqField(porcentajeField, true);
                    setOpReqField(tipoDescBox, true);
                    required = required && (porcentajeField.getText() != null && !porcentajeField.getText().isEmpty() && tipoDescBox.getSelectedIndex() >= 0);
                }
                else{
                    setOpReqField(porcentajeField, false);
                    setOpReqField(tipoDescBox, false);
                }
                return required;
            }
            
            // Applies a required state to one component's look and validation, then moves it
            // between the node's two lists. Text fields get the optional colour as their required
            // colour plus a required flag; combo boxes get an empty error string and error
            // validation switched on or off. The isValidateComponent calls discard their result
            // and only run the component's own check.
            private void setOpReqField(ValidateComponent valideateComp, boolean required){
                if(valideateComp instanceof BITextFieldBackground){
                    ((BITextFieldBackground)valideateComp).setRequiredColor(DetallistaConstants.OPTIONAL_COLOR);
                    ((BITextFieldBackground)valideateComp).setRequiredField(required);
                    ((BITextFieldBackground)valideateComp).isValidateComponent();
                }
                else if(valideateComp instanceof BIComboBoxRect){
                    ((BIComboBoxRect)valideateComp).setOptionalColor(DetallistaConstants.OPTIONAL_COLOR);
                    ((BIComboBoxRect)valideateComp).addErrorString("");
                    ((BIComboBoxRect)valideateComp).setEnableErrorsValidation(required);
                    ((BIComboBoxRect)valideateComp).isValidateComponent();
                }
                // Removing the component before adding it keeps it in only one list, and it is
                // added only when the target list does not already hold it.
                if(required){
                    getOpOpList().remove(valideateComp);
                    if(!getOpReqList().contains(valideateComp)){
                        getOpReqList().add(valideateComp);
                    }
                }else{
                    getOpReqList().remove(valideateComp);
                    if(!getOpOpList().contains(valideateComp)){
                        getOpOpList().add(valideateComp);
                    }
                }
            }
        };
        // The node is registered under "PAYMENT", the key hasOpRequired(String) uses for this
        // group.
        opNode.setOpOpList(opListComponents);
        opNode.setOpReqList(reqListComponents);
        opReqMap.put("PAYMENT", opNode);
    }
    
    private void initCurrency(){
        // Unlike the payment group, this node is a plain OpNode whose lists do not change: the
        // rate field stays optional, and function and code stay required.
        List<ValidateComponent> opListComponents = new ArrayList<>();
        List<ValidateComponent> reqListComponents = new ArrayList<>();
        
        tasaField = new BITextFieldBackground();
        DetallistaUtils.initField(10, false, tasaField,
                BundleLanguage.getBundleMessage("Receipt.detallista.tasaField"),0);
        opListComponents.add(tasaField);
        
        // Function and code are set up like payment type: empty error string, error validation on,
        // optional colour, required list.
        funcionBox = new BIComboBoxRect(true);
        DetallistaUtils.fillCombobox(funcionBox, DetallistaConstants.CURRENT_FUNCTION);
        funcionBox.addErrorString("");
        funcionBox.setEnableErrorsValidation(true);
        funcionBox.setOptionalColor(DetallistaConstants.OPTIONAL_COLOR);
        reqListComponents.add(funcionBox);
        
        codigoBox = new BIComboBoxRect(true);
        DetallistaUtils.fillCombobox(codigoBox, DetallistaConstants.CURRENT_CODE);
        codigoBox.addErrorString("");
        codigoBox.setEnableErrorsValidation(true);
        codigoBox.setOptionalColor(DetallistaConstants.OPTIONAL_COLOR);
        reqListComponents.add(codigoBox);
        
        OpNode opNode = new OpNode();
        opNode.setOpOpList(opListComponents);
        opNode.setOpReqList(reqListComponents);
        opReqMap.put("CURRENCY", opNode);
    }
    
    
    /**
     * MigLayout rows: events, relation type, payment type and period; an empty spacer row; value,
     * discount type and percentage; another spacer; a currency heading; then rate, function and
     * code. Each "wrap" ends the current row.
     */
    private void initLayout(){
        setLayout(new MigLayout("insets 0 5 0 0"));
        add(DetallistaUtils.getComponentWithTitle(eventosBox,
                BundleLanguage.getBundleMessage("Receipt.detallista.evento"),null,DetallistaConstants.FONT_SECOND_LEVEL_TABS));
        add(DetallistaUtils.getComponentWithTitle(tiempoRelBox,
                BundleLanguage.getBundleMessage("Receipt.detallista.tipoRelacion"),null,DetallistaConstants.FONT_SECOND_LEVEL_TABS));
        add(DetallistaUtils.getComponentWithTitle(tipoPagBox,
                BundleLanguage.getBundleMessage("Receipt.detallista.tipoPago"),null,DetallistaConstants.FONT_SECOND_LEVEL_TABS));
        add(DetallistaUtils.getComponentWithTitle(periodoTiempoBox,
                BundleLanguage.getBundleMessage("Receipt.detallista.periodoTiempo"),null,DetallistaConstants.FONT_SECOND_LEVEL_TABS),"wrap");
        add(DetallistaUtils.getEmptySpaceRow(null),"wrap");
        // Value, percentage and rate get an empty title here; their label text is passed to
        // initField instead.
        add(DetallistaUtils.getComponentWithTitle(valueField,
                "",null,DetallistaConstants.FONT_SECOND_LEVEL_TABS));
        add(DetallistaUtils.getComponentWithTitle(tipoDescBox,
                BundleLanguage.getBundleMessage("Receipt.detallista.tipodsc"),null,DetallistaConstants.FONT_SECOND_LEVEL_TABS));
        add(DetallistaUtils.getComponentWithTitle(porcentajeField,
                "",null,DetallistaConstants.FONT_SECOND_LEVEL_TABS),"wrap");
        add(DetallistaUtils.getEmptySpaceRow(null),"wrap");
        // A plain label, not a titled component, heads the currency section, using the same
        // foreground colour as the titles.
        JLabel compradorLabel = new JLabel(BundleLanguage.getBundleMessage("receipt.table.currency.currency"));
        compradorLabel.setForeground(DetallistaConstants.FONT_SECOND_LEVEL_TABS);
        add(compradorLabel, "wrap");
        add(DetallistaUtils.getComponentWithTitle(tasaField,
                "",null,DetallistaConstants.FONT_SECOND_LEVEL_TABS));
        add(DetallistaUtils.getComponentWithTitle(funcionBox,
                BundleLanguage.getBundleMessage("Receipt.detallista.funcion"),null,DetallistaConstants.FONT_SECOND_LEVEL_TABS));
        add(DetallistaUtils.getComponentWithTitle(codigoBox,
                BundleLanguage.getBundleMessage("Receipt.detallista.codigo"),null,DetallistaConstants.FONT_SECOND_LEVEL_TABS));
    }

    public BIComboBoxRect getEventosBox() {
        return eventosBox;
    }

    /**
     * Setters replace only the field reference: the old component stays in the layout and in the
     * OpNode lists, while the payment node's override reads whatever these fields hold when it
     * runs.
     */
    public void setEventosBox(BIComboBoxRect eventosBox) {
        this.eventosBox = eventosBox;
    }

    public BIComboBoxRect getTiempoRelBox() {
        return tiempoRelBox;
    }

    public void setTiempoRelBox(BIComboBoxRect tiempoRelBox) {
        this.tiempoRelBox = tiempoRelBox;
    }

    public BIComboBoxRect getTipoPagBox() {
        return tipoPagBox;
    }

    public void setTipoPagBox(BIComboBoxRect tipoPagBox) {
        this.tipoPagBox = tipoPagBox;
    }

    public BIComboBoxRect getPeriodoTiempoBox() {
        return periodoTiempoBox;
    }

    public void setPeriodoTiempoBox(BIComboBoxRect periodoTiempoBox) {
        this.periodoTiempoBox = periodoTiempoBox;
    }

    public BITextFieldBackground getValueField() {
        return valueField;
    }

    public void setValueField(BITextFieldBackground valueField) {
        this.valueField = valueField;
    }

    public BIComboBoxRect getTipoDescBox() {
        return tipoDescBox;
    }

    public void setTipoDescBox(BIComboBoxRect tipoDescBox) {
        this.tipoDescBox = tipoDescBox;
    }

    public BITextFieldBackground getPorcentajeField() {
        return porcentajeField;
    }

    public void setPorcentajeField(BITextFieldBackground porcentajeField) {
        this.porcentajeField = porcentajeField;
    }

    public BITextFieldBackground getTasaField() {
        return tasaField;
    }

    public void setTasaField(BITextFieldBackground tasaField) {
        this.tasaField = tasaField;
    }

    public BIComboBoxRect getFuncionBox() {
        return funcionBox;
    }

    public void setFuncionBox(BIComboBoxRect funcionBox) {
        this.funcionBox = funcionBox;
    }

    public BIComboBoxRect getCodigoBox() {
        return codigoBox;
    }

    public void setCodigoBox(BIComboBoxRect codigoBox) {
        this.codigoBox = codigoBox;
    }

    @Override
    public void cleanRequired() {
    }

    @Override
    public boolean hasOpRequired() {
        // Returns false at the first component in opListComponents whose isValidateComponent
        // fails, and true when the list is null, empty or every component passes.
        if(opListComponents != null && opListComponents.size() > 0){
            for(int i=0; i < opListComponents.size(); i++){
                if(!opListComponents.get(i).isValidateComponent()){
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean hasRequiredValues() {
        // Runs the same loop over the same list as hasOpRequired(), so both give the same answer;
        // neither consults opReqMap or the payment node's override.
        if(opListComponents != null && opListComponents.size() > 0){
            for(int i=0; i < opListComponents.size(); i++){
                if(!opListComponents.get(i).isValidateComponent()){
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean hasOpRequired(String keyLabel) {
        // Looks up the group node by key and returns its hasOpReq result; a null key or any key
        // other than "PAYMENT" or "CURRENCY" gives false.
        if(keyLabel != null){
            OpNode opNode = opReqMap.get(keyLabel);
            if(opNode != null){
                return opNode.hasOpReq();
            }
        }
        return false;
    }
}
