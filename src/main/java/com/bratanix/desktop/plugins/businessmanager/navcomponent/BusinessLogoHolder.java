/*
 * Frames a business logo in a label fixed at 170 by 85 pixels, gray until an image is supplied.
 */
package com.bratanix.desktop.plugins.businessmanager.navcomponent;

import com.bratanix.desktop.plugins.businessmanager.constants.BusinessManagerConstants;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class BusinessLogoHolder extends JPanel
{
	/**
	 * Generated serial version id.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Public so that other layouts can match the logo size; each value is used as the label's min,
	 * preferred and max size.
	 */
	public static final int HOLDER_WIDTH = 170;
	public static final int HOLDER_HEIGHT = 85;
	
	private static final Color NORMAL_BACKGROUND = BusinessManagerConstants.WHITE_COLOR;
	
	private ImageIcon businessImage;
	private JLabel imageHolder;
	
	public BusinessLogoHolder()
	{
		setLayout(new MigLayout("inset 0"));
		setBackground(BusinessManagerConstants.GRAY_COLOR);
		
		imageHolder = new JLabel();
		
		add(imageHolder, "width " + HOLDER_WIDTH + ":" + HOLDER_WIDTH + ":" + HOLDER_WIDTH
				+ ", height " + HOLDER_HEIGHT + ":" + HOLDER_HEIGHT + ":" + HOLDER_HEIGHT);
	}	
	
	public ImageIcon getBusinessImage()
	{
		return businessImage;
	}

	/**
	 * Any call, even with null, switches the background from gray to white, so gray marks only a
	 * holder that was never given an image.
	 */
	public void setBusinessImage(ImageIcon businessImage)
	{
		this.businessImage = businessImage;
		
		imageHolder.setIcon(businessImage);
		setBackground(NORMAL_BACKGROUND);
		repaint();
	}
}
