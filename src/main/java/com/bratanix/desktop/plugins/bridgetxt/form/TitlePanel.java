/*
 * Builds a white header strip that shows the plugin icon and title text, both read from the
 * language bundle when the class loads. The constructor lays out the icon, a fixed-width spacer
 * and the title label from left to right with MigLayout, with no outer inset.
 */
package com.bratanix.desktop.plugins.bridgetxt.form;

import com.bratanix.desktop.plugins.bridgetxt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.bridgetxt.utils.ResourceManager;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Title panel to be used inside interface
 */
public class TitlePanel extends JPanel {
	private static final long serialVersionUID = 853987502453178124L;

	/** Local logger */
	protected Logger log = LogManager.getLogger(this.getClass().getName());

	/** Resources */
	private static final String PLUGIN_ICON_STRING = 
		BundleLanguage.getBundleMessage("bridgetxt.nav.menu.icon");
	private static final String PANEL_TITLE = 
		BundleLanguage.getBundleMessage("bridgetxt.nav.menu.title");

	private static final ImageIcon PLUGIN_ICON = 
		ResourceManager.getIcon(PLUGIN_ICON_STRING);

	/** Colors */
	private static final Color BACKGROUND = SAFEConstants.WHITE_COLOR;

	/** Components */
	private JLabel iconLabel;
	private JLabel title;
	
	/**
	 * Constructor
	 */
	public TitlePanel() {
		// init is empty, so all of the panel's content comes from initUI.
		init();
		initUI();
	}
	
	/**
	 * Init values and data
	 */
	private void init() {
	}

	/**
	 * Init components and sizes
	 */
	private void initUI() {
		setLayout(new MigLayout("fillx, inset 0"));
		setBackground(BACKGROUND);
		
		iconLabel = new JLabel(PLUGIN_ICON);
		add(iconLabel, "top, west");
		// The spacer pads the icon out to a 25-pixel column so the title always starts at the same
		// x; a 16-pixel icon gives 25 - 16 = 9, used as the minimum, preferred and maximum width.
		int width = 25 - PLUGIN_ICON.getIconWidth();
		add(BIGUIConstants.createEmptySpace(this), "top, west, width " + 
				width + ":" + width + ":" + width);
		
		title = new JLabel(PANEL_TITLE);
		title.setFont(SAFEConstants.TITLE_FONT);
		add(title, "top, west");
	}
}
