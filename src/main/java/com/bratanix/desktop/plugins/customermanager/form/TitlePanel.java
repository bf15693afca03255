/*
 * Draws the plugin header: the plugin icon, a gap, then the localized title in the shared title
 * font, on the application background. The icon key, the icon image and the title text are all
 * resolved once, when the class loads.
 */
package com.bratanix.desktop.plugins.customermanager.form;

import com.bratanix.desktop.plugins.customermanager.constants.CustomerManagerConstants;
import com.bratanix.desktop.plugins.customermanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.customermanager.utils.ResourceManager;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class TitlePanel extends JPanel{

	private static final long serialVersionUID = 1L;
	protected Logger log = LogManager.getLogger(this.getClass().getName());
	
	private static final String PLUGIN_ICON_STRING = BundleLanguage.getBundleMessage("customer.menu.icon");
	private static final String PANEL_TITLE = BundleLanguage.getBundleMessage("customer.menu.label");
	/**
	 * Static fields initialise in declaration order, so the icon key above must stay declared
	 * before this line.
	 */
	private static final ImageIcon PLUGIN_ICON = ResourceManager.getIcon(PLUGIN_ICON_STRING);
	private static final Color BACKGROUND = CustomerManagerConstants.APP_BACKGROUND;
	
	private JLabel iconLabel;
	private JLabel title;
	
	public TitlePanel(){
		
		this.init();
		this.initUI();
	}
	
	private void init(){
		
		
	}
	
	private void initUI(){
		
		this.setLayout(new MigLayout("fillx, inset 0"));
		this.setBackground(BACKGROUND);
		
		this.iconLabel = new JLabel(PLUGIN_ICON);
		this.add(this.iconLabel, "top, west");
		// The spacer makes icon plus gap 25 pixels wide, so the title starts at the same x
		// position for any icon up to that width. For example, a 16-pixel icon gets a 9-pixel gap.
		int width = 25 -PLUGIN_ICON.getIconWidth();
		this.add(BIGUIConstants.createEmptySpace(this), "top, west, width "+width+":"+width+":"+width);
		
		this.title = new JLabel(PANEL_TITLE);
		this.title.setFont(SAFEConstants.TITLE_FONT);
		this.add(this.title, "top, west");
	}
}
