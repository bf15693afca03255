/*
 * Builds the right-hand strip of the top bar from injected beans once Spring has finished
 * injecting them: a clock, an alerts panel, the search module, a help button and the exit link.
 * Each part is docked east in turn, so the first one added sits at the far right and later ones
 * stack leftwards. showSearchModule shows or hides search, help and alerts together, while the
 * clock and the exit link stay as they are.
 */
package com.bratanix.desktop.mainpanel.toppanel.ui;

import com.bratanix.ayuda.HelpButton;
import com.bratanix.container.dialog.BIDialog;
import com.bratanix.desktop.alert.AlertsPanel;
import com.bratanix.desktop.help.DefaultHelpValues;
import com.bratanix.desktop.help.TreeTableMain;
import com.bratanix.desktop.sdk.application.IApplicationProxy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.annotation.PostConstruct;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class DaySearchExitPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	@Autowired
	private DigitalClockModule digitalClockModule;

	@Autowired
	private SearchModule searchModule;

	@Autowired
	private ExitModule exitModule;

	@Autowired
	private DefaultHelpValues defaultHelpValues;

	private HelpButton help = new HelpButton();

	/**
	 * Created in init and not at declaration because it needs applicationProxy, which is still
	 * null until injection ends.
	 */
	private AlertsPanel alertPanel;

	@Autowired
	private IApplicationProxy applicationProxy;

	@PostConstruct
	private void init() {
		alertPanel = new AlertsPanel(applicationProxy);
		help.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Help values are filled on every click, before the help tree is built from them.
				defaultHelpValues.fillValues();
				BIDialog dialog = new BIDialog(TreeTableMain.getPanel(defaultHelpValues.getAyudaSevice(),
						applicationProxy.getApplicationSerialVersion()), "Cerrar", "", true);
				dialog.setSize(667, 450);
				dialog.showPopUp();
			}
		});

		this.setBackground(TopPanel.SEARCH_AREA_BACKGROUND);
		this.setLayout(new MigLayout("fill, inset 0"));
		// Exit is added first, so it takes the rightmost fixed 80-pixel slot; help (18) and search
		// (270) follow leftwards.
		this.add(exitModule, "east, width 80:80:80");
		this.add(help, "east, width 18:18:18");
		this.add(searchModule, "east, width 270:270:270");
		this.add(alertPanel, "east ");
		// A 5-pixel filler in the area colour separates the alerts from the clock.
		JPanel jp = new JPanel();
		jp.setBackground(TopPanel.SEARCH_AREA_BACKGROUND);
		this.add(jp, "east , width 5:5:5");
		this.add(digitalClockModule, "east ");
	}

	public void showSearchModule(boolean shouldShow) {
		searchModule.setVisible(shouldShow);
		help.setVisible(shouldShow);
		alertPanel.setVisible(shouldShow);
	}

}
