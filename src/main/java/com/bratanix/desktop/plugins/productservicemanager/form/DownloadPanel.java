/*
 * A small panel with a title label and one button that exports a CFDITable to Excel through the
 * application's export service. The two-argument constructor stores the table and attaches the
 * click handler. The no-argument constructor builds the same look with no handler and no table.
 * init must run before initUI, because initUI configures the button that init creates.
 */
package com.bratanix.desktop.plugins.productservicemanager.form;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.plugins.productservicemanager.ProductServiceManagerApplication;
import com.bratanix.desktop.plugins.productservicemanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.ntable.CFDITable;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class DownloadPanel extends BIWhitePanel {

	private static final long serialVersionUID = 1L;
	protected Logger log = LogManager.getLogger(this.getClass().getName());
	private JLabel downloadLabel = new JLabel(BundleLanguage.getBundleMessage("Title.download"));
	private BIButton pdfButton;
	@SuppressWarnings("unused")
	private BIButton excelButton, txtButton;
	private CFDITable table;

	public DownloadPanel(MigLayout migL, CFDITable table) {
		super(migL);
		this.table = table;
		this.init();
		this.initUI();
		this.initListeners();
	}

	public DownloadPanel() {
		this.init();
		this.initUI();
	}

	private void initUI() {

		this.pdfButton.setInformation(BundleLanguage.getBundleMessage("PSDownloadTitle"),
				BundleLanguage.getBundleMessage("PSDownloadMessage"));
		new BIDetailsWindow(this.pdfButton);
		// These colours replace the ones set in init.
		this.pdfButton.setTopLineColor(SAFEConstants.EXCEL_BUTTON_BACKGROUND);
		this.pdfButton.setBackground(SAFEConstants.EXCEL_BUTTON_BACKGROUND);
		this.add(this.downloadLabel, "NORTH, wrap");
		this.add(this.pdfButton, " width 53:53:53, height 20:20:20");

	}

	private void init() {
		this.pdfButton = new BIButton(BundleLanguage.getBundleMessage("Title.excel"));
		// These colours are overwritten by initUI, which always runs right after init.
		this.pdfButton.setBackground(new Color(212, 167, 119));
		this.pdfButton.setTopLineColor(new Color(168, 140, 112));
	}

	private void initListeners() {

		this.pdfButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The table's fixed table is fetched at click time. Only the constructor that
				// stores a table adds this listener.
				ProductServiceManagerApplication.getStaticApplicationProxy().getExcelExportService()
						.exportDataToExcel(DownloadPanel.this.table.getFixedTable());
			}
		});
	}

}
