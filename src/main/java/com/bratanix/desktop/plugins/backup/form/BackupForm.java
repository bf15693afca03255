/*
 * Builds a panel with two large buttons: one writes a backup archive and one restores from one.
 * The constructor takes the status bar service and backup utilities from the host proxy, then
 * calls init, initUI and setActions in that order. init creates the panels, initUI fills them with
 * the buttons, and setActions attaches listeners to those buttons. Each click opens the shared
 * file chooser and passes any chosen file to a new SwingWorker. The worker shows an indeterminate
 * status, runs the zip or unzip, reports the result in a dialog and, after a successful restore,
 * asks the host to restart.
 */
package com.bratanix.desktop.plugins.backup.form;

import com.bratanix.desktop.plugins.backup.constants.BackupConstants;
import com.bratanix.desktop.plugins.backup.utils.BundleLanguage;
import com.bratanix.desktop.plugins.backup.utils.ResourceManager;
import com.bratanix.desktop.plugins.ui.BigIconLabelButton;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.utils.ExtensionFileFilter;
import com.bratanix.desktop.sdk.utils.IBackupUtils;
import com.bratanix.desktop.sdk.utils.StatusBarService;
import com.bratanix.selector.filechooser.BIFileChooser;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileFilter;

import net.miginfocom.swing.MigLayout;

/**
 * this form provides a simple interface to perform backup
 * or restore actions
 */
public class BackupForm extends JPanel {
	
	private static final long serialVersionUID = 1284583900263488047L;
	
	/**
	 * The fixed width of every row in the content pane; the two buttons split it evenly.
	 */
	public static final int INFO_WIDTH = 490;
	/**
	 * Total horizontal room for the title icon plus the gap after it; createTitlePanel subtracts
	 * the icon width from it to get the gap.
	 */
	public static final int WITHOUT_ICON_OFFSET = 25;
	
	private static final Color BACK_GROUND = SAFEConstants.BACKGROUND_FORM_COLOR;
	
	private static final String EXTENSION = BackupConstants.BACKUP_EXTENSION;
	/**
	 * Resolved once at class initialization, so these keep the locale in effect at that moment.
	 */
	private static final String DO_BACKUP_LABEL = 
													BundleLanguage.getBundleMessage(BackupConstants.DO_BACKUP_LABEL_KEY);
	private static final String RESTORE_FROM_BACKUP_LABEL = 
			 							BundleLanguage.getBundleMessage(BackupConstants.RESTORE_FROM_BACKUP_LABEL_KEY);
	
	private static final String SUCCESSFUL_BACKUP_LABEL = 
													BundleLanguage.getBundleMessage(BackupConstants.SUCCESSFUL_BACKUP_LABEL_KEY);
	private static final String BACKUP_ERROR_LABEL = 
												BundleLanguage.getBundleMessage(BackupConstants.BACKUP_ERROR_LABEL_KEY);
	private static final String SUCCESSFULLY_RESTORE_LABEL = 
			 							BundleLanguage.getBundleMessage(BackupConstants.SUCCESSFULLY_RESTORE_LABEL_KEY);
	private static final String RESTORE_BACKUP_ERROR_LABEL = 
			 					BundleLanguage.getBundleMessage(BackupConstants.RESTORE_BACKUP_ERROR_LABEL_KEY);
	
	/**
	 * The bundle values here are icon names, passed to ResourceManager.getIcon.
	 */
	private static final String BACKUP_RECORD_ICON = BundleLanguage.getBundleMessage(BackupConstants.BACKUP_RECORD_ICON_KEY);
	private static final String BACKUP_OFF_ICON = BundleLanguage.getBundleMessage(BackupConstants.BACKUP_OFF_ICON_KEY);
	private static final String RESTORE_BACKUP_ICON = BundleLanguage.getBundleMessage(BackupConstants.RESTORE_BACKUP_ICON_KEY);
	
	private JPanel contentPane;
	private JPanel titlePanel;
	private JPanel formPanel;
	private BigIconLabelButton doBackup;
	private BigIconLabelButton restoreBackup;
	
	private IApplicationComponent appComponent;
	private BIFileChooser fileChooser;
	private IBackupUtils backupUtils;
	private StatusBarService statusBarService;
	
	public BackupForm(IApplicationComponent appComponent) {
		this.appComponent = appComponent;
		statusBarService = appComponent.getApplicationProxy().getStatusBarService();
		backupUtils = appComponent.getApplicationProxy().getBackupUtils();
		
		init();
		initUI();
		setActions();
	}
	
