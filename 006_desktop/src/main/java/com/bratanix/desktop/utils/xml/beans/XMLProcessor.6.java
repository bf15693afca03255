package com.bratanix.desktop.utils.xml.beans;

import com.bratanix.desktop.application.ApplicationManager;
import com.bratanix.desktop.application.PluginManager;
import com.bratanix.desktop.domain.Donataria;
import com.bratanix.desktop.domain.FormaPago;
import com.bratanix.desktop.domain.MetodoPago;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.domain.RegimenComprobante;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.sdk.services.DonatariaService;
import com.bratanix.desktop.sdk.services.FormaPagoService;
import com.bratanix.desktop.sdk.services.MetodoPagoService;
import com.bratanix.desktop.sdk.services.RegimenComprobanteService;
import com.bratanix.desktop.sdk.services.RegimenService;
import com.bratanix.desktop.sdk.utils.BIXMLImportToolService;
import com.bratanix.desktop.sdk.utils.IXMLIntegrityChecker;
import com.bratanix.desktop.sdk.utils.StatusBarService;
import com.bratanix.desktop.session.Session;
import com.bratanix.desktop.utils.BundleLanguage;
import com.bratanix.desktop.utils.CoreProperties;
import com.bratanix.desktop.utils.LocationLanguage;
import com.bratanix.desktop.utils.ManagerProperties;
import com.bratanix.notifier.BIProgressMonitor;
import com.bratanix.notifier.BIProgressUtil;
import java.awt.Toolkit;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.annotation.Resource;
import javax.swing.JOptionPane;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Repository;

@Repository
public class XMLProcessor implements BIXMLImportToolService 
{
    /**
     * Emisor of the XML
     */
    private Emisor emisor;
    
    /**
     * Receptor of the XML
     */
    private Receptor receptor;
    
    private List<RegimenFiscal> regimenesFiscales;
    
	@Autowired
	private MetodoPagoService metodoPagoService;
	
	@Autowired
	private StatusBarService statusBar;
	
	@Autowired
	private FormaPagoService formaPagoService; 
	
	@Autowired
	private RegimenService regimenService;
	
	@Autowired
	private RegimenComprobanteService regimenComprobanteService;
	
	@Autowired
	private DonatariaService donatariaService;
	
	@Resource(name = "messageSource")
    private MessageSource messageSource;
	
    /**
     * The files found in the selected folder.
     */
    private File [] fileArray;
    
    /**
     * List to store all information of the XML Tag
     */
    private List<XMLTag> xmlTag;
    
    private StringBuilder logFiles = new StringBuilder();
    
    /**
     * Static, so one logger and its handlers are shared by all instances and runs.
     */
    final static Logger xmlLogger = Logger.getLogger("XMLTooling");
    
    static Runnable heavyRunnable;
    
    @Autowired
    private Session session;
    
    @Autowired
    private PluginManager pluginManager;
    
    @Autowired
    private ApplicationManager applicationManager;
    
    @Autowired
    private CoreProperties coreProperties;

    /**
     * The version to process, -1 until a version has been set.
     */
    private int versionToProcess = -1;

    /**
     * The user of the session created.
     */
    private Usuario userForSession;
    
    /**
     * The business for user of the session created.
     */
    private Negocio negocioForSession;
    
    /**
     * Number of files processed successfully by the importation tool
     */
    private int filesSavedSuccessfully = 0;
    
    private boolean error = false;
    
    /**
     * Counts every non-directory entry visited, supported or not; the progress bar measures it
     * against totalFilesToRead.
     */
    private int idx; //index of XML files, to be used on the progress bar.
    
    private int totalFilesToRead;
    
    private BIProgressMonitor monitor;
    
    private IXMLIntegrityChecker iChecker;
    
    private List<CertificateBean> certificates;
    
    private int businessesCreated;
    
    private List<ComprobanteParcialidades> parcialidadesList = new ArrayList<ComprobanteParcialidades>();
    
    private boolean parentNotFound;

