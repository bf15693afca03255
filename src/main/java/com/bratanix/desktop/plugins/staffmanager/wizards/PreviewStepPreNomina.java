/*
 * A wizard step that shows the rows held by PreNominaWizard in a table with a leading checkbox
 * column, so the user can tick rows one by one or all at once. modifyTableData must load data
 * before either action button is used. The select-all box and the table listener share
 * naturalTableListenerEnable so that bulk updates skip the listener's rescans. Finishing first
 * deletes files in temp/ whose upper-cased names contain the session branch's string, then stores
 * the ticked rows on the wizard and ends it. The preview button passes the same selection to an
 * ImportWorker and leaves the step open. Both match table row i to getSortedData row i.
 */
package com.bratanix.desktop.plugins.staffmanager.wizards;

import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.plugins.staffmanager.StaffManagerApplication;
import com.bratanix.desktop.plugins.staffmanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.staffmanager.utils.ImportWorker;
import com.bratanix.desktop.sdk.wizard.AWizardComponent;
import com.bratanix.sdk.wscfdi.artifacts.WSBranches;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import net.miginfocom.swing.MigLayout;

public class PreviewStepPreNomina extends AWizardComponent {

	/**
	 * Outer step size in pixels; the table area takes W-15 = 565 by H-120 = 240.
	 */
	private static final int W = 580;
	private static final int H = 360;
	private static final int CELL_WIDTH = 200;
	
	/**
	 * This relative path is resolved by java.io.File against the process working directory.
	 */
	public static final String TEMP_DIR = "temp/";

	private static final String PREVISUALIZACION_IMPORTACION = BundleLanguage.getBundleMessage("staff.previsualizacion.importacion");
	
	private static final String SELECCIONAR_TODOS = BundleLanguage.getBundleMessage("staff.seleccionar.todos");

	private static final String FINALIZAR = BundleLanguage.getBundleMessage("staff.finalizar");
	
	private static final String RESULTADO_PREVIO = BundleLanguage.getBundleMessage("staff.resultado.previo");

	private static final String REGISTROS_SIN_SELECCIONAR = BundleLanguage.getBundleMessage("staff.registros.sin.seleccionar");

	private static final String REGRESAR = BundleLanguage.getBundleMessage("staff.regresar");

	/**
	 * Captured from the session when the step is built; finish uses it only to choose which temp
	 * files to delete.
	 */
	private WSBranches.Branch branch;
	
	/**
	 * Check-column snapshot, one entry per table row, rebuilt on every finish or preview click.
	 */
	private Boolean[] rowsToReturn;

	private JPanel contentPane;

	private JTable previewTable;
	
	private JCheckBox selectAllCheck;
	
	/**
	 * While false, MyTableModelListener skips its scan over all rows.
	 */
	private boolean naturalTableListenerEnable = true;

	public PreviewStepPreNomina() {
		contentPane = new JPanel();
		contentPane.setLayout(new MigLayout("insets 0"));
		contentPane.setBackground(PreNominaWizard.WIZARD_COLOR);
		// The branch is read only here, so a session change after construction does not reach this
		// step.
		branch = StaffManagerApplication.getInstance().getApplicationProxy().getSession().getBranch();
		initUI();
	}

	private void initUI() {
		JPanel titleHolder = new JPanel();
		titleHolder.setLayout(new MigLayout("fillx, insets 15 15 5 5"));
		titleHolder.setBackground(PreNominaWizard.WIZARD_COLOR);

		JLabel titleLabel = new JLabel();
		titleLabel.setText(PREVISUALIZACION_IMPORTACION);
		titleLabel.setForeground(PreNominaWizard.TITLE_COLOR);
		titleLabel.setFont(PreNominaWizard.TITLE_FONT);
		titleHolder.add(titleLabel);

		JPanel selectAllCheckHolder = new JPanel();
		selectAllCheckHolder.setLayout(new MigLayout("fillx, insets 0 15 0 0"));
		selectAllCheckHolder.setBackground(PreNominaWizard.WIZARD_COLOR);

		selectAllCheck = new JCheckBox();
		selectAllCheck.setText(SELECCIONAR_TODOS);
		selectAllCheck.setBackground(PreNominaWizard.WIZARD_COLOR);
		
		selectAllCheck.addActionListener(new SelectAllActionListener());
		selectAllCheckHolder.add(selectAllCheck);
		
		JPanel previewHolder = new JPanel();
		previewHolder.setLayout(new MigLayout("insets 0 15 0 0"));
		previewHolder.setBackground(PreNominaWizard.WIZARD_COLOR);

		previewTable = new JTable();
		
		// With auto-resize off, the 66-pixel check column and the 200-pixel data columns keep
		// their widths, and the scroll pane scrolls sideways.
		previewTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		previewTable.getTableHeader().setReorderingAllowed(false);
		previewHolder.add(previewTable.getTableHeader());
		JScrollPane tableHolder = new JScrollPane(previewTable);
		tableHolder.setVerticalScrollBar(new BIScrollBar(BIScrollBar.VERTICAL));
		tableHolder.setHorizontalScrollBar(new BIScrollBar(BIScrollBar.HORIZONTAL));
		previewHolder.add(tableHolder, "width "+(W-15)+":"+(W-15)+":"+(W-15));

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new MigLayout("fillx, insets 0"));
		buttonPanel.setBackground(PreNominaWizard.WIZARD_COLOR);

