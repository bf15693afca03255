/*
 * Shows customers in a CFDITable that is read-only and allows one selected row at a time, with a
 * right-click popup whose Delete and Edit items pass the action to a CustomerForm. Each
 * constructor gives its data to the superclass, stores the width and runs init, which applies the
 * styling and calls createComponent last. The popup items do nothing until setCustomerForm has
 * been given a form, so the owning form has to register itself after it creates the table.
 */
package com.bratanix.desktop.plugins.customermanager.form;

import com.bratanix.container.menuitem.BIMenuItem;
import com.bratanix.container.popup.BIPopUp;
import com.bratanix.desktop.plugins.customermanager.constants.CustomerManagerConstants;
import com.bratanix.desktop.plugins.customermanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.ntable.CFDITable;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class CustomersTable extends CFDITable {

	private static final long serialVersionUID = 1L;
	protected Logger log = LogManager.getLogger(this.getClass()
			.getName());

	private static final String POPUP_DELETE_LABEL = BundleLanguage
			.getBundleMessage("customer.table.popup.delete.label");
	private static final String POPUP_EDIT_LABEL = BundleLanguage
			.getBundleMessage("customer.table.pupup.edit.label");
	
	private CustomerForm customerForm;

	/**
	 * Width from the constructor, kept in a field because init reads it after the superclass
	 * constructor has run.
	 */
	private int cfdiTablecompoentWidth;

	private JPopupMenu popup = null;
	/**
	 * Both items are created along with the object, so the getters below return the same items
	 * that getPopup later adds to the menu and gives listeners.
	 */
	private BIMenuItem deletePopupItem = new BIMenuItem(POPUP_DELETE_LABEL, 1);
	private BIMenuItem editPopupItem = new BIMenuItem(POPUP_EDIT_LABEL, 2);

	public CustomersTable(int componentWidth) {
		super();
		this.cfdiTablecompoentWidth = componentWidth;
		init();
	}
	
	public CustomersTable(String[] headers, Object[][] data, int componentWidth){
		// Passes an empty int array where the other constructors pass the caller's fixed rows.
		super(headers, data, new int[0]);
		this.cfdiTablecompoentWidth = componentWidth;
		init();
	}
	
	public CustomersTable(String[] headers, Object[][] data, int[] fixedRows, int componentWidth){
		super(headers, data, fixedRows);
		this.cfdiTablecompoentWidth = componentWidth;
		init();
	}
	
	public CustomersTable(String[] headers, Object[][] data, String[] fixedRows, int componentWidth){
		super(headers, data, fixedRows);
		this.cfdiTablecompoentWidth = componentWidth;
		init();
	}

	/**
	 * Every constructor ends here: the width, three columns and a minimum of ten rows are set
	 * first, then the colours and the status suffix, and createComponent runs last, after the
	 * popup has been attached.
	 */
	private void init() {
		super.setComponentWidth(this.cfdiTablecompoentWidth);
		super.setColumnsToShow(3);
		super.setMinimumRowsToShow(10);

		super.setFitTable(true);
		super.setCellsEditable(false);
		super.setComponentBorder(SAFEConstants.CUSTOM_TABLE_BORDER);
		super.setHeaderBackground(SAFEConstants.CUSTOM_TABLE_HEADER_BACK_GROUND);
		super.setHeaderForeground(SAFEConstants.CUSTOM_TABLE_HEADER_FOREGROUND);
		super.setHeaderDivisionColor(SAFEConstants.CUSTOM_TABLE_HEADER_DIVISION_COLOR);
		super.setHighlightColor(BIGUIConstants.TABLE_SELECTION_BACKGROUND_COLOR);
		super.setColumnForeground(CustomerManagerConstants.BLUE_COLOR);
		super.shouldDistinguishRows(false);
		super.setRowBackgroundColor(SAFEConstants.WHITE_COLOR);
		super.setStatusPanelBackgroundColor(SAFEConstants.STATUS_PANEL_BACKGROUND);
		super.setStatusSufix("clientes");
			
		// Uses fixedTable, so it depends on the superclass constructor having created it; single
		// selection keeps delete and edit aimed at one customer.
		getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		super.setPopupMenu(getPopup());
		super.createComponent();
	}

	public JTable getTable() {
		return fixedTable;
	}
	
	public JPopupMenu getPopup() {
		// The popup is built lazily and only once, so repeated calls return the same menu and
		// never register the listeners twice.
		if (popup == null) {
			popup = new BIPopUp();
			
			this.deletePopupItem.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// If no CustomerForm has been registered, the click is ignored.
					if(customerForm == null) { return; }
					customerForm.performDelete();
				}
			});
			popup.add(this.deletePopupItem);
			
			this.editPopupItem.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					if(customerForm == null) { return; }
					customerForm.performEdit();
				}
			});
			popup.add(this.editPopupItem);
		}
		return popup;
	}
	
	public BIMenuItem getDeletePopupItem() {
		return deletePopupItem;
	}
	
	public BIMenuItem getEditPopupItem() {
		return editPopupItem;
	}
	
	public void setCustomerForm(CustomerForm customerForm) {
		this.customerForm = customerForm;
	}
}
