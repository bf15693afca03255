/*
 * Builds a Swing panel for entering the parts of a concept: quantity, unit, key, description and
 * unit-price fields, a read-only amount, an add button and a breakdown table. The constructor
 * creates the components, styles them, lays them out and only then wires listeners, so each step
 * relies on fields set by the step before. Leaving the quantity or unit-price field recomputes the
 * amount. A click on the add button turns the fields into a Parte, appends it to listaPartes and
 * refills the table from that list. Callers can read or replace the list and call llenaTabla to
 * show it.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIGenericPanel;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.ModeloDesglose;
import com.bratanix.table.BITable;
import com.bratanix.table.utils.BIGenericCellRender;
import com.bratanix.text.textfield.BITRoundTextField;
import com.elrorex.cfdi.comprobante.Parte;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * listaPartes is the source of the table's rows: each refresh installs a fresh model and fills it
 * from the list, rather than editing rows in place.
 */
public class ParteForm extends BIWhitePanel
{
	private static final long					serialVersionUID					= -2248815818632633993L;
	/**
	 * Every label and message is read from the bundle once, when the class loads, and is then
	 * shared by all instances of the form.
	 */
	private static final String					AGREGAR								= BundleLanguage.getBundleMessage("regimen.agregar.leyenda");
	private static final String					TITLE								= BundleLanguage.getBundleMessage("RPPROAddTitle");
	private static final String					MESSAGE								= BundleLanguage.getBundleMessage("RPPROAddMessage");

	/**
	 * These two bundle values are used as classpath resource paths for the icons in
	 * initProperties, not as display text.
	 */
	private static final String					FACTURA_ICONO_CONCEPTOS_LEYENDA		= BundleLanguage.getBundleMessage("factura.icono.conceptos.leyenda");
	private static final String					FACTURA_ICONO_FACTURACION_LEYENDA	= BundleLanguage.getBundleMessage("factura.icono.facturacion.leyenda");
	/**
	 * Shown by the add button when the quantity or the description is empty.
	 */
	private static final String					JOPTION_MSG_REQUIRED_PARTE_DESCRIPCION_CANTIDAD	= BundleLanguage.getBundleMessage("joption.msg.required.parte.descripcion.cantidad");

	private static final String					NUEVA_FACTURA						= BundleLanguage.getBundleMessage("parte.nueva.factura");
	private static final String					CONCEPTO							= BundleLanguage.getBundleMessage("parte.concepto");
	private static final String					AGREGAR_PARTE						= BundleLanguage.getBundleMessage("parte.agregar.parte");
	private static final String					CANTIDAD							= BundleLanguage.getBundleMessage("parte.cantidad");
	private static final String					UNIDAD								= BundleLanguage.getBundleMessage("parte.unidad");
	private static final String					CLAVE									= BundleLanguage.getBundleMessage("parte.clave");
	private static final String					DESCRIPCION							= BundleLanguage.getBundleMessage("parte.descripcion");
	private static final String					PRECIO_UNITARIO					= BundleLanguage.getBundleMessage("parte.precio.unitario");
	private static final String					IMPORTE								= BundleLanguage.getBundleMessage("parte.importe");

	private BIWhitePanel						globalPanel;
	private BIWhitePanel						titlePanel;
	private BIWhitePanel						reciverPanel;
	private BIWhitePanel						conceptPanel;

	private JLabel								tituloFactura;
	private JLabel								subTituloFactura;

	private JLabel								subTituloConcepto;

	private BITRoundTextField					cantidadConceptoParte;
	private BITRoundTextField					unidadConceptoParte;
	private BITRoundTextField					noIdentificacionConceptoParte;
	private BITRoundTextField					descripcionConceptoParte;
	private BITRoundTextField					precioUnitarioConceptoParte;
	private BITRoundTextField					importeConceptoParte;
	private BITRoundTextField					unidad;
	private BITRoundTextField					descripcion;
	private BIButton				     		agregarConceptoButton;

