/*
 * Imports every .xml file under a chosen folder on a background thread, parsing each one with JDOM
 * and handing its root element to the injected XMLObjectFiller. getXMLFromFolder starts the
 * thread, which counts the entries with getTotalOfFiles, opens a progress monitor sized to that
 * count and walks the tree with proccesSubStructures, which calls processXML for each file. The
 * walk shares instance fields (idx, error, filesToRead, exceptionLogger, monitor) between these
 * methods, and each run resets them first. Progress and per-file problems go to a log file written
 * inside the imported folder, followed by a closing summary.
 */
package com.bratanix.desktop.utils.xml.xmltooling;

import com.bratanix.desktop.sdk.services.AtributoCampoAdendaService;
import com.bratanix.desktop.sdk.services.CampoAdendaService;
import com.bratanix.desktop.sdk.services.ClienteService;
import com.bratanix.desktop.sdk.services.ComprobanteAtributoAdendaService;
import com.bratanix.desktop.sdk.services.ComprobanteConceptoService;
import com.bratanix.desktop.sdk.services.ComprobanteCreditoService;
import com.bratanix.desktop.sdk.services.ComprobanteService;
import com.bratanix.desktop.sdk.services.ConceptoParteService;
import com.bratanix.desktop.sdk.services.ConceptoService;
import com.bratanix.desktop.sdk.services.ContactoService;
import com.bratanix.desktop.sdk.services.DatosFiscalesService;
import com.bratanix.desktop.sdk.services.DesgloseImpuestoService;
import com.bratanix.desktop.sdk.services.DireccionService;
import com.bratanix.desktop.sdk.services.DonatariaService;
import com.bratanix.desktop.sdk.services.EmailService;
import com.bratanix.desktop.sdk.services.FormaPagoService;
import com.bratanix.desktop.sdk.services.ImpuestoService;
import com.bratanix.desktop.sdk.services.MetodoPagoService;
import com.bratanix.desktop.sdk.services.NegocioService;
import com.bratanix.desktop.sdk.services.PedimentoAduanalService;
import com.bratanix.desktop.sdk.services.PersonaService;
import com.bratanix.desktop.sdk.services.RegimenComprobanteService;
import com.bratanix.desktop.sdk.services.RegimenNegocioService;
import com.bratanix.desktop.sdk.services.RegimenService;
import com.bratanix.desktop.sdk.services.SucursalService;
import com.bratanix.desktop.sdk.services.TelefonoService;
import com.bratanix.desktop.sdk.services.UsuarioNegocioService;
import com.bratanix.desktop.sdk.services.UsuarioService;
import com.bratanix.desktop.sdk.utils.StatusBarService;
import com.bratanix.desktop.sdk.utils.XMLToolingInterface;
import com.bratanix.desktop.utils.BundleLanguage;
import com.bratanix.desktop.utils.xml.xmltooling.utils.XMLObjectFiller;
import com.bratanix.notifier.BIProgressMonitor;
import com.bratanix.notifier.BIProgressUtil;

import java.awt.Toolkit;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.swing.JPanel;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.xml.sax.InputSource;

/**
 * Clase que extrae los datos de un XML.
 */


@Repository
public class XMLTooling implements XMLToolingInterface {
	
