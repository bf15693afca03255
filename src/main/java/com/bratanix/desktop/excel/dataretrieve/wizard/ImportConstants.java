/*
 * Holds the message keys that the wizard steps resolve through a Spring MessageSource for the
 * current location; as interface fields they are implicitly public, static and final.
 */
package com.bratanix.desktop.excel.dataretrieve.wizard;

public interface ImportConstants {

    static final String SELECT_FILE_TO_IMPORT_KEY = "select.file.to.import";
    static final String FILE_TO_CHOOSE_KEY = "file.to.choose";
    static final String BROWSE_KEY = "browse";
    static final String NEXT_BUTTON_LABEL_KEY = "next.button.label";
    static final String PREVIOUS_BUTTON_KEY = "previous.button.label";
    static final String FINISH_BUTTON_KEY = "finish.button.label";
    static final String NO_CONTENT_IN_FILE_KEY = "no.content.found.in.file";
    
    /**
     * FIELDS_MAPPING_KEY through FILE_FOUNDED_FIELDS_KEY label the mapping step's title, checkbox,
     * reset button and two list titles.
     */
    static final String FIELDS_MAPPING_KEY = "fields.mapping";
    static final String USE_STRAIGHT_MAPPING_KEY = "use.straight.mapping";
    static final String RESET_MAPPING_KEY = "reset.mapping";
    static final String REQUIRED_FIELDS_KEY = "required.fields";
    static final String FILE_FOUNDED_FIELDS_KEY = "file.founded.fields";
    
    static final String SELECT_ALL_KEY = "select.all";

    /**
     * Shown by the mapping step when Next is pressed with no pair mapped.
     */
    static final String AT_LEAST_ONE_MAP = "at.least.one.map";

    static final String CORRUPT_FILE_WITH_EXTENSION = "corrupt.file.with.extension";
    static final String NOT_READABLE_FILE = "no.readable.file.error";
    
    
}
