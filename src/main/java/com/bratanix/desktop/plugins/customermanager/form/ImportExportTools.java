package com.bratanix.desktop.plugins.customermanager.form;

import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.Contacto;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Email;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Persona;
import com.bratanix.desktop.domain.Telefono;
import com.bratanix.desktop.plugins.customermanager.CustomerManagerApplication;
import com.bratanix.desktop.plugins.customermanager.constants.CustomerManagerConstants;
import com.bratanix.desktop.plugins.customermanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.utils.SAFEUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Converts customer rows to and from the flat 29-column layout used for import and export. Column
 * order must match between performSaveOfRetrievedData and retrieveCustomersDataFromDB, and the row
 * width is checked against CustomerManagerConstants.IMPORT_FIELDS.
 */
public class ImportExportTools {
	
	// Mensajes de error.
	private static final String ERROR_GUARDAR_CLIENTE = 
			BundleLanguage.getBundleMessage("error.guardar.cliente");
	private static final String EMAIL_FORMAT_ERROR = 
			BundleLanguage.getBundleMessage("email.format.error");
	
	// Map de registros con erroes.
	private static Map<String[], String> recordsWithErrors = new HashMap<String[], String>();
	
	/**
	 * Método que, basado en el contenido de un array de <code>String</code>'s arrays, guarda en la BD
	 * los clientes que representan.
	 * 
	 * Regresa un <code>Map</code> con la información que no se guardó satisfactoriamente.
	 * Arreglo con los datos del registro como llave, la razón (<code>String</code>) del 
	 * error como valor.
	 * 
	 * @param retrievedData				Array con un array de <code>String</code>'s donde cada uno 
	 * 									de los arreglos representan los datos guardados para un cliente.
	 * 
	 * @return	errors					Map <code>Map<String[], String> 
	 * 									que contiene los registros donde ocurrió un error al guardar.
	 * 									El dato a guardar en el Map es el registro en forma de array
	 * 									de <code>String</code>'s. <code>null</code> si no hay datos.
	 */
	public static Map<String[], String> performSaveOfRetrievedData(String[][] retrievedData) {
		// Only rows that were skipped go here. Rows saved with a bad phone or email field go into
		// recordsWithErrors only, and are still saved with an empty set.
		Map<String[], String> unsavedRows = new HashMap<String[], String>();
		// Cleared before the empty check, so an empty import also leaves no stale errors from the
		// previous run.
		recordsWithErrors.clear();
		if (retrievedData.length == 0) {
			// An empty input gives null rather than an empty map, so callers must handle both.
			return null;
		}
		Negocio neg = CustomerManagerApplication.getStaticApplicationProxy().
				getSession().getNegocio();
		 
		for (String[] columns : retrievedData) {
			// Guards the fixed indexes 0 to 28 used below. A short row would otherwise throw
			// ArrayIndexOutOfBoundsException and stop the whole import.
			if (columns.length != CustomerManagerConstants.IMPORT_FIELDS.length) {
				unsavedRows.put(columns, "Number of fields mismatch");
				recordsWithErrors.put(columns, "");
				continue;
			}
			// Validar que no exista ya un cliente con el mismo RFC y razón social.
			List<Cliente> clientList = CustomerManagerApplication.getStaticPersistenceProxy().
					getClienteService().searchClienteRFCRazon(neg, columns[5], columns[6]);
			
			// A customer is a duplicate when its RFC (column 5) and razón social (column 6) match
			// one already stored for this Negocio. The row is then skipped, not merged.
			if (clientList.size() > 0) {
				unsavedRows.put(columns, ERROR_GUARDAR_CLIENTE);
				recordsWithErrors.put(columns, "");
				continue;
			}
			// Guardar información del cliente.
			Cliente cliente = new Cliente();
			Persona persona = new Persona(); // Guardar persona.
			cliente.setPersona(persona);
			
			// Guardar dato del nombre.
			persona.setNombre(columns[0]);
			// Guardar datos del apellido paterno.
			persona.setApellidoPaterno(columns[1]);
			// Guardar datos del apellido materno.
			persona.setApellidoMaterno(columns[2]);
			
			Contacto contacto = new Contacto();
			persona.setContacto(contacto); // Guardar contacto.
			// Guardar datos del telefono.
			Set<Telefono> phones = null;
			// A phone parse failure does not reject the row. It records the error, keeps an empty
			// phone set and goes on to save.
			try {
				phones = getPhones(contacto, columns[3]);
			} catch (Exception e) {
				recordsWithErrors.put(columns, "Phone format error");
				phones = new HashSet<Telefono>(0);
			}
			contacto.setTelefonos(phones);
			// Guardar datos del correo.
			Set<Email> emails = null;
			// Same rule as phones. The first email that fails validation discards every email in
			// this row, not just the bad one.
			try {
				emails = getEmails(contacto, columns[4]);
			} catch (Exception e) {
				recordsWithErrors.put(columns, EMAIL_FORMAT_ERROR);
				emails = new HashSet<Email>(0);
			}
			contacto.setEmails(emails);
			
			DatosFiscales df = new DatosFiscales();
			cliente.setDatosFiscales(df);
			
			// Guardar datos fiscales.
			df.setRfc(columns[5]);
			df.setRazon(columns[6]);
			
			// Guardar datos de la dirección.
			Direccion dirF = new Direccion();
			df.setDireccion(dirF);
			dirF.setCalle(columns[7]);
			dirF.setNoExterior(columns[8]);
			dirF.setNoInterior(columns[9]);
			dirF.setColonia(columns[10]);
			dirF.setCodigoPostal(columns[11]);
			dirF.setReferencia(columns[12]);
			dirF.setPais(columns[13]);
			dirF.setEstado(columns[14]);
			dirF.setCiudad(columns[15]);
			dirF.setMunicipio(columns[16]);
			dirF.setLocalidad(columns[17]);
			
			Direccion dirE = new Direccion();
			cliente.setDireccionEnvio(dirE);
			// Guardar datos de dirección de envío.
			dirE.setCalle(columns[18]);
			dirE.setNoExterior(columns[19]);
			dirE.setNoInterior(columns[20]);
			dirE.setColonia(columns[21]);
			dirE.setCodigoPostal(columns[22]);
			dirE.setReferencia(columns[23]);
			dirE.setPais(columns[24]);
			dirE.setEstado(columns[25]);
			dirE.setCiudad(columns[26]);
			dirE.setMunicipio(columns[27]);
			dirE.setLocalidad(columns[28]);
			
			cliente.setNegocio(neg);
			
			// Each customer is saved on its own. A failure here propagates and leaves earlier rows
			// already saved.
			CustomerManagerApplication.getStaticPersistenceProxy().getClienteService().save(cliente);
		}
		return unsavedRows;
	}
	
