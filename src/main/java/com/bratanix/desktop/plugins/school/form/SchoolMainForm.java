/*
 * Builds the plugin's main screen: a title row with the menu icon, a 5-pixel spacer and the plugin
 * name, and below it a new UploadFilesForm holding the upload buttons.
 */
package com.bratanix.desktop.plugins.school.form;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.school.utils.BundleLanguage;
import com.bratanix.desktop.plugins.school.utils.ResourceManager;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.utils.config.BIGUIConstants;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

public class SchoolMainForm extends BIWhitePanel {

	private BIWhitePanel titleSearch;

	public SchoolMainForm() {
		init();
	}

	private void init() {

		titleSearch = new BIWhitePanel();
		titleSearch.setLayout(new MigLayout(
				"fillx, inset 0",
				"", ""));
        setLayout(new MigLayout(
                "insets 20 10 10 10",
                "", ""));
        
        String iconSearchString = BundleLanguage.getBundleMessage("school.menu.icon");;
        ImageIcon icon = ResourceManager.getIcon(iconSearchString);
        String titleSearchString = BundleLanguage.getBundleMessage("school.na.name");
        
        JLabel iconLabel = new JLabel(icon);
        JLabel titleSearchLabel = new JLabel(titleSearchString);
        titleSearchLabel.setFont(SAFEConstants.TITLE_FONT);
        
        titleSearch.add(iconLabel, "top,west");
        titleSearch.add(BIGUIConstants.createEmptySpace(titleSearch), "top, west, width 5:5:5");
        titleSearch.add(titleSearchLabel,"top, west");
        // The title row is fixed at 520 pixels; the spacer after it ends the row with wrap, so the
        // upload form starts on the next row.
        add(titleSearch, "width 520:520:520");
        add(BIGUIConstants.createEmptySpace(this), "height 20:20:20, wrap");
        add(new UploadFilesForm());
	}


}
