package com.bratanix.desktop.plugins.staffmanager.wizards;

import java.util.Map;

/**
 * Column mapping step of the pre-nómina wizard: the mapping step of the TXT wizard, handing its
 * mapping to PreNominaWizard.
 */
public class MappingPreNominaStep extends MappingTxtStep {

    public MappingPreNominaStep(String[] requiredFields) {
        super(requiredFields);
    }

    /**
     * The cast means this step can only be used inside a PreNominaWizard; any other manager throws
     * ClassCastException.
     */
    @Override
    protected void setColumnsIndexMap(Map<Integer, Integer> columnsIndexMap) {
        ((PreNominaWizard) wizardManager).setColumnsIndexMap(columnsIndexMap);
    }
}
