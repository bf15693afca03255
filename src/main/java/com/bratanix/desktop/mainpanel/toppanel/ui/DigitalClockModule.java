/*
 * Stacks the clock label between two fixed filler panels, so the time sits 15 pixels below the top
 * of the strip with 9 pixels under it, and then starts the clock thread. The thread is started
 * only here, when Spring builds this bean; calling start twice on one Thread throws
 * IllegalThreadStateException.
 */
package com.bratanix.desktop.mainpanel.toppanel.ui;

import javax.annotation.PostConstruct;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class DigitalClockModule extends JPanel {

	private static final long serialVersionUID = 1L;

	@Autowired
	private DigitalClock digitalClock;

	@PostConstruct
	private void init() {
		this.setLayout(new MigLayout("filly, inset 0"));
		this.setBackground(TopPanel.SEARCH_AREA_BACKGROUND);
		this.setForeground(TopPanel.SEARCH_AREA_FOREGROUND);
		JPanel emptyPanel = new JPanel();
		emptyPanel.setBackground(TopPanel.SEARCH_AREA_BACKGROUND);
		this.add(emptyPanel, "north, height 15:15:15, wrap");
		// The colours go onto the clock's label, which is the component actually added here.
		digitalClock.setForeground(TopPanel.SEARCH_AREA_FOREGROUND);
		digitalClock.setBackground(TopPanel.SEARCH_AREA_BACKGROUND);
		this.add(digitalClock.getClockLabel(), "north, wrap");
		JPanel newEmptyPanel = new JPanel();
		newEmptyPanel.setBackground(TopPanel.SEARCH_AREA_BACKGROUND);
		this.add(newEmptyPanel, "north, height 9:9:9");
		digitalClock.start();
	}

}
