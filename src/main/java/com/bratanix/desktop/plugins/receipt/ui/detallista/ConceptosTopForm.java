/*
 * Offers a concept picker numbered from 1 next to a one-row table of the chosen concept's values.
 * initObjects builds the table from the same concept list and fills the combo, and initLayout
 * places both. setActionLister must be called once the switching listener exists; it attaches the
 * listener and selects the first entry. The DetallistaInterface checks impose nothing here: there
 * are no required values and no optional groups.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.util.List;

import net.miginfocom.swing.MigLayout;

public class ConceptosTopForm extends BIWhitePanel implements DetallistaInterface {

    private BIComboBoxRect conceptosBox;
    private final List<ConceptoBean> listaConceptosCalculos;

    private ConceptoTableForm concepoTableform;

    public ConceptoTableForm getConcepoTableform() {
        return concepoTableform;
    }

    public void setConcepoTableform(ConceptoTableForm concepoTableform) {
        this.concepoTableform = concepoTableform;
    }

    public ConceptosTopForm(List<ConceptoBean> listaConceptosCalculos) {
        this.listaConceptosCalculos = listaConceptosCalculos;
        initObjects();
        initLayout();
    }

    private void initLayout() {
        setLayout(new MigLayout("insets 0 0 0 0"));
        setBackground(new Color(170, 170, 170));

        add(DetallistaUtils.getComponentWithTitle(conceptosBox, BundleLanguage.getBundleMessage("parte.descripcion"), DetallistaConstants.GRAY_BACKGROUND,
                DetallistaConstants.WHITE_BACKGROUND));
        // Adds the instance made in initObjects; calling setConcepoTableform later does not change
        // what is displayed.
        add(concepoTableform, "width 520:520:520,height 40:40:40, wrap");
    }

    private void initObjects() {
        concepoTableform = new ConceptoTableForm(listaConceptosCalculos);
        conceptosBox = new BIComboBoxRect();
        if (listaConceptosCalculos != null) {
            for (int i = 0; i < listaConceptosCalculos.size(); i++) {
                // Items are the Integers 1 to n, so selected index i shows item i + 1 and stands
                // for concept i in the list; a null list leaves the combo empty.
                conceptosBox.addItem((i + 1));
            }
        }
    }

    public void setActionLister(ActionListener actionListener) {
        conceptosBox.addActionListener(actionListener);
        // The selection is set after the listener is attached so the listener can load the first
        // concept.
        conceptosBox.setSelectedIndex(0);
    }

    @Override
    public boolean hasRequiredValues() {
        return true;
    }

    @Override
    public void cleanRequired() {

    }
    
    @Override
    public boolean hasOpRequired() {
        return false;
    }
    
    @Override
    public boolean hasOpRequired(String keyLabel) {
        return false;
    }

}
