/*
 * Builds the payroll receipts screen, with a title, a search panel and a NominaResultPanel stacked
 * vertically. The result panel is created first and handed to the search panel, then linked back
 * to it through setSearchPanel, so both are wired together before the layout runs.
 */
package com.bratanix.desktop.plugins.stats.form;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.stats.utils.BundleLanguage;

import net.miginfocom.swing.MigLayout;

public class NominaForm extends BIWhitePanel {

	private static final long serialVersionUID = 1L;
	
	private SearchNominaPanel searchPanel;
	private NominaResultPanel nomResPanel; 
	private TitlePanel titlePanel = new TitlePanel(BundleLanguage
			.getBundleMessage("stats.menu.nomina"));

	/**
	 * Constructor de la clase.
	 */
	public NominaForm() {
		nomResPanel = new NominaResultPanel();
		searchPanel = new SearchNominaPanel(nomResPanel);
		nomResPanel.setSearchPanel(searchPanel);
		initLayout();
	}

	private void initLayout() {
		// fillx stretches the rows across the width, and "wrap" puts each of the three parts on
		// its own row.
		this.setLayout(new MigLayout("fillx, inset 10 10 10"));
		this.add(titlePanel, "wrap");
		this.add(searchPanel, "wrap");
		this.add(nomResPanel);
	}

}
