/*
 * Provides a wizard step where the user picks a date range and, optionally, a search field and
 * text to look up stored receipts again. Pressing the next button checks the dates and then
 * queries the complement token service for the session's business, using the query chosen by the
 * combo box index. Each returned token is split into columns and the rows are squared into a
 * string matrix. That matrix is handed to the owning ReFacturarWizard through setReadedContent
 * before goToNextStep, so the following step can read it. The combo box item order built in initUI
 * must stay aligned with the INDEX_ constants that getArchivos switches on.
 */
package com.bratanix.desktop.plugins.wizard;

import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.controls.report.BIReportCalendar;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.school.SchoolManagementApplication;
import com.bratanix.desktop.plugins.school.constants.SchoolManagementConstants;
import com.bratanix.desktop.plugins.school.utils.BundleLanguage;
import com.bratanix.desktop.plugins.school.utils.GeneralFunctions;
import com.bratanix.desktop.sdk.wizard.AWizardComponent;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;

public class BrowseStepReFacturar extends AWizardComponent {
	private JPanel contentPane;
	private BIReportCalendar fechaPago;
	private BIReportCalendar fechaIniFiltro;
	private BIReportCalendar fechaFinFiltro;
	/**
	 * Fixed width and height in pixels of the step's main container; they become min, preferred
	 * and max at once in the constraint built at the end of initUI.
	 */
	private static final int W = 580;
	private static final int H = 360;
	private BIButton buttonSiguiente;
	private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
	private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
	private BIComboBoxRect fieldsComboBox;
	/**
	 * These values are combo box positions, not column numbers: they must match the order in which
	 * initUI adds the items, with index 0 being the blank entry that means no field filter.
	 */
	private static final int INDEX_RFC = 1;
	private static final int INDEX_RECEPTOR = 2;
	private static final int INDEX_CURP = 3;
	private static final int INDEX_NOMBRE = 4;
	private static final int INDEX_CLAVE = 5;
	private static final int INDEX_NIVEL = 6;
	private static final int INDEX_ALL = 0;
	private BITextFieldBackground fieldText;

	private String[] requiredFields;

	/**
	 * The panel, combo box and text field are created here, before initUI runs, because initUI
	 * fills the combo box and places these fields into its sub-panels.
	 */
	public BrowseStepReFacturar(String[] requiredFields) {
		this.requiredFields = requiredFields;
		contentPane = new JPanel();
		fieldsComboBox = new BIComboBoxRect(true);
		fieldText = new BITextFieldBackground();
		fieldText.setFieldDescription(BundleLanguage
				.getBundleMessage("school.search.field.text"));
		contentPane.setLayout(new MigLayout("insets 0"));
		contentPane.setBackground(SchoolManagementConstants.WIZARD_COLOR);

		initUI();
	}

