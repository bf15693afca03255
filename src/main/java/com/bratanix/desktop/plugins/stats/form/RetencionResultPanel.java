/*
 * Shows retenciones query results in the table inherited from ResultPanel and fixes which column
 * index holds each field. The constants define the visible layout, getColumns supplies the 22
 * headers for indices 0 to 21, and the getter overrides report those indices to the base class,
 * with fields this view has no column for pointed at NPAR_COL. doQuery fetches rows from the
 * retenciones service using the linked SearchRetencionPanel's curp filter. setExtraData copies
 * each fetched row into the table array by fixed source positions.
 */
package com.bratanix.desktop.plugins.stats.form;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.stats.StatsApplication;
import com.bratanix.desktop.plugins.stats.utils.BundleLanguage;

import java.util.HashMap;
import java.util.List;

public class RetencionResultPanel extends ResultPanel  {

	/**
	 * Table column indices; they must agree with the header order in getColumns and with the slots
	 * written by setExtraData.
	 */
	public static final int STATUS_COL = 0;
	public static final int CURP_COL = 1;
	public static final int SERIE_COL = 2;
	public static final int FOLIO_COL = 3;
	public static final int FECHA_COL = 4;
	public static final int RECEP_COL = 5;
	public static final int UUID_COL = 6;
	public static final int ESTADO_COL = 7;
	public static final int MONTO_TOTAL_COL = 8;
	public static final int MONTO_RETENIDO_COL = 9;
	public static final int MONTO_GRAVADO_COL = 10;
	public static final int MONTO_EXCENTO_COL = 11;
	public static final int NACIONALIDAD_COL = 12;
	public static final int MES_INI_COL = 13;
	public static final int MES_FIN_COL = 14;
	public static final int EJERCICIO_COL = 15;
	
	/**
	 * Indices 18 to 21 get blank headers in getColumns; setExtraData fills them from source slots
	 * 19 and 20.
	 */
	public static final int CLAVE_COL = 16;
	public static final int DESCRIPCION_COL = 17;
	public static final int RECEPTOR_COL = 18;
	public static final int TOTAL_COL = 19;
	public static final int MPAGO_COL = 20;
	public static final int TPAGO_COL = 21;
	public static final int NPAR_COL = 22;
	public static final int PAGOCRED_COL = 23;
	
	
	/**
	 * Values returned by the *Query_col getters below; most default to an existing column
	 * constant, and alumnoQuery_col and curpQuery_col keep the int default of 0.
	 */
	private int alumnoQuery_col;
	private int curpQuery_col;
	private int idComprobanteQuery_col = DESCRIPCION_COL;
	private int descuentoQuery_col = TPAGO_COL;
	private int subQuery_col = TPAGO_COL;
	private int totalQuery_col = TPAGO_COL;
	private int parcialidadesQuery_col = MPAGO_COL;
	private int metodoQuery_col = MPAGO_COL;
	private int montoPQuery_col = TPAGO_COL;
	private int numPQuery_col = MPAGO_COL;
	private int fechaPPQuery_col = MPAGO_COL;
	private int liquidadoQuery_col = MPAGO_COL;
	/**
	 * A literal 6, the same value as UUID_COL.
	 */
	private int retencion_col = 6;
	private int categoriaComprobante = MPAGO_COL;
	
	
	/**
	 * Hides the PDF download button and shows the cancel button once super() has built the base
	 * panel.
	 */
	public RetencionResultPanel()
	{
		super();
		getDownloadPDFButton().setVisible(false);
		getCancelarButton().setVisible(true);
	}
	
	@Override
	protected void initTable() {
		// One placeholder row of 23 empty strings, handed to setData before the base table is
		// created.
		Object data[][] = {{"", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
		}};
		setData(data);
		super.initTable();
		
		// Widths are set after super.initTable() so they act on the columns it produced; columns
		// not listed here keep their default width.
		getResult().getColumnModel().getColumn(RECEP_COL).setPreferredWidth( 120 );
		getResult().getColumnModel().getColumn(CURP_COL).setPreferredWidth( 125 );
		getResult().getColumnModel().getColumn(SERIE_COL).setPreferredWidth( 40 );
		getResult().getColumnModel().getColumn(FOLIO_COL).setPreferredWidth( 40 );
		getResult().getColumnModel().getColumn(FECHA_COL).setPreferredWidth( 70 );
		getResult().getColumnModel().getColumn(UUID_COL).setPreferredWidth( 150 );
		getResult().getColumnModel().getColumn(MES_INI_COL).setPreferredWidth( 70 );
		getResult().getColumnModel().getColumn(MES_FIN_COL).setPreferredWidth( 70 );
		getResult().getColumnModel().getColumn(EJERCICIO_COL).setPreferredWidth( 70 );
		getResult().getColumnModel().getColumn(MONTO_TOTAL_COL).setPreferredWidth( 90 );
		getResult().getColumnModel().getColumn(MONTO_GRAVADO_COL).setPreferredWidth( 90 );
		getResult().getColumnModel().getColumn(MONTO_EXCENTO_COL).setPreferredWidth( 90 );
		getResult().getColumnModel().getColumn(MONTO_RETENIDO_COL).setPreferredWidth( 90 );
		getResult().getColumnModel().getColumn(DESCRIPCION_COL).setPreferredWidth( 200 );
		getResult().getColumnModel().getColumn(CLAVE_COL).setPreferredWidth( 40 );
		getResult().getColumnModel().getColumn(NACIONALIDAD_COL).setPreferredWidth( 100 );				
	}

