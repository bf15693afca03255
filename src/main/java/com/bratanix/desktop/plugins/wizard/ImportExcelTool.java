package com.bratanix.desktop.plugins.wizard;

import com.bratanix.desktop.plugins.school.process.ProcessInvoice;
import com.bratanix.desktop.plugins.school.utils.BundleLanguage;
import com.bratanix.desktop.plugins.school.utils.GeneralFunctions;
import com.bratanix.desktop.plugins.school.utils.ResponseUtil;
import com.bratanix.desktop.plugins.school.utils.Saving;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JOptionPane;

public class ImportExcelTool {

	public static final String TEST_FILE = "temp/ConfiTest.ini";

	// Errores

	public static final String ERROR_PAIS = BundleLanguage
			.getBundleMessage("school.error.receptor.pais");
	/**
	 * Like ERROR_PAIS above, each message is looked up once, when the class is initialized. A
	 * later change of bundle language does not reach these constants.
	 */
	public static final String ERROR_COMPLEMENTO = BundleLanguage
			.getBundleMessage("school.excel.complemento");
	public static final String ERROR_REC = BundleLanguage
			.getBundleMessage("school.error.receptor");
	public static final String ERROR_RFC = BundleLanguage
			.getBundleMessage("school.error.receptor.rfc");
	public static final String ERROR_METODO = BundleLanguage
			.getBundleMessage("school.error.metodo");
	public static final String ERROR__COMP = BundleLanguage
			.getBundleMessage("school.error.complemento");
	public static final String ERROR_IVA = BundleLanguage
			.getBundleMessage("school.error.iva");
	public static final String RENGLON = BundleLanguage
			.getBundleMessage("school.renglon");
	public static final String ERROR_V_COMPL = BundleLanguage
			.getBundleMessage("school.valid.complemento");
	public static final String VALID_RFC = BundleLanguage
			.getBundleMessage("school.valid.rfc");
	public static final String VALID_IVA = BundleLanguage
			.getBundleMessage("school.valid.iva");
	public static final String VALID_MAIL = BundleLanguage
			.getBundleMessage("school.valid.mail");
	public static final String POS = BundleLanguage
			.getBundleMessage("school.posicion");
	public static final String VALID_DSC = BundleLanguage
			.getBundleMessage("school.valid.dsc");
	public static final String ERROR_CONCEPTO = BundleLanguage
			.getBundleMessage("school.error.concepto");

