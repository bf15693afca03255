/*
 * Builds the staff manager's main panel: a title row and a vertical menu of three import buttons
 * (Excel, text, pre-payroll) plus a stop button. Each import button starts a wizard, reads its
 * final data right after start returns, and hands the rows to a new ImportWorker. The worker runs
 * in the background, turning each row into payroll receipts through DataProcessor and issuing them
 * through InvoiceEngine.createInvoice, one row at a time. The worker and the stop button share the
 * stopped flag, which the loop checks before each row. The worker also sets contador and its
 * errores map; done() reads errores to update the status bar and may call writeErrorFile, which
 * prints contador.
 */
package com.bratanix.desktop.plugins.staffmanager.form;

import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.domain.HistorialNominaInfoComprobante;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.ReciboNomina;
import com.bratanix.desktop.plugins.staffmanager.StaffManagerApplication;
import com.bratanix.desktop.plugins.staffmanager.constants.StaffManagerConstants;
import com.bratanix.desktop.plugins.staffmanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.staffmanager.utils.DataProcessor;
import com.bratanix.desktop.plugins.staffmanager.utils.InvoiceEngine;
import com.bratanix.desktop.plugins.staffmanager.utils.ResourceManager;
import com.bratanix.desktop.plugins.staffmanager.wizards.ExcelWizard;
import com.bratanix.desktop.plugins.staffmanager.wizards.PreNominaWizard;
import com.bratanix.desktop.plugins.staffmanager.wizards.TxtWizard;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.utils.StatusBarService;
import com.bratanix.desktop.sdk.wizard.WizardManager;
import com.bratanix.utils.config.BIGUIConstants;
import com.elrorex.pdf.beans.Etiqueta;
import com.elrorex.pdf.beans.Firma;
import com.elrorex.pdf.beans.Leyenda;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingWorker;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Default view for StaffManagerApplication
 *
 */
public class StaffForm extends JPanel 
{
	private static final long serialVersionUID = 7216365814982353429L;

	/**
     * log instance
     */
    protected Logger log = LogManager.getLogger(this.getClass().getName());

    /**
     * Relative path, so it is resolved against the working directory. If the file exists, the
     * worker asks whether to run in test mode, and answering No cancels the whole import.
     */
    public static final String TEST_FILE = "temp/ConfiTest.ini";
    /**
     * These messages are read from the bundle once, when the class is initialized, so they keep
     * the language that was active at that moment.
     */
    private static final String FACTURA_TEST = BundleLanguage.getBundleMessage("joption.msg.factura.test");
    private static final String STOP_BRIDGE = BundleLanguage.getBundleMessage("staff.stop.bridge");
    private static final String CARGA_EXCEL = BundleLanguage.getBundleMessage("staff.carga.excel");
    private static final String ERROR_CARGA_INFORMACION = BundleLanguage.getBundleMessage("staff.error.carga.informacion");
    private static final String MESSAGE_DIALOG_ERROR = BundleLanguage.getBundleMessage("staff.message.dialog.error");
    private static final String CARGA_TXT = BundleLanguage.getBundleMessage("staff.carga.txt");
    private static final String CARGA_PRENOMINA = BundleLanguage.getBundleMessage("staff.carga.prenomina");
    private static final String STOPPED_BRIDGE = BundleLanguage.getBundleMessage("staff.stopped.bridge");
    private static final String INIT_PROCESS = BundleLanguage.getBundleMessage("staff.init.process");
    private static final String ERROR_PROCESS = BundleLanguage.getBundleMessage("staff.error.process");
    private static final String ERROR_END_PROCESS = BundleLanguage.getBundleMessage("staff.error.end.process");
    private static final String END_PROCESS = BundleLanguage.getBundleMessage("staff.end.process");
    private static final String ERRORES_NOMINA_NOMBRE = BundleLanguage.getBundleMessage("staff.errores.nomina.nombre");
    private static final String ERRORES_NOMINA_TOTAL_PERCEPCIONES_GRAVADO = BundleLanguage.getBundleMessage("staff.errores.nomina.total.percepciones.gravado");
    private static final String ERRORES_NOMINA_PERCEPCIONES_EXENTO = BundleLanguage.getBundleMessage("staff.errores.nomina.total.percepciones.exento");
    private static final String ERRORES_NOMINA_ERRORES = BundleLanguage.getBundleMessage("staff.errores.nomina.errores");
    private static final String ERRORES_NOMINA_REGISTRO = BundleLanguage.getBundleMessage("staff.errores.nomina.registro");
    private static final String ERRORES_NOMINA_NO_COMPLETADO = BundleLanguage.getBundleMessage("staff.errores.nomina.no.completado");
    
