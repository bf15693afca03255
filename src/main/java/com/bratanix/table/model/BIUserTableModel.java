/*
 * Adapts a list of CustomerData into a read-only Swing table. Each row is one list element, and
 * the column count and names come from the header array. Every cell yields the whole row object,
 * so a renderer picks the field shown in each column. The list is held by reference, so addRecord
 * and removeRow change the caller's own list.
 */
package com.bratanix.table.model;

import com.bratanix.utils.config.CustomerData;

import java.util.List;

import javax.swing.table.AbstractTableModel;

public class BIUserTableModel extends AbstractTableModel{

	private static final long serialVersionUID = -3970176537737933301L;
	
	private List<CustomerData> dataCollection;
	private String[] headers;

	public BIUserTableModel(List<CustomerData> data,String[] headers){
		setDataCollection(data);
		this.headers = headers;
	}
	
	@Override
	public int getColumnCount() {
		return headers.length;
	}

	@Override
	public int getRowCount() {
		return dataCollection != null ? dataCollection.size():0;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		return dataCollection==null?null:dataCollection.get(rowIndex);
	}

	public Class getColumnClass(int c){
        return CustomerData.class;
    }
	
	public String getColumnName(int columnIndex){
		for (int i = 0; i < headers.length; i++) {
    		if(columnIndex == i)
    			return headers[i];
    	}
		return "";
	}
	
	public boolean isCellEditable(int columnIndex, int rowIndex) {
		return false;
	}

	public List<CustomerData> getDataCollection() {
		return dataCollection;
	}

	private void setDataCollection(List<CustomerData> data) {
		this.dataCollection = data;
	}
    
    public void removeRow(int rowIndex){
    	this.getDataCollection().remove(rowIndex);
    }
    
    public void addRecord(CustomerData newCustomerData){
    	this.getDataCollection().add(newCustomerData);
    }
	
}
