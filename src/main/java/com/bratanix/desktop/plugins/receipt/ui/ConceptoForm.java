/*
 * Builds a collapsible panel of option checkboxes for invoice line items and decides which options
 * are offered for the current receipt type. The constructor creates the checkboxes and nested
 * panels once, styles them, and nests the options panel inside a collapsible pane, a global panel
 * and this panel. Each initGui call empties the options panel and refills it with one row per
 * offered checkbox, chosen by comparing the normalized receipt title with the bundle's submenu
 * titles. It can then pre-select some checkboxes from a saved personalization. Callers either
 * reach one shared instance through getConceptoFormInstance or construct their own, and clear
 * resets every selection.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.domain.PersonalizacionColumna;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.ColumnasUtil;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.taskPane.BITaskPaneComponent;

import java.awt.Color;
import java.util.List;

import net.miginfocom.swing.MigLayout;

/**
 * Clase para definir la forma de los conceptos en Facturación
 */
public class ConceptoForm extends BIWhitePanel{

	/**
	 * Identificador de la versión
	 */
	private static final long serialVersionUID = 8526861039895420794L;
	
	/**
	 * Diferentes constantes de submenús
	 */
	private static final String SUBMENU_FACTURA = BundleLanguage.getBundleMessage("receiptform.submenu.factura");
	/**
	 * The submenu titles are read from the language bundle once, when the class loads, and initGui
	 * compares them with the title it receives after trimming and upper-casing both sides.
	 */
	private static final String SUBMENU_RECIBO = BundleLanguage.getBundleMessage("receiptform.submenu.recibo");
	private static final String SUBMENU_RECIBO_DE_DONATARIA = BundleLanguage.getBundleMessage("receiptform.submenu.recibo.de.donataria");
	private static final String SUBMENU_NOTA_DE_CREDITO = BundleLanguage.getBundleMessage("receiptform.submenu.nota.de.credito");
	private static final String SUBMENU_CARTA_PORTE = BundleLanguage.getBundleMessage("receiptform.submenu.carta.porte");


        /*
	* Pestaña de información Adicional
	* */
	private static final String INFORMACION_ADICIONAL = BundleLanguage.getBundleMessage("factura.informacion.adicional.leyenda");

	/**
	 * Leyendas del panel
	 */
	private static final String INFORMACION_ADUANERA = BundleLanguage.getBundleMessage("conceptos.informacion.aduanera.leyenda");
	/**
	 * Checkbox captions; initObjects passes each one to a BICheckBox constructor, and
	 * initProperties sets CONCEPTOS as the header text of the collapsible pane.
	 */
	private static final String NO_IDENTIFICACION = BundleLanguage.getBundleMessage("conceptos.no.identificacion.leyenda");
	private static final String DESCUENTO = BundleLanguage.getBundleMessage("conceptos.descuento.leyenda");
	private static final String PARTE = BundleLanguage.getBundleMessage("conceptos.parte.leyenda");
	private static final String CONCEPTOS = BundleLanguage.getBundleMessage("conceptos.leyenda");
	private static final String CUENTA_PREDIAL = BundleLanguage.getBundleMessage("conceptos.cuenta.predial.leyenda");
	private static final String CALCULO_INVERSO = BundleLanguage.getBundleMessage("conceptos.calculo.inverso.leyenda");
	private static final String DETALLE_ESCUELA = BundleLanguage.getBundleMessage("conceptos.complemento.escuela");

	/**
	 * Para identificar si se cargo un recibo de nomina, dependiendo de
	 * este campo podria mostrar información diferente
	 */
	private static final String RECIBO_DE_NOMINA = BundleLanguage.getBundleMessage("receiptform.submenu.recibo.nomina");


    /**
	 * Panel que contendra todas las opciones disponibles
	 */
	private BIWhitePanel conceptosPanel;
	
	/**
	 * Panel que encapsula todo el panel
	 */
	private BIWhitePanel globalPanel;
	
	/**
	 * Panel colapsable para ser usado en los diferentes 
	 * componentes de la interfaz
	 */
	private BITaskPaneComponent csdCollapsiblePanel;

