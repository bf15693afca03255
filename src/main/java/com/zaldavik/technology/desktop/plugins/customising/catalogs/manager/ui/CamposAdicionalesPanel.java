/*
 * Lists the active extra receipt fields of the session's business in a collapsible task pane, with
 * an inline form to add one and a table popup item to delete one. The constructor loads rows, then
 * init builds the table and widgets, then initUI lays them out. That order matters because the
 * table is built from the loaded data. Each add or delete saves through the persistence proxy and
 * then reloads every row from the store through repaintTable. Table rows map back to entities
 * through campoAdicionalIndex, which the table panel also receives.
 */
package com.zaldavik.technology.desktop.plugins.customising.catalogs.manager.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.PersonalizacionCampoExtraComprobante;
import com.bratanix.desktop.plugins.customising.CustomisingReceiptApplication;
import com.bratanix.desktop.plugins.customising.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class CamposAdicionalesPanel extends BITaskPaneComponent {
	
	private static final long serialVersionUID = 1L;
	protected Logger log = LogManager.getLogger( this.getClass().getName() );
	private static final String TITLE_PANEL_CAMPOS_ADICIONALES = BundleLanguage.getBundleMessage("catalogos.manager.title.panel.campos.adicionales");
	private static final String LABEL_BUTTON_ACEPTAR = BundleLanguage.getBundleMessage("catalogos.manager.button.aceptar");
	private static final String LABEL_BUTTON_CANCELAR = BundleLanguage.getBundleMessage("catalogos.manager.button.cancelar");
	private static final String LABEL_ADD_CAMPOS_ADICIONALES = BundleLanguage.getBundleMessage("catalogos.manager.add.campos.adicionales");
	private static final String IDENTIFICADOR_CAMPO_ADICIONAL  = BundleLanguage.getBundleMessage("catalogos.manager.campo.adicional.identificador");
	private static final String LABEL_CAMPOS_ADICIONAL_DESCRIPCION  = BundleLanguage.getBundleMessage("catalogos.manager.campo.adicional.descripcion");
	private static final String LABEL_TITLE_BORRAR = BundleLanguage.getBundleMessage("catalogos.manager.message.titulo.borrar");
	private static final String LABEL_MSG_ERROR_BORRAR = BundleLanguage.getBundleMessage("catalogos.manager.message.error.borrar");
	
	/**
	 * Maps a table row index to the entity shown in that row. The loader fills it in list order,
	 * and the same instance is given to TableCustomPanel, so delete resolves the selected row
	 * through it.
	 */
	private Map<Integer, CampoExtraComprobante> campoAdicionalIndex = new HashMap<Integer, CampoExtraComprobante>();
	private BITextFieldBackground aliasAdicional;
	private BITextFieldBackground campoAdicional;
	private BIButton addButton;
	private BIButton aceptarButton;
	private BIButton cancelButton;
	/**
	 * Business whose fields are listed and to which new fields are attached. It is set only when
	 * the application proxy exists; otherwise it keeps its earlier value, which is null at first.
	 */
	private Negocio negocio;
	private BIWhitePanel panelContent;
	private BIWhitePanel panelCamposAdicionalesEdit;
	private BIWhitePanel panelAddButton;
	private BIWhitePanel panelButton;
	private TableCustomPanel table;
	private static String[] columns={IDENTIFICADOR_CAMPO_ADICIONAL, LABEL_CAMPOS_ADICIONAL_DESCRIPCION};
	/**
	 * Static, so every instance of this panel reads and replaces the same row array; it starts as
	 * one blank row.
	 */
	private static Object[][] data = {{"",""}};
	/**
	 * One blank row, used when the service returns null so the table still gets an array;
	 * data.length then reads 1.
	 */
	private static Object[][] data2 = {{"",""}};
	
	/**
	 * The order of the three calls is required: init builds the table from data, and initUI reads
	 * data.length, so the rows must be loaded first.
	 */
	public CamposAdicionalesPanel(int width) {
		super(width);
		getCamposAdicionalesData();
		init();
		initUI();
	}
	
	public void getCamposAdicionalesData(){
		if(null != CustomisingReceiptApplication.getStaticApplicationProxy()){
			negocio = CustomisingReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		}
		// Only active records of this business are fetched, so fields marked deleted drop out of
		// the table on the next reload.
		List<CampoExtraComprobante> camposAdicionalesList = CustomisingReceiptApplication.getStaticPersistenceProxy().getCampoExtraComprobanteService().getByStatusAndNegocio(DBConstants.STATUS_ACTIVE, negocio);
		if(null!=camposAdicionalesList){
			// Rebuilt to the list size on each load; for example, three records give a 3x2 array
			// with the identifier in column 0 and the name in column 1, and keys 0 to 2 in the
			// index map.
			data = new Object[camposAdicionalesList.size()][2];
			int i=0;
			for(CampoExtraComprobante campoExtraComprobante: camposAdicionalesList){
				campoAdicionalIndex.put(i, campoExtraComprobante);
				data[i][0] = campoExtraComprobante.getIdentificador();
				data[i][1] = campoExtraComprobante.getNombreCampo();
				i++;
			}
		}else{
			data = data2;
		}
	}
	
	/**
	 * Reloads from the store and hands the new array to the table; callers then refresh the status
	 * bar themselves with data.length.
	 */
	public void repaintTable(){
		getCamposAdicionalesData();
		table.repaintTable(data);
	}
	
	public void init(){
		// Built from the rows already loaded; the map is the same instance the loader refills on
		// every reload.
		table = new TableCustomPanel(columns, data, campoAdicionalIndex);
		panelContent = new BIWhitePanel(new MigLayout("insets 0 5 0 0"));
		panelCamposAdicionalesEdit = new BIWhitePanel(new MigLayout("insets 5 0 0 0"));
		panelAddButton = new BIWhitePanel(new MigLayout("fillx, insets 0"));
		panelButton = new BIWhitePanel(new MigLayout("fillx, insets 0"));
		aliasAdicional = new BITextFieldBackground();
		aliasAdicional.setFieldDescription(IDENTIFICADOR_CAMPO_ADICIONAL);
		// Both inputs are marked required with error validation, which the accept handler checks
		// through isValidateComponent before saving.
		aliasAdicional.setRequiredField(true);
		aliasAdicional.setActivateErrorsValidation(true);
		campoAdicional = new BITextFieldBackground();
		campoAdicional.setFieldDescription(LABEL_CAMPOS_ADICIONAL_DESCRIPCION);
		campoAdicional.setRequiredField(true);
		campoAdicional.setActivateErrorsValidation(true);
		addButton = new BIButton(LABEL_ADD_CAMPOS_ADICIONALES);
		addButton.setInformation(BundleLanguage.getBundleMessage("CRCATAddTitle"), BundleLanguage.getBundleMessage("CRCATAddMessage"));
		new BIDetailsWindow(addButton);
		aceptarButton = new BIButton(LABEL_BUTTON_ACEPTAR);
		aceptarButton.setInformation(BundleLanguage.getBundleMessage("CRCATSaveAddTitle"), BundleLanguage.getBundleMessage("CRCATSaveAddMessage"));
		new BIDetailsWindow(aceptarButton);
		cancelButton = new BIButton(LABEL_BUTTON_CANCELAR);
		cancelButton.setInformation(BundleLanguage.getBundleMessage("CRCATCancelTitle"), BundleLanguage.getBundleMessage("CRCATCancelMessage"));
		new BIDetailsWindow(cancelButton);
		panelButton.add(aceptarButton,"height 17 : 17 : 17");
		panelButton.add(cancelButton,"height 17 : 17 : 17");
		
		table.getDeletePopupItem().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// getSelectedRow() is -1 when nothing is selected; the map then has no entry, so
				// nothing is deleted.
				int row = table.getTable().getSelectedRow();
				CampoExtraComprobante campoExtraComprobante = campoAdicionalIndex.get(row);
				if(null == campoExtraComprobante){
					return;
				}
				// A field still referenced by an active personalization is refused with an error
				// dialog; only active personalizations count.
				List<PersonalizacionCampoExtraComprobante> personalizacionCampoExtraComprobanteList = CustomisingReceiptApplication.getStaticPersistenceProxy().getPersCampoExtraComprobanteService().getPersonalizacionCampoExtraComprobanteByCampoExtra(DBConstants.STATUS_ACTIVE, campoExtraComprobante);
				if(null != personalizacionCampoExtraComprobanteList && personalizacionCampoExtraComprobanteList.size()>0){
					JOptionPane.showMessageDialog(CamposAdicionalesPanel.this.getTopLevelAncestor(), LABEL_MSG_ERROR_BORRAR+" Campo Adicional.", LABEL_TITLE_BORRAR, JOptionPane.ERROR_MESSAGE);
				}else{
					// Deletion is a status change saved back, not a removal, so the record stays
					// in the store but no longer matches the active query on reload.
					campoExtraComprobante.setStatus(DBConstants.STATUS_DELETED);
					CustomisingReceiptApplication.getStaticPersistenceProxy().getCampoExtraComprobanteService().save(campoExtraComprobante);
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
				// Both inputs must pass validation; otherwise nothing is saved and the form stays
				// open with the typed text.
				if(campoAdicional.isValidateComponent() && aliasAdicional.isValidateComponent()){
					CampoExtraComprobante campoExtra = new CampoExtraComprobante();
					campoExtra.setIdentificador(aliasAdicional.getText());
					campoExtra.setNombreCampo(campoAdicional.getText());
					campoExtra.setStatus(DBConstants.STATUS_ACTIVE);
					// The business is the one read by the load path, which tolerates a missing
					// application proxy.
					campoExtra.setNegocio(negocio);
					// Stamped with the current time from the default calendar.
					campoExtra.setFechaModificacion(Calendar.getInstance());
					CustomisingReceiptApplication.getStaticPersistenceProxy().getCampoExtraComprobanteService().save(campoExtra);
					repaintTable();
					table.setBarStatus(data.length);
					// Closing the form also empties both inputs, through showEditDescuento.
					showEditDescuento(false);
				}
			}
		});
	}
	
	public void initUI(){
		setBackground(SAFEConstants.APP_BACKGROUND);
		panelAddButton.add(addButton,"east, height 17 : 17 : 17");
		panelContent.add(panelAddButton,"wrap, width 480:480:480");
		panelContent.add(panelCamposAdicionalesEdit,"wrap, width 480:480:480");
		panelContent.add(table);
		table.setBarStatus(data.length);
		getTaskLabel().setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		setTitlePaneBackground(SAFEConstants.APP_BACKGROUND);		
		getTaskLabel().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		getTaskLabel().setText(TITLE_PANEL_CAMPOS_ADICIONALES);
		addToShowPane(panelContent);
		// Content is added first, then the pane is collapsed, so the panel starts closed.
		hideContentPane();
	}
	
	/**
	 * Clears the edit area and, when flag is true, rebuilds the form: identifier and description
	 * on the first row, then an empty label in the first cell of the second row, so the button
	 * panel lands in the next cell shifted 230 pixels. False leaves the area empty, which hides
	 * the form.
	 */
	public void showEditDescuento(boolean flag){
		panelCamposAdicionalesEdit.removeAll();
		if(flag){
			panelCamposAdicionalesEdit.add(aliasAdicional,"height 17 : 17 : 17, width 120 : 120 : 120");
			panelCamposAdicionalesEdit.add(campoAdicional,"wrap, height 17 : 17 : 17, width 355 : 355 : 355");
			panelCamposAdicionalesEdit.add(new JLabel(""),"height 17 : 17 : 17");
			panelCamposAdicionalesEdit.add(panelButton,"gapleft 230, height 17 : 17 : 17");
		}
		// Components changed after layout, so revalidate and repaint are needed for the change to
		// show.
		panelCamposAdicionalesEdit.revalidate();
		panelCamposAdicionalesEdit.repaint();
		// Runs on both open and close, so the form opens blank and cancel discards typed text.
		clearItems();
	}
	
	public void clearItems(){
		aliasAdicional.setText("");
		campoAdicional.setText("");
	}
	
}
