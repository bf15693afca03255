/*
 * Builds a small input panel for overtime entries: a type selector with a placeholder in its first
 * slot, plus fields for days, overtime hours and amount paid, each bound to a pattern check. One
 * shared instance is created lazily, so its inputs and collected entries persist between uses.
 * Callers are expected to run validaDatos, then agregaHorasExtras to append a HorasExtrasBean to
 * the list, then clear to reset the inputs. The list itself survives clear and is read through
 * getListaHorasExtras.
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
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.elrorex.pdf.beans.HorasExtrasBean;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

public class HorasExtrasForm extends BIWhitePanel {
	
	private static final long serialVersionUID = -8202646371960747111L;
	
	/**
	 * Messages are resolved from the language bundle once, when the class is initialized.
	 * NOMINA_TIPO_HORAS serves both as the combo's placeholder item and as the renderer's prompt
	 * text.
	 */
	private static final String NOMINA_TIPO_HORAS = BundleLanguage
			.getBundleMessage("nomina.tipo.horas");
	private static final String NOMINA_HORASEXTRA_DIAS = BundleLanguage.getBundleMessage("nomina.horasextra.dias");
	private static final String NOMINA_HORASEXTRA_HE = BundleLanguage.getBundleMessage("nomina.horasextra.he");
	private static final String NOMINA_HORASEXTRA_IMPORTE_PAGADO = BundleLanguage.getBundleMessage("nomina.horasextra.importe.pagado");
	private static final String NOMINA_HORAS_DOBLES = BundleLanguage.getBundleMessage("nomina.horas.dobles");
	private static final String NOMINA_HORAS_TRIPLES = BundleLanguage.getBundleMessage("nomina.horas.triples");
	/**
	 * The error texts from here on are concatenated by validaDatos, in field order, into one
	 * warning dialog.
	 */
	private static final String NOMINA_HORASEXTRAS_TIPO_ERROR = BundleLanguage.getBundleMessage("nomina.horasextras.tipo.error");
	private static final String NOMINA_HORASEXTRAS_DIAS_ERROR = BundleLanguage.getBundleMessage("nomina.horasextras.dias.error");
	private static final String NOMINA_HORASEXTRAS_DIAS_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.horasextras.dias.cont.error");
	private static final String NOMINA_HORASEXTRAS_HR_ERROR = BundleLanguage.getBundleMessage("nomina.horasextras.hr.error");
	private static final String NOMINA_HORASEXTRAS_HR_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.horasextras.hr.cont.error");
	private static final String NOMINA_HORASEXTRAS_IMPORTE_PAGADO_ERROR = BundleLanguage.getBundleMessage("nomina.horasextras.importe.pagado.error");
	private static final String NOMINA_HORASEXTRAS_IMPORTE_PAGADO_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.horasextras.importe.pagado.cont.error");
	private static final String JOPTION_MSG_WARNING = BundleLanguage.getBundleMessage("joption.msg.warning");
	
	private BIWhitePanel globalPanel;
	private BIWhitePanel horasExtrasPanel;
	private BIComboBoxRound tipoHoras;
	private JScrollPane tipoHorasScroll;
	private BITextFieldBackground dias;
	private BITextFieldBackground horasExtra;
	private BITextFieldBackground importePagado;
	
	/**
	 * Holds the single shared form; the constructor is private, so getHorasExtrasForm is the only
	 * way to obtain it.
	 */
	private static HorasExtrasForm horasExtrasFormInstance = null;
	
	/**
	 * Collects each entry appended by agregaHorasExtras; the getter hands it out directly and
	 * clear does not empty it.
	 */
	private List<HorasExtrasBean> listaHorasExtras = new ArrayList<HorasExtrasBean>();
	
	public static HorasExtrasForm getHorasExtrasForm() {
		if (horasExtrasFormInstance == null){
			horasExtrasFormInstance = new HorasExtrasForm();
		}
		return horasExtrasFormInstance;
	}
	
	/**
	 * initObjects must run first, since the later steps reach the components through getters that
	 * return null until it has set them. clearForm fills the combo before createGUI places it.
	 */
	private HorasExtrasForm() {
		initObjects();
		initProperties();
		clearForm();
		createGUI();
	}

	private void initObjects() {
		setGlobalPanel (new BIWhitePanel (
				new MigLayout("insets 0 10 0 0")));
		setHorasExtrasPanel (new BIWhitePanel(
				new MigLayout("insets 0 0 0 0")));
		setTipoHoras(new BIComboBoxRound());
		setDias(new BITextFieldBackground());
		setHorasExtra(new BITextFieldBackground());
		setImportePagado(new BITextFieldBackground());
		setTipoHorasScroll(new JScrollPane());
	}

	/**
	 * The amount regex is built from the application's configured decimal count, read once here.
	 * Changing that setting later does not affect an existing instance. With 2 decimals the
	 * pattern becomes "([0-9]+\.[0-9]{1,2})|([0-9]+)".
	 */
	private void initProperties() {
		// The decimal count is turned into text so it can be spliced into the amount pattern
		// below.
		String decimales = String.valueOf(ReceiptApplication
				.getInstance().getDecimalFormat().getDecimals());
		// The renderer receives the same placeholder text that clearForm puts at index 0.
		getTipoHoras().setRenderer(new BiComboBoxBackgroundCellRender(
				getTipoHoras(), NOMINA_TIPO_HORAS));
		getTipoHoras().setRequiredField(true);
		getTipoHoras().setFont(ReceiptConstants.COMBO_FONT);
		getTipoHoras().setBackground(ReceiptConstants.GRAY_COLOR);
		getTipoHoras().setPreferredSize(new Dimension(80, 24));
		getTipoHorasScroll().setVerticalScrollBar(new BIScrollBar(JScrollBar.VERTICAL));
		getTipoHorasScroll().add(getTipoHoras());
		getTipoHorasScroll().setPreferredSize(new Dimension(80, 24));
		// Days and overtime hours get only the digits pattern, while the amount field below also
		// allows a fractional part.
		getDias().setDocument(
				new JTextFieldMaxProp(15, false));
		getDias().addBIRegex(
				new BIRegex(BundleLanguage.getBundleMessage(
						"regex.error.numerico"), "([0-9]+)"));
		getDias().setActivateErrorsValidation(true);
		getDias().setFieldDescription(NOMINA_HORASEXTRA_DIAS);
		getHorasExtra().setDocument(
				new JTextFieldMaxProp(15, false));
		getHorasExtra().addBIRegex(
				new BIRegex(BundleLanguage.getBundleMessage(
						"regex.error.numerico"), "([0-9]+)"));
		getHorasExtra().setActivateErrorsValidation(true);
		getHorasExtra().setFieldDescription(NOMINA_HORASEXTRA_HE);
		getImportePagado().setDocument(
				new JTextFieldMaxProp(
						20, false));
		// "n" is replaced by the configured number of decimals
		getImportePagado().addBIRegex(
				new BIRegex(BundleLanguage.getBundleMessage(
						"regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)"
						.replace("n", decimales)));
		getImportePagado().setActivateErrorsValidation(true);
		getImportePagado().setFieldDescription(NOMINA_HORASEXTRA_IMPORTE_PAGADO);
		
	}
	
	private void clearForm() {
		// Removing everything first keeps the placeholder at index 0, which validaDatos treats as
		// no selection; the two real types follow at indexes 1 and 2.
		getTipoHoras().removeAllItems();
		getTipoHoras().addItem(NOMINA_TIPO_HORAS);
		getTipoHoras().addItem(NOMINA_HORAS_DOBLES);
		getTipoHoras().addItem(NOMINA_HORAS_TRIPLES);
		getDias().setText("");
		getHorasExtra().setText("");
		getImportePagado().setText("");
	}
	
	private void createGUI() {
		
		// Each row pairs an empty spacer panel with one input held at exactly 145 by 20 pixels.
		BIWhitePanel lineaTipoHoras = new BIWhitePanel(
				new MigLayout("insets 0 0 0 0"));
		lineaTipoHoras.add(new BIWhitePanel (new MigLayout(
				"insets 0 0 0 0")));
		lineaTipoHoras.add(getTipoHoras(), "width 145:145:145, height 20:20:20");
		
		BIWhitePanel lineaDias = new BIWhitePanel(
				new MigLayout("insets 0 0 0 0"));
		lineaDias.add(new BIWhitePanel (new MigLayout(
				"insets 0 0 0 0")));
		lineaDias.add(getDias(), "width 145:145:145, height 20:20:20");
		
		BIWhitePanel lineaHorasExtra = new BIWhitePanel(
				new MigLayout("insets 0 0 0 0"));
		lineaHorasExtra.add(new BIWhitePanel (new MigLayout(
				"insets 0 0 0 0")));
		lineaHorasExtra.add(getHorasExtra(), "width 145:145:145, height 20:20:20");
		
		BIWhitePanel lineaImportePagado = new BIWhitePanel(
				new MigLayout("insets 0 0 0 0"));
		lineaImportePagado.add(new BIWhitePanel (new MigLayout(
				"insets 0 0 0 0")));
		lineaImportePagado.add(getImportePagado(), "width 145:145:145, height 20:20:20");
		
		// The "wrap" constraint puts each row on its own line, so the order of these adds is the
		// top-to-bottom order on screen.
		getHorasExtrasPanel().add(lineaTipoHoras, "wrap");
		getHorasExtrasPanel().add(lineaDias, "wrap");
		getHorasExtrasPanel().add(lineaHorasExtra, "wrap");
		getHorasExtrasPanel().add(lineaImportePagado, "wrap");
		getGlobalPanel().add(getHorasExtrasPanel());
		add (getGlobalPanel(), "east");
	}
	
	/**
	 * Checks every input without stopping at the first failure, so the dialog lists all problems
	 * at once. A text field contributes at most one message: the blank check runs first, and the
	 * pattern check runs only on non-blank text. For example, blank days together with an amount
	 * that fails its pattern yield the days-missing text followed by the amount-content text.
	 */
	public boolean validaDatos() {
		boolean valida = true;
		String errores = "";
		
		if (getTipoHoras().getSelectedIndex() == 0) {
			valida = false;
			errores += NOMINA_HORASEXTRAS_TIPO_ERROR;
		}
		
		if (getDias().getText().trim().isEmpty()) {
			valida = false;
			errores += NOMINA_HORASEXTRAS_DIAS_ERROR;
		}else{
			if (!getDias().isValidateComponent()){
				valida = false;
				errores += NOMINA_HORASEXTRAS_DIAS_CONT_ERROR;
			}
		}
		
		if (getHorasExtra().getText().trim().isEmpty()) {
			valida = false;
			errores += NOMINA_HORASEXTRAS_HR_ERROR;
		}else{
			if (!getHorasExtra().isValidateComponent()){
				valida = false;
				errores += NOMINA_HORASEXTRAS_HR_CONT_ERROR;
			}
		}
		
		if (getImportePagado().getText().trim().isEmpty()) {
			valida = false;
			errores += NOMINA_HORASEXTRAS_IMPORTE_PAGADO_ERROR;
		}else{
			if (!getImportePagado().isValidateComponent()){
				valida = false;
				errores += NOMINA_HORASEXTRAS_IMPORTE_PAGADO_CONT_ERROR;
			}
		}
		
		// The dialog has no parent component and is shown only when something failed; a passing
		// call returns true silently.
		if (!valida){
			JOptionPane.showMessageDialog(null, errores, JOPTION_MSG_WARNING,
					JOptionPane.WARNING_MESSAGE);
		}
		return valida;
	}
	
	public void agregaHorasExtras (){
		// Stores the trimmed text of whatever item is selected, not its index, and performs no
		// checks of its own. With the placeholder still selected it would record the placeholder
		// text, so run validaDatos first.
		HorasExtrasBean horasExtrasBean = new HorasExtrasBean();
		String tipoPer = (String) getTipoHoras().getItemAt(getTipoHoras().getSelectedIndex());
		horasExtrasBean.setTipoHoras(tipoPer.trim());
		horasExtrasBean.setDias(getDias().getText().trim());
		horasExtrasBean.setHorasExtra(getHorasExtra().getText().trim());
		horasExtrasBean.setImportePagado(getImportePagado().getText().trim());
		listaHorasExtras.add(horasExtrasBean);
	}
	
	public void clear (){
		// Returns the combo to the placeholder and blanks the fields; entries already added to the
		// list remain.
		getTipoHoras().setSelectedIndex(0);
		getDias().setText("");
		getHorasExtra().setText("");
		getImportePagado().setText("");
	}

	public BIWhitePanel getGlobalPanel() {
		return globalPanel;
	}

	public void setGlobalPanel(BIWhitePanel globalPanel) {
		this.globalPanel = globalPanel;
	}

	public BIWhitePanel getHorasExtrasPanel() {
		return horasExtrasPanel;
	}

	public void setHorasExtrasPanel(BIWhitePanel horasExtrasPanel) {
		this.horasExtrasPanel = horasExtrasPanel;
	}

	public BIComboBoxRound getTipoHoras() {
		return tipoHoras;
	}

	public void setTipoHoras(BIComboBoxRound tipoHoras) {
		this.tipoHoras = tipoHoras;
	}

	public JScrollPane getTipoHorasScroll() {
		return tipoHorasScroll;
	}

	public void setTipoHorasScroll(JScrollPane tipoHorasScroll) {
		this.tipoHorasScroll = tipoHorasScroll;
	}

	public BITextFieldBackground getDias() {
		return dias;
	}

	public void setDias(BITextFieldBackground dias) {
		this.dias = dias;
	}

	public BITextFieldBackground getHorasExtra() {
		return horasExtra;
	}

	public void setHorasExtra(BITextFieldBackground horasExtra) {
		this.horasExtra = horasExtra;
	}

	public BITextFieldBackground getImportePagado() {
		return importePagado;
	}

	public void setImportePagado(BITextFieldBackground importePagado) {
		this.importePagado = importePagado;
	}

	/**
	 * Returns the live list, not a copy, so changes made by the caller are seen alongside later
	 * agregaHorasExtras calls.
	 */
	public List<HorasExtrasBean> getListaHorasExtras() {
		return listaHorasExtras;
	}

	/**
	 * Replaces the list that agregaHorasExtras appends to from then on.
	 */
	public void setListaHorasExtras(List<HorasExtrasBean> listaHorasExtras) {
		this.listaHorasExtras = listaHorasExtras;
	}
}
