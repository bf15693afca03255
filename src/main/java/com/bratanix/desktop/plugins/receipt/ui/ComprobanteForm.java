package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.domain.EstructuraMoneda;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.ValoresNegocio;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.sdk.services.EstructuraMonedaService;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.elrorex.complementos.leyendasfiscales.Leyenda;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.miginfocom.swing.MigLayout;

/**
 * Form that contains the currency and optional document settings for CFDI.
 */
public class ComprobanteForm extends BIWhitePanel{ 
/** Serial */
	private static final long serialVersionUID =1279919328645408450L;
	/**
	 * Display texts come from the resource bundle. initGUI compares the submenu titles with the
	 * upper-cased form title to decide which options to show.
	 */
	private static final String SUBMENU_FACTURA = BundleLanguage.
			getBundleMessage("receiptform.submenu.factura");
	private static final String SUBMENU_RECIBO = BundleLanguage.
			getBundleMessage("receiptform.submenu.recibo");
	private static final String SUBMENU_RECIBO_DE_DONATARIA = BundleLanguage.
			getBundleMessage("receiptform.submenu.recibo.de.donataria");
	private static final String TIPO_DE_CAMBIO_LEYENDA= BundleLanguage.
			getBundleMessage("receipt.table.typychange.currency.lower");
	private static final String ORDEN_DE_COMPRA = BundleLanguage.
			getBundleMessage("factura.orden.de.compra.leyenda");
	private static final String LEYENDA_RETENCION_IVA = BundleLanguage.
			getBundleMessage("factura.leyenda.retencion.iva");
	private static final String LICENCIA_CALCULOS = BundleLanguage.
			getBundleMessage("receipt.licencia.calculos.label");
	private static final String DESCUENTO_FACTURA = BundleLanguage.
			getBundleMessage("comprobante.descuento.factura");
	private static final String COMPROBANTE = BundleLanguage.
			getBundleMessage("comprobante.leyenda");
	private static final String PESO_NACIONAL = BundleLanguage.
			getBundleMessage("comprobante.peso.nacional.leyenda");
	private static final String DOS_DECIMALES = BundleLanguage.
			getBundleMessage("comprobante.dos.decimales.leyenda");
	private static final String SEIS_DECIMALES = BundleLanguage.
			getBundleMessage("comprobante.seis.decimales.leyenda");
	/**
	 * MXN and MN are the two prefix codes offered for the national currency. MXN, USD and EUR are
	 * resolved among the default currencies.
	 */
	private static final String MXN = "MXN";
	private static final String MN = "MN";
	private static final String USD = "USD";
	private static final String EUR = "EUR";
	/**
	 * The "n" here is a placeholder that initObjects replaces with the decimal count.
	 */
	private static final String DECIMAL_REGEX= "([0-9]+\\.[0-9]{1,n})|([0-9]+)";
	private static final String DECIMAL_REGEX_ERROR= BundleLanguage.getBundleMessage(
			"regex.error.decimal");
	/**
	 * Label for the deductible option. The payroll receipt text is also compared with the
	 * application title to decide whether the discount option is shown.
	 */
	private static final String DEDUCIBLE_CUENTA_Y_ORDEN = BundleLanguage.getBundleMessage("comprobante.deducible.cuenta.y.orden");
	private static final String RECIBO_DE_NOMINA = BundleLanguage.getBundleMessage("receiptform.submenu.recibo.nomina");

