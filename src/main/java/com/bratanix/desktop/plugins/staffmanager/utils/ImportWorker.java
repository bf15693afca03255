/*
 * Generates preview payroll receipts from rows of text fields in a background SwingWorker. The
 * constructor reads the personalization name and the proxies; doInBackground then picks a
 * DecimalFormat from the business's stored decimal count, asks once for an output folder on the
 * event thread, and for each row builds ReciboNomina objects through DataProcessor, parses the
 * brace-delimited blocks in fields 49 to 52 into one shared InformacionAdicionalInfWrapper, and
 * hands everything to InvoiceEngine. Processing stops at the first row whose result map has
 * entries, and that map is kept in errores; cancelling the folder dialog stops the run before any
 * row is processed.
 */
package com.bratanix.desktop.plugins.staffmanager.utils;

import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.domain.HistorialNominaInfoComprobante;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.ReciboNomina;
import com.bratanix.desktop.plugins.staffmanager.StaffManagerApplication;
import com.bratanix.desktop.plugins.staffmanager.constants.StaffManagerConstants;
import com.bratanix.desktop.plugins.staffmanager.form.ComprobantePersonalizacion;
import com.bratanix.desktop.plugins.staffmanager.form.PersonalizacionChkBoxPanel;
import com.bratanix.desktop.plugins.staffmanager.form.PersonalizacionPanel;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.utils.StatusBarService;
import com.elrorex.pdf.beans.CampoAdicional;
import com.elrorex.pdf.beans.Etiqueta;
import com.elrorex.pdf.beans.Firma;
import com.elrorex.pdf.beans.Leyenda;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

public class ImportWorker extends SwingWorker<Void, Void> {

	/**
	 * Resolved once, when the class is initialized, so these status texts stay fixed for the life
	 * of the class.
	 */
	private static final String INIT_PROCESS_PREVIOUS = BundleLanguage.getBundleMessage("staff.init.process.previous");
	private static final String END_PROCESS_PREVIOUS = BundleLanguage.getBundleMessage("staff.end.process.previous");

	final IApplicationProxy applicationProxy;
	final IPersistenceProxy persistenceProxy;

	private StatusBarService statusBarService;
	/**
	 * Each inner array is one row. The code indexes positions up to 52, so every row needs at
	 * least 53 entries or an ArrayIndexOutOfBoundsException ends the run.
	 */
	String nominaData[][];
	String per;
	/**
	 * Stays null unless a row produces errors; it then holds that row's error map, keyed by
	 * receipt.
	 */
	Map<ReciboNomina, List<String>> errores;

	/**
	 * getPersonalizacion runs on the thread that constructs the worker, so the personalization
	 * name is fixed for the whole run. The array is kept by reference.
	 */
	public ImportWorker(String[][] nominaDataSended) {
		nominaData = nominaDataSended;
		per = getPersonalizacion();
		applicationProxy = StaffManagerApplication.getInstance().getApplicationProxy();
		persistenceProxy = StaffManagerApplication.getInstance().getPersistenceProxy();
	}

