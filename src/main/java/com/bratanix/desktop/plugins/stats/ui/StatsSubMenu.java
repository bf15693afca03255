package com.bratanix.desktop.plugins.stats.ui;

import com.bratanix.desktop.plugins.stats.StatsApplication;
import com.bratanix.desktop.plugins.stats.utils.BundleLanguage;
import com.bratanix.desktop.plugins.stats.utils.ResourceManager;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.navcomponent.ui.BaseNavSubMenu;
import com.bratanix.desktop.sdk.navcomponent.ui.INavComponent;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * Submenu entry that shows a search screen of its own in the working area, built anew on every
 * click so it reads the current business.
 */
public abstract class StatsSubMenu extends BaseNavSubMenu {

	/**
	 * One icon serves every submenu. Like the other bundle constants, it is read at class load, so
	 * initBundle must run first.
	 */
	private static final String SUBMENU_ICON = BundleLanguage.getBundleMessage("stats.submenu.icon");

	public StatsSubMenu(INavComponent parent, String labelKey) {
		super();
		setMyParent(parent);
		// init installs the click action, and the icon, text and selection are set after it.
		init();
		setIcon(ResourceManager.getIcon(SUBMENU_ICON));
		setText(BundleLanguage.getBundleMessage(labelKey));
		setSelected(false);
	}

	/** The screen this entry opens. */
	protected abstract JComponent createForm();

	@Override
	public void init() {
		super.init();
		setOnClickAction(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// There is no null check here: a click with no application proxy throws
				// NullPointerException.
				IApplicationProxy proxy = StatsApplication.getStaticApplicationProxy();
				// The component id is passed as text, so 7 becomes "7".
				proxy.setApplicationSerialVersion(String.valueOf(getMyParent().getApplicationComponent()
						.getApplicationComponentID()));
				// Both panels are cleared first, so the working area holds only the new form.
				proxy.removeAllFromWorkingAreaPanel();
				proxy.removeAllFromConfigurationPanel();
				proxy.addToWorkingAreaPanel(createForm());
			}
		});
	}
}