	@Autowired
	private DireccionService direccionService;
	@Autowired
	private TelefonoService telefonoService;
	@Autowired
	private DatosFiscalesService dFiscalesService;
	@Autowired
	private PersonaService personaService;
	@Autowired
	private ClienteService clienteService;
	@Autowired
	private ContactoService contactoService;
	@Autowired
	private NegocioService negocioService;
	@Autowired
	private UsuarioService usuarioService;
	@Autowired
	private UsuarioNegocioService businessUser;
	@Autowired
	private ComprobanteService comprobanteService;
	@Autowired
	private ConceptoService conceptoService;
	@Autowired
	private ConceptoParteService conceptoParteService;
	@Autowired
	private EmailService emailService;
	@Autowired
	private CampoAdendaService campoAdendaService;
	@Autowired
	private AtributoCampoAdendaService atributoCampoAdendaService;
	@Autowired 
	private ComprobanteAtributoAdendaService comprobanteAtributoAdendaService;
	@Autowired
	private DesgloseImpuestoService desgloseImpuestoService;
	@Autowired
	private ComprobanteConceptoService comprobanteConceptoService;
	@Autowired
	private ImpuestoService impuestoService;
	@Autowired
	private MetodoPagoService metodoPagoService;
	@Autowired
	private StatusBarService statusBar;
	@Autowired
	private FormaPagoService formaPagoService;
	@Autowired
	private ComprobanteCreditoService comprobanteCreditoService;
	@Autowired
	private RegimenService regimenService;
	@Autowired 
	private RegimenNegocioService regimenNegocioService;
	@Autowired
	private RegimenComprobanteService regimenComprobanteService;
	@Autowired
	private SucursalService sucursalService;
	@Autowired
	private PedimentoAduanalService pedimentoAduanalService;
	@Autowired
	private DonatariaService donatariaService;
	/**
	 * Built once in the constructor and reused for every parsed file; doc and root below are
	 * overwritten by each processXML call, so they only ever hold the last file read.
	 */
	private SAXBuilder builder ;
	private Document doc ;
	private Element root;
	
	
	public static final int XML2010 = 2;
	public static final int XML2011=3;
	private double versionComprobante;
	private int idx;
	
	/**
	 * One filler serves every file: processXML resets its root, tooling and file path before each
	 * fill, so those setters must run before objectFiller.
	 */
	@Autowired private XMLObjectFiller filler; 
	
	
	/**
	 * Enum con las etiquetas del comprobante, para mayor información consulta la guia SAT
	 */
	
	public enum TAGS_COMPROBANTE{
		Emisor,
		Receptor,
		Conceptos,
		Impuestos,
		Complemento,
		Addenda
		
	}
	
	public enum ATTRIBUTES_COMPROBANTE {
		schemaLocation,
		anoAprobacion,
		certificado,
		condicionesDePago,
		descuento,
		fecha,
		FechaFolioFiscalOrig,
		folio,
		FolioFiscalOrig,
		formaDePago,
		LugarExpedicion,
		metodoDePago,
		Moneda,
		MontoFolioFiscalOrig,
		motivoDescuento,
		noAprobacion,
		noCertificado,
		NumCtaPago,
		sello,
		serie,
		SerieFolioFiscalOrig,
		subTotal,
		TipoCambio,
		tipoDeComprobante,
		total,
		version
	}
	
	
	public enum ATTRIBUTES_EMISOR_RECEPTOR {
		nombre,
		rfc
	}
	
	public enum CONTENT_EMISOR {
		DomicilioFiscal,
		ExpedidoEn,
		RegimenFiscal
	}
	
	public enum CONTENT_RECEPTOR {
		Domicilio
	}
	
	public enum ATTRIBUTES_DOM_FISCL_EXPEDIDO_EN {
		calle,
		codigoPostal,
		colonia,
		estado,
		municipio,
		noExterior,
		noInterior,
		pais,
		localidad,
		referencia
		
	}
	public enum ATTRIBUTES_REGIMEN {
		Regimen
	}
	
	public enum CONTENT_CONCEPTO {
		Concepto,
		CuentaPredial,
		InformacionAduanera,
		Parte, 
		ComplementoConcepto
	}
	
	public enum COMPLEMENT_CONCEPTO{
		instEducativas
	}
	
	public enum INST_EDUCATIVAS{
		version,
		nombreAlumno,
		CURP,
		nivelEducativo,
		autRVOE,
		rfcPago
	}
	public enum ATTRIBUTES_CONCEPTO {
		cantidad,
		descripcion,
		unidad,
		noIdentificacion,
		valorUnitario,
		importe
	}
	
	public enum ATTRIBUTES_CUENTA_PREDIAL {
		numero
	}
	