	/**Main Panel that contains discount panel*/
	private BIWhitePanel descuentoPanel ;
	/** Global Form Panel */
	private BIWhitePanel globalPanel;
	/**Collapsible Panel that contains currency panel*/
	private BITaskPaneComponent csdCollapsiblePanel;
	/**Check for apply discount information to xml*/
	private BICheckBox descuentoGlobalCheck;
	/** Orden de compra */
	private BICheckBox ordenDeCompraCheck;
	/** Leyenda de retencion de iva */
	private BICheckBox leyendaRetencionIva;
	/** Licencia calculos */
	private BICheckBox licenciaCalculos;
	/**Main Panel for currency configuration*/
	private BIWhitePanel monedaPanel ;
	/**Combo contains the list of currency*/
	private BIComboBoxRect  monedaCombo;
	/**Combo contains the document currency prefix*/
	private BIComboBoxRect  prefijoCombo;
	/**Combo contains the decimal*/
	private BIComboBoxRect  decimalesCombo;
	/**currency of conversion */
	private BITextFieldBackground tipoDeCambioField;
	/**Save moneda */
	private String moneda;
	/**Save tipo de cambio */
	private String tipoDeCambio;
	/** Form instance*/
	private static ComprobanteForm comprobanteFormInstance = null;
	/**
	 * Trimmed, upper-cased form title set by initGUI.
	 */
	private String titulo;
	/**
	 * Set in initObjects. initProperties (through initMonedas) and getMonedaActual use it, so it
	 * must exist before initProperties runs.
	 */
	private EstructuraMonedaService estructuraMonedaService;
	/**
	 * Default currencies followed by the business's own currencies. Its order matches the items in
	 * the currency combo.
	 */
	private List<EstructuraMoneda> listaEstructuraMonedaDefault;
	private BICheckBox deducibleCuentaOrden;
	private List<Leyenda> listaLeyendaFiscal;



	/**
	 * @return the listaLeyendaFiscal
	 */
	public List<Leyenda> getListaLeyendaFiscal() {
		// May be null until a list is set.
		return listaLeyendaFiscal;
	}

	/**
	 * @param listaLeyendaFiscal the listaLeyendaFiscal to set
	 */
	public void setListaLeyendaFiscal(List<Leyenda> listaLeyendaFiscal) {
		this.listaLeyendaFiscal = listaLeyendaFiscal;
	}

	/**
	 * Lazily creates one shared form, which is built on first request.
	 */
	public static ComprobanteForm getComprobanteFormInstance(){
		// The null check is not synchronized, so the first call should come from one thread, such
		// as the Swing event thread.
		if(comprobanteFormInstance == null){
			comprobanteFormInstance = new ComprobanteForm();
		}
		return comprobanteFormInstance;
	}

	/**
	 * Order matters. initObjects creates every control and the currency service. initProperties
	 * then fills the currency combo through that service, and createGUI and initListeners assume
	 * both steps are done. Listeners are attached last, so filling the combos here does not
	 * trigger them.
	 */
	public ComprobanteForm(){
		initObjects();
		initProperties();
		createGUI();
		initListeners();		
	}

