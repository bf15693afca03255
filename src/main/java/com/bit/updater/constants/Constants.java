/*
 * Holds the bundle keys that App looks up for the default folder, the update number and the
 * branch.
 */
package com.bit.updater.constants;

public class Constants {

    public static final String defaultFolder = "updater.defaul.folder";

    public static final String UPDATE_NUMBER = "update";

    public static final String BRANCH = "branch";

}
