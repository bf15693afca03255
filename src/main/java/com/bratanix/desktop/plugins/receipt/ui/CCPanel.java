/*
 * Builds a fixed-size panel for collecting a list of email addresses, kept in a one-column table.
 * Addresses enter the table in two ways: typed into a regex-validated field and added with a
 * button, or imported through a wizard and filtered by the same pattern in fillTable. A popup menu
 * item removes the selected row, and getCorreos joins the rows into one comma-separated string.
 * saveValues takes a snapshot of the rows, and setOldValues rebuilds the table from that snapshot.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.dialog.BIDialog;
import com.bratanix.container.menuitem.BIMenuItem;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIPopUp;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.ImportCorreos;
import com.bratanix.desktop.sdk.wizard.WizardManager;
import com.bratanix.table.BITable;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.utils.config.BIPopUpOptionsBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public class CCPanel extends BIWhitePanel{

	private final String BUTTON_LABEL_ADD = BundleLanguage.getBundleMessage("receipt.button.add.label");
	/**
	 * The same bundle text serves as the table's only column header and as the title passed to the
	 * import wizard.
	 */
	public static final String LISTA_CORREOS = BundleLanguage.getBundleMessage(ReceiptConstants.LISTA_CORREOS);
	private BITable table;
	private String[] nombreColumna = {LISTA_CORREOS};
	
	/**
	 * Holds the snapshot written by saveValues. It starts as an empty list, so calling
	 * setOldValues before any save empties the table.
	 */
	private List<String> oldList;
	private BIDialog dialog;
	public CCPanel(){
		super(new MigLayout("insets 15 15 15 15"));
		init();
	}
	
	private void init(){
		table = new BITable();
		oldList = new ArrayList<String>();
		
		List<BIPopUpOptionsBean> opciones = new ArrayList<BIPopUpOptionsBean>();
		opciones.add(new BIPopUpOptionsBean(1,BundleLanguage.getBundleMessage("factura.eliminar.leyenda")));
		
		// Passing a null row array with the column names creates a model with zero rows and a
		// single column.
		table.getTable().setModel(new DefaultTableModel((Object[][])null,nombreColumna));
		table.setOptions(new BIPopUp(opciones));
		
		// The menu item is taken from the option bean after the popup is built, so its listener
		// can be attached below.
		final BIMenuItem deleteItem = (BIMenuItem) opciones.get(0).getComponent();
		BIButton agregarButton = new BIButton(BUTTON_LABEL_ADD);
		
		BIButton importarButton = new BIButton(BundleLanguage.getBundleMessage(ReceiptConstants.IMPORTAR_CORREOS));
		
		
		final BITRoundTextField correo = new BITRoundTextField(ReceiptForm.FACTURA_CORREO_ELECTRONICO);
		correo.addBIRegex(new BIRegex(ReceiptForm.EMAIL_REGEX_ERROR, "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$"));
		correo.setActivatedErrorsValidation(true);
		
		final BIWhitePanel addPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		addPanel.add(correo, "width 150:150:150, height 18:18:18");
		addPanel.add(agregarButton, "width 60:60:60, height 18:18:18,wrap");
		this.add(addPanel, "width 210:210:210, height 18:18:18,wrap");
		this.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")), "width 150:150:150, height 3:3:3,wrap");		
		this.add(importarButton, "width 150:150:150, height 18:18:18,wrap");
		this.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")), "width 150:150:150, height 3:3:3,wrap");
		this.add(table, "width 210:210:210, height 118:118:118,wrap");
		

		
		deleteItem.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				// fila a la que esta apuntando la tabla a borrar
				DefaultTableModel tablaModel = (DefaultTableModel)table.getTable().getModel();
				// getSelectedRow reports the view's selected index, and removeRow uses it directly
				// as the model index.
				int fila = table.getTable().getSelectedRow();
				tablaModel.removeRow(fila);				
			}
		});


		
		agregarButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A row is added only if the field passes its regex validation. Invalid input
				// stays in the field, and the table is left unchanged.
				if(correo.isValidateComponent()){
					String[] data = {correo.getText()};
					
					((DefaultTableModel)table.getTable().getModel()).addRow(data);
					table.getTable().repaint();	
					correo.setText("");
				}
			}
		});

		importarButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// The wizard is set up with the email import fields and the list label as its
				// title. The status bar shows an undetermined-progress state while the wizard
				// runs.
				WizardManager importWizard = ReceiptApplication.getStaticApplicationProxy().createNewImportWizard(LISTA_CORREOS,ImportCorreos.IMPORT_FIELDS, "", null);
				ReceiptApplication.getStaticApplicationProxy().getStatusBarService().startStatusUndetermined("", false);
				importWizard.start();
				// The final data is read right after start() returns. A null result means nothing
				// was imported, and the table is left unchanged.
				String [][] retrievedData = importWizard.getFinalData();
				if (retrievedData != null) {
					List<String> correos = ImportCorreos
							.performSaveOfRetrievedData(retrievedData);
					fillTable(correos);
				}
				// The status indicator is stopped on both paths, whether or not data came back.
				ReceiptApplication.getStaticApplicationProxy().getStatusBarService().stopStatusUndetermined("", false);
			}
		});
	}
	
	/**
	 * Appends the given addresses after any existing rows, so a second import adds to the list
	 * rather than replacing it. A null list does nothing.
	 */
	public void fillTable(List<String> correos){
		if (correos != null) {
			for (int i = 0; i < correos.size(); i++) {
				String correo = correos.get(i);

				Pattern patron = Pattern
						.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$");
				Matcher encaja = patron.matcher(correo);
				// Entries that do not match the pattern are dropped silently, with no message, so
				// the table only gets addresses that pass the same check as typed input.
				if (encaja.matches()) {
					Vector data = new Vector();
					data.add(correo);
					((DefaultTableModel) table.getTable().getModel()).addRow(data);
				}
			}
			
			table.getTable().repaint();
		}
	}
	
	public String getCorreos(){
		String correos = "";
		
		if(table != null && table.getTable().getRowCount() > 0){
			for (int i = 0; i < table.getTable().getRowCount(); i++) {
				if(!correos.isEmpty()){
					correos += ",";
				}
				correos += table.getTable().getValueAt(i, 0).toString();
			}
		}
		
		return correos;
	}


	public void saveValues() {
		// Each call discards the previous snapshot and starts a new list.
		oldList = new ArrayList<String>();
		
		if(table != null && table.getTable().getRowCount() > 0){
			for (int i = 0; i < table.getTable().getRowCount(); i++) {
				oldList.add(table.getTable().getValueAt(i, 0).toString());
			}
		}
	}
	
	public void setOldValues(){
		if(oldList != null){
			((DefaultTableModel)table.getTable().getModel()).getDataVector().removeAllElements();
					
			for (int i = 0; i < oldList.size(); i++) {
				String[] data = {oldList.get(i)};
				((DefaultTableModel)table.getTable().getModel()).addRow(data);
			}
			
			table.getModel().fireTableDataChanged();
		}
	}

	/**
	 * The dialog is only stored here. Nothing else in this class reads it.
	 */
	public void setDialog(BIDialog dialog) {
		this.dialog = dialog;
	}
	
}
