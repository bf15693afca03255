/*
 * Shows one tax as a check box, a combo box with the choices Cpto and Fact, and a value field, and
 * keeps a second copy of that field with a label on one of two shared ReceiptForm panels. Checking
 * the box enables the controls and places the label and copy on the locals panel. The combo box
 * choice moves them between the locals and globals panels and stores the parsed rate in
 * ReceiptForm's Cpto or Fact map while removing it from the other. Key releases in either field
 * copy the text to its twin and refresh the map entry, and unchecking clears the copy and drops
 * the tax from both maps.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.domain.Impuesto;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

/**
 * Clase que gestiona el uso de los impuestos customizados.
 *
 */
public class CustomImpuestoPanel extends BIWhitePanel {

    private static final long serialVersionUID = 1L;

    /**
     * Tax shown by this panel; its sigla labels the check box and the copy's label and is the key
     * used in both ReceiptForm maps.
     */
    private Impuesto impuesto;
    private BICheckBox impCheckBox;
    private BIComboBoxRect impComboBox;
    /**
     * Field shown inside this panel; it starts read-only and its text is kept equal to
     * impCustField by the two key listeners.
     */
    private BITextFieldBackground impTextFieldBackground;
    public static final String TRASLADOS_FACT_LEYENDA = "Fact";
    public static final String TRASLADOS_CPTO_LEYENDA = "Cpto";
    private JLabel impCustLabel;
    /**
     * Copy of the value placed on a ReceiptForm panel next to impCustLabel, outside this panel's
     * own layout.
     */
    private BITRoundTextField impCustField;
    /**
     * Initial value text for both fields, computed once in init.
     */
    private String impuestoDefault;

    public CustomImpuestoPanel(Impuesto impuesto) {
        this.impuesto = impuesto;
        init();
        initUI();
    }

    private void init() {
        // Falls back to "0.0" when the rate is null or prints as blank text; otherwise the rate's
        // own text is used, so a rate printing as "16" starts both fields at "16".
        impuestoDefault = null != impuesto.getTasa() && impuesto.getTasa().toString().trim().length() > 0 ? impuesto.getTasa().toString() : "0.0";
        impCheckBox = new BICheckBox(impuesto.getSiglaImpuesto());
        impComboBox = new BIComboBoxRect();
        impTextFieldBackground = new BITextFieldBackground();
        impCustLabel = new JLabel(impuesto.getSiglaImpuesto());
        impCustField = new BITRoundTextField();
    }