	/**
	 * CheckBox para activar el manejo de no identificación del producto
	 */
	private BICheckBox noIdentificacionCheckBox;
	
	/**
	 * CheckBox para activar el manejo de descuentos al producto
	 */
	private BICheckBox descuentoCheckBox;
	
	/**
	 * CheckBox para activar el manejo del detalle de partes en el producto
	 */
	private BICheckBox parteCheckBox;
	
	/**
	 * Panel contenedor
	 */
	private BIWhitePanel contenedorPanel;

	/**
	 * CheckBox para activar el manejo del detalle de información adicional
	 */
	private BICheckBox informacionAdicionalCheckBox;
	
	/**
	 * CheckBox para activar el manejo del detalle de información Aduanera en el producto
	 */
	private BICheckBox informacionAduaneraCheckBox;
	
	/**
	 * CheckBox para activar el manejo de la cuenta predial en el producto
	 */
	private BICheckBox cuentaPredialCheckBox;
	
	/**
	 * CheckBox para activar el manejo del cálculo inverso en el producto
	 */
	private BICheckBox calculoInversoCheckBox;
	
	/**
	 * CheckBox para detalle de escuela
	 */
	private BICheckBox escuelaCheckBox;
	
	/**
	 * Objeto unico de la clase
	 */
	private static ConceptoForm conceptoFormInstance = null;

	/**
	 * Título del comprobante en uso
	 */
	private String titulo;
	
	/**
	 * Metodo para obtener instancia única de la clase
	 * 
	 * @return conceptoFormInstance
	 */
	public static ConceptoForm getConceptoFormInstance(){
		// The instance is created lazily on the first call, and later calls return the same
		// object, so its checkbox selections and rows persist between uses. The constructor is
		// public, so separately built instances do not share this state.
		if(conceptoFormInstance == null){
			conceptoFormInstance = new ConceptoForm();
		}
		
		return conceptoFormInstance;
	}
	
	/**
	 * Constructor
	 */
	public ConceptoForm(){
		// The order matters: the objects must exist before initProperties styles them, and
		// createGUI nests the panels that initGui later fills.
		initObjects();
		initProperties();
		createGUI(true);
		initListeners();
		// Selecting and then deselecting leaves the box unselected. Any item listener already
		// attached to the BICheckBox sees both state changes, because a Swing setSelected call
		// that changes the state fires an event.
		getParteCheckBox().setSelected(true);
		getParteCheckBox().setSelected(false);
	}
	
