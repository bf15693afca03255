/*
 * Callback that receives the RFC string passed to ISession.fireRFCChange.
 */
package com.bratanix.desktop.sdk.session;

public interface RFCListener {
	
	public void currentRFCHasChanged(String currentRFC);
	
}
