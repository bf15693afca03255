/*
 * Implements a wizard step that collects a filter date range and three payment dates, then turns
 * stored pre-payroll token lines into a table of fields. Clicking the Siguiente button runs
 * performGoToNextStep on the event thread. That method validates the range, then readDataFromFile
 * passes the dates to getArchivos, which gathers token values from the persistence service;
 * processLines and returnFields then split each value into one row. Rows that pass ListVerifier
 * are stored on the PreNominaWizard before it advances. The button's wait cursor is put back to
 * the default cursor on each handled outcome.
 */
package com.bratanix.desktop.plugins.staffmanager.wizards;

import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.report.BIReportCalendar;
import com.bratanix.desktop.domain.ComplementoTokens;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.staffmanager.StaffManagerApplication;
import com.bratanix.desktop.plugins.staffmanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.wizard.AWizardComponent;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;

/**
 * The panel is built once, in the constructor. Because isFormValid returns false and
 * sendInfoToManager is empty, this step moves forward only through the Siguiente handler, which
 * stores the data and then calls goToNextStep.
 */
public class BrowseStepPreNomina extends AWizardComponent
{
	/**
	 * Fixed pixel size of overAllContainer, used as min:pref:max at the last line of initUI so the
	 * step keeps the same size.
	 */
	private static final int W = 580;
	private static final int H = 360;

	/**
	 * Texts are read from the bundle once, when the class loads; several error texts later get the
	 * 1-based line index appended.
	 */
	private static final String RANGO_FECHA_PRENOMINA = BundleLanguage.getBundleMessage("staff.rango.fecha.prenomia");
	private static final String FECHA_INICIAL = BundleLanguage.getBundleMessage("staff.fecha.inicial");
	private static final String FECHA_FINAL = BundleLanguage.getBundleMessage("staff.fecha.final");
	private static final String ESTABLECER_FECHAS = BundleLanguage.getBundleMessage("staff.establecer.fechas");
	private static final String FECHA_PAGO = BundleLanguage.getBundleMessage("staff.fecha.pago");
	private static final String FECHA_INICIAL_PAGO = BundleLanguage.getBundleMessage("staff.fecha.inicial.pago");
	private static final String FECHA_FINAL_PAGO = BundleLanguage.getBundleMessage("staff.fecha.final.pago");
	private static final String SIGUIENTE = BundleLanguage.getBundleMessage("staff.siguiente");
	private static final String FECHA_INICIAL_INCORRECTA = BundleLanguage.getBundleMessage("staff.inicial.incorrecta");
	
	private static final String ARCHIVO_NO_ENCONTRADO = BundleLanguage.getBundleMessage("staff.error.archivo.no.encontrado");
	private static final String ARCHIVO_INVALIDO = BundleLanguage.getBundleMessage("staff.error.archivo.invalido");
	private static final String LECTURA_INVALIDA = BundleLanguage.getBundleMessage("staff.error.lectura.invalida");
	private static final String SIN_REGISTROS = BundleLanguage.getBundleMessage("staff.sin.registros");
	
	private static final String ERROR_LISTA_PERCEPCIONES = BundleLanguage.getBundleMessage("staff.error.lista.percepciones");
	private static final String ERROR_LISTA_DEDUCCIONES = BundleLanguage.getBundleMessage("staff.error.lista.deducciones");
	private static final String ERROR_LISTA_INCAPACIDADES = BundleLanguage.getBundleMessage("staff.error.lista.incapacidades");
	private static final String ERROR_LISTA_HORAS_EXTRA = BundleLanguage.getBundleMessage("staff.error.lista.horas.extra");
	private static final String ERROR_FALTAN_CAMPOS_DE_LLENAR = BundleLanguage.getBundleMessage("staff.error.faltan.campos.de.llenar");
	private static final String ERROR_LLENADO_LINEA = BundleLanguage.getBundleMessage("staff.error.llenado.linea");
	