	/**
	 * Returns null only when the test-file confirmation is declined. With null data the map is
	 * empty and the count is 0. A validation error stops before any invoicing and sets the count
	 * to the number of rows, since none of them is processed. Otherwise the count is the number of
	 * rows whose invoicing reported errors. The lock is the class, so this method and the two
	 * checks never run concurrently.
	 */
	public static synchronized ResponseUtil performSaveOfRetrievedData(String[][] retrievedData, String fileName,boolean vistaPrevia) {
		int errorCount = 0;
		// TreeMap with MyComp is needed because array keys have no natural ordering; MyComp
		// decides ordering and which keys count as equal.
		Map<String[] , String > hMap=new TreeMap < String[] , String > (new MyComp());
		if (retrievedData != null) {
			boolean pais=false;
			// Recorrido de renglones
			boolean errorFlag = false;
			// A null row throws NullPointerException here, as its length is read.
			for (int i = 0; i < retrievedData.length; i++) {
				// Recorrido de cada columna
				for (int j = 0; j < retrievedData[i].length; j++) {
					String error = "";
					// Rows with fewer than 23 columns are skipped without any error being
					// recorded, so they also reach the invoicing loop below.
					if (retrievedData[i].length < 23) {
						continue;
					}
					error = checkValidFields(j, retrievedData[i][j],retrievedData[i]);
					
					// The data type is checked only when the structural check found no error,
					// so a structural error is never replaced by the data-type result.
					if (error == null || error.isEmpty()) {
						error = checkDataType(j, retrievedData[i][j],retrievedData[i]);
						if (error != null && !error.isEmpty()) {
							// The suffix uses 0-based indices. An error in column 3 of row 2 ends
							// with "3 " + RENGLON + "2".
							error += j + " " + RENGLON + i;
						}
					} else {
						error += j + " " + RENGLON + i;
						// The column and row number have already been appended at this point, so
						// the comparison with bare ERROR_PAIS will not succeed and pais stays
						// false.
						if(error.equals(ERROR_PAIS)){
							pais = true;
						}
					}

					if (error != null && error.length() > 0) {
						String[] renglonPos = new String [1];
						renglonPos[0]=RENGLON+i+" "+POS+j;
						hMap.put(renglonPos, error);
						errorFlag = true;
						errorCount = retrievedData.length;
						// Only the first error is recorded; it stops the columns of that row, and
						// errorFlag then stops the remaining rows as well.
						break;
					}
				}
				if (errorFlag) {
					break;
				}
			}

			// Ninguna columna dio error
			if (!errorFlag) {

				// Validación de archivo de prueba, se pide una confirmación /
				// autorización
				boolean isTest = false;
				// Relative path, so it is resolved against the process working directory.
				File testFile = new File(TEST_FILE);
				// This confirmation comes after every row passed validation and before any row is
				// invoiced. Declining it leaves all rows unprocessed.
				if (testFile.exists()) {
					int respuestaTest = 0;
					respuestaTest = JOptionPane.showConfirmDialog(null,
							BundleLanguage
									.getBundleMessage("school.msg.factura.test"),
							null, JOptionPane.YES_NO_OPTION);
					// Any answer other than YES (0), including closing the dialog, cancels the
					// whole run and returns null instead of a ResponseUtil.
					if (respuestaTest != 0) {
						return null;
					}
					isTest = true;
				}
				// Recorrido de renglones
				for (int i = 0; i < retrievedData.length; i++) {

					// Procedemos con el timbrado
					ProcessInvoice proc = new ProcessInvoice(vistaPrevia);

					// Invoicing runs row by row; a failed row records its error and the loop still
					// continues with the following rows.
					proc.init(retrievedData[i]);
					
					proc.setFileName(fileName);
					
					
					// Errores? Solo se registra el primero
					if (!proc.getListaErrores().isEmpty()) {
						// j is always 0, so only the first error of each row is stored.
						int j = 0;
						if (j < proc.getListaErrores().size()) {
							String[] renglonPos = new String [1];
							renglonPos[0]=RENGLON+i+" timbrado "+POS+j;
							hMap.put(renglonPos, proc.getListaErrores().get(j));
						}
						// The count rises once per failing row, however many errors that row
						// reported.
						errorCount++;
					} else if (!vistaPrevia) {
						// Rows are persisted only when there are no errors and the run is not a
						// preview.
						new Saving(proc.getComprobante(),
								proc.getInfoWrapper());
					}
				}// fin de "for"
			}
		}

		
		return new ResponseUtil(hMap,errorCount);
	}

	/**
	 * Checa que los datos sean correctos, dependiendo de su tipo ya sea String,
	 * Integer, Date.<br>
	 * Son verificaciones independientes de la posición en la columna, que
	 * lleven cierto formato.
	 * 
	 * @param index
	 * @param value
	 *            : Valor del dato
	 * @param retrievedData : Renglón completo
	 * @return : Mensaje de error al usuario
	 */
	private static synchronized String checkDataType(int index, String value, String[] retrievedData) {
		// Only indexes 1, 14, 15, 17 and 22, and their repeats, have a type check. Every other
		// column returns an empty string.
		String flag = "";
		// An empty value passes every type check; a null value goes on to the validators.
		if (value != null && value.isEmpty()) {
			return "";
		}
		// Lista de validaciones
		switch (index) {
		case 1:
			flag = GeneralFunctions.validRFC(value) ? "" : VALID_RFC;
			break;
		case 14:
			flag = GeneralFunctions.rightDecimalNumbers(value, 99) ? ""
					: VALID_IVA;
			break;
		case 15:
			flag = GeneralFunctions.isValidNumber(value) ? "" : VALID_DSC;
			break;
		case 17:
			flag = GeneralFunctions.validMail(value) ? "" : VALID_MAIL;
			break;
		case 22: {
			// ERROR_V_COMPL is prefixed only to a non-empty message, so an empty or null result
			// from rightConceptos counts as valid.
			String msg = GeneralFunctions.rightConceptos(value);
			if (msg != null && !msg.isEmpty()) {
				msg = ERROR_V_COMPL + msg;
			}
			flag = (msg == null || msg.isEmpty()) ? "" : msg;
		}
			break;
		}

		// Si los datos son de tipo complemento entonces hay datos múltiples
		if(index >= 23){
			index-=23;
			return checkDataType(index, value,retrievedData);
		}
		return flag;
	}

