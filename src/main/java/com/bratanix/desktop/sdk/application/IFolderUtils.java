package com.bratanix.desktop.sdk.application;

/**
 * Folder creation handed to the host.
 */
public interface IFolderUtils {
	/**
	 * Generates a folder based on the received path
	 * @return true if the folder was correctly built
	 */
	public boolean generateFolder(String path);
}
