/*
 * Wizard step that takes a branch name, a month and a year, then writes a pipe-delimited monthly
 * receipt report for the session's business into a directory the user picks. The constructor reads
 * the business and branch from the session, builds the UI, then wires the finish button. Finish
 * checks the branch name, runs generateReport, then closes the wizard through
 * ReporteSucursalWizard.finishWizard, even when the dialog is cancelled or writing fails.
 * generateReport loads the month's receipts, fills a 12-column string matrix with one row per
 * receipt, and writes one or two lines per row.
 */
package com.bratanix.desktop.plugins.stats.form;

import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.ComprobanteConcepto;
import com.bratanix.desktop.domain.DesgloseImpuesto;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.PedimentoAduanal;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.plugins.stats.StatsApplication;
import com.bratanix.desktop.plugins.stats.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.wizard.AWizardComponent;
import com.bratanix.selector.filechooser.BIFileChooser;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.toedter.calendar.JMonthChooser;
import com.toedter.calendar.JYearChooser;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.plaf.metal.MetalFileChooserUI;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Paso del asistente que genera el reporte mensual SAT de una sucursal
 * a partir del mes y año seleccionados.
 */
public class ReporteSucursalStep extends AWizardComponent {

	protected Logger log = LogManager.getLogger(this.getClass().getName());
	
	/**
     * Width of Wizard Step
     */
    private static final int W = 400;
    /**
     * Height of Wizard Step
     */
    private static final int H = 120;

    /**
     * Bundle texts are read once, when the class loads.
     */
    private static final String LABLE_SELECT_DATE = BundleLanguage.getBundleMessage("stats.report.sat.label.select");
    private static final String LABEL_MONTH = BundleLanguage.getBundleMessage("stats.report.sat.label.month");
    private static final String LABEL_YEAR = BundleLanguage.getBundleMessage("stats.report.sat.label.year");
    private static final String SAVE_TITLE_DIRECTORY =  BundleLanguage.getBundleMessage("stats.report.save.directory.title");
    private static final String VALID_DATE_TITLE =  BundleLanguage.getBundleMessage("stats.search.title.alert.warning");
    private static final String LABEL_BUTTON_REPORT_SAT =  BundleLanguage.getBundleMessage("stats.report.sat.label.button");
    private static final String MSG_OK_REPORT_SAT_2010 =  BundleLanguage.getBundleMessage("stats.report.sat.msg.ok");
    private static final String NO_RECEIPT_REPORT_SAT =  BundleLanguage.getBundleMessage("stats.report.sat.msg.no.data");
    private static final String MSG_KO_REPORT_SAT_2010 =  BundleLanguage.getBundleMessage("stats.report.sat.msg.ko");
    private static final String LABEL_NAME_SUCURSAL = BundleLanguage.getBundleMessage("stats.report.sucursal.wizard.sucursal");
    private static final String REPORTE_SAT_SUCURSAL = BundleLanguage.getBundleMessage("stats.report.sucursal.wizard.title");
    
    /**
     * This is the owning wizard, kept so the finish button can close its window.
     */
    private ReporteSucursalWizard reporteSucursalWizard;
    
    private JPanel contentPane;
	private JPanel panelAddButton;
	private JPanel panelSucursal;
	private Negocio negocio;
	private Sucursal sucursal;
	private BITextFieldBackground nameSucursal;
	
    private JPanel overAllHolder;

    private BIButton finishButton;

    private BIFileChooser directorySave;
    private JLabel labelFecha;
	private JLabel labelMes;
	private JLabel labelAnio;
	private JYearChooser anio;
	private JMonthChooser mes;
    
