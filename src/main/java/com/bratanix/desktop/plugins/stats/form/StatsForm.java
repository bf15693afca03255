/*
 * Builds the main stats screen: a title, a search panel, a result panel, a Reporte2010 section and
 * a ReporteSATSucursal section stacked in a fixed-width content pane, separated by spacers and
 * rules. The search panel is built around the result panel, which is then linked back to it.
 * updateReport2010Visibility shows or hides both report sections by the business's SAT scheme, and
 * main runs the form alone in a frame.
 */
package com.bratanix.desktop.plugins.stats.form;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.stats.StatsApplication;
import com.bratanix.desktop.plugins.stats.constants.StatsConstants;
import com.bratanix.desktop.plugins.stats.utils.BundleLanguage;

import java.awt.Dimension;
import java.util.List;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class StatsForm extends BIWhitePanel {

	private static final long serialVersionUID = 1L;
	protected Logger log = LogManager.getLogger(this.getClass().getName());

	private static final int tableWidth = 490;

	private BIWhitePanel contentPane;
	private TitlePanel titlePanel;
	private SearchPanel searchPanel;
	private ResultPanel resultPanel;	
	private Reporte2010 reportPanel;
	private BIWhitePanel reportSucursalPanel;
	private ReporteSATSucursal reporteSat;

	private Negocio negocio;
	/**
	 * Only swaps the field: the panel already in the layout and the one the search panel holds
	 * stay as they were, while selectIndexById then goes to the new panel.
	 */
	public void setResultPanel(ResultPanel resultPanel) {
		this.resultPanel = resultPanel;
	}

	public StatsForm() {
		init();
	}

	/**
	 * The business stays null when no application proxy exists, as when run through main;
	 * updateReport2010Visibility then throws NullPointerException.
	 */
	private void init() {
		if (null != StatsApplication.getStaticApplicationProxy())
			negocio = StatsApplication.getStaticApplicationProxy().getSession()
					.getNegocio();

		setLayout(new MigLayout("fillx, insets 0"));
		// Insets are 20 top, 20 left, 0 bottom and 5 right; inside the fixed 520 width this leaves
		// 495, room for the 490-wide separators.
		contentPane = new BIWhitePanel((new MigLayout(
				"fillx, insets 20 20 0 5")));

		titlePanel = new TitlePanel();
		resultPanel = new ResultPanel();
		searchPanel = new SearchPanel(resultPanel);
		reportPanel = new Reporte2010();
		reporteSat = new ReporteSATSucursal(480);
		reportSucursalPanel = new BIWhitePanel(new MigLayout("fillx, insets 0"));
		reportSucursalPanel.add(reporteSat);

		resultPanel.setSearchPanel(searchPanel);		
		
		contentPane.add(titlePanel, "wrap, height :30:");
		contentPane.add(searchPanel);
		contentPane.add(StatsConstants.createEmptySpace(contentPane), "height 20:20:20, wrap");
		contentPane.add(StatsConstants.createSeparator(), "width 490:490:490");
		contentPane.add(StatsConstants.createEmptySpace(contentPane), "height 20:20:20, wrap");

		contentPane.add(resultPanel);
		contentPane.add(StatsConstants.createEmptySpace(contentPane), "height 20:20:20, wrap");
		contentPane.add(StatsConstants.createSeparator(), "width 490:490:490");
		contentPane.add(StatsConstants.createEmptySpace(contentPane), "height 20:20:20, wrap");
		contentPane.add(reportPanel);
		contentPane.add(StatsConstants.createEmptySpace(contentPane), "height 20:20:20, wrap");
		contentPane.add(StatsConstants.createSeparator(), "width 490:490:490");
		contentPane.add(StatsConstants.createEmptySpace(contentPane), "height 20:20:20, wrap");
		contentPane.add(reportSucursalPanel);
		add(contentPane, "NORTH, center, width 520:520:520");
	}

	public void updateReport2010Visibility() {
		// Both sections show only on an exact, case-sensitive match of "CFD2010 V2.2"; a null or
		// any other scheme hides them.
		if (negocio.getEsquemaSAT() != null
				&& negocio.getEsquemaSAT().equals("CFD2010 V2.2")) {
			reportPanel.setVisible(true);
			reportSucursalPanel.setVisible(true);
		} else {
			reportPanel.setVisible(false);
			reportSucursalPanel.setVisible(false);
		}
	}

	public JPanel getContentPane() {
		// The constructor already ran init(), so this normally returns the existing pane; reaching
		// init() here would build a new set of panels.
		if (contentPane == null)
			init();
		return contentPane;
	}

	public void changeTableModelFromOutside(List result) {
		// Loads an externally supplied result list through the search panel's createDataTable
		// instead of running a query.
		searchPanel.createDataTable(result);
	}

	public void selectIndexById(long id) {
		resultPanel.setIndexTable(id);
	}

	public static void main(String[] args) {
		// The bundle is set up before any panel is built; the frame is 530 by 400, 10 pixels wider
		// than the content pane.
		BundleLanguage.setLocation(Locale.getDefault());
		BundleLanguage.initBundle();
		JFrame window = new JFrame();
		Dimension dim = new Dimension(530, 400);
		window.setSize(dim);
		window.setMinimumSize(dim);
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		StatsForm form = new StatsForm();

		window.getContentPane().add(form);
		window.setVisible(true);
	}

	public SearchPanel getSearchPanel() {
		return searchPanel;
	}
	
	public ResultPanel getResultPanel() {
		return resultPanel;
	}

}
