/*
 * Shows the last wizard step: a table of the mapped rows, each with a leading check box, where the
 * user picks which rows to import. TxtWizard fills the table through modifyTableData, which
 * rebuilds the model with an unchecked Boolean column 0. A select-all check box and a model
 * listener keep each other in step, sharing the naturalTableListenerEnable flag so they do not
 * react to their own bulk updates. Finish and preview both read column 0 row by row against the
 * wizard's sorted data. Finish stores the picked rows in the wizard and closes it, while preview
 * hands them to an ImportWorker.
 */
package com.bratanix.desktop.plugins.staffmanager.wizards;

import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.plugins.staffmanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.staffmanager.utils.ImportWorker;
import com.bratanix.desktop.sdk.wizard.AWizardComponent;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import net.miginfocom.swing.MigLayout;

public class PreviewTxtStep extends AWizardComponent{
	private static final int W = 580;
	private static final int H = 360;
	private static final int CELL_WIDTH = 200;
	private static final String PREVISUALIZACION_IMPORTACION = BundleLanguage.getBundleMessage("staff.previsualizacion.importacion");
	private static final String SELECCIONAR_TODOS = BundleLanguage.getBundleMessage("staff.seleccionar.todos");
	private static final String FINALIZAR = BundleLanguage.getBundleMessage("staff.finalizar");
	private static final String REGRESAR = BundleLanguage.getBundleMessage("staff.regresar");
	private static final String RESULTADO_PREVIO = BundleLanguage.getBundleMessage("staff.resultado.previo");
	private static final String REGISTROS_SIN_SELECCIONAR = BundleLanguage.getBundleMessage("staff.registros.sin.seleccionar");
	
	
	/**
	 * Snapshot of column 0, one entry per model row, rebuilt on every finish or preview press;
	 * entry i decides whether row i of the wizard's sorted data is kept.
	 */
	private Boolean[] rowsToReturn;
	private JPanel contentPane;
	private JTable previewTable;
	private JCheckBox selectAllCheck;
	/**
	 * Cleared while the select-all action writes every row, so the model listener does not rescan
	 * all rows and reset the check box after each single write.
	 */
	private boolean naturalTableListenerEnable = true;
	
	public PreviewTxtStep(){
		this.contentPane = new JPanel();
		this.contentPane.setLayout(new MigLayout("insets 0"));
		this.contentPane.setBackground(TxtWizard.WIZARD_COLOR);
		this.initUI();
	}
	
