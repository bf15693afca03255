/*
 * Stacks a title, a search panel and a result panel for retenciones, top to bottom, in one
 * MigLayout column.
 */
package com.bratanix.desktop.plugins.stats.form;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.stats.utils.BundleLanguage;

import net.miginfocom.swing.MigLayout;

public class RetForm extends BIWhitePanel {

	private RetencionResultPanel retencionPanel;
	private TitlePanel titlePanel = new TitlePanel(BundleLanguage.getBundleMessage("stats.menu.retenciones"));
	private SearchRetencionPanel searchPanel;
	
	public RetForm()
	{
		retencionPanel = new RetencionResultPanel();
		// The search panel takes the result panel, and the result panel gets the search panel
		// back; its doQuery reads the curp field through that back link.
		searchPanel = new SearchRetencionPanel(retencionPanel);
		retencionPanel.setSearchPanel(searchPanel);
		initLayout(); 
	}
	
	private void initLayout()
	{
		setLayout (new MigLayout("fillx, inset 10 10 10"));
		add (titlePanel, "wrap");
		add (searchPanel,"wrap");
		add (retencionPanel);
	}

}
