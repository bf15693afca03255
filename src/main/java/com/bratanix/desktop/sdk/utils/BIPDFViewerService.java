/*
 * Contract for showing a PDF viewer given either a String or a File.
 */
package com.bratanix.desktop.sdk.utils;

import java.io.File;

public interface BIPDFViewerService {

	void displayViewer(String pdfString);
	
	void displayViewer(File pdfPath);
	
}
