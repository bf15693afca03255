package com.bratanix.desktop.plugins.stats.form;

import com.bratanix.desktop.plugins.stats.StatsApplication;
import com.bratanix.desktop.plugins.stats.utils.BundleLanguage;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.util.HashMap;
import java.util.List;

/**
 * Search panel for payroll receipts: the criteria of the base panel plus the employee's name. The
 * query is the one of the payroll result panel (NominaResultPanel.doQuery), which reads the name.
 */
public class SearchNominaPanel extends SearchPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned while the base constructor runs init(), so this field must keep having no
	 * initializer; one would run after super() returns and reset it to null.
	 */
	private BITextFieldBackground nombre;

	public SearchNominaPanel(ResultPanel resultPanel) {
		super(resultPanel);
	}

	@Override
	protected void init() {
		// The base controls are created first, so they exist when initUI places them.
		super.init();
		this.nombre = new BITextFieldBackground();
		this.nombre.setFieldDescription(BundleLanguage.getBundleMessage("stats.nomina.empleado"));
	}

	public BITextFieldBackground getNombre() {
		return nombre;
	}

	@Override
	protected void initUI() {
		super.initUI();

		// The west panel is rebuilt with the employee's name under the base controls.
		this.getWestPanel().removeAll();
		// The ingreso box and the 160 px spacer are not added back, so ingreso is hidden here and
		// keeps its selected default.
		this.getWestPanel().add(getRfcTextField(), "cell 0 0 2 1, height 17 : 17 : 17, width 150 : 150 : 150");
		this.getWestPanel().add(getSerieTextField(), "cell 0 1 2 1, height 17 : 17 : 17, width 225 : 225 : 225");
		this.getWestPanel().add(getMethodPayCombo(), "cell 0 2 2 1, height 17 : 17 : 17, width 225 : 225 : 225");
		this.getWestPanel().add(nombre, "cell 0 3 2 1, height 17 : 17 : 17, width 225 : 225 : 225");
		this.getWestPanel().add(getParcialidad(), "cell 0 4 2 1, width 180 : 180 : 180");
	}

	@Override
	protected List doQuery(HashMap<String, Object> criterios) {
		// The negocio is read from the session at query time, not from construction, and the
		// application proxy must exist.
		return getResultPanel().doQuery(StatsApplication.getStaticApplicationProxy().getSession().getNegocio(),
				criterios);
	}
}