	/**
	 * Rebuilds the option rows and the currency rows for one receipt title. titulo must not be
	 * null, since it is trimmed before any check.
	 */
	public void initGUI(String titulo){
		// The title is stored trimmed and upper-cased because it is compared below with the
		// upper-cased submenu names.
		this.titulo = titulo.trim().toUpperCase();
		if(titulo.isEmpty()){
			titulo = SUBMENU_FACTURA.trim().toUpperCase();
		}
		/*MigLayout for insets */
		BIWhitePanel licenciaCalculosPanel = new BIWhitePanel(
				new MigLayout("insets 0 0 0 0"));
		licenciaCalculosPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		// The empty panel fills the left side and the check box is docked east. In MigLayout
		// "170:170:170" is minimum, preferred and maximum, so the box is fixed at 170 pixels wide
		// and 25 high.
		licenciaCalculosPanel.add(getLicenciaCalculos(),"east, width 170:170:170, height 25:25:25");
		/*MigLayout for insets */
		BIWhitePanel pagoUnaSola = new BIWhitePanel(
				new MigLayout("insets 0 0 0 0"));
		pagoUnaSola.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		pagoUnaSola.add(getDescuentoGlobalCheck(),"east, width 170:170:170, height 25:25:25");
		/*MigLayout for insets */
		BIWhitePanel ordenDeCompraPanel = new BIWhitePanel(
				new MigLayout("insets 0 0 0 0"));
		ordenDeCompraPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		ordenDeCompraPanel.add(getOrdenDeCompraCheck(),"east, width 170:170:170, height 25:25:25");
		/*MigLayout for insets */
		BIWhitePanel leyendaRetencionIvaPanel = new BIWhitePanel(
				new MigLayout("insets 0 0 0 0"));
		leyendaRetencionIvaPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		leyendaRetencionIvaPanel.add(getLeyendaRetencionIva(),"east, width 180:180:180, height 25:25:25");
		/*Espaciating panels*/
		/*MigLayout for insets */
		BIWhitePanel espPanel30 = new BIWhitePanel(
				new MigLayout("insets 0 0 0 0"));
		espPanel30.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")),"height 10:10:10");
		/*Moneda combo panel*/
		/*MigLayout for insets */
		BIWhitePanel comboMonedaPanel = new BIWhitePanel(
				new MigLayout("insets 5 0 0 0"));
		comboMonedaPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		comboMonedaPanel.add(getMonedaCombo(),"width 190:190:190, height 20:20:20");
		/*Prefijo combo panel*/
		/*MigLayout for insets */		
		BIWhitePanel comboPrefijoPanel = new BIWhitePanel(
				new MigLayout("insets 5 0 0 0"));
		comboPrefijoPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		comboPrefijoPanel.add(getPrefijoCombo(),"width 92:92:92, height 20:20:20");
		// The prefix combo and the exchange rate field share this row, each fixed at 92 pixels
		// wide.
		comboPrefijoPanel.add(getTipoDeCambioField(),"width 92:92:92, height 20:20:20");
		/*Decimales combo panel*/
		/*MigLayout for insets */		
		BIWhitePanel comboDecimalesPanel = new BIWhitePanel(
				new MigLayout("insets 5 0 0 0"));
		comboDecimalesPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		comboDecimalesPanel.add(getDecimalesCombo(),"width 190:190:190, height 20:20:20");

		/*MigLayout for insets */
		BIWhitePanel deduciblePanel = new BIWhitePanel(
				new MigLayout("insets 0 0 0 0"));
		deduciblePanel.add(getDeducibleCuentaOrden(),"width 220:220:220, height 25:25:25");

		// initGUI can be called more than once. Emptying the panels first keeps the option rows
		// from being added twice.
		getDescuentoPanel().removeAll();
		// The global discount option is left out when the application title is the payroll
		// receipt.
		if(!ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().
				trim().equals(RECIBO_DE_NOMINA))
		getDescuentoPanel().add(pagoUnaSola,"width 220:220:220, wrap");
		// Only the two receipt titles are normalised here, in the same way as this.titulo, so the
		// comparison ignores case and surrounding spaces.
		String tituloRecibo = SUBMENU_RECIBO.trim().toUpperCase();
		String tituloReciboDonataria = SUBMENU_RECIBO_DE_DONATARIA.trim().toUpperCase();
		// The purchase order option is offered only for titles other than a receipt or a donee
		// receipt.
		if(!(this.titulo.equals(tituloRecibo) || this.titulo.equals(tituloReciboDonataria))){
			getDescuentoPanel().add(ordenDeCompraPanel,"width 220:220:220, wrap");
		}
		// These three rows are added for every title.
		getDescuentoPanel().add(leyendaRetencionIvaPanel,"width 220:220:220, wrap");
		getDescuentoPanel().add(licenciaCalculosPanel,"width 220:220:220, wrap");
		getDescuentoPanel().add(deduciblePanel,"width 220:220:220, wrap");
		getDescuentoPanel().repaint();

		// Only the currency and prefix rows are shown. The decimals row built above is not added.
		getMonedaPanel().removeAll();
		getMonedaPanel().add(comboMonedaPanel,"wrap");
		getMonedaPanel().add(comboPrefijoPanel,"wrap");
		getMonedaPanel().repaint();
	}
	/**
	 * Applies the business's stored currency settings to the combos.
	 */
	public void initDefaultValues(){
		// The session must already hold a business. Both the "moneda" and the "monedaclave" values
		// are read for that business.
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		/*Search Method configuration Moneda*/
		List<ValoresNegocio> valoresMetodo = 
				ReceiptApplication.getStaticPersistenceProxy().getValoresNegocioService().
				getByName("moneda", negocio);
		// If the business has no stored "moneda" value, the combo keeps whatever is already
		// selected.
		if(valoresMetodo != null && valoresMetodo.size() > 0){
			boolean isRecord=false;
			// Stops at the first stored value that matches. Index i lines up with the combo
			// because initMonedas adds one combo item per list entry, in list order.
			for (int i=0; i<listaEstructuraMonedaDefault.size() && ! isRecord;i++) {
				EstructuraMoneda monedaRecord = listaEstructuraMonedaDefault.get(i);
				// Builds the same "clave nombre" text that initMonedas shows in the combo. For
				// example, a code "USD" and a name "Dolar" give "USD Dolar".
				String  defaultValue= monedaRecord.getClaveInternacional()+ 
						" " +monedaRecord.getNombreMoneda();
				// The match ignores case. Only the first stored "moneda" value is used.
				if(defaultValue.toUpperCase().toUpperCase().equals(
						valoresMetodo.get(0).getValor().toUpperCase())){
					isRecord=true;
					// The listener from initListeners is already attached, so this selection
					// refills the prefix combo. The stored prefix can therefore be applied only
					// after this line.
					getMonedaCombo().setSelectedIndex(i);
					// Only the national currency has a stored prefix choice, kept under
					// "monedaclave". Other currencies use their own code as the prefix.
					if(monedaRecord.getClaveInternacional().toUpperCase().
							equals(MXN)){
						/*If the current value is MXN i get the MONEDA CLAVE for method configuration */
						List<ValoresNegocio> valoresCurrencyMetodo = 
								ReceiptApplication.getStaticPersistenceProxy().getValoresNegocioService().
								getByName("monedaclave", negocio);
						if(valoresCurrencyMetodo != null && valoresCurrencyMetodo.size() > 0){
							// The stored value is upper-cased so that it can equal the MXN or MN
							// item added by setInitPrefijo.
							getPrefijoCombo().setSelectedItem(valoresCurrencyMetodo.get(0).getValor().toUpperCase());
						}
					}
				}
			}
		}
	}

