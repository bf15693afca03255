/*
 * Shows the active discounts of the session's business in a collapsible task pane, with an inline
 * form to add a description and amount and a popup item to delete the selected row. The
 * constructor loads rows, init builds the table and form and assembles the layout, and initUI only
 * styles the title and collapses the pane. Adds and deletes save through the persistence proxy,
 * then reload every row from the store via repaintTable and refresh the status bar with the new
 * row count. The amount input filters keystrokes to a decimal number, and the parse on save
 * catches what the filter lets through.
 */
package com.zaldavik.technology.desktop.plugins.customising.catalogs.manager.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Descuento;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.PersonalizacionDescuento;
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

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class DescuentosPanel extends BITaskPaneComponent {
	
	private static final long serialVersionUID = 1L;
	protected Logger log = LogManager.getLogger( this.getClass().getName() );
	private static final String TITLE_PANEL_DESCUENTO = BundleLanguage.getBundleMessage("catalogos.manager.title.panel.descuentos");
	private static final String LABEL_BUTTON_ACEPTAR = BundleLanguage.getBundleMessage("catalogos.manager.button.aceptar");
	private static final String LABEL_BUTTON_CANCELAR = BundleLanguage.getBundleMessage("catalogos.manager.button.cancelar");
	private static final String LABEL_ADD_DESCUENTO = BundleLanguage.getBundleMessage("catalogos.manager.add.descuento");
	private static final String LABEL_DESCUENTO_DESCRIPCION = BundleLanguage.getBundleMessage("catalogos.manager.descuentos.descripcion");
	private static final String LABEL_DESCUENTO_MONTO = BundleLanguage.getBundleMessage("catalogos.manager.descuetos.monto");
	private static final String LABEL_TITLE_BORRAR = BundleLanguage.getBundleMessage("catalogos.manager.message.titulo.borrar");
	private static final String LABEL_MSG_ERROR_BORRAR = BundleLanguage.getBundleMessage("catalogos.manager.message.error.borrar");
	private BIWhitePanel panelContent;
	private BIWhitePanel panelDescuentoEdit;
	private BIWhitePanel panelAddButton;
	/**
	 * Maps a table row index to the discount in that row; delete resolves the selected row through
	 * it, and the same instance is handed to TableCustomPanel.
	 */
	private Map<Integer, Descuento> descuentoIndex = new HashMap<Integer, Descuento>();
	private BITextFieldBackground descripcion;
	private BITextFieldBackground monto;
	private BIButton addButton;
	private BIButton editButton;
	private BIButton cancelButton;
	/**
	 * Used only to query discounts, set just when the application proxy exists; new discounts take
	 * the business straight from the session instead.
	 */
	private Negocio negocio;
	private TableCustomPanel table;
	private static String[] columns={LABEL_DESCUENTO_DESCRIPCION, LABEL_DESCUENTO_MONTO};
	/**
	 * Static, so every instance of this panel reads and replaces the same row array.
	 */
	private static Object[][] data = {{"",""}};
	/**
	 * One blank row used when the service returns null; the status bar then gets a count of 1.
	 */
	private static Object[][] data2 = {{"",""}};
	
	/**
	 * Rows must be loaded before init, because the table is constructed from data.
	 */
	public DescuentosPanel(int width) {
		super(width);
		getDescuentosData();
		init();
		initUI();
	}
	
	public void getDescuentosData(){
		if(null != CustomisingReceiptApplication.getStaticApplicationProxy()){
			negocio = CustomisingReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		}
		// Only active discounts of this business are fetched, so ones marked deleted vanish on the
		// next reload.
		List<Descuento> descuentoList = CustomisingReceiptApplication.getStaticPersistenceProxy().getDescuentoService().getByStatusAndNegocio(DBConstants.STATUS_ACTIVE, negocio);
		if(null!=descuentoList){
			// For example, two discounts give a 2x2 array with the description in column 0 and the
			// getMonto value in column 1, and keys 0 and 1 in the map.
			data = new Object[descuentoList.size()][2];
			int i=0;
			for(Descuento descuento : descuentoList){
				descuentoIndex.put(i, descuento);
				data[i][0] = descuento.getDescripcion();
				data[i][1] = descuento.getMonto();
				i++;
			}
		}else{
			data = data2;
		}
	}
	
	public void repaintTable(){
		getDescuentosData();
		table.repaintTable(data);
	}
	
	public void init(){
		table = new TableCustomPanel(columns, data, descuentoIndex);
		panelContent = new BIWhitePanel(new MigLayout("insets 0 5 0 0"));
		panelDescuentoEdit = new BIWhitePanel(new MigLayout("insets 5 0 0 0"));
		panelAddButton = new BIWhitePanel(new MigLayout("fillx, insets 0"));
		descripcion = new BITextFieldBackground();
		descripcion.setFieldDescription(LABEL_DESCUENTO_DESCRIPCION);
		// Neither input is marked required here, so an empty amount is rejected only by the parse
		// in the save handler.
		monto = new BITextFieldBackground();
		monto.setFieldDescription(LABEL_DESCUENTO_MONTO);
		monto.addKeyListener(new KeyListener() {
			@Override
			public void keyTyped(KeyEvent e) {
				char c = e.getKeyChar();
				// Accepts digits, '.', backspace and delete; any other typed character is consumed
				// with a beep.
				if (((c <'0' || c>'9') && c!='.') && (c != KeyEvent.VK_BACK_SPACE)&& (c != KeyEvent.VK_DELETE)) {
					getToolkit().beep();
					e.consume();
				} else {
					// 46 is the code of '.', so a second dot is refused: with "3.5" in the input,
					// typing '.' is consumed. Pasted text does not go through this check.
					if(monto.getText().contains(".") && c == 46) {
						getToolkit().beep();
						e.consume();
					}
				}
			}
			@Override
			public void keyReleased(KeyEvent e) {
			}
			@Override
			public void keyPressed(KeyEvent e) {
			}
		});
		addButton = new BIButton(LABEL_ADD_DESCUENTO);
		addButton.setInformation(BundleLanguage.getBundleMessage("CRCATDescTitle"), BundleLanguage.getBundleMessage("CRCATDescMessage"));
		new BIDetailsWindow(addButton);
		editButton = new BIButton(LABEL_BUTTON_ACEPTAR);
		editButton.setInformation(BundleLanguage.getBundleMessage("CRCATSaveDescTitle"), BundleLanguage.getBundleMessage("CRCATSaveDescMessage"));
		new BIDetailsWindow(editButton);
		cancelButton = new BIButton(LABEL_BUTTON_CANCELAR);
		cancelButton.setInformation(BundleLanguage.getBundleMessage("CRCATCancelTitle"), BundleLanguage.getBundleMessage("CRCATCancelMessage"));
		new BIDetailsWindow(cancelButton);
		// Column widths and alignment are set once the table exists and before it is added to the
		// layout.
		setSizeColumn(table.getTable());
		panelAddButton.add(addButton,"east, height 17 : 17 : 17");
		panelContent.add(panelAddButton,"wrap, width 480:480:480");
		panelContent.add(panelDescuentoEdit,"wrap, width 480:480:480");
		panelContent.add(table);
		table.setBarStatus(data.length);
		// Starts with the form hidden and both inputs cleared.
		showEditDescuento(false);
		table.getDeletePopupItem().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// -1 when no row is selected, which finds no map entry, so nothing is deleted.
				int row = table.getTable().getSelectedRow();
				Descuento descuento = descuentoIndex.get(row);
				if(null == descuento){
					return;
				}
				// A discount still referenced by an active personalization is refused with an
				// error dialog.
				List<PersonalizacionDescuento> personalizacionDescuentoList = CustomisingReceiptApplication.getStaticPersistenceProxy().getPersonalizacionDescuentoService().getPersonalizacionDescuentoByDescuento(DBConstants.STATUS_ACTIVE, descuento);
				if(null != personalizacionDescuentoList && personalizacionDescuentoList.size()>0){
					JOptionPane.showMessageDialog(DescuentosPanel.this.getTopLevelAncestor(), LABEL_MSG_ERROR_BORRAR+" Descuento.", LABEL_TITLE_BORRAR, JOptionPane.ERROR_MESSAGE);
				}else{
					// Soft delete: the status change is saved, and the reload's active-only query
					// drops the row.
					descuento.setStatus(DBConstants.STATUS_DELETED);
					CustomisingReceiptApplication.getStaticPersistenceProxy().getDescuentoService().save(descuento);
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
		editButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if(descripcion.isValidateComponent() && monto.isValidateComponent()){
					double valorMonto;
					try {
						// Catches text the key filter lets through, such as an empty input, a lone
						// '.' or pasted letters; each makes parseDouble throw, which beeps and
						// leaves the form open. "12.5" parses to 12.5.
						valorMonto = Double.parseDouble(monto.getText());
					} catch (NumberFormatException ex) {
						getToolkit().beep();
						return;
					}
					Descuento descuento = new Descuento();
					descuento.setDescripcion(descripcion.getText());
					descuento.setMonto(valorMonto);
					descuento.setStatus(DBConstants.STATUS_ACTIVE);
					// The business is read from the session directly, so unlike the loader this
					// path needs the application proxy to be present.
					descuento.setNegocio(CustomisingReceiptApplication.getStaticApplicationProxy().getSession().getNegocio());
					descuento.setFechaModificacion(Calendar.getInstance());
					CustomisingReceiptApplication.getStaticPersistenceProxy().getDescuentoService().save(descuento);
					repaintTable();
					table.setBarStatus(data.length);
					// Closing the form also empties both inputs.
					showEditDescuento(false);
				}
			}
		});
	}
	
	/**
	 * When flag is true, puts description, amount, accept and cancel on one row; false leaves the
	 * area empty, hiding the form.
	 */
	public void showEditDescuento(boolean flag){
		panelDescuentoEdit.removeAll();
		if(flag){
			panelDescuentoEdit.add(descripcion,"height 17 : 17 : 17, width 245 : 245 : 245");
			panelDescuentoEdit.add(monto,"height 17 : 17 : 17, width 100 : 100 : 100");
			panelDescuentoEdit.add(editButton,"height 17 : 17 : 17");
			panelDescuentoEdit.add(cancelButton,"height 17 : 17 : 17");
		}
		// Needed after adding or removing components so the new layout is shown.
		panelDescuentoEdit.revalidate();
		panelDescuentoEdit.repaint();
		clearItems();
	}
	
	public void clearItems(){
		descripcion.setText("");
		monto.setText("");
	}
	
	public void initUI(){
		setBackground(SAFEConstants.APP_BACKGROUND);
		getTaskLabel().setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		setTitlePaneBackground(SAFEConstants.APP_BACKGROUND);		
		getTaskLabel().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		getTaskLabel().setText(TITLE_PANEL_DESCUENTO);
		addToShowPane(panelContent);
		// The pane starts collapsed; the layout was already assembled in init.
		hideContentPane();
	}
	
	public void setSizeColumn(JTable table){
		// Auto resize is off so the fixed widths hold: 380 plus 100 gives 480, matching the 480
		// width of the rows above the table.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.getColumnModel().getColumn(0).setPreferredWidth(380);
		table.getColumnModel().getColumn(1).setPreferredWidth(100);
		// Right-aligns the amount column with a plain renderer, which shows each value through its
		// toString.
		DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
		rightRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
		table.getColumnModel().getColumn(1).setCellRenderer( rightRenderer );
	}
	
}
