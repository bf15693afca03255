/*
 * Builds a white options panel with a localized title and a grey separator line beneath it, docked
 * at the top. init() creates the components and initUI() lays them out, so the constructor must
 * keep this order.
 */
package com.bratanix.desktop.plugins.stats.form;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.stats.constants.StatsConstants;
import com.bratanix.desktop.plugins.stats.utils.BundleLanguage;
import com.bratanix.utils.config.BIGUIConstants;

import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class OptionsPanel extends BIWhitePanel {

	private static final long serialVersionUID = 1L;

	protected Logger log = LogManager.getLogger(this.getClass().getName());

	/**
	 * Looked up once when the class loads, so a later language change does not alter the title.
	 */
	private static final String OP_TITLE_KEY = BundleLanguage.getBundleMessage("options.panel.title");

	private JLabel titleLabel;
	private BIWhitePanel titlePanel;
	private BIWhitePanel contentPane;

	private int componentWidth = 240;

	public OptionsPanel() {
		init();
		// initUI adds the components that init created; run first, it would use null fields.
		initUI();
	}

	private void init() {
		contentPane = new BIWhitePanel(new MigLayout("insets 0"));
		titlePanel = new BIWhitePanel(new MigLayout("insets 0 10 0 0"));

		titleLabel = new JLabel(OP_TITLE_KEY);
	}

	private void initUI() {
		setLayout(new MigLayout("insets 0"));

		titleLabel.setForeground(BIGUIConstants.BUTTON_BACKGROUND);
		titlePanel.add(titleLabel);
		contentPane.add(titlePanel, "wrap");
		// Minimum, preferred and maximum width are all componentWidth, which fixes the separator
		// at 240 pixels.
		contentPane.add(BIGUIConstants.createSeparator(StatsConstants.GRAY_COLOR),
				"width " + componentWidth + ":" + componentWidth + ":" + componentWidth + ", wrap");

		add(contentPane, "north");
	}
}
