/*
 * A small panel that shows a count in parentheses next to a dollar amount. Both labels start with
 * the default color, the count overridden to blue, and setComposeLabelColor recolors both.
 */
package com.bratanix.desktop.plugins.customermanager.form;

import com.bratanix.desktop.plugins.customermanager.constants.CustomerManagerConstants;

import java.awt.Color;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class ComposeLabel extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel count;
	private JLabel amount;

	public ComposeLabel() {
		init();
		initUI();
	}

	private void init() {
		count = new JLabel();
		count.setForeground(CustomerManagerConstants.BLUE_COLOR);
		amount = new JLabel();
	}

	private void initUI() {
		this.setLayout(new MigLayout("fillx, insets 0"));
		this.setBackground(CustomerManagerConstants.APP_BACKGROUND);
		this.add(count, "top, center");
		this.add(amount, "top, center");
	}

	public void setCount(final long count) {
		// Grouping pattern without decimals, e.g. 1234567 shows as "(1,234,567)" when the default
		// locale uses commas for grouping.
		final NumberFormat formatter = new DecimalFormat("###,###,###,###,###,###");
		this.count.setText("("+formatter.format(count)+")");
	}

	public void setAmount(final double amount) {
		// Exactly zero shows "N/A" instead of a dollar value.
		if (amount == 0) {
			this.amount.setText("N/A");
			return;
		}
		
		// Two fixed decimals with no forced integer digit, e.g. 1234.5 gives "$1,234.50" and 0.5
		// gives "$.50".
		final NumberFormat formatter = new DecimalFormat("###,###,###,###,###.00");
		this.amount.setText("$"+formatter.format(amount));
	}

	public void setComposeLabelColor(final Color color) {
		if (amount != null) {
			amount.setForeground(color);
		}
		if (count != null) {
			count.setForeground(color);
		}
	}

	public void clearCount() {
		count.setText("");
	}
}
