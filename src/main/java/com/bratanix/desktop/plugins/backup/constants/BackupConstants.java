/*
 * Holds fixed values and message-bundle keys shared by BackupApplication and BackupForm. The key
 * constants are passed to BundleLanguage.getBundleMessage to get localized text. For the icon
 * keys, the text that comes back is an icon name, which is then handed to ResourceManager.getIcon.
 */
package com.bratanix.desktop.plugins.backup.constants;

/**
 * constants to be used by the backup application.
 */
public class BackupConstants {
	
	public static final String APP_NAME = "BackupApplication";
	/**
	 * Returned by BackupApplication.getPosition.
	 */
	public static final int APP_POSITION = 101;
	public static final String APP_READABLE_NAME_KEY = "readable.plugin.name";
	public static final String MESSAGE_PANEL_TITLE_KEY = "backup.nav.menu.title";
	
	public static final String MENU_ICON_KEY = "backup.nav.menu.icon";
	
	public static final int WORKING_AREA_WIDTH = 490;
	
	/************************ FORM CONSTANTS ***********************/
	
	public static final String BACKUP_EXTENSION = "bucfdi";
	
	/**
	 * BackupForm resolves these label keys once, into static fields, when that class is first
	 * used.
	 */
	public static final String DO_BACKUP_LABEL_KEY = "backup.form.do.backup.label";
	public static final String RESTORE_FROM_BACKUP_LABEL_KEY = "backup.form.restore.from.label";
	
	public static final String SUCCESSFUL_BACKUP_LABEL_KEY = "backup.form.successful.backup.label";
	public static final String BACKUP_ERROR_LABEL_KEY = "backup.form.backup.error.label";
	
	public static final String SUCCESSFULLY_RESTORE_LABEL_KEY = 
																			"backup.form.successfully.restore.label";
	public static final String RESTORE_BACKUP_ERROR_LABEL_KEY = 
																			"backup.form.restore.backup.error.label";
	
	/**
	 * The bundle values for these keys are icon names, not display text, so each locale can name a
	 * different image.
	 */
	public static final String BACKUP_RECORD_ICON_KEY = "backup.icon.record";
	public static final String BACKUP_OFF_ICON_KEY = "backup.icon.off";
	public static final String RESTORE_BACKUP_ICON_KEY = "backup.icon.save";
	
	public static final String BR_BACKUP_BTN_TITLE_KEY = "BRBackupTitle";
	/**
	 * The two message keys become the button tooltips in BackupForm.
	 */
	public static final String BR_BACKUP_BTN_MESSAGE_KEY = "BRBackupMessage";
	public static final String BR_RESTORE_BTN_TITLE_KEY = "BRRestoreTitle";
	public static final String BR_RESTORE_BTN_MESSAGE_KEY = "BRRestoreMessage";
}
