/*
 * A Swing menu item whose look is set up in its constructors and by a class-wide defaults change.
 * The static block makes the selection background match the normal background, so a selected item
 * differs only by its foreground color. Each text constructor sets the text, an icon picked by an
 * integer key, and a transparent, borderless look, then registers a mouse listener that reports
 * entry and leave or press through iconListener. A free-form information string can be built up in
 * name|value pieces.
 */
package com.bratanix.container.menuitem;

import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.uiinterface.BIUIInterface;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.UIManager;

public class BIMenuItem extends JMenuItem implements BIUIInterface {

    static {
        try {

            // These UIManager entries are global defaults, so they reach every menu item whose UI
            // is installed after this class loads, not just instances of this class.
            UIManager.put("MenuItem.selectionBackground", UIManager.get("MenuItem.background"));
            UIManager.put("MenuItem.selectionForeground", SAFEConstants.MENU_ITEM_PRESSED_FOREGROUND);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final String DELETE_ICON = "/Icons/deleteSelectedItem.png";
    private final String DELETE_SELECTED_ICON = "/Icons/deleteFocusItem.png";
    private final String EDIT_ICON = "/Icons/editSelectedItem.png";
    private final String EDIT_SELECTED_ICON = "/Icons/editFocusItem.png";
    /**
     * Starts as an empty string, so the first setInformation call yields just "name|value".
     */
    private String informationForUser = "";
    private int key;
    private static final long serialVersionUID = 7380823345417274415L;

    public BIMenuItem() {
        super();
        initProperties();
        initListeners();
    }

    public BIMenuItem(String text) {
        super();
        initProperties(text);
        initListeners();
    }

    public BIMenuItem(String text, int keyComponent) {
        super();
        initProperties(text, keyComponent);
        initListeners();
    }

    public  BIMenuItem(JComponent jcomp) {

    }


    @Override
    public void initProperties() {

    }

    @Override
    public void initListeners() {
        // Mouse entry passes true to iconListener, while press and exit both pass false.
        this.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent e) {
                iconListener(false);
            }

            @Override
            public void mouseExited(MouseEvent e) {
                iconListener(false);
            }

            @Override
            public void mouseEntered(MouseEvent e) {
                iconListener(true);
            }
        });
    }


    private void iconListener(boolean value) {
    }

    /**
     * The key is stored before the checks so that getKey reads it back. A key matching neither
     * popup constant leaves the item without an icon.
     */
    public void initProperties(String text, int key) {

        this.setKey(key);

        if (this.getKey() == BIGUIConstants.DELETE_POPUP_ITEM) {
            setIcon(new ImageIcon(getClass().getResource(DELETE_ICON)));
        }

        if (this.getKey() == BIGUIConstants.EDIT_POPUP_ITEM) {
            setIcon(new ImageIcon(getClass().getResource(EDIT_ICON)));
        }

        this.setText(text);
        globalProperties();

    }

    public void initProperties(String text) {
        this.setText(text);
        globalProperties();
    }

    /**
     * Non-opaque means the item paints no background of its own and the parent's shows through; a
     * null border drops the look-and-feel border.
     */
    private void globalProperties() {
        this.setOpaque(false);
        this.setBorder(null);
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getInformation() {
        return this.informationForUser;
    }

    /**
     * Pieces are appended with no separator between them: setInformation("a","1") then
     * setInformation("b","2") gives "a|1b|2".
     */
    public void setInformation(String name, String value) {
        this.informationForUser = this.informationForUser + name + "|" + value;
    }
}