	private void initUI() {

		// Contenedor de titulo de la busqueda
		JPanel titleSearch = new JPanel();
		// The blank first item sits at INDEX_ALL, so leaving the selection untouched searches by
		// date range alone. Each following addItem call fixes the index of one INDEX_ constant, so
		// adding, removing or reordering an item shifts every search after it.
		fieldsComboBox.addItem("");
		fieldsComboBox.addItem(BundleLanguage
				.getBundleMessage("school.search.field.rfcReceptor"));
		fieldsComboBox.addItem(BundleLanguage
				.getBundleMessage("school.search.field.receptor"));
		fieldsComboBox.addItem(BundleLanguage
				.getBundleMessage("school.search.field.CURP"));
		fieldsComboBox.addItem(BundleLanguage
				.getBundleMessage("school.search.field.nombre"));
		fieldsComboBox.addItem(BundleLanguage
				.getBundleMessage("school.search.field.clave"));
		fieldsComboBox.addItem(BundleLanguage
				.getBundleMessage("school.search.field.nivelEducativo"));


		titleSearch.setLayout(new MigLayout("fillx, insets 15 15 5 5"));
		titleSearch.setBackground(SchoolManagementConstants.WIZARD_COLOR);
		JLabel titleSearchLabel = new JLabel();
		titleSearchLabel
				.setText("Seleccione el rango de fecha para la búsqueda de los comprobantes");
		titleSearchLabel.setForeground(SchoolManagementConstants.TITLE_COLOR);
		titleSearchLabel.setFont(SchoolManagementConstants.TITLE_FONT);
		titleSearch.add(titleSearchLabel);

		JPanel browseHolder = new JPanel();
		browseHolder.setLayout(new MigLayout("fillx, insets 0"));
		browseHolder.setBackground(SchoolManagementConstants.WIZARD_COLOR);

		fechaIniFiltro = new BIReportCalendar();
		fechaFinFiltro = new BIReportCalendar();

		JLabel fechaIniLabel = new JLabel();
		fechaIniLabel.setText("Fecha inicial");
		fechaIniLabel.setFont(SchoolManagementConstants.TITLE);
		// Each "width a:b:c" constraint pins the minimum, preferred and maximum widths to the same
		// value, so labels and spacers keep fixed widths however the dialog is sized.
		browseHolder.add(fechaIniLabel, "width 85:85:85");
		browseHolder.add(fechaIniFiltro);
		browseHolder.add(BIGUIConstants.createEmptySpace(contentPane),
				"width 30:30:30");
		JLabel fechaFinLabel = new JLabel();
		fechaFinLabel.setText("Fecha final");
		fechaFinLabel.setFont(SchoolManagementConstants.TITLE);
		browseHolder.add(fechaFinLabel, "width 80:80:80");
		browseHolder.add(fechaFinFiltro);

		// Contenedor de titulo
		JPanel title = new JPanel();
		title.setLayout(new MigLayout("fillx, insets 15 15 5 5"));
		title.setBackground(SchoolManagementConstants.WIZARD_COLOR);
		JLabel titleLabel = new JLabel();
		titleLabel.setText("Establecer las nuevas fechas");
		titleLabel.setForeground(SchoolManagementConstants.TITLE_COLOR);
		titleLabel.setFont(SchoolManagementConstants.TITLE_FONT);
		title.add(titleLabel);

		// titulo de fecha
		JPanel titleDate = new JPanel();
		titleDate.setLayout(new MigLayout("fillx, insets 0 50 0 0"));
		titleDate.setBackground(SchoolManagementConstants.WIZARD_COLOR);

		JLabel titleFechaPago = new JLabel();
		titleFechaPago.setText("Fecha de Pago");
		titleFechaPago.setFont(SchoolManagementConstants.TITLE);

		JLabel titleFechaIniPago = new JLabel();
		titleFechaIniPago.setText("Fecha inicial de pago");
		titleFechaIniPago.setFont(SchoolManagementConstants.TITLE);

		JLabel titleFechaFinPago = new JLabel();
		titleFechaFinPago.setText("Fecha final de pago");
		titleFechaFinPago.setFont(SchoolManagementConstants.TITLE);

		// Components docked east are laid out from the right edge inward in the order they are
		// added. The final payment date label therefore ends up rightmost, then a spacer, then the
		// initial payment date label, then another spacer, and the payment date label takes what
		// is left.
		titleDate.add(titleFechaFinPago, "east, width 115:115:115");
		titleDate.add(BIGUIConstants.createEmptySpace(contentPane),
				"east, width 40:40:40");
		titleDate.add(titleFechaIniPago, "east, width 125:125:125");
		titleDate.add(BIGUIConstants.createEmptySpace(contentPane),
				"east, width 65:65:65");
		titleDate.add(titleFechaPago);

		// Contenedor del filtro de busqueda
		JPanel SelectHolder = new JPanel();
		SelectHolder.setLayout(new MigLayout("fillx, insets 0 50 0 0"));
		SelectHolder.setBackground(SchoolManagementConstants.WIZARD_COLOR);
		fechaPago = new BIReportCalendar();

		// The wrap constraint places the filter caption on its own row, so the spacer, combo box
		// and text field line up on the row below it.
		SelectHolder.add(new JLabel(BundleLanguage
				.getBundleMessage("school.search.filtro")), "  width 120:120:120,wrap");
		SelectHolder.add(BIGUIConstants.createEmptySpace(contentPane),
				"east, width 45:45:45");
		SelectHolder.add(fieldsComboBox, "  width 120:120:120");
		SelectHolder.add(BIGUIConstants.createEmptySpace(contentPane),
				" width 45:45:45,height 70:70:70");
		SelectHolder.add(fieldText, "  width 120:120:120");

		// Contenedor de boton de opcion para revisión
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new MigLayout("fillx, insets 0"));
		buttonPanel.setBackground(SchoolManagementConstants.WIZARD_COLOR);