	private static final String MESSAGE_DIALOG_ERROR = BundleLanguage.getBundleMessage("staff.message.dialog.error");
	
	/**
	 * Provides the session's Negocio and the ComplementoTokens service that getArchivos queries.
	 */
	private IApplicationComponent aplication;
		
	private JPanel contentPane;
	
	/**
	 * The payment dates are not used in the lookup: they are formatted as dd/MM/yyyy and written
	 * into fields 20 to 22 of every row.
	 */
	private BIReportCalendar fechaPago;
	private BIReportCalendar fechaIniPago;
	private BIReportCalendar fechaFinPago;
	
	/**
	 * The filter range passed to getTokenById to find the pre-payroll ids.
	 */
	private BIReportCalendar fechaIniFiltro;
	private BIReportCalendar fechaFinFiltro;
	
	private BIButton buttonSiguiente;

	/**
	 * Swapped on the button while the load runs synchronously.
	 */
	private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
	private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
	
	/**
	 * Only its length is used: it is the number of columns each parsed row must end up with.
	 */
	private String[] requiredFields;
	
	public BrowseStepPreNomina(String[] requiredFields)
	{	
		this.requiredFields = requiredFields;
		
		contentPane = new JPanel();
		contentPane.setLayout(new MigLayout("insets 0"));
		contentPane.setBackground(PreNominaWizard.WIZARD_COLOR);
		
		aplication = StaffManagerApplication.getInstance();
		
		initUI();
	}
	