    /**
     * Constructs a new ReporteSucursalStep
     */
    public ReporteSucursalStep(ReporteSucursalWizard reporteSucursalWizard) {
    	// Without an application proxy, negocio and sucursal stay null. generateReport needs
    	// negocio set, because it reads its RFC for the file name and for every line.
    	if(null != StatsApplication.getStaticApplicationProxy()){
    		negocio = StatsApplication.getStaticApplicationProxy().getSession().getNegocio();
    		sucursal = StatsApplication.getStaticApplicationProxy().getSession().getSucursal();
    	}
    	
    	this.reporteSucursalWizard = reporteSucursalWizard;
    	initUI();
    	initActions();
	}
	
    /**
     * This method creates all the objects and sets them to display in the
     * component
     */
    private void initUI() {
    	
        // Init the components
    	contentPane = new JPanel();
        contentPane.setLayout(new MigLayout("insets 0"));
        contentPane.setBackground(ReporteSucursalWizard.WIZARD_COLOR);
        
        panelAddButton = new JPanel();
		panelAddButton.setLayout(new MigLayout("insets 0 0 0 0"));
		panelAddButton.setBackground(ReporteSucursalWizard.WIZARD_COLOR);
		
		panelSucursal = new JPanel();
		panelSucursal.setLayout(new MigLayout("insets 0 0 0 0"));
		panelSucursal.setBackground(ReporteSucursalWizard.WIZARD_COLOR);
		
		JPanel titleHolder = new JPanel(new MigLayout("fill"));
        titleHolder.setBackground(ReporteSucursalWizard.WIZARD_COLOR);
        
        JLabel titleLabel = new JLabel();
        titleLabel.setText(REPORTE_SAT_SUCURSAL);
        titleLabel.setForeground(SAFEConstants.TITLE_FOREGROUND_COLOR);
        titleLabel.setFont(SAFEConstants.TITLE_FONT);
        titleHolder.add(titleLabel);
        
        nameSucursal = new BITextFieldBackground();
        nameSucursal.setFieldDescription(LABEL_NAME_SUCURSAL);
        nameSucursal.setRequiredField(true);
        nameSucursal.setActivateErrorsValidation(true);
        // The field is prefilled with the session branch name. Because the field is required, an
        // empty name blocks finish until the user types one.
        if(null != sucursal && null != sucursal.getNombre()){
        	nameSucursal.setText(sucursal.getNombre());
        }else{
        	 nameSucursal.setText("");
        }
        
        labelFecha = new JLabel(LABLE_SELECT_DATE);
        labelMes = new JLabel(LABEL_MONTH);
        labelAnio = new JLabel(LABEL_YEAR);
        anio = new JYearChooser();
        mes = new JMonthChooser();
        
        // The chooser is created once and reused; generateReport switches it to directory mode on
        // every run.
        directorySave = new BIFileChooser();
        directorySave.setDialogTitle( SAVE_TITLE_DIRECTORY );
		
		panelSucursal.add(nameSucursal, "height 17 : 17 : 17, width 190 : 190 : 190");
		
		panelAddButton.add(labelFecha, "height 17 : 17 : 17, width 95 : 95 : 95");
		panelAddButton.add(labelMes, "height 17 : 17 : 17, width 25 : 25 : 25");
		panelAddButton.add(mes, "height 17 : 17 : 17, width 100 : 100 : 100");
		panelAddButton.add(labelAnio, "height 17 : 17 : 17, width 27 : 27 : 27");
		panelAddButton.add(anio, "height 17 : 17 : 17, width 90 : 90 : 90");

        
        finishButton = new BIButton(LABEL_BUTTON_REPORT_SAT);
        JPanel buttonHolder = new JPanel(new MigLayout("fillx, insets 0"));
        buttonHolder.setBackground(ReporteSucursalWizard.WIZARD_COLOR);
        buttonHolder.add(finishButton, "EAST, width 70:70:70");
        
        overAllHolder = new JPanel(new MigLayout("fill, insets 5 15 5 5"));
        overAllHolder.setBackground(ReporteSucursalWizard.WIZARD_COLOR);
        overAllHolder.add(titleHolder, "north");
        overAllHolder.add(panelSucursal, "wrap, center, grow");
        overAllHolder.add(panelAddButton, "center, grow");
        overAllHolder.add(buttonHolder, "south");
        
        // The concatenation gives "width 400:400:400, height 120:120:120", which fixes the step at
        // 400 by 120 pixels.
        contentPane.add(overAllHolder, "width "+ReporteSucursalStep.W+":"+ReporteSucursalStep.W+":"+ReporteSucursalStep.W+", "+
        											"height "+ReporteSucursalStep.H+":"+ReporteSucursalStep.H+":"+ReporteSucursalStep.H);
        
    }
    