		buttonSiguiente = new BIButton("siguiente");
		// The wait cursor is set before the search starts. Every return path in
		// performGoToNextStep that reaches setCursor(defaultCursor) restores it.
		buttonSiguiente.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				buttonSiguiente.setCursor(waitCursor);
				performGoToNextStep();
			}
		});
		buttonPanel.add(buttonSiguiente, "east, width 70:70:70, height 20:20:20");

		// Contenedor de componentes paso 2
		JPanel overAllContainer = new JPanel();
		overAllContainer.setLayout(new MigLayout("fill, insets 0"));
		overAllContainer
				.setBackground(SchoolManagementConstants.WIZARD_COLOR);
		overAllContainer.add(titleSearch, "center,wrap");
		overAllContainer.add(browseHolder, "center,wrap");
		overAllContainer.add(SelectHolder, "center");
		overAllContainer.add(buttonPanel, "south");

		// The container size is built from W and H; for example, with 580 and 360 this becomes
		// "width 580:580:580, height 360:360:360".
		contentPane.add(overAllContainer, "width " + W + ":" + W + ":" + W
				+ ", height " + H + ":" + H + ":" + H);
	}

	/**
	 * Always reports the form as invalid. Moving to the next step is driven by the button handler,
	 * which calls goToNextStep on the wizard manager itself.
	 */
	@Override
	public boolean isFormValid() {
		return false;
	}

	@Override
	public JComponent getContentPane() {
		return contentPane;
	}

	@Override
	public void sendInfoToManager() {
	}

	// ==========================================================================//
	// Si la validación de las fechas es correcta va al siguiente paso, para ver
	// los comprobantes encontrados
	private void performGoToNextStep() {

		// Stays null unless readDataFromFile returns rows; the null check further down turns that
		// case into the no-records message.
		String[][] data = (String[][]) null;
		// getDate may return null if a calendar is left empty; that case is reported before comparing.
		Date fechaIni = fechaIniFiltro.getDateChooser().getDate();
		Date fechaFin = fechaFinFiltro.getDateChooser().getDate();

		if(fechaIni == null || fechaFin == null){
			JOptionPane.showMessageDialog(null, "Seleccione la fecha inicial y la fecha final", "Error", JOptionPane.ERROR_MESSAGE);
			buttonSiguiente.setCursor(defaultCursor);
			return;
		}

		// compareTo is positive only when the start date is later than the end date. Equal dates
		// pass, so picking the same day in both calendars searches that single day.
		if(fechaIni.compareTo(fechaFin)>0){
			JOptionPane.showMessageDialog(null, "La fecha de inicio no puede ser posteriro a la final", "Error", JOptionPane.ERROR_MESSAGE);
			buttonSiguiente.setCursor(defaultCursor);
			return;
		}
		
		// The three catch blocks show a message and leave the step without advancing.
		// FileNotFoundException and InvalidFormatException are caught before IOException because
		// the first is a subclass of it and they need their own messages.
		try {
			data = readDataFromFile(fechaIni,fechaFin);
		} catch (FileNotFoundException e) {
			JOptionPane.showMessageDialog(contentPane, "archivo no encontrado");
			e.printStackTrace();
			return;
		} catch (InvalidFormatException e) {
			JOptionPane
					.showMessageDialog(contentPane, "archivo inválido "+e.getMessage());
			e.printStackTrace();
			return;
		} catch (IOException e) {
			JOptionPane.showMessageDialog(contentPane, "error al leer el archivo");
			e.printStackTrace();
			return;
		}

		if (data == null) {
			JOptionPane.showMessageDialog(contentPane, "No se encontraron registros");
			buttonSiguiente.setCursor(defaultCursor);
			return;
		}

		((ReFacturarWizard) wizardManager).setReadedContent(data);
		buttonSiguiente.setCursor(defaultCursor);
		this.wizardManager.goToNextStep();
	}

	/**
	 * 
	 * @param fechaIni 
	 * @param fechaFin 
	 * @return matriz de Strings[][] con los datos de los comprobantes encontrados,
	 *         o null si no hay registros
	 * @throws IOException 
	 * @throws InvalidFormatException 
	 */
	private String[][] readDataFromFile(Date fechaIni, Date fechaFin) throws InvalidFormatException, IOException {

		List<ArrayList<String>> data = new ArrayList<ArrayList<String>>();
		fechaPago.getDateChooser().getDate();
		data = getArchivos(fechaIni,fechaFin);
		if (data.size() > 0) {
			// The width of the matrix is taken from the first row only, so rows are squared to
			// that width. For example, if the rows are [a,b,c] and [d,e], the result is
			// {{a,b,c},{d,e,""}}. Cells beyond the width of the first row are dropped, and null
			// rows or cells become empty strings.
			int numberOfFields = data.get(0).size();

			int numberOfRows = data.size();

			String[][] ret = new String[numberOfRows][numberOfFields];
			for (int i = 0; i < numberOfRows; i++) { // Numero de filas
				for (int j = 0; j < numberOfFields; j++) { // Columnas

					ret[i][j] = "";
					if (data.get(i) != null && j < data.get(i).size()) {
						if (data.get(i).get(j) != null)
							ret[i][j] = data.get(i).get(j);
					}

				}
			}

			return ret;
		} else
			return (String[][]) null;

	}

	private List<ArrayList<String>> getArchivos(Date fechaIni, Date fechaFin) {
		// Every query is limited to the business of the current session. The start date is
		// converted directly, while the end bound comes from getStartNextDayy applied to the
		// chosen end date.
		Negocio negocio = SchoolManagementApplication.getStaticApplicationProxy().getSession().getNegocio();
		Calendar fecha = GeneralFunctions.DateToCalendar(fechaIni);
		Calendar fechaCalendarFin = GeneralFunctions.getStartNextDayy(fechaFin);
		List<String> tokenList = null;
		// The selected combo position chooses the query. INDEX_ALL ignores the text field and
		// filters by time only, while the other cases pass the trimmed text as the search value. A
		// selection of -1 falls to default, leaves tokenList null, and the method returns an empty
		// list.
		switch (fieldsComboBox.getSelectedIndex()) {
		case INDEX_ALL:
			tokenList = SchoolManagementApplication.getStaticPersistenceProxy().getComplementoTokensService().getTokenByTime(fecha, fechaCalendarFin, negocio);
			break;
		case INDEX_RFC:
			tokenList =SchoolManagementApplication.getStaticPersistenceProxy().getComplementoTokensService().getTokenByRFCReceptor(fieldText.getText().trim(), negocio, 11, fecha, fechaCalendarFin);
			break;
		case INDEX_RECEPTOR:
			tokenList =SchoolManagementApplication.getStaticPersistenceProxy().getComplementoTokensService().getTokenByRazonReceptor(fieldText.getText().trim(), negocio, 11, fecha, fechaCalendarFin);
			break;
		case INDEX_CURP:
			tokenList =SchoolManagementApplication.getStaticPersistenceProxy().getComplementoTokensService().getTokenByCURP(fieldText.getText().trim(), fecha, fechaCalendarFin, negocio);
			break;
		case INDEX_NOMBRE:
			tokenList =SchoolManagementApplication.getStaticPersistenceProxy().getComplementoTokensService().getTokenByAlumno(fieldText.getText().trim(), fecha, fechaCalendarFin, negocio);
			break;
		case INDEX_CLAVE:
			tokenList =SchoolManagementApplication.getStaticPersistenceProxy().getComplementoTokensService().getTokenByClave(fieldText.getText().trim(), fecha, fechaCalendarFin, negocio);
			break;
		case INDEX_NIVEL:
			tokenList =SchoolManagementApplication.getStaticPersistenceProxy().getComplementoTokensService().getTokenByNivel(fieldText.getText().trim(), fecha, fechaCalendarFin, negocio);
			break;

		default:
			break;
		}
		List<ArrayList<String>> data = new ArrayList<ArrayList<String>>();
		if(tokenList != null && tokenList.size()>0){
			for (int i = 0; i < tokenList.size(); i++) {
				String token = tokenList.get(i);
				// String.split treats "TOKEN" as a pattern with no special characters and drops
				// trailing empty strings. For example, "aTOKENbTOKENc" gives [a,b,c], and
				// "aTOKENbTOKEN" gives [a,b], so rows can come out shorter than others.
				// readDataFromFile later pads those rows with empty strings.
				String[] dataStr = token.split("TOKEN");
				if(dataStr != null){
					ArrayList<String> rowData = new ArrayList<String>();
					for (int j = 0; j < dataStr.length; j++) {
						rowData.add(dataStr[j]);
					}
					data.add(rowData);
				}
			}
		}
		return data;
	}
}