    private void initUI() {
        impCheckBox.setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO_CONFIGURACION);
        impCheckBox.setBackground(Color.WHITE);
        impCheckBox.setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
        // Only these two items exist, and every listener treats any selection other than Cpto as
        // Fact.
        impComboBox.addItem(TRASLADOS_CPTO_LEYENDA);
        impComboBox.addItem(TRASLADOS_FACT_LEYENDA);
        impComboBox.setBackground(Color.WHITE);
        impComboBox.setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
        // The combo box and value field stay locked until the check box is selected.
        impComboBox.setEnabled(false);
        impTextFieldBackground.setFieldDescription(impuestoDefault);
        impTextFieldBackground.setEditable(false);
        impCustField.setText(impuestoDefault);
        impTextFieldBackground.setText(impuestoDefault);
        setLayout(new MigLayout("insets 0 0 0 0"));
        // Empty panel used as a spacer before the check box.
        add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        add(impCheckBox, "width 86:86:86, height 25:25:25");
        add(impComboBox, "width 42:42:42, height 15:15:15");
        // Empty panel with a 6 pixel left inset used as a gap before the value field.
        add(new BIWhitePanel(new MigLayout("insets 0 6 0 0")));
        add(impTextFieldBackground, "width 55:55:55");
        impCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (impCheckBox.isSelected()) {
                    impComboBox.setEnabled(true);
                    impTextFieldBackground.setEditable(true);
                    impComboBox.setSelectedItem(TRASLADOS_CPTO_LEYENDA);
                    // Seeds the copy with whatever value this panel currently shows.
                    impCustField.setText(impTextFieldBackground.getText());
                    // Removing the label and copy from both panels first means they end up only on
                    // the locals panel, whichever panel held them before.
                    ReceiptForm.getLineaImpuestosLocales1PanelCustom().remove(impCustLabel);
                    ReceiptForm.getLineaImpuestosLocales1PanelCustom().remove(impCustField);
                    ReceiptForm.getLineaImpuestosGlobales1PanelCustom().remove(impCustLabel);
                    ReceiptForm.getLineaImpuestosGlobales1PanelCustom().remove(impCustField);
                    ReceiptForm.getLineaImpuestosLocales1PanelCustom().add(impCustLabel, "height 25:25:25");
                    ReceiptForm.getLineaImpuestosLocales1PanelCustom().add(impCustField, "wrap, height 25:25:25, width 50:50:50");
                    // Only the locals panel is repainted, since that is where the controls were
                    // just added.
                    ReceiptForm.getLineaImpuestosLocales1PanelCustom().repaint();
                } else {
                    impComboBox.setEnabled(false);
                    impTextFieldBackground.setEditable(false);
                    impComboBox.setSelectedItem(TRASLADOS_CPTO_LEYENDA);
                    impCustField.setText("");
                    ReceiptForm.getLineaImpuestosLocales1PanelCustom().remove(impCustLabel);
                    ReceiptForm.getLineaImpuestosLocales1PanelCustom().remove(impCustField);
                    ReceiptForm.getLineaImpuestosGlobales1PanelCustom().remove(impCustLabel);
                    ReceiptForm.getLineaImpuestosGlobales1PanelCustom().remove(impCustField);
                    // Unchecking leaves no entry for this sigla in either map.
                    ReceiptForm.removeImpuestosCustomHashMapFact(impuesto.getSiglaImpuesto());
                    ReceiptForm.removeImpuestosCustomHashMapCpto(impuesto.getSiglaImpuesto());
                }
            }
        });
        impComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Clears both panels so the label and copy are placed again only on the panel
                // matching the new choice.
                ReceiptForm.getLineaImpuestosLocales1PanelCustom().remove(impCustLabel);
                ReceiptForm.getLineaImpuestosLocales1PanelCustom().remove(impCustField);
                ReceiptForm.getLineaImpuestosGlobales1PanelCustom().remove(impCustLabel);
                ReceiptForm.getLineaImpuestosGlobales1PanelCustom().remove(impCustField);
                // The copy takes this panel's value before parsing, so the map receives the value
                // shown here.
                impCustField.setText(impTextFieldBackground.getText());
                try {
                    if (impComboBox.getSelectedItem().toString().equals(TRASLADOS_CPTO_LEYENDA)) {
                        ReceiptForm.getLineaImpuestosLocales1PanelCustom().add(impCustLabel, "height 25:25:25");
                        ReceiptForm.getLineaImpuestosLocales1PanelCustom().add(impCustField, "wrap, height 25:25:25, width 50:50:50");
                        // Removing from Fact before storing in Cpto keeps the sigla in at most one
                        // of the two maps.
                        ReceiptForm.removeImpuestosCustomHashMapFact(impuesto.getSiglaImpuesto());
                        // Text that is not a number, such as an empty field, leaves the tax out of
                        // both maps.
                        ReceiptForm.setImpuestosCustomHashMapCpto(impuesto.getSiglaImpuesto(), Double.parseDouble(impCustField.getText()));
                    } else {
                        // Any choice other than Cpto places the controls on the globals panel.
                        ReceiptForm.getLineaImpuestosGlobales1PanelCustom().add(impCustLabel, "height 25:25:25");
                        ReceiptForm.getLineaImpuestosGlobales1PanelCustom().add(impCustField, "wrap, height 25:25:25, width 50:50:50");
                        ReceiptForm.removeImpuestosCustomHashMapCpto(impuesto.getSiglaImpuesto());
                        ReceiptForm.setImpuestosCustomHashMapFact(impuesto.getSiglaImpuesto(), Double.parseDouble(impCustField.getText()));
                    }
                } catch (NumberFormatException ex) {
                    ReceiptForm.removeImpuestosCustomHashMapFact(impuesto.getSiglaImpuesto());
                    ReceiptForm.removeImpuestosCustomHashMapCpto(impuesto.getSiglaImpuesto());
                }
                // Repaints the locals panel even when the controls moved to the globals panel, so
                // the panel they left is redrawn.
                ReceiptForm.getLineaImpuestosLocales1PanelCustom().repaint();
            }
        });
        impCustField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                // Mirrors each keystroke of the copy into this panel's field.
                impTextFieldBackground.setText(impCustField.getText());
                try {
                    if (impComboBox.getSelectedItem().toString().equals(TRASLADOS_CPTO_LEYENDA)) {
                        ReceiptForm.removeImpuestosCustomHashMapFact(impuesto.getSiglaImpuesto());
                        // Typing "8.5" with Cpto selected stores 8.5 under the sigla in the Cpto
                        // map after removing it from the Fact map.
                        ReceiptForm.setImpuestosCustomHashMapCpto(impuesto.getSiglaImpuesto(), Double.parseDouble(impCustField.getText()));
                    } else {
                        ReceiptForm.removeImpuestosCustomHashMapCpto(impuesto.getSiglaImpuesto());
                        ReceiptForm.setImpuestosCustomHashMapFact(impuesto.getSiglaImpuesto(), Double.parseDouble(impCustField.getText()));
                    }
                } catch (NumberFormatException ex) {
                    // An intermediate entry such as "-" while typing "-5" fails to parse, so the
                    // sigla drops out of both maps until a later key release yields a number.
                    ReceiptForm.removeImpuestosCustomHashMapFact(impuesto.getSiglaImpuesto());
                    ReceiptForm.removeImpuestosCustomHashMapCpto(impuesto.getSiglaImpuesto());
                }
            }
        });
        impTextFieldBackground.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                // Mirrors each keystroke of this panel's field into the copy on the ReceiptForm
                // panel.
                impCustField.setText(impTextFieldBackground.getText());
                try {
                    if (impComboBox.getSelectedItem().toString().equals(TRASLADOS_CPTO_LEYENDA)) {
                        // Here the value is stored before the other map is cleared, which still
                        // leaves the sigla in one map only.
                        ReceiptForm.setImpuestosCustomHashMapCpto(impuesto.getSiglaImpuesto(), Double.parseDouble(impTextFieldBackground.getText()));
                        ReceiptForm.removeImpuestosCustomHashMapFact(impuesto.getSiglaImpuesto());
                    } else {
                        ReceiptForm.setImpuestosCustomHashMapFact(impuesto.getSiglaImpuesto(), Double.parseDouble(impTextFieldBackground.getText()));
                        ReceiptForm.removeImpuestosCustomHashMapCpto(impuesto.getSiglaImpuesto());
                    }
                } catch (NumberFormatException ex) {
                    ReceiptForm.removeImpuestosCustomHashMapFact(impuesto.getSiglaImpuesto());
                    ReceiptForm.removeImpuestosCustomHashMapCpto(impuesto.getSiglaImpuesto());
                }
            }
        });
    }
}
