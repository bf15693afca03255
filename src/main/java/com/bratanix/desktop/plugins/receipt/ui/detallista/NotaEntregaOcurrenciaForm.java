/*
 * Supplies the single-field entry form placed inside the reference-id table: one required text
 * field whose text getCode returns and cleanFields empties.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.util.ArrayList;

public class NotaEntregaOcurrenciaForm extends OcurrenciaPanel{
    private BITextFieldBackground textoField;
    
    public NotaEntregaOcurrenciaForm(){
        initObjects();
        initLayaut();
    }
    
    private void initLayaut(){
        // The title is a fixed string, while the text given to initField comes from the bundle.
        add(DetallistaUtils.getComponentWithTitle(textoField, "Id de referencia", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
    }
    
    private void initObjects(){
        // The required list is set before the field is added to it, so getComponentsReqList
        // returns this new list.
        setComponentsReqList(new ArrayList<>());
        textoField = new BITextFieldBackground();
        getComponentsReqList().add(textoField);
        DetallistaUtils.initField(35, true, textoField,
                BundleLanguage.getBundleMessage("Receipt.detallista.idreferencia"));
    }

    @Override
    public String getCode() {
        String msg = "";
        // Returns the text as typed, with no trimming.
        msg = textoField.getText();
        return msg;
    }
    
     @Override
    public void cleanFields() {
        textoField.setText("");
    }
}
