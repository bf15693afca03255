/*
 * Builds a small entry form whose controls depend on the integer type passed to the constructor,
 * and reads them back as trimmed strings. init creates the controls a type needs, and
 * getValuePanel places them and sets altura to a height for that form. getValue, getValues and
 * isValidData then read those same controls. The switches in init, getValuePanel, getValue,
 * getValues and isValidData must therefore stay in step: a type handled in a reader but not in
 * init finds its fields still null. Type 3 is the exception, since it uses plain text fields that
 * are always created.
 */
package com.bratanix.desktop.plugins.customising.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.text.textarea.BITRoundTextArea;
import com.bratanix.text.textfield.BITextField;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

/**
 * The type is fixed at construction; no member changes it afterwards, so the set of controls never
 * changes either.
 */
public class BINewPanel extends BIWhitePanel {
    /**
     * Positions of the values in the list returned by getValues.
     */
    public static final int POS_NOMBRE = 0;
    public static final int POS_PUESTO = 1;
    public static final int POS_AREA = 2;

    public static final int POS_NOMBREIMP = 0;
    public static final int POS_TASAIMP = 1;
    public static final int POS_TIPOIMP = 2;

    /**
     * Several constants share a slot, so slot 1 means different things per type. It holds the
     * cargo for type 3, Siglas for types 1 and 13, the text area for type 2, Tasa for types 8 and
     * 9, and Siglas for type 4 under the name POS_PUESTO.
     */
    public static final int POS_SIGLAS = 1;

    public static final int POS_TEXTO = 1;
    public static final int POS_TIPOCOLUMN = 2;
    /**
     * Height for the current form, written by getValuePanel during construction; it stays 0 for a
     * type with no case there, and setAltura can overwrite it.
     */
    private int altura = 0;

    private BITRoundTextArea valueText;
    private BITextField valueField;
    private BITextField nombreFField;
    private BITextField areaFField;
    private BITextField puestoFField;
    private BITextFieldBackground valueTFB;
    private BITextFieldBackground nombreTFB;
    private BITextFieldBackground tasaTFB;
    private BIComboBoxRect tipoCombo;
    private int type;

    /**
     * @return the altura
     */
    public int getAltura() {
        return altura;
    }

    /**
     * @param height
     */
    public void setAltura(int height) {
        altura = height;
    }

    /**
     * Default Creator.
     *
     * @param type
     */
    public BINewPanel(int type) {
        // Type must be set before init and initUI because both switch on it. init must precede
        // initUI because getValuePanel adds the controls init creates.
        this.type = type;
        init();
        initUI();
    }

    /**
     * MEthod that initialize the principal UI.
     */
    private void initUI() {
        // MigLayout insets read top, left, bottom, right, so this 40-pixel left inset plus the
        // inner panel's 40 puts the fields 80 pixels from the left edge.
        setLayout(new MigLayout("insets 0 40 0 0"));
        add(getValuePanel(), "width 270:270:270, span ");
    }

    /**
     * Method that brings the panel according to the page that you need to generate, each type is different, so we add to JLabels and TextFields according to the title of the field .
     *
     * @return
     */
    private BIWhitePanel getValuePanel() {
        BIWhitePanel panel = new BIWhitePanel(new MigLayout("insets 0 40 0 0"));
        switch (this.type) {
            /** OTROS TIPOS DE NOMINA **/
            case 1:
                // El primero es siglas y el segundo nombre
                panel.add(valueTFB, "width 230:230:230,wrap ");
                panel.add(nombreTFB, "width 230:230:230,wrap ");
                // Resulting altura per type: 150 for types 1, 3 and 4, 250 for type 2, 120 for
                // type 8, 100 for type 9 and 155 for type 13.
                altura = 150;
                break;
            /** DEPTOS **/
            case 2:
                // Type 2 is the only form that places the text area and makes it editable; other
                // types create it but never show it.
                valueText.setEditable(true);
                panel.add(valueTFB, "width 230:230:230,wrap ");
                panel.add(valueText, "width 230:230:230,height 150:150:150 ");
                altura = 250;
                break;
            /** EMPLEADOS **/
            case 3:
                // Type 3 uses plain text fields with separate labels: Título, Nombre, Cargo and
                // Área, one per row.
                panel.add(new JLabel("Título:   "));
                panel.add(valueField, "width 230:230:230,wrap ");
                panel.add(new JLabel("Nombre:   "));
                panel.add(nombreFField, "width 230:230:230,wrap ");
                panel.add(new JLabel("Cargo:   "));
                panel.add(puestoFField, "width 230:230:230 ,wrap");
                panel.add(new JLabel("Área:   "));
                panel.add(areaFField, "width 230:230:230,wrap ");
                altura = 150;
                break;
            /** ADICIONALES **/
            case 4:
                panel.add(valueTFB, "width 230:230:230,wrap ");
                panel.add(nombreTFB, "width 230:230:230,wrap ");
                altura = 150;
                break;
            /** IMPUESTOS **/
            case 8:
                panel.add(valueTFB, "width 230:230:230,wrap ");
                panel.add(nombreTFB, "width 230:230:230,wrap ");
                panel.add(tasaTFB, "width 230:230:230,wrap ");
                panel.add(tipoCombo, "width 230:230:230,wrap ");
                altura = 120;
                break;
            /** TIPOS DE HORAS EXTRA **/
            case 9:
                panel.add(valueTFB, "width 230:230:230,wrap ");
                panel.add(tasaTFB, "width 230:230:230,wrap ");
                altura = 100;
                break;
            /** DEDUCCIONES **/
            case 13:
                panel.add(valueTFB, "width 230:230:230,wrap ");
                panel.add(nombreTFB, "width 230:230:230,wrap ");
                panel.add(tipoCombo, "width 230:230:230,wrap ");
                altura = 155;
                break;
            // Any other type gets an empty panel and leaves altura unchanged.
            default:
                break;
        }
        return panel;
    }