	/**
	 * Method that initiliazae objects
	 * to properties.
	 */
	private void initObjects() {
		/*Generic Objects lists initialized*/
		listaEstructuraMonedaDefault = new ArrayList<EstructuraMoneda>();
		/*Collaspible component asign panel*/
		setCsdCollapsiblePanel(new BITaskPaneComponent(198));
		/*Principal panel*/
		/*MigLayout for insets */
		setDescuentoPanel(new BIWhitePanel(
				new MigLayout("insets 0 0 0 0")));
		/*check line */
		setDescuentoGlobalCheck(new BICheckBox(
				DESCUENTO_FACTURA));
		/*Global panel*/
		setGlobalPanel(new BIWhitePanel(
				new MigLayout("insets 0 0 0 0")));
		/*Collaspible component asign panel*/
		setCsdCollapsiblePanel(new BITaskPaneComponent(198));
		/*Main currency panel*/
		/*MigLayout for insets */
		setMonedaPanel(new BIWhitePanel(
				new MigLayout("insets 0 0 0 0")));
		/*Combo contains curreny value*/
		setMonedaCombo(new BIComboBoxRect());
		/*Combo contains prefijo value*/
		setPrefijoCombo(new BIComboBoxRect());
		/*Combo contains decimales value*/
		setDecimalesCombo(new BIComboBoxRect());
		/*Conversion text field*/
		setTipoDeCambioField(new BITextFieldBackground());
		// Runs after the prefix combo is created, because it adds MXN and MN straight to that
		// combo. The prefix starts out as the national currency codes.
		setInitPrefijo();
		/*Add Regular expressions for amounts*/
		List<BIRegex> regex = new ArrayList<BIRegex>();
		String decimalRegex = DECIMAL_REGEX;
		// The "n" placeholder in DECIMAL_REGEX becomes the application's decimal count. With 2
		// decimals the pattern becomes "([0-9]+\.[0-9]{1,2})|([0-9]+)". DECIMAL_REGEX contains no
		// other "n", so only that placeholder is replaced.
		decimalRegex = decimalRegex.replace("n",
				String.valueOf(ReceiptApplication.getInstance().
						getDecimalFormat().getDecimals()));
		// With two decimals the pattern accepts "1.25" and "3", but rejects "1.234", ".5" and
		// "1,5".
		regex.add(new BIRegex(DECIMAL_REGEX_ERROR,
				decimalRegex));
		getTipoDeCambioField().setBIRegexList(regex);
		getTipoDeCambioField().
		setActivateErrorsValidation(true);
		/*Check line */
		setOrdenDeCompraCheck(new BICheckBox(
				ORDEN_DE_COMPRA));
		/*Check line */
		setLeyendaRetencionIva(new BICheckBox(
				LEYENDA_RETENCION_IVA));
		/*Check line */
		setLicenciaCalculos(new BICheckBox(
				LICENCIA_CALCULOS));
		/*Services*/
		estructuraMonedaService = ReceiptApplication.
				getStaticPersistenceProxy().
				getEstructuraMonedaService();
		/*Check line */
		setDeducibleCuentaOrden(new BICheckBox(
				DEDUCIBLE_CUENTA_Y_ORDEN));
	}

