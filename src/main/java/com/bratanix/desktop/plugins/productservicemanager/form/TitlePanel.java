/*
 * Builds a white header panel with one label that shows a product/service image beside a localized
 * title in the shared title font.
 */
package com.bratanix.desktop.plugins.productservicemanager.form;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.productservicemanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class TitlePanel extends BIWhitePanel {

	private static final long serialVersionUID = 1L;
	protected Logger log = LogManager.getLogger(this.getClass().getName());
	private JLabel iconLabel;
	
	
	public TitlePanel(MigLayout lay) {
		super(lay);
	
		// init runs before initUI and is currently empty, so all visible setup happens in initUI.
		init();
		initUI();
		
	}

	private void init() {
	
		
	}
	
	private void initUI() {
		ImageIcon prodIcon = new ImageIcon(this.getClass().getResource("/images/productoservicio.png"));
		// The label shows an empty string if the bundle was never initialised or the key is
		// missing, because BundleLanguage logs and swallows those failures.
		iconLabel = new JLabel(BundleLanguage.getBundleMessage("title.ProductsServices"));
		iconLabel.setIcon(prodIcon);
		iconLabel.setFont(SAFEConstants.TITLE_FONT);

		add(iconLabel);
	}

}
