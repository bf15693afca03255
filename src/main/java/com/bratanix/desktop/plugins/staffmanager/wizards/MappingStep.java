package com.bratanix.desktop.plugins.staffmanager.wizards;

import java.util.Map;

/**
 * Column mapping step of the Excel wizard: the mapping step of the TXT wizard, handing its mapping
 * to ExcelWizard.
 */
public class MappingStep extends MappingTxtStep {

    public MappingStep(String[] requiredFields) {
        super(requiredFields);
    }

    /**
     * The cast means this step can only be used inside an ExcelWizard; any other manager throws
     * ClassCastException.
     */
    @Override
    protected void setColumnsIndexMap(Map<Integer, Integer> columnsIndexMap) {
        ((ExcelWizard) wizardManager).setColumnsIndexMap(columnsIndexMap);
    }
}
