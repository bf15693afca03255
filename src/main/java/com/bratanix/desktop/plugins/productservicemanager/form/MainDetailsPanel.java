/*
 * Wraps a DetailsPanel under a "details" title, fixed at 480 pixels wide. When the constructor
 * gets a product, the title and details are added right away; with null, nothing is shown until
 * addDetailPanel is called. removeDetailPanel clears every child and revalidates, so a later
 * addDetailPanel can add the title holder and details again. The layout argument of the
 * constructor is not used; the panel sets its own layout.
 */
package com.bratanix.desktop.plugins.productservicemanager.form;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.domain.Concepto;
import com.bratanix.desktop.plugins.productservicemanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.utils.config.BIGUIConstants;

import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

public class MainDetailsPanel extends BIWhitePanel {

	private JLabel titleLabel;
	private DownloadPanel downPanel;
	private DetailsPanel details;
	private boolean addInfo;
	private BIWhitePanel topHolder;

	/**
	 * Create the panel.
	 */
	public MainDetailsPanel(MigLayout migLa, Concepto concepto) {
		super(new MigLayout("fillx, insets 0"));
		this.init(concepto);
		this.initUI();
	}

	private void initUI() {
		BIWhitePanel titleHolder = new BIWhitePanel(new MigLayout("btt, insets 0"));
		this.topHolder = new BIWhitePanel(new MigLayout("fillx, insets 0"));
		this.titleLabel = new JLabel(BundleLanguage.getBundleMessage("Title.details"));
		this.titleLabel.setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		this.titleLabel.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		this.setLayout(new MigLayout("fillx, insets 0"));
		// Fixed 25-pixel spacer to the left of the title.
		int width = 25;
		titleHolder.add(BIGUIConstants.createEmptySpace(titleHolder),
				"west, width " + width + ":" + width + ":" + width);
		titleHolder.add(this.titleLabel, "top, west");
		this.topHolder.add(titleHolder, "top, west");

		if (this.addInfo) {
			this.addDetailPanel();
		}
	}

	public void removeDetailPanel() {
		this.removeAll();
		// validate recomputes the layout after the children are removed, so the emptied panel is
		// laid out again.
		this.validate();
	}

	public void addDetailPanel() {
		// The 480 width matches the width given to DetailsPanel in init, which splits it into two
		// panes of 240.
		this.add(this.topHolder, "NORTH,width 480:480:480");
		this.add(BIGUIConstants.createEmptySpace(this), "NORTH, height 10:10:10,wrap");
		this.add(this.details, " width 480:480:480, wrap");
	}

	private void init(Concepto concepto) {
		this.details = new DetailsPanel(480, concepto, new MigLayout("fillx,inset 0 0 0 0"));
		this.downPanel = new DownloadPanel();
		// Decides whether initUI adds the details at once; the details panel itself is built even
		// for a null product.
		this.addInfo = (concepto != null);
	}

	public DetailsPanel getDetails() {
		return this.details;
	}

	public void setDetails(DetailsPanel details) {
		this.details = details;
	}

}
