/*
 * Plugs the business-manager panel into the navigation framework as an INavComponent with no menu
 * or submenus of its own: the menu getters return null or false, and the menu setters keep
 * nothing. Its only content is a BusinessNavigationPanel built in init and exposed through
 * getContentPane and getBusinessNavigationPanel.
 */
package com.bratanix.desktop.plugins.businessmanager.navcomponent;

import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.navcomponent.control.INavComponentManager;
import com.bratanix.desktop.sdk.navcomponent.ui.INavComponent;
import com.bratanix.desktop.sdk.navcomponent.ui.INavMenu;
import com.bratanix.desktop.sdk.navcomponent.ui.INavSubMenu;

import java.util.List;

import javax.swing.JPanel;

public class BusinessManagerNavComponent implements INavComponent
{
	
	
	private IApplicationComponent applicationComponent;
	private BusinessNavigationPanel panel;
	private INavComponentManager navComponentManager;
	
	public BusinessManagerNavComponent(IApplicationComponent applicationComponent)
	{
		// Must be stored before init runs, because the BusinessNavigationPanel constructor reads
		// it back through getApplicationComponent.
		this.applicationComponent = applicationComponent;
		
		init();
	}
	
	@Override
	public void init()
	{
		panel = new BusinessNavigationPanel(this);
	}

	@Override
	public INavMenu getNavMenu()
	{
		return null;
	}

	@Override
	public void setNavMenu(INavMenu navMenu)
	{

	}

	@Override
	public List<INavSubMenu> getSubMenus()
	{
		return null;
	}

	@Override
	public void setSubMenus(List<INavSubMenu> subMenus)
	{

	}

	@Override
	public void addSubMenu(INavSubMenu subMenu)
	{

	}

	@Override
	public void clearSelectionFromAllMyComponents()
	{

	}

	@Override
	public void setNavComponentManager(INavComponentManager navComponentManager)
	{
		this.navComponentManager = navComponentManager;
	}

	@Override
	public INavComponentManager getNavComponentManager()
	{
		return this.navComponentManager;
	}

	@Override
	public void selectMe(INavMenu navMenu)
	{

	}

	@Override
	public void selectMe(INavSubMenu navSubMenu)
	{

	}
	
	public JPanel getContentPane()
	{
		// Recreates the panel on demand if none exists.
		if(panel == null)
		{
			init();
		}
		
		return panel.getContentPane();
	}

	public BusinessNavigationPanel getBusinessNavigationPanel()
	{
		return panel;
	}

	@Override
	public void hideSubMenus()
	{
		
	}
	
	@Override
	public void showSubMenus()
	{
		
	}

	@Override
	public boolean areSubMenusShown()
	{
		return false;
	}

	@Override
	public void setApplicationComponent(IApplicationComponent applicationComponent)
	{
		// The panel copied this value when it was constructed, so changing it here does not reach
		// the existing panel or its children.
		this.applicationComponent = applicationComponent;
	}

	@Override
	public IApplicationComponent getApplicationComponent()
	{
		return applicationComponent;
	}
	
}