	private BITable								desgloseTable;

	/**
	 * Formats the two money columns with a dollar sign, grouping and exactly two decimals. For
	 * example, 1234.5 becomes "$ 1,234.50". The pattern requires no integer digit, so 0.5 becomes
	 * "$ .50".
	 */
	private final DecimalFormat					formatoMoneda						= new DecimalFormat("$ ###,###,###.00");

	private BIWhitePanel						lineaPrecioUnitarioPanel;

	/**
	 * Every Parte added through the button, in insertion order; agregaPartes and llenaTabla turn
	 * it into table rows.
	 */
	private List<Parte>							listaPartes;

	/**
	 * Shows the form alone in a 516×430 window that ends the JVM when closed.
	 */
	public static void main(final String[] args)
	{
		final JFrame window = new JFrame();
		final Dimension dim = new Dimension(516, 430);
		window.setSize(dim);
		window.setMinimumSize(dim);
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		final ParteForm form = new ParteForm();
		window.getContentPane().add(form);
		window.setVisible(true);
	}

	/**
	 * The order matters: initObjects must run before the others because initProperties, createGUI
	 * and initListeners all reach components through getters that return null until it has run.
	 */
	public ParteForm()
	{
		init();
		initObjects();
		initProperties();
		createGUI();
		initListeners();
	}

	/**
	 * Runs before initObjects, so every component field is still null when it is called.
	 */
	public void init()
	{

	}

	/**
	 * Nests MigLayout panels. Fixed widths given as min:pref:max keep each field at one size, and
	 * empty panels act as spacers between fields.
	 */
	private void createGUI()
	{
		// The subtitle row, indented 20 pixels, fills the title panel at a fixed 507-pixel width.
		final BIGenericPanel subTitle = new BIGenericPanel(new MigLayout("insets 0 20 0 0"));
		subTitle.setBackground(Color.WHITE);
		subTitle.add(getSubTituloFactura());
		getTitlePanel().add(subTitle, "wrap, width 507:507:507");
		getGlobalPanel().add(getTitlePanel(), "wrap");
		final BIWhitePanel spacingPanel = new BIWhitePanel(new MigLayout("insets 30 0 0 0"));
		final BIWhitePanel subtituloConceptoPanel = new BIWhitePanel(new MigLayout("insets 0 15 0 0"));
		subtituloConceptoPanel.add(getSubTituloConcepto(), "width 250:250:250");
		// The top row holds the read-only unit and description fields that initProperties locks;
		// it sits between the title panel and the receiver panel (see the global panel additions
		// below).
		final BIWhitePanel conceptoPanel = new BIWhitePanel(new MigLayout("insets 0 35 0 0"));
		conceptoPanel.add(getUnidad(), "width 55:55:55, height 25:25:25");
		conceptoPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		conceptoPanel.add(getDescripcion(), "width 249:249:249, height 25:25:25");
		// First entry row: quantity, unit, description and unit price, separated by empty spacer
		// panels.
		final BIWhitePanel lineaCantidadPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaCantidadPanel.add(getCantidadConceptoParte(), "width 38:38:38, height 25:25:25");
		lineaCantidadPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		lineaCantidadPanel.add(getUnidadConceptoParte(), "width 55:55:55, height 25:25:25");
		lineaCantidadPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		lineaCantidadPanel.add(getDescripcionConceptoParte(), "width 249:249:249, height 25:25:25");
		lineaCantidadPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		lineaCantidadPanel.add(getPrecioUnitarioConceptoParte(), "width 92:92:92, height 25:25:25");
		// Second entry row: the key field and the read-only amount field.
		getLineaPrecioUnitarioPanel().add(getNoIdentificacionConceptoParte(), "width 92:92:92, height 25:25:25");
		getLineaPrecioUnitarioPanel().add(getImporteConceptoParte(), "width 92:92:92, height 25:25:25");

		final BIWhitePanel lineaBotonPanel = new BIWhitePanel(new MigLayout("insets 8 0 0 0"));
		// The 375-pixel left inset of this empty panel pushes the 80-pixel add button to the right
		// edge of the row.
		lineaBotonPanel.add(new BIWhitePanel(new MigLayout("insets 0 375 0 0")));
		lineaBotonPanel.add(getAgregarConceptoButton(), "width 80:80:80");
		// Stacks the two entry rows and the button row, one per line.
		final BIWhitePanel conceptPanel = new BIWhitePanel(new MigLayout("insets 15 14 4 0"));
		conceptPanel.add(lineaCantidadPanel, "wrap");
		conceptPanel.add(getLineaPrecioUnitarioPanel(), "wrap");
		conceptPanel.add(lineaBotonPanel, "wrap");
		final BIWhitePanel separatorPanel = new BIWhitePanel(new MigLayout("insets 8 0 0 0"));
		final BIWhitePanel desglosePanel = new BIWhitePanel(new MigLayout("insets 0 14 0 0"));
		desglosePanel.add(getDesgloseTable(), "width 460:460:460");
		JPanel lineaVistaPanel = new JPanel(new MigLayout("insets 8 0 0 0"));
		lineaVistaPanel.setBackground(Color.WHITE);
		lineaVistaPanel.add(new JPanel(new MigLayout("insets 0 0 0 0")));

		// desglosePanel is added without "wrap", so spacingPanel shares its row and the wrap comes
		// after spacingPanel.
		getReciverPanel().add(subtituloConceptoPanel, "wrap");
		getReciverPanel().add(conceptPanel, "wrap");
		getReciverPanel().add(separatorPanel, "wrap");
		getReciverPanel().add(desglosePanel);
		getReciverPanel().add(spacingPanel, "wrap");
		// Final vertical order in the global panel: title, read-only unit/description row, then
		// the receiver panel with the entry rows and table.
		getGlobalPanel().add(conceptoPanel, "wrap");
		getGlobalPanel().add(getReciverPanel(), "wrap, width 507:507:507");
		//global
		this.add(getGlobalPanel(), "");
	}

