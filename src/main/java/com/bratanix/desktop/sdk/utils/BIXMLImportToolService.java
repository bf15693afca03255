/*
 * Contract for importing XML from a folder path, validating fields and supplying an input JPanel.
 */
package com.bratanix.desktop.sdk.utils;

import javax.swing.JPanel;

public interface BIXMLImportToolService {

	void getXMLFromFolder(String path);

	boolean validateFields();

	JPanel showInputDialogUser();

}
