/*
 * A check box drawn by BaseCheckBoxUI that carries an integer component id and an appended user
 * information string; every text it shows gets four trailing spaces.
 */
package com.bratanix.controls.checkbox;

import com.bratanix.controls.checkbox.ui.BaseCheckBoxUI;
import com.bratanix.uiinterface.BIUIInterface;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;

public class BICheckBox extends JCheckBox implements BIUIInterface {


    private static final long serialVersionUID = 8747996571311847905L;
    private int idAccess;
    private String informationForUser = "";

    @Override
    public void initListeners() {
    }

    /**
     * Without an id argument the id is -1.
     */
    public BICheckBox(String message, ImageIcon icon) {
        initProperties();
        initObjects(message, icon,-1);
    }

    public BICheckBox(String message, ImageIcon icon,int idAccess) {
        // The custom UI is installed before the text and icon are set.
        initProperties();
        initObjects(message, icon, idAccess);
    }

    public BICheckBox(String message) {
        initProperties();
        initObjects(message, null,-1);
    }

    @Override
    public void initProperties() {
        // Use the custom check box UI
        setUI(new BaseCheckBoxUI());
    }

    private void initObjects(String message, ImageIcon icon,int idComponent) {
        // Null text becomes an empty string here, because setText calls concat on its argument,
        // which throws on null.
        setText(message != null ? message : "");

        if (icon != null) {
            setIcon(icon);
        }
        setIdComponent(idComponent);
    }
    
    @Override
    public void setText(String text) {
        // Every caller, initObjects included, gets four spaces appended, so getText returns "Save
        // " after setText("Save").
        super.setText(text.concat("    "));
    }

    /**
     * Get the value of idAccess.
     * @return value of idAccess.
     */
    public int getIdComponent() {
        return idAccess;
    }

    /**
     * Set the value of idAccess.
     * @param v  Value to assign to idAccess.
     */
    public void setIdComponent(int v) {
        this.idAccess = v;
    }

    @Override
    public String getInformation() {
        return informationForUser;
    }

    @Override
    public void setInformation(String title, String content) {
        // Each call appends title|content directly after the earlier text, with no separator
        // between calls.
        informationForUser = informationForUser + title + "|" + content;
    }

}
