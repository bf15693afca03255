/*
 * Shows a clickable icon label that lets the user pick a backup archive and restore it. The
 * constructor takes the backup and status-bar services from the application proxy. A click opens a
 * file chooser limited to the archive extension. An approved file goes to a SwingWorker that
 * unzips it off the event thread, shows the outcome in a dialog and restarts the application when
 * the unzip succeeds.
 */
package com.bratanix.desktop.plugins.configwizard.ui;

import com.bratanix.desktop.plugins.configwizard.utils.BundleLanguage;
import com.bratanix.desktop.plugins.configwizard.utils.ResourceManager;
import com.bratanix.desktop.sdk.application.IAtypicalApplicationComponent;
import com.bratanix.desktop.sdk.utils.ExtensionFileFilter;
import com.bratanix.desktop.sdk.utils.IBackupUtils;
import com.bratanix.desktop.sdk.utils.StatusBarService;
import com.bratanix.message.tooltip.BIToolTipRound;
import com.bratanix.selector.filechooser.BIFileChooser;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileFilter;

import net.miginfocom.swing.MigLayout;

public class RestoreBackup extends JPanel  {
	private static final long serialVersionUID = 3837586170867001032L;	
	
	/**
	 * These strings are read once, when the class is initialized, so BundleLanguage must already
	 * have its bundle loaded; otherwise getBundleMessage logs the error and returns its empty
	 * default.
	 */
	private static final String SUCCESSFULLY_RESTORE_LABEL = BundleLanguage.getBundleMessage("restore.backup.successfully.restore");
	private static final String RESTORE_BACKUP_ERROR_LABEL =  BundleLanguage.getBundleMessage("restore.backup.restore.error");
	
	/**
	 * The extension has no dot; init passes both its lower- and upper-case forms to the filter.
	 */
	private static final String EXTENSION = "bucfdi";
	private static final String BACKUP_LABEL_STRING =  BundleLanguage.getBundleMessage("restore.backup.button.label");
	private static final String BACKUP_LABEL_ICON =  BundleLanguage.getBundleMessage("restore.backup.icon");
	private static final String CFW_RESTORE_BTN_MESSAGE = BundleLanguage.getBundleMessage("CFRestoreMessage");
	
	private BIFileChooser fileChooser;
	
	private JLabel backupLabel;
	private JPanel buttonHolder;
	/**
	 * Kept so the worker can call restartApp after a successful restore.
	 */
	private IAtypicalApplicationComponent appComponent;	
	

	private IBackupUtils backupUtils;
	private StatusBarService statusBarService;
	
	public RestoreBackup(IAtypicalApplicationComponent appComponent) {
		this.appComponent = appComponent;
		this.backupUtils = appComponent.getApplicationProxy().getBackupUtils();
		this.statusBarService = appComponent.getApplicationProxy().getStatusBarService();
		// init must run first because initUI and initActions both use the label and holder it
		// creates.
		init();
		initUI();
		initActions();		
	}


	private void init() {
		FileFilter filter = new ExtensionFileFilter("archivo (" + EXTENSION.toLowerCase() + ")", new String[]{EXTENSION.toLowerCase(), EXTENSION.toUpperCase()});
		this.fileChooser = new BIFileChooser();
		this.fileChooser.setFileFilter(filter);
		
		// getIcon falls back to the default icon when the named resource is not found, so icon is
		// not null here.
		ImageIcon icon = ResourceManager.getIcon(BACKUP_LABEL_ICON);
		
		// The anonymous subclass overrides createToolTip so that the hover text set below is shown
		// in a rounded tooltip.
		backupLabel = new JLabel(BACKUP_LABEL_STRING){
			private static final long serialVersionUID = 2514217098353480027L;
			@Override
			public BIToolTipRound createToolTip() {
				return new BIToolTipRound();
			}
		};   
		backupLabel.setIcon(icon);
		backupLabel.setToolTipText(CFW_RESTORE_BTN_MESSAGE);
		
		// A holder with zero insets wraps the label, so only the outer panel's 5-pixel insets and
		// fixed width apply around it.
		buttonHolder = new JPanel(new MigLayout("insets 0"));
	}
	
	private void initUI() {
		backupLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
		
		setLayout(new MigLayout("insets 5"));
		setBackground(BIGUIConstants.TASKPANE_BACKGROUND_COLOR);
		buttonHolder.setBackground(BIGUIConstants.TASKPANE_BACKGROUND_COLOR);
		
		buttonHolder.add(backupLabel);
		// "235:235:235" sets minimum, preferred and maximum width alike, pinning the holder to 235
		// pixels, centred in its cell.
		add(buttonHolder, "center, width 235:235:235");  
	}
	
	private void initActions() {
		backupLabel.addMouseListener(new MouseAdapter() {
			
			@Override
			public void mouseClicked(MouseEvent e) {
				// A null result means the dialog was cancelled or closed, and then no worker is
				// started.
				File zipToRestore = getZipToRestore();
				if(zipToRestore != null) {
					// A new worker is created on each click because a SwingWorker instance can be
					// executed only once.
					SwingWorker<Void, Void> worker = new RestoreBackupWorker(zipToRestore);
					worker.execute();					
				}
			}
		});
	}
	
	/**
	 * Blocks on a modal open dialog parented to this panel and returns the chosen file only for
	 * APPROVE_OPTION.
	 */
	private File getZipToRestore(){
		int choose = fileChooser.showOpenDialog(this);
		
		if(choose == JFileChooser.APPROVE_OPTION){
			return fileChooser.getSelectedFile();
		}
		
		return null;
	}
	
	/**
	 * Non-static inner class, so it reaches the outer panel's services and appComponent directly.
	 */
	class RestoreBackupWorker extends SwingWorker<Void, Void> {

		File zipToRestore;
		
		RestoreBackupWorker(File zipFileToRestore) {
			this.zipToRestore = zipFileToRestore;
		}
		
		@Override
		protected Void doInBackground() throws Exception {
			
			 statusBarService.startStatusUndetermined(BundleLanguage.getBundleMessage("CFRestore.restore.started"), true);
			 
			 // On true the success dialog is shown before restartApp is called; on false only the
			 // error dialog is shown.
			 if(backupUtils.performUnZipping(zipToRestore)){
				 JOptionPane.showMessageDialog(null, SUCCESSFULLY_RESTORE_LABEL);
				 appComponent.getApplicationProxy().restartApp();			 
			 }else{
				JOptionPane.showMessageDialog(null, RESTORE_BACKUP_ERROR_LABEL);
			 }
			 
			 // Both branches reach this line, so the status bar's indeterminate state started
			 // above is ended after either outcome.
			 statusBarService.stopStatusUndetermined(BundleLanguage.getBundleMessage("CFRestore.restore.finished"), true);
			
			return null;
		}
		
	}
	
}
