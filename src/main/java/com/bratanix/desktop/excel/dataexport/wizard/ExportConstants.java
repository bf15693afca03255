/*
 * Message keys for the export wizard's labels, looked up in a MessageSource with the current
 * locale; DataSelectorStep uses the select-all, finish and previous keys for its checkbox and
 * buttons.
 */
package com.bratanix.desktop.excel.dataexport.wizard;

public interface ExportConstants
{
    public static final String SELECT_EXPORT_PATH                       = "select.export.path";
    public static final String EXPORT_PATH_FIELD_LABEL                  = "export.path.field.label";
    public static final String BROWSE_BUTTON_LABEL                      = "browse.button.label";
    public static final String NEXT_STEP_BUTTON_LABEL                   = "next.step.button.label";
    public static final String SELECT_ALL_CHOICE_LABEL                  = "select.all.choice.label";
    public static final String FINISH_BUTTON_LABEL                      = "finish.button.label";
    public static final String PREVIOUS_BUTTON_LABEL                    = "previous.button.label";
}