	public enum ATTRIBUTES_INFORMACION_ADUANERA {
		aduana,
		numero,
		fecha
	}
	
	public enum ATTRIBUTES_IMPUESTO {
		totalImpuestosRetenidos,
		totalImpuestosTrasladados,
		impuesto,
		importe,
		tasa
	}
	public enum CONTENT_IMPUESTO {
		Traslados,
		Retenciones,
		Traslado,
		Retencion
	}
	
	public enum CONTENT_COMPLEMENTO {
		TimbreFiscalDigital,
		Donatarias,
		detallista,
		ImpuestosLocales,
		Nomina
	}
	
	public enum ATTRIBUTES_DONATARIA {
		version,
		noAutorizacion,
		leyenda,
		fechaAutorizacion
	}
	
	public enum ATTRIBUTES_TIMBRE_FISCAL_DIGITAL {
		version,
		UUID,
		FechaTimbrado,
		selloCFD,
		schemaLocation,
		noCertificadoSAT,
		selloSAT
	}
	
	public enum ATTRIBUTES_EMPLEADO {
		Version,
		RegistroPatronal,
		NumEmpleado,
		CURP,
		TipoRegimen,
		NumSeguridadSocial,
		FechaPago,
		FechaInicialPago,
		FechaFinalPago,
		NumDiasPagados,
		Departamento,
		CLABE,
		Banco,
		FechaInicioRelLaboral,
		Antiguedad,
		Puesto,
		TipoContrato,
		TipoJornada,
		PeriodicidadPago,
		SalarioBaseCotApor,
		RiesgoPuesto,
		SalarioDiarioIntegrado
	}
	
	public enum TIPO_COMPROBANTES {
		egreso,ingreso,traslado
	}
	
	
	/**
	 * Set as the InputSource encoding of every file parsed in processXML, so the bytes are always
	 * read as UTF-8.
	 */
	private final String ENCODE = "UTF-8";
	private File directory; 
	/**
	 * Top-level entries of the source folder, without the log files; the loop in the import thread
	 * walks this array in order.
	 */
	private File [] fileContainer;
	/**
	 * Expected number of files, recursive and of any extension, computed by getTotalOfFiles before
	 * the monitor is created; it is the monitor's total and the base of the summary.
	 */
	private int filesToRead;
	private int files;
	private int folders;
	private Runnable run;
    private BIProgressMonitor monitor;
    private Logger xmlLogger;
    /**
     * Collects per-file reasons during a run; cleared at the start of each run and written to the
     * log once in the summary.
     */
    private StringBuilder exceptionLogger;
    private FileHandler fileHandler;
    private boolean error;
    private int filesSavedSuccessfully;
    
	/**
	 * Only the logger, the buffer and the parser are prepared here; the import state is reset by
	 * each run instead.
	 */
	public XMLTooling()
	{
		this.xmlLogger =  Logger.getLogger("XMLTooling");
		this.exceptionLogger =  new StringBuilder();
		this.filesSavedSuccessfully = 0;
		initObjects();
	}
	
	private synchronized void initObjects() {
		this.builder = new SAXBuilder();
		// Evita la resolución de entidades externas en los XML importados
		this.builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		this.builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		this.builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	}

