/*
 * Argument-free callbacks for ISession's fireSessionStarted and fireSessionFinished.
 */
package com.bratanix.desktop.sdk.session;

public interface SessionListener {

	public void sessionStarted();
	
	public void sessionFinished();
	
}
