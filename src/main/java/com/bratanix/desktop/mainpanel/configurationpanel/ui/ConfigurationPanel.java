/*
 * An empty Swing panel, registered as a Spring bean by its stereotype annotation.
 */
package com.bratanix.desktop.mainpanel.configurationpanel.ui;

import javax.swing.JPanel;

import org.springframework.stereotype.Repository;

@Repository
public class ConfigurationPanel extends JPanel{

	private static final long serialVersionUID = 1L;

	
}
