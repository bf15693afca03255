/*
 * Runs a two-step export wizard and writes the rows the user picks into a new spreadsheet file.
 * The constructor builds the window and the folder and data-selection steps, then hands the steps
 * to the base manager, and start shows the window. The first step supplies the target path through
 * setPathToSave, and setFinalData supplies the rows. finishWizard then writes them with Apache POI
 * and hides the window. getFinalData returns those rows only after a successful write.
 */
package com.bratanix.desktop.excel.dataexport.wizard;

import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.wizard.AWizardManager;
import com.bratanix.desktop.sdk.wizard.WizardComponent;
import com.bratanix.wizard.WizardWindow;

import java.awt.Color;
import java.awt.Font;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.context.MessageSource;

/**
 * Wizard that lets the user choose a path and the data to export, and then writes that data into an Excel file.
 * The wizard is shown inside a <tt>WizardWindow</tt>.
 */
public class ExportWizard extends AWizardManager {
	/**
	 * Window size in pixels; FolderBrowseStep sizes its panel 20 by 40 pixels smaller, at 580 by
	 * 360.
	 */
	public static final int WIZARD_WIDTH = 600;
	public static final int WIZARD_HEIGHT = 400;
	public static final Color WIZARD_COLOR = SAFEConstants.BACKGROUND_FORM_COLOR;
	public static final Color TITLE_COLOR = SAFEConstants.TITLE_FOREGROUND_COLOR;
	public static final Font TITLE_FONT = SAFEConstants.TITLE_FONT;
	private WizardWindow wizardWindow;
	private String[] headers;
	private String[][] data;
	private String[][] finalData;
	private String extension;
	private String path;
	/**
	 * Becomes true only after insertDataIntoFile completes, so getFinalData returns null until the
	 * file has been written.
	 */
	private boolean shouldReturnFinalData = false;
	private FolderBrowseStep folderBrowseStep;
	private DataSelectorStep dataSelectorStep;
	private MessageSource messageSource;
	
	/**
	 * Constructor of the <tt>ExportWizard</tt> given necessary elements to proceed
	 * to a data export to excel
	 */
	public ExportWizard(MessageSource messageSource, String title, String[] headers, String[][] data, String extension) {
		this.messageSource = messageSource;
		this.headers = headers;
		this.data = data;
		this.extension = extension;
		wizardWindow= new WizardWindow(WIZARD_WIDTH, WIZARD_HEIGHT, WIZARD_COLOR);
		wizardWindow.setTitle(title);
		createSteps();
	}
	
	private void createSteps(){
		// List order is step order. showCurrentPosition indexes this list by the current position,
		// so the folder step is position 0 and the data selector is position 1.
		List<WizardComponent> steps = new ArrayList<WizardComponent>(2);
		folderBrowseStep = new FolderBrowseStep(messageSource, extension);
		dataSelectorStep = new DataSelectorStep(messageSource, headers, data);
		steps.add(folderBrowseStep);
		steps.add(dataSelectorStep);
		super.init(steps);
	}
	
	public void showCurrentPosition() {
		wizardWindow.setView(getSteps().get(getCurrentPosition()).getContentPane());
	}

	@Override
	public void finishWizard() {
		// Writes only when there are rows and the first selected row has as many columns as the
		// first source row. For example, 3 source columns and a 2-column selection do nothing and
		// leave the window open.
		if(finalData!=null && finalData.length>0 && finalData[0].length==data[0].length){
			try {
				insertDataIntoFile();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			shouldReturnFinalData = true;
			wizardWindow.setVisible(false);
		}
	}
	
	
	@Override
	public void start() {
		super.start();
		wizardWindow.setVisible(true);
	}
	
	public String[][] getFinalData(){
		if(shouldReturnFinalData)
			return finalData;
		return null;
	}
	
	public Set<Object> getFinalDataObjects(){
		return null;
	}
	
	public void setPathToSave(String path){
		this.path = path;
	}

	/**
	 * @param finalData the finalData to set
	 */
	public void setFinalData(String[][] finalData) {
		this.finalData = finalData;
	}

	/**
	 * Writes the final data into a new workbook saved at the chosen path.
	 * 
	 * @throws IOException 
	 */
	private void insertDataIntoFile() throws IOException {
		// Opening the stream creates or truncates the file at path before any cell is written, so
		// path must already have been set through setPathToSave.
		FileOutputStream out = new FileOutputStream(path);
		// HSSFWorkbook produces the binary .xls format whatever extension the path carries.
		Workbook wb = new HSSFWorkbook();
		// TODO conversion between xls, xlsx
		Sheet s = wb.createSheet();
		Row r = null;
		Cell c = null;
		// Row i and column j of finalData map to sheet row i and cell j, and every cell is written
		// as a string.
		for (int i = 0; i < finalData.length; i++) {
			r = s.createRow(i);
			for (int j = 0; j < finalData[i].length; j++) {
				c = r.createCell(j);
				c.setCellValue(finalData[i][j]);
			}
		}
		wb.write(out);
		out.close();
	}

	
	public static void main(String ...strings){
	}

}
