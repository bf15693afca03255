/*
 * Shows a close-session link that asks for confirmation and then logs out through the application
 * manager. Any logout answer other than "true" is shown as an error after a localized prefix. One
 * flag drives both the link's visibility and whether clicks act: sessionStarted turns both on, and
 * sessionFinished turns both off. The module registers itself as a session listener in init, after
 * the link exists.
 */
package com.bratanix.desktop.mainpanel.toppanel.ui;

import com.bratanix.desktop.application.ApplicationManager;
import com.bratanix.desktop.application.CFDIApp;
import com.bratanix.desktop.sdk.session.ISession;
import com.bratanix.desktop.sdk.session.SessionListener;
import com.bratanix.desktop.utils.BundleLanguage;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.annotation.PostConstruct;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXHyperlink;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class ExitModule extends JPanel implements SessionListener {

	private static final long serialVersionUID = 1L;

	private static final String CLOSE_SESSION_LABEL_KEY = "close.session.label";
	private static final String CLOSE_SESSION_QUESTION_KEY = "close.session.question.label";
	private static final String CLOSE_SESSION_TITLE_KEY = "close.session.title";
	private static final String CLOSE_SESSION_ERROR_MESSAGE_KEY = "close.session.error.prefix";

	@Autowired
	private ApplicationManager appManager;

	@Autowired
	private CFDIApp mainApp;

	@Autowired
	private ISession session;

	/**
	 * Gates click handling and is kept in step with link visibility through setShouldAct.
	 */
	private boolean shouldAct = false;

	private JXHyperlink link;

	@PostConstruct
	private void init() {
		this.setLayout(new MigLayout("fill, inset 0"));
		this.setBackground(TopPanel.SEARCH_AREA_BACKGROUND);
		link = new JXHyperlink();
		link.setText(BundleLanguage.getBundleMessage(CLOSE_SESSION_LABEL_KEY));
		link.setUnclickedColor(TopPanel.SEARCH_AREA_FOREGROUND);
		link.setClickedColor(TopPanel.SEARCH_AREA_FOREGROUND);
		link.setFocusPainted(false);
		this.add(link, "center");

		// With no user at startup the link is hidden. With a user it stays visible but inert,
		// because shouldAct stays false until sessionStarted fires.
		if (session.getUsuario() == null) {
			setShouldAct(false);
		}
		initListeners();
	}

	private void initListeners() {
		session.addSessionListener(this);

		link.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (getShouldAct()) {
					int option = JOptionPane.showConfirmDialog(mainApp.getMainFrame().getRootPane(),
							BundleLanguage.getBundleMessage(CLOSE_SESSION_QUESTION_KEY),
							BundleLanguage.getBundleMessage(CLOSE_SESSION_TITLE_KEY), JOptionPane.YES_NO_OPTION);
					if (option == JOptionPane.YES_OPTION) {
						String answerLogOut = appManager.logOut();
						// logOut reports success as the string "true"; any other text is appended
						// to the error prefix, for example "prefix reason".
						if (!answerLogOut.equals("true")) {
							JOptionPane
									.showMessageDialog(mainApp.getMainFrame().getRootPane(),
											BundleLanguage.getBundleMessage(CLOSE_SESSION_ERROR_MESSAGE_KEY) + " "
													+ answerLogOut);
						}
					}
				}
			}
		});
	}

	@Override
	public void sessionStarted() {
		// Guards against a session event arriving before init has created the link.
		if (link == null) {
			return;
		}
		setShouldAct(true);
	}

	@Override
	public void sessionFinished() {
		if (link == null) {
			return;
		}
		setShouldAct(false);
	}

	/**
	 * Visibility and the flag are always written together, so a visible link and an active link
	 * mean the same thing.
	 */
	private void setShouldAct(boolean shouldAct) {
		link.setVisible(shouldAct);
		this.shouldAct = shouldAct;
	}

	private boolean getShouldAct() {
		return shouldAct;
	}

}
