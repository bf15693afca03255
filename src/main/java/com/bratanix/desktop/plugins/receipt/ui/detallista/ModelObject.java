package com.bratanix.desktop.plugins.receipt.ui.detallista;

import javax.swing.table.DefaultTableModel;

/**
 * Esta clase se usa para guardar la referencia de un DefaultTableModel.
 *
 * @summary Clase tipo POJO para guardar la referencia de un model en un Map.
 */
public class ModelObject {
    /**
     * DefaultTableModel
     */
    private DefaultTableModel model;
    
    
    /**
     * Constructor
     */
    public ModelObject(DefaultTableModel model) {
        setModel(model);
    }
    
    /**
     * Set del model
     *
     * @param model DefaultTableModel
     */
    public void setModel(DefaultTableModel model) {
        this.model = model;
    }
    
    /**
     * Get del model
     *
     * @return DefaultTableModel
     */
    public DefaultTableModel getModel() {
        return model;
    }
}
