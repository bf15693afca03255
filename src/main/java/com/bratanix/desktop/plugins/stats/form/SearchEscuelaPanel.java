/*
 * Extends the base search with nombreAlum, curp and nivel text fields and rearranges the west
 * panel to show them among the base inputs. init creates the fields, initUI lays them out, and
 * doQuery sends any non-blank ones as extra filters, together with the base criteria, to the
 * comprobante service for the session's business.
 */
package com.bratanix.desktop.plugins.stats.form;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.stats.StatsApplication;
import com.bratanix.desktop.plugins.stats.utils.BundleLanguage;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.util.HashMap;
import java.util.List;

public class SearchEscuelaPanel extends SearchPanel {
	private BITextFieldBackground nombreAlumField;
	private BITextFieldBackground curpField;
	private BITextFieldBackground nivelField;
	/**
	 * Read from the session once, when the instance's field initializers run; a later business
	 * reaches doQuery only through setNegocio.
	 */
	private Negocio negocio = StatsApplication.getStaticApplicationProxy()
			.getSession().getNegocio();

	public SearchEscuelaPanel(ResultPanel resultPanel) {
		super(resultPanel);
	}

	@Override
	protected void init() {
		super.init();
		// The three fields must exist before initUI and doQuery run, since both use them without
		// null checks.
		this.nombreAlumField = new BITextFieldBackground();
		this.nombreAlumField.setFieldDescription(BundleLanguage
				.getBundleMessage("stats.escuela.nombreAlumno"));
		this.curpField = new BITextFieldBackground();
		this.curpField.setFieldDescription(BundleLanguage
				.getBundleMessage("stats.escuela.curp"));
		this.nivelField = new BITextFieldBackground();
		this.nivelField.setFieldDescription(BundleLanguage
				.getBundleMessage("stats.escuela.nivel"));

	}

	public BITextFieldBackground getNombreAlumField() {
		return nombreAlumField;
	}

	public void setNombreAlumField(BITextFieldBackground nombreAlumField) {
		this.nombreAlumField = nombreAlumField;
	}

	public BITextFieldBackground getCurpField() {
		return curpField;
	}

	public void setCurpField(BITextFieldBackground curpField) {
		this.curpField = curpField;
	}

	public BITextFieldBackground getNivelField() {
		return nivelField;
	}

	public void setNivelField(BITextFieldBackground nivelField) {
		this.nivelField = nivelField;
	}

	public Negocio getNegocio() {
		return negocio;
	}

	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}

	@Override
	protected void initUI() {
		super.initUI();

		// The base west panel content is dropped and rebuilt; each "cell 0 r 2 1" puts a component
		// in column 0, row r, spanning two columns, and "225 : 225 : 225" fixes its min, preferred
		// and max width.
		this.getWestPanel().removeAll();
		this.getWestPanel()
				.add(getRfcTextField(),
						"cell 0 0 2 1, height 17 : 17 : 17, width 150 : 150 : 150");
		this.getWestPanel()
				.add(getSerieTextField(),
						"cell 0 1 2 1, height 17 : 17 : 17, width 225 : 225 : 225");
		this.getWestPanel().add(
				getMethodPayCombo(),
				"cell 0 2 2 1, height 17 : 17 : 17, width 225 : 225 : 225");
		this.getWestPanel().add(nombreAlumField,
				"cell 0 3 2 1, width 225 : 225 : 225");
		this.getWestPanel().add(curpField,
				"cell 0 4 2 1, width 225 : 225 : 225");
		this.getWestPanel().add(nivelField,
				"cell 0 5 2 1, width 225 : 225 : 225");
		this.getWestPanel()
				.add(getParcialidad(),
						"cell 0 6 2 1, width 180 : 180 : 180");
	}

	@Override
	protected List doQuery(HashMap<String, Object> criterios) {
		HashMap<String, Object> fieldsHM = new HashMap<String, Object>();

		// Only non-blank fields become filters, under the keys nom, curp and nivel, with the text
		// stored untrimmed; with all three blank the map is empty and only the criteria filter.
		if (!this.nombreAlumField.getText().trim().isEmpty()) {
			fieldsHM.put("nom", this.nombreAlumField.getText());
		}

		if (!this.curpField.getText().trim().isEmpty()) {
			fieldsHM.put("curp", this.curpField.getText());
		}

		if (!this.nivelField.getText().trim().isEmpty()) {
			fieldsHM.put("nivel", this.nivelField.getText());
		}

		return StatsApplication.getStaticPersistenceProxy()
				.getComprobanteService()
				.getComprobanteAlumnoClienteByNegocio(this.negocio, criterios,
						fieldsHM);
	}

}
