package com.bratanix.desktop.utils;

import java.io.File;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Builds the native Chilkat library file name for the current OS and loads it from the native.libs
 * folder in the working directory.
 */
@Repository
public class ChilkatLoader { 
	
	private Logger log = LogManager.getLogger( getClass().getName() );
	private static final String MAC_VERSION_1_6 = "_1_6";
	private static final String X64_ARCHITECTURE_APPEND = "_64";
	private static final String MAC_EXTENSION = ".jnilib";
	private static final String LINUX_EXTENSION = ".so";
	private static final String WIN_EXTENSION = ".dll";
	
	@Autowired
	private OSUtils osUtils;
	
	public void loadChilkat() {
		StringBuffer nativeLib = new StringBuffer("chilkat");
		// macOS is checked first, so the 64-bit suffix is never added there.
		if(osUtils.isMacOSX()) {
			// then append the osUtils information to the lib
			// check if osUtils is 1.6
			if(osUtils.isMacOSX1_6()) {
				nativeLib.append(MAC_VERSION_1_6);
			} 
			// add the projects main extension
			nativeLib.append(MAC_EXTENSION);
		} else if (osUtils.isOSArch64()) {
			// add the projects architecture model
			nativeLib.append(X64_ARCHITECTURE_APPEND);
			// A 64-bit OS that is neither Linux nor Windows gets no extension.
			if(osUtils.isLinuxOS()) {
				// add the projects main extension
				nativeLib.append(LINUX_EXTENSION);
			} else if(osUtils.isWindowsOS()) {
				// add the projects main extension
				nativeLib.append(WIN_EXTENSION);
			}
		} else if(osUtils.isLinuxOS()) {
			// add the projects main extension
			nativeLib.append(LINUX_EXTENSION);
		} else if(osUtils.isWindowsOS()) {
			// add the projects main extension
			nativeLib.append(WIN_EXTENSION);
		}
		
		// Resolving a dummy name and trimming it gives the working directory path with its
		// trailing separator.
		File newFile = new File("TP");
		String absolutePath = newFile.getAbsolutePath();
		absolutePath = absolutePath.substring(0, absolutePath.length() - newFile.getName().length());
		String nativeLibString = nativeLib.toString();
		String finalPathWFile = absolutePath + "native.libs/" + nativeLibString;

		try {
			log.info("trying to load: " + finalPathWFile);
			System.load(finalPathWFile);
		} catch(UnsatisfiedLinkError e) {
			log.error("Error loading: " + finalPathWFile);
			System.err.println("Native code library failed to load.\n" + e);
			// A load failure is logged and swallowed, so later Chilkat calls will fail instead.
			return;
		}
        log.info("Library: " + nativeLibString + " loaded!!!");
	}
}