	/**
	 * Checa que la estructura de los datos sea correcta, de acuerdo al orden y
	 * llenado de los datos
	 * 
	 * @param index
	 *            : Número de columna
	 * @param value
	 *            : Dato almacenado en esa columna
	 * @param retrievedData : Renglón completo
	 * @return : Mensaje de error al usuario
	 */
	private static synchronized String checkValidFields(int index, String value, String[] retrievedData) {

		// Columns 10, 13 and 15 to 21 have no structural check. Index 10 always exists here
		// because the caller skips rows shorter than 23.
		String flag = "";
		// For repeated groups the country rule still reads column 10 of the row, not a column
		// inside the group. Column 25 maps to 2 and tests retrievedData[10].
		switch (index) {
		case 0:
			flag = value == null || value.isEmpty() ? ERROR_REC : "";

			break;
		case 1:
			flag = value == null || value.isEmpty() ? ERROR_RFC : "";
			break;
		case 2: {
			if (value != null && !value.isEmpty()) {
				// Columns 2 to 9 and 11 require column 10 to be filled whenever they themselves
				// have a value; column 10 has no check of its own.
				flag = retrievedData[10] == null || retrievedData[10].isEmpty() ? ERROR_PAIS : "";
			}
		}
			break;
		case 3: {
			if (value != null && !value.isEmpty()) {
				flag = retrievedData[10] == null || retrievedData[10].isEmpty() ? ERROR_PAIS : "";
			}
		}
			break;
		case 4: {
			if (value != null && !value.isEmpty()) {
				flag = retrievedData[10] == null || retrievedData[10].isEmpty() ? ERROR_PAIS : "";
			}
		}
			break;
		case 5: {
			if (value != null && !value.isEmpty()) {
				flag = retrievedData[10] == null || retrievedData[10].isEmpty() ? ERROR_PAIS : "";
			}
		}
			break;
		case 6: {
			if (value != null && !value.isEmpty()) {
				flag = retrievedData[10] == null || retrievedData[10].isEmpty() ? ERROR_PAIS : "";
			}
		}
			break;
		case 7: {
			if (value != null && !value.isEmpty()) {
				flag = retrievedData[10] == null || retrievedData[10].isEmpty() ? ERROR_PAIS : "";
			}
		}
			break;
		case 8: {
			if (value != null && !value.isEmpty()) {
				flag = retrievedData[10] == null || retrievedData[10].isEmpty() ? ERROR_PAIS : "";
			}
		}
			break;
		case 9: {
			if (value != null && !value.isEmpty()) {
				flag = retrievedData[10] == null || retrievedData[10].isEmpty()? ERROR_PAIS: "";
			}
		}
			break;
		case 11: {
			if (value != null && !value.isEmpty()) {
				flag = retrievedData[10] == null || retrievedData[10].isEmpty() ? ERROR_PAIS : "";
			}
		}
			break;
		case 12:
			flag = value == null || value.isEmpty() ? ERROR_METODO : "";
			break;
		case 14:
			flag = value == null || value.isEmpty() ? ERROR_IVA : "";
			break;
		case 22:
			flag = value == null || value.isEmpty() ? ERROR_CONCEPTO : "";
			break;
		}
		
		// Si los datos son de tipo complemento entonces hay datos multiples
		if(index >= 23){
			// Restar
			index-=23;
			// Recursividad
			return checkValidFields(index, value,retrievedData);
		}

		return flag;
	}

}
