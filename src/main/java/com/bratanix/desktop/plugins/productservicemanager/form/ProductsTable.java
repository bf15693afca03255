/*
 * Sets up a CFDITable that lists products in fixed column positions: id, description, sale price,
 * unit, barcode and purchase price. Every constructor stores the width it is given and calls init.
 * init sets sizing, colours and single-row selection on fixedTable, attaches the popup menu,
 * installs the price renderers and only then calls createComponent. Delete and edit in the popup
 * forward to the MainProductForm set through setMainForm. Edit parts opens a BIPartDialog for the
 * selected row and reloads the last search after a save.
 */
package com.bratanix.desktop.plugins.productservicemanager.form;

import com.bratanix.container.menuitem.BIMenuItem;
import com.bratanix.container.popup.BIPopUp;
import com.bratanix.desktop.plugins.productservicemanager.constants.ProductServiceConstants;
import com.bratanix.desktop.plugins.productservicemanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.ntable.CFDITable;
import com.bratanix.table.utils.BIGenericCellRender;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Table that lists the products and services
 * 
 */
public class ProductsTable extends CFDITable {

	/**
	 * Model column indexes; columnRender uses COLUMN_SALES_PRICE and COLUMN_PURCHASE_PRICE to pick
	 * the columns it renders.
	 */
	public static final int COLUMN_ID_NUM = 0;
	public static final int COLUMN_DESCR = 1;
	public static final int COLUMN_SALES_PRICE = 2;
	public static final int COLUMN_UNIT = 3;
	public static final int COLUMN_BARCODE = 4;
	public static final int COLUMN_PURCHASE_PRICE = 5;



	private static final long serialVersionUID = 1L;

	private static final int DEFAULT_COMPONENT_WIDTH = 100;

	private static final int DEFAULT_ROW_HEIGHT = 20;

	private static final int DEFAULT_ROWS_TO_SHOW = 5;

	private static final int HEADER_BUTTON_WIDTH = 15;

	private static final int HEADER_HEIGHT = 20;

	private static final int DEFAULT_CELL_WIDTH = 50;

	private int cellWidth = DEFAULT_CELL_WIDTH;

	private Color headerBackground = SAFEConstants.BACKGROUND_FORM_COLOR;

	private Color headerForeground = SAFEConstants.HEADER_FOREGROUND;

	private int rowHeight = DEFAULT_ROW_HEIGHT;

	private int columnsToShow = 1;

	private int dinamicColumnPosition = 0;

	private int componentWidth = DEFAULT_COMPONENT_WIDTH;

	private List<TableColumn> dinamicColumns = new ArrayList<TableColumn>();

	private int minDinamicColumnWidth = 0;

	private int[] fixedIndexs = new int[0];

	/** The log writer */
	protected Logger log = LogManager.getLogger(getClass().getName());

	private int rowsToShow = DEFAULT_ROWS_TO_SHOW;

	/**
	 * @return the mainForm
	 */
	public MainProductForm getMainForm() {
		return mainForm;
	}

	/**
	 * @param mainForm
	 *            the mainForm to set
	 */
	public void setMainForm(MainProductForm mainForm) {
		this.mainForm = mainForm;
	}

	private MainProductForm mainForm;

	/**
	 * Holds the constructor's componentWidth until init passes it to setComponentWidth.
	 */
	private int columnWidth = 100;

	private JPopupMenu popUpMenu;
	/**
	 * Delete and edit items built with fixed labels; the edit-parts label comes from the resource
	 * bundle.
	 */
	private BIMenuItem deletePopupItem = new BIMenuItem("Eliminar",1);
	private BIMenuItem editPopupItem = new BIMenuItem("Editar",2);
	private BIMenuItem editPartsPopupItem = new BIMenuItem(BundleLanguage.getBundleMessage("Label.Edit.Partes"),2);

	
	public ProductsTable(int componentWidth){
		super();
		// Set before init, because init reads it straight away.
		this.columnWidth = componentWidth;
		init();
	}

	public ProductsTable(final String[] headers, final Object[][] data, int componentWidth) {
		super(headers, data, new int[0]);	
		this.columnWidth = componentWidth;
		init();
	}