    public void initActions(){
    	finishButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// If the required branch name fails validation, nothing happens and the wizard
				// stays open.
				if(nameSucursal.isValidateComponent()){
				// GENERAR REPORTE 2010
				generateReport();
				// STEP
				performFinish();
				}
			}
		});
    }
    
    public void generateReport(){
    	// The wait cursor is reset at the end of the method, and also in the outer catch.
    	StatsApplication.getStaticApplicationProxy().getMainPanel().setCursor(new Cursor(Cursor.WAIT_CURSOR));
    	try{
    		// With directories only, the selected file is the target folder the report is written
    		// into.
    		directorySave.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    		// The file-name box is changed only under the Metal look and feel. A missing private
    		// field throws and goes to the outer catch, which resets the cursor and shows an
    		// error.
    		if(directorySave.getUI() instanceof MetalFileChooserUI){
    		MetalFileChooserUI ui= (MetalFileChooserUI)directorySave.getUI();
    		Field field = MetalFileChooserUI.class.getDeclaredField("fileNameTextField");
    		field.setAccessible(true);
    		JTextField tf = (JTextField) field.get(ui);
    		tf.setEditable(false);
    		tf.setEnabled(false);
    		}
    		
    		// Cancelling or closing the dialog skips all the work below; only the final cursor
    		// reset runs.
    		int retValue = directorySave.showSaveDialog(this.getContentPane());
    		
            if (retValue == JFileChooser.APPROVE_OPTION ) {
            	
            	// JMonthChooser months are zero-based (0 is January), which is why the month is
            	// shifted by one below.
            	int anioSelected = anio.getYear();
            	int mesSelected = mes.getMonth();
                String path = directorySave.getSelectedFile().getAbsolutePath();
            	// The month is padded to two digits and the year is appended unpadded. For
            	// example, RFC ABC with month index 2 gives "1ABC03", then the four-digit year,
            	// then ".scfdi".
            	String nameReport2010 = "1" + negocio.getDatosFiscales().getRfc() +  ((mesSelected+1) < 10 ? "0"+ String.valueOf((mesSelected+1)) : String.valueOf((mesSelected+1))) + String.valueOf(anioSelected) + ".scfdi";
            	
            	 String DATE_FORMAT_PEDIMENTO = "dd/MM/yyyy";
                 SimpleDateFormat sdfPedimento = new SimpleDateFormat(DATE_FORMAT_PEDIMENTO);
            	
            	 // "HH" is the 24-hour clock, so 14:05 prints as 14:05.
            	 String DATE_FORMAT_COMPROBANTE = "dd/MM/yyyy HH:mm:ss";
                 SimpleDateFormat sdfComprobante = new SimpleDateFormat(DATE_FORMAT_COMPROBANTE);
           
                 // The pattern has no grouping and always prints two decimals with at least one
                 // integer digit, so 1234.5 gives "1234.50" and 0.456 gives "0.46".
                 DecimalFormat df = new DecimalFormat("##0.00");
                 
            	// GET STARTING ENDING DATE
             	Calendar fechaInicio = Calendar.getInstance();
             	// clear() drops the current date and time, so only the fields set below count: the
             	// first day of the chosen month.
             	fechaInicio.clear();
             	fechaInicio.set(anioSelected, mesSelected, 1);
             	fechaInicio.set(Calendar.HOUR, 0);
             	fechaInicio.set(Calendar.MINUTE, 0);
             	fechaInicio.set(Calendar.SECOND, 0);
             	
             	// The month length accounts for leap years; month index 1 gives 29 in a leap year.
             	int maxDia = fechaInicio.getActualMaximum(Calendar.DAY_OF_MONTH);
                
             	Calendar fechaFin = Calendar.getInstance();
             	fechaFin.clear();
             	// fechaFin is the last day of the same month; together with fechaInicio it bounds
             	// the query.
             	fechaFin.set(anioSelected, mesSelected, maxDia);
             	fechaFin.set(Calendar.HOUR, 23);
             	fechaFin.set(Calendar.MINUTE, 59);
             	fechaFin.set(Calendar.SECOND, 59);
             	
             	// The query takes only negocio and the two dates. The branch name typed in the
             	// form affects only the output file name.
             	List<Comprobante> compList = StatsApplication.getStaticPersistenceProxy().getComprobanteService().getReport2010(negocio, fechaInicio, fechaFin);
             	
             	// There is one row per receipt and one column per entry in the list below. An
             	// empty result gives a zero-length array.
             	String[][] report2010 = new String[compList.size()][12];
             	
             	int i = 0;
             	String tipoComprobante = "";
             	// Utilizar los rows sobre la matriz
             	// 0 RFC del cliente
             	// 1 Serie
             	// 2 Folio
             	// 3 Año y num de aprobacion
             	// 4 Fecha de Emision
             	// 5 Total
             	// 6 IVA
             	// 7 Estatus
             	// 8 Tipo de Comprobante ( I/E/T )
             	// 9 Pedimentos
             	// 10 Fecha de Pedimentos
             	// 11 Lugares de Pedimento
             	for(Comprobante comp : compList){
             		tipoComprobante = "";
             		report2010[i][0] = comp.getCliente().getDatosFiscales().getRfc();
             		report2010[i][1] = comp.getSerie();
             		report2010[i][2] = comp.getFolio();
             		// The approvals loaded for this business and series can override the receipt's
             		// own values. The last series whose folio range contains the folio wins; with
             		// ranges 1-100 and 101-500, folio 150 takes the second. Folios are parsed as
             		// ints, and a non-numeric folio throws into the outer catch.
             		List<Serie> serie = StatsApplication.getStaticPersistenceProxy().getSerieService().getAprobacionByNegocioYSerie(negocio, comp.getSerie());
             		String noAprobacion = comp.getNoAprobacion(); 
             		String yearAprobacion = String.valueOf(comp.getAnhoAprobacion());
             		if(null != serie){
             			for(Serie s : serie){
             				if(Integer.parseInt(s.getNoFolioInicial()) <= Integer.parseInt(comp.getFolio()) && Integer.parseInt(comp.getFolio()) <= Integer.parseInt(s.getNoFolioFinal())){
             					noAprobacion =  s.getNumAprobacion(); 
             					yearAprobacion =  s.getYearAprobacion();
             				}
             			}
             		}
             		// Year and number are joined with no separator, so year Y and number N give
             		// "YN".
             		report2010[i][3] = yearAprobacion+noAprobacion;
             		// The stamping date is preferred; the creation date is used only when there is
             		// none.
             		if(null != comp.getFechaTimbrado()){
             			report2010[i][4] = sdfComprobante.format(comp.getFechaTimbrado().getTime());
             		}else{
             			report2010[i][4] = sdfComprobante.format(comp.getFechaCreacion().getTime());
             		}
             		// The total is converted by the exchange rate, so a total of 100 at rate 13.5
             		// gives "1350.00".
             		report2010[i][5] = df.format(comp.getTotal().doubleValue()*comp.getTipoDeCambio().doubleValue());
             		Double iva = 0.0;
             		Set<DesgloseImpuesto> impuestos = comp.getDesgloseImpuestos();
             		// Only taxes named IVA, in any letter case, are summed, each multiplied by the
             		// exchange rate. With none, the column is "0.00".
             		for(DesgloseImpuesto impuesto : impuestos){
             			if(impuesto.getNombre().equalsIgnoreCase("IVA"))
             				iva = iva + (impuesto.getImporte()*comp.getTipoDeCambio());
             		}
             		report2010[i][6] = df.format(iva);
             		// The writer below compares this text to "0" to decide whether to add an extra
             		// line.
             		report2010[i][7] = comp.getEstatus().toString();
             		// The comparisons are case-sensitive, and any other type leaves column 8
             		// empty.
             		if(comp.getTipoComprobante().equals("ingreso")){
             			tipoComprobante = "I";
             		}else if(comp.getTipoComprobante().equals("egreso")){
             			tipoComprobante = "E";
             		}else if(comp.getTipoComprobante().equals("traslado")){
             			tipoComprobante = "T";
             		}
             		report2010[i][8] = tipoComprobante;
             		
             		// These defaults make receipts without customs data print empty fields instead
             		// of "null".
             		report2010[i][9] = "";
             		report2010[i][10] = "";
             		report2010[i][11] = "";
             		
             		Set<ComprobanteConcepto> comprobanteConceptoList = comp.getComprobanteConceptos();
             		if(comprobanteConceptoList != null && comprobanteConceptoList.size()>0){
             			String pedimento = "";
             			String fechaPedimento = "";
             			String aduana = "";
             			for(ComprobanteConcepto compConcepto : comprobanteConceptoList){
             				Set<PedimentoAduanal> pedimentoAduanalList = compConcepto.getPedimentoAduanales();
             				if(pedimentoAduanalList != null && pedimentoAduanalList.size()>0)
             				{
             					for(PedimentoAduanal pedAduanal : pedimentoAduanalList){
                 					// Each customs entry appends its value and a comma, or a bare
                 					// comma when blank, so the three columns stay aligned by
                 					// position. For example, entries "A" and a blank one give
                 					// "A,,".
                 					pedimento = pedimento + ((null != pedAduanal.getNumeroPedimento() && pedAduanal.getNumeroPedimento().trim().length() > 0) ? pedAduanal.getNumeroPedimento()+"," : ",");
                 					fechaPedimento = fechaPedimento + ((null != pedAduanal.getFechaAutorizacionAduana() && pedAduanal.getFechaAutorizacionAduana().toString().trim().length() > 0 ) ? sdfPedimento.format(pedAduanal.getFechaAutorizacionAduana().getTime()) +"," : ",");
                 					aduana = aduana + ((null != pedAduanal.getNombreAduana() && pedAduanal.getNombreAduana().trim().length() > 0) ? pedAduanal.getNombreAduana()+"," : ",");
                 				}	
             				}
             			}
             			// Only the last trailing comma is dropped, so "A,," becomes "A,".
             			report2010[i][9] = (pedimento.length() > 0 ? pedimento.substring(0, pedimento.length() - 1) : pedimento);
             			report2010[i][10] = (fechaPedimento.length() > 0 ? fechaPedimento.substring(0, fechaPedimento.length() - 1) : fechaPedimento);
             			report2010[i][11] = (aduana.length() > 0 ? aduana.substring(0, aduana.length() - 1) : aduana);
             		}
             		
             		i++;
             	}
             	
             	try {
             		// The matrix is never null here; a length of 0 means no receipts, which shows
             		// the no-data message and writes no file.
             		if(null != report2010 && report2010.length > 0){
             			// The file is named as branch name, underscore, then the report name, with
             			// "Sucursal" used when the field is blank. For example, branch Centro
             			// gives "Centro_1ABC03…scfdi". FileWriter replaces any existing file of
             			// that name.
             			FileWriter fstream = new FileWriter(path+"//"+ ((nameSucursal.getText().trim().length() > 0) ? nameSucursal.getText().trim(): "Sucursal") + "_" +  nameReport2010);
                		BufferedWriter out = new BufferedWriter(fstream);
                		PrintWriter outputStream = new PrintWriter(out);
                		// The row counter i is reused here to walk the matrix again.
                		for(i = 0; i < report2010.length; i++){
                			// Con estatus "0" se escribe antes una linea adicional con estatus "1"
                			if(report2010[i][7].equals("0")){
	                			// The extra line has the same fields as the line that follows it,
	                			// except for the status column.
	                			String comprobante = "|" + negocio.getDatosFiscales().getRfc() +"|" + 
	                    				report2010[i][0] + "|" + 
	                    				report2010[i][1] + "|" +
	                    				report2010[i][2] + "|" +
	                    				report2010[i][3] + "|" +
	                    				report2010[i][4] + "|" +
	                    				report2010[i][5] + "|" +
	                    				report2010[i][6] + "|" +
	                    				"1" + "|" +
	                    				report2010[i][8] + "|" +
	                    				report2010[i][9] + "|" +
	                    				report2010[i][10] + "|" +
	                    				report2010[i][11] + "|";
	                			outputStream.println(comprobante);
                			}
                			// Each line is the issuer RFC followed by the 12 columns, with a pipe
                			// before and after every field, which makes 14 pipes per line.
                			String comprobante = "|" + negocio.getDatosFiscales().getRfc() +"|" + 
                    				report2010[i][0] + "|" + 
                    				report2010[i][1] + "|" +
                    				report2010[i][2] + "|" +
                    				report2010[i][3] + "|" +
                    				report2010[i][4] + "|" +
                    				report2010[i][5] + "|" +
                    				report2010[i][6] + "|" +
                    				report2010[i][7] + "|" +
                    				report2010[i][8] + "|" +
                    				report2010[i][9] + "|" +
                    				report2010[i][10] + "|" +
                    				report2010[i][11] + "|";
                			outputStream.println(comprobante);
                		}
                		// Closing the PrintWriter flushes the text through the BufferedWriter and
                		// closes the FileWriter beneath it.
                		outputStream.close();
                		JOptionPane.showMessageDialog(getContentPane(), MSG_OK_REPORT_SAT_2010,
                        						VALID_DATE_TITLE, JOptionPane.INFORMATION_MESSAGE);
                	
             		}else{
             			JOptionPane.showMessageDialog(getContentPane(), NO_RECEIPT_REPORT_SAT,
                                VALID_DATE_TITLE, JOptionPane.INFORMATION_MESSAGE);
             		}
             	} catch(Exception eio){
            		// This inner catch covers only the file writing; errors from the query or the
            		// row building reach the outer catch.
            		log.error(eio.getMessage());
                	JOptionPane.showMessageDialog(getContentPane(), MSG_KO_REPORT_SAT_2010,
                                VALID_DATE_TITLE, JOptionPane.INFORMATION_MESSAGE);
                }
            }
    	}catch(Exception er){
    		// Any failure before or during the directory dialog lands here and is logged and shown.
    		// The cursor is reset again below, and that repeat does no harm.
    		log.error(er.getMessage(), er);
    		StatsApplication.getStaticApplicationProxy().getMainPanel().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    		JOptionPane.showMessageDialog(getContentPane(), MSG_KO_REPORT_SAT_2010,
    				VALID_DATE_TITLE, JOptionPane.INFORMATION_MESSAGE);
    	}
    	// This reset runs on every path, including when the dialog is cancelled.
    	StatsApplication.getStaticApplicationProxy().getMainPanel().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
    
    public void sendInfoToManager() {    	
    }

    /**
     * Closes the wizard window
     */
    private void performFinish() {
        // Hiding the wizard window is all that finishing does.
        reporteSucursalWizard.finishWizard();
    }

    /**
     * {@inheritDoc}
     */
    public boolean isFormValid() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public JComponent getContentPane() {
        // The wizard shows this panel in its window when it displays the current step.
        return contentPane;
    }
    
}