    /**
     * Initializes all the Controls depending on the type of field that you need to know.
     */
    private void init() {
        // These five controls are created for every type, so getValueTextArea and the type-3 reads
        // never meet a null field.
        valueField = new BITextField();
        valueText = new BITRoundTextArea("");
        nombreFField = new BITextField();
        puestoFField = new BITextField();
        areaFField = new BITextField();
        // Stays null except for types 8 and 9, where it validates the Tasa field.
        BIRegex bIRegex = null;

        switch (this.type) {
            /** OTROS TIPOS DE NOMINA **/
            case 1:
                // El primero es siglas y el segundo nombre
                valueTFB = new BITextFieldBackground();
                // For the validated types, isValidData later asks each of these background fields
                // for isValidateComponent.
                valueTFB.setFieldDescription("Siglas");
                valueTFB.setRequiredField(true);
                valueTFB.setActivateErrorsValidation(true);
                nombreTFB = new BITextFieldBackground();
                nombreTFB.setFieldDescription("Nombre");
                nombreTFB.setRequiredField(true);
                nombreTFB.setActivateErrorsValidation(true);
                break;
            /** DEPTOS **/
            case 2:
                valueTFB = new BITextFieldBackground();
                valueTFB.setFieldDescription("Nombre");
                valueTFB.setRequiredField(true);
                valueTFB.setActivateErrorsValidation(true);
                break;
            /** ADICIONALES **/
            case 4:
                valueTFB = new BITextFieldBackground();
                valueTFB.setFieldDescription("Siglas");
                valueTFB.setRequiredField(true);
                valueTFB.setActivateErrorsValidation(true);
                nombreTFB = new BITextFieldBackground();
                nombreTFB.setFieldDescription("Nombre");
                nombreTFB.setRequiredField(true);
                nombreTFB.setActivateErrorsValidation(true);
                break;
            /** IMPUESTOS **/
            case 8:
                // Matches a run of digits such as "12", or two digit runs joined by a decimal point
                // such as "12.5".
                bIRegex = new BIRegex("Valor decimal", "([0-9]+\\.[0-9]+)|([0-9]+)");
                valueTFB = new BITextFieldBackground();
                valueTFB.setFieldDescription("Siglas");
                valueTFB.setRequiredField(true);
                valueTFB.setActivateErrorsValidation(true);
                nombreTFB = new BITextFieldBackground();
                nombreTFB.setFieldDescription("Nombre");
                nombreTFB.setRequiredField(true);
                nombreTFB.setActivateErrorsValidation(true);
                tasaTFB = new BITextFieldBackground();
                tasaTFB.setFieldDescription("Tasa");
                tasaTFB.addBIRegex(bIRegex);
                tasaTFB.setRequiredField(true);
                tasaTFB.setActivateErrorsValidation(true);
                tipoCombo = new BIComboBoxRect();
                tipoCombo.addItem("Retención");
                tipoCombo.addItem("Traslado");
                break;
            /** TIPOS DE HORAS EXTRA **/
            case 9:
                // Same decimal pattern as type 8, attached here to the Descripción form's Tasa
                // field.
                bIRegex = new BIRegex("Valor decimal", "([0-9]+\\.[0-9]+)|([0-9]+)");
                valueTFB = new BITextFieldBackground();
                valueTFB.setFieldDescription("Descripción");
                valueTFB.setRequiredField(true);
                valueTFB.setActivateErrorsValidation(true);
                tasaTFB = new BITextFieldBackground();
                tasaTFB.setFieldDescription("Tasa");
                tasaTFB.setRequiredField(true);
                tasaTFB.addBIRegex(bIRegex);
                tasaTFB.setActivateErrorsValidation(true);
                break;
            /** DEDUCCIONES **/
            case 13:
                valueTFB = new BITextFieldBackground();
                valueTFB.setFieldDescription("Siglas");
                valueTFB.setRequiredField(true);
                valueTFB.setActivateErrorsValidation(true);
                nombreTFB = new BITextFieldBackground();
                nombreTFB.setFieldDescription("Nombre");
                nombreTFB.setRequiredField(true);
                nombreTFB.setActivateErrorsValidation(true);
                tipoCombo = new BIComboBoxRect();
                // getValues stores the chosen entry's text, for example "Descuento en cascada",
                // not its index.
                tipoCombo.addItem("Información adicional");
                tipoCombo.addItem("Descuento en cascada");
                tipoCombo.addItem("Descuento por concepto");
                break;
            default:
                break;
        }
    }

