/*
 * First step of the import wizard: the user picks a spreadsheet, its first sheet is read into a
 * table of strings, and the table is handed to the ExcelWizard manager. The browse button fills
 * the text field from an open dialog. The next button reads the chooser's selection with
 * readDataFromFile and reports read and format errors in dialogs. It checks files with the
 * wizard's own extension against the required field count. It then moves to the next step, or
 * straight to position 2, depending on that extension. getFileName returns the name of the last
 * file chosen for reading.
 */
package com.bratanix.desktop.excel.dataretrieve.wizard;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.sdk.utils.ExtensionFileFilter;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.sdk.wizard.AWizardComponent;
import com.bratanix.desktop.utils.BundleLanguage;
import com.bratanix.desktop.utils.LocationLanguage;
import com.bratanix.selector.filechooser.BIFileChooser;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

import net.miginfocom.swing.MigLayout;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.springframework.context.MessageSource;

/**
 * This class corresponds with the start point of the wizard flow, the choosing of file to import data
 */
public class BrowseStep extends AWizardComponent {
	/**
	 * Fixed panel size in pixels, the same 580 by 360 used by the export folder step.
	 */
	private static final int W = 580;
	private static final int H = 360;
	private MessageSource messageSource;
	private String extension;
	private String fileName;
	private JPanel contentPane;
	private BITextFieldBackground fileField;
	private BIButton browseButton;
	private BIFileChooser fileChooser;

