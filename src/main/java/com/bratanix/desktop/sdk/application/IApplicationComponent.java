/*
 * Contract for a pluggable component. init receives the application and persistence proxies, and
 * further methods cover business changes, search requests, reset, close checks and shutdown, plus
 * naming, ordering, icon and permission data.
 */
package com.bratanix.desktop.sdk.application;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.navcomponent.ui.INavComponent;
import com.bratanix.desktop.sdk.searching.BICategoriesBean;

import java.util.List;

import javax.swing.ImageIcon;

public interface IApplicationComponent {
	
	/**
	 * shouldClose returns a String, and this constant is its positive value. Compare with equals
	 * rather than ==, because a string built elsewhere need not be the same instance.
	 */
	public static final String SHOULD_CLOSE_POSITIVE = "true";
	
	public void init(IApplicationProxy applicationProxy, IPersistenceProxy persistenceProxy);
	public boolean createPlugin();
	public void reactToBusinessChange(Negocio newBusiness);
	public String shouldClose();
	public void shutDown();
	public String getApplicationName();
	public String getReadableName();
	public int getPosition();
	public void setNavigationComponent(INavComponent navComponent);
	public INavComponent getNavigationComponent();
	public void setApplicationProxy(IApplicationProxy applicationProxy);
	public IApplicationProxy getApplicationProxy();
	public void setPersistenceProxy(IPersistenceProxy persistenceProxy);
	public IPersistenceProxy getPersistenceProxy();
	public ImageIcon getPluginImage();
	public int getPermissionNumber();
	public void responseToSearch(long requestId, String canBeDoneHere);
	public long getApplicationComponentID();
	public void resetPerformed();
	public List<BICategoriesBean> getAlertMessage();
}