	/**
	 * Creates every component and the parts list. Each BITRoundTextField receives its bundle label
	 * as its constructor argument.
	 */
	private void initObjects()
	{
		setGlobalPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setTitlePanel(new BIWhitePanel(new MigLayout("insets 0 15 5 0")));
		setReciverPanel(new BIWhitePanel(new MigLayout("insets 5 20 5 0")));

		setTituloFactura(new JLabel(NUEVA_FACTURA));
		setSubTituloFactura(new JLabel(CONCEPTO));

		setSubTituloConcepto(new JLabel(AGREGAR_PARTE));

		setCantidadConceptoParte(new BITRoundTextField(CANTIDAD));
		setUnidadConceptoParte(new BITRoundTextField(UNIDAD));
		setNoIdentificacionConceptoParte(new BITRoundTextField(CLAVE));
		setDescripcionConceptoParte(new BITRoundTextField(DESCRIPCION));
		setPrecioUnitarioConceptoParte(new BITRoundTextField(PRECIO_UNITARIO));
		setImporteConceptoParte(new BITRoundTextField(IMPORTE));

		setAgregarConceptoButton(new BIButton(AGREGAR));
		// The button is given a title and a message. The BIDetailsWindow built next receives the
		// button, and this form keeps no reference to it.
		getAgregarConceptoButton().setInformation(TITLE, MESSAGE);
		new BIDetailsWindow(getAgregarConceptoButton());

		setDesgloseTable(new BITable());

		setLineaPrecioUnitarioPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setUnidad(new BITRoundTextField(UNIDAD));
		setDescripcion(new BITRoundTextField(DESCRIPCION));

		setListaPartes(new ArrayList<Parte>());
	}