	/**
	 * Stacks five rows inside overAllContainer (range title, range calendars, dates title, payment
	 * labels, payment calendars) and docks the button to the south.
	 */
	private void initUI()
	{
		JPanel titleSearch = new JPanel();
		titleSearch.setLayout(new MigLayout("fillx, insets 15 15 5 5"));
		titleSearch.setBackground(PreNominaWizard.WIZARD_COLOR);

		JLabel titleSearchLabel = new JLabel();
		titleSearchLabel.setText(RANGO_FECHA_PRENOMINA);
		titleSearchLabel.setForeground(PreNominaWizard.TITLE_COLOR);
		titleSearchLabel.setFont(PreNominaWizard.TITLE_FONT);
		titleSearch.add(titleSearchLabel);
		
		JPanel browseHolder = new JPanel();
		browseHolder.setLayout(new MigLayout("fillx, insets 0"));
		browseHolder.setBackground(PreNominaWizard.WIZARD_COLOR);

		fechaIniFiltro = new BIReportCalendar();
		fechaFinFiltro = new BIReportCalendar();
		
		JLabel fechaIniLabel = new JLabel();
		fechaIniLabel.setText(FECHA_INICIAL);
		fechaIniLabel.setFont(PreNominaWizard.TITLE);
		browseHolder.add(fechaIniLabel,"width 85:85:85");
        browseHolder.add(fechaIniFiltro);      
        browseHolder.add(BIGUIConstants.createEmptySpace(contentPane), "width 30:30:30");
		
		JLabel fechaFinLabel = new JLabel();
		fechaFinLabel.setText(FECHA_FINAL);
		fechaFinLabel.setFont(PreNominaWizard.TITLE);
		browseHolder.add(fechaFinLabel, "width 80:80:80");
        browseHolder.add(fechaFinFiltro);      
        
        JPanel title = new JPanel();
		title.setLayout(new MigLayout("fillx, insets 15 15 5 5"));
		title.setBackground(PreNominaWizard.WIZARD_COLOR);
		
		JLabel titleLabel = new JLabel();
		titleLabel.setText(ESTABLECER_FECHAS);
		titleLabel.setForeground(PreNominaWizard.TITLE_COLOR);
		titleLabel.setFont(PreNominaWizard.TITLE_FONT);
		title.add(titleLabel);
        
        JPanel titleDate = new JPanel();
        titleDate.setLayout(new MigLayout("fillx, insets 0 50 0 0"));
        titleDate.setBackground(PreNominaWizard.WIZARD_COLOR);
		
		JLabel titleFechaPago = new JLabel();
		titleFechaPago.setText(FECHA_PAGO);
		titleFechaPago.setFont(PreNominaWizard.TITLE);
		
		JLabel titleFechaIniPago = new JLabel();
		titleFechaIniPago.setText(FECHA_INICIAL_PAGO);
		titleFechaIniPago.setFont(PreNominaWizard.TITLE);
		
		JLabel titleFechaFinPago = new JLabel();
		titleFechaFinPago.setText(FECHA_FINAL_PAGO);
		titleFechaFinPago.setFont(PreNominaWizard.TITLE);
        
		// MigLayout "east" docks fill from the right edge inward, so components are added in
		// reverse visual order: the final-date label ends up rightmost and fecha pago, which has
		// no dock, sits on the left.
		titleDate.add(titleFechaFinPago, "east, width 115:115:115");
		titleDate.add(BIGUIConstants.createEmptySpace(contentPane), "east, width 40:40:40");
		titleDate.add(titleFechaIniPago, "east, width 125:125:125");
		titleDate.add(BIGUIConstants.createEmptySpace(contentPane), "east, width 65:65:65");
		titleDate.add(titleFechaPago);
        
		JPanel SelectHolder = new JPanel();
		SelectHolder.setLayout(new MigLayout("fillx, insets 0 50 0 0"));
		SelectHolder.setBackground(PreNominaWizard.WIZARD_COLOR);
		
		fechaPago = new BIReportCalendar();
	    fechaIniPago = new BIReportCalendar();
	    fechaFinPago = new BIReportCalendar();
	    
	    // Same reverse order and spacing as the label row, so each calendar lines up under its
	    // label.
	    SelectHolder.add(fechaFinPago, "east, width 120:120:120");
        SelectHolder.add(BIGUIConstants.createEmptySpace(contentPane), "east, width 45:45:45");
	    SelectHolder.add(fechaIniPago, "east, width 120:120:120");
        SelectHolder.add(BIGUIConstants.createEmptySpace(contentPane), "east, width 30:30:30");
	    SelectHolder.add(fechaPago, "east, width 120:120:120");
	    
	    JPanel buttonPanel = new JPanel();
	    buttonPanel.setLayout(new MigLayout("fillx, insets 0"));
	    buttonPanel.setBackground(PreNominaWizard.WIZARD_COLOR);
	    
	    buttonSiguiente = new BIButton(SIGUIENTE);
	    // The whole load runs inside this listener on the event thread, so the wait cursor stays
	    // until performGoToNextStep resets it.
	    buttonSiguiente.addActionListener(new ActionListener()
        {
           public void actionPerformed(ActionEvent evt)
           {
        	   buttonSiguiente.setCursor(waitCursor);;
        	   performGoToNextStep();
           }
        });
	    buttonPanel.add(buttonSiguiente, "east, width 70:70:70, height 20:20:20");
	    
	    JPanel overAllContainer = new JPanel();
		overAllContainer.setLayout(new MigLayout("fill, insets 0"));
		overAllContainer.setBackground(PreNominaWizard.WIZARD_COLOR);
		
		overAllContainer.add(titleSearch, "center,wrap");
		overAllContainer.add(browseHolder, "center,wrap");
		overAllContainer.add(title, "center,wrap");
		overAllContainer.add(titleDate, "center,wrap");
		overAllContainer.add(SelectHolder, "center");
		overAllContainer.add(buttonPanel, "south");
		
		contentPane.add(overAllContainer, "width " + W + ":" + W + ":" + W + ", height " + H + ":" + H + ":" + H);
	}
	
	/**
	 * Always false, so the wizard's own validity check never allows advancing; the button path is
	 * used instead.
	 */
	public boolean isFormValid() {
		
		return false;
	}

	public JComponent getContentPane() {
		
		return contentPane;
	}

	@Override
	public void sendInfoToManager() {
		
	}
	
