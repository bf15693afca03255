/*
 * Runs a three-step import wizard in its own window: a browse step, a mapping step and a preview
 * step, built in that order and handed to the base manager, whose current position
 * showCurrentPosition displays. The steps report back through this class. The read table arrives
 * via setReadedContent, whose first row becomes the headers offered for mapping. A column map from
 * required-field index to file column index arrives via setColumnsIndexMap, or
 * setFileWasCreatedByUs(true) builds a one-to-one map. Each new map rebuilds the reordered table
 * and pushes it to the preview step, and closing the window resets the final data to null.
 */
package com.bratanix.desktop.excel.dataretrieve.wizard;

import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.wizard.AWizardManager;
import com.bratanix.desktop.sdk.wizard.WizardComponent;
import com.bratanix.wizard.WizardWindow;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;

import org.springframework.context.MessageSource;

public class ExcelWizard extends AWizardManager {

    /**
     * Step numbers match the positions in the list that createSteps builds.
     */
    public static final int BROWSE_STEP = 0;
    public static final int MAPPING_STEP = 1;
    public static final int PREVIEW_STEP = 2;
    
    public static final int WIZARD_WIDTH = 600;
    public static final int WIZARD_HEIGHT = 400;
    public static final Color WIZARD_COLOR = SAFEConstants.BACKGROUND_FORM_COLOR;
    public static final Color TITLE_COLOR =  SAFEConstants.TITLE_FOREGROUND_COLOR;
    public static final Font TITLE_FONT = SAFEConstants.TITLE_FONT;

    private WizardWindow wizardWindow;
    
    private String[] requiredFields;
    private String extension;
    private String[][] readedContent;
    private String[][] sortedData;
    private String[][] finalData;
    /**
     * Maps a required-field index to a column index in the read rows; a missing key yields an
     * empty cell in the reordered table. After setColumnsIndexMap this is the caller's own map
     * object.
     */
    private Map<Integer, Integer> columnsIndexMap = new HashMap<Integer, Integer>();
    
    private BrowseStep browseStep;
    private MappingStep mappingStep;
    private PreviewStep previewStep;

    private boolean fileCreatedByUs = false;

    private BIButton newButton;
    private String startWith;

    private MessageSource messageSource;

    public ExcelWizard(MessageSource messageSource, String title, String[] requiredFields, String extension, 
            JButton newButton){
        this(messageSource, title, requiredFields, extension, newButton, "");
    }
    
    public ExcelWizard(MessageSource messageSource, String title, String[] requiredFields, String extension, 
            JButton newButton, String startWith){
        this.messageSource = messageSource;

       this.requiredFields = requiredFields;
       this.extension = extension;
       // The cast requires the button to be a BIButton; any other JButton throws
       // ClassCastException here.
       this.newButton = (BIButton)newButton;
       this.startWith = startWith;
       wizardWindow = new WizardWindow(WIZARD_WIDTH, WIZARD_HEIGHT, WIZARD_COLOR);
       wizardWindow.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                // Closing the window discards any result, so getFinalData returns null afterwards
                // until it is set again.
                setFinalData(null);
            }
       });
       wizardWindow.addComponentListener(new ComponentListener() {

            public void componentHidden(ComponentEvent e) {

            }

            public void componentMoved(ComponentEvent e) {

            }

            public void componentResized(ComponentEvent e) {

            }

            public void componentShown(ComponentEvent e) {

            }
       });
       // Steps are built only after the fields above are set, since their constructors receive
       // extension, startWith, requiredFields and newButton.
       createSteps();
       wizardWindow.setTitle(title);
    }
    
	private void createSteps() {
        List<WizardComponent> steps = new ArrayList<WizardComponent>(3);
		browseStep = new BrowseStep(this.messageSource, extension, startWith);
		mappingStep = new MappingStep(this.messageSource, requiredFields);
		previewStep = new PreviewStep(this.messageSource, newButton);

		steps.add(browseStep);
		steps.add(mappingStep);
		steps.add(previewStep);
		
		super.init(steps);
	}

	public void showCurrentPosition(){
		wizardWindow.setView(this.getSteps().get(this.getCurrentPosition()).getContentPane());
	}

	public void finishWizard(){
		wizardWindow.setVisible(false);
	}
	
	public void start(){
	    super.start();
		wizardWindow.setVisible(true);
		wizardWindow.toFront();
	}

	public void setReadedContent(String[][] readedContent) {
		this.readedContent = readedContent;
		// Row 0 is taken as the header row, so the array must hold at least one row.
		mappingStep.setReadedHeaders(readedContent[0]);
	}

	public String[][] getReadedContent(){
	    return this.readedContent;
	}
	
	public void setColumnsIndexMap(Map<Integer, Integer> columnsIndexMap) {
		this.columnsIndexMap = columnsIndexMap;
		// The reorder reads readedContent, so setReadedContent must have been called first.
		dataSorting();
	}

	public Map<Integer, Integer> getColumnsIndexMap(){
	    return this.columnsIndexMap;
	}
	
	public String[] getRequiredFields() {
		return requiredFields;
	}
	
    public void setFileWasCreatedByUs(boolean fileCreatedByUs) {
        this.fileCreatedByUs = fileCreatedByUs;
        if(fileCreatedByUs){
        	directMapping();
        	dataSorting();
        }else{
        	// This clears the stored map object, which after setColumnsIndexMap is the one the
        	// mapping step passed in.
        	columnsIndexMap.clear();
        }
    }

    public boolean wasFileCreatedByUs() {
        return fileCreatedByUs;
    }

    /**
     * Pairs each required field with the file column at the same index, e.g. three required fields
     * give {0->0, 1->1, 2->2}; the reorder then reads those columns, so each row needs at least
     * that many cells.
     */
    private void directMapping() {
    	this.columnsIndexMap.clear();
    	for (int i = 0; i < this.requiredFields.length; i++) {
    		this.columnsIndexMap.put(i, i);
		}
	}

	/**
     * Do the mapping using the selected columns
     */
    private void dataSorting() {
        // Row 0, the header row, is reordered with the data, so the preview receives the file's
        // headers in required-field order.
        int rows = readedContent.length;
        int columns = requiredFields.length;
        sortedData = new String[rows][columns];
        for (int r = 0; r < rows; r ++){
            for (int c = 0; c < columns; c ++){
                if (columnsIndexMap.get(c) != null) {
                    // Example: with required fields {Name, Amount}, map {0->2} and a row
                    // {"a","b","c"}, the row becomes {"c",""}.
                    sortedData[r][c] = readedContent[r][columnsIndexMap.get(c)];
                }else{
                    sortedData[r][c] = "";
                }
            }
        }
        previewStep.modifyTableData(requiredFields, sortedData);
    }

    public String[][] getSortedData(){
        return sortedData;
    }
    
    public void setFinalData(String[][] finalData) {
        this.finalData = finalData;
    }

    public String[][] getFinalData(){
        return finalData;
    }

    public static void main(String ... args){
    }

    public Set<Object> getFinalDataObjects() {
        return null;
    }

    public String getFileName() {
        return browseStep.getFileName();
    }

    public void performFinish(boolean close) {
        previewStep.performFinish(close);
    }

}
