/*
 * Contract for a component that, unlike IApplicationComponent, gets an IAtypicalApplicationProxy
 * in init beside the application and persistence proxies. It keeps each proxy through a getter and
 * setter pair and adds showMyApplication and a name accessor.
 */
package com.bratanix.desktop.sdk.application;

public interface IAtypicalApplicationComponent {
	public void init(IApplicationProxy proxy, IAtypicalApplicationProxy atypicalApplicationProxy, IPersistenceProxy persistence);
	public void showMyApplication();
	public String getAtypicalApplicationName();
	public IApplicationProxy getApplicationProxy();
	public void setApplicationProxy(IApplicationProxy applicationProxy);
	public IPersistenceProxy getPersistenceProxy();
	public void setPersistenceProxy(IPersistenceProxy persistenceProxy);
	public IAtypicalApplicationProxy getAtypicalApplicationProxy();
	public void setAtypicalApplicationProxy(IAtypicalApplicationProxy atypicalApplicationProxy);
}