	@Override
	protected Void doInBackground() throws Exception {

		statusBarService = applicationProxy.getStatusBarService();
		Negocio negocio = applicationProxy.getSession().getNegocio();
		ConfiguracionCorreo configuracionCorreoGlobal = persistenceProxy.getConfiguracionCorreoService()
				.getByNegocio(negocio);
		DecimalFormat myFormatter = new DecimalFormat();
		// A business with no stored configuration gets one saved with six decimals, so this run
		// uses the six-decimal format and later runs find the saved record.
		if (configuracionCorreoGlobal == null) {
			configuracionCorreoGlobal = new ConfiguracionCorreo();
			configuracionCorreoGlobal.setNumDecimales(6);
			configuracionCorreoGlobal.setNegocio(negocio);
			persistenceProxy.getConfiguracionCorreoService().save(configuracionCorreoGlobal);
		}
		// Only counts 1 to 6 select a preset formatter; any other count, such as 0 or 7, keeps the
		// default DecimalFormat built above.
		if (configuracionCorreoGlobal.getNumDecimales() == 1) {
			myFormatter = StaffManagerConstants.format1Decimal;
		}
		if (configuracionCorreoGlobal.getNumDecimales() == 2) {
			myFormatter = StaffManagerConstants.format2Decimal;
		}
		if (configuracionCorreoGlobal.getNumDecimales() == 3) {
			myFormatter = StaffManagerConstants.format3Decimal;
		}
		if (configuracionCorreoGlobal.getNumDecimales() == 4) {
			myFormatter = StaffManagerConstants.format4Decimal;
		}
		if (configuracionCorreoGlobal.getNumDecimales() == 5) {
			myFormatter = StaffManagerConstants.format5Decimal;
		}
		if (configuracionCorreoGlobal.getNumDecimales() == 6) {
			myFormatter = StaffManagerConstants.format6Decimal;
		}

		// One wrapper serves every row. Each row overwrites its four lists and its email before
		// the engine is called, so none of those properties carry over from an earlier row.
		InformacionAdicionalInfWrapper info = new InformacionAdicionalInfWrapper();

		Map<ReciboNomina, List<String>> error = null;
		DataProcessor processor = new DataProcessor(applicationProxy.getSession().getNegocio());
		InvoiceEngine invoiceEngine = new InvoiceEngine(myFormatter);
		int i = 0;
		// Placeholder until the first row sets the chosen or fallback folder; a cancelled dialog
		// breaks out before createInvoice can see it unchanged.
		File Dir = new File("");
		for (String[] fields : nominaData) {
			List<ReciboNomina> recibosNomina = processor.processNominaData(fields);
			// Fields 49 to 52 hold blocks such as {id|title|value}, split apart by divideObjects
			// and then by '|'.
			List<CampoAdicional> listaCamposAdicionales = obtainCamposAdicionales(fields[49].trim());
			List<Etiqueta> listaEtiquetas = obtainEtiquetas(fields[50].trim());
			List<Leyenda> listaLeyenda = obtainLeyendas(fields[51].trim());
			List<Firma> listaFirma = obtainFirmas(fields[52].trim());

			info.setListaCamposAdicionales(listaCamposAdicionales);
			info.setListaEtiquetas(listaEtiquetas);
			info.setListaLeyendas(listaLeyenda);
			info.setListaFirmas(listaFirma);
			info.setEmail(fields[48].trim());

			List<String> InfoAdicional = new ArrayList<String>();
			InfoAdicional = getinfoAdicional(fields);
			boolean isTest = true;
			HistorialNominaInfoComprobante historialNominaInfoComprobante = new HistorialNominaInfoComprobante();
			// Text that Double.parseDouble rejects, such as an empty field, throws
			// NumberFormatException and ends the whole run.
			historialNominaInfoComprobante.setNumDiasPagados(Double.parseDouble(fields[23]));
			// the output directory is chosen only once, before the first row
			if(i == 0){
				final JFileChooser[] fileChooser = new JFileChooser[1];
				final int[] retVal = new int[1];
				// The chooser is built and shown on the event thread; this worker waits for the answer.
				SwingUtilities.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						fileChooser[0] = new JFileChooser();
						fileChooser[0].setMultiSelectionEnabled(false);
						fileChooser[0].setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
						retVal[0] = fileChooser[0].showSaveDialog(null);
					}
				});
		        if (retVal[0] == JFileChooser.APPROVE_OPTION) {
					File dir = fileChooser[0].getSelectedFile();
					// A selection that is not an existing directory falls back to
					// temp/previsualizacion/. mkdir creates only that last folder, so temp/ must
					// already exist for it to succeed.
					if(dir == null || !dir.isDirectory()){
						File dir1 = new File("temp/previsualizacion/");
						if(!dir1.isDirectory()){
							dir1.mkdir();
						}
						Dir = dir1;
					}else{
						Dir = dir;
					}
				}else{
					// Cancel leaves the loop before the status bar is started, but the stop call
					// after the loop still runs.
					break;
				}
				statusBarService.startStatusUndetermined(INIT_PROCESS_PREVIOUS, true);
			}
			// Both vistaP and isTest are true here, so every row is processed as a test preview.
			error = invoiceEngine.createInvoice(recibosNomina, info, true, Dir, historialNominaInfoComprobante,
					myFormatter, InfoAdicional,per, isTest);
			i++;
			// An empty map means every receipt of the row succeeded. The first row with any
			// entries is stored in errores and ends the loop, so later rows are not processed.
			if (error == null) {
				errores = error;
				break;
			}
			if (!error.isEmpty()) {
				errores = error;
				break;
			}

		}
		statusBarService.stopStatusUndetermined(END_PROCESS_PREVIOUS, true);
		return null;
	}

	/**
	 * Returns exactly ten trimmed strings in a fixed order: fields 28, 48, 49, 50, 51, 52, 36, 39,
	 * 42 and 43, with blank or whitespace-only fields given as "". Fields 49 to 52 go in here as
	 * raw brace text, unparsed.
	 */
	private List<String> getinfoAdicional(String[] fields) {

		List<String> InfoAdicional = new ArrayList<String>();
		if (!fields[28].trim().isEmpty()) {
			InfoAdicional.add(fields[28].trim());
		}else{
			InfoAdicional.add("");
		}
		if (!fields[48].trim().isEmpty()) {
			InfoAdicional.add(fields[48].trim()); // email
		}else{
			InfoAdicional.add("");
		}
		if (!fields[49].trim().isEmpty()) {
			InfoAdicional.add(fields[49].trim());// CamposAdicionales
		}else{
			InfoAdicional.add("");
		}
		if (!fields[50].trim().isEmpty()) {
			InfoAdicional.add(fields[50].trim());// Etiquetas
		}else{
			InfoAdicional.add("");
		}
		if (!fields[51].trim().isEmpty()) {
			InfoAdicional.add(fields[51].trim());// Leyendas
		}else{
			InfoAdicional.add("");
		}
		if (!fields[52].trim().isEmpty()) {
			InfoAdicional.add(fields[52].trim());// Firmas
		}else{
			InfoAdicional.add("");
		}
		if (!fields[36].trim().isEmpty()) {
			InfoAdicional.add(fields[36].trim());
		}else{
			InfoAdicional.add("");
		}
		if (!fields[39].trim().isEmpty()) {
			InfoAdicional.add(fields[39].trim());
		}else{
			InfoAdicional.add("");
		}
		if (!fields[42].trim().isEmpty()) {
			InfoAdicional.add(fields[42].trim());
		}else{
			InfoAdicional.add("");
		}
		if (!fields[43].trim().isEmpty()) {
			InfoAdicional.add(fields[43].trim());
		}else{
			InfoAdicional.add("");
		}
		return InfoAdicional;
	}

	/**
	 * Each block splits on '|' into up to five parts: id, title, name, position and area, with
	 * missing trailing parts set to "". A block with six or more parts is dropped. String.split
	 * discards trailing empty parts, so {F1|Dr.||} has length 2 and gives id F1 and title Dr.
	 * only.
	 */
	private List<Firma> obtainFirmas(String firmas) {
		List<Firma> toReturn = new ArrayList<Firma>();
		List<String> toTransform = divideObjects(firmas);
		int orden = 1;
		for (String current : toTransform) {
			String[] data = current.split("\\|");
			Firma firma = new Firma();
			if (data.length == 5) {
				firma.setIdFirma(data[0]);
				firma.setTitulo(data[1]);
				firma.setNombre(data[2]);
				firma.setPuesto(data[3]);
				firma.setArea(data[4]);
				toReturn.add(firma);
			}
			if (data.length == 4) {
				firma.setIdFirma(data[0]);
				firma.setTitulo(data[1]);
				firma.setNombre(data[2]);
				firma.setPuesto(data[3]);
				firma.setArea("");
				toReturn.add(firma);
			}
			if (data.length == 3) {
				firma.setIdFirma(data[0]);
				firma.setTitulo(data[1]);
				firma.setNombre(data[2]);
				firma.setPuesto("");
				firma.setArea("");
				toReturn.add(firma);
			}
			if (data.length == 2) {
				firma.setIdFirma(data[0]);
				firma.setTitulo(data[1]);
				firma.setNombre("");
				firma.setPuesto("");
				firma.setArea("");
				toReturn.add(firma);
			}
			if (data.length == 1) {
				firma.setIdFirma(data[0]);
				firma.setTitulo("");
				firma.setNombre("");
				firma.setPuesto("");
				firma.setArea("");
				toReturn.add(firma);
			}
			orden++;
		}
		return toReturn;
	}

	/**
	 * Parses {id|text} blocks. A block with only an id gets empty text, and a block with three or
	 * more parts is dropped.
	 */
	private List<Leyenda> obtainLeyendas(String leyendas) {
		List<Leyenda> toReturn = new ArrayList<Leyenda>();
		List<String> toTransform = divideObjects(leyendas);
		int orden = 1;
		for (String current : toTransform) {
			String[] data = current.split("\\|");
			Leyenda leyenda = new Leyenda();
			if (data.length == 2) {
				leyenda.setIdLeyenda(data[0]);
				leyenda.setTextoLeyenda(data[1]);
				toReturn.add(leyenda);
			}
			if (data.length == 1) {
				leyenda.setIdLeyenda(data[0]);
				leyenda.setTextoLeyenda("");
				toReturn.add(leyenda);
			}
			orden++;
		}
		return toReturn;
	}

	/**
	 * Same shape as obtainLeyendas: {id|text} fills both values, {id} leaves the text empty, and
	 * three or more parts drop the block.
	 */
	private List<Etiqueta> obtainEtiquetas(String etiquetas) {
		List<Etiqueta> toReturn = new ArrayList<Etiqueta>();
		List<String> toTransform = divideObjects(etiquetas);
		int orden = 1;
		for (String current : toTransform) {
			String[] data = current.split("\\|");
			Etiqueta etiqueta = new Etiqueta();
			if (data.length == 2) {
				etiqueta.setIdEtiqueta(data[0]);
				etiqueta.setTextoEtiqueta(data[1]);
				toReturn.add(etiqueta);
			}
			if (data.length == 1) {
				etiqueta.setIdEtiqueta(data[0]);
				etiqueta.setTextoEtiqueta("");
				toReturn.add(etiqueta);
			}
			orden++;
		}
		return toReturn;
	}

	/**
	 * For example, {C1|Folio|42} gives id C1, title Folio and value 42, while {C1|Folio} leaves
	 * the value empty. Four or more parts drop the block.
	 */
	private List<CampoAdicional> obtainCamposAdicionales(String CamposAdicionales) {
		List<CampoAdicional> toReturn = new ArrayList<CampoAdicional>();
		List<String> toTransform = divideObjects(CamposAdicionales);
		int orden = 1;
		for (String current : toTransform) {
			String[] data = current.split("\\|");
			CampoAdicional camposAdicionales = new CampoAdicional();
			if (data.length == 3) {
				camposAdicionales.setIdCampoAdicional(data[0]);
				camposAdicionales.setTitulo(data[1]);
				camposAdicionales.setValor(data[2]);
				toReturn.add(camposAdicionales);
			}
			if (data.length == 2) {
				camposAdicionales.setIdCampoAdicional(data[0]);
				camposAdicionales.setTitulo(data[1]);
				camposAdicionales.setValor("");
				toReturn.add(camposAdicionales);
			}
			if (data.length == 1) {
				camposAdicionales.setIdCampoAdicional(data[0]);
				camposAdicionales.setTitulo("");
				camposAdicionales.setValor("");
				toReturn.add(camposAdicionales);
			}
			orden++;
		}
		return toReturn;
	}

	/**
	 * Collects the text inside each brace pair, in order. For "{a|b}x{c}" the result is [a|b, c].
	 * Empty braces {} do not match, text outside braces is ignored, and empty input gives an empty
	 * list.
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
	 * Always returns a one-element list. The id is "Firma " plus i, and up to four '|' parts fill
	 * title, name, position and area. With five or more parts the Firma is added with nothing set.
	 */
	private List<Firma> obtainF(String Firma, int i) {

		List<Firma> listaL = new ArrayList<Firma>();
		String Cadena[] = Firma.split("\\|");
		Firma firma = new Firma();

		if (Cadena.length == 4) {
			firma.setIdFirma("Firma " + i);
			firma.setTitulo(Cadena[0]);
			firma.setNombre(Cadena[1]);
			firma.setPuesto(Cadena[2]);
			firma.setArea(Cadena[3]);
		}
		if (Cadena.length == 3) {
			firma.setIdFirma("Firma " + i);
			firma.setTitulo(Cadena[0]);
			firma.setNombre(Cadena[1]);
			firma.setPuesto(Cadena[2]);
			firma.setArea("");
		}
		if (Cadena.length == 2) {
			firma.setIdFirma("Firma " + i);
			firma.setTitulo(Cadena[0]);
			firma.setNombre(Cadena[1]);
			firma.setPuesto("");
			firma.setArea("");
		}
		if (Cadena.length == 1) {
			firma.setIdFirma("Firma " + i);
			firma.setTitulo(Cadena[0]);
			firma.setNombre("");
			firma.setPuesto("");
			firma.setArea("");
		}
		listaL.add(firma);

		return listaL;
	}

	@Override
	protected void done() {

	}

	/**
	 * Returns "" unless PersonalizacionPanel is enabled and the receipt personalization holds a
	 * non-null Personalizacion, in which case that object's name is returned. A Giro on its own
	 * still yields "".
	 */
	public String getPersonalizacion() {
		String per = "";
		if (PersonalizacionPanel.isEnable()) {
			PersonalizacionChkBoxPanel personalizacionChkBoxPanel = new PersonalizacionChkBoxPanel("recibo de nómina".toLowerCase(),
					StaffManagerApplication.getInstance());
			ComprobantePersonalizacion pershm = personalizacionChkBoxPanel.getCmpPers();
			if (pershm != null && (pershm.getPersonalizacion() != null || pershm.getGiro() != null)) {
				if (pershm.getPersonalizacion() != null) {

					per = pershm.getPersonalizacion().getNombre();
				}
			}
			return per;
		} else {
			return per;
		}
	}

}
