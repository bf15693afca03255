/*
 * Renders and edits cells of the cut table with a single JTextField shared by both roles.
 * Rendering sets the text and colors by column: column 0 also gets the text-field font and its own
 * foreground pair, column 1 uses the SDK render foregrounds, and any other column gets the field
 * as last configured. Editing loads the cell value into the same field and reads it back as the
 * editor value.
 */
package com.bratanix.desktop.plugins.receipt.cortesbeans.utils;

import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class CortesCellRender extends AbstractCellEditor implements TableCellRenderer,TableCellEditor{

	private static final long serialVersionUID = -2296334845299743687L;
	private final Color RENDER_FOREGROUND = SAFEConstants.RENDER_FOREGROUND;
	private final Color SELECTED_RENDER_FOREGROUND = SAFEConstants.SELECTED_RENDER_FOREGROUND;
	private final Font RENDER_FONT_STYLE = new Font("Tahoma",Font.PLAIN,11); //$NON-NLS-1$
	
	private JComponent component;
	private JTextField field;

	public CortesCellRender() {
		initProperties();
	}

	private void initProperties(){
		field = new JTextField();
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		// value must be non-null in columns 0 and 1, since toString is called on it.
		if(column == 0){
			
			field.setText(value.toString());
			field.setOpaque(true);
			field.setFont(BIGUIConstants.TEXT_FIELD_FONT_FAMILY);
			field.setBackground(BIGUIConstants.TABLE_BACKGROUND_COLOR);
			
			if(isSelected){
				field.setBackground(BIGUIConstants.TABLE_SELECTION_BACKGROUND_COLOR);
				field.setForeground(BIGUIConstants.BUTTON_TOPLINE_COLOR);
			} else {
				// Unselected cells take the table's background, replacing the background set just
				// above.
				field.setBackground(table.getBackground());
				field.setForeground(BIGUIConstants.BUTTON_BACKGROUND);
			}

			return field;
			
		} else if(column == 1){
			
			field.setText(value.toString());
			field.setOpaque(true);
			if(isSelected){
				field.setBackground(BIGUIConstants.TABLE_SELECTION_BACKGROUND_COLOR);
				field.setForeground(SELECTED_RENDER_FOREGROUND);
			} else {
				field.setBackground(table.getBackground());
				field.setForeground(RENDER_FOREGROUND);
			}

			return field;
		} else {
			// Other columns get the field unchanged, still showing the text and colors of the last
			// cell drawn.
			return field;
		}
	}

	public void validate() {
	}
	
	public void revalidate() {
	}

	protected void firePropertyChange(String propertyName, Object oldValue,
			Object newValue) {
	}

	public void firePropertyChange(String propertyName, boolean oldValue,
			boolean newValue) {
	}
	
	/**
	 * Reads the editor value, then defers to the base class, which notifies listeners and reports
	 * success.
	 */
	@Override
	public boolean stopCellEditing() {
		String s = (String)getCellEditorValue();
		return super.stopCellEditing();
	}

	
	/**
	 * Returns the field loaded with the cell's value.
	 */
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int rowIndex, int colIndex) {
		// Unlike rendering, a null value here gives an empty field.
		field.setText(value == null ? "" : value.toString()); //$NON-NLS-1$
		return field;
	}

	
	@Override
	public boolean isCellEditable(EventObject evt) {
		// With the click threshold at 1, any mouse event with a click starts editing, and so does
		// any non-mouse or null event.
		if ( (evt != null) && (evt instanceof MouseEvent) ) {
			int clickCount = 1; 
			return ((MouseEvent)evt).getClickCount() >= clickCount;
		}
		return true;
	}
	
	@Override
	public Object getCellEditorValue() {
		return field.getText();
	}
	
}
