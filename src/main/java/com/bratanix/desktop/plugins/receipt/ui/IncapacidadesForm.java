/*
 * Builds an input panel for disability entries: a type selector whose items come from catalog
 * category 6 behind a placeholder, plus fields for days and a monetary discount, both checked
 * against a decimal pattern. One shared instance is created lazily and keeps its inputs and
 * collected entries between uses. After validaDatos passes, agregaIncapacidad appends an
 * IncapacidadesBean that encodes the selected position. clear resets the inputs only, while
 * clearIncapacidadesForm also empties the list.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.combobox.BIComboBoxRound;
import com.bratanix.controls.combobox.render.BiComboBoxBackgroundCellRender;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.domain.CatalogoNomina;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.elrorex.pdf.beans.IncapacidadesBean;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

public class IncapacidadesForm extends BIWhitePanel {
	
	private static final long serialVersionUID = -1953248693968800051L;
	
	/**
	 * Resolved once at class initialization; it is both the placeholder item at index 0 and the
	 * renderer's prompt text.
	 */
	private static final String NOMINA_TIPO_INCAPACIDAD = BundleLanguage
			.getBundleMessage("nomina.tipo.incapacidad");
	private static final String NOMINA_INCAPACIDAD_DIAS = BundleLanguage.getBundleMessage("nomina.incapacidad.dias");
	/**
	 * These texts are concatenated by validaDatos, in field order, into one warning.
	 */
	private static final String NOMINA_INCAPACIDADES_TIPO_ERROR = BundleLanguage.getBundleMessage("nomina.incapacidades.tipo.error");
	private static final String NOMINA_INCAPACIDADES_DIAS_ERROR = BundleLanguage.getBundleMessage("nomina.incapacidades.dias.error");
	private static final String NOMINA_INCAPACIDADES_DIAS_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.incapacidades.dias.cont.error");
	private static final String NOMINA_INCAPACIDADES_DESCUENTO_ERROR = BundleLanguage.getBundleMessage("nomina.incapacidades.descuento.error");
	private static final String NOMINA_INCAPACIDADES_DESCUENTO_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.incapacidades.descuento.cont.error");
	private static final String JOPTION_MSG_WARNING = BundleLanguage.getBundleMessage("joption.msg.warning");
	private static final String NOMINA_IMPORTE_MONETARIO = BundleLanguage.getBundleMessage("nomina.importe.monetario");
	
	private BIWhitePanel globalPanel;
	private BIWhitePanel incapacidadesPanel;
	private BIComboBoxRound tipoIncapacidad;
	private JScrollPane tipoIncapacidadScroll;
	private BITextFieldBackground diasIncapacidad;
	private BITextFieldBackground descuento;
	
	/**
	 * Single shared form; the constructor is private, so getIncapacidadesForm is the only way in.
	 */
	private static IncapacidadesForm incapacidadesFormInstance = null;
	
	/**
	 * Filled by agregaIncapacidad and emptied only by clearIncapacidadesForm.
	 */
	private List<IncapacidadesBean> listaIncapacidades = new ArrayList<IncapacidadesBean>();

	public static IncapacidadesForm getIncapacidadesForm() {
		if (incapacidadesFormInstance == null){
			incapacidadesFormInstance = new IncapacidadesForm();
		}
		return incapacidadesFormInstance;
	}
	
	/**
	 * initObjects runs first because every later step reaches the components through getters that
	 * return null until then. Because the constructor runs once, the catalog query in clearForm
	 * also runs only once per instance.
	 */
	private IncapacidadesForm() {
		initObjects();
		initProperties();
		clearForm();
		createGUI();
	}

	private void initObjects() {
		setGlobalPanel (new BIWhitePanel (
				new MigLayout("insets 0 10 0 0")));
		setIncapacidadesPanel(new BIWhitePanel(
				new MigLayout("insets 0 0 0 0")));
		setTipoIncapacidad(new BIComboBoxRound());
		setDiasIncapacidad(new BITextFieldBackground());
		setDescuento(new BITextFieldBackground());
		setTipoIncapacidadScroll(new JScrollPane());
	}

	private void initProperties() {
		// Both fields share this decimal count, read once, so a later change to the setting does
		// not reach this form.
		String decimales = String.valueOf(ReceiptApplication
				.getInstance().getDecimalFormat().getDecimals());
		getTipoIncapacidad().setRenderer(new BiComboBoxBackgroundCellRender(
				getTipoIncapacidad(), NOMINA_TIPO_INCAPACIDAD));
		getTipoIncapacidad().setRequiredField(true);
		getTipoIncapacidad().setFont(ReceiptConstants.COMBO_FONT);
		getTipoIncapacidad().setBackground(ReceiptConstants.GRAY_COLOR);
		getTipoIncapacidad().setPreferredSize(new Dimension(80, 24));
		getTipoIncapacidadScroll().setVerticalScrollBar(new BIScrollBar(JScrollBar.VERTICAL));
		getTipoIncapacidadScroll().add(getTipoIncapacidad());
		getTipoIncapacidadScroll().setPreferredSize(new Dimension(80, 24));
		// Days use the decimal pattern too, so with 2 decimals a value like "1.5" fits the
		// pattern, not just whole numbers.
		getDiasIncapacidad().setDocument(
				new JTextFieldMaxProp(15, false));
		// "n" is replaced by the configured number of decimals
		getDiasIncapacidad().addBIRegex(
				new BIRegex(BundleLanguage.getBundleMessage(
						"regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)"
						.replace("n", decimales)));
		getDiasIncapacidad().setActivateErrorsValidation(true);
		getDiasIncapacidad().setFieldDescription(NOMINA_INCAPACIDAD_DIAS);
		getDescuento().setDocument(
				new JTextFieldMaxProp(15, false));
		getDescuento().addBIRegex(
				new BIRegex(BundleLanguage.getBundleMessage(
						"regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)"
						.replace("n", decimales)));
		getDescuento().setActivateErrorsValidation(true);
		getDescuento().setFieldDescription(NOMINA_IMPORTE_MONETARIO);
		
	}
	
	private void clearForm() {
		getTipoIncapacidad().removeAllItems();
		// Loads the type catalog from persistence. The order of these results fixes each entry's
		// combo index, which agregaIncapacidad turns into the stored type code.
		List<CatalogoNomina> listaCatalogoTipoIncapacidad = ReceiptApplication.getStaticPersistenceProxy().getCatalogoNominaService().getByCategoria(6);
		// The placeholder goes in before the catalog items so it sits at index 0 and the first
		// catalog item lands at index 1.
		getTipoIncapacidad().addItem(NOMINA_TIPO_INCAPACIDAD);
		for (CatalogoNomina catalogoNomina: listaCatalogoTipoIncapacidad){
			getTipoIncapacidad().addItem(catalogoNomina.getDescripcion());
		}
		getDiasIncapacidad().setText("");
		getDescuento().setText("");
	}
	
	private void createGUI() {
		
		// The days row is built before the type row, but placement follows the add calls below, so
		// the type row appears first on screen.
		BIWhitePanel lineaDiasIncapacidad = new BIWhitePanel(
				new MigLayout("insets 0 0 0 0"));
		lineaDiasIncapacidad.add(new BIWhitePanel (new MigLayout(
				"insets 0 0 0 0")));
		lineaDiasIncapacidad.add(getDiasIncapacidad(), "width 145:145:145, height 20:20:20");
		
		BIWhitePanel lineaTipoIncapacidad = new BIWhitePanel(
				new MigLayout("insets 0 0 0 0"));
		lineaTipoIncapacidad.add(new BIWhitePanel (new MigLayout(
				"insets 0 0 0 0")));
		lineaTipoIncapacidad.add(getTipoIncapacidad(), "width 145:145:145, height 20:20:20");
		
		BIWhitePanel lineaDescuento = new BIWhitePanel(
				new MigLayout("insets 0 0 0 0"));
		lineaDescuento.add(new BIWhitePanel (new MigLayout(
				"insets 0 0 0 0")));
		lineaDescuento.add(getDescuento(), "width 145:145:145, height 20:20:20");

		getIncapacidadesPanel().add(lineaTipoIncapacidad, "wrap");
		getIncapacidadesPanel().add(lineaDiasIncapacidad, "wrap");
		getIncapacidadesPanel().add(lineaDescuento, "wrap");
		getGlobalPanel().add(getIncapacidadesPanel());
		add (getGlobalPanel(), "east");
	}
	
	/**
	 * Runs every check and collects all failures into one dialog. Each text field yields at most
	 * one message: blank text gives the missing message, and otherwise a failed pattern check
	 * gives the content message. For example, a missing type and a blank discount produce the type
	 * text followed by the discount-missing text. The dialog has no parent and appears only on
	 * failure.
	 */
	public boolean validaDatos() {
		boolean valida = true;
		String errores = "";
		
		if (getTipoIncapacidad().getSelectedIndex() == 0) {
			valida = false;
			errores += NOMINA_INCAPACIDADES_TIPO_ERROR;
		}
		
		if (getDiasIncapacidad().getText().trim().isEmpty()) {
			valida = false;
			errores += NOMINA_INCAPACIDADES_DIAS_ERROR;
		}else{
			if (!getDiasIncapacidad().isValidateComponent()){
				valida = false;
				errores += NOMINA_INCAPACIDADES_DIAS_CONT_ERROR;
			}
		}
		
		if (getDescuento().getText().trim().isEmpty()) {
			valida = false;
			errores += NOMINA_INCAPACIDADES_DESCUENTO_ERROR;
		}else{
			if (!getDescuento().isValidateComponent()){
				valida = false;
				errores += NOMINA_INCAPACIDADES_DESCUENTO_CONT_ERROR;
			}
		}
		
		if (!valida){
			JOptionPane.showMessageDialog(null, errores, JOPTION_MSG_WARNING,
					JOptionPane.WARNING_MESSAGE);
		}
		return valida;
	}
	
	public void agregaIncapacidad (){
		IncapacidadesBean incapacidadesBean = new IncapacidadesBean();
		// The type is stored as "0" followed by the selected index, not the item text. The first
		// catalog item (index 1) becomes "01", and index 12 becomes "012", since nothing pads or
		// trims to a fixed width. No checks run here, so with the placeholder selected it would
		// store "00"; call validaDatos first.
		incapacidadesBean.setTipoIncapacidad("0" + String.valueOf(getTipoIncapacidad().getSelectedIndex()));
		incapacidadesBean.setDiasIncapacidad(getDiasIncapacidad().getText().trim());
		incapacidadesBean.setDescuento(getDescuento().getText().trim());
		listaIncapacidades.add(incapacidadesBean);
	}

	public void clear (){
		// Resets to the placeholder and blanks the fields; the collected list is left as it is.
		getTipoIncapacidad().setSelectedIndex(0);
		getDiasIncapacidad().setText("");		
		getDescuento().setText("");
	}
	
	/**
	 * Full reset: inputs go back to their initial state and all collected entries are discarded.
	 */
	public void clearIncapacidadesForm(){
		clear();
		listaIncapacidades.clear();
	}
	
	public BIWhitePanel getGlobalPanel() {
		return globalPanel;
	}

	public void setGlobalPanel(BIWhitePanel globalPanel) {
		this.globalPanel = globalPanel;
	}

	public BIWhitePanel getIncapacidadesPanel() {
		return incapacidadesPanel;
	}

	public void setIncapacidadesPanel(BIWhitePanel incapacidadesPanel) {
		this.incapacidadesPanel = incapacidadesPanel;
	}

	public BIComboBoxRound getTipoIncapacidad() {
		return tipoIncapacidad;
	}

	public void setTipoIncapacidad(BIComboBoxRound tipoIncapacidad) {
		this.tipoIncapacidad = tipoIncapacidad;
	}

	public JScrollPane getTipoIncapacidadScroll() {
		return tipoIncapacidadScroll;
	}

	public void setTipoIncapacidadScroll(JScrollPane tipoIncapacidadScroll) {
		this.tipoIncapacidadScroll = tipoIncapacidadScroll;
	}

	public BITextFieldBackground getDiasIncapacidad() {
		return diasIncapacidad;
	}

	public void setDiasIncapacidad(BITextFieldBackground diasIncapacidad) {
		this.diasIncapacidad = diasIncapacidad;
	}

	public BITextFieldBackground getDescuento() {
		return descuento;
	}

	public void setDescuento(BITextFieldBackground descuento) {
		this.descuento = descuento;
	}

	/**
	 * Returns the live list, not a copy, so callers see and affect the entries that
	 * agregaIncapacidad adds.
	 */
	public List<IncapacidadesBean> getListaIncapacidades() {
		return listaIncapacidades;
	}

	public void setListaIncapacidades(List<IncapacidadesBean> listaIncapacidades) {
		this.listaIncapacidades = listaIncapacidades;
	}
}
