/*
 * A single callback, with no payload, for reacting when business data changes.
 */
package com.bratanix.desktop.sdk.listeners;

public interface IBusinessDataListener {

	public void reactToBusinessDataChange();
	
}
