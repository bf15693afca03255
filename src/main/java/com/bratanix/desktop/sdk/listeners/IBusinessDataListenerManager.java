package com.bratanix.desktop.sdk.listeners;

/**
 * Business data listener manager
 */
public interface IBusinessDataListenerManager {

	/**
	 * Registers a business data listener, to be able to react when business data changes
	 * @param businessDataListener - business data listener
	 */
	public void addBusinessDataListener (IBusinessDataListener businessDataListener);
	
	/**
	 * Unregisters a business data listener
	 * @param businessDataListener - business data listener
	 */
	public void removeBusinessDataListener (IBusinessDataListener businessDataListener);
	
	/**
	 * Unregisters all business data listeners
	 */
	public void removeAllBusinessDataListeners ();
	
	/**
	 * Should be called whenever there is a change in business data.
	 */
	public void fireBusinessDataHasChange();
	
}