    /**
     * Returns the value
     *
     * @return
     */
    public String getValue() {
        String value = "";
        // Which field counts as the value depends on type. Type 3 gives Título; types 1, 4 and 13
        // give Nombre; types 2, 8 and 9 give valueTFB, which is labelled Nombre, Siglas and
        // Descripción respectively.
        if (this.type == 3) {
            value = this.valueField.getText().trim();
        } else {
            if (this.type == 4 || this.type == 1 || this.type == 13) {
                value = this.nombreTFB.getText().trim();
            } else {
                value = this.valueTFB.getText().trim();
            }
        }
        return value;
    }

    /**
     * Method to get the value inside the larger text of departments.
     *
     * @return Text contents.
     */
    public String getValueTextArea() {
        // Readable for any type since valueText always exists, but only type 2 shows it for input.
        return this.valueText.getText().trim();
    }

    /**
     * Returns all the data that is stored so that- cast it.
     *
     * @return
     */
    public List<String> getValues() {
        // ArrayList.add(index, element) throws IndexOutOfBoundsException when index exceeds the
        // current size, so each case adds slot 0, then 1, then 2. For example, type 1 with Nombre
        // "Extra" and Siglas "EX" returns ["Extra", "EX"].
        ArrayList<String> arrayL = new ArrayList<String>();
        switch (this.type) {
            /** OTROS TIPOS DE NOMINA **/
            case 1:
                arrayL.add(POS_NOMBRE, this.nombreTFB.getText().trim());
                arrayL.add(POS_SIGLAS, this.valueTFB.getText().trim());
                break;
            /** DEPTOS **/
            case 2:
                arrayL.add(POS_NOMBRE, this.valueTFB.getText().trim());
                arrayL.add(POS_TEXTO, this.valueText.getText().trim());
                break;
            /** EMPLEADOS **/
            case 3:
                // The Título field is not part of this list; it is read only through getValue.
                arrayL.add(POS_NOMBRE, this.nombreFField.getText().trim());
                arrayL.add(POS_PUESTO, this.puestoFField.getText().trim());
                arrayL.add(POS_AREA, this.areaFField.getText().trim());
                break;
            /** ADICIONALES **/
            case 4:
                arrayL.add(POS_NOMBRE, this.nombreTFB.getText().trim());
                arrayL.add(POS_PUESTO, this.valueTFB.getText().trim());
                break;
            /** IMPUESTOS **/
            case 8:
                arrayL.add(POS_NOMBREIMP, this.nombreTFB.getText().trim());
                arrayL.add(POS_TASAIMP, this.tasaTFB.getText().trim());
                // The combo's selected item is stored as text, for example "Retención".
                arrayL.add(POS_TIPOIMP, this.tipoCombo.getSelectedItem().toString());
                break;
            /** TIPOS DE HORAS EXTRA **/
            case 9:
                arrayL.add(POS_NOMBRE, this.valueTFB.getText().trim());
                arrayL.add(POS_TASAIMP, this.tasaTFB.getText().trim());
                break;
            /** DEDUCCIONES **/
            case 13:
                arrayL.add(POS_NOMBREIMP, this.nombreTFB.getText().trim());
                arrayL.add(POS_SIGLAS, this.valueTFB.getText().trim());
                arrayL.add(POS_TIPOCOLUMN, this.tipoCombo.getSelectedItem().toString());
                break;
            // An unhandled type returns an empty list.
            default:
                break;
        }
        return arrayL;
    }

    /**
     * Method when data is validated.
     *
     * @return
     */
    public boolean isValidData() {
        // Type 3 has no case here and always validates as true.
        boolean validate = true;
        // Each && skips later checks once one fails, so isValidateComponent is not called on the
        // remaining fields.
        switch (this.type) {
            /** DEPTOS **/
            case 2:
                validate = valueTFB.isValidateComponent();
                if ((this.valueText.getText() != null) && (this.valueText.getText().length() <= 0)) {
                }
                break;
            /** OTROS TIPOS DE NOMINA **/
            case 1:
            /** ADICIONALES **/
            case 4:
                validate = valueTFB.isValidateComponent();
                validate = validate && nombreTFB.isValidateComponent();
                break;

            /** IMPUESTOS **/
            case 8:
                validate = valueTFB.isValidateComponent();
                validate = validate && nombreTFB.isValidateComponent();
                validate = validate && tasaTFB.isValidateComponent();
                break;
            /** TIPOS DE HORAS EXTRA **/
            case 9:
                validate = valueTFB.isValidateComponent();
                validate = validate && tasaTFB.isValidateComponent();
                break;
            /** DEDUCCIONES **/
            case 13:
                // For type 13 only the Siglas and Nombre fields are checked; the tipoCombo choice
                // is not.
                validate = valueTFB.isValidateComponent();
                validate = validate && nombreTFB.isValidateComponent();
                break;
            // Unhandled types, like type 3, keep the initial true.
            default:
                break;
        }
        return validate;
    }

}