	@Override
	protected void initUI() {
		super.initUI();		
	}

	/**
	 * Reruns the retenciones query with the search's criteria and its curp filter.
	 */
	@Override
	public List doQuery(Negocio neg, HashMap<String, Object> search) {
		
		HashMap<String, Object> nameHM = new HashMap<String, Object>();
		// The cast is unchecked, so setSearchPanel must have received a SearchRetencionPanel, as
		// RetForm does; any other panel type throws ClassCastException.
		SearchRetencionPanel searchNom = (SearchRetencionPanel)getSearchPanel();
		HashMap<String, Object> fieldsHM = new HashMap<String, Object>();
		// Blank or whitespace-only curp text adds no filter; a non-blank value is stored
		// untrimmed, surrounding spaces included.
		if(searchNom.getCurpField().getText() != null && !searchNom.getCurpField().getText().trim().isEmpty())
		{
			fieldsHM.put("curp", searchNom.getCurpField().getText());
		}
		// Uses the neg argument instead of the search panel's own negocio, with the same curp
		// filter that SearchRetencionPanel.doQuery builds.
		return StatsApplication.getStaticPersistenceProxy().getRetencionesService().getRetencionesClienteByNegocio(neg, search, fieldsHM);
	}

	@Override
	public String[] getColumns() {
		// Header order must follow the column constants: index 0 and indices 18 to 21 are blank,
		// giving 22 headers in all.
		String columnNames[] = { "",
				BundleLanguage.getBundleMessage("stats.escuela.curp"),
				TABLE_COLUMN_SERIE,				
				TABLE_COLUMN_FOLIO, 
				TABLE_COLUMN_FECHA,
				TABLE_COLUMN_RECEPTOR,
				TABLE_COLUMN_UUID,
				TABLE_COLUMN_ESTADO,
				BundleLanguage.getBundleMessage("stats.payment.monto.total"),
				BundleLanguage.getBundleMessage("stats.payment.monto.retenido"),
				BundleLanguage.getBundleMessage("stats.payment.monto.gravado"),
				BundleLanguage.getBundleMessage("stats.payment.monto.excento"),
				BundleLanguage.getBundleMessage("stats.payment.nacionalidad"),	
				BundleLanguage.getBundleMessage("stats.payment.mes.inicio"),
				BundleLanguage.getBundleMessage("stats.payment.mes.fin"),
				BundleLanguage.getBundleMessage("stats.payment.ejercicio"),
				BundleLanguage.getBundleMessage("stats.payment.clave"),
				BundleLanguage.getBundleMessage("stats.payment.descripcion"),				
				"",
				"",			
				"",
				""
												
		};

		return columnNames;
	}

