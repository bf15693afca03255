package com.bratanix.desktop.plugins.ui;

import com.bratanix.message.tooltip.BIToolTipRound;

import java.awt.Color;
import java.awt.Cursor;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolTip;

import net.miginfocom.swing.MigLayout;

/**
 * Class to show a big icon with a label in a JPanel.
 */
public class BigIconLabelButton extends JPanel {

	private static final long serialVersionUID = -2112826223121848720L;

	/**
	 * Label for the image icon.
	 */
	private JLabel imageLabel;
	
	/**
	 * Image to show
	 */
	private ImageIcon icon;
	
	/**
	 * Image to show in toogle state
	 */
	private ImageIcon toogleImage;
	
	/**
	 * Label for the information.
	 */
	private JLabel infoLabel;
	
	/**
	 * String to show
	 */
	private String label;
	
	/**
	 * Background
	 */
	private Color background;
	
	/**
	 * BigIconLabelButton
	 * @param icon ImageIcon
	 * @param label String
	 * @param background Background
	 */
	public BigIconLabelButton(ImageIcon icon, String label, Color background){
		this.icon = icon;
		this.label = label;
		this.background = background;
		// init reads icon, label and background, so they must be assigned before it runs.
		init();
	}
	
	/**
	 * Init Panel
	 */
	private void init(){
		
		//Set Layout
		MigLayout layoutTop = new MigLayout( "fillx, insets 0" );
		// A single column that fills the width, with no margin around the image and text.
		this.setLayout( layoutTop );
		//Background
		this.setBackground(background);
		//Image icon
		imageLabel = new JLabel(icon);
		// Both the image and the text show a hand cursor, so the whole panel reads as clickable.
		imageLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
		// "wrap, center" stacks the image above the label, each centred in the single filling
		// column.
		this.add(imageLabel, "wrap, center");
		//Label
		//Icon Label
		infoLabel = new JLabel(label);
		infoLabel.setCursor( new Cursor( Cursor.HAND_CURSOR ) );
		this.add(infoLabel, "wrap, center");

	}

	/**
	 * Set toogle image
	 * @param toogleImage ImageIcon
	 */
	public void setToogleImage(ImageIcon toogleImage){
		// Passing null makes toogle do nothing.
		this.toogleImage = toogleImage;
	}
	
	/**
	 * Toogle
	 */
	public void toogle(){
		//Check if toogle is set
		if(toogleImage != null){
			// Not a flip: repeated calls keep showing toogleImage until initialState is called.
			this.imageLabel.setIcon(toogleImage);	
		}
	}
	
	/**
	 * Initial State
	 */
	public void initialState(){
		// Restores the constructor icon, undoing any toogle call.
		this.imageLabel.setIcon(icon);
	}
	
	/**
	 * Obtiene el ToolTipC
	 * @return Devuelve el tooltip modificado
	 */
	@Override
	public JToolTip createToolTip(){
		// Swing asks this method for the tooltip whenever tooltip text is set on the panel, so
		// every tooltip here uses BIToolTipRound.
		BIToolTipRound tip=new BIToolTipRound();
		tip.setComponent(this);
		return tip;
	}
}
