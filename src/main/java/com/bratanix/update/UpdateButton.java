/*
 * Image-only button whose size is fixed to one classpath icon and whose tooltip is a rounded one.
 * The constructor loads the icon, copies its width and height into every size setting and caches
 * the button model. paintComponent then draws that icon at the origin in place of the normal
 * button look, without calling the superclass painter.
 */
package com.bratanix.update;

import com.bratanix.message.tooltip.BIToolTipRound;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;

public class UpdateButton extends JButton{


    private ImageIcon image;
    private ButtonModel buttonModel;

    public UpdateButton(){
        init();
    }

    private void init(){
        image = new ImageIcon(getClass().getResource("/Icons/b_flechas.png"));
        // The icon's own size feeds all four size setters, so layout managers keep the button
        // exactly as large as the image.
        Dimension dim = new Dimension( image.getIconWidth(), image.getIconHeight());
        this.setSize(dim);
        this.setMaximumSize(dim) ;
        this.setMinimumSize(dim) ;
        this.setPreferredSize(dim);
        this.setBorder( BorderFactory.createEmptyBorder() );
        this.setToolTipText("Actualizar");
        // paintComponent returns early while this is still null, that is, before init has run.
        this.buttonModel = this.getModel();
    }
    	

	@Override
	public void paintComponent(Graphics g) {
		if( this.buttonModel == null )
			return;
        
		Graphics2D g2D = (Graphics2D)g;
        
		// The icon is drawn here whenever the model is set, so the state branches below repaint
		// the same image and only differ in whether they draw it again.
		g2D.drawImage(image.getImage(), 0, 0, null);
		
        if (buttonModel.isArmed() || buttonModel.isPressed()){
        	g2D.drawImage(image.getImage(), 0, 0, null);
        	this.validate();
        }
        else if (buttonModel.isRollover()){
        	g2D.drawImage(image.getImage(), 0, 0, null);
        	this.validate();
        }else if (this.buttonModel.isEnabled()){
        	g2D.drawImage(image.getImage(), 0, 0, null);
        	this.validate();
        } else{
        	this.validate();
        }
	}

	
	public int getImageHeight(){
		return image.getIconHeight();
	}
	
	public int getImageWidth(){
		return image.getIconWidth();
	}
	
	@Override
	public BIToolTipRound createToolTip() {	
        
        return new BIToolTipRound();
        
}

}