    /**
     * Links each regime name to the comprobante, first creating and saving a Regimen when no
     * description matches. An empty list saves nothing.
     */
    private void fillComprobanteRegimenEntity(com.bratanix.desktop.domain.Comprobante comprobante, List<RegimenFiscal> regimenesFiscales)
    {
        xmlLogger.info("Poblando el objeto comprobante régimen");
               
        
        for(RegimenFiscal regimenFiscal : regimenesFiscales)
        {
            xmlLogger.info("Búscando el siguente régimen en la bd: " + regimenFiscal.getNombre());
            Regimen regimen = getRegimen(regimenFiscal.getNombre());
            if(regimen != null)
            {
                RegimenComprobante regimenComprobante = new RegimenComprobante();
                regimenComprobante.setComprobante(comprobante);
                regimenComprobante.setRegimen(regimen);
                regimenComprobanteService.save(regimenComprobante);
                xmlLogger.info("El objeto regimen comprobante ha sido creado y persistido");
            }
            else
            {
                xmlLogger.info("no se encontró ningún régimen con el siguiente nombre: " + regimenFiscal.getNombre());
                
                 regimen = new Regimen();
                 
                 regimen.setDescripcion(regimenFiscal.getNombre());
                 // An RFC of exactly 12 characters is stored as "Personas morales"; any other
                 // length, such as 13, as "Personas físicas". emisor must be set whenever a regime
                 // name is missing from the database.
                 regimen.setPersonaFiscal(emisor.getRfc().length() == 12 ? "Personas morales" :"Personas físicas");

                 regimenService.save(regimen);
                 
                 xmlLogger.info("El objeto Regimen ha sido creado y almacenado");

                 RegimenComprobante regimenComprobante = new RegimenComprobante();

                 regimenComprobante.setComprobante(comprobante);
                 regimenComprobante.setRegimen(regimen);
                 

                 regimenComprobanteService.save(regimenComprobante);
                     
                 xmlLogger.info("El objeto RegimenComprobante ha sido creado y almacenado");
             
            }
        }
    }
    
     /**
     * Returns an object of {@link Donataria} assiciated to a {@link Comprobante}.
     * @param comprobante
     * @return 
     */
    private Donataria fillDonatariaEntity(com.bratanix.desktop.domain.Comprobante comprobante, DonatariaBean donatariaBean)
    {
       // Null input returns null without saving anything.
       if(comprobante == null || donatariaBean == null)
           return null;
       
       Donataria donataria = new Donataria();
       
       // A local string, separate from the int field of the same name.
       String versionToProcess = null;
       
       // Exact double comparison on the comprobante version: 2.0 and 3.0 expect complement version
       // "1.0", 2.2 and 3.2 expect "1.1". Any other version saves nothing and returns an empty
       // Donataria.
       if(comprobante.getVersion().doubleValue() == 2.0 || comprobante.getVersion().doubleValue() == 3.0)
       {
           versionToProcess = "1.0";
       }
       else if(comprobante.getVersion().doubleValue() == 2.2 || comprobante.getVersion().doubleValue() == 3.2)
       {
           versionToProcess = "1.1";
       }
       
       if(versionToProcess != null)
       {
           // Nothing is saved when the complement's version differs from the expected one; the
           // empty Donataria is still returned, not null.
           if(versionToProcess.equals(donatariaBean.getVersion()))
           {
               if(versionToProcess.equals("1.0"))
               {
                   // For version 1.0 the legend must match this text exactly, case and accents
                   // included. On a mismatch the fields stay unset, the run is flagged as having
                   // errors, and the UUID is added to the summary log.
                   if(donatariaBean.getLeyenda().equals("Este comprobante ampara un donativo, el cual será destinado por la donataria a los fines propios de su objeto social. En el caso de que los bienes donados hayan sido deducidos previamente para los efectos del impuesto sobre la renta, este donativo no es deducible. La reproducción no autorizada de este comprobante constituye un delito en los términos de las disposiciones fiscales."))
                   {
                       donataria.setVersion(donatariaBean.getVersion());
                       donataria.setNoAutorizacion(donatariaBean.getNoAutorizacion());
                       donataria.setLeyenda(donatariaBean.getLeyenda());
                       donataria.setFechaAutorizacion(donatariaBean.getFechaAutorizacion());
                   }
                   else
                   {
                       error = true;
                       xmlLogger.info("ERROR EN LA LEYENDA DE LA DONATARIA");
                       logFiles.append("El siguiente comprobante con UUID: " + comprobante.getUuid() + " tiene una alteraciÃ³n en la leyenda, " + " causa: LA LEYENDA NO COINCIDE CON LA CONSTANTE ESTABLECIDA");
                   }
               }
               else if(versionToProcess.equals("1.1"))
               {
                    donataria.setVersion(donatariaBean.getVersion());
                    donataria.setNoAutorizacion(donatariaBean.getNoAutorizacion());
                    donataria.setLeyenda(donatariaBean.getLeyenda());
                    donataria.setFechaAutorizacion(donatariaBean.getFechaAutorizacion());
               }
                
                donatariaService.save(donataria);
                xmlLogger.info("LA INFORMACIÃ“N DE LA DONATARIA HA SIDO PERSISTIDA");
           }
           
           
       }
       
       
       return donataria;
    }
    
    
    /**
     * Recibe la descripción de un régimen y busca un valor coincidente dentro de la base de datos. Si lo encuentra retorna un objeto {@link Regimen}, de lo contrario retorna un objeto <strong>null</strong>.
     * @param regimen
     * @return 
     */
    private Regimen getRegimen(String regimen)
    {
        return regimenService.getByDescription(regimen);
                
    }
    
