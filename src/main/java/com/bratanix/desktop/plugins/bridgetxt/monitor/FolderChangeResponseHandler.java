/*
 * Receives each batch of new files that the folder monitor publishes as an Observable and hands
 * the list to the file processor on the monitor's own thread; any argument that is not a List is
 * ignored.
 */
package com.bratanix.desktop.plugins.bridgetxt.monitor;

import com.bratanix.desktop.plugins.bridgetxt.processfile.FileProcessor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class FolderChangeResponseHandler implements Observer {
	
	private Logger log = LogManager.getLogger(this.getClass().getName());
	
	private List<File> newFiles = new ArrayList<File>();
	@Override
	public void update(Observable observable, Object object) {
		if(object instanceof List){
			newFiles = (List<File>) object;
			log.info("Sending files to be process");
			FileProcessor.processFile(newFiles);
		}
	}

}
