/*
 * A JPanel that takes the form background color and a zero-inset MigLayout; the MigLayout
 * constructor then replaces that layout with the one it is given.
 */
package com.bratanix.container.panel;

import com.bratanix.desktop.sdk.constants.SAFEConstants;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class BIGenericPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    public BIGenericPanel(){
		initProperties();
	}
	
	public BIGenericPanel(MigLayout migLayout){
		initProperties();
		this.setLayout(migLayout);
	}

	private void initProperties(){
		
		this.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		this.setLayout(new MigLayout("insets 0 0 0 0"));
		
	}



}