	/**
	 * Método que recibe un <code>Contacto</code> y la información de télefonos como 
	 * <code>String</code> donde cada uno de los teléfonos se regresa dentro de un
	 * <code>Set</code> de teléfonos.
	 * 
	 * @param contacto			<code>Contacto</code> a relacionar con los teléfonos.
	 * @param phones			Información de teléfonos en un <code>String</code>.
	 * @return					Set de <code>Telefono</code>s.
	 */
	private static Set<Telefono> getPhones(Contacto contacto, String phones) throws Exception {
		Set<Telefono> toReturn = new HashSet<Telefono>();
		// Empty or missing phone text gives an empty set, which is not an error.
		if (SAFEUtils.isStringEmpty(phones)) {
			return toReturn;
		}
		// The expected format is "type,number,ext|type,number,ext". For example,
		// "1,5551234,12|2,5559876,0" gives two phones.
		StringTokenizer tok = new StringTokenizer(phones, "|");
		while(tok.hasMoreTokens()) {
			String phone = tok.nextToken();
			StringTokenizer tok2 = new StringTokenizer(phone, ",");
			// StringTokenizer skips empty tokens, so "1,555," counts 2 tokens and the entry is
			// silently dropped. Only entries with exactly three parts are kept.
			if (tok2.countTokens() != 3) {
				continue;
			}
			try {
				Integer type = null;
				try {
					// A non-numeric type is rethrown as a plain Exception so that the caller's
					// catch marks the row as a phone format error.
					type = Integer.parseInt(tok2.nextToken());
				} catch (NumberFormatException nfe) {
					throw new Exception(nfe.getMessage());
				}
				String number = "";
				String currentToken = "";
				if (tok2.hasMoreTokens()) {
					currentToken = tok2.nextToken();
					if (currentToken != null) {
						number = currentToken;
					}
				}
				String ext = "";
				if (tok2.hasMoreTokens()) {
					currentToken = tok2.nextToken();
					if (currentToken != null) {
						ext = currentToken;
					}
				}
				Telefono telefono = new Telefono();
				telefono.setTipoTelefono(type);
				telefono.setNumero(number);
				telefono.setExtencion(ext);
				telefono.setContacto(contacto);
				toReturn.add(telefono);
			} catch (NoSuchElementException nsee) {
				throw new Exception(nsee.getMessage());
			}
		}
		return toReturn;
	}
	
	private static Set<Email> getEmails(Contacto contacto, String emails) throws Exception {
		Set<Email> toReturn = new HashSet<Email>();
		if (SAFEUtils.isStringEmpty(emails)) {
			return toReturn;
		}
		// Emails are separated by "|". Each one must match the pattern, or the whole field is
		// rejected.
		StringTokenizer tok = new StringTokenizer(emails, "|");
		while(tok.hasMoreTokens()) {
			String email = tok.nextToken();
			if(!email.matches("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9\\-]+"
					+ "(\\.[A-Za-z0-9\\-]+)*(\\.[A-Za-z]{2,})$")) {
				throw new Exception("Invalid email");
			}
			Email mail = new Email();
			mail.setEmail(email);
			mail.setContacto(contacto);
			toReturn.add(mail);
		}
		return toReturn;
	}
	