    /**
     * Recibe una descripción de la forma de pago, en caso de que se encuentre dentro de la base de datos retorna un objeto de tipo {@link FormaPago}, en caso contrario retorna un objeto null.
     * @param formaPago
     * @return 
     */
    private FormaPago getFormaDePago(String formaPago)
    {
        return this.formaPagoService.getByDescription(formaPago);
    }
    
   
    private String getClientName()
    {
        String nombreCliente = "";
        
        // Every tag named "Receptor" is scanned. The break leaves only the attribute loop, so a
        // later Receptor tag's "nombre" replaces an earlier one. Tag and attribute names are
        // matched case-sensitively.
        for(XMLTag tag : xmlTag)
        {
           if(tag.getTagName().equals("Receptor"))
           {
              for(XMLAttribute xmlAttribute : tag.getXmlAttributeList())
              {
                 if(xmlAttribute.getAttributteName().equals("nombre"))
                 {
                    nombreCliente = xmlAttribute.getAttributeValue();
                    break;
                 }
              }
           }
        }
        
        // Also taken when "nombre" is present but empty; receptor must then be non-null.
        if(nombreCliente.isEmpty())
            nombreCliente = receptor.getNombre();
        
        return nombreCliente;
    }
    
    /**
     * Recibe una fecha recuperada desde el xml y retorna objeto {@link Calendar}. Si se recibe un valor null o vacío, retorna null.
     * @param fTimbrado
     * @return 
     */
    private Calendar buildFechaTimbrado(String fTimbrado)
    {
        // Null or empty gives null, unlike other malformed values, which give the current time.
        if(fTimbrado == null || fTimbrado.isEmpty())
            return null;
        
        Calendar calendar = Calendar.getInstance();
        
        // Only a 19-character value is parsed. For example, "2014-03-05T10:20:30" gives 5 March
        // 2014 10:20:30, with MONTH set to 2 because Calendar months start at 0. Separator
        // characters are not checked, and milliseconds keep the current time's value. Any other
        // length returns the current date and time. A non-digit in a numeric slot throws
        // NumberFormatException.
        if(fTimbrado != null && !fTimbrado.isEmpty() && fTimbrado.length() == 19)
        {
            /*
             * YYYY-MM-DD/HH:mm:ss
             * This is the structure of the Datetime string coming from the XML.
             */
            //Fill the year
            calendar.set(Calendar.YEAR, Integer.parseInt(fTimbrado.substring(0, 4)));
            
            //Fill the month
            calendar.set(Calendar.MONTH, Integer.parseInt(fTimbrado.substring(5, 7)) - 1);

            //Fill the day 
            calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(fTimbrado.substring(8, 10)));

            //Fill the hour
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(fTimbrado.substring(11, 13)));
            
