/*
 * A JPanel painted in the white constant; without a MigLayout argument it keeps JPanel's default
 * FlowLayout.
 */
package com.bratanix.container.panel;

import com.bratanix.desktop.sdk.constants.SAFEConstants;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class BIWhitePanel extends JPanel {
	
    private static final long serialVersionUID = -8615356975543735362L;

    public BIWhitePanel(){
		initProperties();
	}
	
	public BIWhitePanel(MigLayout migLayout){
		this.setLayout(migLayout);
		initProperties();
	}

	private void initProperties(){
		this.setBackground(SAFEConstants.WHITE_COLOR);
	}

}
