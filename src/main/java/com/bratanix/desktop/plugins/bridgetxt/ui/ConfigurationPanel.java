/*
 * Holds one configuration button that, when clicked while the customization view is showing, asks
 * that view whether it may be left and, on approval, replaces the working area with the
 * configuration form. The current view is tracked as a string through BridgeTxtApplication's
 * static view panel accessors, which this class both reads and updates.
 */
package com.bratanix.desktop.plugins.bridgetxt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.plugins.bridgetxt.BridgeTxtApplication;
import com.bratanix.desktop.plugins.bridgetxt.form.BridgeTxtForm;
import com.bratanix.desktop.plugins.bridgetxt.utils.BundleLanguage;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class ConfigurationPanel extends BIWhitePanel
{
	private BIButton			configButton;
	private JPanel				contentPane;
	private final IApplicationComponent	appComponent;

	public ConfigurationPanel(final BridgeTxtForm bridgeTxtForm, final IApplicationComponent appComponent, final PersonalizacionPanel personalizacionPanel)
	{
		this.appComponent = appComponent;
		// Order matters: init creates the button and inner panel that initUI lays out and
		// initAction attaches the listener to.
		init();
		initUI();
		initAction(bridgeTxtForm, personalizacionPanel);
	}

	private void initAction(final BridgeTxtForm bridgeTxtForm, final PersonalizacionPanel personalizacionPanel)
	{
		configButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Starts as CANCEL_OPTION, so a click from any view other than
				// PERSONALIZACION_PANEL does nothing; only a YES_OPTION from beforeChange switches
				// views.
				int answered = JOptionPane.CANCEL_OPTION;
				if(BridgeTxtApplication.getViewPanel().equals("PERSONALIZACION_PANEL"))
				{
					answered = personalizacionPanel.beforeChange();
				}
				if(answered == JOptionPane.YES_OPTION)
				{
					// Clears the working area before adding the form so only one view shows, then
					// records CONFIG_PANEL, which makes later clicks do nothing until the view
					// changes again.
					appComponent.getApplicationProxy().removeAllFromWorkingAreaPanel();
					appComponent.getApplicationProxy().addToWorkingAreaPanel(bridgeTxtForm);
					BridgeTxtApplication.setViewPanel("CONFIG_PANEL");
					personalizacionPanel.setCustomizingShown(false);
				}
			}
		});
	}

	private void init()
	{
		contentPane = new JPanel();
		configButton = new BIButton(BundleLanguage.getBundleMessage("bridge.label.configuration"));
	}

	private void initUI()
	{
		// Insets are top 10, left 15, bottom 0, right 5.
		setLayout(new MigLayout("insets 10 15 0 5"));

		contentPane.setLayout(new MigLayout("insets 0"));
		contentPane.setBackground(SAFEConstants.WHITE_COLOR);
		// Minimum, preferred and maximum widths are all 105, which fixes the button width.
		contentPane.add(configButton, "width 105:105:105");

		add(contentPane);
	}
}
