/*
 * Builds a collapsible task-pane section that lists the active leyendas of the current business in
 * a table, lets the user add one through an inline form and delete one through the table's popup
 * menu. The constructor loads the rows into the static data array and the row-to-entity map first,
 * because init hands both to the table, and initUI then lays out components that init created.
 * Every save or delete writes through the persistence proxy, calls repaintTable to reload data and
 * the map, and refreshes the row count in the status bar.
 */
package com.zaldavik.technology.desktop.plugins.customising.catalogs.manager.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Leyenda;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.PersonalizacionLeyenda;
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

/**
 * The Class LeyendasPanel.
 */
public class LeyendasPanel extends BITaskPaneComponent {
	
	/** direct serial version UID. */
	private static final long serialVersionUID = 1L;

	/** direct logger object. */
	protected Logger log = LogManager.getLogger(this.getClass().getName());
	
	/** The Constant TITLE_PANEL_LEYENDA. */
	private static final String TITLE_PANEL_LEYENDA = BundleLanguage
			.getBundleMessage("catalogos.manager.title.panel.leyendas");
	
	/** The Constant LABEL_BUTTON_ACEPTAR. */
	private static final String LABEL_BUTTON_ACEPTAR = BundleLanguage
			.getBundleMessage("catalogos.manager.button.aceptar");
	
	/** The Constant LABEL_BUTTON_CANCELAR. */
	private static final String LABEL_BUTTON_CANCELAR = BundleLanguage
			.getBundleMessage("catalogos.manager.button.cancelar");
	
	/** The Constant LABEL_ADD_LEYENDAS. */
	private static final String LABEL_ADD_LEYENDAS = BundleLanguage
			.getBundleMessage("catalogos.manager.add.leyendas");

	/** The Constant LABEL_LEYENDA_IDENTIFICADOR. */
	private static final String LABEL_LEYENDA_IDENTIFICADOR = BundleLanguage.getBundleMessage("catalogos.manager.leyenda.identificador");

	/** The Constant LABEL_LEYENDA_TITULO. */
	private static final String LABEL_LEYENDA_TITULO = BundleLanguage.getBundleMessage("catalagos.manager.leyenda.titulo");

	/** The Constant LABEL_LEYENDA_VALOR. */
	private static final String LABEL_LEYENDA_VALOR = BundleLanguage.getBundleMessage("catalogos.manager.leyenda.valor");
	
	/** The Constant LABEL_TITLE_BORRAR. */
	private static final String LABEL_TITLE_BORRAR = BundleLanguage
			.getBundleMessage("catalogos.manager.message.titulo.borrar");

	/** The Constant LABEL_MSG_ERROR_BORRAR. */
	private static final String LABEL_MSG_ERROR_BORRAR = BundleLanguage
			.getBundleMessage("catalogos.manager.message.error.borrar");


	/** The leyenda index. */
	private Map<Integer,Leyenda> leyendaIndex = new HashMap<Integer,Leyenda>();

	/** The leyenda identifier field. */
	private BITextFieldBackground aliasLeyenda;

	/** The leyenda title field. */
	private BITextFieldBackground tituloLeyenda;

	/** The leyenda default value field. */
	private BITextFieldBackground valorLeyenda;
	
	/** The add button. */
	private BIButton addButton;

	/** The aceptar button. */
	private BIButton aceptarButton;

	/** The cancel button. */
	private BIButton cancelButton;

	/** The panel content. */
	private BIWhitePanel panelContent, panelLeyendasEdit, panelAddButton, panelButton;

	/** The table. */
	private TableCustomPanel table;

	/** The columns. */
	private static String[] columns = { LABEL_LEYENDA_IDENTIFICADOR,LABEL_LEYENDA_TITULO,LABEL_LEYENDA_VALOR };

	/** The data. */
	private static Object[][] data = { { "", "", "" } };
	/**
	 * Fallback of one blank row, used when the service returns a null list; the status bar then
	 * reads 1 even though no leyenda exists, and the delete handler finds no entity for that row.
	 */
	private static Object[][] data2 = { { "", "", "" } };
	
	/**
	 * Instantiates a new leyendas panel.
	 *
	 * @param width the width
	 */
	public LeyendasPanel(final int width) {
		super(width);
		// Must run before init, which passes data and leyendaIndex to the table constructor.
		getLeyendasData();
		init();
		initUI();
		
	}
	/**
	 * Stays null when the application proxy is absent; the query and new leyendas then use a null
	 * business.
	 */
	private Negocio negocio;
	