	@Override
	public int getStatus_col() {
		return STATUS_COL ;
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

	/**
	 * Fields that have no column of their own in this view, here and in several getters below, all
	 * return NPAR_COL.
	 */
	@Override
	public int getTipocfdi_col() {
		return NPAR_COL;
	}

	@Override
	public int getEstado_col() {
		return ESTADO_COL;
	}

	@Override
	public int getMoneda_col() {
		return NPAR_COL;
	}

	@Override
	public int getTcambio_col() {
		return NPAR_COL;
	}

	@Override
	public int getIva_col() {
		return NPAR_COL;
	}

	@Override
	public int getTiva_col() {
		return NPAR_COL;
	}

	@Override
	public int getImptras_col() {
		return NPAR_COL;
	}

	@Override
	public int getNacionalidad_col() {
		return NACIONALIDAD_COL;
	}

	@Override
	public int getImpret_col() {
		return NPAR_COL;
	}

	/**
	 * Shares MONTO_TOTAL_COL instead of having a column of its own.
	 */
	@Override
	public int getSub_col() {
		return MONTO_TOTAL_COL;
	}

	/**
	 * Shares DESCRIPCION_COL, which is also the default of idComprobanteQuery_col.
	 */
	@Override
	public int getDesc_col() {
		return DESCRIPCION_COL;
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
		return NPAR_COL;
	}
	@Override
	public int getFpago_col() {
		return NPAR_COL;
	}

	/**
	 * The *Query_col getters return the fields above unchanged; nothing in this class reassigns
	 * them.
	 */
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
	public int getRetencion_col()
	{
		return retencion_col;
	}

	/**
	 * Copies fetched row d into data[row] by fixed source positions and returns the same, now
	 * changed, data array. d must hold at least 21 entries, since slots up to 20 are read, and
	 * data[row] needs at least 22. STATUS_COL and ESTADO_COL are not written here.
	 */
	@Override
	public Object[][] setExtraData(Object [][] data, Object d [], int row) 
	{
		// Each null source value becomes an empty string so the cell never holds null; for
		// example, d[4] null sets RECEP_COL (5) to "".
		if (null == d[4])
		{			
			data[row][RECEP_COL] = "";			
		}
		else		
			data[row][RECEP_COL] = d[4];
		
		if (null == d[0])
		{			
			data[row][CURP_COL] = "";			
		}
		else		
			data[row][CURP_COL] = d[0];
		
		if (null == d[1])
		{			
			data[row][SERIE_COL] = "";			
		}
		else		
			data[row][SERIE_COL] = d[1];
		
		if (null == d[2])
		{			
			data[row][FOLIO_COL] = "";			
		}
		else		
			data[row][FOLIO_COL] = d[2];
		
		if (null == d[3])
		{			
			data[row][FECHA_COL] = "";			
		}
		else		
			data[row][FECHA_COL] = d[3];
		
		// Source order differs from column order: d[11] feeds NACIONALIDAD_COL (12), d[5] feeds
		// UUID_COL (6), and d[6] is never read.
		if (null == d[11])
		{			
			data[row][NACIONALIDAD_COL] = "";			
		}
		else		
			data[row][NACIONALIDAD_COL] = d[11];

		if (null == d[5])
		{			
			data[row][UUID_COL] = "";			
		}
		else		
			data[row][UUID_COL] = d[5];
		
		if (null == d[12])
		{			
			data[row][MES_INI_COL] = "";			
		}
		else		
			data[row][MES_INI_COL] = d[12];

		if (null == d[13])
		{			
			data[row][MES_FIN_COL] = "";			
		}
		else		
			data[row][MES_FIN_COL] = d[13];
		if (null == d[14])
		{			
			data[row][EJERCICIO_COL] = "";			
		}
		else		
			data[row][EJERCICIO_COL] = d[14];
		
		// Amounts map as d[7] to MONTO_TOTAL_COL (8), d[8] to MONTO_RETENIDO_COL (9), d[9] to
		// MONTO_GRAVADO_COL (10) and d[10] to MONTO_EXCENTO_COL (11).
		if (null == d[7])
		{			
			data[row][MONTO_TOTAL_COL] = "";			
		}
		else		
			data[row][MONTO_TOTAL_COL] = d[7];

		if (null == d[9])
		{			
			data[row][MONTO_GRAVADO_COL] = "";			
		}
		else		
			data[row][MONTO_GRAVADO_COL] = d[9];
		if (null == d[10])
		{			
			data[row][MONTO_EXCENTO_COL] = "";			
		}
		else		
			data[row][MONTO_EXCENTO_COL] = d[10];
		if (null == d[8])
		{			
			data[row][MONTO_RETENIDO_COL] = "";			
		}
		else		
			data[row][MONTO_RETENIDO_COL] = d[8];
		// d[16] feeds DESCRIPCION_COL (17) and d[15] feeds CLAVE_COL (16), so these two swap order
		// between source and table; d[17] and d[18] are not read.
		if (null == d[16])
		{			
			data[row][DESCRIPCION_COL] = "";			
		}
		else		
			data[row][DESCRIPCION_COL] = d[16];
		if (null == d[15])
		{			
			data[row][CLAVE_COL] = "";			
		}
		else		
			data[row][CLAVE_COL] = d[15];
		
		// These four columns copy d[19] and d[20] as they are, with no null-to-empty step, so a
		// null there stays null in the table.
		data[row][RECEPTOR_COL] = d[20];
		data[row][TOTAL_COL] = d[19];
		data[row][MPAGO_COL] = d[20];
		data[row][TPAGO_COL] = d[20];
		
		return data;
	}
	
	/**
	 * getRazon_col also falls back to NPAR_COL.
	 */
	@Override
	public int getRazon_col() {
		return NPAR_COL;
	}
}
