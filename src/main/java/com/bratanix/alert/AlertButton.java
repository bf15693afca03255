package com.bratanix.alert;

import com.bratanix.message.tooltip.BIToolTipRound;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Alert Button allows to display a warning icon.
 */
public class AlertButton extends JButton 
{
	private ImageIcon imageToDrawEnable;
	private ImageIcon imageToDrawPressed;
	private ButtonModel buttonModel;
	
	/**
	 * The icon images are loaded once here, and the button is sized to fit the enabled image.
	 */
	public AlertButton() 
	{
		super();
		init();
	}

	private void init() 
	{
		// getResource returns null for an image missing from the classpath, and the ImageIcon
		// constructor then fails while the button is being built.
		imageToDrawEnable = new ImageIcon(getClass().getResource("/Icons/alertWarning.png")) ;
		imageToDrawPressed = new ImageIcon(getClass().getResource("/Icons/alertWarning2.png")) ;
		// Min, max, preferred and current size are all pinned to the enabled icon, so layout
		// managers can neither stretch nor shrink the button.
		Dimension dim = new Dimension(imageToDrawEnable.getIconWidth(), imageToDrawEnable.getIconHeight()) ;
		setFocusPainted(false);
		setSize(dim);
		setMaximumSize(dim);
		setMinimumSize(dim);
		setPreferredSize(dim);
		setBorder(BorderFactory.createEmptyBorder());
		setToolTipText("Alertas");
		// The model is captured once. A model installed later with setModel is not seen by
		// paintComponent.
		buttonModel = this.getModel();
	}

	/**
	 * super.paintComponent is not called, so no background, text or border is painted, only the
	 * icon image. A disabled button draws nothing.
	 */
	public void paintComponent(Graphics g) 
	{
		// buttonModel stays null until init has run, and any paint before that draws nothing.
		if (buttonModel == null) 
		{
			return;
		}

		Graphics2D g2D = (Graphics2D) g;
		// Paint PRESSED State
		if (buttonModel.isArmed()	|| buttonModel.isPressed()) 
		{
			g2D.drawImage(imageToDrawPressed.getImage(), 0, 0, null);
			validate();
		}
		// Paint ROLLOVER State
		else if (buttonModel.isRollover()) 
		{
			g2D.drawImage(imageToDrawEnable.getImage(), 0, 0, null);
			validate();
		}
		// Paint a ENABLE State
		else if (buttonModel.isEnabled()) 
		{
			g2D.drawImage(imageToDrawEnable.getImage(), 0, 0, null);
			validate();
		}
		else
			validate();
	}
	
	
	/**
	 * Obtain the Image Height
	 * @return the icon height
	 */
	public int getImageHeight()
	{
		return imageToDrawEnable.getIconHeight() ;
	}
	
	/**
	 * Obtain the image width
	 * @return the icon width
	 */
	public int getImageWidth()
	{
		return imageToDrawEnable.getIconWidth() ;
	}
	
	
    
	/**
     * Returns the custom tooltip component
     * @return BIToolTipRound
     */
    public BIToolTipRound createToolTip()
    {
        // Swing calls this when the tooltip set in init is shown, so the tooltip appears as a
        // BIToolTipRound.
        return new BIToolTipRound();
     }	
}
