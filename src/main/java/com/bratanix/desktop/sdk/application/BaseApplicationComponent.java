/*
 * Stores the navigation component and both proxies for an application component and supplies an
 * empty alert list, leaving the other thirteen IApplicationComponent methods to subclasses.
 */
package com.bratanix.desktop.sdk.application;

import com.bratanix.desktop.sdk.navcomponent.ui.INavComponent;
import com.bratanix.desktop.sdk.searching.BICategoriesBean;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseApplicationComponent  implements IApplicationComponent{

	private INavComponent navComponent;
	/**
	 * These fields stay null until their setters run, and init is not implemented here, so a
	 * subclass init has to call the setters for the getters to return the proxies.
	 */
	private IApplicationProxy applicationProxy;
	private IPersistenceProxy persistenceProxy;
	
	public INavComponent getNavigationComponent() {
		return navComponent;
	}
	
	public void setNavigationComponent(INavComponent navComponent) {
		this.navComponent = navComponent;
	}
	
	public IApplicationProxy getApplicationProxy() {
		return applicationProxy;
	}
	
	public void setApplicationProxy(IApplicationProxy applicationProxy){
		this.applicationProxy = applicationProxy;
	}
	
	public IPersistenceProxy getPersistenceProxy() {
		return persistenceProxy;
	}
	
	public void setPersistenceProxy(IPersistenceProxy persistenceProxy) {
		this.persistenceProxy = persistenceProxy;
	}
	
	/**
	 * Builds a new empty list on each call, so a caller may modify it without affecting later
	 * calls.
	 */
	public List<BICategoriesBean> getAlertMessage(){
		return new ArrayList<>();
	}

}
