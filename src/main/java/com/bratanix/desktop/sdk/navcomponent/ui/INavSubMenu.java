/*
 * Contract for a nav component's child entry, like INavMenu but with a numeric count
 * (setHowMany/getHowMany) and setDifferentColor for recoloring its labels.
 */
package com.bratanix.desktop.sdk.navcomponent.ui;

import java.awt.Color;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public interface INavSubMenu {
	
	public void init();

	public void setIcon(ImageIcon icon);

	public ImageIcon getIcon();

	public void setText(String text);

	public String getText();
	
	public void setHowMany(int howMany);
	
	public int getHowMany();

	public void setSelected(boolean isSelected);

	public void resetComp();

	public JPanel getContentPane();

	public void setOnClickAction(MouseListener mouseListener);

	public boolean isSelected();

	public INavComponent getMyParent();
	
	public void setMyParent(INavComponent navComponent);
	
	public void setDifferentColor(Color color);

}
