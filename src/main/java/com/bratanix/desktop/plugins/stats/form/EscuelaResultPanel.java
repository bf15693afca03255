/*
 * Specialises ResultPanel for school receipts by adding student name and CURP columns in front of
 * the shared receipt columns. doQuery turns the non-blank fields of the linked SearchEscuelaPanel
 * into a filter map for the comprobante service. setExtraData places each result's student name
 * and CURP into the two extra columns. The get*_col overrides report fixed table positions and
 * fixed result positions.
 */
package com.bratanix.desktop.plugins.stats.form;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.stats.StatsApplication;
import com.bratanix.desktop.plugins.stats.utils.BundleLanguage;

import java.util.HashMap;
import java.util.List;

public class EscuelaResultPanel extends ResultPanel {

		/**
		 * Table column indices. They match the order of the names in getColumns: for example, 1 is
		 * the student name and 2 is the CURP.
		 */
		public static final int STATUS_COL = 0;
		public static final int ALUMNO_COL = 1;
		public static final int CURP_COL = 2;
		public static final int SERIE_COL = 3;
		public static final int FOLIO_COL = 4;
		public static final int FECHA_COL = 5;
		public static final int RECEP_COL = 6;
		public static final int UUID_COL = 7;
		public static final int TIPOCFDI_COL = 8;
		public static final int ESTADO_COL = 9;
		public static final int MONEDA_COL = 10;
		public static final int TCAMBIO_COL = 11;
		public static final int IVA_COL = 12;
		public static final int TIVA_COL = 13;
		public static final int IMPTRAS_COL = 14;
		public static final int IMPRET_COL = 15;
		public static final int SUB_COL = 16;
		public static final int DESC_COL = 17;
		public static final int TOTAL_COL = 18;
		public static final int MPAGO_COL = 19;
		public static final int TPAGO_COL = 20;
		public static final int NPAR_COL = 21;
		public static final int PAGOCRED_COL = 22;
		public static final int FPAGOCRED_COL = 23;

		
		private int alumnoQuery_col;
		private int curpQuery_col;
		/**
		 * Fixed result indices returned by the get*Query_col and getRetencion_col overrides; for
		 * example, getTotalQuery_col gives 12.
		 */
		private int idComprobanteQuery_col = 13;
		private int descuentoQuery_col = 20;
		private int subQuery_col = 11;
		private int totalQuery_col = 12;
		private int parcialidadesQuery_col = 16;
		private int metodoQuery_col = 14;
		private int montoPQuery_col = 15;
		private int numPQuery_col = 17;
		private int fechaPPQuery_col = 19;
		private int liquidadoQuery_col = 18;
		private int retencion_col = 6;

		public EscuelaResultPanel() {
			super();
			// Hides the PDF download and cancel buttons that ResultPanel provides.
			this.getDownloadPDFButton().setVisible(false);
			this.getCancelarButton().setVisible(false);
		}
		@Override
		protected void initTable() {
			// A single row of empty strings that stands as the data when super.initTable builds
			// the table.
			Object[][] data = {

					{ "", "", "", "", "", "", "", "", "", "",
							"", "","", "", "", "", "", "","",
							"", "", "", "" }

			};// end data
			this.setData(data);
			super.initTable();
			// Applied after super.initTable, so these widths act on the column model it leaves:
			// 160 for the student name and 125 for the CURP.
			getResult().getColumnModel().getColumn(ALUMNO_COL)
					.setPreferredWidth(160);
			getResult().getColumnModel().getColumn(CURP_COL)
					.setPreferredWidth(125);

		}

		@Override
		protected void initUI() {
			super.initUI();

		}
		
		@Override
		public List doQuery(Negocio neg, HashMap<String, Object> search) {
			// The cast needs the panel linked through setSearchPanel to be a SearchEscuelaPanel,
			// as EscuelaForm sets up.
			SearchEscuelaPanel searchNom = (SearchEscuelaPanel) getSearchPanel();
			HashMap<String, Object> fieldsHM = new HashMap<String, Object>();
			// A field enters the map only if its trimmed text is non-empty, and its untrimmed text
			// is what is stored. With all three blank, the service gets an empty map.
			if (searchNom.getNombreAlumField().getText() != null
					&& !searchNom.getNombreAlumField().getText().trim().isEmpty()) {
				fieldsHM.put("nom", searchNom.getNombreAlumField().getText());
			}
			if (searchNom.getCurpField().getText() != null
					&& !searchNom.getCurpField().getText().trim().isEmpty()) {
				fieldsHM.put("curp", searchNom.getCurpField().getText());
			}
			if (searchNom.getNivelField().getText() != null
					&& !searchNom.getNivelField().getText().trim().isEmpty()) {
				fieldsHM.put("nivel", searchNom.getNivelField().getText());
			}
			// The caller's search map goes through unchanged, and the three keys nom, curp and
			// nivel carry the school filters.
			return StatsApplication.getStaticPersistenceProxy()
					.getComprobanteService().getComprobanteAlumnoClienteByNegocio(
							neg, search, fieldsHM);
		}

		@Override
		public String[] getColumns() {
			// Index 0 has an empty header, matching STATUS_COL.
			String[] columnNames = { "", BundleLanguage.getBundleMessage("stats.escuela.nombreAlumno"), BundleLanguage.getBundleMessage("stats.escuela.curp"), TABLE_COLUMN_SERIE, TABLE_COLUMN_FOLIO,
					TABLE_COLUMN_FECHA, TABLE_COLUMN_RECEPTOR, TABLE_COLUMN_UUID, TABLE_COLUMN_CFDI, TABLE_COLUMN_ESTADO, TABLE_COLUMN_MONEDA,
					TABLE_TIPO_CAMBIO, TABLE_IMPUESTO_IVA, TABLE_TOTAL_IVA, TABLE_IMP_TRASL, TABLE_IMP_RET, TABLE_COLUMN_SUBTOTAL, TABLE_COLUMN_DESC,
					TABLE_COLUMN_TOTAL, TABLE_COLUMN_MET_PAGO,  TABLE_COLUMN_PAGO_PARC, TABLE_COLUMN_NO_PARC,
					TABLE_COLUMN_PAGO_CREDITO };
			return columnNames;
		}

		@Override
		public Object[][] setExtraData(Object[][] data2, Object[] d, int i) {
			// Takes the first two values of result d, the student name and CURP, and puts them in
			// columns 1 and 2 of row i. The same array is changed and returned.
			data2[i][1] = d[0]; // nombre del alumno
			data2[i][2] = d[1]; // curp
			return data2;
		}

		@Override
		public int getRazon_col() {
			return 22;
		}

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
		public int getPagocred_col() {
			return PAGOCRED_COL;
		}

		@Override
		public int getFpago_col() {
			return FPAGOCRED_COL;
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
		public int getRetencion_col() {

			return retencion_col;
		}

		
}
