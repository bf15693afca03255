/*
 * Panel pairing a one-column table with an occurrence form that builds entries, an add button and
 * a popup delete option. A click on add succeeds only when the form's add() returns true and the
 * table holds fewer than maximo rows; then the form's code becomes a new row and the form is
 * cleared, otherwise a message is shown. Every accessor reads the table's model at call time, so a
 * model swapped in through getTable() is the one used. As a ValidateComponent it is valid only
 * when the table has at least one row, and gets a red border otherwise.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.container.menuitem.BIMenuItem;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIPopUp;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.table.BITable;
import com.bratanix.table.utils.BIGenericCellRenderLableLeft;
import com.bratanix.uiinterface.ValidateComponent;
import com.bratanix.utils.config.BIPopUpOptionsBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public class  TablaOcurrenciaPanel extends BIWhitePanel implements ValidateComponent{
	/**
	 * Row cap, also shown as the table's status label, e.g. "30".
	 */
	private int maximo;
	
	private BITable table;
	
	private boolean requiered;
	
	private BIButton addBtn;
	
	private OcurrenciaPanel ocurrenciaPanel;
	
	private String title;
	
	public BITable getTable() {
		return table;
	}

	public void setTable(BITable table) {
		this.table = table;
	}

	private List<BIPopUpOptionsBean> opcionesOrdenCompra = new ArrayList<BIPopUpOptionsBean> ();
	private BIPopUp subMenuOrdenCompra;
	/**
	 * Layout constraint for the occurrence form when the three-argument constructor is used.
	 */
	private static final String SIZE_PANEL = "width 340:340:340,height 140:140:140,south";
	private String ocurrenciaSize;
	
	public TablaOcurrenciaPanel(int max, String title, OcurrenciaPanel ocurrenciaPanel) {
		this(max, title, ocurrenciaPanel, SIZE_PANEL);
		
	}
	
	/**
	 * Fields are set before init and initLayout because init reads maximo and initLayout uses
	 * title, ocurrenciaPanel and ocurrenciaSize.
	 */
	public TablaOcurrenciaPanel(int max, String title, OcurrenciaPanel ocurrenciaPanel, String size) {
		this.ocurrenciaSize = size;
		maximo = max;
		this.title = title;
		this.ocurrenciaPanel = ocurrenciaPanel;
		init();
		initLayout();
	}
	
	public void initLayout() {
		BIWhitePanel rightPanel = new BIWhitePanel();
		BIWhitePanel leftPanel = new BIWhitePanel();
		rightPanel.setLayout(new MigLayout("insets 0 0 0 0"));
		leftPanel.setLayout(new MigLayout("insets 0 0 0 0"));
		
		rightPanel.add(addBtn, "width 50:50:50,height 25:25:25,south,wrap");
		
		leftPanel.add(new JLabel(title), "width 195:195:195,height 25:25:25,wrap");
		leftPanel.add(table, "width 195:195:195,height 140:140:140");
		add(leftPanel, "width 220:220:220,height 170:170:170,wrap");
		add(rightPanel, "width 50:50:50,height 40:40:40, wrap");
		add(ocurrenciaPanel, ocurrenciaSize);
		
	}
	
	private void init()
	{
		opcionesOrdenCompra.add(new BIPopUpOptionsBean(1, BundleLanguage.getBundleMessage("factura.eliminar.leyenda")));
		subMenuOrdenCompra = new BIPopUp(opcionesOrdenCompra);

		// The popup's only option; its component gets the delete listener below.
		BIMenuItem deleteItem = (BIMenuItem) opcionesOrdenCompra.get(0).getComponent();
		setLayout(new MigLayout("insets 0 0 0 0"));
		addBtn = new BIButton("+Agregar");
		table = new BITable();
		table.getTable().setModel(new OcurrenciaModel());
		// The model is set first so column 0 exists for the width and renderer.
		table.getTable().getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(20);
		table.getTable().getColumnModel().getColumn(0).setCellRenderer(new BIGenericCellRenderLableLeft());
		
		table.setStatusLabel(maximo + "");
		table.setOptions(subMenuOrdenCompra);
		
		addBtn.addMouseListener(new MouseAdapter(){

			@Override
			public void mouseClicked(MouseEvent e) {
				if(ocurrenciaPanel.add()) {
					DefaultTableModel tablaModel = (DefaultTableModel)table.getTable().getModel();
					// With maximo 4 and four rows, nothing is added, the form keeps its input and
					// the message appears.
					if(tablaModel.getRowCount() < maximo) {
						String mensaje = ocurrenciaPanel.getCode();
						tablaModel.addRow(new Object[]{mensaje});
						ocurrenciaPanel.cleanFields();
					} else {
						JOptionPane.showMessageDialog(null, BundleLanguage.getBundleMessage("Receipt.detallista.agregElementos"), "", JOptionPane.INFORMATION_MESSAGE);
					}
				}
			}
			
		});
		
		deleteItem.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				DefaultTableModel tablaModel = (DefaultTableModel)table.getTable().getModel();
				// Removes the row selected in the view from the model read at click time.
				int fila = table.getTable().getSelectedRow();
				tablaModel.removeRow(fila);
			}
			
		});
		
	}

	public OcurrenciaPanel getOcurrenciaPanel() {
		return ocurrenciaPanel;
	}

	public void setOcurrenciaPanel(OcurrenciaPanel courrenciaPanel) {
		this.ocurrenciaPanel = courrenciaPanel;
	}
	
	public void guardar() {
		DefaultTableModel tablaModel = (DefaultTableModel)table.getTable().getModel();
		ocurrenciaPanel.guardar(tablaModel);
	}

	public DefaultTableModel getModelo() {
		return (DefaultTableModel)table.getTable().getModel();
	}
	
	/**
	 * Removes from the last row down so earlier indices stay valid while rows are deleted.
	 */
	public void cleanTable() {
		DefaultTableModel model = getModelo();
		if(model != null) {
			for(int i = model.getRowCount() - 1; i >= 0; i--) {
				model.removeRow(i);
			}
		}
	}
	
	/**
	 * Appends column 0 of model as text, skipping nulls, without clearing existing rows; a null
	 * model does nothing.
	 */
	public void setModelTable(DefaultTableModel model) {
		if(model != null) {
			for(int i = 0; i < model.getRowCount(); i++) {
				Object value = model.getValueAt(i, 0);
				if(value != null) {
					getModelo().addRow(new Object[]{value.toString()});
				}
			}
		}
	}
	
	/**
	 * Same walk as the form's list builder, over the current model.
	 */
	public List<String> getOcurrenciaList() {
		List<String> listas = new ArrayList<String>();
		if(getModelo().getRowCount() >= 0) {
			for(int i = 0; i < getModelo().getRowCount(); i++) {
				Object rowValue = getModelo().getValueAt(i, 0);
				if(rowValue != null) {
					listas.add(rowValue.toString());
				}
			}
		}
		return listas;
	}
	

	@Override
	public boolean isValidateComponent() {
		// Reads the row count from the view's table, so an empty table fails and gets a red
		// border.
		int rows = table.getTable().getRowCount();
		if(rows <= 0) {
			setBorder(BorderFactory.createLineBorder(SAFEConstants.RED_COLOR));
			return false;
		} else {
			setBorder(new EmptyBorder(0, 0, 0, 0));
			return true;
		}
	}

	/**
	 * Sets the border directly without checking the rows.
	 */
	public void setAsValid(boolean valid) {
		if(valid) {
			setBorder(new EmptyBorder(0, 0, 0, 0));
		} else {
			setBorder(BorderFactory.createLineBorder(SAFEConstants.RED_COLOR));
		}
	}
}
