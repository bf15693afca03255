/*
 * Shows four summary columns (total, notes, receipts and average), each with a localized title and
 * a ComposeLabel of count and amount under it. init creates the title labels, and initUI, which
 * must run after it, lays out one column per label and registers each ComposeLabel under that
 * label's text. setValue looks a column up by that same text.
 */
package com.bratanix.desktop.plugins.productservicemanager.form;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.productservicemanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * Panel which shows the global information from Product Services:
 * 
 */
@SuppressWarnings("serial")
public class SummaryPanel extends BIWhitePanel {

	/**
	 * These bundle texts are both the visible titles and the keys that setValue expects.
	 */
	public static final String TOTAL = BundleLanguage.getBundleMessage("summary.panel.total.label");

	public static final String NOTES = BundleLanguage.getBundleMessage("summary.panel.notes.label");

	public static final String RECEIPTS = BundleLanguage.getBundleMessage("summary.panel.receipts.label");

	public static final String AVERAGE = BundleLanguage.getBundleMessage("summary.panel.average.label");

	private String[] titleStrings = new String[] { SummaryPanel.TOTAL,
			SummaryPanel.NOTES, SummaryPanel.RECEIPTS, SummaryPanel.AVERAGE };

	private JLabel[] titleLabels = new JLabel[titleStrings.length];

	private Map<String, ComposeLabel> valuesLabels = new HashMap<String, ComposeLabel>();

	private int componentWidth;

	public SummaryPanel(final int componentWidth) {
		this.componentWidth = componentWidth;
		init();
		initUI();
	}

	private void initUI() {
		setLayout(new MigLayout("insets 0"));
		// Integer division splits the width evenly, so a width of 402 gives four columns of 100
		// pixels and the leftover 2 pixels are not used.
		int tempWidth = componentWidth / titleStrings.length;
		for (JLabel tempTitle : titleLabels) {
			JPanel tempPanel = new JPanel(new MigLayout("fillx, insets 0"));
			tempPanel.setBackground(getBackground());
			tempPanel.add(tempTitle, "center, wrap");
			ComposeLabel composeLabel = new ComposeLabel();
			// Keyed by the title text; if two titles had the same text, the map would keep only
			// the later column's label.
			valuesLabels.put(tempTitle.getText(), composeLabel);
			tempPanel.add(composeLabel, "center, wrap");
			add(tempPanel, "top, west, width " + tempWidth + ":" + tempWidth
					+ ":" + tempWidth);
		}
	}

	private void init() {
		Font f = getFont();
		// Plain 11-point titles in the panel's own font family.
		Font fontForLabels = new Font(f.getFamily(), Font.PLAIN, 11);
		int index = 0;
		for (String tempTitle : titleStrings) {
			JLabel tempLabel = new JLabel(tempTitle);
			tempLabel.setFont(fontForLabels);
			tempLabel
					.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			titleLabels[index++] = tempLabel;
		}
	}

	/**
	 * Set the count and the value of a Label
	 * 
	 * @param key
	 * @param count
	 * @param amount
	 */
	public void setValue(final String key, final long count, final double amount) {
		// A key that matches no title is ignored without an error.
		if (valuesLabels.get(key) == null) {
			return;
		}
		valuesLabels.get(key).setCount(count);
		valuesLabels.get(key).setAmount(amount);
	}
}
