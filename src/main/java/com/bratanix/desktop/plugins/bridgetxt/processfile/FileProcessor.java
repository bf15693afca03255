/*
 * Processes a batch of receipt text files one at a time. For each file it checks whether the file
 * was already processed and turns it into a map of fields. It then hands that map to a
 * schema-specific processor, chosen by the business's SAT schema, which returns a wrapper that is
 * persisted. After that it can show the PDF, export the receipt as delimited text, write error
 * logs and send email. All configuration lives in static fields set by static setters, and
 * setAppComponent must run before processFile because it builds every helper processFile uses.
 */
package com.bratanix.desktop.plugins.bridgetxt.processfile;

import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.MetodoPago;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.plugins.bridgetxt.BridgeTxtApplication;
import com.bratanix.desktop.plugins.bridgetxt.exceptions.FormatException;
import com.bratanix.desktop.plugins.bridgetxt.exceptions.MalformedFileException;
import com.bratanix.desktop.plugins.bridgetxt.exceptions.NoApplicationComponent;
import com.bratanix.desktop.plugins.bridgetxt.exceptions.NoSeriesException;
import com.bratanix.desktop.plugins.bridgetxt.exceptions.NoServiceFound;
import com.bratanix.desktop.plugins.bridgetxt.exceptions.TimbrarExcepction;
import com.bratanix.desktop.plugins.bridgetxt.monitor.Controls;
import com.bratanix.desktop.plugins.bridgetxt.ui.AuxiliarMessages;
import com.bratanix.desktop.plugins.bridgetxt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.bridgetxt.utils.GeneralFunctions;
import com.bratanix.desktop.plugins.bridgetxt.utils.InfoWrapper;
import com.bratanix.desktop.plugins.bridgetxt.utils.LogWriterUtil;
import com.bratanix.desktop.plugins.bridgetxt.utils.PersistInformationUtil;
import com.bratanix.desktop.plugins.bridgetxt.utils.SaveReceiptTxtFileUtil;
import com.bratanix.desktop.plugins.bridgetxt.validators.ReceiptTransformer;
import com.bratanix.desktop.plugins.bridgetxt.validators.ReceiptValidator;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.utils.SAFEUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class FileProcessor
{

	private static Logger					log						= LogManager.getLogger(FileProcessor.class.getName());
	private static String					folderBeingMonitored	= "";
	/**
	 * When true, each new file needs confirmation before it is transformed; any answer other than
	 * OK stops monitoring and ends the batch.
	 */
	private static boolean					newReceiptAlert			= false;
	/**
	 * When true, after a receipt is persisted the user is asked whether to open its PDF.
	 */
	private static boolean					printReceiptAlert		= false;
	/**
	 * When true, the persisted receipt is also written as text with fields split by
	 * delimiterCharacter.
	 */
	private static boolean					exportToTxt				= false;
	// Para verificar si estamos procesando manualmente o automaticamente
	private static boolean					automatic				= false;
	/**
	 * Placed between fields of the exported text; getDelimiterCharacter returns it as a
	 * one-character string.
	 */
	private static char						delimiterCharacter		= ';';
	/**
	 * Set only by setAppComponent, together with the helpers below that are built from it.
	 */
	private static IApplicationComponent	appComponent;
	private static ReceiptValidator			receiptValidator;
	private static ReceiptTransformer		receiptTransformer;
	private static AuxiliarMessages			auxiliarMessages;
	private static PersistInformationUtil	persistInformationUtil;
	private static SaveReceiptTxtFileUtil	saveReceiptTxtFileUtil;
	private static LogWriterUtil 			logWriterUtil;
	/**
	 * Passed to both schema processors as their output folder; a local variable of the same name
	 * in processFile's copy step hides it there.
	 */
	private static String					destinyFolder			= "";
	/**
	 * Base of the txtProcesados folders in automatic mode; when null or blank those folders are
	 * relative to the working directory.
	 */
	private static String					bitacoraFolder			= "";
	/**
	 * Given only to the V2.2 processor.
	 */
	private static Personalizacion			personalizacion;
	/**
	 * When true and a wrapper exists, the copied text file takes the XML file's name plus ".txt"
	 * instead of its original name.
	 */
	private static boolean					UUIDname				= false;
	/**
	 * Maps the first two characters of each payment method description to the full description; it
	 * is filled in processFile and given only to the V3.2 processor.
	 */
	private static HashMap<String, String>	metodosHash;

	/**
	 * Given only to the V2.2 processor.
	 */
	private static Giro						giro;

	// Aviso a cliente
	private static boolean					enable;

	/**
	 * @return the uUIDname
	 */
	public static boolean isUUIDname()
	{
		return UUIDname;
	}

	/**
	 * @param uUIDname the uUIDname to set
	 */
	public static void setUUIDname(boolean uUIDname)
	{
		UUIDname = uUIDname;
	}

	/**
	 * Builds every helper from the given component and gives AuxiliarMessages the same
	 * LogWriterUtil used here; calling it again replaces all helpers and starts an empty
	 * payment-method map.
	 */
	public static void setAppComponent(IApplicationComponent applicationComponent)
	{
		appComponent = applicationComponent;
		receiptValidator = new ReceiptValidator(appComponent);
		receiptTransformer = new ReceiptTransformer();
		auxiliarMessages = new AuxiliarMessages(appComponent);
		persistInformationUtil = new PersistInformationUtil(appComponent);
		saveReceiptTxtFileUtil = new SaveReceiptTxtFileUtil(appComponent);
		logWriterUtil = new LogWriterUtil(appComponent);
		auxiliarMessages.setLogWriterUtil(logWriterUtil);
		metodosHash = new HashMap<String, String>();
	}

	/**
	 * Synchronized on the class, so only one batch runs at a time over the shared static state.
	 */
	public synchronized static void processFile(List<File> listToProcess)
	{
		// Cargar hash metodos
		List<MetodoPago> metodoList = appComponent.getPersistenceProxy().getMetodoPagoService().getMetodosNuevos();

		// Entries from earlier calls stay in the map, because only setAppComponent replaces it.
		for (int i = 0; i < metodoList.size(); i++)
		{
			String metodo = metodoList.get(i).getDescripcion();
			// A later description with the same two-character prefix replaces an earlier one, and
			// one shorter than two characters makes substring throw.
			metodosHash.put(metodo.substring(0, 2), metodo);
		}

		// We iterate in the list of files to be processed
		for (File currentFile : listToProcess)
		{
			// Verify if the file has already been processed
			boolean hasBeenProcessed = true;

			try
			{
				// Either failure ends the whole batch at once, so this file and all later ones are
				// left where they are.
				hasBeenProcessed = receiptValidator.fileAlreadyProcessed(currentFile);
			}
			catch (NoApplicationComponent e)
			{
				log.info("FATAL ERROR: " + e.getMessage());
				e.printStackTrace();
				return;
			}
			catch (NoServiceFound e)
			{
				log.info("FATAL ERROR: " + e.getMessage());
				e.printStackTrace();
				return;
			}

			auxiliarMessages.setFileName(currentFile.getName());

			InfoWrapper wrapper = null;

			// In manual mode a duplicate stops monitoring and ends the batch; in automatic mode
			// the reason is logged, wrapper stays null and the file is later copied to the error
			// folder.
			if (hasBeenProcessed)
			{
				if (!automatic)
				{
					auxiliarMessages.showAlreadyProcessedFile(receiptValidator.getLastMessage(), automatic, logWriterUtil);
					Controls.stopMonitoring();
					return;
				}
				else
				{

					String message = "";
					if (automatic)
					{
						message = BundleLanguage.getBundleMessage("bridgetxt.auxiliar.already.processed.file.automatic");
					}
					else
					{
						message = AuxiliarMessages.ALREADY_PROCESSED_FILE_BASE;
					}

					// Joins the localized message with the validator's last message for the error
					// log.
					String errorStr = SAFEUtils.createComposeString(BundleLanguage.getLocation(), message, receiptValidator.getLastMessage());
					ArrayList<String> error = new ArrayList<String>();
					error.add(errorStr);
					logWriterUtil.writeErrorLogFile(folderBeingMonitored, currentFile.getName(), error);
				}
			}

			if (!hasBeenProcessed)
			{
				// Becomes false only for a malformed file in automatic mode; the schema step is
				// then skipped and the file goes to the error folder.
				boolean toProcessed = true;

				if (newReceiptAlert)
				{
					int op = auxiliarMessages.showNewReceiptAlert(currentFile.getName());

					if (op != AuxiliarMessages.OK_OPTION)
					{
						Controls.stopMonitoring();
						return;
					}
				}

				Map<String, Object> info = null;
				try
				{
					// A read failure here stops monitoring in both modes.
					info = receiptTransformer.transformFile(currentFile);

				}
				catch (IOException e)
				{
					log.info(e.getMessage());
					info = null;
					auxiliarMessages.showTransformError(currentFile.getName());
					Controls.stopMonitoring();
					return;
				}
				catch (MalformedFileException e)
				{
					log.info(e.getMessage());

					if (!automatic)
					{
						auxiliarMessages.showFileFailures(e.getMessage().split(";"));
						Controls.stopMonitoring();
						return;
					}
					else
					{
						// The exception message carries failures separated by semicolons, and each
						// part becomes one log entry.
						List<String> wordList = Arrays.asList(e.getMessage().split(";"));
						logWriterUtil.writeErrorLogFile(folderBeingMonitored, currentFile.getName(), wordList);
						toProcessed = false;
					}

				}				

				if (toProcessed)
				{
					// Only the exact value "CFDI2011 V3.2" selects the V3.2 processor; any other
					// value goes to V2.2.
					String schema = appComponent.getApplicationProxy().getSession().getNegocio().getEsquemaSAT();
					try
					{
						List<String> errors = null;
						if (schema.equals("CFDI2011 V3.2"))
						{
							ProcessXMLV32 pv32 = new ProcessXMLV32(info, appComponent, destinyFolder);
							pv32.setAutomatic(automatic);
							pv32.setFileName(currentFile.getName());
							pv32.setFolderMonitoring(folderBeingMonitored);

							// Aviso al cliente
							pv32.setEnable(enable);

							pv32.setMetodoHash(metodosHash);
							// The error list is taken before initProcess runs and is logged only
							// when the returned wrapper is null.
							errors = pv32.getError();
							wrapper = pv32.initProcess();
						}
						else
						{
							ProcessXMLV22 pv22 = new ProcessXMLV22(info, appComponent, destinyFolder);
							pv22.setAutomatic(automatic);
							pv22.setFileName(currentFile.getName());
							pv22.setFolderMonitoring(folderBeingMonitored);
							pv22.setPersonalizacion(personalizacion);

							pv22.setGiro(giro);

							// Aviso al cliente
							pv22.setEnable(enable);

							errors = pv22.getError();

							wrapper = pv22.initProcess();

						}

						// A null wrapper ends the batch in manual mode; in automatic mode the file
						// goes on to the error folder.
						if (wrapper == null)
						{
							log.info("FATAL ERROR: " + "unable to retrieve Information wrapper to persist receipt");

							if (errors != null)
							{
								logWriterUtil.writeErrorLogFile(folderBeingMonitored, currentFile.getName(), errors);
							}

							// Stop monitoring only in manual mode
							if (!automatic)
							{
								Controls.stopMonitoring();
								return;
							}
						}

						if (wrapper != null)
						{
							wrapper.setFileName(currentFile.getName());
							// The persisted receipt is used for the text export and must be
							// non-null for an email to be sent.
							Comprobante comprobante = persistInformationUtil.doPersistence(wrapper);

							// If all went right validate if we have print receipt alert.
							if (printReceiptAlert)
							{
								int op = auxiliarMessages.showPrintAlert();

								if (op == AuxiliarMessages.OK_OPTION)
								{

									// VERIFICAR SI EL PDF EXISTE O NO ANTES DE ABRIR
									if (verifyPdfFile(wrapper.getPathPdf()))
									{
										appComponent.getApplicationProxy().getPDFViewerService().displayViewer(wrapper.getPathPdf());
									}
									else
									{
										auxiliarMessages.pdfPathError();
									}

								}
							}

							// Validate if we have export to txt active
							if (exportToTxt)
							{
								// The one-character delimiter is wrapped into a String for
								// CreateDetailTXT.
								char[] array = new char[1];
								array[0] = delimiterCharacter;
								String txtReceipt = CreateDetailTXT.create(comprobante, new String(array), wrapper);

								try
								{
									// A failed export is shown to the user but does not stop the
									// batch.
									saveReceiptTxtFileUtil.saveTXTtoFolder(txtReceipt, wrapper);
								}
								catch (Exception e)
								{
									log.info(e.getMessage());
									auxiliarMessages.showExportTXTError(saveReceiptTxtFileUtil.getFileNameFromPath(wrapper.getPathXml()));
								}
							}

							// LogWriterUtil automatic
							if (automatic)
							{
								// In automatic mode the wrapper's own errors replace the processor
								// list and are logged even after success.
								errors = wrapper.getErrores();
								logWriterUtil.writeErrorLogFile(folderBeingMonitored, currentFile.getName(), errors);
							}

							// SEnd email if necessary
							if (comprobante != null && wrapper.getEmail() != null && wrapper.getEmail().length() > 0)
							{
								Negocio negocio = BridgeTxtApplication.getStaticApplicationProxy().getSession().getNegocio();
								GeneralFunctions.enviarEmail(wrapper.getPathXml(), wrapper.getPathPdf(), negocio, appComponent, wrapper.getEmail(), logWriterUtil, folderBeingMonitored, currentFile.getName());
							}
						}

					}
					catch (FormatException e)
					{
						log.info(e.getMessage());
						// TERMINA LA EJECUCION Y SE PARA EL MONITOREO
						Controls.stopMonitoring();
						auxiliarMessages.showFileFailures(e.getError().toArray(new String[0]));
						logWriterUtil.writeErrorLogFile(folderBeingMonitored, currentFile.getName(), e.getError());
						return;
					}
					catch (IOException e)
					{
						log.info(e.getMessage());
						// i can not read file error.
						Controls.stopMonitoring();
						auxiliarMessages.showFileReadError(currentFile.getName());
						return;
					}
					catch (TimbrarExcepction e)
					{
						log.info(e.getMessage());
						auxiliarMessages.showTimbrarException(e.getListaRespuesta().toArray(new String[0]), automatic);
						logWriterUtil.writeErrorLogFile(folderBeingMonitored, currentFile.getName(), e.getListaRespuesta());

						// Stop monitoring only in manual mode
						if (!automatic)
						{
							Controls.stopMonitoring();
							return;
						}

					}
					catch (NoSeriesException e)
					{
						log.info(e.getMessage());
						// Stop monitoring only in manual mode
						if (!automatic)
						{
							Controls.stopMonitoring();
							return;
						}
					}
				}
			}

			// For example, with bitacoraFolder "C:/logs" and a wrapper present, the file is copied
			// to "C:/logs/txtProcesados/Procesados_Correctos/<name>"; with no wrapper it goes to
			// "Procesado_Error".
			if (automatic)
			{

				// Moving the processed txt file to its result folder

				String path = "txtProcesados";
				File pathFile = new File(getBitacoraFolder() != null && getBitacoraFolder().trim().length() > 0 ? getBitacoraFolder() + "/" + path : path);
				try
				{

					if (!pathFile.exists())
					{
						FileUtils.forceMkdir(pathFile);
					}

					File pathFolderPocess = null;
					String destinyFolder = "";

					if (wrapper == null)
					{

						if (getBitacoraFolder() != null && getBitacoraFolder().trim().length() > 0)
						{
							destinyFolder = getBitacoraFolder() + "/" + "txtProcesados/Procesado_Error";
						}
						else
						{
							destinyFolder = "txtProcesados/Procesado_Error";
						}

						pathFolderPocess = new File(destinyFolder);
					}
					else
					{

						destinyFolder = getBitacoraFolder() != null && getBitacoraFolder().trim().length() > 0 ? getBitacoraFolder() + "/" + "txtProcesados/Procesados_Correctos"
								: "txtProcesados/Procesados_Correctos";

						pathFolderPocess = new File(destinyFolder);
					}

					if (!pathFolderPocess.exists())
					{
						FileUtils.forceMkdir(pathFolderPocess);
					}

					// The UUID name is used only when a wrapper exists, so files in the error
					// folder keep their original name.
					String name = isUUIDname() && wrapper != null ? GeneralFunctions.getXMLFileName(wrapper.getPathXml()) + ".txt" : currentFile.getName();

					String destinyProcessFile = destinyFolder + "/" + name;

					// Copying and then deleting below works as a move; on IOException the delete
					// is skipped and the file stays in the watched list.
					GeneralFunctions.copyFile(currentFile, new File(destinyProcessFile));

				}
				catch (IOException e)
				{
					// A failed move is only printed. The file is kept in place and not deleted.
					e.printStackTrace();
					continue;
				}
			}

			// Every file that gets here is dropped from the watched list and deleted, including
			// manual-mode files, which are never copied.
			Controls.removeFromLastFilesWatched(currentFile);
			currentFile.delete();
		} // End for
	}

	// VERIFICA QUE EL PDF EXISTA
	private static boolean verifyPdfFile(String pathPdf)
	{

		if (SAFEUtils.isStringEmpty(pathPdf))
			return false;

		File f = new File(pathPdf);

		if (f.exists())
			return true;
		else
			return false;

	}

	public static void setNewReceiptAlert(boolean isActivated)
	{
		log.info("newReceiptAlert setted to: " + isActivated);
		newReceiptAlert = isActivated;
	}

	public static boolean isNewReceiptAlertActivated()
	{
		return newReceiptAlert;
	}

	public static void setPrintReceiptAlert(boolean isActivated)
	{
		log.info("printReceiptAlert setted to: " + isActivated);
		printReceiptAlert = isActivated;
	}

	public static boolean isPrintReceiptAlertActivated()
	{
		return printReceiptAlert;
	}

	public static void setExportToTxt(boolean isActivated)
	{
		log.info("exportToTxt setted to: " + isActivated);
		exportToTxt = isActivated;
	}

	public static boolean isExportToTxtActivated()
	{
		return exportToTxt;
	}

	public static void setDelimiterCharacter(char characterToUse)
	{
		log.info("delimiterCharacter setted to: " + characterToUse);
		delimiterCharacter = characterToUse;
	}

	/**
	 * Concatenation turns the char into a one-character string, e.g. ';' gives ";".
	 */
	public static String getDelimiterCharacter()
	{
		String delimitador = "";
		delimitador+=delimiterCharacter;		
		return delimitador;
	}

	/**
	 * Passes the folder on to AuxiliarMessages only if setAppComponent has already run; otherwise
	 * only the field changes.
	 */
	public static void setFolderBeingMonitored(String newMonitoredFolder)
	{
		folderBeingMonitored = newMonitoredFolder;

		if (auxiliarMessages != null)
			auxiliarMessages.setFolderMonitoring(folderBeingMonitored);
	}

	public static String getFolderBeingMonitored()
	{
		return folderBeingMonitored;
	}

	public static String getDestinyFolder()
	{
		return destinyFolder;
	}

	public static void setDestinyFolder(String newDestinyFolder)
	{
		destinyFolder = newDestinyFolder;
	}

	public static void setAutomatic(boolean automatic)
	{
		FileProcessor.automatic = automatic;
	}

	public static boolean isAutomatic()
	{
		return automatic;
	}

	public static void setBitacoraFolder(String bitacoraFolder)
	{
		FileProcessor.bitacoraFolder = bitacoraFolder;
	}

	public static String getBitacoraFolder()
	{
		return bitacoraFolder;
	}

	public static void setPersonalizacion(Personalizacion personalizacion)
	{
		FileProcessor.personalizacion = personalizacion;
	}

	public static Personalizacion getPersonalizacion()
	{
		return personalizacion;
	}

	public static void setGiro(Giro giro)
	{
		FileProcessor.giro = giro;
	}

	public static Giro getGiro()
	{
		return giro;
	}

	public static void setEnable(boolean enable)
	{
		FileProcessor.enable = enable;
	}

	public static boolean isEnable()
	{
		return enable;
	}

}
