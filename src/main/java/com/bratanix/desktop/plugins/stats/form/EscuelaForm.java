/*
 * Builds the school receipts screen, with a title, a search panel and a result table stacked top
 * to bottom. The result panel is created first and passed to the search panel, then given that
 * search panel in return, so each can reach the other.
 */
package com.bratanix.desktop.plugins.stats.form;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.stats.utils.BundleLanguage;

import net.miginfocom.swing.MigLayout;

public class EscuelaForm extends BIWhitePanel {

	private EscuelaResultPanel escuelaPanel;
	private TitlePanel titlePanel = new TitlePanel(BundleLanguage
			.getBundleMessage("stats.menu.escuela"));
	private SearchEscuelaPanel searchPanel;
	
	public EscuelaForm() {
		escuelaPanel = new EscuelaResultPanel();
		searchPanel = new SearchEscuelaPanel(escuelaPanel);
		escuelaPanel.setSearchPanel(searchPanel);
		initLayout();
	}
	
	
	
	private void initLayout(){
		// fillx lets the rows take the full width, and each "wrap" starts a new row.
		this.setLayout(new MigLayout("fillx, inset 10 10 10"));
		this.add(titlePanel, "wrap");
		this.add(searchPanel, "wrap");
		this.add(escuelaPanel);
	}
	
}
