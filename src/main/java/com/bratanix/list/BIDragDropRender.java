/*
 * Renders each list row as a fresh label. A row gets a background from a map keyed by row index,
 * and a black outline is drawn around the one row chosen with setIndexToHighlight. The selection
 * and focus flags are not used in the rendering.
 */
package com.bratanix.list;

import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.border.Border;

public class BIDragDropRender extends DefaultListCellRenderer {
  private static final long serialVersionUID = -6464838501766900109L;
  private Map<Integer, Color> colorMap = new HashMap<Integer, Color>();
  /**
   * -1 matches no row, since list indices start at 0, so nothing is outlined until an index is
   * set.
   */
  private int indexToHighlight = -1;
  private static final Border emptyBorder = BorderFactory.createEmptyBorder(1, 1, 1, 1);
  private static final Border selectedBorder = BorderFactory.createMatteBorder(1, 1, 1, 1, SAFEConstants.BLACK_COLOR);
  
  public BIDragDropRender() {
  }
  
  public BIDragDropRender(Map<Integer, Color> map) {
    setColorMap(map);
  }
  
  public void setIndexToHighlight(int indexToHighlight) {
    this.indexToHighlight = indexToHighlight;
  }
  
  @Override 
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    JLabel label = new JLabel(value.toString()); 
    
    if (getColorMap().containsKey(index)) {
      label.setOpaque(true); 

      label.setBackground(getColorMap().get(index));
      // The 1-pixel empty border gives coloured rows the same insets as the 1-pixel outline, so
      // their text does not move when the row becomes highlighted.
      label.setBorder(emptyBorder);
    }

    if (index == indexToHighlight) {
      // Draw a border around the highlighted item
      label.setBorder(selectedBorder);
    }

    return label; 
  }

  public void setColorMap(Map<Integer, Color> dragMap) {
    this.colorMap = dragMap;
  }

  public Map<Integer, Color> getColorMap() {
    return colorMap;
  }

}