    /**
     * Supplies the session Negocio, the persistence proxy for mail settings and the status bar
     * service used by the worker.
     */
    final IApplicationComponent application;
    private JPanel contentPane;
    private JPanel titlePanel;
    private JPanel menuPanel;
    private JPanel titleSearch;
    private StatusBarService statusBarService;
    /**
     * Count of rows handed to createInvoice when the worker stopped early; writeErrorFile prints
     * it in every receipt block.
     */
    private int contador;
    /**
     * Enabled only while an import runs; the worker enables it at start and disables it when it
     * finishes or fails.
     */
    private BIButton stop = new BIButton(STOP_BRIDGE);
    /**
     * Set by the stop button on the event thread and read by the worker between rows. The worker
     * resets it to false on every normal exit so the next import does not stop at once.
     */
    private boolean stopped = false;
    private DataProcessor processor;
    private InvoiceEngine invoiceEngine; 
    /**
     * This initial pattern is replaced in the constructor by StaffManagerConstants.format6Decimal.
     */
    private DecimalFormat format = new DecimalFormat("######0.000000");
    
    /**
     * Creates the staff form for the given application
     */
    public StaffForm(IApplicationComponent application)
    {
        application.getApplicationProxy().getSession().getNegocio();
        
        // The same six-decimal format is handed to InvoiceEngine below.
        format = StaffManagerConstants.format6Decimal;
        
        this.application = application;
        processor = new DataProcessor(StaffManagerApplication.getInstance().getApplicationProxy().getSession().getNegocio());
        invoiceEngine = new InvoiceEngine(format);
        // init runs before statusBarService is assigned. That order is fine because only
        // ImportWorker uses the status bar, and a worker can only start after a button click.
        init();
		statusBarService = application.getApplicationProxy().getStatusBarService();
    }

    /**
     *	initialize the panel
     */
    private void init()
    {
    	// Outer panel; contentPane is pinned to the north and centred at a fixed 520 px width.
    	setLayout(new MigLayout("fillx, insets 0"));
        setBackground(StaffManagerConstants.APP_BACKGROUND);
        
		contentPane = new JPanel(new MigLayout("fillx, insets 20 13 0 12"));
		contentPane.setBackground(StaffManagerConstants.APP_BACKGROUND);
		
		createTitlePanel();
		contentPane.add(titlePanel, "wrap");
		contentPane.add(BIGUIConstants.createEmptySpace(contentPane), "height 20:20:20, wrap");
		
		createMenuPanel();
		contentPane.add(menuPanel, "wrap");
		
		add(contentPane, "NORTH, center, width 520:520:520");
    }
    
	private void createTitleSearch() {
		titleSearch = new JPanel();
		titleSearch.setLayout(new MigLayout("fillx, inset 0"));
		titleSearch.setBackground(StaffManagerConstants.APP_BACKGROUND);
		
    	String iconSearchString = BundleLanguage.getBundleMessage("staff.search.icon");
    	ImageIcon icon = ResourceManager.getIcon(iconSearchString);
    	JLabel iconLabel = new JLabel(icon);
    	titleSearch.add(iconLabel, "top,west");
	    // Pads the icon so the title always starts 25 px from the left: a 16 px icon gets a 9 px
	    // spacer.
	    int width = 25 - icon.getIconWidth(); 
		titleSearch.add(BIGUIConstants.createEmptySpace(titleSearch), "top, west, width " + width + ":" + width + ":" + width);
    	
		String titleSearchString = BundleLanguage.getBundleMessage("staff.search.title");
    	JLabel titleSearchLabel = new JLabel(titleSearchString);
    	titleSearchLabel.setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
    	titleSearchLabel.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
    	titleSearch.add(titleSearchLabel, "top, west");
	}
	
