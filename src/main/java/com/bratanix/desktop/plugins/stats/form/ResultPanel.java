/*
 * Shows invoice and withholding search results in a Swing table with a checkbox per row, and runs
 * the actions on the checked rows: mailing their XML or PDF, copying those files into a chosen
 * folder, cancelling them through the web service, exporting the whole result to PDF or XLS, and
 * regenerating one receipt from a popup menu. Every action and the table model read and write the
 * one protected data array, and they index its rows with the *_col fields. Replacing that array
 * through setData or repaintTable changes what the table shows. Row 0 also marks the empty state:
 * when its hidden id cell is blank, the actions report that there is no data. Cancellation first
 * builds a PFX from the business certificate and key when none is stored, then calls the service,
 * and the cancela overloads save the new state and write the acknowledgement XML and PDF.
 */
package com.bratanix.desktop.plugins.stats.form;

import com.bratanix.container.menuitem.BIMenuItem;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.container.popup.BIPopUp;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.domain.Email;
import com.bratanix.desktop.domain.HistorialNomina;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.NominaComprobante;
import com.bratanix.desktop.domain.Retenciones;
import com.bratanix.desktop.plugins.stats.StatsApplication;
import com.bratanix.desktop.plugins.stats.constants.StatsConstants;
import com.bratanix.desktop.plugins.stats.utils.BundleLanguage;
import com.bratanix.desktop.plugins.stats.utils.GeneratorReportPDF;
import com.bratanix.desktop.plugins.stats.utils.GeneratosReportXLS;
import com.bratanix.desktop.plugins.stats.utils.ReceiptRegeneration;
import com.bratanix.desktop.plugins.stats.utils.ResourceManager;
import com.bratanix.desktop.plugins.stats.utils.UtilsPFX;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.mail.MailService;
import com.bratanix.desktop.sdk.services.ComprobanteService;
import com.bratanix.desktop.sdk.services.RetencionesService;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.sdk.wscfdi.artifacts.WSNoMethodException;
import com.bratanix.selector.filechooser.BIFileChooser;
import com.elrorex.pdf.cancelacionpdf.GeneraPDFCancelacion;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.mail.MessagingException;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.plaf.metal.MetalFileChooserUI;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ResultPanel extends BIWhitePanel {
    private static final long serialVersionUID = 1L;
	/**
	 * The logger is per instance and named after the runtime class, so a subclass logs under its
	 * own name.
	 */
	protected Logger log = LogManager.getLogger(this.getClass().getName());

	private static final int BUFF_SIZE = 100000; // 100kb
	/**
	 * The one static buffer is shared by every copy call. copy locks it around each read and
	 * write, so downloads running on several ThreadCopy threads take turns with the same
	 * 100000-byte array.
	 */
	private static final byte[] buffer = new byte[BUFF_SIZE];


	private static final Color BACKGROUND = StatsConstants.APP_BACKGROUND; 

	private static final Color PDF_DOWNLOAD_COLOR = StatsConstants.PDF_DOWNLOAD_COLOR;

	private static final Color XLS_DOWNLOAD_COLOR = StatsConstants.XLS_DOWNLOAD_COLOR;

	private static final Color HEADER_BACKGROUND_COLOR = StatsConstants.HEADER_BACKGROUND_COLOR;
	private static final Color HEADER_FOREGROUND_COLOR = StatsConstants.HEADER_FOREGROUND_COLOR;

	private static final Color TABLE_BACKGROUND_COLOR = StatsConstants.TABLE_BACKGROUND_COLOR;
	private static final Color TABLE_FOREGROUND_COLOR = StatsConstants.TABLE_FOREGROUND_COLOR;
	private static final Color TABLE_SELECT_COLOR = StatsConstants.TABLE_SELECT_COLOR;

	/**
	 * Every label, message and column title below is read from the bundle once, when the class is
	 * loaded.
	 */
	private static final String LABEL_RESULT_TITLE = BundleLanguage.getBundleMessage("stats.result.title");
	private static final String LABEL_RESULT_SELECT_ALL = BundleLanguage.getBundleMessage("stats.result.select.all");
	private static final String LABEL_RESULT_DONWLOAD = BundleLanguage.getBundleMessage("stats.result.download");
	private static final String LABEL_RESULT_DONWLOAD_PDF = BundleLanguage.getBundleMessage("stats.result.download.pdf");
	private static final String LABEL_RESULT_DONWLOAD_XLS = BundleLanguage.getBundleMessage("stats.result.download.xls");
	private static final String LABEL_BUTTON_SEND_MAIL = BundleLanguage.getBundleMessage("stats.button.send.mail");
	private static final String LABEL_RESULT_CANCEL = BundleLanguage.getBundleMessage("stats.result.cancel");
	private static final String LABEL_RESULT_VIEW_PDF = BundleLanguage.getBundleMessage("stats.result.view.pdf");
	private static final String LABEL_RESULT_ICON = BundleLanguage.getBundleMessage("stats.result.icon");
	/**
	 * The icon path comes from the bundle, and ResourceManager resolves it at class load.
	 */
	private static final ImageIcon ICON_RESULT = ResourceManager.getIcon(LABEL_RESULT_ICON);

	//COLUMNAS DE LA TABLA
	public static final String TABLE_COLUMN_SERIE = BundleLanguage.getBundleMessage("stats.table.Serie");
	public static final String TABLE_COLUMN_FOLIO = BundleLanguage.getBundleMessage("stats.table.Folio");
	public static final String TABLE_COLUMN_FECHA = BundleLanguage.getBundleMessage("stats.table.Fecha");
	public static final String TABLE_COLUMN_RECEPTOR = BundleLanguage.getBundleMessage("stats.table.Receptor");
	public static final String TABLE_COLUMN_UUID = BundleLanguage.getBundleMessage("stats.table.UUID");
	public static final String TABLE_COLUMN_CFDI = BundleLanguage.getBundleMessage("stats.table.CFDI");
	public static final String TABLE_COLUMN_ESTADO = BundleLanguage.getBundleMessage("stats.table.Estado");
	public static final String TABLE_COLUMN_MONEDA = BundleLanguage.getBundleMessage("stats.table.Moneda");
	public static final String TABLE_TIPO_CAMBIO = BundleLanguage.getBundleMessage("stats.table.tipocambio");
	public static final String TABLE_IMPUESTO_IVA = BundleLanguage.getBundleMessage("stats.table.impuesto.iva");
	public static final String TABLE_TOTAL_IVA = BundleLanguage.getBundleMessage("stats.table.impuesto.total.iva");
	public static final String TABLE_COLUMN_SUBTOTAL = BundleLanguage.getBundleMessage("stats.table.Subtotal");
	public static final String TABLE_COLUMN_DESC = BundleLanguage.getBundleMessage("stats.table.descuento");
	public static final String TABLE_COLUMN_TOTAL = BundleLanguage.getBundleMessage("stats.table.Total");
	public static final String TABLE_IMP_TRASL = BundleLanguage.getBundleMessage("stats.table.imp.trasl");
	public static final String TABLE_IMP_RET = BundleLanguage.getBundleMessage("stats.table.imp.ret");
	public static final String TABLE_COLUMN_MET_PAGO=BundleLanguage.getBundleMessage("stats.table.metodo.pago");
	public static final String TABLE_COLUMN_PAGO_PARC=BundleLanguage.getBundleMessage("stats.table.pago.parcial");
	public static final String TABLE_COLUMN_NO_PARC=BundleLanguage.getBundleMessage("stats.table.pago.numero.parcial");
	public static final String TABLE_COLUMN_PAGO_CREDITO=BundleLanguage.getBundleMessage("stats.table.pago.credito");
	public static final String TABLE_COLUMN_FECHA_PAGO_CREDITO=BundleLanguage.getBundleMessage("stats.table.fecha.pago.credito");
	
	
	//GENERACION DE REPORTES
	private static final String SAVE_EXIST_REPORT =  BundleLanguage.getBundleMessage("stats.report.save.exist");
	private static final String SAVE_TITLE_REPORT =  BundleLanguage.getBundleMessage("stats.report.save.exist.title");
	private static final String SAVE_ONLY_PDF_REPORT =  BundleLanguage.getBundleMessage("stats.report.save.only.pdf");
	private static final String SAVE_ONLY_XLS_REPORT =  BundleLanguage.getBundleMessage("stats.report.save.only.xls");
	private static final String SAVE_TITLE = BundleLanguage.getBundleMessage("stats.report.save.title");
	private static final String SAVE_TITLE_DIRECTORY = BundleLanguage.getBundleMessage("stats.report.save.directory.title");
	private static final String SEND_MAIL_ERROR_MSG = BundleLanguage.getBundleMessage("stats.report.send.mail.error.msg");
	private static final String TABLE_STATUS = BundleLanguage.getBundleMessage("stats.table.status");
	private static final String FOLDER_NAME_CANCELAR_PDFACUSE  = BundleLanguage.getBundleMessage("stats.forder.name.cancelar.pdfAcuse.file");
	private static final String FOLDER_NAME_CANCELAR_XMLACUSE = BundleLanguage.getBundleMessage("stats.forder.name.cancelar.xmlAcuse.file");
	private static final String FOLDER_NAME_DOWLOAD =  BundleLanguage.getBundleMessage("stats.foder.name.download.file");
	private static final String FOLDER_NAME_CANCELAR =  BundleLanguage.getBundleMessage("stats.forder.name.cancelar.file");

	private static final String VALID_DATE_TITLE = BundleLanguage.getBundleMessage("stats.search.title.alert.warning");
	//MSG alert
	//mensajes de cancelacion

	private static final String MSG_QUESTIONS_BEFORE_CANCEL = BundleLanguage.getBundleMessage("stats.msg.before.cancel");
	private static final String OK_SEND_MAIL_RECEIPT = BundleLanguage.getBundleMessage("stats.send.ok.msg");
	private static final String MSG_NOT_DATA_TABLE = BundleLanguage.getBundleMessage("stats.search.not.data");
	private static final String MSG_NOT_DATA_TABLE_3 = BundleLanguage.getBundleMessage("stats.search.not.data.3");
	private static final String MSG_CANCELAR_BILL_RESPONSE = BundleLanguage.getBundleMessage("stats.msg.cancelar.bill");
	private static final String MSG_QUESTIONS_TYPE_FILE_DOWNLOAD = BundleLanguage.getBundleMessage("stats.msg.title.dowload.files");
	private static final String MSG_QUESTIONS_TYPE_FILE_SEND_MAIL = BundleLanguage.getBundleMessage("stats.msg.title.send.mail.files");
	private static final String TITLE_BUTTON_DOWNLOAD_PDF = BundleLanguage.getBundleMessage("stats.title.button.download.pdf");
	private static final String TITLE_BUTTON_DOWNLOAD_XML  = BundleLanguage.getBundleMessage("stats.title.button.download.xml");
	private static final String TITLE_BUTTON_DOWNLOAD_CANCEL = BundleLanguage.getBundleMessage("stats.title.button.download.cancel");
	private static final String TITLE_BUTTON_RECEIPT_DOWNLOAD_PDF = BundleLanguage.getBundleMessage("stats.title.button.receipt.download.pdf");
	private static final String TITLE_BUTTON_RECEIPT_DOWNLOAD_XML  = BundleLanguage.getBundleMessage("stats.title.button.receipt.download.xml");

	/**
	 * These codes are parsed at class initialization. A bundle value that is not an integer throws
	 * NumberFormatException there, and the panel class cannot load. ESTADO, XML, ACUSE and ERROR
	 * are positions in the response list that the cancela overloads read. EXITO is a status text
	 * compared with the entry at the ESTADO position.
	 */
	private static final int WSDL_RESPONSE_ESTADO = Integer.parseInt(BundleLanguage.getBundleMessage("stats.code.wsdl.estado"));
	private static final int WSDL_RESPONSE_XML =  Integer.parseInt(BundleLanguage.getBundleMessage("stats.code.wsdl.xml"));
	private static final int WSDL_RESPONSE_ACUSE =   Integer.parseInt(BundleLanguage.getBundleMessage("stats.code.wsdl.acuse"));
	private static final int WSDL_RESPONSE_ERROR =   Integer.parseInt(BundleLanguage.getBundleMessage("stats.code.wsdl.error"));
	/**
	 * This status text is compared as a String, not parsed, unlike the four positions above it.
	 */
	private static final String WSDL_RESPONSE_EXITO =   BundleLanguage.getBundleMessage("stats.code.wsdl.exito");
	
	public static final String ENCODE = "UTF-8";
	
	//no se tiene configurado servidor de correo
	private static final String NO_CONFIG_SMTP_MSG = BundleLanguage.getBundleMessage("stats.no.server.smtp");
	private static final String NO_CONFIG_SMTP_TITLE = BundleLanguage.getBundleMessage("stats.no.server.title");
	
	private static final String MSG_NO_INTERNET = BundleLanguage.getBundleMessage("stats.cancel.no.have.internet");
	
	private static final String MSG_CANCEL_RECEIPT_OK = BundleLanguage.getBundleMessage("stats.cancel.esquema.2010.ok");
	private static final String MSG_NO_GENERATE_PFX_LATER = BundleLanguage.getBundleMessage("stats.cancel.error.generate.pfx");
	private static final String NO_MORE_THAT_10_RECEIPT = BundleLanguage.getBundleMessage("stats.cancel.select.10.receipt");
	private static final String NO_MORE_THAT_5_RECEIPT  = BundleLanguage.getBundleMessage("stats.cancel.select.5.receipt");
	private static final String SELECT_ONE_RECEIPT = BundleLanguage.getBundleMessage("stats.cancel.select.one.receipt");
	private static final String MSG_ERROR_CANCEL_WS= BundleLanguage.getBundleMessage("stats.cancel.esquema.2011.error");
	private static final String SELECT_SCHEMA_FOR_CANCEL= BundleLanguage.getBundleMessage("stats.select.schema.for.cancel");

	private static final String REGENERATE_ONE_RECEIPT= BundleLanguage.getBundleMessage("stats.receipt.regenerate.label");
	
	// Cuerpo del correo de envio de comprobantes
	private static final String BODY_MAIL_SEND_MAIL = BundleLanguage.getBundleMessage("stats.send.mail.body");
	
	// Confirmacion de descarga de facturas encontradas
	private static final String MSG_CONFIRM_DOWNLOAD_INVOICE_OK = BundleLanguage.getBundleMessage("stats.msg.confirm.download.ok");
	private static final String MSG_CONFIRM_DOWNLOAD_INVOICE_KO = BundleLanguage.getBundleMessage("stats.msg.confirm.download.ko");
	private static final String MSG_CONFIRM_CANCEL_INVOICE_KO = BundleLanguage.getBundleMessage("stats.msg.confirm.cancel.ko");
	private static final String NO_MORE_THAT_1_RECEIPT = BundleLanguage.getBundleMessage("stats.cancel.select.1.receipt");
	
	/**
	 * A row whose cell at nacionalidad_col equals one of these two texts is treated as a
	 * withholding (Retenciones). Any other value is treated as a Comprobante, in mail, copy and
	 * cancel alike.
	 */
	private static String NACIONAL=BundleLanguage.getBundleMessage("stats.payment.nacional");
	private static String EXTRANJERO=BundleLanguage.getBundleMessage("stats.payment.extranjero");
	

	/**
	 * Definicion de el numero (columna) del data de cada celda
	 * para facilitar su manejo en el UI/Data conection
	 */

	private int status_col = 0;
	/**
	 * These fields are the positions of each cell in a data row, and they match the order of the
	 * columns array. status_col (0) holds the Boolean check flag. estado_col (7) gets the text
	 * "Cancelado" after a cancellation.
	 */
	private int serie_col = 1;
	private int folio_col = 2;
	private int fecha_col = 3;
	private int recep_col = 4;
	private int uuid_col = 5;
	private int tipocfdi_col = 6;
	private int estado_col = 7;
	private int moneda_col = 8;
	private int tcambio_col = 9;
	private int iva_col = 10;
	private int tiva_col = 11;
	private int imptras_col = 12;
	private int impret_col = 13;
	private int sub_col = 14;
	private int desc_col = 15;
	private int total_col = 16;
	private int mpago_col = 17;
	private int tpago_col = 18;
	private int npar_col = 19;
	private int pagocred_col = 20;
	private int fpagocred_col = 21;			
	/**
	 * razon_col (22) holds the record id that the actions parse with Long.valueOf. setSizeColumn
	 * gives it zero width, so it is hidden. rfc_col (23) is where insertColumns starts removing
	 * and appending extra columns.
	 */
	private int razon_col = 22;
	private int rfc_col = 23;
	private int nombre_col = 24;

	private int idComprobanteQuery_col = 11;
	private int descuentoQuery_col = 18;
	private int subQuery_col = 9;
	private int totalQuery_col = 10;
	private int parcialidadesQuery_col = 14;
	private int metodoQuery_col = 12;
	private int montoPQuery_col = 13;
	private int numPQuery_col = 15;
	private int fechaPPQuery_col = 17;
	private int liquidadoQuery_col = 16;
	
	/**
	 * This field is only exposed through its getter and setter.
	 */
	private int categoriaComprobante = 20; 
	/**
	 * Index 6 is also tipocfdi_col. setValueAt falls back to this cell to decide that a row is
	 * real when its receptor cell is blank.
	 */
	private int retencion_col = 6;

	/**
	 * Index 12 is also imptras_col. In a row, the cell at 12 is compared with NACIONAL and
	 * EXTRANJERO to choose between the withholding path and the invoice path.
	 */
	private int nacionalidad_col = 12;
	
	/**
	 * @return the montoPQuery_col
	 */
	public int getMontoPQuery_col() {
		return montoPQuery_col;
	}
	
	/**
	 * @param montoPQuery_col the montoPQuery_col to set
	 */
	public void setMontoPQuery_col(int montoPQuery_col) {
		this.montoPQuery_col = montoPQuery_col;
	}

	// Label del reporte de informacion de comprobantes
	private JLabel iconLabel;
	private JLabel title;
	private JLabel status;
	private JLabel download;
	
	/**
	 * setStatus fills this label with an "x de y" count. status, on the other side of the bar,
	 * shows the row count from setBarStatus.
	 */
	private JLabel statusMigracion;
	//Checkbox de la tabla

	private BICheckBox selectAll;


	//Buttons del panel
	private BIButton cancelarButton;
	private BIButton verButton;

	//Tabla
	private JScrollPane scrollTable;
	private JTable result;
	// Downloads Buttons
	private BIButton downloadPDFButton;


	private BIButton downloadXLSButton;
	private BIButton sendMailButton;

	// Panles y contenedores
	// El Norte
	private BIWhitePanel northPanel;
	// El centro
	private BIWhitePanel	centerPanel;	
	// El Sur
	private BIWhitePanel southPanel;
	
	
	// Status Bar
	private BIWhitePanel  statusPanel;

	/**
	 * saveAs only asks before overwriting the selected file. saveAsPDF and saveAsXLS first append
	 * their extension and then check whether that file exists. directorySave picks the target
	 * folder for copies.
	 */
	private BIFileChooser saveAs, 
	saveAsPDF,
	saveAsXLS,

	directorySave;

	private FileFilter ft, ftXLS;
	private Negocio negocio; 

	/**
	 * The popup holds only the regenerate item. PopupListener shows it over a non-empty table.
	 */
	private JPopupMenu popup = null; 

	/**
	 * Set from outside through setSearchPanel. insertColumns reruns its last search, and the PDF
	 * export reads its filter fields and dates, so the PDF export needs it set.
	 */
	private SearchPanel searchPanel;

	/**
	 * @return the result
	 */
	public JTable getResult() {
		return result;
	}

	/**
	 * @param result the result to set
	 */
	public void setResult(JTable result) {
		this.result = result;
	}

	/**
	 * The item's action listener is added in initUI and regenerates the selected receipt.
	 */
	private BIMenuItem regeneraPopupItem=new BIMenuItem(REGENERATE_ONE_RECEIPT, 3);

	/**
	 * Header titles by model column. Entry 0 is blank for the check column, and entry 22
	 * ("IDCOMPROBANTE") sits at razon_col, so the 23 entries follow the *_col order. getColumnName
	 * returns "" for any column past the end, such as those added by insertColumns.
	 */
	private String[] columns =
		{ 	"",
			TABLE_COLUMN_SERIE,
			TABLE_COLUMN_FOLIO,
			TABLE_COLUMN_FECHA,
			TABLE_COLUMN_RECEPTOR,
			TABLE_COLUMN_UUID,
			TABLE_COLUMN_CFDI,
			TABLE_COLUMN_ESTADO,
			TABLE_COLUMN_MONEDA,

			TABLE_TIPO_CAMBIO,
			TABLE_IMPUESTO_IVA,
			TABLE_TOTAL_IVA,
			TABLE_IMP_TRASL,
			TABLE_IMP_RET,
			TABLE_COLUMN_SUBTOTAL,
			TABLE_COLUMN_DESC,
			TABLE_COLUMN_TOTAL,
			TABLE_COLUMN_MET_PAGO,
			TABLE_COLUMN_PAGO_PARC,
			TABLE_COLUMN_NO_PARC,
			TABLE_COLUMN_PAGO_CREDITO,
			TABLE_COLUMN_FECHA_PAGO_CREDITO,
			"IDCOMPROBANTE"
	};

	/**
	 * negocio is only taken when the application proxy exists. Without the proxy it stays null,
	 * and the mail, cancel and copy actions depend on it.
	 */
	public ResultPanel() {

		
		if(null != StatsApplication.getStaticApplicationProxy())
			negocio = StatsApplication.getStaticApplicationProxy().getSession().getNegocio();

		// init must run before initUI, because initUI lays out and wires the components that init
		// creates, including the table built by initTable.
		init();
		initUI();

	}

	/**
	 * The single blank row keeps data[0] readable, so every action finds a blank id at razon_col
	 * and reports that there is no data. setData is not used, and no model event is fired, so the
	 * repaint here makes the table show the new array.
	 */
	public void clearTable(){
		this.data=this.getDataTableEmpty();

		result.repaint();
		result.revalidate();
	}
	/**
	 * Builds one row as wide as the table's current view column count, filled with "". The column
	 * 0 cell is a String, not a Boolean, so getColumnClass gives String there and no checkbox is
	 * drawn for the placeholder.
	 */
	public Object[][] getDataTableEmpty(){
		Object[][] dataNew = new Object[1][result.getColumnCount() ];

		// status_col is 0, so this bound is the length of row 0, the only row.
		for(int i=0; i < dataNew[this.getStatus_col()].length; i++){

			dataNew[0][i] = new String("");
		}
		return dataNew;
	}

	/**
	 * Removes one view column, then lowers by one the model index of every remaining column at or
	 * after the removed model index, so that those columns keep pointing at the cells that slide
	 * left. For example, after removing model column 23, the column that read model 24 reads 23.
	 */
	public void removeColumn(int index) {
		TableColumn col = result.getColumnModel().getColumn(index);
		int columnModelIndex = col.getModelIndex();
		result.removeColumn(col);

		// After the removal, only columns later than the removed one can have a model index
		// greater than or equal to it.
		Enumeration emm = this.result.getColumnModel().getColumns();
		while( emm.hasMoreElements() ){
			TableColumn c = (TableColumn) emm.nextElement();
			if( c.getModelIndex() >= columnModelIndex ) {
				c.setModelIndex(c.getModelIndex() - 1);
			}
		}
	}
	
	/**
	 * Drops every view column from rfc_col (23) to the end, working from the last one so that
	 * removeColumn has nothing after it to renumber. It then appends one column per name and
	 * reruns the last search so that searchPanel refills the rows. The removeColumns argument is
	 * not read.
	 */
	public void insertColumns(List<String> columns, List<String> removeColumns){
		boolean insert = false;
			// A table with only the base columns 0 to 22 skips this loop, because 22 is less than
			// 23.
			for(int i=this.result.getColumnCount()-1; i >= this.getRfc_col();  i--){
				this.removeColumn(i);
			}
		for(String name: columns){
			insert = true;

			if(insert){
				// Each new column takes the current view column count as its model index. For a
				// table with 23 columns, the first name maps to model column 23.
				TableColumn column =new TableColumn(this.result.getColumnCount());
				column.setHeaderValue(name);

				// The data is recopied as wide as the current view, padding with "" any cell the
				// old rows lack. The table model still returns "" for a column index past a row's
				// width.
				Object[][] data2 = new Object[this.getData().length][this.result.getColumnCount()];

				for(int i=0; i < this.getData().length;i++){
					for(int j=0; j < this.result.getColumnCount();j++){
						if(this.getData()[i].length > j){
							data2[i][j] = this.getData()[i][j];
						}else{
							data2[i][j] = "";
						}
					}
				}
				this.setData(data2);
				this.result.addColumn(column);
			}
		}
		// The search runs again only when a SearchPanel has been set and it has a previous search.
		// The business comes from the session proxy, not from the negocio field.
		if(this.searchPanel!=null && this.searchPanel.getLastSearch()!=null){
			Negocio neg = StatsApplication.getStaticApplicationProxy().getSession().getNegocio();
			HashMap<String , Object> search= this.searchPanel.getLastSearch();
			List comprobantesList=this.doQuery(neg, search);
			this.searchPanel.createDataTable(comprobantesList);
		}
		this.result.repaint();
		this.result.revalidate();
	}
	
	/**
	 * Asks the service for the business's receipts with the saved criteria, the header names of
	 * the extra columns, and the fixed arguments 1 and 10.
	 */
	public List doQuery(Negocio neg, HashMap<String , Object> search){
		return StatsApplication.getStaticPersistenceProxy().getComprobanteService().getComprobanteClienteByNegocio(neg, search,getHeaderTable(),1,10);
	}
	
	/**
	 * Collects the header text of each view column from rfc_col to the end, which are the columns
	 * appended by insertColumns. The list is empty while the table has only the base columns.
	 */
	public List<String> getHeaderTable(){
		List<String> headers = new ArrayList<String>();
		for(int i = this.getRfc_col() ; i<this.result.getColumnCount(); i++){
			headers.add(this.result.getColumnModel().getColumn(i).getHeaderValue().toString());
		}
		return headers;
	}

	/**
	 * The id is used directly as a view row index and selects that single row.
	 */
	public void setIndexTable(long id){
		this.result.setRowSelectionInterval((int)id, (int)id);
	}

	/**
	 * Creates every component and chooser. result is built by initTable, so the mouse listener and
	 * popup can only be attached after that call.
	 */
	private void init() {

		iconLabel	= new JLabel( ICON_RESULT );

		title = new JLabel( LABEL_RESULT_TITLE );
		title.setFont( SAFEConstants.GENERIC_SUB_TITLES_FONT );
		title.setForeground( SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR );

		status		= new JLabel(TABLE_STATUS);
		status.setFont(SAFEConstants.GENERIC_TEXT_FONT);

		statusMigracion		= new JLabel();
		statusMigracion.setFont(SAFEConstants.GENERIC_TEXT_FONT);
		
		selectAll = new BICheckBox( LABEL_RESULT_SELECT_ALL ); 
		selectAll.setBackground(BACKGROUND);
		
		cancelarButton = new BIButton(LABEL_RESULT_CANCEL);
		cancelarButton.setInformation(BundleLanguage.getBundleMessage("STCancelTitle"),BundleLanguage.getBundleMessage("STCancelMessage"));
		BIDetailsWindow theWindow2 = new BIDetailsWindow(cancelarButton);
		
		verButton	 = new BIButton( LABEL_RESULT_VIEW_PDF ); 
		verButton.setInformation(BundleLanguage.getBundleMessage("STDownloadTitle"),BundleLanguage.getBundleMessage("STDownloadMessage"));
		BIDetailsWindow theWindow3 = new BIDetailsWindow(verButton);
		
		// Must come before the popup listener is added, because it creates result.
		initTable();

		download= new JLabel( LABEL_RESULT_DONWLOAD ); 
		download.setFont(SAFEConstants.GENERIC_TEXT_FONT);

		downloadPDFButton = new BIButton( LABEL_RESULT_DONWLOAD_PDF ); 
		downloadPDFButton.setBackground(PDF_DOWNLOAD_COLOR);
		downloadPDFButton.setInformation(BundleLanguage.getBundleMessage("STPDFTitle"),BundleLanguage.getBundleMessage("STPDFMessage"));
		BIDetailsWindow theWindow6 = new BIDetailsWindow(downloadPDFButton);
		downloadPDFButton.setForeground(BACKGROUND);

		downloadXLSButton = new BIButton( LABEL_RESULT_DONWLOAD_XLS ); 
		downloadXLSButton.setBackground(XLS_DOWNLOAD_COLOR);
		downloadXLSButton.setInformation(BundleLanguage.getBundleMessage("STExcelTitle"),BundleLanguage.getBundleMessage("STExcelMessage"));
		BIDetailsWindow theWindow7 = new BIDetailsWindow(downloadXLSButton);
		downloadXLSButton.setForeground(BACKGROUND);

		sendMailButton = new BIButton( LABEL_BUTTON_SEND_MAIL ); 
		sendMailButton.setInformation(BundleLanguage.getBundleMessage("STEmailTitle"),BundleLanguage.getBundleMessage("STEmailMessage"));
		BIDetailsWindow theWindow8 = new BIDetailsWindow(sendMailButton);

		northPanel  = new BIWhitePanel(new MigLayout("fillx, inset 0"));
		centerPanel = new BIWhitePanel(new MigLayout("fillx, inset 0"));
		southPanel = new BIWhitePanel(new MigLayout("fillx, inset 0"));
		statusPanel = new BIWhitePanel(new MigLayout("fillx, inset 0"));


		// The filters are added to the PDF and XLS choosers each time an export is clicked, and
		// then restrict the listing to one extension.
		ft = new FileNameExtensionFilter(SAVE_ONLY_PDF_REPORT, "pdf");
		ftXLS = new FileNameExtensionFilter(SAVE_ONLY_XLS_REPORT, "xls");
		//Instanciamos el objeto JPopupMenu
		popup = new BIPopUp();
		 //Agregamos el JMenuItem al JPopupMenu
		 popup.add(this.regeneraPopupItem);
		// PopupListener selects the row under a popup click before showing the regenerate menu.
		result.addMouseListener(new PopupListener());
		// Yes replaces the existing file, No leaves the dialog open for another name, and Cancel
		// closes the chooser. Closing the confirmation box returns a value that no case matches,
		// so control falls through to approve the selection.
		saveAs = new BIFileChooser() {
			public void approveSelection()
			{
				File f = getSelectedFile();
				// Only save dialogs ask. An open dialog on an existing file approves directly.
				if (f.exists() && getDialogType() == SAVE_DIALOG)
				{
					int result = JOptionPane.showConfirmDialog(this.getTopLevelAncestor(),SAVE_EXIST_REPORT,SAVE_TITLE_REPORT,JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE);
					switch(result)
					{
					case JOptionPane.YES_OPTION:
						super.approveSelection();
						return;
					case JOptionPane.NO_OPTION:
						return;
					case JOptionPane.CANCEL_OPTION:
						cancelSelection();
						return;
					}
				}
				super.approveSelection();
			}        
		};
		saveAs.setDialogTitle(SAVE_TITLE); 

		// The existence check uses the path with ".pdf" appended, the same name the export action
		// writes. For example, typing "report" checks "report.pdf". The chooser's selected file
		// itself stays unchanged.
		saveAsPDF = new BIFileChooser() {
			public void approveSelection()
			{
				// getSelectedFile can be null here only if nothing was chosen, and
				// approveSelection is reached after a choice.
				String path = getSelectedFile().getAbsolutePath();
				if(!path.endsWith(".pdf"))
				{
					path += ".pdf";
				}
				File f = new File(path);
				if (f.exists() && getDialogType() == SAVE_DIALOG)
				{
					int result = JOptionPane.showConfirmDialog(this.getTopLevelAncestor(),SAVE_EXIST_REPORT,SAVE_TITLE_REPORT,JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE);
					switch(result)
					{
					case JOptionPane.YES_OPTION:
						super.approveSelection();
						return;
					case JOptionPane.NO_OPTION:
						return;
					case JOptionPane.CANCEL_OPTION:
						cancelSelection();
						return;
					}
				}
				super.approveSelection();
			}        
		};
		saveAsPDF.setDialogTitle(SAVE_TITLE); 

		// Same as saveAsPDF, but with ".xls": "ventas" is checked as "ventas.xls".
		saveAsXLS = new BIFileChooser() {
			public void approveSelection()
			{
				String path = getSelectedFile().getAbsolutePath();
				if(!path.endsWith(".xls"))
				{
					path += ".xls";
				}
				File f = new File(path);
				if (f.exists() && getDialogType() == SAVE_DIALOG)
				{
					int result = JOptionPane.showConfirmDialog(this.getTopLevelAncestor(),SAVE_EXIST_REPORT,SAVE_TITLE_REPORT,JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE);
					switch(result)
					{
					case JOptionPane.YES_OPTION:
						super.approveSelection();
						return;
					case JOptionPane.NO_OPTION:
						return;
					case JOptionPane.CANCEL_OPTION:
						cancelSelection();
						return;
					}
				}
				super.approveSelection();
			}        
		};
		saveAsXLS.setDialogTitle(SAVE_TITLE);

		// A plain chooser. The view action switches it to directories only and locks its name
		// field before each use.
		directorySave = new BIFileChooser();
		directorySave.setDialogTitle(SAVE_TITLE_DIRECTORY);
	}


	/**
	 * Builds the table over ResultTableModel. The column count comes from row 0 of data, which
	 * starts as 23 blank strings and so gives 23 columns. The anonymous subclass rebuilds its
	 * whole column model whenever the model asks it to.
	 */
	protected void initTable() {
		// The getCellRenderer override and the TableColumn subclass only delegate to the
		// superclass.
		result = new JTable( new ResultTableModel() ){ 
			@Override
			public TableCellRenderer getCellRenderer( int row, int column )
			{
				return super.getCellRenderer( row, column );
			}
			// Rebuild the column model from the table model
			public void createDefaultColumnsFromModel()
			{
				// A null model leaves the existing columns as they are.
				final TableModel m = getModel();
				if ( m != null )
				{
					TableColumnModel cm = getColumnModel();
					// All current columns are removed first, so a rebuild never keeps stale
					// columns or widths. setSizeColumn must be applied again afterwards, which
					// repaintTable does.
					while( cm.getColumnCount() > 0 )
					{
						cm.removeColumn( cm.getColumn( 0 ) );
					}
					// One column per model column, with model index i. JTable.addColumn takes the
					// header from getColumnName.
					for ( int i = 0; i < m.getColumnCount(); i++ )
					{
						TableColumn newColumn = new TableColumn( i )
						{
							public void setCellRenderer( TableCellRenderer cellRenderer )
							{
								super.setCellRenderer( cellRenderer );
							}
						};
						addColumn( newColumn );
					}
				}
			}
		};
		
		// The row sorter is recreated for the model and reset in repaintTable; selected view rows
		// are converted to model rows only in the regeneration action.
		result.setAutoCreateRowSorter(true);

		// Indexes columns up to razon_col (22), so the table must already have at least 23
		// columns, which the initial data row provides.
		setSizeColumn(result);

		// The scroll pane uses BIScrollBar for both bars instead of the look-and-feel defaults.
		scrollTable = new JScrollPane(result);
		scrollTable.setVerticalScrollBar(new BIScrollBar(JScrollBar.VERTICAL));
		scrollTable.setHorizontalScrollBar(new BIScrollBar(JScrollBar.HORIZONTAL));


	}

	/**
	 * Lays out three stacked blocks: the title, the table with its status bar and action buttons,
	 * and the download buttons. It then attaches the action listeners, each of which works on the
	 * shared data array.
	 */
	protected void initUI() {

		setLayout(new MigLayout("fillx, inset 0"));
		
		scrollTable.setBackground(BACKGROUND);
		scrollTable.setForeground(BACKGROUND);

		statusPanel.setBackground( HEADER_BACKGROUND_COLOR );
		statusPanel.add(status, "top, east");
		statusPanel.add(statusMigracion, "top, west");
			
		northPanel.add(iconLabel,"top, west");
		// The spacer after the icon makes the title start 25 pixels from the left. A 16-pixel
		// icon, for example, gives a 9-pixel spacer, and the same width separates the cancel and
		// view buttons.
		int width = 25-ICON_RESULT.getIconWidth();
		northPanel.add(StatsConstants.createEmptySpace(this), "top, west, width "+width+":"+width+":"+width );
		northPanel.add(title,"top, west");
		
		// Fixed min:pref:max sizes pin the status bar and table to 480 pixels wide. The table is
		// 355 pixels high.
		centerPanel.add(statusPanel, "bottom, south, height 17:17:17, width 480:480:480");
		centerPanel.add(scrollTable,"top, south, height 355:355:355, width 480:480:480");
		centerPanel.add(StatsConstants.createEmptySpace(this), "top, south, height 20:20:20" );
		centerPanel.add(selectAll);
		centerPanel.add(cancelarButton, "top, east, height 17 : 17 : 17");
		centerPanel.add(StatsConstants.createEmptySpace(this), "top, east, width "+width+":"+width+":"+width );
		centerPanel.add(verButton, "top, east, height 17 : 17 : 17");
				
		southPanel.add(download, "dock north, height 21:21:21, width 480 : 480 : 480");
		southPanel.add(downloadPDFButton, "west, height 17 : 17 : 17");
		southPanel.add(StatsConstants.createEmptySpace(this), "top, west, width 7:7:7");
		southPanel.add(downloadXLSButton, "west, height 17 : 17 : 17");
		southPanel.add(StatsConstants.createEmptySpace(this), "top, west, width 7:7:7");
		southPanel.add(sendMailButton, "east, height 17 : 17 : 17");
		
		add(northPanel);
		add(StatsConstants.createEmptySpace(this), "height 30:30:30, wrap");
		
		add(centerPanel);
		add(StatsConstants.createEmptySpace(this), "height 60:60:60, wrap");
		
		add(southPanel);

		scrollTable.getViewport().setBackground(BACKGROUND);

		// Mails the XML or PDF of the checked rows to each receptor's addresses. The cursor is set
		// to wait for the whole run and reset to default afterwards. Any exception is swallowed
		// after resetting the cursor, so a failure shows no message.
		this.sendMailButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				//cursor de espera
				StatsApplication.getStaticApplicationProxy().getMainPanel().setCursor(new Cursor(Cursor.WAIT_CURSOR));

				try
				{
					// isSelected and i (the number of checked rows) are only computed when row 0
					// has an id, and every row must then hold a Boolean in the check column.
					boolean isSelected=false;
					Object[] opciones ={TITLE_BUTTON_RECEIPT_DOWNLOAD_XML,
							TITLE_BUTTON_RECEIPT_DOWNLOAD_PDF,
							TITLE_BUTTON_DOWNLOAD_CANCEL};		
					int index=0;
					int i=0;
					if(ResultPanel.this.data[0][ResultPanel.this.getRazon_col()].toString().trim().length() >0){
						for(Object[] obj : ResultPanel.this.data){              
							if((Boolean)obj[ResultPanel.this.getStatus_col()]){
								isSelected=true;		
								i++;
							}
						}
					}   
					// The checks run in order: no data, nothing checked, no web service
					// connection, more than five checked rows. Only when all pass does mailing
					// start.
					if(ResultPanel.this.data[0][ResultPanel.this.getRazon_col()].toString().trim().length() <=0){
						JOptionPane.showMessageDialog(ResultPanel.this.getRootPane().getContentPane(), MSG_NOT_DATA_TABLE,VALID_DATE_TITLE,JOptionPane.INFORMATION_MESSAGE);
					}else if(!isSelected){
						JOptionPane.showMessageDialog(ResultPanel.this.getRootPane().getContentPane(), MSG_NOT_DATA_TABLE_3,VALID_DATE_TITLE,JOptionPane.INFORMATION_MESSAGE);
					}else if (!StatsApplication.getStaticApplicationProxy().getWS().testWSConnection()){
						JOptionPane.showMessageDialog(ResultPanel.this.getRootPane().getContentPane(), MSG_NO_INTERNET,VALID_DATE_TITLE,JOptionPane.INFORMATION_MESSAGE);
					}


					else if(i>5){
						JOptionPane.showMessageDialog(ResultPanel.this.getRootPane().getContentPane(), NO_MORE_THAT_5_RECEIPT,VALID_DATE_TITLE,JOptionPane.INFORMATION_MESSAGE);
					}
					else{
						// cfgMail only provides the custom text that replaces "REPLACE" in the
						// body template. configuracionCorreo, from the same call, decides whether
						// an SMTP setup exists and supplies the sender.
						List<ConfiguracionCorreo> cfgMail= StatsApplication.getStaticPersistenceProxy().getConfiguracionCorreoService().getConfiguracionCorreo(ResultPanel.this.negocio);
						if(ResultPanel.this.data[0][ResultPanel.this.getRazon_col()].toString().trim().length() >0){
							boolean cancel = false;
							// The buttons are XML (0), PDF (1) and cancel (2). Only 0 and 1 reach
							// the sending code below.
							int opc = JOptionPane.showOptionDialog(ResultPanel.this.getRootPane().getContentPane(), MSG_QUESTIONS_TYPE_FILE_SEND_MAIL,VALID_DATE_TITLE,JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE,null,opciones,opciones[2]);

							String uuidError="";

							List<ConfiguracionCorreo> configuracionCorreo = StatsApplication.getStaticPersistenceProxy().getConfiguracionCorreoService().getConfiguracionCorreo(ResultPanel.this.negocio);

							// Cancelling the choice leaves cancel false, so no result message is
							// shown.
							if(opc ==2){
								cancel = false;
							}else{ 
								// The first stored mail configuration becomes the sender for every
								// message in this run.
								if(configuracionCorreo!=null && configuracionCorreo.size()>0){
									cancel = true;
									StatsApplication.getStaticPersistenceProxy().getMailCustomService().setMailSender(configuracionCorreo.get(0));
									// Texto personalizado del correo
									String cadena = BODY_MAIL_SEND_MAIL;

									if(cfgMail!=null && cfgMail.size()>0){
										cadena = cadena.replace("REPLACE" ,cfgMail.get(0).getContenido());		
									}
									
									// Walks rows in data order, which is model order and not the
									// sorted view order.
									for(Object[] obj : ResultPanel.this.data){
										if((Boolean)obj[ResultPanel.this.getStatus_col()]){
											// index counts the mailed rows and stops at uuid_col,
											// which is 5. At most five checked rows are mailed,
											// the same limit checked above.
											if(index < ResultPanel.this.getUuid_col() ){
												index ++;
												String rfc= obj[ResultPanel.this.getRecep_col()].toString();
												String id=obj[ResultPanel.this.getRazon_col()].toString();
												if (opc==0 || opc==1){
													String urlFile = null;
													// For a withholding row, a national receptor's
													// addresses come from the client found by the
													// business id and the RFC cell (column 4). A foreign
													// receptor's addresses come from the withholding's
													// own receptor.
													if(obj[ResultPanel.this.getNacionalidad_col()].toString().equals(NACIONAL) || obj[ResultPanel.this.getNacionalidad_col()].toString().equals(EXTRANJERO)){
														Retenciones factura=StatsApplication.getStaticPersistenceProxy().getRetencionesService().getById(Long.valueOf(id));
														Set<Email> mails = null;
														if(obj[ResultPanel.this.getNacionalidad_col()].toString().equals(NACIONAL)){
															Cliente cliente= StatsApplication.getStaticPersistenceProxy().getClienteService().getClienteByNegocioAndRFC(ResultPanel.this.negocio.getIdNegocio(),rfc);
															mails = cliente.getPersona().getContacto().getEmails();
														}
														if(obj[ResultPanel.this.getNacionalidad_col()].toString().equals(EXTRANJERO)){
															mails=  factura.getReceptor().getExtranjero().getPersona().getContacto().getEmails();
														}
														// Option 0 sends the stored XML path and option 1
														// the stored PDF path. ThreadSendMail reports a
														// missing file instead of sending.
														urlFile= (opc==0)?factura.getPathXML():factura.getPathPDF();
														
														String uuid = "";
														
														// Without a UUID, the error report names the receipt
														// as "rfc serie folio", for example "R1 A 15".
														if(null !=factura.getUuid()){
															uuid = factura.getUuid();
														}else{
															uuid = rfc+" "+String.valueOf(factura.getSerie())+" "+ factura.getFolioInt();
														}
														
														// ThreadSendMail returns "" on success, so uuidError
														// only grows with failures, one line per receipt.
														uuidError += ThreadSendMail(uuid,mails, urlFile,StatsApplication.getStaticPersistenceProxy().getMailCustomService(), cadena);
													}else{
														Comprobante factura=StatsApplication.getStaticPersistenceProxy().getComprobanteService().getById(Long.valueOf(id));
														Cliente cliente= factura.getCliente();
														Set<Email> mails = cliente.getPersona().getContacto().getEmails();
														urlFile= (opc==0)?factura.getPathXML():factura.getPathPDF();
														String uuid = "";
														
														if(null !=factura.getUuid()){
															uuid = factura.getUuid();
														}else{
															uuid = rfc+" "+String.valueOf(factura.getSerie())+" "+ factura.getFolio();
														}
														uuidError +=ThreadSendMail(uuid,mails, urlFile,StatsApplication.getStaticPersistenceProxy().getMailCustomService(), cadena);
													}
												}
											}
										}
									}
									// cancel is true only when a mail setup existed. An empty
									// uuidError then means every checked row reported success.
									if(cancel){
										if(uuidError.trim().length()>0){
											JOptionPane.showMessageDialog(ResultPanel.this.getRootPane().getContentPane(), SEND_MAIL_ERROR_MSG+"\n"+uuidError,VALID_DATE_TITLE,JOptionPane.WARNING_MESSAGE);
										}else{
											JOptionPane.showMessageDialog(ResultPanel.this.getRootPane().getContentPane(), OK_SEND_MAIL_RECEIPT,VALID_DATE_TITLE,JOptionPane.INFORMATION_MESSAGE);
										}
									}
								}else{
									cancel = false;
									JOptionPane.showMessageDialog(ResultPanel.this.getRootPane().getContentPane(), NO_CONFIG_SMTP_MSG, NO_CONFIG_SMTP_TITLE,JOptionPane.WARNING_MESSAGE);
								}
							}
						}
					}
				}catch (Exception er){
					//cursor por defecto
					StatsApplication.getStaticApplicationProxy().getMainPanel().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
				//cursor por defecto
				StatsApplication.getStaticApplicationProxy().getMainPanel().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));				

			}
		});

		// Sets the check cell of every model row to the checkbox state. The model ignores the
		// write for rows with blank receptor and retencion cells, so the blank placeholder row
		// never becomes checked.
		this.selectAll.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				// result.setValueAt takes view coordinates. Since every row is set to the same
				// value, the sort order does not matter.
				for(int i=0;i< ResultPanel.this.result.getModel().getRowCount();i++ ){
					ResultPanel.this.result.setValueAt(ResultPanel.this.selectAll.isSelected(), i, ResultPanel.this.getStatus_col());
				}

				ResultPanel.this.result.repaint();
				ResultPanel.this.result.revalidate();
			}
		});

		// Copies the XML or PDF of each checked row into a folder the user picks, on a background
		// thread. A failure before the thread starts, including a chooser UI that is not Metal,
		// shows the download error message.
		verButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				//cursor de espera
				StatsApplication.getStaticApplicationProxy().getMainPanel().setCursor(new Cursor(Cursor.WAIT_CURSOR));

				try
				{
					boolean isSelected=false;
					Object[] opciones ={TITLE_BUTTON_DOWNLOAD_XML,
							TITLE_BUTTON_DOWNLOAD_PDF,
							TITLE_BUTTON_DOWNLOAD_CANCEL};		


					// Stops at the first checked row. Only the fact that something is checked
					// matters here.
					if(ResultPanel.this.data[0][ResultPanel.this.getRazon_col()].toString().trim().length() >0){
						for(Object[] obj : ResultPanel.this.data){              
							if((Boolean)obj[ResultPanel.this.getStatus_col()]){
								isSelected=true;		
								break;
							}
						}
					}   

					if(isSelected){
						int opc = JOptionPane.showOptionDialog(ResultPanel.this.getRootPane().getContentPane(), MSG_QUESTIONS_TYPE_FILE_DOWNLOAD,VALID_DATE_TITLE,JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE,null,opciones,opciones[2]);

						if (opc==0 || opc==1){
							// The mode is set on each use, because directorySave is shared.
							ResultPanel.this.directorySave.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
							MetalFileChooserUI ui = (MetalFileChooserUI) ResultPanel.this.directorySave.getUI();
							Field field;
							// The Metal UI keeps its file name field private, so reflection
							// disables it and the user can only pick a folder. The cast to
							// MetalFileChooserUI throws under any other look and feel, and the
							// catch below reports it.
							field = MetalFileChooserUI.class.getDeclaredField("fileNameTextField");
							field.setAccessible(true);
							JTextField tf = (JTextField)field.get(ui);
							tf.setEditable(false);
							tf.setEnabled(false);
							int retValue = ResultPanel.this.directorySave.showSaveDialog(ResultPanel.this.getRootPane().getContentPane());
							if(retValue == BIFileChooser.APPROVE_OPTION)
							{
								String path =  ResultPanel.this.directorySave.getSelectedFile().getAbsolutePath();
								// ThreadCopy receives the live data array and the chosen folder,
								// and runs without blocking the event thread.
								new Thread(new ThreadCopy(ResultPanel.this.data,opc,path, StatsApplication.getStaticPersistenceProxy().getComprobanteService())).start();
								// The confirmation appears as soon as the thread starts, before
								// any file is copied. Missing files are only listed in the log
								// file that ThreadCopy writes.
								JOptionPane.showMessageDialog(ResultPanel.this.getRootPane(), MSG_CONFIRM_DOWNLOAD_INVOICE_OK);
							}
						}
					}else if(ResultPanel.this.data[0][ResultPanel.this.getRazon_col()].toString().trim().length() <=0){
						JOptionPane.showMessageDialog(ResultPanel.this.getRootPane().getContentPane(), MSG_NOT_DATA_TABLE,VALID_DATE_TITLE,JOptionPane.INFORMATION_MESSAGE);
					}else{
						JOptionPane.showMessageDialog(ResultPanel.this.getRootPane().getContentPane(), MSG_NOT_DATA_TABLE_3,VALID_DATE_TITLE,JOptionPane.INFORMATION_MESSAGE);
					}
				}catch (Exception er){
					// Shown for any exception in this action, including reflection failures and
					// bad ids.
					JOptionPane.showMessageDialog(ResultPanel.this.getRootPane(), MSG_CONFIRM_DOWNLOAD_INVOICE_KO);
					//cursor por defecto
					StatsApplication.getStaticApplicationProxy().getMainPanel().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
				//cursor por defecto
				StatsApplication.getStaticApplicationProxy().getMainPanel().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

			}
		});

		// Cancels up to ten checked receipts. Rows without a UUID are only marked cancelled in the
		// database. Rows with a UUID go through the web service with the business PFX, and the
		// matching cancela overload handles the response. Errors collect in errorReceiptCancel and
		// are shown in a single message at the end.
		cancelarButton.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {

				boolean cancelaRetencion=false;
				//cursor de espera
				StatsApplication.getStaticApplicationProxy().getMainPanel().setCursor(new Cursor(Cursor.WAIT_CURSOR));

				try
				{
					// The checked rows are counted only when row 0 has an id, which also keeps the
					// Boolean casts away from the blank placeholder.
					if(ResultPanel.this.data[0][ResultPanel.this.getRazon_col()].toString().trim().length() >0){
						int i=0;

						for(Object[] obj : ResultPanel.this.data){
							if((Boolean)obj[ResultPanel.this.getStatus_col()]){
								i++;
							}
						}
						// More than ten checked rows are refused with a message. Zero checked rows
						// goes to the select-one message.
						if (i > 10){
							JOptionPane.showMessageDialog(ResultPanel.this.getRootPane().getContentPane(), NO_MORE_THAT_10_RECEIPT,VALID_DATE_TITLE,JOptionPane.INFORMATION_MESSAGE);
						}else if(i > 0)
						{

							// Only YES proceeds. NO or closing the dialog does nothing and shows
							// no message.
							int opc = JOptionPane.showOptionDialog(ResultPanel.this.getRootPane().getContentPane(), MSG_QUESTIONS_BEFORE_CANCEL,VALID_DATE_TITLE,JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,null,null);
							String errorReceiptCancel="";
							if(opc== JOptionPane.YES_OPTION){
								Comprobante cmp= null;
								Retenciones ret = null;
								int ii=0;
								String id;
								boolean retenciones=false;
								// ii counts every row, checked or not, so data[ii] is always the
								// same row as obj when the estado cell is updated.
								for(Object[] obj : ResultPanel.this.data){
									if((Boolean)obj[ResultPanel.this.getStatus_col()]){
										id=obj[ResultPanel.this.getRazon_col()].toString();																
										String uuidCancelar=obj[ResultPanel.this.getUuid_col()].toString();
										String serie = obj[ResultPanel.this.getSerie_col()].toString();
										String folio = obj[ResultPanel.this.getFolio_col()].toString();
										String rfc = obj[ResultPanel.this.getRecep_col()].toString();
										// A blank UUID skips the service. The record gets status 0
										// and the current time as its cancellation date, and is
										// saved.
										if(uuidCancelar.trim().length()<=0){
											if(obj[ResultPanel.this.getNacionalidad_col()].toString().equals(NACIONAL) || obj[ResultPanel.this.getNacionalidad_col()].toString().equals(EXTRANJERO)){
												ret= StatsApplication.getStaticPersistenceProxy().getRetencionesService().getById(Long.valueOf(id));
												ret.setEstatus(0);
												ret.setFechaCancelacion(Calendar.getInstance());
												StatsApplication.getStaticPersistenceProxy().getRetencionesService().save(ret);
											}else{
												cmp = StatsApplication.getStaticPersistenceProxy().getComprobanteService().getById(Long.valueOf(id));
												cmp.setEstatus(0);
												cmp.setFechaCancelacion(Calendar.getInstance());
												StatsApplication.getStaticPersistenceProxy().getComprobanteService().save(cmp);
											}
											// Only the in-memory cell changes here. The table
											// shows it after the repaint below.
											ResultPanel.this.data[ii][ResultPanel.this.getEstado_col()]= "Cancelado";
										}else{
											
											boolean flagCancelar = true;
											
											// Service cancellation needs both a certificate and a
											// key on the business. Otherwise the error text is set
											// and the row is skipped.
											if(null!=negocio.getNegCer() && null!=negocio.getNegKey()){
												if(StatsApplication.getStaticApplicationProxy().getWS().testWSConnection()){
												flagCancelar = true;
												List<String> respuesta=null;
												String pfxBase64=null;

												// With no stored PFX, one is built through generaPfx
												// and saved on the business before any cancellation
												// call.
												if(negocio.getPFX()==null){
													pfxBase64=generaPfx();
													Byte[] keyPfx=null;
													try {
														// The MIME decoder accepts the line breaks that
														// base64 text may carry. keyPfx stays null only when
														// decoding throws.
														byte[] myByteArray = Base64.getMimeDecoder().decode(pfxBase64);
														keyPfx= new Byte[myByteArray.length];
														for(int j=0; j<myByteArray.length; j++){
															keyPfx[j] = myByteArray[j];
														}
													} catch (IllegalArgumentException ex) {
														log.error(ex, ex);
													}

													// When no PFX could be built, a message is shown and
													// flagCancelar blocks the service call for this row.
													if(keyPfx!=null){
														negocio.setPFX(keyPfx);
														StatsApplication.getStaticPersistenceProxy().getImplNegocioService().save(negocio);
														flagCancelar= true;
													}else{
														JOptionPane.showMessageDialog(ResultPanel.this.getRootPane().getContentPane(), MSG_NO_GENERATE_PFX_LATER,VALID_DATE_TITLE,JOptionPane.INFORMATION_MESSAGE);
														flagCancelar = false;
													}
												}
												
												// Reached with a stored PFX, either found on the
												// business or just built above.
												if(negocio.getPFX()!=null && flagCancelar){

													if(flagCancelar){
														// Acknowledgements are written under the working
														// directory, in the cancel folder with separate XML
														// and PDF subfolders. The names take the form
														// "<uuid>_<rfc>", for example "U1_R1.xml" and
														// "U1_R1.pdf".
														String destino = System.getProperty("user.dir");

														// The names are relative to destino and are saved on
														// the record as they are, without the destino
														// prefix.
														String nombreArchivoXML = FOLDER_NAME_CANCELAR+FOLDER_NAME_CANCELAR_XMLACUSE+"/"+uuidCancelar+"_"+rfc+".xml";
														String nombreArchivoPDFAcuse = FOLDER_NAME_CANCELAR+FOLDER_NAME_CANCELAR_PDFACUSE+"/"+uuidCancelar+"_"+rfc+".pdf";

														// mkdir creates one level at a time, so the cancel
														// folder has to exist before its two subfolders can
														// be made.
														if(!new File(destino+FOLDER_NAME_CANCELAR).exists()){
															new File(destino+FOLDER_NAME_CANCELAR).mkdir();
														}
														if(!new File(destino+FOLDER_NAME_CANCELAR+FOLDER_NAME_CANCELAR_XMLACUSE).exists()){
															new File(destino+FOLDER_NAME_CANCELAR+FOLDER_NAME_CANCELAR_XMLACUSE).mkdir();
														}
														if(!new File(destino+FOLDER_NAME_CANCELAR+FOLDER_NAME_CANCELAR_PDFACUSE).exists()){
															new File(destino+FOLDER_NAME_CANCELAR+FOLDER_NAME_CANCELAR_PDFACUSE).mkdir();
														}

														try {
															// The stored Byte[] is unboxed and re-encoded. The
															// MIME encoder breaks its output into lines of at
															// most 76 characters.
															pfxBase64=Base64.getMimeEncoder().encodeToString(SAFEUtils.byteWrapperToBytePrimitiveArray(negocio.getPFX()));
																// An empty encoding is replaced by a freshly
																// generated PFX for this call only. That PFX is not
																// saved on the business.
																if(pfxBase64.isEmpty()){
																	pfxBase64 = generaPfx();
																}
																// Invoices go to cancelaCFDI and withholdings to
																// cancelaCFDIRetenciones, chosen by the nationality
																// cell. Both take the business RFC, serie, UUID, PFX
																// and password.
																if(!obj[ResultPanel.this.getNacionalidad_col()].toString().equals(NACIONAL) && !obj[ResultPanel.this.getNacionalidad_col()].toString().equals(EXTRANJERO)){
																	respuesta = StatsApplication.getStaticApplicationProxy().getWS().cancelaCFDI(negocio.getDatosFiscales().getRfc(), serie, uuidCancelar, pfxBase64, negocio.getNegPassword());
																}else {
																	respuesta = StatsApplication.getStaticApplicationProxy().getWS().cancelaCFDIRetenciones(negocio.getDatosFiscales().getRfc(), serie, uuidCancelar, pfxBase64, negocio.getNegPassword());
																}
																// Only the first response entry is checked for the
																// three error texts below.
																String resp = respuesta.get(0);
																// On any of those texts, the PFX is rebuilt, saved
																// when it decodes, and the call is repeated once
																// with the stored PFX.
																if (resp.contains("304|") || resp.contains("The specified network password is not correct")  || resp.contains("Acci\u00c3\u00b3n no aplicada. Error: Array may not be empty or null.")) {
																	String pfxBase64error = generaPfx();
																	Byte[] keyPfx = null;
																	try {
																		byte[] myByteArray = Base64.getMimeDecoder().decode(pfxBase64error);
																		keyPfx = new Byte[myByteArray.length];
																		for (int j = 0; j < myByteArray.length; j++) {
																			keyPfx[j] = myByteArray[j];
																		}
																	} catch (IllegalArgumentException ex) {
																		log.error(ex, ex);
																	}

																	if (keyPfx != null) {
																		negocio.setPFX(keyPfx);
																		StatsApplication.getStaticPersistenceProxy().getImplNegocioService().save(negocio);
																	} else {
																		JOptionPane.showMessageDialog(ResultPanel.this.getRootPane().getContentPane(), MSG_NO_GENERATE_PFX_LATER, VALID_DATE_TITLE, JOptionPane.INFORMATION_MESSAGE);
																		
																	}
																	
																	// When the rebuilt PFX failed to decode, the earlier
																	// stored PFX is used again for the retry.
																	pfxBase64 = Base64.getMimeEncoder().encodeToString(SAFEUtils.byteWrapperToBytePrimitiveArray(negocio.getPFX()));
																	if ( !obj[ResultPanel.this.getNacionalidad_col()].toString().equals(NACIONAL) && !obj[ResultPanel.this.getNacionalidad_col()].toString().equals(EXTRANJERO)) {
																		respuesta =StatsApplication.getStaticApplicationProxy().getWS().cancelaCFDI(negocio.getDatosFiscales().getRfc(), serie,uuidCancelar, pfxBase64, negocio.getNegPassword());
																		} 	else { respuesta = StatsApplication.getStaticApplicationProxy().getWS().cancelaCFDIRetenciones(negocio.getDatosFiscales().getRfc(), serie,uuidCancelar, pfxBase64, negocio.getNegPassword());
																		}

																	}
														} catch (WSNoMethodException e1) {
															e1.printStackTrace();
															errorReceiptCancel += uuidCancelar+": "+e1.getMessage()+"\n";
														}

														// An empty or missing response adds nothing to the
														// errors, and the row is left unchanged.
														if(respuesta!=null && respuesta.size()>0){

															if(!obj[ResultPanel.this.getNacionalidad_col()].toString().equals(NACIONAL) && !obj[ResultPanel.this.getNacionalidad_col()].toString().equals(EXTRANJERO)){
																Comprobante comprobante = StatsApplication.getStaticPersistenceProxy().getComprobanteService().getByUUID(uuidCancelar);
																List<String> lista=respuesta;
																// The invoice is loaded again by UUID. The overload
																// returns the error text with any new line appended,
																// and that replaces errorReceiptCancel.
																errorReceiptCancel = cancela(comprobante, lista, ii, nombreArchivoPDFAcuse, nombreArchivoXML, destino,
																		serie, folio, respuesta, errorReceiptCancel, uuidCancelar);
																
															}
															else{
																retenciones = true;
																List<String> lista=respuesta;																		
																Retenciones comprobante = StatsApplication.getStaticPersistenceProxy().getRetencionesService().getByUUID(uuidCancelar);
																errorReceiptCancel= cancela(comprobante, lista, ii, nombreArchivoPDFAcuse, nombreArchivoXML, destino,
																		serie, folio, respuesta, errorReceiptCancel, uuidCancelar);
															} 
														}
													}
												}
											}else{
												JOptionPane.showMessageDialog(ResultPanel.this.getRootPane().getContentPane(), MSG_NO_INTERNET,VALID_DATE_TITLE,JOptionPane.INFORMATION_MESSAGE);											
											}}
										else {
											errorReceiptCancel ="Error favor de configurar su Cer y Key.\n";
										}

										}}
									// Incremented for every row, so ii stays aligned with obj.
									ii++;
								}
								HashMap<String , Object> criterios = new HashMap<String,Object>();
								criterios.put("folio", "S");
								if(retenciones){
									StatsApplication.getStaticPersistenceProxy().getRetencionesService().getRetencionesByNegocio(null, criterios,ResultPanel.this.getHeaderTable(), 1, 10);
								}else{
									StatsApplication.getStaticPersistenceProxy().getComprobanteService().getComprobantesByNegocio(null, criterios,ResultPanel.this.getHeaderTable(), 1, 10);
								}
								// Repainting shows the "Cancelado" cells changed during the loop,
								// because the model reads data directly.
								ResultPanel.this.result.repaint();
								ResultPanel.this.result.revalidate();
								
								// Any collected error lists each failing UUID after the generic
								// service error text. Otherwise the success message is shown.
								if(errorReceiptCancel.trim().length()>0){
									JOptionPane.showMessageDialog(ResultPanel.this.getRootPane().getContentPane(), MSG_ERROR_CANCEL_WS+"\n"+errorReceiptCancel,VALID_DATE_TITLE,JOptionPane.INFORMATION_MESSAGE);
								}else{
									JOptionPane.showMessageDialog(ResultPanel.this.getRootPane().getContentPane(), MSG_CANCELAR_BILL_RESPONSE,VALID_DATE_TITLE,JOptionPane.INFORMATION_MESSAGE);
								}

							}
						}else{ 
							JOptionPane.showMessageDialog(ResultPanel.this.getRootPane().getContentPane(),
								SELECT_ONE_RECEIPT,VALID_DATE_TITLE,JOptionPane.INFORMATION_MESSAGE);
						}
					}else{
						JOptionPane.showMessageDialog(ResultPanel.this.getRootPane().getContentPane(), MSG_NOT_DATA_TABLE,VALID_DATE_TITLE,JOptionPane.INFORMATION_MESSAGE);
					}

				}catch (Exception er){
					JOptionPane.showMessageDialog(ResultPanel.this.getRootPane(), MSG_CONFIRM_CANCEL_INVOICE_KO);
					//cursor por defecto
					StatsApplication.getStaticApplicationProxy().getMainPanel().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
				//cursor por defecto
				StatsApplication.getStaticApplicationProxy().getMainPanel().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}

			// Applies one cancellation response to an invoice. The entry at WSDL_RESPONSE_ESTADO
			// selects the branch. "102" marks the invoice cancelled and, in the failure branch,
			// stores the full acknowledgement. An EXITO or "209" status stores it as a success.
			// Any other status adds an error line. The result is errorReceiptCancel with any new
			// line appended.
			private String cancela(Comprobante comprobante, List<String> lista, int ii, String nombreArchivoPDFAcuse,
					String nombreArchivoXML, String destino, String serie, String folio, List<String> respuesta,
					String errorReceiptCancel, String uuidCancelar) {
				if(lista!=null){
					// lista must have more entries than the largest of the WSDL_RESPONSE positions
					// that the chosen branch reads.
					String retorno = lista.get(WSDL_RESPONSE_ESTADO);
					// "102" saves status 0 right away. The branch below then adds the date, the
					// acknowledgement bytes and the file paths.
					if(retorno.equals("102") && comprobante!=null){
						comprobante.setEstatus(0);
						StatsApplication.getStaticPersistenceProxy().getComprobanteService().save(comprobante);	
						ResultPanel.this.data[ii][ResultPanel.this.getEstado_col()]= "Cancelado";
					}
					// This branch is for any status other than EXITO and "209". Inside it, only
					// "102" is still applied as a cancellation.
					if(!retorno.equals(WSDL_RESPONSE_EXITO) && !retorno.equals("209")){
						// The acknowledgement bytes come from position WSDL_RESPONSE_ACUSE, and
						// the XML file written below gets the entry at WSDL_RESPONSE_ACUSE-1.
						if(retorno.equals("102")){
							comprobante.setEstatus(0);
							comprobante.setFechaCancelacion(Calendar.getInstance()); 
							comprobante.setComprobanteXmlCancelado(SAFEUtils.byteToByteTransform(lista.get(WSDL_RESPONSE_ACUSE).getBytes()));
							comprobante.setPathPDF(nombreArchivoPDFAcuse);
							comprobante.setPathXML(nombreArchivoXML);

							StatsApplication.getStaticPersistenceProxy().getComprobanteService().save(comprobante);
							// Se marca como cancelada la nomina asociada al comprobante
							if(comprobante.getCategoriaComprobante().equals("recibo de nómina") || comprobante.getCategoriaComprobante().equals("nómina")){

								// The payroll record linked to the invoice copies its cancellation
								// date, cancelled XML and acknowledgement paths, and gets
								// COMPROBANTE_CANCELADO. Nothing is done when no payroll record
								// exists.
								NominaComprobante nominaComprobante = StatsApplication.getStaticPersistenceProxy().getNominaComprobanteService().getByComprobante(comprobante);
								if (nominaComprobante!=null){
									if(comprobante.getFechaCancelacion()!=null){
										nominaComprobante.setFechaCancelacion(comprobante.getFechaCancelacion());
									}
									nominaComprobante.setEstatus(HistorialNomina.COMPROBANTE_CANCELADO);
									if(comprobante.getComprobanteXmlCancelado()!=null){
										nominaComprobante.setNominaXmlCancelado(comprobante.getComprobanteXmlCancelado());
									}
									if(nombreArchivoPDFAcuse!=null){
										nominaComprobante.setPathPDF(nombreArchivoPDFAcuse);
									}
									if(nombreArchivoXML!=null){
										nominaComprobante.setPathXML(nombreArchivoXML);
									}
									StatsApplication.getStaticPersistenceProxy().getNominaComprobanteService().save(nominaComprobante);
								}
							}
							// Updates the row's estado cell, so the table shows the change after
							// the caller repaints.
							ResultPanel.this.data[ii][ResultPanel.this.getEstado_col()]= "Cancelado";
							FileOutputStream file=null;
							PrintWriter out =null;
							try {
								file = new FileOutputStream(destino+nombreArchivoXML);
								// UTF-8 text through a 4096-character buffer. Closing out also
								// closes file.
								out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(file,"UTF-8"), 4096));
								out.println(lista.get(WSDL_RESPONSE_ACUSE-1));
								// The writer is closed before the PDF is built, so
								// GeneraPDFCancelacion reads a complete, flushed XML file.
								out.close();

								String branch = StatsApplication.getStaticApplicationProxy().getSession().getBranch().name();

								// Builds the acknowledgement PDF from the XML just written. The
								// serie and folio are joined without a separator, for example
								// "A15", and the session branch name is passed along.
								GeneraPDFCancelacion cancela=new GeneraPDFCancelacion(destino+nombreArchivoXML, destino+nombreArchivoPDFAcuse, serie+folio,branch);
								cancela.generaAcuseCancelacion();


							} catch (IOException ex) {
								log.error(ex, ex);
							} finally {
								// Closing a second time after the close in the try has no effect.
								// This only matters when an exception came first.
								if(out!=null){
									out.close();
								}
								try {
									if(file!=null){
										file.close();
									}
								} catch (IOException ex) {
									log.error(ex, ex);
								}
							}

						}else{
							// The error line is "<uuid>: <entry at XML> <entry at ERROR>", then a
							// newline and the first response entry.
							String errorServicio="";
							if(respuesta.size()>0){
								errorServicio= respuesta.get(0);

							}

							errorReceiptCancel+= uuidCancelar+": "+lista.get(WSDL_RESPONSE_XML)+" "+lista.get(WSDL_RESPONSE_ERROR)+"\n"+errorServicio;
						}
					}else{
						// EXITO or "209": the invoice, when found, gets the same cancellation data
						// as in the "102" case.
						if(comprobante!=null){
							comprobante.setEstatus(0);
							comprobante.setFechaCancelacion(Calendar.getInstance());
							comprobante.setComprobanteXmlCancelado(SAFEUtils.byteToByteTransform(lista.get(WSDL_RESPONSE_ACUSE).getBytes()));
							comprobante.setPathPDF(nombreArchivoPDFAcuse);
							comprobante.setPathXML(nombreArchivoXML);
							StatsApplication.getStaticPersistenceProxy().getComprobanteService().save(comprobante);		
							// Se marca como cancelada la nomina asociada al comprobante
							
							
							if(comprobante.getCategoriaComprobante().equals("recibo de nómina") || comprobante.getCategoriaComprobante().equals("nómina")){

								NominaComprobante nominaComprobante = StatsApplication.getStaticPersistenceProxy().getNominaComprobanteService().getByComprobante(comprobante);
								if (nominaComprobante!=null){
									if(comprobante.getFechaCancelacion()!=null){
										nominaComprobante.setFechaCancelacion(comprobante.getFechaCancelacion());
									}
									nominaComprobante.setEstatus(HistorialNomina.COMPROBANTE_CANCELADO);
									if(comprobante.getComprobanteXmlCancelado()!=null){
										nominaComprobante.setNominaXmlCancelado(comprobante.getComprobanteXmlCancelado());
									}
									if(nombreArchivoPDFAcuse!=null){
										nominaComprobante.setPathPDF(nombreArchivoPDFAcuse);
									}
									if(nombreArchivoXML!=null){
										nominaComprobante.setPathXML(nombreArchivoXML);
									}
									StatsApplication.getStaticPersistenceProxy().getNominaComprobanteService().save(nominaComprobante);
								}
							}
							
							ResultPanel.this.data[ii][ResultPanel.this.getEstado_col()]= "Cancelado";
						}

						PrintWriter out=null;

						// "209" saves the record but writes no acknowledgement files. Otherwise
						// the XML gets the entry at WSDL_RESPONSE_ACUSE and the PDF is built from
						// it.
						if(!retorno.equals("209")){
							FileOutputStream file=null;

							try {
								file = new FileOutputStream(destino+nombreArchivoXML);
								out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(file,"UTF-8"), 4096));
								out.println(lista.get(WSDL_RESPONSE_ACUSE));
								out.close();

								String branch = StatsApplication.getStaticApplicationProxy().getSession().getBranch().name();

								GeneraPDFCancelacion cancela=new GeneraPDFCancelacion(destino+nombreArchivoXML, destino+nombreArchivoPDFAcuse, serie+folio,branch);
								cancela.generaAcuseCancelacion();

							} catch (IOException ex) {
								log.error(ex, ex);
							} finally {
								if(out!=null){
									out.close();
								}
								try {
									if(file!=null){
										file.close();
									}
								} catch (IOException ex) {
									log.error(ex, ex);
								}
							}


						}

					}
				}
				return errorReceiptCancel;
			}

			// The withholding version of cancela. It follows the same branches and file output,
			// saves through RetencionesService and stores the acknowledgement with
			// setRetencionXmlCancelado, and has no payroll step.
			private String cancela(Retenciones comprobante, List<String> lista, int ii, String nombreArchivoPDFAcuse,
					String nombreArchivoXML, String destino, String serie, String folio, List<String> respuesta,
					String errorReceiptCancel, String uuidCancelar) {
				if(lista!=null){
					String retorno = lista.get(WSDL_RESPONSE_ESTADO);
					if(retorno.equals("102") && comprobante!=null){
						comprobante.setEstatus(0);
						StatsApplication.getStaticPersistenceProxy().getRetencionesService().save(comprobante);	
						ResultPanel.this.data[ii][ResultPanel.this.getEstado_col()]= "Cancelado";
					}
					// As for invoices, only "102" is applied as a cancellation in this branch, and
					// other statuses add an error line.
					if(!retorno.equals(WSDL_RESPONSE_EXITO) && !retorno.equals("209")){
						if(retorno.equals("102")){
							comprobante.setEstatus(0);
							comprobante.setFechaCancelacion(Calendar.getInstance()); 
							comprobante.setRetencionXmlCancelado(SAFEUtils.byteToByteTransform(lista.get(WSDL_RESPONSE_ACUSE).getBytes()));
							comprobante.setPathPDF(nombreArchivoPDFAcuse);
							comprobante.setPathXML(nombreArchivoXML);
							StatsApplication.getStaticPersistenceProxy().getRetencionesService().save(comprobante);
							ResultPanel.this.data[ii][ResultPanel.this.getEstado_col()]= "Cancelado";
							
							FileOutputStream file=null;
							PrintWriter out =null;
							try {
								file = new FileOutputStream(destino+nombreArchivoXML);
								out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(file,"UTF-8"), 4096));
								// As in the invoice overload, this branch writes the entry at
								// WSDL_RESPONSE_ACUSE-1 and stores the bytes from
								// WSDL_RESPONSE_ACUSE.
								out.println(lista.get(WSDL_RESPONSE_ACUSE-1));
								out.close();

								String branch = StatsApplication.getStaticApplicationProxy().getSession().getBranch().name();

								GeneraPDFCancelacion cancela=new GeneraPDFCancelacion(destino+nombreArchivoXML, destino+nombreArchivoPDFAcuse, serie+folio,branch);
								cancela.generaAcuseCancelacion();


							} catch (IOException ex) {
								log.error(ex, ex);
							} finally {
								if(out!=null){
									out.close();
								}
								try {
									if(file!=null){
										file.close();
									}
								} catch (IOException ex) {
									log.error(ex, ex);
								}
							}

						}else{
							String errorServicio="";
							if(respuesta.size()>0){
								errorServicio= respuesta.get(0);

							}

							errorReceiptCancel+= uuidCancelar+": "+lista.get(WSDL_RESPONSE_XML)+" "+lista.get(WSDL_RESPONSE_ERROR)+"\n"+errorServicio;
						}
					}else{
						if(comprobante!=null){
							comprobante.setEstatus(0);
							comprobante.setFechaCancelacion(Calendar.getInstance());
							comprobante.setRetencionXmlCancelado(SAFEUtils.byteToByteTransform(lista.get(WSDL_RESPONSE_ACUSE).getBytes()));
							comprobante.setPathPDF(nombreArchivoPDFAcuse);
							comprobante.setPathXML(nombreArchivoXML);
							StatsApplication.getStaticPersistenceProxy().getRetencionesService().save(comprobante);		
							ResultPanel.this.data[ii][ResultPanel.this.getEstado_col()]= "Cancelado";
						}

						PrintWriter out=null;

						if(!retorno.equals("209")){
							FileOutputStream file=null;

							try {
								file = new FileOutputStream(destino+nombreArchivoXML);
								out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(file,"UTF-8"), 4096));
								out.println(lista.get(WSDL_RESPONSE_ACUSE));
								out.close();

								String branch = StatsApplication.getStaticApplicationProxy().getSession().getBranch().name();

								GeneraPDFCancelacion cancela=new GeneraPDFCancelacion(destino+nombreArchivoXML, destino+nombreArchivoPDFAcuse, serie+folio,branch);
								cancela.generaAcuseCancelacion();

							} catch (IOException ex) {
								log.error(ex, ex);
							} finally {
								if(out!=null){
									out.close();
								}
								try {
									if(file!=null){
										file.close();
									}
								} catch (IOException ex) {
									log.error(ex, ex);
								}
							}


						}

					}
				}
				return errorReceiptCancel;
			}
		});

		this.downloadXLSButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				// When the cell at column 12 of row 0 is a nationality text (a withholding
				// result), or when row 0 has a receptor, the whole data array is exported. Both
				// branches run the same export.
				if( (null !=ResultPanel.this.data && ResultPanel.this.data[0][12].equals(NACIONAL)) || ResultPanel.this.data[0][12].equals(EXTRANJERO)){
					
					String path = "";
					int retValue ;

					// Removing the accept-all filter leaves only the XLS filter in the list.
					ResultPanel.this.saveAsXLS.setAcceptAllFileFilterUsed(false);
					ResultPanel.this.saveAsXLS.addChoosableFileFilter(ftXLS);
					retValue = ResultPanel.this.saveAsXLS.showSaveDialog(ResultPanel.this.getRootPane().getContentPane());

					if(retValue == BIFileChooser.APPROVE_OPTION)
					{   
						path =ResultPanel.this.saveAsXLS.getSelectedFile().getAbsolutePath();

						if(!path.endsWith(".xls"))
						{
							path += ".xls";
						}
						// The report is written on a SwingWorker thread. It receives the live data
						// array and the table.
						SwingWorker<Void,Void> worker = new GeneratosReportXLS(ResultPanel.this.data, path, ResultPanel.this.result);

						worker.execute();
					}

				}else if(null !=ResultPanel.this.data && !ResultPanel.this.data[0][ResultPanel.this.getRecep_col()].equals("")){
					// Invoice results export with the same chooser and worker as withholdings.
					String path = "";
					int retValue ;

					ResultPanel.this.saveAsXLS.setAcceptAllFileFilterUsed(false);
					ResultPanel.this.saveAsXLS.addChoosableFileFilter(ftXLS);
					retValue = ResultPanel.this.saveAsXLS.showSaveDialog(ResultPanel.this.getRootPane().getContentPane());

					if(retValue == BIFileChooser.APPROVE_OPTION)
					{   
						path =ResultPanel.this.saveAsXLS.getSelectedFile().getAbsolutePath();

						if(!path.endsWith(".xls"))
						{
							path += ".xls";
						}
						SwingWorker<Void,Void> worker = new GeneratosReportXLS(ResultPanel.this.data, path, ResultPanel.this.result);

						worker.execute();
					}
					
				}
				
				else
				{
					JOptionPane.showMessageDialog(ResultPanel.this.getRootPane().getContentPane(), MSG_NOT_DATA_TABLE,VALID_DATE_TITLE,JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});

		this.downloadPDFButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// A blank receptor in row 0 means there is nothing to export.
				if(null !=ResultPanel.this.data && !ResultPanel.this.data[0][ResultPanel.this.getRecep_col()].equals("")){
					String path = "";
					int retValue ;

					ResultPanel.this.saveAsPDF.setAcceptAllFileFilterUsed(false);
					ResultPanel.this.saveAsPDF.addChoosableFileFilter(ft);
					retValue = ResultPanel.this.saveAsPDF.showSaveDialog(ResultPanel.this.getRootPane().getContentPane());

					if(retValue == BIFileChooser.APPROVE_OPTION)
					{   
						path =ResultPanel.this.saveAsPDF.getSelectedFile().getAbsolutePath();

						if(!path.endsWith(".pdf"))
						{
							path += ".pdf";
						}
						// The report takes the search panel's serie, folio and RFC texts and its
						// date range, so searchPanel must be set. It also takes the positions of
						// the tax, subtotal, discount and total columns.
						SwingWorker <Void,Void>worker = new GeneratorReportPDF(
								ResultPanel.this.data, 
								ResultPanel.this.searchPanel.getSerieTextField().getText(),
								ResultPanel.this.searchPanel.getFolioTextField().getText(),
								ResultPanel.this.searchPanel.getRfcTextField().getText(),
								ResultPanel.this.negocio,
								ResultPanel.this.searchPanel.getInicioDate().getSelectedDate(),
								ResultPanel.this.searchPanel.getFinDate().getSelectedDate(), 
								path,
								ResultPanel.this, 
								ResultPanel.this.getImptras_col(), 
								ResultPanel.this.getImpret_col(), 
								ResultPanel.this.getSub_col(), 
								ResultPanel.this.getDesc_col(), 
								ResultPanel.this.getTotal_col());

						// Runs on a worker thread. This action returns as soon as the worker
						// starts.
						worker.execute();
					}
				}
				else
				{
					JOptionPane.showMessageDialog(ResultPanel.this.getRootPane().getContentPane(), MSG_NOT_DATA_TABLE,VALID_DATE_TITLE,JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});

		this.regeneraPopupItem.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				// The selected view row is converted to a model row before indexing data, and the
				// id cell is cast to String; a non-String id fails the cast.
				int index=ResultPanel.this.result.convertRowIndexToModel(ResultPanel.this.result.getSelectedRow());
				log.info("row selected for regeneration: "+index);
				Long idComprobante = Long.valueOf((String)ResultPanel.this.data[index][ResultPanel.this.getRazon_col()]);
				ReceiptRegeneration recreg = new ReceiptRegeneration(idComprobante, ResultPanel.this);
				recreg.regeneratePDF();
			}
		});


	}

	public BIButton getDownloadPDFButton() {
		return downloadPDFButton;
	}

	public void setDownloadPDFButton(BIButton downloadPDFButton) {
		this.downloadPDFButton = downloadPDFButton;
	}

	/**
	 * Copies the source file into the destination file.
	 * @param from path of the file to be copied
	 * @param to path of the file to create
	 */
	public static void copy(String from, String to) throws IOException {

		// Each pass reads at most 100000 bytes and writes exactly what was read, ending when read
		// returns -1. A 250000-byte file, for example, can go as 100000, 100000 and 50000. The
		// lock is held per chunk, so two copies can alternate chunk by chunk. The finally block
		// closes both streams whether or not the copy failed.
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(from);
			out = new FileOutputStream(to);
			int amountRead;

			while (true) {
				// The lock keeps another thread from refilling the shared buffer between this read
				// and its write.
				synchronized (buffer) {
					amountRead = in.read(buffer);
					if (amountRead == -1) {
						break;
					}
					out.write(buffer, 0, amountRead);
				}
			}
		} finally {
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
		}
	}
	/**
	 * Applies the widths, right alignment, hidden id column, check column renderer and editor, and
	 * colors. The positions are view column positions, taken from the *_col fields.
	 */
	public void setSizeColumn(JTable table){

		// With auto resize off, the columns keep their preferred widths and the scroll pane gets a
		// horizontal bar.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); 

		table.getColumnModel().getColumn(this.getStatus_col()).setPreferredWidth(40);
		table.getColumnModel().getColumn(this.getSerie_col()).setPreferredWidth(50);
		table.getColumnModel().getColumn(this.getFolio_col()).setPreferredWidth(50);
		table.getColumnModel().getColumn(this.getFecha_col()).setPreferredWidth(70);
		table.getColumnModel().getColumn(this.getRecep_col()).setPreferredWidth(100);
		table.getColumnModel().getColumn(this.getUuid_col()).setPreferredWidth(240);
		table.getColumnModel().getColumn(this.getTipocfdi_col()).setPreferredWidth(65);
		table.getColumnModel().getColumn(this.getEstado_col()).setPreferredWidth(60);
		table.getColumnModel().getColumn(this.getMoneda_col()).setPreferredWidth(50);
		table.getColumnModel().getColumn(this.getTcambio_col()).setPreferredWidth(55);
		table.getColumnModel().getColumn(this.getIva_col()).setPreferredWidth(45);
		table.getColumnModel().getColumn(this.getTiva_col()).setPreferredWidth(78);
		table.getColumnModel().getColumn(this.getImptras_col()).setPreferredWidth(78);
		table.getColumnModel().getColumn(this.getImpret_col()).setPreferredWidth(78);
		table.getColumnModel().getColumn(this.getSub_col()).setPreferredWidth(92);
		table.getColumnModel().getColumn(this.getSub_col()).setPreferredWidth(92);
		table.getColumnModel().getColumn(this.getTotal_col()).setPreferredWidth(78);
		table.getColumnModel().getColumn(this.getMpago_col()).setPreferredWidth(60);
		table.getColumnModel().getColumn(this.getTpago_col()).setPreferredWidth(85);
		table.getColumnModel().getColumn(this.getNpar_col()).setPreferredWidth(78);
		table.getColumnModel().getColumn(this.getPagocred_col()).setPreferredWidth(78);

		// A single right-aligned renderer is shared by all the numeric columns.
		DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
		rightRenderer.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);

		table.getColumnModel().getColumn(this.getTcambio_col()).setCellRenderer(rightRenderer);
		table.getColumnModel().getColumn(this.getIva_col()).setCellRenderer(rightRenderer);
		table.getColumnModel().getColumn(this.getIva_col()).setCellRenderer(rightRenderer);
		table.getColumnModel().getColumn(this.getImptras_col()).setCellRenderer(rightRenderer);
		table.getColumnModel().getColumn(this.getImpret_col()).setCellRenderer(rightRenderer);
		table.getColumnModel().getColumn(this.getSub_col()).setCellRenderer(rightRenderer);
		table.getColumnModel().getColumn(this.getDesc_col()).setCellRenderer(rightRenderer);
		table.getColumnModel().getColumn(this.getTotal_col()).setCellRenderer(rightRenderer);
		table.getColumnModel().getColumn(this.getMpago_col()).setCellRenderer(rightRenderer);
		table.getColumnModel().getColumn(this.getTpago_col()).setCellRenderer(rightRenderer);
		table.getColumnModel().getColumn(this.getNpar_col()).setCellRenderer(rightRenderer);
		table.getColumnModel().getColumn(this.getPagocred_col()).setCellRenderer(rightRenderer);

		// La columna de fecha de pago solo se ajusta si el modelo la incluye
		if(table.getModel().getColumnCount()>this.getFpago_col())
		{
			table.getColumnModel().getColumn(this.getFpago_col()).setPreferredWidth(78);
			table.getColumnModel().getColumn(this.getFpago_col()).setCellRenderer(rightRenderer);
		}
		// Zero minimum, maximum and current width keep the id column in the model but invisible to
		// the user.
		table.getColumnModel().getColumn(this.getRazon_col()).setResizable(false);
		table.getColumnModel().getColumn(this.getRazon_col()).setMinWidth(0);
		table.getColumnModel().getColumn(this.getRazon_col()).setMaxWidth(0);
		table.getColumnModel().getColumn(this.getRazon_col()).setWidth(0);
		table.getColumnModel().getColumn(this.getRazon_col()).setPreferredWidth(0);
		// These defaults apply only to columns whose class is Boolean, which getColumnClass gives
		// for column 0 once row 0 holds a Boolean there.
		table.setDefaultEditor(Boolean.class, new BooleanEditor(new BICheckBox("")));
		table.setDefaultRenderer(Boolean.class, new BooleanRenderer());
		JTableHeader anHeader = table.getTableHeader();
		anHeader.setForeground(HEADER_FOREGROUND_COLOR);
		anHeader.setBackground( HEADER_BACKGROUND_COLOR );
		// Users can drag headers to reorder the view. Data and model indexes are not affected.
		anHeader.setReorderingAllowed(true);
		table.setBackground(TABLE_BACKGROUND_COLOR);
		table.setForeground(TABLE_FOREGROUND_COLOR);
		table.setSelectionBackground(TABLE_SELECT_COLOR);
		table.setSelectionForeground(TABLE_FOREGROUND_COLOR);
		table.setGridColor(BACKGROUND);
		
	}

	/**
	 * Installs a new data array and reapplies column setup. The row sorter is then reset on the
	 * same model, so its view-to-model mapping matches the new row count.
	 */
	public void repaintTable(Object[][] data){
		this.setData(data);
		// Removes the table's child components, which would include an editor still open on the
		// old data.
		result.removeAll();
		setSizeColumn(this.result);
		((TableRowSorter) this.result.getRowSorter()).setModel(this.result.getModel());
		result.repaint();
		result.validate();
	}

	/**
	 * Shows the row count before the status text, for example "12 " followed by TABLE_STATUS.
	 */
	public void setBarStatus(int rows){
		this.status.setText(rows+" "+TABLE_STATUS);
		this.statusPanel.repaint();
		this.statusPanel.revalidate();
	}

	/**
	 * The initial single row of 23 blank strings matches the columns array. It gives the table its
	 * starting column count and serves as the no-data marker.
	 */
	protected Object[][] data = new Object[][]{ {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" } };

	/**
	 * The paths are relative to the working directory. generaPfx writes the base64 certificate and
	 * key there, reads them back, and deletes the key file.
	 */
	public static final String CERT_TEMP = "FilesCertificado/cert.txt";
	public static final String KEY_TEMP = "FilesCertificado/key.txt";

	public Object[][] getData() {
		return data;
	}

	public void setData(Object[][] datas) {
		this.data = datas;
	}

	/**
	 * Table model
	 */
	protected class ResultTableModel extends AbstractTableModel {
		private static final long serialVersionUID = 1L;
		/**
		 * The column count comes from the length of row 0, so every row must be at least that long
		 * for getValueAt.
		 */
		public int getColumnCount() {
			return data != null ? data[0].length : getColumns().length;
		}

		/**
		 * Columns beyond the titles array, such as ones added by insertColumns, get an empty name.
		 */
		public String getColumnName( int column ) {
			if ( column < getColumns().length ) {
				return getColumns()[ column ];
			}
			return "";
		}

		/**
		 * The row count follows data, so replacing the array changes the row count without any
		 * event.
		 */
		public int getRowCount() {
			return getData().length;
		}

		/**
		 * Column indexes past the column count read as "", not as an error.
		 */
		public Object getValueAt( int rowIndex, int columnIndex ) {
            if(getColumnCount()>columnIndex)
            {       Object result = getData()[rowIndex][columnIndex];
                    return result;
            }else{
                    return "";
            }
		}

		/**
		 * Writes only to rows whose receptor cell or, failing that, retencion cell is non-blank,
		 * so the blank placeholder stays unchanged. The value is cast to Boolean, which fits the
		 * check column, the only editable one. No change event is fired, so callers repaint.
		 */
		public void setValueAt(Object value, int row, int col) {
			if(getValueAt(row,ResultPanel.this.getRecep_col()).toString().trim().length() >0)
				getData()[row][col] = (Boolean) value;
			else if(getValueAt(row,ResultPanel.this.getRetencion_col()).toString().trim().length() >0)
				getData()[row][col] = (Boolean) value;
		}
		public Class getColumnClass(int c) {
			// Type comes from row 0; the Boolean renderer and editor apply to column 0 only once
			// row 0 holds a Boolean there. A null value there gives Object.
			Object value = getValueAt(0, c);
			return value != null ? value.getClass() : Object.class;
		}

		/**
		 * Only the check column (0) is editable. Every other cell is read-only.
		 */
		public boolean isCellEditable( int row, int col ) {
			
			if((col < 1)){
				return true;
			}
			return false;
		}

	}

	/**
	 * One checkbox component is reused to paint every Boolean cell. Each call resets its colors
	 * and state from the table and the cell value.
	 */
	public class BooleanRenderer extends BICheckBox implements TableCellRenderer
	{
		public BooleanRenderer()
		{
			super(null);
			setHorizontalAlignment(BICheckBox.CENTER);
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected,boolean hasFocus, int row, int column)
		{

			// Both branches below replace this background, taking the table's selection or normal
			// colors.
			setBackground(BACKGROUND);

			if (isSelected)
			{
				setForeground(table.getSelectionForeground());
				super.setBackground(table.getSelectionBackground());
			}
			else
			{
				setForeground(table.getForeground());
				setBackground(table.getBackground());
			}

			// Select the current value
			setSelected((value != null && ((Boolean) value).booleanValue()));
			// hasFocus is not considered here
			return this;
		}
	}

	/**
	 * Edits the check column with a BICheckBox. DefaultCellEditor built on a checkbox stops
	 * editing when the box is clicked, so the new value reaches setValueAt at once.
	 */
	public class BooleanEditor extends DefaultCellEditor{
		private static final long serialVersionUID = 1L;
		/**
		 * The same centered checkbox is reused for every edit. Its state comes from the cell value
		 * each time.
		 */
		public BooleanEditor(BICheckBox checkBox) {
			super(checkBox);

			BICheckBox c = (BICheckBox)getComponent();
			c.setHorizontalAlignment(BICheckBox.CENTER);
		}
		public Component getTableCellEditorComponent(JTable table,
				Object value, boolean isSelected, int row, int column)
		{
			BICheckBox c = (BICheckBox)getComponent();
			if (isSelected) {
				c.setForeground(table.getSelectionForeground());
				c.setBackground(table.getSelectionBackground());
			}
			else{
				c.setForeground(table.getForeground());
				c.setBackground(table.getBackground());
			}

			c.setSelected((value != null && ((Boolean) value).booleanValue()));
			return c;
		}
	}

	/**
	 * Runs on the calling thread and sends the file to every non-null address in mails. It returns
	 * "" on success or a line naming UUID with the reason. For example, with two addresses where
	 * the first throws MessagingException and the second succeeds, the result is "", because each
	 * success resets it.
	 */
	public String ThreadSendMail(String UUID, Set<Email> mails, String pathFile,MailService mailServices,String cadena){

		File fileSend=null;

		boolean existMail = false;
		String result="";
		if(null!=pathFile && pathFile.trim().length()>0){
			fileSend=new File(pathFile);
		}
		String error = "";
		// A missing or blank path, or a file that is not on disk, gives the "No existe" line and
		// no sending.
		if(null!=fileSend && fileSend.exists()){
			existMail = false;
			if(mails!=null){
				// A null set, or one with no non-null address, leaves existMail false and gives
				// the "Cliente sin E-mail" line.
				for(Email email : mails){
					try {
						if(null!=email.getEmail()){
							existMail=true;
							error = mailServices.sendEmail(email.getEmail(), "Envio de Comprobante.", cadena, fileSend, true);
							// result holds the outcome of the last address tried. error holds only
							// the last string the service returned.
							result= "";
						}
					} catch (MessagingException e1) {
						e1.printStackTrace();
						log.error("Error en envio de mail: " + e1.getMessage());
						result=UUID+": Problemas con servidor SMTP \n";
					}
				}
			}
			if(!existMail){
				result=UUID+": Cliente sin E-mail \n";
			}
		}
		else{
			result=UUID+": No existe el archivo comprobante \n";
		}
		// Any non-empty string from the last send replaces the result with a generic message
		// pointing to the log.
		if(!error.isEmpty()){
			result="Error en envio de mail: Revise el archivo log.";
		}
		
		return result;
	}

	/**
	 * Copies the stored XML or PDF of each checked row into a new timestamped folder under the
	 * chosen path, on its own thread. Missing files are listed in BITACORA.txt in that folder. XML
	 * files that are missing on disk are first rebuilt from the XML bytes stored on the record.
	 */
	public class ThreadCopy implements Runnable{
		private Object[][] data=null;
		private int  typeFile = 0; //0 code XML and !=0 code for PDF
		private String path = null;
		private ComprobanteService comprobanteService=null;
		/**
		 * Taken from the persistence proxy when the copier is created, unlike the invoice service,
		 * which is passed in.
		 */
		private RetencionesService retencionesService=StatsApplication.getStaticPersistenceProxy().getRetencionesService();

		public ThreadCopy(Object[][] data,int typeFile, String path, ComprobanteService comprobanteService ){
			super();
			this.data=data;
			this.typeFile=typeFile;
			this.path=path;
			this.comprobanteService=comprobanteService;
		}

		@Override
		@SuppressWarnings("static-access")
		public void run() {

			// The locals are passed to download as working variables. Java passes them by value,
			// so their values inside download do not come back here.
			File file = null;
			BufferedWriter out = null;
			String strFile = null;
			Calendar fecha = Calendar.getInstance();
			// hh is the 12-hour clock with no AM/PM marker, so runs twelve hours apart on the same
			// day map to the same folder name.
			String DATE_FORMAT = "yyyyMMdd-hhmmss";

			SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

			boolean folderCreated = false; 
			File xmlFile = null;
			
			String fechaFolder = sdf.format(fecha.getTime())+"/";
			
			// mkdir creates only the last element, so the path up to the timestamp folder must
			// already exist. It also fails if the folder already exists from a run in the same
			// second. In either case nothing is copied and only an error is logged.
			folderCreated = new File(this.path+ResultPanel.FOLDER_NAME_DOWLOAD+fechaFolder).mkdir();
			if(folderCreated){
				try {
					// If the log file cannot be opened, out stays null and the copies still run.
					// Each later attempt to log a missing file throws inside download and is
					// printed.
					out = new BufferedWriter(new FileWriter(this.path +ResultPanel.FOLDER_NAME_DOWLOAD +fechaFolder +"BITACORA.txt"));

				} catch (Exception o) {
					o.printStackTrace();
				}

				// Only checked rows are copied. The id at razon_col selects the record, and the
				// nationality cell picks the withholding or invoice service.
				for(Object[] obj : data){
					if((Boolean)obj[ResultPanel.this.getStatus_col()]){
						String id=obj[ResultPanel.this.getRazon_col()].toString();

						if(obj[ResultPanel.this.getNacionalidad_col()].toString().equals(NACIONAL) || obj[ResultPanel.this.getNacionalidad_col()].toString().equals(EXTRANJERO)){
							Retenciones comprobante = this.retencionesService.getById(Long.valueOf(id));
							download(comprobante, strFile, xmlFile, file, out, fechaFolder);
						}else{
							Comprobante comprobante = this.comprobanteService.getById(Long.valueOf(id));

							download(comprobante, strFile, xmlFile, file, out, fechaFolder);
						}
						// Only clears run's own variable.
						file=null;
					}	
				}

				if(null!=out){
					try {
						out.close();
					} catch (Exception o) {
						o.printStackTrace();
					}
				}
			}else{ 
				log.error("Error al crar directorio contenedor de los certificados.. favor de validar permisos y/o espacio en disoo duro por favor.");
			}
		}
		/**
		 * For XML (typeFile 0), a blank or missing stored path is rebuilt from the stored XML
		 * bytes, saved on the invoice, and then copied. For PDF, the stored path is copied when
		 * the file exists. Otherwise a line naming the UUID, client RFC, serie and folio goes to
		 * the log.
		 */
		private void download(Comprobante comprobante, String strFile, File xmlFile, File file, BufferedWriter out, String fechaFolder){
			if(this.typeFile == 0){
				strFile =comprobante.getPathXML()!=null?comprobante.getPathXML():"";
				File fichero = new File(strFile);
				// A null stored path has become "", so it takes the rebuild path as well.
				if(strFile.trim().length() <=0 || !fichero.exists()){
					String pathFile="";
					byte[] xml = SAFEUtils.byteWrapperToBytePrimitiveArray(comprobante.getComprobanteXml());

					// The folders are made one level at a time under the working directory, and
					// the business RFC names the last level.
					if(!new File("facturas").exists()){
						new File("facturas").mkdir();
					}
					if(!new File("facturas/xmlexped/").exists()){
						new File("facturas/xmlexped/").mkdir();
					}
					if(!new File("facturas/xmlexped/"+ negocio.getDatosFiscales().getRfc()).exists()){
						new File("facturas/xmlexped/"+ negocio.getDatosFiscales().getRfc()).mkdir();
					}

					String serie=comprobante.getSerie();
					if(serie==null){
						serie="";
					}

					//Nombre: Serie+folio-uuid.xml

					if(null!=comprobante.getUuid()){
						// The name is serie + folio + "-" + UUID, with the business RFC in place
						// of a missing UUID. Serie "A", folio 15 and UUID "U1" give "A15-U1.xml",
						// and a null serie contributes nothing.
						pathFile = "facturas/xmlexped/"+ negocio.getDatosFiscales().getRfc()+"/"+serie+comprobante.getFolio()+"-"+comprobante.getUuid()+".xml";
					}else{
						pathFile = "facturas/xmlexped/"+ negocio.getDatosFiscales().getRfc()+"/"+serie+comprobante.getFolio()+"-"+negocio.getDatosFiscales().getRfc()+".xml";
					}
					try {
						xmlFile = new File(pathFile);

						OutputStream outFile = new FileOutputStream(xmlFile);
						outFile.write(xml);
						outFile.close();

						strFile = xmlFile.getAbsolutePath();
						comprobante.setPathXML(pathFile);

						// Saving the new relative path means the next run finds the file and does
						// not rebuild it.
						StatsApplication.getStaticPersistenceProxy().getComprobanteService().save(comprobante);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}else{
				// PDFs are never rebuilt here. A missing one is only logged.
				strFile= comprobante.getPathPDF()!=null?comprobante.getPathPDF():"";
			}
			file = new File(strFile);

			// The copy keeps the source file name inside the timestamp folder, so two records with
			// the same file name overwrite each other there.
			if(file.exists()){
				try {
					ResultPanel.copy(file.getAbsolutePath(), this.path+ResultPanel.FOLDER_NAME_DOWLOAD+fechaFolder+file.getName());
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}else{
				try {
					// The client RFC comes from the invoice's client data. A failure while writing
					// this line is only printed.
					out.write("No se localizo el archivo del comprobante: UUID: "+comprobante.getUuid()+" RFC Cliente: "+comprobante.getCliente().getDatosFiscales().getRfc()+" Serie: "+comprobante.getSerie()+" Folio: "+comprobante.getFolio()+"\n");
				} catch (Exception o) {
					o.printStackTrace();
				}
			}
		}
		/**
		 * The withholding version of download. It names rebuilt files with getFolioInt and saves
		 * through retencionesService. For a missing file, the log line identifies the receptor by
		 * RFC when national and by name when foreign, and writes both lines when both are present.
		 */
		private void download(Retenciones comprobante, String strFile, File xmlFile, File file, BufferedWriter out, String fechaFolder){
			if(this.typeFile == 0){
				strFile =comprobante.getPathXML()!=null?comprobante.getPathXML():"";
				File fichero = new File(strFile);
				if(strFile.trim().length() <=0 || !fichero.exists()){
					String pathFile="";
					byte[] xml = SAFEUtils.byteWrapperToBytePrimitiveArray(comprobante.getComprobanteXml());

					if(!new File("facturas").exists()){
						new File("facturas").mkdir();
					}
					if(!new File("facturas/xmlexped/").exists()){
						new File("facturas/xmlexped/").mkdir();
					}
					if(!new File("facturas/xmlexped/"+ negocio.getDatosFiscales().getRfc()).exists()){
						new File("facturas/xmlexped/"+ negocio.getDatosFiscales().getRfc()).mkdir();
					}

					String serie=comprobante.getSerie();
					if(serie==null){
						serie="";
					}

					//Nombre: Serie+folio-uuid.xml

					if(null!=comprobante.getUuid()){
						pathFile = "facturas/xmlexped/"+ negocio.getDatosFiscales().getRfc()+"/"+serie+comprobante.getFolioInt()+"-"+comprobante.getUuid()+".xml";
					}else{
						pathFile = "facturas/xmlexped/"+ negocio.getDatosFiscales().getRfc()+"/"+serie+comprobante.getFolioInt()+"-"+negocio.getDatosFiscales().getRfc()+".xml";
					}
					try {
						xmlFile = new File(pathFile);

						OutputStream outFile = new FileOutputStream(xmlFile);
						outFile.write(xml);
						outFile.close();

						strFile = xmlFile.getAbsolutePath();
						comprobante.setPathXML(pathFile);

						this.retencionesService.save(comprobante);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}else{
				strFile= comprobante.getPathPDF()!=null?comprobante.getPathPDF():"";
			}
			file = new File(strFile);

			if(file.exists()){
				try {
					ResultPanel.copy(file.getAbsolutePath(), this.path+ResultPanel.FOLDER_NAME_DOWLOAD+fechaFolder+file.getName());
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}else{
				try {
					String rfc = "";
					String razon = "";
					// The national and foreign checks are independent, so a receptor with both
					// produces two log lines.
					if(comprobante.getReceptor().getNacional()!=null){
						rfc = comprobante.getReceptor().getNacional().getRfc();
						out.write("\n No se localizo el archivo del comprobante: UUID: "+comprobante.getUuid()+" RFC Cliente: "+rfc+" Serie: "+comprobante.getSerie()+" Folio: "+comprobante.getFolioInt()+"\n");
					}
					
					if(comprobante.getReceptor().getExtranjero()!=null){
						razon =comprobante.getReceptor().getExtranjero().getNomDenRazSocR();
						 out.write("No se localizo el archivo del comprobante: UUID: "+comprobante.getUuid()+" RFC Cliente: "+razon+" Serie: "+comprobante.getSerie()+" Folio: "+comprobante.getFolioInt()+"\n");
					}
				} catch (Exception o) {
					o.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Writes the business certificate and key as base64 to the temporary files, reads them back,
	 * deletes the key file, and sends both with the RFC and password to the generarPfx service.
	 * The third response entry is returned only when the first entry equals "101". In every other
	 * case the result is "", which callers treat as no PFX.
	 */
	public String generaPfx(){
		// Lee el certificado y la llave y los guarda en base64
		String certificadoBase64 = "";
		String llavePrivadaBase64 = "";
		Byte[] keyPfx=null;

		// A failed encode or read leaves the base64 text empty, which stops the service call
		// below.
		boolean exito = UtilsPFX.encodeBase64WithApache(negocio.getNegCer(), CERT_TEMP);//certificado

		if(exito){
			try {
				certificadoBase64 = UtilsPFX.readFileAsString(CERT_TEMP);
			} catch (IOException e) {
				certificadoBase64 = "";
			}
		}

		exito = UtilsPFX.encodeBase64WithApache(negocio.getNegKey(), KEY_TEMP); //llave privada
		if(exito){
			try {
				llavePrivadaBase64 = UtilsPFX.readFileAsString(KEY_TEMP);
			} catch (IOException e) {
				llavePrivadaBase64 = "";
			}
		}
		// The key file is deleted whether or not it was read. The certificate file is left in
		// place.
		new File(KEY_TEMP).delete();

		// Both texts must be non-empty before the service is called.
		if(certificadoBase64.length()>0 && llavePrivadaBase64.length()>0){
			List <String> respuesta=null;
			try {
				respuesta = StatsApplication.getStaticApplicationProxy().getWS().generarPfx(negocio.getDatosFiscales().getRfc(), certificadoBase64, llavePrivadaBase64, negocio.getNegPassword());
			} catch (WSNoMethodException e) {
				e.printStackTrace();
			}

			if(respuesta!=null){
				List <String> lista=respuesta;
				// The response must then have at least three entries, because the third is
				// returned.
				if(lista.get(0).equals("101")){
					return lista.get(2);
				}
			}
		}
		// Reached on a missing or unaccepted response, or when either file could not be read.
		return "";
	}

	/**
	 * Shows the regeneration popup menu over the result table.
	 */
	protected class PopupListener extends MouseAdapter {
		/**
		 * The popup trigger fires on press on some platforms and on release on others, so both
		 * events are checked.
		 */
		@Override
		public void mousePressed(MouseEvent e) {
			showPopup(e);
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			showPopup(e);
		}

		// Selects the row under the cursor and shows the popup menu
		private void showPopup(MouseEvent e) {
			// A trigger on a row selects that row only. A trigger outside the rows clears the
			// selection, and no menu is shown then.
			if (e.isPopupTrigger()) {
				int row = result.rowAtPoint(e.getPoint());
				// rowAtPoint returns -1 below the last row, and that case clears the selection.
				if(row >= 0 && row<result.getRowCount()){
					result.setRowSelectionInterval(row,row);
				} else{
					result.clearSelection();
				}
				int rowindex = result.getSelectedRow();
				if (rowindex < 0)
					return;
				if (e.isPopupTrigger() && e.getComponent() instanceof JTable ) {
					// A blank id in row 0 means the table holds only the placeholder, so there is
					// nothing to regenerate.
					if(ResultPanel.this.data[0][ResultPanel.this.getRazon_col()] == null ||
						ResultPanel.this.data[0][ResultPanel.this.getRazon_col()].toString().trim().length() ==0)
						return; //Don't show popup in the empty table 
					popup.show(e.getComponent(), e.getX(), e.getY());
				}
			}
		}
	}
	/**
	 * Accessors for the search panel that insertColumns and the PDF export depend on.
	 */
	public SearchPanel getSearchPanel() {
		return searchPanel;
	}

	public void setSearchPanel(SearchPanel searchPanel) {
		this.searchPanel = searchPanel;
	}

	/**
	 * Accessors for the column positions. A setter only changes the stored index, so any new value
	 * must match where the rows actually hold that cell, because every action, setSizeColumn and
	 * the table model index data through these getters.
	 */
	public int getStatus_col() {
		return status_col;
	}

	public void setStatus_col(int statusCol) {
		status_col = statusCol;
	}

	public int getSerie_col() {
		return serie_col;
	}

	public void setSerie_col(int serieCol) {
		serie_col = serieCol;
	}

	public int getFolio_col() {
		return folio_col;
	}

	public void setFolio_col(int folioCol) {
		folio_col = folioCol;
	}

	public int getFecha_col() {
		return fecha_col;
	}

	public void setFecha_col(int fechaCol) {
		fecha_col = fechaCol;
	}

	public int getRecep_col() {
		return recep_col;
	}

	public void setRecep_col(int recepCol) {
		recep_col = recepCol;
	}

	public int getUuid_col() {
		return uuid_col;
	}

	public void setUuid_col(int uuidCol) {
		uuid_col = uuidCol;
	}

	public int getTipocfdi_col() {
		return tipocfdi_col;
	}

	public void setTipocfdi_col(int tipocfdiCol) {
		tipocfdi_col = tipocfdiCol;
	}

	public int getEstado_col() {
		return estado_col;
	}

	public void setEstado_col(int estadoCol) {
		estado_col = estadoCol;
	}

	public int getMoneda_col() {
		return moneda_col;
	}

	public void setMoneda_col(int monedaCol) {
		moneda_col = monedaCol;
	}

	public int getTcambio_col() {
		return tcambio_col;
	}

	public void setTcambio_col(int tcambioCol) {
		tcambio_col = tcambioCol;
	}

	public int getIva_col() {
		return iva_col;
	}

	public void setIva_col(int ivaCol) {
		iva_col = ivaCol;
	}

	public int getTiva_col() {
		return tiva_col;
	}

	public void setTiva_col(int tivaCol) {
		tiva_col = tivaCol;
	}

	public int getImptras_col() {
		return imptras_col;
	}

	public void setImptras_col(int imptrasCol) {
		imptras_col = imptrasCol;
	}

	public int getImpret_col() {
		return impret_col;
	}

	public void setImpret_col(int impretCol) {
		impret_col = impretCol;
	}

	public int getSub_col() {
		return sub_col;
	}

	public void setSub_col(int subCol) {
		sub_col = subCol;
	}

	public int getDesc_col() {
		return desc_col;
	}

	public void setDesc_col(int descCol) {
		desc_col = descCol;
	}

	public int getTotal_col() {
		return total_col;
	}

	public void setTotal_col(int totalCol) {
		total_col = totalCol;
	}

	public int getMpago_col() {
		return mpago_col;
	}

	public void setMpago_col(int mpagoCol) {
		mpago_col = mpagoCol;
	}

	public int getTpago_col() {
		return tpago_col;
	}

	public void setTpago_col(int tpagoCol) {
		tpago_col = tpagoCol;
	}

	public int getNpar_col() {
		return npar_col;
	}

	public void setNpar_col(int nparCol) {
		npar_col = nparCol;
	}

	public int getPagocred_col() {
		return pagocred_col;
	}

	public void setPagocred_col(int pagocredCol) {
		pagocred_col = pagocredCol;
	}

	/**
	 * getFpago_col and setFpago_col read and write fpagocred_col (21). setSizeColumn sizes that
	 * column only when the model has more than 21 columns.
	 */
	public int getFpago_col() {
		return fpagocred_col;
	}

	public void setFpago_col(int fpagoCol) {
		fpagocred_col = fpagoCol;
	}

	public int getRazon_col() {
		return razon_col;
	}

	public void setRazon_col(int razonCol) {
		razon_col = razonCol;
	}

	public int getRfc_col() {
		return rfc_col;
	}

	public void setRfc_col(int rfcCol) {
		rfc_col = rfcCol;
	}

	public int getNombre_col() {
		return nombre_col;
	}

	public void setNombre_col(int nombreCol) {
		nombre_col = nombreCol;
	}

	/**
	 * The returned array is the one the table model reads titles from. Replacing it changes the
	 * headers that getColumnName gives.
	 */
	public String[] getColumns() {
		return columns;
	}

	public void setColumns(String[] columns) {
		this.columns = columns;
	}

	public int getIdComprobanteQuery_col() {
		return idComprobanteQuery_col;
	}

	public void setIdComprobanteQuery_col(int idComprobanteQueryCol) {
		idComprobanteQuery_col = idComprobanteQueryCol;
	}

	public int getSubQuery_col() {
		return subQuery_col;
	}

	public void setSubQuery_col(int subQueryCol) {
		subQuery_col = subQueryCol;
	}

	public int getDescuentoQuery_col() {
		return descuentoQuery_col;
	}

	public void setDescuentoQuery_col(int descuentoQueryCol) {
		descuentoQuery_col = descuentoQueryCol;
	}

	public int getTotalQuery_col() {
		return totalQuery_col;
	}

	public void setTotalQuery_col(int totalQueryCol) {
		totalQuery_col = totalQueryCol;
	}

	public int getParcialidadesQuery_col() {
		return parcialidadesQuery_col;
	}

	public void setParcialidadesQuery_col(int parcialidadesQueryCol) {
		parcialidadesQuery_col = parcialidadesQueryCol;
	}

	public int getMetodoQuery_col() {
		return metodoQuery_col;
	}

	public void setMetodoQuery_col(int metodoQueryCol) {
		metodoQuery_col = metodoQueryCol;
	}

	public int getNumPQuery_col() {
		return numPQuery_col;
	}

	public void setNumPQuery_col(int numPQueryCol) {
		numPQuery_col = numPQueryCol;
	}

	public int getFechaPPQuery_col() {
		return fechaPPQuery_col;
	}

	public void setFechaPPQuery_col(int fechaPPQueryCol) {
		fechaPPQuery_col = fechaPPQueryCol;
	}

	public int getLiquidadoQuery_col() {
		return liquidadoQuery_col;
	}

	public void setLiquidadoQuery_col(int liquidadoQueryCol) {
		liquidadoQuery_col = liquidadoQueryCol;
	}

	/**
	 * Returns data2 as it was passed. d and i are not read.
	 */
	public Object[][] setExtraData(Object[][] data2, Object[] d, int i){

		return data2;
	}
	
	
	public BIButton getCancelarButton() {
		return cancelarButton;
	}
	/**
	 * @return the categoriaComprobante
	 */
	public int getCategoriaComprobante() {
		return categoriaComprobante;
	}

	/**
	 * @param categoriaComprobante the categoriaComprobante to set
	 */
	public void setCategoriaComprobante(int categoriaComprobante) {
		this.categoriaComprobante = categoriaComprobante;
	}
	
	/**
	 * Getter for the nationality position (12) that the mail, copy and cancel paths use to tell
	 * withholdings from invoices.
	 */
	public int getNacionalidad_col() {
		return nacionalidad_col;
	}

	public int getRetencion_col() {
		return retencion_col;
	}

	/**
	 * The text is "<size> de <restantes>", so setStatus(3, 10) shows "3 de 10" in the left side of
	 * the status bar.
	 */
	public void setStatus(int size, int restantes) {
		statusMigracion.setText(size+" de "+restantes);
		this.statusPanel.repaint();
		this.statusPanel.revalidate();
	}
	
	

}
