/*
 * Shows a business's active taxes in a table and lets the user add a tax or delete one from it.
 * The constructor loads the rows first, then builds the widgets and listeners, then lays them out.
 * Each later change reloads the rows through repaintTable. Loading fills both the table array and
 * a map from row position to the Impuesto shown there, and the delete action reads that map to
 * find its target. The add form is shown or removed by showEditDescuento, and saving writes a new
 * Impuesto and then an ImpuestoNegocio that links it to the session's business.
 */
package com.zaldavik.technology.desktop.plugins.customising.catalogs.manager.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Impuesto;
import com.bratanix.desktop.domain.ImpuestoNegocio;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.PersonalizacionImpuesto;
import com.bratanix.desktop.plugins.customising.CustomisingReceiptApplication;
import com.bratanix.desktop.plugins.customising.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ImpuestosPanel extends BITaskPaneComponent {

	private static final long serialVersionUID = 1L;
	protected Logger log = LogManager.getLogger(this.getClass().getName());
	
	private static final String TITLE_PANEL_IMPUESTOS = BundleLanguage.getBundleMessage("catalogos.manager.title.panel.impuestos");
	private static final String LABEL_BUTTON_ACEPTAR = BundleLanguage.getBundleMessage("catalogos.manager.button.aceptar");
	private static final String LABEL_BUTTON_CANCELAR = BundleLanguage.getBundleMessage("catalogos.manager.button.cancelar");
	
	private static final String LABEL_ADD_IMPUESTOS = BundleLanguage.getBundleMessage("catalogos.manager.add.impuestos");
	private static final String LABEL_IMPUESTO_SIGLAS = BundleLanguage.getBundleMessage("catalogos.manager.impuesots.siglas");
	private static final String LABEL_IMPUESTO_NOMBRE = BundleLanguage.getBundleMessage("catalogos.manager.impuesots.nombre");
	private static final String LABEL_IMPUESTO_TASA = BundleLanguage.getBundleMessage("catalogos.manager.impuesots.tasa");
	private static final String LABEL_TIPO_IMPUESTO = BundleLanguage.getBundleMessage("catalogos.manager.tipo.impuesto");
	private static final String LABEL_CATEGORIA_IMPUESTO = BundleLanguage.getBundleMessage("catalogos.manager.categoria.impuesto");
	private static final String LABEL_TITLE_BORRAR = BundleLanguage.getBundleMessage("catalogos.manager.message.titulo.borrar");
	private static final String LABEL_MSG_ERROR_BORRAR = BundleLanguage.getBundleMessage("catalogos.manager.message.error.borrar");

	/**
	 * Maps a table row position to the Impuesto loaded into that row; getImpuestosData puts key i
	 * for the i-th tax, and the delete action looks up the selected row here.
	 */
	private  Map<Integer, Impuesto>  impuestoIndex = new HashMap<Integer, Impuesto>();
	
	private BIComboBoxRect tipoImpuesto;
	private BIComboBoxRect categoriaImpuesto;
	
	private BITextFieldBackground siglasImpuesto;
	private BITextFieldBackground nombreImpuesto;
	private BITextFieldBackground tasaImpuesto;
	
	private BIButton addButton;
	private BIButton aceptarButton;
	private BIButton cancelButton;
	private Negocio negocio;
	
	private BIWhitePanel panelContent;
	private BIWhitePanel panelImpuestoEdit;
	private BIWhitePanel panelAddButton;
	
	private TableCustomPanel table;
	
	/**
	 * Column order matches the indexes getImpuestosData fills: 0 siglas, 1 nombre, 2 tasa, 3 tipo,
	 * 4 categoría.
	 */
	private static String[] columns = {LABEL_IMPUESTO_SIGLAS,LABEL_IMPUESTO_NOMBRE,LABEL_IMPUESTO_TASA,LABEL_TIPO_IMPUESTO,LABEL_CATEGORIA_IMPUESTO};
	/**
	 * These row arrays are static, so every instance shares them; data is replaced on each load,
	 * and data2 is the single blank row it falls back to when the service returns null.
	 */
	private static Object[][] data = {{"","","","",""}};
	private static Object[][] data2 = {{"","","","",""}};
	
	/**
	 * The order matters: init builds the table from data and impuestoIndex, so they must be loaded
	 * first, and initUI lays out components that init creates.
	 */
	public ImpuestosPanel(int width) {
		super(width);
		getImpuestosData();
		init();
		initUI();
	}

	/**
	 * Asks the impuesto service for the active taxes of the session's business and turns each into
	 * a five-cell row. If the application proxy is null, negocio keeps its previous value, which
	 * is null on the first call. For example, two taxes give a 2x5 array with keys 0 and 1 in
	 * impuestoIndex; a null list gives the one blank row of data2, so the row count shown is 1.
	 */
	public void getImpuestosData() {
		if( null!=CustomisingReceiptApplication.getStaticApplicationProxy())
			negocio = CustomisingReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		
		List<Impuesto> impuestoList = CustomisingReceiptApplication.getStaticPersistenceProxy().getImpuestoService().getByStatusAndNegocio(DBConstants.STATUS_ACTIVE, negocio);
		
		if(null!=impuestoList){
			data = new Object [impuestoList.size()][5];
			int i = 0; 
			for (Impuesto impuesto : impuestoList){
				impuestoIndex.put(i,impuesto);
				data[i][0] = impuesto.getSiglaImpuesto();
				data[i][1] = impuesto.getNombreImpuesto();
				data[i][2] = impuesto.getTasa();
				data[i][3] = impuesto.getTipoImpuesto();
				data[i][4] = impuesto.getCategoriaImpuesto();
				i++;
			}
		}else
			data = data2;
	}
	
	/**
	 * Reloads from the service and hands the new array to the table; the add and delete actions
	 * call this after saving so the table reflects stored state.
	 */
	public void repaintTable(){
		getImpuestosData();
		table.repaintTable(data);
	}
	
	public void init() {
		table = new TableCustomPanel(columns, data, impuestoIndex);
		panelContent = new BIWhitePanel( new MigLayout("insets 0 5 0 0"));
		panelImpuestoEdit = new BIWhitePanel(new MigLayout("insets 5 0 0 0"));
		panelAddButton = new BIWhitePanel(new MigLayout("fillx, insets 0"));
		
		tipoImpuesto = new BIComboBoxRect();
		tipoImpuesto.addItem("Retención");
		tipoImpuesto.addItem("Traslado");
		
		categoriaImpuesto = new BIComboBoxRect();
		categoriaImpuesto.addItem("Local");
		
		siglasImpuesto = new BITextFieldBackground();
		siglasImpuesto.setFieldDescription(LABEL_IMPUESTO_SIGLAS);
		siglasImpuesto.setRequiredField(true);
		siglasImpuesto.setActivateErrorsValidation(true);
		
		nombreImpuesto = new BITextFieldBackground();
		nombreImpuesto.setFieldDescription(LABEL_IMPUESTO_NOMBRE);
		nombreImpuesto.setRequiredField(true);
		nombreImpuesto.setActivateErrorsValidation(true);

		tasaImpuesto = new BITextFieldBackground();
		tasaImpuesto.setFieldDescription(LABEL_IMPUESTO_TASA);
		tasaImpuesto.setActivateErrorsValidation(true);
		// Filters typed characters so the rate field takes only digits, a point, backspace and
		// delete; any other key beeps and is consumed before it reaches the field.
		tasaImpuesto.addKeyListener(new KeyListener() {
			@Override
			public void keyTyped(KeyEvent e) {
				char c = e.getKeyChar();
				if (!((c == '.') || (c >= '0' && c <= '9') || (c == KeyEvent.VK_BACK_SPACE)
						|| (c == KeyEvent.VK_DELETE))) {
					getToolkit().beep();
					e.consume();
				} else if (tasaImpuesto.getText().contains(".") && (c == '.')) {
					getToolkit().beep();
					e.consume();
				}
			}
			
			@Override
			public void keyReleased(KeyEvent e) { }
			
			@Override
			public void keyPressed(KeyEvent e) {}
		});
		
		addButton = new BIButton(LABEL_ADD_IMPUESTOS);
		addButton.setInformation(BundleLanguage.getBundleMessage("CRCATImpTitle"), BundleLanguage.getBundleMessage("CRCATImpMessage"));
		@SuppressWarnings("unused")
		BIDetailsWindow detailsWindow = new BIDetailsWindow(addButton);
		
		aceptarButton = new BIButton(LABEL_BUTTON_ACEPTAR);
		aceptarButton.setInformation(BundleLanguage.getBundleMessage("CRCATSaveImpTitle"), BundleLanguage.getBundleMessage("CRCATSaveImpMessage"));
		@SuppressWarnings("unused")
		BIDetailsWindow detailsWindowAceptar = new BIDetailsWindow(aceptarButton);
		
		cancelButton = new BIButton(LABEL_BUTTON_CANCELAR);
		cancelButton.setInformation(BundleLanguage.getBundleMessage("CRCATCancelTitle"), BundleLanguage.getBundleMessage("CRCATCancelMessage"));
		@SuppressWarnings("unused")
		BIDetailsWindow detailsWindowCancelar = new BIDetailsWindow(cancelButton);

		table.getDeletePopupItem().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// With no selection, getSelectedRow gives -1, which is never a key in
				// impuestoIndex, so the lookup returns null and the action stops.
				int row = table.getTable().getSelectedRow();
				Impuesto impuesto = impuestoIndex.get(row);
				if(null == impuesto){
					return;
				}
				
				List<PersonalizacionImpuesto> personalizacionImpuesto = CustomisingReceiptApplication.getStaticPersistenceProxy().getPersonalizacionImpuestoService().getPersonalizacionImpuestoByImpuesto(DBConstants.STATUS_ACTIVE,impuesto);
				 
				// A tax still used by an active PersonalizacionImpuesto is not deleted; the user
				// gets an error dialog instead.
				if(null!=personalizacionImpuesto && personalizacionImpuesto.size()>0){
					JOptionPane.showMessageDialog(getTopLevelAncestor(), LABEL_MSG_ERROR_BORRAR + " Impuesto.", LABEL_TITLE_BORRAR, JOptionPane.ERROR_MESSAGE);
				}else{
					// Deletion is a status change saved through the service rather than a removal;
					// since loading asks only for active taxes, the row drops out on the following
					// repaintTable.
					impuesto.setStatus(DBConstants.STATUS_DELETED);
					CustomisingReceiptApplication.getStaticPersistenceProxy().getImpuestoService().save(impuesto);
					repaintTable();
					table.setBarStatus(data.length);
				}
			}
		});
		
		addButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				showEditDescuento(true);
			}
		});
		
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				showEditDescuento(false);
			}
		});
		
		aceptarButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Saving runs only when all three text fields pass their validation; otherwise
				// nothing is written and the form stays open.
				if(siglasImpuesto.isValidateComponent() && nombreImpuesto.isValidateComponent() && tasaImpuesto.isValidateComponent()){
					Impuesto impuesto = new Impuesto();
					ImpuestoNegocio impuestoNegocio = new ImpuestoNegocio();
					
					impuesto.setCategoriaImpuesto(categoriaImpuesto.getSelectedItem().toString());
					impuesto.setNombreImpuesto(nombreImpuesto.getText());
					impuesto.setSiglaImpuesto(siglasImpuesto.getText());
					// The key filter keeps the rate text to digits and at most one point before it
					// is parsed; a blank field or a lone point leaves the rate unset.
					try {
						impuesto.setTasa(Double.parseDouble(tasaImpuesto.getText()));
					} catch (NumberFormatException ex) {
						log.debug("Rate left unset: " + tasaImpuesto.getText());
					}
					impuesto.setTipoImpuesto(tipoImpuesto.getSelectedItem().toString());
					impuesto.setStatus(DBConstants.STATUS_ACTIVE);
					impuesto.setFechaModificacion(Calendar.getInstance());
					// The tax is saved before the ImpuestoNegocio that refers to it, and the link
					// takes the business from the session at click time, not from the negocio
					// field.
					CustomisingReceiptApplication.getStaticPersistenceProxy().getImpuestoService().save(impuesto);
					
					impuestoNegocio.setFechaModificacion(Calendar.getInstance());
					impuestoNegocio.setImpuesto(impuesto);
					impuestoNegocio.setNegocio(CustomisingReceiptApplication.getStaticApplicationProxy().getSession().getNegocio());
					CustomisingReceiptApplication.getStaticPersistenceProxy().getImpuestoNegocioService().save(impuestoNegocio);
					
					// After both saves the table is reloaded, the status bar gets the new row
					// count, and the form is closed and cleared.
					repaintTable();
					table.setBarStatus(data.length);
					showEditDescuento(false);
				}
			}
		});
	}
	
	/**
	 * Stacks the add button, the edit area and the table in one column; the edit area stays empty
	 * until showEditDescuento(true) fills it.
	 */
	public void initUI() {
		setBackground(SAFEConstants.APP_BACKGROUND);
		panelAddButton.add(addButton, "east, height 17 : 17 : 17");
		panelContent.add(panelAddButton, "wrap, width 480:480:480");
		panelContent.add(panelImpuestoEdit , "wrap, width 480:480:480");
		panelContent.add(table);
		
		// Counts rows from data, which the constructor loaded before init.
		table.setBarStatus(data.length);
		
		getTaskLabel().setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		setTitlePaneBackground(SAFEConstants.APP_BACKGROUND);
		getTaskLabel().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		getTaskLabel().setText(TITLE_PANEL_IMPUESTOS);
		
		addToShowPane(panelContent);
		// The pane starts collapsed.
		hideContentPane();
	}
	
	/**
	 * Always empties the edit area first, so repeated calls never add the widgets twice; with
	 * visible false it just leaves the area empty. The text fields are cleared on every call,
	 * whether opening or cancelling.
	 */
	public void showEditDescuento(boolean visible){
		panelImpuestoEdit.removeAll();
		if(visible){
			panelImpuestoEdit.add(siglasImpuesto, "height 17 : 17 : 17, width 45 : 45 : 45");
			panelImpuestoEdit.add(nombreImpuesto, "height 17 : 17 : 17, width 190 : 190 : 190");
			panelImpuestoEdit.add(tasaImpuesto, "height 17 : 17 : 17, width 70 : 70 : 70");
			panelImpuestoEdit.add(tipoImpuesto, "height 17 : 17 : 17, width 80 : 80 : 80");
			// The wrap after the fifth widget ends the first row; the three empty labels fill the
			// first three cells of the second row, so the accept and cancel buttons land under the
			// type and category boxes.
			panelImpuestoEdit.add(categoriaImpuesto, "wrap, height 17 : 17 : 17, width 80 : 80 : 80");
			
			panelImpuestoEdit.add(new JLabel(""), "height 17 : 17 : 17");
			panelImpuestoEdit.add(new JLabel(""), "height 17 : 17 : 17");
			panelImpuestoEdit.add(new JLabel(""), "height 17 : 17 : 17");
			
			panelImpuestoEdit.add(aceptarButton, "gapleft 20, height 17 : 17 : 17");
			panelImpuestoEdit.add(cancelButton, "gapleft 10, height 17 : 17 : 17");
		}
		// Revalidate and repaint are needed because components were added or removed after the
		// panel was already shown.
		panelImpuestoEdit.revalidate();
		panelImpuestoEdit.repaint();
		clearItems();
	}
	
	/**
	 * Resets only the three text fields; the combo boxes keep their last selection.
	 */
	public void clearItems(){
		siglasImpuesto.setText("");
		nombreImpuesto.setText("");
		tasaImpuesto.setText("");
	}
}
