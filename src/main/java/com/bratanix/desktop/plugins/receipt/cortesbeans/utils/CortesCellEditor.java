/*
 * Edits cells of a cut-summary table through one JTextField and keeps the derived rows consistent
 * when an edit ends. stopCellEditing takes the CortesData of the table's selected row, notifies
 * listeners, and can round a total row. It then either commits or rolls the row back to its old
 * value, depending on the row's flags. On commit, calculaTotal sums the subtotal rows, adds
 * transferred taxes and subtracts withheld ones through calculaTrasladosRetenciones, and writes
 * the result into every total row. getTableCellEditorComponent must run first, because it records
 * the table, row and column that the other methods read.
 */
package com.bratanix.desktop.plugins.receipt.cortesbeans.utils;

import com.bratanix.desktop.plugins.receipt.ReceiptApplication;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

public class CortesCellEditor extends AbstractCellEditor implements TableCellEditor {

	private static final long serialVersionUID = 4515564591984100580L;
	private List<CellEditorListener> listeners = new ArrayList<CellEditorListener>();
	private JTextField textField = new JTextField();
	private JTable table;
	private int row;
	private int col;
	/**
	 * Set by the parse checks in calculaTotal and calculaTrasladosRetenciones; both share it, so
	 * it holds whatever the last check left.
	 */
	boolean goAway = false;
	boolean modify;
	private boolean redondeo;
	
	
	public CortesCellEditor(){
		textField = new JTextField();
		// Releasing Enter, Down or Up ends the edit through the full stopCellEditing logic.
		textField.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_DOWN|| e.getKeyCode() == KeyEvent.VK_UP) {
					stopCellEditing();
				}
			}
		});
		
	}

	/**
	 * Records the table and cell that later calls use and marks the editor as modified; value must
	 * be non-null because toString is called on it.
	 */
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int colIndex) {
		this.table = table;
		row = rowIndex;
		col = colIndex;
		textField.setText(value.toString());
		this.modify = true;
		return textField;
	}

	/**
	 * Listeners live in this class's own list, which is the list cancelCellEditing and
	 * stopCellEditing notify.
	 */
	public void addCellEditorListener(CellEditorListener l) {
		listeners.add(l);
	}

	public void removeCellEditorListener(CellEditorListener l) {
		listeners.remove(l);
	}

	public Object getCellEditorValue() {
		return textField.getText();
	}

	public boolean isCellEditable(EventObject anEvent) {
		return true;
	}

	public boolean shouldSelectCell(EventObject anEvent) {
		return true;
	}

	public void cancelCellEditing() {
		ChangeEvent event = new ChangeEvent(this);
        // Iterates over an array copy so a listener may remove itself while being notified.
        for (CellEditorListener listener : listeners.toArray(new CellEditorListener[listeners.size()])) {
		    listener.editingCanceled(event);
		}
	}

	public boolean stopCellEditing() {
	    boolean valueHasChanged = false;
	    boolean excecuteCommit = false;
        // The row comes from the table's current selection, not from the row recorded when editing
        // began.
        CortesData dataCollection = ((CortesModel)table.getModel()).getDataCollection().get(table.getSelectedRow());
        
	    if(col == 1){
	    	if(!textField.getText().equals(dataCollection.getValue())){
	    		valueHasChanged = true;
	    	}
	    }
		ChangeEvent event = new ChangeEvent(this);
	    for (CellEditorListener listener : listeners.toArray(new CellEditorListener[listeners.size()])) {
		    listener.editingStopped(event);
		}
	    
	    // A total row flagged for rounding reads the column 1 value as a BigDecimal; text that
	    // isn't a number shows a message, restores the old value and ends the edit as failed.
	    if(dataCollection.isTotal() && dataCollection.isRedondeo()) {
	    	BigDecimal total;
	    	try{
	    		total = new BigDecimal(table.getValueAt(row, 1).toString());
	    	}catch(NumberFormatException e){
	    		JOptionPane.showMessageDialog(null, "El valor que ha ingresado es incorrecto","",JOptionPane.INFORMATION_MESSAGE);
	    		dataCollection.performRollBack();
	    		this.table.addNotify();
	    		return false;
	    	}
	    	// The double decimal count is truncated to an int, and rounding is half up: 123.456
	    	// with 2 becomes 123.46. The result becomes both value and oldValue, so a later
	    	// rollback keeps it.
	    	total = total.setScale((int)dataCollection.getDecimalesRedondear(), BigDecimal.ROUND_HALF_UP);
	    	dataCollection.setValue(total.doubleValue());
	    	dataCollection.setOldValue(total.doubleValue());
	    }
	    
	    // Commits only rows that are not a subtotal, importe total, discount, IEPS subtotal or
	    // frozen transferred/withheld tax row; a total row commits only while its rounding flag is
	    // set, and everything else is rolled back.
	    if(!dataCollection.isSubTotal() && ( dataCollection.isTotal() == false || dataCollection.isRedondeo() == true ) && 
	    	dataCollection.isImporteTotal() == false  && 
	    	findTrasladosRetencionesIVA(dataCollection) == false &&
	    	dataCollection.isDescuento() == false &&
	    	!dataCollection.isSubTotalIeps()) {
	    	excecuteCommit = true;
	    }
	    
	    if(excecuteCommit){
	    	// A rounding edit skips the recalculation and clears the row's flag, so a further edit
	    	// of that total row is rolled back unless the flag is set again.
	    	if(!dataCollection.isRedondeo()) {
	    		calculaTotal();
	    	}else{
	    		dataCollection.setRedondeo(false);
	    	}
	    	this.table.addNotify();
	    	return true;
	    	
	    }else {
	    	dataCollection.performRollBack();
	    	this.table.addNotify();
	    	return false;
	    }
	}
	
	/**
	 * Writes the field text into the model at the recorded row and column before the base class
	 * notifies its own listeners.
	 */
	protected void fireEditingStopped() {
	    CortesModel model = (CortesModel)table.getModel();
        model.setValueAt(textField.getText(), row, col);
		super.fireEditingStopped();
	}
	
	/**
	 * Recomputes the total rows after a commit. Example: subtotal rows of 100 and 50, a
	 * transferred row of 24 and a withheld row of 10 give 150 + 24 - 10 = 164, formatted with the
	 * application's DecimalFormat.
	 */
	private void calculaTotal(){
		redondeo = false;
		double total = 0;
		
		DecimalFormat formato = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();

		// First checks that the edited row now holds a number; if it doesn't, the row is restored
		// and nothing is recomputed.
		CortesData dt = ((CortesModel)table.getModel()).getDataCollection().get(table.getSelectedRow());
		if(dt != null){
			try{
				Double.parseDouble(dt.getValue().toString());
				goAway = true;
			}catch(Exception e){
				JOptionPane.showMessageDialog(null, "El valor que ha ingresado es incorrecto","",JOptionPane.INFORMATION_MESSAGE);
				dt.performRollBack();
				goAway = false;
			}
		}
		
		if(goAway){
			List<CortesData> dataCollection = ((CortesModel)table.getModel()).getDataCollection();
			for(CortesData data : dataCollection){
				if(data != null ){
					if(data.isSubTotal()){
						total += Double.parseDouble(data.getValue().toString());
					}
				}
			}
			
			total = total + calculaTrasladosRetenciones();
			
			// Every total row gets the same formatted String as both value and oldValue.
			for(CortesData data : dataCollection){
				if(data != null ){
					if(data.isTotal()){
						data.setValue(formato.format(total));
						data.setOldValue(formato.format(total));

					}
				}
			}
		}
	}
	
	/**
	 * Parses the value of every non-null row; a row that fails shows a message, is rolled back and
	 * is left out of the sums. It returns transferred minus withheld, so a row flagged as both
	 * adds nothing.
	 */
	private double calculaTrasladosRetenciones(){
		double trasladados = 0;
		double retenidos = 0;
		double value = 0;
		List<CortesData> dataCollection = ((CortesModel)table.getModel()).getDataCollection();
		for(CortesData data : dataCollection){
			if(data != null ){
				try{
					value = Double.parseDouble(data.getValue().toString());
					goAway = true;
				}catch(Exception e){
					JOptionPane.showMessageDialog(null, "El valor que ha ingresado es incorrecto","",JOptionPane.INFORMATION_MESSAGE);
					data.performRollBack();
					goAway = false;
				}

				if (goAway) {
					if (data.isTraslados()) {
						trasladados = trasladados + value;
					}
					if (data.isRetenciones()) {
						retenidos = retenidos + value;
					}
				}
			}
		}
		return trasladados-retenidos;
	}

	/**
	 * True only for frozen rows that are transferred or withheld taxes, which keeps
	 * stopCellEditing from committing them.
	 */
	private boolean findTrasladosRetencionesIVA(CortesData data) {
		boolean isTrasladosRetencioesIVA = false;
		if(data.isFronzenRow()){
			if(data.isTraslados() || data.isRetenciones()){
				isTrasladosRetencioesIVA = true;
			}
		}
		return isTrasladosRetencioesIVA;
	}
	
	public boolean isModify() {
		return modify;
	}

	public void setModify(boolean modify) {
		this.modify = modify;
	}

	/**
	 * The editor's own flag, which calculaTotal clears; it is separate from the per-row rounding
	 * flag in CortesData.
	 */
	public boolean isRedondeo() {
		return redondeo;
	}

	public void setRedondeo(boolean redondeo) {
		this.redondeo = redondeo;
	}

	
}
