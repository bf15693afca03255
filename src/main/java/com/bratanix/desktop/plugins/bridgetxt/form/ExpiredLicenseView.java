/*
 * Shows a single image, looked up through the bundle key for the invalid-license image, on a panel
 * filled with the invalid-license background color. The constructor creates the label first and
 * then lays it out, with both the label and its container docked to the top.
 */
package com.bratanix.desktop.plugins.bridgetxt.form;

import com.bratanix.desktop.plugins.bridgetxt.constants.BridgeTxtConstants;
import com.bratanix.desktop.plugins.bridgetxt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.bridgetxt.utils.ResourceManager;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class ExpiredLicenseView extends JPanel {
	
	private static final long serialVersionUID = -3237675223800809613L;

	/**
	 * The image name comes from the language bundle, so the picture shown can differ by language.
	 */
	private static final String INVALID_LICENSE_IMAGE = BundleLanguage.getBundleMessage("bridgetxt.license.invalid.image");
	
	private JPanel contentPane;
	
	private JLabel imageHolder;

	public ExpiredLicenseView() {
		super();
		init();
		initUI();
	}
	
	private void init(){
		contentPane = new JPanel();
		
		ImageIcon bridgeIcon = ResourceManager.getIcon(INVALID_LICENSE_IMAGE);
		
		imageHolder = new JLabel(bridgeIcon);
	}
	
	private void initUI() {
		setLayout(new MigLayout("insets 0"));
		setBackground(BridgeTxtConstants.INVALID_LICENSE_BLOCK_BACKGROUND_COLOR);
		
		contentPane.setLayout(new MigLayout("insets 0"));
		contentPane.setBackground(BridgeTxtConstants.INVALID_LICENSE_BLOCK_BACKGROUND_COLOR);
		
		imageHolder.setBackground(BridgeTxtConstants.INVALID_LICENSE_BLOCK_BACKGROUND_COLOR);
		
		// Docking north keeps the image at the top of the panel.
		contentPane.add(imageHolder, "NORTH");
		
		add(contentPane, "NORTH");
	} 
}
