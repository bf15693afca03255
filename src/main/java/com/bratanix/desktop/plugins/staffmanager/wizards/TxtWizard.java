/*
 * Drives a three-step text import wizard (browse, mapping, preview, at positions 0 to 2) inside
 * one WizardWindow and holds the data passed between steps. Read rows come in through
 * setReadedContent, which hands row 0 to the mapping step as headers; setColumnsIndexMap then
 * reorders every row into required-field order and loads the preview table. The preview step reads
 * the sorted rows back, stores the chosen ones via setFinalData and calls finishWizard, which
 * hides the window. setReadedContent must be called before setColumnsIndexMap, since sorting reads
 * the stored rows.
 */
package com.bratanix.desktop.plugins.staffmanager.wizards;

import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.wizard.AWizardManager;
import com.bratanix.desktop.sdk.wizard.WizardComponent;
import com.bratanix.wizard.WizardWindow;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TxtWizard extends AWizardManager {
	public static final int BROWSE_STEP = 0;
	public static final int MAPPING_STEP = 1;
	public static final int PREVIEW_STEP = 2;
	public static final int WIZARD_WIDTH = 600;
	public static final int WIZARD_HEIGHT = 400;
	public static final Color WIZARD_COLOR = SAFEConstants.BACKGROUND_FORM_COLOR;
	public static final Color TITLE_COLOR = SAFEConstants.TITLE_FOREGROUND_COLOR;
	public static final Font TITLE_FONT = SAFEConstants.TITLE_FONT;
	
	private WizardWindow wizardWindow;
	private String[] requiredFields;
	private String[][] readedContent;
	private String[][] sortedData;
	private String[][] finalData;
	/**
	 * Keys are required-field indexes, values are column indexes in the read rows; a field without
	 * a key is filled with an empty string.
	 */
	private Map<Integer,Integer> columnsIndexMap = new HashMap<Integer,Integer>();
	
	private BrowseTxtStep browseStep;
	private MappingTxtStep mappingStep;
	private PreviewTxtStep previewStep;
	
	public TxtWizard(String title, String[] requiredFields){
		super();
		this.requiredFields = requiredFields;
		this.wizardWindow = new WizardWindow(WIZARD_WIDTH, WIZARD_HEIGHT, WIZARD_COLOR);
		this.createSteps();
		wizardWindow.setTitle(title);
	}

	private void createSteps() {
		List<WizardComponent> steps = new ArrayList<WizardComponent>();
		this.browseStep = new BrowseTxtStep(requiredFields);
		this.mappingStep = new MappingTxtStep(requiredFields);
		this.previewStep = new PreviewTxtStep();
		steps.add(this.browseStep);
		steps.add(this.mappingStep);
		steps.add(this.previewStep);
		// Step order in this list matches BROWSE_STEP, MAPPING_STEP and PREVIEW_STEP.
		super.init(steps);
	} 
	
	public void showCurrentPosition() {
		// Swaps the window's view to the panel of the step at the current position.
		wizardWindow.setView(getSteps().get(getCurrentPosition()).getContentPane());
	}

	@Override
	public void finishWizard() {
		// Only hides the window; finalData stays readable through getFinalData.
		wizardWindow.setVisible(false);
	}

	@Override
	public void start() {
		super.start();
		wizardWindow.setVisible(true);
	}
	
	public void setReadedContent(String[][] readedContent) {
		this.readedContent = readedContent;
		// Row 0 of the read content serves as the header list for the mapping step, so the content
		// must hold at least one row.
		mappingStep.setReadedHeaders(readedContent[0]);
	}
	
	public String[][] getReadedContent(){
		return this.readedContent;
	}
	
	public void setColumnsIndexMap(Map<Integer, Integer> columnsIndexMap) {
		this.columnsIndexMap = columnsIndexMap;
		// Each new mapping rebuilds sortedData and reloads the preview, which also clears all row
		// selections.
		this.dataSorting(); // ORDENA EL ORIGINALCONTENT
	}

	public Map<Integer, Integer> getColumnsIndexMap() {
		return columnsIndexMap;
	}
	
	public String[] getRequiredFields() {
		return requiredFields;
	}

	/**
	 * Example: with two required fields and map {0=3}, each row r becomes [readedContent[r][3],
	 * ""]. Every row of readedContent is processed, row 0 included.
	 */
	private void dataSorting(){
		int rows = readedContent.length;
		int columns = requiredFields.length;
		
		this.sortedData = new String[rows][columns];
		
		for(int r = 0; r < rows; r++){
			for(int c = 0; c < columns; c++){
				if(columnsIndexMap.get(c) != null){
					this.sortedData[r][c] = readedContent[r][columnsIndexMap.get(c)];
				}else{
					this.sortedData[r][c] = "";
				}
			}
		}
		this.previewStep.modifyTableData(this.requiredFields, this.sortedData);
	}
	
	public String[][] getSortedData(){
		return sortedData;
	}

	public void setFinalData(String[][] finalData) {
		this.finalData = finalData;
	}
	
	@Override
	public String[][] getFinalData(){
		return this.finalData;
	}

	public Set<Object> getFinalDataObjects() {
		return null;
	};
}
