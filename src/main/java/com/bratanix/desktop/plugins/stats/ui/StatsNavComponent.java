/*
 * Builds the stats plugin's navigation entry. The constructor stores the application component and
 * then runs init, which creates the menu and three submenus, each given this component as parent,
 * and registers them.
 */
package com.bratanix.desktop.plugins.stats.ui;

import com.bratanix.desktop.plugins.stats.form.EscuelaForm;
import com.bratanix.desktop.plugins.stats.form.NominaForm;
import com.bratanix.desktop.plugins.stats.form.RetForm;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.navcomponent.ui.BaseNavComponent;

import javax.swing.JComponent;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Nav entry of the stats plugin: the menu (receipts' search, StatsForm) and, shown when the menu is
 * clicked, the submenus of the payroll, school and retenciones searches.
 */
public class StatsNavComponent extends BaseNavComponent {

	protected Logger log = LogManager.getLogger(this.getClass().getName());

	private StatsNavMenu navMenu;
	private StatsSubMenu nominaSubMenu;
	private StatsSubMenu escuelaSubMenu;
	private StatsSubMenu retencionesSubMenu;

	/**
	 * The application is stored before init so it is in place when a submenu click reads it
	 * through getMyParent() to set the serial version.
	 */
	public StatsNavComponent(IApplicationComponent application) {
		super();
		setApplicationComponent(application);
		init();
	}

	@Override
	public void init() {
		super.init();
		navMenu = new StatsNavMenu(this);
		// Each submenu is an anonymous StatsSubMenu whose createForm returns a new form, and
		// StatsSubMenu calls it on every click.
		nominaSubMenu = new StatsSubMenu(this, "stats.menu.nomina") {
			@Override
			protected JComponent createForm() {
				return new NominaForm();
			}
		};
		escuelaSubMenu = new StatsSubMenu(this, "stats.menu.escuela") {
			@Override
			protected JComponent createForm() {
				return new EscuelaForm();
			}
		};
		retencionesSubMenu = new StatsSubMenu(this, "stats.menu.retenciones") {
			@Override
			protected JComponent createForm() {
				return new RetForm();
			}
		};
		setNavMenu(navMenu);
		addSubMenu(nominaSubMenu);
		addSubMenu(escuelaSubMenu);
		addSubMenu(retencionesSubMenu);
	}
}
