/*
 * Builds the strip above the customer table. A SearchPanel, created from the same CustomerForm,
 * sits on the left. A DownloadPanel sits on the right, and its export button sends the table's
 * fixed-table data to the application's Excel export service. The table is read from the form
 * once, in the constructor before init, and the export listener uses that stored reference.
 */
package com.bratanix.desktop.plugins.customermanager.form;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.desktop.plugins.customermanager.CustomerManagerApplication;
import com.bratanix.desktop.plugins.customermanager.constants.CustomerManagerConstants;
import com.bratanix.desktop.plugins.customermanager.utils.BundleLanguage;
import com.bratanix.form.downloadpanel.DownloadPanel;
import com.bratanix.ntable.CFDITable;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class TableUtilsPanel extends JPanel {
	
	private static final long serialVersionUID = 1L;
	protected Logger log = LogManager.getLogger(this.getClass().getName());
	
	private static final Color BACKGROUND = CustomerManagerConstants.APP_BACKGROUND;
	private String downloadPanelLabel = BundleLanguage.getBundleMessage("download.panel.label");
	
	private CFDITable table; 
	private CustomerForm customerForm;
	private SearchPanel searchPanel;
	private DownloadPanel downloadPanel;
	
	public TableUtilsPanel(CustomerForm customerForm){
		
		// Holds whichever table the form returned at construction; the export listener reads this
		// field on every click.
		this.table = customerForm.getCustomersTable();
		this.customerForm = customerForm;
		this.init();
		this.initUI();
		this.initListeners();
	}
	
	private void init(){
		
		// Both panels must exist before initUI adds them and before initListeners reaches button
		// 2.
		this.searchPanel = new SearchPanel(this.customerForm);
		this.downloadPanel = new DownloadPanel(BACKGROUND, false, true, false);
		this.downloadPanel.setTitleLabel(this.downloadPanelLabel);
	}
	
	private void initUI(){
		
		this.setLayout(new MigLayout("fillx, inset 0"));
		this.setBackground(BACKGROUND);
		
		JPanel searchContainer = new JPanel(new MigLayout("btt, insets 0"));
		searchContainer.setBackground(BACKGROUND);
		searchContainer.add(this.searchPanel);
		
		JPanel downloadContainer = new JPanel(new MigLayout("filly, insets 0"));
		downloadContainer.setBackground(BACKGROUND);
		
		downloadContainer.add(this.downloadPanel);
		
		// The search panel is pinned to the top-left of the full-width row, and the download panel
		// to the top-right.
		this.add(searchContainer, "top, west");
		this.add(downloadContainer, "top, east");
	}
	
	private void initListeners(){
		
		// button index 2 is the Excel export button
		this.downloadPanel.getButton(2).setInformation(BundleLanguage.getBundleMessage("CTEDownloadTitle"),
																				BundleLanguage.getBundleMessage("CTEDownloadMessage"));
       	new BIDetailsWindow(this.downloadPanel.getButton(2));
       	
		this.downloadPanel.getButton(2).addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				// Each click goes through the statically held application proxy, so the
				// application must be set up before the button is used.
				CustomerManagerApplication.
				getStaticApplicationProxy().
				getExcelExportService().exportDataToExcel(table.getFixedTable());
			}
		});
	}
	
	public SearchPanel getSearchPanel(){
		
		return this.searchPanel;
	}
}
