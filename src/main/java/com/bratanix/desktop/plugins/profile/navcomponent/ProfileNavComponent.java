package com.bratanix.desktop.plugins.profile.navcomponent;

import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.navcomponent.control.INavComponentManager;
import com.bratanix.desktop.sdk.navcomponent.ui.INavComponent;
import com.bratanix.desktop.sdk.navcomponent.ui.INavMenu;
import com.bratanix.desktop.sdk.navcomponent.ui.INavSubMenu;

import java.util.List;

import javax.swing.JPanel;

/**
 * Componente de navegacion de consultar Profile de usuario
 *
 */
public class ProfileNavComponent implements INavComponent {
	
	/* Application Component */
	private IApplicationComponent applicationComponent;
	
	/* Navegacion */
	private INavComponentManager navComponentManager;
	
	/* Componentes */
	private ProfileNavigationPanel panel;
	
	/**
	 * Constructor
	 * @param applicationComponent
	 */
	public ProfileNavComponent( IApplicationComponent applicationComponent ){
		this.applicationComponent = applicationComponent;
		init();
	}
	
	/**
	 * Replaces any existing panel with a new one built from this component's application
	 * component.
	 */
	public void init() {
		panel = new ProfileNavigationPanel( this );
	}

	/**
	 * This nav component has no menu or submenus, so the menu getters return null and the setters
	 * ignore their input.
	 */
	public INavMenu getNavMenu() {
		return null;
	}

	public void setNavMenu(INavMenu navMenu) {
		//No menu nav menu in nav component
	}

	public List<INavSubMenu> getSubMenus() {
		return null;
	}

	public void setSubMenus(List<INavSubMenu> subMenus) {
		//No submenus in nav component
	}

	public void addSubMenu(INavSubMenu navSubMenu) {
		//No submenus in nav component
	}

	public void clearSelectionFromAllMyComponents() {
		//No nothing if there is no menu at all. Nor submenu.
	}

	public void setNavComponentManager(INavComponentManager navComponentManager) {
		this.navComponentManager = navComponentManager;
	}

	@Override
	public INavComponentManager getNavComponentManager() {
		return navComponentManager;
	}

	public void selectMe(INavMenu navMenu) {
		//No menu. Nor submenu
	}

	public void selectMe(INavSubMenu navSubMenu) {
		//No menu. Nor submenu
	}

	/**
	 * Rebuilds the panel if it is missing, so callers always get a content pane.
	 */
	public JPanel getContentPane() {
		if( panel == null ){
			init();
		}
		return panel.getContentPane();
	}

	public void hideSubMenus() {
		
	}

	public void showSubMenus() {
		
	}

	public boolean areSubMenusShown() {
		return false;//Never submenus
	}

	public void setApplicationComponent(
			IApplicationComponent applicationComponent) {
		this.applicationComponent = applicationComponent;
	}

	@Override
	public IApplicationComponent getApplicationComponent() {
		return applicationComponent;
	}

	/**
	 * Assumes the panel exists, which the constructor guarantees unless init is overridden or
	 * fails.
	 */
	public void reactToInfoChange(){
		panel.reactToInfoChange();
	}
}
