/*
 * Shows one tax or discount entry as a row: a label built from the entry's short description, rate
 * and kind, plus a small delete button. The constructor wraps the data in a Record, then init
 * creates the label, button and MigLayout before initUi fills and adds them. The caller's listener
 * is attached to the button last.
 */
package com.bratanix.desktop.plugins.customising.components;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.customising.constants.CustomisingReceiptConstants;
import com.bratanix.desktop.plugins.customising.utils.BundleLanguage;
import com.bratanix.desktop.plugins.customising.utils.Record;
import com.bratanix.desktop.plugins.customising.utils.ResourceManager;
import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Component Add Impuestos and Descuentos In Drag and Drop
 * 
 */
public class TaxAndDiscountComponent extends BIWhitePanel
{
    /** Component */
    private int type;

    /** Component */
    private Record record;

    /** Componente */
    private JLabel textLabel;

    /** Componente */
    private JButton deleteButton;

    /** Constructor */
    public TaxAndDiscountComponent(int type_, Serializable data, ActionListener listener, boolean isStatic)
    {
        type = type_;
        // The record must exist before initUi runs, because initUi reads its fields to build the
        // label text.
        record = new Record(data, isStatic);
        init();
        initUi();
        // A click only fires the caller's listener. Nothing in this panel removes the row or
        // clears the record.
        deleteButton.addActionListener(listener);
    }

    /** Get Record */
    public Serializable getRecord()
    {
        return record.getRecord();
    }
    
    /**
     * Replacing the record does not refresh the label. It keeps the text built in the constructor,
     * while getRecord and getKey follow the new record.
     */
    public void setRecord(Record record)
    {
        this.record = record;
    }

    /** Construye interfazgrafica */
    private void initUi()
    {
        // The three values are joined with no separator, so the description, rate and kind run
        // together in the label.
        textLabel.setText(record.getShortDscr() + record.getTasa() +  record.getTipo());
        textLabel.setFont(CustomisingReceiptConstants.TEXT_FONT);
        textLabel.setForeground(CustomisingReceiptConstants.BLUE_COLOR_LABEL);

        deleteButton.setIcon(ResourceManager.getIcon("delete.png"));
        deleteButton.setToolTipText(BundleLanguage.getBundleMessage("personalizacion.eliminar.columna"));
        deleteButton.setFocusable(false);
        deleteButton.setHorizontalTextPosition(SwingConstants.CENTER);
        deleteButton.setVerticalTextPosition(SwingConstants.CENTER);
        deleteButton.setBackground(SAFEConstants.APP_BACKGROUND);

        // Equal min, preferred and max widths fix the label at 177, so every row lines up whatever
        // its text length.
        add(textLabel, "width 177:177:177");
        add(deleteButton, "width 16:16:16,height 16:16:16 ");
    }

    /** Inicializa */
    private void init()
    {
        textLabel = new JLabel();
        deleteButton = new JButton();
        setLayout(new MigLayout("insets 0 8 0 0"));
    }

    /** Get Key */
    public String getKey()
    {
        // The record is set in the constructor, so it can be null only after setRecord(null). In
        // that case the key is an empty string.
        return record != null ? record.getShortDscr() : "";
    }
}
