/*
 * Contract for a status dialog started over a parent Window with a message, then stopped.
 */
package com.bratanix.desktop.sdk.utils;

import java.awt.Window;

public interface BIStatusDialogService {
	
	void start(Window parent, String message);

	void stop();
	
}
