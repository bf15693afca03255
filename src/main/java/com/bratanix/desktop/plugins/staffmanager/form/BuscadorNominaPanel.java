/*
 * Provides a payroll-receipt search panel. The user enters name, series, folio, status and a date
 * range; pressing Buscar first fills two derived tables from each receipt's stored XML, then
 * queries the service and loads the rows into the shared HistorialNominaTable. The result list is
 * kept in currentSearch so the bulk PDF/XML buttons can save every found receipt to one chosen
 * folder, and those buttons appear only when a status filter was chosen. The status combo swaps
 * which popup the table shows. The popups download single files or cancel a receipt after
 * recovering its UUID and series from the XML.
 */
package com.bratanix.desktop.plugins.staffmanager.form;

import com.bratanix.container.menuitem.BIMenuItem;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIPopUp;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.controls.report.BIReportCalendar;
import com.bratanix.desktop.domain.HistorialNomina;
import com.bratanix.desktop.domain.HistorialNominaFecha;
import com.bratanix.desktop.domain.HistorialNominaInfoComprobante;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.staffmanager.constants.StaffManagerConstants;
import com.bratanix.desktop.plugins.staffmanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.staffmanager.utils.CancelationUtils;
import com.bratanix.desktop.plugins.staffmanager.utils.FileSaverUtils;
import com.bratanix.desktop.plugins.staffmanager.utils.ResourceManager;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.math.BigInteger;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.Logger;

/**
 * Holds the search inputs, the bulk download buttons and the last result list; the table itself
 * comes from outside and only receives models and popups from here.
 */
public class BuscadorNominaPanel extends JPanel {

	private static final long serialVersionUID = 3677931483438824949L;
	private Logger log = Logger.getLogger(this.getClass());
	/**
	 * Type codes for saveAll's switch; any other value opens the folder dialog and then writes
	 * nothing.
	 */
	private static final int XML_TYPE = 0;
	private static final int PDF_TYPE = 1;

	private IApplicationComponent app;
	private HistorialNominaTable historialNominaTable;

	private BIComboBoxRect comboStatus;
	private BIReportCalendar inicioDate;
	private BIReportCalendar finDate;
	private BITextFieldBackground nombreTextField;
	private BITextFieldBackground folioTextField;
	private BITextFieldBackground serieTextField;

	private BIWhitePanel fechas;

	private JPanel resultSearch;
	private BIButton cleanSearch;
	private BIButton buscar;
	private BIButton pdfButton;
	private BIButton xmlButton;
	private BIButton pdfCanceladoButton;
	private BIButton xmlCanceladoButton;

	/**
	 * Attribute names that obtenerCampos compares, case-sensitively, with the start of each
	 * space-separated token of a receipt's XML.
	 */
	private String FECHA = "fecha";
	private String FECHA_PAGO = "FechaPago";
	private String FOLIO = "folio";
	private String NUM_DIAS_PAGADOS = "NumDiasPagados";
	/**
	 * Table names passed to getByDiferenciaTablas to pick which derived table gets new rows.
	 */
	private String tableFecha = "HISTORIALNOMINAFECHA";
	private String tableInfo = "HISTORIALNOMINAINFOCOMPROBANTE";
	private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
	private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
	/**
	 * Set by the bulk buttons just before saveAll; true selects the Acuse variant that is passed
	 * on to FileSaverUtils.
	 */
	private boolean acusePdf = false;
	private boolean acuseXml = false;

	private FileSaverUtils fileSaverUtils;

	/**
	 * Result of the last completed query, replaced on each one (an empty result included); a
	 * search refused by the date check leaves it unchanged.
	 */
	private List<HistorialNominaFecha> currentSearch;

	/**
	 * Status filter from the combo: null for the 'Estatus' entry, else one of HistorialNomina's
	 * comprobante constants; it only takes effect at the next search.
	 */
	private Integer status = null;

	private CancelationUtils cancelationUtils;

