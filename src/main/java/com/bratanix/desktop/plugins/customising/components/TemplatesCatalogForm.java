/*
 * Offers a single combo box listing the receipt customisations saved for the business in the
 * current session. The constructor creates the combo, fills its model from the persistence
 * service, and then adds it to the panel. The model always starts with a localized prompt,
 * followed by each customisation's name in the order the service returns them. The listener and
 * information methods of the interface are left empty.
 */
package com.bratanix.desktop.plugins.customising.components;

import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.plugins.customising.CustomisingReceiptApplication;
import com.bratanix.desktop.plugins.customising.utils.BundleLanguage;
import com.bratanix.uiinterface.BIUIInterface;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

public class TemplatesCatalogForm extends JPanel implements BIUIInterface
{

    private static final long serialVersionUID = -8371672229842580840L;

    private BIComboBoxRect availableTemplates;

    public TemplatesCatalogForm()
    {
        // The order matters: initProperties sets a model on availableTemplates, so the combo must
        // be created first, or a NullPointerException follows.
        initObjects();
        initProperties();
        createGUI();
    }

    private void initObjects()
    {
        availableTemplates = new BIComboBoxRect();
    }

    private void createGUI()
    {
        add(availableTemplates);
    }

    /* (non-Javadoc)
     * @see com.bratanix.uiinterface.BIUIInterface#getInformation()
     */
    @Override
    public String getInformation()
    {
        return null;
    }

    /* (non-Javadoc)
     * @see com.bratanix.uiinterface.BIUIInterface#initListeners()
     */
    @Override
    public void initListeners()
    {

    }

    /* (non-Javadoc)
     * @see com.bratanix.uiinterface.BIUIInterface#initProperties()
     */
    @Override
    public void initProperties()
    {
        availableTemplates.setModel(loadAvailableTemplates());
    }

    /* (non-Javadoc)
     * @see com.bratanix.uiinterface.BIUIInterface#setInformation(java.lang.String, java.lang.String)
     */
    @Override
    public void setInformation(String title, String content)
    {

    }

    /**
     * @return availableTemplates
     */
    public BIComboBoxRect getAvailableTemplates()
    {
        // This returns the live combo itself, so callers can read its selection or attach
        // listeners.
        return availableTemplates;
    }

    /**
     * @return model with the names of the available templates
     */
    public DefaultComboBoxModel loadAvailableTemplates()
    {
        // The business comes from the application session. The query below is therefore scoped to
        // whichever business is signed in when the model is built.
        Negocio nego = CustomisingReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();

        List<Personalizacion> personalizaciones = CustomisingReceiptApplication.getStaticPersistenceProxy().getPersonalizacionService().getByNegocio(nego);

        List<String> names = new ArrayList<String>();
        // The prompt takes index 0, so a selected index i of 1 or more maps to element i-1 of the
        // service list. For example, templates A and B give the items [prompt, A, B], and index 2
        // means B.
        names.add(BundleLanguage.getBundleMessage("customising.editor.template.loader.firstitem"));
        // A null result from the service is treated like an empty list, leaving only the prompt in
        // the combo.
        if (personalizaciones != null)
        {
            for (Personalizacion personalizacion : personalizaciones)
            {
                names.add(personalizacion.getNombre());
            }
        }
        // The model is built from a snapshot array. Templates saved later appear only after
        // initProperties or this method runs again.
        return new DefaultComboBoxModel(names.toArray());
    }

}