	/**
	 * Method that add properties
	 * to objects.
	 */
	public void initProperties(){
		/*Collapsible background*/
		getCsdCollapsiblePanel().setBackground(Color.WHITE);
		/*Collapsible label pane*/
		getCsdCollapsiblePanel().getTaskLabel().setBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setForeground(Color.BLACK);
		/*Collapsible title pane*/
		getCsdCollapsiblePanel().setTitlePaneBackground(Color.WHITE);
		/*Collapsible Label font*/
		getCsdCollapsiblePanel().getTaskLabel().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		/*Collapsible leyend*/
		getCsdCollapsiblePanel().getTaskLabel().setText(COMPROBANTE);
		/*Check box for discount*/
		getDescuentoGlobalCheck().setBackground(Color.WHITE);
		/*Check box for order compra*/
		getOrdenDeCompraCheck().setBackground(Color.WHITE);
		/*Check box for leyenda retencion de iva*/
		getLeyendaRetencionIva().setBackground(Color.WHITE);
		/*Check box for licencia calculos*/
		getLicenciaCalculos().setBackground(Color.WHITE);
		/*Hidden check box*/
		getLicenciaCalculos().setVisible(false);
		/*Moneda list*/
		initMonedas();
		/*Decimal list*/
		getDecimalesCombo().addItem(DOS_DECIMALES);
		// clear selects DOS_DECIMALES by this same text, so the item text and the constant must
		// stay equal.
		getDecimalesCombo().addItem(SEIS_DECIMALES);
		/*Collapsible background*/
		getCsdCollapsiblePanel().setBackground(Color.WHITE);
		/*Collapsible label pane*/
		getCsdCollapsiblePanel().getTaskLabel().setBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setForeground(Color.BLACK);
		/*Collapsible title pane*/
		getCsdCollapsiblePanel().setTitlePaneBackground(Color.WHITE);
		/*Collapsible Label font*/
		getCsdCollapsiblePanel().getTaskLabel().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		/*Collapsible leyend*/
		getCsdCollapsiblePanel().getTaskLabel().setText(COMPROBANTE);

		getTipoDeCambioField().setFieldDescription(TIPO_DE_CAMBIO_LEYENDA);
		// The exchange rate starts disabled because the form opens on the national currency.
		getTipoDeCambioField().setEnabled(false);

		getDeducibleCuentaOrden().setBackground(Color.WHITE);
	}

	/**
	 * Method that create the graphics
	 * to other components.
	 */
	public void createGUI(){
		/*Add compoennts to collaspible panel*/
		getCsdCollapsiblePanel().addToShowPane(getMonedaPanel());
		/*Add optional line*/
		getCsdCollapsiblePanel().addToShowPane(getDescuentoPanel());
		/*Add collaspible  componentes apss*/
		getGlobalPanel().add(getCsdCollapsiblePanel());
		/*Add components*/
		add(getGlobalPanel());
	}

