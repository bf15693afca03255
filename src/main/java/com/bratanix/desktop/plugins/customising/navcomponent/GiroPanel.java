/*
 * Offers a combo of business types loaded from the persistence service, with a blank first entry,
 * so combo entry i corresponds to giros element i-1. Selection changes go to the listener handed
 * in by the caller. A static helper also writes an ImageIcon to a PNG file.
 */
package com.bratanix.desktop.plugins.customising.navcomponent;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.plugins.customising.CustomisingReceiptApplication;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import net.miginfocom.swing.MigLayout;

public class GiroPanel extends BIWhitePanel{
  public static final String TEMPLATE_NAME_DEFAULT = "template.png";
  public static final String FILE_EXT = "png";
  private List<Giro> giros;
  private BIComboBoxRect giroCB;
  private ActionListener action;
      
  public GiroPanel(ActionListener action){
    this.action = action;
    // init must come first because initGUI fills and adds the combo it creates.
    init();
    initGUI();
  }
  
  private void initGUI(){
    add(BIGUIConstants.createEmptySpace(this),"width 230:230:230 ,height 2:2:2 , wrap ");
    giros = CustomisingReceiptApplication.getStaticPersistenceProxy().getGiroService().getAll();
    giroCB.addItem("");
    if(giros !=null){
      for(Giro giro: giros){
        giroCB.addItem(giro.getDescripcion());
      }
    }
    giroCB.addActionListener(action);
    add(giroCB,"width 210:210:210 ");
  }

  private void init(){
    setLayout(new MigLayout("insets 0 0 0 0"));
    giroCB = new BIComboBoxRect();
  }
  
  public Giro getGiro(int index){
    // Valid indexes run from 1 to giros.size(); index 0, the blank entry, and anything out of
    // range give null.
    if(giros !=null && index > 0 && index <= giros.size())
      return giros.get(index-1);
    
    return null;
  }
  
  public static void iconImageToFile(ImageIcon imageIcon){
    if(imageIcon != null){
      Image img = imageIcon.getImage();
      // Draws the icon onto an ARGB image so that ImageIO can encode it; the file is the relative
      // path template.png, overwritten each call, and an IOException is only printed.
      BufferedImage bi = new BufferedImage(img.getWidth (null),img.getHeight(null), BufferedImage.TYPE_INT_ARGB);
      Graphics2D g = bi.createGraphics();
      g.drawImage(img, 0, 0, null);
      g.dispose();
      try {
        ImageIO.write (bi, FILE_EXT, new File(TEMPLATE_NAME_DEFAULT));
      } catch (IOException e) {
        e.printStackTrace ();
      }
    }
      
  }
  
  public void initPanel(){
    if(giros.size() > 0){
      // Goes back to the blank entry.
      giroCB.setSelectedIndex(0);
      validate();
    }
  }
  
  public void setGiroCB(boolean enable){
    giroCB.setEnabled(enable);
  }

  public void selectGiro(Long idGiro){
    if(giros != null && idGiro != null){
      boolean found = false;
      for(int i=0; i < giros.size() && !found; i++){
        Giro giro = giros.get(i);
        if(giro.getIdGiro().equals(idGiro)){
          // The offset of one skips the blank entry, e.g. a match at giros index 2 selects combo
          // entry 3.
          giroCB.setSelectedIndex(i+1);
          found = true;
        }
      }
    }
  }
}
