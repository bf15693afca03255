/*
 * Contract for the top entry of a nav component: an icon and a text label on a panel, a selected
 * state, and a back link to the owning INavComponent.
 */
package com.bratanix.desktop.sdk.navcomponent.ui;

import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public interface INavMenu {

	public void init();

	public void setIcon(ImageIcon icon);

	public ImageIcon getIcon();

	public void setText(String text);

	public String getText();

	public void setSelected(boolean isSelected);

	public boolean isSelected();

	public void resetComp();

	public void setOnClickAction(MouseListener mouseListener);

	public JPanel getContentPane();

	public INavComponent getMyParent();
	
	public void setMyParent(INavComponent navComponent);

}
