/*
 * Shows a blue, clickable bar with a localized label on the left and a bold "+" on the right, and
 * uses it to start creating a new business. A click builds a fresh NewBusinessForm, clears the
 * working-area and configuration panels, hides the owning BusinessListPopup and puts the form's
 * content pane in the working area. The constructor calls init, initUI and initListeners in that
 * order. initUI needs the fontSize that init reads, and the click handler needs the appComponent
 * that init resolves through the popup's BusinessChooser.
 */
package com.bratanix.desktop.plugins.businessmanager.navcomponent;

import com.bratanix.desktop.plugins.businessmanager.businessform.NewBusinessForm;
import com.bratanix.desktop.plugins.businessmanager.constants.BusinessManagerConstants;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.businessmanager.utils.FontUtils;
import com.bratanix.desktop.sdk.application.IApplicationComponent;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class AddBusinessButton extends JPanel {

    private static final long serialVersionUID = 1L;
    protected Logger log = LogManager.getLogger(getClass().getName());
    /**
     * Resolved from the resource bundle once per instance, when the button is constructed.
     */
    private final String ADD_BUSINESS_LABEL = BundleLanguage.getBundleMessage("business.addbusiness.label");
    private final String ADD_BUSINESS_CHAR = "+";
    
    private IApplicationComponent appComponent;
    private BusinessListPopup businessListPopup;
    private NewBusinessForm newBusinessForm;
    private int fontSize;

    public AddBusinessButton(BusinessListPopup businessListPopup) {
        this.businessListPopup = businessListPopup;
        init();
        initUI();
        initListeners();
    }

    private void init() {
        // Read from the panel's default font before any custom font is applied; the "+" is drawn
        // two points larger, so a default of 12 gives a bold 14.
        fontSize = this.getFont().getSize();
        // The popup passed to the constructor must be non-null and must already expose its
        // BusinessChooser, because the application component is fetched through it here.
        appComponent = businessListPopup.getBusinessChooser().getApplicationComponent();
    }

    private void initUI() {
        this.setLayout(new MigLayout("fill"));
        this.setCursor(new Cursor(Cursor.HAND_CURSOR));

        this.setBackground(BusinessManagerConstants.BLUE_COLOR);

        JLabel label = new JLabel(ADD_BUSINESS_LABEL);
        label.setForeground(BusinessManagerConstants.WHITE_COLOR);
        // With MigLayout docking, the first component docked to a side sits outermost. This fixed
        // 5-pixel spacer (min, preferred and max all 5) therefore hugs the left edge and the label
        // sits just inside it. The east side mirrors this for the "+".
        this.add(BusinessManagerConstants.createEmptySpace(this), "WEST, width 5:5:5");
        this.add(label, "WEST, center");
        
        JLabel plus = new JLabel(ADD_BUSINESS_CHAR);
        plus.setForeground(BusinessManagerConstants.WHITE_COLOR);
        plus.setFont(FontUtils.changeFontSize(plus, Font.BOLD, fontSize + 2));
        

        this.add(BusinessManagerConstants.createEmptySpace(this), "EAST, width 5:5:5");
        this.add(plus, "EAST, center");
    }

    private void initListeners() {
        this.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A new form is built on every click, so the field only ever refers to the most
                // recent one and earlier forms are dropped.
                newBusinessForm = new NewBusinessForm(appComponent);
                // Both panels are cleared before the form is added, so the form replaces whatever
                // was showing instead of stacking below it.
                appComponent.getApplicationProxy().removeAllFromWorkingAreaPanel();
                appComponent.getApplicationProxy().removeAllFromConfigurationPanel();
                // The popup is hidden before the panels are repopulated, so the list does not stay
                // open over the new form.
                businessListPopup.setVisible(false);
                log.info("Add new business button was pressed");
                appComponent.getApplicationProxy().addToWorkingAreaPanel(newBusinessForm.getContentPane());
            }
        });
    }
}
