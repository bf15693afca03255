/*
 * Describes one tax for the receipt form by joining its data (name, abbreviation, rate and what it
 * applies to) with the Swing controls that show or edit it. ConceptoBean holds instances of it as
 * values in its traslados and retenciones maps.
 */
package com.bratanix.desktop.plugins.receipt.beans;

import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.BITextFieldBackground;

import javax.swing.JLabel;

public class ImpuestoBean
{
    private String nombre;
    private String sigla;
    /**
     * Boxed so that a tax with no rate entered can be null rather than 0.0.
     */
    private Double tasa;
    /**
     * Stored as free text. Nothing here checks it against the selection in aplicaACombo.
     */
    private String aplicaA;
    /**
     * The bean keeps two separate rate fields of different classes, tasaField and
     * tasaFieldImpuesto. Each is set on its own, and neither is kept in step with tasa.
     */
    private BITRoundTextField tasaField;
    private JLabel impuestoLabel;
    private BIComboBoxRect aplicaACombo;
    private BITextFieldBackground tasaFieldImpuesto;
    private BICheckBox impuestoCheckBox;

    public String getNombre()
    {
        return nombre;
    }

    public void setNombre(String nombre)
    {
        this.nombre = nombre;
    }

    public String getSigla()
    {
        return sigla;
    }

    public void setSigla(String sigla)
    {
        this.sigla = sigla;
    }

    public Double getTasa()
    {
        return tasa;
    }

    public void setTasa(Double tasa)
    {
        this.tasa = tasa;
    }

    public String getAplicaA()
    {
        return aplicaA;
    }

    public void setAplicaA(String aplicaA)
    {
        this.aplicaA = aplicaA;
    }

    public BITRoundTextField getTasaField()
    {
        return tasaField;
    }

    public void setTasaField(BITRoundTextField tasaField)
    {
        this.tasaField = tasaField;
    }

    public JLabel getImpuestoLabel()
    {
        return impuestoLabel;
    }

    public void setImpuestoLabel(JLabel impuestoLabel)
    {
        this.impuestoLabel = impuestoLabel;
    }

    public BIComboBoxRect getAplicaACombo()
    {
        return aplicaACombo;
    }

    public void setAplicaACombo(BIComboBoxRect aplicaACombo)
    {
        this.aplicaACombo = aplicaACombo;
    }

    public BITextFieldBackground getTasaFieldImpuesto()
    {
        return tasaFieldImpuesto;
    }

    public void setTasaFieldImpuesto(BITextFieldBackground tasaFieldImpuesto)
    {
        this.tasaFieldImpuesto = tasaFieldImpuesto;
    }

    public BICheckBox getImpuestoCheckBox()
    {
        return impuestoCheckBox;
    }

    public void setImpuestoCheckBox(BICheckBox impuestoCheckBox)
    {
        this.impuestoCheckBox = impuestoCheckBox;
    }

}
