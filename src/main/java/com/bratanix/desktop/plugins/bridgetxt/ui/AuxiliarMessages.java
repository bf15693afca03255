/*
 * Builds localized messages for the plugin's file processing and either shows them in Swing
 * dialogs over the application's main panel or, in automatic mode, writes them to an error log
 * file. Each method fills a bundle template with an array of values through ComposeStringBuilder,
 * and a value's position in that array decides where it lands in the template. Methods that take
 * an automatic flag switch to a template whose key ends in .automatic and log instead of showing a
 * dialog. Logging reads folderMonitoring, fileName and logWriterUtil, so callers must set them
 * through the setters before any logging path runs.
 */
package com.bratanix.desktop.plugins.bridgetxt.ui;

import com.bratanix.desktop.plugins.bridgetxt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.bridgetxt.utils.ComposeStringBuilder;
import com.bratanix.desktop.plugins.bridgetxt.utils.LogWriterUtil;
import com.bratanix.desktop.sdk.application.IApplicationComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class AuxiliarMessages
{
	/**
	 * Exposed so callers can compare the int returned by showNewReceiptAlert or showPrintAlert;
	 * JOptionPane.OK_OPTION is 0.
	 */
	public static int							OK_OPTION	= JOptionPane.OK_OPTION;

	/**
	 * Every template constant below is looked up once, during class initialization, so these
	 * strings keep the language that was active when the class loaded.
	 */
	public static final String					ESCOGER_FOLDER_MONITOREO									= BundleLanguage
																													.getBundleMessage("bridgetxt.auxiliar.escoger.folder.monitoreo");

	public static final String					REQUIREMENTS_WARNING_BASE									= BundleLanguage
																													.getBundleMessage("bridgetxt.auxiliar.requirements.base.warning");

	public static final String					NEW_RECEIPT_ALERT_BASE										= BundleLanguage
																													.getBundleMessage("bridgetxt.auxiliar.new.receipt.alert");

	public static final String					TRANSFORM_ERROR_BASE										= BundleLanguage
																													.getBundleMessage("bridgetxt.auxiliar.transform.error");

	public static final String					PRINT_ALERT													= BundleLanguage
																													.getBundleMessage("bridgetxt.auxiliar.print.alert");

	public static final String					ALREADY_PROCESSED_FILE_BASE									= BundleLanguage
																													.getBundleMessage("bridgetxt.auxiliar.already.processed.file");

	public static final String					STORE_NAME_DOESNT_MATCH_BASE								= BundleLanguage
																													.getBundleMessage("bridgetxt.auxiliar.store.name.doesnt.match");

	public static final String					NO_SERIES_RFC_SERIE_BASE									= BundleLanguage
																													.getBundleMessage("bridgetxt.auxiliar.no.series.rfc.serie");

	public static final String					WRONG_SERIES_TIPO_COMPROBANTE_BASE							= BundleLanguage
																													.getBundleMessage("bridgetxt.auxiliar.wrong.series.tipo.comprobante");

	public static final String					FOLIOS_SEQUENCE_ERROR_BASE									= BundleLanguage
																													.getBundleMessage("bridgetxt.auxiliar.folios.sequence.error");

	public static final String					SERIE_WITHOUT_FOLIOS_CREDIT_TIMEOUT_BASE					= BundleLanguage
																													.getBundleMessage("bridgetxt.auxiliar.serie.without.folios.credit.timeout");

	public static final String					READ_FILE_FATAL_ERROR										= BundleLanguage
																													.getBundleMessage("bridgetxt.auxiliar.error.reading.file");

	public static final String					FILE_FAILURES												= BundleLanguage
																													.getBundleMessage("bridgetxt.auxiliar.file.failures");

	public static final String					PDF_PATH_FAILURE											= BundleLanguage
																													.getBundleMessage("bridgetxt.auxiliar.pdf.path.failure");
	
	public static final String					EXPORT_TXT_ERROR											= BundleLanguage
																													.getBundleMessage("bridgetxt.auxiliar.export.txt.error");
	
	public static final String					TIMBRAR_FAILURE												= BundleLanguage
																													.getBundleMessage("bridgetxt.auxiliar.timbrar.failure");
	
	/**
	 * Supplies the main panel that parents every dialog this class opens.
	 */
	private IApplicationComponent				appComponent;
	/**
	 * One builder, created in the constructor, is shared by every method that fills a template.
	 */
	private ComposeStringBuilder composeStringBuilder;
	
	/**
	 * Both stay null until their setters run and are read at logging time, so each log entry
	 * targets whatever folder and file were last set.
	 */
	private String								folderMonitoring;
	private String								fileName;
	/**
	 * Set only through setLogWriterUtil; printToLogFile dereferences it, so any logging path
	 * throws a NullPointerException if it was never set.
	 */
	private LogWriterUtil						logWriterUtil;
	private Logger log = LogManager.getLogger(getClass().getName());

	public AuxiliarMessages(IApplicationComponent appComponent)
	{
		this.appComponent = appComponent;
		this.composeStringBuilder = new ComposeStringBuilder();
	}
	
	public void showMustSelectFolderMessage()
	{
		JOptionPane.showMessageDialog(appComponent.getApplicationProxy().getMainPanel(), ESCOGER_FOLDER_MONITOREO, "Error", JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * Joins the errors into the template's single value, each entry prefixed with two spaces and a
	 * dash and followed by <br>; for example ["a","b"] becomes "  -a<br>  -b<br>", and an empty
	 * list gives an empty value.
	 */
	public void showRequirementsWarning(List<String> errors)
	{
		StringBuilder sb = new StringBuilder();
		for(String currentError : errors)
		{
			sb.append("  -"+currentError+"<br>");
		}
		String[] data = new String[1];
		data[0] = sb.toString();
		String toShow = composeStringBuilder.createComposeString(REQUIREMENTS_WARNING_BASE, data);
		JOptionPane.showMessageDialog(appComponent.getApplicationProxy().getMainPanel(), toShow, "Mensaje", JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Returns the showConfirmDialog result: OK_OPTION (0) on OK, CANCEL_OPTION (2) on Cancel,
	 * CLOSED_OPTION (-1) when the dialog is closed. The title is looked up from the bundle on each
	 * call.
	 */
	public int showNewReceiptAlert(String fileName)
	{
		String[] data = new String[1];
		data[0] = fileName;
		String toShow = composeStringBuilder.createComposeString(NEW_RECEIPT_ALERT_BASE, data);
		return JOptionPane.showConfirmDialog(appComponent.getApplicationProxy().getMainPanel(), toShow, BundleLanguage.getBundleMessage("bridgettxt.exception.generar"), JOptionPane.OK_CANCEL_OPTION);
	}
	
	public void showTransformError(String fileName)
	{
		String[] data = new String[1];
		data[0] = fileName;
		String toShow = composeStringBuilder.createComposeString(TRANSFORM_ERROR_BASE, data);
		JOptionPane.showMessageDialog(appComponent.getApplicationProxy().getMainPanel(), toShow, "Error", JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Returns the same values as showNewReceiptAlert; the message is the fixed PRINT_ALERT text
	 * with no values inserted.
	 */
	public int showPrintAlert()
	{
		return JOptionPane.showConfirmDialog(appComponent.getApplicationProxy().getMainPanel(), PRINT_ALERT, BundleLanguage.getBundleMessage("bridgetxt.exception.impresion"), JOptionPane.OK_CANCEL_OPTION);
	}
	
	/**
	 * Wraps the one message in a single-element list, as writeErrorLogFile expects, and targets
	 * the folder and file name last passed to the setters.
	 */
	private void printToLogFile(String toShow)
	{
		ArrayList<String> error = new ArrayList<String>();
		error.add(toShow);
		logWriterUtil.writeErrorLogFile(this.folderMonitoring, this.fileName, error);
	}

	/**
	 * composeInfo serves as the template values as given, so its order must match both the manual
	 * and the automatic template. The manual path only shows the dialog and logs nothing, while
	 * the automatic path only logs, through the logWriterUtil field set by setLogWriterUtil.
	 */
	public void showAlreadyProcessedFile(String[] composeInfo, boolean automatic, LogWriterUtil logWriterUtil)
	{
		String[] data = composeInfo;
		String toShow = composeStringBuilder.createComposeString(ALREADY_PROCESSED_FILE_BASE, data);
		if(!automatic)
		{
			JOptionPane.showMessageDialog(appComponent.getApplicationProxy().getMainPanel(), toShow, "Error", JOptionPane.ERROR_MESSAGE);
		}
		else
		{
			// The automatic template is resolved on each call, unlike the constants, and reuses
			// the same values.
			toShow = composeStringBuilder.createComposeString(BundleLanguage.getBundleMessage("bridgetxt.auxiliar.already.processed.file.automatic"), data);
			printToLogFile(toShow);
		}
	}

	public void storeNameDoesntMatchAlert(String sucursalString, boolean automatic)
	{
		String[] data = new String[1];
		data[0] = sucursalString;
		String toShow = composeStringBuilder.createComposeString(STORE_NAME_DOESNT_MATCH_BASE, data);
		// Unlike showAlreadyProcessedFile, the manual path both shows the dialog and logs the same
		// text, while the automatic path logs only.
		if(!automatic)
		{
			JOptionPane.showMessageDialog(appComponent.getApplicationProxy().getMainPanel(), toShow, "Error", JOptionPane.ERROR_MESSAGE);
			printToLogFile(toShow);
		}
		else
		{
			toShow = composeStringBuilder.createComposeString(BundleLanguage.getBundleMessage("bridgetxt.auxiliar.store.name.doesnt.match.automatic"), data);
			printToLogFile(toShow);
		}
	}

	public void noSeriesWithThatRFCAndSerie(String RFC, String serie, String sucursalName, boolean automatic)
	{
		// Values go in the order serie, RFC, branch name, which differs from the parameter order;
		// the template's placeholders follow this array order.
		String[] data = new String[3];
		data[0] = serie;
		data[1] = RFC;
		data[2] = sucursalName;
		String toShow = composeStringBuilder.createComposeString(NO_SERIES_RFC_SERIE_BASE, data);
		if(!automatic)
		{
			JOptionPane.showMessageDialog(appComponent.getApplicationProxy().getMainPanel(), toShow, "Error", JOptionPane.ERROR_MESSAGE);
			printToLogFile(toShow);
		}
		else
		{
			toShow = composeStringBuilder.createComposeString(BundleLanguage.getBundleMessage("bridgetxt.auxiliar.no.series.rfc.serie.automatic"), data);
			// Sends the automatic template itself, without the values, to the log4j log; the
			// filled text still goes to the error file on the next line.
			log.info(BundleLanguage.getBundleMessage("bridgetxt.auxiliar.no.series.rfc.serie.automatic"));
			printToLogFile(toShow);
		}
	}
	
	public void wrongSeriesTipoDeComprobante(String serieName, String tipoRequerido, String tipoEncontrado, boolean automatic)
	{
		// Values are ordered serie name, type found, type required, the reverse of the last two
		// parameters.
		String[] data = new String[3];
		data[0] = serieName;
		data[1] = tipoEncontrado;
		data[2] = tipoRequerido;
		String toShow = composeStringBuilder.createComposeString(WRONG_SERIES_TIPO_COMPROBANTE_BASE, data);
		if(!automatic)
		{
			JOptionPane.showMessageDialog(appComponent.getApplicationProxy().getMainPanel(), toShow, "Error", JOptionPane.ERROR_MESSAGE);
			printToLogFile(toShow);
		}
		else
		{
			toShow = composeStringBuilder.createComposeString(BundleLanguage.getBundleMessage("bridgetxt.auxiliar.wrong.series.tipo.comprobante.automatic"), data);
			printToLogFile(toShow);
		}
		
	}
	
	public void foliosSequenceError(String serieName, String folioNeeded, String folioFounded, boolean automatic)
	{
		// Values are ordered serie name, folio found, folio needed; for example, serie A expecting
		// 11 but reading 13 gives {"A", "13", "11"}.
		String[] data = new String[3];
		data[0] = serieName;
		data[1] = folioFounded;
		data[2] = folioNeeded;
		String toShow = composeStringBuilder.createComposeString(FOLIOS_SEQUENCE_ERROR_BASE, data);
		if(!automatic)
		{
			JOptionPane.showMessageDialog(appComponent.getApplicationProxy().getMainPanel(), toShow, "Error", JOptionPane.ERROR_MESSAGE);
			printToLogFile(toShow);
		}
		else
		{
			toShow = composeStringBuilder.createComposeString(BundleLanguage.getBundleMessage("bridgetxt.auxiliar.folios.sequence.error.automatic"), data);
			printToLogFile(toShow);
		}
	}
	
	public void seriesWithoutFoliosCreditOrTimeOut(String serieName, String folioActual, String folioFinal, boolean automatic)
	{
		
		// Here the values keep the parameter order: serie name, current folio, final folio.
		String[] data = new String[3];
		data[0] = serieName;
		data[1] = folioActual;
		data[2] = folioFinal;
		String toShow = composeStringBuilder.createComposeString(SERIE_WITHOUT_FOLIOS_CREDIT_TIMEOUT_BASE, data);
		if(!automatic)
		{
			JOptionPane.showMessageDialog(appComponent.getApplicationProxy().getMainPanel(), toShow, "Error", JOptionPane.ERROR_MESSAGE);
			printToLogFile(toShow);
		}
		else
		{
			toShow = composeStringBuilder.createComposeString(BundleLanguage.getBundleMessage("bridgetxt.auxiliar.serie.without.folios.credit.timeout.automatic"), data);
			printToLogFile(toShow);
		}
	}
	
	/*Prints the content of the info map to standard output*/
	public void printInfo(Map<String, Object> info)
	{
		// Keys print in the map's own iteration order. A value that is null or neither a String
		// nor a List gets only its key line. A List is cast unchecked, so a non-String element
		// throws ClassCastException in the inner loop.
		Iterator<String> it = info.keySet().iterator();
		while(it.hasNext())
		{
			String currentKey = it.next();
			System.out.println("Key: "+currentKey);
			Object obj = info.get(currentKey);
			if(obj instanceof String)
			{
				System.out.println("Line: "+((String)obj));
			}
			if(obj instanceof List)
			{
				List<String> lines = (List<String>) obj;
				System.out.println("Lines:");
				for(String currentLine : lines)
				{
					System.out.println("\t"+currentLine);
				}
			}
		}
	}

	/**
	 * Dialog only, with no automatic mode and no log entry.
	 */
	public void showFileReadError(String fileToRead)
	{
		String[] data = new String[1];
		data[0] = fileToRead;
		String toShow = composeStringBuilder.createComposeString(READ_FILE_FATAL_ERROR, data);
		JOptionPane.showMessageDialog(appComponent.getApplicationProxy().getMainPanel(), toShow, "Error", JOptionPane.ERROR_MESSAGE);
	}

	public void showFileFailures(String[] exceptions)
	{
		// Each entry is followed by <br> with no prefix, and the joined text is the template's
		// only value; an empty array gives an empty value.
		StringBuilder builder = new StringBuilder();
		for(String currentException : exceptions)
		{
			builder.append(currentException+"<br>");
		}
		String[] composed = new String[1];
		composed[0] = builder.toString();
		String toShow = composeStringBuilder.createComposeString(FILE_FAILURES, composed);
		JOptionPane.showMessageDialog(appComponent.getApplicationProxy().getMainPanel(), toShow, "Error", JOptionPane.ERROR_MESSAGE);
	}

	public void pdfPathError()
	{
		JOptionPane.showMessageDialog(appComponent.getApplicationProxy().getMainPanel(), PDF_PATH_FAILURE, "Error", JOptionPane.ERROR_MESSAGE);
	}
	
	public void showExportTXTError(String fileName)
	{
		String[] data = new String[1];
		data[0] = fileName;
		String toShow = composeStringBuilder.createComposeString(EXPORT_TXT_ERROR, data);
		JOptionPane.showMessageDialog(appComponent.getApplicationProxy().getMainPanel(), toShow, "Error", JOptionPane.ERROR_MESSAGE);
		
	}

	public void showTimbrarException(String[] exceptions, boolean automatic)
	{
		// Joins the entries as showFileFailures does. Manual mode only shows the dialog; automatic
		// mode only logs, using the template under the new.receipt.alert.automatic key with the
		// same joined value.
		StringBuilder builder = new StringBuilder();
		for(String currentException : exceptions)
		{
			builder.append(currentException+"<br>");
		}
		String[] composed = new String[1];
		composed[0] = builder.toString();
		String toShow = composeStringBuilder.createComposeString(TIMBRAR_FAILURE, composed);
		if(!automatic)
		{
			JOptionPane.showMessageDialog(appComponent.getApplicationProxy().getMainPanel(), toShow, "Error", JOptionPane.ERROR_MESSAGE);
		}
		else
		{
			toShow = composeStringBuilder.createComposeString(BundleLanguage.getBundleMessage("bridgetxt.auxiliar.new.receipt.alert.automatic"), composed);
			printToLogFile(toShow);
		}
	}
	
	public void setFolderMonitoring(String folderMonitoring)
	{
		this.folderMonitoring = folderMonitoring;
	}
	
	public String getFolderMonitoring()
	{
		return this.folderMonitoring;
	}
	
	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}
	
	public String getFileName()
	{
		return this.fileName;
	}
	
	public void setLogWriterUtil(LogWriterUtil logWriterUtil)
	{
		this.logWriterUtil = logWriterUtil;
	}
	
	public LogWriterUtil getLogWriterUtil()
	{
		return this.logWriterUtil;
	}
}