            //Fill the minutes
            calendar.set(Calendar.MINUTE, Integer.parseInt(fTimbrado.substring(14, 16)));
            
            //Fill the seconds
            calendar.set(Calendar.SECOND, Integer.parseInt(fTimbrado.substring(17, 19)));
        }
        
        return calendar;
    }
    
    private void saveMetodoPago(MetodoPago nuevoMetodoPago)
    {
        this.metodoPagoService.save(nuevoMetodoPago);
    }
    
    /**
     * Reads the folder from the "path.xml_old" property and passes every top-level entry not
     * starting with "." to readXML, directories included. Nothing happens when the folder cannot
     * be listed.
     */
    public void getXMLFromFolder()
    {
        ManagerProperties managerProperties = new ManagerProperties();
        
        File dir = new File(managerProperties.readValue("path.xml_old"));
        
        FilenameFilter filter = new FilenameFilter() 
        {
           @Override
           public boolean accept(File dir, String name) 
           {
              return !name.startsWith(".");
           }
        };
        
        File [] files = dir.listFiles(filter);
        
        if(files != null)
        {
            for (int i = 0; i < files.length; i++) 
            {
                String xmlFile = files[i].getPath();
                readXML(xmlFile);
            }
        }
    }
    
    @Override
    public synchronized void getXMLFromFolder(String folder)
    {
      try 
      {
         // Persisted before any work starts, so the flag is on disk while the import runs. It is
         // removed only after a run that yields a user and a business.
         coreProperties.getCoreProperties().put("PROCESS_STARTED", "true");
         coreProperties.persistProperties();
         
         File dir = new File(folder);
        
         FilenameFilter filter = new FilenameFilter() 
         {
            @Override
            public boolean accept(File dir, String name) 
            {
               return !name.startsWith(".");
            }
         };
        
         fileArray = dir.listFiles(filter);

         File xmlLogFile = new File(folder + "/XML_LOGGER.log");

         /**
         * With this, every time the user starts the import tool, the log asociated with each import will be created.
         */
         if(xmlLogFile.exists())
         {
            xmlLogFile.delete();
         }
           
         FileHandler fileHandler = new FileHandler(folder + "/XML_LOGGER.log");
         // The handler is attached to the static logger that all instances share, so it stays
         // attached after this run.
         xmlLogger.addHandler(fileHandler );
         SimpleFormatter formatter = new SimpleFormatter();  
         fileHandler.setFormatter(formatter);  

         xmlLogger.info("Creando la carpeta FilesCertificado");
         // A relative path, so the folder is created in the working directory. The result of mkdir
         // is ignored, so an existing folder is fine.
         File filesCertificado = new File("FilesCertificado");
         filesCertificado.mkdir();   
         xmlLogger.info("Carpeta FilesCertificado Creada");

         xmlLogger.info("Iniciando el proceso de importanción");
         int folders = 0;
         int files = 0;


         getTotalOfFiles(fileArray);

         // Counts only the top-level entries, for the log lines below; the contents of subfolders
         // are not included.
         for (int i = 0; i < fileArray.length; i++) 
         {
            if (fileArray[i].isDirectory()) 
            {
               folders++;
            }
            else 
            {
               files++;
            }
         }
                

        xmlLogger.info("Se han detectado " + files + " Archivos provenientes del siguiente origen: " + folder);
        xmlLogger.info("Se han detectado "+folders+" Carpetas provenientes del siguiente origen: " + folder);

        // The import runs on a new thread and this method returns right after starting it, so the
        // synchronized lock covers only the setup, not the import itself.
        heavyRunnable = new Runnable() 
        {  
           @Override
           public void run() 
           {
              if(fileArray != null)
              {
                  // Created on the worker thread, with totalFilesToRead as its total.
                  monitor = BIProgressUtil.createModalProgressMonitor(null, totalFilesToRead, false, 1000);
                  
                  xmlLogger.info("TOTAL DE ARCHIVOS A PROCESAR: " + totalFilesToRead);
                  
                  monitor.start("Reading XML Files 1 of " + fileArray.length + " files from directory...");
                  
                  String xmlFile = null;
                  
                  try 
                  {
                      for (int i = 0; i < fileArray.length; i++) 
                      {
                        xmlFile = fileArray[i].getPath();
                        proccesSubStructures(fileArray[i]);
                        // Pauses 10 ms after each top-level entry. An interrupt is only printed,
                        // and the loop continues.
                        fetchRecord(idx);
                      }

                      if(!error)
                      {
                         xmlLogger.info("------------------------ EL PROCESO DE IMPORTACIÓN HA FINALIZADO CORRECTAMENTE ----------------------------");
                      }
                      else
                      {
                         xmlLogger.info("------------------------ EL PROCESO DE IMPORTACIÓN HA FINALIZADO SIN EMBARGO SE ENCONTRARON ERRORES EN LOS ARCHIVOS IMPORTADOS ----------------------------");
                         statusBar.showMessageInStatusBar(BundleLanguage.getBundleMessage("xml.importtool.processfinished.errors"), true);
                      }

                      xmlLogger.info(">>>>> RESUMEN <<<<<<");

                      xmlLogger.info("ARCHIVOS PROCESADOS: " + filesSavedSuccessfully + " de un total de:  " + totalFilesToRead);
                      // Anything not counted as saved is reported as corrupt, including
                      // unsupported files if they are in the total. For example, 10 files with 7
                      // saved reports 3.
                      xmlLogger.info("ARCHIVOS CORRUPTOS: " + (totalFilesToRead - filesSavedSuccessfully));
                      xmlLogger.info("NEGOCIOS CREADOS: " + businessesCreated);
                      
                      logFiles.append(System.getProperty("line.separator"));
                      
                      //Revisar las parcialidades que nunca se importaron.
                      if(parcialidadesList != null && !parcialidadesList.isEmpty())
                      {
                          
                          // One parcialidad without a parent is enough. The log below then lists
                          // every entry in the list, including those that found a parent.
                          for(ComprobanteParcialidades parts : parcialidadesList)
                          {
                              if(parts.getComprobantePadre() == null)
                              {
                                 parentNotFound = true;
                                 break;
                              }
                          }

                          if(parentNotFound)
                          {
                            xmlLogger.info("SE ENCONTRARON PARCIALIDADES SIN UN COMPROBANTE PADRE, ESTOS COMPROBANTES NO FUERON IMPORTADOS PARA EVITAR INCONSISTENCIA EN SUN INFORMACION");

                            for(ComprobanteParcialidades parcialidades : parcialidadesList)
                            {
                                if(parcialidades != null)
                                {
                                    xmlLogger.info("DETALLES DEL COMPROBANTE PADRE");
                                    logFiles.append(System.getProperty("line.separator"));
                                    xmlLogger.info("VERSION: " + parcialidades.getVersionComprobante());

                                    if(parcialidades.getSerie() != null && !parcialidades.getSerie().isEmpty())
                                    {
                                        xmlLogger.info("SERIE: " + parcialidades.getSerie());
                                        xmlLogger.info("FOLIO: " + parcialidades.getFolio());
                                    }
                                    else
                                    {
                                        xmlLogger.info("FOLIO FISCAL ORIGINAL: " + parcialidades.getFolioFiscalOriginal());
                                    }

                                    xmlLogger.info(">>> PARCIALIDADES NO PERSISTIDAS <<<");

                                    logFiles.append(System.getProperty("line.separator"));

                                    for(XMLChild child : parcialidades.getChild())
                                    {
                                        xmlLogger.info("- " + child.getXmlLocation());
                                    }

                                    xmlLogger.info("--------------------------------------------------");
                                }
                            }
                          }
                      }

                        logFiles.append(System.getProperty("line.separator"));
                        xmlLogger.info("" + logFiles);

                        // Session restore and plugin reload happen only when the import produced
                        // both a user and a business. Otherwise the error dialog is shown and
                        // PROCESS_STARTED stays in the persisted properties.
                        if(userForSession != null && negocioForSession != null)
                        {   
                           coreProperties.getCoreProperties().remove("PROCESS_STARTED");
                           coreProperties.persistProperties();
                           
                           session.setSession(userForSession, negocioForSession);
                           
                           //Load and refresh all plugins.
                           applicationManager.loadPlugins();
                           pluginManager.bringPluginsToApp();
                        }
                        else
                        {
                            BIProgressUtil.disposeOnError(true);
                            String msg = BundleLanguage.getBundleMessage("xml.importtool.import.error");
                            JOptionPane.showMessageDialog(null, msg,"",JOptionPane.ERROR_MESSAGE);
                        }

                        // Reset so the next run starts without the error flag. It must come after
                        // the status bar check above, which reads it.
                        error = false;

                    } 
                    catch (Exception e) 
                    {
                        // Exceptions on the worker thread are only printed; the outer catch and
                        // its status bar message never see them.
                        e.printStackTrace();
                    } 
                    finally 
                    {
                        // Reached after success, after an exception, and after the error dialog.
                        // Both normal paths reset error to false, so the error branch is taken
                        // only when an exception skipped that reset; otherwise the monitor is
                        // pushed to its total so it closes.
                        if(monitor.getCurrent() != monitor.getTotal())
                        {
                            if(error)
                                monitor.setCurrent("An error has ocurred", (fileArray.length + 1));
                            else
                                monitor.setCurrent(null, monitor.getTotal());
                        }

                        Toolkit.getDefaultToolkit().beep();
                    }
              }
           }
           
           public void fetchRecord(int index) 
           {
              try 
              {
                 Thread.sleep(10);
              } 
              catch (InterruptedException e) 
              {
                 e.printStackTrace();
              }
           } 
        };

        new Thread(heavyRunnable).start();
      } 
      catch (Exception e) 
      {
         // Covers only failures during setup on the calling thread, such as a log file that cannot
         // be created.
         statusBar.showMessageInStatusBar(messageSource.getMessage("xml_dataimportederror", null, LocationLanguage.getLocation()), true);
         e.printStackTrace();
      }
    }
    
    /**
     * Recurses into subdirectories without the dot-name filter used at the top level, so hidden
     * files inside subfolders are read or reported as unsupported. Every non-directory entry
     * advances idx by one, whether read or rejected; directories do not.
     */
    private synchronized void proccesSubStructures(File file)
    {       
        String xmlFile = null;
                
        if(file != null)
        {
            xmlFile = file.getPath();
            if (file.isDirectory())
            {
                File [] directoryStructure = file.listFiles();
                for (int i = 0; i < directoryStructure.length; i++) 
                {
                    if (directoryStructure[i].isDirectory()) 
                    {
                        proccesSubStructures(directoryStructure[i]);
                    }
                    else
                    {
                        xmlFile = directoryStructure[i].getPath();
                        // The extension check is case-sensitive: "A.XML" is reported as
                        // unsupported and marks the run as having errors.
                        if(xmlFile != null && xmlFile.endsWith(".xml"))
                        {
                            xmlLogger.info("Leyendo archivo: " + xmlFile);
                            readXML(xmlFile);  
                            idx++;
                            monitor.setCurrent(BundleLanguage.getBundleMessage("xml.importtool.modalmessage.reading") + " " + idx + " " + BundleLanguage.getBundleMessage("xml.importtool.modalmessage.xmlfiles")+ " " + totalFilesToRead, idx);
                        } 
                        else
                        {
                            idx++;
                                                    
                            xmlLogger.log(Level.SEVERE, "El archivo: " + xmlFile + " no es un archivo soportado por esta utilidad");

                            error = true;

                            logFiles.append(xmlFile + " Razón: no es un archivo soportado por esta utilidad");

                            logFiles.append(System.getProperty("line.separator"));
                        } 
                    } 
                }
            } 
            else if(xmlFile != null && xmlFile.endsWith(".xml"))
            {
                xmlLogger.info("Leyendo archivo: " + xmlFile);
                readXML(xmlFile);
                idx++;
                monitor.setCurrent(BundleLanguage.getBundleMessage("xml.importtool.modalmessage.reading") + " " + idx + " " + BundleLanguage.getBundleMessage("xml.importtool.modalmessage.xmlfiles")+ " " + totalFilesToRead, idx);
            }
            else 
            {
                /*
                 If it comes to this point, that means the file has no .xml extension.
                 */
                idx++;

                xmlLogger.log(Level.SEVERE, "El archivo: " + xmlFile + " no es un archivo soportado por esta utilidad");

                /*
                 * The variable detected, will be used to notify if an error was detected through all the reading process.
                 */
                error = true;

                logFiles.append(xmlFile + " Razón: no es un archivo soportado por esta utilidad");

                logFiles.append(System.getProperty("line.separator"));
            }
        }
    }
    
    /**
     * Exact double comparison. Only 2.0, 2.2, 3.0 and 3.2 produce a seal string; any other version
     * returns null.
     */
    private synchronized String getSealFromVersion(double version, String xml)
    {
        if(version == 2.0)
        {
           return iChecker.getStringSealForVer2(xml);
        }
        else if(version == 2.2)
        {
           return iChecker.getStringSealForVer22(xml);
        }
        else if(version == 3.0)
        {
           return iChecker.getStringSealForVer3(xml);
        }
        else if(version == 3.2)
        {
           return iChecker.getStringSealForVer32(xml);
        }
        
        return null;
    }
    
    /**
     * Each distinct certificate is written once and its path is reused afterwards. The file name
     * is the string's hashCode: a hashCode of -42 gives "-42.cer" in the working directory. The
     * file is deleted when the JVM exits. Returns "" for null or empty input and when the write
     * fails.
     */
    private synchronized String createTempSealFile(String certificate)
    {
        if(certificates == null)
            certificates = new ArrayList<CertificateBean>();
        
        //If true, file already created.
        if(certificateAlreadyExist(certificates, certificate))
            return getCertificateLocation(certificates, certificate);
        
        if(certificate == null || certificate.isEmpty())
            return "";
        
        try 
        {
            File certificateFile = new File(certificate.hashCode() + ".cer");
            FileWriter sealFile = new FileWriter(certificateFile, true);
            BufferedWriter sealWritter = new BufferedWriter(sealFile);
            sealWritter.write(certificate);
            sealWritter.close();
            
            certificates.add(new CertificateBean(certificateFile.getPath(), certificate));
            
            certificateFile.deleteOnExit();
            return certificateFile.getPath();
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        return "";
    }
    
    /**
     * Exact string equality on the full certificate text.
     */
    private boolean certificateAlreadyExist(List<CertificateBean> certificates, String certificate)
    {
        if(certificates != null)
        {
            for(CertificateBean certificateBean : certificates)
            {
                if(certificateBean.getSeal().equals(certificate))
                    return true;
            }
        }
        
        return false;
    }
    
    private String getCertificateLocation(List<CertificateBean> certificates, String certificate)
    {
        if(certificates != null)
        {
            for(CertificateBean certificateBean : certificates)
            {
                if(certificateBean.getSeal().equals(certificate))
                    return certificateBean.getCertificatePath();
            }
        }
        
        return "";
    }
}
