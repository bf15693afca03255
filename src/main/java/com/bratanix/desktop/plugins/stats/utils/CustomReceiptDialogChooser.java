/*
 * Modal dialog that lets the user pick a receipt customization. The first combo box lists business
 * lines in sorted order, and each selection there reloads the second combo box with a default
 * entry followed by the sorted stored customizations for that line, voucher category and scheme.
 * The button turns the chosen entry into a Personalizacion and hides the dialog, which lets the
 * blocked showChooser call return 0 or -1. The caller then reads the result through
 * getSelectedCustomReceipt.
 */
package com.bratanix.desktop.plugins.stats.utils;

import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.plugins.stats.StatsApplication;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.elrorex.pdf.Giros;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class CustomReceiptDialogChooser extends JDialog {

    private static final long serialVersionUID = -4832729153995067754L;

    //Log
    protected Logger log = LogManager.getLogger(getClass().getName());

    /**
     * Always added first to the second combo box, so it sits at index 0; closeWindow treats index
     * 0 as "build from the business line" instead of looking this text up by name.
     */
    private static final String DEFAULT_VALUE = BundleLanguage.getBundleMessage("stats.default.custom.template.element");

    private static final int WINDOW_WIDTH = 300;
    private static final int WINDOW_HEIGHT = 150;

    private BIComboBoxRect girosComboBox;
    private BIComboBoxRect personalizacionesComboBox;

    private BIButton chooseButton;

    private String categoriaComprobante;
    private String esquemaSAT;
    /**
     * Only the values 3.2 and 2.2 change how a business line name is mapped in closeWindow; any
     * other version keeps the combo text unchanged.
     */
    private Double version;

    /**
     * Set only when closeWindow resolves a Personalizacion, so showChooser returns -1 when the
     * dialog is closed any other way.
     */
    private boolean okAnswer = false;

    private Personalizacion selectedPersonalizacion;

    public CustomReceiptDialogChooser(final String categoriaComprobante, final String esquemaSAT, final Double version) {

        this.categoriaComprobante = categoriaComprobante;
        this.esquemaSAT = esquemaSAT;
        this.version = version;

        // Order matters: components must exist before initUI lays them out and initActions
        // attaches listeners, and the first selection comes last so that the giro listener is
        // already in place to fill the second combo box.
        init();
        initUI();
        initActions();

        selectFirstItem();
    }

    private void selectFirstItem() {
        // Deferred to the event dispatch thread; selecting index 0 fires the giro combo's action
        // listener, which loads the customizations for the first business line.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                girosComboBox.setSelectedIndex(0);
            }
        });
    }

    private void init() {
        girosComboBox = new BIComboBoxRect();
        String[] giros = ReceiptRegenerationUtil.getGiros().toArray(new String[0]);
        Arrays.sort(giros);
        girosComboBox.setModel(new DefaultComboBoxModel<String>(giros));

        girosComboBox.setEditable(false);

        personalizacionesComboBox = new BIComboBoxRect();
        personalizacionesComboBox.setEditable(false);

        chooseButton = new BIButton("Seleccionar");
    }

    private void initUI() {

        Dimension dim = new Dimension(WINDOW_WIDTH, WINDOW_HEIGHT);
        // Set default size
        setPreferredSize(dim);
        setSize(dim);
        setLocationRelativeTo(null);

        setResizable(false);
        // Being modal, setVisible(true) in showChooser blocks until closeWindow calls
        // setVisible(false).
        setModal(true);

        getContentPane().setLayout(new MigLayout("insets 20"));
        getContentPane().add(girosComboBox, "width 250:250:250, wrap");
        getContentPane().add(personalizacionesComboBox, "width 250:250:250, wrap");
        getContentPane().add(chooseButton, "wrap");

    }

    private void initActions() {

        chooseButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                closeWindow();
            }
        });

        girosComboBox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                // An empty selection leaves the previous customization list in place.
                if (!SAFEUtils.isStringEmpty((String) girosComboBox.getSelectedItem())) {

                    Giro giro = StatsApplication.getStaticPersistenceProxy().getGiroService()
                            .getGiroByDescripcion((String) girosComboBox.getSelectedItem());

                    DefaultComboBoxModel<String> customTemplates = new DefaultComboBoxModel<String>();

                    customTemplates.addElement(DEFAULT_VALUE);

                    String[] storedTemplates = ReceiptRegenerationUtil.getPersonalizaciones(giro,
                            categoriaComprobante, esquemaSAT).toArray(new String[0]);

                    Arrays.sort(storedTemplates);

                    for (String currentTemplate : storedTemplates) {
                        customTemplates.addElement(currentTemplate);
                    }

                    // Replacing the model drops any earlier choice; a DefaultComboBoxModel selects
                    // its first added element, so the default entry starts selected.
                    personalizacionesComboBox.setModel(customTemplates);
                }
            }
        });
    }

    private void closeWindow() {

        String personalizacionName = (String) personalizacionesComboBox.getSelectedItem();

        if (!SAFEUtils.isStringEmpty(personalizacionName)) {

            String toUse = personalizacionName;
            // Index 0 is the default entry, so the customization is built from the selected
            // business line rather than loaded from storage.
            if (personalizacionesComboBox.getSelectedIndex() == 0) {
                toUse = (String) girosComboBox.getSelectedItem();
                if (!SAFEUtils.isStringEmpty(toUse)) {

                    Giros giros = new Giros();
                    Personalizacion per = new Personalizacion();

                    // For example, a version of 3.2 maps the line through getGiro2011 and 2.2
                    // through getGiro2010; other versions use the description as is.
                    if (version.doubleValue() == 3.2) {
                        toUse = giros.getGiro2011(toUse);
                    } else if (version.doubleValue() == 2.2) {
                        toUse = giros.getGiro2010(toUse);
                    }

                    per.setNombre(toUse);

                    okAnswer = true;
                    selectedPersonalizacion = per;
                    setVisible(false);
                    // Returning here skips the stored lookup below; the new Personalizacion only
                    // carries a name.
                    return;
                } else {
                    // Control then falls through to the name lookup below with that empty value.
                    log.error("FATAL ERROR, empty string in giro box");
                }
            }
            Personalizacion per = StatsApplication.getStaticPersistenceProxy().getPersonalizacionService()
                    .getByNombre(toUse);
            // No match leaves okAnswer false and the result null, yet the dialog still closes.
            if (per != null) {
                okAnswer = true;
                selectedPersonalizacion = per;
            }
        } else {
            log.error("FATAL ERROR, empty string in personalizaciones box");
        }
        setVisible(false);
    }

    public Personalizacion getSelectedCustomReceipt() {
        return selectedPersonalizacion;
    }

    /**
     * Muestra el dialogo; devuelve 0 si se eligio una personalizacion y -1 en otro caso.
     */
    public int showChooser() {

        setVisible(true);

        if (okAnswer) {
            return 0;
        } else {
            return -1;
        }
    }
}
