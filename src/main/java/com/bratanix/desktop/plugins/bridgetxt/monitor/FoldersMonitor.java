/*
 * Polls one directory on its own thread and publishes files it has not reported before.
 * initMonitor must run first to set the folder, delay and extension. run then lists the folder
 * every delayTime milliseconds, sorted oldest-modified first, filters it through getNewFiles and
 * notifies observers with any non-empty batch. stop ends the loop once the current sleep finishes.
 */
package com.bratanix.desktop.plugins.bridgetxt.monitor;

import com.bratanix.desktop.plugins.bridgetxt.exceptions.FoldersMonitorException;
import com.bratanix.desktop.plugins.bridgetxt.utils.BridgeTxtFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.apache.commons.io.comparator.LastModifiedFileComparator;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Class to manage monitored folder.
 */
public class FoldersMonitor extends Observable implements Runnable {
	
	/** Local logger*/
	private Logger log = LogManager.getLogger(this.getClass().getName());

	private static final int DEFAULT_DELAY = 2000;
	private static final String DEFAULT_EXTENSION = "txt";
	private static final String BEGINS_WITH = "GENERAR";
	
	/**
	 * Holds every file reported so far. getNewFiles adds to it, and only
	 * removeFromLastFilesWatched takes a file out, which lets that file be reported again on the
	 * next poll.
	 */
	private List<File> lastFilesWatched = new ArrayList<File>();
	
	private boolean continueThread = true;
	private int delayTime = DEFAULT_DELAY;
	private String extension = null; 
	private File folderToMonitor = null;
	private LastModifiedFileComparator comparator = null;

	public void initMonitor(String folderNameToMonitor) throws FoldersMonitorException {
		initMonitor(folderNameToMonitor, DEFAULT_DELAY, DEFAULT_EXTENSION);
	}

	public void initMonitor(String folderNameToMonitor, int delayTime, String extension) throws FoldersMonitorException {

		this.delayTime = delayTime;
		this.extension = extension;

		comparator = new LastModifiedFileComparator();
		folderToMonitor = new File(folderNameToMonitor);

		if(folderToMonitor == null || !folderToMonitor.exists() || !folderToMonitor.isDirectory())
			throw new FoldersMonitorException("Error monitoring folder: " 
					+ folderNameToMonitor);
				
	}

	// Files not seen before, with the monitored extension and the marker in their name
	private List<File> getNewFiles(List<File> files){
		List<File> toReturn = new ArrayList<File>(0);

		for (File currentFile : files) {
			// The extension check ignores case, so with the default txt a file named GENERAR_1.TXT
			// qualifies, but the marker must appear in the name in exactly that upper case.
			if(!lastFilesWatched.contains(currentFile) && 
					extension.toUpperCase().equals(
							BridgeTxtFileUtils.getExtension(currentFile).toUpperCase()) &&
							currentFile.getName().contains(BEGINS_WITH)) {
				toReturn.add(currentFile);
				lastFilesWatched.add(currentFile);
			}
		}
		return toReturn;
	}

	@Override
	public void run() {

		while (continueThread) {
			// Get the list of files in this directory
			File[] orderedFiles = comparator.sort(folderToMonitor.listFiles());
			List<File> currentFiles = Arrays.asList(orderedFiles);
			List<File> newFiles = getNewFiles(currentFiles);
				
			// setChanged must come before notifyObservers, or Observable delivers nothing; a poll
			// that finds no new files notifies no one.
			if (newFiles.size() > 0) {
				log.info("new files added: " + newFiles.size());
				// Notify Observers
				setChanged();
				notifyObservers(newFiles);

			}else clearChanged();

			try {
				Thread.sleep(delayTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	}

	public void stop() {
		continueThread = false;
	}

	public void removeFromLastFilesWatched(File file){
		lastFilesWatched.remove(file);
	}

}
