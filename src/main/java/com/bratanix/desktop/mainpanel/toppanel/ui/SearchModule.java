/*
 * Lays out the global search box. An empty filler is docked north, a fixed 26x20 search button
 * sits at the far right, and a 219x20 filter field sits to its left. The injected field gets its
 * localized background description text here and the name "globalSearchField".
 */
package com.bratanix.desktop.mainpanel.toppanel.ui;

import com.bratanix.desktop.mainpanel.toppanel.search.components.BIFilterField;
import com.bratanix.desktop.utils.BundleLanguage;
import com.bratanix.searchbutton.SearchButton;

import java.awt.Dimension;

import javax.annotation.PostConstruct;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class SearchModule extends JPanel {

	private static final long serialVersionUID = 1L;

	@Autowired
	private BIFilterField field;

	private SearchButton searchButton;

	@PostConstruct
	private void init() {
		this.setLayout(new MigLayout("fillx"));
		this.setBackground(TopPanel.SEARCH_AREA_BACKGROUND);
		searchButton = new SearchButton();
		JPanel emptyTopPanel = new JPanel();
		emptyTopPanel.setBackground(TopPanel.SEARCH_AREA_BACKGROUND);
		this.add(emptyTopPanel, "north");
		// 26 plus 219 gives 245 pixels of the 270-pixel slot DaySearchExitPanel reserves, leaving
		// 25 for this layout's default insets and gaps.
		this.add(searchButton, "east, width 26:26:26, height 20:20:20");
		field.initObject(BundleLanguage.getBundleMessage("searchfield.backgrounddescription"));
		// The preferred size matches the fixed 219x20 constraint used when the field is added.
		field.setPreferredSize(new Dimension(219, 20));
		field.setName("globalSearchField");
		this.add(field, "east, width 219:219:219, height 20:20:20");
	}

}
