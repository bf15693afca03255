/*
 * Contract for a navigation group: one INavMenu and a list of INavSubMenu items on a shared Swing
 * panel, linked to the INavComponentManager that it reports selections to.
 */
package com.bratanix.desktop.sdk.navcomponent.ui;

import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.navcomponent.control.INavComponentManager;

import java.util.List;

import javax.swing.JPanel;

public interface INavComponent {
	
	public void init();

	public INavMenu getNavMenu();
	public void setApplicationComponent(IApplicationComponent applicationComponent);
	public IApplicationComponent getApplicationComponent();
	public void setNavMenu(INavMenu navMenu);

	public List<INavSubMenu> getSubMenus();
	public void setSubMenus(List<INavSubMenu> navSubMenus);
	public void addSubMenu(INavSubMenu subMenu);

	public void clearSelectionFromAllMyComponents();
	
	public void setNavComponentManager(INavComponentManager navComponentManager);
	public INavComponentManager getNavComponentManager();
	
	/**
	 * These overloads let the menu or a sub-menu report a click to its parent component, which
	 * forwards the selection to the manager.
	 */
	public void selectMe (INavMenu iNavMenu);

	public void selectMe (INavSubMenu iNavSubMenu);
	
	public JPanel getContentPane ();
	
	public void hideSubMenus();
	
	public void showSubMenus();
	
	public boolean areSubMenusShown();

}
