/*
 * Builds a white panel of text-format controls: a font combo filled with the installed font names,
 * a size field checked against a digit pattern, a colour button that opens a colour chooser, and a
 * toolbar of left, centre and right alignment buttons followed by an apply-to-all checkbox. The
 * constructor runs init first, which only creates the components, and then initGUI, which
 * configures, wires and lays them out. initGUI therefore relies on every field already being
 * non-null. The chosen colour is kept as the colour button's background, and main shows the panel
 * in a frame.
 */
package com.bratanix.format;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public class FormatFont extends BIWhitePanel{

  public static final int OP_LEFT = 0;
  public static final int OP_CENTER = 1;
  public static final int OP_RIGHT = 2;
  public static final String iconLeft = "/com/bratanix/format/icons/leftAlligment.PNG";
  public static final String iconRight = "/com/bratanix/format/icons/rightAlligment.PNG";
  public static final String iconCenter= "/com/bratanix/format/icons/centerAlligment.PNG";
  /**
   * One or two decimal digits, such as 9 or 12.
   */
  public static final String SIZE_REGEX = "[0-9]{1,2}";
  
  private JColorChooser chooser;
  private BIComboBoxRect fontCombo;
  private JButton colorButton;
  private BITextFieldBackground sizetf;
  private String SIZE_LABEL = "Tamaño";
  private JLabel fontL;
  private JLabel sizeL;
  private JLabel colorL;
  private BIWhitePanel formatPanel;
  private JToolBar alignmentToolBar;
  private JButton jbLeft;
  private JButton jbRight;
  private JButton jbCenter;
  private BICheckBox allCb;
  
  public FormatFont(){
    init();
    initGUI();
  }
    
  //Create content pane, adding GUI components.
  private void initGUI(){ 
    setLayout(new MigLayout("insets 0 0 0 0"));
        
    alignmentToolBar.setBackground(SAFEConstants.WHITE_COLOR);
    alignmentToolBar.setLayout(new MigLayout("insets 0"));
    alignmentToolBar.setFloatable(false);
	  alignmentToolBar.setRollover(true);
    
    formatPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
    allCb.setBackground(SAFEConstants.WHITE_COLOR);
    
    sizetf.setColumns(5);
    BIRegex bIRegex = new BIRegex(SIZE_LABEL,SIZE_REGEX);
  
    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
    // getAllFonts returns one Font per available face, so the combo lists face names in the order
    // the environment returns them.
    Font fonts[] = ge.getAllFonts();

    if(fonts!=null){
      for(int i=0;i<fonts.length;i++){
        fontCombo.addItem(fonts[i].getFontName());
      }
    }
    
    // The size field gets the pattern rule built above, labelled with the size caption, and error
    // validation is switched on for it.
    sizetf.addBIRegex(bIRegex);
    sizetf.setFieldDescription("   ");
    sizetf.setActivateErrorsValidation(true);
        
    colorButton.setSize(20, 29);
    colorButton.setBackground(SAFEConstants.BLACK_COLOR);
    
    //Add a listener for the Change Color button.
    colorButton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt){
        // showDialog blocks until the chooser closes and starts from the button's current colour.
        // It returns null on cancel, and in that case the previous colour stays.
        Color selectColor = JColorChooser.showDialog(
          FormatFont.this,
          colorL.getText(),
          colorButton.getBackground());
        
        if(selectColor != null){
          colorButton.setBackground(selectColor);
        }
      }
    });
    
    formatPanel.add(fontL);
    formatPanel.add(fontCombo);
    
    formatPanel.add(sizeL);
    formatPanel.add(sizetf);
    
    formatPanel.add(colorL);
    formatPanel.add(colorButton);
    
    // initButton adds each button to alignmentToolBar, so this call order gives the left, centre, right
    // order in the toolbar.
    initButton(jbLeft,"Alinear izquierda",iconLeft);
    initButton(jbCenter,"Centrar",iconCenter);
    initButton(jbRight,"Alinear derecha",iconRight);
    
    jbLeft.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
         alligment(OP_LEFT);
      }
    });
    
    jbCenter.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
         alligment(OP_CENTER);
      }
    });
    
    jbRight.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        alligment(OP_RIGHT);
      }
    });
    
    allCb.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        allCb.isSelected();
      }
    });
    
    // The checkbox is added after the three alignment buttons, so it ends up at the right end of
    // the toolbar.
    alignmentToolBar.add(allCb);
    
    // The format row is fixed at 442 pixels wide and wraps, which puts the toolbar on the next row
    // beneath it.
    add(formatPanel,"width 442:442:442,wrap");
    add(alignmentToolBar);
  }
  
  private void alligment(int op){
  }
    
  private void initButton(JButton button,String tooltip,String pathResource){  
    // The leading slash makes getResource resolve the path from the classpath root rather than
    // relative to this class's package.
    URL url = FormatFont.class.getResource(pathResource);
    ImageIcon imageIcon= new ImageIcon(url);
    button.setIcon(imageIcon);
    button.setToolTipText(tooltip);
    // Not focusable, so clicking an alignment button does not take keyboard focus away from the
    // other controls.
    button.setFocusable(false);
    button.setHorizontalTextPosition(SwingConstants.CENTER);
    button.setVerticalTextPosition(SwingConstants.BOTTOM);
    button.setBackground(SAFEConstants.WHITE_COLOR);
    // alignmentToolBar uses MigLayout in initGUI, so this constraint fixes each button at 23x23 pixels.
    alignmentToolBar.add(button,"width 23:23:23,height 23:23:23");
  }
    
  private void init(){
    alignmentToolBar = new JToolBar();
    
    chooser = new JColorChooser();
    fontCombo = new BIComboBoxRect();
    sizetf = new BITextFieldBackground();
      
    fontL = new JLabel("Fuente");
    sizeL = new JLabel(SIZE_LABEL);
    colorL = new JLabel(SIZE_LABEL);
    
    colorButton = new JButton();
    jbLeft = new JButton();
    jbCenter = new JButton();
    jbRight = new JButton();
    allCb = new BICheckBox("Aplicar a todos");
  }

  //Create the GUI and show it.
  public static void main(String[] args){
    JFrame frame = new JFrame("Popup JComboBox");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    //Create and set up the content pane.
    JComponent newContentPane = new FormatFont();
    // Docked north, the panel keeps its preferred height inside the 300x200 frame.
    frame.add(newContentPane,BorderLayout.NORTH);

    frame.setSize(300,200);
    frame.setVisible(true);
  }
}
