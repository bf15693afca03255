/*
 * First step of the export wizard: the user chooses where the spreadsheet will be saved, and the
 * step passes that path to ExportWizard. The constructor sets up a file chooser filtered on the
 * export extension and builds the panel. The browse button opens a save dialog that fills the text
 * field. The next button takes the chooser's selected file, adds the extension if it is missing,
 * stores the result with setPathToSave and advances the wizard. Both buttons share the chooser, so
 * its selection is what carries the path from one button to the other.
 */
package com.bratanix.desktop.excel.dataexport.wizard;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.excel.dataretrieve.wizard.ExcelWizard;
import com.bratanix.desktop.sdk.utils.ExtensionFileFilter;
import com.bratanix.desktop.sdk.wizard.AWizardComponent;
import com.bratanix.desktop.utils.LocationLanguage;
import com.bratanix.selector.filechooser.BIFileChooser;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

import net.miginfocom.swing.MigLayout;

import org.springframework.context.MessageSource;

public class FolderBrowseStep extends AWizardComponent {
	/**
	 * Panel size derived from the wizard window: 600 - 20 = 580 wide and 400 - 40 = 360 high.
	 */
	private static final int W = ExportWizard.WIZARD_WIDTH - 20;
	private static final int H = ExportWizard.WIZARD_HEIGHT - 40;
	private String extension;
	private JPanel contentPane;
	private BITextFieldBackground fileField;
	private BIButton browseButton;
	private BIFileChooser fileChooser;
	private MessageSource messageSource;

	public FolderBrowseStep(MessageSource messageSource, String extension) {
		this.messageSource = messageSource;
		this.extension = extension;
		contentPane = new JPanel();
		contentPane.setLayout(new MigLayout("insets 0"));
		contentPane.setBackground(ExcelWizard.WIZARD_COLOR);
		// The filter is given both the lower-case and the upper-case form of the extension, and
		// its description shows the lower-case form.
		FileFilter filter = new ExtensionFileFilter("archivo (" + this.extension.toLowerCase() + ")",
				new String[] { extension.toLowerCase(), extension.toUpperCase() });
		fileChooser = new BIFileChooser();
		fileChooser.setFileFilter(filter);
		initUI();
	}

	private void initUI() {
		/* CREATE THE TITLE HOLDER */
		JPanel titleHolder = new JPanel();
		titleHolder.setLayout(new MigLayout("fillx, insets 15 15 5 5"));
		titleHolder.setBackground(ExcelWizard.WIZARD_COLOR);
		/* CREATE THE TITLE */
		JLabel titleLabel = new JLabel();
		titleLabel.setText(messageSource.getMessage("select.export.path", null,
				LocationLanguage.getLocation()));
		titleLabel.setForeground(ExcelWizard.TITLE_COLOR);
		titleLabel.setFont(ExcelWizard.TITLE_FONT);
		titleHolder.add(titleLabel);
		/* CREATE THE BROWSE HOLDER */
		JPanel browseHolder = new JPanel();
		browseHolder.setLayout(new MigLayout("fillx, insets 0"));
		browseHolder.setBackground(ExcelWizard.WIZARD_COLOR);
		fileField = new BITextFieldBackground();
		fileField.setFieldDescription(messageSource.getMessage("export.path.field.label", null,
				LocationLanguage.getLocation()));
		browseButton = new BIButton(messageSource.getMessage("browse.button.label", null,
				LocationLanguage.getLocation()));
		browseButton.setInformation(messageSource.getMessage("CFDEXPSearchTitle", null,
				LocationLanguage.getLocation()), messageSource.getMessage("CFDEXPSearchMessage", null, LocationLanguage
				.getLocation()));
		BIDetailsWindow browseButtonToolTip = new BIDetailsWindow(browseButton);
		browseButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				showChooserDialog();
			}
		});
		// MigLayout min:pref:max sizes pin the field at 200 pixels wide and both controls at 20
		// pixels high.
		browseHolder.add(fileField, "center, width 200:200:200, height 20:20:20");
		browseHolder.add(browseButton, "center, wrap, height 20:20:20");
		/* CREATE THE BUTTON PANEL */
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new MigLayout("fillx, insets 0"));
		buttonPanel.setBackground(ExcelWizard.WIZARD_COLOR);
		BIButton button = new BIButton(messageSource.getMessage("next.step.button.label", null,
				LocationLanguage.getLocation()));
		button.setInformation(messageSource.getMessage("CFDEXPFollowingTitle", null, LocationLanguage.getLocation()),
				messageSource.getMessage("CFDEXPFollowingMessage", null, LocationLanguage.getLocation()));
		BIDetailsWindow buttonToolTip = new BIDetailsWindow(button);
		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				performGoToNextStep();
			}
		});
		buttonPanel.add(button, "east, width 70:70:70, height 20:20:20");
		/* CREATE THE OVERALL CONTAINER */
		JPanel overAllContainer = new JPanel();
		overAllContainer.setLayout(new MigLayout("fill, insets 0"));
		overAllContainer.setBackground(ExcelWizard.WIZARD_COLOR);
		overAllContainer.add(titleHolder, "north");
		overAllContainer.add(browseHolder, "center");
		overAllContainer.add(buttonPanel, "south");
		// Fixes the whole step at W by H by giving it the same minimum, preferred and maximum
		// size.
		contentPane.add(overAllContainer, "width " + W + ":" + W + ":" + W + ", height " + H + ":" + H + ":" + H);
	}

	public JComponent getContentPane() {
		return contentPane;
	}

	public boolean isFormValid() {
		return true;
	}

	/**
	 * Shows a save dialog and puts the chosen path, with the export extension, in the file field.
	 */
	private void showChooserDialog() {
		int choose = fileChooser.showSaveDialog(contentPane);
		if (choose == JFileChooser.APPROVE_OPTION) {
			// The extension is appended only when the chosen name does not already end in it.
			String path = fileChooser.getSelectedFile().getAbsolutePath();
			// The check ignores case. With extension xls, report.XLS is kept unchanged, while
			// report becomes report.xls.
			if (!path.toLowerCase().endsWith("." + extension.toLowerCase())) {
				path = path + "." + extension;
			}
			// The field only displays the path; performGoToNextStep reads the chooser's selection
			// again rather than this text.
			fileField.setText(path);
		}
	}

	public void sendInfoToManager() {

	}

	/**
	 * Passes the chosen save path to the wizard and moves on to the next step.
	 */
	private void performGoToNextStep() {
		// With no selection the click does nothing and the wizard stays on this step.
		File folder = fileChooser.getSelectedFile();
		if (fileChooser.getSelectedFile() != null) {
			String path = folder.getAbsolutePath();
			// Repeats the rule from showChooserDialog, because the chooser's selected file never
			// carries the suffix added there.
			if (!path.toLowerCase().endsWith("." + extension.toLowerCase())) {
				path = path + "." + extension;
			}
			((ExportWizard) wizardManager).setPathToSave(path);
			wizardManager.goToNextStep();
		}

	}

}
