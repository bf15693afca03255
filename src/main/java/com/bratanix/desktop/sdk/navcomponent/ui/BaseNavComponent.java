package com.bratanix.desktop.sdk.navcomponent.ui;

import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.navcomponent.control.INavComponentManager;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * Sidebar block with one main menu on top and a list of sub-menus below. Both are stacked "north"
 * at a fixed width of 180.
 */
public abstract class BaseNavComponent implements INavComponent {
	
	/**
	 * One white background is shared by all three panels, so the stacked menus look like one
	 * block.
	 */
	private static final Color BACKGROUND_TO_USE = Color.WHITE;

	private IApplicationComponent applicationComponent;
	private INavComponentManager navComponentManager;
	private INavMenu navMenu;
	/**
	 * Starts empty, not null, so iteration before setSubMenus is safe.
	 */
	private List<INavSubMenu> navSubMenus = new ArrayList<INavSubMenu>();
	private JPanel contentPane;
	private JPanel menuPanel;
	private JPanel subMenuPanel;
	/**
	 * Tracks whether showSubMenus was the last of the two show/hide calls, even before init has
	 * built the panel.
	 */
	private boolean showSubMenus = false;
	
	/** Default constructor */
	public BaseNavComponent () {}
	
	/**
	 * Builds the panels. getContentPane calls this lazily on first use.
	 */
	@Override
	public void init() {
		// contentPane is assigned first, so getContentPane does not call init again. Calling init
		// directly a second time replaces all three panels and drops any shown sub-menus.
		contentPane = new JPanel();
		contentPane.setLayout(new MigLayout("fillx, inset 0"));
		contentPane.setBackground(BACKGROUND_TO_USE);
		
		//Panel for the menu
		menuPanel = new JPanel();
		menuPanel.setLayout(new MigLayout("fillx, inset 0"));
		menuPanel.setBackground(BACKGROUND_TO_USE);
		
		// A menu set before init is added here. setNavMenu adds it itself only once menuPanel
		// exists.
		if (getNavMenu() != null) {
			//Add the component panel
			menuPanel.add(getNavMenu().getContentPane(), "north, width 180:180:180");
		}
		
		//Panel for the sub-menus
		subMenuPanel = new JPanel();
		subMenuPanel.setLayout(new MigLayout("fillx, inset 0"));
		subMenuPanel.setBackground(BACKGROUND_TO_USE);

		//Add the menu panel
		contentPane.add(menuPanel, "north, width 180:180:180");
		
		//Add the sub-menu panel
		contentPane.add(subMenuPanel, "north, width 180:180:180");
	}

	/**
	 * @return the navMenu
	 */
	public INavMenu getNavMenu() {
		return navMenu;
	}

	/**
	 * @param navMenu the navMenu to set
	 */
	@Override
	public void setNavMenu(INavMenu navMenu) {
		this.navMenu = navMenu;
		
		// A null argument throws here, after the field has already been set to null.
		this.navMenu.setMyParent(this);
		
		// If a menu is set both before and after init, both of their panes end up in menuPanel.
		if (menuPanel != null) {
			menuPanel.add(this.navMenu.getContentPane(), "north, width 180:180:180");
		}
	}
	
	/**
	 * @param applicationComponent the applicationComponent to set
	 */
	public void setApplicationComponent(IApplicationComponent applicationComponent) {
		this.applicationComponent = applicationComponent;
	}

	/**
	 * @return the applicationComponent
	 */
	public IApplicationComponent getApplicationComponent() {
		return applicationComponent;
	}
	
	/**
	 * @return the navSubMenus
	 */
	public List<INavSubMenu> getSubMenus() {
		return navSubMenus;
	}

	/**
	 * @param navSubMenus the navSubMenus to set
	 */
	@Override
	public void setSubMenus(List<INavSubMenu> navSubMenus) {
		// The caller's list is stored itself. Sub-menus in it do not get setMyParent, unlike with
		// addSubMenu, and a null list makes later loops throw.
		this.navSubMenus = navSubMenus;
	}

	/**
	 * @param subMenu the navSubMenu to add
	 */
	public void addSubMenu(INavSubMenu subMenu) {
		// Duplicates are rejected by equals, so adding the same sub-menu again changes nothing.
		if (navSubMenus.contains(subMenu)) {
			return;
		}
		// Adding does not touch a shown panel. The new sub-menu appears only on the next
		// showSubMenus.
		navSubMenus.add(subMenu);
		subMenu.setMyParent(this);
	}

	/**
	 * Clears the bold state from the menu and from every sub-menu.
	 */
	@Override
	public void clearSelectionFromAllMyComponents() {
		if (getNavMenu() != null) {
			getNavMenu().setSelected(false);
		}
		for (INavSubMenu currentNavSubMenu : getSubMenus()) {
			currentNavSubMenu.setSelected(false);
		}
	}
	
	@Override
	public void setNavComponentManager(INavComponentManager navComponentManager) {
		this.navComponentManager = navComponentManager;
	}

	@Override
	public INavComponentManager getNavComponentManager() {
		return navComponentManager;
	}
	
	/**
	 * The menu keeps the selection it already set itself; only the sub-menus are cleared.
	 */
	@Override
	public void selectMe (INavMenu navMenu) {
		//Must Clean & set the selected for all sub-menus
		for (INavSubMenu currentNavSubMenu : getSubMenus()) {
			currentNavSubMenu.setSelected(false);
		}
		// navComponentManager must have been set first, or this call throws.
		navComponentManager.selectMe(this);
	}
	
	@Override
	public void selectMe (INavSubMenu navSubMenu) {
		//Must Clean & set the selected for all sub-menus
		if (getNavMenu() != null) {
			getNavMenu().setSelected(false);
		}
		for (INavSubMenu currentNavSubMenu : getSubMenus()) {
			// The clicked sub-menu is skipped, so its own selected state survives.
			if (!currentNavSubMenu.equals(navSubMenu)) {
				currentNavSubMenu.setSelected(false);
			}
		}
		// The manager hears of the selection only after the other items have been cleared.
		navComponentManager.selectMe(this);
	}

	@Override
	public JPanel getContentPane () {
		// Lazy init: the first call builds the panels.
		if (contentPane == null) {
			init();
		}
		return contentPane;
	}
	
	@Override
	public void hideSubMenus() {
		showSubMenus = false;
		// Before init there is no panel yet, so only the flag changes.
		if (subMenuPanel != null) {
			// removeAll only detaches the panes, and the sub-menus stay in navSubMenus. Nothing
			// here revalidates or repaints the panel.
			subMenuPanel.removeAll();
		}
	}
	
	@Override
	public void showSubMenus() {
		showSubMenus = true;
		if (subMenuPanel != null) {
			// Rebuilt from scratch each time, so calling it repeatedly does not stack duplicate
			// panes.
			subMenuPanel.removeAll();
			for (INavSubMenu currentSubMenu : getSubMenus()) {
				subMenuPanel.add(currentSubMenu.getContentPane(), "north, width 180:180:180");
			}
		}
	}
	
	@Override
	public boolean areSubMenusShown() {
		return showSubMenus;
	}

}
