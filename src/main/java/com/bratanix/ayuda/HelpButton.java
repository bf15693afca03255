/*
 * Paints a help button from two image resources instead of the standard button look. The pressed
 * image is drawn while the button is armed or pressed, the other image while it is hovered or
 * enabled, and no image when it is disabled. init loads both images, fixes every size of the
 * button to the first image's dimensions, and caches the button model that paintComponent reads.
 * Tooltips for this button use the round tooltip type.
 */
package com.bratanix.ayuda;

import com.bratanix.message.tooltip.BIToolTipRound;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;

public class HelpButton extends JButton {
	private ImageIcon imageToDrawEnable;
	private ImageIcon imageToDrawPressed;
	private ButtonModel buttonModel;
	
	public HelpButton(){
		super();
		
		init();
	}
	
	private void init() {
		imageToDrawEnable = new ImageIcon(getClass().getResource("/Icons/ayuda1.png"));
		imageToDrawPressed = new ImageIcon(getClass().getResource("/Icons/ayuda2.png"));
		
		// All four size settings come from the unpressed image. The pressed image is drawn at the
		// same origin, and any part of it beyond these bounds is clipped.
		Dimension dim = new Dimension(imageToDrawEnable.getIconWidth(), imageToDrawEnable.getIconHeight());
		setFocusPainted(false);
		setSize(dim);
		setMaximumSize(dim);
		setMinimumSize(dim);
		setPreferredSize(dim);
		setBorder(BorderFactory.createEmptyBorder());
		setToolTipText("Gu\u00eda de ayuda");
		
		buttonModel = getModel();
	}
	
	@Override
	public void paintComponent(Graphics g) {
		// The model field is null until init has run, so painting is skipped in that case.
		if (buttonModel == null)
		    return;
		Graphics2D g2D = (Graphics2D) g;
        if (buttonModel.isArmed() || buttonModel.isPressed()) {
        	g2D.drawImage(imageToDrawPressed.getImage(), 0, 0, null);
			validate();
        } else if (buttonModel.isRollover()) {
			g2D.drawImage(imageToDrawEnable.getImage(), 0, 0, null);
			validate();
        } else if (buttonModel.isEnabled()) {
			g2D.drawImage(imageToDrawEnable.getImage(), 0, 0, null);
			validate();
        } else {
        	validate();
        }
		
	}
	
	/**
	 * Both size getters report the unpressed image, which is the same size the button was fixed
	 * to.
	 */
	public int getImageHeight() {
		return imageToDrawEnable.getIconHeight();
	}
	
	public int getImageWidth(){
		return imageToDrawEnable.getIconWidth();
	}
	
	@Override
	public BIToolTipRound createToolTip() {
	    return new BIToolTipRound();
	}
	
}
