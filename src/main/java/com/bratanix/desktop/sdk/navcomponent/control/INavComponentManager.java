/*
 * Registers nav components through addAppMenu and is told through selectMe which one the user
 * selected.
 */
package com.bratanix.desktop.sdk.navcomponent.control;

import com.bratanix.desktop.sdk.navcomponent.ui.INavComponent;

public interface INavComponentManager {
	
	public void addAppMenu(INavComponent iNavComponent);
	
	/**
	 * 
	 * @param iNavComponent not <b>NULL</b>
	 */
	public void selectMe(INavComponent iNavComponent);
	
}