	private void createTitlePanel() {
		titlePanel = new JPanel();
		titlePanel.setLayout(new MigLayout("fillx, inset 0"));
		titlePanel.setBackground(StaffManagerConstants.APP_BACKGROUND);
    	String iconString = BundleLanguage.getBundleMessage("staff.menu.icon");
    	ImageIcon icon = ResourceManager.getIcon(iconString);
    	JLabel iconLabel = new JLabel(icon);
    	titlePanel.add(iconLabel, "top, west");
    	// Same 25 px icon column as the search title: an icon 20 px wide leaves a 5 px gap.
    	int width = 25 - icon.getIconWidth(); 
		titlePanel.add(BIGUIConstants.createEmptySpace(titlePanel), "top, west, width " + width + ":" + width + ":" + width);
		String titleString = BundleLanguage.getBundleMessage("staff.menu.label");
    	JLabel title = new JLabel(titleString);
    	title.setFont(SAFEConstants.TITLE_FONT);
    	titlePanel.add(title, "top, west");
	}
	
	/**
	 * Stacks the buttons vertically, each followed by a 20 px spacer; min, preferred and max
	 * widths are equal, so each button keeps a fixed width.
	 */
	private void createMenuPanel() {
		menuPanel = new JPanel();
		menuPanel.setLayout(new MigLayout("fillx, inset 0"));
		menuPanel.setBackground(StaffManagerConstants.APP_BACKGROUND);		
		// Panel para carga de archivos Excel
		BIButton buttonExcel = new BIButton(CARGA_EXCEL);
		buttonExcel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
            	// IMPORT_FIELDS sets which fields the wizard maps. A null result from getFinalData
            	// means the wizard gave no data, and the user sees the load-error dialog instead.
            	WizardManager importWizard = new ExcelWizard(CARGA_EXCEL, StaffManagerConstants.IMPORT_FIELDS);
            	importWizard.start(); 
                String[][] retrievedData = importWizard.getFinalData();
                if(retrievedData != null) {
	                // A fresh worker for each import, since a SwingWorker can run only once.
	                ImportWorker w1 = new ImportWorker(retrievedData);
	                w1.execute();
                } else {
                	JOptionPane.showMessageDialog(null, ERROR_CARGA_INFORMACION, MESSAGE_DIALOG_ERROR, JOptionPane.ERROR_MESSAGE);
                }
            }
        });
		menuPanel.add(buttonExcel, "wrap, width 300:300:300");
    	menuPanel.add(BIGUIConstants.createEmptySpace(menuPanel), "height 20:20:20, wrap");
    	
		BIButton buttonTxt = new BIButton(CARGA_TXT);
		buttonTxt.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
            	// Same flow as the Excel button, but the rows come from the text-file wizard.
            	WizardManager importWizard = new TxtWizard(CARGA_TXT, StaffManagerConstants.IMPORT_FIELDS);
            	importWizard.start(); 
                String[][] retrievedData = importWizard.getFinalData();
                if(retrievedData != null) {
	                ImportWorker w1 = new ImportWorker(retrievedData);
	                w1.execute();
                } else {
                	JOptionPane.showMessageDialog(null, ERROR_CARGA_INFORMACION, MESSAGE_DIALOG_ERROR, JOptionPane.ERROR_MESSAGE);
                }
            }
        });
		menuPanel.add(buttonTxt, "wrap, width 300:300:300");
    	menuPanel.add(BIGUIConstants.createEmptySpace(menuPanel), "height 20:20:20, wrap");
    	
		BIButton buttonPreNom = new BIButton(CARGA_PRENOMINA);
		buttonPreNom.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
            	// Same flow again, with the pre-payroll wizard supplying the rows.
            	WizardManager importWizard = new PreNominaWizard(CARGA_PRENOMINA, StaffManagerConstants.IMPORT_FIELDS);
            	importWizard.start(); 
                String[][] retrievedData = importWizard.getFinalData();
                if(retrievedData != null) {
	                ImportWorker w1 = new ImportWorker(retrievedData);
	                w1.execute();
                } else {
                	JOptionPane.showMessageDialog(null, ERROR_CARGA_INFORMACION, MESSAGE_DIALOG_ERROR, JOptionPane.ERROR_MESSAGE);
                }
            }
        });
		menuPanel.add(buttonPreNom, "wrap, width 300:300:300");
    	menuPanel.add(BIGUIConstants.createEmptySpace(menuPanel), "height 20:20:20, wrap");

  
    	// Disabled until a worker is running.
    	stop.setEnabled(false);
		stop.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
            	// Only raises the flag. The row being invoiced finishes, and the loop leaves
            	// before the next row.
            	stopped = true;
            	JOptionPane.showMessageDialog(null, STOPPED_BRIDGE);
            }
        });
		menuPanel.add(stop, "wrap, width 80:80:80");
    	menuPanel.add(BIGUIConstants.createEmptySpace(menuPanel), "height 20:20:20, wrap");
	}

	/**
	 * Background job that invoices every imported row in order and keeps the last createInvoice
	 * result in errores for done() to report.
	 */
	public class ImportWorker extends SwingWorker<Void, Void>{
		String[][] nominaData;
		String per;
		/**
		 * Null when no row was processed, when the test prompt was declined or when createInvoice
		 * returned null; otherwise the map from the last row processed.
		 */
		Map<ReciboNomina, List<String>> errores;
		public ImportWorker(String[][] nominaDataSended) {
			this.nominaData = nominaDataSended;
			// Worked out in the constructor, which runs on the event thread inside the button
			// listener, so the personalization panel is built there.
			this.per = getPersonalizacion();
		}

		@Override
		protected Void doInBackground() throws Exception {
			stop.setEnabled(true);
			statusBarService.startStatusUndetermined(INIT_PROCESS, true);
			InformacionAdicionalInfWrapper info = null;
			//Mapa con recibos que tuvieron error
			//El Objeto String contendrá todo el conjunto de errores que suma ese recibo
			Map<ReciboNomina,List<String>> error = null;
			//Directorio que no existe se usa como flag
			File Dir = new File("");
			// Counts every row passed to createInvoice, including the row that failed.
			int conta = 0;
			//Revisando archivo de Test
			boolean isTest = false;
			File testFile = new File(TEST_FILE);
			if(testFile.exists()){
				// A No answer returns before any row is processed, so errores stays null and
				// done() shows ERROR_PROCESS.
				int respuestaTest = JOptionPane.showConfirmDialog(null, FACTURA_TEST ,null,
					JOptionPane.YES_NO_OPTION);
				if(respuestaTest == JOptionPane.YES_OPTION)
				{
					isTest = true;
				}
				else
				{
					return null;
				}
			}
			Negocio negocio = application.getApplicationProxy().getSession().getNegocio();
			// If the business has no mail settings yet, one with 6 decimals is created and saved,
			// so later imports find it.
			ConfiguracionCorreo configuracionCorreoGlobal = application
					.getPersistenceProxy().getConfiguracionCorreoService()
					.getByNegocio(negocio);
			DecimalFormat decimalFormat = new DecimalFormat();
			if(configuracionCorreoGlobal == null){
				configuracionCorreoGlobal = new ConfiguracionCorreo();
				configuracionCorreoGlobal.setNumDecimales(6);
				configuracionCorreoGlobal.setNegocio(negocio);
				application
						.getPersistenceProxy().getConfiguracionCorreoService().save(configuracionCorreoGlobal);
			}
			// Maps NumDecimales 1 to 6 onto the preset formats; any other value keeps the
			// default-locale DecimalFormat made above.
			if(configuracionCorreoGlobal.getNumDecimales() == 1)
			{
				decimalFormat =  StaffManagerConstants.format1Decimal;
			}
			if(configuracionCorreoGlobal.getNumDecimales() == 2)
			{
				decimalFormat =  StaffManagerConstants.format2Decimal;
			}
			if(configuracionCorreoGlobal.getNumDecimales() == 3)
			{
				decimalFormat =  StaffManagerConstants.format3Decimal;
			}	
			if(configuracionCorreoGlobal.getNumDecimales() == 4)
			{
				decimalFormat =  StaffManagerConstants.format4Decimal;
			}
			if(configuracionCorreoGlobal.getNumDecimales() == 5)
			{
				decimalFormat =  StaffManagerConstants.format5Decimal;
			}
			if(configuracionCorreoGlobal.getNumDecimales() == 6)
			{
				decimalFormat =  StaffManagerConstants.format6Decimal;
			}
			
			// One wrapper is reused for every row; each setter below replaces the previous row's
			// lists and email.
			info = new InformacionAdicionalInfWrapper();
			List<ReciboNomina> recibosNomina;
			for(String row[] : nominaData)
			{
				//Revisando estado de bandera para salirse de ciclo
				if(stopped)
					break;
				
				recibosNomina = processor.processNominaData(row);
				// Fixed column layout: 23 is days paid, 48 the email, 49 to 52 the additional
				// fields, labels, legends and signatures. A row shorter than 53 columns throws,
				// which ends the background job.
				List<com.elrorex.pdf.beans.CampoAdicional> listaCamposAdicionales = obtainCamposAdicionales(row[49].trim());
				info.setListaCamposAdicionales(listaCamposAdicionales);

				List<Etiqueta> listaEtiquetas = obtainEtiquetas(row[50].trim());
				info.setListaEtiquetas(listaEtiquetas);

				List<Leyenda> listaLeyenda = obtainLeyendas(row[51].trim());
				info.setListaLeyendas(listaLeyenda);

				List<Firma> listaFirma = obtainFirmas(row[52].trim());
				info.setListaFirmas(listaFirma);

				info.setEmail(row[48].trim());
				List<String> InfoAdicional = new ArrayList<String>();
				InfoAdicional = getinfoAdicional(row);
				HistorialNominaInfoComprobante historialNominaInfoComprobante  = new HistorialNominaInfoComprobante();
				// A non-numeric days-paid value throws NumberFormatException and ends the import.
				historialNominaInfoComprobante.setNumDiasPagados(Double.parseDouble(row[23]));
				error = invoiceEngine.createInvoice(recibosNomina, info, false, Dir, historialNominaInfoComprobante, decimalFormat,
						InfoAdicional, per,isTest);
				conta++;

				//Revisando si regreso algo para saber que hubo error
				if(error == null){
					//No se genero nada
					errores = error;
					contador = conta;
					stopped = false;
					break;
				} else if(error.isEmpty()){
					//No hubo ningun error no sale
					System.gc();
				} else {
					//Si hubo error se sale de los ciclos
					errores = error;
					contador = conta;
					stopped = false;
					stop.setEnabled(false);
					break;
				}
			}
			// Overwrites errores with the last result. After a full or user-stopped run this is
			// the last row's empty map, which done() reports as END_PROCESS.
			errores = error;
			stop.setEnabled(false);
			stopped = false;
			return null;
		}

		/**
		 * Joins every column into one pipe-separated string wrapped in a single-element list.
		 * Columns 36, 39, 42, 43 and 49 onward are bracketed, and the last one gets no trailing
		 * pipe. For 53 columns the result ends with "|[c49]|[c50]|[c51]|[c52]".
		 */
		private List<String> getinfoAdicional(String[] row) {
			List<String> InfoAdicional = new ArrayList<String>();
			String valorToken = "";
			for(int i=0; i<row.length; i++){
				if(i==36 || i==39 || i==42 || i==43 || i >= 49) {
					if(i != row.length-1) {
						valorToken += "[" + row[i].trim() + "]|";
					} else {
						valorToken += "[" + row[i].trim() + "]";
					}
				} else {
					valorToken += row[i].trim() + "|";
				}
			}
			InfoAdicional.add(valorToken);
			return InfoAdicional;
		}

		/**
		 * Only brace groups with exactly five pipe fields become signatures; others are dropped.
		 * Because split drops trailing empty strings, "{1|T|N|P|}" gives four fields and is
		 * skipped.
		 */
		private List<Firma> obtainFirmas(String firmas) {
			List<Firma> toReturn = new ArrayList<Firma>();
			List<String> toTransform = divideObjects(firmas);
			for(String current : toTransform){
				String[] data = current.split("\\|");
				Firma firma = new Firma();
				if(data.length == 5) {
					firma.setIdFirma(data[0]);
					firma.setTitulo(data[1]);
					firma.setNombre(data[2]);
					firma.setPuesto(data[3]);
					firma.setArea(data[4]);
					toReturn.add(firma);
				}
			}
			return toReturn;
		}

		/**
		 * Only brace groups with exactly two fields, id and text, become legends; "{7|Note}" gives
		 * one legend, "{7}" none.
		 */
		private List<Leyenda> obtainLeyendas(String leyendas){
			List<Leyenda> toReturn = new ArrayList<Leyenda>();
			List<String> toTransform = divideObjects(leyendas);
			for(String current : toTransform){
				String[] data = current.split("\\|");
				Leyenda leyenda = new Leyenda();
				if(data.length == 2) {
					leyenda.setIdLeyenda(data[0]);
					leyenda.setTextoLeyenda(data[1]);
					toReturn.add(leyenda);
				}
			}	
			return toReturn;
		}

		/**
		 * Only brace groups with exactly two fields, id and text, are kept as labels.
		 */
		private List<Etiqueta> obtainEtiquetas(String etiquetas){
			List<Etiqueta> toReturn = new ArrayList<Etiqueta>();
			List<String> toTransform = divideObjects(etiquetas);
			for(String current : toTransform){
				String[] data = current.split("\\|");
				Etiqueta etiqueta = new Etiqueta();
				if(data.length == 2) {
					etiqueta.setIdEtiqueta(data[0]);
					etiqueta.setTextoEtiqueta(data[1]);
					toReturn.add(etiqueta);
				}
			}	
			return toReturn;
		}

		/**
		 * Needs exactly three fields per group, id, title and value; "{1|Plant|North}" yields one
		 * additional field.
		 */
		private List<com.elrorex.pdf.beans.CampoAdicional> obtainCamposAdicionales(String CamposAdicionales) {
			List<com.elrorex.pdf.beans.CampoAdicional> toReturn = new ArrayList<com.elrorex.pdf.beans.CampoAdicional>();
			List<String> toTransform = divideObjects(CamposAdicionales);
			for(String current : toTransform){
				String[] data = current.split("\\|");
				com.elrorex.pdf.beans.CampoAdicional camposAdicionales = new com.elrorex.pdf.beans.CampoAdicional();
				if(data.length==3){
					camposAdicionales.setIdCampoAdicional(data[0]);
					camposAdicionales.setTitulo(data[1]);
					camposAdicionales.setValor(data[2]);
					toReturn.add(camposAdicionales);
				}
			}	
			return toReturn;
		}

		/**
		 * Collects the non-empty text between each pair of braces and ignores text outside them:
		 * "{1|A}x{2|B}{}" gives ["1|A", "2|B"]. An input with no braces yields an empty list.
		 */
		private List<String> divideObjects(String objectsString) {
			Pattern pattern = Pattern.compile("\\{([^\\}]+)\\}");
			Matcher matcher = pattern.matcher(objectsString);
			List<String> objects = new ArrayList<String>();
			while (matcher.find()) {
			    objects.add(matcher.group(1));
			}
			return objects;
		}

		/**
		 * Runs on the event thread after doInBackground returns or throws; only errores decides
		 * which message is shown.
		 */
		@Override
		protected void done() {
			if(errores == null) {
				statusBarService.stopStatusUndetermined(ERROR_PROCESS, true);
				stop.setEnabled(false);
			} else if(!errores.isEmpty()) {
				statusBarService.stopStatusUndetermined(ERROR_END_PROCESS, true);
				boolean errorFileSaved = false;
				stop.setEnabled(false);
				Set<ReciboNomina> recibos = errores.keySet();
				// Only the first error string of one receipt is shown; which receipt comes first
				// depends on the map's iteration order.
				ReciboNomina recibo = recibos.iterator().next();
				String erroresRecibo = errores.get(recibo).get(0);
				if(!erroresRecibo.isEmpty()) {
					JOptionPane.showMessageDialog(null, erroresRecibo, MESSAGE_DIALOG_ERROR, JOptionPane.ERROR_MESSAGE);
				}							
				//Mostrando dialog para obtener archivo de error de nomina
				
				while(errorFileSaved == false){
					JFileChooser fileChooser = new JFileChooser();
					fileChooser.setMultiSelectionEnabled(false);
					fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
					int retVal = fileChooser.showSaveDialog(null);
					if (retVal != JFileChooser.APPROVE_OPTION) {
						break;
					}
					File dir = fileChooser.getSelectedFile();
					//Revisando si expediente elegido tiene permisos y existe en el sistema
					if(dir == null || !dir.isDirectory()) {
						//dir no existe tomar ruta temp del sistema
						dir = new File("temp/errores/");
						if(!dir.isDirectory())
							dir.mkdir();
						log.error("No file choosed or is not a directory");
					} else {
						// A false result, from any exception while writing, keeps the loop going
						// and prompts again.
						errorFileSaved = writeErrorFile(dir,errores);
					}
				}	
			} else {
				// An empty map means every processed row was invoiced without errors.
				statusBarService.stopStatusUndetermined(END_PROCESS, true);
			}

		}


	}
	/**
	 * Escribe el archivo TXT de error
	 * @param dir
	 * @param errores
	 */
	private boolean  writeErrorFile(File dir, Map<ReciboNomina, List<String>> errores){

		try{

			// Fixed file name in the chosen directory; FileWriter replaces any existing file and
			// uses the platform default charset.
			File toSave = new File(dir,"ErroresNómina.txt");


			FileWriter fileWriter = new FileWriter(toSave);
			PrintWriter out = new PrintWriter(fileWriter);

			Set<ReciboNomina> recibos = errores.keySet();
			for(ReciboNomina recibo : recibos){
				List<String> erroresRecibo = errores.get(recibo);
				//Imprimiendo datos del recibo
				out.println("*****************************************************************");
				// Each receipt block holds a separator line, the employee's full name, the taxed
				// and exempt perception totals, a header and the row count, followed by its error
				// lines.
				out.println(ERRORES_NOMINA_NOMBRE + recibo.getEmpleado().getPersona().getNombre() + " " + recibo.getEmpleado().getPersona().getApellidoPaterno() + " " + recibo.getEmpleado().getPersona().getApellidoMaterno());	
				out.println(ERRORES_NOMINA_TOTAL_PERCEPCIONES_GRAVADO + " " + recibo.getPercepcionesTotalGravado().toString());		
				out.println(ERRORES_NOMINA_PERCEPCIONES_EXENTO + " " + recibo.getPercepcionesTotalExcento().toString());
				//Imprimiendo tipos de error del recibo
				out.println(ERRORES_NOMINA_ERRORES);
				// The same contador value is printed for every receipt: the number of rows
				// processed before the worker stopped.
				out.println(ERRORES_NOMINA_REGISTRO + contador + " " + ERRORES_NOMINA_NO_COMPLETADO);
				//Imprimiendo lista de errores en el archivo
				for(String err : erroresRecibo){
					out.println(err);
				}
			}	

			// Closing the PrintWriter flushes and closes the underlying FileWriter.
			out.close();
			return true;
		}catch(Exception ex){
			ex.printStackTrace();
			return false;
		}

	}
	
	 /**
	  * Returns the personalization name for payroll receipts when the personalization panel is
	  * enabled and one is configured; otherwise an empty string.
	  */
	 public String getPersonalizacion()
	   {
		 String per ="";
		 if(PersonalizacionPanel.isEnable())
		 {		 
			 PersonalizacionChkBoxPanel personalizacionChkBoxPanel = new PersonalizacionChkBoxPanel("recibo de nómina".toLowerCase(),application); 
		 	 ComprobantePersonalizacion pershm = personalizacionChkBoxPanel.getCmpPers();
		 	 // A record with only a business line (giro) and no personalization passes this check
		 	 // but leaves per empty.
		 	 if((pershm != null && pershm.getPersonalizacion()!=null) || (pershm != null && pershm.getGiro()!=null))
		 	 {
		 		if(pershm.getPersonalizacion()!=null)
		 			per = pershm.getPersonalizacion().getNombre();
		 	 }	 
		 	 return per;
		 }
		 else
			 return per;	 	        
	   }

}