	/**
	 * Loads the icons, applies fonts and colours, installs the first table model and locks the
	 * fields the user must not type in.
	 */
	private void initProperties()
	{
		// Resources are resolved relative to this class's package unless the bundle path starts
		// with "/".
		final ImageIcon facturasIcon = new ImageIcon(this.getClass().getResource(FACTURA_ICONO_FACTURACION_LEYENDA));
		final ImageIcon conceptosIcon = new ImageIcon(this.getClass().getResource(FACTURA_ICONO_CONCEPTOS_LEYENDA));

		getTituloFactura().setIcon(facturasIcon);
		getTituloFactura().setFont(ReceiptConstants.TITLE_FONT);
		getTituloFactura().setForeground(ReceiptConstants.TITLE_FOREGROUND_COLOR);

		getSubTituloFactura().setIcon(conceptosIcon);
		getSubTituloFactura().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		getSubTituloFactura().setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);

		getSubTituloConcepto().setIcon(conceptosIcon);
		getSubTituloConcepto().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		getSubTituloConcepto().setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);

		// Installs the table model before any part exists, so the empty table already shows its
		// four columns with their widths and renderers.
		getModeloTabla();
		// Replaces the list created in initObjects with another empty one, so a new form always
		// starts with no parts.
		listaPartes = new ArrayList<Parte>();

		// Only the focus listeners write the amount field, and the user cannot type in the three
		// locked fields.
		getImporteConceptoParte().setEditable(false);
		getUnidad().setEditable(false);
		getDescripcion().setEditable(false);
	}

	private void initListeners()
	{
		// mouseClicked fires only for a mouse click on the button.
		agregarConceptoButton.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(final MouseEvent e)
			{
				// Only emptiness is checked: whitespace passes, and quantity is stored as typed
				// without being parsed. Otherwise the required-fields dialog is shown and nothing
				// is added.
				if(getCantidadConceptoParte().getText().length()>0 && getDescripcionConceptoParte().getText().length()>0)
				{
					final Parte parte = new Parte();
					parte.setCantidad(getCantidadConceptoParte().getText());
					parte.setDescripcion((getDescripcionConceptoParte().getText()));
			    	// Each optional field becomes "" when empty. In agregaPartes an empty price or
			    	// amount makes Double.valueOf throw, so that cell is shown blank.
			    	if(getUnidadConceptoParte().getText().length()>0)
			    	{parte.setUnidad(getUnidadConceptoParte().getText());}
			    	else
			    	{parte.setUnidad("");}
			    	if(getNoIdentificacionConceptoParte().getText().length()>0)
			    	{parte.setNoIdentificacion(getNoIdentificacionConceptoParte().getText());}
			    	else{parte.setNoIdentificacion("");}
			    	if(getPrecioUnitarioConceptoParte().getText().length()>0)
			    	{parte.setValorUnitario(getPrecioUnitarioConceptoParte().getText());}
			    	else{parte.setValorUnitario("");}
			    	// The amount is taken as last computed by a focus listener, not recomputed
			    	// here.
			    	if(getImporteConceptoParte().getText().length()>0)
			    	{parte.setImporte(getImporteConceptoParte().getText());}
					else{	parte.setImporte("");	}
					// agregaPartes reads only from parte, so clearing the fields afterwards does
					// not affect the new row.
					agregaPartes(parte);
					limpiaConceptos();
					}
				else
				{
					// The dialog is modal and is positioned relative to this panel.
					JOptionPane.showMessageDialog(
						ParteForm.this,
						JOPTION_MSG_REQUIRED_PARTE_DESCRIPCION_CANTIDAD);
				}
			}
		});

		cantidadConceptoParte.addFocusListener(new FocusAdapter() 
		{
			@Override
			public void focusLost(final FocusEvent evt) 
			{
				// Recomputes importe = cantidad × precio unitario whenever cantidad loses focus.
				// An empty field counts as 0, so importe shows "0" until both fields are filled.
				// For example 3 and 12.5 give "37.5". Non-numeric text makes Double.valueOf throw
				// NumberFormatException, and importe is then left unchanged.
				Double cant = 0.0;
				Double prec = 0.0;

				if(getCantidadConceptoParte().getText().length()>0)
					cant = Double.valueOf(getCantidadConceptoParte().getText());
				if(getPrecioUnitarioConceptoParte().getText().length()>0)
					prec = Double.valueOf(getPrecioUnitarioConceptoParte().getText());
				
				// BIGDecimal.valueOf goes through Double.toString, and toPlainString avoids
				// exponent notation. For example, 1e7 and 100 give "1000000000" rather than
				// "1E+9".
				getImporteConceptoParte().setText(BigDecimal.valueOf(cant).multiply(BigDecimal.valueOf(prec)).stripTrailingZeros().toPlainString());
			}
		});

		precioUnitarioConceptoParte.addFocusListener(new FocusAdapter() 
		{
			// Repeats the quantity listener's computation when the unit price loses focus, so the
			// amount follows whichever of the two fields is left last. For example, 3 and 0.1 give
			// "0.3": BigDecimal.valueOf uses the double's decimal string, where plain double
			// multiplication would give 0.30000000000000004.
			@Override
			public void focusLost(final FocusEvent evt) 
			{
				Double cant = 0.0;
				Double prec = 0.0;

				if(getCantidadConceptoParte().getText().length()>0)
					cant = Double.valueOf(getCantidadConceptoParte().getText());
				if(getPrecioUnitarioConceptoParte().getText().length()>0)
					prec = Double.valueOf(getPrecioUnitarioConceptoParte().getText());
				
				getImporteConceptoParte().setText(BigDecimal.valueOf(cant).multiply(BigDecimal.valueOf(prec)).stripTrailingZeros().toPlainString());
			}
		});
	}
	
    /**
     * Appends the part, installs a fresh model and then adds one row for every part in the list,
     * so the whole table is refilled rather than only the new row being appended.
     */
    private void agregaPartes(Parte parte)
    {
    	listaPartes.add(parte);
    	getModeloTabla();
    	DefaultTableModel tabla = new DefaultTableModel();
    	// The cast needs ModeloDesglose to be a DefaultTableModel; otherwise it throws
    	// ClassCastException. The value created on the line above is replaced here.
    	tabla = (DefaultTableModel) getDesgloseTable().getTable().getModel();
    	
    	for(int i=0; i<listaPartes.size(); i++)
    	{
    		Parte partes = listaPartes.get(i);
			Object[] nuevo;
			String valorUnitario = "";
			String importe = "";
			// Price and amount are parsed from their stored text and formatted, for example "12.5"
			// becomes "$ 12.50". Text that does not parse, including "", leaves the cell blank.
			try
			{valorUnitario = formatoMoneda.format(Double.valueOf(partes.getValorUnitario()));}
			catch (NumberFormatException e) {	valorUnitario = "";	}
			try
			{importe = formatoMoneda.format(Double.valueOf(partes.getImporte()));}
			catch (NumberFormatException e) 	{		importe="";}
			
    		// Row cells follow the model's column order: quantity as typed, description, formatted
    		// price, formatted amount. Unit and key are stored in the Parte but not shown.
    		nuevo= new Object[] 
	    	{ 
    			partes.getCantidad(),
    			partes.getDescripcion(),
    			valorUnitario,
    			importe
	    	};
    		tabla.addRow(nuevo);
    	}
    }
    
    /**
     * Refills the table from listaPartes without adding a part. Call it after setListaPartes, or
     * after changing the list returned by getListaPartes, since neither refreshes the table.
     */
    public void llenaTabla()
    {
    	getModeloTabla();
    	DefaultTableModel tabla = new DefaultTableModel();
    	tabla = (DefaultTableModel) getDesgloseTable().getTable().getModel();
    	
    	for(int i=0; i<listaPartes.size(); i++)
    	{
    		Parte partes = listaPartes.get(i);
			Object[] nuevo;
			String valorUnitario = "";
			String importe = "";
			try
			{valorUnitario = formatoMoneda.format(Double.valueOf(partes.getValorUnitario()));}
			catch (NumberFormatException e) {	valorUnitario = "";	}
			try
			{importe = formatoMoneda.format(Double.valueOf(partes.getImporte()));}
			catch (NumberFormatException e) 	{		importe="";}
			
    		nuevo= new Object[] 
	    	{ 
    			partes.getCantidad(),
    			partes.getDescripcion(),
    			valorUnitario,
    			importe
	    	};
    		tabla.addRow(nuevo);
    	}
    }
    
    /**
     * Also clears the amount, so the next part's amount stays empty until a focus listener
     * computes it.
     */
    private void limpiaConceptos()
    {
		getCantidadConceptoParte().setText("");
		getUnidadConceptoParte().setText("");
		getNoIdentificacionConceptoParte().setText("");
		getDescripcionConceptoParte().setText("");
		getPrecioUnitarioConceptoParte().setText("");
		getImporteConceptoParte().setText("");
    }

    /**
     * Returns nothing despite its name: it installs a new ModeloDesglose and configures its
     * columns. The widths are reapplied on every call because each model swap gives the table new
     * columns.
     */
    private void getModeloTabla()
    {
		getDesgloseTable().getTable().setModel(new ModeloDesglose());
   	
	    // Preferred widths 40, 220, 95 and 95 total 450, inside the table's fixed 460-pixel width.
	    // The model must expose at least four columns, or getColumn throws.
	    getDesgloseTable().getTable().getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(40);
	    getDesgloseTable().getTable().getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(220);
	    getDesgloseTable().getTable().getTableHeader().getColumnModel().getColumn(2).setPreferredWidth(95);
	    getDesgloseTable().getTable().getTableHeader().getColumnModel().getColumn(3).setPreferredWidth(95);

		// The description column, index 1, keeps the table's default renderer.
		getDesgloseTable().getTable().getColumnModel().getColumn(0).setCellRenderer(new BIGenericCellRender());
		getDesgloseTable().getTable().getColumnModel().getColumn(2).setCellRenderer(new BIGenericCellRender());
		getDesgloseTable().getTable().getColumnModel().getColumn(3).setCellRenderer(new BIGenericCellRender());
    }
    

	public JLabel getTituloFactura()
	{
		return tituloFactura;
	}

	public void setTituloFactura(final JLabel tituloFactura)
	{
		this.tituloFactura = tituloFactura;
	}

	public JLabel getSubTituloFactura()
	{
		return subTituloFactura;
	}

	public void setSubTituloFactura(final JLabel subTituloFactura)
	{
		this.subTituloFactura = subTituloFactura;
	}

	public BIWhitePanel getGlobalPanel()
	{
		return globalPanel;
	}

	public void setGlobalPanel(final BIWhitePanel globalPanel)
	{
		this.globalPanel = globalPanel;
	}

	public BIWhitePanel getTitlePanel()
	{
		return titlePanel;
	}

	public void setTitlePanel(final BIWhitePanel titlePanel)
	{
		this.titlePanel = titlePanel;
	}

	public BIWhitePanel getReciverPanel()
	{
		return reciverPanel;
	}

	public void setReciverPanel(final BIWhitePanel reciverPanel)
	{
		this.reciverPanel = reciverPanel;
	}

	public BIWhitePanel getConceptPanel()
	{
		return conceptPanel;
	}

	public void setConceptPanel(final BIWhitePanel conceptPanel)
	{
		this.conceptPanel = conceptPanel;
	}

	public void setSubTituloConcepto(final JLabel subTituloConcepto)
	{
		this.subTituloConcepto = subTituloConcepto;
	}

	public BIButton getAgregarConceptoButton()
	{
		return agregarConceptoButton;
	}

	public void setAgregarConceptoButton(final BIButton agregarConceptoButton)
	{
		this.agregarConceptoButton = agregarConceptoButton;
	}

	public BITable getDesgloseTable()
	{
		return desgloseTable;
	}

	/**
	 * getModeloTabla reads the table through this getter on every call, but a table set after
	 * construction is not part of the layout.
	 */
	public void setDesgloseTable(final BITable desgloseTable)
	{
		this.desgloseTable = desgloseTable;
	}

	public BIWhitePanel getLineaPrecioUnitarioPanel()
	{
		return lineaPrecioUnitarioPanel;
	}

	public void setLineaPrecioUnitarioPanel(final BIWhitePanel lineaPrecioUnitarioPanel)
	{
		this.lineaPrecioUnitarioPanel = lineaPrecioUnitarioPanel;
	}

	public BITRoundTextField getCantidadConceptoParte()
	{
		return cantidadConceptoParte;
	}

	/**
	 * Replacing the field after construction leaves the old field in the layout and the focus
	 * listener attached to the old field.
	 */
	public void setCantidadConceptoParte(final BITRoundTextField cantidadConceptoParte)
	{
		this.cantidadConceptoParte = cantidadConceptoParte;
	}

	public BITRoundTextField getUnidadConceptoParte()
	{
		return unidadConceptoParte;
	}

	public void setUnidadConceptoParte(final BITRoundTextField unidadConceptoParte)
	{
		this.unidadConceptoParte = unidadConceptoParte;
	}

	public BITRoundTextField getNoIdentificacionConceptoParte()
	{
		return noIdentificacionConceptoParte;
	}

	public void setNoIdentificacionConceptoParte(final BITRoundTextField noIdentificacionConceptoParte)
	{
		this.noIdentificacionConceptoParte = noIdentificacionConceptoParte;
	}

	public BITRoundTextField getDescripcionConceptoParte()
	{
		return descripcionConceptoParte;
	}

	public void setDescripcionConceptoParte(final BITRoundTextField descripcionConceptoParte)
	{
		this.descripcionConceptoParte = descripcionConceptoParte;
	}

	public BITRoundTextField getPrecioUnitarioConceptoParte()
	{
		return precioUnitarioConceptoParte;
	}

	/**
	 * As with quantity, a replacement is neither laid out nor given the focus listener that
	 * recomputes the amount.
	 */
	public void setPrecioUnitarioConceptoParte(final BITRoundTextField precioUnitarioConceptoParte)
	{
		this.precioUnitarioConceptoParte = precioUnitarioConceptoParte;
	}

	public BITRoundTextField getImporteConceptoParte()
	{
		return importeConceptoParte;
	}

	public void setImporteConceptoParte(final BITRoundTextField importeConceptoParte)
	{
		this.importeConceptoParte = importeConceptoParte;
	}

	/**
	 * @return the subTituloConcepto
	 */
	public JLabel getSubTituloConcepto()
	{
		return subTituloConcepto;
	}

	public BITRoundTextField getUnidad()
	{
		return unidad;
	}

	public void setUnidad(BITRoundTextField unidad)
	{
		this.unidad = unidad;
	}

	public BITRoundTextField getDescripcion()
	{
		return descripcion;
	}

	public void setDescripcion(BITRoundTextField descripcion)
	{
		this.descripcion = descripcion;
	}

	/**
	 * Returns the form's live list, so changes made through it affect later table refills.
	 */
	public List<Parte> getListaPartes() {
		return listaPartes;
	}

	/**
	 * The new list is used by the next agregaPartes or llenaTabla, and the table keeps its old
	 * rows until one of them runs.
	 */
	public void setListaPartes(List<Parte> listaPartes) {
		this.listaPartes = listaPartes;
	}

}