		BIButton buttonN = new BIButton(FINALIZAR);
		buttonN.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				performFinish();
			}
		});
		
		BIButton buttonVP = new BIButton(RESULTADO_PREVIO);
		buttonVP.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Same selection logic as performFinish, but the ticked rows go to an
				// ImportWorker, no temp files are deleted and the wizard stays open.
				rowsToReturn = new Boolean[previewTable.getModel().getRowCount()];
				
				for(int i=0; i<rowsToReturn.length; i++) {
					Boolean value = (Boolean)previewTable.getModel().getValueAt(i, 0);
					rowsToReturn[i] = value;
				}
				
				List<String[]> finalDataList = new ArrayList<String[]>();
				String[][] readedData = ((PreNominaWizard)wizardManager).getSortedData();
				
				for(int i=0; i<readedData.length; i++) {
					// Unboxing needs a non-null flag on every row, which modifyTableData provides;
					// row i here must be the same record as table row i.
					if(rowsToReturn[i]) {
						finalDataList.add(readedData[i]);
					}
				}
				
				if(finalDataList.isEmpty()) {
					JOptionPane.showMessageDialog(null, REGISTROS_SIN_SELECCIONAR);
					return;
				}
									
				String[][] finalData = new String[finalDataList.size()][];
				for(int i=0; i<finalDataList.size(); i++) {
					finalData[i] = finalDataList.get(i);
				}
				
				if(finalData!=null){
					buttonVP.setEnabled(false);
					ImportWorker importa = new ImportWorker(finalData);
					importa.execute();
					buttonVP.setEnabled(true);
				}
			}
		});

		BIButton buttonB = new BIButton(REGRESAR);
		previewTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		buttonB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A file the wizard produced itself sends Back to the first step; otherwise
				// goToPreviousStepVP decides.
				if(((PreNominaWizard)wizardManager).wasFileCreatedByUs()){
					wizardManager.goToStep(0);
				}else{
					wizardManager.goToPreviousStepVP();
				}
			}

		});

		// East docks are placed inward in the order they are added, so from the right the buttons
		// read finish, back, then preview, with 5- and 10-pixel spacers between them.
		buttonPanel.add(buttonN, "east, width 70:70:70, height 20:20:20");
		buttonPanel.add(BIGUIConstants.createEmptySpace(contentPane), "east, width 5:5:5");
		buttonPanel.add(buttonB, "east, width 70:70:70, height 20:20:20");
		buttonPanel.add(BIGUIConstants.createEmptySpace(contentPane), "east, width 10:10:10");
		buttonPanel.add(buttonVP, "east, width 90:90:90, height 20:20:20");

		JPanel overAllContainer = new JPanel();
		overAllContainer.setLayout(new MigLayout("fill, insets 0"));
		overAllContainer.setBackground(PreNominaWizard.WIZARD_COLOR);

		overAllContainer.add(titleHolder, "north");
		overAllContainer.add(selectAllCheckHolder, "wrap,width "+W+":"+W+":"+W+"");
		overAllContainer.add(previewHolder, "center, height "+(H-120)+":"+(H-120)+":"+(H-120)+", width "+W+":"+W+":"+W+"");
		overAllContainer.add(buttonPanel, "south");

		contentPane.add(overAllContainer, "width "+W+":"+W+":"+W+", height "+H+":"+H+":"+H+"");
	}

	/**
	 * Collects the ticked rows in table order. An empty selection shows a message and returns
	 * before any cleanup. Otherwise temp files are deleted, the rows are stored and the wizard is
	 * finished. Example: flags true, false, true keep sorted rows 0 and 2.
	 */
	private void performFinish() {

		rowsToReturn = new Boolean[previewTable.getModel().getRowCount()];

		for(int i=0; i<rowsToReturn.length; i++) {
			Boolean value = (Boolean)previewTable.getModel().getValueAt(i, 0);
			rowsToReturn[i] = value;
		}

		List<String[]> finalDataList = new ArrayList<String[]>();
		String[][] readedData = ((PreNominaWizard)wizardManager).getSortedData();

		for(int i=0; i<readedData.length; i++) {
			if(rowsToReturn[i]) {
				finalDataList.add(readedData[i]);
			}
		}

		if(finalDataList.isEmpty()) {
			JOptionPane.showMessageDialog(null, REGISTROS_SIN_SELECCIONAR);
			return;
		}

		String[][] finalData = new String[finalDataList.size()][];
		for(int i=0; i<finalDataList.size(); i++) {
			finalData[i] = finalDataList.get(i);
		}
		
		// Remove this branch's leftover temporary files
		File fichero = new File(TEMP_DIR);
		String[] archivos;
		// If temp/ is missing or is not a directory, cleanup is skipped and finishing goes on.
		if (fichero.isDirectory()) {
			archivos = fichero.list(); 
			for(int i=0; i<archivos.length; i++){
				// File names are upper-cased before the test but branch.toString() is not; for
				// example, report_ab.xls becomes REPORT_AB.XLS, which matches a branch string of
				// AB.
				if(archivos[i].toString().toUpperCase().contains(branch.toString())){
					File file = new File(TEMP_DIR+archivos[i]);
					file.delete();
				}
			}
		}
		
		((PreNominaWizard)wizardManager).setFinalData(finalData);
		wizardManager.finishWizard();
	}

	/**
	 * data needs at least one row, because data[0] sets the column count, and headers may be no
	 * longer than that row. Example: headers A, B with rows {x,y} and {z,w} give columns "", A, B
	 * and rows false,x,y and false,z,w.
	 */
	public void modifyTableData(String[] headers, String[][] data) {
		Object[][] dataWithFlag = new Object[data.length][data[0].length + 1];
		String[] newHeaders = new String[data[0].length + 1];
		newHeaders[0] = "";
		for(int i=0; i<headers.length; i++) {
			newHeaders[i+1] = headers[i];
		}

		for(int i=0; i<data.length; i++) {
			Boolean flag = new Boolean(false);
			dataWithFlag[i][0] = flag;
			for(int j=0; j<data[0].length; j++) {
				dataWithFlag[i][j+1] = data[i][j];
			}
		}

		// Column classes come from row 0, so the leading Boolean column renders and edits as a
		// checkbox; a null first cell makes its column String. Only column 0 accepts edits.
		previewTable.setModel(new DefaultTableModel(dataWithFlag, newHeaders) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int row, int column) {

				if(column == 0) 
					return true;    
				else
					return false;
			}

			@Override
			public Class<?> getColumnClass(int c) {
				if(getValueAt(0, c)==null)
					return String.class;
				else
					return getValueAt(0, c).getClass();
			}
		});

		// A new model is built on each load, so this adds one listener per model.
		previewTable.getModel().addTableModelListener(new MyTableModelListener());	

		TableColumn currentColumn = previewTable.getColumnModel().getColumn(0);
		currentColumn.setPreferredWidth(66);

		for(int i=1; i<previewTable.getColumnModel().getColumnCount(); i++) {
			currentColumn = previewTable.getColumnModel().getColumn(i);
			currentColumn.setPreferredWidth(CELL_WIDTH);
		}
		
		// New rows all start false, so the select-all box is cleared to match.
		selectAllCheck.setSelected(false);

	}

	@Override
	public boolean isFormValid() {
		// Returns false no matter which rows are ticked.
		return false;
	}

	@Override
	public JComponent getContentPane() {
		return contentPane;
	}

	@Override
	public void sendInfoToManager() {
		//dummy
	}
	
	class SelectAllActionListener implements ActionListener {
		
		public void actionPerformed(ActionEvent e) {
			
			// Every setValueAt fires a change event; with the flag off, the listener does not
			// rescan all rows per change or uncheck the box partway through the loop.
			naturalTableListenerEnable = false;
			
			if(selectAllCheck.isSelected()) {
				setBooleanValueForAllRows(true);
			}else{
				setBooleanValueForAllRows(false);
			}
			
			naturalTableListenerEnable = true;
			
		}
		
	}
	
	class MyTableModelListener implements TableModelListener {
		
		@Override
		public void tableChanged(TableModelEvent e) {
		
			if(naturalTableListenerEnable) {
			
				// The result stays true only if no row holds false; for example, three rows true,
				// true, false clear the box, and zero rows leave it checked.
				boolean selectAllValue = true;
				
				for(int i=0; i<previewTable.getModel().getRowCount(); i++) {
					Boolean value = (Boolean)previewTable.getModel().getValueAt(i, 0);
					
					if(value==false) {
						selectAllValue = false;
					}
				}
				
				selectAllCheck.setSelected(selectAllValue);
			}
			
		}
		
	}
	
	/**
	 * Goes through the model so that each change fires an event and the checkboxes repaint.
	 */
	private void setBooleanValueForAllRows(boolean booleanValue) {
		
		for(int i=0; i<previewTable.getModel().getRowCount(); i++) {
			previewTable.getModel().setValueAt(booleanValue, i, 0);
		}
	}

}