	private void initUI(){
		JPanel titleHolder = new JPanel();
		titleHolder.setLayout(new MigLayout("fillx, insets 15 15 5 5"));
		titleHolder.setBackground(TxtWizard.WIZARD_COLOR);
		JLabel titleLabel = new JLabel();
		titleLabel.setText(PREVISUALIZACION_IMPORTACION);
		titleLabel.setForeground(TxtWizard.TITLE_COLOR);
		titleLabel.setFont(TxtWizard.TITLE_FONT);
		titleHolder.add(titleLabel);
		
		JPanel selectAllCheckHolder = new JPanel();
		selectAllCheckHolder.setLayout(new MigLayout("fillx, insets 0 15 0 0"));
		selectAllCheckHolder.setBackground(TxtWizard.WIZARD_COLOR);
		this.selectAllCheck = new JCheckBox();
		this.selectAllCheck.setText(SELECCIONAR_TODOS);
		this.selectAllCheck.setBackground(TxtWizard.WIZARD_COLOR);
		this.selectAllCheck.addActionListener(new SelectAllActionListener());
		selectAllCheckHolder.add(selectAllCheck);
		
		JPanel previewHolder = new JPanel();
		previewHolder.setLayout(new MigLayout("insets 0 15 0 0"));
		previewHolder.setBackground(TxtWizard.WIZARD_COLOR);
		this.previewTable = new JTable();
		// With auto-resize off, columns keep their preferred widths (66 for the flag, CELL_WIDTH
		// for each field), so three fields already need 666 pixels and the 565-wide scroll pane
		// shows a horizontal bar.
		this.previewTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		this.previewTable.getTableHeader().setReorderingAllowed(false);
		previewHolder.add(previewTable.getTableHeader());
		JScrollPane tableHolder = new JScrollPane(this.previewTable);
		tableHolder.setVerticalScrollBar(new BIScrollBar(BIScrollBar.VERTICAL));
		tableHolder.setHorizontalScrollBar(new BIScrollBar(BIScrollBar.HORIZONTAL));
		previewHolder.add(tableHolder, "width 565:565:565");
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new MigLayout("fillx, insets 0"));
		buttonPanel.setBackground(TxtWizard.WIZARD_COLOR);
		// Each button is docked east, and MigLayout stacks same-side docks inward from the edge,
		// so from right to left the order is finish, back, preview.
		BIButton buttonN = new BIButton(FINALIZAR);
		buttonN.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				performFinish();
			}
		});
		BIButton buttonB = new BIButton(REGRESAR);
		buttonB.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				wizardManager.goToPreviousStepVP();
			}
		});
		BIButton buttonVP = new BIButton(RESULTADO_PREVIO);
		buttonVP.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Importación.
				rowsToReturn = new Boolean[previewTable.getModel().getRowCount()];
				for(int i = 0; i < rowsToReturn.length; i++){
					Boolean value = (Boolean) previewTable.getModel().getValueAt(i, 0);
					rowsToReturn[i] = value;
				}
				List<String[]> finalDataList = new ArrayList<String[]>();
				String[][] readedData = ((TxtWizard)wizardManager).getSortedData();
				for(int i = 0; i < readedData.length; i++){
					// Model row i matches sorted row i because the table model was built from that
					// same sorted array by TxtWizard.
					if(rowsToReturn[i]){
						finalDataList.add(readedData[i]);
					}
				}
				if(finalDataList.isEmpty()){
					JOptionPane.showMessageDialog(null, REGISTROS_SIN_SELECCIONAR);
					return;
				}
				String [][] finalData = new String[finalDataList.size()][];
				for (int i = 0 ; i < finalDataList.size() ; i ++){
					finalData[i] = finalDataList.get(i);
				}
				if(finalData != null){
					ImportWorker importa = new ImportWorker(finalData);
					importa.execute();
				}
			}
		});
		buttonPanel.add(buttonN, "east, width 70:70:70, height 20:20:20");
		buttonPanel.add(BIGUIConstants.createEmptySpace(contentPane), "east, width 5:5:5");
		buttonPanel.add(buttonB, "east, width 70:70:70, height 20:20:20");
		buttonPanel.add(BIGUIConstants.createEmptySpace(contentPane), "east, width 5:5:5");
		buttonPanel.add(buttonVP, "east, width 90:90:90, height 20:20:20");
		
		JPanel overAllContainer = new JPanel();
		overAllContainer.setLayout(new MigLayout("fill, insets 0"));
		overAllContainer.setBackground(TxtWizard.WIZARD_COLOR);
		overAllContainer.add(titleHolder, "north");
		overAllContainer.add(selectAllCheckHolder, "wrap,width 580:580:580");
		overAllContainer.add(previewHolder, "center, height 240:240:240, width 580:580:580");
		overAllContainer.add(buttonPanel, "south");
		
		contentPane.add(overAllContainer, "width 580:580:580, height 360:360:360");
	}
	
	private void performFinish(){
		// Importación.
		rowsToReturn = new Boolean[previewTable.getModel().getRowCount()];
		for(int i = 0; i < rowsToReturn.length; i++){
			Boolean value = (Boolean) previewTable.getModel().getValueAt(i, 0);
			rowsToReturn[i] = value;
		}
		List<String[]> finalDataList = new ArrayList<String[]>();
		String[][] readedData = ((TxtWizard)wizardManager).getSortedData();
		for(int i = 0; i < readedData.length; i++){
			if(rowsToReturn[i]){
				finalDataList.add(readedData[i]);
			}
		}
		// With no row ticked, the user is told so and the step stays open without touching the
		// wizard's data.
		if(finalDataList.isEmpty()){
			JOptionPane.showMessageDialog(null, REGISTROS_SIN_SELECCIONAR);
			return;
		}
		String [][] finalData = new String[finalDataList.size()][];
		for (int i = 0 ; i < finalDataList.size() ; i ++){
			finalData[i] = finalDataList.get(i);
		}
		((TxtWizard)wizardManager).setFinalData(finalData);
		// The selected rows are stored in the wizard before finishWizard hides the window, so
		// getFinalData returns them afterwards.
		wizardManager.finishWizard();
	}
	
	/**
	 * Precondition: data needs at least one row, since the column count comes from data[0], and
	 * headers no longer than that row. Example: 2 headers and 3 rows of 2 values give a 3x3 model
	 * whose header is blank followed by the two headers, and whose column 0 holds false in every
	 * row.
	 */
	public void modifyTableData(String[] headers, String[][] data){
		Object[][] dataWithFlag = new Object[data.length][data[0].length + 1];
		String[] newHeaders = new String[data[0].length + 1];
		newHeaders[0] = "";
		for(int i = 0; i < headers.length; i++){
			newHeaders[i + 1] = headers[i];
		}
		for(int i = 0; i < data.length; i++){
			Boolean flag = new Boolean(false);
			dataWithFlag[i][0] = flag;
			for(int j = 0; j < data[0].length; j++){
				dataWithFlag[i][j + 1] = data[i][j];
			}
		}
		this.previewTable.setModel(new DefaultTableModel(dataWithFlag, newHeaders) {
			private static final long serialVersionUID = 1L;
			@Override
			public boolean isCellEditable(int row, int column) {
				// Only the flag column is editable; the data columns are a read-only preview.
				if (column == 0)
					return true;
				else
					return false;
			}
			@Override
			public Class<?> getColumnClass(int c) {
				// Column class comes from row 0, so column 0 reports Boolean and JTable draws it
				// as a check box; a null in row 0 falls back to String.
				if (getValueAt(0, c) == null) {
					return String.class;
				}
				return getValueAt(0, c).getClass();
			}
		});
		// setModel replaces the model, so the listener must be attached to each new one.
		this.previewTable.getModel().addTableModelListener(new MyTableModelListener());
		TableColumn currentColumn = this.previewTable.getColumnModel().getColumn(0);
		currentColumn.setPreferredWidth(66);
		for(int i = 1 ; i < this.previewTable.getColumnModel().getColumnCount(); i++){
			currentColumn = this.previewTable.getColumnModel().getColumn(i);
			currentColumn.setPreferredWidth(CELL_WIDTH);
		}
		// Every fresh row starts unchecked, so the select-all box is cleared to match.
		this.selectAllCheck.setSelected(false);
	}
	
	public boolean isFormValid() {
		return false;
	}

	public JComponent getContentPane() {
		return this.contentPane;
	}

	public void sendInfoToManager() {}
	
	class SelectAllActionListener implements ActionListener {		
		@Override
		public void actionPerformed(ActionEvent e) {
			naturalTableListenerEnable = false;
			if(selectAllCheck.isSelected()){
				setBooleanValueForAllRows(true);
			}else{
				setBooleanValueForAllRows(false);
			}
			// Re-enabled after the loop; the box already shows the state just written to every
			// row.
			naturalTableListenerEnable = true;
		}
	}
	
	class MyTableModelListener implements TableModelListener {		
		@Override
		public void tableChanged(TableModelEvent e) {
			if(naturalTableListenerEnable){
				// The box ends up checked only when every row's flag is true; a single unchecked
				// row clears it.
				boolean selectAllValue = true;
				for(int i = 0 ; i < previewTable.getModel().getRowCount(); i++){
					Boolean value = (Boolean)previewTable.getModel().getValueAt(i, 0);
					//If not value, definitely not selectAll
					if(!value){
						selectAllValue = false;
					}
				}
				selectAllCheck.setSelected(selectAllValue);
			}
		}
	}
	
	private void setBooleanValueForAllRows(boolean booleanValue){
		for(int i = 0 ; i < previewTable.getModel().getRowCount();i ++){
			// Each write fires a tableChanged event to the model listener, which the flag set in
			// the select-all action suppresses.
			previewTable.getModel().setValueAt(booleanValue, i, 0);
		}
	}
}