	/**
	 * Builds the three popups first and hands them to the table, then creates the controls; init()
	 * must run after the controls exist because it puts them into layouts, and addActions() wires
	 * listeners onto them last.
	 */
	public BuscadorNominaPanel(IApplicationComponent app, HistorialNominaTable historialNominaTable) {
		this.app = app;
		this.historialNominaTable = historialNominaTable;
		this.historialNominaTable.setPopup(getPopup());
		this.historialNominaTable.setPopupCancelado(getPopupCancelar());
		this.historialNominaTable.setPopupCancelar(getPopupCancelar2());
		nombreTextField = new BITextFieldBackground();
		nombreTextField.setFieldDescription("Nombre");
		nombreTextField.setPreferredSize(new Dimension(340, 17));

		folioTextField = new BITextFieldBackground();
		folioTextField.setFieldDescription("Folio");
		folioTextField.setPreferredSize(new Dimension(130, 17));

		serieTextField = new BITextFieldBackground();
		serieTextField.setFieldDescription("Serie");
		serieTextField.setPreferredSize(new Dimension(130, 17));

		// The first entry means no filter; the combo listener matches the other two by their exact
		// text, so renaming them changes the filtering.
		comboStatus = new BIComboBoxRect();
		comboStatus.addItem("Estatus");
		comboStatus.addItem("Activos");
		comboStatus.addItem("Cancelados");

		inicioDate = new BIReportCalendar();
		finDate = new BIReportCalendar();

		cleanSearch = new BIButton("Limpiar b\u00fasqueda");
		buscar = new BIButton("Buscar");

		pdfButton = new BIButton("PDF");
		pdfButton.setBackground(SAFEConstants.PDF_BUTTON_BACKGROUND_COLOR);
		pdfButton.setTopLineColor(SAFEConstants.PDF_BUTTON_TOP_LINE_COLOR);
		pdfCanceladoButton = new BIButton("Acuse PDF");
		pdfCanceladoButton.setBackground(SAFEConstants.PDF_BUTTON_BACKGROUND_COLOR);
		pdfCanceladoButton.setTopLineColor(SAFEConstants.PDF_BUTTON_TOP_LINE_COLOR);

		xmlButton = new BIButton("XML");
		xmlButton.setBackground(SAFEConstants.TXT_BUTTON_BACKGROUND);
		xmlButton.setTopLineColor(SAFEConstants.TXT_BUTTON_TOP_LINE);
		xmlCanceladoButton = new BIButton("Acuse XML");
		xmlCanceladoButton.setBackground(SAFEConstants.TXT_BUTTON_BACKGROUND);
		xmlCanceladoButton.setTopLineColor(SAFEConstants.TXT_BUTTON_TOP_LINE);

		fileSaverUtils = new FileSaverUtils();
		cancelationUtils = new CancelationUtils(app);

		init();
		addActions();
	}

	/**
	 * Stacks the rows vertically, each ending in wrap: name, series/folio/status, the dates with
	 * Buscar, the clear button, then the results title; fechas is kept in a field because the
	 * download buttons are later added to it.
	 */
	private void init() {
		setLayout(new MigLayout("insets 0"));
		setBackground(StaffManagerConstants.APP_BACKGROUND);

		fechas = new BIWhitePanel(new MigLayout("insets 0"));

		createTitleResult();
		BIWhitePanel criteriosNombre = new BIWhitePanel(new MigLayout("insets 0"));
		criteriosNombre.add(nombreTextField);

		BIWhitePanel criteriosSerie = new BIWhitePanel(new MigLayout("insets 0"));
		criteriosSerie.add(serieTextField);
		criteriosSerie.add(folioTextField);
		criteriosSerie.add(comboStatus);

		fechas.add(inicioDate);
		fechas.add(finDate);
		fechas.add(buscar);

		add(criteriosNombre, "wrap ");
		add(criteriosSerie, "wrap ");
		add(fechas, "wrap ");
		add(cleanSearch, "height 17:17:17, wrap ");
		add(resultSearch, "wrap ");
	}

	/**
	 * Builds the results header: a 40-pixel gap, then the icon and title on one line, both read
	 * from the language bundle.
	 */
	private void createTitleResult() {
		resultSearch = new JPanel();
		resultSearch.setLayout(new MigLayout("fillx, inset 0"));
		resultSearch.setBackground(StaffManagerConstants.APP_BACKGROUND);

		// Primer separador de 40
		resultSearch.add(BIGUIConstants.createEmptySpace(resultSearch), "wrap, height 40:40:40");

		// Titulo de resultados de busqueda
		String iconSearchString = BundleLanguage.getBundleMessage("staff.search.result.icon");
		ImageIcon icon = ResourceManager.getIcon(iconSearchString);
		JLabel iconLabel = new JLabel(icon);
		resultSearch.add(iconLabel, "top,west");

		// Separador que completa 25 con el ancho del icono
		int width = 25 - icon.getIconWidth();
		// The spacer fills the rest of a 25-pixel slot, so a 16-pixel icon gets a 9-pixel spacer
		// and the title starts 25 pixels in.
		resultSearch.add(BIGUIConstants.createEmptySpace(resultSearch), "top, west, width " + width + ":" + width + ":" + width);

		String titleSearchString = BundleLanguage.getBundleMessage("staff.search.result.title");
		JLabel titleSearchLabel = new JLabel(titleSearchString);
		titleSearchLabel.setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		titleSearchLabel.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		resultSearch.add(titleSearchLabel, "top, west");

	}