	/**
	 * Metodo para iniciar la interfaz de usuario
	 */
	public void initGui(String titulo,Personalizacion personalizacion){

		// The title must not be null, because trim() throws a NullPointerException on null. A
		// blank or whitespace-only title becomes empty after trimming and falls back to the
		// invoice title.
		this.titulo = titulo.trim();

		if(this.titulo.isEmpty()){
			this.titulo = SUBMENU_FACTURA.trim().toUpperCase();
		}
		
		// Every option row follows the same pattern: a panel with zero insets holding an empty
		// spacer panel and then one checkbox. The MigLayout constraint "width 190:190:190" fixes
		// minimum, preferred and maximum width at 190 pixels, and the row is later placed at a
		// fixed width of 220.
		BIWhitePanel noIdentPanel = new BIWhitePanel( new MigLayout("insets 0 0 0 0") );
		noIdentPanel.add( new BIWhitePanel( new MigLayout("insets 0 0 0 0") ) );
		noIdentPanel.add( getNoIdentificacionCheckBox() , "width 190:190:190, height 25:25:25" );
		
		BIWhitePanel descuentoPanel = new BIWhitePanel( new MigLayout("insets 0 0 0 0") );
		descuentoPanel.add( new BIWhitePanel( new MigLayout("insets 0 0 0 0") ) );
		descuentoPanel.add( getDescuentoCheckBox() , "width 170:170:170, height 25:25:25" );
		
                /**
                 * Panel para informacion adicional
                 */
                BIWhitePanel informacionAdicionalPanel = new BIWhitePanel( new MigLayout("insets 0 0 0 0") );
                informacionAdicionalPanel.add( new BIWhitePanel( new MigLayout("insets 0 0 0 0") ) );
                informacionAdicionalPanel.add( getInformacionAdicionalCheckBox() , "width 170:170:170, height 25:25:25" );
                
		BIWhitePanel informacionAduaneraPanel = new BIWhitePanel( new MigLayout("insets 0 0 0 0") );
		informacionAduaneraPanel.add( new BIWhitePanel( new MigLayout("insets 0 0 0 0") ) );
		informacionAduaneraPanel.add( getInformacionAduaneraCheckBox() , "width 170:170:170, height 25:25:25" );	

		BIWhitePanel cuentaPredialPanel = new BIWhitePanel( new MigLayout("insets 0 0 0 0") );
		cuentaPredialPanel.add( new BIWhitePanel( new MigLayout("insets 0 0 0 0") ) );
		cuentaPredialPanel.add( getCuentaPredialCheckBox() , "width 170:170:170, height 25:25:25" );	

		BIWhitePanel partePanel = new BIWhitePanel( new MigLayout("insets 0 0 0 0") );
		partePanel.add( new BIWhitePanel( new MigLayout("insets 0 0 0 0") ) );
		partePanel.add( getParteCheckBox() , "width 170:170:170, height 25:25:25" );
		
		BIWhitePanel calculoInversoPanel = new BIWhitePanel( new MigLayout("insets 0 0 0 0") );
		calculoInversoPanel.add( new BIWhitePanel( new MigLayout("insets 0 0 0 0") ) );
		calculoInversoPanel.add( getCalculoInversoCheckBox() , "width 170:170:170, height 25:25:25" );
		
		BIWhitePanel escuelaPanel = new BIWhitePanel( new MigLayout("insets 0 0 0 0") );
		escuelaPanel.add( new BIWhitePanel( new MigLayout("insets 0 0 0 0") ) );
		escuelaPanel.add( getEscuelaCheckBox() , "width 170:170:170, height 25:25:25" );
		
		// The reference titles are normalized the same way as this.titulo, so a title that differs
		// only in case or in surrounding spaces still matches. For example, a lower-case title
		// with a trailing space equals the upper-cased, trimmed invoice constant.
		String tituloFactura = SUBMENU_FACTURA.trim().toUpperCase();
		String tituloRecibo = SUBMENU_RECIBO.trim().toUpperCase();
		String tituloNotaCredito = SUBMENU_NOTA_DE_CREDITO.trim().toUpperCase();
		String tituloReciboDonataria = SUBMENU_RECIBO_DE_DONATARIA.trim().toUpperCase();
		String tituloCartaPorte = SUBMENU_CARTA_PORTE.trim().toUpperCase();

		getConceptosPanel().add(descuentoPanel, "width 220:220:220, wrap");
                getConceptosPanel().add(informacionAdicionalPanel,
                                        "width 220:220:220, wrap");
                
		this.titulo = this.titulo.trim().toUpperCase();
		// Removing every child before adding rows means repeated calls on the shared instance
		// rebuild the list from scratch instead of piling up rows. The rows themselves are new
		// panels on each call, but the checkboxes are the same objects and keep their selection.
		getConceptosPanel().removeAll();
		// Visibility is reset here because the first branch below hides the property-account
		// checkbox. Without this reset, a later call for a receipt or for an unrecognized title
		// would show an empty row.
		getCuentaPredialCheckBox().setVisible(true);
		// Es factura, nota de crédito o carta porte
		if (	this.titulo.equals(tituloFactura) 
				|| this.titulo.equals(tituloNotaCredito) 
				|| this.titulo.equals(tituloCartaPorte)) {

				// In this branch the rows are, in order: no-identification, discount (unless
				// payroll), additional information, customs, part, school, inverse calculation,
				// then property account.
				getConceptosPanel().add(noIdentPanel, "width 220:220:220, wrap");
				
				// Si es recibo de nómina no se muestra el checkbox de descuento
				if(!ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim().equals(RECIBO_DE_NOMINA)){
					getConceptosPanel().add( descuentoPanel, "width 220:220:220, wrap" );	
				}
				
				getConceptosPanel().add( informacionAdicionalPanel, "width 220:220:220, wrap");
				getConceptosPanel().add( informacionAduaneraPanel, "width 220:220:220, wrap");
				
				getConceptosPanel().add( partePanel, "width 220:220:220, wrap");
				getConceptosPanel().add( escuelaPanel, "width 220:220:220, wrap");
				getConceptosPanel().add( calculoInversoPanel, "width 220:220:220, wrap");
				
				// Esconde cuentapredial
				getConceptosPanel().add( cuentaPredialPanel, "width 220:220:220, wrap");
				getCuentaPredialCheckBox().setVisible(false);
			} else {
				// Es recibo o recibo de donataria
				if (this.titulo.equals(tituloRecibo) || this.titulo.equals(tituloReciboDonataria)) {
					// For receipts and donee receipts the property-account row comes first,
					// followed by discount (unless payroll), additional information and inverse
					// calculation. No-identification, customs, part and school are not offered
					// here.
					getConceptosPanel().add(cuentaPredialPanel, "width 220:220:220, wrap");
					
					if(!ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim().equals(RECIBO_DE_NOMINA)) {
						getConceptosPanel().add( descuentoPanel, "width 220:220:220, wrap" );
					}
					
					getConceptosPanel().add( informacionAdicionalPanel, "width 220:220:220, wrap");
					getConceptosPanel().add( calculoInversoPanel, "width 220:220:220, wrap");
				} else {
					getConceptosPanel().add( noIdentPanel, "width 220:220:220, wrap" );

					if(!ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim().equals(RECIBO_DE_NOMINA)) {
						getConceptosPanel().add( descuentoPanel, "width 220:220:220, wrap" );
					}
					
					getConceptosPanel().add( informacionAdicionalPanel, "width 220:220:220, wrap");
					getConceptosPanel().add( informacionAduaneraPanel, "width 220:220:220, wrap");
					getConceptosPanel().add( cuentaPredialPanel, "width 220:220:220, wrap");
					getConceptosPanel().add( partePanel, "width 220:220:220, wrap");
					getConceptosPanel().add( escuelaPanel, "width 220:220:220, wrap");
					getConceptosPanel().add( calculoInversoPanel, "width 220:220:220, wrap");
					
					
				}
			}
		
		// The layout is recomputed and a repaint is requested after the panel's children change.
		getConceptosPanel().revalidate();
		getConceptosPanel().repaint();

		/*Si esta personalizado la pantalla*/
		if(personalizacion != null){
			// Personalization only turns checkboxes on. Boxes already selected from an earlier
			// call stay selected, and only clear() turns them off. Column identifiers are matched
			// exactly and case-sensitively; identifiers other than these five change nothing, so
			// property account, inverse calculation and school are never pre-selected this way.
			List<PersonalizacionColumna> listaColumnasPersonalizacion = ColumnasUtil.getColumnas(personalizacion);
			for (PersonalizacionColumna columna: listaColumnasPersonalizacion){
				// The five tests are independent, so a list naming several identifiers selects
				// several boxes, and a repeated identifier just selects the same box again.
				if(columna.getColumna().getIdentificador().equals("NUM_IDE")){
					getNoIdentificacionCheckBox().setSelected(true);
				}

				if(columna.getColumna().getIdentificador().equals("INF_ADUANA")){
					getInformacionAduaneraCheckBox().setSelected(true);
				}

				if(columna.getColumna().getIdentificador().equals("PARTE")){
					getParteCheckBox().setSelected(true);
				}

				if(columna.getColumna().getIdentificador().equals("DESC")){
					getDescuentoCheckBox().setSelected(true);
				}

				if(columna.getColumna().getIdentificador().equals("INF_ADIC")){
					getInformacionAdicionalCheckBox().setSelected(true);
				}
			}
		}

		// This runs after every branch, so the inverse-calculation row is added in all three cases
		// but its checkbox is never visible when initGui returns.
		getCalculoInversoCheckBox().setVisible(false);
	}
	
