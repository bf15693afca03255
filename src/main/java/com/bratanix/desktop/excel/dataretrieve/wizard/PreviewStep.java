/*
 * Shows the last page of the Excel import wizard: a table of the sorted rows read earlier, each
 * with a leading check box, plus a select-all check box and Finish, Previous and an optional extra
 * button. modifyTableData must load the table before performFinish runs, because performFinish
 * reads the table's check column and filters the manager's sorted data by the same row indices.
 * The select-all listener and the table-model listener share the naturalTableListenerEnable flag,
 * so bulk changes made by one don't feed back through the other.
 */
package com.bratanix.desktop.excel.dataretrieve.wizard;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.sdk.wizard.AWizardComponent;
import com.bratanix.desktop.utils.LocationLanguage;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import net.miginfocom.swing.MigLayout;

import org.springframework.context.MessageSource;

/**
 * The Final step. Here the user will see a preview of the data read from excel
 * and choose the rows to import.
 *
 */
public class PreviewStep extends AWizardComponent {

	/**
	 * Fixed page size in pixels; the table's scroll pane is W - 15 wide to leave room for its
	 * holder's 15-pixel left inset.
	 */
	private static final int W = 580;
	private static final int H = 360;
	private static final int CELL_WIDTH = 200;
	private MessageSource messageSource;
	/**
	 * Check-box values copied from column 0 of the table by the last performFinish call, one entry
	 * per table row.
	 */
	private Boolean[] rowsToReturn;
	private JPanel contentPane;
	private JTable previewTable;
	private BIButton newButton;
	private JCheckBox selectAllCheck;
	/**
	 * Cleared while select-all rewrites every row, so MyTableModelListener ignores the per-row
	 * change events fired during that loop.
	 */
	private boolean naturalTableListenerEnable = true;

	public PreviewStep(MessageSource messageSource, BIButton newButton) {
		this.messageSource = messageSource;
		this.newButton = newButton;
		contentPane = new JPanel();
		contentPane.setLayout(new MigLayout("insets 0"));
		contentPane.setBackground(ExcelWizard.WIZARD_COLOR);
		initUI();
	}

	private void initUI() {

		JPanel titleHolder = new JPanel();
		titleHolder.setLayout(new MigLayout("fillx, insets 15 15 5 5"));
		titleHolder.setBackground(ExcelWizard.WIZARD_COLOR);
		JLabel titleLabel = new JLabel();
		titleLabel.setText("Previsualizaci\u00f3n de la importaci\u00f3n");
		titleLabel.setForeground(ExcelWizard.TITLE_COLOR);
		titleLabel.setFont(ExcelWizard.TITLE_FONT);
		titleHolder.add(titleLabel);

		JPanel selectAllCheckHolder = new JPanel();
		selectAllCheckHolder.setLayout(new MigLayout("fillx, insets 0 15 0 0"));
		selectAllCheckHolder.setBackground(ExcelWizard.WIZARD_COLOR);
		this.selectAllCheck = new JCheckBox();
		this.selectAllCheck.setText(messageSource.getMessage("select.all", null, LocationLanguage.getLocation()));
		this.selectAllCheck.setBackground(ExcelWizard.WIZARD_COLOR);
		selectAllCheck.addActionListener(new SelectAllActionListener());
		selectAllCheckHolder.add(selectAllCheck);

		JPanel previewHolder = new JPanel();
		previewHolder.setLayout(new MigLayout("insets 0 15 0 0"));
		previewHolder.setBackground(ExcelWizard.WIZARD_COLOR);

		this.previewTable = new JTable();
		// Auto-resize is off so columns keep their preferred widths, and the scroll pane scrolls
		// sideways when the data columns are wider than the view.
		this.previewTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		this.previewTable.getTableHeader().setReorderingAllowed(false);
		previewHolder.add(previewTable.getTableHeader());
		JScrollPane tableHolder = new JScrollPane(previewTable);
		tableHolder.setVerticalScrollBar(new BIScrollBar(BIScrollBar.VERTICAL));
		tableHolder.setHorizontalScrollBar(new BIScrollBar(BIScrollBar.HORIZONTAL));

		previewHolder.add(tableHolder, "width " + (W - 15) + ":" + (W - 15) + ":" + (W - 15));

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new MigLayout("fillx, insets 0"));
		buttonPanel.setBackground(ExcelWizard.WIZARD_COLOR);

