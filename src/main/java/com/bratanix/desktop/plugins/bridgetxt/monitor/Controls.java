package com.bratanix.desktop.plugins.bridgetxt.monitor;

import com.bratanix.desktop.plugins.bridgetxt.exceptions.FoldersMonitorException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Class to control monitor and listeners (start, stop)
 */
public class Controls {
	private static Logger log = LogManager.getLogger(Controls.class.getName());

	/** List of components to listen changes */
	private static final Set<ControlListener> controlListeners = 
		new HashSet<ControlListener>(0);

	/** Flag of monitoring status */
	private static boolean isMonitoring = false;
	
	/** Thread that will contain the monitor*/
	private static Thread monitorThread;
	
	/** Monitor (a.k.a WatchDog)*/
	private static FoldersMonitor foldersMonitor;
	
	/** Response to folder listener*/
	private static FolderChangeResponseHandler responseHandler;
	
	/** List of files already processed */
	private static final List<File> historyList = new ArrayList<File>(0);
	
	/**
	 * This does not stop a running monitor thread; it only clears the flag, the history and the
	 * listeners.
	 */
	public static void resetControls(){
		historyList.clear();
		controlListeners.clear();
		isMonitoring = false;
	}
	
	/**
	 * Add component to list of panel's listeners
	 * @param listener component
	 */
	public static void addToControlListeners(ControlListener listener) {
		controlListeners.add(listener);
	}
	
	/**
	 * Remove all components from listening list
	 */
	public static void cleanListeners() {
		controlListeners.clear();
	}

	/**
	 * Removed a component from listening list
	 * @param listener component
	 */
	public static void removeFromControlListeners(ControlListener listener) {
		controlListeners.remove(listener);
	}
	
	/**
	 * Notifies all listener about monitoring start
	 *
	 */
	private static void fireMonitoringStart() {
		log.info("fiering monitoring start");
		// Listeners run on the thread that calls start or stop, in HashSet order, which has no
		// fixed sequence.
		for (ControlListener listener : controlListeners) {
			listener.monitoringStart();
		}
	}

	/**
	 * Notifies all listener about monitoring end
	 *
	 */
	private static void fireMonitoringStop() {
		log.info("fiering monitoring stop");
		for (ControlListener listener : controlListeners) {
			listener.monitoringStop();
		}
	}
	
	/**
	 * Starts monitoring
	 * @param folderPath
	 * @throws FoldersMonitorException
	 */
	public synchronized static void startMonitoring(String folderPath) throws FoldersMonitorException {
		// A second start while running is ignored, so only one monitor thread exists at a time.
		if (isMonitoring) return;
		
		foldersMonitor = new FoldersMonitor();
		// This throws before any state changes if the folder is not a directory, leaving
		// isMonitoring false and no thread started.
		foldersMonitor.initMonitor(folderPath);
		responseHandler = new FolderChangeResponseHandler();
		foldersMonitor.addObserver(responseHandler);
		
		monitorThread = new Thread(foldersMonitor);
		monitorThread.start();
		// Listeners are notified only after the flag is set, so a listener that calls
		// isMonitoring() sees true.
		isMonitoring = true;
		fireMonitoringStart();
	}

	/**
	 * Stops monitoring
	 * @throws SecurityException
	 */
	public synchronized static void stopMonitoring() throws SecurityException {
		if (!isMonitoring) return;
		
		if (monitorThread == null) return;
		
		// This only sets a flag; the thread exits after its current sleep, up to the delay later,
		// and is not joined here.
		foldersMonitor.stop();
		// The flag drops right away, so a new start can create a second monitor while the old
		// thread is still finishing its last pass.
		isMonitoring = false;
		fireMonitoringStop();
	}

	/**
	 * Until monitoring has been started once, foldersMonitor is null and this call fails.
	 */
	public static void removeFromLastFilesWatched(File file){
		foldersMonitor.removeFromLastFilesWatched(file);
	}
	
	
	/**
	 * Check monitoring process status
	 * @return true if is monitoring
	 */
	public static boolean isMonitoring() {
		return isMonitoring;
	}

}
