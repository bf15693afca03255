/*
 * Sets up a Swing progress bar with a small plain Tahoma font and an empty border of -1 on every
 * side; setIndeterminate just passes the value to JProgressBar.
 */
package com.bratanix.process.progressbar;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JProgressBar;

public class BIProgressBar extends JProgressBar 
{
	private static final long serialVersionUID = -3732566165159480921L;
	private static final Font STATUS_FONT = new Font("tahoma", Font.PLAIN, 8);
	
	public BIProgressBar()
	{
		initObjects();
		initProperties();
	}
	
	private void initProperties()
	{
		setFont(STATUS_FONT);
		setBorder(BorderFactory.createEmptyBorder(-1, -1, -1, -1));
	}
	
	private void initObjects()
	{}
	
	
	public void setIndeterminate(boolean newValue)
	{
		super.setIndeterminate(newValue);
	
	}
}