	private void addActions() {
		buscar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				buscarAction();
			}
		});

		cleanSearch.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				cleanSearch();
			}
		});

		pdfButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The flag is stored in the field and also passed on; saveAll's PDF branch reads
				// the parameter, so this value decides the file variant.
				acusePdf = false;
				saveAll(PDF_TYPE, acusePdf);
			}
		});

		xmlButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				acuseXml = false;
				saveAll(XML_TYPE, acuseXml);
			}
		});
		pdfCanceladoButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				acusePdf = true;
				saveAll(PDF_TYPE, acusePdf);
			}
		});

		xmlCanceladoButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				acuseXml = true;
				saveAll(XML_TYPE, acuseXml);
			}
		});
		comboStatus.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				System.out.print(e.toString());
				// JComboBox also fires DESELECTED for the old item; handling only SELECTED makes
				// each change run once.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					if (((String) e.getItem()).equals("Cancelados")) {
						status = HistorialNomina.COMPROBANTE_CANCELADO;
						// Cancelled rows get the popup with the Acuse downloads, replacing the
						// table's regular popup.
						historialNominaTable.setPopup(getPopupCancelar());
					} else if (((String) e.getItem()).equals("Activos")) {
						status = HistorialNomina.COMPROBANTE_ACTIVO;
						historialNominaTable.setPopup(getPopup());
					} else {
						// Back on 'Estatus': no filter, and both the regular and the cancelled
						// popups are restored.
						status = null;
						historialNominaTable.setPopup(getPopup());
						historialNominaTable.setPopupCancelado(getPopupCancelar());
					}
				}
			}
		});
	}

	/**
	 * Runs the whole search synchronously on the calling thread: it removes the old download
	 * buttons, checks the dates, brings both derived tables up to date, builds the criteria,
	 * queries and fills the table; every return path resets the Buscar cursor.
	 */
	private void buscarAction() {
		buscar.setCursor(waitCursor);
		removeDownloadButtons();

		Date ini = inicioDate.getDateChooser().getDate();
		Date end = finDate.getDateChooser().getDate();
		// Both dates are read straight from the choosers; the end date must not be before the
		// start date, and the same day is accepted. A chooser with no date is refused the same way.
		if (ini == null || end == null || end.compareTo(ini) < 0) {
			JOptionPane.showMessageDialog(null, "La fecha de inicio no puede ser posterior a la de fin", "Error", JOptionPane.ERROR_MESSAGE);
			buscar.setCursor(defaultCursor);
			return;
		} else {
			Negocio negocio = app.getApplicationProxy().getSession().getNegocio();
			// The derived tables are filled before the query so that receipts stored since the
			// last search can be matched; each id list comes from getByDiferenciaTablas for one
			// table name.
			List<BigInteger> elementosHistorialFecha = getDiferenciaTablas(negocio, tableFecha);
			if (elementosHistorialFecha.size() > 0)
				actualizarHistorialNominaFecha(elementosHistorialFecha, negocio);

			List<BigInteger> elementosHistorialInfo = getDiferenciaTablas(negocio, tableInfo);
			if (elementosHistorialInfo.size() > 0)
				actualizarHistorialInfo(elementosHistorialInfo, negocio);

			Calendar iniDate = Calendar.getInstance();
			iniDate.setTime(ini);
			Calendar endDate = Calendar.getInstance();
			endDate.setTime(end);
			// Dates go to the service as yyyy-MM-dd strings, so any time of day held by the
			// choosers is dropped.
			DateFormat fecha = new SimpleDateFormat("yyyy-MM-dd");
			String inicDate = fecha.format(ini);
			String finDate = fecha.format(end);

			HashMap<String, Object> criterios = new HashMap<String, Object>();

			// Only non-blank text fields become criteria, and they are trimmed; status is put on
			// every search, null included.
			if (nombreTextField.getText().trim() != null && nombreTextField.getText().trim().length() > 0)
				criterios.put("nombre", nombreTextField.getText().trim());
			if (folioTextField.getText().trim() != null && folioTextField.getText().trim().length() > 0)
				criterios.put("folio", folioTextField.getText().trim());
			if (serieTextField.getText().trim() != null && serieTextField.getText().trim().length() > 0)
				criterios.put("serie", serieTextField.getText().trim());
			criterios.put("status", status);

			List<Object[]> historialObject = Busqueda(negocio, inicDate, finDate, status, criterios);
			List<HistorialNominaFecha> historial = getFromObject(historialObject);
			// Stored before the empty check, so an empty result also replaces the list the bulk
			// buttons would save.
			currentSearch = historial;
			historialNominaTable.changeTableModel(historial, app.getPersistenceProxy(), app.getApplicationProxy().getSession().getNegocio(), historialObject);

			if (historial.isEmpty()) {
				JOptionPane.showMessageDialog(null, "No se encontraron registros con los criterios de b\u00fasqueda establecidos ", "Sin registros", JOptionPane.INFORMATION_MESSAGE);
				buscar.setCursor(defaultCursor);
				return;
			}

			// Bulk buttons appear only for a filtered search that found rows; with 'Estatus' the
			// table is filled but no buttons are shown.
			if (status != null) {
				showDownloadButtons(status);
				buscar.setCursor(defaultCursor);
			}
			buscar.setCursor(defaultCursor);
		}
	}

	/**
	 * Only the criterios map reaches the service; the status argument travels inside it rather
	 * than on its own.
	 */
	private List<Object[]> Busqueda(Negocio negocio, String inicDate, String finDate, Integer status, HashMap<String, Object> criterios) {
		return app.getPersistenceProxy().getHistorialNominaFechaService().getByNegocioBetweenDates(negocio, inicDate, finDate, criterios);
	}

	/**
	 * For each id, loads the HistorialNomina rows, rebuilds the XML text and copies FechaPago,
	 * folio and NumDiasPagados into a new HistorialNominaInfoComprobante, plus the series from the
	 * entity; attributes not found stay unset. Only the first returned row is used, so the service
	 * must return at least one per id.
	 */
	private void actualizarHistorialInfo(List<BigInteger> elementosHistorialInfo, Negocio negocio) {
		for (BigInteger elemento : elementosHistorialInfo) {
			List<HistorialNomina> historialNomina = new ArrayList<HistorialNomina>();
			HistorialNominaInfoComprobante historialNominainfo = new HistorialNominaInfoComprobante();

			BigInteger id = elemento;
			historialNomina = app.getPersistenceProxy().getHistorialNominaService().getByhistorialNomina(id);

			/* CONVERSION DE BYTES EN CADENA STRING */
			String cadena = "";

			// Each byte is decoded on its own with the default charset and appended; the stored
			// XML must not be null here.
			Byte[] XML = historialNomina.get(0).getXml();
			for (Byte xml : XML) {
				Byte value = xml;
				cadena += new String(new byte[] { value });
			}

			/* SEPARACION DE CADENA POR ESPACIOS */
			String[] divisionCadena = cadena.split(" ");

			// Splitting on single spaces leaves each attribute as a token like name="value", the
			// shape obtenerCampos expects.
			cadena = (String) obtenerCampos(divisionCadena, FECHA_PAGO);
			if (!cadena.equals("")) {
				Calendar fecha = Calendar.getInstance();
				SimpleDateFormat fechaCal = new SimpleDateFormat("yyyy-MM-dd");
				try {
					// If parsing fails the stack trace is printed and fecha keeps the current time
					// from getInstance, so the current moment is stored as the payment date.
					fecha.setTime(fechaCal.parse(cadena));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				historialNominainfo.setFechaPago(fecha);
			}

			cadena = (String) obtenerCampos(divisionCadena, FOLIO);
			if (!cadena.equals("")) {
				historialNominainfo.setFolio(cadena);
			}

			cadena = (String) obtenerCampos(divisionCadena, NUM_DIAS_PAGADOS);
			if (!cadena.equals("")) {
				// The value cut from NumDiasPagados must parse as a number, or the whole
				// batch stops here.
				Double diasPagados = Double.parseDouble(cadena);
				historialNominainfo.setNumDiasPagados(diasPagados);
			}

			historialNominainfo.setSerie(historialNomina.get(0).getSerieUtilizada());

			historialNominainfo.setHistorialNomina(historialNomina.get(0));

			// A failed save is printed and the loop goes on with the next id.
			try {
				app.getPersistenceProxy().getHistorialNominaInfoComprobanteService().save(historialNominainfo);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Resets the inputs and empties the table; setting index 0 fires the combo listener only when
	 * another entry was selected, which sets status back to null.
	 */
	private void cleanSearch() {
		nombreTextField.setText("");
		folioTextField.setText("");
		serieTextField.setText("");
		inicioDate.getDateChooser().setDate(new Date());
		finDate.getDateChooser().setDate(new Date());
		comboStatus.setSelectedIndex(0);
		removeDownloadButtons();

		historialNominaTable.changeTableModel(new ArrayList<HistorialNominaFecha>(), app.getPersistenceProxy(), app.getApplicationProxy().getSession().getNegocio(),
				new ArrayList<Object[]>());

	}

	/**** FUNCIONES AUXILIARES PARA LA BUSQUEDA *****/
	private void actualizarHistorialNominaFecha(List<BigInteger> elementosHistorialFecha, Negocio negocio) {
		// Same XML-to-tokens path as actualizarHistorialInfo, but only the fecha attribute is
		// taken and saved as a HistorialNominaFecha linked to the first HistorialNomina row for
		// the id; with no fecha token the row is saved without a date.
		for (BigInteger elemento : elementosHistorialFecha) {
			List<HistorialNomina> historialNomina = new ArrayList<HistorialNomina>();
			HistorialNominaFecha historialNominaFecha = new HistorialNominaFecha();

			BigInteger id = elemento;

			historialNomina = app.getPersistenceProxy().getHistorialNominaService().getByhistorialNomina(id);

			String cadena = "";

			/* CONVERSION DE BYTES EN CADENA STRING */
			Byte[] XML = historialNomina.get(0).getXml();
			for (Byte xml : XML) {
				Byte value = xml;
				cadena += new String(new byte[] { value });
			}

			/* SEPARACION DE CADENA POR ESPACIOS */
			String[] divisionCadena = cadena.split(" ");

			cadena = (String) obtenerCampos(divisionCadena, FECHA);
			if (!cadena.equals("")) {
				historialNominaFecha.setFecha(cadena);
			}

			historialNominaFecha.setHistorialNomina(historialNomina.get(0));

			try {
				app.getPersistenceProxy().getHistorialNominaFechaService().save(historialNominaFecha);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the value of the first token that begins with the requested attribute, cut at fixed
	 * offsets. It returns an empty string when nothing matches or Campo is none of the four names,
	 * which the callers test with equals("").
	 */
	private Object obtenerCampos(String[] divisionCadena, String Campo) {

		String campo = "";

		if (Campo.equals(FECHA)) {
			for (int i = 0; i < divisionCadena.length; i++) {
				// The compare is case-sensitive, so a token starting with FechaPago does not match
				// here. fecha=" is 7 characters, so the 10 characters after it, the width of
				// yyyy-MM-dd, are returned; a length over 16 ensures they exist.
				if (divisionCadena[i].length() > 16 && divisionCadena[i].substring(0, 5).equals(FECHA)) {
					campo = divisionCadena[i].substring(7, 17);
					return campo;
				}
			}
		}

		if (Campo.equals(FECHA_PAGO)) {
			for (int i = 0; i < divisionCadena.length; i++) {
				// FechaPago=" is 11 characters, and the next 10 are taken; actualizarHistorialInfo
				// then parses them with the pattern yyyy-MM-dd.
				if (divisionCadena[i].length() > 21 && divisionCadena[i].substring(0, 9).equals(FECHA_PAGO)) {
					campo = divisionCadena[i].substring(11, 21);
					return campo;
				}
			}
		}

		if (Campo.equals(FOLIO)) {
			for (int i = 0; i < divisionCadena.length; i++) {
				if (divisionCadena[i].length() > 8 && divisionCadena[i].substring(0, 5).equals(FOLIO)) {
					// Drops the 7-character prefix folio=" and the last character: folio="123" has
					// length 11 and yields "123". A length over 8 leaves at least one character.
					campo = divisionCadena[i].substring(7, divisionCadena[i].length() - 1);
					return campo;
				}
			}
		}

		if (Campo.equals(NUM_DIAS_PAGADOS)) {
			for (int i = 0; i < divisionCadena.length; i++) {
				if (divisionCadena[i].length() > 20 && divisionCadena[i].substring(0, 14).equals(NUM_DIAS_PAGADOS)) {
					// NumDiasPagados="15.000" gives "15.000": the value starts at 16 and runs up
					// to the closing quote.
					campo = divisionCadena[i].substring(16, divisionCadena[i].indexOf('"', 16));
					return campo;
				}
			}
		}

		return campo;
	}

	/**
	 * Returns the ids that the service lists for the given table name; each is then parsed and
	 * saved into that table.
	 */
	private List<BigInteger> getDiferenciaTablas(Negocio negocio, String tablaFecha) {
		return app.getPersistenceProxy().getHistorialNominaService().getByDiferenciaTablas(tablaFecha);
	}

	/**
	 * Converts raw query rows into light entities for the table: column 6 is the id as BigInteger,
	 * 2 the UUID, 3 the full name, 4 the date string and 5 the amount as Double, while columns 0
	 * and 1 are not read. These entities carry no XML or PDF bytes, which is why the download
	 * handlers reload each record by id.
	 */
	private List<HistorialNominaFecha> getFromObject(List<Object[]> listaElementos) {
		List<HistorialNominaFecha> historialFecha = new ArrayList<HistorialNominaFecha>();
		for (Object[] elemento : listaElementos) {

			HistorialNomina historialNomina = new HistorialNomina();
			HistorialNominaFecha historialNominaFecha = new HistorialNominaFecha();

			// A column of another type makes these casts throw ClassCastException, which ends the
			// whole search.
			BigInteger id = (BigInteger) elemento[6];
			historialNomina.setIdHistorialNomina(id.longValue());

			historialNomina.setUuid((String) elemento[2]);
			historialNomina.setNombreCompleto((String) elemento[3]);
			historialNominaFecha.setFecha((String) elemento[4]);
			historialNomina.setMonto((Double) elemento[5]);

			historialNominaFecha.setHistorialNomina(historialNomina);

			historialFecha.add(historialNominaFecha);
		}
		return historialFecha;
	}

	/**
	 * Adds the bulk buttons to fechas: all four for any status other than active, only XML and PDF
	 * for active. Adding a component that already belongs to this panel moves it to the end with
	 * the new constraints, so the clear button and results title stay below the buttons.
	 */
	private void showDownloadButtons(Integer status) {
		if (!status.equals(HistorialNomina.COMPROBANTE_ACTIVO)) {
			fechas.add(pdfButton);
			fechas.add(xmlButton);
			fechas.add(pdfCanceladoButton);
			fechas.add(xmlCanceladoButton);

			add(fechas, "wrap ");
			add(cleanSearch, "height 17:17:17, wrap ");
			add(resultSearch);
		} else {
			fechas.add(xmlButton);
			fechas.add(pdfButton, "wrap ");

			add(cleanSearch, "height 17:17:17, wrap ");
			add(resultSearch);
		}
		// The panel is already on screen, so the layout must be redone and repainted for the new
		// buttons to appear.
		validate();
		repaint();
	}

	/**
	 * Removing a button that is not in fechas does nothing, so this can run before every search
	 * whichever buttons were shown.
	 */
	private void removeDownloadButtons() {
		if (fechas != null) {
			fechas.remove(pdfButton);
			fechas.remove(xmlButton);
			fechas.remove(pdfCanceladoButton);
			fechas.remove(xmlCanceladoButton);
		}
		validate();
		repaint();
	}

	/**
	 * Writes every receipt of the last search into one chosen folder; nothing is written without a
	 * previous non-empty search, a confirmed dialog and an existing directory. FileSaverUtils
	 * reports failure with a boolean, and failures are only logged.
	 */
	private void saveAll(int type, boolean acusePdf) {
		if (currentSearch == null || currentSearch.isEmpty()) {
			return;
		}
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setMultiSelectionEnabled(false);
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		int retVal = fileChooser.showSaveDialog(null);
		if (retVal != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File dir = fileChooser.getSelectedFile();
		if (dir == null || !dir.isDirectory()) {
			log.error("No file choosed or is not a directory");
			return;
		}
		switch (type) {
		case XML_TYPE:
			// This branch reads the acuseXml field, which equals the parameter because the XML
			// buttons set the field and pass it in.
			if (!fileSaverUtils.saveListXML(dir, currentSearch, acuseXml)) {
				log.error("No se pudieron guardar todos los xml's");
			}
			break;
		case PDF_TYPE:
			if (!fileSaverUtils.saveListPDF(dir, currentSearch, acusePdf)) {
				log.error("No se pudieron guardar todos los pdf's");
			}
			break;
		}
	}

	/**
	 * Popup for active or unfiltered rows, offering downloads of the stored XML or PDF of the
	 * selected row. Each call builds new items, so the combo listener installs a new menu every
	 * time.
	 */
	public JPopupMenu getPopup() {
		JPopupMenu popup = new BIPopUp();

		// PopupXML
		BIMenuItem xmlPopupItem = new BIMenuItem("Descargar XML", 2);
		ImageIcon xmlIcon = ResourceManager.getIcon("descarga_xml.png");
		xmlPopupItem.setIcon(xmlIcon);
		xmlPopupItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The selected row is the light entity from getFromObject; saveXML reloads the
				// full record by its id.
				HistorialNomina histNom = historialNominaTable.getSelectedHistorialNomina().getHistorialNomina();
				saveXML(histNom);
			}
		});
		popup.add(xmlPopupItem);

		// PopupPDF
		BIMenuItem pdfPopupItem = new BIMenuItem("Descargar PDF", 2);
		ImageIcon pdfIcon = ResourceManager.getIcon("descarga_pdf.png");
		pdfPopupItem.setIcon(pdfIcon);
		pdfPopupItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				HistorialNomina histNom = historialNominaTable.getSelectedHistorialNomina().getHistorialNomina();
				savePDF(histNom);
			}
		});
		popup.add(pdfPopupItem);

		// The cancel item is built but not added to this popup
		BIMenuItem cancelPopupItem = new BIMenuItem("Cancelar Factura de N\u00c3\u00b3mina", 2);
		ImageIcon cancelacionIcon = ResourceManager.getIcon("cancelacion.png");
		cancelPopupItem.setIcon(cancelacionIcon);
		// Its handler repeats the steps of getPopupCancelar2 without the confirmation dialog.
		cancelPopupItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				HistorialNomina histNom = historialNominaTable.getSelectedHistorialNomina().getHistorialNomina();
				HistorialNomina histNomLocal = app.getPersistenceProxy().getHistorialNominaService().getById(histNom.getIdHistorialNomina());
				if (histNomLocal.getUuid() == null || histNomLocal.getSerieUtilizada() == null || histNomLocal.getTipo() == null) {
					int complementoOffset = cancelationUtils.getPositionOfStringInBynaryFile(histNomLocal.getXml(), "<cfdi:Complemento>");
					String uuid = cancelationUtils.getAttributeFromBynaryFile(histNomLocal.getXml(), "UUID=\"", complementoOffset);
					String serie = cancelationUtils.getAttributeFromBynaryFile(histNomLocal.getXml(), "serie=\"", 0);
					histNomLocal.setUuid(uuid);
					histNomLocal.setTipo(HistorialNomina.COMPROBANTE_ACTIVO);
					histNomLocal.setSerieUtilizada(serie);
					app.getPersistenceProxy().getHistorialNominaService().save(histNomLocal);
				}
				try {
					cancelationUtils.performCancelacion(histNomLocal);
				} catch (Exception e1) {
					JOptionPane.showMessageDialog(null, e1.getMessage(), "Error en la cancelaci\u00c3\u00b3n", JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		return popup;
	}

	/**
	 * Popup with the single cancel action, set as the table's cancel popup in the constructor.
	 */
	public JPopupMenu getPopupCancelar2() {
		JPopupMenu popup = new BIPopUp();
		BIMenuItem cancelPopupItem = new BIMenuItem("Cancelar Factura de N\u00f3mina", 2);
		ImageIcon cancelacionIcon = ResourceManager.getIcon("cancelacion.png");
		cancelPopupItem.setIcon(cancelacionIcon);
		cancelPopupItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				int sel = JOptionPane.showOptionDialog(null, "\u00bfDesea Cancelar el Comprobante?", "Cancelar Comprobante", JOptionPane.YES_NO_CANCEL_OPTION,
						JOptionPane.QUESTION_MESSAGE, null, new Object[] { "Aceptar", "Cancelar" }, "Si");
				// Index 0 is Aceptar; Cancelar gives 1 and closing the dialog gives -1, and both
				// of those leave the record untouched.
				if (sel == 0) {
					HistorialNomina histNom = historialNominaTable.getSelectedHistorialNomina().getHistorialNomina();
					HistorialNomina histNomLocal = app.getPersistenceProxy().getHistorialNominaService().getById(histNom.getIdHistorialNomina());
					// Records without UUID, series or type get them from the stored XML, with the
					// UUID searched only after the <cfdi:Complemento> offset. The record is saved
					// before cancelling so performCancelacion receives the filled values.
					if (histNomLocal.getUuid() == null || histNomLocal.getSerieUtilizada() == null || histNomLocal.getTipo() == null) {
						int complementoOffset = cancelationUtils.getPositionOfStringInBynaryFile(histNomLocal.getXml(), "<cfdi:Complemento>");
						String uuid = cancelationUtils.getAttributeFromBynaryFile(histNomLocal.getXml(), "UUID=\"", complementoOffset);
						String serie = cancelationUtils.getAttributeFromBynaryFile(histNomLocal.getXml(), "serie=\"", 0);

						histNomLocal.setUuid(uuid);
						histNomLocal.setTipo(HistorialNomina.COMPROBANTE_ACTIVO);
						histNomLocal.setSerieUtilizada(serie);
						app.getPersistenceProxy().getHistorialNominaService().save(histNomLocal);
					}
					// Any exception from the cancellation is shown with its message, and the table
					// is not refreshed here.
					try {
						cancelationUtils.performCancelacion(histNomLocal);
					} catch (Exception e1) {
						JOptionPane.showMessageDialog(null, e1.getMessage(), "Error en la cancelaci\u00f3n", JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		});
		popup.add(cancelPopupItem);
		return popup;
	}

	/**
	 * Popup for cancelled rows: the regular XML/PDF downloads plus the two Acuse downloads, which
	 * read the record's cancellation XML and PDF fields.
	 */
	public JPopupMenu getPopupCancelar() {
		JPopupMenu popup = new BIPopUp();
		// PopupXML
		BIMenuItem xmlPopupItem = new BIMenuItem("Descargar XML", 2);
		ImageIcon xmlIcon = ResourceManager.getIcon("descarga_xml.png");
		xmlPopupItem.setIcon(xmlIcon);
		xmlPopupItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				HistorialNomina histNom = historialNominaTable.getSelectedHistorialNomina().getHistorialNomina();
				saveXML(histNom);
			}
		});
		popup.add(xmlPopupItem);

		// PopupPDF
		BIMenuItem pdfPopupItem = new BIMenuItem("Descargar PDF", 2);
		ImageIcon pdfIcon = ResourceManager.getIcon("descarga_pdf.png");
		pdfPopupItem.setIcon(pdfIcon);
		pdfPopupItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				HistorialNomina histNom = historialNominaTable.getSelectedHistorialNomina().getHistorialNomina();
				savePDF(histNom);
			}
		});
		popup.add(pdfPopupItem);

		// PopupXML CANCELADO
		BIMenuItem xmlCanceladoPopupItem = new BIMenuItem("Descargar Acuse Cancelacion XML", 2);
		xmlCanceladoPopupItem.setIcon(xmlIcon);
		xmlCanceladoPopupItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				HistorialNomina histNom = historialNominaTable.getSelectedHistorialNomina().getHistorialNomina();
				saveCancelaXML(histNom);
			}
		});
		popup.add(xmlCanceladoPopupItem);

		// PopupPDF Cancelado
		BIMenuItem pdfCanceladoPopupItem = new BIMenuItem("Descargar Acuse Cancelacion PDF", 2);
		pdfCanceladoPopupItem.setIcon(pdfIcon);
		pdfCanceladoPopupItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				HistorialNomina histNom = historialNominaTable.getSelectedHistorialNomina().getHistorialNomina();
				saveCancelaPDF(histNom);
			}
		});
		popup.add(pdfCanceladoPopupItem);
		return popup;
	}
	
	/**
	 * Reloads the record by id through the fecha service because the table row holds no file
	 * bytes. With no stored XML it logs and returns before asking for a folder; a failed write is
	 * only logged.
	 */
	private void saveXML(HistorialNomina histNom) {
		HistorialNomina histNomLocal = app.getPersistenceProxy().getHistorialNominaFechaService().getById(histNom.getIdHistorialNomina());
		if (histNomLocal.getXml() == null) {
			log.fatal("No xml saved in data base");
			return;
		}
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setMultiSelectionEnabled(false);
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int retVal = fileChooser.showSaveDialog(null);
		if (retVal != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File dir = fileChooser.getSelectedFile();
		if (dir == null || !dir.isDirectory()) {
			log.error("No file choosed or is not a directory");
			return;
		}
		if (!fileSaverUtils.saveXML(dir, histNomLocal)) {
			log.error("No se pudo guardar el XML");
		}
	}

	/**
	 * Same flow as saveXML, for the stored PDF.
	 */
	private void savePDF(HistorialNomina histNom) {

		HistorialNomina histNomLocal = app.getPersistenceProxy().getHistorialNominaFechaService().getById(histNom.getIdHistorialNomina());

		if (histNomLocal.getPdf() == null) {
			log.fatal("No pdf saved in database");
			return;
		}
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setMultiSelectionEnabled(false);
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int retVal = fileChooser.showSaveDialog(null);
		if (retVal != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File dir = fileChooser.getSelectedFile();
		if (dir == null || !dir.isDirectory()) {
			log.error("No file choosed or is not a directory");
			return;
		}
		if (!fileSaverUtils.savePDF(dir, histNomLocal)) {
			log.error("No se pudo guardar el PDF");
		}
	}

	/**
	 * Same flow for the cancellation XML; a record that has none stops at the null check before
	 * any dialog.
	 */
	private void saveCancelaXML(HistorialNomina histNom) {

		HistorialNomina histNomLocal = app.getPersistenceProxy().getHistorialNominaFechaService().getById(histNom.getIdHistorialNomina());

		if (histNomLocal.getXmlCancelacion() == null) {
			log.fatal("No xml saved in data base");
			return;
		}
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setMultiSelectionEnabled(false);
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int retVal = fileChooser.showSaveDialog(null);
		if (retVal != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File dir = fileChooser.getSelectedFile();
		if (dir == null || !dir.isDirectory()) {
			log.error("No file choosed or is not a directory");
			return;
		}
		if (!fileSaverUtils.saveCancelaXML(dir, histNomLocal)) {
			log.error("No se pudo guardar el XML");
		}
	}

	/**
	 * Same flow for the cancellation PDF, which is checked for null before the folder dialog
	 * opens.
	 */
	private void saveCancelaPDF(HistorialNomina histNom) {
		HistorialNomina histNomLocal = app.getPersistenceProxy().getHistorialNominaFechaService().getById(histNom.getIdHistorialNomina());
		if (histNomLocal.getPdfCancelacion() == null) {
			log.fatal("No pdf saved in database");
			return;
		}
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setMultiSelectionEnabled(false);
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int retVal = fileChooser.showSaveDialog(null);
		if (retVal != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File dir = fileChooser.getSelectedFile();
		if (dir == null || !dir.isDirectory()) {
			log.error("No file choosed or is not a directory");
			return;
		}
		if (!fileSaverUtils.saveCancelaPDF(dir, histNomLocal)) {
			log.error("No se pudo guardar el PDF");
		}
	}

}