	private void init() {
		
		// Both the lowercase and uppercase forms are accepted, for example "bucfdi" and "BUCFDI";
		// the description shows only the lowercase one.
		FileFilter filter = new ExtensionFileFilter("archivo (" + EXTENSION.toLowerCase() + ")", 
																						new String[] {EXTENSION.toLowerCase(), 
																													EXTENSION.toUpperCase()});
		// The save and open dialogs both use this one chooser, with the same filter.
		fileChooser = new BIFileChooser();
		fileChooser.setFileFilter(filter);
		
		// The outer panel has no insets; contentPane's insets give 20 pixels on top, 13 left, 0
		// bottom and 12 right.
		setLayout(new MigLayout("insets 0"));
		setBackground(BACK_GROUND);
		
		contentPane = new JPanel(new MigLayout("fillx, insets 20 13 0 12"));
		contentPane.setBackground(BACK_GROUND);
		
		titlePanel = new JPanel(new MigLayout("fillx, insets 0"));
		titlePanel.setBackground(BACK_GROUND);
		
		formPanel = new JPanel(new MigLayout("fillx, insets 0"));
		formPanel.setBackground(BACK_GROUND);
		
		add(contentPane);
	}
	
	private void initUI() {
		
		createTitlePanel();
		// Neither row asks for a separator, so each is followed only by the 10-pixel spacer.
		addToContentPane(titlePanel, false);
		
		createFormPanel();
		addToContentPane(formPanel, false);
	}
	
	private void createTitlePanel() {
		
		JPanel titleHolder = new JPanel(new MigLayout("insets 0"));
		titleHolder.setBackground(BACK_GROUND);
		
		JLabel iconLabel = new JLabel();
		ImageIcon backupIcon = ResourceManager.getIcon("backup_icon.png");
		
		iconLabel.setIcon(backupIcon);
		iconLabel.setBackground(BACK_GROUND);
		
		JPanel iconHolder = new JPanel(new MigLayout("insets 0"));
		iconHolder.setBackground(BACK_GROUND);
		iconHolder.add(iconLabel, "WEST");
		
		titleHolder.add(iconHolder, "TOP, WEST");
		
		// With min, preferred and max all equal to space, the gap is exactly that wide. A 20-pixel
		// icon, for example, gives 25 - 20 = 5 pixels, so the title starts 25 pixels from the
		// left.
		int space = WITHOUT_ICON_OFFSET - backupIcon.getIconWidth();
		
		titleHolder.add(BIGUIConstants.createEmptySpace(titleHolder), 
																			"TOP, WEST, width " + 
																			space + ":" + space + ":" + space);
		
		JLabel titleLabel = new JLabel();
		titleLabel.setText("Respaldo de Información");
		titleLabel.setFont(SAFEConstants.TITLE_FONT);
		titleLabel.setForeground(SAFEConstants.TITLE_FOREGROUND_COLOR);
		
		titleHolder.add(titleLabel, "TOP, WEST");
		
		titlePanel.add(titleHolder, "TOP, WEST");
	}
	
	private void createFormPanel() {
		
		JPanel formHolder = new JPanel(new MigLayout("insets 0"));
		formHolder.setBackground(BACK_GROUND);
		
		ImageIcon backupOFFImage = ResourceManager.getIcon(BACKUP_OFF_ICON);
		ImageIcon backupRecordImage = ResourceManager.getIcon(BACKUP_RECORD_ICON);
		
		doBackup = new BigIconLabelButton(backupOFFImage, DO_BACKUP_LABEL, BACK_GROUND);
		doBackup.setToolTipText(BundleLanguage.getBundleMessage(BackupConstants.BR_BACKUP_BTN_MESSAGE_KEY));
		// BackupTask switches to this record image during a backup and back to the off image
		// afterwards.
		doBackup.setToogleImage(backupRecordImage);
		
		ImageIcon restoreBackupImage = ResourceManager.getIcon(RESTORE_BACKUP_ICON);
		restoreBackup = new BigIconLabelButton(restoreBackupImage, RESTORE_FROM_BACKUP_LABEL, BACK_GROUND);
		
		restoreBackup.setToolTipText(BundleLanguage.getBundleMessage(BackupConstants.BR_RESTORE_BTN_MESSAGE_KEY));
		
		// 490 / 2 = 245, so each button is exactly 245 pixels wide and the pair fills one
		// 490-pixel row.
		int halfWidth = (INFO_WIDTH / 2);
		formHolder.add(doBackup, "width " + halfWidth + ":" + halfWidth + ":" + halfWidth);
		formHolder.add(restoreBackup, "width " + halfWidth + ":" + halfWidth + ":" + halfWidth);
		
		formPanel.add(formHolder, "width " + INFO_WIDTH + ":" + INFO_WIDTH + ":" + INFO_WIDTH);
	}
	
