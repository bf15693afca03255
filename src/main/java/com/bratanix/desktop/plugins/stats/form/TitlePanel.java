package com.bratanix.desktop.plugins.stats.form;

import com.bratanix.desktop.plugins.stats.constants.StatsConstants;
import com.bratanix.desktop.plugins.stats.utils.BundleLanguage;
import com.bratanix.desktop.plugins.stats.utils.ResourceManager;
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
 * Title row of the plugin's screens: the plugin icon and a title, the plugin's name unless another
 * title is given.
 */
public class TitlePanel extends JPanel {

	private static final long serialVersionUID = 1L;
	protected Logger log = LogManager.getLogger(this.getClass().getName());

	/**
	 * These constants read the bundle when the class loads. If that happens before initBundle,
	 * they stay empty.
	 */
	private static final String PLUGIN_ICON_STRING = BundleLanguage.getBundleMessage(StatsConstants.MENU_ICON_KEY);
	private static final String PANEL_TITLE = BundleLanguage.getBundleMessage(StatsConstants.MESSAGE_PANEL_TITLE_KEY);
	private static final ImageIcon PLUGIN_ICON = ResourceManager.getIcon(PLUGIN_ICON_STRING);
	private static final Color BACKGROUND = StatsConstants.APP_BACKGROUND;

	private JLabel iconLabel;
	private JLabel title;

	/**
	 * Without an argument, the title is the bundle's panel title.
	 */
	public TitlePanel() {
		this(PANEL_TITLE);
	}

	public TitlePanel(String titleText) {
		initUI(titleText);
	}

	private void initUI(String titleText) {
		setLayout(new MigLayout("fillx, inset 0"));
		setBackground(BACKGROUND);

		iconLabel = new JLabel(PLUGIN_ICON);
		add(iconLabel, "top, west");
		// The spacer pads the icon to a 25-pixel column, as in the panels below the title.
		int width = 25 - PLUGIN_ICON.getIconWidth();
		add(BIGUIConstants.createEmptySpace(this), "top, west, width " + width + ":" + width + ":" + width);

		title = new JLabel(titleText);
		title.setFont(SAFEConstants.TITLE_FONT);
		add(title, "top, west");
	}
}