	/**
	 * Método a utilizar para instanciar objetos
	 */
	private void initObjects() {

		// Each component is stored through its setter so that the rest of the class reaches it
		// only through the matching getter.
		setCsdCollapsiblePanel( new BITaskPaneComponent(198) );
		setConceptosPanel( new BIWhitePanel( new MigLayout("insets 0 0 0 0") ) );
		setGlobalPanel( new BIWhitePanel( new MigLayout("insets 0 0 0 0") ) );	
		
		setNoIdentificacionCheckBox(new BICheckBox(NO_IDENTIFICACION));
		setDescuentoCheckBox(new BICheckBox(DESCUENTO));
		setParteCheckBox(new BICheckBox(PARTE));
		setContenedorPanel( new BIWhitePanel( new MigLayout("insets 0 0 0 0") ) );

		// The school checkbox is created here with the others, although initProperties gives it
		// the application background instead of white.
		setInformacionAdicionalCheckBox(new BICheckBox(INFORMACION_ADICIONAL));
		setInformacionAduaneraCheckBox(new BICheckBox(INFORMACION_ADUANERA));
		setCuentaPredialCheckBox(new BICheckBox(CUENTA_PREDIAL));
		setCalculoInversoCheckBox(new BICheckBox(CALCULO_INVERSO));
		setEscuelaCheckBox(new BICheckBox(DETALLE_ESCUELA));
	}
	