	/**
	 * Loads the leyendas data.
	 */
	public void getLeyendasData(){
		if (null != CustomisingReceiptApplication.getStaticApplicationProxy() ){
			negocio = CustomisingReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
				
		}		
		// Each row i of data holds identifier, title and default value of the i-th leyenda, and
		// leyendaIndex maps the same i to the entity, so a selected table row resolves directly to
		// its leyenda. For three results, keys 0, 1 and 2 are written and data becomes a 3x3
		// array.
		List<Leyenda> leyendaList = CustomisingReceiptApplication.getStaticPersistenceProxy().getLeyendaService().getByStatusAndNegocio(DBConstants.STATUS_ACTIVE, negocio);
		if(null != leyendaList){
			data = new Object[leyendaList.size()][3];
			int i = 0;
			for(Leyenda leyenda : leyendaList ){
				leyendaIndex.put(i, leyenda);
				data[i][0] = leyenda.getIdentificador();
				data[i][1] = leyenda.getTitulo();
				data[i][2] = leyenda.getValorPredeterminado();
				i++;
			}
		}
		else {
			// Assigns the shared fallback array itself, not a copy, so every panel instance sees
			// the same blank row.
			data = data2;
		}
		
	}

	/**
	 * Repaint table.
	 */
	public void repaintTable(){
		getLeyendasData();
		// The table keeps the same leyendaIndex map reference, so its popup listener sees the
		// reloaded entities without being told.
		table.repaintTable(data);
	}
	/**
	 * Inits the.
	 */
	public void init() {
		// The table receives the map by reference and consults it to decide whether the delete
		// popup may open.
		table = new TableCustomPanel(columns, data, leyendaIndex);
		panelContent = new BIWhitePanel(new MigLayout("insets 0 5 0 0"));				
		panelLeyendasEdit = new BIWhitePanel(new MigLayout("insets 5 0 0 0"));				
		panelAddButton = new BIWhitePanel(new MigLayout("fillx, insets 0"));
		panelButton = new BIWhitePanel(new MigLayout("fillx, insets 0"));
		
		/**Campos*/
		aliasLeyenda = new BITextFieldBackground();
		aliasLeyenda.setFieldDescription(LABEL_LEYENDA_IDENTIFICADOR);
		aliasLeyenda.setRequiredField(true);
		aliasLeyenda.setActivateErrorsValidation(true);
		
		tituloLeyenda = new BITextFieldBackground();
		tituloLeyenda.setFieldDescription(LABEL_LEYENDA_TITULO);
		tituloLeyenda.setRequiredField(true);
		tituloLeyenda.setActivateErrorsValidation(true);
		
		valorLeyenda = new BITextFieldBackground();
		valorLeyenda.setFieldDescription(LABEL_LEYENDA_VALOR);
		valorLeyenda.setRequiredField(true);
		valorLeyenda.setActivateErrorsValidation(true);
		/** Botones*/
		addButton = new BIButton(LABEL_ADD_LEYENDAS);
		addButton.setInformation(BundleLanguage
				.getBundleMessage("CRCATLeyTitle"), BundleLanguage
				.getBundleMessage("CRCATLeyMessage"));
		// The details window is not kept in a field; the same pattern is used for all three
		// buttons.
		new BIDetailsWindow(addButton);
		
		aceptarButton = new BIButton(LABEL_BUTTON_ACEPTAR);
		aceptarButton.setInformation(BundleLanguage
				.getBundleMessage("CRCATSaveLeyTitle"), BundleLanguage
				.getBundleMessage("CRCATSaveLeyMessage"));
		new BIDetailsWindow(aceptarButton);
		
		cancelButton = new BIButton(LABEL_BUTTON_CANCELAR);
		cancelButton.setInformation(BundleLanguage
				.getBundleMessage("CRCATCancelTitle"), BundleLanguage
				.getBundleMessage("CRCATCancelMessage"));
		new BIDetailsWindow(cancelButton);

		// The accept and cancel buttons live in their own panel so showEditDescuento can place
		// them as one cell.
		panelButton.add(aceptarButton, "height 17 : 17 : 17");
		panelButton.add(cancelButton, "height 17 : 17 : 17");
		
 table.getDeletePopupItem().addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				// The popup listener selects the row under the pointer before showing the menu, so
				// this is the row that was right-clicked.
				int row = table.getTable().getSelectedRow();
				Leyenda leyenda = leyendaIndex.get(row);
				// No entity is mapped for the row, as with the blank fallback row, so nothing is
				// deleted.
				if(null == leyenda){
					return;
				}
				List<PersonalizacionLeyenda> personalizacionLeyenda= 
						CustomisingReceiptApplication.getStaticPersistenceProxy().getPersonalizacionLeyendaService().getPersonalizacionLeyendaByLeyenda(DBConstants.STATUS_ACTIVE,leyenda);
				// A leyenda still referenced by an active personalisation is refused with an error
				// dialog rather than deleted.
				if(null != personalizacionLeyenda && personalizacionLeyenda.size()>0){
					JOptionPane.showMessageDialog(getTopLevelAncestor(),
							LABEL_MSG_ERROR_BORRAR+" "+ "Leyenda.", LABEL_TITLE_BORRAR,
							JOptionPane.ERROR_MESSAGE);
				}
				else{
					// Deletion is logical: the status changes and the entity is saved again, so
					// the reload, which asks only for active leyendas, drops the row.
					leyenda.setStatus(DBConstants.STATUS_DELETED);
					CustomisingReceiptApplication.getStaticPersistenceProxy().getLeyendaService().save(leyenda);
					repaintTable();
					// data now points to the reloaded array, so the count matches the rows shown.
					table.setBarStatus(data.length);
				}
			}
		});
		/**Eventos*/
		addButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Opening the form also clears it, through showEditDescuento.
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
				
				/** Valida campos requeridos*/
				if(	aliasLeyenda.isValidateComponent() && tituloLeyenda.isValidateComponent() && valorLeyenda.isValidateComponent()	){
					Leyenda leyenda = new Leyenda();					
					leyenda.setIdentificador(aliasLeyenda.getText());
					leyenda.setTitulo(tituloLeyenda.getText());
					leyenda.setValorPredeterminado(valorLeyenda.getText());
					leyenda.setStatus(DBConstants.STATUS_ACTIVE);
					// The business is the one read by the load path, which tolerates a missing
					// application proxy.
					leyenda.setNegocio(negocio);
					// The modification date is the current time from the default calendar.
					leyenda.setFechaModificacion(Calendar.getInstance());
					CustomisingReceiptApplication.getStaticPersistenceProxy().getLeyendaService().save(leyenda);
					repaintTable();
					table.setBarStatus(data.length);
					// Closing the form after the reload also empties the three fields.
					showEditDescuento(false);
				}
				
			}
		});
	}

	/**
	 * Inits the ui.
	 */
	public void initUI() {	
				
		setBackground(SAFEConstants.APP_BACKGROUND);
				
		panelAddButton.add(addButton, "east, height 17 : 17 : 17");
		
		panelContent.add(panelAddButton, "wrap, width 480:480:480");		
		panelContent.add(panelLeyendasEdit, "wrap, width 480:480:480");
		panelContent.add(table);
		// The count comes from data as loaded by the constructor.
		table.setBarStatus(data.length);

		getTaskLabel().setForeground(
				SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);

		setTitlePaneBackground(SAFEConstants.APP_BACKGROUND);
		getTaskLabel().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		getTaskLabel().setText(TITLE_PANEL_LEYENDA);
		addToShowPane(panelContent);
		// The section starts collapsed, showing only its title.
		hideContentPane();
	}

	
	/**
	 * Show editdescuento.
	 *
	 * @param active the active
	 * 
	 * Muestra o oculta el panel de edicion de Leyendas
	 */
	public void showEditDescuento(boolean active) {

		// Emptying the panel first means repeated calls never add the fields twice, and a false
		// argument leaves it empty, which hides the form.
		panelLeyendasEdit.removeAll();
		if (active) {
			panelLeyendasEdit.add(aliasLeyenda, "height 17 : 17 : 17, width 120 : 120 : 120");
			panelLeyendasEdit.add(tituloLeyenda, "height 17 : 17 : 17, width 150 : 150 : 150");
			panelLeyendasEdit.add(valorLeyenda, "wrap, height 17 : 17 : 17, width 200 : 200 : 200");
			// The two blank labels fill the first two cells of the second row so the button panel
			// lines up under the third field.
			panelLeyendasEdit.add(new JLabel(""), "height 17 : 17 : 17");
			panelLeyendasEdit.add(new JLabel(""), "height 17 : 17 : 17");
			panelLeyendasEdit.add(panelButton, "gapleft 70, height 17 : 17 : 17");
			
		}
		panelLeyendasEdit.revalidate();
		panelLeyendasEdit.repaint();
		// The fields are cleared on both showing and hiding, so a reopened form never carries
		// earlier text.
		clearItems();
	}

	/**
	 * Clear items.
	 * 
	 * Limpia los campos del panel
	 */
	public void clearItems() {
		aliasLeyenda.setText("");
		tituloLeyenda.setText("");
		valorLeyenda .setText("");
	}
}
