/*
 * Runs a three-step import (browse, mapping, preview) inside one WizardWindow and holds the data
 * passed between the steps. Read rows arrive through setReadedContent, whose first row becomes the
 * mapping step's headers. A column map, set through setColumnsIndexMap or built as an identity map
 * by setFileWasCreatedByUs(true), drives dataSorting, which rebuilds sortedData and pushes it to
 * the preview step. setReadedContent must come before either of those calls, since dataSorting
 * reads readedContent.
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

public class ExcelWizard extends AWizardManager
{
    /**
     * These indices match the order in which createSteps adds the steps.
     */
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
     * Keys are required-field indices and values are source column indices; a missing key leaves
     * that column empty in sortedData.
     */
    private Map<Integer, Integer> columnsIndexMap = new HashMap<Integer, Integer>();
    private BrowseStep browseStep;
    private MappingStep mappingStep;
    private PreviewStep previewStep;
    private boolean fileCreatedByUs = false;

    public ExcelWizard(String title, String[] requiredFields)
    {
        this.requiredFields = requiredFields;

        wizardWindow = new WizardWindow(WIZARD_WIDTH, WIZARD_HEIGHT, WIZARD_COLOR);
        createSteps();
        wizardWindow.setTitle(title);
    }

    private void createSteps()
    {
        List<WizardComponent> steps = new ArrayList<>(3);
        
        browseStep = new BrowseStep(requiredFields);
        mappingStep = new MappingStep(requiredFields);
        previewStep = new PreviewStep();
        
        steps.add(browseStep);
        steps.add(mappingStep);
        steps.add(previewStep);
        
        super.init(steps);
    }

    public void showCurrentPosition()
    {
        wizardWindow.setView(getSteps().get(getCurrentPosition()).getContentPane());
    }

    public void finishWizard()
    {
        wizardWindow.setVisible(false);
    }

    public void start()
    {
        super.start();
        wizardWindow.setVisible(true);
    }

    public void setReadedContent(String[][] readedContent)
    {
        this.readedContent = readedContent;
        // Row 0 is passed on as the header row, so readedContent must hold at least one row.
        mappingStep.setReadedHeaders(readedContent[0]);
    }

    public String[][] getReadedContent()
    {
        return readedContent;
    }

    public void setColumnsIndexMap(Map<Integer, Integer> columnsIndexMap)
    {
        // The caller's map is stored, not copied, so later clear or put calls in this class change
        // that same map.
        this.columnsIndexMap = columnsIndexMap;
        dataSorting();
    }

    public Map<Integer, Integer> getColumnsIndexMap()
    {
        return columnsIndexMap;
    }

    public String[] getRequiredFields()
    {
        return requiredFields;
    }

    public void setFileWasCreatedByUs(boolean fileCreatedByUs)
    {
        this.fileCreatedByUs = fileCreatedByUs;
        if (fileCreatedByUs)
        {
            // The identity mapping needs every read row to have at least requiredFields.length
            // columns.
            directMapping();
            dataSorting();
        }
        else
        {
            // Clearing leaves every column unmapped until setColumnsIndexMap supplies a map.
            columnsIndexMap.clear();
        }
    }

    public boolean wasFileCreatedByUs()
    {
        return fileCreatedByUs;
    }

    private void directMapping()
    {
        columnsIndexMap.clear();
        for (int i = 0; i < requiredFields.length; i++)
        {
            columnsIndexMap.put(i, i);
        }
    }

    private void dataSorting()
    {
        int rows = readedContent.length;
        int columns = requiredFields.length;

        sortedData = new String[rows][columns];

        for (int r = 0; r < rows; r++)
        {
            for (int c = 0; c < columns; c++)
            {
                // Example: with the map {0:2}, the row [a, b, c] and two required fields, the
                // sorted row becomes [c, ""].
                if (columnsIndexMap.get(c) != null)
                {
                    sortedData[r][c] = readedContent[r][columnsIndexMap.get(c)];
                }
                else
                {
                    sortedData[r][c] = "";
                }
            }
        }
        previewStep.modifyTableData(requiredFields, sortedData);
    }

    public String[][] getSortedData()
    {
        return sortedData;
    }

    public void setFinalData (String[][] finalData){
        this.finalData = finalData;
    }

    public Set<Object> getFinalDataObjects()
    {
        return null;
    }

    @Override
    public String[][] getFinalData()
    {
        return finalData;
    }

    public static void main(String... args)
    {
    }
}