	/**
	 * The steps must run in this order: check the range, read and parse, verify the lists, store
	 * the rows, then advance. setReadedContent has to run before goToNextStep so that the next
	 * step finds the data.
	 */
	private void performGoToNextStep() {
		
		String[][] data = null;

		Date fechaIni = fechaIniFiltro.getDateChooser().getDate();
		Date fechaFin = fechaFinFiltro.getDateChooser().getDate();
		
		// Validates the filter range before any lookup; equal start and end dates are accepted. If
		// either calendar has no date, the range is reported as incorrect.
		if (fechaIni == null || fechaFin == null || fechaIni.compareTo(fechaFin) > 0) {
			JOptionPane.showMessageDialog(null, FECHA_INICIAL_INCORRECTA, MESSAGE_DIALOG_ERROR,
            	    JOptionPane.ERROR_MESSAGE);
			buttonSiguiente.setCursor(defaultCursor);;
			return;
		}
		
		// FileNotFoundException is a subclass of IOException, so its catch must come first or it
		// could not be reached. InvalidFormatException messages already include the failing line
		// number from returnFields.
		try {
			
			data = readDataFromFile(fechaIni, fechaFin);
			
		} catch (FileNotFoundException e) {
			
			JOptionPane.showMessageDialog(contentPane, ARCHIVO_NO_ENCONTRADO);
			e.printStackTrace();
			buttonSiguiente.setCursor(defaultCursor);
			return;
			
		} catch (InvalidFormatException e) {
			
			JOptionPane.showMessageDialog(contentPane, ARCHIVO_INVALIDO + " " + e.getMessage());
			e.printStackTrace();
			buttonSiguiente.setCursor(defaultCursor);
			return;
			
		} catch (IOException e) {
			
			JOptionPane.showMessageDialog(contentPane, LECTURA_INVALIDA);
			e.printStackTrace();
			buttonSiguiente.setCursor(defaultCursor);
			return;
		}
		
		// Null means that no pre-payroll id matched the range, or that the matching ids had no
		// token values.
		if(data == null) {
			
			JOptionPane.showMessageDialog(contentPane, SIN_REGISTROS);
			buttonSiguiente.setCursor(defaultCursor);;
			return;
		}

		try {
			// A second check on the parsed rows; a failure is reported the same way as a parsing
			// failure.
			ListVerifier.verifyLists(data);
		} catch (InvalidFormatException e) {
			JOptionPane.showMessageDialog(contentPane, ARCHIVO_INVALIDO + " " + e.getMessage());
			e.printStackTrace();
			buttonSiguiente.setCursor(defaultCursor);
			return;
		}
		
		((PreNominaWizard)wizardManager).setReadedContent(data);
		
		buttonSiguiente.setCursor(defaultCursor);;
		
		wizardManager.goToNextStep();
	}
	
	/**
	 * Reads the three payment calendars. Only the filter range was checked by the caller.
	 */
	private String[][] readDataFromFile(Date fechaIni, Date fechaFin) throws InvalidFormatException, IOException {
		
		String[][] data = null;
		
		Date fechPago = fechaPago.getDateChooser().getDate();
		Date fechIniPago = fechaIniPago.getDateChooser().getDate();
		Date fechFinPago = fechaFinPago.getDateChooser().getDate();
		
		data = getArchivos(fechaIni, fechaFin, fechPago, fechIniPago, fechFinPago);
		
		return data;
	}
	
