/*
 * Groups the constant string keys for the labels, buttons and error messages of a file-import
 * wizard. Fields of an interface are implicitly public, static and final, so a class that
 * implements it can use these names without qualifying them.
 */
package com.bratanix.desktop.plugins.staffmanager.wizards;

public interface ImportConstants 
{
    public static final String SELECT_FILE_TO_IMPORT_KEY = "select.file.to.import";
    public static final String FILE_TO_CHOOSE_KEY = "file.to.choose";
    public static final String BROWSE_KEY = "browse";
    public static final String NEXT_BUTTON_LABEL_KEY = "next.button.label";
    public static final String PREVIOUS_BUTTON_KEY = "previous.button.label";
    public static final String FINISH_BUTTON_KEY = "finish.button.label";
    public static final String NO_CONTENT_IN_FILE_KEY = "no.content.found.in.file";
    public static final String FIELDS_MAPPING_KEY = "fields.mapping";
    public static final String USE_STRAIGHT_MAPPING_KEY = "use.straight.mapping";
    public static final String RESET_MAPPING_KEY = "reset.mapping";
    public static final String REQUIRED_FIELDS_KEY = "required.fields";
    public static final String FILE_FOUNDED_FIELDS_KEY = "file.founded.fields";
    public static final String SELECT_ALL_KEY = "select.all";
    /**
     * This value and the next two are keys like the rest, even though their names lack the _KEY
     * suffix.
     */
    public static final String AT_LEAST_ONE_MAP = "at.least.one.map";
    public static final String CORRUPT_FILE_WITH_EXTENSION  = "corrupt.file.with.extension";
    public static final String NOT_READABLE_FILE = "no.readable.file.error";
}