	/**
	 * Método a utilizar para configurar propiedades de objetos instanciados
	 */
	public void initProperties() {
		// Styling only; none of these calls changes which rows appear, which is decided entirely
		// in initGui.
		getCsdCollapsiblePanel().setBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setForeground(Color.BLACK);
		getCsdCollapsiblePanel().setTitlePaneBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		
		getCsdCollapsiblePanel().getTaskLabel().setText(CONCEPTOS);
		
		// All checkboxes share one font and one foreground color from ReceiptConstants, so
		// changing those constants restyles the whole panel.
		getNoIdentificacionCheckBox().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
		getNoIdentificacionCheckBox().setBackground(Color.WHITE);
		getDescuentoCheckBox().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
		getDescuentoCheckBox().setBackground(Color.WHITE);
		getDescuentoCheckBox().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		getParteCheckBox().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
		getParteCheckBox().setBackground(Color.WHITE);

		getInformacionAdicionalCheckBox().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
		getInformacionAdicionalCheckBox().setBackground(Color.WHITE);
		getNoIdentificacionCheckBox().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		getParteCheckBox().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		getInformacionAdicionalCheckBox().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		getInformacionAduaneraCheckBox().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		getInformacionAduaneraCheckBox().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
		getInformacionAduaneraCheckBox().setBackground(Color.WHITE);
		
		getCuentaPredialCheckBox().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		getCuentaPredialCheckBox().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
		getCuentaPredialCheckBox().setBackground(Color.WHITE);		
		
		getCalculoInversoCheckBox().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		getCalculoInversoCheckBox().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
		getCalculoInversoCheckBox().setBackground(Color.WHITE);
		
		getEscuelaCheckBox().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
		// This is the only checkbox whose background is not Color.WHITE, so it follows the
		// application background color.
		getEscuelaCheckBox().setBackground(SAFEConstants.APP_BACKGROUND);
		getEscuelaCheckBox().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		
	}

	/**
	 * Método a utilizar para generar el flujo de la información visual
	 */
	public void createGUI( boolean parte ) {
		// The nesting is built once per instance; initGui only replaces the children of the
		// options panel, so the collapsible pane and outer panels keep the same structure across
		// calls.
		getCsdCollapsiblePanel().addToShowPane( getConceptosPanel() );
		getGlobalPanel().add( getCsdCollapsiblePanel() );
		add( getGlobalPanel() );
	}

	/**
	 * Metodo para limpiar el panel
	 */
	public void clear(){
		// Only selection state is reset. Row layout and checkbox visibility stay as the last
		// initGui call left them.
		getNoIdentificacionCheckBox().setSelected(false);

		getDescuentoCheckBox().setSelected(false);

		getParteCheckBox().setSelected(false);

		getInformacionAdicionalCheckBox().setSelected(false);

		getCuentaPredialCheckBox().setSelected(false);

		getInformacionAduaneraCheckBox().setSelected(false);

		// Clearing includes the inverse-calculation and school boxes, which personalization never
		// selects, in case the user ticked them.
		getCalculoInversoCheckBox().setSelected(false);

		getEscuelaCheckBox().setSelected(false);

	}
	