		BIButton buttonN = new BIButton(messageSource.getMessage("finish.button.label", null, LocationLanguage.getLocation()));
		buttonN.setInformation(messageSource.getMessage("CFDIMPFinishTitle", null, LocationLanguage.getLocation()),
				messageSource.getMessage("CFDIMPFinishMessage", null, LocationLanguage.getLocation()));
		BIDetailsWindow dtw = new BIDetailsWindow(buttonN);
		buttonN.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				performFinish(true);

			}
		});

		BIButton buttonB = new BIButton(messageSource.getMessage("previous.button.label", null, LocationLanguage.getLocation()));
		BIButton buttonNew = new BIButton();
		// When the caller passes no extra button, a blank hidden button still fills its slot in
		// the button row, so the layout is the same in both cases.
		if (newButton != null) {
			buttonNew = newButton;
			buttonNew.setVisible(true);
		} else {
			buttonNew.setVisible(false);
		}
		buttonB.setInformation(messageSource.getMessage("CFDIMPReturnTitle", null, LocationLanguage.getLocation()),
				messageSource.getMessage("CFDIMPReturnMessage", null, LocationLanguage.getLocation()));
		BIDetailsWindow db = new BIDetailsWindow(buttonB);
		buttonB.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// When the wizard created the file itself, Previous returns to the first step
				// instead of the step right before this page.
				if (((ExcelWizard) wizardManager).wasFileCreatedByUs()) {
					wizardManager.goToStep(0);
				} else {
					wizardManager.goToPreviousStep();
				}
			}
		});

		// Each button is docked east in turn, so the first one added sits rightmost: Finish, then
		// Previous, then the extra button to their left.
		buttonPanel.add(buttonN, "east, width 70:70:70, height 20:20:20");
		buttonPanel.add(BIGUIConstants.createEmptySpace(contentPane), "east, width 5:5:5");
		buttonPanel.add(buttonB, "east, width 70:70:70, height 20:20:20");
		buttonPanel.add(BIGUIConstants.createEmptySpace(contentPane), "east, width 5:5:5");
		buttonPanel.add(buttonNew, "east, width 90:90:90, height 20:20:20");

		JPanel overAllContainer = new JPanel();
		overAllContainer.setLayout(new MigLayout("fill, insets 0"));
		overAllContainer.setBackground(ExcelWizard.WIZARD_COLOR);
		overAllContainer.add(titleHolder, "north");
		overAllContainer.add(selectAllCheckHolder, "wrap,width 580:580:580");
		overAllContainer.add(previewHolder, "center, height 240:240:240, width 580:580:580");
		overAllContainer.add(buttonPanel, "south");

		contentPane.add(overAllContainer, "width " + W + ":" + W + ":" + W + ", height " + H + ":" + H + ":" + H);

	}

	/**
	 * Stores the checked rows as the manager's final data and, when close is true, ends the
	 * wizard. Row i of the table must match row i of getSortedData; for example, checks of true,
	 * false, true over three rows pass rows 0 and 2 on as a two-row array.
	 */
	public void performFinish(boolean close) {
		// Collect the checkbox values of every row
		rowsToReturn = new Boolean[previewTable.getModel().getRowCount()];
		for (int i = 0; i < rowsToReturn.length; i++) {
			Boolean value = (Boolean) previewTable.getModel().getValueAt(i, 0);
			rowsToReturn[i] = value;
		}

		// Build the final data list from the checked rows.
		List<String[]> finalDataList = new ArrayList<String[]>();
		String[][] readedData = ((ExcelWizard) wizardManager).getSortedData();
		for (int i = 0; i < readedData.length; i++) {
			// Unboxing is safe here because modifyTableData seeds column 0 with false and both
			// edit paths write Booleans.
			if (rowsToReturn[i]) {
				finalDataList.add(readedData[i]);
			}
		}
		String[][] finalData = new String[finalDataList.size()][];
		for (int i = 0; i < finalDataList.size(); i++) {
			finalData[i] = finalDataList.get(i);
		}
		((ExcelWizard) wizardManager).setFinalData(finalData);
		if (close) {
			wizardManager.finishWizard();
		}

	}

	public boolean isFormValid() {
		return false;
	}

	public JComponent getContentPane() {
		return contentPane;
	}

	public void sendInfoToManager() {
		// not used here
	}

	/**
	 * Replaces the table model with the given data plus a leading check column, all unchecked, and
	 * resets select-all. The column count comes from data[0], so data needs at least one row, and
	 * headers must not be longer than that row.
	 */
	public void modifyTableData(String[] headers, String[][] data) {
		// One extra column in front of each row holds the check flag; for a 5 x 3 input the model
		// is 5 x 4 and newHeaders has 4 entries with an empty first title.
		Object[][] dataWithFlag = new Object[data.length][data[0].length + 1];
		String[] newHeaders = new String[data[0].length + 1];
		newHeaders[0] = "";
		for (int i = 0; i < headers.length; i++) {
			newHeaders[i + 1] = headers[i];
		}
		for (int i = 0; i < data.length; i++) {
			Boolean flag = new Boolean(false);
			dataWithFlag[i][0] = flag;
			for (int j = 0; j < data[0].length; j++) {
				dataWithFlag[i][j + 1] = data[i][j];
			}
		}

		this.previewTable.setModel(new DefaultTableModel(dataWithFlag, newHeaders) {

			private static final long serialVersionUID = 1L;

			public boolean isCellEditable(int row, int column) {
				if (column == 0) {
					return true;
				} else {
					return false;
				}
			}

			// Takes each column's type from its first row, so column 0 reports Boolean and JTable
			// draws it as a check box; null cells fall back to String.
			public Class<?> getColumnClass(int c) {
				if (getValueAt(0, c) == null) {
					return String.class;
				}
				return getValueAt(0, c).getClass();
			}

		});

		// The new model has no listeners yet, so the select-all sync is registered again on each
		// load.
		previewTable.getModel().addTableModelListener(new MyTableModelListener());
		// Change column parameters
		TableColumn currentColumn = this.previewTable.getColumnModel().getColumn(0);
		currentColumn.setPreferredWidth(66);
		for (int i = 1; i < this.previewTable.getColumnModel().getColumnCount(); i++) {
			currentColumn = this.previewTable.getColumnModel().getColumn(i);
			currentColumn.setPreferredWidth(CELL_WIDTH);
		}
		this.selectAllCheck.setSelected(false);
	}

	/**
	 * Writes the select-all state into every row with the flag off, so the per-row change events
	 * don't recompute the check box halfway through.
	 */
	class SelectAllActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			naturalTableListenerEnable = false;
			if (selectAllCheck.isSelected()) {
				setBooleanValueForAllRows(true);
			} else {
				setBooleanValueForAllRows(false);
			}
			naturalTableListenerEnable = true;
		}
	}

	/**
	 * Keeps select-all in step with the rows: after a single check box changes, it is checked only
	 * when every row is checked; for rows true, true, false it is cleared, and checking the third
	 * row sets it.
	 */
	class MyTableModelListener implements TableModelListener {

		@Override
		public void tableChanged(TableModelEvent e) {
			if (naturalTableListenerEnable) {
				boolean selectAllValue = true;
				for (int i = 0; i < previewTable.getModel().getRowCount(); i++) {
					Boolean value = (Boolean) previewTable.getModel().getValueAt(i, 0);
					if (!value) {
						selectAllValue = false;
					}
				}
				selectAllCheck.setSelected(selectAllValue);
			}
		}
	}

	private void setBooleanValueForAllRows(final boolean booleanValue) {
		for (int i = 0; i < previewTable.getModel().getRowCount(); i++) {
			Boolean newValue = booleanValue;
			previewTable.getModel().setValueAt(newValue, i, 0);
		}
	}
}
