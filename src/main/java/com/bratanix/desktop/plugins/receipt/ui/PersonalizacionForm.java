/*
 * Shows one combo of Personalizacion names for a receipt category, filled from the session
 * Negocio's personalizations and filtered by SAT schema, category and a Giro. The initial list and
 * getInitPersonalizaciones use the giro currently selected in GirosForm, while
 * actualizaPersonalizacion takes the giro from its caller. Callers can share one instance through
 * getPersonalizacionFormInstance and read the choice back with getPersonalizacionSeleccionada,
 * which maps the selected name to its entity.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.utils.config.BIGUIConstants;

import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class PersonalizacionForm extends BIWhitePanel {

	private static final long serialVersionUID = 3648804374764180666L;

	protected Logger log = LogManager.getLogger(this.getClass().getName());

	private final static String OP_TITLE_KEY = BundleLanguage.getBundleMessage("personalizacion.panel.title");
	private JLabel titleLabel;
	private BIWhitePanel titlePanel, contentPane;

	private BIComboBoxRect personalizacionCombo;
	private int componentWidth = 240;
	private String categoriaComprobante;

	private static PersonalizacionForm personalizacionFormInstance = null;

	/**
	 * The instance is created on the first call only; a category passed on a later call is
	 * ignored, so getInitPersonalizaciones is the way to switch category.
	 */
	public static PersonalizacionForm getPersonalizacionFormInstance(String categoriaComprobante) {
		if (personalizacionFormInstance == null) {
			personalizacionFormInstance = new PersonalizacionForm(categoriaComprobante);
		}

		return personalizacionFormInstance;
	}

	public PersonalizacionForm(String categoriaComprobante) {
		this.categoriaComprobante = categoriaComprobante;
		init();
		initUI();
		initListeners();
	}

	public void initListeners() {
	}

	private void init() {

		personalizacionCombo = new BIComboBoxRect();
		personalizacionCombo.setModel(new DefaultComboBoxModel<>(getPersonalizaciones()));
		contentPane = new BIWhitePanel(new MigLayout("insets 0"));
		titlePanel = new BIWhitePanel(new MigLayout("insets 0 10 0 0"));
		titleLabel = new JLabel(OP_TITLE_KEY);

	}

	private void initUI() {

		setLayout(new MigLayout("insets 0"));

		titleLabel.setForeground(BIGUIConstants.BUTTON_BACKGROUND);

		titlePanel.add(titleLabel, "wrap");
		titlePanel.add(personalizacionCombo, "wrap, height 17 : 17 : 17, width 215 : 215 : 215");

		contentPane.add(titlePanel, "wrap");
		contentPane.add(BIGUIConstants.createSeparator(ReceiptConstants.GRAY_COLOR), "width " + componentWidth + ":" + componentWidth + ":"
				+ componentWidth + ", wrap");
		add(contentPane, "north");
	}

	/**
	 * Uses the giro selected in the GirosForm from getGirosFormInstance(""). The blank first entry
	 * lets the combo show no personalization, and the names follow it in query order. A null SAT
	 * schema is sent as an empty string, and a null result leaves only the blank entry.
	 */
	private Vector<String> getPersonalizaciones() {
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		Giro giro = GirosForm.getGirosFormInstance("").getGiroSeleccionado();

		Vector<String> personalizaciones = new Vector<>();
		personalizaciones.add("");

		String esquemaSAT = "";
		if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT() != null) {
			esquemaSAT = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT();
		}

		List<Personalizacion> personalizacionList = ReceiptApplication.getStaticPersistenceProxy().getPersonalizacionService()
				.getByNegocio(negocio, esquemaSAT, categoriaComprobante, giro);

		if (null != personalizacionList) {
			for (Personalizacion personalizacion : personalizacionList) {
				personalizaciones.add(personalizacion.getNombre());
			}
		}

		return personalizaciones;
	}

	/**
	 * Builds the same list as the no-argument version, but for the given giro instead of
	 * GirosForm's selection.
	 */
	private Vector<String> getPersonalizaciones(Giro giro) {
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();

		Vector<String> personalizaciones = new Vector<>();
		personalizaciones.add("");

		String esquemaSAT = "";
		if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT() != null) {
			esquemaSAT = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT();
		}

		List<Personalizacion> personalizacionList = ReceiptApplication.getStaticPersistenceProxy().getPersonalizacionService()
				.getByNegocio(negocio, esquemaSAT, categoriaComprobante, giro);

		if (null != personalizacionList) {
			for (Personalizacion personalizacion : personalizacionList) {
				personalizaciones.add(personalizacion.getNombre());
			}
		}

		return personalizaciones;
	}

	public void getInitPersonalizaciones(String categoriaComprobante) {
		// Resets the category, clears the old items and installs a fresh model loaded for the new
		// category.
		this.categoriaComprobante = categoriaComprobante;

		personalizacionCombo.removeAllItems();
		personalizacionCombo.setModel(new DefaultComboBoxModel<>(getPersonalizaciones()));
	}

	public void actualizaPersonalizacion(Giro giro) {
		personalizacionCombo.removeAllItems();
		personalizacionCombo.setModel(new DefaultComboBoxModel<>(getPersonalizaciones(giro)));
	}

	/**
	 * Looks the selected name up with getByNombre and returns null only when nothing is selected;
	 * the blank entry is looked up like any other name.
	 */
	public Personalizacion getPersonalizacionSeleccionada() {
		Personalizacion personalizacion;

		String nombrePersonalizacion = (String) getPersonalizacionCombo().getSelectedItem();
		if (nombrePersonalizacion != null) {
			personalizacion = ReceiptApplication.getStaticPersistenceProxy().getPersonalizacionService().getByNombre(nombrePersonalizacion);
			return personalizacion;
		}

		return null;
	}

	public BIComboBoxRect getPersonalizacionCombo() {
		return personalizacionCombo;
	}

	public void setPersonalizacionCombo(BIComboBoxRect comboBoxRect) {
		personalizacionCombo = comboBoxRect;
	}

}
