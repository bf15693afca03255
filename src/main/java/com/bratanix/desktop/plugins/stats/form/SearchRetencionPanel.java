/*
 * Search form for retenciones: the base search inputs plus a curp field, with both side panels
 * rebuilt in a custom grid. doQuery turns a non-blank curp into an extra filter and sends it, with
 * the base criteria, to the retenciones service for the session's business, and the clear button
 * also empties the curp field.
 */
package com.bratanix.desktop.plugins.stats.form;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.stats.StatsApplication;
import com.bratanix.desktop.plugins.stats.constants.StatsConstants;
import com.bratanix.desktop.plugins.stats.utils.BundleLanguage;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;

public class SearchRetencionPanel extends SearchPanel {
	private BITextFieldBackground curpField;
	/**
	 * Taken from the session when field initializers run, so it keeps that business until
	 * setNegocio replaces it.
	 */
	private Negocio negocio = StatsApplication.getStaticApplicationProxy()
			.getSession().getNegocio();

	public SearchRetencionPanel(ResultPanel resultPanel) {
		super(resultPanel);
	}

	@Override
	protected void init() {
		super.init();
		this.curpField = new BITextFieldBackground();
		this.curpField.setFieldDescription(BundleLanguage
				.getBundleMessage("stats.escuela.curp"));
	}

	public BITextFieldBackground getCurpField() {
		return curpField;
	}

	public void setCurpField(BITextFieldBackground curpField) {
		this.curpField = curpField;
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

		// Both panels are emptied first so the base layout's components are not kept alongside the
		// rebuilt ones.
		this.getEastPanel().removeAll();
		this.getWestPanel().removeAll();
		this.getWestPanel()
				.add(getRfcTextField(),
						"cell 0 0 2 1, height 17 : 17 : 17, width 150 : 150 : 150");
		this.getWestPanel()
				.add(getSerieTextField(),
						"cell 0 1 2 1, height 17 : 17 : 17, width 225 : 225 : 225");
		// The curp field sits in row 4; rows 2 and 3 get no component here.
		this.getWestPanel().add(curpField,
				"cell 0 4 2 1, width 225 : 225 : 225");
		
		this.getWestPanel().add(StatsConstants
				.createEmptySpace(getEastPanel()),
				"cell 0 5, height 60 : 60 : 60");

		// In the east grid, folio spans columns 0 to 2 beside the search button in column 3;
		// getFechaIncio and getFechaFin span columns 0 to 1, with getInicioDate and getFinDate in
		// columns 2 to 3.
		this.getEastPanel().add(getFolioTextField(),
				"cell 0 0 3 1, height 17 : 17 : 17, width 176 : 176 : 176");
		this.getEastPanel().add(getSearchButton(),
				"cell 3 0, height 17 : 17 : 17");

		this.getEastPanel().add(getFechaIncio(),
				"cell 0 1 2 1, height 17 : 17 : 17, width 133 : 133 : 133");
		this.getEastPanel().add(getInicioDate(),
				"cell 2 1 2 1, height 17 : 17 : 17");
		this.getEastPanel().add(getFechaFin(),
				"cell 0 2 2 1, height 17 : 17 : 17");
		this.getEastPanel().add(getFinDate(),
				"cell 2 2 2 1, height 17 : 17 : 17");
		
		this.getEastPanel().add(StatsConstants
				.createEmptySpace(getWestPanel()),
				"cell 0 4, height 60 : 60 : 60");
		
		this.getEastPanel().add(getClearButton(),
				"cell 2 4 2 1, height 17 : 17 : 17, width 102 : 102 : 102");

		// The curp field is declared in this subclass, so this listener empties it when clear
		// fires; each initUI call adds one more listener.
		this.getClearButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				curpField.setText("");
			}
		});

	}

	@Override
	protected List doQuery(HashMap<String, Object> criterios) {
		HashMap<String, Object> fieldsHM = new HashMap<String, Object>();

		// Blank or whitespace-only curp adds no filter; a non-blank value is stored untrimmed.
		if (!this.curpField.getText().trim().isEmpty()) {
			fieldsHM.put("curp", this.curpField.getText());
		}

		return StatsApplication.getStaticPersistenceProxy()
				.getRetencionesService()
				.getRetencionesClienteByNegocio(this.negocio, criterios,
						fieldsHM);
	}

}
