/*
 * Radio button that always installs BaseRadioButtonUI, pads its label with four trailing spaces,
 * and adds title|information pairs to a string that getInformation returns.
 */
package com.bratanix.radiobutton;

import com.bratanix.radiobutton.ui.BaseRadioButtonUI;
import com.bratanix.uiinterface.BIUIInterface;

import javax.swing.ImageIcon;
import javax.swing.JRadioButton;

public class BIRadioButton extends JRadioButton implements BIUIInterface
{	
	
	private static final long serialVersionUID = 1L;
	private String informationForUser 	  = "";
	
	public BIRadioButton()
	{
		initProperties();
	}

	public BIRadioButton(String message,ImageIcon icon)
	{
		initProperties();
		initObjects(message, icon);
	}

	public BIRadioButton(String message)
	{
		initProperties();
		initObjects(message, null);
	}

	public void initListeners()
	{}

	public void initProperties()
	{
		setUI(new BaseRadioButtonUI());
	}
	
	private void initObjects(String message,ImageIcon icon)
	{
		setText(message != null ? message : "");
	
		if(icon != null)
		{
			setIcon(icon);
		}
	}

	public void setText(String text)
	{
		// All label text passes through here, including text set by initObjects, so "OK" is shown
		// as "OK    "; a null text throws from concat.
		super.setText(text.concat("    "));
	}
	
	public String getInformation() 
	{
		return informationForUser;
	}

	public void setInformation(String title,String information)
	{
		// Appends rather than replaces: calling with ("a","1") and then ("b","2") leaves "a|1b|2".
		this.informationForUser = informationForUser + title + "|" + information;
	}
}