	public ProductsTable(final String[] headers, final Object[][] data, final int[] fixedRows, int componentWidth) {
		super(headers, data, fixedRows);
		this.columnWidth = componentWidth;
		init();
	}

	public ProductsTable(final String[] headers, final Object[][] data, final String[] fixedRows, int componentWidth) {
		super(headers, data, fixedRows);
		this.columnWidth = componentWidth;
		init();
	}

	private void init() {
		super.setComponentWidth(columnWidth);
		super.setColumnsToShow(3);
		super.setMinimumRowsToShow(10);
		super.setFitTable(true);
		super.setCellsEditable(false);
		super.setComponentBorder(SAFEConstants.COMPONENT_BORDER);
		super.setHeaderBackground(SAFEConstants.HEADER_BACKGROUND);
		super.setHeaderForeground(SAFEConstants.HEADER_FOREGROUND);
		super.setHeaderDivisionColor(SAFEConstants.HEADER_FOREGROUND);
		super.setHighlightColor(BIGUIConstants.TABLE_SELECTION_BACKGROUND_COLOR);
		super.setColumnForeground(ProductServiceConstants.BLUE_COLOR);
		super.shouldDistinguishRows(false);
		super.setRowBackgroundColor(SAFEConstants.APP_BACKGROUND);
		// Adding status panel:
		super.setStatusPanelBackgroundColor(SAFEConstants.HEADER_BACKGROUND);
		super.setStatusSufix(BundleLanguage.getBundleMessage("title.ProductsServices"));
		
		// Only one row can be selected, so getSelectedRow in the edit-parts action refers to a
		// single product.
		fixedTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		

		// The menu is attached during construction, so a menu set later through setPopUpMenu only
		// changes the field that getPopUpMenu returns.
		super.setPopupMenu(getPopUpMenu());
		
		columnRender();

		super.createComponent();

	}
	
	
	public void setPopUpMenu(JPopupMenu popUpMenu) {
		this.popUpMenu = popUpMenu;
	}

	/**
	 * Builds the menu once and caches it. Because listeners are added only when the menu is first
	 * built, calling this again never adds duplicate handlers.
	 */
	public JPopupMenu getPopUpMenu() {
		if (popUpMenu == null) {
			popUpMenu = new BIPopUp();
			deletePopupItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {					
					// mainForm is read when the item is clicked, not when the menu is built,
					// because init runs in the constructor before setMainForm can be called;
					// without a form the click does nothing.
					if (mainForm == null) {
						return;
					}
					
					mainForm.performDelete();					
				}
			});			
			popUpMenu.add(deletePopupItem);
			editPopupItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {					
					if (mainForm == null) {
						return;
					}
					mainForm.performEdit();					
				}
			});	
			
			popUpMenu.add(editPopupItem);
			
			editPartsPopupItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {					
					// JTable returns -1 when no row is selected; otherwise the row index is handed
					// to mainForm to look up the product.
					int row = getTable().getSelectedRow();
					BIPartDialog formDialog = new BIPartDialog("Aceptar", "Cancelar", mainForm.getConceptoAt(row));
					int answer = formDialog.showPopUp();
					// The parts are saved only when the dialog returns 1; the list is then reloaded,
					// since its copy of the product still holds the parts as they were before.
					if (answer == 1) {
						formDialog.save();
						mainForm.searchForInfoLastSearch();
					}
				}
			});	
			
			popUpMenu.add(editPartsPopupItem);
			
		}
		return popUpMenu;
	}
	
	/**
	 * Exposes the inherited fixedTable, the table that selection and the renderers act on.
	 */
	public JTable getTable() {
		return fixedTable;
	}
	public void columnRender() {
		// Both price columns use the same renderer, built with the argument 4.
		getTable().getColumnModel().getColumn(COLUMN_SALES_PRICE).setCellRenderer(new BIGenericCellRender(4));
		getTable().getColumnModel().getColumn(COLUMN_PURCHASE_PRICE).setCellRenderer(new BIGenericCellRender(4));
	}
	
}
