/*
 * Builds and holds the Swing controls for one row of a custom breakdown: a label, name, rate and
 * amount fields, a hide checkbox, an X button and an ordering spinner. The constructor creates
 * each control and wires the caller's listeners. The boolean flags and orden are plain state that
 * other code reads to decide how the row is treated.
 */
package com.bratanix.desktop.plugins.receipt.beans;

import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.event.ChangeListener;

public class DesglosePersonalizadoBean
{
    private JLabel etiqueta;
    private BITextFieldBackground nombre;
    private BITextFieldBackground tasa;
    private BITextFieldBackground monto;
    private BICheckBox ocultar;
    private BIButton duplicar;
    private JSpinner spiner;
    /**
     * The constructor leaves this at the field default, false, and only setImpuesto changes it.
     */
    private boolean impuesto;
    private boolean impuestoLocal;
    /**
     * Defaults to 0 and does not follow the spinner's value; nothing here keeps the two in step.
     */
    private int orden;

    /**
     * actionListener goes to the X button and upDown to the spinner, so the same two listeners can
     * be passed to every row.
     */
    public DesglosePersonalizadoBean(String textoEtiqueta, ActionListener actionListener, ChangeListener upDown)
    {
        etiqueta = new JLabel(textoEtiqueta);
        nombre = new BITextFieldBackground();
        tasa = new BITextFieldBackground();
        monto = new BITextFieldBackground();
        ocultar = new BICheckBox("");
        duplicar = new BIButton("X");
        duplicar.setName("Nombre");
        duplicar.addActionListener(actionListener);
        spiner = new JSpinner();
        nombre.setFieldDescription("");
        tasa.setFieldDescription("");
        monto.setFieldDescription("");
        // The spinner is set to 0 before upDown is added, so building a row does not fire that
        // listener.
        spiner.setValue(new Integer(0));
        spiner.addChangeListener(upDown);  
        impuestoLocal = false;
    }

    public boolean isImpuesto()
    {
        return impuesto;
    }

    public void setImpuesto(boolean impuesto)
    {
        this.impuesto = impuesto;
    }

    public JLabel getEtiqueta()
    {
        return etiqueta;
    }

    public void setEtiqueta(JLabel etiqueta)
    {
        this.etiqueta = etiqueta;
    }

    public BITextFieldBackground getNombre()
    {
        return nombre;
    }

    public void setNombre(BITextFieldBackground nombre)
    {
        this.nombre = nombre;
    }

    public BITextFieldBackground getTasa()
    {
        return tasa;
    }

    public void setTasa(BITextFieldBackground tasa)
    {
        this.tasa = tasa;
    }

    public BITextFieldBackground getMonto()
    {
        return monto;
    }

    public void setMonto(BITextFieldBackground monto)
    {
        this.monto = monto;
    }

    public BICheckBox getOcultar()
    {
        return ocultar;
    }

    public void setOcultar(BICheckBox ocultar)
    {
        this.ocultar = ocultar;
    }

    public BIButton getDuplicar()
    {
        return duplicar;
    }

    /**
     * Replacing a control through a setter does not carry over the listeners added in the
     * constructor, so the caller must wire a new button or spinner itself.
     */
    public void setDuplicar(BIButton duplicar)
    {
        this.duplicar = duplicar;
    }

    public JSpinner getSpiner()
    {
        return spiner;
    }

    public void setSpiner(JSpinner spiner)
    {
        this.spiner = spiner;
    }

    public int getOrden()
    {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public boolean isImpuestoLocal() {
        return impuestoLocal;
    }

    public void setImpuestoLocal(boolean impuestoLocal) {
        this.impuestoLocal = impuestoLocal;
    }
}
