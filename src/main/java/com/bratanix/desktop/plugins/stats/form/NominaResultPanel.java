/*
 * Shows payroll (nómina) CFDI search results in the shared ResultPanel table, adding employee
 * name, CURP and employee number columns. The public *_COL constants are positions of table
 * columns, while the private *Query_col fields are positions inside each raw query row, and the
 * overridden getters expose both sets. doQuery reads the name filter from SearchNominaPanel and
 * asks the comprobante service for rows. setExtraData copies the three employee values of each
 * query row into the table data. Cancel and PDF download buttons are hidden for this view.
 */
package com.bratanix.desktop.plugins.stats.form;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.stats.StatsApplication;
import com.bratanix.desktop.plugins.stats.utils.BundleLanguage;

import java.util.HashMap;
import java.util.List;

public class NominaResultPanel extends ResultPanel {

	/**
	 * Table column indexes, which must follow the order of names in getColumns(); e.g.
	 * EMPLEADO_COL = 4 is the fifth name, the "stats.nomina.empleado" header.
	 */
	public static final int STATUS_COL = 0, SERIE_COL = 1, FOLIO_COL = 2, FECHA_COL = 3, EMPLEADO_COL = 4,
			CURP_COL = 5, NUM_EMPLEADO_COL = 6, RECEP_COL = 7, UUID_COL = 8, TIPOCFDI_COL = 9, ESTADO_COL = 10,
			MONEDA_COL = 11, TCAMBIO_COL = 12, IVA_COL = 13, TIVA_COL = 14, IMPTRAS_COL = 15, IMPRET_COL = 16,
			SUB_COL = 17, DESC_COL = 18, TOTAL_COL = 19, MPAGO_COL = 20, TPAGO_COL = 21, NPAR_COL = 22, PAGOCRED_COL = 23;

	/* COLUMNAS DEL RESULTADO DE LA QUERY */

	private int idComprobanteQuery_col = 14, descuentoQuery_col = 21, subQuery_col = 12, totalQuery_col = 13,
			parcialidadesQuery_col = 17, metodoQuery_col = 15, montoPQuery_col = 16, numPQuery_col = 18,
			fechaPPQuery_col = 20, liquidadoQuery_col = 19, categoriaComprobante = 23;

	private int retencion_col = 7;

	public NominaResultPanel() {
		super();
		// Both buttons already exist once super() returns; payroll results only hide them.
		getCancelarButton().setVisible(false);
		getDownloadPDFButton().setVisible(false);
	}

	@Override
	protected void initTable() {

		// One blank row with 23 empty cells, one per name returned by getColumns(), is set before
		// the base table setup runs.
		Object[][] data = {{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
				""}};

		setData(data);

		super.initTable();

		// Only the three employee columns get widths here; the other columns keep the base
		// settings.
		getResult().getColumnModel().getColumn(EMPLEADO_COL).setPreferredWidth(170);
		getResult().getColumnModel().getColumn(CURP_COL).setPreferredWidth(135);
		getResult().getColumnModel().getColumn(NUM_EMPLEADO_COL).setPreferredWidth(80);

	}

	@Override
	protected void initUI() {
		super.initUI();

	}

	@Override
	public String[] getColumns() {
		// Column 0 has an empty header and is STATUS_COL. The three employee headers come from the
		// resource bundle, and the rest come from the shared TABLE_* constants.
		String[] columnNames = new String[]{"", TABLE_COLUMN_SERIE, TABLE_COLUMN_FOLIO, TABLE_COLUMN_FECHA,
				BundleLanguage.getBundleMessage("stats.nomina.empleado"),
				BundleLanguage.getBundleMessage("stats.escuela.curp"),
				BundleLanguage.getBundleMessage("stats.nomina.numEmpleado"), TABLE_COLUMN_RECEPTOR, TABLE_COLUMN_UUID,
				TABLE_COLUMN_CFDI, TABLE_COLUMN_ESTADO, TABLE_COLUMN_MONEDA, TABLE_TIPO_CAMBIO, TABLE_IMPUESTO_IVA,
				TABLE_TOTAL_IVA, TABLE_IMP_TRASL, TABLE_IMP_RET, TABLE_COLUMN_SUBTOTAL, TABLE_COLUMN_DESC,
				TABLE_COLUMN_TOTAL, TABLE_COLUMN_MET_PAGO, TABLE_COLUMN_PAGO_PARC, TABLE_COLUMN_NO_PARC};

		return columnNames;
	}

