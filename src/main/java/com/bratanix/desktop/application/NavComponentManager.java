package com.bratanix.desktop.application;

import com.bratanix.desktop.mainpanel.MainPanel;
import com.bratanix.desktop.sdk.navcomponent.control.INavComponentManager;
import com.bratanix.desktop.sdk.navcomponent.ui.INavComponent;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Puts the plugins' menus in the menu column of the main panel and keeps one of them selected at
 * a time.
 */
@Repository
public class NavComponentManager implements INavComponentManager {

	@Autowired
	private MainPanel mainPanel;

	/**
	 * Entries are pruned only when addAppMenu is called. Until then a removed menu still receives
	 * clearSelectionFromAllMyComponents from selectMe.
	 */
	private List<INavComponent> navComponents = new ArrayList<INavComponent>();

	@Override
	public void addAppMenu(INavComponent iNavComponent) {
		// Menus taken out of the menu column (logout, business change) are forgotten.
		for (int i = navComponents.size() - 1; i >= 0; i--) {
			if (navComponents.get(i).getContentPane().getParent() == null) {
				navComponents.remove(i);
			}
		}
		// The manager is set before the menu is shown, so a selection on it can already reach
		// selectMe.
		iNavComponent.setNavComponentManager(this);
		navComponents.add(iNavComponent);
		mainPanel.addToMenuNavPanel(iNavComponent.getContentPane());
	}

	/**
	 * Clears the selection of every other menu.
	 */
	@Override
	public void selectMe(INavComponent iNavComponent) {
		// The caller is skipped, so it keeps its own selection.
		for (INavComponent currentNavComponent : navComponents) {
			if (currentNavComponent != iNavComponent) {
				currentNavComponent.clearSelectionFromAllMyComponents();
			}
		}
	}
}
