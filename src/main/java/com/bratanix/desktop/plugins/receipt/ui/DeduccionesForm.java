/*
 * Builds one shared Swing panel for entering deductions. The user picks a coded deduction type
 * from a combo box and types a key, a concept and an exempt amount. Each accepted entry is kept as
 * a DeduccionesBean in an in-memory list. The constructor creates the components, sets their
 * validation, fills the combo and lays out the rows, in that order, then adds a listener that
 * reformats the exempt amount when it loses focus. Callers run validaDatos before agregaDeduccion,
 * which appends the bean and writes the recomputed exempt total into the ReceiptForm instance.
 * clearDeduccionesForm resets both the fields and the list, while clear resets only the fields.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.combobox.BIComboBoxRound;
import com.bratanix.controls.combobox.render.BiComboBoxBackgroundCellRender;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import com.bratanix.desktop.sdk.constants.NominaConstantes;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.elrorex.pdf.beans.DeduccionesBean;

import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

public class DeduccionesForm extends BIWhitePanel{
	private static final long serialVersionUID = -764922944765501271L;
	
	/**
	 * Etiquetas e Internacionalizacion del proyecto.
	 */
	private static final String NOMINA_TIPO_DEDUCCION = BundleLanguage.getBundleMessage("nomina.tipo.deduccion");
	private static final String NOMINA_CLAVE = BundleLanguage.getBundleMessage("nomina.clave");
	private static final String NOMINA_CONCEPTO = BundleLanguage.getBundleMessage("nomina.concepto");
	
	/**
	 * The *_ERROR messages below are appended one after another by validaDatos into a single
	 * warning text, so each entry should read well when joined to the others.
	 */
	private static final String NOMINA_DEDUCCION_TIPO_ERROR = BundleLanguage.getBundleMessage("nomina.deduccion.tipo.error");
	private static final String NOMINA_DEDUCCION_CLAVE_ERROR = BundleLanguage.getBundleMessage("nomina.deduccion.clave.error");
	private static final String NOMINA_DEDUCCION_CLAVE_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.deduccion.clave.cont.error");
	private static final String NOMINA_DEDUCCION_CONCEPTO_ERROR = BundleLanguage.getBundleMessage("nomina.deduccion.concpeto.error");
	private static final String NOMINA_DEDUCCION_CONCEPTO_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.deduccion.concepto.cont.error");
	private static final String NOMINA_DEDUCCION_IMPORTE_GRAVADO_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.deduccion.importe.gravado.cont.error");
	private static final String NOMINA_DEDUCCION_IMPORTE_EXENTO_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.deduccion.importe.exento.cont.error");
	private static final String NOMINA_DEDUCCION_CLAVE_MINIMO_ERROR = BundleLanguage.getBundleMessage("nomina.deduccion.clave.minimo.error");	
	private static final String NOMINA_IMPORTE = BundleLanguage.getBundleMessage("nomina.importe");
	
	private static final String JOPTION_MSG_WARNING = BundleLanguage.getBundleMessage("joption.msg.warning");
	
	/**
	 * globalPanel wraps deduccionesPanel, and createGUI adds globalPanel to this panel at the
	 * "east" position.
	 */
	private BIWhitePanel globalPanel;
	private BIWhitePanel deduccionesPanel;
	private BIComboBoxRound tipoDeduccion;
	private JScrollPane tipoDeduccionScroll;
	private BITextFieldBackground clave;
	private BITextFieldBackground concepto;
	private BITextFieldBackground importeGravado;
	private BITextFieldBackground importeExento;		
	
	/**
	 * The instance that getDeduccionForm creates on its first call and returns on every later
	 * call, so the field values and listaDeducciones are shared by every caller.
	 */
	private static DeduccionesForm deduccionesFormInstance = null;
	
	/**
	 * Holds one bean for each agregaDeduccion call, in the order they were added. It is emptied
	 * only by clearDeduccionesForm or replaced by setListaDeducciones.
	 */
	private List<DeduccionesBean> listaDeducciones = new ArrayList<>();
	
	/**
	 * Lazy accessor: the first call runs the private constructor, which builds the whole form.
	 * Later calls return that same object with its current field values and list.
	 */
	public static DeduccionesForm getDeduccionForm() {
		if(deduccionesFormInstance==null) {
			deduccionesFormInstance = new DeduccionesForm();
		}
		return deduccionesFormInstance;
	}
	
	/**
	 * The order matters: initObjects must create the components before initProperties and
	 * clearForm use the getters on them, and the combo must be filled before createGUI places it
	 * and initListeners attaches to the fields.
	 */
	private DeduccionesForm() {
		this.initObjects();
		this.initProperties();
		this.clearForm();
		this.createGUI();
		initListeners();
	}
	
	/**
	 * Only builds the component instances through the setters. Sizes, validation and content are
	 * set later by initProperties, clearForm and createGUI.
	 */
	private void initObjects() {
		this.setGlobalPanel(new BIWhitePanel(new MigLayout("insets 0 10 0 0")));
		this.setDeduccionesPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		this.setTipoDeduccion(new BIComboBoxRound());
		this.setClave(new BITextFieldBackground());
		this.setConcepto(new BITextFieldBackground());
		this.setImporteGravado(new BITextFieldBackground());
		this.setImporteExento(new BITextFieldBackground());
		this.setTipoDeduccionScroll(new JScrollPane());
	}
	
	/**
	 * Reads the application's configured number of decimals as text so it can be placed into the
	 * amount regex patterns below.
	 */
	private void initProperties() {
		// Formato Decimal
		String decimales = String.valueOf( ReceiptApplication.getInstance()
				.getDecimalFormat().getDecimals());
		
		// The renderer gets the placeholder label, which matches the item clearForm puts at index
		// 0.
		getTipoDeduccion().setRenderer(
				new BiComboBoxBackgroundCellRender(getTipoDeduccion(),
						NOMINA_TIPO_DEDUCCION));
		getTipoDeduccion().setRequiredField(true);
		getTipoDeduccion().setFont(ReceiptConstants.COMBO_FONT);
		getTipoDeduccion().setBackground(ReceiptConstants.GRAY_COLOR);		
		getTipoDeduccion().setPreferredSize(new Dimension(80,24));
		//scroll 
		getTipoDeduccionScroll().setVerticalScrollBar(new BIScrollBar(JScrollBar.VERTICAL));
		// The combo box is also placed into tipoDeduccionScroll here. createGUI later adds the
		// combo directly to a row panel.
		getTipoDeduccionScroll().add(getTipoDeduccion());
		getTipoDeduccionScroll().setPreferredSize(new Dimension(80,24));
				
		// Each text field gets a JTextFieldMaxProp document (15 for clave, 100 for concepto, 20
		// for each amount) and a BIRegex rule with a bundle error message. isValidateComponent in
		// validaDatos checks these rules.
		getClave().setDocument(new JTextFieldMaxProp(15, false));
		// Accepts one or more letters, digits, accented vowels and their capitals, ñ/Ñ, space and
		// the listed punctuation characters. The concepto field uses the same pattern.
		getClave().addBIRegex(
				new BIRegex(BundleLanguage
						.getBundleMessage("regex.error.caracteres"),
						"[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
		// With error validation active, the field reports regex failures itself. validaDatos also
		// reads the result through isValidateComponent.
		getClave().setActivateErrorsValidation(true);
		getClave().setFieldDescription(NOMINA_CLAVE);
		
		getConcepto().setDocument(new JTextFieldMaxProp(100, false));
		getConcepto().addBIRegex(
				new BIRegex(BundleLanguage
						.getBundleMessage("regex.error.caracteres"),
						"[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
		getConcepto().setActivateErrorsValidation(true);
		getConcepto().setFieldDescription(NOMINA_CONCEPTO);
		
		getImporteGravado().setDocument(new JTextFieldMaxProp(20, false));
		// The letter n in the pattern is replaced with the decimal count. For example, with 2
		// decimals the fractional part becomes [0-9]{1,2}.
		getImporteGravado().addBIRegex(
				new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"),
						"([0-9]+.[0-9]{1,n})|([0-9]+)".replace("n", decimales)));
		getImporteGravado().setActivateErrorsValidation(true);
		getImporteGravado().setFieldDescription(NOMINA_IMPORTE);
		
		getImporteExento().setDocument(new JTextFieldMaxProp(20, false));
		// The pattern allows digits with an optional fractional part of 1 to n digits. For
		// example, with 2 decimals "150.75" and "150" match, and "150.755" does not.
		getImporteExento().addBIRegex(
				new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"),
						"([0-9]+\\.[0-9]{1,n})|([0-9]+)".replace("n", decimales)));
		getImporteExento().setActivateErrorsValidation(true);
		getImporteExento().setFieldDescription(NOMINA_IMPORTE);
	}
	
	/**
	 * Resets the combo to a fixed list and empties the four text fields. The constructor calls it
	 * once. Later resets go through clear, which only re-selects index 0.
	 */
	private void clearForm() {
		getTipoDeduccion().removeAllItems();		
		// Index 0 is the placeholder label, and validaDatos treats that index as "no type chosen".
		// Every other entry must start with its three-digit code, because agregaDeduccion takes
		// the first three characters as the type.
		getTipoDeduccion().addItem(NOMINA_TIPO_DEDUCCION);
		// Each entry is the code, a space and its description from
		// NominaConstantes.TIPO_DEDUCCION. For example, code "001" shows as "001 " followed by the
		// mapped text. The codes run from 001 to 100, giving 101 items with the placeholder.
		getTipoDeduccion().addItem("001" + " " +  NominaConstantes.TIPO_DEDUCCION.get("001"));
		getTipoDeduccion().addItem("002" + " " +  NominaConstantes.TIPO_DEDUCCION.get("002"));
		getTipoDeduccion().addItem("003" + " " +  NominaConstantes.TIPO_DEDUCCION.get("003"));	
		getTipoDeduccion().addItem("004" + " " +  NominaConstantes.TIPO_DEDUCCION.get("004"));
		getTipoDeduccion().addItem("005" + " " +  NominaConstantes.TIPO_DEDUCCION.get("005"));	
		getTipoDeduccion().addItem("006" + " " +  NominaConstantes.TIPO_DEDUCCION.get("006"));
		getTipoDeduccion().addItem("007" + " " +  NominaConstantes.TIPO_DEDUCCION.get("007"));	
		getTipoDeduccion().addItem("008" + " " +  NominaConstantes.TIPO_DEDUCCION.get("008"));
		getTipoDeduccion().addItem("009" + " " +  NominaConstantes.TIPO_DEDUCCION.get("009"));	
		getTipoDeduccion().addItem("010" + " " +  NominaConstantes.TIPO_DEDUCCION.get("010"));
		getTipoDeduccion().addItem("011" + " " +  NominaConstantes.TIPO_DEDUCCION.get("011"));	
		getTipoDeduccion().addItem("012" + " " +  NominaConstantes.TIPO_DEDUCCION.get("012"));
		getTipoDeduccion().addItem("013" + " " +  NominaConstantes.TIPO_DEDUCCION.get("013"));	
		getTipoDeduccion().addItem("014" + " " +  NominaConstantes.TIPO_DEDUCCION.get("014"));
		getTipoDeduccion().addItem("015" + " " +  NominaConstantes.TIPO_DEDUCCION.get("015"));	
		getTipoDeduccion().addItem("016" + " " +  NominaConstantes.TIPO_DEDUCCION.get("016"));
		getTipoDeduccion().addItem("017" + " " +  NominaConstantes.TIPO_DEDUCCION.get("017"));
		getTipoDeduccion().addItem("018" + " " +  NominaConstantes.TIPO_DEDUCCION.get("018"));
		getTipoDeduccion().addItem("019" + " " +  NominaConstantes.TIPO_DEDUCCION.get("019"));	
		getTipoDeduccion().addItem("020" + " " +  NominaConstantes.TIPO_DEDUCCION.get("020"));
		getTipoDeduccion().addItem("021" + " " +  NominaConstantes.TIPO_DEDUCCION.get("021"));	
		getTipoDeduccion().addItem("022" + " " +  NominaConstantes.TIPO_DEDUCCION.get("022"));
		getTipoDeduccion().addItem("023" + " " +  NominaConstantes.TIPO_DEDUCCION.get("023"));	
		getTipoDeduccion().addItem("024" + " " +  NominaConstantes.TIPO_DEDUCCION.get("024"));
		getTipoDeduccion().addItem("025" + " " +  NominaConstantes.TIPO_DEDUCCION.get("025"));	
		getTipoDeduccion().addItem("026" + " " +  NominaConstantes.TIPO_DEDUCCION.get("026"));
		getTipoDeduccion().addItem("027" + " " +  NominaConstantes.TIPO_DEDUCCION.get("027"));	
		getTipoDeduccion().addItem("028" + " " +  NominaConstantes.TIPO_DEDUCCION.get("028"));
		getTipoDeduccion().addItem("029" + " " +  NominaConstantes.TIPO_DEDUCCION.get("029"));
		
		getTipoDeduccion().addItem("030" + " " +  NominaConstantes.TIPO_DEDUCCION.get("030"));
		getTipoDeduccion().addItem("031" + " " +  NominaConstantes.TIPO_DEDUCCION.get("031"));	
		getTipoDeduccion().addItem("032" + " " +  NominaConstantes.TIPO_DEDUCCION.get("032"));
		getTipoDeduccion().addItem("033" + " " +  NominaConstantes.TIPO_DEDUCCION.get("033"));	
		getTipoDeduccion().addItem("034" + " " +  NominaConstantes.TIPO_DEDUCCION.get("034"));
		getTipoDeduccion().addItem("035" + " " +  NominaConstantes.TIPO_DEDUCCION.get("035"));	
		getTipoDeduccion().addItem("036" + " " +  NominaConstantes.TIPO_DEDUCCION.get("036"));
		getTipoDeduccion().addItem("037" + " " +  NominaConstantes.TIPO_DEDUCCION.get("037"));	
		getTipoDeduccion().addItem("038" + " " +  NominaConstantes.TIPO_DEDUCCION.get("038"));
		getTipoDeduccion().addItem("039" + " " +  NominaConstantes.TIPO_DEDUCCION.get("039"));
		getTipoDeduccion().addItem("040" + " " +  NominaConstantes.TIPO_DEDUCCION.get("040"));
		getTipoDeduccion().addItem("041" + " " +  NominaConstantes.TIPO_DEDUCCION.get("041"));	
		getTipoDeduccion().addItem("042" + " " +  NominaConstantes.TIPO_DEDUCCION.get("042"));
		getTipoDeduccion().addItem("043" + " " +  NominaConstantes.TIPO_DEDUCCION.get("043"));	
		getTipoDeduccion().addItem("044" + " " +  NominaConstantes.TIPO_DEDUCCION.get("044"));
		getTipoDeduccion().addItem("045" + " " +  NominaConstantes.TIPO_DEDUCCION.get("045"));
		getTipoDeduccion().addItem("046" + " " +  NominaConstantes.TIPO_DEDUCCION.get("046"));
		getTipoDeduccion().addItem("047" + " " +  NominaConstantes.TIPO_DEDUCCION.get("047"));	
		getTipoDeduccion().addItem("048" + " " +  NominaConstantes.TIPO_DEDUCCION.get("048"));
		getTipoDeduccion().addItem("049" + " " +  NominaConstantes.TIPO_DEDUCCION.get("049"));	
		getTipoDeduccion().addItem("050" + " " +  NominaConstantes.TIPO_DEDUCCION.get("050"));
		getTipoDeduccion().addItem("051" + " " +  NominaConstantes.TIPO_DEDUCCION.get("051"));	
		getTipoDeduccion().addItem("052" + " " +  NominaConstantes.TIPO_DEDUCCION.get("052"));
		getTipoDeduccion().addItem("053" + " " +  NominaConstantes.TIPO_DEDUCCION.get("053"));	
		getTipoDeduccion().addItem("054" + " " +  NominaConstantes.TIPO_DEDUCCION.get("054"));
		getTipoDeduccion().addItem("055" + " " +  NominaConstantes.TIPO_DEDUCCION.get("055"));	
		getTipoDeduccion().addItem("056" + " " +  NominaConstantes.TIPO_DEDUCCION.get("056"));
		getTipoDeduccion().addItem("057" + " " +  NominaConstantes.TIPO_DEDUCCION.get("057"));
		getTipoDeduccion().addItem("058" + " " +  NominaConstantes.TIPO_DEDUCCION.get("058"));
		getTipoDeduccion().addItem("059" + " " +  NominaConstantes.TIPO_DEDUCCION.get("059"));	
		getTipoDeduccion().addItem("060" + " " +  NominaConstantes.TIPO_DEDUCCION.get("060"));
		getTipoDeduccion().addItem("061" + " " +  NominaConstantes.TIPO_DEDUCCION.get("061"));	
		getTipoDeduccion().addItem("062" + " " +  NominaConstantes.TIPO_DEDUCCION.get("062"));
		getTipoDeduccion().addItem("063" + " " +  NominaConstantes.TIPO_DEDUCCION.get("063"));	
		getTipoDeduccion().addItem("064" + " " +  NominaConstantes.TIPO_DEDUCCION.get("064"));
		getTipoDeduccion().addItem("065" + " " +  NominaConstantes.TIPO_DEDUCCION.get("065"));	
		getTipoDeduccion().addItem("066" + " " +  NominaConstantes.TIPO_DEDUCCION.get("066"));
		getTipoDeduccion().addItem("067" + " " +  NominaConstantes.TIPO_DEDUCCION.get("067"));
		getTipoDeduccion().addItem("068" + " " +  NominaConstantes.TIPO_DEDUCCION.get("068"));
		getTipoDeduccion().addItem("069" + " " +  NominaConstantes.TIPO_DEDUCCION.get("069"));	
		getTipoDeduccion().addItem("070" + " " +  NominaConstantes.TIPO_DEDUCCION.get("070"));
		getTipoDeduccion().addItem("071" + " " +  NominaConstantes.TIPO_DEDUCCION.get("071"));	
		getTipoDeduccion().addItem("072" + " " +  NominaConstantes.TIPO_DEDUCCION.get("072"));
		getTipoDeduccion().addItem("073" + " " +  NominaConstantes.TIPO_DEDUCCION.get("073"));	
		getTipoDeduccion().addItem("074" + " " +  NominaConstantes.TIPO_DEDUCCION.get("074"));
		getTipoDeduccion().addItem("075" + " " +  NominaConstantes.TIPO_DEDUCCION.get("075"));	
		getTipoDeduccion().addItem("076" + " " +  NominaConstantes.TIPO_DEDUCCION.get("076"));
		getTipoDeduccion().addItem("077" + " " +  NominaConstantes.TIPO_DEDUCCION.get("077"));
		getTipoDeduccion().addItem("078" + " " +  NominaConstantes.TIPO_DEDUCCION.get("078"));
		getTipoDeduccion().addItem("079" + " " +  NominaConstantes.TIPO_DEDUCCION.get("079"));	
		getTipoDeduccion().addItem("080" + " " +  NominaConstantes.TIPO_DEDUCCION.get("080"));
		getTipoDeduccion().addItem("081" + " " +  NominaConstantes.TIPO_DEDUCCION.get("081"));	
		getTipoDeduccion().addItem("082" + " " +  NominaConstantes.TIPO_DEDUCCION.get("082"));
		getTipoDeduccion().addItem("083" + " " +  NominaConstantes.TIPO_DEDUCCION.get("083"));
		getTipoDeduccion().addItem("084" + " " +  NominaConstantes.TIPO_DEDUCCION.get("084"));
		getTipoDeduccion().addItem("085" + " " +  NominaConstantes.TIPO_DEDUCCION.get("085"));
		getTipoDeduccion().addItem("086" + " " +  NominaConstantes.TIPO_DEDUCCION.get("086"));
		getTipoDeduccion().addItem("087" + " " +  NominaConstantes.TIPO_DEDUCCION.get("087"));	
		getTipoDeduccion().addItem("088" + " " +  NominaConstantes.TIPO_DEDUCCION.get("088"));
		getTipoDeduccion().addItem("089" + " " +  NominaConstantes.TIPO_DEDUCCION.get("089"));
		
		getTipoDeduccion().addItem("090" + " " +  NominaConstantes.TIPO_DEDUCCION.get("090"));
		getTipoDeduccion().addItem("091" + " " +  NominaConstantes.TIPO_DEDUCCION.get("091"));
		getTipoDeduccion().addItem("092" + " " +  NominaConstantes.TIPO_DEDUCCION.get("092"));
		getTipoDeduccion().addItem("093" + " " +  NominaConstantes.TIPO_DEDUCCION.get("093"));	
		getTipoDeduccion().addItem("094" + " " +  NominaConstantes.TIPO_DEDUCCION.get("094"));
		getTipoDeduccion().addItem("095" + " " +  NominaConstantes.TIPO_DEDUCCION.get("095"));	
		getTipoDeduccion().addItem("096" + " " +  NominaConstantes.TIPO_DEDUCCION.get("096"));
		getTipoDeduccion().addItem("097" + " " +  NominaConstantes.TIPO_DEDUCCION.get("097"));
		getTipoDeduccion().addItem("098" + " " +  NominaConstantes.TIPO_DEDUCCION.get("098"));
		getTipoDeduccion().addItem("099" + " " +  NominaConstantes.TIPO_DEDUCCION.get("099"));
		getTipoDeduccion().addItem("100" + " " +  NominaConstantes.TIPO_DEDUCCION.get("100"));
		
		getClave().setText("");
		getConcepto().setText("");
		getImporteGravado().setText("");
		getImporteExento().setText("");
	}

	/**
	 * Lays out three rows that are stacked with "wrap": the type combo, clave next to concepto,
	 * and the exempt amount. Each row starts with an empty spacer panel. The min:pref:max sizes
	 * are equal, so each field keeps a fixed width and height.
	 */
	private void createGUI() {
		BIWhitePanel lineaTipoPercepcion = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaTipoPercepcion.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		lineaTipoPercepcion.add(getTipoDeduccion(), "width 375:375:375, height 20:20:20");
		
		BIWhitePanel lineaClave = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaClave.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		lineaClave.add(getClave(), "width 145:145:145, height 20:20:20");
		// A 2-pixel empty panel sits between clave and concepto.
		lineaClave.add(new BIWhitePanel(), "width 2:2:2, height 20:20:20");
		lineaClave.add(getConcepto(), "width 145:145:145, height 20:20:20");
		
		// Only importeExento is added to this row. importeGravado is configured and validated but
		// is not placed in this layout.
		BIWhitePanel lineaImporte = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaImporte.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		lineaImporte.add(getImporteExento(), "width 145:145:145, height 20:20:20");
		
		getDeduccionesPanel().add(lineaTipoPercepcion, "wrap");
		getDeduccionesPanel().add(lineaClave, "wrap");		
		getDeduccionesPanel().add(lineaImporte, "wrap");
		
		getGlobalPanel().add(getDeduccionesPanel());
		
		// The "east" constraint is read by this panel's own layout, which BIWhitePanel's
		// no-argument constructor provides.
		add(getGlobalPanel(), "east");
	}
	
	/**
	 * Checks every field without stopping at the first failure, joins all error messages into one
	 * string and shows them in a single warning dialog. It returns true only when no check failed.
	 * It has a side effect: empty amount fields are set to "0".
	 */
	public boolean validaDatos(){
		boolean valida = true;
		String errores = "";
		
		// Tipo de Deduccion.
		if(getTipoDeduccion().getSelectedIndex()==0){
			valida = false;
			errores += NOMINA_DEDUCCION_TIPO_ERROR;
		}
		
		// Clave Concepto.
		if(getClave().getText().trim().isEmpty()){
			valida = false;
			errores += NOMINA_DEDUCCION_CLAVE_ERROR;
		}else if(!getClave().isValidateComponent()){
			valida = false;
			errores += NOMINA_DEDUCCION_CLAVE_CONT_ERROR;
		} else if(getClave().getText().length()<3){
			valida = false;
			errores += NOMINA_DEDUCCION_CLAVE_MINIMO_ERROR;
		}
		
		// Concepto.
		if(getConcepto().getText().trim().isEmpty()){
			valida = false;
			errores += NOMINA_DEDUCCION_CONCEPTO_ERROR;
		}else if(!getConcepto().isValidateComponent()){
			valida = false;
			errores += NOMINA_DEDUCCION_CONCEPTO_CONT_ERROR;
		}
		
		// Importe Gravado
		if(getImporteGravado().getText().trim().isEmpty()){			
			 getImporteGravado().setText("0");
		}
		if(!getImporteGravado().isValidateComponent()){
			valida = false;
			errores += NOMINA_DEDUCCION_IMPORTE_GRAVADO_CONT_ERROR;
		} 
		// Importe Exento
		if(getImporteExento().getText().trim().isEmpty()){			
			 getImporteExento().setText("0");
		}		
		if(!getImporteExento().isValidateComponent()){
			valida = false;
			errores += NOMINA_DEDUCCION_IMPORTE_EXENTO_CONT_ERROR;
		} 	
		
		// A null parent centers the dialog on the screen without an owner window.
		if(!valida) JOptionPane.showMessageDialog(null, errores, JOPTION_MSG_WARNING,JOptionPane.WARNING_MESSAGE);
		
		return valida;
	}
	
	/**
	 * Expects validaDatos to have passed first. With index 0 still selected, the substring would
	 * take the first three characters of the placeholder label instead of a code.
	 */
	public void agregaDeduccion(){
		DeduccionesBean deduccion = new DeduccionesBean();
				
		// The first three characters are the code. For example, "012 description" gives "012".
		String tipo = getTipoDeduccion().getSelectedItem().toString().substring(0, 3);
		
		deduccion.setTipo(tipo);
		deduccion.setClave(getClave().getText().trim());
		deduccion.setConcepto(getConcepto().getText().trim());	
		// The bean's importe is filled only from the exempt amount field. The gravado text is not
		// copied into the bean.
		deduccion.setImporte(getImporteExento().getText().trim());
		
		listaDeducciones.add(deduccion);
		
		// Total Exento.
		double totalExento = 0;
		for (DeduccionesBean deducciones : listaDeducciones) {
			double exento = 0;
			if(!deducciones.getImporte().isEmpty()) {
			   exento = Double.parseDouble(deducciones.getImporte());
			}			
			totalExento += exento;
		}
		
		DecimalFormat decimalFormat = ReceiptApplication.
				getInstance().getDecimalFormat().getDecimalFormat();
		
		// The sum is formatted with the application's DecimalFormat and written into ReceiptForm's
		// exempt total field. This needs the ReceiptForm instance to exist already.
		ReceiptForm.getReceiptFormInstance().getDeduccionTotalExentoField().setText(decimalFormat.format(totalExento));
	}
	
	/**
	 * Resets only the inputs: the combo goes back to the placeholder and the texts are emptied.
	 * listaDeducciones and the total shown in ReceiptForm are not changed.
	 */
	public void clear(){
		getTipoDeduccion().setSelectedIndex(0);
		getClave().setText("");
		getConcepto().setText("");
		getImporteExento().setText("");
		getImporteGravado().setText("");
	}
	
	/**
	 * Sums the importe of every stored bean as a float. Float.parseFloat throws
	 * NumberFormatException on text it cannot parse, including empty text. Unlike agregaDeduccion,
	 * this loop has no empty check. An empty list returns 0.
	 */
	public float getTotalDeducciones() {
		float totalDeducciones = 0;
		
		for (DeduccionesBean dedu: listaDeducciones) {
			totalDeducciones += Float.parseFloat(dedu.getImporte());
		}	
		
		return totalDeducciones;
	}
	
	/**
	 * Adds a single focus listener to the exempt amount field. It reformats a number the user
	 * typed once they leave the field.
	 */
	private void initListeners() {
		getImporteExento().addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent e) {
				// When the field loses focus and is not empty, its text is parsed as a double and
				// rewritten with ReceiptConstants.formatoImporteMXN. For example, typing "1500" is
				// replaced with that formatter's version of 1500.0.
				String texto = getImporteExento().getText();
				if(!getImporteExento().getText().isEmpty()) {
					try {
						texto = ReceiptConstants.formatoImporteMXN.format(Double.parseDouble(texto));
						getImporteExento().setText(texto);
						// After the text changes, validation runs once with error display turned
						// off and once with it on again, so the field's state reflects the new
						// text.
						getImporteExento().setActivateErrorsValidation(false);
						getImporteExento().isValidateComponent();
						getImporteExento().setActivateErrorsValidation(true);
						getImporteExento().isValidateComponent();

					} catch (Exception e2) {
						getImporteExento().setText(getImporteExento().getText());
					}
				}
				
			}
			
			@Override
			public void focusGained(FocusEvent e) {
			}
		});
	}

	/**
	 * Full reset: clears the inputs and also empties listaDeducciones. The exempt total already
	 * written to ReceiptForm is not recalculated here.
	 */
	public void clearDeduccionesForm( ) {		
		clear();
		listaDeducciones.clear();
	}
	
	public BIWhitePanel getGlobalPanel() {
		return globalPanel;
	}

	public void setGlobalPanel(BIWhitePanel globalPanel) {
		this.globalPanel = globalPanel;
	}

	public BIWhitePanel getDeduccionesPanel() {
		return deduccionesPanel;
	}

	public void setDeduccionesPanel(BIWhitePanel deduccionesPanel) {
		this.deduccionesPanel = deduccionesPanel;
	}

	
	public BIComboBoxRound getTipoDeduccion() {
		return tipoDeduccion;
	}

	public void setTipoDeduccion(BIComboBoxRound tipoDeduccion) {
		this.tipoDeduccion = tipoDeduccion;
	}

	
	public JScrollPane getTipoDeduccionScroll() {
		return tipoDeduccionScroll;
	}

	public void setTipoDeduccionScroll(JScrollPane tipoDeduccionScroll) {
		this.tipoDeduccionScroll = tipoDeduccionScroll;
	}

	public BITextFieldBackground getClave() {
		return clave;
	}

	public void setClave(BITextFieldBackground clave) {
		this.clave = clave;
	}

	public BITextFieldBackground getConcepto() {
		return concepto;
	}

	public void setConcepto(BITextFieldBackground concepto) {
		this.concepto = concepto;
	}

	public BITextFieldBackground getImporteGravado() {
		return importeGravado;
	}

	public void setImporteGravado(BITextFieldBackground importeGravado) {
		this.importeGravado = importeGravado;
	}

	public BITextFieldBackground getImporteExento() {
		return importeExento;
	}

	public void setImporteExento(BITextFieldBackground importeExento) {
		this.importeExento = importeExento;
	}

	/**
	 * Returns the form's own list, not a copy, so changes made through it affect the totals
	 * computed by agregaDeduccion and getTotalDeducciones.
	 */
	public List<DeduccionesBean> getListaDeducciones() {
		return listaDeducciones;
	}

	/**
	 * Replaces the list used by later adds and totals. The ReceiptForm total is only recalculated
	 * on the next agregaDeduccion call.
	 */
	public void setListaDeducciones(List<DeduccionesBean> listaDeducciones) {
		this.listaDeducciones = listaDeducciones;
	}
	
}
