/*
 * Builds the top bar: a 2-pixel line along the top, the logo in a 185x40 west slot, and the
 * day/search/exit strip filling the centre with at least 365 pixels. The logo works as a link to
 * the welcome screen only during a session. sessionStarted adds the shared LogoAction listener and
 * a hand cursor, and sessionFinished removes them. The colour constants are re-exported from
 * SAFEConstants for the sibling panels.
 */
package com.bratanix.desktop.mainpanel.toppanel.ui;

import com.bratanix.desktop.mainpanel.MainPanel;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.session.SessionListener;
import com.bratanix.desktop.session.Session;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.annotation.PostConstruct;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class TopPanel extends JPanel implements SessionListener {

	private static final long serialVersionUID = 1L;

	public static final Color LOGO_AREA_BACKGROUND = SAFEConstants.LOGO_AREA_BACKGROUND;

	public static final Color SEARCH_AREA_BACKGROUND = SAFEConstants.SEARCH_AREA_BACKGROUND;

	public static final Color SEARCH_AREA_FOREGROUND = SAFEConstants.SEARCH_AREA_FOREGROUND;

	@Autowired
	private TopPanelResourceManager resourceManager;

	@Autowired
	private DaySearchExitPanel daySearchExitPanel;

	@Autowired
	private MainPanel mainPanel;

	@Autowired
	private Session session;

	private JPanel grayLine;

	private JPanel iconPanel;

	private JLabel label;

	/**
	 * A single instance is created in init, so sessionFinished removes the same object that
	 * sessionStarted added.
	 */
	private MouseListener logoAction;

	@PostConstruct
	private void init() {

		this.setBackground(LOGO_AREA_BACKGROUND);
		this.setLayout(new MigLayout("fillx, inset 0"));
		logoAction = new LogoAction();

		grayLine = new JPanel();
		grayLine.setBackground(LOGO_AREA_BACKGROUND);
		iconPanel = new JPanel();
		iconPanel.setBackground(LOGO_AREA_BACKGROUND);
		label = new JLabel(resourceManager.getIcon("logo.png"));
		iconPanel.add(label);

		this.add(grayLine, "north, grow, height 2:2:2");
		this.add(iconPanel, "west, width 185:185:185, height 40:40:40");
		this.add(daySearchExitPanel, "center, grow, width 365::, height 40:40:40");

		initListeners();

	}

	private void initListeners() {
		session.addSessionListener(this);
	}

	@Override
	public void sessionStarted() {
		label.setCursor(new Cursor(Cursor.HAND_CURSOR));
		label.addMouseListener(logoAction);
	}

	@Override
	public void sessionFinished() {
		label.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		label.removeMouseListener(logoAction);
	}

	class LogoAction extends MouseAdapter {
		@Override
		public void mouseClicked(MouseEvent e) {
			// Clicks are ignored when the session has no user, even while the listener is
			// attached.
			if (session.getUsuario() == null) {
				return;
			}
			// The welcome screen is shown only if mainPanel was injected.
			if (mainPanel != null) {
				mainPanel.showWelcomeScreen();
			}
		}
	}

}
