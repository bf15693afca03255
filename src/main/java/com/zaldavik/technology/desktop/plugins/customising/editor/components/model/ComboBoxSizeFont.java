/*
 * Combo box model offering a fixed list of font point sizes from 5 to 78, with the selection kept
 * as an int.
 */
package com.zaldavik.technology.desktop.plugins.customising.editor.components.model;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

public class ComboBoxSizeFont extends AbstractListModel implements ComboBoxModel {

    private static final long serialVersionUID = -4587178193901634198L;
    Integer []sizeArray = {5,6,7,8,9,10,11,12,14,16,18,20,22,24,26,28,36,48,78};
    int sizeFont;
    
    @Override
    public Object getSelectedItem() {
        return this.sizeFont;
    }

    @Override
    public void setSelectedItem(Object anItem) {
        // Parses the item's text, so both 12 and "12" select 12; a non-numeric string throws
        // NumberFormatException.
        this.sizeFont  = Integer.valueOf(anItem.toString());
        fireContentsChanged(this, -1, -1);
    }

    @Override
    public Object getElementAt(int index) {
        return this.sizeArray[index];
    }

    @Override
    public int getSize() {
        return sizeArray.length;
    }

}
