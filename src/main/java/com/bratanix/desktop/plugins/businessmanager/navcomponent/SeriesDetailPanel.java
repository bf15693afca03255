/*
 * Keeps its own copy of the series list and redraws the whole table from it in fillTable, so each
 * row index is the index of the same series in that list. A click only asks the session to change
 * the type's default. The table changes when the session answers through seriesHasChange, which
 * swaps the updated series into the list and redraws. Registration with the session happens in the
 * constructor, after the table is filled.
 */
package com.bratanix.desktop.plugins.businessmanager.navcomponent;

import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.plugins.businessmanager.constants.BusinessManagerConstants;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.businessmanager.utils.ResourceManager;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.session.SerieListener;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * Table of the series of one receipt type: serie, current and last folio, with the type's
 * default series marked. Clicking a row makes that series the default of its type. It listens to
 * series changes of the session until doBeforeDelete.
 */
public class SeriesDetailPanel extends JPanel implements SerieListener {

	private static final long serialVersionUID = 1L;

	private final String FONT_FAMILY = BundleLanguage.getBundleMessage("businessmanager.font.family");
	private final int BASE_FONT_SIZE = 11;
	private static final String SERIE_STRING = BundleLanguage.getBundleMessage("store.series.table.series.column");
	private static final String FOLIO_ACTUAL_STRING = BundleLanguage.getBundleMessage("series.detail.current.column");
	private static final String FOLIO_FINAL_STRING = BundleLanguage.getBundleMessage("series.detail.final.column");
	private static final ImageIcon CHECK = ResourceManager.getIcon(BundleLanguage.getBundleMessage("store.series.check"));

	private IApplicationProxy appProxy;
	private String tipoDeComprobante;
	private String title;
	private List<Serie> series;

	private JTable table;
	private DefaultTableModel model;

	public SeriesDetailPanel(IApplicationProxy appProxy, String tipoDeComprobante, String title, List<Serie> series) {
		this.appProxy = appProxy;
		this.tipoDeComprobante = tipoDeComprobante;
		this.title = title;
		// The list is copied, so the replacements made in seriesHasChange do not touch the
		// caller's list.
		this.series = new ArrayList<Serie>(series);
		initUI();
		fillTable();
		appProxy.getSession().addSerielistener(this);
	}

	private void initUI() {
		setLayout(new MigLayout("fillx, inset 0"));
		setBackground(BusinessManagerConstants.WHITE_COLOR);
		model = new DefaultTableModel(new Object[] { "", SERIE_STRING, FOLIO_ACTUAL_STRING, FOLIO_FINAL_STRING }, 0) {

			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}

			@Override
			public Class<?> getColumnClass(int column) {
				// Declaring column 0 as ImageIcon makes JTable draw the check icon rather than its
				// text. The other columns are shown as text, and no cell can be edited.
				return column == 0 ? ImageIcon.class : String.class;
			}
		};
		table = new JTable(model);
		table.setFont(new Font(FONT_FAMILY, Font.PLAIN, BASE_FONT_SIZE));
		table.setForeground(BusinessManagerConstants.DARK_GRAY_COLOR);
		table.setShowGrid(false);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setCursor(new Cursor(Cursor.HAND_CURSOR));
		table.getColumnModel().getColumn(0).setMaxWidth(20);
		table.getTableHeader().setFont(new Font(FONT_FAMILY, Font.BOLD, BASE_FONT_SIZE));
		table.getTableHeader().setReorderingAllowed(false);
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				int row = table.rowAtPoint(e.getPoint());
				// rowAtPoint gives -1 below the last row, and that click is ignored. The table has
				// no sorter, so the view row is also the list index.
				if (row >= 0) {
					// The session saves the new default and fires seriesHasChange, which refills the table.
					SeriesDetailPanel.this.appProxy.getSession().setDefaultSeriesPerType(tipoDeComprobante, series.get(row));
				}
			}
		});
		add(table.getTableHeader(), "NORTH, wrap, growx");
		add(table, "NORTH, wrap, growx");
	}

	private void fillTable() {
		// Rows are cleared first, so each refill rebuilds the table rather than appending to it. A
		// null isDefault counts as not default.
		model.setRowCount(0);
		for (Serie serie : series) {
			boolean isDefault = serie.getIsDefault() != null && serie.getIsDefault();
			model.addRow(new Object[] { isDefault ? CHECK : null, serie.getSerie(), serie.getNoFolioActual(), serie.getNoFolioFinal() });
		}
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Must be called before the panel is dropped, so the session stops notifying it.
	 */
	public void doBeforeDelete() {
		appProxy.getSession().removeSerieListener(this);
	}

	@Override
	public void seriesHasChange(Serie serie) {
		for (int i = 0; i < series.size(); i++) {
			Serie current = series.get(i);
			// A series matches by identity or by an equal non-null id. Only the first match is
			// replaced; a series not in this panel's list, such as one of another type, leaves the
			// table unchanged.
			if (current == serie || (current.getIdSerie() != null && current.getIdSerie().equals(serie.getIdSerie()))) {
				series.set(i, serie);
				fillTable();
				return;
			}
		}
	}
}