	/**
	 * Método a utilizar para generar todos los Listeners
	 */
	public void initListeners() {
	}

	public BITaskPaneComponent getCsdCollapsiblePanel() {
		return csdCollapsiblePanel;
	}

	public void setCsdCollapsiblePanel(BITaskPaneComponent csdCollapsiblePanel) {
		this.csdCollapsiblePanel = csdCollapsiblePanel;
	}

	/**
	 * initGui fills whichever panel this getter returns, but createGUI placed the original panel
	 * inside the collapsible pane. A panel swapped in later through the setter would therefore be
	 * filled without ever being shown.
	 */
	public BIWhitePanel getConceptosPanel() {
		return conceptosPanel;
	}

	public void setConceptosPanel(BIWhitePanel conceptosPanel) {
		this.conceptosPanel = conceptosPanel;
	}

	public BIWhitePanel getGlobalPanel() {
		return globalPanel;
	}

	public void setGlobalPanel(BIWhitePanel globalPanel) {
		this.globalPanel = globalPanel;
	}

	public BICheckBox getNoIdentificacionCheckBox() {
		return noIdentificacionCheckBox;
	}

	public void setNoIdentificacionCheckBox(BICheckBox noIdentificacionCheckBox) {
		this.noIdentificacionCheckBox = noIdentificacionCheckBox;
	}

	public BICheckBox getDescuentoCheckBox() {
		return descuentoCheckBox;
	}

	public void setDescuentoCheckBox(BICheckBox descuentoCheckBox) {
		this.descuentoCheckBox = descuentoCheckBox;
	}

	/**
	 * The constructor and the personalization loop both drive this checkbox, so listeners attached
	 * to it also run during construction and initGui.
	 */
	public BICheckBox getParteCheckBox() {
		return parteCheckBox;
	}

	public void setParteCheckBox(BICheckBox parteCheckBox) {
		this.parteCheckBox = parteCheckBox;
	}

	public BIWhitePanel getContenedorPanel() {
		return contenedorPanel;
	}

	public void setContenedorPanel(BIWhitePanel contenedorPanel) {
		this.contenedorPanel = contenedorPanel;
	}

	public BICheckBox getInformacionAdicionalCheckBox() {
		return informacionAdicionalCheckBox;
	}

	public void setInformacionAdicionalCheckBox(
			BICheckBox informacionAdicionalCheckBox) {
		this.informacionAdicionalCheckBox = informacionAdicionalCheckBox;
	}

	public BICheckBox getInformacionAduaneraCheckBox() {
		return informacionAduaneraCheckBox;
	}

	public void setInformacionAduaneraCheckBox(
			BICheckBox informacionAduaneraCheckBox) {
		this.informacionAduaneraCheckBox = informacionAduaneraCheckBox;
	}

	/**
	 * initGui changes this checkbox's visibility on every call, so its visible state depends on
	 * the most recent title given.
	 */
	public BICheckBox getCuentaPredialCheckBox() {
		return cuentaPredialCheckBox;
	}

	public void setCuentaPredialCheckBox(BICheckBox cuentaPredialCheckBox) {
		this.cuentaPredialCheckBox = cuentaPredialCheckBox;
	}

	/**
	 * Hidden at the end of every initGui call, so any visibility a caller sets lasts only until
	 * the next call.
	 */
	public BICheckBox getCalculoInversoCheckBox() {
		return calculoInversoCheckBox;
	}

	public void setCalculoInversoCheckBox(BICheckBox calculoInversoCheckBox) {
		this.calculoInversoCheckBox = calculoInversoCheckBox;
	}

	public BICheckBox getEscuelaCheckBox() {
		return escuelaCheckBox;
	}

	public void setEscuelaCheckBox(BICheckBox escuelaCheckBox) {
		this.escuelaCheckBox = escuelaCheckBox;
	}
	
}