	/**
	 * Method that add the listeners 
	 * to components.
	 */
	public void initListeners(){

		/*Listener for txt value inserted */
		getTipoDeCambioField().addFocusListener(new FocusListener() {

			public void focusLost(FocusEvent evt) {

				// Reformats only text that passed the field's regex check and is not empty, so the
				// parse works on a validated number.
				if(getTipoDeCambioField().isValidateComponent() &&
						!getTipoDeCambioField().getText().isEmpty()){
					DecimalFormat decimalFormat = ReceiptApplication.
							getInstance().getDecimalFormat().getDecimalFormat();

					// Text that matches the decimal pattern holds only digits and at most one dot,
					// which Double.parseDouble accepts.
					double cant = Double.parseDouble(getTipoDeCambioField().getText());

					// Shows the value with the application's decimal format. For example, "1.5"
					// with two decimals appears as the format renders 1.50.
					getTipoDeCambioField().setText(decimalFormat.format(cant));
				}
			}

			public void focusGained(FocusEvent evt) {}
		});
		/*Add Actions listener for moneda method config*/
		getMonedaCombo().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt) {
				// The selected index is used to read listaEstructuraMonedaDefault, so the combo
				// and the list must keep the same order and size. An empty list skips all
				// handling.
				if(listaEstructuraMonedaDefault.size() > 0){
					// The index must be valid here. initMonedas empties the list before it removes
					// the combo items, so events fired during removal stop at the size check
					// above.
					int index = getMonedaCombo().getSelectedIndex();
					String claveInternacional = listaEstructuraMonedaDefault.get(index).getClaveInternacional();
					// An empty string means the selected currency has no stored exchange rate.
					String tipoDeCambio  = "";
					// A stored rate is optional. Without one the field is left empty for the user
					// to fill in.
					if(listaEstructuraMonedaDefault.get(index).
							getTipoCambio() != null){
						tipoDeCambio = ReceiptApplication.getInstance().
								getDecimalFormat().getDecimalFormat().format(listaEstructuraMonedaDefault.get(index).
										getTipoCambio());
					}


					// For the national currency, the prefix offers MXN and MN again. The exchange
					// rate is cleared, disabled and no longer required.
					if(claveInternacional.equals(MXN)){
						// The combo is emptied first because setInitPrefijo only adds items. This
						// leaves exactly MXN and MN.
						getPrefijoCombo().removeAllItems();
						setInitPrefijo();
						getTipoDeCambioField().setText("");
						getTipoDeCambioField().setEnabled(false);
						getTipoDeCambioField().setRequiredField(false);
						getTipoDeCambioField().requestFocus();
						getPrefijoCombo().requestFocus();
					}else {
						DecimalFormat decimalFormat = ReceiptApplication.getInstance().
								getDecimalFormat().getDecimalFormat();

						getPrefijoCombo().removeAllItems();
						// Any other currency gets its own code as the only prefix, and the
						// exchange rate becomes required.
						getPrefijoCombo().addItem(claveInternacional);
						getTipoDeCambioField().setText("");
						getTipoDeCambioField().setEnabled(true);
						getTipoDeCambioField().setRequiredField(true);
						if(!tipoDeCambio.isEmpty()){
							// tipoDeCambio was produced by the same DecimalFormat a few lines
							// above. Parsing it back and formatting it again gives the field the
							// application's decimal style.
							double cant = Double.parseDouble(tipoDeCambio);
							getTipoDeCambioField().setText(decimalFormat.format(cant));
						}
						else {
							getTipoDeCambioField().setText("");
						}

						getTipoDeCambioField().requestFocus();
						getPrefijoCombo().requestFocus();
					}
				}
			}});
	}
	/**
	 * Puts the form back to its starting state: national peso, two decimals, an empty exchange
	 * rate that is not required, and every option box cleared.
	 */
	public void clear(){

		getDescuentoGlobalCheck().setSelected(false);
		setInitPrefijo();
		getMonedaCombo().setSelectedItem(PESO_NACIONAL);
		getPrefijoCombo().setEnabled(true);
		getDecimalesCombo().setSelectedItem(DOS_DECIMALES);
		getTipoDeCambioField().setText("");
		getTipoDeCambioField().setRequiredField(false);
		getOrdenDeCompraCheck().setSelected(false);
		getLeyendaRetencionIva().setSelected(false);
		getLicenciaCalculos().setSelected(false);
		getDeducibleCuentaOrden().setSelected(false);
	}

	/**
	 * Adds the two prefix codes for the national currency. Callers that need only these two items
	 * empty the combo first.
	 */
	private void setInitPrefijo(){
		getPrefijoCombo().addItem(MXN);
		getPrefijoCombo().addItem(MN);
	}

	public void initMonedas(){
		if(listaEstructuraMonedaDefault != null){
			Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();

			// The list is cleared and the combo emptied before reloading, so stale currencies do
			// not stay in either one.
			listaEstructuraMonedaDefault.clear();
			// The list was emptied on the line above. Any action events fired while the items are
			// removed meet an empty list, and the combo listener does nothing.
			getMonedaCombo().removeAllItems();
			/*Create the list of currency*/
			/*Default currency that is add to list*/
			listaEstructuraMonedaDefault = estructuraMonedaService.getAllDefault();

			/*Search dinamic record*/
			List<EstructuraMoneda> listaEstructuraMonedaNegocio = 
					estructuraMonedaService.getByStatusAndNegocio(0, negocio);
			// Business currencies follow the defaults, so their combo indexes start after the last
			// default currency.
			listaEstructuraMonedaDefault.addAll(listaEstructuraMonedaNegocio);

			/*Iterate the list*/
			for (EstructuraMoneda moneda : listaEstructuraMonedaDefault) {
				// initDefaultValues rebuilds this same text to compare with the stored "moneda"
				// value, so both places must use the same "clave nombre" shape.
				getMonedaCombo().addItem(moneda.getClaveInternacional() + " "+
						moneda.getNombreMoneda());
			}
			/*Default value display*/
			getMonedaCombo().setSelectedItem(PESO_NACIONAL);
		}
	}

	/**
	 * Returns the currency that matches the selected prefix. MXN, USD and EUR are looked up among
	 * the default currencies, and any other code among the current business's currencies.
	 */
	public EstructuraMoneda getMonedaActual(){
		/*MN is looked up as MXN and the result keeps MN as its code*/
		String code = (String)prefijoCombo.getSelectedItem();
		boolean isMN=false;
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		// MN is looked up under the MXN record.
		if(code.equals(MN)){
			code = MXN;
			isMN=true;
		}
		EstructuraMoneda moneda = null;

		// Only MXN, USD and EUR (with MN already mapped to MXN) use the default lookup. Any other
		// code must be a currency of the current business.
		if(code.equals(MXN)|| code.equals(USD) || code.equals(EUR))
			moneda = estructuraMonedaService.getByCodeDefault(code);
		else	
			moneda = estructuraMonedaService.getByCode(code, negocio);

		// The returned record then carries MN as its code, so callers see the prefix exactly as
		// the user chose it.
		if(isMN)
			moneda.setClaveInternacional(MN);

		return moneda;
	}
	/**
	 * @return the csdCollapsiblePanel
	 */
	public BITaskPaneComponent getCsdCollapsiblePanel() {
		return csdCollapsiblePanel;
	}

	/**
	 * @param csdCollapsiblePanel the csdCollapsiblePanel to set
	 */
	public void setCsdCollapsiblePanel(BITaskPaneComponent csdCollapsiblePanel) {
		this.csdCollapsiblePanel = csdCollapsiblePanel;
	}
	public BIWhitePanel getGlobalPanel() {
		return globalPanel;
	}
	public void setGlobalPanel(BIWhitePanel globalPanel) {
		this.globalPanel = globalPanel;
	}
	/**
	 * @return the descuentoPanel
	 */
	public BIWhitePanel getDescuentoPanel() {
		return descuentoPanel;
	}
	/**
	 * @param descuentoPanel the descuentoPanel to set
	 */
	public void setDescuentoPanel(BIWhitePanel descuentoPanel) {
		this.descuentoPanel = descuentoPanel;
	}
	/**
	 * @return the descuentoGlobalCheck
	 */
	public BICheckBox getDescuentoGlobalCheck() {
		return descuentoGlobalCheck;
	}
	/**
	 * @param descuentoGlobalCheck the descuentoGlobalCheck to set
	 */
	public void setDescuentoGlobalCheck(BICheckBox descuentoGlobalCheck) {
		this.descuentoGlobalCheck = descuentoGlobalCheck;
	}
	/**
	 * @return the monedaPanel
	 */
	public BIWhitePanel getMonedaPanel() {
		return monedaPanel;
	}
	/**
	 * @param monedaPanel the monedaPanel to set
	 */
	public void setMonedaPanel(BIWhitePanel monedaPanel) {
		this.monedaPanel = monedaPanel;
	}
	/**
	 * @return the monedaCombo
	 */
	public BIComboBoxRect getMonedaCombo() {
		return monedaCombo;
	}
	/**
	 * @param monedaCombo the monedaCombo to set
	 */
	public void setMonedaCombo(BIComboBoxRect monedaCombo) {
		this.monedaCombo = monedaCombo;
	}
	/**
	 * @return the prefijoCombo
	 */
	public BIComboBoxRect getPrefijoCombo() {
		return prefijoCombo;
	}
	/**
	 * @param prefijoCombo the prefijoCombo to set
	 */
	public void setPrefijoCombo(BIComboBoxRect prefijoCombo) {
		this.prefijoCombo = prefijoCombo;
	}

	/**
	 * @return the decimalesCombo
	 */
	public BIComboBoxRect getDecimalesCombo() {
		return decimalesCombo;
	}
	/**
	 * @param decimalesCombo the decimalesCombo to set
	 */
	public void setDecimalesCombo(BIComboBoxRect decimalesCombo) {
		this.decimalesCombo = decimalesCombo;
	}
	/**
	 * @return the tipoDeCambioField
	 */
	public BITextFieldBackground getTipoDeCambioField() {
		return tipoDeCambioField;
	}
	/**
	 * @param tipoDeCambioField the tipoDeCambioField to set
	 */
	public void setTipoDeCambioField(BITextFieldBackground tipoDeCambioField) {
		this.tipoDeCambioField = tipoDeCambioField;
	}

	/**
	 * Reads the currently selected prefix each time it is called, so the stored field always
	 * reflects the live combo.
	 */
	public String getMoneda() {
		moneda=(String)getPrefijoCombo().getSelectedItem();
		return moneda;
	}

	public void setMoneda(String moneda) {
		this.moneda = moneda;
	}

	/**
	 * Reads the live text of the exchange-rate field, which may be empty when the national
	 * currency is selected.
	 */
	public String getTipoDeCambio() {
		tipoDeCambio= getTipoDeCambioField().getText();
		return tipoDeCambio;
	}

	public void setTipoDeCambio(String tipoDeCambio) {
		this.tipoDeCambio = tipoDeCambio;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public BICheckBox getOrdenDeCompraCheck() {
		return ordenDeCompraCheck;
	}

	public void setOrdenDeCompraCheck(BICheckBox ordenDeCompraCheck) {
		this.ordenDeCompraCheck = ordenDeCompraCheck;
	}

	public BICheckBox getLeyendaRetencionIva() {
		return leyendaRetencionIva;
	}

	public void setLeyendaRetencionIva(BICheckBox leyendaRetencionIva) {
		this.leyendaRetencionIva = leyendaRetencionIva;
	}

	public BICheckBox getLicenciaCalculos() {
		return licenciaCalculos;
	}

	public void setLicenciaCalculos(BICheckBox licenciaCalculos) {
		this.licenciaCalculos = licenciaCalculos;
	}

	/**
	 * @return the deducibleCuentaOrden
	 */
	public BICheckBox getDeducibleCuentaOrden() {
		return deducibleCuentaOrden;
	}

	/**
	 * @param deducibleCuentaOrden the deducibleCuentaOrden to set
	 */
	public void setDeducibleCuentaOrden(BICheckBox deducibleCuentaOrden) {
		this.deducibleCuentaOrden = deducibleCuentaOrden;
	}

	/**
	 * @return the listaEstructuraMonedaDefault
	 */
	public List<EstructuraMoneda> getEstructuraMonedaList() {
		// Returns the field itself. A caller that changes this list also changes the list the
		// currency listener indexes, and must keep it in step with the combo.
		return listaEstructuraMonedaDefault;
	}
}