	/**
	 * For each id returned by getTokenById, fetches that id's tokens and collects their values in
	 * id order, then list order. Each value is one pipe-delimited line, and the whole list becomes
	 * the rows. Returns null when there are no ids or no values.
	 */
	private String[][] getArchivos(Date fechaIni, Date fechaFin, 
			Date fechPago, Date fechIniPago, Date fechFinPago) throws InvalidFormatException {
		
		Negocio negocio = aplication.getApplicationProxy().getSession().getNegocio();
    	SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    	
    	// The service takes Calendar arguments, so the filter dates are wrapped here.
    	Calendar fechaInicial = Calendar.getInstance();
    	Calendar fechaFinal = Calendar.getInstance();
    	
    	fechaInicial.setTime(fechaIni);
    	fechaFinal.setTime(fechaFin);
    	
    	// Formatted once here and copied into every row by returnFields.
    	String fechaPago = dateFormat.format(fechPago);
    	String fechaIniPago = dateFormat.format(fechIniPago);
    	String fechaFinPago = dateFormat.format(fechFinPago);
    	
    	List<String> readLine = new ArrayList<String>();
    	//lista para obtener id de prenomina
    	List<Long> preNominaIdList = 
    			aplication.getPersistenceProxy().getComplementoTokensService().getTokenById(fechaInicial, fechaFinal, negocio);
    	
    	if(preNominaIdList.size() > 0) {
    		
    		for (int i = 0; i < preNominaIdList.size(); i++) {
    			
    			long id = preNominaIdList.get(i);
    			//lista para obtener objetos ComplementoTokens por preNomina
    			List<ComplementoTokens> preNominaList = 
    					aplication.getPersistenceProxy().
    					getComplementoTokensService().getTokenByPrenomina(id, negocio );
    			
    			for (ComplementoTokens complementoTokens : preNominaList) {

    				readLine.add(complementoTokens.getValor());
    			}
    		}
    		
    		if(readLine.size() > 0) 
    		
    			return processLines(readLine, fechaPago, fechaIniPago, fechaFinPago);
    		else
    			return null;
    	}
    	else 
    		return null;
	}

	/**
	 * Builds one row per line in list order and passes a 1-based index for error messages. For
	 * example, a failure on the third line ends its message with " 3".
	 */
	private String[][] processLines(List<String> lines, String fechaPago, 
			String fechaIniPago, String fechaFinPago) throws InvalidFormatException {
	
		// The inner arrays are replaced by the arrays that returnFields returns, so the length of
		// each row is the length of the array returnFields produced.
		String[][] toReturn = new String[lines.size()][requiredFields.length];
	
		int i = 0;
		for(String line : lines) {
			
			toReturn[i] = returnFields(line, (i+1), fechaPago, fechaIniPago, fechaFinPago);
			
	    	i++;
	    }
		
		return toReturn;
	}
	
