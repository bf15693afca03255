package com.bratanix.desktop.plugins.businessmanager.businessform;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.plugins.businessmanager.BusinessManagerApplication;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.utils.MaxLengthTextDocument;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.uiinterface.ValidateComponent;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * Panel that contains the business alias data.
 */
public class AliasPanel extends JPanel {
     
    /**
     * Default serial version.
     */
    private static final long serialVersionUID = 1L;
    
    /** Width for the aliases panel. */
    private static final int INFO_WIDTH = 490;
    
    /** Orange font color for subtitles. */
    private static final Color ORANGE_SUBTITLE_FOREGROUND = BusinessEditionForm.ORANGE_SUBTITLE_FOREGROUND;
    
    /** The "Name" string. */
    private static final String STRING_BUSINESS_NAME_TITLE = BundleLanguage.getBundleMessage("business.name");
    
    /** The "Save" string. */
    private static final String SAVE_LABEL = BundleLanguage.getBundleMessage("form.save.button.text");
    
    /** String used for showing a message box with a successful message on changing the business name. */
    private static final String BUSINESS_NAME_SUCCESSFUL_EDITED = BundleLanguage.getBundleMessage("business.name.successfuly.edited");
    
    /** String used for showing a message box with an error if a user try to save an already used name. */
    private static final String SAME_BUSINESS_NAME = BundleLanguage.getBundleMessage("business.name.already.taken");
    
    /** String that reprsents the title of details window of change name buton. */
    private static final String BM_NAME_BUSINESS_BTN_TITLE = BundleLanguage.getBundleMessage("BMNBSaveTitle");
    
    /** String that reprsents the message of details window of change name buton. */
    private static final String BM_NAME_BUSINESS_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMNBSaveMessage");
    
    /** The width for the text field. */
    private static final int tfw = 250;
    
    /** Set that controls text components to be validated */
    private Set<ValidateComponent> componentsToValidate = new HashSet<ValidateComponent>();
    
    /** The app component. */
    private IApplicationComponent appComponent;
    
    /** Text field containing the business trade name. */
    private BITextFieldBackground businessName;
    
    /** Button that changes the business trade name. */
    private BIButton saveButton;
    
    /**
     * Instantiates a new alias panel.
     *
     * @param appComponent the app component
     */
    public AliasPanel(IApplicationComponent appComponent) {
        // The order matters: init sets the background that initUI copies into its panels, and
        // initUI creates businessName before retrieveInitialAlias writes into it.
        this.appComponent = appComponent;
        init();
        initUI();
        retrieveInitialAlias();
    }
    
    /**
     * Initializes variables.
     */
    private void init() {
        setLayout(new MigLayout("insets 0"));
        setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
    }
    
    /**
     * Initializes user interface.
     */
    private void initUI() {
        BITaskPaneComponent collapsablePane =  new BITaskPaneComponent(INFO_WIDTH);
        collapsablePane.getTaskLabel().setText(STRING_BUSINESS_NAME_TITLE);
        collapsablePane.getTaskLabel().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
        collapsablePane.getTaskLabel().setForeground(ORANGE_SUBTITLE_FOREGROUND);
        collapsablePane.setTitlePaneBackground(getBackground());
        
        JPanel aliasPanelInfo = new JPanel(new MigLayout("fillx, insets 0"));
        aliasPanelInfo.setBackground(getBackground());
        aliasPanelInfo.add( BIGUIConstants.createEmptySpace(aliasPanelInfo), "wrap, height 20:20:20");
        
        //TRADE NAME (ALIAS)
        businessName = new BITextFieldBackground();
        MaxLengthTextDocument businessNameMaxLength = new MaxLengthTextDocument();
        // Input is capped at 255 characters by the document itself, so typed or pasted text beyond
        // that is not accepted into the field.
        businessNameMaxLength.setMaxChars(255);
        businessName.setDocument(businessNameMaxLength);
        businessName.setFieldDescription(STRING_BUSINESS_NAME_TITLE);
        // Registering the field here makes isFormValid run its own validation on every save.
        componentsToValidate.add(businessName);
        
        aliasPanelInfo.add(businessName, "wrap, width " + tfw + ":" + tfw + ":" + tfw);
        
        JPanel saveButtonHolder = new JPanel(new MigLayout("fillx, insets 0"));
        saveButtonHolder.setBackground(aliasPanelInfo.getBackground());
        saveButton = new BIButton(SAVE_LABEL);
        saveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                performSave();
            }
        });
        // The title and message shown by the details window attached to the save button on the
        // next line.
        saveButton.setInformation(BM_NAME_BUSINESS_BTN_TITLE, BM_NAME_BUSINESS_BTN_MESSAGE);
        new BIDetailsWindow(saveButton);
        saveButtonHolder.add(saveButton, "top, east");
        
        
        aliasPanelInfo.add(saveButtonHolder, "width " + INFO_WIDTH + ":" + INFO_WIDTH + ":" + INFO_WIDTH);
        
        collapsablePane.addToShowPane(aliasPanelInfo);
        // The section starts collapsed; the user has to expand it to see the name field.
        collapsablePane.hideContentPane();
        
        add(collapsablePane,"wrap");
    }
    
    /**
     * Retrieves the trade name to the form.
     */
    private void retrieveInitialAlias() {
        // With no current business in the session the field simply stays empty instead of failing.
        Negocio neg = appComponent.getApplicationProxy().getSession().getNegocio();
        if (neg == null) {
            return;
        }
        businessName.setText(neg.getNombre());
    }
    
    /**
     * Validates each component.
     *
     * @return true, if is form valid
     */
    private boolean isFormValid() {
        boolean isFormValid = true;
        // The comparison is exact and case sensitive, so a name differing only in case or
        // surrounding spaces is not treated as taken.
        List<UsuarioNegocio> otherNegocios = appComponent.getApplicationProxy().getSession().getOtherRelatedNegocios();
        for (UsuarioNegocio currentUsuarioNegocio : otherNegocios) {
            // Reject a name already used by another related business
            if (currentUsuarioNegocio.getNegocio().getNombre().equals(businessName.getText())) {
                // Only one duplicate dialog is shown; the break stops the scan at the first match.
                JOptionPane.showMessageDialog(this,
                        SAME_BUSINESS_NAME, "Error", JOptionPane.ERROR_MESSAGE);
                isFormValid = false;
                break;
            }
        }
        // This loop runs even after a duplicate was found, so component validation still runs; it
        // does not stop at the first invalid component, so every one is checked.
        for (ValidateComponent testComponent : componentsToValidate) {
            if (!testComponent.isValidateComponent()) {
                isFormValid = false;
            }
        }
        return isFormValid;
    }
    
    /**
     * Validates the form and if everything is OK, saves the business name.
     */
    private void performSave() {
        // Validation comes first, so neither a duplicate name nor an invalid field is ever written
        // to the business.
        if (!isFormValid()) {
            return;
        }
        Negocio neg = appComponent.getApplicationProxy().getSession().getNegocio();
        if (neg == null) {
            return;
        }
        // An empty name is skipped without any message, leaving the stored name unchanged.
        if (businessName != null && !SAFEUtils.isStringEmpty(businessName.getText())) {
            neg.setNombre(businessName.getText());
            // The entity is changed in memory before save, so if save throws, the session business
            // already holds the new name.
            appComponent.getPersistenceProxy().getImplNegocioService().save(neg);
            JOptionPane.showMessageDialog(this, BUSINESS_NAME_SUCCESSFUL_EDITED);
            ((BusinessManagerApplication) appComponent).reactToBusinessDataChange();
        }
    }
}