	/**
	 * Each component gets a fixed-width row followed by a 10-pixel spacer. With separator set, a
	 * white separator and another spacer follow.
	 */
	private void addToContentPane(JComponent component, boolean separator) {
		
		contentPane.add(component,
								"width " + INFO_WIDTH + ":" + INFO_WIDTH + ":" + INFO_WIDTH + ", wrap");
		contentPane.add(BIGUIConstants.createEmptySpace(contentPane), 
																			"height 10:10:10, wrap");
		
		if(separator) {
			
			JSeparator sp = BIGUIConstants.createSeparator(Color.WHITE);
			contentPane.add(sp, "width " + INFO_WIDTH + ":" + INFO_WIDTH + ":" + INFO_WIDTH + ", wrap");
			addVerticalSpaceToContentPane();
		}
	}
	
	private void addVerticalSpaceToContentPane() {
		contentPane.add(BIGUIConstants.createEmptySpace(contentPane), "wrap, height 10:10:10");
	}
	
	private void setActions() {
		
		doBackup.addMouseListener(new MouseAdapter() {
			
			public void mouseClicked(MouseEvent e) {
				
				// A null result means the dialog was cancelled, so nothing runs. A new worker is
				// built per click because a SwingWorker can execute only once.
				File zipToSave = getZipToSave();
				
				if(zipToSave != null) {
					
					SwingWorker<Void, Void> worker = new BackupTask(zipToSave);
					worker.execute();
				}
			}
		});
		
		restoreBackup.addMouseListener(new MouseAdapter() {
			
			public void mouseClicked(MouseEvent e) {
				
				File zipToRestore = getZipToRestore();
				
				if(zipToRestore != null) {
					
					SwingWorker<Void, Void> worker = new RestoreBackup(zipToRestore);
					worker.execute();
				}
			}
		});
	}
	
	private File getZipToSave() {
		
		int choose = fileChooser.showSaveDialog(this);
		
		if(choose == JFileChooser.APPROVE_OPTION) {
			
			// The extension is appended unless the chosen name already ends with it.
			String path = fileChooser.getSelectedFile().getAbsolutePath();
			// Only the comparison is lowercased: "C:\x\DATA.BUCFDI" is kept as chosen, while
			// "C:\x\data" becomes "C:\x\data.bucfdi".
			if(!path.toLowerCase().endsWith("." + EXTENSION))
				path += "." + EXTENSION;
			return new File(path);
		}
		
		return null;
	}
	
	private File getZipToRestore() {
		
		// The chosen file is returned unchanged, with no extension added; the filter only narrows
		// what the dialog lists.
		int choose = fileChooser.showOpenDialog(this);
		
		if(choose == JFileChooser.APPROVE_OPTION) {
			
			return fileChooser.getSelectedFile();
		}
		
		return null;
	}
	
	class BackupTask extends SwingWorker<Void, Void> {
		
		/**
		 * Set once by the constructor and read on the worker thread in doInBackground.
		 */
		File zipToSave;
		
		BackupTask(File zipFileToSave) {
			zipToSave = zipFileToSave;
		}
		
		@Override
		protected Void doInBackground() throws Exception {
			
			// Switches the button to its toggle image until initialState resets it after the dialog
			// closes.
			doBackup.toogle();
			statusBarService.startStatusUndetermined("Creando respaldo", true);
			
			// The boolean from performZipping decides which localized message the modal dialog
			// shows.
			if(backupUtils.performZipping(zipToSave))
				JOptionPane.showMessageDialog(BackupForm.this, SUCCESSFUL_BACKUP_LABEL);
			else
				JOptionPane.showMessageDialog(BackupForm.this, BACKUP_ERROR_LABEL);
			
			doBackup.initialState();
			statusBarService.stopStatusUndetermined("Respaldo creado exitosamente", true);
			
			return null;
		}
	}
	
	/**
	 * Unlike BackupTask, it leaves the button image unchanged and shows only the status bar
	 * activity.
	 */
	class RestoreBackup extends SwingWorker<Void, Void> {
		
		File zipToRestore;
		
		RestoreBackup(File zipFileToRestore) {
			zipToRestore = zipFileToRestore;
		}
		
		@Override
		protected Void doInBackground() throws Exception {
			
			statusBarService.startStatusUndetermined("Recuperando a partir de un respaldo", true);
			
			if(backupUtils.performUnZipping(zipToRestore)) {
				
				JOptionPane.showMessageDialog(BackupForm.this, SUCCESSFULLY_RESTORE_LABEL);
				// Reached only when performUnZipping reports success, and only after the user
				// dismisses the modal dialog.
				appComponent.getApplicationProxy().restartApp();
			} else {
				JOptionPane.showMessageDialog(BackupForm.this, RESTORE_BACKUP_ERROR_LABEL);
			}
			
			statusBarService.stopStatusUndetermined("Recuperación terminada", true);
			
			return null;
		}
	}
}