	/**
	 * Pulls out every bracketed list before splitting. Otherwise pipes inside a list would be
	 * taken as field separators.
	 */
	private String[] returnFields(String line, int index, String fechaPago, 
			String fechaIniPago, String fechaFinPago) throws InvalidFormatException {
		
		// The regex needs at least one character other than ']' between the brackets. Turning "[]"
		// into "[ ]" means empty lists are captured too, which keeps the positions in listas
		// matched to the order of the brackets.
		line = line.replace("[]", "[ ]");
		
    	Pattern pattern = Pattern.compile("\\[([^\\]]+)\\]");
	    Matcher matcher = pattern.matcher(line);
	    List<String> listas = new ArrayList<String>();
		
	    while(matcher.find()) {
	      
	      listas.add(matcher.group(1));
	    }
	    
	    // Example: "a|[x|y]|b" gives listas ["x|y"] and the line becomes "a|[A]|b", which splits
	    // into 3 fields.
	    line = line.replaceAll("\\[([^\\]]+)\\]", "[A]");
		
		// A limit of -1 keeps trailing empty strings, so empty fields at the end still count
		// toward the field count.
		String[] fields = line.split("\\|",-1);
		
		// Positions 36, 39, 42 and 43 must hold a list placeholder; an empty value there means
		// that list is missing from the line.
		if(fields[36].equals(""))
			throw new InvalidFormatException(ERROR_LISTA_PERCEPCIONES + " " + index);
		if(fields[39].equals(""))
			throw new InvalidFormatException(ERROR_LISTA_DEDUCCIONES + " " + index);
		if(fields[42].equals(""))
			throw new InvalidFormatException(ERROR_LISTA_INCAPACIDADES + " " + index);
		if(fields[43].equals(""))
			throw new InvalidFormatException(ERROR_LISTA_HORAS_EXTRA + " " + index);
		
		// The first four captured lists go to these positions in bracket order, so the mandatory
		// lists must be the first four brackets in the line.
		fields[36] = listas.get(0);
		fields[39] = listas.get(1);
		fields[42] = listas.get(2);
		fields[43] = listas.get(3);
		
		// Points at the next unused list, which is the first one after the four mandatory lists.
		int indice = 4;
		
	    //Aqui se agregan los campos que puedan estar vacios (los cuales al final de la cadena)
		if(fields.length < requiredFields.length && fields.length > 47) {
			
			// Appends one empty string per missing column. For example, 50 fields against 53
			// required adds 3 entries.
			for (int i = fields.length; i < requiredFields.length; i++) {
				
				listas.add("");
			}
			
			// Holds the missing trailing columns; any slot with no matching list stays null.
			String[] tailFields = new String[requiredFields.length - fields.length];
			String[] paddedFields = new String[requiredFields.length];
			
			// With exactly 49 fields the tail is filled from listas 4 to 7, with no check on
			// tailFields.length; this relies on requiredFields.length being at least 53.
			if(fields.length == 49) {
				
				// With 49 fields, the tail starts at index 49, and slots 0 to 3 take lists 4 to 7.
				if(listas.size() >= 5)
					tailFields[0] = listas.get(4);
				if(listas.size() >= 6)
					tailFields[1] = listas.get(5);
				if(listas.size() >= 7)
					tailFields[2] = listas.get(6);
				if(listas.size() >= 8)
					tailFields[3] = listas.get(7);
			}
			else {
				
				// Otherwise each slot is filled only if both the list and the slot exist. For
				// example, 50 fields against 52 required fills at most tailFields[0] and
				// tailFields[1].
				if(listas.size() >= 5 && tailFields.length >= 1)
					tailFields[0] = listas.get(4);
				if(listas.size() >= 6 && tailFields.length >= 2)
					tailFields[1] = listas.get(5);
				if(listas.size() >= 7 && tailFields.length >= 3)
					tailFields[2] = listas.get(6);
				if(listas.size() >= 8 && tailFields.length >= 4)
					tailFields[3] = listas.get(7);
				if(listas.size() >= 9 && tailFields.length >= 5)
					tailFields[4] = listas.get(8);
			}
			
			// Keeps the parsed fields in place and appends the tail after them, giving exactly
			// requiredFields.length columns.
			System.arraycopy(fields, 0, paddedFields, 0, fields.length);
			System.arraycopy(tailFields, 0, paddedFields, fields.length, tailFields.length);
			
			fields = paddedFields;
		}
		else if(fields.length < requiredFields.length) {
			
			throw new InvalidFormatException(ERROR_FALTAN_CAMPOS_DE_LLENAR + " " + index);
		}
		
		// Lines with more columns than required are rejected, whether or not padding happened.
		if(fields.length > requiredFields.length) {
			
			throw new InvalidFormatException(ERROR_LLENADO_LINEA + " " + index);
		}
		
		//los campos opcionales que no esten vacios toman su valor de las listas
		if(!fields[49].equals(""))
			fields[49] = listas.get(indice++);
		// Each non-empty optional field takes the next unused list, left to right. For example, if
		// field 49 is empty and field 50 is not, field 50 receives listas[4].
		if(!fields[50].equals(""))
			fields[50] = listas.get(indice++);
		if(!fields[51].equals(""))
			fields[51] = listas.get(indice++);
		if(!fields[52].equals(""))
			fields[52] = listas.get(indice);
		
		//Se deben establecer fechaPago, fechaInicialPago y FechaFinalPago
		fields[20] = fechaPago;
		// Overwrites whatever the line held at these positions with the dates chosen in this step.
		fields[21] = fechaIniPago;
    	fields[22] = fechaFinPago;
		
		return fields;
	}
}