	@Override
	public List doQuery(Negocio neg, HashMap<String, Object> search) {
		// The cast needs the search panel to be a SearchNominaPanel; any other type throws
		// ClassCastException.
		SearchNominaPanel searchNom = (SearchNominaPanel) getSearchPanel();
		HashMap<String, Object> fieldsHM = new HashMap<String, Object>();

		// A blank or whitespace-only name adds no "nom" filter. A non-blank name is stored
		// untrimmed, so "  abc " is sent with its spaces.
		if (searchNom.getNombre().getText() != null && !searchNom.getNombre().getText().trim().isEmpty()) {
			fieldsHM.put("nom", searchNom.getNombre().getText());
		}
		// The search map and table header pass through unchanged; fieldsHM is the last argument
		// and is empty when no name was typed.
		return StatsApplication.getStaticPersistenceProxy().getComprobanteService()
				.getComprobanteNominaClienteByNegocio(neg, search, getHeaderTable(), 1, 10, fieldsHM);
	}

	// GETTERS----------------------------------------------

	@Override
	public int getStatus_col() {
		return STATUS_COL;
	}

	@Override
	public int getSerie_col() {
		return SERIE_COL;
	}

	@Override
	public int getFolio_col() {
		return FOLIO_COL;
	}

	@Override
	public int getFecha_col() {
		return FECHA_COL;
	}

	@Override
	public int getRecep_col() {
		return RECEP_COL;
	}

	@Override
	public int getUuid_col() {
		return UUID_COL;
	}

	@Override
	public int getTipocfdi_col() {
		return TIPOCFDI_COL;
	}

	@Override
	public int getEstado_col() {
		return ESTADO_COL;
	}

	@Override
	public int getMoneda_col() {
		return MONEDA_COL;
	}

	@Override
	public int getTcambio_col() {
		return TCAMBIO_COL;
	}

	@Override
	public int getIva_col() {
		return IVA_COL;
	}

	@Override
	public int getTiva_col() {
		return TIVA_COL;
	}

	@Override
	public int getImptras_col() {
		return IMPTRAS_COL;
	}

	@Override
	public int getImpret_col() {
		return IMPRET_COL;
	}

	@Override
	public int getSub_col() {
		return SUB_COL;
	}

	@Override
	public int getDesc_col() {
		return DESC_COL;
	}

	@Override
	public int getTotal_col() {
		return TOTAL_COL;
	}

	@Override
	public int getMpago_col() {
		return MPAGO_COL;
	}

	@Override
	public int getTpago_col() {
		return TPAGO_COL;
	}

	@Override
	public int getNpar_col() {
		return NPAR_COL;
	}

	@Override
	public int getMontoPQuery_col() {
		return montoPQuery_col;
	}

	@Override
	public int getIdComprobanteQuery_col() {
		return idComprobanteQuery_col;
	}

	@Override
	public int getDescuentoQuery_col() {
		return descuentoQuery_col;
	}

	@Override
	public int getSubQuery_col() {
		return subQuery_col;
	}

	@Override
	public int getTotalQuery_col() {
		return totalQuery_col;
	}

	@Override
	public int getParcialidadesQuery_col() {
		return parcialidadesQuery_col;
	}

	@Override
	public int getMetodoQuery_col() {
		return metodoQuery_col;
	}

	@Override
	public int getNumPQuery_col() {
		return numPQuery_col;
	}

	@Override
	public int getFechaPPQuery_col() {
		return fechaPPQuery_col;
	}

	@Override
	public int getLiquidadoQuery_col() {
		return liquidadoQuery_col;
	}

	@Override
	public int getCategoriaComprobante() {
		return categoriaComprobante;
	}

	@Override
	public int getRetencion_col() {
		return retencion_col;
	}

	/**
	 * Fills the three employee cells of table row index from query positions 3, 4 and 5, writes
	 * into the given data array and returns that same array. A null value becomes "", so a cell
	 * never holds null.
	 */
	@Override
	public Object[][] setExtraData(Object[][] data, Object[] row, int index) {

		/* NOMINA */

		if (row[3] == null) {
			data[index][EMPLEADO_COL] = "";
		} else {
			data[index][EMPLEADO_COL] = row[3];
		}

		if (row[4] == null) {
			data[index][CURP_COL] = "";
		} else {
			data[index][CURP_COL] = row[4];
		}

		if (row[5] == null) {
			data[index][NUM_EMPLEADO_COL] = "";
		} else {
			data[index][NUM_EMPLEADO_COL] = row[5];
		}

		return data;
	}

	@Override
	public int getRazon_col() {
		return NPAR_COL;
	}

}
