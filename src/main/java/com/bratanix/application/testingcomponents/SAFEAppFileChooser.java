/*
 * Opens a BIFileChooser limited to directories, with no parent window, and builds a status string
 * from the result. The string stays "CANCELED" unless the dialog was approved and a file was
 * returned. The frame itself is only constructed here, and no setVisible call is made on it.
 */
package com.bratanix.application.testingcomponents;

import com.bratanix.selector.filechooser.BIFileChooser;
import com.bratanix.selector.filechooser.utils.BITextPreviewer;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * Filtering Files Demo. 
 */
public class SAFEAppFileChooser extends JFrame
{
	private static final long serialVersionUID = 2390195992509201270L;

	BITextPreviewer previewer = new BITextPreviewer() ;
	
	public SAFEAppFileChooser() 
	{
		super("Filtering Files");

		BIFileChooser chooser = new BIFileChooser(JFileChooser.DIRECTORIES_ONLY);
		
		int state = chooser.showOpenDialog(null);

		File file = chooser.getSelectedFile();

		String s = "CANCELED";
		// The state test separates approval from cancel, and the null test covers an approved
		// dialog that returned no file.
		if (file != null && state == JFileChooser.APPROVE_OPTION)
			s = "File Selected: " + file.getPath();
		
	}

	public static void main(String[] args) 
	{
		
		new SAFEAppFileChooser();
	}
}