	/**
	 * Returns as soon as the thread is started; the synchronized lock only covers creating the
	 * Runnable, not the import itself.
	 */
	public synchronized void getXMLFromFolder(final String source) {
		 run = new Runnable() {
			 // This lock is on the anonymous Runnable, while the helper methods it calls lock the
			 // XMLTooling instance.
			 @Override
			 public synchronized void run() {
				 
				try {
					// Every counter and flag from a previous run is cleared before the new log
					// handler is attached.
					idx = 0; files = 0; folders = 0; error = false; filesSavedSuccessfully = 0;
					monitor = null; fileHandler = null; exceptionLogger.setLength(0);
					directory = new File(source);
					// The log file and its lock file are created inside the source folder before
					// the listing below, which leaves them out.
					fileHandler = new FileHandler(source+"/XML_LOGGER.log");
					// A new handler is added to the same named logger on each run and closed in
					// the finally block below.
					xmlLogger.addHandler(fileHandler);
					SimpleFormatter formatter = new SimpleFormatter();  
					fileHandler.setFormatter(formatter);
					
					if (directory != null) {
						xmlLogger.info("INICIANDO EL PROCESO DE IMPORTACION");
						// files and folders are reset at the start of each run.
						countFilesFoldersToProcess(listImportableFiles(directory));
						fileContainer = listImportableFiles(directory);
						getTotalOfFiles(fileContainer);
						xmlLogger.info("Total de Archivos a Procesar: "+ filesToRead);
						xmlLogger.info("_______________________________________");
						xmlLogger.info("Archivos en el direcctorio raiz: "+files);
						xmlLogger.info("Carpetas a explorar: "+folders);
						// The monitor's total is filesToRead, and idx is reported against it as
						// entries are processed.
						monitor 	= BIProgressUtil.createModalProgressMonitor(null, filesToRead, false, 1000);
						
					if (fileContainer != null) {
						if (fileContainer.length > 0) {
							for (int i = 0; i < fileContainer.length; i++) {
								// Each top-level entry is handled in full, including all its
								// subfolders, before the short pause in fetchRecord.
								proccesSubStructures(fileContainer[i]);
								fetchRecord(idx);
							}
							if(!error)
							{
							xmlLogger.info("------------------------ EL PROCESO DE IMPORTACIÓN HA FINALIZADO CORRECTAMENTE ----------------------------");
							
							}
							else
							{
							xmlLogger.info("------------------------ EL PROCESO DE IMPORTACIÓN HA FINALIZADO SIN EMBARGO SE ENCONTRARON ERRORES EN LOS ARCHIVOS IMPORTADOS ----------------------------");
							statusBar.showMessageInStatusBar(BundleLanguage.getBundleMessage("xml.importtool.processfinished.errors"),true);
							}
							xmlLogger.info(">>>>> RESUMEN <<<<<<");
							xmlLogger.info("ARCHIVOS PROCESADOS: "+ filesSavedSuccessfully+" de un total de:  " +filesToRead);
							// Corrupt files are derived, not counted: with 10 files to read and 7
							// saved successfully the log reports 3.
							xmlLogger.info("ARCHIVOS CORRUPTOS: "+ (filesToRead-filesSavedSuccessfully));
							exceptionLogger.append(System.getProperty("line.separator")); exceptionLogger.append(System.getProperty("line.separator"));
							xmlLogger.info(""+exceptionLogger);
						}
						}
					}
					} catch (Exception e) {
						// Any exception escaping the walk ends the whole run; files not reached
						// yet are neither processed nor listed individually.
						exceptionLogger.append("Ha ocurrido un error inesperado");
						error = true;
						xmlLogger.log(Level.SEVERE, "Ha ocurrido un error inesperado", e);
					}finally
					{
					// The monitor may stop short of its total, because it only advances on .xml
					// files while filesToRead counts every file. For example, with 4 counted files
					// and 3 of them .xml, current ends at 3, so it is pushed to the total here,
					// with an error text when error is set.
					if (monitor != null && monitor.getCurrent() != monitor.getTotal())
					{
						if(error)
						monitor.setCurrent("An error has ocurred", filesToRead);
						else 
						monitor.setCurrent(null,monitor.getTotal());
					}
					 if (fileHandler != null)
					 fileHandler.close();
					 // Runs whether the import succeeded or failed, so the user hears that the
					 // thread has ended.
					 Toolkit.getDefaultToolkit().beep();
					}
			}
			
			// Pauses 10 ms and continues on interruption after printing the trace; the idx
			// argument is not read.
			public synchronized void fetchRecord(int idx) {
				
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		new Thread(run).start();
	}
	
	/* 
	 * Lee el archivo XML y llena los objetos del comprobante
	 */
	
	public synchronized boolean processXML(String XML)
	{
		// Returns true only when parsing, filling and getComprobanteXML all complete; any
		// exception on the way logs a warning with the path and returns false, and the caller then
		// sets error.
		try {
			FileInputStream fStream = new FileInputStream(XML);
			InputSource iSource = new InputSource(fStream); 
			iSource.setEncoding(ENCODE);
			this.doc = builder.build(iSource);
			this.root = doc.getRootElement();
			// The filler needs the parsed root, this instance and the file path before
			// objectFiller is called.
			filler.setRoot(root);
			filler.setTooling(this);
			filler.setXmlFile(XML);
			filler.objectFiller();
			filler.getComprobanteXML();
			fStream.close();
			return true;
		}catch(Exception e)
		{
			getXmlLogger().warning("URL mal formada en "+XML);
			getXmlLogger().warning(""+e);
			return false;
		}
	}
	
	/*
	 * Procesa el archivo o recorre las carpetas hijas
	 */
	
	private synchronized void proccesSubStructures(File file)
	{
		// Handles a single top-level entry: a folder is walked recursively, a file ending in .xml
		// is parsed, and anything else is counted and recorded as unsupported. The suffix test is
		// case-sensitive, so a name ending in .XML takes the unsupported branch.
		String xmlFile = null;
		if(file!=null)
		{
		xmlFile = file.getPath();
		if( file.isDirectory())
		{
			File[] directoryStructure = file.listFiles();
			// listFiles returns null for an unreadable directory; it is logged and skipped.
			if (directoryStructure == null)
			{
				xmlLogger.log(Level.SEVERE, "No se pudo leer la carpeta: " + xmlFile);
				error = true;
				return;
			}
			// Subfolders recurse into this same method, so their files pass through the top-level
			// .xml branch further down.
			for(int i=0;i<directoryStructure.length;i++)
			{
				if(directoryStructure[i].isDirectory())
				{
					proccesSubStructures(directoryStructure[i]);
				}
				else
				{
					
					xmlFile = directoryStructure[i].getPath();
					
					if(xmlFile!=null && xmlFile.endsWith(".xml"))
					{
					xmlLogger.info("Leyendo archivo: "+xmlFile);
					if (!processXML(xmlFile))
						error = true;
				    // idx counts entries, not successes, so a failed parse still moves the monitor
				    // forward.
				    idx = idx + 1;
				    monitor.setCurrent(BundleLanguage.getBundleMessage("xml.importtool.modalmessage.reading")+" "+this.idx+" "+BundleLanguage.getBundleMessage("xml.importtool.modalmessage.xmlfiles")+" "+filesToRead, idx);
					}
					else {
						 // A non-.xml file inside a subfolder only advances idx and sets error;
						 // unlike the top-level branch below it is not logged or added to
						 // exceptionLogger.
						 idx = idx + 1;
						 error = true;
					   }
				
				}
			}
		}else if(xmlFile!=null && xmlFile.endsWith(".xml")) {
			  xmlLogger.info("Leyendo archivo: "+xmlFile);
			  if (!processXML(xmlFile))
				  error = true;
			  idx = idx + 1;
			  monitor.setCurrent(BundleLanguage.getBundleMessage("xml.importtool.modalmessage.reading")+" "+this.idx+" "+BundleLanguage.getBundleMessage("xml.importtool.modalmessage.xmlfiles")+" "+filesToRead, idx);
		}
		else {
			// Only this branch writes the rejected path and its reason to exceptionLogger, which
			// the summary prints.
			idx = idx + 1;
			xmlLogger.log(Level.SEVERE,"El archivo: "+ xmlFile+" no es un archivo soportado por esta utilidad");
			error = true;
			exceptionLogger.append(xmlFile+" Razón: no es un archivo soportado por esta utilidad");
			exceptionLogger.append(System.getProperty("line.separator"));
		   }
		}
	}

	/**
	 * Counts every file, whatever its extension, under the given entries. Worked example: root
	 * holds a.xml and folder F, and F holds b.xml and folder G with c.xml and d.txt. a.xml gives 1
	 * and b.xml gives 2. For G, counted is 2, the recursive call resets the count and finds 2, and
	 * adding counted back gives 4.
	 */
	private synchronized void getTotalOfFiles(File[] file) {
		filesToRead = 0;
		if (file != null) {
			for (int i = 0; i < file.length; i++) {
				if (file[i].isDirectory()) {
					File[] directoryStructure = file[i].listFiles();
					// Same null case as in proccesSubStructures: listFiles returns null for a
					// folder that cannot be read, which then adds nothing to the count.
					if (directoryStructure == null) {
						continue;
					}
					for (int j = 0; j < directoryStructure.length; j++) {
						if (directoryStructure[j].isDirectory()) {
							// La llamada recursiva reinicia el contador; se conserva lo ya contado
							int counted = filesToRead;
							getTotalOfFiles(directoryStructure[j].listFiles());
							filesToRead += counted;
							continue;
						}
						filesToRead++;
					}
				} else {
					filesToRead++;
				}
			}
			// Printed to standard error at every level, recursive calls included, so one run may
			// print several intermediate counts.
			System.err.println(filesToRead);
		}
	}
	
	/**
	 * Adds to folders and files without resetting them, which is why each run clears them before
	 * calling.
	 */
	private synchronized void countFilesFoldersToProcess(File[] fileArray)
	{
		for(int i=0;i<fileArray.length;i++)
		{
		if(fileArray[i].isDirectory())
		{
		     this.folders = this.folders + 1;
		}else{
			this.files = this.files + 1 ;
		}
		}
	}

	
	/**
	 * Hides XML_LOGGER.log and every name that starts with it, such as the handler's lock file, so
	 * the run's own log is not imported. Returns null when dir is not a readable directory.
	 */
	private File[] listImportableFiles(File dir) {
		return dir.listFiles(new FileFilter() {
			@Override
			public boolean accept(File f) {
				return !f.getName().startsWith("XML_LOGGER.log");
			}
		});
	}

	public synchronized double getVersionComprobante() {
		return versionComprobante;
	}

	/**
	 * Stored for the filler or other callers; nothing in this class reads it.
	 */
	public synchronized void setVersionComprobante(double versionComprobante) {
		this.versionComprobante = versionComprobante;
	}

	/**
	 * Returns a constant false; no field is checked.
	 */
	@Override
	public synchronized boolean validateFields() {
		return false;
	}
	
	@Override
	public synchronized JPanel showInputDialogUser() {
		return null;
	}
	
	/**
	 * Exposes the live buffer, so text appended by a caller during a run appears in that run's
	 * summary.
	 */
	public synchronized StringBuilder getExceptionLogger() {
		return exceptionLogger;
	}

	public synchronized void setExceptionLogger(StringBuilder exceptionLogger) {
		this.exceptionLogger = exceptionLogger;
	}

	public synchronized Logger getXmlLogger() {
		return xmlLogger;
	}
	
	public synchronized void setXmlLogger(Logger xmlLogger) {
		this.xmlLogger = xmlLogger;
	}
	
	/**
	 * Set by proccesSubStructures and cleared at the start of each import.
	 */
	public boolean isError() {
		// Also set by the import thread's catch block when the run fails unexpectedly.
		return error;
	}

	public void setError(boolean error) {
		this.error = error;
	}

	/**
	 * Counts processed entries, not successes. Like error, it is reset at the start of each import.
	 */
	public int getIdx() {
		return idx;
	}

	public void setIdx(int idx) {
		this.idx = idx;
	}

	/**
	 * Reset to 0 in the constructor and at the start of each run; within this class only the
	 * setter raises it, and the summary compares it with filesToRead.
	 */
	public int getFilesSavedSuccessfully() {
		return filesSavedSuccessfully;
	}
	
	public void setFilesSavedSuccessfully(int filesSavedSuccessfully) {
		this.filesSavedSuccessfully = filesSavedSuccessfully;
	}
}
