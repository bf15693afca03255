/*
 * Runs a three-step wizard for a preNomina file: choosing the file, pairing its columns with the
 * required fields, and previewing, all shown in one WizardWindow. It holds the content read from
 * the file. Whenever a column mapping arrives or the file is marked as produced by this program,
 * it rebuilds sortedData in required-field order and pushes it to the preview step.
 * setReadedContent has to come before either of those calls, because dataSorting reads
 * readedContent.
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

/**
 * Asistente de preNomina
 */
public class PreNominaWizard extends AWizardManager {
    /**
     * Positions of the steps in the list built by createSteps, in the same order.
     */
    public static final int BROWSE_STEP = 0;
    public static final int MAPPING_STEP = 1;
    public static final int PREVIEW_STEP = 2;

    public final static int WIZARD_WIDTH = 600;
    public final static int WIZARD_HEIGHT = 400;

    public final static Color WIZARD_COLOR = SAFEConstants.BACKGROUND_FORM_COLOR;
    public final static Color TITLE_COLOR = SAFEConstants.TITLE_FOREGROUND_COLOR;
    public final static Font TITLE_FONT = SAFEConstants.GENERIC_SUB_TITLES_FONT;
    public final static Font TITLE = SAFEConstants.GENERIC_TEXT_FONT;

    private WizardWindow wizardWindow;

    private String[] requiredFields;
    private String[][] readedContent;
    private String[][] sortedData;
    private String[][] finalData;

    /**
     * Maps required-field index to column index in readedContent; setColumnsIndexMap replaces it
     * with the caller's own map object.
     */
    private Map<Integer, Integer> columnsIndexMap = new HashMap<Integer, Integer>();

    //encapsulado steps
    private BrowseStepPreNomina browseStepPreNomina;
    private MappingPreNominaStep mappingPreNominaStep;
    private PreviewStepPreNomina previewStepPreNomina;

    private boolean fileCreatedByUs = false;
    private String pathSave ;

    public PreNominaWizard(String title, String[] requiredFields) {
        this.requiredFields = requiredFields;
        wizardWindow = new WizardWindow(WIZARD_WIDTH, WIZARD_HEIGHT, WIZARD_COLOR);
        createSteps();
        wizardWindow.setTitle(title);
    }

    private void createSteps() {
        // The add order here sets each step's position and must match the step constants.
        List<WizardComponent> steps = new ArrayList<WizardComponent>(3);

        browseStepPreNomina = new BrowseStepPreNomina(requiredFields);
        mappingPreNominaStep = new MappingPreNominaStep(requiredFields);
        previewStepPreNomina = new PreviewStepPreNomina();

        steps.add(browseStepPreNomina);
        steps.add(mappingPreNominaStep);
        steps.add(previewStepPreNomina);

        super.init(steps);
    }

    @Override
    public void showCurrentPosition() {
        // Swaps the window's view to the pane of the step at the current position.
        wizardWindow.setView(getSteps().get(getCurrentPosition()).getContentPane());
    }

    @Override
    public void finishWizard() {
        wizardWindow.setVisible(false);
    }

    @Override
    public void start() {
        super.start();

        wizardWindow.setVisible(true);
    }
   

    /**
     * Row 0 of the content is treated as the header row and passed to the mapping step, which may
     * pair the columns and move on right away.
     */
    public void setReadedContent(String[][] readedContent) {
        this.readedContent = readedContent;
        mappingPreNominaStep.setReadedHeaders(readedContent[0]);
    }

    public String[][] getReadedContent() {
        return readedContent;
    }

    public void setColumnsIndexMap(Map<Integer, Integer> columnsIndexMap) {
        this.columnsIndexMap = columnsIndexMap;
        dataSorting();
    }

    public Map<Integer, Integer> getColumnsIndexMap() {
        return columnsIndexMap;
    }

    public String[] getRequiredFields() {
        return requiredFields;
    }

    /**
     * When true, column i is used for field i and the data is sorted at once, without user
     * pairing. When false, the mapping is emptied and nothing is sorted.
     */
    public void setFileWasCreatedByUs(boolean fileCreatedByUs) {
        this.fileCreatedByUs = fileCreatedByUs;
        if (fileCreatedByUs) {
            directMapping();
            dataSorting();
        } else {
            columnsIndexMap.clear();
        }
    }

    public boolean wasFileCreatedByUs() {
        return fileCreatedByUs;
    }

    private void directMapping() {
        columnsIndexMap.clear();
        for (int i = 0; i < requiredFields.length; i++) {
            columnsIndexMap.put(i, i);
        }
    }

    /**
     * Builds one row per row of readedContent, header row included, with one cell per required
     * field. Cell c takes the column that field c maps to, or an empty string when the field is
     * unmapped. Example: with map {0→2, 1→0}, the row [x, y, z] becomes [z, x].
     */
    private void dataSorting() {
        int rows = readedContent.length;
        int columns = requiredFields.length;
        sortedData = new String[rows][columns];
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                if (columnsIndexMap.get(c) != null) {
                    sortedData[r][c] = readedContent[r][columnsIndexMap.get(c)];
                } else {
                    sortedData[r][c] = "";
                }
            }
        }
        // The preview step gets the field names and the new table on every rebuild.
        previewStepPreNomina.modifyTableData(requiredFields, sortedData);
    }

    public String[][] getSortedData() {
        return sortedData;
    }

    public void setFinalData(String[][] finalData) {
        this.finalData = finalData;
    }
    /**
     * Null until setFinalData is called.
     */
    @Override
    public String[][] getFinalData() {
        return finalData;
    }

    public static void main(String... args){
    }

    public Set<Object> getFinalDataObjects(){
        return null;
    }

    public String getPathSave() {
        return pathSave;
    }

    public void setPathSave(String pathSave) {
        this.pathSave = pathSave;
    }
}
