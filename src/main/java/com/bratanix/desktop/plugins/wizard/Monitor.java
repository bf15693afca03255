/*
 * Saves rows read from a file and reports the outcome as a Runnable task. run shows a busy status,
 * calls SchoolManagementApplication.searchSerie, then ImportExcelTool.performSaveOfRetrievedData
 * with false as the last argument. When the response holds entries, it shows success and failure
 * counts and then asks for a directory until writeErrorFile succeeds. The busy status is stopped
 * at the end either way.
 */
package com.bratanix.desktop.plugins.wizard;

import com.bratanix.container.dialog.BITextFieldDialog;
import com.bratanix.desktop.plugins.school.SchoolManagementApplication;
import com.bratanix.desktop.plugins.school.utils.BundleLanguage;
import com.bratanix.desktop.plugins.school.utils.ResponseUtil;
import com.bratanix.desktop.sdk.utils.SAFEUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Map;
import java.util.Observable;
import java.util.Set;

import javax.swing.JFileChooser;

public class Monitor extends Observable implements Runnable{
	
	private String[][] retrievedData;
	private String file;
	
	/**
	 * Costructor.
	 * */
	public Monitor(String [][]retrievedData ,String file){
		this.file = file;
		this.retrievedData = retrievedData;
	}
	
	public void run(){
		SchoolManagementApplication.getStaticApplicationProxy().getStatusBarService().startStatusUndetermined(BundleLanguage.getBundleMessage("school.start.factura"), true);
		SchoolManagementApplication.searchSerie();
		ResponseUtil responseUtil = ImportExcelTool.performSaveOfRetrievedData(this.retrievedData ,this.file, false);
		if(responseUtil!=null && responseUtil.getResponse().size()>0){
			int unsuccessful = responseUtil.getError();
			// With 10 rows and getError() returning 3, this gives 7 successful and 3 unsuccessful,
			// which fill the bundle message in that order.
			int successful = this.retrievedData.length - unsuccessful;
			
			String message = SAFEUtils.createComposeString(BundleLanguage.getLocation(),BundleLanguage.getBundleMessage("school.unsuccessful.message"), new Object[]{successful, unsuccessful});
			
			BITextFieldDialog dialog = new BITextFieldDialog(BundleLanguage.getBundleMessage("school,insertion.results") , message , responseUtil.getResponse() ,"cerrar");
			dialog.setVisible(true);
			
			SchoolManagementApplication.getStaticApplicationProxy().getStatusBarService().showMessageInStatusBar("error encontrado", true);
			showFileChooser(responseUtil.getResponse());
		}
		SchoolManagementApplication.getStaticApplicationProxy().getStatusBarService().stopStatusUndetermined(BundleLanguage.getBundleMessage("school.stop.factura"), true);
	}

	private void showFileChooser(Map<String[], String> message){
		boolean errorFileSaved = false;
		// Repeats until a write succeeds. A cancelled chooser or a non-directory falls back to the
		// relative folder temp/errores/, but mkdir creates only the last folder; if temp is
		// absent, the write fails and the chooser opens again.
		while(!errorFileSaved){
			JFileChooser fileChooser = new JFileChooser();
			fileChooser.setMultiSelectionEnabled(false);
			fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			fileChooser.showSaveDialog(null);
			File dir = fileChooser.getSelectedFile();
			
			if(dir==null || !dir.isDirectory()){
				dir = new File("temp/errores/");
				if(!dir.isDirectory()){dir.mkdir();}
				errorFileSaved = writeErrorFile(dir, message);
			}else{
				errorFileSaved = writeErrorFile(dir, message);
			}
			
		}
	}
	
	private boolean writeErrorFile(File dir, Map<String[], String> errores) {
		try{	
			// Writes ErroresEscuela.txt in the folder, replacing any existing file, with a
			// separator and the error text for each entry. Any exception is printed and returns
			// false, so showFileChooser asks again.
			File toSave = new File(dir, "ErroresEscuela.txt");			
			
			FileWriter fileWriter = new FileWriter(toSave);
			PrintWriter out = new PrintWriter(fileWriter);	
			
			Set<String[]> recibos = errores.keySet();
			for(String[] recibo : recibos){
				String erroresRecibo = errores.get(recibo);
				out.println("*****************************************************************");
				out.println("Errores: ---------------");
				out.println(erroresRecibo);
			}
			out.close();
			return true;
		}catch(Exception ex){
			ex.printStackTrace();
			return false;
		}
	}

	
}