	public BrowseStep(MessageSource messageSource, String extension, String startWith) {
		this.messageSource = messageSource;
		this.extension = extension;
		contentPane = new JPanel();
		contentPane.setLayout(new MigLayout("insets 0"));
		contentPane.setBackground(ExcelWizard.WIZARD_COLOR);
		fileChooser = new BIFileChooser();
		// The filter is given the wizard's own extension plus xls and xlsx, each in lower and
		// upper case, together with startWith.
		FileFilter filter = new ExtensionFileFilter("supported files (" + extension.toLowerCase() + ", xls, xlsx)",
				new String[] { extension.toLowerCase(), extension.toUpperCase(), "xls", "XLS", "xlsx", "XLSX" },
				startWith);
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
		titleLabel.setText(messageSource.getMessage("select.file.to.import", null,
				LocationLanguage.getLocation()));
		titleLabel.setForeground(ExcelWizard.TITLE_COLOR);
		titleLabel.setFont(ExcelWizard.TITLE_FONT);
		titleHolder.add(titleLabel);
		/* CREATE THE BROWSE HOLDER */
		JPanel browseHolder = new JPanel();
		browseHolder.setLayout(new MigLayout("fillx, insets 0"));
		browseHolder.setBackground(ExcelWizard.WIZARD_COLOR);
		fileField = new BITextFieldBackground();
		fileField.setFieldDescription(messageSource.getMessage("file.to.choose", null,
				LocationLanguage.getLocation()));
		browseButton = new BIButton(messageSource.getMessage("browse", null, LocationLanguage
				.getLocation()));
		browseButton.setInformation(messageSource.getMessage("CFDIMPSearchTitle", null,
				LocationLanguage.getLocation()), messageSource.getMessage("CFDIMPSearchMessage", null, LocationLanguage
				.getLocation()));
		BIDetailsWindow browseButtonToolTip = new BIDetailsWindow(browseButton);
		browseButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				showChooserDialog();
			}
		});
		browseHolder.add(fileField, "center, width 200:200:200, height 20:20:20");
		browseHolder.add(browseButton, "center, wrap, height 20:20:20");
		/* CREATE THE BUTTON PANEL */
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new MigLayout("fillx, insets 0"));
		buttonPanel.setBackground(ExcelWizard.WIZARD_COLOR);
		BIButton button = new BIButton(messageSource.getMessage("next.button.label", null,
				LocationLanguage.getLocation()));
		button.setInformation(messageSource.getMessage("CFDIMPFollowingTitle", null,LocationLanguage.getLocation()), 
				messageSource.getMessage("CFDIMPFollowingMessage", null,LocationLanguage.getLocation()));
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
		contentPane.add(overAllContainer, "width " + W + ":" + W + ":" + W + ", height " + H + ":" + H + ":" + H);
	}

	public boolean isFormValid() {
		return false;
	}

	public JComponent getContentPane() {
		return contentPane;
	}

	public void sendInfoToManager() {

	}

	/**
	 * Reads the chosen file, hands its content to the wizard and moves to the matching step.
	 */
	private void performGoToNextStep() {
		// Any read error ends the step with a message and leaves the wizard on this step.
		String[][] data = null;
		try {
			data = readDataFromFile();
		} catch (FileNotFoundException e) {
			JOptionPane.showMessageDialog(contentPane, BundleLanguage
					.getBundleMessage("wizard.excel.filenotfound"));
			e.printStackTrace();
			return;
		} catch (InvalidFormatException e) {
			JOptionPane.showMessageDialog(contentPane, BundleLanguage
					.getBundleMessage("wizard.excel.invalidfile"));
			e.printStackTrace();
			return;
		} catch (IOException e) {
			JOptionPane.showMessageDialog(contentPane, BundleLanguage
					.getBundleMessage("wizard.excel.ioexception"));
			e.printStackTrace();
			return;
		}
		// A null table covers several cases: no selection, an empty path, an unreadable workbook
		// (which has already shown its own error dialog) and a sheet with no rows.
		if (data == null) {
			JOptionPane.showMessageDialog(contentPane, messageSource.getMessage("no.content.found.in.file", null,
					LocationLanguage.getLocation()));
			return;
		} else if (isOurFileExtension() && ((ExcelWizard) wizardManager).getRequiredFields().length > data[0].length) {
			JOptionPane.showMessageDialog(contentPane, messageSource.getMessage("corrupt.file.with.extension", null,
					LocationLanguage.getLocation()));
			return;
		}
		((ExcelWizard) wizardManager).setReadedContent(data);
		// Files with any other extension advance one step. Files with the wizard's own extension
		// jump straight to position 2, passing over the step goToNextStep would show.
		if (!isOurFileExtension()) {
			((ExcelWizard) wizardManager).setFileWasCreatedByUs(false);
			wizardManager.goToNextStep();
		} else {
			((ExcelWizard) wizardManager).setFileWasCreatedByUs(true);
			wizardManager.goToStep(2);
		}

	}

	/**
	 * @return whether the chosen file has this wizard's own extension
	 */
	private boolean isOurFileExtension() {
		// The extension is everything after the last dot; with no dot, lastIndexOf gives -1 and
		// the whole path is compared. The comparison is exact and case-sensitive, so data.ABC does
		// not match an extension of abc.
		String path = fileChooser.getSelectedFile().getAbsolutePath();
		String ext = path.substring(path.lastIndexOf(".") + 1, path.length());
		if (ext.equals(extension))
			return true;
		return false;
	}

	/**
	 * Reads the first sheet of the chosen file as a table of strings.
	 * 
	 * @return the cell values by row, or null when nothing could be read
	 * @throws InvalidFormatException
	 * @throws IOException
	 */
	private String[][] readDataFromFile() throws InvalidFormatException, IOException {
		if (fileChooser.getSelectedFile() == null) {
			return null;
		}
		String path = fileChooser.getSelectedFile().getAbsolutePath();
		if (SAFEUtils.isStringEmpty(path)) {
			return null;
		}
		InputStream inp = new FileInputStream(path);
		List<ArrayList<String>> data = new ArrayList<ArrayList<String>>();
		// fileName is recorded before parsing, so it holds the chosen name even when the workbook
		// cannot be read.
		fileName = fileChooser.getSelectedFile().getName();
		Workbook wb = null;
		try {
			// WorkbookFactory detects the format from the stream, so the same code reads both .xls
			// and .xlsx files.
			wb = WorkbookFactory.create(inp);
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(contentPane, messageSource.getMessage("no.readable.file.error", null,
					LocationLanguage.getLocation()), "ERROR", JOptionPane.ERROR_MESSAGE);
			return null;
		}
		Sheet sheet = wb.getSheetAt(0);
		// The sheet iterator returns only rows that exist in the file, so blank rows in between
		// get no entry in the table.
		for (Row row : sheet) {
			ArrayList<String> rowData = new ArrayList<String>();
			short minColIx = 0;
			// getLastCellNum is one past the last cell index, or -1 for a row without cells. In
			// that case the loop adds nothing and the row stays empty, while missing cells inside
			// the range become empty strings.
			short maxColIx = row.getLastCellNum();
			for (short colIx = minColIx; colIx < maxColIx; colIx++) {
				Cell cell = row.getCell(colIx);
				String value = "";
				if (cell != null) {
					// Formula cells are handled by the type of their cached result, so a formula
					// that shows a number is read as that number.
					switch (cell.getCellType() == Cell.CELL_TYPE_FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType()) {
					case Cell.CELL_TYPE_NUMERIC:
						// Date-formatted numbers become Date.toString() text in the default time
						// zone.
						if (DateUtil.isCellDateFormatted(cell)) {
							value = cell.getDateCellValue().toString();
						} else {
							// eliminamos la parte decimal
							double decimal = cell.getNumericCellValue();
							// Whole numbers lose their decimal part. 12.0 gives iPart 12 and fPart
							// 0, so the value is 12; 12.5 gives fPart 0.5, so the value stays
							// 12.5.
							long iPart = (long) decimal;
							double fPart = decimal - iPart;
							// check for fpart being > 0.0
							if (fPart > 0.0 || fPart < 0.0) {
								value = String.valueOf(decimal);
							} else {
								value = String.valueOf(iPart);
							}
						}
						break;
					case Cell.CELL_TYPE_FORMULA:
						// Formula cells are switched on their cached result type, so this case is not reached.
						value = cell.getCellFormula();
						break;
					case Cell.CELL_TYPE_STRING:
						value = cell.getRichStringCellValue().getString();
						break;
					case Cell.CELL_TYPE_BOOLEAN:
						value = String.valueOf(cell.getBooleanCellValue());
						break;
					// Blank, error and any other cell types keep the empty string.
					default:
						break;
					}
				}
				rowData.add(value);
			}
			data.add(rowData);
		}
		if (data.size() > 0) {
			// The first row fixes the column count: shorter rows are padded with empty strings and
			// longer rows are cut. For example, with 4 columns in the first row, a 6-cell row
			// keeps only its first 4.
			int numberOfFields = data.get(0).size();
			int numberOfRows = data.size();
			String[][] ret = new String[numberOfRows][numberOfFields];
			for (int i = 0; i < numberOfRows; i++) {
				for (int j = 0; j < numberOfFields; j++) {
					ret[i][j] = "";
					if (data.get(i) != null && j < data.get(i).size() && data.get(i).get(j) != null) {
						ret[i][j] = data.get(i).get(j);
					}
				}
			}
			return ret;
		}
		return null;
	}

	/**
	 * This method shows a standard file open dialog and puts the chosen path in the file field
	 */
	private void showChooserDialog() {
		// Only fills the field; readDataFromFile and isOurFileExtension use the chooser's selected
		// file, not any typed text.
		int choose = fileChooser.showOpenDialog(contentPane);
		if (choose == JFileChooser.APPROVE_OPTION) {
			fileField.setText(fileChooser.getSelectedFile().getAbsolutePath());
		}
	}

	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}
}
