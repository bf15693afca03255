/*
 * Hosts the complement editor as a two-tab pane: a payment-request tab with a top form above a
 * main form, and a concepts tab with ConceptosTopForm above ConceptosTabForm. The subforms are
 * checked through DetallistaInterface, and a failing check repaints its tab, red for missing
 * required values and OPTIONAL_COLOR for failed rule checks. cleanRequired restores the base
 * color. The concept list passed to the constructor is kept, along with its size, for indexed
 * lookups.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;

import java.awt.Color;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

import net.miginfocom.swing.MigLayout;

public class ComplementoDetallistaForm extends BIWhitePanel implements
		DetallistaInterface {

	private PeticionPagoForm peticionPagoForm;
	private PeticionPagoTopForm peticionPagoTopForm;
	private ConceptosTopForm topForm;
	private ConceptosTabForm tabForm;
	private int conceptoSize;
	private List<ConceptoBean> listaConceptosCalculos;
	private JTabbedPane tabbedPane;

	/**
	 * These are the tab indexes used with setBackgroundAt, and they match the order in which the
	 * constructor adds the two tabs.
	 */
	private static final int PETICION = 0;

	private static final int CONCEPTOS = 1;

	public ComplementoDetallistaForm(List<ConceptoBean> listaConceptosCalculos) {
		peticionPagoForm = new PeticionPagoForm();
		peticionPagoTopForm = new PeticionPagoTopForm();
		// The size is captured once here, and getConceptoBean checks indexes against this stored
		// value rather than against the list itself.
		this.setConceptoSize(listaConceptosCalculos.size());	
		this.setListaConceptosCalculos(listaConceptosCalculos);
		// UIManager defaults are global to the look and feel, so these tab colors also apply to
		// JTabbedPanes created later in the application. They are set before tabbedPane is created
		// so that the new pane picks them up.
		UIManager.getDefaults().put("TabbedPane.selected",
				new ColorUIResource(new ColorUIResource(new Color(170, 170, 170))));
		UIManager.getDefaults().put("TabbedPane.foreground",
				new ColorUIResource(new Color(255, 255, 255)));
		UIManager.getDefaults().put("TabbedPane.tabHighlight",
				new ColorUIResource(new Color(255, 255, 255)));
		UIManager.getDefaults().put("TabbedPane.contentAreaColor",
				new ColorUIResource(new Color(255, 255, 255)));

		BIWhitePanel tab1 = new BIWhitePanel(new MigLayout("insets 0 14 0 0"));
		tab1.setBackground(new Color(170, 170, 170));
		BIWhitePanel conceptosTab2 = new BIWhitePanel(new MigLayout(
				"insets 0 14 0 0"));
		conceptosTab2.setBackground(new Color(170, 170, 170));
		// The two concept forms share one table. tabForm is built with topForm's table, and
		// topForm then receives tabForm's action listener, so topForm has to exist first.
		topForm = new ConceptosTopForm( listaConceptosCalculos);
		tabForm = new ConceptosTabForm( listaConceptosCalculos,topForm.getConcepoTableform());
		topForm.setActionLister(tabForm.getActionListener());
		tabForm.setConcepoTableform(topForm.getConcepoTableform());
		conceptosTab2.add(topForm, "width 555:555:555, height 100:100:100,wrap");
		conceptosTab2.add(tabForm, "width 670:670:670, height 420:420:420");
		tabbedPane = new JTabbedPane();
		tabbedPane.addTab(BundleLanguage.getBundleMessage("Receipt.detallista.PetPago"), tab1);
		tabbedPane.addTab(BundleLanguage.getBundleMessage("conceptos.leyenda"), conceptosTab2);
		tabbedPane.setBackground(DetallistaConstants.FONT_SECOND_LEVEL_TABS);
		tabbedPane.setSize(500, 500);
		this.setLayout(new MigLayout("insets 0 0 0 0"));
		this.add(tabbedPane, "width 700:700:700, height 550:550:550");

		tab1.add(peticionPagoTopForm, "width 555:555:555, height 100:100:100,wrap");
		tab1.add(peticionPagoForm, "width 670:670:670, height 420:420:420");
	}

	/**
	 * Opens a standalone 800 by 400 window around a new form. Closing it exits the whole JVM
	 * through EXIT_ON_CLOSE.
	 */
	public static void frame(List<ConceptoBean> listaConceptosCalculos) {
		JFrame window = new JFrame();
		Dimension dim = new Dimension(800, 400);
		window.setSize(dim);
		window.setMinimumSize(dim);
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		ComplementoDetallistaForm form = new ComplementoDetallistaForm(listaConceptosCalculos);
		new TablaOcurrenciaPanel(10, "hola",
				new InstruccionEspecialesForm());
		window.getContentPane().add(form);
		window.setVisible(true);
	}

	public PeticionPagoForm getPeticionPagoForm() {
		return peticionPagoForm;
	}

	public void setPeticionPagoForm(PeticionPagoForm peticionPagoForm) {
		this.peticionPagoForm = peticionPagoForm;
	}

	public PeticionPagoTopForm getPeticionPagoTopForm() {
		return peticionPagoTopForm;
	}

	public void setPeticionPagoTopForm(PeticionPagoTopForm peticionPagoTopForm) {
		this.peticionPagoTopForm = peticionPagoTopForm;
	}

	public ConceptosTopForm getTopForm() {
		return topForm;
	}

	public void setTopForm(ConceptosTopForm topForm) {
		this.topForm = topForm;
	}

	public ConceptosTabForm getTabForm() {
		return tabForm;
	}

	public void setTabForm(ConceptosTabForm tabForm) {
		this.tabForm = tabForm;
	}

	public void setConceptoSize(int conceptoSize) {
		this.conceptoSize = conceptoSize;
	}

	public int getConceptoSize() {
		return conceptoSize;
	}

	public void setListaConceptosCalculos(
			List<ConceptoBean> listaConceptosCalculos) {
		this.listaConceptosCalculos = listaConceptosCalculos;
	}

	public List<ConceptoBean> getListaConceptosCalculos() {
		return listaConceptosCalculos;
	}
	
	/**
	 * Método para obtener un ConceptoBean de la lista de Conceptos, los cuales ya contienen los impuestos
	 * @param index Valor del índice a buscar.
	 * @return ConceptoBean buscado. Nulo en caso de que el índice solicitado esté fuera del rango de los conceptos generados.
	 */
	public ConceptoBean getConceptoBean(int index)
	{
		// With three concepts, indexes 0 to 2 return an element, and 3 or -1 return null instead
		// of throwing.
		if(0 <= index && index < conceptoSize)
			return listaConceptosCalculos.get(index);
		return null;
	}

	@Override
	public boolean hasRequiredValues() {
		boolean status = true;
		// Each check runs before the &&, so every subform is validated and every failing tab turns
		// red even after an earlier failure.
		status = checkrequiredValues(topForm, CONCEPTOS) && status;
		status = checkrequiredValues(tabForm, CONCEPTOS) && status;
		status = checkrequiredValues(peticionPagoForm, PETICION) && status;
		status = checkrequiredValues(peticionPagoTopForm, PETICION) && status;
		return status;
	}

	@Override
	public void cleanRequired() {
		// Each tab is cleaned twice, once per subform, and both calls reset the same background.
		this.cleanTab(topForm, CONCEPTOS);
		this.cleanTab(tabForm, CONCEPTOS);
		this.cleanTab(peticionPagoForm, PETICION);
		this.cleanTab(peticionPagoTopForm, PETICION);
	}

	/*
	 * This checks a tab for all its required values; if any required field is
	 * missing, it returns false and paints the tab in red
	 */
	private boolean checkrequiredValues(
			DetallistaInterface detallistaForm, int tabIndex) {
		boolean state = false;
		// A null subform counts as failing but leaves its tab color unchanged.
		if (detallistaForm != null) {
			state = detallistaForm.hasRequiredValues();
			if (!state) {
				tabbedPane.setBackgroundAt(tabIndex, Color.RED);
			}

		}
		return state;
	}

	private void cleanTab(DetallistaInterface detallistaForm, int tabIndex) {
		detallistaForm.cleanRequired();
		tabbedPane.setBackgroundAt(tabIndex,
				DetallistaConstants.FONT_SECOND_LEVEL_TABS);
	}

	@Override
	public boolean hasOpRequired() {
		boolean state = checkOpValues(peticionPagoForm, PETICION);

		// Here the && short-circuits, so when the payment form fails the concepts form is not
		// checked and its tab keeps its color.
		state = state && this.checkOpValues(tabForm, CONCEPTOS);

		return state;

	}

	/* This check all the rule fields */
	private boolean checkOpValues(
			DetallistaInterface detallistaIntf,
			int tabindex) {

		if (detallistaIntf != null) {
			boolean opValue = detallistaIntf.hasOpRequired();

			if (!opValue) {
				tabbedPane.setBackgroundAt(tabindex,
						DetallistaConstants.OPTIONAL_COLOR);
			}

			return opValue;

		} else
			return false;

	}

	@Override
	public boolean hasOpRequired(String keyLabel) {
		// This overload returns false for any key.
		return false;
	}
}
