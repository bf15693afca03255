package com.zaldavik.technology.desktop.plugins.customising.catalogs.manager.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.customising.constants.CatalogsManagerConstants;
import com.bratanix.desktop.plugins.customising.utils.BundleLanguage;
import com.bratanix.desktop.plugins.customising.utils.ResourceManager;
import com.bratanix.desktop.sdk.constants.SAFEConstants;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Panel for the plug-in title.
 */
public class TitlePanel extends BIWhitePanel {

	/** direct serial version UID. */
	private static final long serialVersionUID = 1L;
	
	/** direct logger object. */
	protected Logger log = LogManager.getLogger(this.getClass().getName());
	
	/** Image String for the icon plug-in. */
	private static final String PLUGIN_ICON_STRING = BundleLanguage
			.getBundleMessage("catalogos.manage.menu.icon");
	
	/** Title for the plugin. */
	private static final String PANEL_TITLE = BundleLanguage
			.getBundleMessage("catalogos.manage.message.panel.title");
	
	/** The Constant MESSAGE_MOD_INFO_GIRO. */
	private static final String MESSAGE_MOD_INFO_GIRO = BundleLanguage
	.getBundleMessage("catalogos.manage.label.mod.info");
	
	/** Icon Image for the plug-in. */
	private static final ImageIcon PLUGIN_ICON = ResourceManager
			.getIcon(PLUGIN_ICON_STRING);
	
	/** The icon label. */
	private JLabel iconLabel;
	
	/** The title. */
	private JLabel title;
	
	/**
	 * Static, so every TitlePanel instance overwrites the same label reference.
	 */
	private static JLabel msg;
	
	/** The panel. */
	private BIWhitePanel panel;
	/** The panel content. */
	private static BIWhitePanel panelContent;

	/**
	 * Instantiates a new title panel.
	 */
	public TitlePanel() {
		// panelContent is static and replaced on each construction, so earlier instances keep
		// their own panel object while the static field points only at the newest one.
		panelContent = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		// init() must run after panelContent is assigned, since it adds the message label to it.
		init();
		initUI();
	}
	/**
	 * Inits the panel content with the information message.
	 */
	private static void init(){
		
		msg = new JLabel(MESSAGE_MOD_INFO_GIRO);
		msg.setFont(SAFEConstants.GENERIC_TEXT_FONT);
		panelContent.add(msg);
		
	}

	/**
	 * Inits the UI.
	 */
	private void initUI() {
		this.setLayout(new MigLayout("fillx, inset 0"));

		panel = new BIWhitePanel(new MigLayout("fillx, inset 0"));
		iconLabel = new JLabel(PLUGIN_ICON);
		panel.add(iconLabel, "top, west");
		// The spacer pads the icon out to a 25-pixel column, e.g. a 16-pixel icon leaves a 9-pixel
		// gap; an icon wider than 25 gives a negative width.
		int width = 25 - PLUGIN_ICON.getIconWidth();
		panel.add(CatalogsManagerConstants.createEmptySpace(this), "top, west, width "
				+ width + ":" + width + ":" + width);
		title = new JLabel(PANEL_TITLE);
		title.setFont(SAFEConstants.TITLE_FONT);
		panel.add(title, "top, west");

		this.add(panel, "wrap");
		// The same width is reused for the spacer row between the title and the message.
		this.add(CatalogsManagerConstants.createEmptySpace(this), "wrap, width " + width
				+ ":" + width + ":" + width);
		this.add(panelContent);
	}

}
