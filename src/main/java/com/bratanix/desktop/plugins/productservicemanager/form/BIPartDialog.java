/*
 * Shows a PartForm inside a modal accept/cancel dialog and, when a Concepto is given, fills the
 * form with that concept's unit, description and part rows fetched through the concept service.
 * The form comes from initObjects, which takes the passed component or builds a new PartForm when
 * it is null, and the constructor then loads the concept into it. initProperties lays out the form
 * above a fixed-width spacer and the cancel and accept buttons, while save, getData and setData
 * forward to the form.
 */
package com.bratanix.desktop.plugins.productservicemanager.form;

import com.bratanix.container.dialog.BIDialog;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.desktop.domain.Concepto;
import com.bratanix.desktop.domain.ConceptoParte;
import com.bratanix.desktop.plugins.productservicemanager.ProductServiceManagerApplication;
import com.bratanix.desktop.plugins.productservicemanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.util.List;

import javax.swing.JComponent;

import net.miginfocom.swing.MigLayout;

/**
 * This class represents the BIDialog (modal option) for PartForm.
 */
public class BIPartDialog extends BIDialog {

    /**
     * private static final long serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    private PartForm partForm;
    private Concepto concepto;

    
    /**
     * The concept is stored after the superclass constructor returns, and initPartForm runs last
     * because it needs both the concept and an assigned partForm; partForm has no field
     * initializer, so a value assigned while the superclass constructor runs is kept.
     */
    public BIPartDialog(PartForm component, String accept, String cancel,Concepto concepto) {
        super(component, accept, cancel, true);
        this.concepto = concepto;
        initPartForm();
    }

    /**
     * Loads the concept's unit, description and parts into the form.
     */
    private void initPartForm(){
        // With a null concept nothing is loaded and no service query runs.
        if(concepto != null){
           partForm.setConcepto(concepto);
           partForm.getUnidad().setText(concepto.getUnidad());
           partForm.getDescripcion().setText(concepto.getDescripcion());
           List<ConceptoParte> partes= ProductServiceManagerApplication.getStaticPersistenceProxy().getConceptoService().getAllPartConceptos(concepto);
           partForm.listToData(partes);
           
        }
     }
    
    /**
     * @param accept
     * @param cancel
     * @param concepto
     */
    public BIPartDialog(String accept, String cancel,Concepto concepto) {
        // Passing null lets initObjects create a new PartForm.
        this(null,accept,cancel,concepto);
    }

    public void initProperties() {
        setBackground(SAFEConstants.APP_BACKGROUND);
        calculateWidth();
        initAbstractProperties();
        setSize(542, 450);
        // The spacer's min, preferred and max width are all the total width minus 40, e.g. a total
        // of 500 gives "width 460:460:460".
        String anchoPanel = "width " + (getWidthTotal() - 40) + ":" + (getWidthTotal() - 40) + ":"
                + (getWidthTotal() - 40);
        setLayout(new MigLayout("insets 5 5  5 5"));
        this.add(getComponent(), "wrap, span");
        this.add(new BIWhitePanel(), anchoPanel);
        this.add(getCancelar());
        this.getCancelar().setInformation(BundleLanguage.getBundleMessage("PSPROCancelTitle"),
                BundleLanguage.getBundleMessage("PSPROCancelMessage"));
        // Each button gets its bundle title and message before a BIDetailsWindow is attached to
        // it; cancel is added to the layout before accept, so it comes first in the row.
        new BIDetailsWindow(this.getCancelar());
        this.getAceptar().setInformation(BundleLanguage.getBundleMessage("PSPROSaveTitle"),
                BundleLanguage.getBundleMessage("PSPROSaveMessage"));
        new BIDetailsWindow(this.getAceptar());

        this.add(getAceptar());
    }
    
    /**
     * @see com.bratanix.container.dialog.BIDialog#initObjects(JComponent, String, String)
     */
    @Override
    public void initObjects(JComponent component, String accept, String cancel) {
        if (component == null) {
            component = new PartForm();
        }
        if (component instanceof PartForm) {
            setPartForm((PartForm) component);
        }
        super.initObjects(component, accept, cancel);
    }

    
    /**
     * @param partForm the partForm to set
     */
    public void setPartForm(PartForm partForm) {
        this.partForm = partForm;
    }
    /**
     * @return the partForm
     */
    public PartForm getPartForm() {
        return partForm;
    }
        
    public void save(){
        partForm.save();
    }

    public String[][] getData(){
       return  partForm.getData();
    }
    
    
    
    public void setData(String[][] data){
        partForm.setData(data);
        // The table model is rebuilt from getData, which reads the data back from the form, using
        // the model's own column names, and the table is then repainted so the new rows show.
        partForm.getModelDesgTable().setDataVector(getData(), partForm.getModelDesgTable().getNombreColumna());
        partForm.getDesgloseTable().getTable().repaint();
    }
     
}
