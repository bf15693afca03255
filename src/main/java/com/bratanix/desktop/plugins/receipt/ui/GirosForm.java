/*
 * Shows a title and a combo box of giro descriptions loaded from GiroService, with the default
 * giro preselected. generarCustomImpuestos clears the custom taxes in ReceiptForm and then loads
 * the taxes for the selected description. It splits them into the transferred group, whose type
 * equals the localized TRASLADO text, and everything else, and hands each group to its singleton
 * tax form. The constructor builds the combo before that method runs, because the method reads its
 * selection.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Impuesto;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.utils.config.BIGUIConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class GirosForm extends BIWhitePanel {

    private static final long serialVersionUID = 1L;
    protected Logger log = LogManager.getLogger(this.getClass().getName());

    // Constantes String
    private static final String OP_TITLE_KEY = BundleLanguage.getBundleMessage("giro.panel.title");
    /**
     * Classification relies on this bundle text matching the stored tax type exactly. Any other
     * value, including the same type stored in another language, ends up in the retained list.
     */
    private static final String TRASLADO = BundleLanguage.getBundleMessage("factura.traslado");

    private JLabel titleLabel;
    private BIWhitePanel titlePanel;
    private BIWhitePanel contentPane;
    private BIComboBoxRect girosCombo;

    private int componentWidth = 240;
    /**
     * These shared forms are obtained during field initialisation, before the constructor body, so
     * they exist when generarCustomImpuestos runs.
     */
    private ImpuestosTrasladadosForm impTrasForm = ImpuestosTrasladadosForm.getImpuestosTrasladadosFormInstance();
    private ImpuestosRetenidosForm impRetFrom = ImpuestosRetenidosForm.getImpuestosRetenidosFormInstance();

    private static GirosForm girosFormInstance = null;

    /**
     * Returns one shared instance created on the first call.
     */
    public static GirosForm getGirosFormInstance(String categoria) {
        if (girosFormInstance == null) {
            girosFormInstance = new GirosForm();
        }
        return girosFormInstance;
    }

    public GirosForm() {
        init();
        initUI();
        generarCustomImpuestos();
    }

    private void init() {
        girosCombo = new BIComboBoxRect();
        girosCombo.setModel(new DefaultComboBoxModel<>(getGiros()));
        // The preselection is the first default giro's description, or "" when there is none.
        girosCombo.setSelectedItem(getGiroDefault());

        contentPane = new BIWhitePanel(new MigLayout("insets 0"));
        titlePanel = new BIWhitePanel(new MigLayout("insets 0 10 0 0"));
        titleLabel = new JLabel(OP_TITLE_KEY);

    }

    private void initUI() {

        setLayout(new MigLayout("insets 0"));
        titleLabel.setForeground(BIGUIConstants.BUTTON_BACKGROUND);
        titlePanel.add(titleLabel, "wrap");
        // The combo row is fixed at 215x17 under the title label.
        titlePanel.add(girosCombo, "wrap, height 17 : 17 : 17, width 215 : 215 : 215");

        contentPane.add(titlePanel, "wrap");
        // With componentWidth at 240 the constraint reads "width 240:240:240, wrap", so the
        // separator spans a fixed width.
        contentPane.add(BIGUIConstants.createSeparator(ReceiptConstants.GRAY_COLOR), "width " + componentWidth + ":" + componentWidth + ":" + componentWidth + ", wrap");

        add(contentPane, "north");

    }

    public void generarCustomImpuestos() {
        ReceiptForm.clearImpuestosCustom();
        List<Impuesto> impTrasladados = new ArrayList<Impuesto>();
        List<Impuesto> impRetenidos = new ArrayList<Impuesto>();
        // A transient Giro carrying only the selected description serves as the lookup key for the
        // tax service.
        Giro giro = new Giro();
        giro.setDescripcion((String) girosCombo.getSelectedItem());
        List<Impuesto> impGiro = ReceiptApplication.getStaticPersistenceProxy().getImpuestoService().getImpuestoByGiro(giro);

        for (Impuesto impuesto : impGiro) {
            // A tax whose type is null throws NullPointerException here, and a null tax list
            // throws in the loop header.
            if (impuesto.getTipoImpuesto().equals(TRASLADO)) {
                impTrasladados.add(impuesto);
            } else {
                impRetenidos.add(impuesto);
            }
        }

        impTrasForm.createCustonPanelImpuestosTrasladados(impTrasladados);
        impRetFrom.createCustonPanelImpuestosRetenidos(impRetenidos);
    }

    /**
     * A null list from the service yields an empty vector; otherwise the descriptions keep the
     * service's order.
     */
    public Vector<String> getGiros() {
        java.util.Vector<String> giros = new java.util.Vector<String>();
        List<Giro> giroList = ReceiptApplication.getStaticPersistenceProxy().getGiroService().getAll();

        if (null != giroList) {
            for (Giro giro : giroList) {
                giros.add(giro.getDescripcion());
            }
        }

        return giros;
    }

    public String getGiroNegocio() {

        Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        Giro giro = ReceiptApplication.getStaticPersistenceProxy().getGiroService().getGiroByNegocio(negocio);

        // Returns "" when the business has no giro, so callers never receive null.
        return null != giro ? giro.getDescripcion() : "";
    }

    public String getGiroDefault() {
        List<Giro> giro = ReceiptApplication.getStaticPersistenceProxy().getGiroService().getGiroDefault();
        // Only the first default is used, and "" comes back for a null list, an empty list, or a
        // null first element.
        return (giro != null && giro.size() > 0 && (null != giro.get(0)) ? giro.get(0).getDescripcion() : "");
    }

    public Giro getGiroSeleccionado() {
        String giroDescripcion = (String) girosCombo.getSelectedItem();
        // Looks the giro up again by the combo's current description; a null selection is passed
        // to the service unchanged.
        return ReceiptApplication.getStaticPersistenceProxy().getGiroService().getGiroByDescripcion(giroDescripcion);
    }

    public BIComboBoxRect getGirosCombo() {
        return girosCombo;
    }

    public void setGirosCombo(BIComboBoxRect girosCombo) {
        this.girosCombo = girosCombo;
    }

}
