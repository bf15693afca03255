/*
 * Image-only search button whose size is fixed to the enabled icon; paintComponent picks the
 * pressed or enabled icon from the button model's state, and tooltips are BIToolTipRound
 * instances.
 */
package com.bratanix.searchbutton;

import com.bratanix.message.tooltip.BIToolTipRound;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.ButtonModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;

public class SearchButton extends JButton
{
	private static final long serialVersionUID = 1L;
	
	private ImageIcon imageToDrawEnable;
	private ImageIcon imageToDrawPressed;
	
	private ButtonModel buttonModel;
	
	public SearchButton()
	{
		init();
	}
	
	private void init()
	{
		// Both icons load from the classpath, and the enabled icon's width and height then fix
		// every size property, so layouts cannot stretch the button.
		this.imageToDrawEnable = new ImageIcon(getClass().getResource("/resources/lupa-enable.png"));
		this.imageToDrawPressed = new ImageIcon(getClass().getResource("/resources/lupa-pressed.png"));
	
		Dimension dim = new Dimension(imageToDrawEnable.getIconWidth(),imageToDrawEnable.getIconHeight());
	
		setFocusPainted(false);
		setSize(dim);
		setMaximumSize(dim);
		setMinimumSize(dim);
		setPreferredSize(dim);
		
		buttonModel = getModel();
	}
	
	public void paintComponent(Graphics g)
	{
		// The model is cached only at the end of init, so any paint before that draws nothing.
		if(buttonModel == null)
		{
			return;
		}
		
		Graphics2D g2D = (Graphics2D)g;
		
		// Armed or pressed is tested first, so a pressed button under the mouse shows the pressed
		// icon; a disabled button paints no icon.
		if(buttonModel.isArmed() || buttonModel.isPressed())
		{
			g2D.drawImage(imageToDrawPressed.getImage(),0,0,null);
			validate();
		}

		else
		if(buttonModel.isRollover())
		{
			g2D.drawImage(imageToDrawEnable.getImage(),0,0,null);
			validate();
		}
		
		else
		if(buttonModel.isEnabled())
		{
			g2D.drawImage(imageToDrawEnable.getImage(),0,0,null);
			validate();
		}
		
		else
		{
			validate();
		}
	}
	
	public int getImageHeight()
	{
		return imageToDrawEnable.getIconHeight();
	}
	public int getImageWidth()
	{
		return imageToDrawEnable.getIconWidth();
	}
	
	public BIToolTipRound createToolTip()
	{
		return new BIToolTipRound();
	}
}
