/*
 * Runs the same save as Monitor but passes true as the last argument, between start and stop
 * status messages whose texts are read from the bundle once when the class loads. The given button
 * is disabled during the run and enabled again after the save returns.
 */
package com.bratanix.desktop.plugins.wizard;

import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.plugins.school.SchoolManagementApplication;
import com.bratanix.desktop.plugins.school.utils.BundleLanguage;

import java.util.Observable;

public class MonitorVista extends Observable implements Runnable{

	private String[][] retrievedData;
	private String file;
	private BIButton button;
	public static final String VISTA_INI = BundleLanguage.getBundleMessage("school.vista.inicio");
	public static final String VISTA_FIN = BundleLanguage.getBundleMessage("school.vista.fin");
	/**
	 * Constructor.
	 * */
	public MonitorVista(String [][]retrievedData ,String file, BIButton button){
		this.button = button;
		this.file = file;
		this.retrievedData = retrievedData;
	}
	
	public void run(){
		button.setEnabled(false);
		SchoolManagementApplication.getStaticApplicationProxy().getStatusBarService().startStatusUndetermined(VISTA_INI, true);
		ImportExcelTool.performSaveOfRetrievedData(this.retrievedData ,this.file, true);
		SchoolManagementApplication.getStaticApplicationProxy().getStatusBarService().stopStatusUndetermined(VISTA_FIN, true);
		button.setEnabled(true);
	}
}