	/**
	 * Método que regresa a los clientes con su información correspondiente.
	 * 
	 * @return	String[][] que contiene los registros de los clientes.
	 */
	public static String[][] retrieveCustomersDataFromDB() {
		Negocio negocio = CustomerManagerApplication.getStaticApplicationProxy().getSession().getNegocio();
		List<Cliente> customers = CustomerManagerApplication.getStaticPersistenceProxy().
				getClienteService().getAllfromNegocio(negocio);
		int fieldsLength = CustomerManagerConstants.IMPORT_FIELDS.length;
		// One row per customer of the current Negocio, with the same width that the import checks.
		String[][] toReturn = new String[customers.size()][fieldsLength];
		int index = 0;
		
		for (Cliente currentCustomer : customers) {
			// This assumes every customer has a persona, a contacto, datos fiscales, a fiscal
			// address and a shipping address. Any of them being null throws NullPointerException.
			toReturn[index][0] = currentCustomer.getPersona().getNombre();
			toReturn[index][1] = currentCustomer.getPersona().getApellidoPaterno();
			toReturn[index][2] = currentCustomer.getPersona().getApellidoMaterno();
			toReturn[index][3] = createPhones(currentCustomer.getPersona().getContacto().getTelefonos());
			toReturn[index][4] = createEmails(currentCustomer.getPersona().getContacto().getEmails());
			toReturn[index][5] = currentCustomer.getDatosFiscales().getRfc();
			toReturn[index][6] = currentCustomer.getDatosFiscales().getRazon();
			
			Direccion direccionFiscal = currentCustomer.getDatosFiscales().getDireccion();
			toReturn[index][7] = direccionFiscal.getCalle();
			toReturn[index][8] = direccionFiscal.getNoExterior();
			toReturn[index][9] = direccionFiscal.getNoInterior();
			toReturn[index][10] = direccionFiscal.getColonia();
			toReturn[index][11] = direccionFiscal.getCodigoPostal();
			toReturn[index][12] = direccionFiscal.getReferencia();
			toReturn[index][13] = direccionFiscal.getPais();
			toReturn[index][14] = direccionFiscal.getEstado();
			toReturn[index][15] = direccionFiscal.getCiudad();
			toReturn[index][16] = direccionFiscal.getMunicipio();
			toReturn[index][17] = direccionFiscal.getLocalidad();
			
			Direccion direccionEnvio = currentCustomer.getDireccionEnvio();
			toReturn[index][18] = direccionEnvio.getCalle();
			toReturn[index][19] = direccionEnvio.getNoExterior();
			toReturn[index][20] = direccionEnvio.getNoInterior();
			toReturn[index][21] = direccionEnvio.getColonia();
			toReturn[index][22] = direccionEnvio.getCodigoPostal();
			toReturn[index][23] = direccionEnvio.getReferencia();
			toReturn[index][24] = direccionEnvio.getPais();
			toReturn[index][25] = direccionEnvio.getEstado();
			toReturn[index][26] = direccionEnvio.getCiudad();
			toReturn[index][27] = direccionEnvio.getMunicipio();
			toReturn[index][28] = direccionEnvio.getLocalidad();
			
			index++;
		}
		return toReturn;
	}
	
	/**
	 * Regresa una linea con un <code>Set</code> de telefonos.
	 * Formato: tipo1,numero1,extension1|tipo2,numero2,extension2|
	 * 			tipo3,numero3,extension3|... 
	 * 
	 * @param phones <code>Set</code> de telefonos
	 * @return <code>String</code> con la línea.
	 */
	private static String createPhones(Set<Telefono> phones){
		StringBuilder strb = new StringBuilder();
		for (Telefono currentPhone : phones) {
			strb.append(currentPhone.getTipoTelefono());
			strb.append(",");
			strb.append(currentPhone.getNumero());
			strb.append(",");
			strb.append(currentPhone.getExtencion());
			strb.append("|");
		}
		String toReturn = strb.toString();
		// When there are no phones the builder is empty, so the substring below would be given -1.
		// Returning early avoids that.
		if (SAFEUtils.isStringEmpty(toReturn)) {
			return "";
		}
		// This drops the trailing "|" appended after the last entry.
		return toReturn.substring(0, toReturn.length() - 1);
	}
	
	/**
	 * Regresa una linea con un <code>Set</code> de emails.
	 * Formato: email1|email2|email3|...
	 * 
	 * @param mails <code>Set</code> de emails.
	 * @return <code>String</code> con la línea.
	 */
	private static String createEmails(Set<Email> mails){
		StringBuilder strb = new StringBuilder();
		for (Email currentMail : mails) {
			strb.append(currentMail.getEmail());
			strb.append("|");
		}
		String toReturn = strb.toString();
		if (SAFEUtils.isStringEmpty(toReturn)) {
			return "";
		}
		return toReturn.substring(0, toReturn.length() - 1);
	}
	
	/**
	 * The live static map is returned, so its contents change on the next import call.
	 */
	public static Map<String[], String> getRecordsWithErrors() {
		return recordsWithErrors;
	}
}
