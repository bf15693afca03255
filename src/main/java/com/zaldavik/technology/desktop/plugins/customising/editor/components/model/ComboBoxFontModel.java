/*
 * Combo box model that lists the available font names in sorted order and keeps a plain String as
 * the selected item. The list is built once in the constructor from the shared BIFontUtils.fontMap
 * and is not changed afterwards.
 */
package com.zaldavik.technology.desktop.plugins.customising.editor.components.model;

import com.bratanix.desktop.sdk.utils.BIFontUtils;

import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

public class ComboBoxFontModel extends AbstractListModel implements ComboBoxModel {

    private static final long serialVersionUID = -2987921014875305283L;
    private ArrayList <Font> fontArray;
    private String selection;

    public ComboBoxFontModel() {
        initObjects();
    }
    
    private void initObjects(){
        fontArray = new ArrayList<>();
        BIFontUtils.findAvailableFonts();
        fillArrayList(BIFontUtils.fontMap);
    }
    
    private void fillArrayList(HashMap <String,String> fontMap){
        // The TreeMap orders entries by name in natural String order, so uppercase names sort
        // before lowercase ones. The shared map passed in is then cleared, leaving it empty for
        // any later reader.
        Map <String,String> sortedMap = new TreeMap <> (fontMap);        
        fontMap.clear();
        Set <Entry <String,String>> sortedSet = sortedMap.entrySet();
        for (Entry <String, String> sortedEntry : sortedSet) {
            // Style and size are fixed; only the name is read back, in getElementAt.
            fontArray.add(new Font(sortedEntry.getKey(), Font.PLAIN, 10));
        }
        sortedMap.clear();
    }

    @Override
    public Object getSelectedItem() {
        return this.selection;
    }

    @Override
    public void setSelectedItem(Object anItem) {
        // Any non-String item throws ClassCastException. The -1, -1 range is how Swing list models
        // signal a change of selection rather than of the list.
        this.selection = (String)anItem;
        fireContentsChanged(this, -1, -1);
    }

    @Override
    public Object getElementAt(int index) {
        return fontArray.get(index).getName();
    }

    @Override
    public int getSize() {
        return fontArray.size();
    }

}
