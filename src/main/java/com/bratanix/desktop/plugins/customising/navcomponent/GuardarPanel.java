/*
 * Builds a white panel that stacks a fixed-size text pane above a 130 by 35 icon button, and lets
 * a caller attach the save handler to that button.
 */
package com.bratanix.desktop.plugins.customising.navcomponent;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.customising.utils.ResourceManager;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JTextPane;

import net.miginfocom.swing.MigLayout;

public class GuardarPanel extends BIWhitePanel{
  private JButton button;
  
  /**
   * init must run before initUI, because initUI adds to the layout and uses the button that init
   * creates; reversed, setIcon would hit a null button.
   */
  public GuardarPanel(){
    init();
    initUI();
  }
  
  private void initUI(){
    // The left inset of 65 places the 130-wide button inside the 230-wide column.
    BIWhitePanel buttonPanel = new BIWhitePanel(new MigLayout("insets 0 65 0 0"));
    button.setIcon(ResourceManager.getIcon("guardar.png"));
    JTextPane textPane = DivisionPanel.getTextPane("customising.receip.label.guardar");
    textPane.setBackground(Color.white);
    buttonPanel.add(button, "width 130:130:130 , height 35:35:35,wrap");
    
    add(textPane,"width 230:230:230 , height 44:44:44,wrap");
    add(buttonPanel);
  }

  private void init(){
    setLayout(new MigLayout("insets 0 0 0 0"));
    button = new JButton();
  }

  /**
   * Listeners accumulate, so calling this twice makes both actions run on each click.
   */
  public void setSaveAction(ActionListener saveAction){
    button.addActionListener(saveAction);
  }
}
