package com.bratanix.desktop.plugins.customermanager.form;

import com.bratanix.desktop.plugins.customermanager.constants.CustomerManagerConstants;
import com.bratanix.desktop.plugins.customermanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.form.downloadpanel.DownloadPanel;
import com.bratanix.utils.config.BIGUIConstants;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * @description The Class CustomerDetailTopPanel has the container components
 * needed to create the new UI for the customer detail view UI
 * 
 */
public class CustomerDetailTopPanel extends JPanel{

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;
	
	/** The log. */
	protected Logger log = LogManager.getLogger(this.getClass().getName());  
	
	private static String TITLE = BundleLanguage.getBundleMessage("customer.detail.top.panel.title");
	
	private String downloadPanelLabel = BundleLanguage.getBundleMessage("download.panel.label");
	
	private JLabel titleLabel;
	private DownloadPanel downloadPanel;
	
	public CustomerDetailTopPanel(){
		init();
		initUI();
	}
	
	private void init(){
		// Initialize Download Panel
		downloadPanel = new DownloadPanel(CustomerManagerConstants.APP_BACKGROUND, false, false, false);
		// Add the different label for this instance
		downloadPanel.setTitleLabel(downloadPanelLabel);
	}
	
	private void initUI(){
		// Create the top components
		titleLabel = new JLabel(TITLE);
		titleLabel.setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		titleLabel.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);

		setLayout(new MigLayout("fillx, insets 0"));
		setBackground(CustomerManagerConstants.APP_BACKGROUND);
		// Adding the extra space for the titleLabel
		JPanel titleHolder = new JPanel(new MigLayout("btt, insets 0"));
		titleHolder.setBackground(getBackground());
		// Fixed indent in pixels before the title, the same value as offWidth in
		// CustomerDetailPurchase so the section titles line up.
		int width = 25;
		titleHolder.add(BIGUIConstants.createEmptySpace(titleHolder), "west, width " + width + ":" + width + ":" + width);
		titleHolder.add(titleLabel, "west");
		add(titleHolder, "top, west");
		add(downloadPanel, "top, east");
	}		
}
