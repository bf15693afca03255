/*
 * Shows a modal dialog with the details of one concept picked from a concept table, with arrow
 * buttons that step to the previous or next table row. Each constructor creates the components,
 * reads the table's selected row, fills string fields and a tax table from two lists indexed by
 * that row, wires the buttons and then shows the dialog. fillVariables loads the fields and tax
 * rows, populateDetailsPane rebuilds the labelled panels from those fields, and the arrow
 * listeners move the concept table's selection before repeating that load. Because the dialog is
 * modal and made visible at the end of construction, the constructor returns only after the dialog
 * is closed.
 */
package com.bratanix.desktop.plugins.receipt.utils;

import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.table.BITable;
import com.bratanix.uiinterface.BIUIInterface;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public class ReceiptDetailsWindow extends JDialog implements BIUIInterface{
	private static final long serialVersionUID = -8431213437033430551L;
	private JButton previousRecord;
	private JButton nextRecord;
	private JPanel globalPane;
	private JPanel detailsPane;
	private JLabel title;
	private JTable table;
	/**
	 * Tax data per concept; the same index selects an entry here, in concepto and in the concept
	 * table, so both lists must hold one entry per table row in table order.
	 */
	private List<ConceptoBean> calculos;
	private List<ConceptoBean> concepto;
	/**
	 * Index of the selected concept row, written by initAbstractProperties and by both arrow
	 * listeners before each fillVariables call, whose guard reads it.
	 */
	private int row;
	/**
	 * Display text for the current concept, written by fillVariables and read by
	 * populateDetailsPane and createGUI; all stay null until a row is loaded.
	 */
	private String descripcion;
	private String cantidad;
	private String unidadMedida;
	private String precioUnitario;;
	private String importe;
	private String numeroIdentificacion;
	private String descuento;
	/**
	 * Literal tax names shown in the first tax column, unlike the other labels, which come from
	 * the bundle.
	 */
	private static final String IEPS= "IEPS";
	private static final String RET_IVA= "Ret IVA";
	private static final String IVA= "IVA";
	/**
	 * Bundle texts are looked up once, when the class is loaded.
	 */
	private static final String FACTURA_CONCEPTO_VISTA_DETALLE_QUANTITY_LABEL = BundleLanguage.getBundleMessage("factura.concepto.vista.detalle.quantity.label");
	private static final String FACTURA_CONCEPTO_VISTA_DETALLE_UNITS_MEASURE_LABEL = BundleLanguage.getBundleMessage("factura.concepto.vista.detalle.units.measure.label");
	private static final String FACTURA_CONCEPTO_VISTA_DETALLE_DESCRIPTION_LABEL = BundleLanguage.getBundleMessage("factura.concepto.vista.detalle.description.label");
	private static final String FACTURA_CONCEPTO_VISTA_DETALLE_UNIT_PRICE_LABEL = BundleLanguage.getBundleMessage("factura.concepto.vista.detalle.unit.price.label");
	private static final String FACTURA_CONCEPTO_VISTA_DETALLE_AMOUNT_LABEL = BundleLanguage.getBundleMessage("factura.concepto.vista.detalle.amount.label");
	private static final String FACTURA_CONCEPTO_VISTA_DETALLE_IDENTIFICATION_NUMBER_LABEL = BundleLanguage.getBundleMessage("factura.concepto.vista.detalle.identification.number.label");
	private static final String FACTURA_CONCEPTO_VISTA_DETALLE_DISCOUNT_LABLE = BundleLanguage.getBundleMessage("factura.concepto.vista.detalle.discount.label");
	private static final String FACTURA_CONCEPTO_VISTA_DETALLE_TAXES_LABEL = BundleLanguage.getBundleMessage("factura.concepto.vista.detalle.taxes.label");
	public static final String FACTURA_CONCEPTO_VISTA_DETALLE_OK_BUTTON_LABEL = BundleLanguage.getBundleMessage("factura.concepto.vista.detalle.ok.button.label");
	
	private static final String FACTURA_CONCEPTO_VISTA_DETALLE_IMPUESTO =  BundleLanguage.getBundleMessage("factura.concepto.vista.detalle.impuesto");
	private static final String FACTURA_CONCEPTO_VISTA_DETALLE_TASA =  BundleLanguage.getBundleMessage("factura.concepto.vista.detalle.tasa");
	private static final String FACTURA_CONCEPTO_VISTA_DETALLE_IMPORTE =  BundleLanguage.getBundleMessage("factura.concepto.vista.detalle.importe");
	private static final String FACTURA_CONCEPTO_VISTA_DETALLE_RETENCION_TRASLADO = BundleLanguage.getBundleMessage("factura.concepto.vista.detalle.retencion.traslado");
	private static final String FACTURA_CONCEPTO_VISTA_DETALLE_LEFT_ICON = BundleLanguage.getBundleMessage("factura.concepto.vista.detalle.left.icon");
	private static final String FACTURA_CONCEPTO_VISTA_DETALLE_RIGHT_ICON = BundleLanguage.getBundleMessage("factura.concepto.vista.detalle.right.icon");
	private static final String FACTURA_TRASLADO  = BundleLanguage.getBundleMessage("factura.traslado");
	private static final String FACTURA_RETENIDO  = BundleLanguage.getBundleMessage("factura.retenido");
	private static final String FACTURA_EXENTO_DE_IVA  = BundleLanguage.getBundleMessage("factura.exento.de.iva");
	private static final String FACTURA_IMPUESTOS = BundleLanguage.getBundleMessage("factura.impuestos");
	
	private BIButton okButton;
	private BITable taxTable;
	/**
	 * Column order of every tax row added in fillVariables: tax, rate, amount, then retained or
	 * transferred.
	 */
	private final String[] taxTableHeaders = {FACTURA_CONCEPTO_VISTA_DETALLE_IMPUESTO, FACTURA_CONCEPTO_VISTA_DETALLE_TASA, 
			FACTURA_CONCEPTO_VISTA_DETALLE_IMPORTE,FACTURA_CONCEPTO_VISTA_DETALLE_RETENCION_TRASLADO};
	private Vector<String> taxes;
	private String informationForUser = "";
	
	public ReceiptDetailsWindow(){
		initObjects();
		initProperties();
		initListeners();
		createGUI();
	}
	/**
	 * 
	 * @param calculos CALCULOS OR TAX OBJECTS FOR EVERY CONCEPT
	 * @param concepto CONCEPTS OBJECTS FOR EVERY CONCEPT
	 * @param table 	THIS IS THE CONCEPT TABLE
	 */
	public ReceiptDetailsWindow(List<ConceptoBean> calculos, List<ConceptoBean> concepto, JTable table){
		// The order matters: initProperties needs the table and buttons from initObjects,
		// createGUI reads the fields filled by initProperties, and the listeners must be attached
		// before createGUI shows the blocking modal dialog.
		initObjects(calculos, concepto, table);
		initProperties();
		initListeners();
		createGUI();
	}
	/**
	 * INITIALIZES THE OBJECTS OF THE VARIABLES, USED WHEN NO PARAMETERS ARE SENT
	 */
	private void initObjects(){
		initAbstractObjects();
		// A new empty table has no selection, so row becomes -1 and fillVariables skips the lists,
		// which stay null here.
		this.table = new JTable();
	}
	/**
	 * 
	 * @param calculos CALCULOS OR TAX OBJECTS FOR EVERY CONCEPT
	 * @param concepto CONCEPTS OBJECTS FOR EVERY CONCEPT
	 * @param table THIS IS THE CONCEPT TABLE
	 */
	private void initObjects(List<ConceptoBean> calculos, List<ConceptoBean> concepto, JTable table){
		initAbstractObjects();
		this.calculos = calculos;
		this.concepto = concepto;
		this.table = table;
	}
	private void initAbstractObjects(){
		// Icon paths come from the bundle and are resolved against this class's resources.
		previousRecord = new JButton(new ImageIcon(this.getClass().getResource(FACTURA_CONCEPTO_VISTA_DETALLE_LEFT_ICON)));
		nextRecord = new JButton(new ImageIcon(this.getClass().getResource(FACTURA_CONCEPTO_VISTA_DETALLE_RIGHT_ICON)));
		title = new JLabel();
		globalPane = new JPanel(new MigLayout("insets 0 0 0 0"));
		detailsPane = new JPanel(new MigLayout("insets 0 75 0 0"));
		taxTable = new BITable();
		okButton = new BIButton(FACTURA_CONCEPTO_VISTA_DETALLE_OK_BUTTON_LABEL);
		taxes = new Vector<>();
	}

	/**
	 * THIS METHOD WILL FILL THE INTERNAL VARIABLES WITH THE CONTENT OF THE ARRAY AT POSITION row 
	 * @param row THIS REPRESENTS THE ROW OF THE ARRAY THAT HAS THE DATA FOR THE CONCEPTS
	 */
	private void fillVariables(int row){
		// The guard tests the field, which callers set to the table's selection just before, so
		// nothing loads when no row is selected; the parameter is the index actually shown.
		if(this.row > -1){
			try{
				// A fresh empty model drops the previous concept's tax rows before new ones are
				// added.
				taxTable.getTable().setModel(new DefaultTableModel(taxTableHeaders, 0));
				taxes.clear();
				ConceptoBean cCalc = calculos.get(row);
				// The local variable shadows the field, hence this.concepto for the list.
				ConceptoBean concepto = this.concepto.get(row);
				this.cantidad = String.valueOf(concepto.getCantidad());
				this.descripcion = concepto.getDescripcion();
				this.importe = String.valueOf(concepto.getImporte());
				this.numeroIdentificacion = concepto.getNoIdentificacion();
				this.unidadMedida = concepto.getUnidad();
				this.precioUnitario = String.valueOf(concepto.getValorUnitario());
				this.descuento = String.valueOf(cCalc.getDescuentos());
				if(cCalc.getIepsTasa() != null){
					taxes.add(IEPS); // IMPUESTO
					taxes.add(String.valueOf(cCalc.getIepsTasa())); //TASA
					// The rate is taken as a percentage: quantity 2, unit price 50.0 and a rate of
					// 16.0 give 2*50.0*0.16 = 16.0.
					taxes.add(String.valueOf(cCalc.getCantidad()*cCalc.getValorUnitario()*(cCalc.getIepsTasa()/100))); // IMPORTE IEPS					
					taxes.add(FACTURA_TRASLADO);
					((DefaultTableModel)taxTable.getTable().getModel()).addRow(taxes);
				}
				if(cCalc.getIvaRetTasa() != null){
					// A new Vector per row keeps each added row separate, because
					// DefaultTableModel.addRow keeps the Vector it is given rather than copying
					// it.
					taxes = new Vector<>();
					taxes.add(RET_IVA); // IMPUESTO
					taxes.add(String.valueOf(cCalc.getIvaRetTasa())); //TASA
					taxes.add(String.valueOf(cCalc.getCantidad()*cCalc.getValorUnitario()*(cCalc.getIvaRetTasa()/100))); // IMPORTE RET IVA					
					taxes.add(FACTURA_RETENIDO);
					((DefaultTableModel)taxTable.getTable().getModel()).addRow(taxes);
				}
				if(cCalc.getIvaTasa() != null){
					taxes = new Vector<>();
					taxes.add(IVA); // IMPUESTO
					taxes.add(String.valueOf(cCalc.getIvaTasa())); //TASA
					taxes.add(String.valueOf(cCalc.getCantidad()*cCalc.getValorUnitario()*(cCalc.getIvaTasa()/100))); // IMPORTE IVA					
					taxes.add(FACTURA_TRASLADO);
					((DefaultTableModel)taxTable.getTable().getModel()).addRow(taxes);
				}else{
					// Without an IVA rate an exempt row with an empty amount is still added, so
					// the tax table always gets at least one row for a loaded concept.
					taxes = new Vector<>();
					taxes.add(IVA); // IMPUESTO
					taxes.add(FACTURA_EXENTO_DE_IVA); //TASA
					taxes.add(""); // IMPORTE IVA					
					taxes.add(FACTURA_TRASLADO);
					((DefaultTableModel)taxTable.getTable().getModel()).addRow(taxes);
				}
				// populateDetailsPane then rebuilds the labels from the fields just set.
				taxTable.setStatusLabel(FACTURA_IMPUESTOS);
				populateDetailsPane();
			}catch(IndexOutOfBoundsException e){
				// row outside the concept lists: keep the current details
			}			
		}
	}
	
	private void createGUI() {
		JPanel headerPane = new JPanel(new MigLayout("insets 0 0 0 0"));
		headerPane.add(previousRecord);
		// descripcion was already filled by initProperties, so the header shows the selected
		// concept at first display.
		title.setText(descripcion);
		headerPane.add(title, "width 500:500:500, height 20:20:20");
		
		headerPane.add(nextRecord, "wrap");
		
		populateDetailsPane();		
		
		globalPane.add(headerPane,"wrap");
		globalPane.add(detailsPane,"wrap");
		// The left inset of 470 pushes the fixed-size OK button toward the right edge.
		JPanel bPanel = new JPanel(new MigLayout("insets 0 470 0 0"));
		bPanel.add(okButton,"width 56:56:56, height 18:18:18, span");
		globalPane.add(bPanel,"span");
		add(globalPane);
		setLocationRelativeTo(this);
		// The dialog was made modal in initAbstractProperties, so this call blocks until dispose
		// is called from the OK button.
		setVisible(true);
	}
	/**
	 * THIS METHOD FILLS THE INTERNALS PANELS WITH THE DATA OF EVERY CONCEPT
	 */
	private void populateDetailsPane(){
		// Everything is removed and re-added on each call, including taxTable, so repeated calls
		// do not duplicate components.
		detailsPane.removeAll();
		title.setText(descripcion);		
		// The "wrap" constraints lay the panes out in rows: description alone, then quantity,
		// unit, unit price and amount, then identification number and discount, then the taxes
		// heading and table.
		detailsPane.add(customizeLabels(FACTURA_CONCEPTO_VISTA_DETALLE_DESCRIPTION_LABEL, descripcion),"wrap");
		detailsPane.add(customizeLabels(FACTURA_CONCEPTO_VISTA_DETALLE_QUANTITY_LABEL, cantidad));	
		detailsPane.add(customizeLabels(FACTURA_CONCEPTO_VISTA_DETALLE_UNITS_MEASURE_LABEL, unidadMedida));
		detailsPane.add(customizeLabels(FACTURA_CONCEPTO_VISTA_DETALLE_UNIT_PRICE_LABEL, precioUnitario));
		detailsPane.add(customizeLabels(FACTURA_CONCEPTO_VISTA_DETALLE_AMOUNT_LABEL, importe),"wrap");
		detailsPane.add(customizeLabels(FACTURA_CONCEPTO_VISTA_DETALLE_IDENTIFICATION_NUMBER_LABEL, numeroIdentificacion));
		detailsPane.add(customizeLabels(FACTURA_CONCEPTO_VISTA_DETALLE_DISCOUNT_LABLE, descuento),"wrap");
		
		detailsPane.add(customizeLabels(FACTURA_CONCEPTO_VISTA_DETALLE_TAXES_LABEL,""),"wrap");
		detailsPane.add(taxTable,"wrap, span");
		detailsPane.revalidate();
	}
	
	/**
	 * A null value gives a label with no text next to the bold title.
	 */
	private JPanel customizeLabels(String title, String value){
		JPanel labelPane = new JPanel(new MigLayout("insets 0 0 0 0"));
		JLabel titleLabel = new JLabel(title+":");
		titleLabel.setFont(new Font("tahoma", Font.BOLD, 11));
		JLabel valueLabel = new JLabel(value);
		valueLabel.setFont(new Font("tahoma", Font.PLAIN, 11));
		labelPane.add(titleLabel);
		labelPane.add(valueLabel);
		return labelPane;
	}
	
	private void initAbstractProperties(){		
		setMinimumSize(new Dimension(600, 350));
		// Modality is set here, before createGUI calls setVisible.
		setModal(true);
		setAlwaysOnTop(true);
		title.setHorizontalTextPosition(SwingConstants.CENTER);
		title.setFont(new Font("tahoma", Font.BOLD, 14));
		
		previousRecord.setBorderPainted(false);
		previousRecord.setContentAreaFilled(false);
		previousRecord.setFocusPainted(false);
		row = table.getSelectedRow();
		// Selecting the first row disables the left arrow; selecting the last, e.g. row 4 of 5,
		// disables the right arrow.
		previousRecord.setEnabled(row == 0 ? false : true);
		
		nextRecord.setBorderPainted(false);
		nextRecord.setContentAreaFilled(false);
		nextRecord.setFocusPainted(false);
		
		nextRecord.setEnabled(row == table.getModel().getRowCount()-1? false : true);
		table.setRowSelectionAllowed(true);
		// Loads the selected concept before createGUI first builds the panes.
		fillVariables(row);
	}
	
	public void initListeners(){
		previousRecord.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// The selection is read again on each click, since it may have changed in the
				// concept table.
				row = table.getSelectedRow();
				if(row > -1){					
					if(row == 0){
						previousRecord.setEnabled(false);					
					}else{						
						table.setRowSelectionInterval(row-1, row-1);
						if((row-1) == 0)
							previousRecord.setEnabled(false);
						nextRecord.setEnabled(true);
					}
					// On the first row this passes -1, which ends in the IndexOutOfBoundsException
					// caught inside fillVariables.
					fillVariables(row-1);
				}				
			}
		});
		
		nextRecord.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				row = table.getSelectedRow();
				if(row > -1){
					if(row == table.getRowCount()-1){
						nextRecord.setEnabled(false);					
					}else{
						table.setRowSelectionInterval(row+1, row+1);
						if((row+1) == (table.getRowCount()-1))
							nextRecord.setEnabled(false);
						previousRecord.setEnabled(true);
					}
					if(row > taxTable.getResultsTosShow()){
						// y1 is the top of the row before the current one: row 7 with a row height
						// of 16 gives 96.
						int y1 = (row-1)*taxTable.getTable().getRowHeight();
						int w1 = taxTable.getTable().getWidth();
						int h1 = taxTable.getTable().getHeight();
						taxTable.getTable().scrollRectToVisible(new Rectangle(0, y1, w1, h1));
					}
					// The new index is passed while the field still holds the old selection, which
					// only the guard in fillVariables reads.
					fillVariables(row+1);
				}				
			}
		});		
		
		okButton.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Closing the dialog releases the modal setVisible call, letting the constructor
				// return.
				dispose();				
			}
		});
	}
	/**
	 * 
	 * @param table TABLE INSTANCE
	 * @param row POSITION IN THE ROW
	 * @return THE RECTANGLE OF THE GIVEN ROW
	 */
	public Rectangle getRowBounds(JTable table, int row) {
		// Obtains the cell bounds
		Rectangle result = table.getCellRect(row, -1, true);
		// Computes the real row bounds
		Insets i = table.getInsets();
		// Only y and height are kept from getCellRect; x and width span the table inside its
		// insets, so a width of 600 with insets of 2 on each side gives x 2 and width 596.
		result.x = i.left;
		result.width = table.getWidth() - i.left - i.right;
		// Returns the computed rectangle
		return result;
	}
	
	/**
	 * Delegates to initAbstractProperties, which also loads the selected row.
	 */
	public void initProperties(){
		initAbstractProperties();
	}
	
	@Override
	public String getTitle(){
		return title.getText();
	}
	
	@Override
	public void setTitle(String title){
		// populateDetailsPane overwrites this label with the concept description on each load, so
		// a title set here lasts only until the next navigation.
		this.title.setText(title);
	}
	
	public String getInformation(){
		return informationForUser;
	}
	
	public void setInformation(String title, String content){
		// Pairs are appended with no separator between calls: ("a","b") then ("c","d") yields
		// "a|bc|d".
		this.informationForUser += title+"|"+content ;
	}
}
