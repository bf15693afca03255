package com.bratanix.desktop.plugins.bridgetxt.monitor;

/**
 * Listener to receive control events for start/stop monitoring
 */
public interface ControlListener {
	
	/**
	 * Called after the monitor thread has been started.
	 */
	void monitoringStart();
	
	/**
	 * Called after the monitor has been told to stop.
	 */
	void monitoringStop();
}
